/*
 * Fills a locked region by copying 4-byte pixels straight from the image's byte buffer, moving the
 * first byte of each pixel to the end. A whole-image lock with no padding is done in one pass, and
 * a sub-region is done row by row.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixels.PixelWriterHost;

public class Rgba32Locker extends Argb32Locker {

	public Rgba32Locker(Bitmap bitmap, LockOptions lockOptions) {
		super(bitmap, lockOptions);
	}

	protected void fillBytes(byte[] bytes) {
		// The image must be backed by a DataBufferByte, or this cast fails.
		java.awt.image.DataBufferByte buf = (java.awt.image.DataBufferByte)getDataBuffer();
		byte[] px = buf.getData();
		// When the lock covers the whole image, the rows are contiguous and one pass covers every
		// pixel. It needs rowPadding to be zero.
		if (left == 0 && top == 0
				&& width == getImage().getWidth()
				&& height == getImage().getHeight()
				&& rowPadding == 0) {
			reorderRgba(px, bytes, 0, 0, width*height);
		}
		else {
			// Source rows are stride bytes apart, while output rows are line plus rowPadding
			// apart. Example: image width 100, left 10 and top 5 give a stride of 400 and pxStart
			// 40 + 2000 = 2040.
			int stride = getImage().getWidth() * 4;
			int line = width*4;
			int pxStart = left * 4 + top * stride;
			int start = 0;
			for (int i = 0; i < height; i++) {
				reorderRgba(px, bytes, pxStart, start, width);

                pxStart += stride;
                start += rowPadding + line;
			}
		}
	}

	/**
	 * Rotates each pixel left by one byte, so source bytes s0 s1 s2 s3 become s1 s2 s3 s0,
	 * repeated over cnt pixels.
	 */
	private void reorderRgba(byte[] src, byte[] dst, int srcIdx, int dstIdx, int cnt) {
		for (int i = 0; i < cnt; i++) {
			dst[dstIdx + 0] = src[srcIdx + 1];
			dst[dstIdx + 1] = src[srcIdx + 1 + 1];
			dst[dstIdx + 2] = src[srcIdx + 1 + 2];
			dst[dstIdx + 3] = src[srcIdx + 0];
			srcIdx += 4;
			dstIdx += 4;
		}
	}

	/**
	 * Throws InvalidOperationException rather than returning a per-pixel writer like the parent's.
	 */
	protected PixelWriterHost.PixelWriter throwInvalidFormat() {
		throw new InvalidOperationException("This method must not be called!");
	}

	
	
}
