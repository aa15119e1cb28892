/*
 * Supplies the EMF object factory: fixed default brush and pen indices, a hatch-style mapping, and
 * conversion of pens, brushes and fonts into EMF meta objects through the GDI converter classes.
 */
package com.aspose.imaging.internal.geometry4;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Font;
import com.aspose.imaging.Pen;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.internal.emfrecord.EmfObjectFactory;
import com.aspose.imaging.internal.gdi.BrushConverter;
import com.aspose.imaging.internal.gdi.FontConverter;
import com.aspose.imaging.internal.gdi.PenConverter;

public class EmfMetaObjectFactory implements EmfObjectFactory
{
	@Override
	public int getDefaultBrushIndex()
	{
		return -2147483640;
	}

	@Override
	public int getDefaultPenIndex()
	{
		return -2147483643;
	}

	@Override
	public int mapHatchStyle(int hatchStyle)
	{
		// Only hatch style 1 maps to 2; every other value, including 0 and negatives, maps to 1.
		switch (hatchStyle)
		{
			case 1:
				return 2;

			default:
				return 1;
		}
	}

	@Override
	public MetaObject createPenObject(Pen pen)
	{
		// Every pen goes through the solid-pen conversion; this factory offers no other pen
		// conversion.
		return PenConverter.toSolidEmfPen(pen);
	}

	@Override
	public MetaObject createBrushObject(Brush brush)
	{
		return BrushConverter.toEmfBrush(brush);
	}

	@Override
	public MetaObject createFontObject(Font font)
	{
		return FontConverter.toEmfLogFont(font);
	}
}
