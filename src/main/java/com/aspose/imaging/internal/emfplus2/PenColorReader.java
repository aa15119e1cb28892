/*
 * Reads an int degree, then that many floats as coefficients into a Polynomial.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.FloatArrayReader;
import com.aspose.imaging.internal.records5.Polynomial;

public class PenColorReader
{
	public static Polynomial readPenColor(DataInput reader)
	{
		final Polynomial penColor = new Polynomial();
		
		penColor.setDegree(reader.readInt());
		penColor.setCoefficients(FloatArrayReader.readFloats(penColor.getDegree(), reader));
		
		return penColor;
	}
}
