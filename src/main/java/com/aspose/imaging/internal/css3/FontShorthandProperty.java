/*
 * Splits a font shorthand value into the longhand font properties and passes each group of tokens
 * to setPropertyList. applyProperty first fetches the keyword maps of the longhand parsers
 * registered in the StyleResolver. It then walks the tokens once and sorts each into one or more
 * per-property lists, by token type and, for text tokens, by which map knows the text. Text that
 * no map knows is checked against the resolver's default fonts and is otherwise taken as a family
 * name. The lists are then written out in a fixed order, and line-height is written only when a
 * value for it was found.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.tokens.CssTokens;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

public class FontShorthandProperty extends ShorthandParser
{
    @Override
    public String getName()
    {
        return "font";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    @Override
    public void applyProperty(StyleResolver styleResolver, IPropertyBuilder propertyBuilder, CssToken value, boolean getSpecifity)
    {

        // Each cast requires the resolver entry for that id to be the named parser type. If it is
        // not, a ClassCastException ends the call before any property is set. getSpecifity is
        // passed unchanged to every setPropertyList call.
        IdentifierParser fontStyleProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_STYLE);
        NamedDictionary<?> fontStyles = fontStyleProperty.getValueMap();
        IdentifierParser fontVariantAlternatesProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_VARIANT_ALTERNATES);
        NamedDictionary<?> fontVariantAlternates = fontVariantAlternatesProperty.getValueMap();
        IdentifierParser fontVariantCapsProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_VARIANT_CAPS);
        NamedDictionary<?> fontVariantCaps = fontVariantCapsProperty.getValueMap();
        IdentifierParser fontVariantEastAsianProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_VARIANT_EAST_ASIAN);
        NamedDictionary<?> fontVariantEastAsian = fontVariantEastAsianProperty.getValueMap();
        IdentifierParser fontVariantLigaturesProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_VARIANT_LIGATURES);
        NamedDictionary<?> fontVariantLigatures = fontVariantLigaturesProperty.getValueMap();
        IdentifierParser fontVariantNumericProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_VARIANT_NUMERIC);
        NamedDictionary<?> fontVariantNumeric = fontVariantNumericProperty.getValueMap();
        IdentifierParser fontVariantPositionProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_VARIANT_POSITION);
        NamedDictionary<?> fontVariantPositions = fontVariantPositionProperty.getValueMap();
        NumericKeywordParser fontWeightProperty = (NumericKeywordParser) styleResolver.getEntryOf(CssPropertyId.FONT_WEIGHT);
        NamedDictionary<?> fontWeights = fontWeightProperty.getValueMap();
        IdentifierParser fontStretchProperty = (IdentifierParser) styleResolver.getEntryOf(CssPropertyId.FONT_STRETCH);
        NamedDictionary<?> fontStretches = fontStretchProperty.getValueMap();
        NumericKeywordParser fontSizeProperty = (NumericKeywordParser) styleResolver.getEntryOf(CssPropertyId.FONT_SIZE);
        NamedDictionary<?> fontSizes = fontSizeProperty.getValueMap();
        NumericKeywordParser lineHeightProperty = (NumericKeywordParser) styleResolver.getEntryOf(CssPropertyId.LINE_HEIGHT);
        NamedDictionary<?> lineHeights = lineHeightProperty.getValueMap();

        // There is one list per longhand. A token may land in several lists, and any list may stay
        // empty.
        List<CssToken> styles = new List<CssToken>();
        List<CssToken> variants = new List<CssToken>();
        List<CssToken> weights = new List<CssToken>();
        List<CssToken> stretches = new List<CssToken>();
        List<CssToken> sizes = new List<CssToken>();
        List<CssToken> families = new List<CssToken>();
        List<CssToken> lines = new List<CssToken>();

        // Tokens are read in order from the result of unlinkAll. A type not handled below aborts
        // the whole call through unexpectedToken, and because properties are only written after
        // the loop, nothing is set for a partly accepted value.
        IGenericEnumerator enumerator = CssTokens.unlinkAll(value).iterator();
        while (enumerator.hasNext())
        {
            CssToken token = (CssToken) enumerator.next();
            switch (token.getType())
            {
                default:
                    throw unexpectedToken(token.getType());
                // A type-12 token is offered to style, variant, weight, stretch and size at once.
                // As a side effect, styles is no longer empty, so a style keyword that comes later
                // is not claimed as a style.
                case 12:
                    styles.addItem(token);
                    variants.addItem(token);
                    weights.addItem(token);
                    stretches.addItem(token);
                    sizes.addItem(token);
                    break;
                // Types 36 and 0 go only to families, whatever their content.
                case 36:
                case 0:
                    families.addItem(token);
                    break;
                // Only the integers 100 through 900 in steps of 100 become weights. Any other
                // integer, such as 450, is dropped without an error.
                case 13:
                    switch (token.getIntegerValue())
                    {
                        case 100:
                        case 200:
                        case 300:
                        case 400:
                        case 500:
                        case 600:
                        case 700:
                        case 800:
                        case 900:
                            weights.addItem(token);
                            break;
                    }

                    break;
                // Text is matched against the maps in a fixed order and goes only to the first map
                // that knows it. The style map wins only while styles is empty. For example, with
                // "normal normal" the first word goes to styles. The second is no longer a style,
                // so it goes to variants if the FONT_VARIANT_CAPS entry's map holds "normal", as
                // FontVariantCapsProperty's map does.
                case 35:
                    String str = StringUtils2.asString(token.getText());
                    if (styles.size() == 0 && fontStyles.get(str) != null)
                    {
                        styles.addItem(token);
                        break;
                    }
                    if (fontVariantAlternates.get(str) != null || fontVariantCaps.get(str) != null || fontVariantEastAsian.get(str) != null || fontVariantLigatures.get(str) != null || fontVariantNumeric.get(str) != null || fontVariantPositions.get(str) != null)
                    {
                        variants.addItem(token);
                        break;
                    }
                    if (fontWeights.get(str) != null)
                    {
                        weights.addItem(token);
                        break;
                    }
                    if (fontStretches.get(str) != null)
                    {
                        stretches.addItem(token);
                        break;
                    }
                    if (fontSizes.get(str) != null)
                    {
                        sizes.addItem(token);
                        break;
                    }
                    // This point is reached only by text that no keyword map knows. A default font
                    // name expands into two tokens: its family name, and its size in units as a
                    // float token created with type 21.
                    if (styleResolver.getDefaults().containsFont(str))
                    {
                        ImagingFont imagingFont = styleResolver.getDefaults().getFont(str);
                        families.addItem(CssTokens.createString(null, imagingFont.getFamily().getName()));
                        sizes.addItem(CssTokens.createFloat(null, (short) 21, imagingFont.getSizeInUnits()));
                        break;
                    }
                    // Any other word, such as an unknown font name, is kept as a family.
                    families.addItem(token);
                    break;
                // The following token is consumed here, so the loop never sees it. A type-4 token
                // at the very end of the value throws.
                case 4:
                    // the token after this one holds the line height
                    if (enumerator.hasNext())
                    {
                        CssToken nextToken = (CssToken) enumerator.next();
                        // Types 12 through 23 are accepted as they are. Text must be a key of the
                        // line-height map, or the call throws. A next token of any other type is
                        // skipped without error, and nothing is added to lines.
                        switch (nextToken.getType())
                        {
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                                lines.addItem(nextToken);
                                break;
                            case 12:
                                lines.addItem(nextToken);
                                break;
                            case 35:
                                Object cssValue = lineHeights.get(StringUtils2.asString(nextToken.getText()));
                                if (cssValue != null)
                                {
                                    lines.addItem(nextToken);
                                    break;
                                }

                                throw unexpectedToken(nextToken.getType());
                        }
                        break;
                    }
                    else
                    {
                        throw unexpectedToken(token.getType());
                    }

                // Types 14 to 23, when they stand alone, always go to sizes.
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    sizes.addItem(token);
                    break;
            }
        }

        // Properties are written in the order style, variant, weight, stretch, size, family, then
        // line-height. setPropertyList is called for each of the first six even when its list is
        // empty.
        setPropertyList(propertyBuilder,"font-style", styles, getSpecifity);
        setPropertyList(propertyBuilder,"font-variant", variants, getSpecifity);
        // When a size and a family were found but no weight, weight is filled with the identifier
        // "normal". For example, a value giving only a size and a family still yields a
        // font-weight.
        if (!sizes.isEmpty() && !families.isEmpty() && weights.isEmpty())
        {
            weights.addItem(CssTokens.createIdentifier(null, "normal"));
        }

        setPropertyList(propertyBuilder,"font-weight", weights, getSpecifity);
        setPropertyList(propertyBuilder,"font-stretch", stretches, getSpecifity);
        setPropertyList(propertyBuilder,"font-size", sizes, getSpecifity);
        setPropertyList(propertyBuilder,"font-family", families, getSpecifity);
        // line-height is the only longhand left untouched when the value names none.
        if (!lines.isEmpty())
        {
            setPropertyList(propertyBuilder,"line-height", lines, getSpecifity);
        }

    }
}
