/*
 * Carries schema errors together with where they arose: a source URI, line and position, and
 * optionally the schema object at fault. Every constructor ends in the seven-argument one, which
 * formats the message once from a template and arguments. The location is stored beside the
 * message but never added to its text. The setters let a caller attach or replace the location and
 * object after construction, leaving the formatted message as it was.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.schema.SchemaObject;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Exported;
import com.aspose.slides.ms.System.Tracked;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.ResourceFormatter;

@Exported
public class XmlSchemaException extends SystemException  {
	public XmlSchemaException() {
		this((String)null);
	}

	public XmlSchemaException(String message) {
		this(message, (Exception)null, 0, 0);
	}

	public XmlSchemaException(String message, RuntimeException innerException) {
		this(message, innerException, 0, 0);
	}

	public XmlSchemaException(String message, RuntimeException innerException, int lineNumber, int linePosition) {
		// A null message selects the default template; otherwise the template is "{0}" with the
		// message as its argument. The source URI and schema object stay null.
		this(message == null ? "A Schema error occurred." : "{0}", new String[] {message}, innerException, null, lineNumber, linePosition, null);
	}
	
	public XmlSchemaException(String res, String[] args) {
		this(res, args, null, null, 0, 0, null);
	}
	
	public XmlSchemaException(String res, String arg) {
		this(res, new String[] {arg}, null, null, 0, 0, null);
	}
	public XmlSchemaException(String res, String arg, String sourceUri, int lineNumber, int linePosition) {
		this(res, new String[] {arg}, null, sourceUri, lineNumber, linePosition, null);
	}


	public XmlSchemaException(String res, String sourceUri, int lineNumber, int linePosition) {
		this(res, TypeChecks.tryCast(null, String[].class), null, sourceUri, lineNumber, linePosition, null);
	}
	public XmlSchemaException(String res, String[] args, String sourceUri, int lineNumber, int linePosition) {
		this(res, args, null, sourceUri, lineNumber, linePosition, null);
	}

	public XmlSchemaException(String res, SchemaObject source) {
		this(res, TypeChecks.tryCast(null, String[].class), source);
	}
	public XmlSchemaException(String res, String arg, SchemaObject source) {
		this(res, new String[] {arg}, source);
	}
	/**
	 * Reads the URI, line and position from source, so source must not be null here.
	 */
	public XmlSchemaException(String res, String[] args, SchemaObject source) {
		this(res, args, null, source.getSourceUri(), source.getLineNumber(), source.getLinePosition(), source);
	}

	public XmlSchemaException(String res, String[] args, RuntimeException innerException, String sourceUri, int lineNumber, int linePosition, SchemaObject source) {
		super(createMessage(res, args), innerException);
		setHResult(-2146232000);
		this.resString = res;
		this.messageArgs = args;
		this.sourceUri = sourceUri;
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
		this.schemaObject = source;
	}

	/**
	 * Formats the template with the arguments; a missing resource yields "UNKNOWN(res)", for
	 * example "UNKNOWN(Foo)" for res "Foo".
	 */
	public static String createMessage(String res, String[] args) {
    	try { 
    		return ResourceFormatter.format(res, args); 
    	}
    	catch (MissingManifestResourceException e) { 
    		return StringUtil.concat("UNKNOWN(", res, ")"); 
    	}
	}
	
	public final String getGetRes() {
		return this.resString;
	}
	/**
	 * Returns the stored array itself, so changes to it are seen by later callers.
	 */
	public final String[] getArgs() {
		return this.messageArgs;
	}
	public final String getSourceUri() {
		return this.sourceUri;
	}
	public final int getLineNumber() {
		return this.lineNumber;
	}
	public final int getLinePosition() {
		return this.linePosition;
	}
	public final SchemaObject getSourceSchemaObject() {
		return this.schemaObject;
	}
	/**
	 * Changes only the location; any schema object set earlier is kept.
	 */
	public final void setSource(String sourceUri, int lineNumber, int linePosition) {
		this.sourceUri = sourceUri;
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
	}
	public final void setSchemaObject(SchemaObject source) {
		this.schemaObject = source;
	}
	/**
	 * Keeps source and copies its location into the fields so that both agree. A null source is
	 * stored first and then throws on the first getter call.
	 */
	public final void setSource(SchemaObject source) {
		this.schemaObject = source;
		this.sourceUri = source.getSourceUri();
		this.lineNumber = source.getLineNumber();
		this.linePosition = source.getLinePosition();
	}
	/**
	 * Changes the stored template only; the message already built from the old one stays.
	 */
	public final void setResourceId(String resourceId) {
		this.resString = resourceId;
	}

	@Override
	public String getMessage()
	{
		return this.customMessage == null ? super.getMessage() : this.customMessage;
	}

	private String resString;
	private String[] messageArgs;
	private String sourceUri;
	private int lineNumber;
	private int linePosition;
	@Tracked
	private SchemaObject schemaObject;
	private String customMessage;
}
