/*
 * Holds mutable signature settings: the signer, a name, a reason, a date and an int of flags. The
 * date lives in a DateTimeValue field that is never replaced; setters copy new values into it and
 * getDate converts it back to a java.util.Date.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.security.Signer;
import java.util.Date;

public class SignatureInfo
{
	private Signer signer;
	private String name;
	private String reason;
	/**
	 * The field is final, so getDateValue returns this same instance across calls while
	 * setDateValue copies into it.
	 */
	private final DateTimeValue date = DateTimeValue.defaultValue.copy();
	private int flags;

	public SignatureInfo(Signer signer, String name, String reason, Date date, int flags)
	{
		// The public constructor converts the Date and delegates to the package-level constructor.
		this(signer, name, reason, DateTimeValue.fromDate(date), flags);
	}

	SignatureInfo(Signer signer, String name, String reason, DateTimeValue date, int flags)
	{
		this.signer = signer;
		this.name = name;
		this.reason = reason;
		setDateValue(date);
		this.flags = flags;
	}

	public Signer getSigner()
	{
		return signer;
	}

	public void setSigner(Signer value)
	{
		signer = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	public String getReason()
	{
		return reason;
	}

	public void setReason(String value)
	{
		reason = value;
	}

	public Date getDate()
	{
		return DateTimeValue.toDate(date);
	}

	DateTimeValue getDateValue()
	{
		return date;
	}

	public void setDate(Date value)
	{
		setDateValue(DateTimeValue.fromDate(value));
	}

	void setDateValue(DateTimeValue value)
	{
		value.copyTo(date);
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}
}
