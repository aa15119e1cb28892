/*
 * Wraps a paragraph style sheet made of an integer DefaultStyleSheet entry and a Properties
 * sub-dictionary held through a ParegraphFormat. Unlike its containers, it subscribes to no child
 * events.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class ParagraphSheet extends PdfDictionary
{
	public final int getDefaultStyleSheet()
	{
		// Unboxing throws NullPointerException if getEntry yields null for DefaultStyleSheet.
		return (int)getEntry(Integer.class, "DefaultStyleSheet");
	}

	public final void setDefaultStyleSheet(int value)
	{
		setEntry("DefaultStyleSheet", value);
	}

	private ParegraphFormat properties;
	public final ParegraphFormat getProperties()
	{
		return properties;
	}

	private void setProperties(ParegraphFormat value)
	{
		properties = value;
	}

	/**
	 * DefaultStyleSheet starts at 0, and the clean flag goes unchanged to ParegraphFormat.
	 */
	public ParagraphSheet(boolean clean)
	{
		setDefaultStyleSheet(0);
		properties = new ParegraphFormat(clean);
		setEntry("Properties", properties.getEntries());
	}

	public ParagraphSheet(Dictionary<String, Object> coreDict)
	{
		super(coreDict);

		properties = new ParegraphFormat((Dictionary<String, Object>)getEntry(Dictionary.class, "Properties"));
	}

}
