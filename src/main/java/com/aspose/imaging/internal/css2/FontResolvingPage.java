/*
 * A BlockDeclaration bound to one DOM node: each page-state update goes to the base class and is
 * also copied into that node's declarations, and font lookups open a page stream for the font name
 * against the same node.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.xmldom.DomNode;

public class FontResolvingPage extends BlockDeclaration
{

    private DomNode source;

    public FontResolvingPage(CssDeclarations initial, DomNode source, StyleResolver provider)
    {
        super(initial, provider);
        this.source = source;
    }

    @Override
    public void applyPageState(int id, CssValue key, boolean fontAttr)
    {
        super.applyPageState(id, key, fontAttr);
        // The source is cast to Node2, so it must be one; when it yields no declarations only the
        // base class is updated.
        CssDeclarations styles = ((Node2)source).getDeclarations(null);
        if (styles != null)
        {
            styles.setValue(id, key);
            styles.setImportant(id, fontAttr);
            styles.setInherited(id, false);
        }
    }

    @Override
    protected ContextBase resolveFont(String name)
    {
        return (ContextBase)getContext().createPageStream(name, source);
    }
}
