/*
 * Declares an enumerable list of namespace bindings that is indexed by a long position or searched
 * by prefix.
 */
package com.aspose.imaging.internal.xmldom.tree;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * The collection of <see cref="DomNamespaceBinding"/>
 */
public interface DomNamespaceBindingList extends IGenericEnumerable<DomNamespaceBinding> {
    long getLength();

    DomNamespaceBinding item(long index);

    DomNamespaceBinding getByPrefix(String prefix);
}
