/*
 * Wraps points like plain tiling, then on each axis that is enabled reflects the coordinate inside
 * every odd-numbered tile, so that neighbouring tiles appear as mirror images of each other.
 */
package com.aspose.slides.internal.brushwrap;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;

public class MirrorTiling extends TileWrap
{
	private boolean flipX;
	private boolean flipY;

	public MirrorTiling(FloatRectangle bounds, boolean flipX, boolean flipY)
	{
		super(bounds);
		this.flipX = flipX;
		this.flipY = flipY;
	}

	@Override
	protected void wrapAxes(PointF2 point, PointF2 output)
	{
		wrapX(point, output);
		wrapY(point, output);
		if (this.flipX)
			mirrorOddTilesX(point, output);
		if (this.flipY)
			mirrorOddTilesY(point, output);
	}

	private void mirrorOddTilesX(PointF2 point, PointF2 output)
	{
		// Parity comes from the unwrapped point. With tile x 0, width 10 and maxX 9, x = 13 lies
		// in tile 1 (odd), wraps to 3 and is mirrored to 0 + 9 − 3 = 6.
		boolean oddCell = tileIndexX(point) % 2 != 0;
		if (oddCell)
			output.setX(this.tile.getX() + this.maxX - output.getX());
	}
	
	private void mirrorOddTilesY(PointF2 point, PointF2 output)
	{
		boolean oddCell = tileIndexY(point) % 2 != 0;
		if (oddCell)
			output.setY(this.tile.getY() + this.maxY - output.getY());
	}
}
