package com.aspose.imaging.internal.xmldom;

/**
 * An error reported while processing a document.
 */
public interface DomError {
    /**
     * Returns one of the DomSeverity byte values.
     */
    byte getSeverity();

    String getMessage();

    String getType();

    Object getRelatedException();

    Object getRelatedData();

    DomLocator getLocation();
}
