package com.aspose.imaging.internal.xmpVersion;

/**
 * Define XMP namespace for version
 *
 **/
public final class VersionNamespace
{
	/**
	 * The XMP namespace prefix for version
	 */
	public static final String prefix = "stVer";
	
	/**
	 * Holds only the namespace prefix constant and is never instantiated.
	 */
	private VersionNamespace()
	{
	}
}
