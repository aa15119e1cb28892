/*
 * Reads a node as a list of keyword strings, or marks it static when the node is the shared NONE
 * keyword.
 */
package com.aspose.slides.internal.style2;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class KeywordList
    extends CssValue
{
    public KeywordList(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        // The test compares by reference against the NONE constant, so an equal but distinct
        // keyword node does not count. A node whose type is not 2 returns early, leaving items
        // null and isStatic false.
        if ((isKeyword21()) && (com.aspose.slides.internal.css.CssConstants.Keywords.NONE == value))
        {
            isStatic = true;
        }
        else
        {
            if (value.getNodeType() != 2)
            {
                return;
            }

            items = new List<String>();
            {
                com.aspose.slides.internal.css.CssNode tempVar_value = value;
                // Each list entry is cast to CssPrimitive and its string value is appended in
                // order. The finally block disposes the iterator when it implements IDisposable,
                // even if a cast throws.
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
                    if (com.aspose.slides.internal.runtime.TypeChecks.canCast(stackVar, IDisposable.class))
                    {
                        ((IDisposable)stackVar).dispose();
                    }
                }
            }
        }

    }

    private boolean isStatic;

    private IGenericList<String> items;
}
