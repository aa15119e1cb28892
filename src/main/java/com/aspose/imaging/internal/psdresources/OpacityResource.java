package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ResourceBlock;

/**
 * Represents a PSD Layer 'iOpa' Resource block.
 */
public class OpacityResource extends ResourceBlock
{
	/** The resource ID. */
	public static final int resourceId = 0x694F7061;

	/** The opacity value. */
	private byte opacity;

	/** Initializes a new instance of the {@link OpacityResource} class. */
	public OpacityResource()
	{
		// A new resource starts at 0xFF, the highest unsigned byte value; as a Java byte this
		// reads back as -1.
		this.opacity = (byte)0xFF;
	}

	/**
	 * Initializes a new instance of the class.
	 * 
	 * @param data
	 *            Resource block data.
	 */
	public OpacityResource(byte[] data)
	{
		// The block must be exactly 4 bytes long, but only the first byte holds the opacity. The
		// other three are ignored here.
		if (data.length != 4)
		{
			throw new PsdDecodeException("Invalid iOpa Resource data. Expected length of iOpaResource is 4");
		}

		this.opacity = data[0];
	}

	/**
	 * Gets the opacity value.
	 * 
	 * @return The opacity.
	 */
	public final byte getOpacity()
	{
		return this.opacity;
	}

	/**
	 * Sets the opacity value.
	 * 
	 * @param value
	 *            The opacity.
	 */
	public final void setOpacity(byte value)
	{
		this.opacity = value;
	}

	/**
	 * Gets the resource signature = '8BIM' = 0x3842494D
	 * 
	 * @return The resource signature.
	 */
	@Override
	public int getSignature()
	{
		return 0x3842494D;
	}

	/**
	 * Gets the resource type - iOpa = 0x694F7061
	 * 
	 * @return The resource type.
	 */
	@Override
	public int getId()
	{
		return OpacityResource.resourceId;
	}

	/**
	 * Gets the length of the resource data.
	 * 
	 * @return The length of the resource data.
	 */
	@Override
	public int getLength()
	{
		return 4;
	}

	/**
	 * Gets the version.
	 * 
	 * @return The version.
	 */
	@Override
	public int getVersion()
	{
		return 0;
	}

	/**
	 * Writes the block data.
	 * 
	 * @param data
	 *            The data.
	 * @param length
	 *            The length.
	 */
	@Override
	public void read(StreamContainer data, int length)
	{
		// The base header is written first so that the payload follows it directly.
		super.writeTo(data);

		// The opacity byte is followed by three zero bytes, which keeps the payload at the 4 bytes
		// that getLength reports.
		byte[] buffer =
				{ this.opacity, 0, 0, 0 };

		data.write(buffer);
	}
}
