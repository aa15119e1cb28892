/*
 * Abstract byte source with a cursor, seeks, block reads and text reads. attachBuffer can install
 * an in-memory source in delegate, and the shown subclasses then forward most calls to it until
 * detach clears it.
 */
package com.aspose.imaging.internal.datasource;

import com.aspose.imaging.system.io.Stream;

public abstract class DataSource
{
	protected DataSource delegate = null;

	public String getSourceName(){return null;}	

	public abstract boolean hasData();

	public abstract int readBlocks(byte[][] outputBuffer, long blockSize, long blockCount);
	public abstract int seek(long offset, long origin);

	public long getLimit(){return -1;}

	public abstract long getPosition();
	public abstract long getLength();

	public abstract int readByte();

	public abstract String readString(String[] output, int length, Stream stream);

	public abstract boolean isEof();

	public void flush() {}

	public int attachBuffer(byte[] buffer, long length)
	{
		// A second attach is refused with 0x10 and the current delegate is kept, so detach must
		// come first.
		if (delegate != null)
			return 0x10;

		delegate = new MemoryDataSource(buffer, length);
		return 0;
	}

	public void detach() { delegate = null; }
}
