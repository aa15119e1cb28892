/*
 * Supplies the constant prefix that the rights management keys read.
 */
package com.aspose.imaging.internal.xmprights;

public final class XmpRightsNamespace
{
    private XmpRightsNamespace()
    {
    }

	/**
	 * Prefix for XmpRights namespace.
	 * 
	 */
    public static final String prefix = "xmpRights";
}
