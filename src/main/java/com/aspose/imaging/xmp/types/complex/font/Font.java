package com.aspose.imaging.xmp.types.complex.font;

import com.aspose.imaging.internal.xmpFont.FontProperties;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.BooleanUtils2;
import com.aspose.imaging.xmp.types.complex.ComplexTypeBase;

/**
 * Represents font structure
 */
public final class Font extends ComplexTypeBase
{
	// fields
	private String[] childFontFiles;
	/**
	 * A new font is not composite until setComposite is called.
	 */
	private boolean composite;
	private String fontFace;
	private String fontFamily;
	private String fontFileName;
	private String fontName;
	private String fontType;
	private String version;

	// ctor
	/**
	 * Initializes a new instance of the <see cref="Font"/> class.
	 */
	public Font()
	{
		// The stFnt prefix and its namespace URI identify this structure when its fields are
		// written out.
		super("stFnt", "http://ns.adobe.com/xap/1.0/sType/Font#");
	}

	/**
	 * Initializes a new instance of the <see cref="Font"/> class.
	 *
	 * @param fontFamily
	 *            The font family.
	 */
	public Font(String fontFamily)
	{
		this();
		// Only the family is set here; every other string field stays null until its setter is
		// called.
		this.fontFamily = fontFamily;
	}

	/**
	 * Gets or sets the child font files.
	 *
	 * @return The child font files.
	 */
	public String[] getChildFontFiles()
	{
		return this.childFontFiles;
	}

	/**
	 * Gets or sets the child font files.
	 *
	 * @param value
	 *            The child font files.
	 */
	public void setChildFontFiles(String[] value)
	{
		// The array reference is stored as given, so later changes to the caller's array show up
		// in this font.
		this.childFontFiles = value;
	}

	/**
	 * Gets the composite.
	 *
	 * @return The composite.
	 */
	public boolean isComposite()
	{
		return this.composite;
	}

	/**
	 * Gets or sets the composite.
	 *
	 * @param value
	 *            The composite.
	 */
	public void setComposite(boolean value)
	{
		this.composite = value;
	}

	/**
	 * Gets or sets the type of the font face.
	 *
	 * @return The type of the font.
	 */
	public String getFontFace()
	{
		return this.fontFace;
	}

	/**
	 * Gets or sets the type of the font face.
	 *
	 * @param value
	 *            The type of the font.
	 */
	public void setFontFace(String value)
	{
		this.fontFace = value;
	}

	/**
	 * Gets or sets the font family.
	 *
	 * @return The font family.
	 */
	public String getFontFamily()
	{
		return this.fontFamily;
	}

	/**
	 * Gets or sets the font family.
	 *
	 * @param value
	 *            The font family.
	 */
	public void setFontFamily(String value)
	{
		this.fontFamily = value;
	}

	/**
	 * Gets or sets the name of the font file.
	 *
	 * @return The name of the font file.
	 */
	public String getFontFileName()
	{
		return this.fontFileName;
	}

	/**
	 * Gets or sets the name of the font file.
	 *
	 * @param value
	 *            The name of the font file.
	 */
	public void setFontFileName(String value)
	{
		this.fontFileName = value;
	}

	/**
	 * Gets or sets the name of the font.
	 *
	 * @return The name of the font.
	 */
	public String getFontName()
	{
		return this.fontName;
	}

	/**
	 * Gets or sets the name of the font.
	 *
	 * @param value
	 *            The name of the font.
	 */
	public void setFontName(String value)
	{
		this.fontName = value;
	}

	/**
	 * Gets or sets the type of the font.
	 *
	 * @return The type of the font.
	 */
	public String getFontType()
	{
		return this.fontType;
	}

	/**
	 * Gets or sets the type of the font.
	 *
	 * @param value
	 *            The type of the font.
	 */
	public void setFontType(String value)
	{
		this.fontType = value;
	}

	/**
	 * Gets or sets the version.
	 *
	 * @return The version.
	 */
	public String getVersion()
	{
		return this.version;
	}

	/**
	 * Gets or sets the version.
	 *
	 * @param value
	 *            The version.
	 */
	public void setVersion(String value)
	{
		this.version = value;
	}

	@Override
	public String getXmpRepresentation()
	{
		TextBuilder xmp = new TextBuilder();

		// Child font files are the only optional element: with no array set, the element is left
		// out entirely.
		if (this.getChildFontFiles() != null)
		{
			// The array object itself is passed to the formatter; its elements are not written one
			// by one here.
			xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.childFontFiles, this.getChildFontFiles(), '\n');
		}
		// The composite flag is always written and goes through BooleanUtils2 rather than a raw
		// boolean.
		xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.composite, BooleanUtils2.toBooleanString(this.composite), '\n');
		// All string fields after this are written even when null, in a fixed order that ends with
		// the version.
		xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.fontFace, this.fontFace, '\n');
		xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.fontFamily, this.fontFamily, '\n');
		xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.fontFileName, this.fontFileName, '\n');
		xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.fontName, this.fontName, '\n');
		xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.fontType, this.fontType, '\n');
		xmp.appendFormat("<{0}>{1}</{0}>{2}", FontProperties.versionString, this.version, '\n');

		return xmp.toString();
	}
}
