/*
 * Splits the list-style shorthand into three longhand declarations: type, position and image.
 * expand reads the keyword tables of document properties 161, 160 and 159, walks the shorthand's
 * tokens, and adds each token to every longhand list that its token type or its keyword accepts.
 * If no token suits the image longhand, it supplies a "none" identifier. The three lists are then
 * passed to addDeclaration in type, position, image order, each with the same tmp flag.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.properties.ICssImageProperty;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ListStyleProperty extends com.aspose.slides.internal.properties.ICssProperty
{
    @Override
    public String getName()
    {
        return "list-style";
    }

    @Override
    public int getId()
    {
        return 158;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public void expand(com.aspose.slides.internal.byte_css.CssDocument document, com.aspose.slides.internal.css.parser.CssHandler handler, CssNode rootnode, boolean tmp)
    {
        // The casts require properties 161 and 160 to be enum properties and 159 to be an image
        // property; any other kind throws ClassCastException here.
        com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> typemap = ((com.aspose.slides.internal.properties.ICssEnumProperty)document.getProperty(161)).getFunctions();
        com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> posmap = ((com.aspose.slides.internal.properties.ICssEnumProperty)document.getProperty(160)).getFunctions();
        com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.values.CssValue> imagemap = ((ICssImageProperty)document.getProperty(159)).getFunctions();

        // The lists are independent, and a token is never removed once it is placed, so one token
        // can feed several longhands.
        List<CssNode> typevalue = new List<CssNode>();
        List<CssNode> posvalue = new List<CssNode>();
        List<CssNode> imagevalue = new List<CssNode>();

        // sort each component into the longhands that accept it
        Iterator<CssNode> enumerator = CssLexicalUnit.toList(rootnode).iterator();
        try
        {
            // Tokens are taken in source order, so each list keeps the order in which its tokens
            // appeared.
            while (enumerator.hasNext())
            {
                CssNode node = enumerator.next();
                switch (node.getType())
                {
                    case 35:
                        {
                            // Lower-casing makes the lookup case-insensitive against the
                            // lower-case table keys. For example, a type-35 token "None" becomes
                            // "none", which is in the image table, so it is added to imagevalue;
                            // it also goes into any other list whose table has "none".
                            String key = com.aspose.slides.ms.System.StringUtil.toLowerInvariant(node.getStringValue());
                            if (typemap.get(key) != null) typevalue.addItem(node);
                            if (posmap.get(key) != null) posvalue.addItem(node);
                            if (imagemap.get(key) != null) imagevalue.addItem(node);
                        }
                        break;
                    // Type-12 tokens are added to all three lists without any table lookup.
                    case 12:
                        typevalue.addItem(node);
                        posvalue.addItem(node);
                        imagevalue.addItem(node);
                        break;
                    // These three token types count only for the image longhand. A token of any
                    // type not listed in this switch is dropped silently.
                    case 36:
                    case 24:
                    case 41:
                        imagevalue.addItem(node);
                        break;
                }
            }
        }
        finally { if (com.aspose.slides.internal.lang.TypeChecks.isInstanceOf(enumerator, IDisposable.class)) { IDisposable.class.cast(enumerator).dispose(); } }

        // Only the image list gets a default. The type and position lists can still be empty when
        // they are passed to addDeclaration.
        if (imagevalue.size() == 0) imagevalue.addItem(CssLexicalUnit.createIdentifier(null, "none"));

        addDeclaration(handler, "list-style-type", typevalue, tmp);
        addDeclaration(handler, "list-style-position", posvalue, tmp);
        addDeclaration(handler, "list-style-image", imagevalue, tmp);
    }
}
