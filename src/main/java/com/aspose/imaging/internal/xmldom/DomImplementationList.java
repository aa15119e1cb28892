/*
 * Declares a zero-based indexed list of DOM implementations that can also be enumerated and has no
 * mutating methods.
 */
package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * An enumerable list of implementations.
 * 
 */
public interface DomImplementationList extends IGenericEnumerable<DomImplementation> {
    DomImplementation item(int index);

    int getLength();
}
