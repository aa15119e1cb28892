/*
 * Image I/O reader that decodes a single JPEG through the internal JpegParser and renders it into
 * a BufferedImage. setInput accepts a Stream or an ImageInputStream and clears any parsed state.
 * Every query method except getStreamMetadata then calls ensureLoaded, which parses the input once
 * and caches the JpegImage2 until the next setInput. getImageTypes chooses the destination type
 * from the metadata subsampling code. read renders into that destination with a
 * ConvertingRenderTask, and JpegUtils.applyMetadata finishes the result.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.codecs2.JpegParser;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.jpeg4.JpegImage2;
import com.aspose.imaging.internal.jpeg4.RenderTask;
import com.aspose.imaging.internal.imagehelpers.ImageCropper;
import com.aspose.imaging.internal.pixelio.ImagePixelReader;
import com.aspose.imaging.internal.imagetypes.ImageTypes;
import com.aspose.imaging.internal.jpegutils.JpegUtils;
import com.aspose.imaging.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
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
     * Set by setInput; ensureLoaded wraps it in a SubStream for parsing.
     */
    private Stream stream = null;
    private JpegImage2 jpeg = null;
    /**
     * True once jpeg holds a parsed image; cleared together with jpeg on every setInput.
     */
    private boolean loaded = false;

    public JpegImageReader2(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input) {
        loaded = false;
        jpeg = null;
        if (input instanceof Stream) {
            this.stream = (Stream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                // If the conversion throws IOException, stream becomes null and the check below
                // turns that into IllegalArgumentException.
                stream = ImageCropper.toStream((ImageInputStream) input);
            } catch (IOException e) {
                stream = null;
            }
        }
        if (stream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    private void ensureLoaded() throws IOException {
        // Parses at most once per input; setInput must have supplied a stream first, or
        // IllegalArgumentException is thrown.
        if (!loaded) {
            if (stream == null) {
                throw new IllegalArgumentException("input object was not set");
            }
            com.aspose.imaging.internal.bytes.SubStream substream = new com.aspose.imaging.internal.bytes.SubStream(stream);
            JpegParser parser = new JpegParser();
            jpeg = (JpegImage2) parser.readImage(substream, null);
            if (jpeg == null) {
                throw new IOException("Unable to read jpeg Image");
            }
            // The quality in the parsed metadata is set to 100 on every load.
            jpeg.getMetadata().setQuality(100);
            // For subsampling code 2, a missing XmpBlock is filled with the SWOP profile and a
            // missing ExifThumbnail triggers replaceCache with the sRGB profile. getImageTypes
            // later passes these same two values to ImageTypes.fromProfiles.
            if (jpeg.getMetadata().getSubsampling() == 2) {
                if (jpeg.getXmpBlock() == null) {
                    jpeg.setXmpBlock(IccProfiles.loadSwopProfile());
                }
                if (jpeg.getExifThumbnail() == null) {
                    jpeg.replaceCache(IccProfiles.loadSrgbProfile());
                }
            }
            if (jpeg.getMetadata().getSubsampling() == 3) {
                jpeg.setDirty(true);
            }
            loaded = true;
        }
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        ensureLoaded();

        // The reader always reports exactly one image.
        return 1;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        // Only negative indices are rejected; any index of zero or more reads the one image.
        checkImageIndex(imageIndex);
        ensureLoaded();
        return jpeg.getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureLoaded();
        return jpeg.getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureLoaded();

        ArrayList<ImageTypeSpecifier> list = new ArrayList<ImageTypeSpecifier>(1);
        // One type per subsampling code: 0 is 8-bit gray, and 1 and 4 are 3-byte BGR. Codes 2 and
        // 3 use the profile-based CMYK or the YCCK type only when JpegUtils confirms them, and
        // otherwise fall back to BGR. Any other code throws ArgumentException.
        switch (jpeg.getMetadata().getSubsampling()) {
            case 0:
                list.add(ImageTypes.gray(8));
                break;
            case 1:
                list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 2:
                if (JpegUtils.isCmykJpeg(jpeg)) {
                    list.add(ImageTypes.fromProfiles(jpeg.getXmpBlock(), jpeg.getExifThumbnail()));
                } else {
                    list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                }
                break;
            case 3:
                if (JpegUtils.isYcckJpeg(jpeg)) {
                    list.add(ImageTypes.ycck());
                } else {
                    list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                }
                break;
            case 4:
                list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            default:
                throw new ArgumentException(StringUtils2.format("Jpeg Compression {0} is not supported",
                        new Object[]{Integer.valueOf(jpeg.getMetadata().getSubsampling())}));
        }
        return list.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        // No stream-level metadata is provided.
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureLoaded();
        // The metadata wraps the parsed image itself; JpegImageWriter.buildImage takes it back
        // through getImage to re-encode with the same settings.
        return new JpegMetadata(jpeg);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam readParam) throws IOException {
        checkImageIndex(imageIndex);
        ensureLoaded();

        // getDestination uses the read param and the single type from getImageTypes, sized to the
        // full image.
        final BufferedImage destination = getDestination(readParam, getImageTypes(imageIndex), this.getWidth(imageIndex), this.getHeight(imageIndex));

        RenderTask task;
        // CMYK and YCCK images render with the image's own settings and all others with RGB
        // settings; both paths draw into destination.
        if (JpegUtils.isCmykJpeg(jpeg) || JpegUtils.isYcckJpeg(jpeg)) {
            task = new ConvertingRenderTask((RenderTask) jpeg.getRenderTask(), jpeg.getSettings(), destination);
        } else {
            task = new ConvertingRenderTask((RenderTask) jpeg.getRenderTask(), RenderSettings.rgbSettings(), destination);
        }

        this.jpeg.render(task);
        this.jpeg.setColorModel(this.jpeg.getColorModel());

        return JpegUtils.applyMetadata(destination, jpeg);
    }

    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
    }

    /**
     * For CMYK or YCCK images, each int is split into four bytes, top byte first, and each byte is
     * stored as 255 minus its value. The raster therefore needs a DataBufferByte with four bytes
     * per pixel; 0x00FF8040 becomes 255, 0, 127, 191. Other images go through ImagePixelReader.
     */
    private void writePixels(BufferedImage bi, int[] data) {
        int width = bi.getWidth();
        int height = bi.getHeight();
        if (JpegUtils.isCmykJpeg(jpeg)) {
            byte[] buffer = ((DataBufferByte) bi.getRaster().getDataBuffer()).getData();

            int idx = 0;
            int i = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = data[i++];
                    buffer[idx++] = (byte) (255 - ((pixel >> 24) & 0xFF));
                    buffer[idx++] = (byte) (255 - ((pixel >> 16) & 0xFF));
                    buffer[idx++] = (byte) (255 - ((pixel >> 8) & 0xFF));
                    buffer[idx++] = (byte) (255 - ((pixel >> 0) & 0xFF));
                }
            }
        } else if (JpegUtils.isYcckJpeg(jpeg)) {
            byte[] buffer = ((DataBufferByte) bi.getRaster().getDataBuffer()).getData();
            int idx = 0;
            int i = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = data[i++];
                    buffer[idx++] = (byte) (255 - ((pixel >> 24) & 0xFF));
                    buffer[idx++] = (byte) (255 - ((pixel >> 16) & 0xFF));
                    buffer[idx++] = (byte) (255 - ((pixel >> 8) & 0xFF));
                    buffer[idx++] = (byte) (255 - ((pixel >> 0) & 0xFF));
                }
            }
        } else {
            ImagePixelReader.writePixels(data, bi);
        }
    }
}
