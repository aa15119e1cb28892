/*
 * Combines a TimeFormat with a time string and renders them as two XMP elements. It also gives the
 * pair value equality, so separately built timecodes with the same format and text match. Both
 * fields can be changed through setters, which changes the hash of an object already placed in a
 * hashed collection.
 */
package com.aspose.imaging.xmp.schemas.xmpdm;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.xmpdm.XmpDmProperties;
import com.aspose.imaging.xmp.types.XmpTypeBase;

public final class Timecode extends XmpTypeBase implements MultiPointItem<Timecode> {
    private TimeFormat format;
    private String timeValue;

    public Timecode(TimeFormat format, String timeValue) {
        this.format = format;
        this.timeValue = timeValue;
    }

    public TimeFormat getFormat() {
        return format;
    }

    public void setFormat(TimeFormat format) {
        this.format = format;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String time) {
        this.timeValue = time;
    }

    @Override
    public String getXmpRepresentation() {
        TextBuilder sb = new TextBuilder();

        // format.toString() is called directly, so format must be set before rendering; timeValue
        // goes to the formatter unchecked.
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{XmpDmProperties.timeFormat, format.toString(), '\n'});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{XmpDmProperties.timeValue, timeValue, '\n'});

        return sb.toString();
    }

    public boolean isEquals(Timecode other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }

        return ObjectUtils.areEqual(format, other.format) && StringUtils.areEqual(timeValue, other.timeValue);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timecode)) {
            return false;
        }

        return this.isEquals((Timecode)obj);
    }

    @Override
    public int hashCode() {
        int result = (format != null ? format.hashCode() : 0);
        // Multiplication binds before XOR, so this is (397 * formatHash) ^ timeHash; with both
        // fields null the result is 0.
        result = 397 * result ^ (timeValue != null ? timeValue.hashCode() : 0);

        return result;
    }
}
