/*
 * Contract for reading rows and decoding ranges into a ByteStore, with counts and a reset.
 */
package com.aspose.imaging.internal.fv;

import com.aspose.imaging.internal.binaryio.ByteStore;

public interface IRasterReader
{
	int[] getCounts();

	byte[] readRow(ByteStore output, int[] indexes);

	void decodeInto(ByteStore output, int offset, int position, int length);

	void reset();
}
