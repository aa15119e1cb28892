/*
 * Matches a node, returning 1, when any of its specified attributes has a value equal to the
 * namespace URI given at construction. Otherwise it returns 2.
 */
package com.aspose.slides.internal.xpath;

import com.aspose.slides.internal.xml.NodeAttribute;
import com.aspose.slides.internal.xml.NodeWrapper;
import com.aspose.slides.internal.navigation.NodeMatcher;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.events2.TypeChecks;

import java.util.Iterator;

public class NamespaceFilter
    implements NodeMatcher
{
    public NamespaceFilter(String namespaceUri)
    {
        this.namespaceUri = namespaceUri;
    }

    public final short evaluate(NodeWrapper n)
    {
        // A node with no attributes falls straight through to the result 2.
        Iterator iterator = n.getAttributes().iterator();
        try
        {
            NodeAttribute attr;
            do
            {
                if (!iterator.hasNext())
                    break;
                attr = (NodeAttribute)iterator.next();
                // Attributes not marked as specified are skipped even when their value equals the
                // URI. The first match ends the scan early.
                if (attr.isSpecified() && StringUtil.equalsValue(attr.getValue(), namespaceUri))
                    return 1;
            } while (true);
            // 2 is a non-match here, and FilteredNodeCursor and FilteredNodeIterator reject any
            // result other than 1.
            return 2;
        }
        finally
        {
            // release the iterator if it holds resources
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    private String namespaceUri;
}
