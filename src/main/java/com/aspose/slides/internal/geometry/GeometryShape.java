/*
 * Wraps a geometry body and a ChartMetrics frame built from this shape. buildShape derives a
 * TextWarpFormat that copies the path format, then moves and resizes it to the path's text bounds.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.util.TypeChecks;

public final class GeometryShape extends ShapeBase
{
	private final GeometryBody geometry;
	private final ChartMetrics frame;

	public final GeometryBody getGeometry()
	{
		return this.geometry;
	}

	public final ChartMetrics getFrame()
	{
		return this.frame;
	}

	public GeometryShape(ItemList items, ShapeContainer source, GeometryBody geometry)
	{
		// The parent constructor runs before the null checks, and a null items argument is
		// reported under the name "slide".
		super(items, source);
		if (null == items)
		{
			throw new ArgumentNullException("slide");
		}
		if (null == geometry)
		{
			throw new ArgumentNullException("geometry");
		}
		this.geometry = geometry;
		this.frame = new ChartMetrics(this);
	}

	final TextWarpFormat buildShape()
	{
		TextWarpFormat shape;
		// A body that is not a GeometryPath is cast to PresetGeometry, so any other body type
		// fails with a ClassCastException.
		GeometryPath anyPath = TypeChecks.asType(this.geometry, GeometryPath.class);
		if (anyPath == null)
		{
			anyPath = ((PresetGeometry)this.geometry).buildGeometry();
			shape = anyPath.getPathFormat().copy();
			// A preset's text bounds are offset by the format position; with the format at (10,
			// 20) and text bounds at (5, 5), the position is (15, 25).
			shape.setPosition(new Point2(
					anyPath.getPathFormat().getPosition().getX() + anyPath.getTextBounds().getLocation().getX(),
					anyPath.getPathFormat().getPosition().getY() + anyPath.getTextBounds().getLocation().getY()));
		}
		else
		{
			shape = anyPath.getPathFormat().copy();
			// An explicit path uses the text-bounds location as it is, with no offset.
			shape.setPosition(anyPath.getTextBounds().getLocation());
		}
		shape.setSize(anyPath.getTextBounds().getSize());
		return shape;
	}
}
