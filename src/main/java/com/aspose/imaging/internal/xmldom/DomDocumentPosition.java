package com.aspose.imaging.internal.xmldom;

/**
 * The DOMDocumentPosition.
 *
 * Reference position of a node.
 */
public final class DomDocumentPosition extends com.aspose.imaging.system.Enum
{

	/// <summary>
	/// The two nodes do not have a positional relation to each other.
	/// </summary>
	public static final short  DISCONNECTED = 1;
	/// <summary>
	/// The first node is located before the second.
	/// </summary>
	public static final short  PRECEDING = 2;
	/// <summary>
	/// The first node is located after the second.
	/// </summary>
	public static final short  FOLLOWING = 4;
	/// <summary>
	/// The second node is located inside the first node sub-tree.
	/// </summary>
	public static final short  CONTAINS = 8;
	/// <summary>
	/// The first node is located inside the second node sub-tree.
	/// </summary>
	public static final short  CONTAINED_BY = 16;
	/// <summary>
	/// The specific relation is implementation specific.
	/// </summary>
	public static final short  IMPLEMENTATION_SPECIFIC = 32;

	/**
	 * The values are distinct bits, so compareDocumentPosition can return a combination. For
	 * example, PRECEDING|CONTAINS gives 10.
	 */
	private DomDocumentPosition()
	{
	}

	private static final class DomDocumentPositionBuilder extends SimpleEnum
	{
		DomDocumentPositionBuilder()
		{
			// Backed by short, matching the return type of compareDocumentPosition.
			super(DomDocumentPosition.class, Short.class);
			// The literals here must match the short constants above.
			this.addConstant("Disconnected", (long)(short) 1);
			this.addConstant("Preceding", (long)(short) 2);
			this.addConstant("Following", (long)(short) 4);
			this.addConstant("Contains", (long)(short) 8);
			this.addConstant("ContainedBy", (long)(short) 16);
			this.addConstant("ImplementationSpecific", (long)(short) 32);
		}
	}

	static
	{
		com.aspose.imaging.system.Enum.register(new DomDocumentPositionBuilder());
	}
}
