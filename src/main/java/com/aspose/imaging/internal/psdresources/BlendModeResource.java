package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psd.ResourceBlock;

/**
 * Represents a PSD Layer 'lsct' Resource block, which holds the blend mode
 * key.
 * 
 * @see ResourceBlock
 */
public class BlendModeResource extends ResourceBlock
{
	/** The resource ID. */
	public static final int resourceId = 0x6C736374;

	/** The blend mode key. */
	private String blendModeKey = StringUtils2.EMPTY;

	/** The extra value - only present if blend mode key is present. */
	private int extraValue = -1;

	/** The blend value. */
	private int blendValue;

	/**
	 * Gets the blend mode key.
	 * 
	 * @return The blend mode key.
	 */
	public String getBlendModeKey()
	{
		return this.blendModeKey;
	}

	/**
	 * Sets the blend mode key.
	 * 
	 * @param value
	 *            The blend mode key.
	 */
	public void setBlendModeKey(String value)
	{
		// The key must be exactly 4 characters. A null value fails on the length call.
		if (value.length() != 4)
		{
			throw new PsdDecodeException("{nameof(BlendModeKey)} must be 4 characters in length.");
		}

		this.blendModeKey = value;
	}

	/**
	 * Gets the resource type - 'lsct' = 0x6C736374
	 * 
	 * @return The resource type.
	 */
	@Override
	public int getId()
	{
		return BlendModeResource.resourceId;
	}

	/**
	 * Gets the length of the resource data.
	 * 
	 * @return The length of the resource data.
	 */
	@Override
	public int getLength()
	{
		// The base payload is 4 bytes for the blend value. A key adds 8 bytes for the signature
		// and the key, and the extra value adds 4 more. For example, a key with extra -1 gives 12.
		int result = 1 + 2 + 1;
		if (!StringUtils2.isNullOrEmpty(this.blendModeKey))
		{
			result += 4 + 4;
			// -1 marks the extra value as absent, so -1 itself can never be stored as a real
			// value.
			if (this.extraValue != -1)
			{
				result += 4;
			}
		}

		return result;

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
	 * Gets the blend value.
	 * 
	 * @return The blend value.
	 */
	public int getBlendValue()
	{
		return this.blendValue;
	}

	/**
	 * Sets the blend value.
	 * 
	 * @param value
	 *            The blend value.
	 */
	public void setBlendValue(int value)
	{
		this.blendValue = value;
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
	 * Gets the extra value - only present if blend mode key is present.
	 * 
	 * @return The extra value - only present if blend mode key is present.
	 */
	public int getExtraValue()
	{
		return this.extraValue;
	}

	public void setExtraValue(int value)
	{
		this.extraValue = value;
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
		super.writeTo(data);

		// The blend value goes out as a 4-byte big-endian int. The key section and the extra value
		// follow in the same order that getLength counts them.
		data.write(BigEndianReader.toBytes(this.blendValue));
		if (!StringUtils2.isNullOrEmpty(this.blendModeKey))
		{
			data.write(BigEndianReader.toBytes(0x3842494D));
			StringCodec.writeString(data, this.blendModeKey);
			if (this.extraValue != -1)
			{
				data.write(BigEndianReader.toBytes(this.extraValue));
			}
		}
	}
}
