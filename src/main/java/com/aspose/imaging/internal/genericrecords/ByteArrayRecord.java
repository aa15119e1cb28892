/*
 * Holds a record's payload as raw bytes under a type code given to the constructor, so any record
 * type can be read and written back unchanged. read copies the payload into a new array, and
 * getPayloadSize and writeData both work from that array. Until read has run, data is null, so
 * those two calls throw NullPointerException.
 */
package com.aspose.imaging.internal.genericrecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.io.IOException;

public final class ByteArrayRecord extends Record
{

    private short recordType;
	private byte[] data;

	/**
	 * Initializes a new instance of the ByteArrayRecord class.
	 * 
	 * @param recordType
	 *            Type of the record.
	 */
	public ByteArrayRecord(short recordType)
	{
		super();
		this.recordType = recordType;
		data = null;
	}

	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
		// The check compares size against buffer.length - startPos instead of adding startPos +
		// size, so a large size cannot overflow. With a buffer of 10, startPos 4 and size 7, 7 > 6
		// throws.
		if (size < 0 || startPos < 0 || startPos > buffer.length || size > buffer.length - startPos)
		{
			throw new IOException("Record size exceeds the available data.");
		}
		data = new byte[size];
		for (int i = 0; i < size; i++)
		{
			data[i] = buffer[startPos + i];
		}
	}

	@Override
	public int getType()
	{
		return recordType;
	}

	@Override
	public int getPayloadSize()
	{
		return data.length;
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		for (int i = 0; i < data.length; i++)
		{
			buffer[startPos + i] = data[i];
		}
		// Returns the offset just past the copied bytes, which is where the next write can start.
		return startPos + data.length;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int nRec) throws ImageException2
	{
		// The base play does nothing, so this record draws nothing.
		super.play(renderer, metafile, nRec);
	}
}
