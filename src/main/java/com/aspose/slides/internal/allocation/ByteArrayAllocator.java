/*
 * Tests whether a number of bytes can be allocated by actually allocating it, and also hands out
 * plain byte arrays. canAllocate splits the request into arrays of at most maxArraySize bytes and
 * returns false if any allocation throws OutOfMemoryError.
 */
package com.aspose.slides.internal.allocation;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.TypeChecks;

class ByteArrayAllocator implements Allocator
{
	/**
	 * One below Integer.MAX_VALUE; this is the largest chunk each test array may take.
	 */
	private static final int maxArraySize = 2147483646;

	@Override
	public byte[] newByteArray(int aLong)
	{
		return new byte[aLong];
	}

	@Override
	public final boolean canAllocate(long sizeByBytes)
	{
		boolean result = true;

		IGenericList<byte[]> dummyArrays = new List<byte[]>();

		try
		{
			// allocate the requested size in chunks no larger than one array can hold
			long remainingBytes = sizeByBytes;
			while (remainingBytes > 0)
			{
				// Example: 3000000000 bytes becomes one chunk of 2147483646 and one of 852516354.
				// A size of zero or less skips the loop and returns true.
				final long currentChunkSize = remainingBytes > maxArraySize ? TypeChecks.castInt(maxArraySize, 9) : remainingBytes;
				remainingBytes -= currentChunkSize;
				dummyArrays.addItem(new byte[(int)currentChunkSize]);
			}
		}
		catch (OutOfMemoryError ignored)
		{
			result = false;
		}
		finally
		{
			// drop the references to the test arrays
			for (int i = dummyArrays.size() - 1; i >= 0; i--)
				dummyArrays.set_Item(i, null);
		}

		return result;
	}
}
