package com.aspose.imaging.internal.photoshop2;

/**
 * Not instantiable. Callers inline the prefix at compile time, so rebuild them after changing it.
 */
public final class PhotoshopNamespace
{
    private PhotoshopNamespace()
    {
    }

	/**
	 * Prefix of the Photoshop namespace.
	 */
    public static final String prefix = "photoshop";
}
