/*
 * Feeds LzwStreamDecoder with blocks read straight from the stream container. The status it
 * reports is always valid, and its value is the byte count that read returned.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;

public class StreamLzwDecoder 
	extends LzwStreamDecoder
{
	public StreamLzwDecoder(StreamContainer stream, int initialCodeSize)
	{
		super(stream, initialCodeSize, 1, 0);
	}

	@Override
	protected StripDecodeStatus readBlock()
	{
		byte[] block = getBlockBuffer();
		int read = getContainer().read(block, 0, block.length);

		StripDecodeStatus res = new StripDecodeStatus();
		res.setValid(true);
		res.setValue(read);

		return res;
	}
}
