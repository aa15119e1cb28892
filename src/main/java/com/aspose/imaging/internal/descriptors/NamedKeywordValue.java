/*
 * Maps a CSS value to a Unit2. When isNamedKeyword holds, the keyword is Unit2.NamedKeyword and
 * the value's text is kept. Otherwise the text is parsed by the enum converter registered for
 * Unit2 and getKeywordText stays null.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.Unit2;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class NamedKeywordValue extends SvgValue
{

	private String text;

	public String getKeywordText()
	{
		return this.text;
	}

	/**
	 * Both constructor branches overwrite this default instance.
	 */
	private Unit2 keyword = new Unit2();

	public Unit2 getKeyword()
	{
		return this.keyword;
	}

	private NamedKeywordValue(com.aspose.imaging.internal.core.CssValue source)
	{
		super(source);

		if (this.isNamedKeyword())
		{
			this.keyword = Unit2.NamedKeyword;
			this.text = getText();
		}
		else
		{
			this.keyword = (Unit2) ConverterRegistry.getEnumConverter(Unit2.class).parse(getText());
		}
	}

	/** 
	 Creates a NamedKeywordValue object.
	 @param source The source value.

	*/
	public static NamedKeywordValue create(com.aspose.imaging.internal.core.CssValue source)
	{
		return new NamedKeywordValue(source);
	}

}
