package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.system.collections.Generic.List;

/** 
 The end shape marker renderer.
 
*/
class EndMarkerRenderer extends MarkerRenderer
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
		// Only the first matrix is used, since an end marker has a single element.
		Matrix2 matrix = transformMatrices.get_Item(0);
		// This needs at least two points. The caller enters only when the path has more than one.
		PathPoint lastPt = points[points.length - 1].copy();
		PathPoint prevPt = points[points.length - 2].copy();
		// Auto orientation replaces the given angle with the direction of the last segment.
		if (autoOrientation)
		{
			float xDiff = lastPt.getX() - prevPt.getX();
			angle = (float)(MathUtils.atan2(lastPt.getY() - prevPt.getY(), xDiff) * 180.0 / Math.PI);
		}

		// These steps run in this order. Reordering them changes how the reference offset relates
		// to the rotation and scale.
		matrix.translate(lastPt.getX(), lastPt.getY());
		matrix.rotate(angle);
		matrix.scale(strokeScaling, strokeScaling);
		matrix.translate(offsetX, offsetY);
	}

	/** 
	 Gets the name of the marker.
	 
	 @return The name of the marker.
	*/
	@Override
	protected String getMarkerName()
	{
		return "marker-end";
	}
}
