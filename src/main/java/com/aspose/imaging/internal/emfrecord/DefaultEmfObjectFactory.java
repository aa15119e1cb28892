/*
 * Supplies EMF pen, brush and font objects by passing each drawing object to the matching
 * converter in the gdi package, and returns fixed default brush and pen indices. Its mapHatchStyle
 * is a separate two-way mapping, not BrushConverter.mapHatchStyle.
 */
package com.aspose.imaging.internal.emfrecord;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Font;
import com.aspose.imaging.Pen;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.internal.gdi.BrushConverter;
import com.aspose.imaging.internal.gdi.FontConverter;
import com.aspose.imaging.internal.gdi.PenConverter;

public class DefaultEmfObjectFactory implements EmfObjectFactory {
    @Override
    public int getDefaultBrushIndex() {
        // The hex literal is above Integer.MAX_VALUE, so the cast gives a negative int with the
        // high bit set, as does the pen index below.
        return (int) 0x80000008;
    }

    @Override
    public int getDefaultPenIndex() {
        return (int) 0x80000005;
    }

    @Override
    public int mapHatchStyle(int style) {
        // Style 1 maps to 2. Every other value, including 0 and negatives, maps to 1.
        switch (style) {
            case 1:
                return 2;

            default:
                return 1;
        }
    }

    @Override
    public MetaObject createPenObject(Pen pen) {
        return PenConverter.toEmfPen(pen);
    }

    @Override
    public MetaObject createBrushObject(Brush brush) {
        return BrushConverter.toEmfBrush(brush);
    }

    @Override
    public MetaObject createFontObject(Font font) {
        return FontConverter.toEmfLogFont(font);
    }
}
