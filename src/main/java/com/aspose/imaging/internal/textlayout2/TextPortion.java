/*
 * Contract for one laid-out line or segment: its character range in the source text, its metrics
 * and advances, and ways to draw it or get its outline at a given origin. TextLayout2.nextLine
 * returns these, either as a single segment or as a combined line layout.
 */
package com.aspose.imaging.internal.textlayout2;

import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.ViewSettings;

import java.awt.Shape;

public interface TextPortion
{
    int getStartIndex();

    int getEndIndex();

    float getAdvanceBetween(int startIndex, int endIndex);

    float getAscent();

    float getDescent();

    float getLeading();

    float getAdvance();

    float getLeftBearing();

    float getRightBearing();

    float getVisibleAdvance();

    float getBaselineOffset();

    void drawTo(final ViewSettings g, float x, float y);

    Shape getOutlineWithFont(float x, float y, final ImagingFont textFont);

    Shape getOutline(float x, float y);
}
