package com.aspose.imaging.internal.xmldom.tree;

/**
 * The interface to hold all available attributes.
 */
public interface DomAttributeHolder {
    /**
     * Tells whether there are any attributes.
     * @return True if there are attributes, otherwise false.
     */
    boolean hasAttributes();
}
