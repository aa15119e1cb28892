/*
 * Holds a profile's six date and time fields as plain ints. It supports field-by-field copying and
 * equality and a bracketed text form, and both clone methods return a fresh copy filled by copyTo.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.CloneableBase;

class ProfileDateTime extends CloneableBase{

	public int year;
	public int month;
	public int day;
	public int hours;
	public int minutes;
	public int seconds;

	public ProfileDateTime() {
	}

	@Override
	public String toString() {
		TextBuilder sb1 = new TextBuilder();
		sb1.appendFormat("[Year={0};", new Object[]{year});
		sb1.appendFormat(" Month={0};", new Object[]{month});
		sb1.appendFormat(" Day={0};", new Object[]{day});
		sb1.appendFormat(" Hours={0};", new Object[]{hours});
		sb1.appendFormat(" Minutes={0}", new Object[]{minutes});
		sb1.appendFormat(" Seconds={0}]", new Object[]{seconds});
		return sb1.toString();
	}

	/**
	 * Overwrites all six fields of other, which must not be null.
	 */
	public void copyTo(ProfileDateTime other) {
		other.year = year;
		other.month = month;
		other.day = day;
		other.hours = hours;
		other.minutes = minutes;
		other.seconds = seconds;
	}
	
	public ProfileDateTime copy() {
		ProfileDateTime r;
		r = new ProfileDateTime();

		copyTo(r);

		return r;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean equalsFields(ProfileDateTime other)
	{
		return
			other.year == this.year &&
			other.month == this.month &&
			other.day == this.day &&
			other.hours == this.hours &&
			other.minutes == this.minutes &&
			other.seconds == this.seconds;
	}

	/**
	 * Equality compares all six fields. It returns false for null or for an object that is not a
	 * ProfileDateTime.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj))
			return false;

		if (ObjectUtils.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof ProfileDateTime))
			return false;

		return equalsFields((ProfileDateTime)obj);
	}

	/**
	 * Delegates to x.equals, so x must not be null, while a null y gives false.
	 */
	public static boolean areEqual(ProfileDateTime x, ProfileDateTime y)
	{
		return x.equals(y);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object otherObject) {
		// The cast throws ClassCastException for an argument that is not a ProfileDateTime.
		copyTo((ProfileDateTime) otherObject);
	}
}
