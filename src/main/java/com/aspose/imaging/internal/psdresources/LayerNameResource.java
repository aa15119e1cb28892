/*
 * Holds a layer name as encoded bytes, converting through StringCodec on get and set, and writes
 * the block header followed by those bytes.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class LayerNameResource extends ResourceBlock
{
	public static final int resourceId = 0x6C756E69;
	private byte[] nameBytes;

	public String getName()
	{
		return StringCodec.decode(nameBytes);
	}

	public void setName(String name)
	{
		nameBytes = StringCodec.encode(name);
	}

	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	@Override
	public int getId()
	{
		return resourceId;
	}

	@Override
	public int getLength()
	{
		// The length is the byte count of the encoded name, or 0 when no name has been set.
		int result = 0;

		if (nameBytes != null)
		{
			result += nameBytes.length;
		}

		return result;
	}

	@Override
	public int getVersion()
	{
		return 0;
	}

	byte[] getNameBytes()
	{
		return nameBytes;
	}

	public void setNameBytes(byte[] value)
	{
		this.nameBytes = value;
	}

	@Override
	public void read(StreamContainer data, int version)
	{
		writeTo(data);
		// The bytes are written without padding; writeLayer adds padding after each nested block.
		data.write(nameBytes);
	}
}
