package com.aspose.imaging.internal.xmpgraphics;

/**
 * Not instantiable. Callers inline the "xmpG" prefix, so rebuild them after changing it.
 */
public final class XmpGNamespace
{
    private XmpGNamespace()
    {
    }

	/**
	 * Prefix for XmpG namespace.
	 * 
	 */
    public static final String prefix = "xmpG";
}
