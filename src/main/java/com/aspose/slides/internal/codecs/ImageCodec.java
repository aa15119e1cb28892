/*
 * Creates and drives Java ImageIO readers and writers for BMP, PNG, JPEG, GIF, TIFF and icon
 * images. It prefers built-in implementations and falls back to codecs registered with ImageIO.
 * Static factories pick a format from a stream's leading bytes or from a format GUID, wrap one
 * reader or writer in an ImageCodec and record its ImageFormat; the caller then supplies the
 * stream through setInput2. Reading walks frames with a shared frameIndex cursor and builds each
 * ImageFrame with a DPI taken from image properties, the stream or a per-format default. Writing
 * emits one frame or, in sequence mode, drives the writer's prepare, append and end calls, while
 * codec descriptions are built lazily into static decoder and encoder caches.
 */
package com.aspose.slides.internal.codecs;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.bmp.BmpImageReader;
import com.aspose.slides.internal.bmp.BmpImageWriter;
import com.aspose.slides.internal.color.IntArrayConverter;
import com.aspose.slides.internal.gif.GifImageReader;
import com.aspose.slides.internal.gif3.GifImageWriter;
import com.aspose.slides.internal.icon.IconImageReader;
import com.aspose.slides.internal.icon.IconImageWriter;
import com.aspose.slides.internal.imaging.FrameCollection;
import com.aspose.slides.internal.imaging.FrameDimension;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.imaging.ImageFrame;
import com.aspose.slides.internal.jpegio.JpegImageReader2;
import com.aspose.slides.internal.jpegio.JpegImageWriter;
import com.aspose.slides.internal.pngreader.PngImageReader;
import com.aspose.slides.internal.imaging4.PngImageWriter;
import com.aspose.slides.internal.ref.Holder;
import com.aspose.slides.internal.tiff.TiffImageReader;
import com.aspose.slides.internal.tiff.TiffImageWriter;
import com.aspose.slides.ms.System.Culture;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.jpeg.JpegImageReader;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * Wraps an image reader or writer for a single image format.
 */
public class ImageCodec implements IDisposable {

    /**
     * Each factory in this class sets only one of reader and writer and leaves the other null, so
     * reading methods need a reader codec and writing methods need a writer codec.
     */
    private ImageReader reader = null;
    private ImageWriter writer = null;
    /**
     * Stream shared by both roles: setInput2 hands it to the reader as input and to the writer as
     * output, and writeIIOImage checks this same field before writing.
     */
    private Object input = null;
    private ImageFormat codecType = null;
    /**
     * Zero-based index of the frame that readImage reads; only nextFrame advances it, and nothing
     * in this class resets it.
     */
    private int frameIndex = 0;
    /**
     * True between setSequenceMode(true) and endWriteSequence2; appendFrame and endWriteSequence2
     * refuse to run without it, and writePages chooses its path by it.
     */
    private boolean sequenceMode = false;
    /**
     * Built-in codec descriptors keyed by format GUID, filled by the static block for the six
     * formats that createReaderImpl and createWriterImpl can build.
     */
    private static HashMap<Guid, CodecDescriptor> codecByFormat = new HashMap<Guid, CodecDescriptor>(6);
    /**
     * Built on the first call to getDecoderInfos or getEncoderInfos and reused after that; both
     * caches map a format GUID to its ImageCodecInfo.
     */
    private static HashMap decoderInfoCache = null;
    private static HashMap encoderInfoCache = null;


    /**
     * Initializes a new instance of the <see cref="ImageCodec"/> class.
     */
    protected ImageCodec() {
    }

    /**
     * Gets the image reader.
     */
    public ImageReader getReader() {
        return reader;
    }

    /**
     * Sets the image reader.
     */
    void setReader(ImageReader value) {
        // Passing null, as dispose does, returns early and leaves codecType as it was.
        reader = value;
        if (reader == null) {
            return;
        }

        // Derives the format from the provider's MIME types through the decoder cache, which may
        // build that cache on first use; when there is no provider, codecType is left unchanged.
        if (reader.getOriginatingProvider() != null) {
            codecType = findCodecByMime(reader.getOriginatingProvider().getMIMETypes());
        }
    }

    /**
     * Gets the image writer.
     */
    public ImageWriter getWriter() {
        return writer;
    }

    /**
     * Sets the image writer.
     */
    void setWriter(ImageWriter value) {
        writer = value;
        if (writer == null) {
            return;
        }
        // Uses the same lookup as setReader, so the writer's type also comes from the decoder
        // cache, not the encoder cache.
        if (writer.getOriginatingProvider() != null) {
            codecType = findCodecByMime(writer.getOriginatingProvider().getMIMETypes());
        }
    }

    Object getInput() {
        return input;
    }

    /// <summary>
    /// Sets the input.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setInput2(Object value) {
        // Null only clears the field; an input or output already handed to the reader or writer
        // stays in place.
        input = value;
        if (input == null) {
            return;
        }
        // Whichever role this codec has receives the same object, so one call prepares the codec
        // for either reading or writing.
        if (getReader() != null) {
            getReader().setInput(value);
        }

        if (getWriter() != null) {
            getWriter().setOutput(value);
        }
    }

    /**
     * Tries signature detection first, then asks ImageIO for any reader that accepts the stream
     * and wraps the first one. It returns null when neither finds a reader. The returned codec has
     * no input yet, so setInput2 must be called before readImage.
     */
    public static ImageCodec open(ImageInputStream tiffStream) {
        ImageCodec codec = detectReader(tiffStream);
        if (codec == null) {
            codec = wrapReader(ImageIO.getImageReaders(tiffStream));
        }
        return codec;
    }

    /**
     * Detects the format from the leading signature bytes of the stream.
     */
    private static ImageCodec detectReader(ImageInputStream stream) {
        Guid format = null;
        try {
            byte[] magic = new byte[8];
            // mark and reset put the stream back at its start, so the chosen reader sees the
            // signature bytes again.
            stream.mark();
            // readFully throws an IOException (EOFException) when fewer than eight bytes remain,
            // and the catch below turns that into a null result.
            stream.readFully(magic);
            stream.reset();
            // The checks run in order and the first match wins. TIFF accepts either of two
            // four-byte prefixes, and GIF accepts either of two values at byte 4.
            if (magic[0] == 0x42 && magic[1] == 0x4D) {
                format = bmpFormat.copy();
            } else if (magic[0] == (byte) 0x89 && magic[1] == 0x50 && magic[2] == 0x4E && magic[3] == 0x47 &&
                    magic[4] == 0x0D && magic[5] == 0x0A && magic[6] == 0x1A && magic[7] == 0x0A) {
                format = pngFormat.copy();
            } else if (magic[0] == (byte) 0xFF && magic[1] == (byte) 0xD8) {
                format = jpegFormat.copy();
            } else if (magic[0] == 0x47 && magic[1] == 0x49 && magic[2] == 0x46 && magic[3] == 0x38 &&
                    (magic[4] == 0x37 || magic[4] == 0x39) && magic[5] == 0x61) {
                format = gifFormat.copy();
            } else if ((magic[0] == 0x49 && magic[1] == 0x49 && magic[2] == 0x2A && magic[3] == 0x00) ||
                    (magic[0] == 0x4D && magic[1] == 0x4D && magic[2] == 0x00 && magic[3] == 0x2A)) {
                format = tiffFormat.copy();
            } else if (magic[0] == 0 && magic[1] == 0 && magic[3] == 0 && (magic[2] == 1 || magic[2] == 2) && magic[4] > 0) {
                format = iconFormat.copy();
            } else {
                // An unrecognized signature returns null, so open falls back to ImageIO.
                return null;
            }

        } catch (IOException e) {
            return null;
        }
        // Every format detected above has a built-in reader, so tryCreateReader returns a codec
        // for each of them.
        return tryCreateReader(format);
    }

    /**
     * A null or unknown format maps to Guid.empty, which has no built-in reader. Inside
     * createReaderByMime, getDecoderInfo then throws and that error is swallowed, so the caller
     * gets a NotSupportedException that quotes the GUID's text.
     */
    public static ImageCodec createReaderFor(ImageFormat imageFormat) {
        Guid format = getFormatFor(imageFormat).copy();
        ImageCodec reader = tryCreateReader(format);
        if (reader == null) {
            reader = createReaderByMime(format);
        }
        return reader;
    }

    /**
     * Builds the built-in reader and then sets codecType from the requested format after
     * setReader, so the type follows the request rather than any provider lookup.
     */
    private static ImageCodec tryCreateReader(Guid format) {
        ImageReader reader = createReaderImpl(format);
        if (reader != null) {
            ImageCodec imageCodec = new ImageCodec();
            imageCodec.setReader(reader);
            imageCodec.codecType = getImageFormat(format);
            return imageCodec;
        }
        return null;
    }

    /**
     * Fallback for formats without a built-in reader, such as EMF and WMF. The decoder info's
     * manufacturer holds the MIME key from mimeTypeMap, and the first ImageIO reader registered
     * for that key is wrapped.
     */
    private static ImageCodec createReaderByMime(Guid format) {
        ImageCodec reader = null;
        // Any failure here, including a missing decoder info, is swallowed so that the single
        // NotSupportedException below is raised instead.
        try {
            reader = wrapReader(ImageIO.getImageReadersByMIMEType(
                    getDecoderInfo(format.copy()).getManufacturer()));
        } catch (Exception ignored) {
        }

        if (reader == null) {
            // The message uses the ImageFormat's text when the GUID is one of the eight known
            // ones, and the GUID's own text otherwise.
            ImageFormat imageFormat = getImageFormat(format.copy());
            String formatName;
            if (imageFormat != null) {
                formatName = imageFormat.toString();
            } else {
                formatName = format.toString();
            }
            throw new NotSupportedException(
                    StringUtil.format("The '{0}' format decoder is not installed.", formatName));
        }

        return reader;
    }

    /**
     * Wraps only the first reader the iterator yields; codecType then comes from that reader's
     * provider MIME types through setReader.
     */
    private static ImageCodec wrapReader(Iterator res) {
        if (!res.hasNext()) {
            return null;
        }
        ImageCodec imageCodec = new ImageCodec();
        imageCodec.setReader((ImageReader) res.next());
        return imageCodec;
    }

    /**
     * Uses the same order as createReaderFor, but an unknown format does not fail at the info
     * lookup: getEncoderInfo substitutes the PNG entry, whose manufacturer is "image/png".
     * NotSupportedException is raised only when that lookup or ImageIO yields no writer.
     */
    public static ImageCodec createWriter(Guid format) {
        ImageCodec writer = tryCreateWriter(format);
        if (writer == null) {
            try {
                writer = wrapWriter(ImageIO.getImageWritersByMIMEType(
                        getEncoderInfo(format.copy()).getManufacturer()));
            } catch (Exception ignored) {
            }
            if (writer == null) {
                ImageFormat imageFormat = getImageFormat(format.copy());
                String formatName;
                if (imageFormat != null) {
                    formatName = imageFormat.toString();
                } else {
                    formatName = format.toString();
                }
                throw new NotSupportedException(
                        StringUtil.format("The '{0}' format encoder is not installed.", formatName));
            }
        }
        return writer;
    }

    /**
     * Builds the built-in writer and fixes codecType from the requested format after setWriter.
     */
    private static ImageCodec tryCreateWriter(Guid format) {
        ImageWriter writer = createWriterImpl(format);
        if (writer != null) {
            ImageCodec imageCodec = new ImageCodec();
            imageCodec.setWriter(writer);
            imageCodec.codecType = getImageFormat(format);
            return imageCodec;
        }
        return null;
    }

    /**
     * Wraps only the first writer the iterator yields; its codecType comes from the provider
     * through setWriter.
     */
    private static ImageCodec wrapWriter(Iterator res) {
        if (!res.hasNext()) {
            return null;
        }
        ImageCodec imageCodec = new ImageCodec();
        imageCodec.setWriter((ImageWriter) res.next());
        return imageCodec;
    }

    /**
     * Built-in entries are added first, and ImageIO reader entries fill only the GUIDs still
     * missing. EMF and WMF, which lack built-in readers, therefore appear only if ImageIO has a
     * reader for their MIME key. Entries without a filename extension are dropped.
     */
    public static HashMap getDecoderInfos() {
        if (decoderInfoCache == null) {
            HashMap infos = new HashMap(10);
            // Two MIME keys map to the WMF GUID; because buildCodecInfo returns null for WMF,
            // neither key adds a built-in entry.
            for (KeyValuePair<String, Guid> dec : mimeTypeMap) {
                Guid format = (Guid) dec.getValue();
                ImageCodecInfo codecInfo = buildCodecInfo(format, (String) dec.getKey(), true);
                if (codecInfo != null && codecInfo.getFilenameExtension() != null) {
                    infos.put(format.copy(), codecInfo);
                }
            }


            // Runs the ImageIO lookup on every build of the cache, even for formats already
            // covered by a built-in entry.
            HashMap readerInfos = new ReaderLookup().buildCodecInfos();
            Set infoSet = ((HashMap) readerInfos).keySet();
            Iterator infosItr = infoSet.iterator();
            while (infosItr.hasNext()) {
                Guid key = (Guid) infosItr.next();
                // clone gives a separate key object; lookups depend on Guid value equality rather
                // than identity.
                if (!infos.containsKey((Guid) key.clone())) {
                    infos.put((Guid) key.clone(), readerInfos.get(key));
                }

            }
            // Cached for every later call, so codecs registered with ImageIO afterwards are not
            // seen.
            decoderInfoCache = infos;
        }
        return decoderInfoCache;
    }

    /**
     * Mirrors getDecoderInfos using writers: built-in writer entries first, then ImageIO writer
     * entries for the GUIDs still missing, cached after the first build.
     */
    public static HashMap getEncoderInfos() {
        if (encoderInfoCache == null) {
            HashMap infos = new HashMap(10);
            for (KeyValuePair<String, Guid> enc : mimeTypeMap) {
                Guid format = (Guid) enc.getValue();
                ImageCodecInfo codecInfo = buildCodecInfo(format, (String) enc.getKey(), false);
                if (codecInfo != null && codecInfo.getFilenameExtension() != null) {
                    infos.put(format.copy(), codecInfo);
                }
            }
            HashMap writerInfos = new WriterLookup().buildCodecInfos();

            Set infoSet = writerInfos.keySet();
            Iterator infosItr = infoSet.iterator();
            while (infosItr.hasNext()) {
                Guid key = (Guid) infosItr.next();
                if (!infos.containsKey((Guid) key.clone())) {
                    infos.put(key.copy(), writerInfos.get(key));
                }
            }

            encoderInfoCache = infos;
        }
        return encoderInfoCache;
    }

    /**
     * Describes a built-in codec, or returns null when the format has none (EMF, WMF or unknown).
     * A reader or writer instance is created only to test that support. format1 is the MIME key
     * and is stored as the manufacturer, which findCodecByMime and the MIME fallbacks read back.
     */
    private static ImageCodecInfo buildCodecInfo(Guid format, String format1, boolean isReader) {
        ImageCodecInfo codecInfo = new ImageCodecInfo();
        Guid clsid = format.copy();
        codecInfo.copyClsid(clsid);
        // getImageFormat must recognise the format here, which holds for every GUID in
        // mimeTypeMap.
        codecInfo.copyFormatId(getImageFormat(format.copy()).getGuid().copy());
        codecInfo.setManufacturer(format1);
        ImageReader reader = null;
        ImageWriter writer = null;
        if (isReader) {
            reader = createReaderImpl(format.copy());
        } else {
            writer = createWriterImpl(format.copy());
        }
        if (reader != null || writer != null) {
            // The descriptor is non-null here because codecByFormat has an entry for each format
            // that createReaderImpl and createWriterImpl build.
            CodecDescriptor codecDescriptor = codecByFormat.get((Guid) format.copy());
            codecInfo.setCodecName(isReader ? codecDescriptor.descriptions[0] : codecDescriptor.descriptions[1]);
            // Example: the JPEG suffixes jpg and jpeg produce "*.jpg;*.jpeg".
            for (String suffix : codecDescriptor.suffixes) {
                if (codecInfo.getFilenameExtension() != null) {
                    codecInfo.setFilenameExtension(codecInfo.getFilenameExtension() + ";*." + suffix);
                } else {
                    codecInfo.setFilenameExtension("*." + suffix);
                }
            }
            // The base value then gains bit 2 for a reader or bit 1 for a writer; for a reader,
            // 0x10004 | 2 = 0x10006.
            codecInfo.setVersion(0x10004);

            if (reader != null) {
                codecInfo.setVersion(codecInfo.getVersion() | 2);
            } else {
                codecInfo.setVersion(codecInfo.getVersion() | 1);
            }

            Holder< byte[][]> mask = new Holder<byte[][]>(null);
            Holder< byte[][]> pattern = new Holder<byte[][]>(null);

            // A known format always fills both holders, with masks and patterns paired row by row.
            getMagicBytes(getImageFormat(format), mask, pattern);

            codecInfo.setSignatureMasks(mask.value);
            codecInfo.setSignaturePatterns(pattern.value);
            // The MIME type field receives the joined format names, such as "png;PNG", while the
            // MIME key went into the manufacturer.
            codecInfo.setMimeType(StringUtil.join(";", codecDescriptor.formatNames));
            // The flags take the descriptor's number, which is 1 for every built-in entry.
            codecInfo.setFlags(codecDescriptor.version);
        } else {
            return null;
        }

        return codecInfo;
    }

    /**
     * An unknown format, or one with no encoder, gets the PNG entry; the result is null only if
     * PNG is missing too.
     */
    public static ImageCodecInfo getEncoderInfo(Guid format) {

        HashMap hm = getEncoderInfos();
        ImageCodecInfo o = (ImageCodecInfo) hm.get(format.copy());
        if (o == null) {
            o = (ImageCodecInfo) hm.get(pngFormat.copy());
        }

        return o;

    }

    /**
     * Unlike getEncoderInfo, this has no substitute entry: a format with no decoder raises
     * NotSupportedException.
     */
    static ImageCodecInfo getDecoderInfo(Guid format) {
        ImageCodecInfo o = (ImageCodecInfo) getDecoderInfos().get(format.copy());
        if (o == null) {
            ImageFormat imageFormat = getImageFormat(format.copy());
            String formatName;
            if (imageFormat != null) {
                formatName = imageFormat.toString();
            } else {
                formatName = format.toString();
            }
            throw new NotSupportedException(
                    StringUtil.format("The '{0}' format decoder is not installed.", formatName));
        }

        return o;
    }

    /**
     * Each MIME type is matched as a substring of the manufacturer text, so "image/x-icon" matches
     * the key "image/vnd.microsoft.icon, image/x-icon". HashMap iteration order decides which info
     * wins if several match, and the result is null when none does.
     */
    private static ImageFormat findCodecByMime(String[] mimeTypes) {
        for (ImageCodecInfo imageCodecInfo : (Collection<ImageCodecInfo>) getDecoderInfos().values()) {
            for (String mimeType : mimeTypes) {
                if (imageCodecInfo.getManufacturer().contains(mimeType)) {
                    return getImageFormat(imageCodecInfo.getClsid());
                }
            }
        }
        return null;
    }

    /// <summary>
    /// Gets the image format.
    /// </summary>
    /// <param name="format">The format.</param>
    /// <returns>ImageFormat.</returns>
    public static ImageFormat getImageFormat(Guid format) {
        // Compares against copies of the static GUIDs; any other value, including Guid.empty,
        // gives null, which callers turn into a message quoting the GUID's text.
        if (format.equals(bmpFormat.copy())) {
            return ImageFormat.getBmp();
        }

        if (format.equals(jpegFormat.copy())) {
            return ImageFormat.getJpeg();
        }

        if (format.equals(gifFormat.copy())) {
            return ImageFormat.getGif();
        }

        if (format.equals(emfFormat.copy())) {
            return ImageFormat.getEmf();
        }

        if (format.equals(wmfFormat.copy())) {
            return ImageFormat.getWmf();
        }

        if (format.equals(tiffFormat.copy())) {
            return ImageFormat.getTiff();
        }

        if (format.equals(pngFormat.copy())) {
            return ImageFormat.getPng();
        }

        if (format.equals(iconFormat.copy())) {
            return ImageFormat.getIcon();
        }

        return null;
    }

    /**
     * Gets the format for.
     */
    public static Guid getFormatFor(ImageFormat format) {
        // Returns the shared static GUID objects themselves, not copies, so callers such as
        // createReaderFor copy them before use. A null format and an unknown format both give
        // Guid.empty.
        if (format == null) {
            return Guid.empty;
        }

        if (format.getGuid().equals(ImageFormat.getBmp().getGuid().copy())) {
            return bmpFormat;
        }

        if (format.getGuid().equals(ImageFormat.getJpeg().getGuid().copy())) {
            return jpegFormat;
        }

        if (format.getGuid().equals(ImageFormat.getGif().getGuid().copy())) {
            return gifFormat;
        }

        if (format.getGuid().equals(ImageFormat.getEmf().getGuid().copy())) {
            return emfFormat;
        }

        if (format.getGuid().equals(ImageFormat.getWmf().getGuid().copy())) {
            return wmfFormat;
        }

        if (format.getGuid().equals(ImageFormat.getTiff().getGuid().copy())) {
            return tiffFormat;
        }

        if (format.getGuid().equals(ImageFormat.getPng().getGuid().copy())) {
            return pngFormat;
        }

        if (format.getGuid().equals(ImageFormat.getIcon().getGuid().copy())) {
            return iconFormat;
        }

        return Guid.empty;
    }

    /**
     * Gets the signature masks and patterns of the format.
     */
    public static void getMagicBytes(ImageFormat format, Holder< byte[][]> masks, Holder< byte[][]> patterns) {
        // A null format leaves both holders untouched, while an unknown one sets them to empty
        // arrays. Mask rows pair by index with pattern rows; GIF, for example, gets two patterns
        // and two masks of matching length.
        if (format == null) {
            return;
        }

        if (format.getGuid().equals(ImageFormat.getBmp().getGuid().copy())) {
            masks.value = ffMagicA;
            patterns.value = bmpMagic;
        } else if (format.getGuid().equals(ImageFormat.getJpeg().getGuid().copy())) {
            masks.value = ffMagicB;
            patterns.value = jpegMagic;
        } else if (format.getGuid().equals(ImageFormat.getGif().getGuid().copy())) {
            masks.value = ffMagic6;
            patterns.value = gifMagics;
        } else if (format.getGuid().equals(ImageFormat.getEmf().getGuid().copy())) {
            masks.value = wmfHeaderMagic;
            patterns.value = emfHeaderPadding;
        } else if (format.getGuid().equals(ImageFormat.getWmf().getGuid().copy())) {
            masks.value = ffMagicC;
            patterns.value = emfHeaderMagic;
        } else if (format.getGuid().equals(ImageFormat.getTiff().getGuid().copy())) {
            masks.value = ffMagicPair;
            patterns.value = tiffMagics;
        } else if (format.getGuid().equals(ImageFormat.getPng().getGuid().copy())) {
            masks.value = ffMagic8;
            patterns.value = pngMagic;
        } else if (format.getGuid().equals(ImageFormat.getIcon().getGuid().copy())) {
            masks.value = ffMagic4;
            patterns.value = icoMagic;
        } else {
            masks.value = new byte[0][];
            patterns.value = new byte[0][];
        }
    }

    /**
     * Picks the dimension along which frames vary: time for GIF, resolution for icons, and page
     * for every other type, including a null type. readImage passes the result into each
     * ImageFrame.
     */
    private FrameDimension getCompression() {
        if (getCodecType() == null) {
            return FrameDimension.getPage();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getBmp().getGuid().copy())) {
            return FrameDimension.getPage();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getJpeg().getGuid().copy())) {
            return FrameDimension.getPage();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getGif().getGuid().copy())) {
            return FrameDimension.getTime();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getEmf().getGuid().copy())) {
            return FrameDimension.getPage();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getWmf().getGuid().copy())) {
            return FrameDimension.getPage();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getTiff().getGuid().copy())) {
            return FrameDimension.getPage();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getPng().getGuid().copy())) {
            return FrameDimension.getPage();
        }

        if (getCodecType().getGuid().equals(ImageFormat.getIcon().getGuid().copy())) {
            return FrameDimension.getResolution();
        }

        return FrameDimension.getPage();
    }

    /**
     * Reads this image.
     */
    public ImageFrame readImage() {
        // Returns null once frameIndex passes the last frame.
        java.awt.Image bimage = readBufferedImage(frameIndex);
        if (bimage == null) {
            return null;
        }

        java.awt.Image[] thumbnails = null;
        IIOMetadata meta = null;
        try {
            // Metadata is optional: a RuntimeException from the lookup leaves meta null instead of
            // failing the read.
            meta = getFrameMetadata(frameIndex);
        } catch (RuntimeException ignored) {
        }
        float dpiX;
        float dpiY;
        float[] dpi = null;
        // When the decoder sets dpiX, both axes come from the image properties; the casts assume
        // the reader produced a BufferedImage.
        Object objX = ((BufferedImage) bimage).getProperty("dpiX");
        if (!objX.equals(Image.UndefinedProperty)) {
            dpiX = (float) objX;
            dpiY = (float) ((BufferedImage) bimage).getProperty("dpiY");
            dpi = new float[]{dpiX, dpiY};
        } else {
            // Otherwise the input, which must then be an ImageInputStream, is scanned for a
            // resolution, and an empty result falls back to the format default.
            dpi = ColorConversion.readDpi((ImageInputStream) getInput());
            if (dpi.length == 0) {
                dpi = getDefaultDpi();
            }
        }

        ImageFrame ic = new ImageFrame(bimage, thumbnails, getCodecType(), dpi[0], dpi[1], getCompression());
        ic.setMetadata(meta);
        // Bit depths above 32 add a pixelFormat property, with one value for 48 bits and another
        // for any other depth over 32.
        Object objprop = ((BufferedImage) bimage).getProperty("bitspPixel");
        if (!objprop.equals(Image.UndefinedProperty)) {
            int bpp = (int) objprop;
            if (bpp > 32) {
                ic.setProperty("pixelFormat", bpp == 48 ? 2498570 : 3424269);
            }
        }

        return ic;
    }

    /**
     * Looks up the codec type's text in dpiByFormat and multiplies each axis by the entry's scale.
     * Example: Bmp gives 96 × 0.254 = 24.384 per axis and Jpeg gives 72 × 1 = 72. GIF, icon and a
     * null type have no entry and get 0 on both axes.
     */
    private float[] getDefaultDpi() {
        ResolutionInfo[] ri = new ResolutionInfo[1];
        ri[0] = null;

        // A null codec type has no entry, so it falls through to 0 DPI below.
        if (getCodecType() != null) {
            // The one-element array receives tryGetValue's result and stays null when there is no
            // entry.
            dpiByFormat.tryGetValue(getCodecType().toString(), ri);
        }

        if (ri[0] == null) {
            return new float[]{0, 0};
        }

        return new float[]{ri[0].dpiX * ri[0].scale, ri[0].dpiY * ri[0].scale};
    }

    /**
     * Gets the next frame of the image.
     */
    public ImageFrame nextFrame() {
        // The index advances before reading, so the first call reads frame 1 and frame 0 comes
        // only from readImage. Past the end it keeps returning null while the index keeps growing.
        frameIndex++;
        return readImage();
    }

    private java.awt.Image readBufferedImage(int frameIndex) {
        // Input is checked first, then the frame count, so an index past the end yields null
        // rather than a reader error.
        if (getInput() == null) {
            throw new RuntimeException("Input stream not specified");
        }
        if (!isFrameAvailable(frameIndex)) {
            return null;
        }
        try {
            // The checked IOException is rewrapped in the library's IOException, keeping the
            // original as its cause.
            return getReader().read(frameIndex);
        } catch (IOException e) {
            throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
        }

    }

    /**
     * Determines whether [is frame available] [the specified frame index].
     *
     * @param frameIndex Index of the frame.
     * @return <c>true</c> if [is frame available] [the specified frame index]; otherwise, <c>false</c>.
     */
    private boolean isFrameAvailable(int frameIndex) {
        try {
            // Passing true lets the reader scan the stream to count its frames, which can mean
            // reading through the whole stream for multi-frame formats.
            return frameIndex < getReader().getNumImages(true);
        } catch (IOException e) {
            throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes the frames; outside sequence mode only the current frame is written.
     */
    public void writePages(FrameCollection frames) {
        // Null and empty collections write nothing.
        if (frames == null) {
            return;
        } else if (frames.getCount() == 0) {
            return;
        }

        // In sequence mode only frame 0 is written here, after prepareWriteSequence; later frames
        // go through appendFrame, and endWriteSequence2 closes the sequence.
        if (sequenceMode) {
            if (getWriter().canWriteSequence()) {
                try {
                    getWriter().prepareWriteSequence(null);
                    IIOImage frame = toIIOImage(frames.getFrame(0));
                    getWriter().writeToSequence(frame, null);
                } catch (IOException e) {
                    throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
                }
            } else {
                // A writer without sequence support drops sequence mode and writes frame 0 as a
                // single image, so later appendFrame calls throw.
                setSequenceMode(false);
                writeImage(frames.getFrame(0));
            }
        } else {
            // Outside sequence mode, the frame at the collection's current position is written.
            writeImage(frames.getFrame(frames.getPosition()));
        }
    }

    /**
     * Prepare for writing frames.
     */
    public void beginWriteSequence() {
        // Does not check or set sequenceMode; setSequenceMode(true) is also needed for appendFrame
        // and endWriteSequence2 to accept calls.
        try {
            getWriter().prepareWriteSequence(null);
        } catch (IOException e) {
            throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
        }
    }

    /**
     * Appends frame.
     */
    public void appendFrame(ImageFrame pic) {
        if (pic == null) {
            throw new ArgumentNullException("pic");
        }
        // Each appended frame goes through toIIOImage and is written with default parameters.
        if (sequenceMode) {
            try {
                IIOImage iioImage = toIIOImage(pic);
                getWriter().writeToSequence(iioImage, null);
            } catch (IOException e) {
                throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
            }
        } else {
            throw new InvalidOperationException("Can't write to sequence");
        }
    }

    /**
     * End sequence of frames.
     */
    public void endWriteSequence2() {
        if (!sequenceMode) {
            throw new InvalidOperationException("Not started");
        }
        try {
            getWriter().endWriteSequence();
        } catch (IOException e) {
            throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
        } finally {
            // Reset in finally, so even a failing end leaves the codec out of sequence mode.
            sequenceMode = false;
        }
    }

    /**
     * Writes the single image.
     */
    public void writeImage(ImageFrame pic) {
        // Passes no write parameters, so writeIIOImage takes its plain write path.
        try {
            writeIIOImage(toIIOImage(pic), null);
        } catch (IOException e) {
            throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes the image to stream.
     */
    private void writeIIOImage(IIOImage image, ImageWriteParam param) throws IOException {
        // The check reads the shared input field because setInput2 routes the same object to the
        // writer as its output.
        if (getInput() == null) {
            throw new RuntimeException("Output stream not specified");
        }
        if (param == null) {
            getWriter().write(image);
        } else {
            getWriter().write(image.getMetadata(), image, param);
        }
    }

    private IIOImage toIIOImage(ImageFrame pic) {
        // When the frame carries properties, a new BufferedImage is built over the same color
        // model and raster so that the properties travel with it; the pixels are shared, not
        // copied. Both steps assume the frame holds a BufferedImage.
        Image[] thumbnails = pic.getSubImages();
        Image img = pic.getImage();
        if (pic.getProperties().size() > 0) {
            img = new BufferedImage(((BufferedImage) img).getColorModel(),
                    ((BufferedImage) img).getRaster(),
                    ((BufferedImage) img).isAlphaPremultiplied(), pic.getProperties());
        }
        return createIIOImage(img, thumbnails, pic.getMetadata());
    }

    /**
     * Creates the image.
     */
    private IIOImage createIIOImage(Image image, Image[] thumbnails, IIOMetadata metadata) {

        // Thumbnails are copied into a list in their original order, and a null thumbnail array
        // gives a null list.
        ArrayList thumbnailImages = null;
        if (thumbnails != null) {
            thumbnailImages = new ArrayList(thumbnails.length);
            for (int i = 0; i < thumbnails.length; i++) {
                thumbnailImages.add(thumbnails[i]);
            }
        }
        // Any image that is not a BufferedImage is refused with NotSupportedException.
        if (image instanceof BufferedImage) {
            return new IIOImage((BufferedImage) image, thumbnailImages, metadata);
        }
        throw new NotSupportedException("Only raster formats are supported");
    }

    private IIOMetadata getFrameMetadata(int frameIndex) {
        // Needs an input like the read path; readImage catches RuntimeExceptions from this call
        // and continues without metadata.
        if (getInput() == null) {
            throw new RuntimeException("Input stream not specified");
        }
        try {
            return getReader().getImageMetadata(frameIndex);
        } catch (IOException e) {
            throw new com.aspose.slides.exceptions.IOException(e.getMessage(), e);
        }
    }

    /**
     * Gets the type of the codec.
     */
    public ImageFormat getCodecType() {
        return codecType;
    }

    @Override
    public void dispose() {
        // Disposes and clears whichever of reader and writer is set. setReader(null) and
        // setWriter(null) leave codecType as it was, and the input field is not cleared.
        if (getReader() != null) {
            getReader().dispose();
            setReader(null);
        }
        if (getWriter() != null) {
            getWriter().dispose();
            setWriter(null);
        }
    }

    /**
     * Sets the sequence mode.
     */
    public void setSequenceMode(boolean value) {
        // Only stores the flag; writePages, appendFrame and endWriteSequence2 read it to choose
        // between single-image and sequence writing.
        sequenceMode = value;
    }

    /**
     * Creates the reader.
     */
    private static ImageReader createReaderImpl(Guid format) {
        // Built-in readers are created with a null argument. Any format other than these six,
        // including EMF and WMF, gives null, so callers fall back to ImageIO.
        if (bmpFormat.equals(format)) {
            return new BmpImageReader(null);
        }
        if (pngFormat.equals(format)) {
            return new PngImageReader(null);
        }
        if (jpegFormat.equals(format)) {
            // useJpegLibrary chooses between the two JPEG readers; with its value of false, the
            // reader from the ms.core jpeg package is used.
            if (useJpegLibrary)
                return new JpegImageReader2(null);
            else
                return new JpegImageReader(null);
        }
        if (gifFormat.equals(format)) {
            return new GifImageReader(null);
        }
        if (tiffFormat.equals(format)) {
            return new TiffImageReader(null);
        }
        if (iconFormat.equals(format)) {
            return new IconImageReader(null);
        }
        return null;
    }

    /**
     * Creates the writer.
     */
    private static ImageWriter createWriterImpl(Guid format) {
        // Covers the same six formats as createReaderImpl, with a single JPEG writer.
        if (bmpFormat.equals(format)) {
            return new BmpImageWriter(null);
        }
        if (pngFormat.equals(format)) {
            return new PngImageWriter(null);
        }
        if (jpegFormat.equals(format)) {
            return new JpegImageWriter(null);
        }
        if (gifFormat.equals(format)) {
            return new GifImageWriter(null);
        }
        if (tiffFormat.equals(format)) {
            return new TiffImageWriter(null);
        }
        if (iconFormat.equals(format)) {
            return new IconImageWriter(null);
        }
        return null;
    }

    /**
     * Plugs ImageIO reader lookup by MIME type into ProviderLookup.
     */
    private static class ReaderLookup extends ProviderLookup {
        @Override
        protected Iterator createIterator(String key) {
            return ImageIO.getImageReadersByMIMEType(key);
        }

        @Override
        protected ImageReaderWriterSpi getProvider(Iterator it) {
            // Describes only the first reader the iterator yields; the other entries are ignored.
            return ((ImageReader) it.next()).getOriginatingProvider();
        }
    }

    /**
     * Plugs ImageIO writer lookup by MIME type into ProviderLookup.
     */
    private static class WriterLookup extends ProviderLookup {
        @Override
        protected Iterator createIterator(String key) {
            return ImageIO.getImageWritersByMIMEType(key);
        }

        @Override
        protected ImageReaderWriterSpi getProvider(Iterator it) {
            return ((ImageWriter) it.next()).getOriginatingProvider();
        }
    }

    /**
     * Builds codec infos from the codecs installed in ImageIO.
     */
    abstract static class ProviderLookup {
        /**
         * Returns the ImageIO iterator of readers or writers for one MIME key.
         */
        protected abstract Iterator createIterator(String key);

        protected abstract ImageReaderWriterSpi getProvider(Iterator it);

        /**
         * Fills an info from the first ImageIO provider for the MIME key. A lookup that throws
         * gives null, and a lookup that finds nothing returns an info without a filename
         * extension, which buildCodecInfos then drops.
         */
        private ImageCodecInfo buildProviderInfo(Guid clsid, Guid formatId, String mimeType) {
            ImageCodecInfo codecInfo = new ImageCodecInfo();

            // copyTo writes into the info's own GUID objects rather than replacing them.
            clsid.copyTo(codecInfo.getClsid());
            formatId.copyTo(codecInfo.getFormatId());
            codecInfo.setManufacturer(mimeType);
            Iterator it = null;
            try {
                it = createIterator(mimeType);
            } catch (RuntimeException e) {
                return null;
            }

            if (it.hasNext()) {
                ImageReaderWriterSpi codec = getProvider(it);
                // The codec name comes from the provider's description in the current culture.
                codecInfo.setCodecName(codec.getDescription(Culture.current()));
                for (String suffix : codec.getFileSuffixes()) {
                    if (codecInfo.getFilenameExtension() != null) {
                        codecInfo.setFilenameExtension(codecInfo.getFilenameExtension() + ";*." + suffix);
                    } else {
                        codecInfo.setFilenameExtension("*." + suffix);
                    }
                }
                // Uses the same base value as buildCodecInfo; bit 2 marks a reader provider and
                // bit 1 a writer provider.
                codecInfo.setVersion(0x10004);

                if (codec instanceof ImageReaderSpi) {
                    codecInfo.setVersion(codecInfo.getVersion() | 2);
                }

                if (codec instanceof ImageWriterSpi) {
                    codecInfo.setVersion(codecInfo.getVersion() | 1);
                }

                Holder< byte[][]> mask = new Holder<byte[][]>(null);
                Holder< byte[][]> pattern = new Holder<byte[][]>(null);

                // Signatures come from this class's tables, chosen by clsid, not from the
                // provider.
                getMagicBytes(getImageFormat(clsid), mask, pattern);
                codecInfo.setSignatureMasks(mask.value);
                codecInfo.setSignaturePatterns(pattern.value);
                codecInfo.setMimeType(StringUtil.join(";", codec.getFormatNames()));

                // A provider version that NumericUtil cannot convert falls back to flags of 1.
                try {
                    codecInfo.setFlags(
                            (int) NumericUtil.toInt(codec.getVersion()));
                } catch (RuntimeException e) {
                    codecInfo.setFlags(1);
                }
            }

            return codecInfo;
        }

        /**
         * Runs buildProviderInfo for each mimeTypeMap key and keys the results by format GUID; for
         * WMF, which has two keys, a later successful entry replaces an earlier one.
         */
        HashMap buildCodecInfos() {
            HashMap infos = new HashMap(10);
            for (KeyValuePair<String, Guid> writer : mimeTypeMap) {
                Guid format = (Guid) writer.getValue();
                // Every GUID in mimeTypeMap is one of the eight known formats, so getImageFormat
                // returns non-null before getGuid is called.
                ImageCodecInfo codecInfo = buildProviderInfo(format, getImageFormat(format.copy()).getGuid(), (String) writer.getKey());
                if (codecInfo != null && codecInfo.getFilenameExtension() != null) {
                    infos.put(format.copy(), codecInfo);
                }
            }
            return infos;
        }
    }

    /**
     * Default resolution of one format; getDefaultDpi multiplies dpiX and dpiY by scale.
     */
    private static class ResolutionInfo {
        public int dpiX;
        public int dpiY;
        public float scale;

        private ResolutionInfo(int dpiX, int dpiY, float scale) {
            this.dpiX = dpiX;
            this.dpiY = dpiY;
            this.scale = scale;
        }
    }

    /**
     * Fixed text for a built-in codec: descriptions[0] names the reader and descriptions[1] the
     * writer, suffixes build the filename filter, formatNames fill the MIME type field, and
     * version becomes the flags.
     */
    private static class CodecDescriptor {
        String[] descriptions;
        int version;
        String[] suffixes;
        String[] formatNames;
        String[] mimeTypes;

        private CodecDescriptor(String[] descriptions,
                                int version, String[] suffixes,
                                String[] formatNames, String[] mimeTypes) {
            this.descriptions = descriptions;
            this.version = version;
            this.suffixes = suffixes;
            this.formatNames = formatNames;
            this.mimeTypes = mimeTypes;
        }
    }

    /**
     * Format GUIDs used as keys throughout this class. They are compared by value, and
     * getFormatFor hands out these same objects.
     */
    static Guid bmpFormat = new Guid("557cf400-1a04-11d3-9a73-0000f81ef32e");
    static Guid jpegFormat = new Guid("557cf401-1a04-11d3-9a73-0000f81ef32e");
    static Guid gifFormat = new Guid("557cf402-1a04-11d3-9a73-0000f81ef32e");
    static Guid emfFormat = new Guid("557cf403-1a04-11d3-9a73-0000f81ef32e");
    static Guid wmfFormat = new Guid("557cf404-1a04-11d3-9a73-0000f81ef32e");
    static Guid tiffFormat = new Guid("557cf405-1a04-11d3-9a73-0000f81ef32e");
    static Guid pngFormat = new Guid("557cf406-1a04-11d3-9a73-0000f81ef32e");
    static Guid iconFormat = new Guid("557cf407-1a04-11d3-9a73-0000f81ef32e");

    /**
     * Index order is bmp, jpeg, gif, emf, wmf, tiff, png, icon; mimeTypeMap refers to these
     * positions, so allFormats[6] is the PNG GUID.
     */
    private static final Guid[] allFormats = {
            ImageCodec.bmpFormat, ImageCodec.jpegFormat, ImageCodec.gifFormat,
            ImageCodec.emfFormat, ImageCodec.wmfFormat, ImageCodec.tiffFormat,
            ImageCodec.pngFormat, ImageCodec.iconFormat
    };

    /**
     * MIME keys, some holding comma-separated lists, mapped to format GUIDs. Each key string is
     * passed whole to the ImageIO lookups and matched by substring in findCodecByMime.
     */
    private static final Dictionary<String, Guid> mimeTypeMap = new Dictionary<String, Guid>() {
        {
            addItem("image/bmp, image/x-bmp, image/x-windows-bmp", allFormats[0]);
            addItem("image/png", allFormats[6]);
            addItem("image/gif", allFormats[2]);
            addItem("image/jpeg", allFormats[1]);
            addItem("image/tiff", allFormats[5]);
            addItem("image/x-emf", allFormats[3]);
            // A second key for the WMF GUID; the info builders keep whichever of the two yields an
            // entry last.
            addItem("windows/metafile", allFormats[4]);
            addItem("image/x-wmf", allFormats[4]);
            addItem("image/vnd.microsoft.icon, image/x-icon", allFormats[7]);
        }
    };

    /**
     * Default DPI per format, keyed by the ImageFormat text that getDefaultDpi looks up; formats
     * missing here get 0.
     */
    private static final Dictionary<String, ResolutionInfo> dpiByFormat = new Dictionary<String, ResolutionInfo>() {
        {
            addItem("Bmp", new ResolutionInfo(96, 96, 0.254f));
            addItem("Jpeg", new ResolutionInfo(72, 72, 1));
            addItem("Png", new ResolutionInfo(96, 96, 1));
            addItem("Tiff", new ResolutionInfo(96, 96, 1));
        }
    };


    /**
     * Signature patterns and masks handed out by getMagicBytes; each mask row has the same length
     * as the pattern row it is paired with.
     */
    static byte[][] bmpMagic = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0x42, 0x4D}, null),
    };
    static byte[][] ffMagicA = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF}, null),
    };
    static byte[][] jpegMagic = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xD8}, null),
    };
    static byte[][] ffMagicB = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF}, null),
    };
    static byte[][] pngMagic = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A}, null),
    };
    static byte[][] ffMagic8 = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}, null),
    };
    /**
     * Two GIF patterns that differ only in the fifth byte, matching the two values detectReader
     * accepts at byte 4.
     */
    static byte[][] gifMagics = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0x47, 0x49, 0x46, 0x38, 0x39, 0x61}, null),
            IntArrayConverter.toBytes(new int[]{0x47, 0x49, 0x46, 0x38, 0x37, 0x61}, null),
    };
    static byte[][] ffMagic6 = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}, null),
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}, null),
    };
    static byte[][] icoMagic = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0x00, 0x00, 0x01, 0x00}, null),
    };
    static byte[][] ffMagic4 = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF, 0xFF, 0xFF}, null),
    };
    /**
     * Two TIFF prefixes, one for each of the two leading byte pairs that detectReader accepts.
     */
    static byte[][] tiffMagics = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0x49, 0x49}, null),
            IntArrayConverter.toBytes(new int[]{0x4D, 0x4D}, null),
    };
    static byte[][] ffMagicPair = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF}, null),
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF}, null),
    };
    static byte[][] emfHeaderMagic = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xD7, 0xCD, 0xC6, 0x9A}, null),
    };
    static byte[][] ffMagicC = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0xFF, 0xFF, 0xFF, 0xFF}, null),
    };
    static byte[][] emfHeaderPadding = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x20, 0x45, 0x4D, 0x46}, null),
    };
    static byte[][] wmfHeaderMagic = new byte[][]{
            IntArrayConverter.toBytes(new int[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0xFF, 0xFF, 0xFF, 0xFF}, null),
    };

    /**
     * Read only by createReaderImpl to choose the JPEG reader; the JPEG writer does not depend on
     * it.
     */
    private static boolean useJpegLibrary = false;

    // Descriptions of the built-in codecs.
    static {
        // Registers descriptors for the six formats with built-in codecs. buildCodecInfo reads
        // these without a null check, so any new built-in format needs an entry here.
        codecByFormat.put(bmpFormat,
                new CodecDescriptor(new String[]{"Acme BMP image reader", "Acme BMP image writer"}, 1, new String[]{"bmp"},
                        new String[]{"bmp", "BMP"}, new String[]{"image/bmp"}));
        codecByFormat.put(pngFormat,
                new CodecDescriptor(new String[]{"Acme PNG image reader", "Acme PNG image writer"}, 1, new String[]{"png"},
                        new String[]{"png", "PNG"}, new String[]{"image/png", "image/x-png"}));
        codecByFormat.put(jpegFormat,
                new CodecDescriptor(new String[]{"Acme JPEG image reader", "Acme JPEG image writer"}, 1,
                        new String[]{"jpg", "jpeg"}, new String[]{"JPEG", "jpeg", "JPG", "jpg"},
                        new String[]{"image/jpeg", "image/jpg"}));
        codecByFormat.put(gifFormat,
                new CodecDescriptor(new String[]{"Acme GIF image reader", "Acme GIF image writer"}, 1, new String[]{"gif"},
                        new String[]{"gif", "GIF"}, new String[]{"image/gif"}));
        codecByFormat.put(tiffFormat,
                new CodecDescriptor(new String[]{"Acme TIFF image reader", "Acme TIFF image writer"}, 1,
                        new String[]{"tif", "tiff"}, new String[]{"tif", "TIF", "tiff", "TIFF"}, new String[]{"image/tiff"}));
        codecByFormat.put(iconFormat,
                new CodecDescriptor(new String[]{"Acme ICON image reader", "Acme ICON image writer"}, 1, new String[]{"ico"},
                        new String[]{"ico", "ICO"}, new String[]{"image/vnd.microsoft.icon, image/x-icon"}));
    }

}
