package com.aspose.imaging.internal.xmpFont;

import com.aspose.imaging.internal.conversion.StringUtils;

/**
 * Properties for font namespace
 *
 **/
public final class FontProperties
{
	/**
	 * The XMP property for font's child files property ("stFnt:childFontFiles")
	 */
	public static final String childFontFiles = StringUtils.concat(new String[]{"stFnt", ":childFontFiles"});

	/**
	 * The XMP property for the font's composite status property ("stFnt:composite")
	 */	
	public static final String composite = StringUtils.concat(new String[]{"stFnt", ":composite"});
	
	/**
	 * The XMP property for font's face  property ("stFnt:fontFace")
	 */
	public static final String fontFace = StringUtils.concat(new String[]{"stFnt", ":fontFace"});
	
	/**
	 * The XMP property for font's family  property ("stFnt:fontFamily")
	 */
	public static final String fontFamily = StringUtils.concat(new String[]{"stFnt", ":fontFamily"});

	/**
	 * The XMP property for font's filename property ("stFnt:fontFileName")
	 */
	public static final String fontFileName = StringUtils.concat(new String[]{"stFnt", ":fontFileName"});

	/**
	 * The XMP property for font's name property ("stFnt:fontName")
	 */
	public static final String fontName = StringUtils.concat(new String[]{"stFnt", ":fontName"});

	/**
	 * The XMP property for font's type property ("stFnt:fontType")
	 */
	public static final String fontType = StringUtils.concat(new String[]{"stFnt", ":fontType"});

	/**
	 * The XMP property for font's version string property ("stFnt:versionString")
	 */	
	public static final String versionString = StringUtils.concat(new String[]{"stFnt", ":versionString"});
	
	/**
	 * Each property is "stFnt" plus a colon and a local name, for example "stFnt:fontName". The
	 * prefix literal is repeated here rather than read from FontNamespace.prefix, so the two must
	 * be changed together. The constants are built once, when the class loads. This class is never
	 * instantiated.
	 */
	private FontProperties()
	{
	}
}
