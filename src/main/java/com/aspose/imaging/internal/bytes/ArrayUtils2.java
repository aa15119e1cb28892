package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Static helpers for null-tolerant array comparison, range validation and shallow copying of
 * primitive arrays.
 */
public class ArrayUtils2 {
	/// <summary>
	/// Returns a value indicating whether two array objects contains
	/// the same data
	/// </summary>
	/// <param name="array1">The first array</param>
	/// <param name="array2">The second array</param>
	/// <returns>true if the two array objects are the same; otherwise,
	/// false.</returns>
	public static boolean arraysEqual(byte[] array1, byte[] array2) {
		// A null array counts as length 0, so null equals null and null equals an empty array.
		int array1Length = (array1 == null) ? 0 : array1.length;
		int array2Length = (array2 == null) ? 0 : array2.length;
		if (array1Length != array2Length)
			return false;

		// here we are sure that (array1Length == array2Length) 
		if (array1Length > 0) {
			// Lengths are equal here, so indexing array2 with array1's bounds cannot overrun.
			for (int i = 0; i < array1.length; ++i)
				if (array1[i] != array2[i])
					return false;
		}
		return true;
	}

	/// <summary>
	/// Returns a value indicating whether two array objects contains
	/// the same data
	/// </summary>
	/// <param name="array1">The first array</param>
	/// <param name="array2">The second array</param>
	/// <returns>true if the two array objects are the same; otherwise,
	/// false.</returns>
	public static boolean arraysEqual(float[] array1, float[] array2) {
		int array1Length = (array1 == null) ? 0 : array1.length;
		int array2Length = (array2 == null) ? 0 : array2.length;
		if (array1Length != array2Length)
			return false;

		// here we are sure that (array1Length == array2Length) 
		if (array1Length > 0) {
			// Uses primitive !=, so NaN never equals itself and 0.0f equals -0.0f, unlike
			// Arrays.equals.
			for (int i = 0; i < array1.length; ++i)
				if (array1[i] != array2[i])
					return false;
		}
		return true;
	}

	/// <summary>
	/// Returns a value indicating whether two array objects contains
	/// the same data
	/// </summary>
	/// <param name="array1">The first array</param>
	/// <param name="array2">The second array</param>
	/// <returns>true if the two array objects are the same; otherwise,
	/// false.</returns>
	public static boolean arraysEqual(int[] array1, int[] array2) {
		int array1Length = (array1 == null) ? 0 : array1.length;
		int array2Length = (array2 == null) ? 0 : array2.length;
		if (array1Length != array2Length)
			return false;

		// here we are sure that (array1Length == array2Length) 
		if (array1Length > 0) {
			for (int i = 0; i < array1.length; ++i)
				if (array1[i] != array2[i])
					return false;
		}
		return true;
	}

	public static void validateArrayRange(ArrayFactory array, int offset, int count) {
		validateArrayRange(array, offset, count, "array", "offset", "count");
	}
	
	/**
	 * Checks run in order null, count, offset, so a null array reports arrayName before any range
	 * error.
	 */
	public static void validateArrayRange(ArrayFactory array, int offset, int count, String arrayName, String offsetName, String countName) {
		checkNotNull(array, arrayName);
		checkNonNegative(count, countName);
		checkNonNegative(offset, offsetName);
		// An offset equal to the length is accepted only when it is 0, so offset 0 with count 0
		// passes on an empty array.
		if (array.getLength() <= offset && offset != 0) {
			throw new ArgumentOutOfRangeException(offsetName, "The specified starting offset lies outside of the array bounds.");
		}
		// Offset plus count can overflow int for very large inputs, which turns the sum negative
		// and lets this check pass.
		if (array.getLength() < offset + count) {
			throw new ArgumentOutOfRangeException(countName, "The specified ending offset lies outside of the array bounds.");
		}
	}
	
	public static void checkNonNegative(int i, String name) {
		if (i < 0)
			throw new ArgumentOutOfRangeException(name, "Non-negative number required.");
	}

	public static void checkNonNegative(long i, String name) {
		if (i < 0)
			throw new ArgumentOutOfRangeException(name, "Non-negative number required.");
	}
	
	public static void checkNotNull(ArrayFactory array, String name) {
		if (array == null)
			throw new ArgumentNullException(name);
	}
	
	/**
	 * Returns null for null input; otherwise a new array of the same length with the elements
	 * copied.
	 */
	public static byte[] copyArray(byte[] array) {
		byte[] result = null;
		if (array != null) {
			result = new byte[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}
	public static short[] copyArray(short[] array) {
		short[] result = null;
		if (array != null) {
			result = new short[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}

	public static int[] copyArray(int[] array) {
		int[] result = null;
		if (array != null) {
			result = new int[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}

	/**
	 * Same behaviour as copyArray(int[]).
	 */
	public static int[] copyArray2(int[] array) {
		int[] result = null;
		if (array != null) {
			result = new int[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}
	
	public static long[] copyArray(long[] array) {
		long[] result = null;
		if (array != null) {
			result = new long[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}

	/**
	 * Same behaviour as copyArray(byte[]).
	 */
	public static byte[] copyArray2(byte[] array) {
		byte[] result = null;
		if (array != null) {
			result = new byte[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}

	public static float[] copyArray(float[] array) {
		float[] result = null;
		if (array != null) {
			result = new float[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}
	
	public static double[] copyArray(double[] array) {
		double[] result = null;
		if (array != null) {
			result = new double[array.length];
			System.arraycopy(array, 0, result, 0, array.length);
		}
		return result;
	}
}
