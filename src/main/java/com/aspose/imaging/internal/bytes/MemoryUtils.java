package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

public class MemoryUtils {
		public static final String guid = "fd9cb5ba-5b74-4c6f-93f3-1cce469f26f0";

	    /// <summary>
	    /// Allocate bytes with specified size; if the allocation fails, retries with progressively smaller sizes.
		/// 
		/// Internal limit determine maximum byte size of one array , if specified number of bytes 
		/// can't be handled in one array , an out of memory exception thrown.
	    /// </summary>
	    /// <param name="bytesCount">Required bytes count.</param>
	    public static byte[] allocateBytes(long bytesCount) {
	        // Zero and negative sizes are rejected up front; allocateInts has no such check.
	        if (bytesCount <= 0) {
	            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
	        }
	        long count = bytesCount;
	        byte[] bytes = null;
	        int pw = 2;
	        // On OutOfMemoryError the size shrinks by a growing divisor: for 1000 the tries are
	        // 1000, 500, 125, 15, 1. The returned array may be shorter than requested, so callers
	        // must use its length.
	        while (bytes == null) {
	            try {
	                // in case we have limit , we throw an OutOfMemoryException
	                if (MemoryUtils.getLimit()>0 && count > MemoryUtils.getLimit())
	                    throw new OutOfMemoryException();
	                // The int cast truncates counts above Integer.MAX_VALUE.
	                bytes = new byte[((int) count)];
	            } catch (OutOfMemoryError e) {
	                long half = count / pw;
	                // A count that would halve to 0 is clamped to 1, so a last one-element attempt
	                // is made before giving up.
	                count = (count > 1) && (half == 0) ? 1 : half;
	                pw <<= 1;
	                // Reached only when count was already 1 or less, and the original error is
	                // rethrown.
	                if (count == 0) {
	                    throw e;
	                }
	            }
	        }
	        return bytes;
	    }

	    /**
	     * Same retry scheme as allocateBytes, counted in ints. There is no positive-size check,
	     * and a negative count throws NegativeArraySizeException, which is not caught.
	     */
	    public static int[] allocateInts(long intsCount) {
	        long count = intsCount;
	        int[] results = null;
	        int pw = 2;
	        while (results == null) {
	            try {
	                // in case we have limit , we throw an OutOfMemoryException
	                if ( MemoryUtils.getLimit()>0 && count > MemoryUtils.getLimit())
	                    throw new OutOfMemoryException();
	                results = new int[((int) count)];
	            } catch (OutOfMemoryError e) {
	                long half = count / pw;
	                count = (count > 1) && (half == 0) ? 1 : half;
	                pw <<= 1;
	                if (count == 0) {
	                    throw e;
	                }
	            }
	        }
	        return results;
	    }

	    /// <summary>
	    /// Copy region from src bytes to dest bytes
	    /// 
	    /// this optimized function , it works in the following rules : 
	    /// 1. If the rectangle take all width of the original bitmap data , it will be copied in one operation. 
	    /// 2. If the rectangle take partial width , it will be handled to copy it line by line.
	    /// 3. If the no copy of bytes required , src will be returned.
	    /// </summary>
	    /// <param name="src">source bytes</param>
	    /// <param name="w">source width</param>
	    /// <param name="h">source height</param>
	    /// <param name="dest">destination buffer to copy data inside.</param>
	    /// <param name="rect">child region</param>
	    /// <param name="forceNewAllocation">If set to <c>true</c>, data is copied into dest even when the region covers the whole source.</param>
	    /// <returns>dest, or src when no copy is required.</returns>
	    public static byte[] copyRegion(byte[] src, int w, int h, byte[] dest, Rectangle2 rect, boolean forceNewAllocation) {
	        // The names mislead: rectWidth holds the right edge and rectHeight the bottom edge,
	        // and these are compared against w and h.
	        int rectWidth = rect.getRight();
	        int rectLeft = rect.getLeft();
	        int rectTop = rect.getTop();
	        int rectHeight = rect.getBottom();

	        int requiredWidth = rect.getWidth();
	        int requiredHeight = rect.getHeight();

	        // The region is the whole source; without forceNewAllocation, src itself is returned
	        // and dest is ignored.
	        if (rectLeft == 0 && rectWidth == w && rectTop == 0 && rectHeight == h) {
	            if (forceNewAllocation == true) {
	                ArrayHelper.copyBytes(src, 0, dest, 0, w * h);
	            } else {
	                dest = src;
	            }
	        } else if (rectLeft == 0 && rectWidth == w) {
	            // Full-width rows are contiguous, so one copy starting at row rectTop covers them
	            // all.
	            ArrayHelper.copyBytes(src, rectTop * w, dest, 0, requiredWidth * requiredHeight);
	        } else {
	            int widthBytes = requiredWidth;
	            // Row-major layout with one byte per pixel: for w=10 and rect at (2,3), the copy
	            // starts at 3*10+2=32.
	            int sourceIndex = rectTop * w + rectLeft;

	            // copy row by row
	            for (int i = 0; i < requiredHeight; i++) {
	                // dest is packed tightly at requiredWidth bytes per row.
	                ArrayHelper.copyBytes(src, sourceIndex + (i) * w, dest, i * widthBytes, widthBytes);
	            }
	        }
	        return dest;
	    }

	    /// <summary>
	    /// Gets or sets the max limits to allocate in allocateBytes and allocateInts methods. 
	    /// bytes may only allocated by chunks less than this limit.
	    /// </summary>
	    /// <value>
	    /// Max limit.
	    /// </value>
	    public static int getLimit()
	    {
	        return limit;
	    }
	    public static void setLimit(int value) {
	        limit = value;
	    }

	    /**
	     * Zero or negative disables the limit check.
	     */
	    private static int limit;

	    /// <summary>
	    /// Checks the memory available.
	    /// </summary>
	    /// <param name="potential">Number of bytes to try allocating.</param>
	    /// <returns><c>true</c> if potential allocatable blocks successfully allocated</returns>
	    /// <returns><c>false</c> if can't be allocated</returns>
	    public static boolean canAllocate(long potential) {
	        IGenericList list = new List<>();

	        try {
	            while (potential > 0) {
	                // maximum block size 
	                long blk = potential;
	                // Blocks are capped at Integer.MAX_VALUE - 1 so each fits in one Java array.
	                if (blk > Integer.MAX_VALUE - 1) blk = Integer.MAX_VALUE - 1;

	                // reducing potential 
	                potential -= blk;

	                // allocating current block 
	                list.addItem(new byte[(int) blk]);
	            }
	            return true;
	        } catch (OutOfMemoryError e) {
	            return false;
	        } finally {
	            // References are cleared so the probe blocks can be collected right away.
	            if (!ObjectUtils.referenceEquals(list, null)) {
					for (int index = list.size() - 1; index >= 0; index--) {
						list.set_Item(index, null);
					}
	                list = null;
	            }
	        }
	    }
}
