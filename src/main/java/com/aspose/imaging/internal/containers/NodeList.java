package com.aspose.imaging.internal.containers;

import com.aspose.imaging.internal.nodes.NodeList2;
import com.aspose.imaging.system.collections.Generic.List;

/// <summary>
/// Provides a collection to store <see cref="CloneableNode"/> items.
/// </summary>
public class NodeList {

	/**
	 * Starts empty under both constructors.
	 */
	private List<CloneableNode> children = new List<CloneableNode>();

	/// <summary>
	/// Creates a <see cref="NodeList"/> instance; the argument is not used.
	/// </summary>
	public NodeList(NodeList2 source)
	{
	}

	/// <summary>
	/// Creates a <see cref="NodeList"/> instance.
	/// </summary>
	public NodeList()
	{
	}
}
