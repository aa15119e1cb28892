/*
 * Expands the cue shorthand into the cue-before and cue-after longhands on the given builder,
 * passing the important flag through unchanged to both.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.tokens.TokenLists;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class CueProperty extends ShorthandParser {
    @Override
    public String getName() {
        return "cue";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.CUE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important) {
        // The value tokens are unlinked into a list. A third value or more raises
        // invalidPropertyValue, which names the third token.
        IGenericList<CssToken> list = TokenLists.unlinkAll(token);
        if (list.size() > 2)
            throw CssErrors.invalidPropertyValue(list.get_Item(2).toString());

        // a single value applies to both cue-before and cue-after
        if (list.size() == 1)
            list.addItem(list.get_Item(0));

        // With two values the first sets cue-before and the second sets cue-after, so "a b" gives
        // cue-before a and cue-after b.
        builder.setProperty("cue-before", list.get_Item(0), important);
        builder.setProperty("cue-after", list.get_Item(1), important);
    }

}
