package com.aspose.imaging.internal.xmpResourceRef;

/**
 * Define XMP namespace for resource refs
 *
 **/
public final class ResourceRefNamespace
{
	/**
	 * The XMP namespace prefix for resource refs
	 */
	public static final String prefix = "stRef";
		
	/**
	 * Holds only the namespace prefix constant and is never instantiated.
	 */
	private ResourceRefNamespace()
	{
	}
}
