/*
 * Decodes a TGA stream into a TgaImage and accepts only streams whose last 26 bytes form a valid
 * footer. decodeTga checks the footer first, then rewinds and reads the 18-byte header, ID field,
 * colour map and pixel data in file order, each step starting where the previous one stopped. The
 * developer and extension areas are then reached by seeking to absolute offsets taken from the
 * footer. Last, the image gets its defaults, a TgaPixelSource bound to the load options, and its
 * palette.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.tga.TgaImage;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.FormatException;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tgaloading.TgaPixelSource;
import com.aspose.imaging.internal.fields.FieldCollection;
import com.aspose.imaging.internal.fields.TiffField;
import com.aspose.imaging.internal.tgafooter.TgaFooter;
import com.aspose.imaging.internal.tgaheader.TgaHeader;
import com.aspose.imaging.internal.metadata3.ColorMapData;
import com.aspose.imaging.internal.metadata3.ImageMetadata;
import com.aspose.imaging.internal.serial.RleStreamCodec;

public class TgaImageLoader extends DefaultContextHolder implements IImageLoader {
    /**
     * Probes for a footer without throwing: it seeks 26 bytes back from the end and needs a full
     * 26-byte read that TgaFooter accepts. A stream shorter than 26 bytes, or any
     * RuntimeException, yields false.
     */
    public static boolean hasTgaFooter(StreamContainer stream) {
        try {
            byte[] data = new byte[26];
            stream.seek(-26L, 2);
            return stream.read(data) == 26 && new TgaFooter(data).isValid();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public final Image load(StreamContainer streamContainer, LoadOptions loadOptions) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        TgaImage tgaImage = decodeTga(streamContainer, loadOptions);
        return tgaImage;
    }

    private static TgaImage decodeTga(StreamContainer stream, LoadOptions loadOptions) {
        if (!stream.canRead() || !stream.canSeek()) {
            throw new NotSupportedException("Stream reading or seeking is not available.");
        }
        TgaImage tgaImage = TgaImage.createEmpty();
        // Cleared first because readFooter only sets the footer when it is valid, so the check
        // below sees null for any invalid footer.
        tgaImage.setAuxiliaryData(null);
        stream.seek(0L, 0);
        // A stream shorter than 26 bytes cannot hold the footer, so it is rejected before
        // readFooter seeks back from the end.
        if (stream.getLength() < 26) {
            throw new FormatException("Wrong image format. TGA 2.0 Version signature is missing.");
        }
        readFooter(tgaImage, stream);
        if (tgaImage.getAuxiliaryData() == null || !tgaImage.getAuxiliaryData().isValid()) {
            throw new FormatException("Wrong image format. TGA 2.0 Version signature is missing.");
        }
        // Rewound because readFooter leaves the position at the end, and the header is read from
        // offset zero.
        stream.seek(0L, 0);
        readHeaderAndColorMap(tgaImage, stream);
        readImageData(tgaImage, stream);
        if (tgaImage.getAuxiliaryData() != null && tgaImage.getAuxiliaryData().isValid()) {
            readDeveloperArea(tgaImage, stream);
            readExtensionArea(tgaImage, stream);
        }
        tgaImage.initDefaults();
        tgaImage.setPixelLoader(new TgaPixelSource(tgaImage, loadOptions));
        tgaImage.loadPalette();
        tgaImage.saveToContainer(false);
        return tgaImage;
    }

    /**
     * Reads the 18-byte header, then the ID field, whose length is an unsigned byte (0 to 255),
     * then the colour map. The reads are sequential, so the stream must start at offset zero, and
     * it is left just before the pixel data.
     */
    private static void readHeaderAndColorMap(TgaImage image, StreamContainer stream) {
        byte[] data = new byte[18];
        stream.read(data);
        image.setHeader(new TgaHeader(data));
        if ((image.getHeader().getIdLength() & 255) > 0) {
            byte[] idData = new byte[(image.getHeader().getIdLength() & 255)];
            stream.read(idData);
            image.getImageIdField().setImageId(idData);
        }
        if ((image.getHeader().getColorMapSpec().getColorMapLength() & 65535) > 0) {
            // Entry size is given in bits and is rounded up to whole bytes: 24 bits gives 3 and 15
            // bits gives ceil(1.875) = 2. So 256 entries of 15 bits take 512 bytes.
            int bytesPerEntry = ValueConverter.toInt(MathUtils
                    .ceiling((double) (image.getHeader().getColorMapSpec().getColorMapEntrySize() & 255) / 8.0d));
            byte[] colorMapData = new byte[((image.getHeader().getColorMapSpec().getColorMapLength() & 65535)
                    * bytesPerEntry)];
            stream.read(colorMapData);
            image.getImageIdField().setColorMapData(colorMapData);
        }
    }

    /**
     * Type 0 leaves image data unset. For other types the size is width * height * bytes per
     * pixel, for example 640 x 480 at 24 bits gives 921600 bytes.
     */
    private static void readImageData(TgaImage image, StreamContainer stream) {
        if (image.getImageType() != 0) {
            int bytesPerPixel = ValueConverter.toInt(
                    MathUtils.ceiling((double) (image.getPixelDepth() & 255) / 8.0d));
            int dataSize = ((int) image.getWidth()) * ((int) image.getHeight()) * bytesPerPixel;
            switch (image.getImageType()) {
                // Decoding reads the base stream from its current position, which
                // readHeaderAndColorMap left just after the colour map.
                case 9:
                case 10:
                case 11:
                    // Run-length encoded image types
                    image.getImageIdField().setImageData(
                            RleStreamCodec.decodeRle(stream.getBaseStream(), dataSize, bytesPerPixel));
                    return;
                case 0:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                default:
                    return;
                // Types 1 to 3 are stored uncompressed, so dataSize bytes are read as they are.
                case 1:
                case 2:
                case 3:
                    byte[] imageData = new byte[dataSize];
                    stream.read(imageData);
                    image.getImageIdField().setImageData(imageData);
                    return;
            }
        }
    }

    /**
     * An offset of zero means there is no area. Otherwise the directory holds an unsigned 16-bit
     * field count, then 10 bytes per field: a 16-bit tag, a 32-bit offset and a 32-bit size.
     */
    private static void readDeveloperArea(TgaImage image, StreamContainer stream) {
        long developerAreaOffset = image.getAuxiliaryData().getDeveloperAreaOffset();
        if ((4294967295L & developerAreaOffset) != 0) {
            stream.seek(developerAreaOffset & 4294967295L, 0);
            image.setDeveloperArea(new FieldCollection());
            long fieldCount = 65535 & ((long) readUShort(stream));
            int[] tagIds = new int[((int) (4294967295L & fieldCount))];
            long[] offsets = new long[((int) (4294967295L & fieldCount))];
            long[] sizes = new long[((int) (4294967295L & fieldCount))];
            // The whole directory is read first because the second loop seeks to each field and
            // would lose the directory position.
            for (int i = 0; ((long) i) < (4294967295L & fieldCount); i++) {
                tagIds[i] = readUShort(stream);
                offsets[i] = readUInt(stream);
                sizes[i] = readUInt(stream);
            }
            for (int i = 0; ((long) i) < (4294967295L & fieldCount); i++) {
                long fieldOffset = 4294967295L & offsets[i];
                long fieldSize = 4294967295L & sizes[i];
                // Each field must fit in the stream. With length 1040, offset 1000 and size 50,
                // the size exceeds 1040 - 1000 = 40 and loading fails. Subtracting from the length
                // avoids adding offset and size together.
                if (fieldOffset > stream.getLength() || fieldSize > stream.getLength() - fieldOffset) {
                    throw new FormatException("Wrong image format. Developer area field exceeds the stream length.");
                }
                stream.seek(fieldOffset, 0);
                byte[] data = new byte[((int) fieldSize)];
                stream.read(data);
                TiffField tiffField = new TiffField(tagIds[i], offsets[i], data);
                image.getDeveloperArea().getFields().addItem(tiffField);
            }
        }
    }

    /**
     * An offset of zero means there is no area. The first unsigned short is the declared size,
     * raised to at least 495 bytes. The block is then reread from its start, size field included.
     */
    private static void readExtensionArea(TgaImage image, StreamContainer stream) {
        long extensionAreaOffset = image.getAuxiliaryData().getExtensionAreaOffset();
        if ((4294967295L & extensionAreaOffset) != 0) {
            stream.seek(extensionAreaOffset & 4294967295L, 0);
            int extensionSize = MathUtils.max2(495, readUShort(stream));
            stream.seek(extensionAreaOffset & 4294967295L, 0);
            byte[] data = new byte[(extensionSize & 65535)];
            stream.read(data);
            image.setExtensionArea(new ImageMetadata(data));
            // getModified, getCreated and getTimestamp are each used as absolute offsets, and zero
            // skips that block. Here one unsigned 32-bit value is read for each image row.
            if ((4294967295L & image.getExtensionArea().getModified()) > 0) {
                stream.seek(4294967295L & image.getExtensionArea().getModified(), 0);
                image.getExtensionArea().setOffsets(new long[(image.getHeight())]);
                for (int i = 0; i < image.getExtensionArea().getOffsets().length; i++) {
                    image.getExtensionArea().getOffsets()[i] = readUInt(stream);
                }
            }
            if ((4294967295L & image.getExtensionArea().getCreated()) > 0) {
                stream.seek(image.getExtensionArea().getCreated() & 4294967295L, 0);
                // Two unsigned bytes give width and height, then width * height * bytes per pixel
                // of data follow. For example, 64 x 64 at 24 bits is 12288 bytes, and a zero
                // dimension stores nothing.
                byte stampWidth = (byte) stream.readByte();
                byte stampHeight = (byte) stream.readByte();
                int bytesPerPixel = ValueConverter.toInt(
                        MathUtils.ceiling((double) (image.getPixelDepth() & 255) / 8.0d));
                int stampSize = (stampWidth & 255) * (stampHeight & 255) * bytesPerPixel;
                if (stampSize > 0) {
                    byte[] stampData = new byte[stampSize];
                    stream.read(stampData);
                    image.getExtensionArea().setOrigin(new ColorMapData(stampWidth, stampHeight, stampData));
                }
            }
            if ((4294967295L & image.getExtensionArea().getTimestamp()) > 0) {
                stream.seek(4294967295L & image.getExtensionArea().getTimestamp(), 0);
                // Reads 1024 unsigned 16-bit values (2048 bytes); a short read throws from
                // readUShort.
                image.getExtensionArea().setCodes(new int[1024]);
                for (int i = 0; i < image.getExtensionArea().getCodes().length; i++) {
                    image.getExtensionArea().getCodes()[i] = readUShort(stream);
                }
            }
        }
    }

    /**
     * The footer is stored only when TgaFooter accepts it, so an invalid one leaves the auxiliary
     * data unchanged.
     */
    private static void readFooter(TgaImage tgaImage, StreamContainer stream) {
        stream.seek(-26L, 2);
        byte[] data = new byte[26];
        stream.read(data);
        TgaFooter tgaFooter = new TgaFooter(data);
        if (tgaFooter.isValid()) {
            tgaImage.setAuxiliaryData(tgaFooter);
        }
    }

    /**
     * Little-endian unsigned 16-bit read: bytes 0x34 and 0x12 give 0x1234 = 4660. A short read
     * throws instead of returning partial data.
     */
    private static int readUShort(StreamContainer stream) {
        byte[] data = new byte[2];
        if (stream.read(data, 0, data.length) < data.length) {
            throw new IndexOutOfRangeException("Could not read data.");
        }
        return ((data[1] & 255) << 8 | (data[0] & 255)) & 65535;
    }

    /**
     * Little-endian unsigned 32-bit read, widened to long so that values above 2147483647 stay
     * positive: four 0xFF bytes give 4294967295.
     */
    private static long readUInt(StreamContainer stream) {
        byte[] data = new byte[4];
        if (stream.read(data, 0, data.length) < data.length) {
            throw new IndexOutOfRangeException("Could not read data.");
        }
        return (4294967295L
                & (((long) ((data[3] & 255) << 24)) | ((long) ((data[2] & 255) << 16)) | ((long) ((data[1] & 255) << 8))
                | ((long) (data[0] & 255))));
    }
}
