/*
 * Reads and writes a matrix as six single-precision values in the order M11, M12, M21, M22, M31,
 * M32.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class MatrixCodec
{
    public static Matrix readMatrix(DataInput reader)
    {
        // Java evaluates arguments left to right, so the six reads reach the constructor in stream
        // order, matching writeMatrix.
        return new Matrix(reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle());
    }

    public static void writeMatrix(Matrix matrix, BinaryStreamWriter writer)
    {
        writer.writeSingle(matrix.getM11());
        writer.writeSingle(matrix.getM12());

        writer.writeSingle(matrix.getM21());
        writer.writeSingle(matrix.getM22());

        writer.writeSingle(matrix.getM31());
        writer.writeSingle(matrix.getM32());
    }

    private MatrixCodec()
    {

    }
}
