/*
 * Defines the PSD compression codes 0 to 3 as short constants and registers a name-to-value table
 * for them with the Enum base when the class is initialized.
 */
package com.aspose.imaging.fileformats.psd;

/** 
 Type of compression
*/
public final class CompressionMethod extends com.aspose.imaging.system.Enum
{

	/** 
	 Raw data.
	*/
	public static final short Raw = (short)0;
	/** 
	 RLE compression.
	*/
	public static final short RLE = (short)1;
	/** 
	 ZIP without prediction.
	*/
	public static final short ZipWithoutPrediction = (short)2;
	/** 
	 ZIP with prediction.
	*/
	public static final short ZipWithPrediction = (short)3;

	static
	{
		com.aspose.imaging.system.Enum.register(new CompressionMethodConstants());
	}

	private CompressionMethod()
	{
	}

	private static final class CompressionMethodConstants extends com.aspose.imaging.system.Enum.SimpleEnum
	{

		CompressionMethodConstants()
		{
			// Declares the values as Short to match the fields. The names below keep the fields'
			// spelling, including RLE.
			super(CompressionMethod.class, Short.class);

			addConstant("Raw", 0L);
			addConstant("RLE", 1L);
			addConstant("ZipWithoutPrediction", 2L);
			addConstant("ZipWithPrediction", 3L);
		}
	}
}
