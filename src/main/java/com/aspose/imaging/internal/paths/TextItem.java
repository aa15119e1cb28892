/*
 * Holds one run of text for a page: its font metrics, its fill and outline paints with colors
 * derived from them, an anchor point, the text and its measured extent, plus optional background,
 * effects, segment and path data. The vertical extent is the anchor Y minus the font ascent, down
 * to the anchor Y plus the descent. That extent and the position size feed getTextRectangle.
 * Constructors that take colors wrap them in a solid brush and a pen, then pass them to the main
 * constructor, which validates font and text.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class TextItem extends PageNode implements PathContainer
{
	/**
	 * A visible item is passed to visitClip; invisible items are skipped.
	 */
	@Override
	public void accept(ElementVisitor visitor)
	{
		if (isVisible()) visitor.visitClip(this);
	}

	/**
	 * Defaults to 1 unless a constructor taking renderMode overrides it.
	 */
	private byte renderMode = 1;

	public final byte getRenderMode()
	{
		return renderMode;
	}

	public final void setRenderMode(byte value)
	{
		renderMode = value;
	}

	private boolean selected = false;
	private Object tag;

	private final FontMetrics2 font;

	public final FontMetrics2 getFont()
	{
		return font;
	}

	private Color2 fillColor;

	public final Color2 getFillColor()
	{
		return fillColor;
	}

	private Brush2 fillPaint;

	public final Brush2 getFillPaint()
	{
		return fillPaint;
	}

	/**
	 * Also refreshes fillColor. A type 0 brush is cast to SolidBrush2 and gives its color; any
	 * other brush type, or null, gives Transparent.
	 */
	public final void setFillPaint(Brush2 value)
	{
		fillPaint = value;

		if (fillPaint != null)
		{
			fillColor = fillPaint.getType() == 0
						? ((SolidBrush2) fillPaint).getColor()
						: Color2.Transparent;
		}
		else
		{
			fillColor = Color2.Transparent;
		}

	}

	private Color2 outlineColor;

	public final Color2 getOutlineColor()
	{
		return outlineColor;
	}

	private Pen2 outlinePaint;

	public final Pen2 getOutlinePaint()
	{
		return outlinePaint;
	}

	/**
	 * A null pen gives a Transparent outline color. Otherwise the color comes from a type 0 brush,
	 * and other brush types give Transparent.
	 */
	public final void setOutlinePaint(Pen2 value)
	{
		outlinePaint = value;

		if (outlinePaint == null)
		{
			outlineColor = Color2.Transparent;
			return;
		}


		if (outlinePaint.getBrush() != null)
		{
			outlineColor = outlinePaint.getBrush().getType() == 0
						   ? ((SolidBrush2) outlinePaint.getBrush()).getColor()
						   : Color2.Transparent;
		}
	}

	/**
	 * Bounds are owned: setters and constructors copy into this instance instead of keeping the
	 * caller's object.
	 */
	private final PathPoint bounds = PathPoint.Empty.copy();

	private float outlineWidth;

	public final float getOutlineWidth()
	{
		return outlineWidth;
	}

	final float getStrokeWidth()
	{
		return outlineWidth;
	}

	/**
	 * Rejects negative widths with ArgumentOutOfRangeException; zero is allowed.
	 */
	final void setOutlineWidth(float value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value",
												  StringUtils2
													  .format("Invalid value of outline stroke width {0}. A negative value is an error.",
														 new Object[] {Float.valueOf(value)}));
		}

		outlineWidth = value;
	}

	/**
	 * Returns the internal instance, so changes made by the caller alter this item.
	 */
	public PathPoint getBounds()
	{
		return bounds;
	}

	public final void setBounds(PathPoint value)
	{
		value.copyTo(bounds);
	}

	private String text;

	public final String getText()
	{
		return text;
	}

	private Matrix2 background;

	@Override
	public final Matrix2 getBackground()
	{
		return background;
	}

	public final void setBackground(Matrix2 value)
	{
		background = value;
	}

	private PathElement effects;

	@Override
	public final PathElement getEffects()
	{
		return effects;
	}

	public final void setEffects(PathElement value)
	{
		effects = value;
	}

	/**
	 * Returns the point at the origin X and top Y, which is the upper-left corner of
	 * getTextRectangle.
	 */
	public final PathPoint getBoundingBox()
	{
		return new PathPoint(getOriginX(), getTopY());
	}

	private SizeF2 position = SizeF2.Empty.copy();

	public final SizeF2 getPosition()
	{
		return position;
	}

	public final void setPosition(SizeF2 value)
	{
		value.copyTo(position);
	}

	/**
	 * Example: anchor Y 100 with ascent 8 gives a top of 92, and with descent 2 getBottomY gives
	 * 102.
	 */
	public final float getTopY()
	{
		return bounds.getY() - font.getAscent();
	}

	public final float getBottomY()
	{
		return bounds.getY() + font.getDescent();
	}

	public final float getOriginX()
	{
		return bounds.getX();
	}

	private TextSegment2 segment;

	public final TextSegment2 getSegment()
	{
		return segment;
	}

	public final void setSegment(TextSegment2 value)
	{
		segment = value;
	}

	private final float size;

	public final float getSize()
	{
		return size;
	}

	private PathData pathData;


	public TextItem(FontMetrics2 font, Color2 fillColor, Color2 outlineColor, PathPoint pathBounds,
					String text, SizeF2 position, float size, byte renderMode)
	{
		this(font, fillColor, outlineColor, 0.5f, pathBounds, text, position, size, renderMode);
	}

	public TextItem(FontMetrics2 font, Color2 fillColor, Color2 outlineColor, PathPoint pathBounds, String text,
					SizeF2 position, float size)
	{
		this(font, fillColor, outlineColor, 0.5f, pathBounds, text, position, size);
	}

	public TextItem(FontMetrics2 font, Brush2 fillPaint, Pen2 outlinePaint, PathPoint pathBounds,
					String text, SizeF2 position, float size)
	{
		this(font, fillPaint, outlinePaint, 0.5f, pathBounds, text, position, size);
	}

	/**
	 * Font and text are checked before any field is set. A null pathBounds or position throws when
	 * it is copied.
	 */
	public TextItem(FontMetrics2 font, Brush2 fillPaint, Pen2 outlinePaint,
					float outlineWidth, PathPoint pathBounds,
					String text, SizeF2 position, float size)
	{
		if (font == null)
		{
			throw new ArgumentNullException("font");
		}

		if (text == null)
		{
			throw new ArgumentNullException("text");
		}

		this.font = font;
		this.setFillPaint(fillPaint);
		this.setOutlinePaint(outlinePaint);
		this.outlineWidth = outlineWidth;
		pathBounds.copyTo(bounds);
		this.text = text;
		position.copyTo(this.position);
		this.size = size;
	}


	public TextItem(FontMetrics2 font, Color2 fillColor, Color2 outlineColor,
					float outlineWidth, PathPoint pathBounds, String text,
							   SizeF2 position, float size)
	{
			// Both the pen and the stored width use outlineWidth.
			this(font, new SolidBrush2(fillColor), new Pen2(outlineColor, outlineWidth),
				outlineWidth, pathBounds, text, position, size);
	}

	public TextItem(FontMetrics2 font, Color2 fillColor, Color2 outlineColor, float outlineWidth,
					PathPoint pathBounds, String text, SizeF2 position, float size, byte renderMode)
	{
		this(font, new SolidBrush2(fillColor), new Pen2(outlineColor, outlineWidth),
			outlineWidth, pathBounds, text, position, size);
		this.renderMode = renderMode;
	}


	/**
	 * Concatenates the text and widens the extent by width while keeping the height. Here position
	 * is replaced with a new SizeF2 rather than copied into.
	 */
	public final void appendText(String appended, float width)
	{
		text = StringUtils2.concat(text, appended);
		position = new SizeF2(position.getWidth() + width, position.getHeight());
	}

	/**
	 * Resets the text and the extent to empty in place; font, paints and bounds stay as they are.
	 */
	public final void clearText()
	{
		text = StringUtils2.Empty;

		SizeF2.Empty.copyTo(position);
	}

	/**
	 * Width and height come from position, so the rectangle grows as appendText adds width.
	 */
	public final RectangleD getTextRectangle()
	{
		return new RectangleD(getOriginX(), getTopY(), position.getWidth(), position.getHeight());
	}

	public final Object getTag()
	{
		return tag;
	}

	public final void setTag(Object value)
	{
		tag = value;
	}

	public final PathData getPathData()
	{
		return pathData;
	}

	public final void setPathData(PathData value)
	{
		pathData = value;
	}


	public final boolean isSelected()
	{
		return selected;
	}

	public final void setSelected(boolean value)
	{
		selected = value;
	}
}
