/*
 * Reads an optional header, then works out how many of the given total bytes remain, and reads
 * image data from them only when more than 24 remain.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads an object whose total size is known in advance.
*/

class SizedRecordReader
{
	private final int flags;
	private final int size;
	public SizedRecordReader(int flags, int size)
	{
		this.flags = flags;
		this.size = size;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusPalette2 readSized(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		long position = reader.getStream().getPosition();
		com.aspose.slides.internal.emfplus.EmfPlusPalette2 payload = new com.aspose.slides.internal.emfplus.EmfPlusPalette2();

		if ((flags & 2) > 0)
		{
			payload.setBounds(HeaderReader.readHeader(reader));
		}

		int dataSize = size - (int)(reader.getStream().getPosition() - position);

		// For example, size 60 with a 16-byte header leaves 44, which is read with 44 passed as
		// both counts; 24 or fewer reads nothing.
		if (dataSize > 24)
		{
			payload.setData(new ImageDataReader(null, dataSize, dataSize).readImageData(reader));
		}

		return payload;
	}
}
