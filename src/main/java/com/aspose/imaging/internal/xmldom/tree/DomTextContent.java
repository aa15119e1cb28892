/*
 * Declares a single getter that returns a node's text content as a string.
 */
package com.aspose.imaging.internal.xmldom.tree;

public interface DomTextContent {
    String getTextContent();
}
