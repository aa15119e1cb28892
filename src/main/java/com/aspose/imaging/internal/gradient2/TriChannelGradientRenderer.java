/*
 * Gives each point a sum of three corner colors: the center color for corner0, the fill style for
 * corner1 and the line style for corner2. Each weight comes from a line through the point parallel
 * to the opposite edge meeting that corner's median, and is 1 at the corner and 0 at the median's
 * far end; any missed intersection returns null.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurveSegment;

public class TriChannelGradientRenderer extends GradientRendererBase<CurveSegment> 
{
	public TriChannelGradientRenderer(GradientSettings settings) {
		super(settings);
	}

	@Override
	public ArgbColor colorAt(float x, float y, CurveSegment segment) {
		PathPoint point = new PathPoint(x, y);
		PathPoint hitA = Ray.parallelThrough(segment.edgeBC, point).intersect(segment.medianA);
		if (hitA == null) return null;
		// A point halfway along median A from corner0 gives ratioA = 0.5, which halves every
		// channel of the center color, alpha included.
		double ratioA = 1.0 - AngleUtil.distance(hitA, segment.corner0) / segment.medianLengthA;
		ArgbColor colorA = scaleColor(settings.getCenterColor(), ratioA);
		
		PathPoint hitB = Ray.parallelThrough(segment.edgeAC, point).intersect(segment.medianB);
		if (hitB == null) return null;;
		double ratioB = 1.0 - AngleUtil.distance(hitB, segment.corner1) / segment.medianLengthB;
		ArgbColor colorB = scaleColor(segment.fillStyle, ratioB);
		
		PathPoint hitC = Ray.parallelThrough(segment.edgeAB, point).intersect(segment.medianC);
		if (hitC == null) return null;;
		double ratioC = 1.0 - AngleUtil.distance(hitC, segment.corner2) / segment.medianLengthC;
		ArgbColor colorC = scaleColor(segment.lineStyle, ratioC);
		
		// Channel sums are clamped to 255, and alpha is fixed at 255 whatever the scaled alphas
		// are.
		return ArgbColor.fromArgb(255, 
			clampChannel((colorA.getR() & 0xFF) + (colorB.getR() & 0xFF) + (colorC.getR() & 0xFF)), 
			clampChannel((colorA.getG() & 0xFF) + (colorB.getG() & 0xFF) + (colorC.getG() & 0xFF)), 
			clampChannel((colorA.getB() & 0xFF) + (colorB.getB() & 0xFF) + (colorC.getB() & 0xFF)));
	}
}
