/*
 * Represents a timecode format as an immutable label with value equality, used as the format part
 * of a Timecode. Instances come only from the static getters, each returning a new object, so
 * callers must compare with equals or isEquals rather than ==. equals delegates to isEquals, which
 * compares the stored labels, and hashCode is drawn from the same label. So two getTimecode24()
 * results are equal and hash alike, which Timecode's own equals and hashCode depend on.
 */
package com.aspose.imaging.xmp.schemas.xmpdm;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;

public final class TimeFormat implements MultiPointItem<TimeFormat> {
    final static String Timecode24Value = "24Timecode";
    final static String Timecode25Value = "25Timecode";
    final static String Timecode2997DropValue = "2997DropTimecode";
    final static String Timecode2997NonDropValue = "2997NonDropTimecode";
    final static String Timecode30Value = "30Timecode";
    final static String Timecode50Value = "50Timecode";
    final static String Timecode5994DropValue = "5994DropTimecode";
    final static String Timecode5994NonDropValue = "5994NonDropTimecode";
    final static String Timecode60Value = "60Timecode";
    final static String Timecode23976Value = "23976Timecode";

    private final String formatName;


    /**
     * Rejects a null or empty label, so formatName is non-null in every constructed instance.
     */
    private TimeFormat(String format) {
        if (StringUtils.isNullOrEmpty(format)) {
            throw new ArgumentNullException("format");
        }

        this.formatName = format;
    }

    /**
     * Typed comparison: null gives false, the same reference short-circuits to true, and otherwise
     * the labels are compared. For example, getTimecode25() against another getTimecode25() is
     * true, and against getTimecode30() it is false.
     */
    public boolean isEquals(TimeFormat other) {
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        }

        return StringUtils.areEqual(formatName, other.formatName);
    }

    @Override
    public int hashCode() {
        return (formatName != null ? formatName.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false before isEquals is reached.
        if(!(obj instanceof TimeFormat)) {
            return false;
        }

        return isEquals((TimeFormat)obj);
    }

    @Override
    public String toString() {
        return formatName;
    }

    public static TimeFormat getTimecode24() {
        return new TimeFormat(Timecode24Value);
    }

    public static TimeFormat getTimecode25() {
        return new TimeFormat(Timecode25Value);
    }

    public static TimeFormat getDropTimecode2997() {
        return new TimeFormat(Timecode2997DropValue);
    }

    public static TimeFormat getNonDropTimecode2997() {
        return new TimeFormat(Timecode2997NonDropValue);
    }

    public static TimeFormat getTimecode30() {
        return new TimeFormat(Timecode30Value);
    }

    public static TimeFormat getTimecode50() {
        return new TimeFormat(Timecode50Value);
    }

    public static TimeFormat getDropTimecode5994() {
        return new TimeFormat(Timecode5994DropValue);
    }

    public static TimeFormat getNonDropTimecode5994() {
        return new TimeFormat(Timecode5994NonDropValue);
    }

    public static TimeFormat getTimecode60() {
        return new TimeFormat(Timecode60Value);
    }

    public static TimeFormat getTimecode23976() {
        return new TimeFormat(Timecode23976Value);
    }
}
