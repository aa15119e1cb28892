/*
 * Expands the border-bottom shorthand (id 33, not inherited) into its color, style and width
 * longhands. Each value node is sorted into candidate lists by node type, or, for type 35, by
 * looking its lowercased text up in the keyword maps of the parsers registered under ids 59, 62
 * and 63, so one node can join several lists. Empty lists are then filled with an initial
 * identifier, and the three lists go to addLonghand in color, style, width order.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.collections.StringMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.ShorthandParser;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

public class BorderBottomProperty extends ShorthandParser {
    @Override
    public String getName() {
        return "border-bottom";
    }

    @Override
    public int getId() {
        return 33;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void expandShorthand(CssDocument sheet, CssHandler handler, CssNode node, boolean important) {
        // These keyword maps come from other registered parsers, so the casts require ids 59 and
        // 62 to hold a ValueParser and id 63 a TypedValueParser; anything else throws
        // ClassCastException.
        StringMap colors = ((ValueParser) sheet.getParser(59)).getFunctions();
        StringMap styles = ((ValueParser) sheet.getParser(62)).getFunctions();
        StringMap sizes = ((TypedValueParser) sheet.getParser(63)).getFunctions();
        List<CssNode> colorVals = new List<CssNode>();
        List<CssNode> styleVals = new List<CssNode>();
        List<CssNode> sizeVals = new List<CssNode>();
        boolean noneFound = false;

        Iterator iterator = CssLexicalUnit.toList(node).iterator();
        try {
            while (iterator.hasNext()) {
                CssNode n = (CssNode) iterator.next();
                // Node types not named in the switch are dropped without error. A type 12 node is
                // offered to all three longhands, types 13 to 23 only to width, and type 27 only
                // to color.
                switch (n.getNodeType()) {
                    case 12:
                        colorVals.addItem(n);
                        styleVals.addItem(n);
                        sizeVals.addItem(n);
                        break;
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
                        sizeVals.addItem(n);
                        break;
                    case 27:
                        colorVals.addItem(n);
                        break;
                    case 35:
                        // Lowercasing makes the lookup case-insensitive, so RED and red hit the
                        // same entry; a word found in several maps is added to each matching list.
                        String key = StringExtensions.toLowerInvariant(n.getStringValue());
                        if (colors.get(key) != null)
                            colorVals.addItem(n);
                        if (styles.get(key) != null) {
                            styleVals.addItem(n);
                            if ("none".equals(key))
                                noneFound = true;
                        }
                        if (sizes.get(key) != null)
                            sizeVals.addItem(n);
                        break;
                }
            }
        } finally {
            // Runs even when a cast inside the loop throws, so a disposable iterator is released
            // on every path.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        // Every longhand still gets a value: when only nodes of types 13 to 23 were found, color
        // and style each become initial while width keeps the found nodes.
        if (colorVals.size() == 0)
            colorVals.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
        if (styleVals.size() == 0)
            styleVals.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
        if (sizeVals.size() == 0)
            sizeVals.addItem(CssLexicalUnit.createIdentifier(null, "initial"));

        addLonghand(handler, "border-bottom-color", colorVals, important);
        addLonghand(handler, "border-bottom-style", styleVals, important);
        addLonghand(handler, "border-bottom-width", sizeVals, important);
    }
}
