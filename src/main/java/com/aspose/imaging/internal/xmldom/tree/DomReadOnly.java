package com.aspose.imaging.internal.xmldom.tree;

/**
 * Answers whether something may be modified.
 */
public interface DomReadOnly {
    /**
     * True if read-only, otherwise false.
     */
    boolean isReadOnly();
}
