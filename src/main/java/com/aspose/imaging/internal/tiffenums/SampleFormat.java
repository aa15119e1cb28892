package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies properties for interpreting each pixel's data.
 */
public final class SampleFormat extends com.aspose.imaging.system.Enum
{
	static
	{
		// Registered names and values must stay paired with the constants below. The fields are
		// named intType and voidType because int and void are Java keywords, while the registered
		// names stay Int and Void.
		register(new SimpleEnum(SampleFormat.class, Integer.class)
		{
			{
				addConstant("Uint", (1));
				addConstant("Int", (2));
				addConstant("IeeeFp", (3));
				addConstant("Void", (4));
				addConstant("ComplexInt", (5));
				addConstant("ComplexIeeeFp", (6));
			}
		});
	}

	private SampleFormat()
	{
	}
	
    /// <summary>
    /// Unsigned data.
    /// </summary>
    public final static int uint=1;
    /// <summary>
    /// Signed data.
    /// </summary>
    public final static int intType=2;
    /// <summary>
    /// Floating-point data.
    /// </summary>
    public final static int ieeeFp=3;
    /// <summary>
    /// Untyped data.
    /// </summary>
    public final static int voidType=4;
    /// <summary>
    /// Signed complex data.
    /// </summary>
    public final static int complexInt=5;
    /// <summary>
    /// Floating-point complex data.
    /// </summary>
    public final static int complexIeeeFp=6;
}
