/*
 * Holds a point as two doubles. The point can be given directly, default to the origin, or be
 * parsed from exactly 16 big-endian bytes. It is written back in that same 16-byte layout after
 * writeTo runs.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.helpers.BigEndianReader;

public class ReferencePointResource extends com.aspose.imaging.internal.psd.ResourceBlock
{
	public static final int typeId = 1719169648;

	private double x;
	private double y;

	public ReferencePointResource(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public ReferencePointResource()
	{
		this(0.0, 0.0);
	}

	/**
	 * Any length other than 16 throws PsdDecodeException. Bytes 0 to 7 become x and bytes 8 to 15
	 * become y.
	 */
	public ReferencePointResource(byte[] resourceData)
	{
		if (resourceData.length != 16)
		{
			throw new com.aspose.imaging.internal.exceptions.PsdDecodeException("Invalid Fxrp Resource value");
		}

		x = BigEndianReader.readDouble(resourceData, 0);
		y = BigEndianReader.readDouble(resourceData, 8);
	}
	
	public final double getX()
	{
		return x;
	}
	
	public final void setX(double value)
	{
		x = value;
	}

	public final double getY()
	{
		return y;
	}
	
	public final void setY(double value)
	{
		y = value;
	}
	
	// '8BIM' signature
	@Override
	public int getSignature()
	{
		return 943868237;
	}

	@Override
	public int getId()
	{
		return typeId;
	}

	@Override
	public int getLength()
	{
		// Two 8-byte doubles; unlike the other resources, no PaddingUtils alignment is applied.
		return 16;
	}

	@Override
	public int getVersion()
	{
		return 5;
	}

	@Override
	public void read(com.aspose.imaging.StreamContainer container, int version)
	{
		// Must precede the coordinates, which mirror the parsing constructor's order: x, then y.
		writeTo(container);

		byte[] ptX = BigEndianReader.toBytes(x);
		byte[] ptY = BigEndianReader.toBytes(y);

		container.write(ptX);
		container.write(ptY);
	}
}
