package com.aspose.imaging.fileformats.opendocument.objects;

import com.aspose.imaging.fileformats.opendocument.objects.brush.OdBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdSolidBrush;
import com.aspose.imaging.fileformats.opendocument.objects.font.OdFont;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMarker;
import com.aspose.imaging.fileformats.opendocument.objects.pen.OdPen;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * OpenDocument drawing object style
 * 
 */
public class OdGraphicStyle
{
	public OdMarker getEndMarker()
	{
		return endMarker;
	}

	public void setEndMarker(OdMarker endMarker)
	{
		this.endMarker = endMarker;
	}
	private OdMarker endMarker;

	private int opacity;

	private float endMarkerWidth;

	/**
	 * Gets the opacity.
	 * 
	 * @return The opacity.
	 */
	public int getOpacity()
	{
		return this.opacity;
	}
	
	/**
	 * Sets the opacity.
	 * 
	 * @param value The opacity.
	 */
	public void setOpacity(int value)
	{
		this.opacity = value;
	}

	private float spaceBefore;

	private float paddingTop;

	private float paddingLeft;

	private float endGuide;

	private float startGuide;

	private float measureLineDistance;

	/**
	 * Gets the OpenDocument measure line distance.
	 * 
	 * @return OpenDocument measure line distance.
	 */
	public float getMeasureLineDistance()
	{
		return this.measureLineDistance;
	}

	/**
	 * Sets the OpenDocument measure line distance.
	 * 
	 * @param value OpenDocument measure line distance.
	 */
	public void setMeasureLineDistance(float value)
	{
		this.measureLineDistance = value;
	}

	private float stylePosition;

	/**
	 * Gets the OpenDocument style position.
	 * 
	 * @return The OpenDocument style position.
	 */
	public float getStylePosition()
	{
		return this.stylePosition;
	}

	/**
	 * Sets the OpenDocument style position.
	 * 
	 * @param value The OpenDocument style position.
	 */	
	public void setStylePosition(float value)
	{
		this.stylePosition = value;
	}

	/**
	 * No default is assigned, so getBrush() returns null until setBrush is called.
	 */
	private OdBrush brush;
	/**
	 * Gets brush for OpenDocument objects.
	 * 
	 * @return Brush for OpenDocument objects.
	 */
	public final OdBrush getBrush()
	{
		return this.brush;
	}
	
	/**
	 * Sets brush for OpenDocument objects.
	 * 
	 * @param value Brush for OpenDocument objects.
	 */
	public final void setBrush(OdBrush value)
	{
		this.brush = value;
	}

	/**
	 * Final and created in the constructor, so it is never null; copy() writes into the new
	 * style's pen rather than replacing it.
	 */
	private final OdPen pen;
	
	/**
	 * Gets pen for the OpenDocument objects.
	 * 
	 * @return The OpenDocument pen.
	 */
	public OdPen getPen()
	{
		return this.pen;
	}

	/**
	 * Final and always created with Arial and a rounded height; copy() sets properties on the
	 * target's own font.
	 */
	private final OdFont font;
	
	/**
	 * Gets the OpenDocument font.
	 * 
	 * @return The OpenDocument font.
	 */
	public OdFont getFont()
	{
		return this.font;
	}

	private int textColor;

	/**
	 * Gets the OpenDocument text color.
	 * 
	 * @return The OpenDocument text color.
	 */
	public int getTextColor()
	{
		return this.textColor;
	}

	/**
	 * Sets the OpenDocument text color.
	 * 
	 * @param value The OpenDocument text color.
	 */
	public void setTextColor(int value)
	{
		this.textColor = value;
	}

	private int textAlign;

	/**
	 * Gets OpenDocument text alignment.
	 * 
	 * @return OpenDocument text alignment.
	 */
	public int getTextAlign()
	{
		return this.textAlign;
	}

	/**
	 * Adds the given flags to the OpenDocument text alignment.
	 * 
	 * @param value OpenDocument text alignment flags to add.
	 */
	public void setTextAlign(int value)
	{
		// ORs the value in rather than replacing it. Flags accumulate and a bit, once set, is
		// never cleared, so the constructor's initial 1 (Updatecp) stays set.
		this.textAlign |= value;
	}

	private int lineHeight;

	/**
	 * Gets the OpenDocument text line height.
	 * 
	 * @return The OpenDocument text line height.
	 */
	public int getLineHeight()
	{
		return this.lineHeight;
	}

	/**
	 * Sets the OpenDocument text line height.
	 * 
	 * @param value The OpenDocument text line height.
	 */
	public void setLineHeight(int value)
	{
		this.lineHeight = value;
	}

	/**
	 * Created in the constructor and reassigned only by copy(), so it is never null.
	 */
	private OdTransformInfo transformInfo;
	
	/**
	 * Gets the OpenDocument transform.
	 * 
	 * @return The transform info.
	 */
	public OdTransformInfo getTransformInfo()
	{
		return transformInfo;
	}
	
	public OdMarker getStartMarker()
	{
		return startMarker;
	}
	public void setStartMarker(OdMarker startMarker)
	{
		this.startMarker = startMarker;
	}
	private OdMarker startMarker;
	
	public float getStartMarkerWidth()
	{
		return startMarkerWidth;
	}
	
	public void setStartMarkerWidth(float startMarkerWidth)
	{
		this.startMarkerWidth = startMarkerWidth;
	}
	private float startMarkerWidth;

	public float getEndMarkerWidth()
	{
		return endMarkerWidth;
	}
	
	public void setEndMarkerWidth(float endMarkerWidth)
	{
		this.endMarkerWidth = endMarkerWidth;
	}

	public float getSpaceBefore()
	{
		return spaceBefore;
	}
	
	public void setSpaceBefore(float spaceBefore)
	{
		this.spaceBefore = spaceBefore;
	}

	public float getPaddingTop()
	{
		return paddingTop;
	}
	
	public void setPaddingTop(float paddingTop)
	{
		this.paddingTop = paddingTop;
	}

	public float getPaddingLeft()
	{
		return paddingLeft;
	}
	
	public void setPaddingLeft(float paddingLeft)
	{
		this.paddingLeft = paddingLeft;
	}
	
	public float getPaddingRight()
	{
		return paddingRight;
	}
	public void setPaddingRight(float paddingRight)
	{
		this.paddingRight = paddingRight;
	}
	private float paddingRight;
	
	public float getPaddingBottom()
	{
		return paddingBottom;
	}
	public void setPaddingBottom(float paddingBottom)
	{
		this.paddingBottom = paddingBottom;
	}	 
	private float paddingBottom;
	
	public float getMarginBottom()
	{
		return marginBottom;
	}
	
	public void setMarginBottom(float marginBottom)
	{
		this.marginBottom = marginBottom;
	}
	
	private float marginBottom;
	
	public float getMarginTop()
	{
		return marginTop;
	}
	
	public void setMarginTop(float marginTop)
	{
		this.marginTop = marginTop;
	}
	private float marginTop;

	public float getStartGuide()
	{
		return startGuide;
	}
	
	public void setStartGuide(float startGuide)
	{
		this.startGuide = startGuide;
	}

	public float getEndGuide()
	{
		return endGuide;
	}
	
	public void setEndGuide(float endGuide)
	{
		this.endGuide = endGuide;
	}
	
	/**
	 * Returns a clone of {@link OdGraphicStyle}.
	 * 
	 * @return A clone of {@link OdGraphicStyle}.
	 */
	public OdGraphicStyle copy()
	{
		// The new style starts with the constructor defaults; the assignments below then overwrite
		// them.
		OdGraphicStyle gs = new OdGraphicStyle();
		if (this.brush != null)
		{
			// A null brush stays null in the copy; otherwise it is deep-cloned so the two styles
			// do not share it.
			gs.brush = (OdBrush) this.brush.deepClone();
		}

		if (this.pen != null)
		{
			// The pen is final, so its brush, style and width are copied into the pen the new
			// style already owns.
			gs.pen.setBrush((OdBrush) this.pen.getBrush().deepClone());
			gs.pen.setPenStyle(this.pen.getPenStyle());
			gs.pen.setWidth(this.pen.getWidth());
		}

		gs.font.setFacename(this.font.getFacename());
		gs.font.setHeight(this.font.getHeight());
		gs.font.setStrikeout(this.font.getStrikeout());
		gs.font.setBold(this.font.getBold());
		gs.font.setItalic(this.font.getItalic());

		gs.textColor = this.textColor;
		gs.textAlign = this.textAlign;
		gs.lineHeight = this.lineHeight;
		// transformInfo is always set by the constructor, so it is copied without a null check.
		gs.transformInfo = this.transformInfo.copy();
		gs.opacity = this.opacity;
		gs.spaceBefore = this.spaceBefore;
		
		gs.startMarker = this.startMarker;
		gs.endMarker = this.endMarker;
		gs.startMarkerWidth = this.startMarkerWidth;
		gs.endMarkerWidth = this.endMarkerWidth;

		gs.paddingLeft = this.paddingLeft;
		gs.paddingTop = this.paddingTop;
		gs.paddingRight = this.paddingRight;
		gs.paddingBottom = this.paddingBottom;
		gs.marginTop = this.marginTop;
		gs.marginBottom = this.marginBottom;

		gs.startGuide = this.startGuide;
		gs.endGuide = this.endGuide;
		gs.measureLineDistance = this.measureLineDistance;
		gs.stylePosition = this.stylePosition;
		return gs;
	}

	/**
	 * Initializes a new instance of the {@link OdGraphicStyle}   class.
	 */
	public OdGraphicStyle()
	{
		this.transformInfo = new OdTransformInfo();

		// 1 equals OdTextAlignModeFlags.Updatecp; setTextAlign can only add bits to it.
		this.textAlign = 1;
		// Same 0xff000000 value as the pen's solid brush colour set below.
		this.textColor = (int)0xff000000L;
		this.lineHeight = 100;

		this.font = new OdFont();
		this.font.setFacename("Arial");
		// Rounds 18.661998748779297 to the nearest integer, with ties going to even, which gives
		// 19.
		this.font.setHeight(ValueConverter.toInt(MathUtils.roundHalfEven(18.661998748779297)));

		OdSolidBrush brush = new OdSolidBrush();
		// Opaque black in ARGB: alpha 0xff and all colour channels 0.
		brush.setArgb32Color(0xff000000);

		this.pen = new OdPen();
		// This brush goes only to the pen; the style's own brush field is not set here.
		this.pen.setBrush(brush);
		this.pen.setPenStyle(1);
		this.pen.setWidth(1);
	}
}
