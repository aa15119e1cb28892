/*
 * Picks the PathAlignment that turns a pen and a path into per-tangent stroke offsets. The public
 * entry points for body, fill, start cap and end cap all lead into a few builders. Each builder
 * reads the pen's half width, splits its transform into scale and shear terms, and picks one of
 * three variants: identity, scale only, or general via ArcTransformer. A pen whose compound array
 * holds valid start/end pairs gets one band brush per pair, wrapped in a CompoundAlignment. An
 * inset-aligned closed path gets a one-sided brush whose side comes from the winding found by
 * computeTangent.
 */
package com.aspose.imaging.internal.brushes2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.stroke.StrokeStyle;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.ArcTransformer;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * A factory class to create appropriate brush objects
 */
public class BrushFactory
{
	/**
	 * Returns half the stroke width: half of getSafeWidth when the flag is true, otherwise half
	 * the source pen's width, so a width of 6 gives 3.
	 */
	private static float getHalfSize(StrokeStyle pen, boolean applyWidenScale)
	{
		if (applyWidenScale)
		{
			return pen.getSafeWidth()/2.0f;
		}
		else
		{
			return pen.getSource().getWidth()/2.0f;
		}
	}
	
	public static PathAlignment createStrokeBrush(StrokeStyle pen, ShapePath path)
	{
		return createBrushWithFlag(pen, path, false);
	}

	/**
	 * Compound arrays that pass hasCustomDashes produce a banded brush, and anything else goes
	 * through the path-shape check; the flag is passed unchanged to getHalfSize, so true selects
	 * the safe width.
	 */
	private static PathAlignment createBrushWithFlag(StrokeStyle pen, ShapePath path, boolean dontUseSafeWidth)
	{
		if (hasCustomDashes(pen.getSource()))
		{
			return createSegmentedBrush(pen, dontUseSafeWidth);
		}
		else
		{
			return createBrushForPath(pen, path, dontUseSafeWidth);
		}
	}

	private static PathAlignment createSegmentedBrush(StrokeStyle pen, boolean dontUseSafeWidth)
	{
		float max = getHalfSize(pen, dontUseSafeWidth);

		// Only the four linear terms of the pen transform are read below; translation plays no
		// part in the offsets.
		AffineTransform transform = pen.getSource().getTransform().toAffineTransform();

		float scaleX = (float) transform.getScaleX();
		float scaleY = (float) transform.getScaleY();
		float shearX = (float) transform.getShearX();
		float shearY = (float) transform.getShearY();

		// The transform is classified by exact float equality: canOptimize for identity, skewOnly
		// when both shear terms are zero, otherwise an ArcTransformer built from the half width
		// and all four terms, so a scale of 1.0000001 already falls to the next case.
		boolean canOptimize = false;

		boolean skewOnly = false;
		ArcTransformer ellipse = null;

		if (scaleX == 1.0f && scaleY == 1.0f && shearX == 0 && shearY == 0)
		{
			canOptimize = true;
		}
		else if (shearX == 0 && shearY == 0)
		{
			skewOnly = true;
		}
		else
		{
			ellipse = ArcTransformer.create(max, scaleX, shearX, shearY, scaleY);
		}
		
		List<PathAlignment> brushes = new ArrayList<PathAlignment>();
		float[] dashes = pen.getSource().getCompoundArray();
		
		// Walks the array in start/end pairs at even indices; hasCustomDashes guarantees an even
		// length of at least two, so the last pair is reached, e.g. {0, 0.25, 0.75, 1} yields
		// bands (0, 0.25) and (0.75, 1).
		for (int index = 0; index < dashes.length - 1; index++)
			{
				if (index % 2 == 0)
				{
					float start = dashes[index];
					float end = dashes[index + 1];

					AbstractPathAlignment brush = null;
					
					if (canOptimize)
					{
						brush = new RatioAlignment(max, start, end);
					}
					else if (skewOnly)
					{
						brush = new ScaledOffsetBrush(max, start, end, scaleX, scaleY);
					}
					else
					{
						brush = new LerpBrush(start, end, ellipse);
					}
					
					brushes.add(brush);
				}
			}
		
		// The bands are combined with a solid brush from createBrush, which always uses the source
		// width whatever flag was passed here.
		return new CompoundAlignment(createBrush(pen), brushes);
	}

	public static PathAlignment createStartBrush(StrokeStyle pen, ShapePath path)
	{
		return createBrushByMode(pen, pen.getSource().getStartCap(), true, path);
	}

	public static PathAlignment createEndBrush(StrokeStyle pen, ShapePath path)
	{
		return createBrushByMode(pen, pen.getSource().getEndCap(), false, path);
	}

	/**
	 * Caps with none of the 0xf0 bits set reuse the body logic with the source width: cap value 1
	 * also honours compound arrays, and any other value ignores them. Caps with those bits get a
	 * single full-width alignment, one-sided along the winding for simple shapes and symmetric
	 * otherwise.
	 */
	private static PathAlignment createBrushByMode(StrokeStyle pen, int cap, boolean isStart, ShapePath path)
	{
		boolean useSafeWidth = true;
		if ((cap & 0xf0) == 0)
		{
			// no anchor bits set
			useSafeWidth = false;

			if (cap == 1)
			{
				return BrushFactory.createBrushWithFlag(pen, path, useSafeWidth);
			}
			else
			{
				return BrushFactory.createBrushForPath(pen, path, useSafeWidth);
			}
		}
		else
		{
			// For cap 255 the custom cap decides: a filled cap uses the source width and an
			// unfilled one the safe width; if the getter throws ArgumentException, the safe width
			// is kept.
			if (cap == 255)
			{
				// custom cap
				try
				{
					useSafeWidth = !((isStart) ? pen.getSource().getCustomStartCap() : pen.getSource().getCustomEndCap()).isFilled();
				}
				catch (ArgumentException e)
				{
				}
			}

			float max = getHalfSize(pen, useSafeWidth);

			if (isSimpleShape(pen.getSource(), path))
			{
				boolean isForward = computeTangent(path);
				return new SideAlignment(max, isForward);
			}
			else
			{
				return (new PerpendicularAlignment(max));
			}
		}
	}

	public static PathAlignment createFillBrush(StrokeStyle pen, ShapePath path)
	{
		return createBrushForPath(pen, path, false);
	}

	/**
	 * Simple shapes get a brush on one side, chosen by the path's winding; every other path gets a
	 * brush symmetric about the path.
	 */
	private static PathAlignment createBrushForPath(StrokeStyle pen, ShapePath path, boolean dontUseSafeWidth)
	{
		if (isSimpleShape(pen.getSource(), path))
		{
			boolean isForward = computeTangent(path);
			return createTransformedBrush(pen, isForward, dontUseSafeWidth);
		}
		else
		{
			return createSolidBrush(pen, dontUseSafeWidth);
		}
	}

	@SuppressWarnings("unused")
	private static PathAlignment createSimpleBrush(StrokeStyle pen, boolean isForwardMode)
	{
		return createTransformedBrush(pen, isForwardMode, false);
	}

	/**
	 * Uses the same three-way transform split as createSolidBrush, but each variant offsets to one
	 * side only, e.g. scales 2 and 1 with no shear give a RadialBrush.
	 */
	private static PathAlignment createTransformedBrush(StrokeStyle pen, boolean isForwardMode, boolean dontUseSafeWidth)
	{
		boolean flag = isForwardMode;

		float max = getHalfSize(pen, dontUseSafeWidth);
		
		AffineTransform transform = pen.getSource().getTransform().toAffineTransform();

		float scaleX = (float) transform.getScaleX();
		float scaleY = (float) transform.getScaleY();
		float shearX = (float) transform.getShearX();
		float shearY = (float) transform.getShearY();

		if (scaleX == 1.0f && scaleY == 1.0f && shearX == 0 && shearY == 0)
		{
			// identity transform
			return new SideAlignment(max, flag);
		}
		else if (shearX == 0 && shearY == 0)
		{
			// scale only
			return new RadialBrush(max, flag, scaleX, scaleY);
		}
		else
		{
			// general transform
			return new SideBrush(flag, ArcTransformer.create(max, scaleX, shearX, shearY, scaleY));
		}
	}
	
	public static PathAlignment createBrush(StrokeStyle pen)
	{
		return createSolidBrush(pen, false);
	}

	/**
	 * Identity gives PerpendicularAlignment, shear-free scaling gives PerpendicularBrush, and any
	 * nonzero shear term gives TransformBrush2.
	 */
	private static PathAlignment createSolidBrush(StrokeStyle pen, boolean dontUseSafeWidth)
	{
		float max = getHalfSize(pen, dontUseSafeWidth);
		
		AffineTransform transform = pen.getSource().getTransform().toAffineTransform();

		float scaleX = (float) transform.getScaleX();
		float scaleY = (float) transform.getScaleY();
		float shearX = (float) transform.getShearX();
		float shearY = (float) transform.getShearY();

		if (scaleX == 1.0f && scaleY == 1.0f && shearX == 0 && shearY == 0)
		{
			// identity transform
			return new PerpendicularAlignment(max);
		}
		else if (shearX == 0 && shearY == 0)
		{
			// scale only
			return new PerpendicularBrush(max, scaleX, scaleY);
		}
		else
		{
			// general transform
			
			return new TransformBrush2(ArcTransformer.create(max, scaleX, shearX, shearY, scaleY));
		}
	}
	
	// helpers

	private static boolean isSimpleShape(Pen2 pen, ShapePath path)
	{
		// inset alignment without dashes

		if (pen.getAlignment() == 1 && !hasCustomDashes(pen))
		{
			// Open figures have no inside, so they never qualify, even with alignment value 1 and
			// no compound array.
			if (path.hasOpenFigures())
				return false;

			return true;
		}

		return false;
	}
	
	public static boolean hasCustomDashes(Pen2 pen)
	{
		float[] dashes = pen.getCompoundArray();
		
		// Null, single-value and odd-length arrays, and the exact pair {0, 1}, all count as no
		// compound array.
		if (dashes == null || dashes.length <= 1 || dashes.length % 2 == 1 || (dashes.length == 2 && dashes[0] == 0 && dashes[1] == 1))
			return false;
		return true;
	}
	
	/**
	 * Records the direction of the first segment and the direction right after it, stopping once
	 * both are known, then asks AngleUtil whether the turn from the first to the second is
	 * clockwise. Both vectors are dereferenced at the end, so the path must supply at least two
	 * line segments or one curve.
	 */
	private static boolean computeTangent(ShapePath path)
	{
		PathPoint last1 = null;
		PathPoint last2 = null;

		float cx, cy;
		float px, py;
		float tx, ty;
		
		cx = 0;
		cy = 0;

		PathIterator iterator = path.getPathIterator(null);
		
		float[] coords = new float[6];

		while (!iterator.isDone())
		{
			int result = iterator.currentSegment(coords);

			switch (result)
			{
				case PathIterator.SEG_MOVETO:
					cx = coords[0];
					cy = coords[1];
					break;
				case PathIterator.SEG_LINETO:
					tx = coords[0];
					ty = coords[1];
					// Example: move to (0,0), then a line to (10,0) sets last1 to (10,0); a line
					// to (10,10) sets last2 to (0,10) and the loop ends.
					if (last1 == null)
					{
						last1 = new PathPoint(tx - cx, ty - cy);
					}
					else
					{
						last2 = new PathPoint(tx - cx, ty - cy);
					}
					cx = tx;
					cy = ty;
					break;
					
				case PathIterator.SEG_QUADTO:
				{
					float ctrlX = coords[0];
					float ctrlY = coords[1];
					tx = coords[2];
					ty = coords[3];

					// direction at the start of the curve
					px = ctrlX - cx;
					py = ctrlY - cy;

					// A control point sitting on the current point gives no start direction, so
					// the chord to the end point is used instead; the end direction falls back the
					// same way.
					if (px == 0 && py == 0)
					{
						px = tx - cx;
						py = ty - cy;
					}

					// direction at the end of the curve
					float ex = tx - ctrlX;
					float ey = ty - ctrlY;

					if (ex == 0 && ey == 0)
					{
						ex = tx - cx;
						ey = ty - cy;
					}

					// A curve that is the first segment supplies both vectors at once, its start
					// and end directions; a later curve supplies only last2.
					if (last1 == null)
					{
						last1 = new PathPoint(px, py);
						last2 = new PathPoint(ex, ey);
					}
					else
					{
						last2 = new PathPoint(ex, ey);
					}
					cx = tx;
					cy = ty;
					break;
				}
					
				case PathIterator.SEG_CUBICTO:
				{
					float ctrl1X = coords[0];
					float ctrl1Y = coords[1];

					px = coords[2];
					py = coords[3];

					tx = coords[4];
					ty = coords[5];

					// direction at the start of the curve
					float a = ctrl1X - cx;
					float b = ctrl1Y - cy;

					// Degenerate cubics fall back from the first control point to the second and
					// then to the end point, e.g. current (0,0), both controls at (0,0) and end
					// (4,2) give a start direction of (4,2).
					if (a == 0 && b == 0)
					{
						a = px - cx;
						b = py - cy;

						if (a == 0 && b == 0)
						{
							a = tx - cx;
							b = ty - cy;
						}
					}

					// direction at the end of the curve
					float ex = tx - px;
					float ey = ty - py;

					if (ex == 0 && ey == 0)
					{
						ex = tx - ctrl1X;
						ey = ty - ctrl1Y;

						if (ex == 0 && ey == 0)
						{
							ex = tx - cx;
							ey = ty - cy;
						}
					}

					if (last1 == null)
					{
						last1 = new PathPoint(a, b);
						last2 = new PathPoint(ex, ey);
					}
					else
					{
						last2 = new PathPoint(ex, ey);
					}

					cx = tx;
					cy = ty;
					break;
				}
					
				// Close segments give no direction and leave the current point unchanged.
				case PathIterator.SEG_CLOSE:
					break;
			}

			// Leaves before next() once both directions exist, so later segments never change the
			// result.
			if (last1 != null && last2 != null)
			{
				break;
			}

			iterator.next();
		}

		return AngleUtil.isClockwise(last1.getX(), last1.getY(), last2.getX(), last2.getY());
	}

	/**
	 * Unboxes the type codes into a primitive array in list order and pairs them with the points
	 * array.
	 */
	private static ShapePath buildPath(List<PathPoint> points, List<Byte> types)
	{
		byte[] nTypes = new byte[types.size()];

		for (int i = 0; i < nTypes.length; i++)
		{
			nTypes[i] = types.get(i);
		}

		return new ShapePath(points.toArray(new PathPoint[points.size()]), nTypes);
	}
}
