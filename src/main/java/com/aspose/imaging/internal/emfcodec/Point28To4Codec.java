package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfBitFix28To4;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfPoint28To4;
import com.aspose.imaging.internal.file.DataInput;

/** 
 <summary>
  The Point28_4 object specifies the x- and y-coordinates of a point
  in 28.4 fixed-point format.
 </summary>
*/
public final class Point28To4Codec
{
	/** 
	 <summary>
	  Reads a point with 28.4 fixed-point coordinates.
	 </summary>
	 <param name="reader">The reader.</param>
	 <returns>EmfPoint28To4 instance.</returns>
	*/
	public static EmfPoint28To4 readPoint28To4(DataInput reader)
	{
		EmfPoint28To4 result = new EmfPoint28To4();

		// Each coordinate is a signed 32-bit value with 4 fraction bits, so a raw 40 means 2.5
		// (40/16). The raw value is wrapped unconverted.
		result.setX(new EmfBitFix28To4(reader.readInt32()));
		result.setY(new EmfBitFix28To4(reader.readInt32()));

		return result;
	}

	private Point28To4Codec()
	{
	}
}
