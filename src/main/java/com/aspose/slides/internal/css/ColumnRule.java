/*
 * Expands the column-rule shorthand into color, style and width longhands with the same sorting as
 * BorderRight. It fetches the keyword tables of three registered properties from the document,
 * routes each unit by type and keyword membership, and emits the lists in the order color, style,
 * width. Unlike BorderRight, a list left empty is not filled with an initial identifier before it
 * is emitted.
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

public class ColumnRule extends ShorthandProperty
{
    @Override
    public String getName()
    {
        return "column-rule";
    }
    
    @Override
    public int getId()
    {
        return 76;
    }
    
    @Override
    public boolean isInherited()
    {
        return false;
    }
    
    @Override
    public void expand(CssDocument cssDocument, CssHandler handler, CssNode root, boolean b)
    {
        // The tables of properties 59, 62 and 63 decide membership in the color, style and width
        // lists respectively; the casts require those ids to be registered with these parser
        // types.
        final KeywordMap functions = ((ValueParser)cssDocument.getProperty(59)).getFunctions();
        final KeywordMap functions2 = ((ValueParser)cssDocument.getProperty(62)).getFunctions();
        final KeywordMap functions3 = ((TypedValueParser)cssDocument.getProperty(63)).getFunctions();
        final List<CssNode> list = new List<CssNode>();
        final List<CssNode> list2 = new List<CssNode>();
        final List<CssNode> list3 = new List<CssNode>();
        final Iterator iterator = CssLexicalUnit.toList(root).iterator();
        try
        {
            while (iterator.hasNext())
            {
                final CssNode cssNode = (CssNode)iterator.next();
                switch (cssNode.getUnitType())
                {
                    case 27:
                    {
                        list.addItem(cssNode);
                        break;
                    }
                    case 35:
                    {
                        // The keyword is lowercased with invariant rules before the three lookups.
                        // A keyword found in several tables lands in each matching list, and one
                        // found in none is silently dropped.
                        final String keyword = StringUtil.toLowerInvariant(cssNode.getStringValue());
                        if (functions.get(keyword) != null)
                        {
                            list.addItem(cssNode);
                        }
                        if (functions2.get(keyword) != null)
                        {
                            list2.addItem(cssNode);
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
                        // Unit type 12 is added to all three lists.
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
                        // Types 13 through 23 feed only the width list; unit types not named in
                        // the switch are skipped.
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
        // A longhand whose list is empty is still emitted, with that empty list, because no
        // default is added here.
        this.emitLonghand(handler, "column-rule-color", list, b);
        this.emitLonghand(handler, "column-rule-style", list2, b);
        this.emitLonghand(handler, "column-rule-width", list3, b);
    }
}
