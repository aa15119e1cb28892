/*
 * Builds a pen from an outline: colour through the supplied converter, width from the line width,
 * then an optional dash pattern, the cap style and the join style.
 */
package com.aspose.imaging.internal.fillconverters;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Pen2;

public class OutlineConverter implements Converter<CmxOutline, Pen2>
{
    private final Converter<CmxColor, Color2> colorConverter;

    public OutlineConverter(Converter<CmxColor, Color2> colorConverter)
    {
        this.colorConverter = colorConverter;
    }

    public static final float DEFAULT_WIDTH = 2f;

    @Override
    public final Pen2 convert(CmxOutline from)
    {
        Pen2 pen = new Pen2(colorConverter.convert(from.getColor()), from.getLineWidth());
        // Bit 4 of the line type marks a dashed outline
        if ((from.getLineType() & 4) == 4)
        {
            pen.setDashStyle(5);
            int[] strokes = from.getStroke();

            // The integer stroke lengths become the float dash pattern, entry for entry.
            float[] nativeStrokes = new float[strokes.length];
            for (int i = 0; i < nativeStrokes.length; i++)
                nativeStrokes[i] = strokes[i];

            pen.setDashPattern(nativeStrokes);
        }
        // Cap codes outside 0 to 2 leave the pen's start and end caps as constructed; codes 1 and
        // 2 map to pen values 2 and 1.
        switch (from.getCapsType())
        {
            case 0:
            {
                pen.setStartCap(0);
                pen.setEndCap(0);
                break;
            }
            case 1:
            {
                pen.setStartCap(2);
                pen.setEndCap(2);
                break;
            }
            case 2:
            {
                pen.setStartCap(1);
                pen.setEndCap(1);
                break;
            }
        }
        // Join codes outside 0 to 2 leave the join as constructed; code 0 also raises the miter
        // limit to 100.
        switch (from.getJoinType())
        {
            case 1:
                pen.setLineJoin(2);
                break;
            case 2:
                pen.setLineJoin(1);
                break;
            case 0:
                pen.setLineJoin(0);
                pen.setMiterLimit(100f);
                break;
        }

        return pen;
    }
}
