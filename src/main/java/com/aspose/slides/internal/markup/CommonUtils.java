/*
 * Static helpers shared by the markup code. They cover equality that treats NaN as equal to NaN,
 * clamping, and RGB packing with red in the lowest byte. They also swap the 32-bit halves of a
 * double's bits, count set bits, convert lists and holders to primitive arrays, percent-escape
 * file URIs through a fixed table, and read or write zero-terminated strings. No state is kept
 * apart from two constant tables built at class load.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ApplicationException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.TextBuilder;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.ValueHolder;

import java.awt.geom.Point2D;

public class CommonUtils
{
	/**
	 * Indexed by character code below 128. A true entry marks a character that escapeUri
	 * percent-encodes in file paths: space, #, %, &, square brackets, caret, backtick, braces and
	 * DEL (127).
	 */
	private static final boolean[] unsafeUriChars = makeLookupTable(128, ' ', '#', '%', '&', '[', ']', '^', '`', '{', '}', (char)127);

	private static final char[] pathSeparators = { '/', '\\' };

	/**
	 * Unlike ==, this treats two NaNs as equal, and a NaN never equals a number. Infinities match
	 * only when their signs agree. Every other value falls through to ==, so 0.0f and -0.0f
	 * compare equal.
	 */
	public static boolean floatsEqual(final float value1, final float value2)
	{
		boolean nan = SingleHelper.isNaN(value1);

		if (nan != SingleHelper.isNaN(value2))
			return false;
		if (nan)
			return true;

		boolean infinity = SingleHelper.isInfinity(value1);

		if (infinity != SingleHelper.isInfinity(value2))
			return false;
		if (infinity)
			return (value1 < 0) == (value2 < 0);

		return value1 == value2;
	}

	/**
	 * Same rules as floatsEqual, applied to doubles.
	 */
	public static boolean doublesEqual(final double value1, final double value2)
	{
		boolean nan = DoubleHelper.isNaN(value1);

		if (nan != DoubleHelper.isNaN(value2))
			return false;
		if (nan)
			return true;

		boolean infinity = DoubleHelper.isInfinity(value1);

		if (infinity != DoubleHelper.isInfinity(value2))
			return false;
		if (infinity)
			return (value1 < 0) == (value2 < 0);

		return value1 == value2;
	}

	/**
	 * Two nulls are equal, and a null first argument equals nothing else. Otherwise the result is
	 * whatever value1.equals(value2) returns.
	 */
	public static boolean objectsEqual(final Object value1, final Object value2)
	{
		if (value1 == null && value2 == null)
			return true;

		if (value1 == null)
			return false;
		else
			return value1.equals(value2);
	}

	/**
	 * Null matches only null, and the lengths must agree. Elements are compared with floatsEqual,
	 * so NaN at the same index still counts as equal. The loop stops at the first mismatch.
	 */
	public static boolean floatArraysEqual(final float[] values1, final float[] values2)
	{
		if (values1 == null && values2 == null)
			return true;

		if (values1 == null || values2 == null)
			return false;

		if (values1.length != values2.length)
			return false;

		boolean equals = true;

		for (int i = 0; i < values1.length; i++)
		{
			if (!floatsEqual(values1[i], values2[i]))
			{
				equals = false;
				break;
			}
		}

		return equals;
	}

	public static <T> boolean arraysEqual(final T[] values1, final T[] values2)
	{
		if (values1 == null && values2 == null)
			return true;

		if (values1 == null || values2 == null)
			return false;

		if (values1.length != values2.length)
			return false;

		boolean equals = true;

		for (int i = 0; i < values1.length; i++)
		{
			if (!objectsEqual(values1[i], values2[i]))
			{
				equals = false;
				break;
			}
		}

		return equals;
	}

	/**
	 * The lower bound is tested first, so when min exceeds max, a value below min yields min. For
	 * example, clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10) gives 0.
	 */
	public static int clampInt(final int value, final int min, final int max)
	{
		int result = value;

		if (result < min)
			result = min;
		else if (result > max)
			result = max;

		return result;
	}

	public static float clampFloat(final float value, final float min, final float max)
	{
		float result = value;

		if (result < min)
			result = min;
		else if (result > max)
			result = max;

		return result;
	}
    
	public static double clampDouble(final double value, final double min, final double max)
	{
		double result = value;

		if (result < min)
			result = min;
		else if (result > max)
			result = max;

		return result;
	}

	/**
	 * Red comes from bits 0-7, green from bits 8-15 and blue from bits 16-23; higher bits are
	 * ignored. So 0x00FF8040 becomes red 0x40, green 0x80 and blue 0xFF.
	 */
	public static ArgbColor toRgbColor(final long rgb)
	{
		return ArgbColor.fromRgb((int)(rgb & 0xffffFfffL & 0xFF), (int)((rgb & 0xffffFfffL) >> 8 & 0xffffFfffL & 0xFF), (int)((rgb & 0xffffFfffL) >> 16 & 0xffffFfffL & 0xFF));
	}

	public static int longToUnsignedInt(final long value)
	{
		return value >= 0 ? (int)value : 0x10000 + (int)value;
	}

	public static int intToUnsigned(final int value)
	{
		return value >= 0 ? value : 0x10000 + value;
	}

	public static int shortToUnsignedInt(final short value)
	{
		return value >= 0 ? value : 0x10000 + value;
	}

	public static ArgbColor toArgbColor(final int alpha, final long rgb)
	{
		return ArgbColor.fromArgb(alpha, (int)(rgb & 0xffffFfffL & 0xFF), (int)((rgb & 0xffffFfffL) >> 8 & 0xffffFfffL & 0xFF), (int)((rgb & 0xffffFfffL) >> 16 & 0xffffFfffL & 0xFF));
	}

	/**
	 * Inverse of toRgbColor: blue goes to bits 16-23, green to bits 8-15 and red to bits 0-7. Red
	 * 0x40, green 0x80 and blue 0xFF pack back to 0xFF8040.
	 */
	public static long toPackedRgb(final ArgbColor color)
	{
		return (((color.getB() & 0xFF) << 16 | (color.getG() & 0xFF) << 8) & 0xffffFfffL | color.getR() & 0xFF) & 0xffffFfffL;
	}

	/**
	 * Exchanges the high and low 32 bits of the double's raw bits. The mask after >> 32 drops the
	 * sign extension that the arithmetic shift brings in. fromSwappedLong does the same exchange,
	 * so each undoes the other.
	 */
	public static long swapLongHalves(final DoubleHolder holder)
	{
		long value = holder.toLong();

		return (value & 0xffffFfffL) << 32 | value >> 32 & 0xffffFfffL;
	}

	public static DoubleHolder fromSwappedLong(final long value)
	{
		return DoubleHolder.fromLong((value & 0xffffFfffL) << 32 | value >> 32 & 0xffffFfffL);
	}

	/**
	 * Returns the index of the first item the predicate accepts. It returns -1 for a null or empty
	 * array, or when nothing matches.
	 */
	public static <T> int indexOfMatch(final T[] items, final Predicate<T> predicate)
	{
		if (items == null || items != null && items.length == 0)
			return -1;

		for (int i = 0; i < items.length; i++)
		{
			if (predicate.invoke(items[i]))
				return i;
		}

		return -1;
	}

	public static void fillBytes(final byte[] bytes, final byte value)
	{
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = value;
		}
	}

	public static void fillLongs(final long[] longs, final long value)
	{
		for (int i = 0; i < longs.length; i++)
		{
			longs[i] = value;
		}
	}

	public static String escapeUri(final String input)
	{
		try
		{
			Uri uri = new Uri(input);

			if (!uri.isFile())
				return uri.getAbsoluteUri();

			TextBuilder stringBuilder = new TextBuilder("file:///");

			String localPath = uri.getLocalPath();

			for (int i = 0; i < localPath.length(); i++)
			{
				char c = localPath.charAt(i);

				// Characters at 128 and above skip the lookup, which also keeps the index inside
				// the table's 128 entries; they are copied as they are.
				if ((c & 0xFfffFfffL) < 128 && unsafeUriChars[c])
					stringBuilder.append(StringUtil.format("%{0:x2}", (long) c));
				else
					stringBuilder.append((char)c);
			}

			return stringBuilder.toString();
		}
		catch (RuntimeException exception)
		{
			{
				ignoreException(exception);
			}
		}

		return input;
	}

	/**
	 * Each bitmap is disposed in the finally block, so it is released even when its own conversion
	 * throws. Null entries are not disposed.
	 */
	public static java.awt.image.BufferedImage[] renderImages(final Bitmap[] bitmaps)
	{
		java.awt.image.BufferedImage[] images = new java.awt.image.BufferedImage[bitmaps.length];

		for (int i = 0; i < bitmaps.length; i++)
		{
			try
			{
				images[i] = Bitmap.toBufferedImage(bitmaps[i]);
			}
			finally
			{
				if (bitmaps[i] != null)
					bitmaps[i].dispose();
			}
		}

		return images;
	}

	private static boolean[] makeLookupTable(final int size, final int... cs)
	{
		boolean[] table = new boolean[size];

		for (int i = 0; i < cs.length; i++)
		{
			table[cs[i]] = true;
		}

		return table;
	}

	/**
	 * Counts the set bits in the low 32 bits using parallel sums over pairs, then nibbles, then
	 * bytes. Multiplying by 0x01010101 gathers the four byte counts into the top byte, which >> 24
	 * extracts. For example, 0xF0 gives 4.
	 */
	public static long bitCount(final long value)
	{
		long value1 = (value & 0xFfffFfffL) - ((value & 0xFfffFfffL) >> 1 & 0xFfffFfffL & 0x55555555L & 0xFfffFfffL) & 0xFfffFfffL;
		long value2 = (value1 & 0xFfffFfffL & 0x33333333L & 0xFfffFfffL) + ((value1 & 0xFfffFfffL) >> 2 & 0xFfffFfffL & 0x33333333L & 0xFfffFfffL) & 0xFfffFfffL;

		return (((value2 & 0xFfffFfffL) + ((value2 & 0xFfffFfffL) >> 4 & 0xFfffFfffL) & 0xFfffFfffL & 0xF0F0F0FL & 0xFfffFfffL) * 16843009L & 0xFfffFfffL) >> 24 & 0xFfffFfffL;
	}

	/**
	 * Each item must be a Long. It is narrowed to int, so a value outside the int range keeps only
	 * its low 32 bits.
	 */
	public static int[] toIntArray(final ArrayHolder holder)
	{
		int[] ints = new int[holder.size()];

		for (int i = 0; i < ints.length; i++)
		{
			ints[i] = ((Long)holder.get_Item(i)).intValue();
		}

		return ints;
	}

	public static char[] toCharArray(final List<Character> list)
	{
		char[] characters = new char[list.size()];

		for (int i = 0; i < characters.length; i++)
		{
			characters[i] = new Character(list.get_Item(i));
		}

		return characters;
	}

	public static byte[] toByteArray(final List<Byte> list)
	{
		byte[] bytes = new byte[list.size()];

		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = list.get_Item(i);
		}

		return bytes;
	}

	public static int[] toIntArrayFromList(final List<Integer> list)
	{
		int[] ints = new int[list.size()];

		for (int i = 0; i < ints.length; i++)
		{
			ints[i] = list.get_Item(i);
		}

		return ints;
	}

	public static double[] toDoubleArray(final List<Double> list)
	{
		double[] doubles = new double[list.size()];

		for (int i = 0; i < doubles.length; i++)
		{
			doubles[i] = list.get_Item(i);
		}

		return doubles;
	}

	public static java.lang.Byte[] toByteObjects(final byte[] bytes)
	{
		java.lang.Byte[] objects = new java.lang.Byte[bytes.length];

		for (int i = 0; i < objects.length; i++)
		{
			objects[i] = bytes[i];
		}

		return objects;
	}

	public static float[] toFloatArray(final List<Float> list)
	{
		float[] floats = new float[list.size()];

		for (int i = 0; i < floats.length; i++)
		{
			floats[i] = list.get_Item(i);
		}

		return floats;
	}

	public static long[] toLongArray(final List<Long> list)
	{
		long[] longs = new long[list.size()];

		for (int i = 0; i < longs.length; i++)
		{
			longs[i] = list.get_Item(i);
		}

		return longs;
	}

	public static PointF2[] toDoubleWrappers(final Point2D.Float[] floats)
	{
		if (floats != null)
		{
			PointF2[] doubleWrappers = new PointF2[floats.length];

			for (int i = 0; i < floats.length; i++)
			{
				doubleWrappers[i] = PointF2.fromPoint2D(floats[i]);
			}

			return doubleWrappers;
		}

		return new PointF2[0];
	}

	public static java.awt.geom.Point2D.Float[] toPoint2DFloats(final PointF2[] wrappers)
	{
		if (wrappers != null)
		{
			java.awt.geom.Point2D.Float[] point2Ds = new java.awt.geom.Point2D.Float[wrappers.length];

			for (int i = 0; i < wrappers.length; i++)
			{
				point2Ds[i] = PointF2.toPoint2D(wrappers[i]);
			}

			return point2Ds;
		}

		return new java.awt.geom.Point2D.Float[0];
	}

	/**
	 * Reads single bytes up to a zero byte, which is consumed but not returned. Each byte maps to
	 * the char with the same 0-255 code.
	 */
	public static String readCString(final StreamReader2 reader)
	{
		TextBuilder stringBuilder = new TextBuilder();

		for (byte b = reader.readByte(); (b & 0xFF) != 0; b = reader.readByte())
		{
			stringBuilder.append((char)(b & 0xFF));
		}

		return stringBuilder.toString();
	}

	public static void writeCString(final EscherOutputStream stream, final String val)
	{
		for (int i = 0; i < val.length(); i++)
		{
			stream.writeChar(val.charAt(i));
		}

		stream.writeByte((byte)0);
	}

	/**
	 * Null and empty input are returned as given. Otherwise every character that CharUtil treats
	 * as whitespace is dropped.
	 */
	public static String removeWhitespace(final String input)
	{
		if (!StringUtil.isNullOrEmpty(input))
		{
			TextBuilder stringBuilder = new TextBuilder();

			for (int i = 0; i < input.length(); i++)
			{
				char c = input.charAt(i);

				if (!CharUtil.isWhiteSpace(c))
					stringBuilder.append((char) c);
			}

			return stringBuilder.toString();
		}
		else
			return input;
	}

	public static boolean containsWhitespace(final String input)
	{
		if (StringUtil.isNullOrEmpty(input))
			return false;

		for (int i = 0; i < input.length(); i++)
		{
			if (CharUtil.isWhiteSpace(input.charAt(i)))
				return true;
		}

		return false;
	}

	public static void assertTrue(final boolean condition, final String message)
	{
		if (!condition)
			throw new ApplicationException(StringUtil.concat("Debug assertion failed.\n", message));
	}
    
	/**
	 * The body is empty, so a caller such as escapeUri effectively discards the exception.
	 */
	public static void ignoreException(Throwable exc) {
	}

	@SuppressWarnings("unchecked")
	public static <T> ValueHolder<T>[] newGenericArray(final Class<T> type, final int length)
	{
		ValueHolder[] garray = new ValueHolder[length];
		for (int i = 0; i < garray.length; i++)
			garray[i] = new ValueHolder();
		return garray;
	}

	public static <T> void swapFirstElements(final T[] a1, final T[] a2)
	{
		T temp = a1[0];
		a1[0] = a2[0];
		a2[0] = temp;
	}

	public static String trimPathSeparators(final String input)
	{
		return StringUtil.trim(PathUtil.normalize(input), pathSeparators);
	}

	public static String replaceSpacesWithUnderscores(final String input)
	{
		return StringUtil.replace(input, " ", "_");
	}
}
