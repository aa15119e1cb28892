/*
 * Copies the entire char source into a memory stream, loads that stream as a bitmap and returns
 * the bitmap converted to one byte array in data[0]. A runtime failure carrying either of two
 * known messages becomes a null block and a false result, and any other runtime exception is
 * rethrown.
 */
package com.aspose.imaging.internal.decoders;

import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.util.BitmapUtils;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Decodes the "DCTDecode" filter.
 */
public class DctDecoder extends StreamDecoder {
    @Override
    public boolean decode(byte[][] data) {
        try {
            data[0] = BitmapUtils.toByteArray(readDecodedImage());
            return true;
        } catch (RuntimeException exception) {
            if (isFatalError(exception)) {
                throw exception;
            }

            data[0] = null;
            return false;
        }
    }

    /**
     * Each char is narrowed to a byte and written to the memory stream before loading; the writer
     * and the stream are disposed in finally blocks, so both are released even when loading or the
     * Bitmap cast throws.
     */
    private Bitmap readDecodedImage() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryStreamWriter writer = new BinaryStreamWriter(stream);
            try {
                copyStream(getSource(), writer);
                return (Bitmap) BaseImage.load(stream);
            } finally {
                writer.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    private static void copyStream(CharReader reader, BinaryStreamWriter writer) {
        char[] ch = {'\0'};
        while (reader.read(ch)) {
            writer.write((byte) ch[0]);
        }

        writer.flush();
    }

    /**
     * True unless the message equals one of the two recoverable texts; a null message also counts
     * as fatal.
     */
    private static boolean isFatalError(RuntimeException exception) {
        return !"A generic error occurred in GDI+.".equals(exception.getMessage())
                && !"Parameter is not valid.".equals(exception.getMessage());
    }
}
