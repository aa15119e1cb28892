/*
 * Converts a time zone's UTC offset at a given date into a DateTimeParser span.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.enums.FlagEnumType;

import java.util.TimeZone;

@FlagEnumType
public final class TimeZoneHelper {

    public static DateTimeParser getOffset(TimeZone timeZone, DateTimeValue date) {
        if (timeZone == null) {
            throw new NullReferenceException();
        }
        // A date of kind 1 gets a zero offset without consulting the zone; otherwise the zone's
        // offset at that instant is used.
        int offsetMillis = date.getKind() == 1L ? 0 : timeZone.getOffset(date.toEpochMillis());
        return DateTimeParser.fromMilliseconds(offsetMillis);
    }

    private TimeZoneHelper() {
    }
}
