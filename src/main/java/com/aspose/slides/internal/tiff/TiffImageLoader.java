/*
 * Decodes TIFF pixel data from a shared stream, picking a decoder by the compression code in the
 * options. One decoder is built at construction and kept: setActiveFrame points its pending
 * converter at the frame. Each readPixels call locks the stream, rewinds it, builds a fresh
 * decoder of the same kind, passes it and the kept decoder to ProfileDataApplier, and decodes the
 * requested rectangle into the sink. processPixels is not supported.
 */
package com.aspose.slides.internal.tiff;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.binarydata.BinaryDataFactory;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.ccitt.CcittDecoder;
import com.aspose.slides.internal.ccitt.DeflateDecoder;
import com.aspose.slides.internal.ccitt.JpegStreamDecoder;
import com.aspose.slides.internal.ccitt.LzwDecoder;
import com.aspose.slides.internal.ccitt.PackBitsDecoder;
import com.aspose.slides.internal.ccitt.TiffJpegFrame;
import com.aspose.slides.internal.ccitt.UncompressedDecoder;
import com.aspose.slides.internal.colorprofile.data.ProfileDataApplier;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.SharedStream;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.imaging3.DisposableFilter;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.tiff2.Compression2;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Loads TIFF pixel data from a stream.
 */
public class TiffImageLoader implements DisposableFilter
{
    private final int width;
    private final int height;
    private TiffOptions2 dataOptions;
    private final Stream2 dataStream;
    private final LoadOptions2 directory;

    private final TiffImageDataReader imageReader;
    private TiffFrame activeFrame;

    /**
     * Initializes a new instance of the {@link TiffImageLoader} class.
     * 
     * @param options
     *            The base options.
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @param stream
     *            The stream.
     * @param directory
     *            The directory.
     */
    public TiffImageLoader(TiffOptions2 options, int width, int height, Stream2 stream, LoadOptions2 directory)
    {
        // Null options or stream fail here; width, height and directory are not checked.
        if (options == null)
            throw new ArgumentNullException("dataOptions");

        if (stream == null)
            throw new ArgumentNullException("dataStream");

        // Options, width and height must be assigned before createImageReader, which reads all
        // three.
        setDataOptions(options);
        dataStream = stream;
        this.width = width;
        this.height = height;
        this.directory = directory;
        imageReader = createImageReader(directory);
    }

    /**
     * Gets the options.
     * 
     * @return The options.
     */
    public final TiffOptions2 getDataOptions()
    {
        return dataOptions;
    }

    @Override
    public final boolean isFiltered()
    {
        return false;
    }

    public final void setActiveFrame(TiffFrame frame)
    {
        // The converter is rebound only when the frame actually changes, so passing the same frame
        // again does nothing.
        if (activeFrame != frame)
        {
            activeFrame = frame;
            imageReader.setPendingConverter(frame);
        }
    }

    public final TiffImageDataReader getImageReader()
    {
        return imageReader;
    }

    @Override
    public final void readPixels(IntRectangle rect, PixelSink sink)
    {
        // Callers that lock the same root are serialized, so one caller's seek-and-decode cannot
        // interleave with another's on this stream.
        synchronized (SharedStream.syncRootOf(dataStream))
        {
            boolean ownsStream = false;
            // Rewinds to position 0 before each read, so the stream's previous position never
            // affects decoding.
            dataStream.seek(0L, 0);
            StreamWrapper reader = new StreamWrapper(dataStream);
            try
            {
                DataReader dataReader = BinaryDataFactory.createReader(reader, dataOptions.getByteOrder());
                // A fresh decoder per call keeps decoding state out of the kept imageReader. The
                // pending converter and the profile step below align it with the active frame.
                TiffImageDataReader imageReader = createImageReader(directory);
                imageReader.setPendingConverter(activeFrame);
                ProfileDataApplier.applyData(imageReader, getImageReader(), null, null);
                // The rectangle is copied before being handed to the decoder.
                imageReader.readImageData(dataReader, rect.copy(), sink);
                // Reached only when decoding returns normally.
                ownsStream = true;
            }
            finally
            {
                if (reader != null)
                {
                    // If decoding threw, the wrapper is told to own the stream before it is
                    // disposed. After a normal read it is disposed with its default ownership.
                    if (!ownsStream)
                        reader.setOwnsStream(true);

                    reader.dispose();
                }
            }
        }
    }

    @Override
    public final void processPixels(IntRectangle rect, RenderSettings settings, BlockProcessor blockProcessor)
    {
        throw new NotImplementedException();
    }

    private TiffImageDataReader createImageReader(LoadOptions2 directory)
    {
        TiffImageDataReader imageReader;
        // The cases are TIFF compression codes: 1 none, 2 to 4 CCITT variants, 5 LZW, 6 and 7
        // JPEG, 8 and 32946 Deflate, and 32773 PackBits. Any other code throws
        // ArgumentOutOfRangeException naming the Compression2 value.
        switch (dataOptions.getCompression())
        {
            case 1:
                imageReader = new UncompressedDecoder(dataOptions, width, height, directory);
                break;
            case 2:
            case 3:
            case 4:
                imageReader = new CcittDecoder(dataOptions, width, height, directory);
                break;
            case 5:
                {
                    LzwDecoder lzwDecoder = new LzwDecoder(dataOptions, width, height, directory);
                    // The predictor-based codecs get a row length in samples, width times samples
                    // per pixel, so width 100 with 3 samples gives 300. Only the first
                    // bitsPerSample entry is used, and & 0xFFFF reads the 16-bit counts as
                    // unsigned.
                    lzwDecoder.setPredictor(dataOptions.getPredictor());
                    lzwDecoder.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xFFFF);
                    lzwDecoder.setBitsPerSample(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                    lzwDecoder.setRowLength(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                    lzwDecoder.setInitialCodeSize(8);
                    imageReader = lzwDecoder;
                    break;
                }
            case 6:
                imageReader = new TiffJpegFrame(dataOptions, width, height, directory);
                break;
            case 7:
                imageReader = new JpegStreamDecoder(dataOptions, width, height, directory);
                break;
            case 8:
            case 32946:
                {
                    // Both Deflate codes share one decoder, set up like LZW except that no initial
                    // code size is given.
                    DeflateDecoder deflateDecoder = new DeflateDecoder(dataOptions, width, height, directory, true);
                    deflateDecoder.setPredictor(dataOptions.getPredictor());
                    deflateDecoder.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xFFFF);
                    deflateDecoder.setBitsPerSample(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                    deflateDecoder.setRowLength(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                    imageReader = deflateDecoder;
                    break;
                }
            case 32773:
                {
                    PackBitsDecoder decoder = new PackBitsDecoder(dataOptions, width, height, directory);
                    decoder.setPredictor(dataOptions.getPredictor());
                    decoder.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xFFFF);
                    decoder.setBitsPerSample(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                    decoder.setRowLength(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                    imageReader = decoder;
                    break;
                }
            default:
                throw new ArgumentOutOfRangeException(
                    StringUtil.concat(
                        "codec not supported - Codec #",
                        Enums.toEnumString(Compression2.class, dataOptions.getCompression())));
        }

        return imageReader;
    }

    private void setDataOptions(TiffOptions2 value)
    {
        dataOptions = value;
    }
}
