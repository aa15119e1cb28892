package com.aspose.imaging.internal.traversal;

import com.aspose.imaging.internal.xmldom.DomNode;

/**
 * Creates node iterators and tree walkers.
 * 
 */
public interface NodeIteratorFactory {
	/**
	 * Creates an iterator that steps through a set of nodes.
	 * 
	 * @param root
	 *            The root node of the node iterator.
	 * @param whatToShow
	 *            Controls which types of nodes are returned by nextNode and
	 *            previousNode.
	 * @param filter
	 *            Specifies the set of filters to be applied after the
	 *            whatToShow().
	 * @return An iterator that has the requested characteristics.
	 */
	public NodeIterator createIterator(DomNode root, long whatToShow,
			NodeFilter filter);

	/**
	 * Creates a tree walker that navigates a document tree or subtree using the
	 * view of the document defined by its whatToShow flags and filter.
	 * 
	 * @param root
	 *            The root node of the TreeWalker.
	 * @param whatToShow
	 *            This flag specifies which node types may appear in the logical
	 *            view of the tree presented by the TreeWalker.
	 * @param filter
	 *            A reference to a custom NodeFilter object.
	 * 
	 */
	public TreeWalker createWalker(DomNode root, long whatToShow, NodeFilter filter);
}
