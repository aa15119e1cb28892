/*
 * Builds the paint objects that fill a shape, reading every fill setting from one FillRenderer.
 * There are two parallel families. renderDefault/renderAtDpi go through dispatchRender to the
 * render* methods and return Brush objects; getCanvas goes through renderByType to the create*
 * methods and returns transformed_paint objects. Both choose by the same fill type codes (1 solid,
 * 2 gradient, 3 pattern texture, 4 picture) and then rotate and flip the result around the fill's
 * center point. Several methods write back into the FillRenderer (render bounds, source rectangle,
 * image offset, shape size), so later reads see those changes. transformBounds is the shared
 * helper that finds the axis-aligned box of rotated points.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.brushes.Brush;
import com.aspose.slides.internal.brushes.CachedImageBrush;
import com.aspose.slides.internal.brushes.GradientStop;
import com.aspose.slides.internal.brushes.ImageBrush;
import com.aspose.slides.internal.brushes.PathBrush;
import com.aspose.slides.internal.brushes.SolidBrush;
import com.aspose.slides.internal.brushes.Transform2D;
import com.aspose.slides.internal.brushes.brush_gradient;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing.PointF2;
import com.aspose.slides.internal.drawing.RasterImage;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing.SolidPaint;
import com.aspose.slides.internal.drawing.StockPaints;
import com.aspose.slides.internal.drawing.TexturePaint;
import com.aspose.slides.internal.drawing.transformed_paint;
import com.aspose.slides.internal.drawing2d.GradientBrush;
import com.aspose.slides.internal.drawing2d.LinearGradientBrush;
import com.aspose.slides.internal.drawing2d.Matrix;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.drawing2d.PathGeometry;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.imagedata.ImageKey;
import com.aspose.slides.internal.util.FontLocator;
import com.aspose.slides.internal.imageutils.TextureFactory;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.imaging.FlipHelper;
import com.aspose.slides.internal.imaging.ImageConverter;
import com.aspose.slides.internal.runtime.Instanceof;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.MathHelper;

class ShadowBitmapFactory
{
	/**
	 * Holds every fill parameter read below; it is written to as well as read, so one FillRenderer
	 * is shared state for all calls on this factory.
	 */
	private final FillRenderer fill;

	/**
	 * Requires only the fill; path and canvas stay null, so createStretchedPaint's checks of
	 * canvas against RasterRenderer and VectorRenderer see no canvas.
	 */
	public ShadowBitmapFactory(FillRenderer fill)
	{
		if (fill == null) {
			throw new ArgumentNullException("fill");
		}
		this.fill = fill;
	}

	/**
	 * Fixed when the factory is created. getCanvas passes it as the dpi, so in createPatternPaint
	 * the ratio dpi / pointScale is exactly 1 on that path; with a dpi scale of 1 it equals 72.
	 */
	private final float pointScale = 72.0f * ScreenDpi.getDpiScale();
	/**
	 * Set only by the three-argument constructor; renderPath and createGradient declare a local
	 * path of their own that shadows it.
	 */
	private PathGeometry path;
	/**
	 * Checked in createStretchedPaint to pick the raster pre-render branch and to tell
	 * TextureFactory whether the target is a vector renderer.
	 */
	private GraphicsRenderer canvas;

	public ShadowBitmapFactory(FillRenderer fill, PathGeometry path, GraphicsRenderer canvas)
	{
		if (fill == null) {
			throw new ArgumentNullException("fill");
		}
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		if (canvas == null) {
			throw new ArgumentNullException("canvas");
		}
		this.fill = fill;
		this.path = path;
		this.canvas = canvas;
	}

	public final FillRenderer getFill()
	{
		return fill;
	}

	public final Brush renderDefault()
	{
		// 96 is passed as the target resolution; renderPath then grows the linear bounds by 96 /
		// 72 = 1.33 units on each side, and renderStretchedImage renders wrapped images at 4/3 of
		// the shape size.
		return renderAtDpi(96);
	}

	public final Brush renderAtDpi(float dpi)
	{
		Brush brush = dispatchRender(dpi);
		return brush;
	}

	/**
	 * Also the fallback result when an image branch throws, so a failed picture or pattern still
	 * paints the fore color.
	 */
	public final Brush renderSolid()
	{
		return new SolidBrush(Color2.fromNativeColor(getFill().getForeColor2().copy()));
	}

	public final Brush renderPath(float dpi)
	{
		getFill().getShapeBounds().getWidth();
		getFill().getShapeBounds().getHeight();
		if (getFill().getShapeBounds().getWidth() == 0)
		{
			float w = 1;
		}
		if (getFill().getShapeBounds().getHeight() == 0)
		{
			float h = 1;
		}

		// Starting gradient angle; it is replaced below when the shape is rotated or flipped so
		// that the angle and bounds agree.
		float a = getFill().getRotatedAngle();

		// Colors come from getTypes and positions from getValues at the same index. When this is
		// null, both the linear and path brushes are built without explicit stops.
		PathData pathData = FillRenderer.toGradientStopArray(getFill().getGradientStopsWithDefaults(true));

		// Direction index 1 is the linear case; every other value builds a PathBrush centered on a
		// corner or on the gradient rectangle's center.
		if (getFill().getGradientDirectionIndex() == 1)
		{
			FloatRectangle r = getFill().getShapeBoundsRef().copy();
			// Bring the gradient bounds and angle in line with the shape's rotation and flips
			if (MathHelper.abs(getFill().getRotation()) > 0.1 || getFill().isFlipHorizontal()
				|| getFill().isFlipVertical())
			{
				// Negating cos mirrors the angle across the vertical axis and negating sin across
				// the horizontal one: 30 degrees becomes 150 with a horizontal flip, -30 with a
				// vertical flip and -150 with both.
				double radians = a / 180.0 * 3.141592653589793;
				double cos = MathHelper.cos(radians);
				double sin = MathHelper.sin(radians);
				if (getFill().isFlipHorizontal())
				{
					cos = -cos;
				}
				if (getFill().isFlipVertical())
				{
					sin = -sin;
				}
				float flippedAngle = (float)(MathHelper.atan2(sin, cos) * 180.0 / 3.141592653589793);
				// The bounds are first un-rotated by the shape rotation and then by the flipped
				// angle, both around the fill center, so r ends up aligned with the gradient
				// direction.
				if (getFill().getSourceImageClip() != null)
				{
					// The clip is cloned before flatten so the fill's own clip geometry is not
					// altered; the flattened copy supplies the points to transformBounds and is
					// disposed afterwards.
					PathGeometry clip = (PathGeometry)getFill().getSourceImageClip().deepClone();
					clip.flatten();
					transformBounds(clip, getFill().getShapeBoundsRef().copy(), -getFill().getRotation(),
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()).copyTo(r);
					transformBounds(null, r.copy(), -flippedAngle, getFill().getCenterPoint().getX(),
						getFill().getCenterPoint().getY()).copyTo(r);
					clip.dispose();
				}
				else
				{
					transformBounds(null, getFill().getShapeBoundsRef().copy(), -getFill().getRotation(),
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()).copyTo(r);
					transformBounds(null, r.copy(), -flippedAngle, getFill().getCenterPoint().getX(),
						getFill().getCenterPoint().getY()).copyTo(r);
				}
				// A zero-height line through the center, as wide as r, is rotated by the final
				// angle; its box spans the gradient axis. For width 100 at 90 degrees the box is
				// about 0 by 100, and the width is then clamped to 1.
				transformBounds(null,
					new FloatRectangle(r.getX(), getFill().getCenterPoint().getY(), r.getWidth(), 0),
					flippedAngle + getFill().getRotation(), getFill().getCenterPoint().getX(),
					getFill().getCenterPoint().getY()).copyTo(r);
				if (r.getWidth() < 1)
				{
					r.setWidth(1);
				}
				if (r.getHeight() < 1)
				{
					r.setHeight(1);
				}
				a = flippedAngle + getFill().getRotation();
			}

			// Only resolutions above 72 grow the rectangle: at 96 dpi scale is 1.33 and both width
			// and height gain 1.33.
			float scale = dpi / 72;
			if (scale > 1)
			{
				r.setWidth(r.getWidth() + scale);
				r.setHeight(r.getHeight() + scale);
			}

			brush_gradient brush;
			if (pathData != null)
			{
				// The rectangle goes through the tile transform and is then rounded before it
				// becomes the gradient box.
				FloatRectangle bounds = FillRenderer.roundBounds(getFill().getTileTransform().transformRect(r.copy())
					.copy()).copy();
				if (a == 180)
				{
					bounds.setHeight(bounds.getWidth() + 45);
				}
				// The two end colors are the first and last stop colors; the full stop list is
				// applied after setAngle below.
				brush = new brush_gradient(bounds.copy(),
					Color2.fromNativeColor(pathData.getTypes()[0].copy()),
					Color2.fromNativeColor(pathData.getTypes()[pathData.getTypes().length - 1].copy()));
			}
			else
			{
				// Without explicit stops both ends use item 0 of getGradientStops2, so the brush
				// carries a single color.
				brush = new brush_gradient(
					FillRenderer.roundBounds(getFill().getTileTransform().transformRect(r.copy()).copy()).copy(),
					Color2.fromNativeColor(((ArgbColor)getFill().getGradientStops2().getValues().get_Item(0)).copy()),
					Color2.fromNativeColor(((ArgbColor)getFill().getGradientStops2().getValues().get_Item(0)).copy()));
			}
			brush.setAngle(a);

			if (pathData != null)
			{
				// The loop runs over the color array and reads the position array at the same
				// index, so both arrays must be at least as long as the color array.
				GradientStop[] pairs = new GradientStop[pathData.getTypes().length];
				for (int i = 0; i < pathData.getTypes().length; i++)
				{
					pairs[i] = new GradientStop(Color2.fromNativeColor(pathData.getTypes()[i].copy()), pathData.getValues()[i]);
				}
				brush.setGradientStops(pairs);
			}

			return brush;
		}
		else
		{
			// Unrotated shapes use the shape bounds directly; rotated ones use the box of the clip
			// points or of the corners after rotating back by the shape rotation.
			FloatRectangle r = (getFill().getRotation() == 0 ? getFill().getShapeBoundsRef() : transformBounds(getFill()
				.getSourceImageClip(), getFill().getShapeBoundsRef().copy(), -getFill().getRotation(), getFill()
					.getCenterPoint().getX(), getFill().getCenterPoint().getY())).copy();

			// Corner polygon of r in clockwise order, used as the brush outline when no usable
			// path exists.
			PointF2[] list = new PointF2[]{
					new PointF2(r.getLeft(), r.getTop()),
					new PointF2(r.getRight(), r.getTop()),
					new PointF2(r.getRight(), r.getBottom()),
					new PointF2(r.getLeft(), r.getBottom())};

			// Rotation applied to the brush at the end; gradient shape 3 resets it to 0 so that
			// brush gets no rotation.
			float g1a = getFill().getRotationAngle();
			PathGeometry path = getFill().getSourceImage();
			FloatRectangle tileBounds = getFill().getTileTransform().transformRect(r.copy()).copy();

			// center is in units of the gradient rectangle and is mapped into r below: location
			// 0.25, 0.25 and size 0.5, 0.5 give 0.5, 0.5, which for r at 10, 20 sized 200 by 100
			// becomes 110, 70.
			GradientFillRect centerF = getFill().getGradientTransform().getRect();
			FloatPoint center = FloatPoint.add(centerF.location, FloatPoint.divide(centerF.size, 2)).copy();
			// scale is twice the larger distance from center to an edge of the inverted tile
			// rectangle, taken over both axes: with that rectangle at 0 to 1, a center of 0.5
			// gives 1 and a center of 0.25 gives max(0.25, 0.75) * 2 = 1.5.
			GradientFillRect centerF1 = getFill().getTileTransform().invert().getRect();
			float scale = MathHelper.max(MathHelper.max(center.x
				- centerF1.location.x, centerF1.location.x + centerF1.size.x - center.x) * 2,
				MathHelper.max(center.y - centerF1.location.y,
					centerF1.location.y + centerF1.size.y - center.y) * 2);

			center.x = r.getX() + center.x * r.getWidth();
			center.y = r.getY() + center.y * r.getHeight();

			// Shape 1 uses the tile rectangle as outline, shape 2 a circle, and shape 3 keeps the
			// source path but drops the rotation.
			switch (getFill().getGradientShape2())
			{
				case 1:
					path = new PathGeometry();
					path.addRectangle(tileBounds.copy());
					break;
				case 2:
					{
						float size = MathHelper.max(tileBounds.getWidth(),
							tileBounds.getHeight());
						path = new PathGeometry();
						// Grow the ellipse so that it covers the corners of the tile
						float factor = (float)MathHelper.sqrt(tileBounds.getWidth()
							* tileBounds.getWidth() + tileBounds.getHeight()
								* tileBounds.getHeight()) / size * scale;
						path.addEllipse(center.x - size * factor / 2, center.y - size * factor
							/ 2, size * factor, size * factor);
						// Stop positions after the first are pulled toward 1 by 1 / scale: with
						// scale 2, a stop at 0.5 moves to 1 - 0.5 * 0.5 = 0.75; the first stop
						// keeps its position.
						if (pathData != null)
						{
							float mul = 1 / scale;
							float[] data = pathData.getValues();
							for (int i = 1; i < data.length; i++)
							{
								data[i] = 1 - (1 - data[i]) * mul;
							}
							pathData.setValues(data);
						}
						break;
					}
				case 3:
					g1a = 0;
					break;
				default:
					break;
			}

			PathBrush brush;
			// The path is used only if it has points and a non-zero height; a flat or empty path
			// falls back to the corner polygon of r.
			if (path != null && path.getPointCount() > 0
				&& path.getBounds().getHeight() > 0)
			{
				GlyphPath glyph = GlyphPath.fromPoints(path.getPoints(), true);
				brush = new PathBrush(glyph, new PointF2());
			}
			else
			{
				GlyphPath glyph = GlyphPath.fromPoints(list, true);
				brush = new PathBrush(glyph, new PointF2());
			}

			// Indexes 2 to 5 put the gradient center at the top-left, top-right, bottom-left and
			// bottom-right corner of r; any other value uses the mapped gradient center and sets
			// the focus from the gradient rectangle size.
			switch (getFill().getGradientDirectionIndex())
			{
				case 2:
					brush.setCenterPoint(new PointF2(r.getLeft(), r.getTop()));
					break;
				case 3:
					brush.setCenterPoint(new PointF2(r.getRight(), r
						.getTop()));
					break;
				case 4:
					brush.setCenterPoint(new PointF2(r.getLeft(), r
						.getBottom()));
					break;
				case 5:
					brush.setCenterPoint(new PointF2(r.getRight(), r
						.getBottom()));
					break;
				default:
					brush.setCenterPoint(new PointF2(center.x,
						center.y));
					brush.setFocusPoint(new PointF2(centerF.size.x,
						centerF.size.y));
					break;
			}

			if (pathData != null)
			{
				GradientStop[] pairs = new GradientStop[pathData.getTypes().length];
				for (int i = 0; i < pathData.getTypes().length; i++)
				{
					pairs[i] = new GradientStop(Color2.fromNativeColor(pathData.getTypes()[i].copy()), pathData.getValues()[i]);
				}
				brush.setGradientStops(pairs);
			}

			// Rotation is about the fill center: translate to it, rotate, translate back. Angles
			// within 0.1 degrees of zero are treated as no rotation.
			if (MathHelper.abs(g1a) > 0.1)
			{
				PointF2 center0 = new PointF2(getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY());
				brush.getTransform().translate(center0.getX(), center0.getY(), 0);
				brush.getTransform().rotate(g1a, 0);
				brush.getTransform().translate(-center0.getX(), -center0.getY(), 0);
			}

			// The flip matrix scales by -1 on each flipped axis around the fill center and is
			// combined after the rotation.
			if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
			{
				brush.getTransform().multiply(
					FlipHelper.createFlip(getFill().isFlipHorizontal() ? -1 : 1, getFill().isFlipVertical() ? -1 : 1, getFill().
						getCenterPoint().getX(), getFill().getCenterPoint().getY()), 0);
			}

			return brush;
		}
	}

	public final transformed_paint getCanvas()
	{
		// Uses pointScale as the resolution, which the create* methods use for texture scaling.
		transformed_paint paint = renderByType(pointScale);
		return paint;
	}

	private Brush dispatchRender(float dpi)
	{
		// A zero dimension is replaced by 1 only in the render bounds stored on the fill: a 0 by
		// 50 shape gets 1 by 50 render bounds while its shape bounds stay unchanged.
		float width = getFill().getShapeBounds().getWidth();
		float height = getFill().getShapeBounds().getHeight();
		if (getFill().getShapeBounds().getWidth() == 0)
		{
			width = 1;
		}
		if (getFill().getShapeBounds().getHeight() == 0)
		{
			height = 1;
		}
		getFill().setRenderBounds(new FloatRectangle(getFill().getShapeBounds().getLocation().copy(),
			new SizeF2(width, height)));

		// Type 4 picks stretch when getPictureFillMode is 1 and the aligned tiled picture
		// otherwise; unknown types give a solid brush of the empty color.
		switch (getFill().getFillType())
		{
			case 1:
				return renderSolid();
			case 2:
				return renderPath(dpi);
			case 3:
				{
					// The texture is disposed in finally whether renderPattern succeeds or throws;
					// renderPattern converts it to bytes before it returns, so the disposal comes
					// after that read.
					RasterImage image = (RasterImage)getFill().getTexture();
					try
					{
						return renderPattern(dpi, image);
					}
					finally
					{
						if (image != null)
						{
							image.dispose();
						}
					}
				}
			case 4:
				if (getFill().getPictureFillMode() == 1)
				{
					return renderStretchedImage(dpi);
				}
				return renderAlignedText(dpi);
			default:
				return new SolidBrush(Color2.fromNativeColor(ArgbColor.getEmpty().copy()));
		}
	}

	private Brush renderPattern(float dpi, RasterImage image)
	{
		try
		{
			// The brush is built from the encoded image bytes and given a new Transform2D before
			// the rotation and flip steps below.
			ImageBrush imageBrush = new ImageBrush(ImageConverter.toBytes(image));
			imageBrush.setTransform(new Transform2D());

			// This branch tests getRotationAngle, while createPatternPaint tests getRotation.
			if (MathHelper.abs(getFill().getRotationAngle()) > 0.1)
			{
				imageBrush.getTransform().translate(fill.getCenterPoint().getX(), fill.getCenterPoint().getY(), 0);
				imageBrush.getTransform().rotate(fill.getRotationAngle(), 0);
				imageBrush.getTransform().translate(-fill.getCenterPoint().getX(), -fill.getCenterPoint().getY(), 0);
			}

			if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
			{
				imageBrush.getTransform().multiply(
					FlipHelper.createFlip(getFill().isFlipHorizontal() ? -1 : 1, getFill().isFlipVertical() ? -1 : 1,
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()), 0);
			}

			return imageBrush;
		}
		catch (RuntimeException e)
		{
			CommonUtils.ignoreException(e);
			return renderSolid();
		}
	}

	private Brush renderStretchedImage(float dpi)
	{
		try
		{
			// Destination rectangle of the picture, un-rotated the same way as in renderPath's
			// path branch.
			FloatRectangle r = (getFill().getRotation() == 0 ? getFill().getShapeBoundsRef() : transformBounds(getFill()
				.getSourceImageClip(), getFill().getShapeBoundsRef().copy(), -getFill().getRotation(), getFill()
					.getCenterPoint().getX(), getFill().getCenterPoint().getY())).copy();

			ImageData data = getFill().getRenderedImage();
			// Only ImageWrapper images take the re-render branch; if getRenderedImage returns
			// null, imageBrush stays null, the getTransform call below throws NullPointerException
			// and the catch returns the solid fore color.
			ImageWrapper wrapper = data == null ? null
				: Instanceof.asType(data.getImage(), ImageWrapper.class);
			byte[] bytes = null;
			ImageBrush imageBrush = null;
			if (wrapper != null)
			{
				// Wrapped images are rendered at the target resolution first
				float scale = dpi / 72;
				// At 96 dpi a 72 by 36 shape is rendered to 96 by 48.
				SizeF2 size = new SizeF2(getFill().getShapeBoundsRef().getWidth() * scale,
					getFill().getShapeBoundsRef().getHeight() * scale);
				bytes = ImageConverter.renderToBytes(data.getBytes(), size.copy(), getFill().getImageAttributes());
				// The source rectangle takes the rendered size and the image offset is reset, so
				// the scale below maps exactly the rendered pixels onto r.
				getFill().setSourceRect(new FloatRectangle(getFill().getSourceRect().getLocation().copy(), size.copy()));
				getFill().setImageOffset(0, 0);
				imageBrush = new ImageBrush(bytes, 4);
			}
			else if (data != null)
			{
				// Stored bytes are used when present; otherwise the image is encoded to bytes.
				bytes = data.hasBytes() ? data.getBytes() : ImageConverter.toBytes(data.getImage());
				if (data.isCacheable() && fill.getOwnerDocument() != null
					&& fill.getOwnerDocument().imageCollection != null)
				{
					// The cache key is derived from the bytes, and an entry is added only when
					// that key is not yet present, so repeated renders of the same picture do not
					// replace it.
					ImageKey key = ImageKey.fromBytes(bytes);
					if (!fill.getOwnerDocument().imageCollection.getCache().containsKey(key))
					{
						fill.getOwnerDocument().imageCollection.getCache().addItem(key, data);
					}
					// The brush gets a deep clone of the image, separate from the instance put
					// into the cache.
					ImageTypes image = Instanceof.asType(data.getImage().deepClone(), ImageTypes.class);
					imageBrush = new CachedImageBrush(image, bytes, 4);
				}
				else
				{
					imageBrush = new ImageBrush(bytes, 4);
				}
			}

			// Ensures a transform exists before rotation, flip and placement are applied to it.
			if (imageBrush.getTransform() == null)
			{
				imageBrush.setTransform(new Transform2D());
			}

			if (MathHelper.abs(getFill().getRotationAngle()) > 0.1)
			{
				float centerX = getFill().getCenterPoint().getX();
				float centerY = getFill().getCenterPoint().getY();
				imageBrush.getTransform().translate(centerX, centerY, 0);
				imageBrush.getTransform().rotate(getFill().getRotationAngle(), 0);
				imageBrush.getTransform().translate(-centerX, -centerY, 0);
			}

			if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
			{
				imageBrush.getTransform().multiply(
					FlipHelper.createFlip(getFill().isFlipHorizontal() ? -1 : 1, getFill().isFlipVertical() ? -1 : 1,
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()), 0);
			}

			// A source point lands at r.x + (sx - source.x) * r.width / source.width: for a source
			// of 200 by 100 at 0, 0 and r at 10, 10 sized 100 by 50, the scale is 0.5 and the
			// source corner 200, 100 maps to 110, 60, the bottom-right of r.
			imageBrush.getTransform().translate(r.getX(), r.getY(), 0);
			imageBrush.getTransform().scaleTransform(r.getWidth() / getFill().getSourceRect().getWidth(),
				r.getHeight() / getFill().getSourceRect().getHeight(), 0);
			imageBrush.getTransform().translate(-getFill().getSourceRect().getX(), -getFill().getSourceRect().getY(), 0);

			return imageBrush;
		}
		catch (RuntimeException e)
		{
			CommonUtils.ignoreException(e);
			return renderSolid();
		}
	}

	private Brush renderAlignedText(float dpi)
	{
		try
		{
			// Rectangle the tile alignment refers to, un-rotated as in the other picture branches.
			FloatRectangle r = (getFill().getRotation() == 0 ? getFill().getShapeBoundsRef() : transformBounds(getFill()
				.getSourceImageClip(), getFill().getShapeBoundsRef().copy(), -getFill().getRotation(), getFill()
					.getCenterPoint().getX(), getFill().getCenterPoint().getY())).copy();

			ImageData data = getFill().getRenderedImage();
			ImageTypes png = getFill().getImageData();
			// getRenderedImage must not be null here; a null makes hasBytes throw and the catch
			// returns the solid fore color.
			byte[] bytes = data.hasBytes()
				? data.getBytes() : ImageConverter.toBytes(png);

			ImageBrush imageBrush = new ImageBrush(bytes);

			float x = r.getX();
			float y = r.getY();
			// Resolution comes from the image; wrapped images are treated as 96 dpi on both axes.
			float xDpi = FontLocator.getHorizontalDpi(png);
			float yDpi = FontLocator.getVerticalDpi(png);
			if (Instanceof.isInstance(png, ImageWrapper.class))
			{
				yDpi = xDpi = 96f;
			}
			// Size of one tile in target units: a 200 pixel wide image at 96 dpi, with dpi 96 and
			// getScaleX 0.5, gives 200 * 96 / 96 * 0.5 = 100.
			float xScale = png.getWidth() * dpi / xDpi * getFill().getScaleX();
			float yScale = png.getHeight() * dpi / yDpi * getFill().getScaleY();

			// Codes 1 to 8 place the tile top-center, top-right, middle-left, center,
			// middle-right, bottom-left, bottom-center and bottom-right; other values keep r's
			// top-left. Code 4 with r at 0, 0 sized 300 by 200 and a 100 by 50 tile gives x = 100
			// and y = 75.
			switch (getFill().getTileAlignment())
			{
				case 1:
					x = r.getLeft() + (r.getWidth() - xScale) / 2;
					break;
				case 2:
					x = r.getRight() - xScale;
					break;
				case 3:
					y = r.getTop() + (r.getHeight() - yScale) / 2;
					break;
				case 4:
					x = r.getLeft() + (r.getWidth() - xScale) / 2;
					y = r.getTop() + (r.getHeight() - yScale) / 2;
					break;
				case 5:
					x = r.getRight() - xScale;
					y = r.getTop() + (r.getHeight() - yScale) / 2;
					break;
				case 6:
					y = r.getBottom() - yScale;
					break;
				case 7:
					x = r.getLeft() + (r.getWidth() - xScale) / 2;
					y = r.getBottom() - yScale;
					break;
				case 8:
					x = r.getRight() - xScale;
					y = r.getBottom() - yScale;
					break;
				default:
					break;
			}

			// Tiling mode comes from the fill's getDefaultIndex.
			imageBrush.setWrapMode(getFill().getDefaultIndex());

			if (MathHelper.abs(getFill().getRotationAngle()) > 0.1)
			{
				imageBrush.getTransform().translate(getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY(), 0);
				imageBrush.getTransform().rotate(getFill().getRotationAngle(), 0);
				imageBrush.getTransform().translate(-getFill().getCenterPoint().getX(), -getFill().getCenterPoint().getY(), 0);
			}

			if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
			{
				imageBrush.getTransform().multiply(
					FlipHelper.createFlip(getFill().isFlipHorizontal() ? -1 : 1, getFill().isFlipVertical() ? -1 : 1,
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()), 0);
			}

			// The tile origin is shifted by the fill offsets, and the tile is scaled by pointScale
			// over the image resolution times the fill scale.
			imageBrush.getTransform().translate(x + getFill().getOffsetX(), y + getFill().getOffsetY(), 0);
			imageBrush.getTransform().scale(pointScale / xDpi * getFill().getScaleX(), pointScale / yDpi * getFill().getScaleY());

			return imageBrush;
		}
		catch (RuntimeException e)
		{
			CommonUtils.ignoreException(e);
			return renderSolid();
		}
	}

	public final transformed_paint createEmpty()
	{
		// Result for fill type 1 and the fallback of the transformed_paint family when an image
		// branch fails.
		SolidPaint brush = new SolidPaint(getFill()
			.getForeColor2().copy());
		return brush;
	}

	public final transformed_paint createGradient(int type, ArgbColor foreColor, ArgbColor backColor,
		int variant, float angle, final SortedList<Float, ArgbColor> colors)
	{
		if (getFill().getShapeBoundsRef().getWidth() == 0)
		{
			getFill().setShapeHeight(1);
		}
		if (getFill().getShapeBoundsRef().getHeight() == 0)
		{
			getFill().setShapeWidth(1);
		}

		// Working copies: the swap below changes only these, never the caller's arguments.
		ArgbColor saveForeColor = foreColor.copy();
		ArgbColor saveBackColor = backColor.copy();

		float a = angle;
		// The offset is a percentage: -50 becomes -0.5, which swaps the colors below and uses 0.5
		// as the blend focus.
		float angleOffset = getFill().getAngleOffset() / 100f;

		switch (type)
		{
			case 1:
				{
					foreColor.copyTo(saveForeColor);

					// Darken the fore color for variants below 10, lighten it towards white above
					int a1 = variant < 10 ? (saveForeColor.getR() & 0xff) * variant / 9 : (saveForeColor.getR() & 0xff) + (( 255 - (saveForeColor.getR() & 0xff) ) * (variant - 9) / 10);
					int r = variant < 10 ? (saveForeColor.getG() & 0xff) * variant / 9 : (saveForeColor.getG() & 0xff) + (( 255 - (saveForeColor.getG() & 0xff) ) * (variant - 9) / 10);
					int g = variant < 10 ? (saveForeColor.getB() & 0xff) * variant / 9 : (saveForeColor.getB() & 0xff) + (( 255 - (saveForeColor.getB() & 0xff) ) * (variant - 9) / 10);
					ArgbColor.fromArgb(backColor.getA() & 0xff, a1, r, g).copyTo(saveBackColor);

					break;
				}
			default:
				break;
		}

		// A negative offset swaps the two colors; only its magnitude is used later as focus.
		if (angleOffset < 0)
		{
			ArgbColor tmp = saveForeColor.copy();
			saveBackColor.copyTo(saveForeColor);
			tmp.copyTo(saveBackColor);
		}

		final PathData pathData = FillRenderer.toGradientStopArray(colors);

		// Same linear setup as renderPath, including the flip-adjusted angle and clamped axis box.
		if (getFill().getGradientDirectionIndex() == 1)
		{
			FloatRectangle r = getFill().getShapeBoundsRef().copy();
			// Bring the gradient bounds and angle in line with the shape's rotation and flips
			if (MathHelper.abs(getFill().getRotation()) > 0.1 || getFill().isFlipHorizontal()
				|| getFill().isFlipVertical())
			{
				double radians = a / 180.0 * 3.141592653589793;
				double cos = MathHelper.cos(radians);
				double sin = MathHelper.sin(radians);
				if (getFill().isFlipHorizontal())
				{
					cos = -cos;
				}
				if (getFill().isFlipVertical())
				{
					sin = -sin;
				}
				float flippedAngle = (float)(MathHelper.atan2(sin, cos) * 180.0 / 3.141592653589793);
				if (getFill().getSourceImageClip() != null)
				{
					PathGeometry clip = (PathGeometry)getFill().getSourceImageClip().deepClone();
					clip.flatten();
					transformBounds(clip, getFill().getShapeBoundsRef().copy(), -getFill().getRotation(),
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()).copyTo(r);
					transformBounds(null, r.copy(), -flippedAngle, getFill().getCenterPoint().getX(),
						getFill().getCenterPoint().getY()).copyTo(r);
					clip.dispose();
				}
				else
				{
					transformBounds(null, getFill().getShapeBoundsRef().copy(), -getFill().getRotation(),
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()).copyTo(r);
					transformBounds(null, r.copy(), -flippedAngle, getFill().getCenterPoint().getX(),
						getFill().getCenterPoint().getY()).copyTo(r);
				}
				transformBounds(null,
					new FloatRectangle(r.getX(), getFill().getCenterPoint().getY(), r.getWidth(), 0),
					flippedAngle + getFill().getRotation(), getFill().getCenterPoint().getX(),
					getFill().getCenterPoint().getY()).copyTo(r);
				if (r.getWidth() < 1)
				{
					r.setWidth(1);
				}
				if (r.getHeight() < 1)
				{
					r.setHeight(1);
				}
				a = flippedAngle + getFill().getRotation();
			}

			FloatRectangle bounds = FillRenderer.roundBounds(getFill().getTileTransform().transformRect(r.copy())
				.copy()).copy();
			if (a == 180)
			{
				bounds.setHeight(bounds.getWidth() + 45);
			}

			LinearGradientBrush brush = new LinearGradientBrush(
				bounds.copy(),
				saveForeColor.copy(),
				saveBackColor.copy(),
				a);
			// Explicit stops override the two-color blend; without stops the blend focus is the
			// magnitude of angleOffset.
			brush.setGradientStyle(3);
			if (pathData != null)
			{
				brush.setInterpolationColors(pathData);
			}
			else
			{
				brush.setBlendFocus(MathHelper.abs(angleOffset), 1);
			}

			// The brush is bound to the fill geometry.
			brush.setWrapGeometry(getFill().getGeometry(), 1);
			return brush;
		}
		else
		{
			FloatRectangle r = (getFill().getRotation() == 0 ? getFill().getShapeBoundsRef() : transformBounds(getFill()
				.getSourceImageClip(), getFill().getShapeBoundsRef().copy(), -getFill().getRotation(), getFill()
					.getCenterPoint().getX(), getFill().getCenterPoint().getY())).copy();

			PointF2[] list = new PointF2[]{
					new PointF2(r.getLeft(), r.getTop()),
					new PointF2(r.getRight(), r.getTop()),
					new PointF2(r.getRight(), r.getBottom()),
					new PointF2(r.getLeft(), r.getBottom())};

			// The path branch here rotates by getRotation and outlines with getSourceImageClip,
			// unlike renderPath which uses getRotationAngle and getSourceImage.
			float g1a = getFill().getRotation();
			PathGeometry path = getFill().getSourceImageClip();
			FloatRectangle tileBounds = getFill().getTileTransform().transformRect(r.copy()).copy();

			GradientFillRect centerF = getFill().getGradientTransform().getRect();
			GradientFillRect centerF1 = getFill().getTileTransform().invert().getRect();
			FloatPoint center = FloatPoint.add(centerF.location, FloatPoint.divide(centerF.size, 2)).copy();

			// xr1 and xr2 are doubled distances from center to each side of the inverted tile
			// rectangle. The smaller is kept only when both reach 1: center 0.5 in 0 to 1 gives 1
			// and 1, so xr is 1; center 0.25 gives 0.5 and 1.5, so xr is 1.5.
			float xr1 = MathHelper.abs(center.x - centerF1.location.x) * 2;
			float xr2 = MathHelper.abs(centerF1.location.x + centerF1.size.x - center.x) * 2;
			float yr1 = MathHelper.abs(center.y - centerF1.location.y) * 2;
			float yr2 = MathHelper.abs(centerF1.location.y + centerF1.size.y - center.y) * 2;
			float xr = xr1 >= 1 && xr2 >= 1
				? MathHelper
					.min(xr1, xr2) : MathHelper.max(xr1, xr2);
			float yr = yr1 >= 1 && yr2 >= 1
				? MathHelper.min(yr1, yr2) : MathHelper.max(yr1, yr2);
			// When both radii match, the gradient rectangle's location is subtracted from each if
			// at least 1 remains: xr = yr = 2 with location 0.5, 0.5 gives 1.5 for both.
			if (xr == yr)
			{
				FloatPoint centerF2 = centerF.location.copy();
				if (xr - centerF2.x >= 1)
					xr -= centerF2.x;
				if (yr - centerF2.y >= 1)
					yr -= centerF2.y;
			}
			// Same rule as above: the smaller radius if it is at least 1, otherwise the larger.
			float scale = MathHelper.min(xr, yr) >= 1
				? MathHelper
					.min(xr, yr) : MathHelper.max(xr, yr);

			center.x = r.getX() + center.x * r.getWidth();
			center.y = r.getY() + center.y * r.getHeight();

			switch (getFill().getGradientShape2())
			{
				case 1:
					path = new PathGeometry();
					path.addRectangle(tileBounds.copy());
					break;
				case 2:
					{
						float size = MathHelper.max(tileBounds.getWidth(),
							tileBounds.getHeight());
						// Here the circle is centered on the tile bounds' center rather than on
						// the mapped gradient center.
						float x = tileBounds.getX()
							+ tileBounds.getWidth() / 2;
						float y = tileBounds.getY()
							+ tileBounds.getHeight() / 2;
						path = new PathGeometry();
						// Grow the ellipse so that it covers the corners of the tile
						float factor = (float)MathHelper.sqrt(tileBounds.getWidth()
							* tileBounds.getWidth() + tileBounds.getHeight()
								* tileBounds.getHeight()) / size * scale;
						path.addEllipse(x - (size * factor) / 2, y - (size * factor) / 2, size * factor, size * factor);
						if (pathData != null)
						{
							float mul = 1 / scale;
							float[] data = pathData.getValues();
							for (int i = 1; i < data.length; i++)
							{
								data[i] = 1 - (1 - data[i]) * mul;
							}
							pathData.setValues(data);
						}
						break;
					}
				case 3:
					g1a = 0;
					break;
				default:
					break;
			}

			GradientBrush brush;
			if (path != null && path.getPointCount() > 0
				&& path.getBounds().getHeight() > 0)
			{
				brush = new GradientBrush(path);
			}
			else
			{
				brush = new GradientBrush(list);
			}
			// The back color surrounds and the fore color sits at the center point.
			brush.setColors(new ArgbColor[]{ saveBackColor });
			brush.copyStartColor(saveForeColor.copy());

			switch (getFill().getGradientDirectionIndex())
			{
				case 2:
					brush.copyCenterPoint(new PointF2(r.getLeft(), r.getTop()));
					break;
				case 3:
					brush.copyCenterPoint(new PointF2(r.getRight(), r
						.getTop()));
					break;
				case 4:
					brush.copyCenterPoint(new PointF2(r.getLeft(), r
						.getBottom()));
					break;
				case 5:
					brush.copyCenterPoint(new PointF2(r.getRight(), r
						.getBottom()));
					break;
				default:
					brush.copyCenterPoint(new PointF2(center.x,
						center.y));
					brush.copyFocusPoint(new PointF2(centerF.size.x,
						centerF.size.y));
					break;
			}

			if (pathData != null)
			{
				// With explicit stops and no focus yet, the focus defaults to a tenth of the
				// gradient rectangle's size.
				if (brush.getFocusPoint().isEmpty())
					brush.copyFocusPoint(new PointF2(centerF.size.x
						/ 10, centerF.size.y / 10));

				brush.setInterpolationColors(pathData);
			}
			else
			{
				// Without stops, focus comes from the magnitude of angleOffset with scale 1.
				brush.setFocusAndScale(MathHelper.abs(angleOffset),
					1);
			}

			if (MathHelper.abs(g1a) > 0.1)
			{
				PointF2 center0 = new PointF2(getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY());
				// Same center, angle, negated-center sequence that renderPath applies with
				// translate and rotate.
				brush.applyRange(center0.getX(), center0.getY(), 0);
				brush.applyScale(g1a, 0);
				brush.applyRange(-center0.getX(), -center0.getY(), 0);
			}

			if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
			{
				brush.applyStops(
					FlipHelper.createFlipMatrix(getFill().isFlipHorizontal() ? -1 : 1, getFill().isFlipVertical() ? -1 : 1,
						getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()), 0);
			}

			// The tile offset is applied only when the fill has an owner shape.
			if (getFill().getOwnerShape() != null)
			{
				getFill().applyTileOffset(brush);
			}

			return brush;
		}
	}

	private transformed_paint createPatternPaint(float dpi, RasterImage image)
	{
		TexturePaint paint = new TexturePaint(image);
		// Rotation, flip and then a uniform dpi / pointScale scale are applied; the image is
		// disposed before returning, so callers must not dispose it again.
		if (MathHelper.abs(getFill().getRotation()) > 0.1)
		{
			paint.translate(getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY(), 0);
			paint.rotate(getFill().getRotation(), 0);
			paint.translate(-getFill().getCenterPoint().getX(), -getFill().getCenterPoint().getY(), 0);
		}
		if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
		{
			paint.multiply(FlipHelper.createFlipMatrix(getFill().isFlipHorizontal() ? -1 : 1,
				getFill().isFlipVertical() ? -1 : 1, getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()), 0);
		}
		paint.scale(dpi / pointScale, dpi / pointScale);
		image.dispose();
		return paint;
	}

	private transformed_paint createStretchedPaint()
	{
		try
		{
			FloatRectangle r = (getFill().getRotation() == 0 ? getFill().getShapeBoundsRef() : transformBounds(getFill()
				.getSourceImageClip(), getFill().getShapeBoundsRef().copy(), -getFill().getRotation(), getFill()
					.getCenterPoint().getX(), getFill().getCenterPoint().getY())).copy();
			// data must be non-null; its image size gives the default texture bounds.
			ImageTypes image = getFill().getImageData();
			ImageData data = getFill().getRenderedImage();
			IntRectangle imageBounds = new IntRectangle(0, 0,
				data.getImage().getWidth(), data.getImage().getHeight());
			// Wrapped images are rendered at four times r's size; with a raster canvas its target
			// is prepared first and the image is rendered at the origin, otherwise at r's
			// position. The source rectangle then matches the rendered image.
			if (Instanceof.isInstance(image, ImageWrapper.class))
			{
				// Wrapped images are rendered at four times the shape size
				if (Instanceof.isInstance(canvas, RasterRenderer.class))
				{
					((RasterRenderer)canvas).getTarget().prepare();
					SizeF2 size = new SizeF2(r.getSize()
						.getWidth() * 4, r.getSize().getHeight() * 4);
					image = ImageConverter.renderToImage(data.getBytes(),
						new FloatRectangle(0, 0, size.getWidth(), size.getHeight()));
					getFill().setSourceRect(new FloatRectangle(0, 0, image.getWidth(),
						image.getHeight()));
				}
				else
				{
					FloatRectangle scaled = new FloatRectangle(r.getX(),
						r.getY(), r.getWidth() * 4, r.getHeight() * 4);
					image = ImageConverter.renderToImage(data.getBytes(), scaled.copy());
					getFill().setSourceRect(new FloatRectangle(0, 0, image.getWidth(),
						image.getHeight()));
				}
				imageBounds = new IntRectangle(0, 0, image.getWidth(), image.getHeight());
			}
			int wrapMode = 4;
			// Ratio between destination and source sizes on each axis.
			float scaleX = r.getWidth() / getFill().getSourceRect().getWidth();
			float scaleY = r.getHeight() / getFill().getSourceRect().getHeight();
			int limit = 10;
			// At 10 times or more magnification on either axis the wrap mode becomes 0 and r
			// shifts by half a scaled source pixel: source width 10 into 150 gives scaleX 15 and x
			// moves by 7.5.
			if (scaleX >= limit || scaleY >= limit)
			{
				wrapMode = 0;
				r.setX(r.getX() + scaleX / 2);
				r.setY(r.getY() + scaleY / 2);
			}
			// TextureFactory is told whether the canvas is a vector renderer.
			TexturePaint paint = TextureFactory.createTexture(image, wrapMode,
				imageBounds.toRectangle(), Instanceof.isInstance(canvas, VectorRenderer.class));
			if (MathHelper.abs(getFill().getRotation()) > 0.1)
			{
				float centerX = getFill().getCenterPoint().getX();
				float centerY = getFill().getCenterPoint().getY();
				paint.translate(centerX, centerY, 0);
				paint.rotate(getFill().getRotation(), 0);
				paint.translate(-centerX, -centerY, 0);
			}
			if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
			{
				paint.multiply(FlipHelper.createFlipMatrix(getFill().isFlipHorizontal() ? -1 : 1,
					getFill().isFlipVertical() ? -1 : 1, getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()),
					0);
			}
			// Same placement as renderStretchedImage: translate to r, scale source to destination,
			// then remove the source origin.
			paint.translate(r.getX(), r.getY(), 0);
			paint.scaleTransform(scaleX, scaleY, 0);
			paint.translate(-getFill().getSourceRect().getX(), -getFill().getSourceRect().getY(), 0);
			return paint;
		}
		catch (RuntimeException e)
		{
			CommonUtils.ignoreException(e);
			return createEmpty();
		}
	}

	private transformed_paint createTiledPaint(float dpi)
	{
		try
		{
			// Tiled picture for the transformed_paint family, mirroring renderAlignedText.
			ImageTypes image = getFill().getImageData();
			TexturePaint paint = TextureFactory.fromImage(image);
			// Default tile origin is the unrotated shape position; alignment cases below replace
			// it using the un-rotated r.
			float x = getFill().getShapeBoundsRef().getX();
			float y = getFill().getShapeBoundsRef().getY();
			float xDpi = FontLocator.getHorizontalDpi(image);
			float yDpi = FontLocator.getVerticalDpi(image);
			if (Instanceof.isInstance(image, ImageWrapper.class))
			{
				yDpi = xDpi = 96f;
			}
			// Tile size in target units, as in renderAlignedText; for a 96 dpi image with dpi 72
			// and scale 1, a 200 pixel width gives 150.
			float xScale = paint.getImage().getWidth() * dpi / xDpi * getFill().getScaleX();
			float yScale = paint.getImage().getHeight() * dpi / yDpi * getFill().getScaleY();
			FloatRectangle r = (getFill().getRotation() == 0 ? getFill().getShapeBoundsRef() : transformBounds(getFill()
				.getSourceImageClip(), getFill().getShapeBoundsRef().copy(), -getFill().getRotation(), getFill()
					.getCenterPoint().getX(), getFill().getCenterPoint().getY())).copy();
			switch (getFill().getTileAlignment())
			{
				case 1:
					x = r.getLeft() + (r.getWidth() - xScale) / 2;
					break;
				case 2:
					x = r.getRight() - xScale;
					break;
				case 3:
					y = r.getTop() + (r.getHeight() - yScale) / 2;
					break;
				case 4:
					x = r.getLeft() + (r.getWidth() - xScale) / 2;
					y = r.getTop() + (r.getHeight() - yScale) / 2;
					break;
				case 5:
					x = r.getRight() - xScale;
					y = r.getTop() + (r.getHeight() - yScale) / 2;
					break;
				case 6:
					y = r.getBottom() - yScale;
					break;
				case 7:
					x = r.getLeft() + (r.getWidth() - xScale) / 2;
					y = r.getBottom() - yScale;
					break;
				case 8:
					x = r.getRight() - xScale;
					y = r.getBottom() - yScale;
					break;
				default:
					break;
			}
			paint.setWrapMode(getFill().getDefaultIndex());
			if (MathHelper.abs(getFill().getRotation()) > 0.1)
			{
				paint.translate(getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY(), 0);
				paint.rotate(getFill().getRotation(), 0);
				paint.translate(-getFill().getCenterPoint().getX(), -getFill().getCenterPoint().getY(), 0);
			}
			if (getFill().isFlipHorizontal() || getFill().isFlipVertical())
			{
				paint.multiply(FlipHelper.createFlipMatrix(getFill().isFlipHorizontal() ? -1 : 1,
					getFill().isFlipVertical() ? -1 : 1, getFill().getCenterPoint().getX(), getFill().getCenterPoint().getY()),
					0);
			}
			// Offsets come from getTileOffsetX/Y here, and the scale uses dpi instead of
			// pointScale: dpi 72 over a 96 dpi image gives 0.75 times the fill scale.
			paint.translate(x + getFill().getTileOffsetX(), y + getFill().getTileOffsetY(), 0);
			paint.scale(dpi / xDpi * getFill().getScaleX(), dpi / yDpi * getFill().getScaleY());
			return paint;
		}
		catch (RuntimeException e)
		{
			CommonUtils.ignoreException(e);
			return createEmpty();
		}
	}

	private transformed_paint renderByType(float dpi)
	{
		if (getFill().getShapeBoundsRef().getWidth() == 0)
		{
			getFill().setShapeHeight(1);
		}
		if (getFill().getShapeBoundsRef().getHeight() == 0)
		{
			getFill().setShapeWidth(1);
		}
		// Fill type codes match dispatchRender: 1 solid, 2 gradient, 3 pattern, 4 picture.
		switch (getFill().getFillType())
		{
			case 1:
				return createEmpty();
			case 2:
				// The gradient uses the fill's type, colors, variant, rotated angle and stops with
				// defaults.
				return createGradient(getFill().getGradientType(), getFill().getForeColor2().copy(),
					getFill().getBackColor2().copy(), getFill().getGradientVariant(), getFill().getRotatedAngle(),
					getFill().getGradientStopsWithDefaults(true));
			case 3:
				try
				{
					// A failed cast or texture build is caught here and yields createEmpty.
					return createPatternPaint(dpi, (RasterImage)getFill().getTexture());
				}
				catch (RuntimeException e)
				{
					CommonUtils.ignoreException(e);
					return createEmpty();
				}
			case 4:
				if (getFill().getPictureFillMode() == 1)
				{
					return createStretchedPaint();
				}
				return createTiledPaint(dpi);
			default:
				// A deep clone of the stock empty paint is returned rather than the stock instance
				// itself.
				return (transformed_paint)StockPaints.getEmpty().deepClone();
		}
	}

	/**
	 * Rotates the given path points, or the corners of the given bounds, around the center
	 * and returns the bounding rectangle of the result.
	 */
	public static FloatRectangle transformBounds(PathGeometry clip, FloatRectangle bounds, float angle,
		float centerX, float centerY)
	{
		// Rotation is about centerX, centerY; positive and negative angles are used to rotate
		// forward and back.
		Matrix matrix = new Matrix();
		matrix.rotateAt(angle, new PointF2(centerX, centerY));
		PointF2[] points;
		// Clip points are used only when there are more than two; they are copied into a new array
		// so transformPoints does not move the clip's own points.
		if (clip != null && clip.getPointCount() > 2)
		{
			int count = clip.getPointCount();
			points = (PointF2[])ArrayHelper.unbox(ArrayHelper.createInstance(Instanceof.typeOf(PointF2.class),
				count));
			PointF2[] source = clip.getPoints();
			for (int i = 0; i < count; i++)
			{
				source[i].copyTo(points[i]);
			}
		}
		else
		{
			// Without a usable clip, the four corners of bounds are rotated.
			points = new PointF2[]{
					new PointF2(bounds.getLeft(), bounds.getTop()),
					new PointF2(bounds.getRight(), bounds.getTop()),
					new PointF2(bounds.getRight(), bounds.getBottom()),
					new PointF2(bounds.getLeft(), bounds.getBottom())};
		}
		matrix.transformPoints(points);
		float maxX;
		float minX = maxX = points[0].getX();
		float maxY;
		float minY = maxY = points[0].getY();
		// Axis-aligned box of the rotated points: bounds at 0, 0 sized 100 by 50, rotated 90
		// degrees about 50, 25, gives 25, -25 sized 50 by 100.
		for (int i = 1; i < points.length; i++)
		{
			if (minX > points[i].getX())
			{
				minX = points[i].getX();
			}
			if (maxX < points[i].getX())
			{
				maxX = points[i].getX();
			}
			if (minY > points[i].getY())
			{
				minY = points[i].getY();
			}
			if (maxY < points[i].getY())
			{
				maxY = points[i].getY();
			}
		}
		return new FloatRectangle(minX, minY, maxX - minX, maxY - minY);
	}
}
