package com.aspose.imaging.internal.traversal;

import com.aspose.imaging.internal.xmldom.DomNode;

/**
 * Base filter holding the result codes and the whatToShow bit flags; subclasses supply acceptNode.
 */
public abstract class NodeFilterBase implements NodeFilter {
	/**
	 * Accept the node.
	 */
	public static final short FILTER_ACCEPT = 1;

	/**
	 * Reject the node.
	 */
	public static final short FILTER_REJECT = 2;

	/**
	 * Skip this single node.
	 */
	public static final short FILTER_SKIP = 3;

	/**
	 * Show all Nodes.
	 */
	public static final long SHOW_ALL = 0xFFFFFFFFL;

	/**
	 * Show Element nodes.
	 */
	public static final long SHOW_ELEMENT = 0x00000001L;

	/**
	 * Show Attr nodes.
	 */
	public static final long SHOW_ATTRIBUTE = 0x00000002L;

	/**
	 * Show Text nodes.
	 */
	public static final long SHOW_TEXT = 0x00000004L;

	/**
	 * Show CDATASection nodes.
	 */
	public static final long SHOW_CDATA_SECTION = 0x00000008L;

	/**
	 * Show EntityReference nodes.
	 */
	public static final long SHOW_ENTITY_REFERENCE = 0x00000010L;

	/**
	 * Show Entity nodes.
	 */
	public static final long SHOW_ENTITY = 0x00000020L;

	/**
	 * Show ProcessingInstruction nodes.
	 */
	public static final long SHOW_PROCESSING_INSTRUCTION = 0x00000040L;

	/**
	 * Show Comment nodes.
	 */
	public static final long SHOW_COMMENT = 0x00000080L;

	/**
	 * Show Document nodes.
	 */
	public static final long SHOW_DOCUMENT = 0x00000100L;

	/**
	 * Show DocumentType nodes.
	 */
	public static final long SHOW_DOCUMENT_TYPE = 0x00000200L;

	/**
	 * Show DocumentFragment nodes.
	 */
	public static final long SHOW_DOCUMENT_FRAGMENT = 0x00000400L;

	/**
	 * Show Notation nodes.
	 */
	public static final long SHOW_NOTATION = 0x00000800L;

	/**
	 * Test whether a specified node is visible in the logical view of a TreeWalker
	 * or NodeIterator.
	 * 
	 * @param node
	 *            The node to check to see if it passes the filter or not.
	 * @return a constant to determine whether the node is accepted, rejected, or
	 *         skipped, as defined above.
	 */
	@Override
	public abstract short acceptNode(DomNode node);
}
