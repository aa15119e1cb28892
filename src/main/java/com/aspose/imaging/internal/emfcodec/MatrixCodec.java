package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/** 
 <summary>
  Matrix Structure codec.
 </summary>
*/
public final class MatrixCodec
{
	/** 
	 <summary>
	  Reads the matrix.
	 </summary>
	 <param name="reader">The reader.</param>
	 <returns>Matrix instance.</returns>
	*/
	public static Matrix readMatrix(DataInput reader)
	{
		// Java evaluates the arguments left to right, so the six singles are passed to the
		// constructor in stream order; writeMatrix writes them in the same order.
		return new Matrix(reader.readSingle(), reader.readSingle(), reader.readSingle(),
			reader.readSingle(), reader.readSingle(), reader.readSingle());
	}

	/** 
	 <summary>
	  Writes the matrix.
	 </summary>
	 <param name="writer">The writer.</param>
	 <param name="matrix">The matrix.</param>
	*/
	public static void writeMatrix(BinaryStreamWriter writer, Matrix matrix)
	{
		// The order must match readMatrix exactly (M11, M12, M21, M22, M31, M32), or a written
		// matrix reads back with its elements swapped.
		writer.write(matrix.getM11());
		writer.write(matrix.getM12());
		writer.write(matrix.getM21());
		writer.write(matrix.getM22());
		writer.write(matrix.getM31());
		writer.write(matrix.getM32());
	}

	private MatrixCodec()
	{
	}
}
