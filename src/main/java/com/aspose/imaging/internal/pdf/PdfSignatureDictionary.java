/*
 * Holds the values of a PDF /Sig dictionary and writes them as one object whose layout
 * PdfSignatureWriter later patches in place, finding the padded /ByteRange and the hex /Contents
 * placeholder by fixed offsets from the object header.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.DateTime;
import com.aspose.imaging.internal.conversion.StringUtils;

class PdfSignatureDictionary extends PdfObject
{
	public PdfSignatureDictionary(PdfContext context)
	{
		super(context);
	}

	private String filter;
	public String getFilter()
	{
		return filter;
	}
	public void setFilter(String value)
	{
		filter = value;
	}

	private String subFilter;
	public String getSubFilter()
	{
		return subFilter;
	}
	public void setSubFilter(String value)
	{
		subFilter = value;
	}

	private String byteRange;
	public String getByteRange()
	{
		return byteRange;
	}
	public void setByteRange(String value)
	{
		byteRange = value;
	}

	private String contactInfo;
	public String getContactInfo()
	{
		return contactInfo;
	}
	public void setContactInfo(String value)
	{
		contactInfo = value;
	}

	private String location;
	public String getLocation()
	{
		return location;
	}
	public void setLocation(String value)
	{
		location = value;
	}

	private String reason;
	public String getReason()
	{
		return reason;
	}
	public void setReason(String value)
	{
		reason = value;
	}

	private String name;
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}

	private final DateTime signingTime = DateTime.EMPTY.cloneValue();
	public DateTime getSigningTime()
	{
		return signingTime;
	}
	/**
	 * signingTime is final, so the value is copied into it instead of replacing the field; it
	 * starts as DateTime.EMPTY.
	 */
	public void mergeSigningTime(DateTime value)
	{
		value.cloneTo(signingTime);
	}

	private String contents;
	public String getContents()
	{
		return contents;
	}
	public void setContents(String value)
	{
		contents = value;
	}

	@Override
	public void writeTo(PdfDictionary dictionary)
	{
		dictionary.setEncryptor(getIndirectDictionary());

		dictionary.beginObject(this);
		dictionary.beginDictionary();

		// /ByteRange must stay first and /Contents second, padded to BYTE_RANGE_WIDTH, because the
		// signature writer finds Contents by counting that many characters past ' <</ByteRange'.
		dictionary.writeNameValue("/ByteRange", StringUtils.pad(byteRange, PdfSignatureWriter.BYTE_RANGE_WIDTH));
		// contents must hold at least CONTENTS_PLACEHOLDER_LENGTH characters, since that many hex
		// digits are later written just after the '<'.
		dictionary.writeNameValue("/Contents", StringUtils.format("<{0}>", new Object[] { contents }));
		dictionary.writeNameValue("/Type", "/Sig");
		// filter and subFilter are given without the leading slash, which the format adds.
		dictionary.writeNameValue("/Filter", StringUtils.format("/{0}", new Object[] { filter }));
		dictionary.writeNameValue("/SubFilter", StringUtils.format("/{0}", new Object[] { subFilter }));

		dictionary.writeOptionalName("/ContactInfo", contactInfo);
		dictionary.writeOptionalName("/Location", location);
		dictionary.writeOptionalName("/Reason", reason);
		dictionary.writeOptionalName("/Name", name);
		dictionary.writeDateEntry("/M", signingTime.cloneValue());

		dictionary.endDictionary();
		dictionary.endObject();
	}
}
