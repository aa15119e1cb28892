/*
 * Holds hours, minutes and seconds, serialized as a six-byte block of three two-byte fields at
 * offsets 0, 2 and 4. It converts to and from DateTimeParser, reads the block in its byte
 * constructor, and passes the three values to ByteEncoder in toBytes. The fields are plain ints
 * with no locking and no range checks, and equality, hashing and copying all use all three.
 */
package com.aspose.imaging.internal.metadata3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.IntUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.encoding.ByteEncoder;
import com.aspose.imaging.internal.enums.ValueConverter;

public class TimeValue implements DeepCloneable
{
    public static final int TimeLength = 6;

    private static final int HoursOffset = 0;
    private static final int MinutesOffset = 2;
    private static final int SecondsOffset = 4;
    private static final int TimeBits = 16;

    /**
     * No range is enforced: the setters and the int constructor store any value, and only toTime
     * cuts values down to their low 16 bits.
     */
    private int hours;
    private int minutes;
    private int seconds;

    /**
     * All three fields stay 0.
     */
    public TimeValue()
    {

    }

    /**
     * Minutes and seconds keep only their low 16 bits, while hours go through
     * ValueConverter.toInt.
     */
    public TimeValue(DateTimeParser time)
    {
        hours = ValueConverter.toInt(time.getHours());
        minutes = time.getMinutes() & 0xFFFF;
        seconds = time.getSeconds() & 0xFFFF;
    }

    public TimeValue(int hours, int minutes, int seconds)
    {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * Rejects null and any length other than six before reading the three fields.
     */
    public TimeValue(byte[] timeBytes)
    {
        if (timeBytes == null)
        {
            throw new ArgumentNullException("timeBytes");
        }

        if (timeBytes.length != TimeLength)
        {
            throw new ArgumentOutOfRangeException(StringExtensions.concat(new String[] {"timeBytes must be equal ", IntFormatter.format(TimeLength), "."}));
        }

        hours = ByteConverter.readUInt16(timeBytes, HoursOffset);
        minutes = ByteConverter.readUInt16(timeBytes, MinutesOffset);
        seconds = ByteConverter.readUInt16(timeBytes, SecondsOffset);
    }

    public final int getHours()
    {
        return hours;
    }

    public final void setHours(int value)
    {
        hours = value;
    }

    public final int getMinutes()
    {
        return minutes;
    }

    public final void setMinutes(int value)
    {
        minutes = value;
    }

    public final int getSeconds()
    {
        return seconds;
    }

    public final void setSeconds(int value)
    {
        seconds = value;
    }

    /**
     * Two nulls compare equal and exactly one null compares unequal; otherwise all three fields
     * must match.
     */
    public static boolean isEqual(TimeValue a, TimeValue b)
    {
        if (ObjectUtils.areEqual(a, null))
        {
            return ObjectUtils.areEqual(b, null);
        }

        if (ObjectUtils.areEqual(b, null))
        {
            return ObjectUtils.areEqual(a, null);
        }

        return a.matches(b);
    }

    public static boolean isNotEqual(TimeValue a, TimeValue b)
    {
        return !isEqual(a, b);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof TimeValue))
        {
            return false;
        }

        TimeValue item = (TimeValue) obj;
        return matches(item);
    }

    public final boolean matches(TimeValue obj)
    {
        // Compares the stored values without normalizing, so 1:60:00 and 2:00:00 do not match.
        return (hours == obj.hours) && (minutes == obj.minutes) && (seconds == obj.seconds);
    }

    @Override
    public int hashCode()
    {
        // Uses the same 17/23 folding as Fraction, over the three fields that matches compares.
        int hash = 17;
        hash = ((23 * hash) + (IntUtils.hash(hours)));
        hash = ((23 * hash) + (IntUtils.hash(minutes)));
        hash = ((23 * hash) + (IntUtils.hash(seconds)));
        return hash;
    }

    /**
     * Builds a new instance from the same three ints, so the two objects never share state.
     */
    public final TimeValue copy()
    {
        return new TimeValue(hours, minutes, seconds);
    }

    public final byte[] toBytes()
    {
        return ByteEncoder.encode(hours, minutes, seconds);
    }

    public final DateTimeParser toTime()
    {
        // Masks each field to its low 16 bits, so hours of 65561 (0x10019) reach DateTimeParser as
        // 25.
        return new DateTimeParser(hours & 0xFFFF, minutes & 0xFFFF, seconds & 0xFFFF);
    }

    @Override
    public Object deepClone()
    {
        return copy();
    }
}
