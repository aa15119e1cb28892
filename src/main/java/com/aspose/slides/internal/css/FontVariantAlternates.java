/*
 * Defines font-variant-alternates: type code 126, inherited, default normal, with eight keywords.
 * parse handles function nodes named stylistic or styleset itself, building a CssFunction from the
 * text of the node's block. Every other node goes to ValueParser's parsing.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.primitives.CssFunction;
import com.aspose.slides.internal.primitives.CssFunctionArgs;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.PropertyValue;
import com.aspose.slides.internal.values.keywords.Keyword;

/**
 * CSS font-variant-alternates property (inherited, default: normal).
 */
public class FontVariantAlternates extends ValueParser {
    private static com.aspose.slides.internal.collections.KeywordMap<PropertyValue> keywordValues = new com.aspose.slides.internal.collections.KeywordMap<PropertyValue>();
    static {
        keywordValues.put("normal", Keyword.NORMAL);
        keywordValues.put("stylistic", Keyword.STYLISTIC);
        keywordValues.put("historical-forms", Keyword.HISTORICAL_FORMS);
        keywordValues.put("styleset", Keyword.STYLESET);
        keywordValues.put("character-variant", Keyword.CHARACTER_VARIANT);
        keywordValues.put("swash", Keyword.SWASH);
        keywordValues.put("ornaments", Keyword.ORNAMENTS);
        keywordValues.put("annotation", Keyword.ANNOTATION);
    }
    /**
     * Order matters here: indexOf gives 0 for stylistic and 1 for styleset, and parse switches on
     * that index; any other result falls through to the base parser.
     */
    private static final NameIndex exclusiveAlternates = new NameIndex("stylistic", "styleset");

    public FontVariantAlternates() {
    }

    @Override
    public String getName() {
        return "font-variant-alternates";
    }

    @Override
    public int getTypeCode() {
        return 126;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public PropertyValue getDefaultValue() {
        return Keyword.NORMAL;
    }

    @Override
    public com.aspose.slides.internal.collections.KeywordMap<PropertyValue> getKeywords() {
        return keywordValues;
    }

    @Override
    public PropertyValue parse(CssNode node, CssDocument document) {
        // A type 41 node carries the function name in getIdentifier and its arguments in a block
        // node.
        if (node.getType() == 41) {
            String function = com.aspose.slides.ms.System.StringHelper.asString(node.getIdentifier());
            // Drop the trailing parenthesis of the function token
            String name = com.aspose.slides.ms.System.StringHelper.substring(function, 0, function.length() - 1);
            // For "styleset(" the stripped name is "styleset", which gives index 1. A name such as
            // "swash" gives another result and drops to super.parse, so swash() is not built here.
            switch (exclusiveAlternates.indexOf(name)) {
                case 0: {
                    CssNode blockNode = node.getBlock();
                    // A function with no block is rejected using its bare name rather than passed
                    // on.
                    if (blockNode == null) {
                        throw invalidPropertyValue(name);
                    }
                    // The arguments come from parsing the block's raw string with
                    // CssFunctionArgs.getFunctions. The two cases build the same kind of value and
                    // differ only in the name they keep.
                    return new CssFunction(name, CssFunctionArgs.getFunctions(blockNode.getString()));
                }
                case 1: {
                    CssNode blockNode = node.getBlock();
                    if (blockNode == null) {
                        throw invalidPropertyValue(name);
                    }
                    return new CssFunction(name, CssFunctionArgs.getFunctions(blockNode.getString()));
                }
            }
        }
        return super.parse(node, document);
    }

}
