/*
 * Expands the border-right shorthand into its color, style and width longhands. expand borrows the
 * keyword tables of three other registered properties from the document, sorts each unit of the
 * value into one or more of three lists by unit type and keyword membership, fills any list left
 * empty with an initial identifier, and emits the longhands in the fixed order color, style,
 * width.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssproperties.ShorthandProperty;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class BorderRight extends ShorthandProperty
{
    @Override
    public String getName()
    {
        return "border-right";
    }
    
    @Override
    public int getId()
    {
        return 52;
    }
    
    @Override
    public boolean isInherited()
    {
        return false;
    }
    
    @Override
    public void expand(CssDocument cssDocument, CssHandler handler, CssNode root, boolean b)
    {
        // The tables come from properties 59, 62 and 63; the first decides the color list, the
        // second the style list and the third the width list. The casts assume those ids are
        // registered with these parser types.
        final KeywordMap functions = ((ValueParser)cssDocument.getProperty(59)).getFunctions();
        final KeywordMap functions2 = ((ValueParser)cssDocument.getProperty(62)).getFunctions();
        final KeywordMap functions3 = ((TypedValueParser)cssDocument.getProperty(63)).getFunctions();
        
        final List<CssNode> list = new List<CssNode>();
        final List<CssNode> list2 = new List<CssNode>();
        final List<CssNode> list3 = new List<CssNode>();
        
        // The value is flattened into a list first, so the switch sees every unit of the shorthand
        // in source order.
        final Iterator iterator = CssLexicalUnit.toList(root).iterator();
        try
        {
            while (iterator.hasNext())
            {
                final CssNode cssNode = (CssNode)iterator.next();
                switch (cssNode.getUnitType())
                {
                    // Units of type 27 go only to the color list; break leaves the switch and the
                    // loop goes on, with the same effect as continue elsewhere.
                    case 27:
                    {
                        list.addItem(cssNode);
                        break;
                    }
                    case 35:
                    {
                        // The keyword is lowercased with invariant rules before lookup, so source
                        // case does not matter. A keyword found in more than one table is added to
                        // each matching list, and one found in none is dropped.
                        final String keyword = StringUtil.toLowerInvariant(cssNode.getStringValue());
                        if (functions.get(keyword) != null)
                        {
                            list.addItem(cssNode);
                        }
                        if (functions2.get(keyword) != null)
                        {
                            list2.addItem(cssNode);
                            if ("none".equals(keyword)) {}
                        }
                        if (functions3.get(keyword) != null)
                        {
                            list3.addItem(cssNode);
                            continue;
                        }
                        continue;
                    }
                    case 12:
                    {
                        // Unit type 12 is copied into all three lists, so each longhand receives
                        // it.
                        list.addItem(cssNode);
                        list2.addItem(cssNode);
                        list3.addItem(cssNode);
                        continue;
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
                    case 23:
                    {
                        // Unit types 13 through 23 feed only the width list; any unit type not
                        // named in the switch is ignored.
                        list3.addItem(cssNode);
                        continue;
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        // Longhands not given in the shorthand are reset to "initial"
        if (list.size() == 0)
        {
            list.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
        }
        if (list2.size() == 0)
        {
            list2.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
        }
        if (list3.size() == 0)
        {
            list3.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
        }
        // Each longhand name is a fixed string, and the flag b is passed unchanged to every
        // emitLonghand call.
        this.emitLonghand(handler, "border-right-color", list, b);
        this.emitLonghand(handler, "border-right-style", list2, b);
        this.emitLonghand(handler, "border-right-width", list3, b);
    }
}
