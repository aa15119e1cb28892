/*
 * Declares count and limit setters, plus two counting calls that each take a prefix, a count and
 * arguments.
 */
package com.aspose.imaging.internal.xmldom.tree;

public interface DomNodeCounter {
    void setCount(int count);

    int count(String prefix, int count, Object[] args);

    void setLimit(int limit);

    int countAll(String prefix, int count, Object[] args);
}
