/*
 * Writes a rectangle of a raster image into a TIFF output stream as one image directory followed
 * by strip data, and supplies a decoder subclass that reports CMYK for photometric interpretation
 * 5. loadImage works on a private copy of the options and sets their size, strip and JPEG tags for
 * the rectangle. It then builds the directory with any metadata and XMP, and streams pixel data
 * just past the directory's computed size. Finally it patches the strip tags with the real offsets
 * and sizes and seeks back to write the directory in the reserved space. Pixels reach the strip
 * writer either through ImageRowWriter (raw CMYK or 16-bit RGB) or through a RasterDecoder,
 * optionally wrapped by color replacement and color filter sinks.
 */
package com.aspose.slides.internal.rawimage;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.ColorFilter;
import com.aspose.slides.internal.imaging3.ColorReplaceFilter;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging.RasterDecoder;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.rawdata.RawDataReader;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.tiff.ImageFileDirectory;
import com.aspose.slides.internal.tiff.JpegDecoder;
import com.aspose.slides.internal.tiff.TiffEntry;
import com.aspose.slides.internal.tiffcodec.StripDataProvider;
import com.aspose.slides.internal.tiffmetadata.TiffMetadata;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.tiffproviders.DataProviderFactory;
import com.aspose.slides.internal.tiffproviders.TileProviderFactory;
import com.aspose.slides.internal.tiffstream.TiffOutputStream;
import com.aspose.slides.internal.tiffstrips.TileProvider;
import com.aspose.slides.internal.tiff3.ByteArrayValue2;
import com.aspose.slides.internal.tiff3.UnsignedIntArrayValue;
import com.aspose.slides.internal.tiffwriters.StripTagWriter;
import com.aspose.slides.internal.utils.Operators;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.ms.System.StringUtil;

public class RawPixelLoader extends JpegDecoder {
    public RawPixelLoader(TiffOptions2 options, int dataFlags, int dataType) {
        super(options, dataFlags, dataType);
    }

    /**
     * Wraps the raw data in a RawDataReader, gives it the supplied bytes, and passes whatever its
     * load produces for this decoder to loadPixels.
     */
    public void loadData(byte[] data) {
        RawDataReader memStream = new RawDataReader(getRawData());
        memStream.setByteData(data);
        loadPixels(memStream.load(this));
    }

    @Override
    public PixelFormat2 getPixelFormat() {
        // In TIFF, photometric interpretation 5 is the separated (CMYK) model; every other value
        // falls back to the parent's format.
        switch (getOptions().getPhotometricInterpretation()) {
            case 5:
                return PixelFormat2.getCmyk();
            default:
                return super.getPixelFormat();
        }
    }

    /**
     * The directory is written at the stream's current position, so the caller must position
     * imageDataStream before calling. An empty rect means the whole image, and in that case the
     * image bounds are copied into the caller's rect object.
     */
    public static void loadImage(RasterImage2 image, TiffOutputStream imageDataStream, boolean addEOFByte, TiffOptions2 tiffOptions, TiffMetadata metadata, XmpMetadata xmpDict, IntRectangle rect) {
        TiffOptions2 imgInfo;
        // work on a private copy of the shared options
        synchronized (tiffOptions) {
            // Tags are added and changed below, so they go to a copy made under the options' lock;
            // the shared instance is never modified.
            imgInfo = new TiffOptions2(tiffOptions);
        }
        try {
            imgInfo.flush();

            if (rect.isEmpty()) {
                image.getBounds().copyTo(rect);
            }

            // The mask keeps the dimension as an unsigned 32-bit value held in a long.
            imgInfo.setImageWidth(rect.getWidth() & 4294967295L);
            imgInfo.setImageLength(rect.getHeight() & 4294967295L);
            // The all-ones RowsPerStrip value means one strip for the whole image and is replaced
            // by the rectangle height; for example, a 300-row rect gets RowsPerStrip 300.
            imgInfo.setRowsPerStrip((imgInfo.getRowsPerStrip() == 0xFFFFFFFFL) ? rect.getHeight() & 4294967295L : imgInfo.getRowsPerStrip());

            // compression 7: JPEG
            if (imgInfo.getCompression() == 7) {
                // JPEG data is written as a single strip covering every row of the rectangle.
                imgInfo.setRowsPerStrip(rect.getHeight() & 4294967295L);
                // photometric 6: YCbCr; tag 530: YCbCrSubSampling
                if (imgInfo.getPhotometricInterpretation() == 6) {
                    // YCbCr defaults to 2×2 subsampling and other models to 1×1; an existing
                    // subsampling tag is never overwritten.
                    if (!imgInfo.hasTag(530)) {
                        imgInfo.setYCbCrSubsampling(new int[] {2, 2});
                    }
                } else {
                    if (!imgInfo.hasTag(530)) {
                        imgInfo.setYCbCrSubsampling(new int[] {1, 1});
                    }
                }

                // tag 284: PlanarConfiguration
                if (!imgInfo.hasTag(284)) {
                    // PlanarConfiguration 1 is the TIFF chunky (interleaved samples) layout.
                    imgInfo.setPlanarConfiguration(1);
                }
            }

            // compression 6: old-style JPEG
            if (imgInfo.getCompression() == 6) {
                // Old-style JPEG gets one strip plus zero-valued JPEG interchange offset and
                // length tags, so the directory size already counts them; their real values are
                // filled in after the data is written.
                imgInfo.setRowsPerStrip(rect.getHeight() & 4294967295L);

                UnsignedIntArrayValue t513_OJPEGInterchangeFormat = new UnsignedIntArrayValue(513);
                t513_OJPEGInterchangeFormat.setValues(new long[] { 0 });
                imgInfo.addTag(t513_OJPEGInterchangeFormat);

                UnsignedIntArrayValue t514_OJPEGInterchangeFormatLength = new UnsignedIntArrayValue(514);
                t514_OJPEGInterchangeFormatLength.setValues(new long[] { 0 });
                imgInfo.addTag(t514_OJPEGInterchangeFormatLength);
            }

            // This applies whatever the compression, so a YCbCr image without a subsampling tag
            // always ends up with 2×2.
            if (imgInfo.getPhotometricInterpretation() == 6) {
                if (!imgInfo.hasTag(530)) {
                    imgInfo.setYCbCrSubsampling(new int[] {2, 2});
                }
            }

            // Single zero placeholders make the strip tags present with one value each before the
            // directory size is measured.
            imgInfo.setStripByteCounts(new long[] {0});
            imgInfo.setStripOffsets(new long[] {0});

            // tag 278: RowsPerStrip
            if (!imgInfo.hasTag(278)){
                imgInfo.setRowsPerStrip(0xFFFFFFFFL);
            }

            // The tile provider receives its own copy of the rectangle, so later changes to rect
            // do not reach it.
            StripDataProvider dataProvider = DataProviderFactory.create(imgInfo);
            TileProvider tileProvider = TileProviderFactory.create(imgInfo, image, rect.copy());
            StripTagWriter writer = new StripTagWriter(tileProvider, dataProvider, true);

            writer.apply(imgInfo);

            // The option tags are replaced by the tile provider's tag list before the directory is
            // built from them.
            imgInfo.setTags(tileProvider.getTags(false).toArray(new TiffEntry[] {}));

            TiffEntry[] extensions = null;
            TiffEntry[] exifTags = null;
            if (metadata != null) {
                extensions = metadata.getExtensions();
                exifTags = metadata.getExifTags();
            }

            TiffEntry[] xmpTag = null;
            if (xmpDict != null) {
                // tag 700: XMP packet
                ByteArrayValue2 xmpValue = new ByteArrayValue2(700);
                String xmpStr = xmpDict.toXmlString();
                xmpValue.setData(Encoding.getUTF8().getBytes(xmpStr));
                xmpTag = new TiffEntry[] {xmpValue};
            }

            // The directory is built before any pixel data exists, so its size can be measured and
            // space reserved for it.
            ImageFileDirectory mainIfd = new ImageFileDirectory(imgInfo.getEntries(), extensions, exifTags, xmpTag);
            long mainIfdOffset = imageDataStream.getPosition();
            long mainIfdSize = mainIfd.getSize();

            // Pixel data starts immediately after the reserved directory, masked to 32 bits; for
            // example, a directory at offset 8 with size 200 puts the data at 208.
            JpegDecoder.StripWriter offsetTracker = createStripWriter(imgInfo, mainIfdOffset + mainIfdSize & 0xffffffffL, imageDataStream, rect.getWidth(), rect.getHeight());
            try {
                // Only the overlap of the rectangle with the image bounds is pushed; when they do
                // not overlap, no pixels are sent, but finish still runs.
                IntRectangle intersection = IntRectangle.intersect(rect.copy(), image.getBounds().copy()).copy();
                RasterDecoder imgDecoder = new RasterDecoder(image, rect.copy(), offsetTracker, image.getPaletteData(), true);
                try {
                    if (intersection.getWidth() > 0 && intersection.getHeight() > 0) {
                        // The raw CMYK path is used only for a writable image with a pixel buffer
                        // whose own data type is one of the two CMYK formats, and only when the
                        // output is photometric 5.
                        if (image.hasPixelBuffer() && image.isWritable() && imgInfo.getPhotometricInterpretation() == 5 && image.getDataType() != null
                                && (PixelFormat2.areEqual(image.getDataType(), PixelFormat2.createCmyk5()) || PixelFormat2.areEqual(image.getDataType(), PixelFormat2.getCmyk()))) {
                            RenderSettings renderSettings = new RenderSettings();
                            renderSettings.setOutput(PixelFormat2.getCmyk());
                            // The row length is channel count times image scale; for example, 4
                            // CMYK channels at scale 2 give 8.
                            renderSettings.setLength(renderSettings.getOutput().getChannelCount() * image.getScale());
                            ImageRowWriter rawLoader = new ImageRowWriter(offsetTracker, renderSettings);
                            image.addSink(intersection.copy(), renderSettings, rawLoader);
                        }
                        else if (image.hasPixelBuffer() && image.isWritable() && imgInfo.getPhotometricInterpretation() == 2) {
                            RenderSettings renderSettings = new RenderSettings();
                            renderSettings.setOutput(PixelFormat2.forRgb(16));
                            renderSettings.setLength(renderSettings.getOutput().getChannelCount() * image.getScale());
                            ImageRowWriter rawLoader = new ImageRowWriter(offsetTracker, renderSettings);
                            image.addSink(intersection.copy(), renderSettings, rawLoader);
                        }
                        else {
                            // On the fallback path, the decoder is the innermost sink, the color
                            // replacement wraps it, and the color filter, when present, wraps
                            // both.
                            PixelSink sink = imgDecoder;
                            if (image.hasColorReplacement()) {
                                sink = new ColorReplaceFilter(image.getReplacedColor().getValue(), image.getSource().getValue(), sink);
                            }
                            // The color filter is added only when the sample mode is 0.
                            if (image.hasColorFilter() && imgInfo.getSampleMode() == 0) {
                                sink = new ColorFilter(imgInfo.getFilterColor().getValue(), sink);
                            }
                            image.setSink(intersection.copy(), sink);
                        }
                    }

                    imgDecoder.finish();
                } finally {
                    if (imgDecoder != null) {
                        imgDecoder.dispose();
                    }
                }

                // The placeholders are overwritten with the strip sizes and offsets the strip
                // writer actually recorded, and with its tracked row count.
                imgInfo.setStripByteCounts(offsetTracker.getSizes());
                imgInfo.setStripOffsets(offsetTracker.getOffsets());
                imgInfo.setRowsPerStrip(offsetTracker.getTracker().getLength());

                // tags 278, 279, 273: RowsPerStrip, StripByteCounts, StripOffsets
                List tags = new List();
                tags.addItem(imgInfo.getTag(278));
                tags.addItem(imgInfo.getTag(279));
                tags.addItem(imgInfo.getTag(273));

                if (imgInfo.getCompression() == 6) {
                    // The JPEG header is taken to start right where pixel data began, immediately
                    // after the directory.
                    long jpegHeaderOffset = mainIfdOffset + mainIfdSize & 0xffffffffL;

                    UnsignedIntArrayValue t513_OJPEGInterchangeFormat =
                            Operators.as(imgInfo.getTag(513), UnsignedIntArrayValue.class);
                    if (t513_OJPEGInterchangeFormat != null && t513_OJPEGInterchangeFormat.getValues() != null) {
                        t513_OJPEGInterchangeFormat.getValues()[0] = jpegHeaderOffset;
                    }

                    UnsignedIntArrayValue t514_OJPEGInterchangeFormatLength =
                            Operators.as(imgInfo.getTag(514), UnsignedIntArrayValue.class);
                    if (t514_OJPEGInterchangeFormatLength != null && t514_OJPEGInterchangeFormatLength.getValues() != null) {
                        // The length runs from the header offset to the end of the first strip,
                        // computed modulo 2^32; for example, header 208, strip offset 808 and byte
                        // count 5000 give 600 + 5000 = 5600.
                        t514_OJPEGInterchangeFormatLength
                                .getValues()[0] = ((imgInfo.getStripOffsets()[0] & 4294967295L) - (jpegHeaderOffset & 4294967295L) & 4294967295L) + (imgInfo.getStripByteCounts()[0] & 4294967295L) & 4294967295L;
                    }

                    tags.addItem(t513_OJPEGInterchangeFormat);
                    tags.addItem(t514_OJPEGInterchangeFormatLength);
                }

                mainIfd.updateEntries((TiffEntry[]) tags.toArray(new TiffEntry[] {}));

                // The tracker's offset is passed to writeTo as the base for the directory's data.
                long blockBase = offsetTracker.getTracker().getOffset();
                // Writing seeks backwards into the reserved space, so seek and write are done
                // together under the underlying stream's lock.
                synchronized (imageDataStream.getStream()) {
                    imageDataStream.setPosition(mainIfdOffset);
                    mainIfd.writeTo(imageDataStream, blockBase & 4294967295L, addEOFByte);
                }
            } finally {
                if (offsetTracker != null) {
                    offsetTracker.dispose();
                }
            }
        } finally {
            if (imgInfo != null) {
                imgInfo.dispose();
            }
        }
    }

    /**
     * Block processor that forwards raw rows to the strip writer when the output is CMYK or 16-bit
     * RGB and throws NotSupportedException for any other output format.
     */
    private static class ImageRowWriter implements BlockProcessor {
        private final JpegDecoder.StripWriter output;
        private final RenderSettings settings;

        public ImageRowWriter(JpegDecoder.StripWriter output, RenderSettings settings) {
            this.output = output;
            this.settings = settings;
        }

        @Override
        public final void writeRows(IntRectangle rect, byte[] data, IntPoint2 point, IntPoint2 intPoint2) {
            // Row blocks arrive without load options, so null is passed on.
            writeRaw(rect.copy(), data, point.copy(), intPoint2.copy(), null);
        }

        public final void writeRaw(IntRectangle rect, byte[] data, IntPoint2 point, IntPoint2 intPoint2, LoadOptions2 options) {
            // Both accepted formats make the same call; the format test serves only to reject
            // other formats.
            if (PixelFormat2.areEqual(settings.getOutput(), PixelFormat2.getCmyk()) || PixelFormat2.areEqual(settings.getOutput(), PixelFormat2.createCmyk5())) {
                output.decodeBytes(rect.copy(), data, settings, point.copy(), intPoint2.copy());
            }
            else if (PixelFormat2.areEqual(settings.getOutput(), PixelFormat2.forRgb(16))) {
                output.decodeBytes(rect.copy(), data, settings, point.copy(), intPoint2.copy());
            }
            else {
                throw new NotSupportedException(StringUtil.format("PixelDataFormat {0} not supported the raw loader", settings.getOutput()));
            }
        }
    }
}
