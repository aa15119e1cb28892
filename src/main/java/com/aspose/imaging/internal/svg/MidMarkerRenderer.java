package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.system.collections.Generic.List;

/** 
 The intermediate shape marker renderer.
 
*/
class MidMarkerRenderer extends MarkerRenderer
{
	/** 
	 Applies the marker.
	 
	 @param points The points.
	 @param offsetX The offset on x-axis.
	 @param offsetY The offset on y-axis.
	 @param transformMatrices The transform matrices.
	 @param markerWidth Width of the marker.
	 @param markerHeight Height of the marker.
	 @param angle The angle.
	 @param autoOrientation Whether auto orientation is enabled.
	 @param strokeScaling The stroke scaling.
	*/
	@Override
	protected void applyMarker(PathPoint[] points, float offsetX, float offsetY, List<Matrix2> transformMatrices, float markerWidth, float markerHeight, float angle, boolean autoOrientation, float strokeScaling)
	{
		final int pointsCount = points.length;
		final int matricesCount = transformMatrices.size();
		// One matrix is needed per interior point. For example, 5 points need 3 matrices.
		final int reqMatrices = pointsCount - 2;
		// At least three points are required, or an ArgumentException is thrown.
		if (pointsCount < 3)
		{
			throw new ArgumentException("Invalid count of path points. Must be at least 3 points.");
		}

		// Matrices beyond the required count are left untouched.
		if (matricesCount < reqMatrices)
		{
			throw new ArgumentException(StringUtils2.format("Invalid count of transform matrices. The count of transform matrices must be equal to {0}.", new Object[] { Integer.valueOf(reqMatrices) }));
		}

		// Without auto orientation, every interior marker uses the given angle.
		float currentAngle = angle;

		for (int i = 1; i <= reqMatrices; i++)
		{
			Matrix2 matrix = transformMatrices.get_Item(i-1);
			PathPoint prevPt = points[i - 1];
			PathPoint pt = points[i];
			PathPoint nextPt = points[i + 1];
			if (autoOrientation)
			{
				float xDiff = nextPt.getX() - pt.getX();
				float angle0 = (float)(MathUtils.atan2(nextPt.getY() - pt.getY(), xDiff) * 180.0 / Math.PI);
				xDiff = pt.getX() - prevPt.getX();
				float angle1 = (float)(MathUtils.atan2(pt.getY() - prevPt.getY(), xDiff) * 180.0 / Math.PI);
				// Averages the incoming and outgoing directions. For example, 0 and 90 degrees
				// give 45.
				currentAngle = 0.5f * (angle0 + angle1);
			}

			matrix.translate(pt.getX(), pt.getY());
			matrix.rotate(currentAngle);
			matrix.scale(strokeScaling, strokeScaling);
			matrix.translate(offsetX, offsetY);
		}
	}

	/** 
	 Adds the marker elements for the path.
	 
	 @param canvas The canvas.
	 @param points The path points.
	 @param markers The markers.
	 @param transformMatrices The transform matrices.
	*/
	@Override
	protected void addMarkerElements(CanvasElement canvas, PathPoint[] points, List<CanvasElement>[] markers, List<Matrix2>[] transformMatrices)
	{
		// The base class already added one element, so only points.length - 3 more are needed. For
		// example, 5 points give 2 extra plus 1, which equals 3 interior points.
		final int pointsCount = points.length - 3;
		if (pointsCount > 0)
		{
			for (int i = 0; i != pointsCount; ++i)
			{
				CanvasElement marker = new CanvasElement();
				marker.setTransform(new Matrix2());
				markers[0].addItem(marker);
				transformMatrices[0].addItem(marker.getTransform());
				canvas.addChild(marker);
			}
		}
	}

	/** 
	 Gets the name of the marker.
	 
	 @return The name of the marker.
	*/
	@Override
	protected String getMarkerName()
	{
		return "marker-mid";
	}
}
