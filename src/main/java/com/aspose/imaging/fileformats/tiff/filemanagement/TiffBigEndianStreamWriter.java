/*
 * Writes typed value arrays into a byte buffer the caller has sized, for big-endian output chosen
 * by TiffStreamFactory when the byte-order value is 0x4D4D. Integer kinds are written one element
 * at a time with BigEndianReader, at index times the element width. Float and double arrays are
 * handed whole to HexWriter.converter.
 */
package com.aspose.imaging.fileformats.tiff.filemanagement;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.bitconversion.HexWriter;

public final class TiffBigEndianStreamWriter extends TiffStreamWriter
{

	public TiffBigEndianStreamWriter(StreamContainer container)
	{
		super(container);
	}
	
	@Override
	protected void processWriteDataLong(int[] data, byte[] dataBytes) 
	{
		// Each 32-bit value starts at index*4, so dataBytes needs at least 4*data.length bytes;
		// three values fill bytes 0 to 11.
		for (int index = 0; index < data.length; index++)
			BigEndianReader.putInt(data[index], dataBytes, index * 4);
	}

        @Override
	protected void processWriteDataULong(long[] data, byte[] dataBytes) 
	{
		for (int index = 0; index < data.length; index++)
			BigEndianReader.putLong(data[index], dataBytes, index * 4);
	}
        
	@Override
	protected void processWriteDataShort(short[] data, byte[] dataBytes) 
	{
		// Two bytes per element: element 2 starts at offset 4.
		for (int index = 0; index < data.length; index++)
			BigEndianReader.putShort(data[index], dataBytes, index * 2);
	}

        /**
         * Unsigned shorts arrive as int because values up to 65535 do not fit in a Java short.
         */
        @Override
	protected void processWriteDataUShort(int[] data, byte[] dataBytes) 
	{
		for (int index = 0; index < data.length; index++)
			BigEndianReader.putUShort(data[index], dataBytes, index * 2);
	}

	@Override
	protected void processWriteDataFloat(float[] data, byte[] dataBytes) 
	{
		HexWriter.converter.writeFloats(data, dataBytes);
	}

	@Override
	protected void processWriteDataDouble(double[] data, byte[] dataBytes)
	{
            HexWriter.converter.writeDoubles(data, dataBytes);
	}

}
