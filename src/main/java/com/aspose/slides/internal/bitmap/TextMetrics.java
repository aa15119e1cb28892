/*
 * Holds twenty-six metric values (two shorts, four ints and twenty bytes) as a mutable EmfObject.
 * Every setter stores its argument unchecked except setFlag, which accepts only 1. equals requires
 * the exact same runtime type and then compares all twenty-six fields, and hashCode mixes them in
 * the same order.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class TextMetrics extends EmfObject
{
	private short ascent;
	/**
	 * Starts at Java's default of 0, a value that setFlag itself would reject, so a fresh instance
	 * holds 0 here until setFlag(1) is called.
	 */
	private short flag;
	private int size;
	private byte depth;
	private byte shift;
	private byte rank;
	private byte tier;
	private byte scope;
	private byte level;
	private byte mask;
	private byte slot;
	private byte phase;
	private byte gain;
	private byte bias;
	private byte step;
	private byte span;
	private byte offset;
	private byte stride;
	private byte margin;
	private byte spacing;
	private byte padding;
	private byte tilt;
	private byte skew;
	private int ratio;
	private int scale;
	private int extent;

	public final short getAscent()
	{
		return ascent;
	}
	public final void setAscent(short value)
	{
		ascent = value;
	}

	public final short getFlag()
	{
		return flag;
	}
	public final void setFlag(short value)
	{
		// The check runs before the assignment. A rejected call such as setFlag((short) 0) throws
		// ArgumentOutOfRangeException naming the parameter "value" and leaves the stored flag
		// unchanged.
		if (value != 1)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		flag = value;
	}

	public final int getSize()
	{
		return size;
	}
	/**
	 * Unlike setFlag, this setter and the remaining ones accept any value, including zero and
	 * negatives.
	 */
	public final void setSize(int value)
	{
		size = value;
	}

	public final byte getDepth()
	{
		return depth;
	}
	/**
	 * The byte setters take Java's signed byte, so a value above 127 must be cast in and then
	 * reads back negative; for example, (byte) 200 is stored and returned as -56.
	 */
	public final void setDepth(byte value)
	{
		depth = value;
	}

	public final byte getShift()
	{
		return shift;
	}
	public final void setShift(byte value)
	{
		shift = value;
	}

	public final byte getRank()
	{
		return rank;
	}
	public final void setRank(byte value)
	{
		rank = value;
	}

	public final byte getTier()
	{
		return tier;
	}
	public final void setTier(byte value)
	{
		tier = value;
	}

	public final byte getScope()
	{
		return scope;
	}
	public final void setScope(byte value)
	{
		scope = value;
	}

	public final byte getLevel()
	{
		return level;
	}
	public final void setLevel(byte value)
	{
		level = value;
	}

	public final byte getMask()
	{
		return mask;
	}
	public final void setMask(byte value)
	{
		mask = value;
	}

	public final byte getSlot()
	{
		return slot;
	}
	public final void setSlot(byte value)
	{
		slot = value;
	}

	public final byte getPhase()
	{
		return phase;
	}
	public final void setPhase(byte value)
	{
		phase = value;
	}

	public final byte getGain()
	{
		return gain;
	}
	public final void setGain(byte value)
	{
		gain = value;
	}

	public final byte getBias()
	{
		return bias;
	}
	public final void setBias(byte value)
	{
		bias = value;
	}

	public final byte getStep()
	{
		return step;
	}
	public final void setStep(byte value)
	{
		step = value;
	}

	public final byte getSpan()
	{
		return span;
	}
	public final void setSpan(byte value)
	{
		span = value;
	}

	public final byte getOffset()
	{
		return offset;
	}
	public final void setOffset(byte value)
	{
		offset = value;
	}

	public final byte getStride()
	{
		return stride;
	}
	public final void setStride(byte value)
	{
		stride = value;
	}

	public final byte getMargin()
	{
		return margin;
	}
	public final void setMargin(byte value)
	{
		margin = value;
	}

	public final byte getSpacing()
	{
		return spacing;
	}
	public final void setSpacing(byte value)
	{
		spacing = value;
	}

	public final byte getPadding()
	{
		return padding;
	}
	public final void setPadding(byte value)
	{
		padding = value;
	}

	public final byte getTilt()
	{
		return tilt;
	}
	public final void setTilt(byte value)
	{
		tilt = value;
	}

	public final byte getSkew()
	{
		return skew;
	}
	public final void setSkew(byte value)
	{
		skew = value;
	}

	public final int getRatio()
	{
		return ratio;
	}
	public final void setRatio(int value)
	{
		ratio = value;
	}

	public final int getScale()
	{
		return scale;
	}
	public final void setScale(int value)
	{
		scale = value;
	}

	public final int getExtent()
	{
		return extent;
	}
	public final void setExtent(int value)
	{
		extent = value;
	}

	/**
	 * Compares all twenty-six fields with == in declaration order; other must not be null because
	 * its fields are read directly.
	 */
	protected final boolean equalsFields(TextMetrics other)
	{
		return ascent == other.ascent
			&& flag == other.flag
			&& size == other.size
			&& depth == other.depth
			&& shift == other.shift
			&& rank == other.rank
			&& tier == other.tier
			&& scope == other.scope
			&& level == other.level
			&& mask == other.mask
			&& slot == other.slot
			&& phase == other.phase
			&& gain == other.gain
			&& bias == other.bias
			&& step == other.step
			&& span == other.span
			&& offset == other.offset
			&& stride == other.stride
			&& margin == other.margin
			&& spacing == other.spacing
			&& padding == other.padding
			&& tilt == other.tilt
			&& skew == other.skew
			&& ratio == other.ratio
			&& scale == other.scale
			&& extent == other.extent;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		// Comparing exact runtime types keeps a subclass instance from ever equalling a plain
		// TextMetrics with the same fields.
		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}

		// The cast cannot fail because the exact runtime type was checked just above.
		return equalsFields((TextMetrics)obj);
	}

	@Override
	public int hashCode()
	{
		// Folds the fields in the same order equalsFields compares them. Each step multiplies the
		// running value by 397 and XORs in the next field, wrapping silently on int overflow, so
		// equal instances hash alike.
		int hashCode = com.aspose.slides.ms.System.Int16Helper.getHashCode(ascent);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.Int16Helper.getHashCode(flag);
		// The (int) cast here, and on ratio, scale and extent, is a no-op on an int field, so
		// these values are XORed in as stored. For example, a running value of 1 and size = 4 give
		// 397 ^ 4 = 393.
		hashCode = (hashCode * 397) ^ (int)size;
		// Each byte field is hashed through ByteHelper.getHashCode rather than through the & 0xff
		// mask that LogFont applies to its byte fields.
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(depth);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(shift);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(rank);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(tier);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(scope);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(level);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(mask);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(slot);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(phase);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(gain);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(bias);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(step);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(span);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(offset);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(stride);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(margin);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(spacing);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(padding);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(tilt);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(skew);
		hashCode = (hashCode * 397) ^ (int)ratio;
		hashCode = (hashCode * 397) ^ (int)scale;
		hashCode = (hashCode * 397) ^ (int)extent;
		return hashCode;
	}
}
