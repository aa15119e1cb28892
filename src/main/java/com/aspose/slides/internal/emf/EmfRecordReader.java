/*
 * Turns a byte stream of metafile records into typed record objects, one per readRecord call. Each
 * record starts with two little-endian 32-bit values, a type and a total size that counts those 8
 * header bytes. The reader copies the rest of the record into a new array, picks a record class
 * from the type in one switch, and lets that object parse the bytes. setStream must be called
 * before the first readRecord, and each call continues where the previous record ended, so records
 * come out strictly in stream order. A small queue of pending records is drained before any new
 * bytes are read.
 */
package com.aspose.slides.internal.emf;

import com.aspose.slides.internal.metafile.image.BitmapRecord;
import com.aspose.slides.internal.bitmaps.MaskBltRecord;
import com.aspose.slides.internal.bitmaps.PlgBltRecord;
import com.aspose.slides.internal.bitmaps.SetDibitsToDeviceRecord;
import com.aspose.slides.internal.bitmaps.StretchBltRecord;
import com.aspose.slides.internal.metafile.image.StretchDibRecord;
import com.aspose.slides.internal.bitmaps.StretchDibitsRecord;
import com.aspose.slides.internal.clipping.ExcludeClipRectRecord;
import com.aspose.slides.internal.metafile.clipping.NormalizedRectRecord;
import com.aspose.slides.internal.clipping.OffsetClipRegionRecord;
import com.aspose.slides.internal.metafile.clipping.RegionRecord;
import com.aspose.slides.internal.clipping.SelectClipPathRecord;
import com.aspose.slides.internal.clipping.SetMetaRegionRecord;
import com.aspose.slides.internal.metafile.comment.CommentRecord;
import com.aspose.slides.internal.control.EmfCommentRecord;
import com.aspose.slides.internal.control.HeaderRecord;
import com.aspose.slides.internal.drawing.AngleArcRecord;
import com.aspose.slides.internal.drawing.ArcRecord;
import com.aspose.slides.internal.drawing.ArcToRecord;
import com.aspose.slides.internal.drawing.ByteBuffer2;
import com.aspose.slides.internal.drawing.ChordRecord;
import com.aspose.slides.internal.drawing.EffectEntry;
import com.aspose.slides.internal.drawing.ElementBase;
import com.aspose.slides.internal.drawing.EllipseRecord;
import com.aspose.slides.internal.drawing.ExtFloodFillRecord;
import com.aspose.slides.internal.drawing.ExtTextOutARecord;
import com.aspose.slides.internal.drawing.ExtTextOutWRecord;
import com.aspose.slides.internal.drawing.FillPathRecord;
import com.aspose.slides.internal.drawing.FillRegionRecord;
import com.aspose.slides.internal.drawing.FrameRegionRecord;
import com.aspose.slides.internal.drawing.LineToRecord;
import com.aspose.slides.internal.hg.MeshRecord;
import com.aspose.slides.internal.drawing.PaintRegionRecord;
import com.aspose.slides.internal.hg.PathRecord;
import com.aspose.slides.internal.drawing.PieRecord;
import com.aspose.slides.internal.drawing.PolyBezier16Record;
import com.aspose.slides.internal.drawing.PolyBezierTo16Record;
import com.aspose.slides.internal.drawing.PolyBezierToRecord;
import com.aspose.slides.internal.drawing.PolyDrawRecord;
import com.aspose.slides.internal.drawing.PolyPolygon16Record;
import com.aspose.slides.internal.drawing.PolyPolygonRecord;
import com.aspose.slides.internal.drawing.PolyPolyline16Record;
import com.aspose.slides.internal.drawing.PolyPolylineRecord;
import com.aspose.slides.internal.drawing.PolyTextOutARecord;
import com.aspose.slides.internal.drawing.PolyTextOutWRecord;
import com.aspose.slides.internal.drawing.Polygon16Record;
import com.aspose.slides.internal.drawing.PolygonRecord;
import com.aspose.slides.internal.drawing.PolylineRecord;
import com.aspose.slides.internal.drawing.PolylineTo16Record;
import com.aspose.slides.internal.drawing.PolylineToRecord;
import com.aspose.slides.internal.drawing.RectangleRecord;
import com.aspose.slides.internal.drawing.Triangle;
import com.aspose.slides.internal.drawing.TriangleList;
import com.aspose.slides.internal.drawing.Type3Font;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.emf.values.IntValueRecord;
import com.aspose.slides.internal.emf.values.PaletteRecord;
import com.aspose.slides.internal.manipulation.ResizePaletteRecord;
import com.aspose.slides.internal.manipulation.SelectObjectRecord;
import com.aspose.slides.internal.manipulation.SelectPaletteRecord;
import com.aspose.slides.internal.hh.ByteArrayRecord;
import com.aspose.slides.internal.objects.CreateDibPatternBrushRecord;
import com.aspose.slides.internal.objects.CreateMonoBrushRecord;
import com.aspose.slides.internal.objects.CreatePaletteRecord;
import com.aspose.slides.internal.objects.ExtCreatePenRecord;
import com.aspose.slides.internal.hh.PenRecord;
import com.aspose.slides.internal.hh.ReferenceRecord;
import com.aspose.slides.internal.paths.AbortPathRecord;
import com.aspose.slides.internal.paths.BeginPathRecord;
import com.aspose.slides.internal.paths.CloseFigureRecord;
import com.aspose.slides.internal.paths.EndPathRecord;
import com.aspose.slides.internal.paths.FlattenPathRecord;
import com.aspose.slides.internal.paths.WidenPathRecord;
import com.aspose.slides.internal.metafile.basic.RawRecord;
import com.aspose.slides.internal.records.EmfRecord2;
import com.aspose.slides.internal.emf.flags.ClipRegionRecord;
import com.aspose.slides.internal.state.EexecBase;
import com.aspose.slides.internal.state.GeometryDefaults;
import com.aspose.slides.internal.state.InvertRegionRecord;
import com.aspose.slides.internal.state.MoveToRecord;
import com.aspose.slides.internal.emf.flags.ObjectIdRecord;
import com.aspose.slides.internal.state.RealizePaletteRecord;
import com.aspose.slides.internal.state.SaveDcRecord;
import com.aspose.slides.internal.state.ScaleViewportExtRecord;
import com.aspose.slides.internal.state.ScaleWindowExtRecord;
import com.aspose.slides.internal.state.SetBkColorRecord;
import com.aspose.slides.internal.state.SetBkModeRecord;
import com.aspose.slides.internal.state.SetBrushOrgRecord;
import com.aspose.slides.internal.state.SetLayoutRecord;
import com.aspose.slides.internal.state.SetMapModeRecord;
import com.aspose.slides.internal.state.SetMiterLimitRecord;
import com.aspose.slides.internal.state.SetPolyFillModeRecord;
import com.aspose.slides.internal.state.SetRop2Record;
import com.aspose.slides.internal.state.SetStretchBltModeRecord;
import com.aspose.slides.internal.state.SetTextAlignRecord;
import com.aspose.slides.internal.state.SetTextColorRecord;
import com.aspose.slides.internal.state.SetViewportExtRecord;
import com.aspose.slides.internal.state.SetWindowExtRecord;
import com.aspose.slides.internal.state.SetWindowOrgRecord;
import com.aspose.slides.internal.emf.flags.StateFlagsRecord;
import com.aspose.slides.internal.state.TriangleEdge;
import com.aspose.slides.internal.state.TriangleMesh;
import com.aspose.slides.internal.transforms.SetWorldTransformRecord;
import com.aspose.slides.internal.emf.transforms.TransformRecord;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream position is never tracked here: every readRecord consumes one header plus the declared
 * payload from the stream itself, so the next call starts at the following header.
 */
public class EmfRecordReader
{
    /**
     * Null until setStream is called; a readRecord before that fails inside readDword, and the
     * catch block in readRecord turns that failure into an EmfParseException.
     */
    private InputStream stream;
    private int readOffset;
    /**
     * Largest accepted payload in bytes, not counting the 8-byte header; package-visible and also
     * settable through setMaxRecordSize. With the default of 65536 a record may declare a total
     * size of at most 65544.
     */
    int maxRecordSize;
    /**
     * Records waiting to be returned; readRecord hands out the oldest one before touching the
     * stream.
     */
    private List<EmfRecord2> pending = new ArrayList<>();
    
    /**
     * Starts with no stream and a payload limit of 65536 bytes.
     */
    public EmfRecordReader()
    {
        stream = null;
        readOffset = 0;
        maxRecordSize = 65536;
    }
    
    /**
     * A null value is rejected with java.security.InvalidParameterException, a runtime exception
     * rather than the declared EmfParseException, and the previous stream stays in place. The
     * pending queue and size limit are not reset by a new stream.
     */
    public void setStream(InputStream value) throws EmfParseException
    {
        if (value == null)
        {
            throw new InvalidParameterException("stream cannot be null");
        }
        stream = value;
    }
    
    /**
     * Returns the oldest queued record if there is one, otherwise parses the next record from the
     * stream. Every failure on the stream path, including end of data, a bad size or an exception
     * from a record's own read method, reaches the caller as EmfParseException with the original
     * as its cause.
     */
    public EmfRecord2 readRecord() throws EmfParseException
    {
        // Queued records come first, in first-in first-out order, and the stream does not advance
        // while any remain.
        if (pending.isEmpty() == false)
        {
            EmfRecord2 result = pending.get(0);
            pending.remove(0);
            return result;
        }

        try
        {
            // The header stores the type before the size, so they are read in that order; end of
            // data in either read raises IOException from readDword.
            int recordType = readDword();
            int dataSize = readDword();
            // The declared size includes the 8 header bytes already consumed, so they are
            // subtracted to get the payload length; a declared size of 108 leaves 100 payload
            // bytes.
            dataSize -= 8;
            // The check runs before allocation, so a corrupt size cannot request a huge array.
            // Because readDword returns a signed int, a size such as 0xFFFFFFF0 is negative here
            // and is rejected, as is any size below 8. A size of exactly 8 passes and gives an
            // empty payload.
            if (dataSize < 0 || dataSize > maxRecordSize) throw new EmfParseException("Error reading file.");
            byte[] recData = new byte[dataSize];
            // The whole payload is read before the type is examined, whatever the type turns out
            // to be.
            readFully(recData);
            EmfRecord2 record = null;
            // Types 1 to 68, 70 to 98, 104, 114, 115 and 118 each get their own class. Every other
            // value, including 0, 69 and negatives, goes to the default branch.
            switch((int)recordType)
            {
            case 1:
                record = new HeaderRecord();
                break;
            case 2:
                record = new ByteBuffer2();
                break;
            case 3:
                record = new PolygonRecord();
                break;
            case 4:
                record = new PolylineRecord();
                break;
            case 5:
                record = new PolyBezierToRecord();
                break;
            case 6:
                record = new PolylineToRecord();
                break;
            case 7:
                record = new PolyPolylineRecord();
                break;
            case 8:
                record = new PolyPolygonRecord();
                break;
            case 9:
                record = new SetWindowExtRecord();
                break;
            case 10:
                record = new SetWindowOrgRecord();
                break;
            case 11:
                record = new SetViewportExtRecord();
                break;
            case 12:
                record = new TriangleMesh();
                break;
            case 13:
                record = new SetBrushOrgRecord();
                break;
            case 14:
                record = new EmfCommentRecord();
                break;
            case 15:
                record = new Triangle();
                break;
            case 16:
                record = new GeometryDefaults();
                break;
            case 17:
                record = new SetMapModeRecord();
                break;
            case 18:
                record = new SetBkModeRecord();
                break;
            case 19:
                record = new SetPolyFillModeRecord();
                break;
            case 20:
                record = new SetRop2Record();
                break;
            case 21:
                record = new SetStretchBltModeRecord();
                break;
            case 22:
                record = new SetTextAlignRecord();
                break;
            case 23:
                record = new TriangleEdge();
                break;
            case 24:
                record = new SetTextColorRecord();
                break;
            case 25:
                record = new SetBkColorRecord();
                break;
            case 26:
                record = new OffsetClipRegionRecord();
                break;
            case 27:
                record = new MoveToRecord();
                break;
            case 28:
                record = new SetMetaRegionRecord();
                break;
            case 29:
                record = new ExcludeClipRectRecord();
                break;
            case 30:
                record = new NormalizedRectRecord();
                break;
            case 31:
                record = new ScaleViewportExtRecord();
                break;
            case 32:
                record = new ScaleWindowExtRecord();
                break;
            case 33:
                record = new SaveDcRecord();
                break;
            case 34:
                record = new ClipRegionRecord();
                break;
            case 35:
                record = new SetWorldTransformRecord();
                break;
            case 36:
                record = new TransformRecord();
                break;
            case 37:
                record = new SelectObjectRecord();
                break;
            case 38:
                record = new PenRecord();
                break;
            case 39:
                record = new ReferenceRecord();
                break;
            case 40:
                record = new IntValueRecord();
                break;
            case 41:
                record = new AngleArcRecord();
                break;
            case 42:
                record = new EllipseRecord();
                break;
            case 43:
                record = new RectangleRecord();
                break;
            case 44:
                record = new EffectEntry();
                break;
            case 45:
                record = new ArcRecord();
                break;
            case 46:
                record = new ChordRecord();
                break;
            case 47:
                record = new PieRecord();
                break;
            case 48:
                record = new SelectPaletteRecord();
                break;
            case 49:
                record = new CreatePaletteRecord();
                break;
            case 50:
                record = new PaletteRecord();
                break;
            case 51:
                record = new ResizePaletteRecord();
                break;
            case 52:
                record = new RealizePaletteRecord();
                break;
            case 53:
                record = new ExtFloodFillRecord();
                break;
            case 54:
                record = new LineToRecord();
                break;
            case 55:
                record = new ArcToRecord();
                break;
            case 56:
                record = new PolyDrawRecord();
                break;
            case 57:
                record = new ObjectIdRecord();
                break;
            case 58:
                record = new SetMiterLimitRecord();
                break;
            case 59:
                record = new BeginPathRecord();
                break;
            case 60:
                record = new EndPathRecord();
                break;
            case 61:
                record = new CloseFigureRecord();
                break;
            case 62:
                record = new FillPathRecord();
                break;
            case 63:
                record = new TriangleList();
                break;
            case 64:
                record = new Type3Font();
                break;
            case 65:
                record = new FlattenPathRecord();
                break;
            case 66:
                record = new WidenPathRecord();
                break;
            case 67:
                record = new SelectClipPathRecord();
                break;
            case 68:
                record = new AbortPathRecord();
                break;
            case 70:
                record = new CommentRecord();
                break;
            case 71:
                record = new FillRegionRecord();
                break;
            case 72:
                record = new FrameRegionRecord();
                break;
            case 73:
                record = new InvertRegionRecord();
                break;
            case 74:
                record = new PaintRegionRecord();
                break;
            case 75:
                record = new RegionRecord();
                break;
            case 76:
                record = new StretchDibRecord();
                break;
            case 77:
                record = new StretchBltRecord();
                break;
            case 78:
                record = new MaskBltRecord();
                break;
            case 79:
                record = new PlgBltRecord();
                break;
            case 80:
                record = new SetDibitsToDeviceRecord();
                break;
            case 81:
                record = new StretchDibitsRecord();
                break;
            case 82:
                record = new ByteArrayRecord();
                break;
            case 83:
                record = new ExtTextOutARecord();
                break;
            case 84:
                record = new ExtTextOutWRecord();
                break;
            case 85:
                record = new PolyBezier16Record();
                break;
            case 86:
                record = new Polygon16Record();
                break;
            case 87:
                record = new ElementBase();
                break;
            case 88:
                record = new PolyBezierTo16Record();
                break;
            case 89:
                record = new PolylineTo16Record();
                break;
            case 90:
                record = new PolyPolyline16Record();
                break;
            case 91:
                record = new PolyPolygon16Record();
                break;
            case 92:
                record = new PathRecord();
                break;
            case 93:
                record = new CreateMonoBrushRecord();
                break;
            case 94:
                record = new CreateDibPatternBrushRecord();
                break;
            case 95:
                record = new ExtCreatePenRecord();
                break;
            case 96:
                record = new PolyTextOutARecord();
                break;
            case 97:
                record = new PolyTextOutWRecord();
                break;
            case 98:
                record = new EexecBase();
                break;
            case 104:
                record = new StateFlagsRecord();
                break;
            case 114:
                record = new BitmapRecord();
                break;
            case 115:
                record = new SetLayoutRecord();
                break;
            case 118:
                record = new MeshRecord();
                break;
            // Because the payload was already consumed, an unknown type still leaves the stream at
            // the next header. RawRecord receives the type number through its constructor.
            default:
                record = new RawRecord(recordType);
                break;
            }
            // The record parses only the payload bytes, never the 8-byte header; an exception it
            // throws on malformed data is converted by the catch below.
            record.read(recData, 0, recData.length);
            // Comment records pass through the pending queue. Control only gets here when the
            // queue was empty, so the entry taken back from index 0 is the record just added: it
            // is returned at once and the queue is empty again.
            if (record instanceof EmfCommentRecord)
            {
                pending.add(record);
                EmfRecord2 addL = pending.get(0);
                record = addL;
                pending.remove(0);
            }
            return record;
        }
        catch (Exception stre)
        {
            // This catch also receives the EmfParseException thrown for a bad size and wraps it in
            // a new EmfParseException, so callers see a single exception type.
            throw new EmfParseException("Error reading Emf metafile", stre);
        }
    }
    
    // Reads a little-endian 32-bit value.
    private int readDword() throws IOException
    {
        int result = 0;
        for (int i = 0; i < 4; i++)
        {
            // Each new byte goes into the top 8 bits and earlier bytes shift down, so after four
            // rounds the first byte sits in the low 8 bits. Bytes 6C 00 00 00 give 0x0000006C,
            // which is 108. The unsigned shift keeps zeros coming in from the top when a byte of
            // 0x80 or more occupies the top bits.
            result = result >>> 8;
            int b = stream.read();
            // InputStream.read returns -1 at end of data, and stopping here keeps a truncated
            // header from becoming a value.
            if (b < 0) throw new IOException("Error reading DWORD");
            result = result | (b << 24);
        }
        // The result is a signed int, so values from 0x80000000 upward come back negative.
        return result;
    }
    
    /**
     * Asks for exactly buffer.length bytes from index 0; for an empty buffer no read happens and 0
     * is returned.
     */
    private int readFully(byte[] buffer) throws IOException
    {
        return readBytes(buffer, 0, buffer.length);
    }
    
    /**
     * Fills buffer from offset with up to count bytes and returns how many arrived. That is fewer
     * than count only when the stream reports end of data or returns 0.
     */
    private int readBytes(byte[] buffer, int offset, int count) throws IOException
    {
        int left = count;
        int result = 0;
        int read = 1;
        // read starts at 1 so the loop runs at least once when count is positive. It stops when
        // nothing is left or the last call produced no bytes; for count 100 and reads of 60 then
        // 40, left goes 100, 40, 0.
        while (left > 0 && read > 0)
        {
            read = stream.read(buffer, offset, left);
            // End of data is mapped to 0 so the counters never move backwards and the loop
            // condition ends the loop.
            if (read < 0) read = 0;
            result += read;
            offset += read;
            left -= read;
        }
        return result;
    }
    
    /**
     * The new limit applies to later readRecord calls and counts payload bytes only, so a limit of
     * 100 accepts declared sizes up to 108. With zero, only records whose declared size is exactly
     * 8 pass; a negative limit fails every record.
     */
    public void setMaxRecordSize(int value)
    {
        maxRecordSize = value;
    }
}
