package com.aspose.imaging.fileformats.emf.emfplus.records;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.Exceptions.IO.InvalidDataException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * <p>An object that draws records of type 'EMF_Plus_Draw_Arc'</p><p>Can throw exceptions: <see cref="InvalidDataException"/></p>
 */
public final class EmfPlusDrawArc extends EmfPlusDrawingRecordType
{
	/**
	 * The fixed-length unconditional fields size.
	 */
	private final static int fullDataSize = 24;

	/**
	 * The fixed-length unconditional fields size.
	 */
	private final static int floatDataSize = 16;

	/**
	 * The fixed-length unconditional fields size.
	 */
	private final static int fullSize = 36;

	/**
	 * The fixed-length unconditional fields size.
	 */
	private final static int floatSize = 28;

	/**
	 * The starting angle in degrees
	 */
	private float startAngle;

	/**
	 * The sweeping angle in degrees
	 */
	private float sweepAngle;

	/**
	 * bounding rectangle
	 */
	private final RectangleF rectangleData = new RectangleF();

	/**
	 * Initializes a new instance of the EmfPlusDrawArc class.
	 *
	 * @param parent The source record
	 */
	public EmfPlusDrawArc(EmfPlusRecord parent)
	{
		super(parent);
	}

	/**
	 * Gets or sets value of the DataSize property
	 */
	@Override
	public int getDataSize()
	{
		// Total size is always data size plus 12: 16 + 12 = 28 when bit 14 is set, 24 + 12 = 36
		// when it is clear. The 8-byte difference depends only on bit 14.
		return getRectFloat() ? floatDataSize : fullDataSize;
	}

	/**
	 * Gets or sets value of the DataSize property
	 *
	 * @param value
	 */
	@Override
	public void setDataSize(int value)
	{
		// Only the one value that matches bit 14 is accepted: 16 when set, 24 when clear. Anything
		// else throws InvalidDataException, so set the flag before the size.
		if (getRectFloat() && value == floatDataSize)
		{
			super.setSize(value);
		}
		else if (!getRectFloat() && value == fullDataSize)
		{
			super.setSize(value);
		}
		else
		{
			throw new InvalidDataException(StringUtils2.concat(new String[]{"Invalid value: ", IntFormatter.format(value)}));
		}
	}

	public boolean getRectFloat()
	{
		// Bit 14 is in the high byte of the flags. It never overlaps the object id, which uses the
		// low byte.
		return isFlagSet(14);
	}

	public void setRectFloat(boolean value)
	{
		setFlag(14, value);
	}

	public byte getObjectId()
	{
		// The object id is the low byte of the flags. Reading or writing it leaves bit 14
		// untouched.
		return super.getObjectIdFlags();
	}

	public void setObjectId(byte value)
	{
		super.setObjectIdFlags(value);
	}

	/**
	 * Gets or sets value of the Size property
	 */
	@Override
	public int getSize()
	{
		return getRectFloat() ? floatSize : fullSize;
	}

	@Override
	public void setSize(int value)
	{
		// Same rule as setDataSize, but for the total: 28 with bit 14 set, 36 with it clear. Any
		// other value throws.
		if (getRectFloat() && value == floatSize)
		{
			super.setSize(value);
		}
		else if (!getRectFloat() && value == fullSize)
		{
			super.setSize(value);
		}
		else
		{
			throw new InvalidDataException("Invalid value");
		}
	}

	/**
	 * Gets start angle;
	 *
	 * @return start angle;
	 */
	public float getStartAngle()
	{
		return startAngle;
	}

	/**
	 * Sets start angle;
	 *
	 * @param value start angle;
	 */
	public void setStartAngle(float value)
	{
		this.startAngle = value;
	}

	/**
	 * Gets sweep Angle;
	 *
	 * @return sweep angle;
	 */
	public float getSweepAngle()
	{
		return this.sweepAngle;
	}

	/**
	 * Sets sweep Angle;
	 *
	 * @param value sweep angle;
	 */
	public void setSweepAngle(float value)
	{
		this.sweepAngle = value;
	}

	/**
	 * bounding rectangle
	 *
	 * @return rectangle data
	 */
	public RectangleF getRectangleData()
	{
		return rectangleData;
	}

	/**
	 * bounding rectangle
	 *
	 * @param value rectangle data
	 */
	public void setRectangleData(RectangleF value)
	{
		// Copies into the held rectangle, so later changes to value do not reach this record. A
		// null value throws NullPointerException. The getter returns the held instance itself.
		value.CloneTo(this.rectangleData);
	}
}
