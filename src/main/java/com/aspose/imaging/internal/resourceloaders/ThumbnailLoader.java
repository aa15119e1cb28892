/*
 * Parses a thumbnail from a 28-byte header of six big-endian ints and two shorts, followed by
 * either uncompressed planar colour data or an embedded JPEG stream. parse validates the header
 * and then branches on the compression field. Subclasses change the result type through
 * createResource and the plane order through readPalette, while parse stays shared.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.internal.blocks.ThumbnailImage;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * (0x040C) Thumbnail resource for Photoshop 5.0 (RGB format).
 */
public class ThumbnailLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x040C;
    }

    public static final int MIN_DATA_LENGTH = 28;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ThumbnailImage resource = createResource();
        if (dataBytes.length < MIN_DATA_LENGTH) {
            throw new PsdRecordException("The thumbnail resource data is corrupted.", resource);
        }

        resource.setCompression(BigEndianReader.readInt(dataBytes, 0));
        resource.setWidth(BigEndianReader.readInt(dataBytes, 4));
        resource.setHeight(BigEndianReader.readInt(dataBytes, 8));
        // widthal and size are not stored. They are only compared with getStride and getRawSize,
        // which are read after every header setter has run.
        int widthal = BigEndianReader.readInt(dataBytes, 12);
        int size = BigEndianReader.readInt(dataBytes, 16);
        int totalSize = BigEndianReader.readInt(dataBytes, 20);
        resource.setBitsPerPixel(BigEndianReader.readShort(dataBytes, 24));
        resource.setPlaneCount(BigEndianReader.readShort(dataBytes, 26));
        // The compressed size must fit in the bytes after the header, so a 100-byte payload allows
        // a totalSize of at most 72.
        if (totalSize > dataBytes.length - MIN_DATA_LENGTH) {
            throw new PsdRecordException("The size after compression overflows the resource data size.", resource);
        }

        // Zero selects raw planes, and every other compression value takes the JPEG path.
        if (resource.getCompression() == 0) {
            if (widthal != resource.getStride()) {
                throw new PsdRecordException("The width bytes value is incorrect.", resource);
            }

            if (size != resource.getRawSize()) {
                throw new PsdRecordException("The total size value is incorrect.", resource);
            }

            int totalPixels = resource.getWidth() * resource.getHeight();
            // Three one-byte planes must fill the rest exactly: a 4x2 thumbnail needs 8 * 3 = 24
            // bytes, so the payload must be 52 bytes.
            if (totalPixels * 3 != dataBytes.length - MIN_DATA_LENGTH) {
                throw new PsdRecordException("The thumbnail color data is corrupted.", resource);
            }

            resource.setPixels(readPalette(dataBytes, totalPixels));
        } else {
            MemoryStream stream = new MemoryStream(dataBytes);
            // seek from the beginning of the stream
            stream.seek(MIN_DATA_LENGTH, 0);
            try {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.setSkipValidation(true);
                // Validation is skipped and loading starts at the current position, 28. A non-JPEG
                // result makes the cast throw a RuntimeException, which is wrapped below.
                JpegImage image = (JpegImage) Image.loadStreamAt(stream, stream.getPosition(), loadOptions);
                try {
                    resource.setPixels(image.loadArgb32Pixels(image.getBounds()));
                    resource.setJpegOptions(image.getJpegOptions());
                } finally {
                    image.close();
                }
            } catch (RuntimeException ex) {
                throw new PsdRecordException("The contained resource data is not in Jpeg format.", resource, ex);
            }
        }

        return resource;
    }

    /**
     * Packs pixel i as opaque ARGB from the red, green and blue planes, in that order, so bytes
     * 0x10, 0x20 and 0x30 give 0xFF102030.
     */
    protected int[] readPalette(byte[] dataBytes, int totalPixels) {
        int[] pixels = new int[totalPixels];
        int dataOffset = MIN_DATA_LENGTH;
        for (int i = 0; i < totalPixels; i++) {
            int red = (dataBytes[i + dataOffset]) & 0xFF;
            int green = (dataBytes[i + dataOffset + totalPixels]) & 0xFF;
            int blue = (dataBytes[i + dataOffset + totalPixels * 2]) & 0xFF;
            pixels[i] = (0xFF << 24) + (red << 16) + (green << 8) + blue;
        }
        return pixels;
    }

    /**
     * Called first in parse, so even the early exceptions receive the subclass's block type.
     */
    protected ThumbnailImage createResource() {
        return new ThumbnailImage();
    }
}
