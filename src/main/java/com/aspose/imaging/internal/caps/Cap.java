/*
 * Line-end shape contract: compute geometry, attach outline ends, then draw the cap.
 */
package com.aspose.imaging.internal.caps;

public interface Cap
{
    void computePoints();
    void drawCapEnds();
    void drawCap();
}
