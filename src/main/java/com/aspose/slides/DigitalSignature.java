/*
 * Holds a signing certificate, loaded from bytes or a file with a password, together with a
 * validity flag, comment text and a sign time that package code sets through the non-public
 * setters.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;

import java.util.Date;

/** For internal use only.
 * 
*/
public class DigitalSignature implements IDigitalSignature
{
	/** Initializes a new instance of the <see cref="DigitalSignature"/> class.
	 * 
	 * @param certData Certificate data.
	 * @param password Certificate password.
	*/
	public DigitalSignature(byte[] certData, String password)
	{
		certificateData = new com.aspose.slides.internal.gc.CertificateEntry(certData, password);
	}
	
	/**
	 * Initializes a new instance of the DigitalSignature class.
	 * 
	 * @param filePath Path to the certificate file.
	 * @param password Certificate password.
	*/
	public DigitalSignature(String filePath, String password)
	{
		certificateData = new com.aspose.slides.internal.gc.CertificateEntry(filePath, password);
	}
	
	/**
	 * Leaves the certificate unset so it can be supplied once through setCertificateData;
	 * getCertificate throws a NullPointerException until then.
	 */
	DigitalSignature()
	{
	}
	
	private com.aspose.slides.internal.gc.CertificateEntry certificateData;
	@Override
	public final byte[] getCertificate()
	{
		return certificateData.getData();
	}
	
	final com.aspose.slides.internal.gc.CertificateEntry getCertificateData()
	{
		return certificateData;
	}
	final void setCertificateData(com.aspose.slides.internal.gc.CertificateEntry value)
	{
		// The certificate may be set only once; a second call throws instead of replacing it.
		if (certificateData == null)
			certificateData = value;
		else
			throw new InvalidOperationException("Certificate is already set.");
	}
	
	private com.aspose.slides.ms.System.NullableValue<Boolean> valid = new com.aspose.slides.ms.System.NullableValue<Boolean>();
	@Override
	public final boolean isValid()
	{
	    // Returns true only after setValid(true); an unset value and false both give false.
	    return com.aspose.slides.ms.System.NullableValue.areEqual(valid, new com.aspose.slides.ms.System.NullableValue<Boolean>(true));
	}
	final void setValid(boolean value)
	{
		valid = new com.aspose.slides.ms.System.NullableValue<Boolean>(value);
	}
	
	private String comments;
	@Override
	public final String getComments()
	{
		String value = comments;
		// A null comment is reported as an empty string, while the field itself stays null.
		if (value == null)
		{
			value = "";
		}
		return value;
	}
	@Override
	public final void setComments(String value)
	{
		comments = value;
	}
	
	private com.aspose.slides.ms.System.DoubleHolder signTime =  new com.aspose.slides.ms.System.DoubleHolder();
	@Override
	public final Date getSignTime()
	{
		// The time is kept as a double in a holder and turned into a Date only when read.
		return com.aspose.slides.ms.System.DoubleHolder.toDate(getSignTimeHolder());
	}

	com.aspose.slides.ms.System.DoubleHolder getSignTimeHolder()
	{
		return signTime;
	}
	
	final void copySignTimeTo(com.aspose.slides.ms.System.DoubleHolder dst)
	{
		// Copies the stored value into the caller's holder, leaving this object's holder
		// unchanged.
		dst.copyFrom(signTime);
	}
	
}
