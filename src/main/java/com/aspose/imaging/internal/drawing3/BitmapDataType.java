/*
 * Integer codes for stored bitmap data, pixel 0 or compressed 1, registered with Enum as a plain,
 * non-flag set.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how bitmap data is stored.
 */
public final class BitmapDataType extends Enum
{
    public static final int pixel = 0;
    public static final int compressed = 1;

   static { Enum.register(new SimpleEnum(BitmapDataType.class, Integer.class){{ addConstant("BitmapDataTypePixel", pixel); addConstant("BitmapDataTypeCompressed", compressed);}});} 

	private BitmapDataType()
    {
        
	}
}
