/*
 * Record of type 12001 holding a flags word, a date-time value kept by BoundsHolder, and an
 * integer point. They are laid out as 4 + 16 + 4 + 4 = 28 bytes, which matches getDataSize.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fy.EscherOutputStream;
import com.aspose.slides.internal.fy.StreamReader2;
import com.aspose.slides.ms.System.DoubleHolder;

public class GeometryRecord extends BaseRecord2 {
    private int flags;
    private BoundsHolder bounds = new BoundsHolder();
    private IntPoint2 point;

    public GeometryRecord() {
        point = new IntPoint2();
        getHeader().setRecordType(12001);
    }

    @Override
    protected void readData(StreamReader2 reader) {
        flags = reader.readInt();
        bounds.read(reader);
        int x = reader.readInt();
        int y = reader.readInt();
        // readData builds a new point, whereas copyPointTo copies into the existing one, so a
        // reference from getPoint goes stale only after a read.
        point = new IntPoint2(x, y);
    }

    @Override
    public void writeData(EscherOutputStream writer) {
        // Masking widens the signed int to its unsigned value, so a flags value of -1 is written
        // as 4294967295.
        writer.writeUnsignedInt(flags & 4294967295L);
        bounds.write(writer);
        writer.writeInt((int) point.getX());
        writer.writeInt((int) point.getY());
    }

    @Override
    public int getDataSize() {
        return 28;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final DoubleHolder getBounds() {
        return bounds.getBounds();
    }

    public final void setBounds(DoubleHolder bounds) {
        // Passes a copy() of the argument to the holder rather than the caller's object itself.
        this.bounds.copyBoundsTo(bounds.copy());
    }

    public final IntPoint2 getPoint() {
        return point;
    }

    public final void copyPointTo(IntPoint2 point) {
        point.copyTo(this.point);
    }
}
