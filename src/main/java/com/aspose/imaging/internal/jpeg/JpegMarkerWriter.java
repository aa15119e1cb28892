/*
 * A StreamContainer that adds 16-bit big-endian writes for JPEG segment fields.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.system.io.Stream;

public class JpegMarkerWriter extends StreamContainer
{
	public JpegMarkerWriter(Stream stream)
	{
		super(stream);
	}

	public JpegMarkerWriter(Stream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	public void writeUInt16(int val)
	{
		verifyNotDisposed();
		Stream stream = getBaseStream();
		// High byte first: 0x1234 is written as 0x12 then 0x34.
		stream.writeByte((byte)(val >> 8));
		int lowByte = val & 255;
		stream.writeByte((byte)lowByte);
	}
}
