/*
 * Keeps the notes page size in EMUs and reports it in points, using 12700 EMUs per point; -1 in
 * both fields means no size is set.
 */
package com.aspose.slides;

public class NotesSize implements INotesSize
{
	@Override
	public final java.awt.geom.Dimension2D getSize()
	{
		return com.aspose.slides.internal.fs.SizeF2.toDimension2D(getSizeInPoints());
	}

	com.aspose.slides.internal.fs.SizeF2 getSizeInPoints()
	{
		if (widthEmu < 0)
		{
			// Both fields are set to -1 together, so checking the width alone detects the unset
			// state.
			return new com.aspose.slides.internal.fs.SizeF2(Float.NaN, Float.NaN);
		}
		else
		{
			// For example, 9144000 EMUs divides to 720 points.
			return new com.aspose.slides.internal.fs.SizeF2((float)(widthEmu / 12700.0),
				(float)(heightEmu / 12700.0));
		}
	}
	@Override
	public final void setSize(java.awt.geom.Dimension2D value)
	{
		storeSize(com.aspose.slides.internal.fs.SizeF2.fromDimension2D(value));
	}

	void storeSize(com.aspose.slides.internal.fs.SizeF2 size)
	{
		if (size.getWidth() < 1f || size.getHeight() < 1)
		{
			throw new PptxEditException("Slide size dimensions should be positive.");
		}

		// NaN fails every comparison, so a NaN dimension passes the check above and reaches here,
		// resetting both fields to unset.
		if (com.aspose.slides.ms.System.SingleHelper.isNaN(size.getWidth()) || com.aspose.slides.ms.System.SingleHelper.isNaN(size.getHeight()))
		{
			widthEmu = heightEmu = -1;
		}
		else
		{
			widthEmu =
				com.aspose.slides.internal.events2.TypeChecks.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(size.getWidth() * 12700.0), 14);
			heightEmu =
				com.aspose.slides.internal.events2.TypeChecks.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(size.getHeight() * 12700.0), 14);
		}
	}

	long widthEmu = -1;
	long heightEmu = -1;
}
