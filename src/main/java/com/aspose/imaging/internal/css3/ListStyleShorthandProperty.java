/*
 * Splits the list-style shorthand into list-style-type, list-style-position and list-style-image.
 * applyProperty fetches the keyword maps of the three longhand entries from the resolver and sorts
 * the shorthand's tokens into one list per longhand. It then fills an empty image list with none
 * and passes each list to setPropertyList with the same important flag, in type, position, image
 * order.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.system.collections.Generic.List;

public class ListStyleShorthandProperty extends com.aspose.imaging.internal.css4.ShorthandParser {


    public ListStyleShorthandProperty() {
    }

    @Override
    public String getName() {
        return "list-style";
    }

    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.ListStyle;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyProperty(com.aspose.imaging.internal.css2.StyleResolver resolver, com.aspose.imaging.internal.css6.IPropertyBuilder builder, com.aspose.imaging.internal.css6.CssToken token, boolean important) {
        // The resolver entries for these ids must be IdentifierParser or GradientParser
        // subclasses, or the casts throw ClassCastException before any longhand is set.
        com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> typeKws = ((com.aspose.imaging.internal.css4.IdentifierParser) resolver.getEntryOf(com.aspose.imaging.internal.css5.CssPropertyId.ListStyleType)).getValueMap();
        com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> posKws = ((com.aspose.imaging.internal.css4.IdentifierParser) resolver.getEntryOf(com.aspose.imaging.internal.css5.CssPropertyId.ListStylePosition)).getValueMap();
        com.aspose.imaging.internal.base.NamedDictionary<com.aspose.imaging.internal.core.CssValue> imgKws = ((com.aspose.imaging.internal.css4.GradientParser) resolver.getEntryOf(com.aspose.imaging.internal.css5.CssPropertyId.ListStyleImage)).getValueMap();
        List<com.aspose.imaging.internal.css6.CssToken> typeValues = new List<com.aspose.imaging.internal.css6.CssToken>();
        List<com.aspose.imaging.internal.css6.CssToken> posValues = new List<com.aspose.imaging.internal.css6.CssToken>();
        List<com.aspose.imaging.internal.css6.CssToken> imgValues = new List<com.aspose.imaging.internal.css6.CssToken>();
        // route each token to the sub-properties that can accept it, based on its token type
        for (com.aspose.imaging.internal.css6.CssToken v : com.aspose.imaging.internal.css6.CssValue.unlinkAll(token)) {
            switch (v.getTokenType()) {
                // Tokens of type 12 are offered to all three longhands without any keyword check.
                case 12:
                    typeValues.addItem(v);
                    posValues.addItem(v);
                    imgValues.addItem(v);
                    break;
                case 35:
                    // The string value is normalized before the lookups, and one token can land in
                    // several lists. For example, none matches both the type map and the image
                    // map, so it is added to both. A name found in no map is dropped.
                    String ident = com.aspose.imaging.internal.conversion.StringUtils2.normalize(v.getStringValue());
                    if (typeKws.get(ident) != null) {
                        typeValues.addItem(v);
                    }

                    if (posKws.get(ident) != null) {
                        posValues.addItem(v);
                    }

                    if (imgKws.get(ident) != null) {
                        imgValues.addItem(v);
                    }

                    break;
                // These three token types go to the image list only; any token type not listed in
                // this switch is skipped without error.
                case 24:
                case 36:
                case 41:
                    imgValues.addItem(v);
                    break;
            }
        }

        // Example: "square inside" gives type [square], position [inside] and an empty image list,
        // which becomes [none] here. The type and position lists get no such default and may be
        // passed on empty.
        if (imgValues.isEmpty()) {
            imgValues.addItem(com.aspose.imaging.internal.css6.CssValue.createIdentifier(null, "none"));
        }

        this.setPropertyList(builder, "list-style-type", typeValues, important);
        this.setPropertyList(builder, "list-style-position", posValues, important);
        this.setPropertyList(builder, "list-style-image", imgValues, important);
    }
}
