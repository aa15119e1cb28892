/*
 * Reports a failed field lookup. The two-name constructor fills the inherited class and member
 * names, and getMessage turns them into "Field 'Class.field' not found." The message-based
 * constructors keep their given text instead.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;

public class MissingFieldException extends MissingMemberException
{
	public MissingFieldException() {
		super("Attempted to access a non-existing field.");
	}

	public MissingFieldException(String message) {
		super(message);
	}

	public MissingFieldException(String message, Throwable inner) {
		super(message, inner);
	}

	/**
	 * Sets only the names and leaves the base message empty, so the readable text comes from
	 * getMessage.
	 */
	public MissingFieldException(String className, String fieldName) {
		this.className = className;
		memberName = fieldName;
	}

	@Override
	public String getMessage()
	{
		if (className == null) {
			return super.getMessage();
		}
		return StringUtil.format(DefaultFormat.getFormatProvider(), "Field '{0}' not found.", className != null && memberName != null ? new Object[]{className + "." + memberName} : new Object[0]);
	}
}
