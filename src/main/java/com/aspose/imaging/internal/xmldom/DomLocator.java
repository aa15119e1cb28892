package com.aspose.imaging.internal.xmldom;

/**
 * Encapsulates XML location of the error within a <see cref="DomDocument"/>.
 * 
 */
public interface DomLocator {
    /**
     * Positions are measured as line and column, byte offset and UTF-16 offset.
     */
    long getLineNumber();

    long getColumnNumber();

    long getByteOffset();

    long getUtf16Offset();

    DomNode getRelatedNode();

    String getUri();
}
