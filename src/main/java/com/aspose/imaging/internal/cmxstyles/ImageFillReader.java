/*
 * Reads bitmap and pattern fill records into the CmxImageFill of a CmxFillStyle. read parses the
 * plain image-fill layout, and repeat type 1 parses a pattern layout with extra padding bytes and
 * a different precision argument for absolute sizes; both decode the same flag bits and
 * hundredths-based offsets. The fillType given at construction is written on the style by store
 * and, in pattern reading, chooses between raster images from the graphics state and a procedure.
 * Both paths fill one lazily created CmxImageFill per style.
 */
package com.aspose.imaging.internal.cmxstyles;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.internal.cmxdata.CmxGraphicsState;
import com.aspose.imaging.internal.cmxdata.CmxIndexedTable;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.system.collections.Generic.List;

public class ImageFillReader implements ObjectReader<CmxFillStyle> {
    /**
     * FillStyleReader creates instances with 6 and 7.
     */
    private final int fillType;

    public ImageFillReader(int fillType) {
        this.fillType = fillType;
    }

    @Override
    public final void read(CmxReadContext context, CmxFillStyle target) {
        readImageFill(context, target);
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxFillStyle target, byte repeatType, int additional) {
        // Other repeat types are ignored and consume no bytes.
        if (repeatType == 0x01) {
            readPatternFill(context, target);
        }
    }

    @Override
    public final void store(CmxReadContext context, CmxFillStyle target, int types) {
        target.setFillType(fillType);
        context.getSink().setFillStyle(target);
    }

    private void readImageFill(CmxReadContext context, CmxFillStyle target) {
        PrecisionReader source = context.getActiveReader();
        int imageIndex = source.readUInt16();
        // Width and height are raw coordinates whose meaning is settled by flag bit 4 below.
        int width = source.readCoordinate();
        int height = source.readCoordinate();
        // Tile offsets and rcpOffset are stored as hundredths: a raw 25 becomes 0.25.
        float x = 0.01f * (source.readUInt16() & 0xffff);
        float y = 0.01f * (source.readUInt16() & 0xffff);
        float rcpOffset = 0.01f * (source.readUInt16() & 0xffff);
        int flags = source.readUInt16();

        float patternWidth;
        float patternHeight;
        // Bit 4 makes the size relative, so a width of 50 becomes 0.5; otherwise convertPrecision
        // turns the coordinate into an absolute length with argument 1, where readPatternFill
        // passes 2.
        boolean relative = ((flags & 0xffff) & 4) > 0;
        if (relative) {
            patternWidth = 0.01f * width;
            patternHeight = 0.01f * height;
        } else {
            patternWidth = source.convertPrecision(width, 1);
            patternHeight = source.convertPrecision(height, 1);
        }

        // The rectangle that follows is consumed from the stream; its value is not stored on the
        // fill.
        source.readRectangle();

        CmxImageFill imageFill = getOrCreateImageFill(target);
        CmxIndexedTable collection = context.getContext().getRasterImageLists();
        // With no raster table, or no entry at this index, the images already on the fill stay as
        // they are.
        if (collection != null && collection.get(imageIndex & 0xffff) != null) {
            // The table entry is cast to a list of raster images and copied into an array for the
            // fill.
            List<CmxRasterImage> list = (List<CmxRasterImage>) collection.get(imageIndex & 0xffff);
            CmxRasterImage[] array = (CmxRasterImage[]) list.toArray(new CmxRasterImage[0]);
            imageFill.setImages(array);
        }
        imageFill.setTileOffsetX(x);
        imageFill.setTileOffsetY(y);
        imageFill.setRcpOffset(rcpOffset);
        imageFill.setPatternWidth(patternWidth);
        imageFill.setPatternHeight(patternHeight);
        imageFill.setRelative(relative);
        // Bit 1 sets offset type 1 and bit 2 rotation by 180 degrees: flags 5 give offset type 1,
        // no rotation and a relative size.
        imageFill.setOffsetType(((flags & 0xffff) & 1) > 0 ? 1 : 0);
        imageFill.setRotate180(((flags & 0xffff) & 2) > 0);
    }

    private void readPatternFill(CmxReadContext context, CmxFillStyle target) {
        PrecisionReader source = context.getActiveReader();
        int imageIndex = source.readUInt16();
        // The pattern layout has three bytes after the image index and one after the flags that
        // the image layout lacks.
        context.getActiveStream().seek(3L, 1);
        int width = source.readCoordinate();
        int height = source.readCoordinate();
        float x = 0.01f * (source.readUInt16() & 0xffff);
        float y = 0.01f * (source.readUInt16() & 0xffff);
        float rcpOffset = 0.01f * (source.readUInt16() & 0xffff);
        int flags = source.readUInt16();

        context.getActiveStream().seek(1L, 1);

        float patternWidth;
        float patternHeight;
        boolean relative = ((flags & 0xffff) & 4) > 0;
        if (relative) {
            patternWidth = 0.01f * width;
            patternHeight = 0.01f * height;
        } else {
            patternWidth = source.convertPrecision(width, 2);
            patternHeight = source.convertPrecision(height, 2);
        }

        source.readRectangle();

        CmxImageFill imageFill = getOrCreateImageFill(target);
        CmxGraphicsState state = context.getContext();
        // Fill type 6 resolves the index in the raster image table and 7 in the procedure table;
        // any other fill type attaches neither.
        switch (fillType) {
            case 6:
                CmxIndexedTable collection = state.getRasterImageLists();
                if (collection.get(imageIndex & 0xffff) != null) {
                    List<CmxRasterImage> list = (List<CmxRasterImage>) collection.get(imageIndex & 0xffff);
                    CmxRasterImage[] array = (CmxRasterImage[]) list.toArray(new CmxRasterImage[0]);
                    imageFill.setImages(array);
                }
                break;
            case 7:
                imageFill.setProcedure((CmxProcedure) state.getProcedures().get(imageIndex & 0xffff));
                break;
        }

        imageFill.setTileOffsetX(x);
        imageFill.setTileOffsetY(y);
        imageFill.setRcpOffset(rcpOffset);
        imageFill.setPatternWidth(patternWidth);
        imageFill.setPatternHeight(patternHeight);
        imageFill.setRelative(relative);
        imageFill.setOffsetType(((flags & 0xffff) & 1) > 0 ? 1 : 0);
        imageFill.setRotate180(((flags & 0xffff) & 2) > 0);
    }

    /**
     * Reusing an existing fill lets read and repeat type 1 on one style write into the same
     * CmxImageFill.
     */
    private CmxImageFill getOrCreateImageFill(CmxFillStyle target) {
        CmxImageFill imageFill = target.getImageFill();
        if (imageFill == null) {
            imageFill = new CmxImageFill();
            target.setImageFill(imageFill);
        }

        return imageFill;
    }
}
