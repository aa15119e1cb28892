/*
 * Builds a Pen2 from an EMF+ pen. When the pen has a brush object, the brush is converted through
 * EmfPlusBrushConverter, the pen width is taken from the pen data, and any optional line settings
 * are copied onto the new pen. Without a brush, a transparent pen is returned and the pen data is
 * not read.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPen;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPenOptionalData;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Pen2;

public final class EmfPlusPenConverter
{
    private EmfPlusPenConverter()
    {
    }

    public static Pen2 convertPen(EmfPlusPen emfPlusPen)
    {
        Pen2 penObject;
        if (emfPlusPen.getBrushObject() != null)
        {
            Brush2 brush = EmfPlusBrushConverter.convertBrush(emfPlusPen.getBrushObject());
            penObject = new Pen2(brush, emfPlusPen.getPenData().getPenWidth());
            // When optional data is absent, dash, cap, join and alignment keep whatever defaults
            // Pen2 starts with.
            if (emfPlusPen.getPenData().getOptionalData() != null)
            {
                EmfPlusPenOptionalData penOptionalData = emfPlusPen.getPenData().getOptionalData();
                applyLineStyle(penObject, penOptionalData);
                penObject.setAlignment(penOptionalData.getPenAlignment());
                // A dash array is applied only when it has at least two entries. An empty or
                // one-entry array leaves only the style set by applyLineStyle.
                if (penOptionalData.getDashedLineData() != null 
                    && penOptionalData.getDashedLineData().getDashedLineData() != null 
                    && penOptionalData.getDashedLineData().getDashedLineData().length > 1)
                    penObject.setDashArray(penOptionalData.getDashedLineData().getDashedLineData());

                if (penOptionalData.getCompoundLineData() != null)
                    penObject.setCompoundArray(penOptionalData.getCompoundLineData().getCompoundLineData());

                penObject.setDashOffset(penOptionalData.getDashOffset());
                penObject.setMiterLimit(penOptionalData.getMiterLimit());
                penObject.setDashCap(penOptionalData.getDashedLineCapType());
                penObject.setStartCap(penOptionalData.getStartCap());
                penObject.setEndCap(penOptionalData.getEndCap());
                penObject.setLineJoin(penOptionalData.getJoin());
            }
        }
        else
            penObject = new Pen2(Color2.Transparent);

        return penObject;
    }

    /**
     * Line styles 0 to 4 map to the same dash style number. Any other value falls back to 0, so
     * style 7, for example, becomes dash style 0.
     */
    private static void applyLineStyle(Pen2 pen, EmfPlusPenOptionalData penOptionalData)
    {
        int dashStyle = 0;
        switch (penOptionalData.getLineStyle())
        {
            case 0:
                dashStyle = 0;
                break;
            case 1:
                dashStyle = 1;
                break;
            case 2:
                dashStyle = 2;
                break;
            case 3:
                dashStyle = 3;
                break;
            case 4:
                dashStyle = 4;
                break;
        }

        pen.setDashStyle(dashStyle);
    }
}
