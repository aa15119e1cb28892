package com.aspose.imaging.internal.xmpmm;

/**
 * Not instantiable. Callers inline the "xmpMM" prefix at compile time.
 */
public final class XmpMmNamespace
{
    private XmpMmNamespace()
    {
    }

	/**
	 * Prefix for XmpMm namespace.
	 * 
	 */
    public static final String prefix = "xmpMM";
}
