/*
 * Compares short arrays element by element and hashes them; equalBuffers requires both arguments
 * to be non-null.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

import java.util.Arrays;

public class ShortBuffers {
	public static boolean equalBuffers(short[] buffer1, short[] buffer2) {
		if (buffer1 == null) throw new ArgumentNullException("buffer1");
		if (buffer2 == null) throw new ArgumentNullException("buffer2");
		int len1 = buffer1.length;
		int len2 = buffer2.length;
        if (len1 != len2) return false;
		
		for (int i = 0; i< len1; i++) 
		{ if (buffer1[i]!= buffer2[i])
            return false;
		}
		return true;
	}
	
	public static long hashBuffer(short[] buffer) {
		// The int from Arrays.hashCode is widened to long; equal contents give equal hashes,
		// consistent with equalBuffers.
		return Arrays.hashCode(buffer);
	}
}
