/*
 * Defines six integer text-rendering-hint constants, 0 to 5, and registers a display name for each
 * with the Enum registry in a static initializer, so parse can map a name back to its number.
 */
package com.aspose.imaging.internal.font;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.system.Enum;

public final class TextRenderingHint extends Enum
{
	public static final int systemDefault=0;
	public static final int singleBitPerPixelGridFit=1;
	public static final int singleBitPerPixel=2;
	public static final int antiAliasGridFit=3;
	public static final int antiAlias=4;
	public static final int clearTypeGridFit=5;
	
	static
	{
		Enum.register(new SimpleEnum(TextRenderingHint.class, Integer.class)
		{
			{
				addConstant("SystemDefault", 0L);
                addConstant("SingleBitPerPixelGridFit", 1L);
                addConstant("SingleBitPerPixel", 2L);
                addConstant("AntiAliasGridFit", 3L);
                addConstant("AntiAlias", 4L);
                addConstant("ClearTypeGridFit", 5L);
			}
		});
	}
	
	 public static int parse(String value)
     {
         try
         {
             // An unrecognized name surfaces as IllegalArgumentException quoting the input, and
             // any other failure is rethrown as IllegalArgumentException carrying the original
             // message.
             return ( int) Enum.getValue(TextRenderingHint.class, value);
         }
         catch (ArgumentException ex)
         {
             throw new IllegalArgumentException("Passed incorrect value \"" + value + "\"");
         }
         catch (Exception ex)
         {
             throw new IllegalArgumentException(ex.getMessage());
         }
     }

}
