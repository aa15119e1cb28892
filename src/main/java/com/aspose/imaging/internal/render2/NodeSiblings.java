/*
 * Tells whether a path node is followed, within its parent container, by a sibling that has
 * content. hasFollowingContent finds the parent and uses findNextSibling to get the child right
 * after the node by scanning the parent's children with equals. It then checks that this sibling
 * is a PathContainer with non-null content.
 */
package com.aspose.imaging.internal.render2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathContainer;

/**
 * Provides sibling traversal helpers for APS path tree nodes.
 */
public final class NodeSiblings
{
    public static boolean hasFollowingContent(PathContainer node)
    {
        if (node == null)
        {
            throw new ArgumentNullException("apsNode");
        }

        // The argument must also be a PageNode, or this cast throws.
        PageNode pageNode = (PageNode) node;
        // A missing parent, or one that is not a ContainerElement, means there is no following
        // content.
        ContainerElement parent = ValueConverter.tryCast(pageNode.getParent(), ContainerElement.class);
        if (parent == null)
        {
            return false;
        }

        PathContainer nextSibling = ValueConverter.tryCast(findNextSibling(parent, pageNode), PathContainer.class);
        // The sibling must be a PathContainer and have non-null content. Any other node type
        // counts as no content.
        return nextSibling != null && nextSibling.getContent() != null;
    }

    private static PageNode findNextSibling(ContainerElement parent, PageNode node)
    {
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            // The match uses equals, and a match at the last index is skipped, so a last child
            // gets null. If an equal child appears twice, the first match that is not last wins.
            if (parent.getChild(i).equals(node) && i < parent.getChildCount() - 1)
            {
                return parent.getChild(i + 1);
            }
        }

        return null;
    }

    private NodeSiblings()
    {
    }
}
