/*
 * Parses font-variant-alternates. Plain tokens are resolved through the keyword map by
 * IdentifierParser. Function tokens named "stylistic" or "styleset" are built here into a
 * CssFunction that holds their first argument. The property is inheritable and defaults to NORMAL.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.helpers.StringSwitch;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssFunction;
import com.aspose.imaging.internal.css7.CssString;

public class FontVariantAlternatesProperty extends IdentifierParser
{
    /**
     * Holds eight keywords, including "stylistic" and "styleset" in their plain form. The font
     * shorthand also reads this map to tell variant words apart.
     */
    private static final NamedDictionary<CssValue> alternatesKeywords;
    /**
     * Holds the names of the function forms handled in parseValue; its indexOf result picks the
     * branch taken there.
     */
    private static final StringSwitch alternatesGroups;

    static
    {
        alternatesKeywords = new NamedDictionary<CssValue>();
        alternatesKeywords.add("normal", ColorConstants.CssKeywords.NORMAL);
        alternatesKeywords.add("stylistic", ColorConstants.CssKeywords.STYLISTIC);
        alternatesKeywords.add("historical-forms", ColorConstants.CssKeywords.HISTORICAL_FORMS);
        alternatesKeywords.add("styleset", ColorConstants.CssKeywords.STYLESET);
        alternatesKeywords.add("character-variant", ColorConstants.CssKeywords.CHARACTER_VARIANT);
        alternatesKeywords.add("swash", ColorConstants.CssKeywords.SWASH);
        alternatesKeywords.add("ornaments", ColorConstants.CssKeywords.ORNAMENTS);
        alternatesKeywords.add("annotation", ColorConstants.CssKeywords.ANNOTATION);
        alternatesGroups = new StringSwitch("stylistic", "styleset");
    }

    @Override
    public String getName()
    {
        return "font-variant-alternates";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT_VARIANT_ALTERNATES;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    @Override
    public CssValue getDefaultValue()
    {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return alternatesKeywords;
    }

    @Override
    public CssValue parseValue(CssToken cssToken, StyleResolver styleResolver)
    {
        // Type 41 is the only token type handled as a function here. Every other type goes
        // straight to the base parser.
        if (cssToken.getType() == 41)
        {
            String raw = StringUtils2.asString(cssToken.getFunctionText());
            // drop the trailing character of the function token
            String name = StringUtils2.substring(raw, 0, raw.length() - 1);
            // Only results 0 and 1 take the function path. Any other name, such as "swash", goes
            // to the base parser with the original token.
            switch (alternatesGroups.indexOf(name))
            {
                default:
                    return super.parseValue(cssToken, styleResolver);
                case 0:
                case 1:
                    // Only the first argument is kept, wrapped as an identifier string. For
                    // example, styleset with the argument foo yields a CssFunction named styleset
                    // that holds foo. A call with no argument throws missingArgument with the
                    // name.
                    cssToken = cssToken.getFirstArgument();
                    if (cssToken != null)
                    {
                        return new CssFunction(name, CssString.ofIdentifier(cssToken.getText()));
                    }

                    throw missingArgument(name);
            }
        }
        else
        {
            return super.parseValue(cssToken, styleResolver);
        }
    }
}
