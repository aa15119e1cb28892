/*
 * Writes an image as a PDF image XObject stream, plus optional palette and soft-mask streams. The
 * constructor picks a numeric filter code, either by compressing the image with each candidate
 * filter and keeping the smallest or from the detected format. Later, write opens a decoder and
 * fills the stream with JPEG or raw pixel bytes. The fields scaledRect, colorSpace and
 * bitsPerComponent are set while the image is decoded and are read by createFilter and
 * writeDictionary; chooseFilterType sets them for a while and then puts back their earlier values.
 * Subclasses change behaviour through the protected hooks: writeBaseContent, setupDecode,
 * decodeImage, writeRaw, setSMask and lengthOf.
 */
package com.aspose.slides.internal.pdfimage;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bitmapcodec.ImageFormatDetector;
import com.aspose.slides.internal.bitmapcodec.ScaledRect;
import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.compression.CachedImageDecoder;
import com.aspose.slides.internal.compression.ImageDecoder;
import com.aspose.slides.internal.drawing5.AffineMatrix;
import com.aspose.slides.internal.drawing5.ImageUtils;
import com.aspose.slides.internal.drawing5.StreamContext;
import com.aspose.slides.internal.filters.AsciiHexFilter;
import com.aspose.slides.internal.filters.CcittFilter;
import com.aspose.slides.internal.filters.DctFilter;
import com.aspose.slides.internal.filters.FlateFilter;
import com.aspose.slides.internal.filters.PredictorFilter;
import com.aspose.slides.internal.filters.StreamFilter;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.pdf.PdfStreamObject;
import com.aspose.slides.internal.pdfgraphics.ColorSpace2;
import com.aspose.slides.internal.pen.ColorData;
import com.aspose.slides.ms.System.StringUtil;

public class XObjectResource extends PdfStreamObject {
    /**
     * Encoded source image; the constructor may replace it with re-encoded bytes, and write
     * replaces it with placeholder bytes after a failure.
     */
    private byte[] imageBytes;
    /**
     * When it supplies a decoder, openImage uses that decoder and skips the cache; write clears it
     * before retrying.
     */
    private AffineMatrix matrix;
    /**
     * Filter code that createFilter and dispatchWrite switch on: 0 none, 1 ASCII hex, 2 Flate, 3
     * and 4 predictor, 5 DCT, 6 and 7 CCITT.
     */
    private int filterType;
    protected ScaledRect scaledRect;
    private ColorSpace2 colorSpace;
    private int bitsPerComponent;
    protected SoftMaskResource sMask;
    private ContentStream palette;
    /**
     * Palette entry count; the dictionary writes hival - 1 as the highest index.
     */
    private int hival;
    /**
     * Colour-key range that is written as the /Mask array when it is non-null.
     */
    private StreamContext mask = null;

    public XObjectResource(PdfContext streamDoc, byte[] imageBytes, AffineMatrix matrix, StreamContext mask) {
        super(streamDoc);
        this.imageBytes = imageBytes;
        ColorData decoder = null;
        Integer chosenFilter = null;
        // Re-encoding only happens for a cached bitmap whose raw format is JPEG 2000 and whose
        // decoded data has alpha.
        if (getDocument().getSettings().isReencodingEnabled() && getDocument().getSettings().getReencodeOptions() != null) {
            final Bitmap[] bitmapCopy = new Bitmap[1];
            boolean isJpeg2000 = getDocument().tryGetCachedBitmap(this.imageBytes, bitmapCopy) && ImageTypes.isJpeg2000(bitmapCopy[0].getRawFormat());
            Bitmap bitmap = bitmapCopy[0];
            if (isJpeg2000) {
                decoder = ImageDecoder.decode(bitmap, false, false);
                if (decoder.hasAlpha()) {
                    if (context.getOptions().isCompressionOptimized() && !context.isSoftMaskDisabled()) {
                        // Passes the data that was just decoded, so chooseFilterType does not
                        // decode the bitmap a second time; the filter is measured on the original
                        // bytes, before they are re-encoded.
                        chosenFilter = chooseFilterType(decoder);
                    }

                    this.imageBytes = null;
                    decoder = null;
                    // The argument is the constructor parameter, which still holds the original
                    // bytes even though the field was cleared on the line before.
                    this.imageBytes = reencode(imageBytes);
                }
            }
        }
        // When no filter has been measured yet, decoder is non-null only for a JPEG 2000 image
        // without alpha; otherwise chooseFilterType does its own decoding.
        if (chosenFilter == null && context.getOptions().isCompressionOptimized()) {
            if (!context.isSoftMaskDisabled()) {
                chosenFilter = chooseFilterType(decoder);
            }

            decoder = null;
        }

        this.matrix = matrix;
        this.filterType = context.getOptions().getImageCompression();

        this.mask = mask;
        if (context.getOptions().isCompressionOptimized()) {
            // With soft masks enabled, chosenFilter was set at one of the two chooseFilterType
            // calls above, so it can be unboxed here; with soft masks disabled, the choice comes
            // from the detected format instead.
            this.filterType = context.isSoftMaskDisabled() ? chooseFilterFor(this.imageBytes) : chosenFilter;
        } else {
            this.filterType = chooseFilterFor(this.imageBytes);
        }


    }

    /**
     * Decodes the bytes and saves them with format code 4 for four-channel images and 5 otherwise;
     * any RuntimeException returns the placeholder "no image" bytes instead.
     */
    private byte[] reencode(byte[] encoded) {
        try {
            final ImageDecoder decoder = new ImageDecoder(encoded);
            try {
                decoder.setReencodeOptions(getDocument().getSettings().getReencodeOptions());
                final MemoryStream2 memoryStream = new MemoryStream2();
                try {
                    if (decoder.getChannelCount() == 4) {
                        decoder.save(memoryStream, 4);
                    } else {
                        decoder.save(memoryStream, 5);
                    }

                    return memoryStream.toArray();
                } finally {
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }
                }
            } finally {
                if (decoder != null) {
                    decoder.dispose();
                }
            }
        } catch (RuntimeException e) {
            return ImageUtils.getNoImageBytes();
        }
    }

    // Encodes the image with each candidate filter and returns the one giving the smallest output.
    private int chooseFilterType(ColorData decoderConverted) {
        final ImageDecoder decoder = openImage();
        try {
            // measureEncodedLength builds a predictor filter from scaledRect, colorSpace and
            // bitsPerComponent, so these fields are filled from the decoded image here and put
            // back before returning.
            final ScaledRect previousRect = this.scaledRect;
            final ColorSpace2 previousColorSpace = this.colorSpace;
            final int previousBitsPerComponent = this.bitsPerComponent;
            this.scaledRect = ScaledRect.create(decoder.getWidth(), decoder.getHeight(), decoder.getHorizontalResolution(), decoder.getVerticalResolution());

            final ColorData decoder2 = decoderConverted == null ? ImageDecoder.decode(decoder.getBitmap(), false, false) : decoderConverted;
            this.colorSpace = ColorSpace2.fromIndex(decoder2.getColorSpaceIndex());
            this.bitsPerComponent = decoder2.getBitsPerComponent();

            // Candidates are DCT (code 5) on a JPEG re-save, Flate (2) on raw pixels and Flate
            // with predictor (3) on raw pixels. A candidate replaces the current best only when it
            // is strictly shorter, so ties go to the earlier one. Example: DCT 1200, Flate 1500,
            // predictor 900 gives 3.
            int bestFilter = 5;
            long bestFilterBytesLength;
            int jpegQuality = context.getOptions().getJpegQuality();

            final MemoryStream2 bytes = new MemoryStream2();
            try {
                // The JPEG is saved at the configured quality and then passed through the DCT
                // filter, so its size is measured the same way as the other candidates.
                decoder.saveJpeg(bytes, jpegQuality);
                bestFilterBytesLength = measureEncodedLength(bytes.toArray(), bestFilter);
            } finally {
                if (bytes != null) {
                    bytes.dispose();
                }
            }

            long flateBytesLength = measureEncodedLength(decoder2.getPixels(), 2);
            if (flateBytesLength < bestFilterBytesLength) {
                bestFilter = 2;
                bestFilterBytesLength = flateBytesLength;
            }

            long predictorBytesLength = measureEncodedLength(decoder2.getPixels(), 3);
            if (predictorBytesLength < bestFilterBytesLength)
            {
                bestFilter = 3;
                bestFilterBytesLength = predictorBytesLength;
            }

            this.scaledRect = previousRect;
            this.colorSpace = previousColorSpace;
            this.bitsPerComponent = previousBitsPerComponent;

            return bestFilter;
        } finally {
            if (decoder != null) {
                decoder.dispose();
            }
        }
    }

    /**
     * Sets filterType for a while so that createFilter builds the requested filter, then counts
     * the bytes it writes into memory; the finally block puts back the caller's filterType.
     */
    private long measureEncodedLength(byte[] data, int filter) {
        final int prevFilterType = this.filterType;
        this.filterType = filter;
        final StreamFilter filter2 = createFilter();

        try {
            final MemoryStream2 memoryStream = new MemoryStream2();
            try {
                Stream2 writeStream = filter2.createStream(memoryStream);
                try {
                    writeStream.write(data, 0, data.length);
                } finally {
                    if (writeStream != null) {
                        writeStream.dispose();
                    }
                }
                // The length is read from the encoded output after the filter stream is disposed,
                // so bytes flushed only on dispose are counted.
                return memoryStream.toArray().length;
            } finally {
                if (memoryStream != null) {
                    memoryStream.dispose();
                }
            }
        } finally {
            this.filterType = prevFilterType;
        }
    }

    /**
     * On a RuntimeException it tries once more with placeholder bytes and with the matrix cleared,
     * so openImage takes the cache or plain-decoder path; if that attempt also fails, the
     * exception propagates.
     */
    @Override
    public void write(PdfDocumentWriter streamWriter)
    {
        try
        {
            writeImage(streamWriter);
        }
        catch (RuntimeException e)
        {
            imageBytes = ImageUtils.getNoImageBytes();
            matrix = null;

            writeImage(streamWriter);
        }

    }

    /**
     * Decoding comes first so that scaledRect, colorSpace, bitsPerComponent and any palette or
     * filter change are in place before writeBaseContent hands off to the base-class write.
     */
    private void writeImage(PdfDocumentWriter streamWriter) {

        final ImageDecoder decoder = openImage();
        try {
            this.scaledRect = ScaledRect.create(decoder.getWidth(), decoder.getHeight(), decoder.getHorizontalResolution(), decoder.getVerticalResolution());

            // Colour model 1 is written with a palette, and for it a DCT choice is switched to
            // Flate.
            if (decoder.getColorModel() == 1) {
                writePalette(decoder.getPalette());
                if (filterType == 5)
                    filterType = 2;
            }
            dispatchWrite(decoder);
        } finally {
            if (decoder != null)
                decoder.dispose();
        }

        writeBaseContent(streamWriter);

        // Palette and soft-mask streams are written after the image stream and then set to null,
        // so a later write does not emit them again.
        if (palette != null) {
            palette.write(streamWriter);
            palette = null;
        }
        if (sMask != null) {
            sMask.write(streamWriter);
            sMask = null;
        }
    }

    protected void writeBaseContent(PdfDocumentWriter streamWriter) {
        writeBaseEntries(streamWriter);
    }

    protected final void writeBaseEntries(PdfDocumentWriter streamWriter) {
        super.write(streamWriter);
    }

    /**
     * Decoder sources, tried in order: the matrix's own decoder, a plain decoder when no image
     * cache is configured, or a cached bitmap. On a cache miss the bitmap is loaded and added to
     * the cache under a key built from the bytes.
     */
    private ImageDecoder openImage() {
        if (matrix != null && matrix.hasDecoder()) {
            return matrix.createDecoder(imageBytes);
        }

        if (getDocument().getSettings().getImageCache() == null) {
            return new ImageDecoder(imageBytes);
        }

        final Bitmap[] bitmapCopy = new Bitmap[1];
        boolean isResultNullOrEmpty = !getDocument().tryGetCachedBitmap(imageBytes, bitmapCopy);
        Bitmap bitmap = bitmapCopy[0];
        if (isResultNullOrEmpty) {
            bitmap = ImageDecoder.loadBitmap(imageBytes);
            CacheKey key = CacheKey.fromBytes(imageBytes);
            getDocument().getSettings().getImageCache().add(key, new ImageData(bitmap, imageBytes));
        }

        return new CachedImageDecoder(bitmap, imageBytes);
    }

    /**
     * Code 5 writes a JPEG re-save; codes 6 and 7 decode with getSMask set to true; every other
     * code writes raw decoded pixels.
     */
    private void dispatchWrite(ImageDecoder decoder) {
        switch (filterType) {
            case 5:
                applyColorModelFromDecoder(decoder);
                break;

            case 6:
            case 7:
                decodeAndWrite(decoder, true);
                break;

            default:
                decodeAndWrite(decoder, false);
                break;
        }
    }

    /**
     * setupDecode writes the JPEG bytes into the stream returned by createDecodeParams. The bitmap
     * is then decoded separately, only to get any alpha for the soft mask. Only colour models 0
     * (RGB) and 2 (CMYK) are accepted; any other model throws.
     */
    protected final void applyColorModelFromDecoder(ImageDecoder decoder) {
        setupDecode(decoder);

        final boolean hasSMask = !context.isSoftMaskDisabled();
        ColorData colorData = ImageDecoder.decode(decoder.getBitmap(), false, !hasSMask);
        setSMask(colorData, hasSMask);

        switch (decoder.getColorModel()) {
            case 0:
                this.colorSpace = ColorSpace2.getDeviceRgb();
                this.bitsPerComponent = 8;
                break;
            case 2:
                this.colorSpace = ColorSpace2.getDeviceCmyk();
                this.bitsPerComponent = 8;
                break;
            default:
                throw new InvalidOperationException("Unexpected color model.");
        }
    }

    protected void setupDecode(ImageDecoder decoder) {
        decoder.saveJpeg(createDecodeParams(), context.getOptions().getJpegQuality());
    }

    /**
     * The third decode argument is true exactly when soft masks are disabled.
     */
    private void decodeAndWrite(ImageDecoder decoder, boolean getSMask) {
        final boolean hasSMask = !context.isSoftMaskDisabled();

        final ColorData conv = decodeImage(decoder, getSMask, !hasSMask);
        writeRaw(conv);
        this.colorSpace = ColorSpace2.fromIndex(conv.getColorSpaceIndex());
        this.bitsPerComponent = conv.getBitsPerComponent();

        setSMask(conv, hasSMask);
    }

    /**
     * A soft mask is made only when the data has alpha and masks are enabled; it takes its size
     * from scaledRect, so writeImage must have set scaledRect first.
     */
    protected void setSMask(ColorData conv, boolean hasSMask) {
        if (conv.hasAlpha() && hasSMask) {
            sMask = new SoftMaskResource(context, conv.getAlpha(), lengthOf(conv), scaledRect.getWidth(), scaledRect.getHeight());
        }
    }

    /**
     * Hook giving the alpha length passed to SoftMaskResource; by default it is the whole alpha
     * array.
     */
    protected int lengthOf(ColorData conv) {
        return conv.getAlpha().length;
    }

    protected void writeRaw(ColorData conv) {
        writeBytes(conv.getPixels(), 0, conv.getPixels().length);
    }

    protected ColorData decodeImage(ImageDecoder decoder, boolean getSMask, boolean decodeValues) {
        return ImageDecoder.decode(decoder.getBitmap(), getSMask, decodeValues);
    }

    /**
     * Writes three bytes per entry (R, G, B), keeping the low 8 bits of each component. Example:
     * 16 colours give 48 bytes, hival 16 and a highest index of 15 in the dictionary.
     */
    private void writePalette(Color2[] paletteColors) {
        this.palette = new ContentStream(context);

        hival = paletteColors.length;

        for (int i = 0; i < hival; i++) {
            palette.writeByte((byte)paletteColors[i].getR());
            palette.writeByte((byte)paletteColors[i].getG());
            palette.writeByte((byte)paletteColors[i].getB());
        }
    }

    /**
     * Codes 3 and 4 both build a predictor filter that reads scaledRect and colorSpace, so those
     * fields must be set first; only code 3 turns on Flate encoding. Code 0 returns null, and
     * unknown codes throw.
     */
    @Override
    public StreamFilter createFilter() {
        switch (filterType) {
            case 0:
                return null;

            case 1:
                return new AsciiHexFilter();

            case 2:
                return new FlateFilter();

            case 3:
            case 4:
            {
                final PredictorFilter filter = new PredictorFilter();
                filter.setBitsPerComponent(this.bitsPerComponent);
                filter.setColumns(this.scaledRect.getWidth());
                filter.setColors(this.colorSpace.getComponentCount());
                filter.setFlateEncoding(filterType == 3);
                return filter;
            }

            case 5:
                return new DctFilter();

            case 6:
            case 7:
                return new CcittFilter(this.filterType, this.scaledRect);

            default:
                throw new InvalidOperationException("Unknown image compression filter type.");
        }
    }

    @Override
    public void writeDictionary(PdfDocumentWriter documentWriter) {
        documentWriter.writeEntry("/Type", "/XObject");
        documentWriter.writeEntry("/Subtype", "/Image");

        documentWriter.writeIntEntry("/Width", this.scaledRect.getWidth());

        documentWriter.writeIntEntry("/Height", this.scaledRect.getHeight());

        // The ranges are written as low and high pairs for red, then green, then blue, taken from
        // the mask's two colours.
        if (mask != null) {
            documentWriter.writeArrayEntry("/Mask", new int[]{mask.getLowColor().getR(), mask.getHighColor().getR(), mask.getLowColor().getG(), mask.getHighColor().getG(), mask.getLowColor().getB(), mask.getHighColor().getB()});
        }

        // An indexed space is written as an array holding the space name, DeviceRGB as the base,
        // hival - 1 and the palette stream's reference; any other space is written as a plain
        // name.
        if (this.colorSpace == ColorSpace2.getIndexed()) {
            documentWriter.writeEntry("/ColorSpace",
                    StringUtil.format("[/{0}/DeviceRGB {1} {2}]", this.colorSpace.getName(), this.hival - 1, this.palette.getReference()));
        } else {
            documentWriter.writeEntry("/ColorSpace",
                    StringUtil.format("/{0}", this.colorSpace.getName()));
        }

        documentWriter.writeIntEntry("/BitsPerComponent", this.bitsPerComponent);

        // The soft-mask reference is only present while sMask is still set, because writeImage
        // sets it to null after writing the mask stream.
        if (this.sMask != null) {
            documentWriter.writeEntry("/SMask", this.sMask.getReference());
        }
    }

    // Image data detected as format 4 keeps filter type 5; everything else uses filter type 2.
    private static int chooseFilterFor(byte[] data) {
        return ImageFormatDetector.detect(data) == 4 ? 5 : 2;
    }
}
