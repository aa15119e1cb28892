package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents information of exposure of layer.
 */
public class ExposureResource extends ByteArrayResource
{
	/**
	 * id of resource
	 */
	public static final int typeId = 1702391873;

	/**
	 * Initializes a new instance of the {@link ExposureResource} class.
	 */
	public ExposureResource()
	{
		// The layout is fixed at 16 bytes: version at 0, exposure at 2, offset at 6, gamma at 10,
		// then unused bytes.
		setData(new byte[16]); //Fixed size
		setVersion((short)1);
		// Setters write straight into the data buffer, so setData must come first.
		setExposure(0.0f);
		setOffset(0.0f);
		setGamma(1.0f);
	}

	/**
	 * Initializes a new instance of the {@link ExposureResource} class.
	 *
	 * @param exposure The maximum brightness of blown highlights in a photograph. This reflects exposure time, aperture size, ISO setting on
	 * the camera, etc.
	 * @param offset Used for correcting dark images. Defaults to 0.
	 * @param gamma Used to adjust highlights. Defaults to 1.
	 */
	public ExposureResource(float exposure, float offset, float gamma)
	{
		// Calls the default constructor first so the 16-byte buffer and version exist before the
		// values are overwritten.
		this();
		setExposure(exposure);
		setOffset(offset);
		setGamma(gamma);
	}

	/**
	 * Initializes a new instance of the {@link ExposureResource} class.
	 *
	 * @param resourceData Resource data.
	 * @exception PsdDecodeException Invalid Expa Resource data
	 */
	public ExposureResource(byte[] resourceData)
	{
		// Any length other than 16 is rejected so the fixed offsets below stay in bounds.
		if (resourceData.length != 16)
		{
			throw new com.aspose.imaging.internal.exceptions.PsdDecodeException("Invalid Expa Resource data");
		}

		// The buffer is kept as given, so later setters write into the caller's array.
		setData(resourceData);
	}

	/**
	 * Gets the version.
	 *
	 * @return The version2.
	 */
	public final short getVersion2()
	{
		return BigEndianReader.readShort(getData(), 0);
	}

	private void setVersion(short value)
	{
		com.aspose.imaging.internal.converters.ByteConverters.bigEndian.write(value, getData(), 0);
	}

	/**
	 * Gets or sets the maximum brightness of blown highlights in a photograph. This reflects exposure time, aperture size, ISO setting on the
	 * camera, etc.
	 *
	 * @return The exposure.
	 */
	public final float getExposure()
	{
		return BigEndianReader.readFloat(getData(), 2);
	}

	public final void setExposure(float value)
	{
		com.aspose.imaging.internal.converters.ByteConverters.bigEndian.write(value, getData(), 2);
	}

	/**
	 * Gets or sets the used for correcting dark images. Defaults to 0.
	 *
	 * @return The offset.
	 */
	public final float getOffset()
	{
		return BigEndianReader.readFloat(getData(), 6);
	}

	/**
	 * Sets the Used for correcting dark images. Defaults to 0.
	 *
	 * @param value The offset.
	 */
	public final void setOffset(float value)
	{
		com.aspose.imaging.internal.converters.ByteConverters.bigEndian.write(value, getData(), 6);
	}

	/**
	 * Gets or sets the used to adjust highlights. Defaults to 1.
	 *
	 * @return The gamma.
	 */
	public final float getGamma()
	{
		return BigEndianReader.readFloat(getData(), 10);
	}

	/**
	 * Sets the used to adjust highlights. Defaults to 1.
	 *
	 * @param value The gamma.
	 */
	public final void setGamma(float value)
	{
		com.aspose.imaging.internal.converters.ByteConverters.bigEndian.write(value, getData(), 10);
	}

	/**
	 * Gets the resource type identifier.
	 *
	 * @return The identifier.
	 */
	@Override
	public int getId()
	{
		return typeId;
	}

	/**
	 * Gets the resource length.
	 *
	 * @return The length.
	 */
	@Override
	public int getLength()
	{
		int length = 0;
		length += getData() != null ? getData().length : 0;

		// The 16-byte data needs no extra padding if align rounds to an even boundary.
		return PaddingUtils.align(length);
	}

	/**
	 * Gets the resource version.
	 *
	 * @return The version.
	 */
	@Override
	public int getVersion()
	{
		return 4;
	}
}
