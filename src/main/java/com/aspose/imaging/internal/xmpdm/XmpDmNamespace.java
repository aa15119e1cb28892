package com.aspose.imaging.internal.xmpdm;

/**
 * Not instantiable. The mixed-case prefix is a compile-time constant that callers inline.
 */
public final class XmpDmNamespace
{
    private XmpDmNamespace()
    {
    }

	/**
	 * Prefix for XmpDm namespace.
	 * 
	 */
    public static final String prefix = "xmpDM";
}
