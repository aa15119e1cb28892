/*
 * Builds a colored tiling pattern from either a gradient brush rendered to an image or an 8x8
 * hatch tile. Each constructor prepares the encoded tile bytes, the tile size and the step.
 * writeTo hands those bytes to the pattern stream before the base class writes the object. While
 * that base write runs, writeDictionaryEntries adds the PaintType, TilingType, BBox, steps,
 * Resources and stream entries.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.internal.tiff.HatchPatterns;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Tiling pattern (PatternType 1) — used for gradient/hatch brushes.
 */
class PdfTilingPattern extends PatternResource {
    // PDF paint type constants
    private static final int PAINT_TYPE_COLORED = 1;
    // Pattern tiling type: constant spacing, faster tiling allowed
    private static final int TILING_TYPE_CONSTANT_SPACING = 3;

    /**
     * Encoded tile image bytes; they are produced in the constructors and consumed by writeTo.
     */
    private byte[] streamData;
    private final int width;
    private final int height;
    /**
     * Only the gradient constructor sets this and the matrix; hatch patterns keep the defaults.
     */
    private boolean compressed;
    private Matrix2 matrix;
    private final int stepX;
    private final int stepY;

    PdfTilingPattern(PdfContext context, GradientBrush2 gradient)
    {
        super(context);
        RasterImage2 image = new RasterImage2(gradient);
        try
        {
            // Colour type 4 reuses the gradient's raw image data; any other type is re-saved in
            // format 5 first.
            if (image.getColorType() == 4)
            {
                streamData = gradient.getImageData();
            }
            else
            {
                MemoryStream tempStream = new MemoryStream();
                image.save(tempStream, 5);
                streamData = StringHelper.toByteArray(tempStream);
            }

            streamData = this.encodeData(streamData);

            width = image.getWidth();
            height = image.getHeight();

            compressed = true;
            matrix = gradient.getTransform();
            if (gradient.getWrapMode() == 4)
            {
                PdfPage page = context.getWriter().getCurrentPage();
                // For wrap mode 4, tiles are spaced at least twice the page extent and twice the
                // image extent apart. For example, a 600-point page and a 200-pixel image give a
                // step of 1200.
                stepX = ValueConverter.toInt(MathUtils.max(page.getWidth(), width) * 2.0f);
                stepY = ValueConverter.toInt(MathUtils.max(page.getHeight(), height) * 2.0f);
            }
            else
            {
                stepX = width;
                stepY = height;
            }
        }
        finally
        {
            // The temporary raster is disposed even if encoding or page lookup throws.
            image.dispose();
        }
    }

    PdfTilingPattern(PdfContext context, HatchBrushInfo brush)
    {
        super(context);
        // Hatch tiles are always 8x8 with an equal step, so they repeat edge to edge.
        streamData = this.encodeData(HatchPatterns.createPatternData(brush));
        this.width = 8;
        this.stepX = 8;
        this.height = 8;
        this.stepY = 8;
    }

    @Override
    void writeDictionaryEntries(PdfDictionary dictionaryWriter) {
        super.writeDictionaryEntries(dictionaryWriter);
        dictionaryWriter.writeInt("/PaintType", PAINT_TYPE_COLORED);
        dictionaryWriter.writeInt("/TilingType", TILING_TYPE_CONSTANT_SPACING);
        // The bounding box is one tile at the origin; the step can be larger than the tile, which
        // leaves gaps.
        dictionaryWriter.writeRectangle("/BBox", new RectangleD(0, 0, width, height));
        dictionaryWriter.writeInt("/XStep", stepX);
        dictionaryWriter.writeInt("/YStep", stepY);
        dictionaryWriter.write("/Resources");
        dictionaryWriter.beginDictionary();
        this.resources.writeTo(dictionaryWriter);
        dictionaryWriter.endDictionary();

        this.writeStreamEntries(dictionaryWriter);
    }


    @Override
    public void writeTo(PdfDictionary dict) {
        // Stream data is set here rather than in the constructor, so it is attached just before
        // the base class writes the stream.
        super.patternStream.setData(streamData, null, new RectangleD(0, 0, width, height), null, compressed, null);
        super.writeTo(dict);
    }

    @Override
    protected int getPatternType() {
        // PatternType 1: tiling pattern
        return 1;
    }

    @Override
    protected Matrix2 getMatrix() {
        return matrix;
    }

    /**
     * Recompresses the bytes with the configured image settings when recompression is requested or
     * no settings exist. Colour type 4 is saved in format 4 and other types in format 5; otherwise
     * the input is returned unchanged.
     */
    private byte[] encodeData(byte[] data) {
        if (super.getContext().getOptions().isRecompressImages() || super.getContext().getOptions().getImageSettings() == null) {
            RasterImage2 rasterImage = new RasterImage2(data);
            try {
                rasterImage.applySettings(super.getContext().getOptions().getImageSettings());
                MemoryStream tempStream = new MemoryStream();
                try {
                    if (rasterImage.getColorType() == 4) {
                        rasterImage.save(tempStream, 4);
                    } else {
                        rasterImage.save(tempStream, 5);
                    }

                    data = tempStream.toArray();
                } finally {
                    tempStream.dispose();
                }
            } finally {
                rasterImage.dispose();
            }
        }

        return data;
    }
}
