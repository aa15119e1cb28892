package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.system.collections.Generic.List;

/** 
 The start shape marker renderer.
 
*/
class StartMarkerRenderer extends MarkerRenderer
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
		// Only the first matrix is used, since a start marker has a single element.
		Matrix2 matrix = transformMatrices.get_Item(0);
		// Needs at least two points. The caller enters only when the path has more than one.
		PathPoint firstPt = points[0].copy();
		PathPoint secondPt = points[1].copy();
		// Auto orientation replaces the given angle with the direction of the first segment.
		if (autoOrientation)
		{
			float xDiff = secondPt.getX() - firstPt.getX();
			angle = (float)(MathUtils.atan2(secondPt.getY() - firstPt.getY(), xDiff) * 180.0 / Math.PI);
		}

		// These steps run in this order. Reordering them changes how the reference offset relates
		// to the rotation and scale.
		matrix.translate(firstPt.getX(), firstPt.getY());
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
		return "marker-start";
	}
}
