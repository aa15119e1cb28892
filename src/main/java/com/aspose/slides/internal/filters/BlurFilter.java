/*
 * Blurs a 4-byte-per-pixel bitmap by convolving it with a square weight matrix, which
 * gaussianKernel can build. convolveScaled copies the source pixels into a byte array while the
 * bitmap is locked, computes each interior pixel as the kernel-weighted sum of its neighbourhood,
 * and writes the result into a new bitmap of the same size. convolve is the case with scale 1.0
 * and offset 0.
 */
package com.aspose.slides.internal.filters;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

public class BlurFilter {
	public static double[][] gaussianKernel(int radius, double sigma) {
		double[][] retval = new double[radius][radius];
		double total;
		total = 0.0;
		double distance;
		distance = 0.0;

		// Offsets run from -boundz to +boundz around the centre; for radius 3, boundz is 1 and the
		// indices x + boundz cover 0 to 2.
		final int boundz = radius / 2;
		final double twoOverSigmaSquared = 2 * sigma * sigma;
		final double normal = 1 / (2.0 * Math.PI * MathHelper.pow(sigma, 2));

		for (int x = -boundz; x <= boundz; x++) {
			for (int y = -boundz; y <= boundz; y++) {
				distance = (x * x + y * y) / twoOverSigmaSquared;
				retval[x + boundz][y + boundz] = normal * MathHelper.exp(-distance);
				total = total + retval[x + boundz][y + boundz];
			}
		}
		// Dividing by total makes the weights sum to 1, so the normal factor cancels out.
		for (int y = 0; y < radius; y++) {
			for (int x = 0; x < radius; x++) {
				retval[y][x] *= 1.0 / total;
			}
		}
		return retval;
	}

	public static Bitmap convolve(Bitmap src, double[][] kernal, float inverseGamma) {
		return convolveScaled(src, kernal, inverseGamma, 1.0, 0);
	}

	public static Bitmap convolveScaled(Bitmap src, double[][] kernal, float inverseGamma_squared, double scale, int offset) {
		int x, y, wx, rowOffset, colOffset;
		double rtotal, gtotal, total, btotal;

		BitmapData bmSrc = src.lockBits(new IntRectangle(0, 0, src.getWidth(), src.getHeight()), 1, 2498570);
		// getFlags() is used as the byte length of one row here and in every offset below, so each
		// buffer holds height rows of that length.
		byte[] bufSrc = new byte[bmSrc.getFlags() * bmSrc.getHeight()];
		byte[] bufDest = new byte[bmSrc.getFlags() * bmSrc.getHeight()];
		ByteBuffers.readBytes(bmSrc.getPixelBuffer(), bufSrc, 0, bufSrc.length);
		src.unlockBits(bmSrc);

		// the same radius is used for rows and columns, taken from the second dimension
		final int kernelSize = ArrayHolder.boxMultiDim(kernal, 2).getLength(1);
		ArrayHolder.boxMultiDim(kernal, 2).getLength(0);
		final int radius = (kernelSize - 1) / 2;

		// Only pixels at least radius away from every edge are computed, so the kernel never reads
		// outside the buffer; the border bytes of bufDest keep Java's initial zero.
		for (y = radius; y < (src.getHeight() - radius); y++) {
			for (x = radius; x < (src.getWidth() - radius); x++) {
				double rtot, gtot, btot;
				rtot = btot = gtot = total = 0;

				wx = y * bmSrc.getFlags() + x * 4;
				for (rowOffset = -radius; rowOffset <= radius; rowOffset++) {
					for (colOffset = -radius; colOffset <= radius; colOffset++) {
						// The neighbour starts rowOffset rows and colOffset four-byte pixels away,
						// so rowOffset -1 with colOffset 1 reads the pixel one row up and one to
						// the right.
						wx = y * bmSrc.getFlags() + x * 4 + colOffset * 4 + rowOffset * bmSrc.getFlags();

						rtot += (bufSrc[wx] & 0xff) * kernal[rowOffset + radius][colOffset + radius];
						gtot += (bufSrc[wx + 1] & 0xff) * kernal[rowOffset + radius][colOffset + radius];
						btot += (bufSrc[wx + 2] & 0xff) * kernal[rowOffset + radius][colOffset + radius];
						total += (bufSrc[wx + 3] & 0xff) * kernal[rowOffset + radius][colOffset + radius];
					}
				}
				// Scale and offset are applied before the clamp to 0..255; with 1.0 and 0 the sums
				// pass through unchanged.
				rtot = rtot * (scale) + offset;
				gtot = gtot * (scale) + offset;
				btot = btot * (scale) + offset;
				total = total * (scale) + offset;
				rtot = rtot > 255 ? 255 : (rtot < 0 ? 0 : rtot);
				gtot = gtot > 255 ? 255 : (gtot < 0 ? 0 : gtot);
				btot = btot > 255 ? 255 : (btot < 0 ? 0 : btot);
				total = total > 255 ? 255 : (total < 0 ? 0 : total);
				wx = y * bmSrc.getFlags() + x * 4;

				bufDest[wx] = TypeChecks.toByte(rtot, 14);
				bufDest[wx + 1] = TypeChecks.toByte(gtot, 14);
				bufDest[wx + 2] = TypeChecks.toByte(btot, 14);
				// Only the fourth byte is multiplied by inverseGamma_squared, and that happens
				// after the clamp.
				bufDest[wx + 3] = TypeChecks.toByte(total * inverseGamma_squared, 14);
			}
		}

		Bitmap dest = new Bitmap(src.getWidth(), src.getHeight());
		BitmapData bmDest = dest.lockBits(new IntRectangle(0, 0, dest.getWidth(), dest.getHeight()), 2, 2498570);
		ByteBuffers.writeBytes(bufDest, 0, bmDest.getPixelBuffer(), bufDest.length);
		dest.unlockBits(bmDest);
		return dest;
	}

}
