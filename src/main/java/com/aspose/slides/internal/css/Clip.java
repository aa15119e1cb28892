/*
 * Parses the clip property from a single unit: type 12 yields INHERIT, the auto keyword yields
 * AUTO, and a rect function whose four edges are each a value or auto becomes one CssRectValue.
 * Anything else throws. The initial value is AUTO.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssparsers.KeywordValueParser;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssPrimitiveValue;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.css.value.CssRectValue;
import com.aspose.slides.ms.System.StringUtil;

public class Clip extends KeywordValueParser
{
    @Override
    public String getName()
    {
        return "clip";
    }
    
    @Override
    public int getId()
    {
        return 71;
    }
    
    @Override
    public boolean isInherited()
    {
        return false;
    }
    
    @Override
    public CssValue getInitialValue()
    {
        return CssConstants.Keywords.AUTO;
    }
    
    @Override
    public CssValue parseValue(final CssNode cssNode, final CssDocument cssDocument)
    {
        // Only unit types 12, 38 and 35 are accepted; the default branch throws unexpectedUnit for
        // all others.
        switch (cssNode.getUnitType())
        {
            default:
            {
                throw this.unexpectedUnit(cssNode);
            }
            case 12:
            {
                return CssConstants.Keywords.INHERIT;
            }
            case 38:
            {
                // rect() takes four edges separated by commas
                final CssNode firstParam = cssNode.getParameters();
                // Each missing parameter or separator throws malformedFunction("rect"), so a rect
                // with fewer than four edges never yields a value.
                if (firstParam == null)
                {
                    throw this.malformedFunction("rect");
                }
                final CssPrimitiveValue rectEdge = this.parseRectEdge(firstParam, cssDocument);
                final CssNode firstSeparator = firstParam.getNextUnit();
                // A separator is valid only when its unit type is 0. Four edges therefore span
                // seven units: edge, separator, edge, separator, edge, separator, edge.
                if (firstSeparator == null || firstSeparator.getUnitType() != 0)
                {
                    throw this.malformedFunction("rect");
                }
                final CssNode secondParam = firstSeparator.getNextUnit();
                if (secondParam == null)
                {
                    throw this.malformedFunction("rect");
                }
                final CssPrimitiveValue rectEdge2 = this.parseRectEdge(secondParam, cssDocument);
                final CssNode secondSeparator = secondParam.getNextUnit();
                if (secondSeparator == null || secondSeparator.getUnitType() != 0)
                {
                    throw this.malformedFunction("rect");
                }
                final CssNode thirdParam = secondSeparator.getNextUnit();
                if (thirdParam == null)
                {
                    throw this.malformedFunction("rect");
                }
                final CssPrimitiveValue rectEdge3 = this.parseRectEdge(thirdParam, cssDocument);
                final CssNode thirdSeparator = thirdParam.getNextUnit();
                if (thirdSeparator == null || thirdSeparator.getUnitType() != 0)
                {
                    throw this.malformedFunction("rect");
                }
                final CssNode fourthParam = thirdSeparator.getNextUnit();
                if (fourthParam == null)
                {
                    throw this.malformedFunction("rect");
                }
                final CssPrimitiveValue rectEdge4 = this.parseRectEdge(fourthParam, cssDocument);
                // Anything after the fourth edge also makes the function malformed. The edges are
                // passed to CssRectValue in source order.
                if (fourthParam.getNextUnit() == null)
                {
                    return new CssRectValue(rectEdge, rectEdge2, rectEdge3, rectEdge4);
                }
                throw this.malformedFunction("rect");
            }
            case 35:
            {
                // The keyword is compared with AUTO's identifier using StringUtil.equals in mode
                // 3; any other keyword throws unknownKeyword with the source text.
                if (StringUtil.equals(cssNode.getStringValue(), CssConstants.Keywords.AUTO.getIdentifier(), (short)3))
                {
                    return CssConstants.Keywords.AUTO;
                }
                throw this.unknownKeyword(cssNode.getStringValue());
            }
        }
    }
    
    /**
     * Parses one rect edge. A non-keyword unit goes to the inherited KeywordValueParser parsing
     * and is cast to CssPrimitiveValue; the only keyword allowed is auto, returned as the shared
     * AUTO constant.
     */
    private CssPrimitiveValue parseRectEdge(final CssNode cssNode, final CssDocument cssDocument)
    {
        if (cssNode.getUnitType() != 35)
        {
            return (CssPrimitiveValue)super.parseValue(cssNode, cssDocument);
        }
        if (StringUtil.equals(cssNode.getStringValue(), CssConstants.Keywords.AUTO.getIdentifier(), (short)3))
        {
            return CssConstants.Keywords.AUTO;
        }
        // Any other keyword, such as none, throws rather than being passed to the superclass.
        throw this.unknownKeyword(cssNode.getStringValue());
    }
}
