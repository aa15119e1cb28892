/*
 * Builds the gradient part of a CmxFillStyle from CMX data. read takes the full layout, a gradient
 * header followed by its color blend; repeat type 1 takes a header that ends with rate method and
 * rate value instead of colors, and repeat type 2 takes only a color blend. Each path writes into
 * the same lazily created CmxGradient, so several calls on one target build one gradient, and
 * store marks the style as fill type 3 before handing it to the sink.
 */
package com.aspose.imaging.internal.cmxstyles;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxGradient;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxdata.CmxIndexedTable;

public class GradientFillReader extends CmxReaderBase implements ObjectReader<CmxFillStyle> {
    @Override
    public final void read(CmxReadContext context, CmxFillStyle target) {
        readGradientWithBlend(context, target);
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxFillStyle target, byte repeatType, int additional) {
        switch (repeatType) {
            case 1:
                readGradientSimple(context, target);
                break;
            case 2:
                readColorBlend(context, target);
                break;
        }
    }

    @Override
    public final void store(CmxReadContext context, CmxFillStyle target, int types) {
        target.setFillType(3);
        context.getSink().setFillStyle(target);
    }

    private void readGradientWithBlend(CmxReadContext context, CmxFillStyle target) {
        CmxGradient gradient = getOrCreateGradient(target);
        // The mask keeps the low 16 bits, so the type always lies in 0 to 65535.
        gradient.setType(context.getActiveReader().readUInt16() & 0xffff);
        gradient.setScreen(context.getActiveReader().readUInt16());
        gradient.setEdgeOffset(context.getActiveReader().readUInt16());
        gradient.setAngle(context.getActiveReader().readAngle());
        // Two bytes between the angle and the centre offsets are stepped over; readGradientSimple
        // reads the offsets right after the angle, so the two layouts must not be swapped.
        context.getActiveStream().seek(2L, 1);
        gradient.setCenterXOffset(context.getActiveReader().readInt16());
        gradient.setCenterYOffset(context.getActiveReader().readInt16());
        gradient.setSteps(context.getActiveReader().readUInt16());
        gradient.setMode(context.getActiveReader().readUInt16());
        // In this layout the color list follows the header directly, so it is read in the same
        // pass.
        readColorBlend(context, target);
    }

    private void readGradientSimple(CmxReadContext context, CmxFillStyle target) {
        CmxGradient gradient = getOrCreateGradient(target);
        gradient.setType(context.getActiveReader().readUInt16() & 0xffff);
        gradient.setScreen(context.getActiveReader().readUInt16());
        gradient.setEdgeOffset(context.getActiveReader().readUInt16());
        gradient.setAngle(context.getActiveReader().readAngle());
        gradient.setCenterXOffset(context.getActiveReader().readInt16());
        gradient.setCenterYOffset(context.getActiveReader().readInt16());
        gradient.setSteps(context.getActiveReader().readUInt16());
        gradient.setMode(context.getActiveReader().readUInt16());
        gradient.setRateMethod(context.getActiveReader().readUInt16());
        gradient.setRateValue(context.getActiveReader().readUInt16());
    }

    private void readColorBlend(CmxReadContext context, CmxFillStyle target) {
        CmxGradient gradient = getOrCreateGradient(target);
        PrecisionReader source = context.getActiveReader();
        int count = source.readUInt16();
        // The count goes in a one-element array so clampCount can replace it; the 4 matches the
        // bytes each entry below takes, two 16-bit reads.
        int[] refCount = new int[]{count};
        clampCount(context, refCount, 4);
        count = refCount[0];

        // New arrays replace any colors and offsets the gradient held, so a second blend
        // overwrites and does not append.
        gradient.setColors(new CmxColor[count & 0xffff]);
        gradient.setOffsets(new float[count & 0xffff]);
        CmxColor[] colors = gradient.getColors();
        float[] offsets = gradient.getOffsets();
        CmxIndexedTable collection = context.getContext().getColors();
        for (int i = 0; (i & 0xffff) < (count & 0xffff); i++) {
            int index = source.readUInt16();
            int offset = source.readUInt16();

            // The index selects an entry from the color table of the graphics state, and the cast
            // expects that entry to be a CmxColor.
            colors[i & 0xffff] = (CmxColor) collection.get(index & 0xffff);
            // Offsets are percentages turned into fractions: a raw 50 gives 0.5 and 100 gives 1.0.
            offsets[i & 0xffff] = (offset & 0xffff) / 100.0F;
        }
    }

    /**
     * Reusing an existing gradient is what lets repeat type 1 set the header and repeat type 2 the
     * colors of one gradient.
     */
    private CmxGradient getOrCreateGradient(CmxFillStyle target) {
        CmxGradient gradient = target.getGradient();
        if (gradient == null) {
            gradient = new CmxGradient();
            target.setGradient(gradient);
        }

        return gradient;
    }
}
