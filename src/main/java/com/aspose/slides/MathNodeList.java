/*
 * Holds a node's children in insertion order, so iteration follows the order in which create
 * appended them; it wraps a List and adds count, clear, indexOf and enumeration.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;

class MathNodeList implements IGenericEnumerable<MathNode>
{
    private List<MathNode> nodes = new List<MathNode>();

    public int getCount()
    {
        return nodes.size();
    }

    public void add(MathNode node)
    {
        nodes.addItem(node);
    }

    public void clear()
    {
        nodes.clear();
    }

    public final int indexOf(MathNode node)
    {
        return nodes.indexOf(node);
    }

    @Override
    public IGenericEnumerator<MathNode> iterator()
    {
        return nodes.iterator();
    }
}
