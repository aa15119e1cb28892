/*
 * Shrinks or blurs a bitmap when a transform scales it down. scaleImage reads the matrix's X and Y
 * scale factors, pushes magnitudes below 0.01 out to 0.01, and returns the input unchanged when
 * neither axis shrinks. Otherwise it builds the Smoother chosen by the enum and passes it the
 * reciprocal magnitudes, so a scale of 0.25 arrives as 4. The Gaussian smoothers turn those values
 * into odd kernel sizes and sigmas through oddKernelSize, computeKernelSize and sigmaForKernel,
 * then blur at the original size. The two area-average smoothers resize the pixels instead, and
 * they also change the matrix in place.
 */
package com.aspose.slides.internal.blur;

import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.raster.ImageCopier;
import com.aspose.slides.ms.System.MathHelper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ImageResizer {
	static interface Smoother {
		Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY);
	}

	public enum SmootherAlgorithm {
		ASPOSE_MS_GAUSSIAN, FAST_GAUSSIAN, SLIDES_GAUSSIAN, 
		SHARED_GAUSSIAN, SVG_GAUSSIAN,
		AWT_CONVOLVE_GAUSSIAN_1D, AWT_CONVOLVE_GAUSSIAN_2D,
		AWT_AREA_AVG_SCALE_SMOOTHER, ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER;
		public static SmootherAlgorithm[] copyValues(){
	    	return (SmootherAlgorithm[]) SmootherAlgorithm.values().clone();
		}
	}

	public Bitmap scaleImage(Bitmap bitmap, Matrix2 matrix, SmootherAlgorithm smootherAlgo) {
		float scaleX = (float) matrix.getTransform().getScaleX();
		float scaleY = (float) matrix.getTransform().getScaleY();
        
        // Pushes tiny magnitudes out to 0.01 while keeping the sign, so -0.005 becomes -0.01 and
        // 0.004 becomes 0.01; an exact zero is left alone and is caught further down.
        if (scaleX < 0 && scaleX > -0.01){
    		scaleX = Math.min(scaleX, -0.01f);
        }
        else if (scaleX > 0 &&  scaleX < 0.01){
    		scaleX = Math.max(scaleX, 0.01f);
        }
        if (scaleY < 0 &&  scaleY > -0.01){
    		scaleY = Math.min(scaleY, -0.01f);
        }
        else if (scaleY > 0 && scaleY < 0.01){
    		scaleY = Math.max(scaleY, 0.01f);
        }
		float absScaleX = Math.abs(scaleX);
		float absScaleY = Math.abs(scaleY);

		// The image is left alone only when both axes keep or enlarge it; if just one axis
		// shrinks, smoothing still runs and the other axis gets a value of 1 or less.
		if (absScaleX >= 1 && absScaleY >= 1) return bitmap;
		if (absScaleX == 0 || absScaleY == 0) return bitmap;
		Smoother smoother = createSmoother(smootherAlgo);
		// Reciprocals give the shrink factor per axis, for example scales 0.25 and 0.5 become 4
		// and 2; the matrix is passed through unchanged for the smoothers that read it themselves.
		return smoother.smooth(bitmap, matrix, 1/absScaleX, 1/absScaleY);
	}

	/**
	 * Returns a new smoother on every call; a null algorithm makes the enum switch throw
	 * NullPointerException.
	 */
	Smoother createSmoother(SmootherAlgorithm smootherAlgo) {
		switch (smootherAlgo) {
			case ASPOSE_MS_GAUSSIAN: return new AsposeGaussianScaler();
			case FAST_GAUSSIAN: return new FastGaussianScaler();
			case SLIDES_GAUSSIAN: return new SlidesGaussianScaler();
			case SHARED_GAUSSIAN: return new SharedGaussianScaler();
			case SVG_GAUSSIAN: return new SvgGaussianScaler();
			case AWT_CONVOLVE_GAUSSIAN_1D: return new Gaussian1DScaler();
			case AWT_CONVOLVE_GAUSSIAN_2D: return new Gaussian2DScaler();
			case AWT_AREA_AVG_SCALE_SMOOTHER: return new SmoothScaler();
			case ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER: return new BufferedScaler();
			default: throw new IllegalArgumentException("Not processed smootherAlgo [" + smootherAlgo + "]");
		}
	}

	/**
	 * One square kernel serves both axes, so the larger odd size wins: radii 4 and 1.5 give 9 and
	 * 3, and the result is 9.
	 */
	private static int computeKernelSize(float radiusX, float radiusY) {
		int kernelSizeX, kernelSizeY;
		kernelSizeX = oddKernelSize(radiusX);
		kernelSizeY = oddKernelSize(radiusY);
		return Math.max(kernelSizeX, kernelSizeY);
	}

	/**
	 * Doubles the radius, rounds up, and bumps even results to the next odd number so the kernel
	 * has a centre: 4 gives 8 then 9, 1.5 gives 3, and 0.5 gives 1.
	 */
	private static int oddKernelSize(float radius) {
		int size = (int) Math.ceil(radius * 2);
		if (size % 2 == 0) {
			size++;
		}
		return size;
	}

	private static double sigmaForKernel(int kernelSize) {
		// Integer division takes the half-width including the centre before dividing by 3: size 9
		// gives 5/3, about 1.67, and size 3 gives 2/3.
		return ((kernelSize + 1) / 2) / 3.0;
	}

	static class AsposeGaussianScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			final Bitmap copy;
			// Indexed images are drawn into a 32bpp ARGB bitmap; any other format is deep-cloned,
			// so the caller's bitmap is never written.
			if (ImageTypes.isIndexed(bitmap.getPixelFormat())) {
				// 2498570: 32bpp ARGB
				copy = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), 2498570);
				GraphicsContext gc = GraphicsContext.create(copy);
				gc.drawShape(bitmap, new IntPoint2(0, 0));
			} else
				copy = (Bitmap) bitmap.deepClone();

			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// Holds channels per pixel as R, G, B, A at indexes 0 to 3, read from the original
			// bitmap; this uses w*h*4 ints of memory.
			int[][][] pixels = new int[w][h][4];
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					ArgbColor c = bitmap.getPixel(x, y);
					pixels[x][y][0] = c.getRed() & 0xff;
					pixels[x][y][1] = c.getGreen() & 0xff;
					pixels[x][y][2] = c.getBlue() & 0xff;
					pixels[x][y][3] = c.getAlpha() & 0xff;
				}
			}
			// The blurred values are read back from this same array, so the call must work in
			// place.
			SeparableGaussianBlur.blur(pixels, scaleX, scaleY);
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					// fromArgb takes alpha first, which is why index 3 leads here.
					copy.setPixel(x, y, ArgbColor.fromArgb(pixels[x][y][3], pixels[x][y][0], pixels[x][y][1], pixels[x][y][2]));
				}
			}
			return copy;
		}
	}

	static class FastGaussianScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			final Bitmap copy;
			// 2498570: 32bpp ARGB, 137224: 24bpp RGB, 0x40000: alpha flag
			if (bitmap.getPixelFormat() != 2498570 && bitmap.getPixelFormat() != 137224) {
				// Any format other than the two above is converted; the alpha flag decides whether
				// the copy is 32bpp ARGB or 24bpp RGB.
				boolean hasAlpha = (bitmap.getPixelFormat() & 0x40000) != 0;
				copy = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), hasAlpha ? 2498570 : 137224);
				copyPixels(bitmap, copy);
			} else {
				copy = (Bitmap) bitmap.deepClone();
			}

			// Scales of 4 on both axes give kernel size 9 and sigma 5/3.
			double sigma = sigmaForKernel(computeKernelSize(scaleX, scaleY));
			BitmapBlur.blur(copy, sigma, 1);
			return copy;
		}
	}

	static class SlidesGaussianScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			final Bitmap copy;
			// 2498570: 32bpp ARGB
			if (bitmap.getPixelFormat() != 2498570) {
				copy = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), 2498570);
				copyPixels(bitmap, copy);
			} else {
				// Input already in 32bpp ARGB goes to the blur without a copy, unlike the other
				// branch.
				copy = bitmap;
			}

			final int size = computeKernelSize(scaleX, scaleY);
			return ImageBlur.blurImage(copy, size);
		}
	}

	static class SharedGaussianScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			int size = computeKernelSize(scaleX, scaleY);
			BlurKernel kernel = new BlurKernel(size);
			return kernel.blur(bitmap);
		}
	}

	static class SvgGaussianScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			int size = computeKernelSize(scaleX, scaleY);
			return GaussianKernelFilter.applyKernel(bitmap, GaussianKernelFilter.createGaussianKernel(size, sigmaForKernel(size)));
		}
	}

	static class Gaussian1DScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			// Unlike the square-kernel smoothers, each axis keeps its own size and sigma: factors
			// 4 and 1 give sizes 9 and 3 with sigmas 5/3 and 2/3.
			final int xSize = oddKernelSize(scaleX), ySize = oddKernelSize(scaleY);
			final double xSigma = sigmaForKernel(xSize), ySigma = sigmaForKernel(ySize);
			return Bitmap.fromBufferedImage(ConvolveBlur.blurSeparable(Bitmap.toBufferedImage(bitmap), xSize, ySize, xSigma, ySigma));
		}
	}

	static class Gaussian2DScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			final int xSize = oddKernelSize(scaleX), ySize = oddKernelSize(scaleY);
			final double xSigma = sigmaForKernel(xSize), ySigma = sigmaForKernel(ySize);
			return Bitmap.fromBufferedImage(ConvolveBlur.blur(Bitmap.toBufferedImage(bitmap), xSize, ySize, xSigma, ySigma));
		}
	}

	static class SmoothScaler extends AbstractScaler {
		@Override
		protected Bitmap createScaledImage(Bitmap bitmap, int w, int h) {
			// Resizes with AWT's SCALE_SMOOTH and draws the result into the BufferedImage view of
			// a new ARGB bitmap; that bitmap is then returned.
			Image scaledInstance = Bitmap.toBufferedImage(bitmap).getScaledInstance(w, h, Image.SCALE_SMOOTH);
			// 2498570: 32bpp ARGB
			Bitmap result = new Bitmap(w, h, 2498570);
			BufferedImage img = Bitmap.toBufferedImage(result);
			Graphics2D g2d = img.createGraphics();
			g2d.drawImage(scaledInstance, 0, 0, null);
			g2d.dispose();
			return result;
		}
	}

	static class BufferedScaler extends AbstractScaler {
		@Override
		protected Bitmap createScaledImage(Bitmap bitmap, int w, int h) {
			// Copies the source into a four-byte ABGR buffer of the target size through
			// ImageCopier.
			BufferedImage buff = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
			new ImageCopier().copyTo(Bitmap.toBufferedImage(bitmap), buff);
			return Bitmap.fromBufferedImage(buff);
		}
	}

	/**
	 * Both bitmaps must share width and height, since one rectangle and one byte length serve
	 * both. The source bytes go through a temporary array so that only one lock is held at a time.
	 */
	private static void copyPixels(Bitmap source, Bitmap target) {
		final IntRectangle rectangle = new IntRectangle(0, 0, source.getWidth(), source.getHeight());
		// lock mode 3: read and write
		final BitmapData sourceData = source.lockBits(rectangle, 3, target.getPixelFormat());
		// Stride can be negative, so its magnitude is used; a 100-pixel-wide 32bpp row gives 400
		// bytes times the height.
		final int len = MathHelper.abs(sourceData.getStride()) * source.getHeight();
		final byte[] array = new byte[len];
		System.arraycopy((byte[])(sourceData.getPixelBuffer().getData().getArray()), 0, array, 0, len);
		source.unlockBits(sourceData);

		final BitmapData targetData = target.lockBits(rectangle, 3, target.getPixelFormat());
		System.arraycopy(array, 0, (byte[])(targetData.getPixelBuffer().getData().getArray()), 0, len);
		target.unlockBits(targetData);
	}

	/**
	 * Ignores the scaleX and scaleY it is given and reads the raw scales from the matrix again. It
	 * then multiplies the matrix transform by 1/|scale| per axis, which changes the caller's
	 * matrix, and resizes the bitmap to round(size*|scale|) with a minimum of 1: width 200 at 0.25
	 * gives 50, and width 3 at 0.1 gives 1.
	 */
	static abstract class AbstractScaler implements Smoother {
		@Override
		public Bitmap smooth(Bitmap bitmap, Matrix2 matrix, float scaleX, float scaleY) {
			float xScale = (float)matrix.getTransform().getScaleX(), yScale = (float)matrix.getTransform().getScaleY();
			matrix.getTransform().scale(1.0 / Math.abs(xScale), 1.0 / Math.abs(yScale));
			return createScaledImage(bitmap, Math.max(1, Math.round(bitmap.getWidth() * Math.abs(xScale))), Math.max(1, Math.round(bitmap.getHeight() * Math.abs(yScale))));
		}

		protected abstract Bitmap createScaledImage(Bitmap original, int width, int height);
	}
}
