/*
 * Reads a CSS value list of up to four items into as many as three lengths and a color, or else a
 * none flag. Items are taken by position. The first two are parsed by AutoLength.parse. The third
 * is a length if it is a CssLength or CssIntLength, and a color otherwise. The fourth is always a
 * color. A NONE keyword at any position stops reading and sets none, keeping whatever was filled
 * before it.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class SpacingValues extends SvgValue
{
    private Locales thirdLength;
    private boolean none;
    private ArgbColor color = null;
    private Locales firstLength;
    private Locales secondLength;

    private SpacingValues(CssValue source)
    {
        super(source);
        int i = 0;
        // The source must be a CssValueList, or this cast throws.
        IGenericEnumerator enumerator = ((CssValueList) getSource()).iterator();
        while (enumerator.hasNext())
        {
            CssValue item = (CssValue) enumerator.next();
            // A reference comparison. Returning here skips all later items, so for the list 2px
            // none, firstLength is set and none is true.
            if (item == CssKeywords.NONE)
            {
                none = true;
                return;
            }

            switch (i)
            {
                case 0:
                    firstLength = AutoLength.parse(item);
                    break;
                case 1:
                    secondLength = AutoLength.parse(item);
                    break;
                case 2:
                    // the third item is either a length or a color
                    if (!Operators.isOfType(item, CssLength.class) && !Operators.isOfType(item, CssIntLength.class))
                    {
                        // A color in the third slot leaves thirdLength null, and a fourth item
                        // then overwrites this color.
                        color = ((PrimitiveValue) item).getColorValue().toArgbColor();
                    }
                    else
                    {
                        thirdLength = AutoLength.parse(item);
                    }

                    break;
                case 3:
                    color = ((PrimitiveValue) item).getColorValue().toArgbColor();
                    break;
                // Items after the fourth are still enumerated but ignored.
                default:
                    break;
            }

            i++;
        }
    }

    public static SpacingValues create(CssValue source)
    {
        return new SpacingValues(source);
    }

    public boolean isNone()
    {
        return none;
    }

    public ArgbColor getColor()
    {
        return color;
    }

    public Locales getThirdLength()
    {
        return thirdLength;
    }

    public Locales getSecondLength()
    {
        return secondLength;
    }

    public Locales getFirstLength()
    {
        return firstLength;
    }
}
