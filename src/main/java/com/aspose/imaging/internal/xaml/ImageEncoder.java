/*
 * Keeps image bytes that already pass a format check and re-encodes the rest. normalizeImage
 * returns data accepted by the JPEG, PNG or TIFF check unchanged; otherwise it decodes the data
 * into a RasterImage and re-saves it through encodeToBytes. encodeToBytes keeps pixel formats 4, 5
 * and 8, saves 7 as 5, and writes anything else as JPEG at quality 100.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.raster.RasterImage;
import com.aspose.imaging.internal.tiff.TiffDirectory;
import com.aspose.imaging.internal.tiff.TiffFormatDetector;
import com.aspose.imaging.system.io.MemoryStream;

public final class ImageEncoder {
    private ImageEncoder() {
    }

    public static byte[] encodeToBytes(RasterImage image) {
        MemoryStream stream = new MemoryStream();
        switch (image.getPixelFormat()) {
            case 4:
            case 5:
            case 8:
                image.save(stream, image.getPixelFormat());
                break;

            case 7:
                image.save(stream, 5);
                break;

            default:
                image.saveAsJpeg(stream, 100);
                break;
        }

        return StringHelper.toByteArray(stream);
    }

    public static byte[] normalizeImage(byte[] data) {
        if (isCompatibleFormat(data)) {
            return data;
        }

        try {
            RasterImage image = new RasterImage(data);
            try {
                return encodeToBytes(image);
            }
            finally {
                image.dispose();
            }
        }
        catch (com.aspose.imaging.internal.Exceptions.Exception exception) {
            // A decode or encode failure of the library's exception type yields
            // StringHelper.emptyBytes() instead of propagating; other exception types still
            // propagate.
            return StringHelper.emptyBytes();
        }
    }

    private static boolean isCompatibleFormat(byte[] data) {
        switch (TiffFormatDetector.detectFormat(data)) {
            case 4: return isJpeg(data);
            case 5: return isPng(data);
            case 8: return isTiff(data);
            default: return false;
        }
    }

    public static boolean isJpeg(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(ms);
            reader.readUInt32();
            // The first four bytes are read and discarded, so the first marker examined comes from
            // the second read.
            int hdr = reader.readUInt32();
            while (true) {
                // Start-of-frame markers other than DHT and DAC end the search
                if (((hdr & 0xFFFF) & 0xFFF0) == 0xFFC0 && (hdr & 0xFFFF) != 0xFFC4 && (hdr & 0xFFFF) != 0xFFCC) {
                    return false;
                }
                // Only an exact match of the whole read value against these five markers returns
                // true; any other value that passed the frame check is skipped as a segment.
                switch (hdr) {
                    case 0xFFE0:
                    case 0xFFE1:
                    case 0xFFE2:
                    case 0xFFED:
                    case 0xFFEE:
                        return true;
                    default:
                        // The low 16 bits of the next read are the segment length, and 2 is
                        // subtracted before seeking with origin 1. For example, a low half of
                        // 0x0043 (67) moves 65 bytes.
                        ms.seek((reader.readUInt32() & 0xFFFFL) - 2L, 1);
                        hdr = reader.readUInt32();
                        break;
                }
            }
        }
        finally {
            ms.dispose();
        }
    }

    public static boolean isPng(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(ms);
            // Chunk scanning begins at offset 8 and stops once fewer than 8 bytes remain.
            ms.setPosition(8L);
            String first = "";
            String last = "";
            boolean firstProcessed = false;
            while (ms.getPosition() <= ms.getLength() - 8L) {
                long dataLength = reader.readInt64();
                String sign = StringExtensions.fromAsciiBytes(reader.readAsciiChars(4));
                if (!firstProcessed) {
                    first = sign;
                    firstProcessed = true;
                }

                last = sign;
                // Skips by the low 32 bits of the length read plus 4; for example, low bits of 13
                // move 17 bytes forward.
                ms.seek((dataLength & 0xFFFFFFFFL) + 4L, 1);
            }

            return "IHDR".equals(first) && "IEND".equals(last);
        }
        finally {
            ms.dispose();
        }
    }

    public static boolean isTiff(byte[] data) {
        return new TiffDirectory(data).isSupported();
    }
}
