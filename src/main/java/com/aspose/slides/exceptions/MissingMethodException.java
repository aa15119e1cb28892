/*
 * Reports a failed method lookup. The two-name constructor fills the inherited class and member
 * names, and getMessage turns them into "Method 'Class.method' not found." The message-based
 * constructors keep their given text instead.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;

public class MissingMethodException extends MissingMemberException
{
	public MissingMethodException() {
		super("Attempted to access a missing method.");
	}

	public MissingMethodException(String message) {
		super(message);
	}

	public MissingMethodException(String message, Throwable inner) {
		super(message, inner);
	}

	/**
	 * Sets only the names and leaves the base message empty, so the readable text comes from
	 * getMessage.
	 */
	public MissingMethodException(String className, String methodName) {
		this.className = className;
		memberName = methodName;
	}

	@Override
	public String getMessage()
	{
		if (className == null) {
			return super.getMessage();
		}
		return StringUtil.format(DefaultFormat.getFormatProvider(), "Method '{0}' not found.", className != null && memberName != null ? new Object[]{className + "." + memberName} : new Object[0]);
	}
}
