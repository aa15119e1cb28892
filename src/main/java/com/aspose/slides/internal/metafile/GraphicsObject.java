/*
 * Pairs a pen description with a brush and turns the two into a PenSettings object for drawing.
 * createPenSettings builds the settings around the brush object's created brush and sets the
 * width. It then copies each optional pen property only when that property's bit is set in the pen
 * flags. Equality needs the same runtime class, equal base format fields, an equal type and an
 * equal pen and brush, and the data size adds both parts' sizes to a fixed 8.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class GraphicsObject extends FormatBase
{
	private int type;
	public final int getType()
	{
		return type;
	}
	public final void setType(int value)
	{
		// Only 0 is accepted; any other value throws ArgumentOutOfRangeException and leaves the
		// stored type unchanged.
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		type = value;
	}

	private PenData penData;
	public final PenData getPenData()
	{
		return penData;
	}
	public final void setPenData(PenData value)
	{
		penData = value;
	}

	private BrushData2 brushObject;
	public final BrushData2 getBrushObject()
	{
		return brushObject;
	}
	public final void setBrushObject(BrushData2 value)
	{
		brushObject = value;
	}

	@Override
	public String toString()
	{
		return com.aspose.slides.ms.System.StringUtil.format("{0}, Type: {1}, PenData: [{2}], BrushObject: [{3}]", super.toString(), type, penData, brushObject);
	}

	protected final boolean equalsFields(GraphicsObject other)
	{
		return super.equalsFormat(other) && getType() == other.getType() && com.aspose.slides.ms.System.ObjectHelper.areEqual(getPenData(), other.getPenData()) && com.aspose.slides.ms.System.ObjectHelper.areEqual(getBrushObject(), other.getBrushObject());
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
		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}
		return equalsFields((GraphicsObject)obj);
	}

	@Override
	public int hashCode()
	{
		return ((super.hashCode() * 397 ^ getType()) * 397 ^ (getPenData() != null ? getPenData().hashCode() : 0)) * 397 ^ (getBrushObject() != null ? getBrushObject().hashCode() : 0);
	}

	@Override
	public int getDataSize()
	{
		// Both pen data and brush object must be set, because their sizes are read without a null
		// check.
		return 8 + getPenData().getSize() + getBrushObject().getSize();
	}

	public final com.aspose.slides.internal.fs.PenSettings createPenSettings()
	{
		com.aspose.slides.internal.fs.PenSettings penSettings = new com.aspose.slides.internal.fs.PenSettings(getBrushObject().createBrush());
		penSettings.setPenWidth(getPenData().getPenWidth());

		// Fetched once; it must be non-null whenever any tested flag bit is set, because each
		// branch dereferences it.
		PenData2 optionalData = getPenData().getOptionalData();

		// Each flag test is independent: flags 0x22 copy only the start cap and the line style and
		// leave the other properties untouched.
		if ((getPenData().getFlags() & 0x80L) > 0L)
		{
			penSettings.setDashOffset(optionalData.getDashOffset());
		}
		if ((getPenData().getFlags() & 1L) > 0L)
		{
			penSettings.setTransformElements(optionalData.getTransformMatrix().getElements());
		}
		if ((getPenData().getFlags() & 2L) > 0L)
		{
			penSettings.setStartCap((int)optionalData.getStartCap());
		}
		if ((getPenData().getFlags() & 4L) > 0L)
		{
			penSettings.setEndCap((int)optionalData.getEndCap());
		}
		if ((getPenData().getFlags() & 8L) > 0L)
		{
			penSettings.setJoin(optionalData.getJoin());
		}
		if ((getPenData().getFlags() & 0x10L) > 0L)
		{
			penSettings.setMiterLimit(optionalData.getMiterLimit());
		}
		if ((getPenData().getFlags() & 0x200L) > 0L)
		{
			penSettings.setPenAlignment(optionalData.getPenAlignment());
		}
		if ((getPenData().getFlags() & 0x400L) > 0L)
		{
			penSettings.setCompoundLine(optionalData.getCompoundLineData().getValue());
		}
		if ((getPenData().getFlags() & 0x20L) > 0L)
		{
			penSettings.setLineStyle(optionalData.getLineStyle());
		}
		// This runs after the 0x20 branch, so when both bits are set, line style 5 overrides the
		// value copied from the optional data. Swapping these blocks would change the result.
		if ((getPenData().getFlags() & 0x100L) > 0L)
		{
			penSettings.setLineStyle(5);
			penSettings.setDashedLineData(optionalData.getDashedLineData().getValue());
		}
		if ((getPenData().getFlags() & 0x40L) > 0L)
		{
			penSettings.setDashedLineCapType(optionalData.getDashedLineCapType());
		}
		if ((getPenData().getFlags() & 0x800L) > 0L)
		{
			// Only the element count of the custom cap data is passed on, not its contents.
			penSettings.setCustomStartCap(optionalData.getCustomStartCapData().getData().getCount());
		}
		if ((getPenData().getFlags() & 0x1000L) > 0L)
		{
			penSettings.setCustomEndCap(optionalData.getCustomEndCapData().getData().getCount());
		}

		return penSettings;
	}
}
