package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents image data.
 */
public class ImageDataChunk extends PngChunk
{

	/**
	 * Gets or sets size of the chunk.
	 */
	private int chunkSize;

	/**
	 * Gets or sets length of the data.
	 */
	private long dataLength;

	/**
	 * Gets or sets the data stream.
	 */
	private Stream dataStream;

	public int getChunkSize()
	{
		return this.chunkSize;
	}

	public void setChunkSize(int value)
	{
		this.chunkSize = value;
	}

	public long getDataLength()
	{
		return this.dataLength;
	}

	public void setDataLength(long value)
	{
		this.dataLength = value;
	}

	public Stream getDataStream()
	{
		return this.dataStream;
	}

	public void setDataStream(Stream value)
	{
		this.dataStream = value;
	}


	/**
	 * Because writeTo starts by calling this, writeTo always throws for this chunk. The message
	 * names where the image data is written instead.
	 */
	@Override
	protected byte[] encodeData()
	{
		throw new NotSupportedException(
				"The method is not used to save memory. Data is saved in the PngCompressedStreamWrapper class");
	}
	

}
