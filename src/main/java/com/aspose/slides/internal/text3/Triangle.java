/*
 * Mutable character buffer that builds text in a growable char array, with length marking the used
 * prefix. toString caches the String it builds. Each change either clears that cache through
 * ensureCapacity, the only place it is set to null, or replaces it with a string equal to the new
 * content. Appends, inserts, removals and replacements move text with System.arraycopy inside the
 * same array. The String constructor and appendString can adopt a string's own char array, with
 * the string itself as the cache. Capacity grows to at least 16, then doubles, bounded by
 * maxCapacity.
 */
package com.aspose.slides.internal.text3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TextEncoding;

import java.util.Arrays;

@RuntimeMetadata
public final class Triangle {
    /**
     * Number of chars in use; array slots at or past this index may hold stale data.
     */
    private int length;
    private char[] chars;
    /**
     * String equal to the current content, or null when toString must rebuild it.
     */
    private String cachedString;
    /**
     * Upper bound on capacity and length; every public constructor leaves it at Integer.MAX_VALUE.
     */
    private int maxCapacity;


    public Triangle(String value, int startIndex, int length, int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    /**
     * Validates the arguments, sizes the array to the larger of length and capacity, and copies
     * length chars of value starting at startIndex. A null value becomes empty. Example: value
     * "abc", startIndex 2, length 2 fails the range check because 2 > 3 - 2.
     */
    private Triangle(String value, int startIndex, int length, int capacity, int maxCapacity) {
        if (null == value)
            value = "";
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex cannot be less than zero.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", length, "Length cannot be less than zero.");
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", capacity, "capacity must be greater than zero.");
        if (maxCapacity < 1)
            throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one.");
        if (capacity > maxCapacity)
            throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");
        if (startIndex > (value.length() - length))
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex and length " +
                    "must refer to a location within the string.");

        // A zero capacity becomes the default 16 when maxCapacity exceeds 16. Otherwise an empty
        // array and an empty cached string are set up here, and the allocation below is skipped.
        if (capacity == 0) {
            if (maxCapacity > 16)
                capacity = 16;
            else {
                chars = new char[0];
                cachedString = StringUtil.EMPTY;
            }
        }

        this.maxCapacity = maxCapacity;
        if (chars == null)
            chars = new char[length > capacity ? length : capacity];

        if (length > 0)
            copyString(0, value, startIndex, length);

        this.length = length;
    }

    public Triangle() {
        this((String) null);
    }

    public Triangle(int capacity) {
        this(StringUtil.EMPTY, 0, 0, capacity);
    }

    /**
     * Adopts the value's char array, sized exactly, and the value itself as cachedString, so the
     * first toString needs no copy. An empty value yields a zero-length array.
     */
    public Triangle(String value) {
        if (value == null)
            value = StringUtil.EMPTY;

        length = value.length();
        chars = value.toCharArray();
        cachedString = value;
        maxCapacity = Integer.MAX_VALUE;
    }

    public Triangle(String value, int capacity) {
        this(value == null ? "" : value, 0,
                value == null ? 0 : value.length(), capacity);
    }

    public int getCapacity() {
        // A zero-length array reports the default of 16, bounded by maxCapacity.
        if (chars.length == 0)
            return Math.min(maxCapacity, 16);
        return chars.length;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        if (length < 0 || length > maxCapacity)
            throw new ArgumentOutOfRangeException();

        if (length == this.length)
            return;

        // Shrinking only moves length; ensureCapacity(length) does not grow the array here but
        // does clear the cache. Growing pads with '\0', so length 3 set to 5 appends two NULs.
        if (length < this.length) {
            ensureCapacity(length);
            this.length = length;
        } else {
            appendRepeatedChar('\0', length - this.length);
        }
    }

    public char charAt(int index) {
        if (index >= length || index < 0)
            throw new IndexOutOfRangeException();

        return chars[index];
    }

    public void setCharAt(int index, char value) {
        if (index >= length || index < 0)
            throw new IndexOutOfRangeException();

        if (cachedString != null)
            ensureCapacity(length); // invalidates the cached string

        putChar(index, value);
    }

    @Override
    public String toString() {
        if (length == 0)
            return StringUtil.EMPTY;

        // When the array is exactly full the whole array is used; otherwise only the first length
        // chars are.
        if (cachedString == null)
            cachedString = (chars.length != length)
                    ? new String(chars, 0, length)
                    : new String(chars);

        return cachedString;
    }

    public String substring(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > length - count)
            throw new ArgumentOutOfRangeException();

        String str = toString();

        // A full-range request returns the cached string itself instead of a new substring.
        if (startIndex == 0 && count == length)
            return str;

        return StringUtil.substring(str, startIndex, count);
    }

    public boolean contentEquals(Triangle sb) {
        if (sb == null)
            return false;

        // Lengths are compared first as a cheap rejection before both strings are built.
        if (length != sb.getLength() || !StringUtil.sameOrEqual(toString(), sb.toString()))
            return false;

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return contentEquals((Triangle)o);
    }

    @Override
    public int hashCode() {
        // Mixes length with the content string's hash, so builders that contentEquals accepts
        // produce the same value.
        return 31 * length + (chars != null ? toString().hashCode() : 0);
    }

    public Triangle remove(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > length - count)
            throw new ArgumentOutOfRangeException();

        if (cachedString != null)
            ensureCapacity(length); // invalidates the cached string

        // Shifts the tail after the removed span left over it. For "abcdef", remove(1, 2) copies
        // "def" to index 1, giving "adef" and length 4. An empty tail needs no copy.
        if (length - (startIndex + count) > 0)
            copyChars(startIndex, chars, startIndex + count, length - (startIndex + count));

        length -= count;
        return this;
    }

    public Triangle replaceChar(char oldChar, char newChar) {
        return replaceCharInRange(oldChar, newChar, 0, length);
    }

    public Triangle replaceCharInRange(char oldChar, char newChar, int startIndex, int count) {
        if (startIndex > length - count || startIndex < 0 || count < 0)
            throw new ArgumentOutOfRangeException();

        // Passes the current array size only to clear the cache; no growth happens.
        if (cachedString != null)
            ensureCapacity(chars.length);

        for (int i = startIndex; i < startIndex + count; i++) {
            if (chars[i] == oldChar)
                putChar(i, newChar);
        }
        return this;
    }

    public Triangle replaceString(String oldValue, String newValue) {
        return replaceStringInRange(oldValue, newValue, 0, length);
    }

    public Triangle replaceStringInRange(String oldValue, String newValue, int startIndex, int count) {
        if (oldValue == null)
            throw new ArgumentNullException("The old value cannot be null.");
        if (startIndex < 0 || count < 0 || startIndex > length - count)
            throw new ArgumentOutOfRangeException();
        if (oldValue.length() == 0)
            throw new ArgumentException("The old value cannot be zero length.");

        // The chosen range is copied out as a String so StringUtil.replaceString can do the
        // matching.
        char[] oldChars = new char[count];
        System.arraycopy(chars, startIndex, oldChars, 0, count);

        String oldText = new String(oldChars);
        String newText = StringUtil.replaceString(oldText, oldValue, newValue);

        // Nothing is written when the replacement leaves the text as it was, so the cache also
        // survives.
        if (StringUtil.sameOrEqual(newText, oldText)) {
            return this;
        }

        // Grows the array to hold the new text plus the chars outside the range. It then moves the
        // tail left or right by the size difference and writes newText. Example: content "XaZZ",
        // range 0..2, X replaced by "YY". newText "YYa" is one char longer, so "ZZ" moves from 2
        // to 3, "YYa" is written at 0, and length becomes 3 + 2 = 5.
        ensureCapacity(newText.length() + (length - count));
        if (newText.length() < count)
            copyChars(startIndex + newText.length(), chars, startIndex + count, length - startIndex - count);
        else if (newText.length() > count)
            shiftChars(startIndex + newText.length(), chars, startIndex + count, length - startIndex - count);

        copyString(startIndex, newText, 0, newText.length());

        length = newText.length() + (length - count);
        return this;
    }

    public Triangle appendChars(char[] value) {
        if (value == null)
            return this;

        int newLength = length + value.length;

        // The cache test is needed even when no growth is required, because ensureCapacity is what
        // clears a stale cachedString.
        if (cachedString != null || chars.length < newLength)
            ensureCapacity(newLength);

        copyChars(length, value, 0, value.length);

        length = newLength;

        return this;
    }

    public Triangle appendString(String value) {
        if (value == null)
            return this;

        // Fast path for an empty builder: when the string is longer than the current array, its
        // own char array is adopted and it becomes the cached string, with no grow-then-copy. A
        // new Triangle() has a zero-length array, so its first non-empty append takes this path.
        if (length == 0 && value.length() < maxCapacity && value.length() > chars.length) {
            length = value.length();
            chars = value.toCharArray();
            cachedString = value;
            return this;
        }

        int newLength = length + value.length();

        if (cachedString != null || chars.length < newLength)
            ensureCapacity(newLength);

        copyString(length, value, 0, value.length());

        length = newLength;

        return this;
    }

    public Triangle appendBoolean(boolean value) {
        return appendString(String.valueOf(value));
    }

    public Triangle appendDouble(double value) {
        return appendString(String.valueOf(value));
    }

    public Triangle appendInt(int value) {
        return appendString(String.valueOf(value));
    }

    public Triangle appendLong(long value) {
        return appendString(String.valueOf(value));
    }

    public Triangle appendObject(Object value) {
        if (value == null)
            return this;
        return appendString(value.toString());
    }

    public Triangle appendByte(byte value) {
        return appendString(String.valueOf(value));
    }

    public Triangle appendFloat(float value) {
        // Floats are formatted through SingleHelper.format rather than String.valueOf, unlike the
        // other numeric appends.
        return appendString(SingleHelper.format(value));
    }

    public Triangle appendChar(char value) {
        int newLength = length + 1;

        if (cachedString != null || chars.length < newLength)
            ensureCapacity(newLength);

        // The capacity check above guarantees a free slot at index length.
        putChar(length, value);
        length = newLength;

        return this;
    }

    public Triangle appendRepeatedChar(char value, int repeatCount) {
        if (repeatCount < 0)
            throw new ArgumentOutOfRangeException();

        // Called unconditionally, so the cache is cleared even when repeatCount is 0.
        ensureCapacity(length + repeatCount);

        for (int i = 0; i < repeatCount; i++)
            putChar(length++, value);

        return this;
    }

    public Triangle appendCharArrayRange(char[] value, int startIndex, int count) {
        if (value == null) {
            if (startIndex == 0 && count == 0) {
                return this;
            }
            throw new ArgumentNullException("value");
        }
        if (count < 0 || startIndex < 0 || startIndex > value.length - count)
            throw new ArgumentOutOfRangeException();

        int newLength = length + count;
        ensureCapacity(newLength);
        copyChars(length, value, startIndex, count);
        length = newLength;

        return this;
    }

    public Triangle appendStringRange(String value, int startIndex, int count) {
        if (value == null) {
            // A null string throws only when both startIndex and count are nonzero; any other call
            // with null appends nothing.
            if (startIndex != 0 && count != 0)
                throw new ArgumentNullException("value");

            return this;
        }

        if (count < 0 || startIndex < 0 || startIndex > value.length() - count)
            throw new ArgumentOutOfRangeException();

        int newLength = length + count;

        if (cachedString != null || chars.length < newLength)
            ensureCapacity(newLength);

        copyString(length, value, startIndex, count);
        length = newLength;

        return this;
    }

    public Triangle appendNewLine() {
        return appendString(Environment.NEW_LINE);
    }

    public Triangle appendLine(String value) {
        // Appends the value, then the platform line separator; a null value still gets the
        // separator, since appendString ignores null.
        return appendString(value).appendString(Environment.NEW_LINE);
    }

    public Triangle appendFormat(String format, Object... args) {
        return appendFormatWith((TextEncoding)(null), format, args);
    }

    /**
     * Static form that rejects a null builder, format or args before delegating to appendFormat.
     */
    public static Triangle format(Triangle builder, String format, Object... args) {
        if (builder == null)
            throw new NullReferenceException();

        if (format == null || args == null)
            throw new ArgumentNullException((format == null) ? "format": "args");

        return builder.appendFormat(format, args);
    }

    public Triangle appendFormatWith(TextEncoding provideer, String format, Object... args) {
        // StringUtil.formatInto writes the formatted text into this builder; appendFormat passes a
        // null provider.
        StringUtil.formatInto(this, provideer, format, args);
        return this;
    }

    public Triangle insert(int index, String value) {
        if (index > length || index < 0)
            throw new ArgumentOutOfRangeException();

        if (value == null || value.length() == 0)
            return this;

        ensureCapacity(length + value.length());
        // Moves the tail right to open a gap, then writes the value into it. For "abef", insert(2,
        // "cd") moves "ef" to index 4 and writes "cd" at 2, giving "abcdef".
        shiftChars(index + value.length(), chars, index, length - index);
        copyString(index, value, 0, value.length());

        length += value.length();

        return this;
    }

    public Triangle insertChar(int index, char value) {
        if (index > length || index < 0)
            throw new ArgumentOutOfRangeException("index");

        ensureCapacity(length + 1);
        shiftChars(index + 1, chars, index, length - index);
        putChar(index, value);

        length++;

        return this;
    }

    public Triangle insertRepeated(int index, String value, int repeatCount) {
        if (repeatCount < 0)
            throw new ArgumentOutOfRangeException();

        if (value == null || StringUtil.sameOrEqual(value, StringUtil.EMPTY))
            return this;

        // Each pass inserts at the same index, so the result holds repeatCount back-to-back copies
        // of value there; a repeatCount of 0 changes nothing.
        for (int i = 0; i < repeatCount; i++)
            insert(index, value);

        return this;
    }

    public Triangle insertChars(int index, char[] value, int startIndex, int count) {
        if (value == null) {
            if (startIndex == 0 && count == 0)
                return this;
            throw new ArgumentNullException("value");
        }
        if (count < 0 || startIndex < 0 || startIndex > value.length - count)
            throw new ArgumentOutOfRangeException();

        // Builds a String from the slice and reuses insert for the shifting and copying.
        return insert(index, StringUtil.fromChars(value, startIndex, count));
    }

    private void ensureCapacity(int capacity) {
        // Growth takes the larger of 16 and the current size, doubles it, and raises it to the
        // request if still short. Examples: array 10 with request 11 gives 16, doubled to 32;
        // array 40 with request 100 gives 80, raised to 100.
        if (capacity > chars.length) {
            int newCapacity = chars.length;

            if (capacity > newCapacity) {
                if (newCapacity < 16)
                    newCapacity = 16;

                newCapacity <<= 1;

                if (capacity > newCapacity)
                    newCapacity = capacity;

                // Doubling past 2^30 overflows to a negative value, which is clamped to
                // Integer.MAX_VALUE here.
                if (newCapacity >= Integer.MAX_VALUE || newCapacity < 0)
                    newCapacity = Integer.MAX_VALUE;

                // If doubling overshoots maxCapacity but the request fits, the size is capped at
                // maxCapacity; a request above maxCapacity throws below.
                if (newCapacity > maxCapacity && capacity <= maxCapacity)
                    newCapacity = maxCapacity;

                if (newCapacity > maxCapacity)
                    throw new ArgumentOutOfRangeException("size", "capacity was less than the current size.");
            }

            char[] oldChars = chars;
            chars = new char[newCapacity];

            // Only the used prefix is copied, so stale chars past length are dropped.
            if (length > 0)
                copyChars(0, oldChars, 0, length);
        }

        // Runs whether or not the array grew, which is why callers use this method to invalidate
        // cachedString before changing chars.
        cachedString = null;
    }

    private void copyString(int destIndex, String value, int startIndex, int count) {
        // Converts the whole string to a char array, then copies only the requested slice.
        copyChars(destIndex, value.toCharArray(), startIndex, count);
    }

    private void copyChars(int destIndex, char[] src, int srcIndex, int count) {
        // System.arraycopy behaves as if copying through a temporary buffer, so overlapping moves
        // within chars, as in remove and insert, work in either direction.
        System.arraycopy(src, srcIndex, chars, destIndex, count);
    }

    private void shiftChars(int destIndex, char[] src, int srcIndex, int count) {
        System.arraycopy(src, srcIndex, chars, destIndex, count);
    }

    /**
     * Writes one char with no cache handling; every caller clears the cache and ensures room
     * beforehand.
     */
    private void putChar(int index, char value) {
        if (index > chars.length)
            throw new ArgumentOutOfRangeException("idx");
        chars[index] = value;
    }
}
