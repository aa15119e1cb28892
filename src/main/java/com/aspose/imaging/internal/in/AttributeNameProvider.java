package com.aspose.imaging.internal.in;

import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * Defines common interface which should be implemented
 * by SVG attribute set generators.
 */
public interface AttributeNameProvider
{
	/**
	 * Returns the names held by the provider.
	 */
	IGenericList<String> getAttributeNames();
}
