/*
 * Stores a layer identifier as four big-endian bytes, built either from an int or from a four-byte
 * array, and writes the block header followed by those bytes.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class LayerIdResource extends ResourceBlock
{
	public static final int resourceId = 0x6C796964;
	private byte[] layerIdBytes;

	public LayerIdResource(int id)
	{
		layerIdBytes = BigEndianReader.toBytes(id);
	}

	/**
	 * An array of any length other than 4 is refused with PsdDecodeException; an accepted array is
	 * kept as the field itself.
	 */
	public LayerIdResource(byte[] data)
	{
		if (data.length != 4)
		{
			throw new PsdDecodeException("Invalid lyid Resource value"); // $NON-NLS-1$
		}

		layerIdBytes = data;
	}

	public final int getLayerId()
	{
		// Decodes the four stored bytes as a big-endian int; for example, bytes 00 00 01 02 give
		// 258.
		return BigEndianReader.readInt(layerIdBytes, 0);
	}

	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	@Override
	public int getId()
	{
		return LayerIdResource.resourceId;
	}

	@Override
	public int getLength()
	{
		// A null array gives length 0; both constructors set four bytes, so the result is 4 for
		// any instance built through them.
		int result = 0;

		if (layerIdBytes != null)
		{
			result += layerIdBytes.length;
		}

		return result;
	}

	@Override
	public int getVersion()
	{
		return 5;
	}

	@Override
	public void read(StreamContainer data, int version)
	{
		writeTo(data);
		data.write(layerIdBytes);
	}
}
