/*
 * Supplies the constant prefix that the XMP basic property keys read.
 */
package com.aspose.imaging.internal.xmpbasic;

public final class XmpBasicNamespace
{
    private XmpBasicNamespace()
    {
    }

	/**
	 * Prefix for XmpBasic namespace.
	 * 
	 */
    public static final String prefix = "xmp";
}
