/*
 * Decodes the little-endian primitives of a WMF stream, the placeable and standard metafile
 * headers, record headers, strings, colors, points and rectangles, and hands out object handle
 * numbers for the records being read. Scalar reads share one 4-byte buffer, while the array,
 * string and readBytes readers check the remaining length first and throw ImageLoadException
 * instead of reading past the end. Handle allocation needs reset to have created the free-handle
 * table, and recordStart is set and compared by the caller when skipping to a record's end.
 */
package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.collections.BitPlaneTable;
import com.aspose.imaging.internal.colors.ColorFactory;
import com.aspose.imaging.internal.wmfheader.BitmapHeader;
import com.aspose.imaging.internal.wmfheader.MetaFileHeader;
import com.aspose.imaging.system.io.Stream;

public class WmfStreamReader {
    private final StreamContainer stream;
    /**
     * Scratch space reused by every scalar read, so each value is assembled from it before the
     * next read overwrites it.
     */
    private final byte[] buffer = new byte[4];
    /**
     * Released handle numbers waiting for reuse; null until reset runs.
     */
    private BitPlaneTable handleTable;
    /**
     * Lowest handle number never yet handed out.
     */
    private int nextHandle;
    private long recordStart;

    public WmfStreamReader(Stream stream) {
        this.stream = new StreamContainer(stream);
    }

    public long getPosition() {
        return this.stream.getPosition();
    }

    public StreamContainer getStream() {
        return this.stream;
    }

    public long getRecordStart() {
        return recordStart;
    }

    public void setRecordStart(long value) {
        recordStart = value;
    }

    public final boolean readHeader(MetaFileHeader header, boolean onlyValid)
    {
        boolean isCreateHeader = false;

        // Streams shorter than 9 bytes are rejected before anything is read.
        if (this.stream.getLength() < 9)
        {
            return false;
        }
        // With no header supplied, a local one is built only to run validation, and the extra-word
        // and size steps at the end are skipped.
        if (header == null)
        {
            header = new MetaFileHeader();
            isCreateHeader = true;
        }


        long magic = this.readUInt32();

        BitmapHeader apmHeader = header.getBitmapHeader();

        // The placeable fields are read only when this leading value matches; otherwise the 4
        // bytes are pushed back so the standard header is read from the same offset.
        if (magic == 0x9AC6CDD7L) // is aldus placeable metafile?
        {
            header.setValid(true);
            apmHeader.setFlags(this.readUInt16());
            apmHeader.setBounds(this.readRectangle());
            apmHeader.setDpi(this.readUInt16());
            apmHeader.setExtra(this.readInt32());
            apmHeader.setChecksum(this.readUInt16());
        }
        else
        {
            // step back to the current position minus the magic value
            this.stream.seek(-4, 1);
        }

        header.setType(this.readInt16());
        header.setFormat(this.readInt16());
        header.setVersion(this.readInt16());
        header.setSize(this.readUInt32());
        header.setFlags(this.readUInt16());
        header.setOffset(this.readUInt32());
        header.setReserved(this.readInt16());


        boolean valid = header.validate(onlyValid);

        if (isCreateHeader == false)
        {
            // A header type of 0 is followed by one more 16-bit word, which is consumed and
            // dropped.
            if(header.getType() == 0)
            {
                this.readInt16();
            }

            Rectangle r = header.getBitmapHeader().getBounds();
            // Bounds may carry negative extents, so the size keeps absolute values: bounds of (10,
            // 20, -100, 50) give a size of 100 x 50.
            header.getBitmapHeader().setSize(new Size(MathUtils.abs(r.getWidth()), MathUtils.abs(r.getHeight())));
        }

        return valid;
    }

    public WmfRecord readRecordHeader() {
        WmfRecord res = new WmfRecord();
        // A 32-bit size followed by a 16-bit type; readObject turns the size into a byte length
        // through WmfRecordSizes.
        res.setSize(this.readUInt32());
        res.setRecordType(this.readInt16());
        return res;
    }

    public int readUInt16()
    {
        final byte[] buf = this.buffer;
        this.stream.read(buf, 0, 2);
        // Byte 0 is the low byte: 0x34, 0x12 gives 0x1234, and the int result is never negative.
        return ((buf[1] & 0xFF) << 8) | (buf[0] & 0xFF);
    }

    public long readUInt32()
    {
        final byte[] buf = this.buffer;
        this.stream.read(buf, 0, buf.length);

        // Bytes are widened to long so a top byte of 0x80 or more gives a positive value up to
        // 4294967295 instead of a negative int.
        return 0xFFFFFFFF & (((buf[3] & 0xFFL) << 24)
                |
                ((buf[2] & 0xFFL) << 16)
                |
                ((buf[1] & 0xFFL) << 8)
                |
                (buf[0] & 0xFFL));
    }

    public short readInt16()
    {
        final byte[] buf = this.buffer;
        this.stream.read(buf, 0, 2);
        // The cast keeps the sign: 0xFF, 0xFF gives -1.
        return (short)(((buf[1] & 0xFF) << 8) | (buf[0] & 0xFF));
    }

    public short[] readInt16Array(int count) {
        // The remaining length is checked before allocating, so an oversized count from a corrupt
        // record throws instead of allocating a large array.
        this.ensureAvailable((long) count * 2);
        byte[] data = new byte[count * 2];
        this.stream.read(data, 0, data.length);
        short[] res = new short[count];
        for (int i = 0; i < count; i++) {
            res[i] = (short)(((data[i * 2 + 1] & 0xFF) << 8) | (data[i * 2] & 0xFF));
        }

        return res;
    }

    public int readInt32()
    {
        final byte[] buf = this.buffer;
        this.stream.read(buf, 0, buf.length);
        return ((buf[3] & 0xFF) << 24)
                |
                ((buf[2] & 0xFF) << 16)
                |
                ((buf[1] & 0xFF) << 8)
                |
                (buf[0] & 0xFF);
    }

    public int[] readInt32Array(int count) {
        this.ensureAvailable((long) count * 4);
        byte[] data = new byte[count * 4];
        this.stream.read(data, 0, data.length);
        int[] res = new int[count];
        for (int i = 0; i < count; i++)
        {
            res[i] = ((data[i * 4 + 3] & 0xFF) << 24)
                    |
                    ((data[i * 4 + 2] & 0xFF) << 16)
                    |
                    ((data[i * 4 + 1] & 0xFF) << 8)
                    |
                    (data[i * 4] & 0xFF);
        }
        return res;
    }

    public String readAnsiString(int count, byte[] category)
    {
        // Odd lengths are padded to even: count 5 reads 6 bytes, decodes the first 5 and returns
        // the sixth through category[0]; an even count leaves category[0] at 0.
        int size = count;
        if (size % 2 > 0)
        {
            size++;
        }

        this.ensureAvailable(size);
        byte[] data = new byte[size];
        this.stream.read(data, 0, size);
        category[0] = (size > count) ? data[count] : 0;

        return ColorFactory.getEncoding(1250).getString(data, 0, count);
    }

    public String readUnicodeString(int count)
    {
        this.ensureAvailable(count);
        byte[] data = new byte[count];

        int i;
        // Reads one byte at a time and stops at the first zero, so i ends as the number of bytes
        // before the terminator, or count when none is found; only those i bytes are decoded.
        for (i = 0; i < count; i++)
        {
            this.stream.read(data, i, 1);
            if (data[i] == 0)
            {
                break;
            }
        }

        // An odd count takes one more byte to stay on a 16-bit boundary; this depends on count,
        // not on where the terminator was found.
        if (data.length % 2 != 0)
        {
            this.stream.readByte();
        }

        return AsciiEncoding2.getUnicode().getString(data, 0, i);
    }

    public int[] readUInt16Array(long count) {
        // Counts that are negative or too large for an array index are rejected before the length
        // check.
        if (count < 0 || count > Integer.MAX_VALUE) {
            throw new ImageLoadException("Insufficient data in the stream");
        }
        this.ensureAvailable(count * 2);
        int[] data = new int[(int)count];
        for (int i = 0; i < count; i++)
        {
            data[i] = this.readUInt16();
        }

        return data;
    }

    public Point readPoint() {
        Point res = new Point();
        // Y is read before X here, unlike readPoints, which reads X first.
        res.setY(this.readInt16());
        res.setX(this.readInt16());
        return res;
    }

    public Point readPointUInt16() {
        // Java evaluates arguments left to right, so the first word becomes X.
        return new Point(this.readUInt16(), this.readUInt16());
    }

    public Point[] readPoints(int count) {
        this.ensureAvailable((long) count * 4);
        short[] data = this.readInt16Array(count * 2);
        Point[] res = new Point[count];
        for (int i = 0; i < count; i++) {
            // Words alternate X then Y: words 3, 7, 5, 9 give points (3, 7) and (5, 9).
            res[i] = new Point(data[i * 2], data[i * 2 + 1]);
        }
        return res;
    }

    public Rectangle readRectangle()
    {
        short[] r = this.readInt16Array(4);
        // Words are left, top, right, bottom: 10, 20, 110, 220 give x 10, y 20, width 100, height
        // 200.
        return new Rectangle(r[0], r[1], r[2] - r[0], r[3] - r[1]);
    }

    public Rectangle readRectangleReversed() {
        short[] r = this.readInt16Array(4);
        // The words come in the opposite order: 220, 110, 20, 10 give x 10, y 20, width 100,
        // height 200.
        return new Rectangle(r[3], r[2], r[1] - r[3], r[0] - r[2]);
    }

    public byte[] readBytes(int count) {
        this.ensureAvailable(count);
        byte[] res = new byte[count];
        this.stream.read(res, 0, count);
        return res;
    }

    public byte readByte()
    {
        this.stream.read(this.buffer, 0, 1);
        return this.buffer[0];
    }

    public int readColor(byte[] category)
    {
        final byte[] buffer = this.buffer;                    // As array fixed size 4 bytes
        this.stream.read(buffer, 0, 4);
        // The fourth byte is not part of the color and is handed back through category[0].
        category[0] = buffer[3];

        // Bytes 0, 1, 2 become red, green, blue with full alpha: 0x10, 0x20, 0x30 give 0xFF102030.
        return 0xFF000000 /*255 alpha*/ | (buffer[0] & 0xFF) << 16 | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF);
    }

    public int readColorRgb()
    {
        final byte[] buffer = this.buffer;                 // As array fixed size 4 bytes.
        this.stream.read(buffer, 0, 4);
        return 0xFF000000 /*255 alpha*/ | (buffer[0] & 0xFF) << 16 | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF);
    }

    public int allocateHandle()
    {
        int minimumHandle = -1;

        int[] bits = this.handleTable.getHandles();
        int n = this.handleTable.getCount();
        for (int i = 0; i < n; i++)
        {
            int next = bits[i];
            // Keeps the smallest released handle: with released {3, 1, 5} the loop settles on 1,
            // which is removed from the table and returned.
            if (!(next < minimumHandle) && minimumHandle != -1)
            {
                continue;
            }

            minimumHandle = next;
        }

        if (minimumHandle != -1)
        {
            this.handleTable.remove(minimumHandle);
        }
        else
        {
            // With nothing released, fresh numbers are handed out in order 0, 1, 2 and so on.
            minimumHandle = this.nextHandle++;
        }

        return minimumHandle;
    }

    public void releaseHandle(int index)
    {
        // The released number becomes the first candidate for reuse if it is the smallest in the
        // table.
        this.handleTable.add(index);
    }

    public void reset() {
        // Must run before allocateHandle, which reads this table; it also restarts fresh numbering
        // at 0.
        this.handleTable = new BitPlaneTable();
        this.nextHandle = 0;
    }

    private void ensureAvailable(long byteCount) {
        // Negative counts and counts beyond the bytes left between the position and the end of the
        // stream both throw.
        if (byteCount < 0 || byteCount > this.stream.getLength() - this.stream.getPosition()) {
            throw new ImageLoadException("Insufficient data in the stream");
        }
    }
}
