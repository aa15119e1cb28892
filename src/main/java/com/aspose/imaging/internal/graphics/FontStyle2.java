/*
 * Font style bit flags, regular 0 and the rest distinct powers of two combining by OR
 * (bold|underline is 5), registered with matching names and values as a flagged enum.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class FontStyle2 extends Enum {
	public static final int bold = 1;
	public static final int italic = 2;
	public static final int regular = 0;
	public static final int strikeout = 8;
	public static final int underline = 4;

	static {
		register(new FlaggedEnum(FontStyle2.class, Integer.class) {
			{
				addConstant("Bold", 1L);
				addConstant("Italic", 2L);
				addConstant("Regular", 0L);
				addConstant("Strikeout", 8L);
				addConstant("Underline", 4L);
			}
		});
	}
}
