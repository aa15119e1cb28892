/*
 * Holds the adjustable parameters of a picture fill: two rectangles, tile offsets, scales,
 * alignment and rotation. It counts every change it accepts. Each setter stores a value and calls
 * notifyChanged only when the new value differs from the old one. notifyChanged bumps the counter,
 * invalidates the owner's drawing state when the owner is a PVIObject, and fires resetState on the
 * registered listeners. getChangeStamp adds the counter to the version reported by effectList, so
 * callers can detect edits made through either path.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.DelegateList;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;

class PictureFillData extends AnimationBase
{
	/**
	 * The forwarding listener built here calls resetState on each non-null registered handler, so
	 * one notification reaches every subscriber.
	 */
	final DelegateList<FillFormatDataBase> changeListeners = new DelegateList<FillFormatDataBase>()
	{{
		changeListener = new FillFormatDataBase()
		{
			@Override
			public void resetState()
			{
				for (FillFormatDataBase handler : handlers)
				{
					if (handler != null)
						handler.resetState();
				}
			}
		};
	}};
	/**
	 * notifyChanged fires only when this is non-null and changeListeners is not empty.
	 */
	private FillFormatDataBase changeListener;
	private TrackedRectangle effectList = new TrackedRectangle();
	/**
	 * Initialized from the x values of PointF2.ZERO and PointF2.ONE, the same values
	 * PictureFillHelper passes when it resets the stretch rectangle.
	 */
	private RectangleCorners fillColor = new RectangleCorners(PointF2.ZERO.getX(), PointF2.ONE.getX());

	/**
	 * Horizontal offset of the tile.
	 */
	private double offsetX;

	/**
	 * Vertical offset of the tile.
	 */
	private double offsetY;

	/**
	 * Scaling in horizontal direction.
	 */
	private float scaleX=1.0f;

	/**
	 * Scaling in vertical direction.
	 */
	private float scaleY=1.0f;

	private int alignment=0;

	private byte rotation=0;

	/**
	 * Incremented once per accepted change; only its low 32 bits reach getChangeStamp.
	 */
	private long changeCount;

	/**
	 * Changes invalidate this owner's drawing state only when it is a PVIObject.
	 */
	private IPictureFillFormat owner;

	public PictureFillData(IPictureFillFormat pictureFillFormat)
	{
		owner = pictureFillFormat;
	}

	public final RectangleCorners getFillColor()
	{
		return fillColor;
	}

	/**
	 * Copies this object's rectangle into the argument and then notifies unconditionally, without
	 * the equality check the setters use.
	 */
	public final void copyFillColorTo(RectangleCorners fillColor)
	{
		fillColor.copyFrom(this.fillColor);
		notifyChanged();
	}

	public final TrackedRectangle getEffectList()
	{
		return effectList;
	}

	public final double getOffsetX()
	{
		return offsetX;
	}

	/**
	 * Like the other setters, this stores the value and notifies only when CommonUtils reports a
	 * difference, so repeated writes of the same value raise no notification.
	 */
	public final void setOffsetX(double value)
	{
		if (!CommonUtils.doublesEqual(offsetX, value))
		{
			offsetX = value;
			notifyChanged();
		}
	}

	public final double getOffsetY()
	{
		return offsetY;
	}

	public final void setOffsetY(double value)
	{
		if (!CommonUtils.doublesEqual(offsetY, value))
		{
			offsetY = value;
			notifyChanged();
		}
	}

	public final float getScaleX()
	{
		return scaleX;
	}

	public final void setScaleX(float value)
	{
		if (!CommonUtils.floatsEqual(scaleX, value))
		{
			scaleX = value;
			notifyChanged();
		}
	}

	public final float getScaleY()
	{
		return scaleY;
	}

	public final void setScaleY(float value)
	{
		if (!CommonUtils.floatsEqual(scaleY, value))
		{
			scaleY = value;
			notifyChanged();
		}
	}

	public final int getAlignment()
	{
		return alignment;
	}

	public final void setAlignment(int value)
	{
		if (!CommonUtils.floatsEqual(alignment, value))
		{
			alignment = value;
			notifyChanged();
		}
	}

	public final byte getRotation()
	{
		return rotation;
	}

	public final void setRotation(byte value)
	{
		if (!CommonUtils.floatsEqual(rotation, value))
		{
			rotation = value;
			notifyChanged();
		}
	}

	/**
	 * Copies Fill Color Rectangle, Effect List, Offset and Scale Data.
	 */
	public final void copyFrom(PictureFillData sourceData)
	{
		// All eight values are compared first; if any differs, all of them are copied and a single
		// notification is sent instead of one per field.
		if (RectangleCorners.isNotEqual(fillColor, sourceData.fillColor)
				|| !CommonUtils.objectsEqual(effectList, sourceData.effectList)
				|| !CommonUtils.doublesEqual(offsetX, sourceData.offsetX)
				|| !CommonUtils.doublesEqual(offsetY, sourceData.offsetY)
				|| !CommonUtils.floatsEqual(scaleX, sourceData.scaleX)
				|| !CommonUtils.floatsEqual(scaleY, sourceData.scaleY)
				|| !CommonUtils.floatsEqual(alignment, sourceData.alignment)
				|| !CommonUtils.floatsEqual(rotation, sourceData.rotation))
		{
			fillColor.copyFrom(sourceData.fillColor);
			// The effect list receives a copy() of the source's data rather than the source's own
			// object.
			effectList.set(sourceData.effectList.getData().copy());
			offsetX = sourceData.offsetX;
			offsetY = sourceData.offsetY;
			scaleX = sourceData.scaleX;
			scaleY = sourceData.scaleY;
			alignment = sourceData.alignment;
			rotation = sourceData.rotation;

			notifyChanged();
		}
	}

	private void notifyChanged()
	{
		changeCount++;

		if (TypeChecks.isInstanceOf(owner, PVIObject.class))
			((PVIObject)owner).getDrawingState().invalidate();

		// A local snapshot of the field is read once, so the null check and the call use the same
		// reference.
		FillFormatDataBase listener = changeListener;
		if (listener != null && !changeListeners.isEmpty())
		{
			listener.resetState();
		}
	}

	final long getChangeStamp()
	{
		// Both terms are masked to 32 bits and the sum wraps modulo 2^32; for example, changeCount
		// 0xFFFFFFFF plus version 1 gives 0.
		return ((changeCount & 0xFFFFFFFFL) + (effectList.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
	}
}
