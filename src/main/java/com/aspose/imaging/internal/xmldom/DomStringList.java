package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * The <code>DomStringList</code> interface provides the abstraction of an ordered collection of strings. The items 
 * in the list are accessed via an integral index, starting from 0.
 */
public interface DomStringList extends IGenericEnumerable<String> {
    /**
     * Index runs from 0 to getLength() - 1.
     */
    String item(int index);

    int getLength();

    /**
     * Matches exact strings.
     */
    boolean contains(String str);
}
