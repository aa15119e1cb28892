package com.aspose.imaging.internal.convert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.RectangleD;

/**
 * Converts API {@link Rectangle} and {@link RectangleF} to internal {@link IntRect} and {@link RectangleD} structures 
 */
public final class RectangleConverter
{

	/**
	 * Copies the rectangle without checks. A null rectangle throws NullPointerException.
	 */
	public static IntRect toRectangleData(Rectangle rect)
	{
		return new IntRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Float to RectangleD conversion, copying x, y, width and height in that order.
	 */
	public static RectangleD toRectangleFData(RectangleF rect)
	{
		return new RectangleD(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	private RectangleConverter() { }
}
