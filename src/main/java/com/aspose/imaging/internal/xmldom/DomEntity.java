package com.aspose.imaging.internal.xmldom;

/**
 * Information about an XML entity.
 * 
 */
public interface DomEntity {
    /**
     * Returns the public and system identifiers of the entity.
     */
    String getPublicId();

    String getSystemId();

    String getNotationName();

    String getInputEncoding();
}
