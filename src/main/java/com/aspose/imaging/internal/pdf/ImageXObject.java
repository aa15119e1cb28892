/*
 * Turns one raster image into a PDF image XObject: the constructor may recode the bytes and
 * settles a concrete compression, and writeTo decodes the image, fills the stream with JPEG data
 * or exported pixels, and sets the color space and bits per component that createFilter and
 * writeDictionary read. A palette image adds an RGB palette object, and an image with alpha adds a
 * soft mask object when the document has no binary header; both are written right after this one.
 * compressionType, imageInfo, colorSpace and bitsPerComponent are shared state that the size
 * trials swap in and restore.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing.ExportedPixelData;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.ImageInspector;
import com.aspose.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

class ImageXObject extends FourComponentState {

    private byte[] imageData;
    private TiffMargins dataSource;
    /**
     * One of the ImageCompression constants; never Auto once the constructor ends.
     */
    private int compressionType;
    /**
     * imageInfo, colorSpace and bitsPerComponent are filled from the decoded raster; the LZW
     * branch of createFilter and writeDictionary read them.
     */
    private TiffFrameInfo imageInfo;
    private ColorSpace2 colorSpace;
    private int bitsPerComponent;

    private PdfAlphaImage softMask;

    private ContentWriter indexedPalette;
    private int paletteSize;
    /**
     * Low and high color bounds for the /Mask color key array; null writes no mask.
     */
    private final ColorRange colorKeyMask;

    ImageXObject(PdfContext document, byte[] data, TiffMargins dataSource, ColorRange colorKeyMask, RasterPage page) {
        super(document);

        imageData = recodeData(data);
        this.dataSource = dataSource;
        this.compressionType = document.getOptions().getImageCompression();
        this.colorKeyMask = colorKeyMask;

        // A non-null page's render mode overrides the document setting and may itself be Auto,
        // which the next step resolves.
        if (page != null)
            this.compressionType = page.getRenderMode();

        if (this.compressionType == ImageCompression.Auto) {
            this.compressionType = chooseCompression();
        }
    }


    /**
     * Returns the bytes unchanged unless isEmbedFonts is set and an image color model is given;
     * then it replaces the transparent color with that model and resaves with code 4 when
     * getPixelFormat is 4, else with 5.
     */
    private byte[] recodeData(byte[] data) {
        PdfOptions options = getDocument().getOptions();
        PdfOptions colorOptions = getDocument().getOptions();

        if (!options.isEmbedFonts() || colorOptions.getImageColorModel() == null)
            return data;

        RasterImage2 raster = new RasterImage2(data);
        try {
            raster.replaceTransparentColor(colorOptions.getImageColorModel());
            MemoryStream stream = new MemoryStream();
            try {
                if (raster.getPixelFormat() == 4)
                   raster.save(stream, 4);
                else
                    raster.save(stream, 5);
                data = stream.toArray();
            } finally {stream.dispose();}
        } finally {raster.dispose();}
        return data;
    }

    // Tries JPEG, Flate and LZW on the image and returns the one giving the smallest output.
    private int chooseCompression() {
        // With a binary header nothing is trial-encoded: Jpeg is chosen when
        // ImageInspector.getCompression reports 4, and Flate otherwise.
        if (document.usesBinaryHeader()) {
            return ImageInspector.getCompression(imageData) == 4 ? ImageCompression.Jpeg : ImageCompression.Flate;
        } else {
            RasterImage2 raster = openImageData();
            try {
                // The LZW filter reads imageInfo, colorSpace and bitsPerComponent, so they are set
                // from the raster for the trials and put back afterwards.
                TiffFrameInfo savedImageInfo = this.imageInfo;
                ColorSpace2 savedColorSpace = this.colorSpace;
                int savedBitsPerComponent = this.bitsPerComponent;

                imageInfo = TiffFrameInfo.fromSize(
                        raster.getWidth(), raster.getHeight(),
                        raster.getHorizontalResolution(), raster.getVerticalResolution());

                ExportedPixelData pixelData = raster.exportPixelData(false, false);
                this.colorSpace = ColorSpace2.forBitmapFormat(pixelData.getPixelFormat());
                this.bitsPerComponent = pixelData.getBitsPerComponent();
                int compressionType = ImageCompression.Jpeg;

                MemoryStream stream = new MemoryStream();
                long memoryUsage;
                try {
                    // The JPEG candidate is the re-saved JPEG passed through the DCT filter, while
                    // Flate and LZW are sized from the raw exported pixels.
                    raster.saveAsJpeg(stream, document.getOptions().getJpegQuality());
                    memoryUsage = measureCompressedSize(stream.toArray(), compressionType);
                } finally {stream.dispose();}

                long m_size = measureCompressedSize(pixelData.getPixels(), ImageCompression.Flate);
                // Comparisons are strict, so ties keep the earlier candidate: sizes JPEG 900,
                // Flate 900, LZW 850 pick LZW, while 900, 800, 800 pick Flate.
                if (m_size < memoryUsage) {
                    memoryUsage = m_size;
                    compressionType = ImageCompression.Flate;
                }

                if (measureCompressedSize(pixelData.getPixels(), ImageCompression.LzwBaselinePredictor) < memoryUsage) {
                    compressionType = ImageCompression.LzwBaselinePredictor;
                }

                this.imageInfo = savedImageInfo;
                this.colorSpace = savedColorSpace;
                this.bitsPerComponent =savedBitsPerComponent ;
                return compressionType;
            } finally {raster.dispose();}
        }
    }

    // Returns the length of the data after passing it through the filter of the given compression.
    private long measureCompressedSize(byte[] data, int compression) {
        // createFilter reads compressionType, so it is set to the candidate and restored in
        // finally; callers pass only Jpeg, Flate or LzwBaselinePredictor, each of which maps to a
        // non-null filter.
        int savedCompression = this.compressionType;
        this.compressionType = compression;
        StreamFilter filter = createFilter();

        try {
            MemoryStream stream = new MemoryStream();
            try {
                Stream filteredStream = filter.wrapStream(stream);
                try {
                    filteredStream.write(data, 0, data.length);
                    return filteredStream.getLength();
                } finally {filteredStream.dispose();}
            } finally {stream.dispose();}
        } finally {this.compressionType = savedCompression;}
    }

    @Override
    public void writeTo(PdfDictionary document) {
        // If writing throws a RuntimeException, the image is written again from empty bytes and no
        // data source; a failure on that second try propagates.
        try {
            writeObject(document);
        } catch (RuntimeException e) {
            imageData = StringHelper.getEmptyBytes();
            dataSource = null;
            writeObject(document);
        }
    }

    private void writeObject(PdfDictionary document) {
        RasterImage2 raster = openImageData();
        try {
            imageInfo = TiffFrameInfo.fromSize(
                    raster.getWidth(), raster.getHeight(),
                    raster.getHorizontalResolution(), raster.getVerticalResolution());
            // Category 1 is the case with a palette: its colors go to a separate object and Jpeg
            // turns into Flate, so writeRawImage never sees this category.
            if (raster.getPixelCategory() == 1) {
                writePalette(raster.getPalette());

                if (compressionType == ImageCompression.Jpeg)
                    compressionType = ImageCompression.Flate;
            }
            applyCompression(raster);
        } finally {raster.dispose();}
        super.writeTo(document);
        // The palette and soft mask are written after this object and then cleared;
        // writeDictionary reads their references during super.writeTo.
        if (indexedPalette != null) {
            indexedPalette.writeTo(document);
            indexedPalette = null;
        }
        if (softMask != null) {
            softMask.writeTo(document);
            softMask = null;
        }
    }

    private RasterImage2 openImageData() {
        if (dataSource == null || !dataSource.isPositive())
            return new RasterImage2(imageData);
        else
            return dataSource.applyToImage(imageData);
    }

    private void applyCompression(RasterImage2 raster) {
        // Jpeg stores re-saved JPEG data, the two CCITT modes export pixels with the reencode flag
        // set, and every other mode, None included, exports them without it.
        switch (compressionType) {
            case ImageCompression.Jpeg:
                writeRawImage(raster);
                break;
            case ImageCompression.Ccitt3:
            case ImageCompression.Ccitt4:
                writeEncodedData(raster, true);
                break;
            default:
                writeEncodedData(raster, false);
                break;
        }
    }

    private void writeRawImage(RasterImage2 raster) {
        raster.saveAsJpeg(getStream(), document.getOptions().getJpegQuality());

        // Alpha becomes a soft mask only without a binary header; the flag given to
        // exportPixelData is the inverse of that choice.
        boolean extractAlpha = !document.usesBinaryHeader();
        ExportedPixelData pixelData = raster.exportPixelData(false, !extractAlpha);
        if (pixelData.hasAlpha() && extractAlpha)
            softMask = new PdfAlphaImage(document, pixelData.getAlpha(), imageInfo.getWidth(), imageInfo.getHeight());

        // Only categories 0 and 2 are accepted, as RGB and gray at 8 bits; any other throws
        // InvalidOperationException.
        switch (raster.getPixelCategory()) {
            case 0:
                colorSpace = ColorSpace2.getRgb();
                bitsPerComponent = 8;
                break;
            case 2:
                colorSpace = ColorSpace2.getGray();
                bitsPerComponent = 8;
                break;
            default:
                throw new InvalidOperationException("Unexpected color model.");
        }
    }

    private void writeEncodedData(RasterImage2 raster, boolean reencode) {
        boolean extractAlpha = !document.usesBinaryHeader();
        ExportedPixelData pixelData = raster.exportPixelData(reencode, !extractAlpha);
        writeBytes(pixelData.getPixels(), 0, pixelData.getPixels().length);
        // Color space and bits per component are taken from the exported pixel format.
        colorSpace = ColorSpace2.forBitmapFormat(pixelData.getPixelFormat());
        bitsPerComponent = pixelData.getBitsPerComponent();

        if (pixelData.hasAlpha() && extractAlpha)
            softMask = new PdfAlphaImage(document, pixelData.getAlpha(), imageInfo.getWidth(), imageInfo.getHeight());
    }

    /**
     * Each entry becomes three bytes, red, green and blue, with alpha dropped and only the low 8
     * bits of each kept; a 16-entry palette gives 48 bytes.
     */
    private void writePalette(Color2[] palette) {
        indexedPalette = new ContentWriter(document);
        paletteSize = palette.length;

        for (int i = 0; i < paletteSize; ++i) {
            indexedPalette.writeByte((byte) palette[i].getRed());
            indexedPalette.writeByte((byte) palette[i].getGreen());
            indexedPalette.writeByte((byte) palette[i].getBlue());
        }
    }

    @Override
    StreamFilter createFilter()
    {
        // None gives no filter; Auto or any value without a case throws.
        switch (compressionType)
        {
            case ImageCompression.None:
                return null;
            case ImageCompression.Rle:
                return new RunLengthFilter();
            case ImageCompression.Flate:
                return new FlateFilter();
            case ImageCompression.LzwBaselinePredictor:
            case ImageCompression.LzwOptimizedPredictor:
                // Columns is the image width and colors the component count of the color space, so
                // imageInfo and colorSpace must be set first; early change is on only for the
                // baseline variant.
                LzwFilter lzw = new LzwFilter();
                lzw.setBitsPerComponent(bitsPerComponent);
                lzw.setColumns(imageInfo.getWidth());
                lzw.setColors(colorSpace.getComponentCount());

                lzw.setEarlyChange(compressionType == ImageCompression.LzwBaselinePredictor);
                return  lzw;
            case ImageCompression.Jpeg:
                return new DctFilter();
            case ImageCompression.Ccitt3:
            case ImageCompression.Ccitt4:
                return  new CcittFaxFilter(compressionType, imageInfo);
            default:
                throw new InvalidOperationException("Unknown image compression filter type.");
        }
    }

    @Override
    void writeDictionary(PdfDictionary document)
    {
        document.writeNameValue("/Type", "/XObject");
        document.writeNameValue("/Subtype", "/Image");
        document.writeIntEntry("/Width", imageInfo.getWidth());
        document.writeIntEntry("/Height", imageInfo.getHeight());

        // Low then high for red, green and blue in turn: low (10,20,30) and high (40,50,60) give
        // [10 40 20 50 30 60].
        if(colorKeyMask != null){
            document.writeIntArrayEntry("/Mask", new int[] { colorKeyMask.getLow().getRed(),
                     colorKeyMask.getHigh().getRed(),  colorKeyMask.getLow().getGreen(),
                     colorKeyMask.getHigh().getGreen(),  colorKeyMask.getLow().getBlue(),
                     colorKeyMask.getHigh().getBlue() });
        }

        // An indexed space is written as an array of its name, DeviceRGB as base, the highest
        // index paletteSize - 1 and the palette reference; a 256-entry palette gives 255.
        if (colorSpace == ColorSpace2.getIndexed())
        {
            document.writeNameValue("/ColorSpace", StringUtils2.format("[/{0}/DeviceRGB {1} {2}]",
                    new Object[]{colorSpace.getName(), paletteSize - 1, indexedPalette.getReference()}));
        } else {
            document.writeNameValue("/ColorSpace", StringUtils2.format("/{0}",
                    new Object[]{colorSpace.getName()}));
        }
        document.writeIntEntry("/BitsPerComponent", bitsPerComponent);

        if (softMask != null) {
            document.writeNameValue("/SMask", softMask.getReference());
        }
    }
}
