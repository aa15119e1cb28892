package com.aspose.slides.internal.imaging6;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.ImagingOpException;
import java.awt.image.Raster;
import java.awt.image.RasterFormatException;
import java.awt.image.RasterOp;
import java.awt.image.WritableRaster;
import java.util.Arrays;

/**
 * Applies a fixed affine transform to images and rasters. Images are drawn through Graphics2D, and
 * so are rasters whose sample models fit the default ARGB model. Other rasters are resampled here
 * by mapping each destination pixel back into the source.
 */
public class AffineResampleOp implements BufferedImageOp, RasterOp {
	private AffineTransform transform;
	private RenderingHints hints;

	public AffineResampleOp(AffineTransform transform, int interpolation) {
		this.transform = transform;
		// Only an exact zero determinant is rejected here. The inverse is taken again in
		// filter(Raster) and can still fail there for near-singular transforms.
		if (transform.getDeterminant() == 0)
			throw new ImagingOpException(null);
		// 2 selects bilinear and 3 selects bicubic, the same values as AffineTransformOp's
		// TYPE_BILINEAR and TYPE_BICUBIC. Any other value falls back to nearest neighbour.
		switch (interpolation) {
			case 2 :
				hints = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				break;
			case 3 :
				hints = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				break;
			default :
				hints = new RenderingHints(RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		}
	}

	public BufferedImage createCompatibleDestImage(BufferedImage src, ColorModel destCM) {
		if (destCM != null)
			return new BufferedImage(destCM, createCompatibleDestRaster(src.getRaster()),
					src.isAlphaPremultiplied(), null);
		// Without a color model the image keeps the source's width and height, not the transformed
		// bounds, so anything drawn beyond them is clipped. Only the listed types are kept; every
		// other type becomes TYPE_INT_ARGB.
		if (src.getType() == BufferedImage.TYPE_INT_ARGB_PRE || src.getType() == BufferedImage.TYPE_4BYTE_ABGR
				|| src.getType() == BufferedImage.TYPE_4BYTE_ABGR_PRE)
			return new BufferedImage(src.getWidth(), src.getHeight(), src.getType());
		return new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
	}

	public WritableRaster createCompatibleDestRaster(Raster src) {
		// The raster takes the size of the transformed source bounds, truncated to int. For
		// example, scaling a 10x5 raster by 2 gives 20x10. The origin of the bounds is not carried
		// over.
		Rectangle2D bounds = getBounds2D(src);
		if (bounds.getWidth() == 0 || bounds.getHeight() == 0)
			throw new RasterFormatException("width or height is 0");
		return src.createCompatibleWritableRaster((int) bounds.getWidth(), (int) bounds.getHeight());
	}

	/**
	 * Draws the source image through the affine transform into the
	 * destination image using the rendering hints of this operation.
	 * If dst is null, a compatible destination image is created.
	 * @param src the BufferedImage to be filtered
	 * @param dst the BufferedImage in which to store the results
	 * of the filter operation
	 */
	public final BufferedImage filter(BufferedImage src, BufferedImage dst) {
		if (dst == src)
			throw new IllegalArgumentException("src image cannot be the same as the dst image");
		if (dst == null)
			dst = createCompatibleDestImage(src, null);
		Graphics2D g = dst.createGraphics();
		// The interpolation hint chosen in the constructor controls how drawImage samples the
		// source.
		g.setRenderingHints(hints);
		g.drawImage(src, transform, null);
		return dst;
	}

	/**
	 * Resamples the source raster into the destination raster with the
	 * interpolation selected by the rendering hints. Rasters compatible
	 * with the default RGB color model are drawn as images instead.
	 * @param src the Raster to be filtered
	 * @param dst the Raster in which to store the results of the filter
	 * operation
	 */

	public final WritableRaster filter(Raster src, WritableRaster dst) {
		if (dst == src)
			throw new IllegalArgumentException("src image cannot be the same as the dst image");
		if (dst == null)
			dst = createCompatibleDestRaster(src);
		if (src.getNumBands() != dst.getNumBands())
			throw new IllegalArgumentException("src and dst must have same number of bands");
		// When both sample models fit the default ARGB model, the rasters are wrapped as
		// BufferedImages and drawn through the image path. The resample methods below therefore
		// only see other layouts.
		if (ColorModel.getRGBdefault().isCompatibleSampleModel(src.getSampleModel()) &&
				ColorModel.getRGBdefault().isCompatibleSampleModel(dst.getSampleModel())) {
			// Rebuilt as a writable raster over the source's sample model and data buffer, because
			// a BufferedImage needs a WritableRaster.
			WritableRaster rr = Raster.createWritableRaster(src.getSampleModel(), src.getDataBuffer(), 
				new Point(src.getSampleModelTranslateX(), src.getSampleModelTranslateY()))
				.createWritableChild(src.getMinX(), src.getMinY(), src.getWidth(), src.getHeight(), 0, 0, null);
			return filter(new BufferedImage(ColorModel.getRGBdefault(), rr, false, null), 
					new BufferedImage(ColorModel.getRGBdefault(), dst, false, null)).getRaster();
		}
		// Destination pixels are stored as (x, y) pairs with x in the outer loop, so pair k is
		// pixel (k / height, k % height). Each array holds width * height * 2 doubles.
		double[] dstCoords = new double[dst.getHeight() * dst.getWidth() * 2];
		double[] srcCoords = new double[dst.getHeight() * dst.getWidth() * 2];
		int index = 0;
		for (int x = 0; x < dst.getWidth(); x++)
			for (int y = 0; y < dst.getHeight(); y++) {
				dstCoords[index++] = x;
				dstCoords[index++] = y;
			}
		src.getBounds();
		try {
			// The inverse maps each destination pixel to the source point it samples. Both
			// coordinate sets are relative to the raster origins; the resample methods add getMinX
			// and getMinY.
			transform.createInverse().transform(dstCoords, 0, srcCoords, 0, dstCoords.length / 2);
		}
		catch (NoninvertibleTransformException ex) {
			throw new ImagingOpException(ex.getMessage());
		}
		// Selection goes by hint value, so anything that is neither nearest neighbour nor bilinear
		// is treated as bicubic.
		if (hints.containsValue(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR))
			nearestNeighborResample(src, dst, dstCoords, srcCoords);
		else if (hints.containsValue(RenderingHints.VALUE_INTERPOLATION_BILINEAR))
			bilinearResample(src, dst, dstCoords, srcCoords);
		else
			bicubicResample(src, dst, dstCoords, srcCoords);
		return dst;
	}

	/**
	 * Returns the bounding box of the filtered destination Image.
	 * @param src the BufferedImage to be filtered
	 * @return bounding box of the filtered destination image
	 */
	public final Rectangle2D getBounds2D(BufferedImage src) {
		return getBounds2D(src.getRaster());
	}

	/**
	 * Returns the bounding box of the filtered destination Raster.
	 * @param src the Raster to be filtered
	 * @return bounding box of the filtered destination Raster.
	 */
	public final Rectangle2D getBounds2D(Raster src) {
		// The bounds include the raster's origin, so a raster at (5, 0) scaled by 2 gives bounds
		// starting at x = 10.
		return transform.createTransformedShape(src.getBounds()).getBounds2D();
	}

	/**
	 * Returns the location of the destination point given a
	 * point in the source.  If dstPt is not null,
	 * it will be used to hold the return value.
	 * @param srcPt the Point2D that represents the point in the
	 * source image
	 * @param dstPt the Point2D in which to store the result
	 * @return the Point2D in the destination image that corresponds
	 * to the point in the source image.
	 */
	public final Point2D getPoint2D(Point2D srcPt, Point2D dstPt) {
		return transform.transform(srcPt, dstPt);
	}

	/**
	 * Returns the rendering hints for this operation.
	 * @return a RenderingHints object containing the rendering
	 * hints.
	 */
	public final RenderingHints getRenderingHints() {
		return hints;
	}

	private void nearestNeighborResample(Raster src, WritableRaster dst, double[] dstCoords, double[] srcCoords) {
		Rectangle srcBounds = src.getBounds();
		for (int i = 0; i < dstCoords.length; i += 2) {
			// Math.round picks the nearest source pixel, e.g. 2.5 gives 3. Destination pixels
			// whose source point falls outside the raster are left unchanged.
			int x0 = (int) Math.round(srcCoords[i]) + src.getMinX();
			int y0 = (int) Math.round(srcCoords[i + 1]) + src.getMinY();
			if (srcBounds.contains(x0, y0))
				dst.setDataElements((int) dstCoords[i] + dst.getMinX(), (int) dstCoords[i + 1] + dst.getMinY(),
						src.getDataElements(x0, y0, null));
		}
	}

	/**
	 * Blends the 2x2 neighbourhood. The pixel arrays are reused between pixels because getPixel
	 * fills a non-null array. Float and double rasters are read as doubles so that fractional
	 * samples are kept.
	 */
	private void bilinearResample(Raster src, WritableRaster dst, double[] dstCoords, double[] srcCoords) {
		Rectangle srcBounds = src.getBounds();
		double[] outRGB = new double[src.getNumBands()];
		int[] iSrcPixel0 = null;
		int[] iSrcPixel1 = null;
		int[] iSrcPixel2 = null;
		int[] iSrcPixel3 = null;
		double[] dSrcPixel0 = null;
		double[] dSrcPixel1 = null;
		double[] dSrcPixel2 = null;
		double[] dSrcPixel3 = null;
		for (int i = 0; i < dstCoords.length; i += 2) {
			int x0 = (int) Math.round(srcCoords[i]) + src.getMinX();
			int y0 = (int) Math.round(srcCoords[i + 1]) + src.getMinY();
			if (!srcBounds.contains(x0, y0)) 
				continue;
			// Before the first or on the last column or row there is no full 2x2 neighbourhood, so
			// the nearest pixel is copied instead.
			if ((srcCoords[i] < 0) || (srcCoords[i + 1] < 0)
					|| (srcCoords[i] >= src.getWidth() - 1) || (srcCoords[i + 1] >= src.getHeight() - 1))
				dst.setDataElements((int) dstCoords[i] + dst.getMinX(), (int) dstCoords[i + 1] + dst.getMinY(),
						src.getDataElements(x0, y0, null));
			else {
				x0 = (int) Math.floor(srcCoords[i] + src.getMinX());
				y0 = (int) Math.floor(srcCoords[i + 1] + src.getMinY());
				// dx and dy are the fractional offsets, in [0, 1), from the top-left neighbour.
				double dx = srcCoords[i] + src.getMinX() - x0;
				double dy = srcCoords[i + 1] + src.getMinY() - y0;
				double cv0, cv1, cv2, cv3;
				if (src.getTransferType() == DataBuffer.TYPE_DOUBLE || src.getTransferType() == DataBuffer.TYPE_FLOAT) {
					dSrcPixel0 = src.getPixel(x0, y0, dSrcPixel0);
					dSrcPixel1 = src.getPixel(x0 + 1, y0, dSrcPixel1);
					dSrcPixel2 = src.getPixel(x0, y0 + 1, dSrcPixel2);
					dSrcPixel3 = src.getPixel(x0 + 1, y0 + 1, dSrcPixel3);
				} else {
					iSrcPixel0 = src.getPixel(x0, y0, iSrcPixel0);
					iSrcPixel1 = src.getPixel(x0 + 1, y0, iSrcPixel1);
					iSrcPixel2 = src.getPixel(x0, y0 + 1, iSrcPixel2);
					iSrcPixel3 = src.getPixel(x0 + 1, y0 + 1, iSrcPixel3);
				}
				for (int j = 0; j < src.getNumBands(); j++) {
					if (src.getTransferType() == DataBuffer.TYPE_DOUBLE || 
							src.getTransferType() == DataBuffer.TYPE_FLOAT) {
						cv0 = dSrcPixel0[j];
						cv1 = dSrcPixel1[j];
						cv2 = dSrcPixel2[j];
						cv3 = dSrcPixel3[j];
					} else {
						cv0 = iSrcPixel0[j];
						cv1 = iSrcPixel1[j];
						cv2 = iSrcPixel2[j];
						cv3 = iSrcPixel3[j];
					}
					// Equal corners skip the arithmetic and keep the sample exact.
					if (cv0 == cv1 && cv0 == cv2 && cv0 == cv3)
						outRGB[j] = cv0;
					else {
						// Interpolates along x, then along y. For example, dx = 0.25 between 0 and
						// 100 gives 25.
						double f0 = cv0 * (1 - dx) + cv1 * dx;
						double f1 = cv2 * (1 - dx) + cv3 * dx;
						outRGB[j] = f0 * (1 - dy) + f1 * dy;
					}
				}
				dst.setPixel((int) dstCoords[i] + dst.getMinX(), (int) dstCoords[i + 1] + dst.getMinY(),
						outRGB);
			}
		}
	}

	/**
	 * Weights the 4x4 neighbourhood at offsets -1..2 around the floor point with the cubic
	 * B-spline. The weights are non-negative and sum to 1, so results stay within the neighbours'
	 * range. The spline smooths: at dx = 0 the centre pixel gets 4/6 and each side neighbour 1/6.
	 */
	private void bicubicResample(Raster src, WritableRaster dst, double[] dstCoords,
			double[] srcCoords) {
		Rectangle srcBounds = src.getBounds();
		double[] outRGB = new double[src.getNumBands()];
		int displace = 1;
		int last = displace + 2;
		double[] dSrcPixel = null;
		int[] iSrcPixel = null;
		for (int i = 0; i < dstCoords.length; i += 2) {
			int x0 = (int) Math.round(srcCoords[i]) + src.getMinX();
			int y0 = (int) Math.round(srcCoords[i + 1]) + src.getMinY();
			if (!srcBounds.contains(x0, y0))
				continue;
			x0 = (int) Math.floor(srcCoords[i] + src.getMinX());
			y0 = (int) Math.floor(srcCoords[i + 1] + src.getMinY());
			double dx = srcCoords[i] + src.getMinX() - x0;
			double dy = srcCoords[i + 1] + src.getMinY() - y0;
			Arrays.fill(outRGB, 0);
			// 4x4 neighbourhood weighted by cubic B-spline factors
			for (int xOff = -displace; xOff < last; xOff++) {
				for (int yOff = -displace; yOff < last; yOff++) {
					double xCubicCall1 = 0;
					double yCubicCall1 = 0;
					// xOff - dx + 2 is at least 1 - dx, which is positive, so this first term
					// needs no positive-part test. The y weight uses dy - yOff and gives the same
					// values because the spline is symmetric.
					xCubicCall1 += (xOff - dx + 2) * (xOff - dx + 2) * (xOff - dx + 2);
					xCubicCall1 -= ((xOff - dx + 1) > 0) ? 4 * (xOff - dx + 1) * (xOff - dx + 1) * (xOff - dx + 1) : 0;
					xCubicCall1 += ((xOff - dx) > 0) ? 6 * (xOff - dx) * (xOff - dx) * (xOff - dx) : 0;
					xCubicCall1 -= ((xOff - dx - 1) > 0) ? 4 * (xOff - dx - 1) * (xOff - dx - 1) * (xOff - dx - 1) : 0;
					xCubicCall1 /= 6;
					yCubicCall1 += ((dy - yOff + 2) > 0) ? (dy - yOff + 2) * (dy - yOff + 2) * (dy - yOff + 2) : 0;
					yCubicCall1 -= ((dy - yOff + 1) > 0) ? 4 * (dy - yOff + 1) * (dy - yOff + 1) * (dy - yOff + 1) : 0;
					yCubicCall1 += ((dy - yOff) > 0) ? 6 * (dy - yOff) * (dy - yOff) * (dy - yOff) : 0;
					yCubicCall1 -= ((dy - yOff - 1) > 0) ? 4 * (dy - yOff - 1) * (dy - yOff - 1) * (dy - yOff - 1) : 0;
					yCubicCall1 /= 6;
					int xCord = (x0 + xOff);
					// Neighbours beyond the raster are clamped to the nearest edge pixel, so the
					// border is replicated.
					xCord = (xCord >= src.getMinX() + src.getWidth()) ? src.getMinX() + src.getWidth() - 1
							: (xCord < src.getMinX()) ? src.getMinX() : xCord;
					int yCord = (y0 + yOff);
					yCord = (yCord >= src.getMinY() + src.getHeight()) ? src.getMinY() + src.getHeight() - 1
							: (yCord < src.getMinY()) ? src.getMinY() : yCord;
					if (src.getTransferType() == DataBuffer.TYPE_DOUBLE || 
							src.getTransferType() == DataBuffer.TYPE_FLOAT) {
						dSrcPixel = src.getPixel(xCord, yCord, dSrcPixel);
						for (int j = 0; j < outRGB.length; j++)
							outRGB[j] += dSrcPixel[j] * xCubicCall1 * yCubicCall1;
					} else {
						iSrcPixel = src.getPixel(xCord, yCord, iSrcPixel);
						for (int j = 0; j < outRGB.length; j++)
							outRGB[j] += iSrcPixel[j] * xCubicCall1 * yCubicCall1;
					}
				}
			}
			dst.setPixel((int) dstCoords[i] + dst.getMinX(), (int) dstCoords[i + 1] + dst.getMinY(),
					outRGB);
		}
	}
}
