/*
 * Splits the value of the font shorthand into the longhands font-style, font-variant, font-weight,
 * font-stretch, font-size, font-family and, when given, line-height. expand walks the node's
 * lexical units once and sorts each unit into one of seven lists. The sort uses the node type and,
 * for identifiers, lookups in keyword maps taken from other parsers registered in the document.
 * After the walk each list goes to writeProperty in a fixed order with the same important flag.
 * The document must hold a parser for every code expand asks for, because each result is cast and
 * used at once.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.fs.Font;
import com.aspose.slides.internal.parsers.ShorthandParser;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;

/**
 * CSS font shorthand property (inherited).
 */
public class FontShorthand extends ShorthandParser {
    public FontShorthand() {
    }

    @Override
    public String getName() {
        return "font";
    }

    @Override
    public int getTypeCode() {
        return 113;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public void expand(CssDocument document, CssHandler handler, CssNode node, boolean important) {
        // Each map is the keyword table of the parser the document returns for that code, and the
        // casts require ValueParser or TypedValueParser instances; only the identifier branch
        // reads these maps.
        com.aspose.slides.internal.collections.KeywordMap styleParserFunctions = ((ValueParser) document.getParser(119)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap weightParserFunctions = ((ValueParser) document.getParser(126)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap stretchParserFunctions1 = ((ValueParser) document.getParser(121)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap stretchParserFunctions2 = ((ValueParser) document.getParser(122)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap stretchParserFunctions3 = ((ValueParser) document.getParser(123)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap stretchParserFunctions4 = ((ValueParser) document.getParser(124)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap stretchParserFunctions5 = ((ValueParser) document.getParser(125)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap sizeParserFunctions = ((TypedValueParser) document.getParser(127)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap variantParserFunctions = ((ValueParser) document.getParser(118)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap sizeParserFunctions1 = ((TypedValueParser) document.getParser(116)).getKeywords();
        com.aspose.slides.internal.collections.KeywordMap unitFunctions = ((TypedValueParser) document.getParser(153)).getKeywords();
        // There is one list per longhand, and a unit may land in several lists; an empty list is
        // still passed to writeProperty, except for line-height.
        List styleValues = new List();
        List variantValues = new List();
        List weightValues = new List();
        List stretchValues = new List();
        List sizeValues = new List();
        List familyValues = new List();
        List lineHeightValues = new List();
        // The node is flattened to a list of lexical units and read strictly left to right, which
        // lets the delimiter branch consume the unit that follows it.
        IGenericEnumerator iterator = CssLexicalUnit.toList(node).iterator();
        while (iterator.hasNext()) {
            CssNode next = (CssNode) iterator.next();
            switch (next.getType()) {
                // A type 12 unit is copied into the style, variant, weight, stretch and size
                // lists, but never into family or line-height.
                case 12: {
                    styleValues.addItem(next);
                    variantValues.addItem(next);
                    weightValues.addItem(next);
                    stretchValues.addItem(next);
                    sizeValues.addItem(next);
                    break;
                }
                // Only the nine integers 100 through 900 in steps of 100 become a weight; any
                // other integer, such as 550, is dropped without an error.
                case 13: {
                    switch (next.getInt()) {
                        case 100:
                        case 200:
                        case 300:
                        case 400:
                        case 500:
                        case 600:
                        case 700:
                        case 800:
                        case 900:
                            weightValues.addItem(next);
                            break;
                    }
                    break;
                }
                case 35: {
                    // The identifier tests run in a fixed order and stop at the first hit, so one
                    // identifier joins at most one list.
                    String ident_value = com.aspose.slides.ms.System.StringHelper.asString(next.getString());
                    // A style keyword is taken only while the style list is still empty. A second
                    // one falls through to the later tests and, if nothing else matches, can end
                    // up as a family name.
                    if ((styleValues.size() == 0) && (styleParserFunctions.get(ident_value) != null)) {
                        styleValues.addItem(next);
                        break;
                    }
                    // A hit in any of these six maps sends the identifier to the variant list.
                    if ((weightParserFunctions.get(ident_value) != null) ||
                            (stretchParserFunctions1.get(ident_value) != null) ||
                            (stretchParserFunctions2.get(ident_value) != null) ||
                            (stretchParserFunctions3.get(ident_value) != null) ||
                            (stretchParserFunctions4.get(ident_value) != null) ||
                            (stretchParserFunctions5.get(ident_value) != null)) {
                        variantValues.addItem(next);
                        break;
                    }
                    // A hit in the map from parser 127 goes to the weight list, and a hit in the
                    // map from parser 118 goes to the stretch list.
                    if (sizeParserFunctions.get(ident_value) != null) {
                        weightValues.addItem(next);
                        break;
                    }
                    if (variantParserFunctions.get(ident_value) != null) {
                        stretchValues.addItem(next);
                        break;
                    }
                    // The map from parser 116 routes the identifier to the size list.
                    if (sizeParserFunctions1.get(ident_value) != null) {
                        sizeValues.addItem(next);
                        break;
                    }
                    // An identifier that matches no keyword map is checked against the document's
                    // font registry. A registered font expands into its family name as a string
                    // unit plus its size as a float unit of unit type 21, so one word fills both
                    // family and size. Any other word is kept as a family name.
                    if (document.getFontRegistry().hasFont(ident_value)) {
                        Font font = document.getFontRegistry().getFont(ident_value);
                        familyValues.addItem(CssLexicalUnit.createString(null, font.getFamily().getName()));
                        sizeValues.addItem(CssLexicalUnit.createFloat(null, (short) 21, font.getSize()));
                    } else {
                        familyValues.addItem(next);
                    }
                    break;
                }
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                // Unit types 14 through 23 always go to the size list and never to weight, unlike
                // type 13 units.
                case 23: {
                    sizeValues.addItem(next);
                    break;
                }
                // Units of type 0 and 36 are taken as family names unchanged.
                case 0:
                case 36: {
                    familyValues.addItem(next);
                    break;
                }
                case 4: {
                    // A delimiter introduces the line-height part
                    if (!iterator.hasNext()) {
                        throw invalidToken(next.getType());
                    }
                    // The unit after the delimiter is consumed here, so the outer loop resumes
                    // after it. An identifier must appear in the map from parser 153, types 12 to
                    // 23 are kept, and any other type is skipped without an error.
                    next = (CssNode) iterator.next();
                    switch (next.getType()) {
                        case 35: {
                            if (unitFunctions.get(com.aspose.slides.ms.System.StringHelper.asString(next.getString())) != null) {
                                lineHeightValues.addItem(next);
                            } else {
                                throw invalidToken(next.getType());
                            }
                            break;
                        }
                        case 12:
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
                        case 23: {
                            lineHeightValues.addItem(next);
                            break;
                        }
                    }
                    break;
                }
                // Any other unit type rejects the whole shorthand before anything is written.
                default:
                    throw invalidToken(next.getType());
            }
        }
        // Writing starts only after the full walk, so a unit that throws leaves the handler with
        // none of these longhands.
        writeProperty(handler, "font-style", styleValues, important);
        writeProperty(handler, "font-variant", variantValues, important);
        // When at least one size unit and one family unit were found but no weight, a "normal"
        // identifier is supplied; a registered font name alone meets this condition, because it
        // fills both the size and family lists.
        if ((sizeValues.size() != 0) && (familyValues.size() != 0) && (weightValues.size() == 0)) {
            weightValues.addItem(CssLexicalUnit.createIdentifier(null, "normal"));
        }
        writeProperty(handler, "font-weight", weightValues, important);
        writeProperty(handler, "font-stretch", stretchValues, important);
        writeProperty(handler, "font-size", sizeValues, important);
        writeProperty(handler, "font-family", familyValues, important);
        // line-height is the only longhand skipped when empty, so it is written only when a
        // delimiter was followed by an accepted unit.
        if (lineHeightValues.size() != 0) {
            writeProperty(handler, "line-height", lineHeightValues, important);
        }

    }

}
