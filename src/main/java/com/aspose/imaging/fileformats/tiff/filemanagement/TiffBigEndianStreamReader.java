/*
 * Turns raw TIFF field bytes into typed value arrays for files whose byte-order value is 0x4D4D,
 * the case in which TiffStreamFactory picks this class. Construction and the rest of the reading
 * flow stay in TiffStreamReader. Each override here follows one pattern: a zero-length input
 * returns a shared empty array from ByteArrayConverter, and any other input goes to
 * HexWriter.converter.
 */
package com.aspose.imaging.fileformats.tiff.filemanagement;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.ByteArrayConverter;
import com.aspose.imaging.internal.bitconversion.HexWriter;

public final class TiffBigEndianStreamReader extends TiffStreamReader
{
	public TiffBigEndianStreamReader(byte[] dataBytes)
	{
		super(dataBytes);
	}

	public TiffBigEndianStreamReader(byte[] dataBytes, int index)
	{
		super(dataBytes, index);
	}

	public TiffBigEndianStreamReader(byte[] dataBytes, int index, int length)
	{
            super(dataBytes, index, length);
	}
		
	public TiffBigEndianStreamReader(StreamContainer container) {
		super(container);
	}

	@Override
	protected double[] processReadDataDouble(byte[] dataBytes) 
	{
            // An empty field yields the shared empty array, so the converter never sees zero
            // bytes.
            if (dataBytes.length == 0)
            {
                return ByteArrayConverter.emptyDoubles;
            }

            return HexWriter.converter.toDoubleArray(dataBytes);
	}        

        @Override
	protected float[] processReadDataFloat(byte[] dataBytes) 
	{
            if (dataBytes.length == 0)
            {
                return ByteArrayConverter.emptyFloats;
            }

            return HexWriter.converter.toFloatArray(dataBytes);
	}
        
	/**
	 * TIFF LONG values are 32 bits wide, so they come back as Java int values.
	 */
	@Override
	protected int[] processReadDataLong(byte[] dataBytes) 
	{
            if (dataBytes.length == 0)
            {
                return ByteArrayConverter.emptyInts;
            }

            return HexWriter.converter.toIntArray(dataBytes);
	}
	
	@Override
	protected short[] processReadDataShort(byte[] dataBytes) 
	{
            if (dataBytes.length == 0)
            {
                return ByteArrayConverter.emptyShorts;
            }

            return HexWriter.converter.toShortArray(dataBytes);
	}

	/**
	 * Unsigned longs come back as a long array rather than an int array.
	 */
	@Override
	protected long[] processReadDataULong(byte[] dataBytes) 
	{
            if (dataBytes.length == 0)
            {
                return ByteArrayConverter.emptyLongs;
            }

            return HexWriter.converter.toLongArray(dataBytes);

	}
	
	/**
	 * The result is int[] because a Java short cannot hold unsigned values above 32767.
	 */
	@Override
	protected int[] processReadDataUShort(byte[] dataBytes) 
	{
            if (dataBytes.length == 0)
            {
                return ByteArrayConverter.emptyInts;
            }

            int[] data = HexWriter.converter.toUnsignedIntArray(dataBytes);

            return data;
	}
	
}
