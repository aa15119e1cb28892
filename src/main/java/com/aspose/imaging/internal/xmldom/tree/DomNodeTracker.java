/*
 * Declares calls to track and untrack nodes with a namespace URI, optionally with a prefix. It
 * also declares node count and node getters and capacity, clear, reset and dispose calls.
 */
package com.aspose.imaging.internal.xmldom.tree;

public interface DomNodeTracker {
    long getNodeCount();

    Object getNode();

    void clear();

    void setCapacity(int capacity);

    void reset();

    void dispose();

    void track(Object node, String namespaceUri);

    void track(Object node, String prefix, String namespaceUri);

    void untrack(Object node, String namespaceUri);

    void untrack(Object node, String prefix, String namespaceUri);
}
