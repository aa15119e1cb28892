/*
 * Holds a family name and a style name fixed at construction, plus a settable data buffer and
 * italic flag. FontFaceMap.sameEntries compares entries by exactly these two names.
 */
package com.aspose.slides.internal.font2;

public class FontNameInfo 
{
	public final String getFamilyName()
	{
		return familyName;
	}

	public final String getStyleName()
	{
		return styleName;
	}

	private String familyName;
	private String styleName;
	private ByteBuffer2 data;
	public final ByteBuffer2 getData()
	{
		return data;
	}
	public final void setData(ByteBuffer2 value)
	{
		data = value;
	}
	private boolean italic;
	public final boolean isItalic()
	{
		return italic;
	}
	public final void setItalic(boolean value)
	{
		italic = value;
	}
	public FontNameInfo(String familyName, String styleName) 
	{ 
		this.familyName = familyName;
		this.styleName = styleName;
	}
}
