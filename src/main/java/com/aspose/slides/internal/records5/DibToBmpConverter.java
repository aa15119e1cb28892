/*
 * Turns a device-independent bitmap (info header, then colour table, then pixel bytes) into a
 * complete BMP file image by putting a 14-byte file header in front of it. DibInfoHeader reads the
 * sizes from the start of the input, convert derives and checks the total data length against the
 * input, and BitmapFileHeader writes the prefix. Any size that is negative, does not fit in the
 * input or would overflow an int makes convert return null instead of an array.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.MathHelper;

class DibToBmpConverter {
    static byte[] convert(byte[] dib) {
        try {
            DibInfoHeader dibHeader = new DibInfoHeader(dib, 0);
            long imageSize = dibHeader.imageSize;
            if (imageSize == 0) {
                // Row bytes rounded up to a multiple of four. Example: width 10 at 24 bits is 240
                // bits, plus 31 is 271, masked to 256 bits, which is 32 bytes.
                long stride = ((((long) dibHeader.width * dibHeader.bitCount) + 31) & ~31L) >> 3;
                // Height may be negative, so its absolute value is the row count.
                long rows = Math.abs((long) dibHeader.height);
                // Checking against dib.length / rows instead of multiplying keeps stride * rows
                // from overflowing while still rejecting pixel data larger than the input.
                if (stride < 0 || (rows > 0 && stride > dib.length / rows)) {
                    return null;
                }
                imageSize = stride * rows;
            }
            long colorsUsed = dibHeader.colorsUsed;
            // Below 16 bits a zero count means a full palette, for example 8 bits gives 256
            // entries, which is 1024 bytes.
            if ((colorsUsed == 0) && (dibHeader.bitCount < 16)) {
                colorsUsed = (1L << dibHeader.bitCount);
            }

            int fileHeaderSize = 14;
            if (dibHeader.headerSize < 0 || colorsUsed < 0 || imageSize < 0 || colorsUsed > dib.length) {
                return null;
            }
            // Example: header 40, 256 colours and 320 pixel bytes give 40 + 1024 + 320 = 1384
            // bytes. The file size is then 1398 and the data offset 14 + 40 + 1024 = 1078.
            long totalDataSize = dibHeader.headerSize + colorsUsed * 4 + imageSize;
            if (totalDataSize > dib.length || totalDataSize > (long) Integer.MAX_VALUE - fileHeaderSize) {
                return null;
            }

            BitmapFileHeader fileHeader = new BitmapFileHeader();
            int imageDataSize = (int) totalDataSize;
            fileHeader.signature = new char[]{'B', 'M'};
            fileHeader.fileSize = fileHeaderSize + imageDataSize;
            fileHeader.dataOffset = (int) (fileHeaderSize + dibHeader.headerSize + colorsUsed * 4);
            byte[] bmp = new byte[fileHeader.fileSize];
            fileHeader.writeTo(bmp, 0);
            // Copies exactly totalDataSize bytes, so any bytes in the input past that length are
            // not carried over.
            System.arraycopy(dib, 0, bmp, fileHeaderSize, imageDataSize);

            return bmp;
        } catch (com.aspose.slides.exceptions.Exception e) {
            CommonUtils.ignoreException(e);
            return null;
        }
    }

    private static class DibInfoHeader {
        int headerSize = 0;
        int width = 0;
        int height = 0;
        short planes = 0;
        short bitCount = 0;
        int compression = 0;
        int imageSize = 0;
        int xPelsPerMeter = 0;
        int yPelsPerMeter = 0;
        int colorsUsed = 0;
        int colorsImportant = 0;

        /**
         * Reads the forty header bytes at fixed offsets from index. The caller passes 0, so the
         * DIB must start with this header.
         */
        DibInfoHeader(byte[] buffer, int index) {
            headerSize = BigEndianCodec.readInt(buffer, index);
            width = BigEndianCodec.readInt(buffer, index + 4);
            height = BigEndianCodec.readInt(buffer, index + 8);
            planes = BigEndianCodec.readShort(buffer, index + 12);
            bitCount = BigEndianCodec.readShort(buffer, index + 14);
            compression = BigEndianCodec.readInt(buffer, index + 16);
            imageSize = BigEndianCodec.readInt(buffer, index + 20);
            xPelsPerMeter = BigEndianCodec.readInt(buffer, index + 24);
            yPelsPerMeter = BigEndianCodec.readInt(buffer, index + 28);
            colorsUsed = BigEndianCodec.readInt(buffer, index + 32);
            colorsImportant = BigEndianCodec.readInt(buffer, index + 36);
        }
    }

    private static class BitmapFileHeader {
        /**
         * Magic identifier.
         */
        char[] signature;
        /**
         * File size in bytes.
         */
        int fileSize = 0;
        /**
         * Reserved 1.
         */
        short reserved1 = 0;
        /**
         * Reserved 2.
         */
        short reserved2 = 0;
        /**
         * Offset of the bitmap data in the file.
         */
        int dataOffset = 0;

        /**
         * Size of the header in bytes.
         *
         * @return The length of this instance.
         */
        int getSize() {
            // With the two-character signature this is 14, the same value as fileHeaderSize in
            // convert.
            return (signature == null ? 0 : signature.length) + 12;
        }

        /**
         * Writes the header info to the array.
         *
         * @param buffer The array to write to.
         * @param index The offset to begin writing to.
         */
        void writeTo(byte[] buffer, int index) {
            // A buffer too small for the header is left untouched without any error, so the caller
            // must size it first.
            if (buffer.length < (getSize() + index)) {
                return;
            }
            // Each char is narrowed to one byte, and index advances past the signature so the
            // following offsets count from its end.
            for (int i = 0; i < signature.length; i++) {
                buffer[index++] = (byte) signature[i];
            }
            BigEndianCodec.writeInt(buffer, index, fileSize);
            BigEndianCodec.writeShort(buffer, index + 4, reserved1);
            BigEndianCodec.writeShort(buffer, index + 6, reserved2);
            BigEndianCodec.writeInt(buffer, index + 8, dataOffset);
        }
    }
}
