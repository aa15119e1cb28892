package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.MemoryStream2;

/// <summary>
/// Represents a node that can be activated or deactivated.
/// </summary>
public interface ActivatableNode
{
	/**
	 * Implementations decide how the active flag affects the node.
	 */
	boolean isActive();
	void setActive(boolean value);

	MemoryStream2 getParent();
}
