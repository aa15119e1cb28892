/*
 * Draws a mirrored, scaled and offset shadow of a shape or text path. The path is cloned and moved
 * by a matrix from createShadowMatrix. It is then filled and stroked into an offscreen bitmap
 * sized to its bounds plus the blur radius. ReflectionRenderer fades the bitmap, StackBlurFilter
 * may blur it, and it is drawn back through the GraphicsRenderer. Shapes take their reference
 * bounds from the shape frame, while text uses the transformed path bounds enlarged by 1.5. The
 * only state is the effective data given to the constructor.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.conversion.MatrixConverter;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.Graphics;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.internal.transform.TransformMatrix;
import com.aspose.slides.ms.System.MathHelper;

class OuterShadowRenderer3
{
	/**
	 * Set once in the constructor and read on every render for scales, distance, blur radius and
	 * the rotate-with-shape flag.
	 */
	private IReflectionEffectiveData effectiveData;

	public OuterShadowRenderer3(IReflectionEffectiveData reflectionEffectiveData)
	{
		if (reflectionEffectiveData == null)
			throw new ArgumentNullException("reflectionEffectiveData is null.");

		effectiveData = reflectionEffectiveData;
	}

	public final void renderShadow(GraphicsRenderer graphics, Geometry path, RunStyle textInfo, PointF rotationCenter)
	{
		if (path == null)
			throw new ArgumentNullException("path is null.");

		// An empty path draws nothing, and a zero scale on either axis would collapse the shadow
		// and give createShadowMatrix a zero sign.
		if (path.getPointCount() == 0)
			return;
		if (effectiveData.getScaleHorizontal() == 0d || effectiveData.getScaleVertical() == 0d)
			return;

		// The clone takes every transform below, so the caller's path is left untouched; it is
		// disposed in the outer finally.
		Geometry shadowPath = Operators.castAs(path.deepClone(), Geometry.class);
		FloatRectangle refBounds = new FloatRectangle();
		boolean boundsFromPathBounds = false;
		// For text this becomes the multiplier on the shadow distance; the shape branch passes a
		// fixed 1 to createShadowMatrix instead.
		float sizeFactor = textInfo.getSize();
		final boolean rotateShadowWithShape = effectiveData.getRotateShadowWithShape();
		final boolean isShape = textInfo.isShape;
		if (isShape)
		{
			ShapeFrame frame = textInfo.shapeFrame;

			refBounds = frame.toRect().copy();

			// When the shadow does not turn with the shape, the bounds become the axis-aligned box
			// of the frame after its flips and rotation.
			if (!rotateShadowWithShape)
			{
				// A flip mirrors about the frame centre: with flipH and centerX 50, x maps to -x +
				// 100.
				TransformMatrix mx = new TransformMatrix(
					frame.getFlipH() == 1 ? -1f : 1f, 0f, 0f,
					frame.getFlipV() == 1 ? -1f : 1f,
					frame.getFlipH() == 1 ? frame.getCenterX() * 2f : 0f,
					frame.getFlipV() == 1 ? frame.getCenterY() * 2f : 0f);
				// A NaN rotation is skipped. The angle is negated when exactly one of the two
				// flips is set.
				if (!com.aspose.slides.ms.System.SingleHelper.isNaN(frame.getRotation()))
					mx.rotateAt((frame.getFlipH() == 1) ^ (frame.getFlipV() == 1)
						? -frame.getRotation()
						: (frame.getRotation()),
						new PointF(frame.getCenterX(), frame.getCenterY()), 0);
				final Matrix2 matrix = MatrixConverter.toMatrix2(mx);
				Geometry clonedPath = new Geometry();
				try
				{
					clonedPath.addRectangle(refBounds.copy());

					clonedPath.transform(matrix);

					refBounds = clonedPath.getBounds().copy();
				}
				finally
				{
					if (clonedPath != null)
						clonedPath.dispose();
				}
			}
			// The shadow matrix is anchored at the bottom-left corner (x, y + height) of the
			// reference bounds.
			final Matrix2 groupRotationMatrix = createShadowMatrix(new PointF(refBounds.getX(), refBounds.getY() + refBounds.getHeight()), 1f);

			Geometry framePath = new Geometry();
			try
			{
				// The bounds are recomputed from the unrotated frame rectangle; the rotated box
				// above only chose the anchor.
				framePath.addRectangle(frame.toRect().copy());

				framePath.transform(groupRotationMatrix);

				refBounds = framePath.getBounds().copy();

				// The graphics transform is folded in after the bounds are taken, so refBounds
				// excludes it while the shadow path gets both.
				groupRotationMatrix.multiply(MatrixConverter.toMatrix2(graphics.getTransform()), 0);
			}
			finally
			{
				if (framePath != null)
					framePath.dispose();
			}
			shadowPath.transform(groupRotationMatrix);
		}
		else
		{
			boundsFromPathBounds = true;
			// The text size is passed through ValueMapper.map with 1, 18 and 2 before scaling the
			// distance.
			sizeFactor = ValueMapper.map(sizeFactor, 1.0f, 18.0f, 2.0f);
			final float enlargeFactor = 1.5f;
			final Matrix2 shadowMatrix = createShadowMatrix(rotationCenter.copy(), sizeFactor);
			shadowPath.transform(shadowMatrix);

			FloatRectangle originalBounds = shadowPath.getBounds().copy();
			// If the rotation centre lies more than 3 units (2 × 1.5) below the top of the
			// transformed bounds, the box starts at the centre's y. Width and height grow by 1.5
			// either way, so 40×20 becomes 60×30.
			if (rotationCenter.getY() - originalBounds.getY() > 2 * enlargeFactor)
			{
				refBounds = new FloatRectangle(originalBounds.getX(), rotationCenter.getY(),
					originalBounds.getWidth() * enlargeFactor, originalBounds.getHeight() * enlargeFactor);
			}
			else
			{
				refBounds = new FloatRectangle(originalBounds.getX(), originalBounds.getY(),
					originalBounds.getWidth() * enlargeFactor, originalBounds.getHeight() * enlargeFactor);
			}
		}

		Bitmap bitmap = null;
		boolean useHighOpacity = false;
		float opacityMultiplier = 1f;

		try
		{
			double radius = effectiveData.getBlurRadius();
			// The bitmap origin is the bounds corner moved out by the blur radius, and each side
			// is rounded up. With width 60 and radius 5, the bitmap is ceil(60 + 10) = 70 wide.
			final PointF startPoint = new PointF(refBounds.getX() - (float)radius, refBounds.getY() - (float)radius);
			int width = Operators.castToInt(MathHelper.ceiling(refBounds.getWidth() + 2d * radius), 14);
			int height = Operators.castToInt(MathHelper.ceiling(refBounds.getHeight() + 2d * radius), 14);
			bitmap = new Bitmap(width, height, 2498570);
			// Translating by -startPoint puts the bitmap origin at startPoint, so the path draws
			// in bitmap pixel coordinates.
			shadowPath.transform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, -startPoint.getX(), -startPoint.getY()));
			final Graphics shadowGraphics = GraphicsUtil.createGraphics(bitmap, graphics);
			try
			{
				if (textInfo.getFill() != null && textInfo.getFill().getFillType() != 0)
				{
					final ShadowBitmapFactory shadowBitmapFactory = new ShadowBitmapFactory(textInfo.getFill());
					// With fill type 1, the multiplier is twice the background alpha for a solid
					// background, otherwise 1, then times twice the fill alpha. Background alpha
					// 0.5 and fill alpha 0.8 give 1.0 × 1.6 = 1.6, and useHighOpacity is true
					// since 0.8 ≥ 0.6.
					if (textInfo.getFill().getFillType() == 1)
					{
						opacityMultiplier = 1f;
						final IBackgroundEffectiveData backgroundProperties = textInfo.slide.getBackground().getEffective();
						if (backgroundProperties.getFillFormat().getFillType() == FillType.Solid)
							opacityMultiplier = ((FillColorData)backgroundProperties.getFillFormat()).getColor().getAlpha() * 2f;

						float fillOpacity = textInfo.getFill().getColor().getAlpha();
						useHighOpacity = fillOpacity >= 0.6d;

						opacityMultiplier *= fillOpacity * 2f;
					}
					final com.aspose.slides.internal.fs.TransformedPaint paint = shadowBitmapFactory.createPaint();
					try { shadowGraphics.fillPath(paint, shadowPath); } finally { if (paint != null) paint.dispose(); }
				}

				if (textInfo.getLine() != null && textInfo.getLine().isVisible())
				{
					final com.aspose.slides.internal.fs.PenSettings penSettings = textInfo.getLine().createPen();
					try { shadowGraphics.drawPath(penSettings, shadowPath); } finally { if (penSettings != null) penSettings.dispose(); }
				}
			}
			finally
			{
				if (shadowGraphics != null)
					shadowGraphics.dispose();
			}

			// Reflection runs before the blur; only the shape variant takes the opacity values
			// worked out above.
			if (isShape)
				ReflectionRenderer.applyShapeReflection(bitmap, bitmap.getHeight(), effectiveData, useHighOpacity, opacityMultiplier);
			else
				ReflectionRenderer.applyTextReflection(bitmap, bitmap.getHeight(), effectiveData);

			// The blur runs only for a radius of 2 or more. Shapes divide the radius by 3 and text
			// by 6, so radius 6 gives 2 and 1.
			if (radius >= 2d)
			{
				if (isShape)
					StackBlurFilter.apply(bitmap, radius / 3, 3);
				else
					StackBlurFilter.apply(bitmap, radius / 6, 3);
			}

			// boundsFromPathBounds is set for text, so this branch only serves shapes whose shadow
			// does not turn with them.
			if (!rotateShadowWithShape && !boundsFromPathBounds)
			{
				// draw the shadow without the current transform, then restore it
				final TransformMatrix backup = graphics.getTransform();

				graphics.popTransform();
				final MemoryStream2 imageStream = new MemoryStream2();
				try
				{
					// The bitmap is encoded to bytes for a PPImage, drawn at startPoint at its own
					// pixel size, which reverses the path translation.
					bitmap.save(imageStream, ImageFormat.getMemoryBmp());

					graphics.drawImageBounds(new PPImage(imageStream.toArray()),
						new FloatRectangle(startPoint.getX(), startPoint.getY(), bitmap.getWidth(),
							bitmap.getHeight()),
						new ImageDrawAttributes());
				}
				finally
				{
					if (imageStream != null)
						imageStream.dispose();
				}
				graphics.multiplyTransform(backup);
			}
			else
			{
				final MemoryStream2 imageStream = new MemoryStream2();
				try
				{
					bitmap.save(imageStream, ImageFormat.getMemoryBmp());

					graphics.drawImageBounds(new PPImage(imageStream.toArray()),
						new FloatRectangle(startPoint.getX(), startPoint.getY(), bitmap.getWidth(),
							bitmap.getHeight()),
						new ImageDrawAttributes());
				}
				finally
				{
					if (imageStream != null)
						imageStream.dispose();
				}
			}
		}
		finally
		{
			// The bitmap is null here if its construction failed; the cloned path is disposed in
			// every case.
			if (bitmap != null)
				bitmap.dispose();
			shadowPath.dispose();
		}
	}

	/**
	 * Composes a vertical mirror term, a vertical shift of distance × length and a scale about
	 * offset by the absolute scale factors. The scale percentages are divided by 100, so -100
	 * gives -1.
	 */
	private Matrix2 createShadowMatrix(PointF offset, float length)
	{
		float scaleX = (float)effectiveData.getScaleHorizontal() / 100.0f;
		float scaleY = (float)effectiveData.getScaleVertical() / 100.0f;

		// x is always 1 because zero scales return early. y is the sign of the vertical scale, so
		// y' = 2·offsetY - y when negative and y + 2·offsetY when positive.
		float x = MathHelper.abs(MathHelper.sign(scaleX));
		float y = MathHelper.sign(scaleY);
		float offsetY = 2.0f * offset.getY();
		final Matrix2 scaleIncNegativeMatrix = new Matrix2(x, 0.0f, 0.0f, y, 0.0f, offsetY);

		Matrix2 m0 = new Matrix2();
		m0.translate6(offset.getX(), offset.getY());
		m0.scale(MathHelper.abs(scaleX), MathHelper.abs(scaleY));
		m0.translate6(-offset.getX(), -offset.getY());

		Matrix2 m1 = new Matrix2(1f, 0.0f, 0.0f, 1f, 0.0f, (float)effectiveData.getDistance() * length);

		Matrix2 m2 = new Matrix2(1f, 0.0f, 0.0f, 1f, 0f, 0f);
		m2.multiply(scaleIncNegativeMatrix, 1);
		m2.multiply(m1, 1);
		m2.multiply(m0, 1);

		return m2;
	}
}
