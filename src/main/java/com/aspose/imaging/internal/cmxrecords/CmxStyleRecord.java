/*
 * Reads a style record and adds either one outline or one fill style to the active sink. After the
 * size and subtype, subtype 0x91 jumps to outline data and any other subtype goes to a fill type
 * byte. Outlines, solid fills and gradient fills all use readColor, which reads a model byte and a
 * 32-bit value and maps the model through toColorModel.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxGradient;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.system.io.Stream;

public class CmxStyleRecord extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        Stream stream = context.getActiveStream();
        stream.seek(7, 1);
        int dataSize;
        dataSize = context.getActiveReader().readInt();
        // The data size is the stored int plus 16, and the outline branch below uses it to work
        // out its skip.
        setDataSize(dataSize + 16L);
        stream.seek(4, 1);
        int recordSubtype = ((byte)context.getActiveReader().readByte() & (int)0xff);
        if (recordSubtype == 0x91)
        {
            // A relative skip of the data size minus 161: a stored 200 gives a data size of 216
            // and a skip of 55.
            stream.seek(getDataSize() - 140 - 21, 1);
            readOutline(context);
        }
        else
        {
            stream.seek(0x39, 1);
            readFillStyle(context);
        }
    }

    /**
     * The width comes from readCoordinate, which applies the precision and scale set on the active
     * reader. The dash list is read only for a positive count, in which case the line type becomes
     * 4 and the shorts become the stroke; otherwise the outline keeps its defaults.
     */
    private static void readOutline(CmxReadContext context)
    {
        CmxOutline outline = new CmxOutline();

        outline.setLineWidth(context.getActiveReader().readCoordinate());

        context.getActiveStream().seek(0x36, 1);
        outline.setColor(readColor(context));

        context.getActiveStream().seek(0x10, 1);

        short lineTypesCount = context.getActiveReader().readShort();
        if (lineTypesCount > 0)
        {
            int[] lineTypes = new int[lineTypesCount];
            for (int i = 0; i < lineTypesCount; i++)
            {
                lineTypes[i] = (int)context.getActiveReader().readShort();
            }

            outline.setLineType((byte)4);
            outline.setStroke(lineTypes);
        }

        context.getActiveSink().add(outline);
    }

    /**
     * Fill type 1 reads a solid fill and 2 a gradient. Any other value reads nothing more and adds
     * nothing to the sink.
     */
    private static void readFillStyle(CmxReadContext context)
    {
        CmxFillStyle fillStyle = null;
        int fillType = ((byte)context.getActiveReader().readByte() & (int)0xff);
        switch (fillType)
        {
            case 1:
                fillStyle = readSolidFill(context);
                break;
            case 2:
                fillStyle = readGradientFill(context);
                break;
        }

        if (fillStyle == null)
        {
            return;
        }

        context.getActiveSink().add(fillStyle);
    }

    private static CmxFillStyle readSolidFill(CmxReadContext context)
    {
        context.getActiveStream().seek(14, 1);
        CmxFillStyle fillStyle = new CmxFillStyle();
        // The stored fill codes are remapped: input 1 becomes fill type 2 here, and input 2
        // becomes 3 in readGradientFill.
        fillStyle.setFillType(2);
        fillStyle.setColor1(readColor(context));
        return fillStyle;
    }

    private static CmxFillStyle readGradientFill(CmxReadContext context)
    {
        CmxGradient gradient = new CmxGradient();
        Stream stream = context.getActiveStream();
        stream.seek(9, 1);
        // The stored gradient type is one-based, so 1 becomes 0. Screen, mode and rate are fixed
        // values, not read from the stream.
        gradient.setType((context.getActiveReader().readUnsignedShort() & 0xffff) - 1);
        gradient.setScreen(1);
        gradient.setMode(3);
        gradient.setRateValue(50);
        // These two seeks skip 0x20 bytes in total before the color count.
        stream.seek(0x1a, 1);
        stream.seek(6, 1);
        short colorsCount = context.getActiveReader().readShort();
        // A zero count is treated as two colors, and a negative count is rejected before any array
        // is sized.
        if (colorsCount == 0)
        {
            colorsCount = 2;
        }
        else if (colorsCount < 0)
        {
            throw new ImageLoadException("Invalid gradient colors count.");
        }

        stream.seek(11, 1);
        CmxFillStyle fillStyle = new CmxFillStyle();
        fillStyle.setFillType(3);
        fillStyle.setGradient(gradient);
        CmxColor[] colors = new CmxColor[colorsCount];
        gradient.setColors(colors);
        float[] offsets = new float[colorsCount];
        gradient.setOffsets(offsets);
        // Each stop is a color, 0x1a skipped bytes, an offset short in hundredths (50 gives 0.5)
        // and 5 more skipped bytes.
        for (int i = 0; i < colorsCount; i++)
        {
            colors[i] = readColor(context);
            stream.seek(0x1a, 1);
            offsets[i] = context.getActiveReader().readShort() / 100f;
            stream.seek(5, 1);
        }
        return fillStyle;
    }

    private static CmxColor readColor(CmxReadContext context)
    {
        CmxColor color = new CmxColor();
        // The model byte is masked to 0..255 before mapping. Seven bytes lie between it and the
        // 32-bit value, which is read unsigned.
        color.setColorModel(toColorModel(context.getActiveReader().readByte() & 0xff));
        context.getActiveStream().seek(7, 1);
        color.setValue(context.getActiveReader().readUnsignedInt());
        return color;
    }

    /**
     * Maps 1 to 4 and 6 to 9 to themselves, 5 to 12, 0x11 to 3, both 0xa and 0xb to 10, and 0x12
     * to 13; any other value gives 0.
     */
    private static int toColorModel(int colorModel)
    {
        int value;
        switch (colorModel)
        {
            case 1:
                value = 1;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = 3;
                break;
            case 0x11:
                value = 3;
                break;
            case 4:
                value = 4;
                break;
            case 5:
                value = 12;
                break;
            case 6:
                value = 6;
                break;
            case 7:
                value = 7;
                break;
            case 8:
                value = 8;
                break;
            case 9:
                value = 9;
                break;
            case 0xb:
            case 0xa:
                value = 10;
                break;
            case 0x12:
                value = 13;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }
}
