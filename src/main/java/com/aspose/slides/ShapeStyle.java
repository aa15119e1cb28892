/*
 * Keeps a shape's style references: line, fill, effect and font colors plus indexes into the
 * theme's style lists. Each index setter bumps a private modification counter, and copy and
 * copyFrom duplicate the colors and the raw stored index values.
 */
package com.aspose.slides;

public class ShapeStyle extends DomObject<Shape> implements IShapeStyle
{
	private long modCount;

	private final ColorFormat lineColor = new ColorFormat(this);

	public final IColorFormat getLineColor()
	{
		return lineColor;
	}

	private final ColorFormat fillColor = new ColorFormat(this);

	public final IColorFormat getFillColor()
	{
		return fillColor;
	}

	private final ColorFormat effectColor = new ColorFormat(this);

	public final IColorFormat getEffectColor()
	{
		return effectColor;
	}

	private final ColorFormat fontColor = new ColorFormat(this);

	public final IColorFormat getFontColor()
	{
		return fontColor;
	}

	private long lineStyleIndex;

	public final int getLineStyleIndex()
	{
		// Only the low 16 bits are kept, so setting 70000 reads back as 4464.
		return (int)(lineStyleIndex & 0xFFFF);
	}
	public final void setLineStyleIndex(int value)
	{
		lineStyleIndex = value & 0xFFFF;
		markChanged();
	}

	private long fillStyleIndex;

	public final short getFillStyleIndex()
	{
		// Negative fill indexes are stored as 1000 plus their magnitude and decoded through the
		// remainder modulo 1000. For example, -5 is stored as 1005 and read back as -5, and a
		// stored 1002 reads back as -2.
		short val = (short)(int)((fillStyleIndex & 0xFFFFFFFFL) % 1000);
		if ((fillStyleIndex & 0xFFFFFFFFL) < 1000)
		{
			return val;
		}
		return (short)-val;
	}
	public final void setFillStyleIndex(short value)
	{
		if (value < 0)
		{
			// Here value is negative, so this stores 1000 + |value|.
			fillStyleIndex = ((short)1000 - value) & 0xFFFFFFFFL;
		}
		else
		{
			fillStyleIndex = value & 0xFFFFFFFFL;
		}
		markChanged();
	}

	private long effectStyleIndex;

	public final long getEffectStyleIndex()
	{
		return effectStyleIndex;
	}
	public final void setEffectStyleIndex(long value)
	{
		effectStyleIndex = value;
		markChanged();
	}

	private byte fontCollectionIndex;

	public final byte getFontCollectionIndex()
	{
		return fontCollectionIndex;
	}
	public final void setFontCollectionIndex(byte value)
	{
		fontCollectionIndex = value;
		markChanged();
	}

	ShapeStyle(Shape parentImmediate)
	{
		super(parentImmediate);
	}

	final ShapeStyle copy()
	{
		// The copy keeps the same parent shape as this style.
		ShapeStyle res = new ShapeStyle(parentImmediate);
		res.copyFrom(this);
		return res;
	}
	final void copyFrom(IShapeStyle srcStyle)
	{
		lineColor.copyFrom(srcStyle.getLineColor());
		fillColor.copyFrom(srcStyle.getFillColor());
		effectColor.copyFrom(srcStyle.getEffectColor());
		fontColor.copyFrom(srcStyle.getFontColor());
		// The source must be a ShapeStyle, because the cast fails for other IShapeStyle
		// implementations. Copying does not call markChanged.
		ShapeStyle tmpStyle = (ShapeStyle)srcStyle;
		lineStyleIndex = tmpStyle.lineStyleIndex;
		fillStyleIndex = tmpStyle.fillStyleIndex;
		effectStyleIndex = tmpStyle.effectStyleIndex;
		fontCollectionIndex = tmpStyle.fontCollectionIndex;
	}

	final IBaseSlide getParentSlide()
	{
		return parentImmediate.getSlide();
	}

	private void markChanged()
	{
		modCount++;
	}
}
