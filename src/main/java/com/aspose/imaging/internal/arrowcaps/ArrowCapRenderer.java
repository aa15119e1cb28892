/*
 * Contract for drawing a cap at the start or end of a stroked line into a path consumer, using the
 * line's margin data.
 */
package com.aspose.imaging.internal.arrowcaps;

import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

public interface ArrowCapRenderer
{
    void drawStartCap(PathConsumer consumer, MarginData marginData, LineEnd.CapContext capContext);

    void drawEndCap(PathConsumer consumer, MarginData marginData, LineEnd.CapContext capContext);

}
