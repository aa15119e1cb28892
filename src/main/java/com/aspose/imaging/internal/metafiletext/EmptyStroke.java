/*
 * A Stroke that outlines nothing: each shape it strokes becomes an empty path, so drawing with it
 * paints no pixels.
 */
package com.aspose.imaging.internal.metafiletext;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

final class EmptyStroke implements Stroke
{
	@Override
	public Shape createStrokedShape(Shape p)
	{
		return new GeneralPath(GeneralPath.WIND_NON_ZERO);
	}
}
