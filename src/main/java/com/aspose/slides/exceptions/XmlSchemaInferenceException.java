/*
 * Marks errors found while inferring a schema. It adds no state or behavior: each constructor
 * forwards to an XmlSchemaException constructor, so messages, templates and locations follow the
 * base rules.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Exported;

@Exported
public class XmlSchemaInferenceException extends XmlSchemaException {
	/**
	 * Goes through the base single-message constructor, which, given null, picks the "A Schema
	 * error occurred." template.
	 */
	public XmlSchemaInferenceException() {
		super((String)null);
	}

	public XmlSchemaInferenceException(String message) {
		super(message, (Exception)null, 0, 0);
	}

	public XmlSchemaInferenceException(String message, RuntimeException innerException) {
		super(message, innerException, 0, 0);
	}	

	public XmlSchemaInferenceException(String message, RuntimeException innerException, int lineNumber, int linePosition) {
		super(message, innerException, lineNumber, linePosition);
	}

	public XmlSchemaInferenceException(String res, String[] args) {
		super(res, args, null, null, 0, 0, null);
	}	
	
	public XmlSchemaInferenceException(String res, String arg) {
		super(res, new String[] {arg}, null, null, 0, 0, null);
	}
	
	public XmlSchemaInferenceException(String res, String arg, String sourceUri, int lineNumber, int linePosition) {
		super(res, new String[] {arg}, null, sourceUri, lineNumber, linePosition, null);
	}

	public XmlSchemaInferenceException(String res, String sourceUri, int lineNumber, int linePosition) {
		super(res, TypeChecks.tryCast(null, String[].class), null, sourceUri, lineNumber, linePosition, null);
	}
	public XmlSchemaInferenceException(String res, String[] args, String sourceUri, int lineNumber, int linePosition) {
		super(res, args, null, sourceUri, lineNumber, linePosition, null);
	}	

	/**
	 * Accepts a location without a source URI or arguments. As in the base, the position is stored
	 * but not put into the message.
	 */
	public XmlSchemaInferenceException(String res, int lineNumber, int linePosition) {
		super(res, (String[])null, null, null, lineNumber, linePosition, null);
	}	

}
