/*
 * Decodes a stream of metafile records one at a time. After setStream supplies the source, each
 * readRecord call reads two little-endian 32-bit header words, a type and a total size. It loads
 * the body into a buffer bounded by maxRecordSize, picks a record class by type number and lets
 * that object parse the body. The pending list is drained before the stream is touched, and every
 * failure while reading a record reaches the caller as an ImageException2.
 */
package com.aspose.imaging.internal.emfescape;

import com.aspose.imaging.internal.bitmapRecords.AlphaBlendRecord;
import com.aspose.imaging.internal.records3.DualBitmapRecord;
import com.aspose.imaging.internal.records3.ParallelogramRecord;
import com.aspose.imaging.internal.records3.RasterDrawRecord;
import com.aspose.imaging.internal.bitmapRecords.SetDibitsToDeviceRecord;
import com.aspose.imaging.internal.bitmapRecords.StretchBltRecord;
import com.aspose.imaging.internal.bitmapRecords.StretchDibitsRecord;
import com.aspose.imaging.internal.commentRecords.CommentRecord;
import com.aspose.imaging.internal.controlRecords.EndOfFileRecord;
import com.aspose.imaging.internal.controlRecords.MetafileHeaderRecord;
import com.aspose.imaging.internal.drawingRecords.AngleArcRecord;
import com.aspose.imaging.internal.drawingRecords.ArcRecord;
import com.aspose.imaging.internal.drawingRecords.ArcToRecord;
import com.aspose.imaging.internal.drawingRecords.ChordRecord;
import com.aspose.imaging.internal.drawingRecords.EllipseRecord;
import com.aspose.imaging.internal.drawingRecords.ExtFloodFillRecord;
import com.aspose.imaging.internal.drawingRecords.ExtTextOutARecord;
import com.aspose.imaging.internal.drawingRecords.ExtTextOutWRecord;
import com.aspose.imaging.internal.drawingRecords.FillCurrentPathRecord;
import com.aspose.imaging.internal.drawingRecords.FillRegionRecord;
import com.aspose.imaging.internal.drawingRecords.FrameRegionRecord;
import com.aspose.imaging.internal.drawingRecords.GradientFillRecord;
import com.aspose.imaging.internal.drawingRecords.LineToRecord;
import com.aspose.imaging.internal.drawingRecords.PaintRegionRecord;
import com.aspose.imaging.internal.drawingRecords.PieRecord;
import com.aspose.imaging.internal.drawingRecords.PolyBezier16Record;
import com.aspose.imaging.internal.drawingRecords.PolyBezierRecord;
import com.aspose.imaging.internal.drawingRecords.PolyBezierTo16Record;
import com.aspose.imaging.internal.drawingRecords.PolyBezierToRecord;
import com.aspose.imaging.internal.drawingRecords.PolyDraw16Record;
import com.aspose.imaging.internal.drawingRecords.PolyDrawRecord;
import com.aspose.imaging.internal.drawingRecords.PolyPolygon16Record;
import com.aspose.imaging.internal.drawingRecords.PolyPolygonRecord;
import com.aspose.imaging.internal.drawingRecords.PolyPolyline16Record;
import com.aspose.imaging.internal.drawingRecords.PolyPolylineRecord;
import com.aspose.imaging.internal.drawingRecords.PolyTextOutARecord;
import com.aspose.imaging.internal.drawingRecords.PolyTextOutWRecord;
import com.aspose.imaging.internal.drawingRecords.Polygon16Record;
import com.aspose.imaging.internal.drawingRecords.PolygonRecord;
import com.aspose.imaging.internal.drawingRecords.Polyline16Record;
import com.aspose.imaging.internal.drawingRecords.PolylineRecord;
import com.aspose.imaging.internal.drawingRecords.PolylineTo16Record;
import com.aspose.imaging.internal.drawingRecords.PolylineToRecord;
import com.aspose.imaging.internal.drawingRecords.RectangleShapeRecord;
import com.aspose.imaging.internal.drawingRecords.RoundRectRecord;
import com.aspose.imaging.internal.drawingRecords.SetPixelRecord;
import com.aspose.imaging.internal.drawingRecords.StrokeAndFillPathRecord;
import com.aspose.imaging.internal.drawingRecords.StrokePathRecord;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.graphicsRecords.ColorAdjustmentRecord;
import com.aspose.imaging.internal.graphicsRecords.ColorFillRecord;
import com.aspose.imaging.internal.graphicsRecords.ColorHeaderRecord;
import com.aspose.imaging.internal.graphicsRecords.DelegatingRecord;
import com.aspose.imaging.internal.graphicsRecords.EndRecord;
import com.aspose.imaging.internal.graphicsRecords.FloatValueRecord;
import com.aspose.imaging.internal.graphicsRecords.HeaderRecord;
import com.aspose.imaging.internal.graphicsRecords.IndexRecord;
import com.aspose.imaging.internal.graphicsRecords.IntFlagRecord;
import com.aspose.imaging.internal.graphicsRecords.PaddingRecord;
import com.aspose.imaging.internal.graphicsRecords.PointFieldRecord;
import com.aspose.imaging.internal.graphicsRecords.PointMoveRecord;
import com.aspose.imaging.internal.graphicsRecords.PointXYRecord;
import com.aspose.imaging.internal.graphicsRecords.QuadRecordA;
import com.aspose.imaging.internal.graphicsRecords.QuadRecordB;
import com.aspose.imaging.internal.graphicsRecords.ReservedRecord;
import com.aspose.imaging.internal.graphicsRecords.ResetRecord;
import com.aspose.imaging.internal.graphicsRecords.RestoreDcRecord;
import com.aspose.imaging.internal.graphicsRecords.SelectRecord;
import com.aspose.imaging.internal.graphicsRecords.ShortRecord;
import com.aspose.imaging.internal.graphicsRecords.ShortWordRecord;
import com.aspose.imaging.internal.graphicsRecords.SizeRecord;
import com.aspose.imaging.internal.graphicsRecords.SkipRecord;
import com.aspose.imaging.internal.graphicsRecords.TextAlignRecord;
import com.aspose.imaging.internal.graphicsRecords.TrailerRecord;
import com.aspose.imaging.internal.graphicsRecords.ViewportExtentRecord;
import com.aspose.imaging.internal.graphicsRecords.WindowOriginRecord;
import com.aspose.imaging.internal.dataRecords.ColorArrayRecord;
import com.aspose.imaging.internal.dataRecords.IntPairRecord;
import com.aspose.imaging.internal.objectRecords.IntRecord;
import com.aspose.imaging.internal.dataRecords.IntSelectorRecord;
import com.aspose.imaging.internal.dataRecords.IntValueRecord;
import com.aspose.imaging.internal.opRecords.ClosePathRecord;
import com.aspose.imaging.internal.opRecords.EndPathRecord;
import com.aspose.imaging.internal.opRecords.FillPathRecord;
import com.aspose.imaging.internal.opRecords.NopRecord;
import com.aspose.imaging.internal.opRecords.RestoreStateRecord;
import com.aspose.imaging.internal.opRecords.SaveStateRecord;
import com.aspose.imaging.internal.buffers2.RawDataRecord;
import com.aspose.imaging.internal.records.BitmapRecord;
import com.aspose.imaging.internal.records.ClipRecord;
import com.aspose.imaging.internal.records.ExtCreateFontRecord;
import com.aspose.imaging.internal.records.ExtendedBitmapRecord;
import com.aspose.imaging.internal.records.MonoBrushRecord;
import com.aspose.imaging.internal.records.ObjectRecord;
import com.aspose.imaging.internal.records.PenRecord;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.records4.EmptyRecord;
import com.aspose.imaging.internal.records4.FlagRecord;
import com.aspose.imaging.internal.records4.ImageRecord;
import com.aspose.imaging.internal.records4.PointRecord;
import com.aspose.imaging.internal.records4.RectangleRecord;
import com.aspose.imaging.internal.records4.SelectClipPathRecord;
import com.aspose.imaging.internal.transformRecords.ModifyWorldTransformRecord;
import com.aspose.imaging.internal.transformRecords.SetWorldTransformRecord;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class EmfReader
{
    /**
     * Stays null until setStream is called; a readRecord before that fails on the first read, and
     * the resulting NullPointerException is wrapped in an ImageException2.
     */
    private InputStream stream = null;
    private int index = 0;
    /**
     * Counts body bytes only, excluding the 8-byte type and size header, and is checked before the
     * body buffer is allocated.
     */
    int maxRecordSize = 0x10000;         // This is a max record size set in a reader

    public EmfReader()
    {

    }

    /**
     * Must be called before the first readRecord. A null argument is rejected with the unchecked
     * InvalidParameterException, not the declared ImageException2, and the pending list is left as
     * it is.
     */
    public void setStream(InputStream stream) throws ImageException2
    {
        if (stream == null)
        {
            throw new java.security.InvalidParameterException("stream cannot be null");
        }

        this.stream = stream;
    }

    /**
     * Records handed out ahead of the stream: readRecord returns the head of this list, in
     * insertion order, before reading any more bytes.
     */
    private List<Record> pending = new ArrayList<Record>();

    /**
     * Never returns null, because every type number maps to some record object. Each call from the
     * stream consumes one header and one body, and running out of data at a header raises an
     * exception instead of returning a sentinel.
     */
    public Record readRecord() throws ImageException2
    {
        if (!pending.isEmpty())
        {
            Record tmp = pending.get(0);
            pending.remove(0);
            return tmp;
        }

        Record record = null;
        try
        {
            // The size word counts the whole record, so a size of 20 leaves a 12-byte body and a
            // size of 8 leaves an empty body.
            int iType = readDword();
            int iSize = readDword() - 8;       // skip header size in bytes

            // A size word below 8 gives a negative body length. So does one that reads as negative
            // because it is above the signed 32-bit range. Both are rejected, as is any body
            // longer than maxRecordSize, before the array is created. The exception thrown here is
            // caught and rewrapped below.
            if (iSize < 0 || iSize > maxRecordSize)
                throw new ImageException2("Error reading file.");

            byte[] recdata = new byte[iSize];
            // The body is consumed before the type is examined, so even an unknown type leaves the
            // stream at the next record's header once the body has fully arrived.
            readFully(recdata);

            // Numbers 1 to 68, 70 to 98, 104, 114, 115 and 118 have their own classes. Every other
            // value, such as 0, 69, 99 to 103 or any negative number, becomes a RawDataRecord that
            // keeps the type number.
            switch (iType)
            {
                case 1: record = new MetafileHeaderRecord(); break;
                case 2: record = new PolyBezierRecord(); break;
                case 3: record = new PolygonRecord(); break;
                case 4: record = new PolylineRecord(); break;
                case 5: record = new PolyBezierToRecord(); break;
                case 6: record = new PolylineToRecord(); break;
                case 7: record = new PolyPolylineRecord(); break;
                case 8: record = new PolyPolygonRecord(); break;
                case 9: record = new SizeRecord(); break;
                case 10: record = new WindowOriginRecord(); break;
                case 11: record = new ViewportExtentRecord(); break;
                case 12: record = new PointFieldRecord(); break;
                case 13: record = new PointMoveRecord(); break;
                case 14: record = new EndOfFileRecord(); break;
                case 15: record = new SetPixelRecord(); break;
                case 16: record = new ReservedRecord(); break;
                case 17: record = new ShortWordRecord(); break;
                case 18: record = new ShortRecord(); break;
                case 19: record = new IndexRecord(); break;
                case 20: record = new SelectRecord(); break;
                case 21: record = new HeaderRecord(); break;
                case 22: record = new TextAlignRecord(); break;
                case 23: record = new DelegatingRecord(); break;
                case 24: record = new ColorAdjustmentRecord(); break;
                case 25: record = new ColorFillRecord(); break;
                case 26: record = new PointRecord(); break;
                case 27: record = new PointXYRecord(); break;
                case 28: record = new EmptyRecord(); break;
                case 29: record = new FlagRecord(); break;
                case 30: record = new RectangleRecord(); break;
                case 31: record = new QuadRecordA(); break;
                case 32: record = new QuadRecordB(); break;
                case 33: record = new EndRecord(); break;
                case 34: record = new RestoreDcRecord(); break;
                case 35: record = new SetWorldTransformRecord(); break;
                case 36: record = new ModifyWorldTransformRecord(); break;
                case 37: record = new IntSelectorRecord(); break;
                case 38: record = new PenRecord(); break;
                case 39: record = new ObjectRecord(); break;
                case 40: record = new IntValueRecord(); break;
                case 41: record = new AngleArcRecord(); break;
                case 42: record = new EllipseRecord(); break;
                case 43: record = new RectangleShapeRecord(); break;
                case 44: record = new RoundRectRecord(); break;
                case 45: record = new ArcRecord(); break;
                case 46: record = new ChordRecord(); break;
                case 47: record = new PieRecord(); break;
                case 48: record = new IntRecord(); break;
                case 49: record = new ClipRecord(); break;
                case 50: record = new ColorArrayRecord(); break;
                case 51: record = new IntPairRecord(); break;
                case 52: record = new SkipRecord(); break;
                case 53: record = new ExtFloodFillRecord(); break;
                case 54: record = new LineToRecord(); break;
                case 55: record = new ArcToRecord(); break;
                case 56: record = new PolyDrawRecord(); break;
                case 57: record = new IntFlagRecord(); break;
                case 58: record = new FloatValueRecord(); break;
                case 59: record = new RestoreStateRecord(); break;
                case 60: record = new EndPathRecord(); break;
                case 61: record = new ClosePathRecord(); break;
                case 62: record = new FillCurrentPathRecord(); break;
                case 63: record = new StrokeAndFillPathRecord(); break;
                case 64: record = new StrokePathRecord(); break;
                case 65: record = new FillPathRecord(); break;
                case 66: record = new NopRecord(); break;
                case 67: record = new SelectClipPathRecord(); break;
                case 68: record = new SaveStateRecord(); break;
                case 70: record = new CommentRecord(); break;
                case 71: record = new FillRegionRecord(); break;
                case 72: record = new FrameRegionRecord(); break;
                case 73: record = new ResetRecord(); break;
                case 74: record = new PaintRegionRecord(); break;
                case 75: record = new ImageRecord(); break;
                case 76: record = new RasterDrawRecord(); break;
                case 77: record = new StretchBltRecord(); break;
                case 78: record = new DualBitmapRecord(); break;
                case 79: record = new ParallelogramRecord(); break;
                case 80: record = new SetDibitsToDeviceRecord(); break;
                case 81: record = new StretchDibitsRecord(); break;
                case 82: record = new ExtCreateFontRecord(); break;
                case 83: record = new ExtTextOutARecord(); break;
                case 84: record = new ExtTextOutWRecord(); break;
                case 85: record = new PolyBezier16Record(); break;
                case 86: record = new Polygon16Record(); break;
                case 87: record = new Polyline16Record(); break;
                case 88: record = new PolyBezierTo16Record(); break;
                case 89: record = new PolylineTo16Record(); break;
                case 90: record = new PolyPolyline16Record(); break;
                case 91: record = new PolyPolygon16Record(); break;
                case 92: record = new PolyDraw16Record(); break;
                case 93: record = new MonoBrushRecord(); break;
                case 94: record = new BitmapRecord(); break;
                case 95: record = new ExtendedBitmapRecord(); break;
                case 96: record = new PolyTextOutARecord(); break;
                case 97: record = new PolyTextOutWRecord(); break;
                case 98: record = new PaddingRecord(); break;
                case 104: record = new ColorHeaderRecord(); break;
                case 114: record = new AlphaBlendRecord(); break;
                case 115: record = new TrailerRecord(); break;
                case 118: record = new GradientFillRecord(); break;
                default:
                    record = new RawDataRecord(iType);
                    break;
            }

            // Each record parses its body from offset 0 over the full body length; any exception
            // it throws is wrapped by the catch below.
            record.read(recdata, 0, recdata.length);
            // Pending was empty on entry, so the record taken back out here is this same
            // end-of-file record, and it is returned like any other.
            if (record instanceof EndOfFileRecord)
            {
                pending.add(record);
                Record tmp = pending.get(0);
                pending.remove(0);

                return tmp;
            }
        }
        catch (Exception ex)
        {
            // Failures of the size check, an IOException at end of stream and exceptions from a
            // record's own read all become one ImageException2 carrying the original as its cause.
            throw new ImageException2("Error reading Emf metafile", ex);
        }

        return record;

    }

    /**
     * Reads four bytes as a little-endian value: each new byte goes into the top 8 bits after the
     * earlier bits shift down, so the first byte ends lowest. For bytes 0x14, 0, 0, 0 the steps
     * give 0x14000000, 0x00140000, 0x00001400 and finally 0x14, which is 20.
     */
    private int readDword() throws IOException
    {
        int ires = 0;
        for (int iIndex = 0; iIndex < 4; iIndex++)
        {
            // The unsigned shift keeps a first byte of 0x80 or more from spreading sign bits into
            // positions that later bytes must fill.
            ires = ires >>> 8;
            int ichar = stream.read();
            // End of stream at any of the four bytes fails the whole read, so a partial header is
            // never returned as a value.
            if (ichar < 0)
                throw new IOException("Error reading DWORD");
            ires |= (ichar << 24);
        }
        return ires;
    }

    /**
     * Reads a requested amount of bytes
     */
    private int readFully(byte[] data) throws IOException
    {
        // Fills the whole array from index 0 and returns how many bytes actually arrived, which
        // can be fewer than its length at end of stream.
        return readBytes(data, 0, data.length);
    }

    /**
     * Reads a requested amount of bytes
     */
    private int readBytes(byte[] data, int offset, int length) throws IOException
    {
        // Repeats stream.read until length bytes are in or a read yields nothing. A result of -1
        // at end of stream is treated as 0, which ends the loop. The total can therefore be below
        // length, and the unfilled tail of data keeps its earlier contents.
        int iTotal = 0;
        // Starts at 1 only so the loop body runs at least once when length is positive.
        int iCount = 1;
        while (length > 0 && iCount > 0)
        {
            iCount = stream.read(data, offset, length);
            if (iCount < 0)
                iCount = 0;

            iTotal += iCount;
            length -= iCount;
            offset += iCount;
        }

        return iTotal;
    }

    /**
     * Applies from the next readRecord call. The value is not range-checked: zero allows only
     * empty bodies and a negative value makes every record fail the size check.
     */
    public void setMaxRecordSize(int value)
    {
        this.maxRecordSize = value;
    }
}
