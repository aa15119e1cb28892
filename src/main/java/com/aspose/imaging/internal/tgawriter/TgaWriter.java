/*
 * Serializes a TgaImage to a stream that must be writable and seekable, in one fixed order. The
 * header comes first, then the image ID, color map and pixel data. Only when the image has a
 * footer does the writer add a field collection with its directory, the extension metadata and
 * finally the footer bytes. write is the only entry point, and each private helper appends one
 * section at the current stream position. writeColorMap and writeExtensions write nothing when
 * their source object is null.
 */
package com.aspose.imaging.internal.tgawriter;

import com.aspose.imaging.fileformats.tga.TgaImage;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.tgaencoding.ImageDataEncoder;
import com.aspose.imaging.internal.fields.FieldCollection;
import com.aspose.imaging.internal.fields.TiffField;
import com.aspose.imaging.internal.metadata3.ImageMetadata;
import com.aspose.imaging.internal.tgametadata.ScanLineTable;
import com.aspose.imaging.internal.tgadata.TgaImageData;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.system.io.Stream;

public final class TgaWriter {
    /**
     * Not instantiable; all work goes through the static write method.
     */
    private TgaWriter() {
    }

    public static void write(TgaImage tgaImage, Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Both capabilities are checked before any byte is written, so a rejected stream is left
        // untouched.
        if (!stream.canWrite() || !stream.canSeek()) {
            throw new NotSupportedException("Stream writing or seeking is not available.");
        }

        // Must run first: the header, image data and footer are read only after it, so they
        // reflect the state it leaves.
        tgaImage.prepareForSaving();
        //Writing header
        byte[] header = tgaImage.getHeader().toBytes();
        stream.write(header, 0, header.length);
        //Writing image fields
        writeImageFields(tgaImage, stream);
        // Without a footer, output ends after the pixel data. The field collection and extensions
        // are written only together with a footer.
        if (tgaImage.getFooter() != null) {
            writeColorMap(tgaImage, stream);
            //writing extensions
            writeExtensions(tgaImage, stream);
            //writing footer
            byte[] footer = tgaImage.getFooter().toBytes();
            stream.write(footer, 0, footer.length);
        }
    }

    private static void writeImageFields(TgaImage tgaImage, Stream stream) {
        TgaImageData imageData = tgaImage.getTgaImageData();
        //write image ID (optional)
        if (imageData.getId() != null) {
            byte[] idBytes = imageData.getIdBytes();
            stream.write(idBytes, 0, idBytes.length);
        }

        //write color map (optional)
        if (tgaImage.hasColorMap()) {
            byte[] colorMap = imageData.getColorMap();
            stream.write(colorMap, 0, colorMap.length);
        }

        //Encode data if needed
        byte imageType = tgaImage.getImageType();
        // Type 0 writes no pixel data at all. Types 9, 10 and 11 pass through ImageDataEncoder
        // with the image width and height. Any other nonzero type, for example 2, is written as
        // the raw stored bytes.
        if (imageType != 0) {
            boolean isCompressed = imageType >= 9 && imageType <= 11;
            if (isCompressed) {
                byte[] encodedData = ImageDataEncoder.encode(imageData.getImageData(), tgaImage.getWidth(), tgaImage.getHeight());
                stream.write(encodedData, 0, encodedData.length);
            } else {
                byte[] data = imageData.getImageData();
                stream.write(data, 0, data.length);
            }
        }
    }

    /**
     * Despite its name, this writes the image's field collection. It first writes every field's
     * data back to back, then a count, then a directory of tag, count and data length per field.
     * The directory follows the same order as the data, so the lengths locate each block.
     */
    private static void writeColorMap(TgaImage tgaImage, Stream stream) {
        FieldCollection colorMapFields = tgaImage.getFieldCollection();
        if (colorMapFields == null) {
            return;
        }
        int count = colorMapFields.getCount();
        // Writing the field data
        for (int i = 0; i < count; i++) {
            byte[] fieldBytes = colorMapFields.getField(i).getData();
            stream.write(fieldBytes, 0, fieldBytes.length);
        }

        // Writing the field count
        byte[] countBytes = ByteConverter.getUInt16Bytes(count & 0xFFFF);
        stream.write(countBytes, 0, countBytes.length);

        // Writing the tag, count and data length of each field
        for (int i = 0; i < count; i++) {
            TiffField field = colorMapFields.getField(i);
            byte[] tagBytes = ByteConverter.getUInt16Bytes(field.getTag());
            stream.write(tagBytes, 0, tagBytes.length);
            byte[] fieldCountBytes = ByteConverter.getUInt32Bytes(field.getCount());
            stream.write(fieldCountBytes, 0, fieldCountBytes.length);
            byte[] dataLengthBytes = ByteConverter.getInt32Bytes(field.getDataLength());
            stream.write(dataLengthBytes, 0, dataLengthBytes.length);
        }
    }

    /**
     * Appends the extension area, gamma values, scan line table and background color, in that
     * order. Each optional part is skipped when null, and the whole section is skipped when there
     * is no metadata.
     */
    private static void writeExtensions(TgaImage tgaImage, Stream stream) {
        ImageMetadata metadata = tgaImage.getMetadata();
        if (metadata == null) {
            return;
        }

        //Writing Extension Area
        byte[] extensionBytes = metadata.getExtensionAreaBytes();
        stream.write(extensionBytes, 0, extensionBytes.length);
        long[] gamma = metadata.getGamma();
        if (gamma != null) {
            for (long gammaField : gamma) {
                // Each gamma entry is written as an unsigned 32-bit value, in stored order.
                byte[] gammaBytes = ByteConverter.getUInt32Bytes(gammaField);
                stream.write(gammaBytes, 0, gammaBytes.length);
            }
        }

        //Writing Scan Line Table
        ScanLineTable scanlineTable = metadata.getScanLineTable();
        if (scanlineTable != null) {
            byte[] scanlineBytes = scanlineTable.toBytes();
            stream.write(scanlineBytes, 0, scanlineBytes.length);
        }

        int[] backgroundColor = metadata.getBackgroundColor();
        if (backgroundColor != null) {
            for (int color : backgroundColor) {
                // Each background color component is written as an unsigned 16-bit value, in
                // stored order.
                byte[] colorBytes = ByteConverter.getUInt16Bytes(color);
                stream.write(colorBytes, 0, colorBytes.length);
            }
        }
    }
}
