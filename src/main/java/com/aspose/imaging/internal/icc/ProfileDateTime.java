/*
 * Holds the date and time fields of a profile header as plain ints and provides value equality, a
 * text form and copying. IccProfileHeader owns one instance and moves values into another header's
 * instance through copyTo instead of sharing it.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.encoding2.TextBuilder;

class ProfileDateTime extends CloneableBase
{
    public ProfileDateTime()
    {
    }


    /**
     * Package-private with no setters or range checks, so any int value can be stored.
     */
    int year;
    int month;
    int day;
    int hours;
    int minutes;
    int seconds;

    @Override
    public String toString()
    {
        final TextBuilder builder = new TextBuilder();

        builder.appendFormat("[Year={0};", year);
        builder.appendFormat(" Month={0};", month);
        builder.appendFormat(" Day={0};", day);
        builder.appendFormat(" Hours={0};", hours);
        builder.appendFormat(" Minutes={0}", minutes);
        builder.appendFormat(" Seconds={0}]", seconds);

        return builder.toString();
    }

    /**
     * Copies all six fields into an existing instance, so an owner can keep its own final
     * reference.
     */
    public void copyTo(ProfileDateTime target)
    {
        target.year = year;
        target.month = month;
        target.day = day;
        target.hours = hours;
        target.minutes = minutes;
        target.seconds = seconds;
    }

    public ProfileDateTime copy()
    {
        ProfileDateTime result = new ProfileDateTime();
        copyTo(result);
        return result;
    }

    private boolean equalsFields(ProfileDateTime another)
    {
        return another.year == year
            && another.month == month
            && another.day == day
            && another.hours == hours
            && another.minutes == minutes
            && another.seconds == seconds;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!(other instanceof ProfileDateTime))
        {
            return false;
        }

        return equalsFields((ProfileDateTime)other);
    }

    @Override
    public int hashCode()
    {
        // Equal fields always give equal hashes, which equals requires; different dates may still
        // share a hash because the parts are ORed.
        return year * 366 * 24 * 360 | month * 31 * 24 * 360 | day * 24 * 360 | hours * 360 | minutes * 60 | seconds;
    }

    /**
     * obj1 must be non-null; a null obj2 gives false.
     */
    public static boolean areEqual(ProfileDateTime obj1, ProfileDateTime obj2)
    {
        return obj1.equals(obj2);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // target must be a ProfileDateTime, or the cast throws ClassCastException.
        copyTo((ProfileDateTime)target);
    }
}
