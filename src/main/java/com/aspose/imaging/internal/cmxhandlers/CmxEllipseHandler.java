package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxstyles.OutlineStyleReader;

/**
 * The ellipse shape handler.
 */
public class CmxEllipseHandler extends OutlineStyleReader implements ObjectReader<CmxEllipseSpec> {
    /**
     * Reads the specified context.
     *
     * @param context The context.
     * @param ellipse The ellipse.
     */
    @Override
    public final void read(CmxReadContext context, CmxEllipseSpec ellipse) {
        // In the single layout the outline style comes before the ellipse fields. Swapping these
        // calls would read each part from the other's bytes.
        readOutlineStyle(context);
        readEllipseFields(context, ellipse);
    }


    /**
     * Reads a repeated the specified context.
     *
     * @param context The context.
     * @param ellipse The ellipse.
     * @param blockId The block id.
     * @param length  The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxEllipseSpec ellipse, byte blockId, int length) {
        // The block layout carries the same two parts as blocks 1 and 2, so they can arrive
        // separately or be repeated. Unknown ids are ignored.
        switch (blockId) {
            // 0x01: OutlineStyle
            case 1:
                readOutlineStyle(context);
                break;

            // 0x02: EllipseFields
            case 2:
                readEllipseFields(context, ellipse);
                break;
        }

    }


    /**
     * Stores the specified context.
     *
     * @param context The context.
     * @param ellipse The ellipse.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxEllipseSpec ellipse, int blockId) {
        context.getSink().add(ellipse);
    }


    /**
     * Reads the ellipse fields.
     *
     * @param context The context.
     * @param ellipse The ellipse.
     */
    private void readEllipseFields(CmxReadContext context, CmxEllipseSpec ellipse) {
        // The order is fixed: centre X, centre Y, two diameters, then three angles, then one flag
        // byte. Any nonzero flag byte, 1 to 255, sets pie.
        ellipse.setCenterX(context.getActiveReader().readCoordinate());
        ellipse.setCenterY(context.getActiveReader().readCoordinate());
        ellipse.setDiameterX(context.getActiveReader().readCoordinate());
        ellipse.setDiameterY(context.getActiveReader().readCoordinate());
        ellipse.setAngle1(context.getActiveReader().readAngle());
        ellipse.setAngle2(context.getActiveReader().readAngle());
        ellipse.setRotation(context.getActiveReader().readAngle());
        ellipse.setPie(context.getActiveReader().readByte() != 0);
    }
}
