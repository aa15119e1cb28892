package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.compression.Crc32;
import com.aspose.imaging.internal.png5.DataStream;

/**
 * Represents an abstract class for creating chunks in PNG files.
 */
public abstract class PngChunk
{
	/**
	 * Compute length, data and CRC and store in the dataStream
	 * 
	 * @param dataStream
	 *            The stream for chunking.
	 */
	public void writeTo(DataStream dataStream)
	{
		// Every encodeData result must start with the 4 type bytes. The CRC covers the type and
		// the data, but the length counts only the data, hence the 4 subtracted.
		byte[] data = this.encodeData();
		int crc = Crc32.compute(data, data.length);

		dataStream.writeUInt32(0xFFFFFFFFL & (data.length - 4));
		dataStream.write(data, 0, data.length);
		dataStream.writeUInt32(0xFFFFFFFFL & crc);
	}	
	
	/**
	 * Gets the data.
	 */
	protected abstract byte[] encodeData();	
	
}
