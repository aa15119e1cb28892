/*
 * Builds the motion path and the per-step coordinates and tangents for an arc-shaped path
 * animation, on top of PathAnimationBase. createPath picks a figure rectangle and an optional
 * pivot vector from the shape type. Circular arcs use the left edge and path height, elliptic arcs
 * use the path width and right edge, and both use the absolute span. computeCoordinates and
 * computeTangent each blend a start term and an input-driven term by an easing factor, so at
 * factor 0 only the start term counts and at factor 1 only the input term does.
 */
package com.aspose.slides;

import com.aspose.slides.internal.curves.BoundsLayoutCollection;
import com.aspose.slides.internal.curves.BoundsLayoutFactory;
import com.aspose.slides.internal.curves.Vector3F;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.ms.System.MathUtil;

class ArcPathSegmentA extends PathAnimationBase {

	public ArcPathSegmentA(com.aspose.slides.internal.drawing6.Geometry geometry, float scaleX, float scaleY, int easeParam, AnimationOptions options, com.aspose.slides.ms.System.NullableValue<com.aspose.slides.internal.curves.Vector2F> baseline) {
		super(geometry, scaleX, scaleY, easeParam, options, baseline);
	}

	@Override
	protected BoundsLayoutCollection createPath() {
		com.aspose.slides.internal.drawing6.Geometry geometry = new com.aspose.slides.internal.drawing6.Geometry();
		// A circular arc returns early only when arcSpec is full. A non-full circular arc keeps
		// its figure and falls through, and unless it is also elliptic it reaches the final return
		// with no pivot.
		if (ChartTypeFilter.isCircularArc(shapeType)) {
			// MathUtil.abs keeps the rectangle's last value non-negative when span is negative.
			geometry.addFigure(
					new FloatRectangle(getLeft(), 0, getPathHeight(), MathUtil.abs(span)));

			if (arcSpec.isFull()) {
				return BoundsLayoutFactory.create(
						geometry,
						scale,
						new com.aspose.slides.ms.System.NullableValue<com.aspose.slides.internal.curves.Vector2F>(
								new com.aspose.slides.internal.curves.Vector2F(arcSpec.getRadii().getX(), centerX)));
			}
		}
		if (ChartTypeFilter.isEllipticArc(shapeType)) {
			geometry.addFigure(
					new FloatRectangle(getPathWidth(), 0, getRightEdge(), MathUtil.abs(span)));
			return BoundsLayoutFactory.create(
					geometry,
					scale,
					new com.aspose.slides.ms.System.NullableValue<com.aspose.slides.internal.curves.Vector2F>(
							new com.aspose.slides.internal.curves.Vector2F(arcSpec.getRadii().getY(), centerX)));
		}
		// Reached when neither arc branch returned. The geometry is then empty or holds the
		// circular figure, and the pivot has no value.
		return BoundsLayoutFactory.create(
				geometry,
				scale,
				new com.aspose.slides.ms.System.NullableValue<com.aspose.slides.internal.curves.Vector2F>());
	}

	@Override
	protected Vector3F computeCoordinates(float progress, float rollValue) {
		// This reads easing.getProgress while computeTangent reads easing.getRatio, so the two can
		// blend with different factors.
		float ratio = easing.getProgress();
		if (ChartTypeFilter.isEllipticArc(shapeType)) {
			float x = getLeft() - arcSpec.getRadii().getX();
			float y = -(getOriginY() - arcSpec.getRadii().getY()) * (1 - ratio) - progress * ratio;
			float angle = centerX - span / 2;
			// Example: centerX 90, span 60 and rollValue 30 give an angle of 60 and an end term of
			// 180 - 60 - 30 = 90. At ratio 0.5, z is 75.
			float z = angle * (1 - ratio) + (2 * centerX - span - rollValue) * ratio;
			return new Vector3F(x, y, z);
		} else {
			float x =
					progress * ratio + (getCenterY() - arcSpec.getRadii().getX()) * (1 - ratio);
			float y = arcSpec.getRadii().getY() - getOffsetY();
			float baselineZ = centerX - span / 2;
			// Example: centerX 90, span 60, rollValue 30 and ratio 0.25 give a baselineZ of 60 and
			// a finalZ of 7.5 + 45 = 52.5.
			float finalZ = rollValue * ratio + baselineZ * (1 - ratio);
			return new Vector3F(x, y, finalZ);
		}
	}

	@Override
	protected Vector3F computeTangent(float input, float param) {
		float ratio = easing.getRatio();
		if (ChartTypeFilter.isEllipticArc(shapeType)) {
			// Unlike computeCoordinates, x starts from getEndLeft instead of getLeft, while the y
			// and z blends keep the same form.
			float x = getEndLeft() - arcSpec.getRadii().getX();
			float y = -(getOriginY() - arcSpec.getRadii().getY()) * (1 - ratio) - input * ratio;
			float angle = centerX - span / 2;
			float z = angle * (1 - ratio) + (2 * centerX - span - param) * ratio;
			return new Vector3F(x, y, z);
		} else {
			float x = input * ratio + (getCenterY() - arcSpec.getRadii().getX()) * (1 - ratio);
			// y subtracts getPathWidth here, where computeCoordinates subtracts getOffsetY.
			float y = arcSpec.getRadii().getY() - getPathWidth();
			float z = param * ratio + (centerX - span / 2) * (1 - ratio);
			return new Vector3F(x, y, z);
		}
	}
}
