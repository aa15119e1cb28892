/*
 * Cap renderer that draws nothing at either end. The consumer is left untouched, so the line ends
 * with no added cap geometry.
 */
package com.aspose.imaging.internal.pathcaps;

import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

public class NoCapRenderer implements LineCapRenderer
{
    @Override
    public void drawStartCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
    }

    @Override
    public void drawEndCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
    }
}
