/*
 * Schema validation exception whose constructors hand the message, line and position, schema
 * object, source URI and inner exception on to XmlSchemaException. It also holds its own source
 * object, which getSourceObject reads and which only subclasses or this package can set.
 */
package com.aspose.imaging.internal.Exceptions.Xml;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.xml.XmlSchemaObject;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class XmlSchemaValidationException extends XmlSchemaException {
    /**
     * Separate from the schema object passed to the superclass constructors; no constructor here
     * sets it, so it starts null.
     */
    private Object sourceObject;

    public XmlSchemaValidationException() {
    }

    public XmlSchemaValidationException(String message) {
        super(message);
    }

    /**
     * Supplies null for both the schema object and the source URI.
     */
    public XmlSchemaValidationException(String message, Exception innerException, int lineNumber, int linePosition) {
        super(message, lineNumber, linePosition, null, null, innerException);
    }


    XmlSchemaValidationException(String message, int lineNumber, int linePosition, XmlSchemaObject sourceObject,
                                 String sourceUri, Exception innerException) {
        super(message, lineNumber, linePosition, sourceObject, sourceUri, innerException);
    }

    public XmlSchemaValidationException(String message, Object sender, String sourceUri, XmlSchemaObject sourceObject, Exception innerException) {
        super(message, sender, sourceUri, sourceObject, innerException);
    }

    XmlSchemaValidationException(String message, XmlSchemaObject sourceObject, Exception innerException) {
        super(message, sourceObject, innerException);
    }

    public XmlSchemaValidationException(String message, Exception innerException) {
        super(message, innerException);
    }


    protected void setSourceObject(Object value) {
        this.sourceObject = value;
    }

    public Object getSourceObject() {
        return sourceObject;
    }
}
