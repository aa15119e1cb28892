/*
 * Base for missing-member errors. It holds the class and member names that it and its subclasses
 * fill in. When a class name is present, getMessage turns them into "Member 'Class.member' not
 * found."; otherwise it falls back to the message passed at construction.
 */
package com.aspose.slides.exceptions;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.StringUtil;

public class MissingMemberException extends MemberAccessException
{
	protected String className;
	protected String memberName;
	protected byte[] signature;

	public MissingMemberException() {
		super("Attempted to access a missing member.");
	}

	public MissingMemberException(String message) {
		super(message);
	}

	public MissingMemberException(String message, Throwable inner) {
		super(message, inner);
	}

	public MissingMemberException(String className, String memberName) {
		this.className = className;
		this.memberName = memberName;
	}

	@Override
	public String getMessage()
	{
		// A null className, as left by the message constructors, returns the stored text
		// unchanged.
		if (className == null) {
			return super.getMessage();
		}
		return StringUtil.format(DefaultFormat.getFormatProvider(), "Member '{0}' not found.", className != null && memberName != null ? new Object[]{className + "." + memberName} : new Object[0]);
	}
}
