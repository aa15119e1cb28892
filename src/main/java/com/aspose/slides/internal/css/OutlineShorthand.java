/*
 * Splits the outline shorthand into outline-color, outline-style and outline-width. expand reads
 * the keyword maps of the parsers the document returns for codes 189, 191 and 192. It then walks
 * the node's lexical units once and adds each unit to every list it matches. The three lists are
 * written in that order with the shared important flag, whether or not they are empty.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.parsers.ShorthandParser;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * CSS outline shorthand property (not inherited).
 */
public class OutlineShorthand extends ShorthandParser {
    public OutlineShorthand() {
    }

    @Override
    public String getName() {
        return "outline";
    }

    @Override
    public int getTypeCode() {
        return 188;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void expand(CssDocument document, CssHandler handler, CssNode node, boolean important) {
        com.aspose.slides.internal.collections.KeywordMap colorParserFunctions;
        com.aspose.slides.internal.collections.KeywordMap styleParserFunctions;
        com.aspose.slides.internal.collections.KeywordMap widthParserFunctions;
        colorParserFunctions = ((ValueParser)document.getParser(189)).getKeywords();
        styleParserFunctions = ((ValueParser)document.getParser(191)).getKeywords();
        widthParserFunctions = ((TypedValueParser)document.getParser(192)).getKeywords();
        List colorValues = new List();
        List styleValues = new List();
        List widthValues = new List();
        // The iterator is disposed in the finally block when it implements IDisposable, so
        // disposal happens even if a cast or lookup throws during the walk.
        Iterator iterator = CssLexicalUnit.toList(node).iterator();
        try {
            while (iterator.hasNext()) {
                CssNode current = (CssNode) iterator.next();
                // A unit type with no case here is skipped silently, so unknown units never fail
                // the declaration, unlike in the font shorthand.
                switch (current.getType()) {
                    // A type 12 unit is added to all three lists.
                    case 12: {
                        colorValues.addItem(current);
                        styleValues.addItem(current);
                        widthValues.addItem(current);
                        break;
                    }
                    // A type 27 unit only counts as a color, while types 13 to 23 only count as
                    // widths.
                    case 27: {
                        colorValues.addItem(current);
                        break;
                    }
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
                        widthValues.addItem(current);
                        break;
                    }
                    case 35: {
                        // These checks do not stop at the first hit, so one identifier can join
                        // several lists. "invert" is added to the color list even without an entry
                        // in the color map, and it is added twice if the map has one.
                        String identifier = com.aspose.slides.ms.System.StringHelper.asString(current.getString());
                        if ("invert".equals(identifier)) {
                            colorValues.addItem(current);
                        }
                        if (colorParserFunctions.get(identifier) != null) {
                            colorValues.addItem(current);
                        }
                        if (styleParserFunctions.get(identifier) != null) {
                            styleValues.addItem(current);
                        }
                        if (widthParserFunctions.get(identifier) != null) {
                            widthValues.addItem(current);
                        }
                        break;
                    }
                }
            }
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }
        }
        writeProperty(handler, "outline-color", colorValues, important);
        writeProperty(handler, "outline-style", styleValues, important);
        writeProperty(handler, "outline-width", widthValues, important);
    }

}
