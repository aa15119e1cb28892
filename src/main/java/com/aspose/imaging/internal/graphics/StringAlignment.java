/*
 * Codes 0 to 2 for text placement along a line, registered by name; StringFormat2 accepts exactly
 * this range for alignment and line alignment.
 */
package com.aspose.imaging.internal.graphics;

public final class StringAlignment extends com.aspose.imaging.system.Enum {

    public static final int Near = 0;
    public static final int Center = 1;
    public static final int Far = 2;
    static {
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(StringAlignment.class, Integer.class) {
			{
				addConstant("Near", 0);
				addConstant("Center", 1);
				addConstant("Far", 2);
			}
		});
	}
}
