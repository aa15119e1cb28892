/*
 * Carries an opaque payload for a resource block, reporting the given type as its signature and
 * the data version as its key. read writes either a version-dependent header or the default one,
 * then the payload bytes unchanged.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class RawDataBlock extends ResourceBlock
{
	private final int type;
	private final int dataVersion;
	private byte[] data;

	public RawDataBlock(int type, int dataVersion)
	{
		this.type = type;
		this.dataVersion = dataVersion;
		updateRecognized(dataVersion);
	}

	public byte[] getData()
	{
		return this.data;
	}

	public void setData(byte[] value)
	{
		this.data = value;
	}

	@Override
	public int getSignature()
	{
		return this.type;
	}

	@Override
	public int getKey()
	{
		return this.dataVersion;
	}

	@Override
	public int getDataLength()
	{
		// A null payload counts as zero bytes.
		int length = 0;

		if (this.data != null)
		{
			length += data.length;
		}

		return length;
	}

	@Override
	public int getMinimalVersion()
	{
		return 0;
	}

	@Override
	public void read(StreamContainer streamContainer, int version)
	{
		if (isRecognized())
		{
			writeVersionedHeader(streamContainer, version);
		}
		else
		{
			writeTo(streamContainer);
		}

		streamContainer.write(this.data);
	}

	private void writeVersionedHeader(StreamContainer streamContainer, int version)
	{
		int signature;
		// Stream version 2 selects the 8B64 constant, and any other version uses the 8BIM one.
		if (version == 2)
		{
			signature = 943863348; // "8B64"
		}
		else
		{
			signature = 943868237; // "8BIM"
		}

		writeFields(streamContainer, signature);
	}
}
