package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.fileformats.wmf.objects.WmfCieXyz;
import com.aspose.imaging.fileformats.wmf.objects.WmfCieXyzTriple;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * CIE XYZ (WMF) IO
 */
public final class CieXyzIO
{

	/**
	 * Reads the CIE XYZ triple from the data input reader
	 * 
	 * @param dataInput
	 *            the data input
	 * @return The CIE XYZ triple value
	 */
	public static WmfCieXyzTriple readCieXyzTriple(DataInput dataInput)
	{
		// The stream order is red, green and blue, each as X, Y, Z; writeCieXyzTriple must keep
		// the same order.
		WmfCieXyz red = new WmfCieXyz();
		red.setCiexyzX(dataInput.readInt());
		red.setCiexyzY(dataInput.readInt());
		red.setCiexyzZ(dataInput.readInt());

		WmfCieXyz green = new WmfCieXyz();
		green.setCiexyzX(dataInput.readInt());
		green.setCiexyzY(dataInput.readInt());
		green.setCiexyzZ(dataInput.readInt());

		WmfCieXyz blue = new WmfCieXyz();
		blue.setCiexyzX(dataInput.readInt());
		blue.setCiexyzY(dataInput.readInt());
		blue.setCiexyzZ(dataInput.readInt());

		WmfCieXyzTriple triple = new WmfCieXyzTriple();
		// Clones are stored, so the triple does not share the local objects.
		triple.setCiexyzRed(red.Clone());
		triple.setCiexyzGreen(green.Clone());
		triple.setCiexyzBlue(blue.Clone());

		return triple;
	}

	/**
	 * Writes the CIE XYZ triple to the binary stream writer
	 * 
	 * @param dataOutput
	 *            Binary stream writer
	 * @param triple
	 *            The CIE XYZ triple to write
	 */
	public static void writeCieXyzTriple(BinaryStreamWriter dataOutput, WmfCieXyzTriple triple)
	{
		dataOutput.writeInt(triple.getCiexyzRed().getCiexyzX());
		dataOutput.writeInt(triple.getCiexyzRed().getCiexyzY());
		dataOutput.writeInt(triple.getCiexyzRed().getCiexyzZ());

		dataOutput.writeInt(triple.getCiexyzGreen().getCiexyzX());
		dataOutput.writeInt(triple.getCiexyzGreen().getCiexyzY());
		dataOutput.writeInt(triple.getCiexyzGreen().getCiexyzZ());

		dataOutput.writeInt(triple.getCiexyzBlue().getCiexyzX());
		dataOutput.writeInt(triple.getCiexyzBlue().getCiexyzY());
		dataOutput.writeInt(triple.getCiexyzBlue().getCiexyzZ());
	}

	/**
	 * Private constructor.
	 */
	private CieXyzIO()
	{
	}
}
