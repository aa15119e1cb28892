package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.byteorder.ByteConverters;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psd.ResourceBlock;

/**
 * A resource whose 8-byte payload carries one big-endian short in its first two bytes.
 */
public class ShortValueResource extends ResourceBlock
{

	private short shortValue;

	public final short getShortValue()
	{
		return shortValue;
	}

	public final void setShortValue(short value)
	{
		shortValue = value;
	}

	/**
	 * The resource id.
	 */
	public static final int resourceId = 0x6C636C72;

	/**
	 * Initializes a new instance of the {@link ShortValueResource} class.
	 */
	public ShortValueResource()
	{
		shortValue = 0;
	}

	/**
	 * Initializes a new instance of the {@link ShortValueResource} class.
	 * 
	 * @param value
	 *            value.
	 */
	public ShortValueResource(short value)
	{
		shortValue = value;
	}

	/**
	 * Initializes a new instance of the {@link ShortValueResource} class.
	 * 
	 * @param data
	 *            Resource data.
	 */
	public ShortValueResource(byte[] data)
	{
		// The input must be exactly 8 bytes. Only bytes 0 and 1 are read, and the rest is ignored.
		if (data.length != 8)
		{
			throw new PsdDecodeException(StringUtils2
					.concat("Invalid ", ObjectUtils.getTypeName(this), " data length. Expected 8")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		shortValue = BigEndianReader.readShort(data, 0);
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
	 * Gets the resource ID.
	 * 
	 * @return The resource ID.
	 */
	@Override
	public int getId()
	{
		return resourceId;
	}

	/**
	 * Gets the length of the resource data.
	 * 
	 * @return The length of the resource data.
	 */
	@Override
	public int getLength()
	{
		return 8;
	}

	/**
	 * Gets the layer version this Resource should use.
	 * 
	 * @return The version.
	 */
	@Override
	public int getVersion()
	{
		// This resource reports layer version 6.
		return 6;
	}

	/**
	 * Writes the block data.
	 * 
	 * @param data
	 *            The data.
	 * @param layerVersion
	 *            The version.
	 */
	@Override
	public void read(StreamContainer data, int layerVersion)
	{
		super.writeTo(data);

		// The six bytes after the short stay zero, keeping the payload at the 8 bytes that
		// getLength reports.
		final byte[] bytes = new byte[8];

		ByteConverters.BIG_ENDIAN.putShort(shortValue, bytes, 0);

		data.write(bytes);
	}
}
