/*
 * Reports XSLT errors from a resource key and arguments, optionally with the source URI, line and
 * position. Every constructor and factory ends in the six-argument constructor. It looks up and
 * formats the text through formatResource and formatMessageWithPosition before passing it to the
 * base exception, and keeps the key and location in fields.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.resources.ResourceLookup;
import com.aspose.slides.ms.System.Exported;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

@Exported
public class XsltException extends SystemException
{
	public XsltException()
	{
		this(StringUtil.defaultMessage, (Exception)null);
	}
	public XsltException(String message)
	{
		this(message, (Exception)null);
	}
	public XsltException(String message, RuntimeException innerException)
	{
		// Wraps the message as the only argument of the "{0}" key, with no location.
		this("{0}", new String[] {message}, null, 0, 0, innerException);
	}

	public static XsltException create(String res, String ... args) {
		return new XsltException(res, args, null, 0, 0, null);
	}
	
	public static XsltException create(String res, String[] args, Exception inner) {
		return new XsltException(res, args, null, 0, 0, inner);
	}
	
	public XsltException(String res, String[] args, String sourceUri, int lineNumber, int linePosition, RuntimeException inner)
	{
		super(XsltException.formatMessageWithPosition(res, args, sourceUri, lineNumber, linePosition), inner);
		setHResult(-2146231998);
		this.resString = res;
		this.sourceUri = sourceUri;
		this.lineNumber = lineNumber;
		this.linePosition = linePosition;
	}

	public String getSourceUri() { return sourceUri; }

	public int getLineNumber() { return lineNumber; }

	public int getLinePosition() { return linePosition; }

	@Override
	public String getMessage() {
		return this.customMessage == null ? super.getMessage() : this.customMessage;
	}

	/**
	 * Appends a space and the "An error occurred at" sentence, filled with sourceUri, line and
	 * position, whenever lineNumber is non-zero. The compile-error key is excluded because its own
	 * text already names a location. A missing resource gives "UNKNOWN(res)" without any location.
	 */
	private static String formatMessageWithPosition(String res, String[] args, String sourceUri, int lineNumber, int linePosition)
	{
		try {
			String messageText = formatResource(res, args);
			if (!"XSLT compile error at {0}({1},{2}). See InnerException for details.".equals(res) && lineNumber != 0)
				messageText = StringUtil.concat(messageText, StringUtil.concat(" ", formatResource("An error occurred at {0}({1},{2}).", sourceUri, IntegerHelper.toStringWith(lineNumber, DefaultFormat.getCurrentFormatProvider()), IntegerHelper.toStringWith(linePosition, DefaultFormat.getCurrentFormatProvider()))));
			return messageText;
		} catch (MissingManifestResourceException e) {
			return StringUtil.concat("UNKNOWN(", res, ")");
		}
	}

	/**
	 * Looks res up as a key and formats the text only when both the looked-up text and args are
	 * non-null. A null args returns the raw text, and a failed lookup returns null.
	 */
	private static String formatResource(String res, String ... args)
	{
		String text = ResourceLookup.lookup(res);
		if (text != null && args != null)
			text = StringUtil.format(DefaultFormat.getCurrentFormatProvider(), text, args);
		return text;
	}

	private String resString;
	private String sourceUri;
	private int lineNumber;
	private int linePosition;

	private String customMessage;

}
