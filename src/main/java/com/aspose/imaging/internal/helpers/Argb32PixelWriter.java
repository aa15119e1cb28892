/*
 * Forwards each ARGB pixel block from a partial loader into an Argb32PixelStore after moving the
 * block's top-left corner by a fixed offset given at construction, which defaults to 0,0.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;

public class Argb32PixelWriter implements IPartialArgb32PixelLoader
{
	private final Argb32PixelStore writer;
	private final Point offset = new Point();

	public Argb32PixelWriter(Argb32PixelStore writer)
	{
		this(writer, new Point(0, 0));
	}
	public Argb32PixelWriter(Argb32PixelStore writer, Point offset)
	{
		this.writer = writer;
		offset.CloneTo(this.offset);
	}
	public void process(Rectangle rectangle, int[] argbData, Point topPoint, Point bottomPoint)
	{
		// Each coordinate is clamped at zero while width and height stay unchanged, so a block at
		// left 5 with an offset of -10 is saved at left 0.
		final Rectangle rect = new Rectangle(MathUtils.max(0, rectangle.getLeft() + offset.getX()), MathUtils.max(0, rectangle.getTop() + offset.getY()), rectangle.getWidth(), rectangle.getHeight());
		writer.saveArgb32Pixels(rect, argbData);
	}

}
