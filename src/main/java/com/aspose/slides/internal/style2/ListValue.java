/*
 * Collects the string value of every entry in a CSS list node into items, in iteration order. The
 * node must be a CssList and each entry a CssPrimitive, or the casts throw. An empty list leaves
 * items empty, because the field initialiser runs before the constructor body.
 */
package com.aspose.slides.internal.style2;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ListValue
    extends CssValue
{
    public ListValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        {
            com.aspose.slides.internal.css.CssNode tempVar_value = value;
            Iterator stackVar = ((com.aspose.slides.internal.css.CssList)tempVar_value).iterator();
            try
            {
                while (stackVar.hasNext())
                {
                    com.aspose.slides.internal.css.CssNode v = (com.aspose.slides.internal.css.CssNode)stackVar.next();
                    items.addItem(((com.aspose.slides.internal.css.CssPrimitive)v).getStringValue());
                }
            }
            finally
            {
                // The iterator is disposed when it implements IDisposable, even if a cast inside
                // the loop throws.
                if (com.aspose.slides.internal.runtime.TypeChecks.canCast(stackVar, IDisposable.class))
                {
                    ((IDisposable)stackVar).dispose();
                }
            }
        }
    }

    public final IGenericList<String> getItems() {
        return items;
    }

    private IGenericList<String> items = new List<String>();
}
