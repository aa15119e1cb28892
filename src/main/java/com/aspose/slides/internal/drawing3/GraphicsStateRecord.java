/*
 * Captures a drawing-state snapshot over BaseRecord3 as settable properties: a clip rectangle, an
 * object table, map, text-align, background and poly-fill modes, a world transform, brush state,
 * raster and stretch values, text and background colours, viewport and window origins and extents,
 * and font and text state. Each field starts at 0 or null until its setter is called. isEqualTo
 * compares every field after the base comparison, and hashCode mixes every field into the base
 * hash in the same order. A field added to one of them has to be added to the other as well.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.internal.structures.BitmapBuffer;
import com.aspose.slides.internal.structures.ColorRef;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.structures.PointL;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayExtensions;
import com.aspose.slides.ms.System.ObjectExtensions;

public class GraphicsStateRecord extends BaseRecord3
{
	private IntRectangle privateClipRect;
	public final IntRectangle getClipRect()
	{
		return privateClipRect;
	}
	public final void setClipRect(IntRectangle value)
	{
		privateClipRect = value;
	}
	/**
	 * The array is stored and returned by reference, not copied. Changing its elements after the
	 * record is placed in a hash-based collection can change how the record compares and hashes.
	 */
	private PointL[] privateObjectTable;
	public final PointL[] getObjectTable()
	{
		return privateObjectTable;
	}
	public final void setObjectTable(PointL[] value)
	{
		privateObjectTable = value;
	}
	private int privateMapMode;
	public final int getMapMode()
	{
		return privateMapMode;
	}
	public final void setMapMode(int value)
	{
		privateMapMode = value;
	}
	private int privateTextAlign;
	public final int getTextAlign()
	{
		return privateTextAlign;
	}
	public final void setTextAlign(int value)
	{
		privateTextAlign = value;
	}
	private int privateBkMode;
	public final int getBkMode()
	{
		return privateBkMode;
	}
	public final void setBkMode(int value)
	{
		privateBkMode = value;
	}
	private int privatePolyFillMode;
	public final int getPolyFillMode()
	{
		return privatePolyFillMode;
	}
	public final void setPolyFillMode(int value)
	{
		privatePolyFillMode = value;
	}
	private Matrix2 privateWorldTransform;
	public final Matrix2 getWorldTransform()
	{
		return privateWorldTransform;
	}
	public final void setWorldTransform(Matrix2 value)
	{
		privateWorldTransform = value;
	}
	private ColorRef privateBrushState;
	public final ColorRef getBrushState()
	{
		return privateBrushState;
	}
	public final void setBrushState(ColorRef value)
	{
		privateBrushState = value;
	}
	private long privateRop2;
	public final long getRop2()
	{
		return privateRop2;
	}
	public final void setRop2(long value)
	{
		privateRop2 = value;
	}
	private long privateStretchMode;
	public final long getStretchMode()
	{
		return privateStretchMode;
	}
	public final void setStretchMode(long value)
	{
		privateStretchMode = value;
	}
	private long privateTextColor;
	public final long getTextColor()
	{
		return privateTextColor;
	}
	public final void setTextColor(long value)
	{
		privateTextColor = value;
	}
	private long privateBkColor;
	public final long getBkColor()
	{
		return privateBkColor;
	}
	public final void setBkColor(long value)
	{
		privateBkColor = value;
	}
	/**
	 * The origins and extents mix long and int types. In hashCode the int ones (ViewportOrgY,
	 * WindowOrgX) are XORed in directly, while the long ones are first cast to int.
	 */
	private long privateViewportOrgX;
	public final long getViewportOrgX()
	{
		return privateViewportOrgX;
	}
	public final void setViewportOrgX(long value)
	{
		privateViewportOrgX = value;
	}
	private int privateViewportOrgY;
	public final int getViewportOrgY()
	{
		return privateViewportOrgY;
	}
	public final void setViewportOrgY(int value)
	{
		privateViewportOrgY = value;
	}
	private int privateWindowOrgX;
	public final int getWindowOrgX()
	{
		return privateWindowOrgX;
	}
	public final void setWindowOrgX(int value)
	{
		privateWindowOrgX = value;
	}
	private long privateWindowOrgY;
	public final long getWindowOrgY()
	{
		return privateWindowOrgY;
	}
	public final void setWindowOrgY(long value)
	{
		privateWindowOrgY = value;
	}
	private long privateViewportExtX;
	public final long getViewportExtX()
	{
		return privateViewportExtX;
	}
	public final void setViewportExtX(long value)
	{
		privateViewportExtX = value;
	}
	private long privateViewportExtY;
	public final long getViewportExtY()
	{
		return privateViewportExtY;
	}
	public final void setViewportExtY(long value)
	{
		privateViewportExtY = value;
	}
	private long privateWindowExtX;
	public final long getWindowExtX()
	{
		return privateWindowExtX;
	}
	public final void setWindowExtX(long value)
	{
		privateWindowExtX = value;
	}
	private long privateWindowExtY;
	public final long getWindowExtY()
	{
		return privateWindowExtY;
	}
	public final void setWindowExtY(long value)
	{
		privateWindowExtY = value;
	}
	private BitmapBuffer privateFontState;
	public final BitmapBuffer getFontState()
	{
		return privateFontState;
	}
	public final void setFontState(BitmapBuffer value)
	{
		privateFontState = value;
	}
	private BitmapBuffer privateTextState;
	public final BitmapBuffer getTextState()
	{
		return privateTextState;
	}
	public final void setTextState(BitmapBuffer value)
	{
		privateTextState = value;
	}
	public GraphicsStateRecord(RecordContext recordContext)
	{
		super(recordContext);
	}
	/**
	 * Reference fields go through ObjectExtensions.equals, the object table through
	 * DrawingHelper.equalsObjects, and primitives through ==. Because of the && chain, the
	 * comparison stops at the first field that differs, starting with the base record.
	 */
	protected final boolean isEqualTo(GraphicsStateRecord other)
	{
		return super.isEqualTo(other) && ObjectExtensions.equals(privateClipRect, other.privateClipRect) && DrawingHelper.equalsObjects(privateObjectTable, other.privateObjectTable) && privateMapMode == other.privateMapMode && privateTextAlign == other.privateTextAlign && privateBkMode == other.privateBkMode && privatePolyFillMode == other.privatePolyFillMode && ObjectExtensions.equals(privateWorldTransform, other.privateWorldTransform) && ObjectExtensions.equals(privateBrushState, other.privateBrushState) && privateRop2 == other.privateRop2 && privateStretchMode == other.privateStretchMode && privateTextColor == other.privateTextColor && privateBkColor == other.privateBkColor && privateViewportOrgX == other.privateViewportOrgX && privateViewportOrgY == other.privateViewportOrgY && privateWindowOrgX == other.privateWindowOrgX && privateWindowOrgY == other.privateWindowOrgY && privateViewportExtX == other.privateViewportExtX && privateViewportExtY == other.privateViewportExtY && privateWindowExtX == other.privateWindowExtX && privateWindowExtY == other.privateWindowExtY && ObjectExtensions.equals(privateFontState, other.privateFontState) && ObjectExtensions.equals(privateTextState, other.privateTextState);
	}
	/**
	 * Uses an exact runtime type check rather than instanceof, so an instance of a subclass never
	 * equals a plain GraphicsStateRecord, even when every field matches.
	 */
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
		{
			return false;
		}
		return isEqualTo((GraphicsStateRecord)obj);
	}
	/**
	 * Folds 22 fields into the base hash with the multiply-by-397-then-XOR step. For example, a
	 * base hash of 2 and a null clip rectangle give 2*397^0 = 794 before the object table is mixed
	 * in.
	 */
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = hashCode * 397 ^ (privateClipRect != null  ? privateClipRect.hashCode() : 0);
		// A null table adds 0; otherwise the hash comes from the array wrapped by
		// ArrayExtensions.wrap.
		hashCode = hashCode * 397 ^ (privateObjectTable != null  ? ArrayExtensions.wrap(privateObjectTable).hashCode() : 0);
		hashCode = hashCode * 397 ^ privateMapMode;
		hashCode = hashCode * 397 ^ privateTextAlign;
		hashCode = hashCode * 397 ^ privateBkMode;
		hashCode = hashCode * 397 ^ privatePolyFillMode;
		hashCode = hashCode * 397 ^ (privateWorldTransform != null  ? privateWorldTransform.hashCode() : 0);
		hashCode = hashCode * 397 ^ (privateBrushState != null  ? privateBrushState.hashCode() : 0);
		// The (int) casts drop the upper 32 bits of each long field. For example, colour values
		// 0x100000005 and 5 hash the same, but isEqualTo compares the full long and keeps them
		// unequal.
		hashCode = hashCode * 397 ^ (int)privateRop2;
		hashCode = hashCode * 397 ^ (int)privateStretchMode;
		hashCode = hashCode * 397 ^ (int)privateTextColor;
		hashCode = hashCode * 397 ^ (int)privateBkColor;
		hashCode = hashCode * 397 ^ (int)privateViewportOrgX;
		hashCode = hashCode * 397 ^ privateViewportOrgY;
		hashCode = hashCode * 397 ^ privateWindowOrgX;
		hashCode = hashCode * 397 ^ (int)privateWindowOrgY;
		hashCode = hashCode * 397 ^ (int)privateViewportExtX;
		hashCode = hashCode * 397 ^ (int)privateViewportExtY;
		hashCode = hashCode * 397 ^ (int)privateWindowExtX;
		hashCode = hashCode * 397 ^ (int)privateWindowExtY;
		hashCode = hashCode * 397 ^ (privateFontState != null  ? privateFontState.hashCode() : 0);
		hashCode = hashCode * 397 ^ (privateTextState != null  ? privateTextState.hashCode() : 0);
		return (int)hashCode;
	}
}
