/*
 * Adapts OffsetMarker to the LineCapRenderer interface. One marker is built at construction from
 * the scale and transform. Both cap methods forward their arguments to it unchanged.
 */
package com.aspose.imaging.internal.pathcaps;

import com.aspose.imaging.internal.markers.OffsetMarker;
import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.AffineTransform;

public class ScaledCapRenderer implements LineCapRenderer
{
    private final OffsetMarker renderer;

    public ScaledCapRenderer(float scale, AffineTransform transform)
    {
        // The scale and transform cannot change after construction, because all draws share this
        // marker.
        renderer = new OffsetMarker(scale, transform);
    }

    @Override
    public void drawStartCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        renderer.drawStartCap(consumer, line, margins);
    }

    @Override
    public void drawEndCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        // The end cap uses the marker's end-cap path.
        renderer.drawEndCap(consumer, line, margins);
    }
}
