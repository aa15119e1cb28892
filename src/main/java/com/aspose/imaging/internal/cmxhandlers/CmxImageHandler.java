package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxstyles.OutlineStyleReader;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * The image handler.
 */
public class CmxImageHandler extends OutlineStyleReader implements ObjectReader<CmxImageSpec> {
    /**
     * Reads the specified context.
     *
     * @param context The context.
     * @param image   The image.
     */
    @Override
    public final void read(CmxReadContext context, CmxImageSpec image) {
        // In the single layout the outline style precedes the image fields; the order matches the
        // stream.
        readOutlineStyle(context);
        readImageFields(context, image);
    }


    /**
     * Reads a repeated the specified context.
     *
     * @param context The context.
     * @param image   The image.
     * @param blockId The block id.
     * @param length  The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxImageSpec image, byte blockId, int length) {
        // Blocks other than 1 and 2 are ignored.
        switch (blockId) {
            // 0x01: OulineStyle
            case 1:
                readOutlineStyle(context);
                break;

            // 0x02: ImageFields
            case 2:
                readImageFields(context, image);
                break;
        }

    }


    /**
     * Stores the specified context.
     *
     * @param context The context.
     * @param image   The image.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxImageSpec image, int blockId) {
        context.getSink().add(image);
    }


    /**
     * Reads the image fields.
     *
     * @param context The context.
     * @param image   The image.
     */
    private void readImageFields(CmxReadContext context, CmxImageSpec image) {
        PrecisionReader reader = context.getActiveReader();
        // Bound box, crop box, matrix and image type must be read in this order, because the file
        // index follows them.
        image.setBoundBox(reader.readRectangle());
        image.setCropBox(reader.readRectangle());
        image.setMatrix(reader.readMatrix());
        image.setImageType(reader.readUInt16());

        // The index selects a list of raster images collected earlier in the graphics state.
        int fileIndex = reader.readUInt16();
        List<CmxRasterImage> images = (List<CmxRasterImage>) context.getContext().getRasterImageLists().get(fileIndex);
        // When no list is found for the index, the image keeps whatever images it already had.
        if (images != null)
            image.setImages(images.toArray(new CmxRasterImage[]{}));
    }
}
