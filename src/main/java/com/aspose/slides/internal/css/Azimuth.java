/*
 * Parses and computes the azimuth property. parseValue turns a chain of units into one
 * CssValueList, parsing each unit with the inherited FactoryResolver logic, and the initial value
 * is a one-item list holding CENTER. computeValue then reduces such a list: a behind flag plus the
 * last position keyword become a single dimension value, while other primitive values and the
 * leftwards and rightwards keywords pass through as they are.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssparsers.FactoryResolver;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssPrimitiveValue;
import com.aspose.slides.internal.cssvalues.CssStyleContext;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.CssValueList;
import com.aspose.slides.internal.cssvaluetypes.CssComputedStyle;
import com.aspose.slides.internal.cssvaluetypes.CssDimensionValue;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class Azimuth extends FactoryResolver
{
    private static KeywordMap<CssValue> keywords;
    
    @Override
    public String getName()
    {
        return "azimuth";
    }
    
    @Override
    public int getId()
    {
        return 15;
    }
    
    @Override
    public boolean isInherited()
    {
        return true;
    }
    
    @Override
    public CssValue getInitialValue()
    {
        // A fresh list is built on each call, so changing the returned list does not affect the
        // default handed to other callers.
        final CssValueList values = new CssValueList();
        values.append(CssConstants.Keywords.CENTER);
        return values;
    }
    
    @Override
    public KeywordMap<CssValue> getFunctions()
    {
        return Azimuth.keywords;
    }
    
    @Override
    public CssValue parseValue(CssNode node, final CssDocument cssDocument)
    {
        // The do-while parses the given node before any check, so node must not be null on entry;
        // each following unit reached through getNextUnit is parsed and appended in order.
        final CssValueList values = new CssValueList();
        do
        {
            values.append(super.parseValue(node, cssDocument));
            node = node.getNextUnit();
        } while (node != null);
        return values;
    }
    
    @Override
    public CssValue computeValue(final CssStyleContext context, final CssDocument cssDocument, final String s, final CssComputedStyle computedStyle, final CssValue cssValue, final int n)
    {
        // When the style has flag n set, the value is returned unchanged and none of the mapping
        // below runs.
        if (computedStyle.hasFlag(n))
        {
            return cssValue;
        }
        final CssValueList values = (CssValueList)cssValue;
        // b records whether behind appeared anywhere in the list, and cssValue2 keeps the last
        // remaining keyword, so if several qualify the later one wins.
        boolean b = false;
        CssValue cssValue2 = null;
        final Iterator iterator = values.iterator();
        try
        {
            while (iterator.hasNext())
            {
                final CssValue cssValue3 = (CssValue)iterator.next();
                if (CssConstants.Keywords.BEHIND == cssValue3)
                {
                    b = true;
                }
                else
                {
                    // A value whose primitive type is not 21 ends the scan and is returned alone,
                    // ignoring any behind already seen.
                    if (((CssPrimitiveValue)cssValue3).getPrimitiveType() != 21)
                    {
                        return cssValue3;
                    }
                    if (CssConstants.Keywords.LEFTWARDS == cssValue3 || CssConstants.Keywords.RIGHTWARDS == cssValue3)
                    {
                        return cssValue3;
                    }
                    cssValue2 = cssValue3;
                }
            }
        }
        finally
        {
            // Disposal happens only when the iterator implements IDisposable, and the finally
            // block also runs on the early returns inside the loop.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        // Map the position keyword to degrees; "behind" mirrors it to the rear
        if (cssValue2 != null)
        {
            if (CssConstants.Keywords.LEFT_SIDE == cssValue2)
            {
                // left-side gives 270 with or without behind, just as right-side gives 90 in both
                // branches below.
                return b ? new CssDimensionValue(270.0f, (short)11) : new CssDimensionValue(270.0f, (short)11);
            }
            if (CssConstants.Keywords.FAR_LEFT == cssValue2)
            {
                // Each behind value is 180 minus the front value, taken modulo 360: far-left is
                // 300 in front, and 180 − 300 = −120, which is 240.
                return b ? new CssDimensionValue(240.0f, (short)11) : new CssDimensionValue(300.0f, (short)11);
            }
            if (CssConstants.Keywords.LEFT == cssValue2)
            {
                return b ? new CssDimensionValue(220.0f, (short)11) : new CssDimensionValue(320.0f, (short)11);
            }
            if (CssConstants.Keywords.CENTER_LEFT == cssValue2)
            {
                return b ? new CssDimensionValue(200.0f, (short)11) : new CssDimensionValue(340.0f, (short)11);
            }
            if (CssConstants.Keywords.CENTER == cssValue2)
            {
                // center is the one keyword whose front value is 0; behind turns it into 180.
                return b ? new CssDimensionValue(180.0f, (short)11) : new CssDimensionValue(0.0f, (short)11);
            }
            if (CssConstants.Keywords.CENTER_RIGHT == cssValue2)
            {
                return b ? new CssDimensionValue(160.0f, (short)11) : new CssDimensionValue(20.0f, (short)11);
            }
            if (CssConstants.Keywords.RIGHT == cssValue2)
            {
                return b ? new CssDimensionValue(140.0f, (short)11) : new CssDimensionValue(40.0f, (short)11);
            }
            if (CssConstants.Keywords.FAR_RIGHT == cssValue2)
            {
                return b ? new CssDimensionValue(120.0f, (short)11) : new CssDimensionValue(60.0f, (short)11);
            }
            if (CssConstants.Keywords.RIGHT_SIDE == cssValue2)
            {
                return b ? new CssDimensionValue(90.0f, (short)11) : new CssDimensionValue(90.0f, (short)11);
            }
        }
        // Reached when no position keyword was kept, as with a lone behind, so the original list
        // is returned.
        return cssValue;
    }
    
    static {
        // The first nine entries are the position keywords that computeValue converts; behind,
        // leftwards and rightwards are handled separately there.
        Azimuth.keywords = new KeywordMap<CssValue>();
        Azimuth.keywords.add("left-side", CssConstants.Keywords.LEFT_SIDE);
        Azimuth.keywords.add("far-left", CssConstants.Keywords.FAR_LEFT);
        Azimuth.keywords.add("left", CssConstants.Keywords.LEFT);
        Azimuth.keywords.add("center-left", CssConstants.Keywords.CENTER_LEFT);
        Azimuth.keywords.add("center", CssConstants.Keywords.CENTER);
        Azimuth.keywords.add("center-right", CssConstants.Keywords.CENTER_RIGHT);
        Azimuth.keywords.add("right", CssConstants.Keywords.RIGHT);
        Azimuth.keywords.add("far-right", CssConstants.Keywords.FAR_RIGHT);
        Azimuth.keywords.add("right-side", CssConstants.Keywords.RIGHT_SIDE);
        Azimuth.keywords.add("behind", CssConstants.Keywords.BEHIND);
        Azimuth.keywords.add("leftwards", CssConstants.Keywords.LEFTWARDS);
        Azimuth.keywords.add("rightwards", CssConstants.Keywords.RIGHTWARDS);
    }
}
