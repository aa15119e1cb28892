package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.system.Enum;

/**
 * Plain int constants; the class is never instantiated. The static block registers each value
 * under its name with the Enum registry. RenderSettings stores these values as its color type.
 */
public final class ColorType extends Enum
{
    /**
	 * Grayscale color type
	 */
	public static final int GRAYSCALE = 0;
	
	/**
	 * RGB color type with the color components stored in the reverse order.
	 */
	public static final int BGR = 1;
	
	/**
	 * RGB color type
	 */
	public static final int RGB = 2;
	
	/**
	 * YCbCr color type
	 */
	public static final int YCBCR = 3;
	
	/**
	 * CMYK color type
	 */
	public static final int CMYK = 4;
	
	/**
	 * YCCK color type
	 */
	public static final int YCCK = 5;
    

	static
	{
		Enum.register(new Enum.SimpleEnum(ColorType.class, Integer.class) {{
			addConstant("Grayscale", GRAYSCALE);
			addConstant("BGR", BGR);
			addConstant("RGB", RGB);
			addConstant("YCbCr", YCBCR);
			addConstant("CMYK", CMYK);
			addConstant("YCCK", YCCK);
		}});
	};
    
    private ColorType()
    {    
    }
}
