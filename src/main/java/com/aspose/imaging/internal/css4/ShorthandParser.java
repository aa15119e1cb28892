/*
 * Base for shorthand properties, which are never parsed into one value: parseValue and
 * getInitialValue always throw NotSupportedException. Subclasses implement applyProperty to split
 * the value token chain and hand each part to the property builder through setProperty or
 * setPropertyList.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.css6.TokenChain;
import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * The base shorthand property parser.
 */
public abstract class ShorthandParser extends ValueParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        throw new NotSupportedException("See individual properties.");
    }

    /**
     * Applies the property.
     */
    public abstract void applyProperty(StyleResolver resolve, IPropertyBuilder props, CssToken value, boolean hint);


    /**
     * Gets the default property value.
     */
    @Override
    public CssValue getInitialValue() {
        throw new NotSupportedException("See individual properties.");
    }


    /**
     * Sets the property.
     */
    protected void setProperty(IPropertyBuilder props, String name, CssToken value, boolean exp_hint) {
        props.setProperty(name, value, exp_hint);
    }


    /**
     * Sets the property list; an empty list is ignored.
     */
    protected void setPropertyList(IPropertyBuilder props, String name, IGenericList<CssToken> value, boolean exp_hint) {
        // An empty list sets nothing; otherwise the tokens are linked into one chain, and its root
        // token is stored under the name with the hint flag passed through.
        if (value.size() != 0) {
            props.setProperty(name, TokenChain.linkAll(value).getRoot(), exp_hint);
        }
    }
}
