package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxstyles.OutlineStyleReader;

/**
 * The rectangle shape handler.
 */
public class CmxRectangleHandler extends OutlineStyleReader implements ObjectReader<CmxRectangleSpec> {
    /**
     * Reads the specified context.
     *
     * @param context The context.
     * @param rect    The rect.
     */
    @Override
    public final void read(CmxReadContext context, CmxRectangleSpec rect) {
        // In the single layout the outline style precedes the rectangle fields, matching the
        // stream order.
        readOutlineStyle(context);
        readRectangleFields(context, rect);
    }


    /**
     * Reads a repeated the specified context.
     *
     * @param context The context.
     * @param rect    The rect.
     * @param blockId The block id.
     * @param length  The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxRectangleSpec rect, byte blockId, int length) {
        // Blocks other than 1 and 2 are ignored.
        switch (blockId) {
            // 0x01: OutlineStyle
            case 1:
                readOutlineStyle(context);
                break;

            // 0x02: Rectangle fields
            case 2:
                readRectangleFields(context, rect);
                break;
        }

    }


    /**
     * Stores the specified context.
     *
     * @param context The context.
     * @param rect    The rect.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxRectangleSpec rect, int blockId) {
        context.getSink().add(rect);
    }


    /**
     * Reads the rectangle fields.
     *
     * @param context The context.
     * @param rect    The rect.
     */
    private void readRectangleFields(CmxReadContext context, CmxRectangleSpec rect) {
        // Five coordinates are followed by one angle: centre, width, height, radius, then angle.
        // Reordering would shift every later field.
        rect.setCenterX(context.getActiveReader().readCoordinate());
        rect.setCenterY(context.getActiveReader().readCoordinate());
        rect.setWidth(context.getActiveReader().readCoordinate());
        rect.setHeight(context.getActiveReader().readCoordinate());
        rect.setRadius(context.getActiveReader().readCoordinate());
        rect.setAngle(context.getActiveReader().readAngle());
    }
}
