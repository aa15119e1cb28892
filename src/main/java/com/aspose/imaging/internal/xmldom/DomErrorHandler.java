package com.aspose.imaging.internal.xmldom;

/**
 * DOMErrorHandler is a callback interface that the DOM implementation can call
 * when reporting errors that happen while processing XML data.
 * 
 */
public interface DomErrorHandler {
    /**
     * This method is called on the error handler when an error occurs.
     * @param error The processing error that occurred.
     * @return True if processing should continue where the error occurred, if possible.
     * A value of false indicates that processing should not continue.
     */
    boolean handleError(DomError error);        
}
