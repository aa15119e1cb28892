/*
 * Encodes images into Windows BMP file bytes held in memory, and decodes such bytes back into
 * images. Each BmpImage keeps a BufferedImage and the bytes of a whole BMP file: a 14-byte file
 * header, then the DIB. The constructor encodes an image into those bytes. loadDib, wrapDib and
 * readBitmapCore build the same byte layout from raw records by adding a file header in front.
 * getImage decodes the bytes lazily, trying ImageIO first and then the static decoder. equals and
 * hashCode look only at the bytes, so the cached image plays no part in identity.
 */
package com.aspose.slides.internal.paint;

import static com.aspose.slides.internal.bytes3.BinaryReader.readInt;
import static com.aspose.slides.internal.bytes3.BinaryReader.readShort;
import static com.aspose.slides.internal.bytes3.BinaryReader.readUShort;
import static com.aspose.slides.internal.bytes3.BinaryReader.writeInt;
import static com.aspose.slides.internal.bytes3.BinaryReader.writeShort;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import com.aspose.slides.internal.emf.EmfParseException;

public final class BmpImage {

    /**
     * Cached decoded image. It may stay null after loadDib, wrapDib or readBitmapCore until
     * getImage rebuilds it from data.
     */
    private BufferedImage image;

    /**
     * Complete BMP file bytes, starting with the "BM" signature at index 0.
     */
    byte []data;
    /**
     * Length that equals and hashCode compare. The constructor and readBitmapCore set it to
     * data.length minus the 14-byte file header. loadDib and wrapDib set it to the DIB span taken
     * from the input.
     */
    int dataLength;
    /**
     * Cached hash value, where 0 means not yet computed.
     */
    private int hashValue = 0;

    public BmpImage() {
    }

    /**
     * Picks one storage form from the color model and the compatibility flag. If compression is
     * non-null, its first element receives the BMP compression code used: 3 for bit fields, 4 for
     * JPEG, 5 for PNG, otherwise 0.
     */
    public BmpImage(BufferedImage image, boolean compatibility, int[] compression) throws EmfParseException {
        this.image = image;

        int comp = 0;

        ColorModel cm = image.getColorModel();

        // Images with alpha are never sent to JPEG or PNG. They are stored either as 32-bit
        // bit-field pixels or as a palette whose fourth byte keeps each entry's alpha.
        if (cm.hasAlpha()) {

            // Indexed models deeper than 8 bits cannot be stored as a palette, so they also take
            // the 32-bit path.
            if (!(cm instanceof IndexColorModel) || ((IndexColorModel) cm).getPixelSize() > 8) {
                final int maskSize = 32;
                // 122 bytes is the 14-byte file header plus the 108-byte info header written
                // below.
                final int headerSize = 122;
                // Rows of 32-bit pixels always land on 4-byte boundaries, so no row padding is
                // needed. For example, a 3x2 image needs 24 bytes.
                final int dataSize = image.getWidth() * image.getHeight() * (maskSize / 8);

                data = new byte[headerSize + dataSize];

                comp = 3;
                writeFileHeader(headerSize);
                // writeInfoHeader stores the height as a negative number, which marks the rows as
                // top-down. That is why the loop below can write row 0 first.
                writeInfoHeader(108, maskSize, comp, dataSize, 0, 0);
                // writeBitMasks takes alpha first but stores the masks as red, green, blue, alpha.
                // The masks must describe the packed ARGB ints written by the loop below.
                writeBitMasks(0xff000000, 0xff0000, 0xff00, 0xff);

                for (int o = headerSize, h = 0; h < image.getHeight(); h++) {
                    for (int w = 0; w < image.getWidth(); w++) {
                        writeInt(data, o, image.getRGB(w, h));
                        o += 4;
                    }
                }
            } else {

                IndexColorModel cm_index = (IndexColorModel) cm;
                // Rounds the depth to a BMP palette depth: 1 and 2 stay as they are, 3 and 4
                // become 4, and 5 to 8 become 8. A 3-bit model is therefore stored with 4-bit
                // indices.
                int bit = cm_index.getPixelSize();
                if (bit > 2)
                    bit = bit <= 4 ? 4 : 8;
                // The palette always gets 2^bit entries, because a zero colors-used field in the
                // header means a full table.
                int c = 1 << bit;
                // Rounds each row up to a whole 32-bit word. For example, width 10 at 4 bits is 40
                // bits, which becomes 2 words, or 8 bytes.
                int stride = (((image.getWidth() * bit) + 31) / 32) * 4;
                int imgsize = stride * image.getHeight();
                data = new byte[54 + c * 4 + imgsize];

                // Pixels start right after the 54 header bytes and c four-byte palette entries.
                writeFileHeader(54 + c * 4);
                writeInfoHeader(40, bit, comp, imgsize, 0, 0);

                // Palette entries are written in blue, green, red order, with the model's alpha in
                // the fourth byte.
                for (int p = 54, i = 0; i < c; i++) {
                    data[p++] = (byte) cm_index.getBlue(i);
                    data[p++] = (byte) cm_index.getGreen(i);
                    data[p++] = (byte) cm_index.getRed(i);
                    data[p++] = (byte) cm_index.getAlpha(i);
                }

                Raster r = image.getRaster();
                int pos = 0, bps = 8 / bit, w = image.getWidth(), h = image.getHeight(), d = 54 + c * 4;
                // Packs samples most-significant-bit first. u collects the current byte and s
                // counts the bits already used in it. With bit=4, the first sample is shifted by 4
                // and the second by 0. The third sample finds s==8, so the full byte is flushed
                // before it is added.
                for (int o, u, s, x, y = 0; y < h; y++) {
                    x = s = u = 0;
                    // Each row starts at its own stride-aligned offset, so any padding bytes stay
                    // zero.
                    o = d + y * stride;
                    for (int j, i = 0; i < w; i++) {
                        j = r.getSample(i, y, pos);
                        if (s >= 8) {
                            data[o++] = (byte) u;
                            u = s = 0;
                        }
                        x = j << (8 - bit - s);
                        u = u | x;
                        s += bit;
                    }
                    // Writes the last partial byte of the row. Its unused low bits stay zero.
                    if (s > 0)
                        data[o] = (byte) u;
                }
            }

        } else {

            byte[] encoded = null;
            boolean jpgEnc = false;
            boolean pngEnc = false;

            // JPEG and PNG embedding is tried only when the compatibility flag is set and ImageIO
            // has a writer for that format.
            if (compatibility) {
                jpgEnc = ImageIO.getImageWritersByFormatName("JPEG").hasNext();
                pngEnc = ImageIO.getImageWritersByFormatName("PNG").hasNext();
            }

            if (jpgEnc || pngEnc) {

                try {

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    // PNG is used for indexed images, or when no JPEG writer exists. Every other
                    // case gets JPEG, which is lossy.
                    if (pngEnc && (cm instanceof IndexColorModel || !jpgEnc)) {
                        comp = 5;
                        ImageIO.write(image, "PNG", bos);
                    } else {
                        comp = 4;
                        ImageIO.write(image, "JPEG", bos);
                    }

                    encoded = bos.toByteArray();

                } catch (IOException ignored) {
                }

            }

            if (encoded != null) {

                // The compressed stream follows the 54-byte header directly, with no palette, and
                // the bit count is 0.
                data = new byte[54 + encoded.length];

                writeFileHeader(54);
                writeInfoHeader(40, 0, comp, encoded.length, 0, 0);

                for (int i = 0, index = 54; i < encoded.length; i++, index++) {
                    data[index] = encoded[i];
                }

            } else if (cm instanceof IndexColorModel && ((IndexColorModel) cm).getPixelSize() <= 8) {

                // Same packing as the alpha palette path, except that the fourth palette byte is
                // written as zero.
                IndexColorModel cm_index = (IndexColorModel) cm;
                int bit = cm_index.getPixelSize();
                if (bit > 2)
                    bit = bit <= 4 ? 4 : 8;
                int c = 1 << bit;
                int stride = (((image.getWidth() * bit) + 31) / 32) * 4;
                int imgsize = stride * image.getHeight();
                data = new byte[54 + c * 4 + imgsize];

                writeFileHeader(54 + c * 4);
                writeInfoHeader(40, bit, comp, imgsize, 0, 0);

                for (int p = 54, i = 0; i < c; i++) {
                    data[p++] = (byte) cm_index.getBlue(i);
                    data[p++] = (byte) cm_index.getGreen(i);
                    data[p++] = (byte) cm_index.getRed(i);
                    data[p++] = 0;
                }

                Raster r = image.getRaster();
                int pos = 0, bps = 8 / bit, w = image.getWidth(), h = image.getHeight(), d = 54 + c * 4;
                for (int o, u, s, x, y = 0; y < h; y++) {
                    x = s = u = 0;
                    o = d + y * stride;
                    for (int j, i = 0; i < w; i++) {
                        j = r.getSample(i, y, pos);
                        if (s >= 8) {
                            data[o++] = (byte) u;
                            u = s = 0;
                        }
                        x = j << (8 - bit - s);
                        u = u | x;
                        s += bit;
                    }
                    if (s > 0)
                        data[o] = (byte) u;
                }

            } else {

                // 24-bit fallback for everything else. Rows are padded to 4 bytes, so width 5
                // gives 15 bytes and a stride of 16.
                int bit = 24;
                int headerSize = 54;
                int stride = (((image.getWidth() * bit) + 31) / 32) * 4;
                int dataSize = stride * image.getHeight();
                data = new byte[headerSize + dataSize];

                comp = 0;
                writeFileHeader(headerSize);
                writeInfoHeader(40, bit, comp, dataSize, 0, 0);

                for (int cl, h = 0; h < image.getHeight(); h++) {
                    for (int w = 0, p = headerSize + h * stride; w < image.getWidth(); w++) {
                        cl = image.getRGB(w, h);
                        // Writes the low three bytes of the ARGB value in blue, green, red order
                        // and drops alpha. Padding bytes keep the zeros of the new array.
                        data[p++] = (byte) cl;
                        data[p++] = (byte) (cl >> 8);
                        data[p++] = (byte) (cl >> 16);
                    }
                }
            }
        }

        if (compression != null)
            compression[0] = comp;

        // dataLength leaves out the 14-byte file header.
        dataLength = data.length - 14;
    }

    /**
     * Rebuilds a BMP file from a DIB whose header and palette start at color_index and whose pixel
     * bits are the mwx bytes at mask_index. ccx is the number of header-plus-palette bytes
     * actually present. It returns color_index advanced by the span it used.
     */
    public int loadDib(byte[] bytes, int color_index, int ccx, int mask_index, int mwx) throws IOException {
        int offset = color_index;
        int headerSize;
        int paletteSize = 0;
        int numColors = 0;
        int bitCount;
        int compression;
        int dataLen = mask_index + mwx - color_index;
        this.dataLength = dataLen;
        // Fewer than 40 bytes cannot hold a BITMAPINFOHEADER. In that case the object is cleared
        // and nothing is consumed.
        if (this.dataLength < 40) {
            image = null;
            this.dataLength = 0;

            return offset;
        }

        // Reads the bit count at offset 14 and the compression at offset 16 of the info header.
        bitCount = readUShort(bytes, offset + 14);
        headerSize = readInt(bytes, offset);
        compression = readInt(bytes, offset + 16);

        // Stops before the header copy could run past the input.
        if (headerSize < 0 || headerSize > bytes.length - offset) {
            throw new IOException("Invalid DIB header size: " + headerSize);
        }

        // Depths below 15 use a palette. The color count is clamped to 2^bitCount: at 4 bits, a
        // stored count of 0 or 20 both become 16 entries, or 64 bytes.
        if (bitCount < 15) {
            numColors = readInt(bytes, offset + 32);

            if (numColors == 0 || numColors > (1 << bitCount))
                numColors = 1 << bitCount;
            paletteSize = numColors * 4;
        } else if (headerSize == 40 && compression == 3)
            paletteSize = 3 * 4;

        // Grows dataLen when the input span is too short for the header, a full palette and the
        // bits. This keeps the copies below inside the new array.
        if (dataLen - headerSize - mwx < paletteSize) {
            dataLen = headerSize + mwx + paletteSize;
            this.dataLength = dataLen;
        }

        // Rounds the file up to a multiple of 4, so 14+93=107 becomes 108.
        int newLen = 14 + dataLen;
        if (newLen % 4 != 0) {
            newLen = ((newLen / 4) + 1) * 4;
        }

        data = new byte[newLen];

        for (int i = 0; i < headerSize; i++) {
            data[14 + i] = bytes[offset + i];
        }

        // Rewrites the colors-used field with the entry count actually laid out. This is skipped
        // for bit fields, where the 12 reserved bytes are masks rather than colors.
        if (compression != 3) {
            writeInt(data, 14 + 32, paletteSize / 4);
        }

        // palette bytes actually present after the header
        int paletteBytes = ccx - headerSize;
        // When fewer palette bytes are present than needed, the missing entries become a gray ramp
        // starting right after the present ones. With 16 entries (64 bytes), i=0 gives 0 and i=60
        // gives 255.
        if (paletteBytes < paletteSize) {
            for (int i = 0; i < paletteSize; i += 4) {
                byte c = (byte) (255 * i / (paletteSize - 4));
                int index = 14 + ccx + i;
                data[index] = c;
                data[index + 1] = c;
                data[index + 2] = c;
                data[index + 3] = 0;
            }
        } else {
            paletteBytes = paletteSize;
        }

        // Present palette bytes go directly after the header. They sit just before the ramp
        // written above, so the two do not overlap.
        for (int i = 0, index = offset + headerSize, destIndex = 14 + headerSize; i < paletteBytes; i++) {
            data[destIndex + i] = bytes[index + i];
        }

        // Pixel bits are copied after the ramp, so they win wherever the ramp runs past the
        // palette. They start where the offset field at 310 points.
        for (int i = 0, index = mask_index, destIndex = 14 + headerSize + paletteSize; i < mwx; i++) {
            data[destIndex + i] = bytes[index + i];
        }

        for (int i = dataLength + 14; i < newLen; i++) {
            data[i] = 0;
        }

        data[0] = 'B';
        data[1] = 'M';

        // The size field records the padded length.
        writeInt(data, 2, data.length);

        writeInt(data, 6, 0);

        writeInt(data, 10, 14 + headerSize + paletteSize);

        return offset + dataLen;
    }

    /**
     * Writes the signature, the total size and the pixel offset. data must already have its final
     * size, because its length is recorded here.
     */
    private void writeFileHeader(int headerSize) {
        data[0] = 'B';
        data[1] = 'M';

        writeInt(data, 2, data.length);

        writeInt(data, 6, 0);

        writeInt(data, 10, headerSize);
    }

    /**
     * Fills the 40-byte info header at offset 14 from image's size, so image must be set before
     * this is called.
     */
    private void writeInfoHeader(int headerSize, int bitCount, int compression, int sizeImage, int xPelsPerMeter, int yPelsPerMeter) {
        writeInt(data, 14, headerSize);

        writeInt(data, 18, image.getWidth());

        // A negative height marks the pixel rows as top-down.
        writeInt(data, 22, -image.getHeight());

        writeShort(data, 26, (short) 1);

        writeShort(data, 28, (short) bitCount);

        writeInt(data, 30, compression);

        writeInt(data, 34, sizeImage);

        writeInt(data, 38, xPelsPerMeter); // Horizontal resolution, pixels/meter

        writeInt(data, 42, yPelsPerMeter); // Vertical resolution, pixels/meter

        // Zero colors-used means 2^bitCount entries. Zero colors-important means all colors.
        writeInt(data, 46, 0);

        writeInt(data, 50, 0);
    }

    /**
     * Writes the extra V4 header fields after the 40-byte part: the masks at 54 to 69 in red,
     * green, blue, alpha order, then the color-space type. Bytes 74 through 107 are cleared, and
     * the rest of the 122-byte header is still zero from allocation.
     */
    private void writeBitMasks(int alpha, int red, int green, int blue) {
        writeInt(data, 54, red);
        writeInt(data, 58, green);
        writeInt(data, 62, blue);
        writeInt(data, 66, alpha);

        // bV4CSType
        writeInt(data, 70, 0x206E6957); // LCS_WINDOWS_COLOR_SPACE

        Arrays.fill(data, 74, 108, (byte) 0);
    }

    /**
     * Copies a whole DIB (header, color table and bits) behind a new file header. hasColorTable
     * switches the color-table entry size used for the pixel offset from 4 bytes to 2.
     */
    public void wrapDib(byte[] dib, int dibOffset, int dibSize, boolean hasColorTable) throws IOException {
        this.dataLength = dibSize;
        if (this.dataLength < 40) {
            image = null;
            this.dataLength = 0;

            return;
        }

        // Rejects a negative offset or a size that runs past the source array.
        if (dibOffset < 0 || dibSize > dib.length - dibOffset) {
            throw new IOException("Invalid DIB size: " + dibSize);
        }

        // A length that is not a multiple of 4 gets two extra words, so 14+41=55 becomes 60.
        int total = 14 + dibSize;
        if (total % 4 != 0) {
            total = ((total / 4) + 2) * 4;
        }

        data = new byte[total];

        for (int i = 0; i < dibSize; i++) {
            data[14 + i] = dib[dibOffset + i];
        }

        for (int i = dibSize + 14; i < total; i++) {
            data[i] = 0;
        }

        data[0] = 'B';
        data[1] = 'M';
        // Unlike loadDib, the size field here records the unpadded length.
        writeInt(data, 2, 14 + dibSize);
        writeInt(data, 6, 0);

        int bcSize = readInt(dib, dibOffset);
        short bcBitCount = readShort(dib, dibOffset + 14);
        int biClrUsed = readInt(dib, dibOffset + 32);
        // A stored count of zero means 2^bitCount entries.
        if (biClrUsed == 0) {
            biClrUsed = 1 << bcBitCount;
        }

        // && binds tighter than ||. The table is dropped for indexed-entry DIBs above 8 bits and
        // for any DIB above 16 bits, so a 24-bit DIB gets 0 entries.
        if (hasColorTable && bcBitCount > 8 || bcBitCount > 16) {
            biClrUsed = 0;
        }

        // An 8-bit DIB with 4-byte entries and a 40-byte header puts its bits at 14+40+1024=1078.
        writeInt(data, 10, 14 + bcSize + (biClrUsed * (hasColorTable ? 2 : 4)));
    }

    /**
     * Converts a compact record starting at offset into a BMP with a 40-byte info header and
     * top-down rows. It returns the number of bytes consumed, or 0 if the record is too short.
     */
    public int readBitmapCore(byte[] bytes, int offset, int size) throws EmfParseException {
        int headerSize;
        int pos = offset;
        if (size - offset < 16) {
            image = null;
            this.dataLength = 0;
            data = null;
            return 0;
        }

        pos += 2;
        int width = readShort(bytes, pos);
        pos += 2;
        int height = readShort(bytes, pos);
        pos += 2;
        int planes = readShort(bytes, pos);
        pos += 2;

        int bitsPerPixel = bytes[++pos];
        // Source rows are padded to 16 bits and BMP rows to 32 bits. For example, width 5 at 1 bit
        // gives 2 source bytes and 4 BMP bytes per row.
        int stride = ((bitsPerPixel * width + 15) / 16) * 2;
        int dataStride = (((width * bitsPerPixel) + 31) / 32) * 4;

        int numColors = 0;
        // Below 16 bits, space is reserved for a full 2^bits palette. That area is left as zeros.
        if (bitsPerPixel < 16) {
            numColors = 1 << bitsPerPixel;
        }

        int paletteSize = numColors * 4;
        headerSize = 14 + 40 + paletteSize;
        int dataSize = dataStride * height;

        data = new byte[headerSize + dataSize];
        this.dataLength = data.length - 14;

        writeFileHeader(headerSize);

        writeInt(data, 14, 40);
        writeInt(data, 18, width);
        // The negative height keeps the rows in source order, as top-down rows.
        writeInt(data, 22, -height);
        writeShort(data, 26, (short) 1);
        writeShort(data, 28, (short) bitsPerPixel);
        writeInt(data, 30, 0);
        writeInt(data, 34, dataSize);

        for (int h = 0; h < height; h++) {
            // Only the source stride is copied for each row, so the extra padding in each BMP row
            // stays zero.
            System.arraycopy(bytes, pos + h * stride, data, headerSize + h * dataStride, stride);
        }

        pos += stride * height;

        return pos - offset;
    }

    static BufferedImage decode(byte[] data) {

        return decodeImage(data, null);
    }

    /**
     * Parses BMP file bytes. If cp is non-null, its first element receives the compression code.
     * It returns null when the pixel rows do not fit inside data.
     */
    static BufferedImage decodeImage(byte[] data, int[] cp) {

        BufferedImage result = null;

        ColorModel cm = null;
        // The file header's pixel-data offset.
        int offset = readInt(data, 10);

        int bmpStart = 14;

        int headerSize = readInt(data, bmpStart);

        int bitsPerPixel = 0;
        int redMask = 0;
        int greenMask = 0;
        int blueMask = 0;
        int alphaMask = 0;
        int compression = 0;

        int width, height;

        // A 12-byte core header stores width and height as 16-bit values, with the bit count at
        // +10.
        if (headerSize == 12) { // bitmapCore
            width = readShort(data, bmpStart + 4);
            height = readShort(data, bmpStart + 6);
            bitsPerPixel = readShort(data, bmpStart + 10);
            compression = 0;
        } else {
            width = readInt(data, bmpStart + 4);
            height = readInt(data, bmpStart + 8);
            bitsPerPixel = readShort(data, bmpStart + 14);
            compression = readInt(data, bmpStart + 16);

            int numberOfColors = readInt(data, bmpStart + 32);

            // Larger headers, and 40-byte headers with bit fields, carry the masks right after the
            // first 40 bytes. Alpha needs more than 52 bytes.
            if (headerSize > 40 || compression == 3) {
                redMask = readInt(data, bmpStart + 40);
                greenMask = readInt(data, bmpStart + 44);
                blueMask = readInt(data, bmpStart + 48);
                if (headerSize > 52)
                    alphaMask = readInt(data, bmpStart + 52);
            }
        }

        // A positive height means the rows are stored bottom-up, and a negative one means
        // top-down.
        int heightAbs = Math.abs(height);

        if (cp != null) {
            cp[0] = compression;
        }

        switch (compression) {
            case 0:
                int stride = (width * bitsPerPixel + 31) / 32 * 4;

                if (!fitsPixelData(data, offset, width, heightAbs, bitsPerPixel, stride)) {
                    return null;
                }

                if (bitsPerPixel == 1) {

                    int paletteSize = 2;
                    byte[] rgb = new byte[paletteSize * 3 + 3];

                    for (int m = 0, i = 0; i < 3; i++) {
                        int color_index = i * 4 + bmpStart + headerSize;

                        rgb[m++] = data[color_index + 2];
                        rgb[m++] = data[color_index + 1];
                        rgb[m++] = data[color_index];
                    }

                    cm = new IndexColorModel(bitsPerPixel, paletteSize, rgb, 0, false);

                    result = createIndexedImage(cm, width, height, data, offset, bitsPerPixel, stride);

                } else if (bitsPerPixel <= 8) {

                    int paletteOffset = bmpStart + headerSize;
                    // The palette size comes from the gap between the header and the pixels. With
                    // an offset of 1078 and a 40-byte header, (1078-54)/4 gives 256 entries.
                    int paletteSize = (offset - paletteOffset) / 4;
                    byte[] rgb = new byte[paletteSize * 3 + 3];

                    for (int m = 0, i = 0; i < paletteSize; i++) {
                        int color_index = i * 4 + bmpStart + headerSize;

                        rgb[m++] = data[color_index + 2];
                        rgb[m++] = data[color_index + 1];
                        rgb[m++] = data[color_index];
                    }

                    cm = new IndexColorModel(bitsPerPixel, paletteSize, rgb, 0, false);

                    result = createIndexedImage(cm, width, height, data, offset, bitsPerPixel, stride);

                } else if (bitsPerPixel == 16) {// X1R5G5B5

                    // Without bit fields, 16-bit pixels use fixed 5-5-5 masks.
                    int rgb15Red = 0x7C00;
                    int rgb15Green = 0x03E0;
                    int rgb15Blue = 0x001F;

                    BufferedImage img = createDirectImage(width, height, data, offset, bitsPerPixel, rgb15Red, rgb15Green, rgb15Blue, alphaMask, stride);

                    return reloadAsPng(img);

                } else if (bitsPerPixel == 24) {// BGR24

                    // 24-bit pixels are turned into RGB order by createIndexedImage.
                    cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
                    result = createIndexedImage(cm, width, height, data, offset, bitsPerPixel, stride);

                } else {

                    BufferedImage img = createDirectImage(width, height, data, offset, bitsPerPixel, 0xff, 0xff00, 0xff0000, 0, stride);

                    return reloadAsPng(img);
                }
                break;

            case 3:

                stride = (width * bitsPerPixel + 31) / 32 * 4;

                if (!fitsPixelData(data, offset, width, heightAbs, bitsPerPixel, stride)) {
                    return null;
                }

                // Bit-field pixels use the masks read from the header.
                BufferedImage img = createDirectImage(width, height, data, offset, bitsPerPixel, redMask, greenMask, blueMask, alphaMask, stride);

                return reloadAsPng(img);

            case 4:
            case 5:

                try {
                    // A JPEG or PNG payload is read from the pixel offset to the end. An
                    // IOException leaves result as null.
                    result = ImageIO.read(new ByteArrayInputStream(data, offset, data.length - offset));
                } catch (IOException ignored) {
                }
                break;
        }

        // Indexed results are also passed through a PNG round-trip.
        if (cm != null && cm instanceof IndexColorModel) {
            result = reloadAsPng(result);
        }

        return result;
    }

    private static boolean fitsPixelData(byte[] data, int offset, int width, int height, int bitsPerPixel, int stride) {
        if (width <= 0 || height <= 0 || bitsPerPixel <= 0 || offset < 0 || stride < 0) {
            return false;
        }
        // Long arithmetic keeps large sizes from overflowing. The last row only needs its used
        // bytes, not a full stride. For a 3x2, 24-bit image with offset 54: rowBytes is 9, so end
        // is 54+12+9=75.
        long rowBytes = ((long) width * bitsPerPixel + 7) / 8;
        long end = offset + (long) (height - 1) * stride + rowBytes;
        return end <= data.length;
    }

    // Round-trips the image through PNG encoding; keeps the given image if that fails
    private static BufferedImage reloadAsPng(BufferedImage image) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bos);
            bos.write(0);
            bos.write(0);
            bos.write(0);
            bos.write(0);

            image = ImageIO.read(new ByteArrayInputStream(bos.toByteArray()));

        } catch (IOException | IndexOutOfBoundsException ignored) {
        }

        return image;
    }

    /**
     * Copies the rows, always top row first, into an unpadded buffer and wraps it in a raster
     * built from cm's compatible sample model.
     */
    private static BufferedImage createIndexedImage(ColorModel cm, int width, int height, byte[] src, int offset, int bit, int stride) {
        int heightAbs = Math.abs(height);

        int strideLength = ((width * bit + 15) / 16) * 2;
        int colexLen = (heightAbs * strideLength * 4 + 3) / 4;
        byte[] rawData = new byte[colexLen];
        int rawIndex = 0;
        int index1, dx1;
        // Bottom-up data is read from the last stored row backward. With 3 rows, stride 8 and
        // offset 100, the rows are read at 116, 108 and 100.
        if (height > 0) {
            index1 = offset + (heightAbs - 1) * stride;
            dx1 = -stride;
        } else {
            index1 = offset;
            dx1 = stride;
        }
        if (bit <= 8) {
            int index;
            // Only the used bytes of each row are copied, so the packed rows have no padding.
            int len1 = (width * bit + 7) / 8;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < len1; i++) {
                    rawData[rawIndex++] = src[index++];
                }
                index1 += dx1;
            }
        } else if (bit == 16) {
            int index;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < width; i++) {
                    // Each 16-bit pixel has its two bytes swapped. The 24-bit and 32-bit branches
                    // below reverse each pixel's bytes the same way.
                    rawData[rawIndex++] = src[index + 1];
                    rawData[rawIndex++] = src[index];
                    index += 2;
                }
                index1 += dx1;
            }
        } else if (bit == 24) {
            int index;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < width; i++) {
                    rawData[rawIndex++] = src[index + 2];
                    rawData[rawIndex++] = src[index + 1];
                    rawData[rawIndex++] = src[index];

                    index += 3;
                }
                index1 += dx1;
            }
        } else if (bit == 32) {
            int index;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < width; i++) {
                    rawData[rawIndex++] = src[index + 3];
                    rawData[rawIndex++] = src[index + 2];
                    rawData[rawIndex++] = src[index + 1];
                    rawData[rawIndex++] = src[index];

                    index += 4;
                }
                index1 += dx1;
            }
        }

        DataBufferByte db = new DataBufferByte(rawData, rawData.length);
        WritableRaster raster = Raster.createWritableRaster(cm.createCompatibleSampleModel(width, heightAbs), db, null);
        return new BufferedImage(cm, raster, false, null);
    }

    /**
     * Reads each pixel as one value of the bit depth's size and stores it in a byte, ushort or int
     * buffer read through a DirectColorModel with the given masks. It returns null for depths
     * other than up to 8, 16, 24 or 32.
     */
    private static BufferedImage createDirectImage(int width, int height, byte[] src, int offset, int bit, int redMask, int greenMask, int blueMask, int alphaMask, int stride) {
        BufferedImage img = null;
        // A zero alphaMask makes the model opaque.
        boolean alpha = alphaMask != 0;
        int heightAbs = Math.abs(height);
        DataBuffer db = null;

        int index1, dx1;
        // Same row ordering as createIndexedImage.
        if (height > 0) {
            index1 = offset + (heightAbs - 1) * stride;
            dx1 = -stride;
        } else {
            index1 = offset;
            dx1 = stride;
        }
        ColorModel cm;
        if (alpha) {
            cm = new DirectColorModel(bit, redMask, greenMask, blueMask, alphaMask);
        } else {
            cm = new DirectColorModel(bit, redMask, greenMask, blueMask);
        }
        int bytePerPix = bit / 8;
        if (bit <= 8) {
            byte[] data = new byte[width * heightAbs];
            int index;
            int rawIndex = 0;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < width; i++) {
                    data[rawIndex++] = src[index];
                    index += bytePerPix;
                }
                index1 += dx1;
            }
            db = new DataBufferByte(data, data.length);
        } else if (bit == 16) {
            short[] data = new short[width * heightAbs];
            int index;
            int rawIndex = 0;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < width; i++) {
                    data[rawIndex++] = readShort(src, index);
                    index += bytePerPix;
                }
                index1 += dx1;
            }
            db = new DataBufferUShort(data, data.length);
        } else if (bit == 24) {
            int[] data = new int[width * heightAbs];
            int index;
            int rawIndex = 0;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < width; i++) {
                    // Builds each pixel from three bytes, with the byte at index+2 in the highest
                    // position.
                    data[rawIndex++] = (src[index + 2] << 16) + (src[index + 1] << 8) + src[index];
                    index += bytePerPix;
                }
                index1 += dx1;
            }
            db = new DataBufferInt(data, data.length);
        } else if (bit == 32) {
            int[] data = new int[width * heightAbs];
            int index;
            int rawIndex = 0;
            for (int h = 0; h < heightAbs; h++) {
                index = index1;
                for (int i = 0; i < width; i++) {
                    data[rawIndex++] = readInt(src, index);
                    index += bytePerPix;
                }
                index1 += dx1;
            }
            db = new DataBufferInt(data, data.length);
        }

        if (db != null) {
            WritableRaster raster = Raster.createWritableRaster(cm.createCompatibleSampleModel(width, heightAbs), db, null);
            img = new BufferedImage(cm, raster, false, null);
        }

        return img;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when their dataLength matches and their first dataLength bytes
        // match. The cached images are not compared.
        if (obj == null || !(obj instanceof BmpImage))
            return false;

        BmpImage anImage = (BmpImage) obj;
        if (this.dataLength != anImage.dataLength) {
            return false;
        }

        for (int i = 0; i < this.dataLength; i++) {
            if (this.data[i] != anImage.data[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A hash that happens to be 0 is recomputed on every call. The value is the usual
        // multiply-by-31 sum over the signed bytes.
        if (hashValue == 0) {
            int hash = 0;
            for (int i = 0; i < this.dataLength; i++) {
                hash = this.data[i] + (31 * hash);
            }

            hashValue = hash;
        }

        return hashValue;
    }

    /**
     * Decodes lazily. ImageIO is tried first and decode second, and any exception is swallowed. If
     * both fail the result is null, and the next call tries again.
     */
    public BufferedImage getImage() {
        if (image == null) {
            try {
                image = ImageIO.read(new ByteArrayInputStream(data));

            } catch (Exception ignored) {
            }

            if (image == null) {
                try {
                    image = decode(data);
                } catch (Exception ignored) {
                }
            }
        }

        return image;
    }

    /**
     * Replaces only the cached image. data, and therefore equals and hashCode, stay unchanged.
     */
    public void setImage(BufferedImage image) {
        this.image = image;
    }
}
