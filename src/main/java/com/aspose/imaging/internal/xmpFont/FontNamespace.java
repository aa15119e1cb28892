package com.aspose.imaging.internal.xmpFont;

/**
 * Define XMP namespace for fonts
 *
 **/
public final class FontNamespace
{
	/**
	 * The XMP namespace prefix for fonts
	 */
	public static final String prefix = "stFnt";
	
	/**
	 * Holds only the namespace prefix constant and is never instantiated.
	 */
	private FontNamespace()
	{
	}
}
