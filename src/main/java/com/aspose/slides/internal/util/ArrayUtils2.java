package com.aspose.slides.internal.util;

/**
 * Array manipulation and search utilities.
 */
public class ArrayUtils2 {
	public static boolean equalsBytes(byte[] v1, byte[] v2) {
		if (v1.length != v2.length)
			return false;

		for (int k = 0; k < v1.length; k++) {
			if ((v1[k] & 0xff) != (v2[k] & 0xff))
				return false;
		}

		return true;
	}

	public static boolean equalsInts(int[] v1, int[] v2) {
		if (v1.length != v2.length)
			return false;

		for (int k = 0; k < v1.length; k++) {
			if (v1[k] != v2[k])
				return false;
		}

		return true;
	}

	/**
	 * Analog of BinarySearch search methods except they may return binary
	 * complement index too.
	 */
	public static int binarySearch(int[] list, int index, int length, int value) {
		int left = index;
		int right = index + length - 1;
		while (left <= right) {
			// The shift halves the sum; left+right would overflow only for ranges near
			// Integer.MAX_VALUE.
			int pivot = (left + right) >> 1;
			int pivotValue = list[pivot];

			if (pivotValue == value)
				return pivot;
			else if (pivotValue < value)
				left = pivot + 1;
			else
				right = pivot - 1;
		}
		return ~left;
	}

	public static final byte[] EMPTY_BYTES = new byte[0];

	/**
	 * Compares the beginning of byte arrays v1 and v2.
	 *
	 * @param v1
	 *            The buffer to compare, treated as unsigned bytes.
	 * @param v2
	 *            The sample to compare against, treated as unsigned bytes.
	 * @param count
	 *            The number of bytes to compare.
	 * @return False if at least one byte is different.
	 */
	public static boolean prefixEquals(byte[] v1, byte[] v2, int count) {
		// No length check is made, so both arrays need at least count bytes.
		for (int k = 0; k < count; k++) {
			if ((v1[k] & 0xff) != (v2[k] & 0xff))
				return false;
		}

		return true;
	}

	/**
	 * Returns the start index of the first occurrence of {@code value} in
	 * array {@code list} within the range [index, index + count)
	 *
	 * @param list
	 *            Array to search in.
	 * @param index
	 *            The relative offset.
	 * @param count
	 *            Length of the test sequence.
	 * @param value
	 *            Test sequence to find.
	 * @return The start index of the match, or -1 if there is none.
	 */
	public static int indexOfBytes(byte[] list, int index, int count, byte[] value) {
		// The search window is clipped to the end of the array. After subtracting value.length,
		// length is the last start position that still fits the whole value.
		int length = index + count;
		if (list.length < length)
			length = list.length;

		length -= value.length;

		for (int i = index; i <= length; i++) {
			int j = 0;
			while (j < value.length) {
				if (list[i + j] != value[j])
					break;

				j++;
			}

			if (j == value.length)
				return i;
		}

		return -1;
	}
}
