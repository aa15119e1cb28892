/*
 * Media feature that reads a ratio from a CSS value list and matches when that ratio equals the
 * viewport's width-to-height ratio. If the value is not a list, both fields stay 0, and 0/0 is
 * NaN, so matches always returns false.
 */
package com.aspose.slides.internal.mediafeatures;

import com.aspose.slides.internal.mediaqueries.MediaFeature;
import com.aspose.slides.internal.css.CssNumber;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.css.CssValueList;
import com.aspose.slides.internal.media.MediaContext;
import com.aspose.slides.internal.types.TypeChecks;

public class FloatRatioMatcher extends MediaFeature
{
    private float widthRatio;

    private float heightRatio;
    public FloatRatioMatcher(String name, CssValue value) {
        super(name, value);

        CssValueList list = TypeChecks.castTo(value, CssValueList.class);
        if (list != null) {
            // items 0 and 2 are the two numbers around the separator
            widthRatio = ((CssNumber) list.get(0)).toFloat((short) 1);
            heightRatio = ((CssNumber) list.get(2)).toFloat((short) 1);
        }
    }

    @Override
    public boolean matches(MediaContext context) {
        // Exact float equality is used: 16/9 matches a 1920x1080 viewport because both divisions
        // round the same rational value, but nearby ratios never match.
        return widthRatio / heightRatio ==
                        (float) context.getViewport().getWidth() / context.getViewport().getHeight();
    }
}
