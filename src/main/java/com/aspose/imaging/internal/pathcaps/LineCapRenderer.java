/*
 * Contract for drawing a line cap at either end of a stroke into a path consumer, using the line's
 * margin data.
 */
package com.aspose.imaging.internal.pathcaps;

import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

public interface LineCapRenderer
{
    void drawStartCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins);

    void drawEndCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins);
}
