/*
 * Keeps one DoubleHolder date-time value and moves it to and from a record stream as eight 16-bit
 * fields: year, month, day of week, day, hour, minute, second and millisecond, 16 bytes in all.
 * GeometryRecord owns one instance and calls read and write from its own readData and writeData.
 * It reaches the value through getBounds and copyBoundsTo.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fy.EscherOutputStream;
import com.aspose.slides.internal.fy.StreamReader2;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.ExceptionHandling;

public class BoundsHolder {
    /**
     * read assigns a new object here rather than changing the old one, so a reference taken from
     * getBounds before a successful read keeps the old value.
     */
    private DoubleHolder bounds = new DoubleHolder();

    public BoundsHolder() {
    }

    public final DoubleHolder getBounds() {
        return bounds;
    }

    /**
     * Hands the held instance to value.copyTo, so the argument's contents flow into this holder;
     * GeometryRecord.setBounds uses it as its setter.
     */
    public final void copyBoundsTo(DoubleHolder value) {
        value.copyTo(this.bounds);
    }

    final void read(StreamReader2 reader) {
        short year = reader.readShort();
        short month = reader.readShort();
        // day of week is not stored
        reader.readShort();
        short day = reader.readShort();
        short hour = reader.readShort();
        short minute = reader.readShort();
        short second = reader.readShort();
        short millisecond = reader.readShort();


        // If the constructor rejects the fields with ArgumentOutOfRangeException, the record still
        // loads with a default DoubleHolder. Any other runtime exception is rethrown after the two
        // helper calls.
        try {
            bounds = new DoubleHolder(
                    year,
                    month,
                    day,
                    hour,
                    minute,
                    second,
                    millisecond
            );
        } catch (RuntimeException e) {


            if (TypeChecks.isInstance(e, ArgumentOutOfRangeException.class)) {
                bounds = new DoubleHolder();
            } else {
                CommonUtils.ignoreException(e);

                ExceptionHandling.beforeRethrow(e);
                throw e;
            }
        }
    }

    final void write(EscherOutputStream writer) {
        writer.writeShort((short) bounds.getYear());
        writer.writeShort((short) bounds.getMonth());
        // The day of week is written from the value even though read discards it, so both
        // directions move the same 16 bytes.
        writer.writeShort((short) bounds.getDayOfWeek());
        writer.writeShort((short) bounds.getDay());
        writer.writeShort((short) bounds.getHour());
        writer.writeShort((short) bounds.getMinute());
        writer.writeShort((short) bounds.getSecond());
        writer.writeShort((short) bounds.getMillisecond());
    }
}
