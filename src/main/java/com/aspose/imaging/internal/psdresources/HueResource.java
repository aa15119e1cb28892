package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents image resource for hue settings of layer.
 */
public class HueResource extends ByteArrayResource
{
	/**
	 * id of resource
	 */
	public static final int typeId = 1752524082;

	private short defaultStart;
	private short defaultEnd;
	private short defaultFalloff;
	private short customStart;
	private short customEnd;
	private short customFalloff;
	private final short version;
	private boolean customRange;
	private final HueRange[] hueRanges;

	/**
	 * Initializes a new instance of the {@link HueResource} class.
	 */
	public HueResource()
	{
		// The 100-byte buffer matches the fixed length in getLength; field values are written by
		// read, not stored here.
		setData(new byte[100]);
		version = 2;
		customRange = false;

		// Six default ranges, each 60 degrees apart, with falloff bounds on the next range; for
		// example 315 to 345 falloffs to 15 to 45.
		hueRanges = new HueRange[]
				{
						new HueRange()
						{{
							setStart((short)315);
							setEnd((short)345);
							setFalloffStart((short)15);
							setFalloffEnd((short)45);
						}},
						new HueRange()
						{{
							setStart((short)15);
							setEnd((short)45);
							setFalloffStart((short)75);
							setFalloffEnd((short)105);
						}},
						new HueRange()
						{{
							setStart((short)75);
							setEnd((short)105);
							setFalloffStart((short)135);
							setFalloffEnd((short)165);
						}},
						new HueRange()
						{{
							setStart((short)135);
							setEnd((short)165);
							setFalloffStart((short)195);
							setFalloffEnd((short)225);
						}},
						new HueRange()
						{{
							setStart((short)195);
							setEnd((short)225);
							setFalloffStart((short)255);
							setFalloffEnd((short)285);
						}},
						new HueRange()
						{{
							setStart((short)255);
							setEnd((short)285);
							setFalloffStart((short)315);
							setFalloffEnd((short)345);
						}}
		};
	}

	/**
	 * Initializes a new instance of the {@link HueResource} class.
	 *
	 * @param resourceData The Hue resource data.
	 * @exception PsdDecodeException Invalid Hue2 Resource data
	 */
	public HueResource(byte[] resourceData)
	{
		// 100 bytes: a 16-byte header followed by six 14-byte ranges (16 + 6 * 14 = 100).
		if (resourceData.length != 100)
		{
			throw new com.aspose.imaging.internal.exceptions.PsdDecodeException("Invalid Hue2 Resource data");
		}

		version = BigEndianReader.readShort(resourceData, 0);
		// The flag is read as a 2-byte short, while read writes it as one flag byte followed by
		// one zero byte.
		customRange = Base64Encoder.toBoolean(BigEndianReader.readShort(resourceData, 2));
		customStart = BigEndianReader.readShort(resourceData, 4);
		customEnd = BigEndianReader.readShort(resourceData, 6);
		customFalloff = BigEndianReader.readShort(resourceData, 8);
		defaultStart = BigEndianReader.readShort(resourceData, 10);
		defaultEnd = BigEndianReader.readShort(resourceData, 12);
		defaultFalloff = BigEndianReader.readShort(resourceData, 14);

		hueRanges = new HueRange[6];
		for (int i = 0; i < hueRanges.length; i++)
		{
			byte[] hueData = new byte[14];
			// Range i starts at 16 + i * 14, so range 5 starts at byte 86.
			System.arraycopy(resourceData, 16 + i * hueData.length, hueData, 0, hueData.length);
			hueRanges[i] = new HueRange(hueData);
		}
	}

	/**
	 * Gets the version.
	 *
	 * @return The version2.
	 */
	public final short getVersion2()
	{
		return version;
	}

	/**
	 * Gets a value indicating whether this custom border is used for hue shift.
	 *
	 * @return Value indicating whether this custom border is used for hue shift.
	 */
	public final boolean isCustomRange()
	{
		return customRange;
	}

	/**
	 * Sets a value indicating whether this custom border is used for hue shift.
	 *
	 * @param value Value indicating whether this custom border is used for hue shift.
	 */
	public final void setCustomRange(boolean value)
	{
		customRange = value;
	}

	/**
	 * Gets service property: start customBorder or start default 
	 *
	 * @return The start.
	 */
	public final short getStart()
	{
		return customRange ? customStart : defaultStart;
	}

	/**
	 * Writes to the custom or default field depending on customRange at call time; toggling
	 * customRange later does not move the value.
	 */
	public final void setStart(short value)
	{
		if (customRange)
		{
			customStart = value;
		}
		else
		{
			defaultStart = value;
		}
	}

	/**
	 * Gets service property: end customBorder or end default 
	 *
	 * @return The end.
	 */
	public final short getEnd()
	{
		return customRange ? customEnd : defaultEnd;
	}

	public final void setEnd(short value)
	{
		if (customRange)
		{
			customEnd = value;
		}
		else
		{
			defaultEnd = value;
		}
	}

	/**
	 * Gets service property: limit customBorder or limit default 
	 *
	 * @return The falloff.
	 */
	public final short getFalloff()
	{
		return customRange ? customFalloff : defaultFalloff;
	}

	public final void setFalloff(short value)
	{
		if (customRange)
		{
			customFalloff = value;
		}
		else
		{
			defaultFalloff = value;
		}
	}

	/**
	 * Gets custom or default borders.
	 *
	 * @return The hue ranges.
	 */
	public final HueRange[] getHueRanges()
	{
		return hueRanges;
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
	 * Gets the size of the resource.
	 *
	 * @return The size of the resource.
	 */
	@Override
	public int getLength()
	{
		// Always the fixed 100-byte size, whatever the ranges hold.
		return PaddingUtils.align(100);
	}

	/**
	 * Gets the resource version.
	 *
	 * @return The resource version.
	 */
	@Override
	public int getVersion()
	{
		return 5;
	}

	/**
	 * Writes resource data to the stream
	 * @param container stream container
	 * @param version resource block version
	 */
	@Override
	public void read(com.aspose.imaging.StreamContainer container, int version)
	{
		// Despite the name this writes the header, then the 100-byte body in the same layout the
		// byte constructor reads.
		writeTo(container);

		long startPos = container.getPosition();

		// The stored version field is written, not the block version parameter.
		container.write(BigEndianReader.toBytes(this.version));
		short customRangeValue = Base64Encoder.toByte(customRange);
		byte padding = 0;
		byte flag = (byte)customRangeValue;
		container.write(new byte[] {flag, padding});
		container.write(BigEndianReader.toBytes(customStart));
		container.write(BigEndianReader.toBytes(customEnd));
		container.write(BigEndianReader.toBytes(customFalloff));
		container.write(BigEndianReader.toBytes(defaultStart));
		container.write(BigEndianReader.toBytes(defaultEnd));
		container.write(BigEndianReader.toBytes(defaultFalloff));

		HueRange[] ranges = getHueRanges();
		for (HueRange resource : ranges)
		{
			resource.write(container);
		}

		// Padding is measured from the body start, matching the align in getLength.
		PaddingUtils.writePadding(container, startPos);
	}
}
