/*
 * Base for namespace-rendering policies. It keeps a stack of NamespaceScope objects, each holding
 * rendered and unrendered declarations. Callers push a scope on entering an element and pop it on
 * leaving. The lookups search from the innermost scope outwards and report the index of the
 * matching scope, which subclasses compare to decide whether a declaration is still needed. The
 * abstract process methods are the subclass hooks, and the apply methods record their results into
 * the current scope.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlElement;

import java.util.Iterator;

public abstract class TransformContext
{

    /**
     * Index 0 is the outermost scope and the last entry is the innermost, current one.
     */
    public ArrayList scopes = new ArrayList();

    public final NamespaceScope getScope(int index)
    {
        return (NamespaceScope)scopes.get_Item(index);
    }
    public final NamespaceScope getCurrentScope()
    {
        // Requires at least one pushed scope; with an empty stack the index passed to get_Item is
        // -1.
        return getScope(scopes.size() - 1);
    }
    // Searches from the innermost scope outwards; the matching scope index is returned in enclosingScope[0].
    protected final XmlAttribute findNamespace(String prefix, int[] enclosingScope)
    {
        XmlAttribute def = null;
        // The value -1 means no scope defines the prefix, and it compares below every real scope
        // index.
        enclosingScope[0] = -1;

        for (int scopeIndex = scopes.size() - 1; scopeIndex >= 0; scopeIndex--)
        {
            if ((def = getScope(scopeIndex).getRendered(prefix)) != null)
            {
                enclosingScope[0] = scopeIndex;
                break;
            }
        }

        return def;
    }
    /**
     * Same search over unrendered declarations. NamespaceFilter compares the index found here with
     * the one from findNamespace.
     */
    protected final XmlAttribute findUnrenderedNamespace(String prefix, int[] enclosingScope)
    {
        XmlAttribute def = null;
        enclosingScope[0] = -1;

        for (int scopeIndex = scopes.size() - 1; scopeIndex >= 0; scopeIndex--)
        {
            if ((def = getScope(scopeIndex).getUnrendered(prefix)) != null)
            {
                enclosingScope[0] = scopeIndex;
                break;
            }
        }

        return def;
    }
    public final void pushScope()
    {
        scopes.addItem(new NamespaceScope());
    }
    public final void popScope()
    {
        // Pops must pair with pushes; removing from an empty stack asks for index -1.
        scopes.removeAt(scopes.size() - 1);
    }

    public abstract void processAttribute(XmlAttribute attribute, SortedList output, Hashtable pending);

    public abstract void processNamespace(XmlAttribute attribute, SortedList output, SortedList namespaces, Hashtable pending);

    public abstract void processElement(XmlElement element, SortedList attributes, SortedList namespaces, Hashtable pending);

    public final void applyAll(Hashtable pending)
    {
        // The values are copied into an array before the loop. Every pending declaration becomes
        // unrendered in the current scope, and the prefix keys are discarded.
        Object[] values = new Object[pending.size()];
        pending.getValues().copyTo(ArrayHolder.fromJava(values), 0);
        for (Object data : values)
        {
            addUnrenderedNamespace((XmlAttribute)data);
        }
    }

    public final void applyList(SortedList namespaces)
    {
        Iterator iterator = namespaces.getKeyList().iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Each declaration chosen for output is recorded as rendered in the current scope,
                // so inner elements treat it as already in force.
                applyNamespace((XmlAttribute) iterator.next());
            }
        }
        finally
        {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }
    public final void applyNamespace(XmlAttribute attribute)
    {
        getCurrentScope().addRendered(attribute);
    }
    public final void addUnrenderedNamespace(XmlAttribute attribute)
    {
        getCurrentScope().addUnrendered(attribute);
    }
}
