package com.aspose.imaging.internal.containers;

/// <summary>
/// Represents node that can be cloned.
/// </summary>
public class CloneableNode implements Cloneable {

	/// <summary>
	/// Creates a new node as a shallow copy.
	/// </summary>
	/// <returns>A cloned instance of the node.</returns>
	final CloneableNode cloneNode() throws CloneNotSupportedException
	{
		// Implementing Cloneable lets Object.clone succeed. Fields are shared between original and
		// copy.
		return (CloneableNode) super.clone();
	}

}
