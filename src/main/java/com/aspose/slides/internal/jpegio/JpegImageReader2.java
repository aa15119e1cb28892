/*
 * An ImageIO reader that decodes one JPEG image through JpegLoader. setInput wraps the source and
 * clears any loaded state. Every query (size, types, metadata, read) first calls readHeader, which
 * loads the JpegImage2 once per input, so the queries work in any order. read creates a
 * destination from getImageTypes, decodes into it, and then attaches density properties through
 * JpegImageHelper. dispose releases the stream wrapper and the loaded image.
 */
package com.aspose.slides.internal.jpegio;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg6.JpegLoader;
import com.aspose.slides.internal.colormodel.ImageTypeSpecifiers;
import com.aspose.slides.internal.colorcache.ResourceHelper;
import com.aspose.slides.internal.rendering2.ImageDecoder;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class JpegImageReader2 extends ImageReader {
    /**
     * Holds either the Stream2 passed in or a wrapper built around an ImageInputStream.
     */
    private Stream2 input = null;
    private StreamWrapper decoder = null;
    private JpegImage2 jpegImage = null;
    /**
     * Set only after a successful load, so a failed readHeader is tried again on the next query.
     */
    private boolean headerRead = false;

    public JpegImageReader2(ImageReaderSpi spi) {
        super(spi);
    }


    @Override
    public void setInput(Object input) {
        // Clearing these makes the next query reload the header from the new input instead of
        // reusing the previous image.
        headerRead = false;
        jpegImage = null;
        if (input instanceof Stream2)
            this.input = (Stream2) input;
        else if (input instanceof ImageInputStream)
            try {
                // A wrapping IOException leaves input null, which is then reported as an
                // IllegalArgumentException.
                this.input = ColorConversion.wrapStream((ImageInputStream) input);
            } catch (IOException e) {
                this.input = null;
            }
        if (this.input == null)
            throw new IllegalArgumentException("Incorrect input type!");

        // The StreamWrapper is created over the new input on every call, and the header is read
        // again from it.
        decoder = new StreamWrapper(this.input);
    }

    @Override
    public void dispose() {
        // Each resource is nulled after release, so calling dispose a second time does nothing.
        if (decoder != null) {
            ResourceHelper.release(decoder);
            decoder = null;
        }

        if (jpegImage != null) {
            jpegImage.dispose();
            jpegImage = null;
        }
    }

    private void readHeader() throws IOException {
        if (!headerRead) {
            if (input == null)
                throw new IllegalArgumentException("input object was not set");

            // A null loader result becomes an IOException, so later code can assume jpegImage is
            // set.
            jpegImage = ((JpegImage2) new JpegLoader().load(decoder, null));
            if (jpegImage == null)
                throw new IOException("Unable to read jpeg Image");
            // Quality is forced to 100 on the loaded options. These are the options that
            // getImageMetadata copies into JpegMetadata.
            jpegImage.getOptions().setQuality(100);
            // For subsampling value 2, missing tables get defaults. getImageTypes calls getSize()
            // on both tables in that case, so they must be non-null.
            if (jpegImage.getOptions().getSubsampling() == 2) {
                if (jpegImage.getPrimaryTable() == null)
                    jpegImage.setPrimaryTable(ShortConstants.createDefaultLuma());
                if (jpegImage.getSecondaryTable() == null)
                    jpegImage.setSecondaryTable(ShortConstants.createDefaultChroma());
            }
            if (jpegImage.getOptions().getSubsampling() == 3)
                jpegImage.setProgressive(true);
            headerRead = true;
        }
    }

    /**
     * Reading the header here makes an unreadable input fail now, rather than report one image.
     */
    public int getNumImages(boolean allowSearch) throws IOException {
        readHeader();
        return 1;
    }
    public int getWidth(int imageIndex) throws IOException  {
        checkImageIndex(imageIndex);
        readHeader();
        return jpegImage.getWidth();
    }

    public int getHeight(int imageIndex) throws IOException  {
        checkImageIndex(imageIndex);
        readHeader();
        return jpegImage.getHeight();
    }

    /**
     * Returns exactly one specifier, chosen by subsampling value. Value 0 gives 8-bit indexed
     * gray, and values 1 and 4 give 3-byte BGR. Values 2 and 3 use their special type only when
     * ColorConversion is enabled and otherwise fall back to BGR. Any other value throws
     * ArgumentException.
     */
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        readHeader();
        ArrayList<ImageTypeSpecifier> list = new ArrayList<ImageTypeSpecifier>(1);
        switch (jpegImage.getOptions().getSubsampling())
        {
            case 0:
                list.add(ImageTypeSpecifiers.createGrayIndexed(8));
                break;
            case 1:
                list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 2:
                if (JpegImageHelper.isCmykColorSpace(jpegImage.getOptions().getSubsampling()))
                    list.add(ImageTypeSpecifiers.createPaletteFromTables(jpegImage.getPrimaryTable().getSize(), jpegImage.getSecondaryTable().getSize()));
                else
                    list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 3:
                if (JpegImageHelper.isYcckColorSpace(jpegImage.getOptions().getSubsampling()))
                    list.add(ImageTypeSpecifiers.createNormalizedComponent());
                else
                    list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 4:
                list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            default:
                throw new ArgumentException(StringUtil.format("Jpeg Compression {0} is not supported", jpegImage.getOptions().getSubsampling()));
        }
        return list.iterator();
    }

    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    /**
     * Each call wraps a new JpegMetadata built from the loaded options.
     */
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        readHeader();
        return new JpegMetadata(jpegImage.getOptions());
    }

    /**
     * ImageReader.getDestination uses the param's destination or image type if one is given, and
     * otherwise the first specifier from getImageTypes, sized to the image width and height.
     */
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkImageIndex(imageIndex);
        readHeader();
        BufferedImage destination = getDestination(param, getImageTypes(imageIndex), getWidth(imageIndex), getHeight(imageIndex));
        PixelFormat2 pixelFormat = jpegImage.getPixelFormat();
        // Unless a ColorConversion-gated colour-space test passes, decoding always targets packed
        // RGB24, whatever pixel format the image reports.
        if (!(JpegImageHelper.isCmykColorSpace(jpegImage.getOptions().getSubsampling()) || JpegImageHelper.isYcckColorSpace(jpegImage.getOptions().getSubsampling())))
            pixelFormat = PixelFormat2.getRgb24Packed();
        ((ImageDecoder) jpegImage.getDecodeContext().getDecoder()).decode(pixelFormat, jpegImage, destination);
        jpegImage.setBounds(jpegImage.getBounds());
        return JpegImageHelper.withDensity(destination, jpegImage);
    }

    /**
     * A negative index throws before any header reading or decoding.
     */
    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0)
            throw new IndexOutOfBoundsException("imageIndex < 0!");

    }
}
