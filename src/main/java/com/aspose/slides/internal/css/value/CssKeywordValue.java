/*
 * Keyword value (CSS value type 3) that copies a parsed node's type code and text, returns that
 * text as its CSS text, and rejects edits. Two keyword values are equal only when both copied
 * fields match.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssdom.CssValue;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.dom.DomException;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ValueEquality;

public class CssKeywordValue extends CssValue
{
    /**
     * For CssLexicalUnit nodes, getString throws InvalidOperationException unless the node's
     * subclass overrides it.
     */
    public CssKeywordValue(CssNode node)
    {
        super((short) 3);
        
        this.typeCode = node.getType();
        this.text = node.getString();
    }

    private short typeCode;
    private String text;

    public String getCssText()
    {
        return this.text;
    }

    /**
     * Always throws, here with DomException code 9 rather than the 15 used by the color and rect
     * values.
     */
    public void setCssText(String value)
    {
        throw new DomException((byte) 9);
    }

    /**
     * Two keyword values are equal when their node type codes and their stored text both
     * match.
     */
    protected boolean isEqualTo(CssValue value)
    {
        // A value of any other class casts to null and compares unequal, and Objects.equals lets
        // two null texts match.
        CssKeywordValue other = TypeChecks.castOrNull(value, CssKeywordValue.class);
        if (ObjectHelper.referenceEquals(null, other))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other))
        {
            return true;
        }
        return ValueEquality.areEqual(this.typeCode, other.typeCode)
            && java.util.Objects.equals(this.text, other.text);
    }
}
