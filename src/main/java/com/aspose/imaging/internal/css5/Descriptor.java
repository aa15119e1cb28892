/*
 * Read-only view of a descriptor: its name, a list of DescriptorItem entries, a DataType and an
 * IndexProperty value.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.codes.DataType;
import com.aspose.imaging.internal.descriptors.IndexProperty;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public interface Descriptor {
	String getName();

	IGenericList<DescriptorItem> getItems();

	DataType getType();

	IndexProperty getValue();
}
