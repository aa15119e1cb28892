/*
 * Implements an ImageIO JPEG reader over a Stream2 or an ImageInputStream. setInput parses the
 * header with JpegLoader into a JpegImage2 and picks a delegate reader. That delegate is the
 * built-in JpegImageReader2, or a JDK-based OracleJpegImageReader loaded by reflection when the
 * compression type suits it and its color space agrees. Size, type and metadata queries go to the
 * delegate. read falls back to the built-in reader if a JDK-based read fails. setInput must come
 * first, because delegateReader stays null until it runs.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.jpeg;

import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.imageio.ImageReadParam;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.MemoryCacheImageInputStream;

public class JpegImageReader extends javax.imageio.ImageReader
{
    /**
     * The single source stream; every consumer rewinds it to the start before reading.
     */
    private com.aspose.slides.internal.io.Stream2 imageInput;
    private com.aspose.slides.internal.streams.StreamWrapper imageStream = null;
    /**
     * Parsed header data used to choose the delegate, build metadata and apply density.
     */
    private com.aspose.slides.internal.codec2.JpegImage2 jpegInfo;
    /**
     * Assigned in initialize and replaced in read when the JDK-based reader fails.
     */
    private javax.imageio.ImageReader delegateReader;

    public JpegImageReader(ImageReaderSpi originatingProvider)
    {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input)
    {
        if (input instanceof com.aspose.slides.internal.io.Stream2)
            imageInput = (com.aspose.slides.internal.io.Stream2) input;
        else if (input instanceof javax.imageio.stream.ImageInputStream)
        {
            try
            {
                // A failed conversion leaves imageInput null, and the check below reports this as
                // an IllegalArgumentException.
                imageInput = com.aspose.slides.internal.codecs.ColorConversion.toStream(javax.imageio.stream.ImageInputStream.class.cast(input));
            }
            catch (java.io.IOException e)
            {
                imageInput = null;
            }
        }

        if (imageInput == null)
            throw new IllegalArgumentException("Incorrect input type!");

        imageStream = new com.aspose.slides.internal.streams.StreamWrapper(imageInput);
        // Parsing happens here, so unreadable data already fails in setInput rather than in later
        // queries.
        initialize();
    }

    @Override
    public void dispose()
    {
        if (imageStream != null)
            com.aspose.slides.internal.colorcache.ResourceHelper.dispose(imageStream);

        if (jpegInfo != null)
            jpegInfo.dispose();

        if (delegateReader != null)
        {
            delegateReader.dispose();
            delegateReader = null;
        }
    }

    private void initialize()
    {
        // Rewinds the stream, because an ImageInputStream conversion or a previous input may have
        // moved the position.
        imageInput.seek(0, 0);

        com.aspose.slides.internal.jpeg6.JpegLoader loader = new com.aspose.slides.internal.jpeg6.JpegLoader();
        jpegInfo = (com.aspose.slides.internal.codec2.JpegImage2) loader.load(imageStream, null);

        if (jpegInfo == null)
            throw new com.aspose.slides.exceptions.IOException("Unable to read jpeg Image");

        // The options object is later wrapped by getImageMetadata, so the quality set here is
        // carried into that metadata.
        jpegInfo.getOptions().setQuality(100);
        delegateReader = createDelegateReader(jpegInfo);
    }

    private javax.imageio.ImageReader createDelegateReader(com.aspose.slides.internal.codec2.JpegImage2 info)
    {
        // An embedded profile always selects the built-in reader, whatever the compression type.
        if (info.getProfile() != null)
            return createDefaultReader();

        // For example, type 1 with no profile tries the JDK-based reader, type 2 uses the built-in
        // reader, and any code outside 0 to 4 throws ArgumentException.
        switch (info.getOptions().getCompressionType())
        {
            case 0:
            case 2:
            case 3:
                return createDefaultReader();

            case 1:
            case 4:
                return createOracleReaderOrDefault();

            default:
                throw new com.aspose.slides.exceptions.ArgumentException(com.aspose.slides.ms.System.StringUtil.format("Jpeg Compression {0} is not supported", info.getOptions().getCompressionType()));
        }
    }

    /**
     * Loading or probing failures (missing class, constructor or method, linkage or access errors,
     * and I/O errors) all fall back to the built-in reader. Other runtime exceptions are not
     * caught here.
     */
    private javax.imageio.ImageReader createOracleReaderOrDefault()
    {
        try
        {
            return createOracleReader();
        }
        catch (java.io.IOException e)
        {
            return createDefaultReader();
        }
        catch (java.lang.NoClassDefFoundError e2)
        {
            return createDefaultReader();
        }
        catch (ClassNotFoundException e5)
        {
            return createDefaultReader();
        }
        catch (InstantiationException e6)
        {
            return createDefaultReader();
        }
        catch (IllegalAccessException e7)
        {
            return createDefaultReader();
        }
        catch (NoSuchMethodException e8)
        {
            return createDefaultReader();
        }
        catch (InvocationTargetException e9)
        {
            return createDefaultReader();
        }
        catch (IllegalAccessError e10) {
            return createDefaultReader();
        }
    }

    private javax.imageio.ImageReader createOracleReader()
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException,
            java.io.IOException
            {

        // Loading the class by name means that a missing JDK-internal base class shows up as a
        // catchable error in the caller, not as a failure when this class is linked.
        Class oracleClass = Class.forName("com.aspose.slides.ms.core.System.Drawing.imagecodecs.jpeg.oracle.OracleJpegImageReader");
        javax.imageio.ImageReader reader = (javax.imageio.ImageReader) oracleClass.getConstructor(ImageReaderSpi.class).newInstance(originatingProvider);

        // Rewinds again because JpegLoader has already consumed the stream.
        imageInput.seek(0, 0);
        reader.setInput(new MemoryCacheImageInputStream(imageInput.toInputStream()));
        // Reading the width and metadata forces the header to be parsed, so the color-space field
        // checked by isTheSameColorType has been set.
        reader.getWidth(0);
        reader.getImageMetadata(0);

        // A color-space mismatch discards the probed reader and uses the built-in one instead.
        if (!(Boolean) oracleClass.getMethod("isTheSameColorType", int.class).invoke(reader, jpegInfo.getOptions().getCompressionType()))
            return createDefaultReader();

        return reader;
    }

    private com.aspose.slides.internal.jpegio.JpegImageReader2 createDefaultReader()
    {
        com.aspose.slides.internal.jpegio.JpegImageReader2 reader = new com.aspose.slides.internal.jpegio.JpegImageReader2(originatingProvider);
        // Each built-in reader starts from the beginning of the same shared stream.
        imageInput.seek(0, 0);
        reader.setInput(imageInput);

        return reader;
    }

    @Override
    public int getNumImages(boolean allowSearch) throws java.io.IOException
    {
        return delegateReader.getNumImages(allowSearch);
    }

    @Override
    public int getWidth(int imageIndex) throws java.io.IOException
    {
        return delegateReader.getWidth(imageIndex);
    }

    @Override
    public int getHeight(int imageIndex) throws java.io.IOException
    {
        return delegateReader.getHeight(imageIndex);
    }

    @Override
    public java.util.Iterator<javax.imageio.ImageTypeSpecifier> getImageTypes(int imageIndex) throws java.io.IOException
    {
        return delegateReader.getImageTypes(imageIndex);
    }

    @Override
    public javax.imageio.metadata.IIOMetadata getStreamMetadata() throws java.io.IOException
    {
        return delegateReader.getStreamMetadata();
    }

    @Override
    public javax.imageio.metadata.IIOMetadata getImageMetadata(int imageIndex) throws java.io.IOException
    {
        // The built-in reader is always asked for image 0, whatever imageIndex is. Otherwise the
        // metadata is built from the parsed options.
        if (delegateReader instanceof com.aspose.slides.internal.jpegio.JpegImageReader2)
            return delegateReader.getImageMetadata(0);
        else
            return new com.aspose.slides.internal.jpegio.JpegMetadata(jpegInfo.getOptions());
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws java.io.IOException
    {
        try
        {
            // param is not passed on, so the delegate reads with its default parameters.
            BufferedImage image = delegateReader.read(imageIndex);

            // Density from the parsed header is applied only to images from the JDK-based reader.
            if (!(delegateReader instanceof com.aspose.slides.internal.jpegio.JpegImageReader2))
                image = com.aspose.slides.internal.jpegio.JpegImageHelper.withDensity(image, jpegInfo);

            return image;

        }
        catch (Exception ex)
        {

            if (!(delegateReader instanceof com.aspose.slides.internal.jpegio.JpegImageReader2))
            {
                // The replacement is permanent, so later queries also go to the built-in reader. A
                // failure in this retry propagates without being wrapped.
                delegateReader = createDefaultReader();
                return delegateReader.read(imageIndex);
            }

            // A failure in the built-in reader itself is wrapped in an IOException.
            throw new java.io.IOException(ex);
        }
    }
}
