/*
 * Adapts ArrowTipMarker to the LineCapRenderer interface. The constructor builds one marker from
 * the scale and transform. Both cap methods pass their arguments unchanged to that marker.
 */
package com.aspose.imaging.internal.pathcaps;

import com.aspose.imaging.internal.markers.ArrowTipMarker;
import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.AffineTransform;

public class ProportionalCapRenderer implements LineCapRenderer
{
    private final ArrowTipMarker renderer;

    /**
     * The scale and transform are fixed here, and every later call reuses this single marker.
     */
    public ProportionalCapRenderer(float scale, AffineTransform transform)
    {
        renderer = new ArrowTipMarker(scale, transform);
    }

    @Override
    public void drawStartCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        renderer.drawStartCap(consumer, line, margins);
    }

    @Override
    public void drawEndCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        renderer.drawEndCap(consumer, line, margins);
    }
}
