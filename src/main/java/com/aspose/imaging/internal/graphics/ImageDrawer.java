/*
 * Draws raster images and metafiles onto an ImageGraphics canvas. The public overloads turn their
 * arguments into three destination points (top-left, top-right and bottom-left of a parallelogram)
 * plus a source rectangle. They funnel into drawImage20, drawImage6 or drawImageEffects, which
 * snap the corners to whole device pixels with mapPointToRaster and then call drawImage16.
 * drawImage16 hands a metafile to the canvas record player; for any other image it builds a clip
 * area and a source-to-destination matrix and calls drawAreaImage, which swaps the Graphics2D
 * transform and clip around drawRaster and restores both in a finally block. When image attributes
 * are given, drawImageEffects may first tile the bitmap and rewrite a copy of its pixels with
 * remap, gamma, threshold, CMYK-channel, color-key and color-matrix effects.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.graphics2.AffineMatrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.metafile.RegionDelegate;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.bytes.CmykColor;
import com.aspose.imaging.internal.bytes.ColorConverter;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.enums.ValueHolder;
import com.aspose.imaging.internal.icc2.ColorTransform2;
import com.aspose.imaging.internal.rendering.AffineFactory;
import com.aspose.imaging.internal.geometry.PathGeometry;
import com.aspose.imaging.internal.geometry.PointMath;
import com.aspose.imaging.internal.imageops.Resampler;
import com.aspose.imaging.internal.metafile.ColorMatrix2;
import com.aspose.imaging.internal.cache3.CacheKey;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Holds no drawing state of its own besides the canvas; the Graphics2D transform and clip it
 * changes in drawAreaImage and clipArea are put back before those methods return.
 */
class ImageDrawer {
	/**
	 * Target whose Graphics2D, transforms, units, resolutions and hints steer every coordinate
	 * mapping below; supplied by the caller and never replaced.
	 */
	private final ImageGraphics canvas;
	
	ImageDrawer(ImageGraphics canvas) {
		this.canvas = canvas;
	}

	/**
	 * Point overloads draw the whole image at its natural size by forwarding to drawImage7.
	 */
	public void drawImage26(BaseImage image, PointDefaults location) {
		drawImage7(image, location.getX(), location.getY());
	}

	public void drawImage22(BaseImage image, PathPoint location) {
		drawImage7(image, location.getX(), location.getY());
	}

	/**
	 * Converts the point array to PathPoint form and draws with effects disabled through
	 * drawImage21 and drawImage20.
	 */
	public void drawImage25(BaseImage image, PointDefaults[] destPoints) {
		drawImage21(image, PathPoint.fromPoints(destPoints));
	}

	public void drawImage21(BaseImage image, PathPoint[] destPoints) {
		drawImage20(image, destPoints, true);
	}

	/**
	 * Accepts exactly three points; four pass the length check but then raise
	 * NotImplementedException. The image bounds serve as the source rectangle. Each destination
	 * corner and the source rectangle edges are shifted by the offsets mapPointToRaster reports,
	 * so they land on whole device pixels before drawImage16 draws without rescaling.
	 */
	public void drawImage20(BaseImage image, PathPoint[] destPoints, boolean noEffects) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (destPoints == null) {
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}
		int n = destPoints.length;
		if (n != 3 && n != 4) {
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}
		if (n > 3) {
			throw new NotImplementedException();
		}

		// Bounds are requested in unit code 2, the same code later passed to drawImage16 as
		// srcUnit, so no unit conversion is needed afterwards.
		final RectangleD bounds = image.getBounds(new int[] {2});

		final float sx0 = bounds.getX(), sy0 = bounds.getY(), sw = bounds.getWidth(), sh = bounds.getHeight();
		// Destination-corner offsets use the transform built with raster=false, which holds only
		// the canvas transforms, so they are measured in page space.
		final float[] topLeft = mapPointToRaster(destPoints[0].getX(), destPoints[0].getY(),
				getRasterTransform(destPoints, bounds, false).copy());
		final float xDiff0 = topLeft[0], yDiff0 = topLeft[1];
		// Source-corner offsets use raster=true, which also maps the source rectangle onto the
		// destination points, so the returned offset is in source-image space.
		final float[] topLeft2 = mapPointToRaster(sx0, sy0,
				getRasterTransform(destPoints, bounds, true).copy());
		final float xDiff1 = topLeft2[0], yDiff1 = topLeft2[1];
		final float[] topRight = mapPointToRaster(destPoints[1].getX(), destPoints[1].getY(),
				getRasterTransform(destPoints, bounds, false).copy());
		final float xDiff2 = topRight[0], yDiff2 = topRight[1];
		final float[] bottomLeft = mapPointToRaster(destPoints[2].getX(), destPoints[2].getY(),
				getRasterTransform(destPoints, bounds, false).copy());
		final float xDiff3 = bottomLeft[0], yDiff3 = bottomLeft[1];
		final float[] topRight2 = mapPointToRaster(sx0 + sw, sy0,
				getRasterTransform(destPoints, bounds, true).copy());
		// The width grows by the right-edge offset and shrinks by the left-edge offset; e.g.
		// sw=100, left offset 0.3 and right offset 0.6 give sw2 = 100 - 0.3 + 0.6 = 100.3. The
		// height below is derived the same way from the bottom-left corner.
		final float sw2 = sw - xDiff1 + topRight2[0];
		final float[] bottomLeft2 = mapPointToRaster(sx0, sy0 + sh,
				getRasterTransform(destPoints, bounds, true).copy());
		final float sh2 = sh - yDiff1 + bottomLeft2[1];

		final RectangleD rc = new RectangleD(sx0 + xDiff1, sy0 + yDiff1, sw2, sh2);
		final PathPoint[] finalPoints = new PathPoint[] { new PathPoint(destPoints[0].getX() + xDiff0, destPoints[0].getY() + yDiff0),
				new PathPoint(destPoints[1].getX() + xDiff2, destPoints[1].getY() + yDiff2),
				new PathPoint(destPoints[2].getX() + xDiff3, destPoints[2].getY() + yDiff3) };
		drawImage16(toBitmapSource(image), finalPoints, rc, 2, true, noEffects);
	}

	/**
	 * Turns the rectangle into its top-left, top-right and bottom-left corners; a negative width
	 * or height mirrors the image.
	 */
	public void drawImage15(BaseImage image, IntRect rectangle) {
		drawImage25(image, new PointDefaults[] {
			new PointDefaults(rectangle.getX(), rectangle.getY()),
			new PointDefaults(rectangle.getX() + rectangle.getWidth(), rectangle.getY()),
			new PointDefaults(rectangle.getX(), rectangle.getY() + rectangle.getHeight())
		});
	}

	public void drawImage9(BaseImage image, RectangleD rectangle) {
		drawImage21(image, new PathPoint[] {
			new PathPoint(rectangle.getX(), rectangle.getY()),
			new PathPoint(rectangle.getX() + rectangle.getWidth(), rectangle.getY()),
			new PathPoint(rectangle.getX(), rectangle.getY() + rectangle.getHeight())
		});
	}

	public void drawImage4(BaseImage image, int x, int y) {
		drawImage7(image, x, y);
	}

	/**
	 * Uses the full image bounds as the source rectangle, so drawImage6 derives the drawn size
	 * from the image's resolution and the canvas units.
	 */
	public void drawImage7(BaseImage image, float x, float y) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		drawImage6(image, x, y, image.getBounds(new int[] {2}).cloneRect(), 2);
	}

	public void drawImage14(BaseImage image, IntRect rectangle, IntRect clipRect, int srcUnit) {
		drawImage8(image, RectangleD.fromIntRect(rectangle), RectangleD.fromIntRect(clipRect), srcUnit);
	}

	/**
	 * The clipRect argument becomes the source rectangle of drawImageEffects; effects and
	 * rescaling are both switched off.
	 */
	public void drawImage8(BaseImage image, RectangleD rectangle, RectangleD clipRect, int srcUnit) {
		drawImageEffects(image, new PathPoint[] {
			new PathPoint(rectangle.getX(), rectangle.getY()),
			new PathPoint(rectangle.getX() + rectangle.getWidth(), rectangle.getY()),
			new PathPoint(rectangle.getX(), rectangle.getY() + rectangle.getHeight())
		}, clipRect, srcUnit, null, true, true);
	}

	public void drawImage24(BaseImage image, PointDefaults[] destPoints, IntRect srcRect, int srcUnit) {
		drawImage19(image, PathPoint.fromPoints(destPoints), RectangleD.fromIntRect(srcRect), srcUnit);
	}

	public void drawImage19(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit) {
		drawImage18(image, destPoints, srcRect, srcUnit, null);
	}

	public void drawImage3(BaseImage image, int x, int y, int width, int height) {
		drawImage5(image, x, y, width, height);
	}

	/**
	 * scaleImage may swap the image for a smoothed copy of the same pixel size before the three
	 * corners of the target rectangle are drawn through drawImage20.
	 */
	public void drawImage5(BaseImage image, float x, float y, float width, float height) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		image = scaleImage(image, new SizeF2(width, height));

		PathPoint[] destPoints = new PathPoint[] {
			new PathPoint(x, y),
			new PathPoint(x + width, y),
			new PathPoint(x, y + height)
		};
		drawImage20(image, destPoints, true);
	}

	public void drawImage23(BaseImage image, PointDefaults[] destPoints, IntRect srcRect, int srcUnit,
			ImageAttributes2 imageAttributes) {
		drawImage18(image, PathPoint.fromPoints(destPoints), RectangleD.fromIntRect(srcRect), srcUnit, imageAttributes);
	}

	public void drawImage18(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit, ImageAttributes2 imageAttributes) {
		drawImage17(image, destPoints, srcRect, srcUnit, imageAttributes, true);
	}

	/**
	 * Unlike the public overloads that reach drawImageEffects with noScale true, this path passes
	 * false, so drawImage16 computes scale factors for adjustScale.
	 */
	private void drawImage17(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit, ImageAttributes2 imageAttributes, boolean noEffects) {
		drawImageEffects(image, destPoints, srcRect, srcUnit, imageAttributes, noEffects, false);
	}
	
	/**
	 * Central draw step shared by drawImage20, drawImage6 and drawImageEffects. It validates like
	 * drawImage20 and additionally rejects srcUnit 1. A metafile is played through
	 * canvas.renderToGlyphsPen and the method returns. Any other image is clipped to the
	 * destination parallelogram and drawn with a matrix that maps srcRect onto destPoints. When
	 * noScale is false, scale factors from destination size over source size are computed first.
	 */
	void drawImage16(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit, boolean noEffects, boolean noScale) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (destPoints == null) {
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}

		int n = destPoints.length;
		if (n != 3 && n != 4) {
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}

		if (n > 3) {
			throw new NotImplementedException();
		}

		if (srcUnit == 1) {
			throw new ArgumentException("Invalid parameter", "srcUnit");
		}

		if (image instanceof Metafile) {
			canvas.renderToGlyphsPen((Metafile) image, destPoints, srcRect, srcUnit,
					new ViewSettings.RenderPredicateDelegate() {
						// Plays each record it is handed and returns true, so the record player is
						// never asked to skip one.
						@Override
						public boolean evaluate(Metafile metafile, EmfRecord2 record, ViewSettings cache, RegionDelegate r) {
							metafile.playRecord(record.getType(), record, cache);
							return true;
						}
					});
			return;
		} else {
			Area clipArea = clipArea(destPoints);
			final AffineMatrix transform = new AffineMatrix(srcRect, destPoints);
			float[] scale = null;
			if (!noScale) {
				// Gives the parallelogram's side lengths, not an axis-aligned box, so rotated
				// destinations still yield their true width and height.
				RectangleD b = getBoundsOf(destPoints);
				scale = computeScaleFactors(destPoints, b.getWidth(), b.getHeight(), srcRect);
			}
			drawAreaImage(image, clipArea, transform, noEffects, noScale, scale);
		}

	}

	/**
	 * Draws with a caller-supplied matrix and no clip, skipping destination-point handling and
	 * rescaling.
	 */
	void drawImage27(BaseImage image, AffineMatrix transform, boolean noEffects) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		drawAreaImage(image, null, transform, noEffects, true, null);
	}

	/**
	 * Saves the current transform t and clip s, then installs the canvas base transform so that
	 * clip and matrix are expressed in its coordinates. The image matrix is combined with the
	 * canvas transform and the base transform, optionally fitted to half-pixel centers and
	 * rescaled, and drawn by drawRaster. The finally block restores t and s even if drawing
	 * throws.
	 */
	private void drawAreaImage(BaseImage image, Area clipArea, AffineMatrix transform, boolean noEffects,
			boolean noScale, float[] scale) {
		final AffineTransform t = canvas.getGraphics2().getTransform();
		final AffineTransform at2 = AffineFactory.getBaseTransform(canvas);
		final Shape s = canvas.getGraphics2().getClip();
		canvas.getGraphics2().setTransform(at2);
		// A singular matrix, e.g. from a source rectangle of zero width, is swapped for identity
		// before the canvas transforms are concatenated.
		if (!transform.isInvertible()) {
			transform = AffineMatrix.identity.copy();
		}
		try {
			transform.concatenateAffine(canvas.getTransform2(), 1);
			final AffineTransform renderTransform = AffineFactory.getBaseTransform(canvas);
			renderTransform.concatenate(transform.getTransform());
			transform = AffineMatrix.wrap(renderTransform);
			// Pixel-center fitting applies only when effects are off and the canvas reports simple
			// rendering.
			if (noEffects && canvas.usesSimpleRendering()) {
				transform = fitRaster(image, transform, true, true);
			}
			if (!noScale) {
				image = adjustScale(image, scale, transform);
			}
			// The clip must be set while the base transform is active, because Graphics2D reads a
			// clip shape in the current user space; restoring t afterwards leaves the clip fixed
			// in device terms.
			if (clipArea != null) {
				canvas.getGraphics2().setClip(clipArea);
			}
			canvas.getGraphics2().setTransform(t);
			drawRaster(image, transform);
		} finally {
			canvas.getGraphics2().setTransform(t);
			canvas.getGraphics2().setClip(s);
		}
	}

	/**
	 * Snaps every path point to whole pixels, first rounding to three decimals so float noise
	 * below 1/1000 does not push a value past an integer. For example 10.0004 becomes 10.0 and
	 * stays 10, while 10.0006 becomes 10.001 and rises to 11. Segment types are kept, so curves
	 * keep their shape. An empty area is returned unchanged.
	 */
	public Area roundArea(Area clipArea) {
		ShapePath path = ShapePath.fromArea(clipArea);

		if (clipArea.isEmpty())
			return clipArea;

		final PathPoint[] points = path.getPoints();
		final byte[] types = path.getTypes();
		final PathPoint[] tmpPoints = new PathPoint[points.length];

		// drop float noise below 1/1000, then snap up to whole pixels
		for (int j = 0; j < points.length; j++) {
			float x = points[j].getX();
			float y = points[j].getY();
			x = Math.round(x * 1000f) / 1000f;
			y = Math.round(y * 1000f) / 1000f;
			x = (float) Math.ceil(x);
			y = (float) Math.ceil(y);

			tmpPoints[j] = new PathPoint(x, y);
		}

		PathGeometry pathGeometry = new ShapePath(tmpPoints, types).getGeometry();

		return new Area(pathGeometry);
	}

	/**
	 * Shortcut that always includes the source-to-destination mapping.
	 */
	private AffineMatrix getRasterTransform(PathPoint[] destPoints, RectangleD srcRect) {
		return getRasterTransform(destPoints, srcRect, true);
	}

	/**
	 * With raster=true the matrix maps srcRect onto destPoints, otherwise it starts as identity.
	 * Either is concatenated with the canvas transform and prefixed with the canvas base
	 * transform, giving the full source-or-page to device mapping. A singular start matrix falls
	 * back to identity.
	 */
	private AffineMatrix getRasterTransform(PathPoint[] destPoints, RectangleD srcRect, boolean raster) {
		AffineMatrix m = (raster) ? new AffineMatrix(srcRect, destPoints)
				: AffineMatrix.identity.copy();
		if (!m.isInvertible()) {
			m = AffineMatrix.identity.copy();
		}
		m.concatenateAffine(canvas.getTransform2(), 1);
		final AffineTransform dt = AffineFactory.getBaseTransform(canvas);
		dt.concatenate(m.getTransform());
		return AffineMatrix.wrap(dt);

	}

	/**
	 * Only the origin and the two side lengths are filled; e.g. points (0,0), (3,4) and (0,10)
	 * give width 5 and height 10.
	 */
	private RectangleD getBoundsOf(PathPoint[] points) {
		RectangleD b = new RectangleD();
		b.setX(points[0].getX());
		b.setY(points[0].getY());
		b.setWidth(PointMath.distance(points[1], points[0]));
		b.setHeight(PointMath.distance(points[2], points[0]));
		return b;
	}

	/**
	 * Shared path for calls with a source rectangle and optional image attributes. It validates
	 * like drawImage16 and sends metafiles to the record player unchanged. For other images it
	 * converts srcRect to unit 2, applies attribute tiling and color effects on a bitmap copy,
	 * snaps corners as drawImage20 does, and draws through drawImage16.
	 */
	private void drawImageEffects(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit,
			ImageAttributes2 imageAttributes, boolean noEffects, boolean noScale) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		if (destPoints == null) {
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}
		int n = destPoints.length;
		if (n != 3 && n != 4) {
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}
		if (n > 3) {
			throw new NotImplementedException();
		}
		if (srcUnit == 1) {
			throw new ArgumentException("Invalid parameter", "srcUnit");
		}
		if (image instanceof Metafile) {
			canvas.renderToGlyphsPen((Metafile) image, destPoints, srcRect, srcUnit,
					new ViewSettings.RenderPredicateDelegate() {
						@Override
						public boolean evaluate(Metafile metafile, EmfRecord2 record, ViewSettings cache, RegionDelegate r) {
							metafile.playRecord(record.getType(), record, cache);
							return true;
						}
					});
			return;
		}

		// For non-pixel units the rectangle is rescaled by image resolution over AffineFactory's
		// DPI; an image whose resolution is twice that DPI doubles the rectangle.
		srcRect = AffineFactory.convertRect(srcUnit, 2, srcRect);
		if (!AffineFactory.isPixelUnit(srcUnit)) {
			AffineTransform res = AffineTransform.getScaleInstance(
					image.getHorizontalResolution() / AffineFactory.getDpiX(),
					image.getVerticalResolution() / AffineFactory.getDpiY());
			Shape b = res.createTransformedShape(srcRect.toShape());
			srcRect = new RectangleD(b.getBounds2D());
		}

		// Attribute processing needs a Bitmap, so other images are wrapped first; the one-element
		// array lets expandCanvas replace srcRect along with the image.
		if (imageAttributes != null) {
			if (!(image instanceof Bitmap)) {
				image = new Bitmap(image);
			}
			if (imageAttributes.isEnabled()) {
				RectangleD[] sr = new RectangleD[] { srcRect };
				image = expandCanvas((Bitmap) image, destPoints, sr, imageAttributes);
				srcRect = sr[0];
			}
			if (hasEffects(imageAttributes)) {
				// The holder is an out parameter that applyColorEffects fills with the pixel data
				// to draw.
				ValueHolder<CacheLocker> cvd = new ValueHolder<CacheLocker>(new CacheLocker(0L));
				applyColorEffects((Bitmap) image, cvd, imageAttributes);
				// When effects produced data, a fresh bitmap of the same size and resolution
				// receives it, so the caller's image is never drawn with altered pixels.
				if (cvd.value != null && !cvd.value.isEmpty()) {
					Bitmap source = new Bitmap(image.getWidth5(), image.getHeight4());
					source.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());
					// The lock uses the same mode 3 and format code as applyColorEffects, so the
					// buffer layout of the stored data matches.
					RasterData sd = source.lockRegionInternal(
							new IntRect(0, 0, source.getWidth5(), source.getHeight4()), 3, 2498570,
							true);
					sd.setData(cvd.value);
					source.unlockRegion(sd);
					image = source;
				}
			}
		}

		// The same corner and edge snapping as drawImage20, now on the converted and possibly
		// replaced srcRect.
		final float sx0 = srcRect.getX(), sy0 = srcRect.getY(), sw = srcRect.getWidth(), sh = srcRect.getHeight();
		final float[] topLeft = mapPointToRaster(destPoints[0].getX(), destPoints[0].getY(),
				getRasterTransform(destPoints, srcRect, false).copy());
		final float xDiff0 = topLeft[0], yDiff0 = topLeft[1];
		final float[] topLeft2 = mapPointToRaster(sx0, sy0,
				getRasterTransform(destPoints, srcRect, true).copy());
		final float xDiff1 = topLeft2[0], yDiff1 = topLeft2[1];
		final float[] topRight = mapPointToRaster(destPoints[1].getX(), destPoints[1].getY(),
				getRasterTransform(destPoints, srcRect, false).copy());
		final float xDiff2 = topRight[0], yDiff2 = topRight[1];

		final float sw2 = sw - xDiff1
				+ mapPointToRaster(sx0 + sw, sy0, getRasterTransform(destPoints, srcRect, true).copy())[0];
		final float[] bottomLeft = mapPointToRaster(destPoints[2].getX(), destPoints[2].getY(),
				getRasterTransform(destPoints, srcRect, false).copy());
		final float xDiff3 = bottomLeft[0], yDiff3 = bottomLeft[1];
		final float sh2 = sh - yDiff1
				+ mapPointToRaster(sx0, sy0 + sh, getRasterTransform(destPoints, srcRect, true).copy())[1];

		RectangleD rc = new RectangleD(sx0 + xDiff1, sy0 + yDiff1, sw2, sh2);
		final PathPoint[] finalPoints = new PathPoint[] {
				new PathPoint(destPoints[0].getX() + xDiff0, destPoints[0].getY() + yDiff0),
				new PathPoint(destPoints[1].getX() + xDiff2, destPoints[1].getY() + yDiff2),
				new PathPoint(destPoints[2].getX() + xDiff3, destPoints[2].getY() + yDiff3), };
		drawImage16(toBitmapSource(image), finalPoints, rc, 2, noEffects, noScale);
	}

	/**
	 * Rounds the current clip up to whole pixels before drawing, since fractional clip edges would
	 * cut partial pixels. A metafile replays its records with the matrix. For a raster image, a
	 * canvas target with a GDI pixel format is drawn straight through Graphics2D. Otherwise a
	 * Resampler with mode 3 bakes the matrix into a new image, drawn at 0,0 with no extra
	 * transform.
	 */
	private void drawRaster(BaseImage image, AffineMatrix transform) {
		Shape clipAreaOld = canvas.getGraphics2().getClip();

		if (clipAreaOld != null) {
			Area clipArea = roundArea(new Area(clipAreaOld));
			clipAreaOld = clipArea;
		}

		canvas.getGraphics2().setClip(clipAreaOld);

		if (image instanceof Metafile) {
			((Metafile) image).drawRecords(canvas, transform.getTransform());
		} else {
			
			// A NaN determinant means the matrix holds NaN entries; the identity matrix is used
			// instead.
			if (Double.isNaN(transform.getTransform().getDeterminant())) {
				transform = new AffineMatrix();
			}
			if (BaseImage.isGdi(canvas.image.getPixelFormat())) {
				canvas.getGraphics2().drawImage(image.getFrames().getActiveFrame().getImage(), transform.getTransform(), null);
			} else {
				Resampler rs = new Resampler(transform.getTransform(), 3);

				BufferedImage filteredImage = rs.filter(((Bitmap) image).getSupportedFormats(), null);
				canvas.getGraphics2().drawImage(filteredImage, null, 0, 0);
			}
		}
	}

	/**
	 * Lists a rectangle's top-left, top-right and bottom-left corners in the three-point order
	 * used throughout.
	 */
	private static PathPoint[] toPoints(RectangleD r) {
		return new PathPoint[] { new PathPoint(r.getX(), r.getY()),
				new PathPoint(r.getX() + r.getWidth(), r.getY()), new PathPoint(
						r.getX(), r.getY() + r.getHeight()) };
	}

	/**
	 * Attribute set 1 is checked first; set 0 stands in for remap entries, gamma, color key and
	 * recolor matrix when set 1 lacks them. Threshold and CMYK wrap are read from set 1 only.
	 * Returns true when any effect is configured, false when attributes or set 1 are null.
	 */
	private boolean hasEffects(ImageAttributes2 imageAttributes) {
		if (imageAttributes == null) {
			return false;
		}
		ImageAttributes2.AttributeSet ias = imageAttributes.getAttributes(1);
		if (ias == null) {
			return false;
		}
		ImageAttributes2.AttributeSet def = imageAttributes.getAttributes(0);
		ImageAttributes2.AttributeSet remap = ias.entries != null && ias.entries.length > 0 ? ias : def;
		ImageAttributes2.AttributeSet gamma = ias.gamma != 0.0F ? ias : def;
		ImageAttributes2.AttributeSet enabledk = !ias.highColor.isEmpty() && !ias.lowColor.isEmpty() ? ias : def;
		ImageAttributes2.AttributeSet recolor = ias.source != null ? ias : def;
		if ((remap.entries != null && remap.entries.length > 0) || gamma.gamma != 0.0F || ias.thresholdEnabled
				|| ias.wrapEnabled || (!ias.highColor.isEmpty() && !ias.lowColor.isEmpty())
				|| recolor.source != null) {
			return true;
		}
		if (!enabledk.lowColor.isEmpty() && !enabledk.highColor.isEmpty()) {
			return true;
		}
		if (recolor.source != null) {
			return true;
		}
		return false;
	}

	/**
	 * Chooses the same effective attribute sets as hasEffects. If any effect applies, it stores
	 * the original pixel data in the handle and copies it into a new bitmap whose byte buffer is
	 * edited in place. Effects run in a fixed order: remap, gamma, threshold, CMYK channel, color
	 * key, color matrix, each seeing the previous results. If anything changed, the handle is
	 * replaced by one keyed on the edited buffer.
	 */
	private void applyColorEffects(Bitmap ras, ValueHolder<CacheLocker> cacheValueHandle,
			ImageAttributes2 imageAttributes) {
		Bitmap source = null;
		RasterData sd = null;
		ArgbColor.EMPTY.copy();
		if (ras == null || cacheValueHandle == null || imageAttributes == null) {
			return;
		}
		ImageAttributes2.AttributeSet ias = imageAttributes.getAttributes(1);
		if (ias == null) {
			return;
		}
		ImageAttributes2.AttributeSet def = imageAttributes.getAttributes(0);
		ImageAttributes2.AttributeSet remap = ias.entries != null && ias.entries.length > 0 ? ias : def;
		ImageAttributes2.AttributeSet gamma = ias.gamma != 0.0F ? ias : def;
		ImageAttributes2.AttributeSet enabledk = !ias.highColor.isEmpty() && !ias.lowColor.isEmpty() ? ias : def;
		ImageAttributes2.AttributeSet recolor = ias.source != null ? ias : def;
		boolean inCache = (remap.entries != null && remap.entries.length > 0) || gamma.gamma != 0.0F
				|| ias.thresholdEnabled || ias.wrapEnabled
				|| (!enabledk.highColor.isEmpty() && !enabledk.lowColor.isEmpty()) || recolor.source != null;
		IntRect rc = new IntRect(0, 0, ras.getWidth5(), ras.getHeight4());
		// Locking the original only to copy it means the edits below never touch the caller's
		// bitmap.
		if (inCache) {
			RasterData rasData = ras.lockRegion(rc, 3, 2498570);
			cacheValueHandle.value = rasData.getData();

			// work on a copy of the bitmap, the original keeps its pixels
			source = new Bitmap(BaseImage.fromImage(ras.getCurrentFrame().getImage(), ras.getFormat(), ras.getPixelFormat()));
			sd = source.lockRegion(rc, 3, 2498570);
			rasData.copyTo(sd);
			source.unlockRegion(sd);
			ras.unlockRegion(rasData);
		}

		boolean dirty = false;
		// The loops assume 4 bytes per pixel and step rows by the stride reported by sd.
		byte[] rasterBuff = sd != null ? (byte[]) sd.getData().getBuffer().getArray() : null;
		// Each pixel's four original bytes are kept in pixel[] and compared with every entry's old
		// color. If several entries match, the last one's new color wins; an entry cannot match a
		// color written by an earlier one.
		if (remap.entries != null) {
			int rasterOffset = 0;
			int[] pixel = new int[4];
			for (int y = 0; y < sd.getHeight(); y++) {
				int offset = rasterOffset;
				for (int x = 0; x < sd.getWidth(); x++) {
					pixel[0] = rasterBuff[offset];
					pixel[1] = rasterBuff[offset + 1];
					pixel[2] = rasterBuff[offset + 2];
					pixel[3] = rasterBuff[offset + 3];
					for (int eIndex = 0; eIndex < remap.entries.length; eIndex++) {
						ArgbColor eqTo = remap.entries[eIndex].getOldColor();
						ArgbColor newColor = remap.entries[eIndex].getNewColor();
						if (!((pixel[0] & 0xff) == (eqTo.getBlue() & 0xff)
								&& (pixel[1] & 0xff) == (eqTo.getGreen() & 0xff)
								&& (pixel[2] & 0xff) == (eqTo.getRed() & 0xff)
								&& (pixel[3] & 0xff) == (eqTo.getAlpha() & 0xff))) {
							continue;
						}
						rasterBuff[offset] = newColor.getBlue();
						rasterBuff[offset + 1] = newColor.getGreen();
						rasterBuff[offset + 2] = newColor.getRed();
						rasterBuff[offset + 3] = newColor.getAlpha();
						dirty = true;
					}
					offset = offset + 4;
				}
				rasterOffset = rasterOffset + sd.getStride();
			}
		}
		// Applies only for a positive gamma other than 1. All four bytes, alpha included, go
		// through AffineFactory.applyGamma.
		if (gamma != null && gamma.gamma > 0 && Float.compare(gamma.gamma, 1) != 0) {
			double gammaInverted = gamma.gamma;
			dirty = true;
			int rasterOffset = 0;
			for (int y = 0; y < sd.getHeight(); y++) {
				int offset = rasterOffset;
				for (int x = 0; x < sd.getWidth(); x++) {
					rasterBuff[offset] = (byte) AffineFactory.applyGamma(rasterBuff[offset], gammaInverted);
					rasterBuff[offset + 1] = (byte) AffineFactory.applyGamma(rasterBuff[offset + 1], gammaInverted);
					rasterBuff[offset + 2] = (byte) AffineFactory.applyGamma(rasterBuff[offset + 2], gammaInverted);
					rasterBuff[offset + 3] = (byte) AffineFactory.applyGamma(rasterBuff[offset + 3], gammaInverted);
					offset = offset + 4;
				}
				rasterOffset = rasterOffset + sd.getStride();
			}
		}
		// Only the fractional part of the threshold counts, scaled to 0..255. For example 0.5
		// gives 127.5, so byte 128 becomes 255 and 127 becomes 0; -0.25 gives 0.75, or 191.25. A
		// positive whole number gives 255, so no byte exceeds it. The fourth byte is left as is.
		if (ias.thresholdEnabled) {
			float threshold = ias.threshold - (int) ias.threshold;
			threshold = threshold < 0 ? 1 + threshold : threshold;
			threshold = 255 * threshold;
			threshold = threshold == 0 && ias.threshold > 0 ? 255 : threshold;
			dirty = true;
			int rasterOffset = 0;
			for (int y = 0; y < sd.getHeight(); y++) {
				int offset = rasterOffset;
				for (int x = 0; x < sd.getWidth(); x++) {
					rasterBuff[offset] = (byte) ((rasterBuff[offset] & 0xff) > threshold ? 255 : 0);
					rasterBuff[offset + 1] = (byte) ((rasterBuff[offset + 1] & 0xff) > threshold ? 255 : 0);
					rasterBuff[offset + 2] = (byte) ((rasterBuff[offset + 2] & 0xff) > threshold ? 255 : 0);

					offset = offset + 4;
				}
				rasterOffset = rasterOffset + sd.getStride();
			}
		}
		// Converts each pixel to CMYK with an sRGB-to-output profile transform and writes the
		// chosen channel back as gray. The output profile is SWOP unless ias.name names a file.
		if (ias.wrapEnabled) {
			dirty = true;
			Stream sRgbFwd = IccProfiles.loadSrgbProfile().getStream();
			Stream ofs;
			if (ias.name != null) {
				File particFile = new File(ias.name);
				// The profile path must be an absolute path to an existing file; otherwise
				// NotImplementedException is thrown before any pixel is changed.
				if (particFile.isFile() && particFile.isAbsolute() && particFile.exists()) {
					ofs = new FileStream((ias.name), 3);
				} else {
					throw new NotImplementedException("File path is not exist or is not absolute. Color-profile's filepath must be absolute.");
				}
			} else {
				ofs = IccProfiles.loadSwopProfile().getStream();
			}
			ColorTransform2 crt = new ColorTransform2(sRgbFwd, ofs);
			int rasterOffset = 0;
			final int h = sd.getHeight();
			final int linew = sd.getWidth();
			for (int y = 0; y < h; y++) {
				int offset = rasterOffset;
				for (int x = 0; x < linew; x++) {
					// The four bytes are passed to the converter in reverse order, byte 3 first
					// and byte 0 last.
					final CmykColor cmykColor = ColorConverter.fromComponents(
							rasterBuff[offset + 3] & 0xff, rasterBuff[offset + 2] & 0xff,
							rasterBuff[offset + 1] & 0xff, rasterBuff[offset] & 0xff, crt);

					// wrapMode 0 to 3 picks cyan, magenta, yellow or black; any other mode gives
					// 0.
					final float crf = ias.wrapMode == 0 ? (cmykColor.getCyan() & 0xff) / 255f
							: ias.wrapMode == 1 ? (cmykColor.getMagenta() & 0xff) / 255f
									: ias.wrapMode == 2 ? (cmykColor.getYellow() & 0xff) / 255f
											: ias.wrapMode == 3 ? (cmykColor.getBlack() & 0xff) / 255f
													: 0;
					// Gray is the inverted channel: a full channel (255) gives 0, an empty one
					// gives 255. The fourth byte is kept.
					final byte r = (byte) ((1 - crf) * 255);
					rasterBuff[offset] = r;
					rasterBuff[offset + 1] = r;
					rasterBuff[offset + 2] = r;

					offset = offset + 4;
				}
				rasterOffset = rasterOffset + sd.getStride();
			}

		}
		int tempInt = 0;
		final int[] pixel = new int[4];
		// color key: pixels inside the low..high range become transparent
		if (!enabledk.lowColor.isEmpty() && !enabledk.highColor.isEmpty())
		{
			// Each component is tested against an inclusive low..high bound; only a pixel inside
			// all three ranges has its alpha byte zeroed.
			final int lowR = enabledk.lowColor.getBlue() & 0xff;
			final int highR = enabledk.highColor.getBlue() & 0xff;
			final int lowG = enabledk.lowColor.getGreen() & 0xff;
			final int highG = enabledk.highColor.getGreen() & 0xff;
			final int lowB = enabledk.lowColor.getRed() & 0xff;
			final int highB = enabledk.highColor.getRed() & 0xff;
			final int h = sd.getHeight();
			final int linew = sd.getWidth();
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < linew; x++) {
					sd.readPixel(x, y, pixel);
					final int r = pixel[0] & 0xff;
					final int g = pixel[1] & 0xff;
					final int b = pixel[2] & 0xff;
					if (r >= lowR && r <= highR && g >= lowG && g <= highG && b >= lowB && b <= highB) {
						// The alpha index is (y * width + x) * 4 + 3; e.g. x=2, y=1 and width 10
						// give 51.
						tempInt = ((y * linew) + x) * 4 + 3;
						rasterBuff[tempInt] = 0;
					}
				}
			}
			dirty = true;
		}
		// applyColorMatrix is called before the || so it runs even when an earlier effect already
		// set dirty.
		dirty = applyColorMatrix(sd, recolor, rasterBuff) || dirty;
		if (dirty) {
			// Without changes the handle keeps the original data stored when the bitmap was
			// locked.
			cacheValueHandle.value = new CacheLocker(CacheKey.forTarget(rasterBuff)); 
		}
	}

	/**
	 * Applies a 5x5 color matrix in row-vector form: each output is r*M0k + g*M1k + b*M2k + a*M3k
	 * + 255*M4k, truncated to int and clamped to 0..255. Alpha is computed first; an exact zero
	 * clears all four bytes. With sourceMode nonzero, gray pixels (equal components) are skipped
	 * in mode 1 and use secondarySource otherwise. The identity matrix leaves every pixel
	 * unchanged.
	 */
	private boolean applyColorMatrix(RasterData sd, ImageAttributes2.AttributeSet ias, byte[] rasterBuff) {
		boolean dirty = false;
		if (ias.source != null) {
			int rasterOffset = 0;
			final int sourceMode = ias.sourceMode;
			final int h = sd.getHeight();
			final int linew = sd.getWidth();
			for (int y = 0; y < h; y++) {
				int offset = rasterOffset;
				for (int x = 0; x < linew; x++) {
					final int b = rasterBuff[offset] & 0xff;
					final int g = rasterBuff[offset+1] & 0xff;
					final int r = rasterBuff[offset+2] & 0xff;
					final int a = rasterBuff[offset+3] & 0xff;
					final ColorMatrix2 targetMatrix;
					if (sourceMode != 0 && b == g && b == r) {
						// gray pixel: mode 1 leaves it as is, other modes use the secondary matrix
						if (sourceMode == 1) {
							offset = offset + 4;
							continue;
						}
						targetMatrix = ias.secondarySource;
					} else {
						targetMatrix = ias.source;
					}
					// Truncation drops fractions, e.g. 127.9 becomes 127. M43 = -1 turns an opaque
					// pixel's alpha into exactly 0, clearing the whole pixel; lower alphas go
					// negative and are clamped to 0 with their colors kept.
					int a2 = (int)(r * targetMatrix.getM03() + g * targetMatrix.getM13() + b * targetMatrix.getM23() + a * targetMatrix.getM33() + 255 * targetMatrix.getM43());
					if (a2 == 0) {
						rasterBuff[offset++] = 0;
						rasterBuff[offset++] = 0;
						rasterBuff[offset++] = 0;
						rasterBuff[offset++] = 0;
						continue;
					}
					int b2 = (int)(r * targetMatrix.getM00() + g * targetMatrix.getM10() + b * targetMatrix.getM20() + a * targetMatrix.getM30() + 255 * targetMatrix.getM40());
					int g2 = (int)(r * targetMatrix.getM01() + g * targetMatrix.getM11() + b * targetMatrix.getM21() + a * targetMatrix.getM31() + 255 * targetMatrix.getM41());
					int r2 = (int)(r * targetMatrix.getM02() + g * targetMatrix.getM12() + b * targetMatrix.getM22() + a * targetMatrix.getM32() + 255 * targetMatrix.getM42());
					b2 = b2 > 255 ? 255 : b2;
					g2 = g2 > 255 ? 255 : g2;
					r2 = r2 > 255 ? 255 : r2;
					a2 = a2 > 255 ? 255 : a2;
					b2 = b2 < 0 ? 0 : b2;
					g2 = g2 < 0 ? 0 : g2;
					r2 = r2 < 0 ? 0 : r2;
					a2 = a2 < 0 ? 0 : a2;
					// BGRA order
					rasterBuff[offset] = (byte)r2;
					rasterBuff[offset+1] = (byte)g2;
					rasterBuff[offset+2] = (byte)b2;
					rasterBuff[offset+3] = (byte)a2;
					
					offset = offset + 4;
				}
				rasterOffset = rasterOffset + sd.getStride();
			}
			dirty = true;
		}
		return dirty;
	}

	/**
	 * Acts only when the source rectangle reaches past the bitmap's right or bottom edge. Color
	 * mode 4 fills the in-bitmap part of the source area on the canvas with backColor and leaves
	 * the image alone. Other modes paint a texture brush of the bitmap into a wider bitmap, crop
	 * the requested window and make it the new source.
	 */
	private Bitmap expandCanvas(Bitmap imageDest, PathPoint[] destPoints, RectangleD[] rcImageDest,
			ImageAttributes2 imageAttributes) {
		if (imageAttributes == null) {
			return imageDest;
		}
		RectangleD rcDestImage = rcImageDest[0];
		Rectangle2D destImageBounds = rcDestImage.toShape().getBounds2D();
		if (destImageBounds.getX() + destImageBounds.getWidth() > imageDest.getWidth5()
				|| destImageBounds.getY() + destImageBounds.getHeight() > imageDest.getHeight4()) {
			switch (imageAttributes.colorMode) {
				case 4:
					if (imageAttributes.backColor != null) {
						AffineMatrix renderTransform = getRasterTransform(destPoints, rcDestImage);
						// The filled region starts as the source rectangle, is cut to the bitmap
						// bounds and is then mapped by the full render transform into device
						// space.
						TransformMatrix at = new TransformMatrix(rcDestImage.cloneRect());
						at.intersect(new IntRect(0, 0, imageDest.getWidth5(), imageDest.getHeight4()));
						at.transform(renderTransform);
						canvas.fillRegion(new SolidBrush2(imageAttributes.backColor), at);
					}
					break;
				default:
					// An origin past the bitmap edge is folded back with a modulo, e.g. x=150 on a
					// 100-wide bitmap gives 100 % 150 = 100; an origin inside stays as is.
					float l = (float) ((rcDestImage.getX() > imageDest.getWidth5()) ? imageDest.getWidth5() % rcDestImage.getX() : rcDestImage.getX());
					float t = (float) ((rcDestImage.getY() > imageDest.getHeight4()) ? imageDest.getHeight4() % rcDestImage.getY() : rcDestImage.getY());

					float newDestHeight = imageDest.getHeight4() - t;
					RectangleD dstRect = new RectangleD(0, t, imageDest.getWidth5(), newDestHeight);
					final TextureBrush2 argbColorBrush = new TextureBrush2
							(imageDest, imageAttributes.colorMode, dstRect);

					final float newDestWidth = rcImageDest[0].getWidth() + l;
					newDestHeight = rcImageDest[0].getHeight();

					// The temporary bitmap is the source width plus the left offset wide, so
					// cropping from that offset keeps exactly the requested width.
					Bitmap dst = new Bitmap(Math.round(newDestWidth), Math.round(newDestHeight));
					ViewSettings.createPrimary(dst).paintRectFloat(argbColorBrush, 0, 0, newDestWidth, newDestHeight);
					imageDest = dst.crop(new IntRect(Math.round(l), 0, Math.round(rcImageDest[0].getWidth()), Math.round(rcImageDest[0].getHeight())));
					// The source rectangle now covers the whole cropped bitmap, so later mapping
					// draws all of it.
					rcImageDest[0] = new RectangleD(0, 0, imageDest.getWidth5(), imageDest.getHeight4());
			}

		}
		return imageDest;
	}

	/**
	 * Reads the clip while the base transform is installed, so the clip shape comes back in base
	 * coordinates. The destination parallelogram is mapped by the canvas transform. With an
	 * existing clip it is also mapped by the saved transform t and intersected with that clip;
	 * without one it stays in canvas-transform space. The saved transform is restored before
	 * returning.
	 */
	private Area clipArea(PathPoint[] destPoints2) {
		final AffineTransform t = canvas.getGraphics2().getTransform();
		AffineTransform at2 = AffineFactory.getBaseTransform(canvas);
		canvas.getGraphics2().setTransform(at2);
		final Shape s = canvas.getGraphics2().getClip();
		ShapePath pathArea = buildQuad(destPoints2);
		Area a = new Area(pathArea.getGeometry().toShape()).createTransformedArea(canvas.getTransform2().getTransform());
		if (s != null) {
			a = a.createTransformedArea(t);	
			a.intersect(new Area(s));
		}
		canvas.getGraphics2().setTransform(t);
		
		return a;
	}

	/**
	 * The corners go in order p0, p1, fourth corner, p2 so the polygon walks the perimeter without
	 * crossing itself; e.g. (0,0), (10,0) and (0,5) give the fourth corner (10,5).
	 */
	private ShapePath buildQuad(PathPoint[] destPoints) {
		// fourth corner of the parallelogram spanned by the three destination points
		PathPoint r = new PathPoint(destPoints[1].getX() + destPoints[2].getX() - destPoints[0].getX(), destPoints[1].getY()
				+ destPoints[2].getY() - destPoints[0].getY());
		ShapePath p = new ShapePath();
		p.addPolygon(new PathPoint[] { destPoints[0], destPoints[1], r, destPoints[2] });
		p.closeFigure();
		return p;
	}


	/**
	 * A matrix that isValid accepts is returned unchanged. Otherwise the translation is shifted
	 * back by half of scale plus shear on each axis (scaleX 2 and shearX 0 give -1). The image
	 * corners (0,0), (w,0) and (0,h) are then mapped, moved by +0.5 and used to build a new matrix
	 * from the full image rectangle.
	 */
	private static AffineMatrix fitRaster(BaseImage source, AffineMatrix renderTransform, boolean fitX, boolean fitY) {
		if (renderTransform.isValid()) {
			return renderTransform;
		}
		if (fitX || fitY) {
			renderTransform.translateOrdered(fitX ? -(float) (renderTransform.getTransform().getScaleX() + renderTransform.getTransform().getShearX()) / 2.0F : 0.0F,
					fitY ? -(float) (renderTransform.getTransform().getScaleY() + renderTransform.getTransform().getShearY()) / 2.0F : 0.0F,
					1);
		}

		final PathPoint[] sourcePoints = new PathPoint[]{new PathPoint(0, 0), new PathPoint(source.getWidth5(), 0), new PathPoint(0, source.getHeight4())};
		renderTransform.transformPoints(sourcePoints);
		for (int i = 0; i < sourcePoints.length; i++) {
			sourcePoints[i].setX(sourcePoints[i].getX() + 0.5f);
			sourcePoints[i].setY(sourcePoints[i].getY() + 0.5f);
		}
		return new AffineMatrix(RectangleD.fromIntRect(new IntRect(0, 0, source.getWidth5(), source.getHeight4())), sourcePoints);
	}

	/**
	 * Sides a and b are the parallelogram's edge lengths and c is the diagonal from p1 to p2.
	 * Heron's area, doubled and divided by a, gives the height perpendicular to a. For example,
	 * points (0,0), (200,0) and (0,50) over a 400x100 source give a=200 and height 50, so the
	 * scale is 0.5 by 0.5.
	 */
	private float[] computeScaleFactors(PathPoint[] destPoints, float bandwidth, float height, RectangleD rcImage) {
		float[] scale = { 1.0f, 1.0f };
		float a = bandwidth, b = height, c = PointMath.distance(destPoints[1], destPoints[2]);
		float pp = (a + b + c) / 2.0f;
		// height of the triangle over side a, from Heron's formula
		float pq = (float) Math.pow(pp * (pp - a) * (pp - b) * (pp - c), 0.5) * 2 / a;
		scale[0] = (a / rcImage.getWidth());
		scale[1] = (pq / rcImage.getHeight());
		return scale;
	}

	/**
	 * Resamples only a Bitmap shrunk on at least one axis, and only under stroke hints 2, 7 or 6.
	 * The render transform's scaleX and scaleY serve as the resample factors.
	 */
	private BaseImage adjustScale(BaseImage source, float[] scale, AffineMatrix renderTransform) {
		if (0 != 0 || ((scale[0] < 1) || (scale[1] < 1))
				&& source instanceof Bitmap
				&& (canvas.getStrokeHint() == 2 || canvas.getStrokeHint() == 7 || canvas.getStrokeHint() == 6)
				) {
			source = ImageGraphics.resampleImage((Bitmap) source, (float) renderTransform.getTransform().getScaleX(), (float) renderTransform.getTransform().getScaleY());
		}
		return source;
	}

	/**
	 * Smooth-scales to the target size and then stretches the result back onto a bitmap of the
	 * original size. The copy keeps its dimensions but only the detail of the smaller size.
	 * Indexed sources that were reduced are passed through AffineFactory.convertIndexed.
	 */
	private static Bitmap scaleBitmap(BaseImage source, int finalWidth, int finalHeight) {
		Image sci = source.getCurrentFrame().getImage().getScaledInstance(finalWidth, finalHeight,
				Image.SCALE_SMOOTH);
		Bitmap scaled = new Bitmap(source.getWidth5(), source.getHeight4(), 2498570);
		Graphics2D g = scaled.getSupportedFormats().createGraphics();

		g.drawImage(sci, 0, 0, source.getWidth5(), source.getHeight4(), null);
		g.dispose();
		double factorWidth = (double) finalWidth / source.getWidth5();
		double factorHeight = (double) finalHeight / source.getHeight4();
		if (BaseImage.isIndexed(source.getPixelFormat()) && 
				(factorWidth < 1 || factorHeight < 1)) {
			scaled = AffineFactory.convertIndexed(scaled);
		}
		return scaled;
	}

	/**
	 * Computes the requested-to-actual size factors. It returns the image untouched for
	 * interpolation 3 with antialias mode 3 or 0 and line join 0. Otherwise, when corectImage
	 * holds or a shrink under stroke hints 2, 7 or 6 applies, it smooths the image on the
	 * shrinking axes only. For example, a 400x200 bitmap drawn at 100x300 gives factors 0.25 and
	 * 1.5, so scaleBitmap gets 100 by 200.
	 */
	private BaseImage scaleImage(BaseImage source, SizeF2 srcSize) {
		int f1 = source.getCurrentFrame().getImage().getWidth(null);
		int f2 = source.getCurrentFrame().getImage().getHeight(null);
		double factorWidth = (double) srcSize.getWidth() / f1;
		double factorHeight = (double) srcSize.getHeight() / f2;
		int ofactorWidth = AffineFactory.compare(factorWidth, 1.0);
		int ofactorHeight = AffineFactory.compare(factorHeight, 1.0);
		// Smoothing counts as wanted unless the Graphics2D interpolation hint is nearest neighbor.
		boolean scale = (canvas.getGraphics2().getRenderingHints().get(RenderingHints.KEY_INTERPOLATION) != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		
		double[] fdsf = new double[] { Math.abs(factorWidth), Math.abs(factorHeight) };
		boolean corectImage = !(canvas.requestedInterpolation.intValue() == 1 && canvas.getAntialiasing() == 3 && canvas.getLineJoin() == 0
				|| !(source instanceof Bitmap)
				|| ofactorWidth != -1 && ofactorHeight != -1
				|| (!scale || canvas.getAntialiasing() == 3 || canvas.getAntialiasing() == -1 || canvas.getLineJoin() == -1)
						&& (!scale || canvas.getLineJoin() == 0 || canvas.getLineJoin() == -1)
						&& (canvas.getStrokeHint() != 3 || canvas.getAntialiasing() != 3 || canvas.getLineJoin() != 0));

		if (canvas.requestedInterpolation.intValue() == 3
				&& (canvas.getAntialiasMode() == 3 || canvas.getAntialiasMode() == 0)
				&& canvas.getLineJoin() == 0) {
			return source;
		}
		if (corectImage 
				|| ((ofactorWidth == -1 || ofactorHeight == -1) && source instanceof Bitmap && (fdsf[0] < 1 || fdsf[1] < 1) && canvas.getStrokeHint() != 5 && (canvas.getStrokeHint() == 2 || canvas.getStrokeHint() == 7 || canvas.getStrokeHint() == 6)) 
				) {
			int finalWidth = (int) (f1 * fdsf[0]);
			int finalHeight = (int) (f2 * fdsf[1]);
			// A factor small enough to truncate a size to 0 skips scaling instead of building an
			// empty bitmap.
			if (finalWidth > 0 && finalHeight > 0) {
				source = scaleBitmap(source, fdsf[0] < 1 ? finalWidth : f1, fdsf[1] < 1 ? finalHeight : f2);
			}
		}
		
		return source;
	}


	public void drawImage2(BaseImage image, int x, int y, IntRect srcRect, int srcUnit) {
		drawImage6(image, x, y, RectangleD.fromIntRect(srcRect), srcUnit);
	}

	/**
	 * Derives the drawn size from the source size, the image resolution and the canvas unit
	 * settings. When both canvas text mode and srcUnit are pixel units, the width is hox *
	 * getLineWidth / horizontal resolution, e.g. 100 * 96 / 192 = 50. Outside text mode 1 both
	 * sizes are divided by getAlpha. The corners are then snapped to device pixels, with the
	 * offsets carried back into the source rectangle through mapPointToCanvas.
	 */
	public void drawImage6(BaseImage image, float x, float y, RectangleD srcRect, int srcUnit) {

		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (srcUnit == 1) {
			throw new ArgumentException("Invalid parameter", "srcUnit");
		}

		srcRect = AffineFactory.convertRect(srcUnit, 2, srcRect);
		// The sizes are captured after the unit conversion but before the resolution rescale
		// below.
		final float hox = srcRect.getWidth(), hoy = srcRect.getHeight(); // origin width and height
		if (!AffineFactory.isPixelUnit(srcUnit)) {
			AffineTransform res = AffineTransform.getScaleInstance(
					image.getHorizontalResolution() / AffineFactory.getDpiX(), 
					image.getVerticalResolution() / AffineFactory.getDpiY()
					);
			Shape b = res.createTransformedShape(srcRect.toShape());
			srcRect = new RectangleD(b.getBounds2D());
		}
		final float sx = srcRect.getX(), sy = srcRect.getY(), swx = srcRect.getWidth(), swy = srcRect.getHeight();
		float diff;
		float sho;
		if (AffineFactory.isPixelUnit(canvas.getTextMode())
				&& AffineFactory.isPixelUnit(srcUnit)) {
			diff = hox * (canvas.getLineWidth() / image.getHorizontalResolution());
			sho = hoy * (canvas.getMiterLimit() / image.getVerticalResolution());
		} else {
			if (AffineFactory.isPixelUnit(srcUnit)) {
				diff = (float) AffineFactory.convertUnits(2, canvas.getTextMode(), hox, image.getHorizontalResolution(),
						canvas.getLineWidth());
				sho = (float) AffineFactory.convertUnits(2, canvas.getTextMode(), hoy, image.getVerticalResolution(),
						canvas.getMiterLimit());
			} else {
				diff = (float) AffineFactory.convertUnits(2, canvas.getTextMode(), hox, AffineFactory.getDpiX(),
						canvas.getLineWidth());
				sho = (float) AffineFactory.convertUnits(2, canvas.getTextMode(), hoy, AffineFactory.getDpiY(),
						canvas.getMiterLimit());
			}
		}
		if (canvas.getTextMode() != 1) {
			diff = diff / canvas.getAlpha();
			sho = sho / canvas.getAlpha();
		}

		PathPoint[] destPoints = new PathPoint[] { new PathPoint(x, y), new PathPoint(x + diff, y),
				new PathPoint(x, y + sho) };
		
		// Only the canvas transforms take part here, so the snapping offsets are measured in page
		// space.
		final AffineMatrix renderTransform = getRasterTransform(destPoints, srcRect, false);
		// rotated or flipped transforms keep the unaligned points
		final boolean renderParamsError = (renderTransform.getTransform().getType() & AffineTransform.TYPE_MASK_ROTATION) != 0;

		final float[] twoPoint = mapPointToRaster(x, y, renderTransform.copy());
		final float diffCanvas0 = twoPoint[0], diffCanvas1 = twoPoint[1];
		final float[] originCanvas = mapPointToCanvas(diffCanvas0, diffCanvas1, image);
		final float[] p21 = mapPointToRaster(x + diff, y, renderTransform.copy());
		final float p21x = p21[0] - diffCanvas0, p21y = p21[1] - diffCanvas1;
		final float[] p22 = mapPointToRaster(x, y + sho, renderTransform.copy());
		final float p22x = p22[0] - diffCanvas0, p22y = p22[1] - diffCanvas1;
		final float diffCanvas0H = mapPointToCanvas(p21x, p21y, image)[0];
		final float diffCanvas1W = mapPointToCanvas(p22x, p22y, image)[1];

		// Snapped corners and the adjusted source rectangle apply only when the transform has no
		// rotation or flip.
		if (!renderParamsError) {
			srcRect = new RectangleD(sx + originCanvas[0], sy + originCanvas[1], swx + diffCanvas0H, swy + diffCanvas1W);
			destPoints = new PathPoint[] { new PathPoint(x + diffCanvas0, y + diffCanvas1),
					new PathPoint(x + diffCanvas0 + diff + p21x, y + diffCanvas1),
					new PathPoint(x + diffCanvas0, y + diffCanvas1 + sho + p22y) };
		}
		// Scaling is left on, so drawImage16 computes scale factors for adjustScale.
		drawImage16(toBitmapSource(image), destPoints, srcRect, 2, true, false);
	}

	/**
	 * srcRect is passed as drawImage8's destination rectangle, and the x, y, width, height
	 * rectangle becomes the source rectangle.
	 */
	public void drawImage13(BaseImage image, IntRect srcRect, float x, float y, float width, float height,
			int srcUnit) {
		drawImage8(image, RectangleD.fromIntRect(srcRect), new RectangleD(x, y, width, height),
				srcUnit);

	}

	/**
	 * The corners of srcRect become the destination points and the float rectangle becomes the
	 * source rectangle passed with the attributes.
	 */
	public void drawImage12(BaseImage image, IntRect srcRect, float x, float y, float width, float height,
			int srcUnit, ImageAttributes2 imageAttributes) {
		drawImage18(image, new PathPoint[] {
			new PathPoint(srcRect.getX(), srcRect.getY()),
			new PathPoint(srcRect.getX() + srcRect.getWidth(), srcRect.getY()),
			new PathPoint(srcRect.getX(), srcRect.getY() + srcRect.getHeight())
		}, new RectangleD(x, y, width, height), srcUnit, imageAttributes);
	}

	public void drawImage11(BaseImage image, IntRect srcRect, int x, int y, int width, int height, int srcUnit) {
		drawImage14(image, srcRect.cloneRect(), new IntRect(x, y, width, height), srcUnit);
	}

	public void drawImage10(BaseImage image, IntRect srcRect, int x, int y, int width, int height, int srcUnit,
			ImageAttributes2 imageAttributes) {
		drawImage17(image, PathPoint.fromPoints(new PointDefaults[] {
			new PointDefaults(srcRect.getX(), srcRect.getY()),
			new PointDefaults(srcRect.getX() + srcRect.getWidth(), srcRect.getY()),
			new PointDefaults(srcRect.getX(), srcRect.getY() + srcRect.getHeight())
		}), new RectangleD(x, y, width, height), srcUnit, imageAttributes, true);
	}

	public void drawImagePredicate(BaseImage image, PointDefaults[] destPoints, IntRect srcRect, int srcUnit,
			ImageAttributes2 imageAttributes, ViewSettings.DrawCallback predicate) {
		throw new NotImplementedException();
	}

	public void drawImagePredicateFloat(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit,
			ImageAttributes2 imageAttributes, ViewSettings.DrawCallback predicate) {
		throw new NotImplementedException();
	}

	public void drawImagePredicateCount(BaseImage image, PointDefaults[] destPoints, IntRect srcRect,
			int srcUnit, ImageAttributes2 imageAttributes, ViewSettings.DrawCallback predicate,
			int callback) {
		throw new NotImplementedException();
	}

	public void drawImagePredicateCountFloat(BaseImage image, PathPoint[] destPoints, RectangleD srcRect,
			int srcUnit, ImageAttributes2 imageAttributes, ViewSettings.DrawCallback predicate,
			int callback) {
		throw new NotImplementedException();
	}

	public void drawImageRectPredicate(BaseImage image, IntRect srcRect, int x, int y, int width,
			int height, int srcUnit, ImageAttributes2 imageAttributes,
			ViewSettings.DrawCallback predicate) {
		throw new NotImplementedException();
	}

	public void drawImageRectPredicateFloat(BaseImage image, IntRect srcRect, float x, float y, float width,
			float height, int srcUnit, ImageAttributes2 imageAttributes,
			ViewSettings.DrawCallback predicate) {
		throw new NotImplementedException();
	}

	public void drawImageRectPredicateHint(BaseImage image, IntRect srcRect, int x, int y, int width,
			int height, int srcUnit, ImageAttributes2 imageAttributes,
			ViewSettings.DrawCallback predicate, CacheLocker cacheValueHandle) {
		throw new NotImplementedException();
	}

	public void drawImageRectPredicateFloatHint(BaseImage image, IntRect srcRect, float x, float y, float width,
			float height, int srcUnit, ImageAttributes2 imageAttributes,
			ViewSettings.DrawCallback predicate, CacheLocker cacheValueHandle) {
		throw new NotImplementedException();
	}

	/**
	 * Metafiles pass through. Unless interpolation is 2, 7 or 6, the image is copied at the origin
	 * with an identity transform into a bitmap one pixel wider and taller, so the right column and
	 * bottom row lie outside the copied image.
	 */
	private BaseImage toBitmapSource(BaseImage image) {
		if (image instanceof Metafile) {
			return image;
		}
		if (canvas.requestedInterpolation.intValue() != 2 && canvas.requestedInterpolation.intValue() != 7
				&& canvas.requestedInterpolation.intValue() != 6) {
			Bitmap bitmap = new Bitmap(image.getWidth5() + 1, image.getHeight4() + 1);
			ViewSettings settings = ViewSettings.createPrimary(bitmap);
			settings.getGraphics2().drawImage(image.getCurrentFrame().getImage(), new AffineTransform(), null);
			settings.dispose();
			return bitmap;
		}
		return image;
	}

	/**
	 * Maps the point forward, rounds it up to the next whole coordinate, maps it back with the
	 * inverse and returns the difference. For example, under a 2x scale x=1.3 maps to 2.6, rounds
	 * up to 3 and maps back to 1.5, giving an offset of 0.2. The matrix is copied before inversion
	 * so the caller's copy keeps its state.
	 */
	private float[] mapPointToRaster(float x, float y, AffineMatrix renderTransform) {
		AffineMatrix m = renderTransform.copy();
		PathPoint[] mm = new PathPoint[] { new PathPoint(x, y) };
		m.transformPoints(mm);
		float xDiff = mm[0].getX(), yDiff = mm[0].getY();
		xDiff = (float) Math.ceil(xDiff);
		yDiff = (float) Math.ceil(yDiff);
		mm = new PathPoint[] { new PathPoint(xDiff, yDiff) };
		m.invert();
		m.transformPoints(mm);
		float xRes = mm[0].getX(), yRes = mm[0].getY();
		return new float[] { xRes - x, yRes - y};
	}

	/**
	 * Converts a page-space offset to unit 2, with getLineWidth and getMiterLimit as the
	 * resolution arguments. Outside text mode 1 it multiplies by getAlpha, reversing drawImage6's
	 * division. An image resolution below AffineFactory.getDpiX scales the offset down by that
	 * ratio.
	 */
	private float[] mapPointToCanvas(float x, float y, BaseImage image) {
		float alignObjectsX = (float) AffineFactory.convertUnits(canvas.getTextMode(), 2, x, canvas.getLineWidth(), AffineFactory.getDpiX());
		float alignObjectsY = (float) AffineFactory.convertUnits(canvas.getTextMode(), 2, y, canvas.getMiterLimit(), AffineFactory.getDpiY());
		if (canvas.getTextMode() != 1) {
			alignObjectsX = alignObjectsX * canvas.getAlpha();
			alignObjectsY = alignObjectsY * canvas.getAlpha();
		}
		if (image.getHorizontalResolution() < AffineFactory.getDpiX()) {
			alignObjectsX *= image.getHorizontalResolution() / AffineFactory.getDpiX();
		}
		if (image.getVerticalResolution() < AffineFactory.getDpiX()) {
			alignObjectsY *= image.getVerticalResolution() / AffineFactory.getDpiX();
		}
		return new float[] { alignObjectsX, alignObjectsY};
	}

}
