package com.aspose.imaging.internal.xmpnodes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * The composite XMP node that contains another nodes.
 */
public class XmpCompositeNode extends XmpNode
{
    private final List<XmpNode> children = new List<XmpNode>();

    /**
     * Constructor
     */
    public XmpCompositeNode()
    {
        // Kind 2 matches XmpArrayForm.ARRAY.
        super(2);
    }

    /**
     * Adds specified child.
     *
     * @param element Child XMP node.
     */
    public void add(XmpNode element)
    {
        if (element == null) throw new ArgumentNullException("element");

        // Duplicates are allowed; the same node may be added more than once.
        children.addItem(element);
    }

    /**
     * Removes specified child.
     *
     * @param element Element to remove.
     * @return True if specified child successfully removed, false in other case.
     */
    public boolean remove(XmpNode element)
    {
        // Returns false for a null or absent child instead of throwing.
        if (children.containsItem(element))
        {
            return children.removeItem(element);
        }
        return false;
    }

    /**
     * Clears all child elements.
     */
    public void clear()
    {
        children.clear();
    }

    /**
     * Gets the child nodes.
     *
     * @return The child nodes.
     */
    public XmpNode[] toArray()
    {
        // Returns a new array, so changing it does not change the children list.
        return children.toArray(new XmpNode[0]);
    }

    /**
     * Gets the number of child nodes.
     *
     * @return The numberOfNodes
     */
    public int size()
    {
        return children.size();
    }
}
