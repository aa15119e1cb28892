/*
 * Typed accessors for character style values stored as dictionary entries: font size, automatic
 * kerning, kerning, language and a HindiNumbers flag. Every getter casts to a primitive, so a null
 * result from getEntry throws NullPointerException on unboxing. A clean instance therefore has to
 * be given values before they are read.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class StyleSheetData extends PdfDictionary
{
	public final double getFontSize()
	{
		return (double)getEntry(Double.class, "FontSize");
	}
	public final void setFontSize(double value)
	{
		setEntry("FontSize", value);
	}

	public final boolean isAutoKerning()
	{
		return (boolean)getEntry(Boolean.class, "AutoKerning");
	}
	public final void setAutoKerning(boolean value)
	{
		setEntry("AutoKerning", value);
	}

	public final int getKerning()
	{
		return (int)getEntry(Integer.class, "Kerning");
	}
	public final void setKerning(int value)
	{
		setEntry("Kerning",value);
	}

	public final int getLanguage()
	{
		return (int)getEntry(Integer.class, "Language");
	}
	public final void setLanguage(int value)
	{
		setEntry("Language", value);
	}

	public final boolean isHindiNumbers()
	{
		return (boolean)getEntry(Boolean.class, "HindiNumbers");
	}
	public final void setHindiNumbers(boolean value)
	{
		setEntry("HindiNumbers", value);
	}
	/**
	 * With clean = true no entries are written. With false the instance gets FontSize 24.0,
	 * AutoKerning true, Kerning 0, Language 14 and HindiNumbers false.
	 */
	public StyleSheetData(boolean clean)
	{
		if(!clean)
		{
			setFontSize(24.0);
			setAutoKerning(true);
			setKerning(0);
			setLanguage(14);
			setHindiNumbers(false);
		}
	}

	public StyleSheetData(Dictionary<String, Object> coreDict)
	{
		super(coreDict);
	}

}
