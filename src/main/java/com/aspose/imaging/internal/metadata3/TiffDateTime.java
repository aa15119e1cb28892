/*
 * Holds a date and time as six 16-bit fields and converts between a fixed 12-byte block, separate
 * int values and a DateTimeValue. The byte constructor reads month, day, year, hour, minute and
 * second from two-byte slots in that order. toBytes hands the reverse step to ArrayUtils2.
 * toDateTime turns the values into an optional DateTimeValue and treats all zeros as no date.
 */
package com.aspose.imaging.internal.metadata3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.IntUtils;
import com.aspose.imaging.internal.conversion.Nullable;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.helpers.ArrayUtils2;

public class TiffDateTime implements com.aspose.imaging.internal.conversion.DeepCloneable {
	/**
	 * Six components of two bytes each.
	 */
	public static final int LENGTH = 12;

	/**
	 * Year sits at offset 4, after month (0) and day (2), not first.
	 */
	private static final int YEAR_OFFSET = 4;
	private static final int MONTH_OFFSET = 0;
	private static final int DAY_OFFSET = 2;
	private static final int HOUR_OFFSET = 6;
	private static final int MINUTE_OFFSET = 8;
	private static final int SECOND_OFFSET = 10;

	private int month = 0;
	private int day = 0;
	private int year = 0;
	private int hour = 0;
	private int minute = 0;
	private int second = 0;

	public TiffDateTime() {
	}

	public TiffDateTime(DateTimeValue dateTime) {
		// Each component is masked to its low 16 bits to fit its two-byte slot.
		this.month = dateTime.getMonth() & 0xFFFF;
		this.day = dateTime.getDay() & 0xFFFF;
		this.year = dateTime.getYear() & 0xFFFF;
		this.hour = dateTime.getHour() & 0xFFFF;
		this.minute = dateTime.getMinute() & 0xFFFF;
		this.second = dateTime.getSecond() & 0xFFFF;
	}

	/**
	 * Arguments are stored as given, with no masking or range checks; note the month, day, year
	 * order.
	 */
	public TiffDateTime(int month, int day, int year, int hour, int minute, int second) {
		this.month = month;
		this.day = day;
		this.year = year;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public TiffDateTime(byte[] dateTimeBytes) {
		if (dateTimeBytes == null)
			throw new ArgumentNullException("dateTimeBytes");
		// Requires exactly 12 bytes; longer or shorter input is rejected rather than read in part.
		if (dateTimeBytes.length != LENGTH)
			throw new ArgumentOutOfRangeException("dateTimeBytes must be equal " + IntFormatter.format(LENGTH) + '.');

		this.month = ByteConverter.readUInt16(dateTimeBytes, MONTH_OFFSET);
		this.day = ByteConverter.readUInt16(dateTimeBytes, DAY_OFFSET);
		this.year = ByteConverter.readUInt16(dateTimeBytes, YEAR_OFFSET);
		this.hour = ByteConverter.readUInt16(dateTimeBytes, HOUR_OFFSET);
		this.minute = ByteConverter.readUInt16(dateTimeBytes, MINUTE_OFFSET);
		this.second = ByteConverter.readUInt16(dateTimeBytes, SECOND_OFFSET);
	}

	public final int getMonth() {
		return this.month;
	}

	/**
	 * Setters keep the full int value; only the DateTimeValue constructor and toDateTime mask to
	 * 16 bits.
	 */
	public final void setMonth(int value) {
		this.month = value;
	}

	public final int getDay() {
		return this.day;
	}

	public final void setDay(int value) {
		this.day = value;
	}

	public final int getYear() {
		return this.year;
	}

	public final void setYear(int value) {
		this.year = value;
	}

	public final int getHour() {
		return this.hour;
	}

	public final void setHour(int value) {
		this.hour = value;
	}

	public final int getMinute() {
		return this.minute;
	}

	public final void setMinute(int value) {
		this.minute = value;
	}

	public final int getSecond() {
		return this.second;
	}

	public final void setSecond(int value) {
		this.second = value;
	}

	public static boolean areEqual(TiffDateTime left, TiffDateTime right) {
		if (ObjectUtils.referenceEquals(left, null)) {
			return ObjectUtils.referenceEquals(right, null);
		} else if (ObjectUtils.referenceEquals(right, null)) {
			return ObjectUtils.referenceEquals(left, null);
		}

		return left.isEqualTo(right);
	}

	public static boolean areNotEqual(TiffDateTime left, TiffDateTime right) {
		return !TiffDateTime.areEqual(left, right);
	}

	@Override
	public boolean equals(Object value) {
		return (this == value
				|| value instanceof TiffDateTime && isEqualTo((TiffDateTime) value));

	}

	public final boolean isEqualTo(TiffDateTime other) {
		return (this.month == other.month
				&& this.day == other.day
				&& this.year == other.year
				&& this.hour == other.hour
				&& this.minute == other.minute
				&& this.second == other.second);
	}

	@Override
	public int hashCode() {
		int hash = 17;

		// Mixes components in the order month, hour, day, minute, year, second; the order differs
		// from the field order but covers the same six values that isEqualTo compares.
		hash = 23 * hash + IntUtils.getHashCode(this.month);
		hash = 23 * hash + IntUtils.getHashCode(this.hour);

		hash = 23 * hash + IntUtils.getHashCode(this.day);
		hash = 23 * hash + IntUtils.getHashCode(this.minute);

		hash = 23 * hash + IntUtils.getHashCode(this.year);
		hash = 23 * hash + IntUtils.getHashCode(this.second);

		return hash;
	}

	public final TiffDateTime copy() {
		// Passes values in constructor order (month, day, year, hour, minute, second), so the copy
		// matches field by field.
		return new TiffDateTime(this.month, this.day, this.year, this.hour, this.minute, this.second);
	}

	public final byte[] toBytes() {
		return ArrayUtils2.toDateTimeBytes(this.month, this.day, this.year, this.hour, this.minute, this.second);
	}

	public final Nullable<DateTimeValue> toDateTime() {

		// all-zero fields mean that no date is set
		if ((((this.year & 0xFFFF) == 0) && ((this.month & 0xFFFF) == 0) && ((this.day & 0xFFFF) == 0)
				&& ((this.hour & 0xFFFF) == 0) && ((this.minute & 0xFFFF) == 0) && ((this.second & 0xFFFF) == 0))) {
			return new Nullable<DateTimeValue>();
		}

		// DateTimeValue takes year first, unlike this class's month, day, year order; each part is
		// masked to 16 bits, so a year set to 67560 becomes 2024.
		return new Nullable<DateTimeValue>(new DateTimeValue(this.year & 0xFFFF, this.month & 0xFFFF, this.day & 0xFFFF,
				this.hour & 0xFFFF, this.minute & 0xFFFF, this.second & 0xFFFF));

	}

	@Override
	public Object deepClone() {
		return copy();
	}
}
