package com.aspose.slides.internal.jpeg2;

/**
 
 Internal use.
*/
public class BlockUtils {
	/**
	 Extracts the first column of a 64-value block (data parameter). Returns false if any other value of the block is not zero, otherwise true.
	 @param data Block data.
	 @param result The result array.
	*/
	public static boolean unpackFirstColumn(short[] data, short[][] result) {
		final int packedLen = 64;
		final int LENGTH = 8;
		// result[0] is cleared before any check, so a false return for a wrong-length block never
		// leaves an old array behind.
		result[0] = null;

		if (data == null) {
			throw new com.aspose.slides.exceptions.ArgumentNullException("data");
		}

		if (data.length != packedLen) {
			return false;
		}

		result[0] = new short[LENGTH];
		int i = 0;

		for (i = 0; i < 64; ++i) {
			// Index i is row-major in an 8x8 block, so (i & 7) == 0 picks column 0 of each row and
			// i >> 3 is the row; for example, i = 24 fills result[0][3]. On an early false return,
			// result[0] stays set but only partly filled.
			if ((i & 7) == 0) {
				result[0][i >> 3] = data[i];
			} else if (data[i] != 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 Unpack just for first column
	 @param packedData Packed block
	 @param result The result array. Should be ArrayLength = 64 and constains zeroes.
	 @return Return true if packed block is valid.
	*/
	public static boolean spreadPacked(short[] packedData, short[] result) {
		final int PACKED_LEN = 8;
		if (packedData == null) {
			throw new com.aspose.slides.exceptions.ArgumentNullException("packedData");
		}

		if (packedData.length != PACKED_LEN) {
			return false;
		}

		final int UNPACKED_LEN = 64;
		com.aspose.slides.internal.fr.DebugLog.assertCondition(result.length == UNPACKED_LEN);

		for (int k = 0; k < packedData.length; ++k) {
			// k << 3 puts packed value k at the start of row k; for example, k = 3 writes index
			// 24. All other entries keep what the caller put there.
			result[k << 3] = packedData[k];
		}

		return true;
	}

	/**
	 Remove zeros from the end of the sequence.
	*/
	public static short[] trimTrailingZeros(short[] data) {
		if (data == null) {
			throw new com.aspose.slides.exceptions.ArgumentNullException("data");
		}

		short[] result = new short[0];

		// there's no reason to remove zeros if we have 0 or 1 items
		if (data.length < 2) {
			if (data.length == 1) {
				result = new short[1];
				result[0] = data[0];
			}

			return result;
		}

		int i = data.length - 1;
		int zeros = 0;

		// The scan stops at index 0, so the first value is always kept; an all-zero input of
		// length 4 yields one zero.
		while (i != 0 && data[i] == 0) {
			++zeros;
			--i;
		}

		result = new short[data.length - zeros];

		for (i = 0; i < result.length; ++i) {
			result[i] = data[i];
		}

		return result;
	}

	/**
	 Copies the packed values into the result buffer.
	 @param data Packed input buffer.
	 @param unpackedLength Expected length of the result buffer.
	 @param result Filled buffer.
	*/
	public static void copyUnpacked(short[] data, int unpackedLength, short[] result) {
		if (data == null) {
			throw new com.aspose.slides.exceptions.ArgumentNullException("data");
		}

		if (data.length > unpackedLength) {
			throw new com.aspose.slides.internal.errors.ApplicationException2("Data length is greater than unpacked length");
		}

		com.aspose.slides.internal.fr.DebugLog.assertCondition(result.length == unpackedLength);

		// Entries of result past data.length are left unchanged.
		for (int i = 0; i < data.length; ++i) {
			result[i] = data[i];
		}
	}
}
