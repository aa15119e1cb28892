/*
 * Builds a multi-page TiffImage by walking the chain of image file directories. readFrames checks
 * the byte-order marker, then follows next-directory pointers starting with the one at offset 4.
 * For each directory it reads the tags, Exif groups and XMP packet, fills in missing strip byte
 * counts, and adds one frame. Pages whose compression is not in ExifParser.ifdTagSet are decoded
 * through Bitmap into 8-bit RGB frames via TiffPixelSource, or become empty frames if that fails.
 * Other pages get a raw loader. JPEG tables carry over from one page to later pages that lack
 * them.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.exif.ExifData;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.TiffImage;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffBigEndianStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.SizeCalculator;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.metafile.FrameDimension;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.tiffutils.TiffTagUtils;
import com.aspose.imaging.internal.vectorexport.BitmapPixelAccessor;
import com.aspose.imaging.internal.xmpparsing.DomXmpPacket;
import com.aspose.imaging.internal.xmputils.XmpStreamHelper;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.util.Arrays;

public class TiffImageLoader implements IImageLoader {
    /**
     * Takes the XMP packet from tag 700 when its value is a byte array and decodes getDataSize()
     * bytes as ASCII. If the tag repeats, the last one wins; any other value type yields null.
     */
    private static XmpPacketWrapper findXmpPacket(TiffDataType[] tags) {
        TiffDataType xmpTag = null;
        for (TiffDataType tag : tags) {
            if ((65535 & tag.getId()) == 700) {
                xmpTag = tag;
            }
        }
        XmpPacketWrapper xmpPacketWrapper = null;
        if (xmpTag != null && xmpTag.getValue() != null && ValueConverter.isInstance2(xmpTag.getValue(), byte[].class)) {
            Stream memoryStream = new MemoryStream(ValueConverter.checkedCast(xmpTag.getValue(), byte[].class));
            try {
                xmpPacketWrapper = new DomXmpPacket(new XmpStreamHelper(AsciiEncoding2.getInstance()).readString(memoryStream, (int) (4294967295L & xmpTag.getDataSize()))).parse();
            } finally {
                memoryStream.close();
            }
        }
        return xmpPacketWrapper;
    }

    /**
     * Stores the value of the first tag 347 (JPEG tables) in jpegTables[0]. Without that tag the
     * slot is left untouched, so the caller keeps tables from an earlier page.
     */
    private static void readJpegTables(TiffDataType[] tags, byte[][] jpegTables) {
        for (TiffDataType tag : tags) {
            if ((65535 & tag.getId()) == 347) {
                jpegTables[0] = ValueConverter.checkedCast(tag.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Fills in strip byte counts (tag 279) only when the first strip offset (tag 273) is non-zero
     * and the counts are missing or begin with zero. The results are written back through
     * setStripByteCounts.
     */
    private static void fixStripByteCounts(TiffOptions tiffOptions, TiffStreamReader tiffStreamReader, long ifdOffset, long nextIfdPointer) {
        TiffDataType[] tags = tiffOptions.getTags();
        long tagCount = (long) (4294967295L & ((long) tags.length));
        long[] stripByteCounts = tiffOptions.getLongValues(279);
        long[] stripOffsets = tiffOptions.getLongValues(273);
        if (stripOffsets != null && stripOffsets.length > 0 && (4294967295L & stripOffsets[0]) != 0 && (stripByteCounts == null || ((stripByteCounts.length > 0) && (stripByteCounts[0] & 4294967295L) == 0))) {
            if (stripByteCounts == null) {
                stripByteCounts = new long[stripOffsets.length];
            }
            // The image data is assumed to end where the next IFD starts
            long dataEnd = tiffStreamReader.readULong(nextIfdPointer);
            // A next-directory offset that is zero or past the stream length falls back to the
            // stream length as the end of the data.
            if ((4294967295L & dataEnd) == 0 || (4294967295L & dataEnd) > tiffStreamReader.getLength())
                dataEnd = (tiffStreamReader.getLength() & 4294967295L);
            // Compressed strips each get the whole span from the end of the tag values to dataEnd,
            // which is split per plane when the data is planar.
            if (tiffOptions.getCompression() != 1) {
                // Skip the entry count, the entries, the next IFD pointer and the tag values
                long dataStart = ((((ifdOffset & 4294967295L) + 2 & 4294967295L) + (12 * tagCount & 4294967295L) & 4294967295L) + 4) & 4294967295L;
                int length = tags.length;
                for (int i = 0; i < length; i++) {
                    dataStart = (dataStart & 4294967295L) + (tags[i].getAlignedDataSize() & 4294967295L) & 4294967295L;
                }
                long stripSize = (dataEnd & 4294967295L) - (dataStart & 4294967295L) & 4294967295L;
                // With planar configuration 2 the span is divided by samples per pixel: 3000 bytes
                // with 3 samples gives 1000.
                if (tiffOptions.getPlanarConfiguration() == 2) {
                    stripSize = ((stripSize & 4294967295L) / ((long) (65535 & tiffOptions.getSamplesPerPixel())) & 4294967295L);
                }
                for (int i = 0; i < stripByteCounts.length; i++) {
                    stripByteCounts[i] = stripSize;
                }
                // The last strip is clamped so its offset plus count stays within dataEnd: offset
                // 900 with count 1000 and dataEnd 1500 becomes 600.
                int lastIndex = stripByteCounts.length - 1;
                if (((stripOffsets[lastIndex] & 4294967295L) + (stripByteCounts[lastIndex] & 4294967295L) & 4294967295L) > (dataEnd & 4294967295L))
                    stripByteCounts[lastIndex] = (long) ((4294967295L & dataEnd) - (4294967295L & stripOffsets[lastIndex])) & 4294967295L;
            } else {
                // Uncompressed strips each get the scan line size times
                // TiffLookupTables.getBytesPerSample.
                Arrays.fill(stripByteCounts, ((estimateScanLineSize(tiffOptions) & 4294967295L) *
                        (TiffLookupTables.getBytesPerSample(tiffOptions) & 4294967295L)) &
                        4294967295L);
            }
            tiffOptions.setStripByteCounts(stripByteCounts);
        }
    }

    /**
     * Returns the bytes in one row. Chunky data (planar configuration 1) uses width * samples per
     * pixel * first sample's bits, rounded up: 100 * 3 * 8 = 2400 bits = 300 bytes. Otherwise the
     * width alone is used.
     */
    private static long estimateScanLineSize(TiffOptions tiffOptions) {
        long imageWidth;
        TiffDataType tagByType;
        int[] bitsPerSample = tiffOptions.getBitsPerSample();
        if (bitsPerSample == null || bitsPerSample.length == 0) {
            throw new TiffImageException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }
        if (tiffOptions.getPlanarConfiguration() == 1) {
            // For YCbCr (photometric 6) the width is rounded up to whole subsampling blocks. A
            // missing tag 530 defaults to horizontal subsampling 2.
            if (tiffOptions.getPhotometric() == 6) {
                tagByType = tiffOptions.getTagByType(530);
                if (tagByType == null) {
                    tagByType = new TiffShortType(530);
                    tagByType.setValue(new int[]{2});
                }
                if (!ValueConverter.isInstance2(tagByType.getValue(), int[].class)) {
                    throw new TiffImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }
                int[] subSampling = ValueConverter.checkedCast(tagByType.getValue(), int[].class);
                if (subSampling == null || subSampling.length == 0) {
                    throw new TiffImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }
                int horizontalSubSampling = subSampling[0];
                if ((65535 & horizontalSubSampling) == 0) {
                    throw new TiffImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }
                long blockCount = ((tiffOptions.getImageWidth() & 4294967295L) + (((long) (65535 & horizontalSubSampling)) - 1)) / ((long) (65535 & horizontalSubSampling));
                // A block count beyond the int range is replaced by zero, which makes the row size
                // zero.
                if (blockCount > 2147483647L) {
                    blockCount = 0;
                }
                // Example: width 101 with subsampling 2 gives 51 blocks, and 51 * 2 * 8 = 816 luma
                // bits = 102 bytes. Adding 2 * (102 / 2) = 102 gives 204.
                long lumaBits = ((blockCount & 4294967295L) * (((long) (horizontalSubSampling & 65535)) & 4294967295L) & 4294967295L) * ((long) (bitsPerSample[0] & 65535)) & 4294967295L;
                long lumaBytes = ((7 + lumaBits) & 4294967295L) / 8 & 4294967295L;
                // Luma bytes plus two chroma samples per subsampled block
                return (lumaBytes & 4294967295L) + (2 * ((lumaBytes & 4294967295L) / ((long) (horizontalSubSampling & 65535))) & 4294967295L) & 4294967295L;
            }
            imageWidth = (tiffOptions.getImageWidth() & 4294967295L) * (((long) (tiffOptions.getSamplesPerPixel() & 65535)) & 4294967295L) & 4294967295L;
        } else {
            imageWidth = tiffOptions.getImageWidth();
        }
        return ((((imageWidth & 4294967295L) * (((long) (bitsPerSample[0] & 65535)) & 4294967295L) & 4294967295L) + 7) & 4294967295L) / 8 & 4294967295L;
    }

    @Override
    public Image load(StreamContainer streamContainer, LoadOptions loadOptions) {
        TiffFrame[] readFrames = readFrames(streamContainer, ExifParser.createTiffReader(streamContainer, true), loadOptions);
        return new TiffImage(readFrames);
    }

    /**
     * Any RuntimeException during the walk, including a corrupted header, is rethrown as
     * ImageLoadException with its message. A null container is rejected before that wrapping
     * applies.
     */
    private static TiffFrame[] readFrames(StreamContainer streamContainer, TiffStreamReader tiffStreamReader, LoadOptions loadOptions) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        List list = new List();
        byte[] jpegTables = null;
        try {
            byte[] header = new byte[2];
            tiffStreamReader.readBytes(header, 0, 0, header.length);
            int byteOrder;
            // The first two bytes must both be 73 or both be 77. The marker is kept packed as 73 *
            // 256 + 73 = 18761 or 77 * 256 + 77 = 19789 and is set on each page's options.
            if ((header[0] & 255) == 73 && (header[1] & 255) == 73) {
                byteOrder = 18761;
            } else {
                if ((header[0] & 255) != 77 || (header[1] & 255) != 77) {
                    throw new TiffImageException("Tiff file header is corrupted.");
                }
                byteOrder = 19789;
            }
            // Each pass reads the pointer stored at offset and parses the directory it names, then
            // moves offset to that directory's next pointer. A zero pointer ends the loop, and a
            // pointer at or past the stream length stops it with the pages read so far.
            long offset = 4;
            do {
                offset = 4294967295L & tiffStreamReader.readULong(offset);
                if (offset >= tiffStreamReader.getLength()) {
                    break;
                }
                if (offset > 0) {
                    // Reader exceptions are off only while entries are read; the finally turns
                    // them back on so that later reads throw again.
                    tiffStreamReader.setThrowExceptions(false);
                    ExifParser.TagReadResult ifdEntries;
                    try {
                        ifdEntries = ExifParser.readIfdEntries(tiffStreamReader, loadOptions, offset);
                    } finally {
                        tiffStreamReader.setThrowExceptions(true);
                    }
                    TiffOptions tiffOptions = new TiffOptions(ifdEntries.tags);
                    try {
                        tiffOptions.setByteOrder(byteOrder);
                        ExifParser.ExifTagGroups exifTags = ExifParser.readExifTagGroups(ifdEntries.tags, tiffStreamReader, offset, loadOptions);
                        XmpPacketWrapper xmpData = findXmpPacket(ifdEntries.tags);
                        long ifdOffset = offset;
                        // Skips the 2-byte count and 12 bytes per entry, landing on this
                        // directory's next pointer: a directory at 8 with 10 entries gives 130.
                        offset += 12L * ifdEntries.entryCount + 2L;
                        fixStripByteCounts(tiffOptions, tiffStreamReader, ifdOffset, offset);
                        // A directory without tags ends the walk through the break below, and the
                        // finally still closes tiffOptions.
                        if (ifdEntries.tags.length > 0) {
                            int imageLength = (int) (4294967295L & tiffOptions.getImageLength());
                            int imageWidth = (int) (4294967295L & tiffOptions.getImageWidth());
                            byte[][] tablesHolder = {jpegTables};
                            readJpegTables(ifdEntries.tags, tablesHolder);
                            jpegTables = tablesHolder[0];
                            if (tiffOptions.isTagPresent(259) && ExifParser.ifdTagSet.indexOf(tiffOptions.getCompression()) < 0) {
                                // Compression the raw loader does not handle: decode the page through the bitmap codec
                                boolean nativeDecodeFailed = false;
                                try {
                                    // Bitmap reads the shared base stream, so decoding runs under
                                    // the container's sync root.
                                    synchronized (streamContainer.getSyncRoot()) {
                                        Bitmap bitmap = new Bitmap(streamContainer.getBaseStream());
                                        frameLoad:
                                        {
                                            try {
                                                // When readPixelFormat for the page dimension is not
                                                // above the number of frames collected, the labelled
                                                // block is left and the page drops through to the
                                                // raw loader path.
                                                if (bitmap.readPixelFormat(FrameDimension.getPageDimension()) <= list.size()) {
                                                    break frameLoad;
                                                }
                                                // Selects page list.size(). Each earlier directory
                                                // added exactly one frame, so this index matches the
                                                // directory's place in the chain.
                                                bitmap.setFrameAt(FrameDimension.getPageDimension(), list.size());
                                                TiffOptions rgbOptions = new TiffOptions(ifdEntries.tags);
                                                boolean optionsFailed = true;
                                                try {
                                                    // The page is described as uncompressed 8-bit RGB at
                                                    // the bitmap's resolution, because TiffPixelSource
                                                    // writes ARGB pixels, not the original encoding.
                                                    rgbOptions.setPhotometric(2);
                                                    rgbOptions.setCompression(1);
                                                    rgbOptions.setXresolution(new TiffRational(ValueConverter.toUnsignedInt(bitmap.getXResolution()), 1L));
                                                    rgbOptions.setYresolution(new TiffRational(ValueConverter.toUnsignedInt(bitmap.getYResolution()), 1L));
                                                    rgbOptions.setBitsPerSample(new int[]{8, 8, 8});
                                                    TiffFrame tiffFrame = new TiffFrame(rgbOptions, bitmap.getWidth(), bitmap.getHeight());
                                                    boolean frameFailed = true;
                                                    try {
                                                        // If copying throws, the finally blocks close the
                                                        // frame and the options before the catch below runs.
                                                        RectangleProcessor.processWithListener(new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()), new TiffPixelSource(bitmap, tiffFrame), loadOptions);
                                                        list.addItem(tiffFrame);
                                                        frameFailed = false;
                                                    } finally {
                                                        if (frameFailed)
                                                            tiffFrame.close();
                                                    }
                                                    optionsFailed = false;
                                                } finally {
                                                    if (optionsFailed && rgbOptions != null)
                                                        rgbOptions.close();
                                                }
                                            } finally {
                                                bitmap.dispose();
                                            }
                                            // Skips the raw loader path; on the way out the
                                            // finally blocks dispose the bitmap and close
                                            // tiffOptions.
                                            continue;
                                        }
                                    }
                                } catch (RuntimeException ignored) {
                                    // Any RuntimeException from this route, including from the
                                    // Bitmap constructor, makes the page an empty frame instead of
                                    // failing the file.
                                    nativeDecodeFailed = true;
                                }
                                if (nativeDecodeFailed) {
                                    // Keep an empty frame carrying the original tags
                                    list.addItem(new TiffFrame(new TiffOptions(ifdEntries.tags), imageWidth, imageLength));
                                    continue;
                                }
                            }
                            // The raw loader gets its own copy of the options, which is closed
                            // once the frame is built. The frame itself is created from
                            // tiffOptions.
                            TiffOptions tiffOptions2 = new TiffOptions(tiffOptions);
                            try {
                                com.aspose.imaging.internal.tiffrawloader.TiffImageLoader tiffImageLoader = new com.aspose.imaging.internal.tiffrawloader.TiffImageLoader(tiffOptions2, imageWidth, imageLength, streamContainer.getBaseStream(), loadOptions);
                                TiffTagUtils.setTagData(tiffImageLoader.getRawLoader(), null, jpegTables, ifdEntries.tags);
                                TiffFrame frame = TiffFrame.createWithLoader(tiffOptions, imageWidth, imageLength, tiffImageLoader);
                                tiffImageLoader.setFrame(frame);
                                if (exifTags.hasTags()) {
                                    ExifData exifData = new ExifData();
                                    exifData.setCommonTags(exifTags.getMainTags());
                                    exifData.setExifTags(exifTags.getExifTags());
                                    exifData.setGPSTags(exifTags.getGpsTags());
                                    // Exif byte order follows the reader's class, not the header
                                    // marker.
                                    exifData.setBigEndian(ValueConverter.isInstance2(tiffStreamReader, TiffBigEndianStreamReader.class));
                                    frame.setExifData(exifData);
                                }
                                frame.setXmpData(xmpData);
                                list.addItem(frame);
                            } finally {
                                tiffOptions2.close();
                            }
                            continue;
                        }
                        break;
                    } finally {
                        tiffOptions.close();
                    }
                }
            } while (offset > 0);
            TiffFrame[] tiffFrameArr = new TiffFrame[list.size()];
            list.copyToTArray(tiffFrameArr, 0);
            return tiffFrameArr;
        } catch (RuntimeException e) {
            throw new ImageLoadException(StringUtils2.concat(new String[]{"Unable to read file. Exception: ", e.getMessage()}));
        }
    }

    /**
     * Feeds bitmap regions into a TiffFrame for RectangleProcessor. Sizes are counted in Integer
     * units because each pixel is one ARGB int.
     */
    private static class TiffPixelSource implements RegionByteCounter {
        private final Bitmap bitmap;
        private final TiffFrame frame;

        TiffPixelSource(Bitmap bitmap, TiffFrame tiffFrame) {
            this.bitmap = bitmap;
            this.frame = tiffFrame;
        }

        @Override
        public final BufferFactory getContext() {
            return this.frame.getBufferFactory();
        }

        @Override
        public final void setContext(BufferFactory bufferFactory) {
            throw new NotSupportedException();
        }

        @Override
        public void writeRegion(Rectangle rectangle) {
            int[] pixels = new int[(rectangle.getWidth() * rectangle.getHeight())];
            BitmapPixelAccessor.getPixelRegion(this.bitmap, pixels, rectangle);
            this.frame.saveArgb32Pixels(rectangle, pixels);
        }

        @Override
        public long getRegionByteCount(Rectangle rectangle) {
            return SizeCalculator.byteSize(Integer.class, rectangle.getWidth() * rectangle.getHeight());
        }

        @Override
        public long getRegionOffset(Rectangle rectangle) {
            // One row of the region: width ints.
            return SizeCalculator.byteSize(Integer.class, rectangle.getWidth());
        }

        @Override
        public long getByteCount() {
            return SizeCalculator.byteSize(Integer.class, 1);
        }
    }
}
