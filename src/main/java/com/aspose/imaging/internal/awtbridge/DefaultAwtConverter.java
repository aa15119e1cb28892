/*
 * Converts AWT composites, strokes and paints into this library's types, and returns null for any
 * class it does not handle. Each method matches the exact runtime class, so subclasses are not
 * converted. A stroke becomes a StrokeDescriptor built from its rounded width, its mapped join and
 * cap, and either a predefined dash style or an explicit dash list. A paint becomes a colour,
 * texture or gradient BrushSpec. A null argument throws NullPointerException from getClass.
 */
package com.aspose.imaging.internal.awtbridge;

import com.aspose.imaging.internal.util.ArrayUtils2;
import com.aspose.imaging.internal.wmfenums.ClipMode;
import com.aspose.imaging.internal.wmfenums.ObjectType;
import com.aspose.imaging.internal.wmfenums.PolyFillMode;
import com.aspose.imaging.internal.wmfenums.TextOptions;
import com.aspose.imaging.internal.font2.BrushSpec;
import com.aspose.imaging.internal.font2.StrokeDescriptor;
import com.aspose.imaging.internal.metafiletext.Pen2;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.TexturePaint;

public final class DefaultAwtConverter implements AwtConverter
{
	/**
	 * Shared stateless instance; the constructor is package-private.
	 */
	public static final DefaultAwtConverter INSTANCE = new DefaultAwtConverter();

	DefaultAwtConverter()
	{
	}

	@Override
	public ObjectType convertComposite(Composite composite)
	{
		// Only exactly AlphaComposite maps to VALUE13; its rule and alpha are not read.
		return (composite.getClass().equals(AlphaComposite.class)) ? ObjectType.VALUE13 : null;
	}

	@Override
	public StrokeDescriptor convertStroke(Stroke stroke)
	{
		if (stroke.getClass().equals(BasicStroke.class))
		{
			BasicStroke basicStroke = (BasicStroke) stroke;
			TextOptions lineJoin = null;
			// Join and cap stay null when the stroke value matches none of the cases.
			switch (basicStroke.getLineJoin())
			{
				case BasicStroke.JOIN_MITER:
					lineJoin = TextOptions.VALUE8192;
					break;
				case BasicStroke.JOIN_ROUND:
					lineJoin = TextOptions.ZERO;
					break;
				case BasicStroke.JOIN_BEVEL:
					lineJoin = TextOptions.VALUE4096;
					break;
			}
			ClipMode endCap = null;
			switch (basicStroke.getEndCap())
			{
				case BasicStroke.CAP_BUTT:
					endCap = ClipMode.VALUE512;
					break;
				case BasicStroke.CAP_ROUND:
					endCap = ClipMode.ZERO;
					break;
				case BasicStroke.CAP_SQUARE:
					endCap = ClipMode.VALUE256;
					break;
			}
			float[] dashArray = basicStroke.getDashArray();
			// A null or empty dash array means a solid line; the width is rounded, so 2.5f becomes
			// 3.
			if (dashArray == null || dashArray.length == 0)
			{
				return StrokeDescriptor.create(Math.round(basicStroke.getLineWidth()), endCap, lineJoin);
			}
			else
			{
				Object placeholder = null;

				// well-known dash patterns map to predefined dash styles
				PolyFillMode dashMode;
				// The comparison order decides which PolyFillMode is used, and every matching
				// branch falls through to createWithDashStyle below.
				if (ArrayUtils2.areEqual(dashArray, Pen2.dashLong))
				{
					dashMode = PolyFillMode.ONE;
				}
				else if (ArrayUtils2.areEqual(dashArray, Pen2.dashShort))
				{
					dashMode = PolyFillMode.TWO;
				}
				else if (ArrayUtils2.areEqual(dashArray, Pen2.dashDot))
				{
					dashMode = PolyFillMode.THREE;
				}
				else if (ArrayUtils2.areEqual(dashArray, Pen2.dashDotDot))
				{
					dashMode = PolyFillMode.FOUR;
				}
				else
				{
					// Other patterns are rounded element by element, so {4.4f, 2.6f} becomes {4,
					// 3}.
					int[] dashes = new int[dashArray.length];
					float lineWidth = basicStroke.getLineWidth();
					for (int i = 0; i < dashArray.length; i++)
					{
						dashes[i] = Math.round(dashArray[i]);
					}
					return StrokeDescriptor.createDashed(Math.round(basicStroke.getLineWidth()), dashes, endCap, lineJoin);
				}
				return StrokeDescriptor.createWithDashStyle(Math.round(basicStroke.getLineWidth()), dashMode, endCap, lineJoin);
			}
		}
		else
		{
			return null;
		}
	}

	@Override
	public BrushSpec convertPaint(Paint paint)
	{
		if (paint.getClass().equals(Color.class))
		{
			return BrushSpec.ofColor((Color) paint);
		}
		else if (paint.getClass().equals(TexturePaint.class))
		{
			TexturePaint texturePaint = (TexturePaint) paint;
			// getBounds widens the anchor to integer bounds, so (0.5, 0.5, 10, 10) becomes (0, 0,
			// 11, 11).
			return BrushSpec.ofTexture(texturePaint.getImage(), texturePaint.getAnchorRect().getBounds());
		}
		else if (paint.getClass().equals(GradientPaint.class))
		{
			GradientPaint gradientPaint = (GradientPaint) paint;
			// Gradient endpoints are rounded to whole pixels and passed with their two colours.
			return BrushSpec.ofGradient((int) Math.round(gradientPaint.getPoint1().getX()), (int) Math.round(gradientPaint.getPoint1().getY()), gradientPaint.getColor1(), (int) Math.round(gradientPaint.getPoint2().getX()), (int) Math.round(gradientPaint.getPoint2().getY()), gradientPaint.getColor2());
		}
		else
		{
			return null;
		}
	}
}
