/*
 * Computes the path and the eased coordinates and tangents for an arc-shaped path animation, with
 * the same branch structure as ArcPathSegmentA, except that figures go in through
 * Geometry.addOutline instead of addFigure. Circular arcs get a pivot built from the x radius and
 * centerX only when the arc is full. Elliptic arcs always get a pivot built from the y radius.
 * Every other case gets an empty pivot. The coordinate and tangent methods interpolate between a
 * fixed start term and an input-driven term using state shared from PathAnimationBase.
 */
package com.aspose.slides;

import com.aspose.slides.internal.curves.BoundsLayoutCollection;
import com.aspose.slides.internal.curves.BoundsLayoutFactory;
import com.aspose.slides.internal.curves.Vector3F;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.ms.System.MathUtil;

class ArcPathSegmentB extends PathAnimationBase {

	public ArcPathSegmentB(com.aspose.slides.internal.drawing6.Geometry geometry, float scaleX, float scaleY, int timingParam, AnimationOptions config, com.aspose.slides.ms.System.NullableValue<com.aspose.slides.internal.curves.Vector2F> transform) {
		super(geometry, scaleX, scaleY, timingParam, config, transform);
	}

	@Override
	protected BoundsLayoutCollection createPath() {
		com.aspose.slides.internal.drawing6.Geometry geometry = new com.aspose.slides.internal.drawing6.Geometry();
		// A circular arc that is not full adds its outline and continues. It ends up in the
		// elliptic branch or in the pivot-less return below.
		if (ChartTypeFilter.isCircularArc(shapeType)) {
			// The rectangle's last value is MathUtil.abs(span), so a negative span still gives a
			// non-negative size.
			geometry.addOutline(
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
			geometry.addOutline(
					new FloatRectangle(getPathWidth(), 0, getRightEdge(), MathUtil.abs(span)));
			return BoundsLayoutFactory.create(
					geometry,
					scale,
					new com.aspose.slides.ms.System.NullableValue<com.aspose.slides.internal.curves.Vector2F>(
							new com.aspose.slides.internal.curves.Vector2F(arcSpec.getRadii().getY(), centerX)));
		}
		// Fallback for shapes that returned from neither branch: a default NullableValue, meaning
		// no pivot.
		return BoundsLayoutFactory.create(
				geometry,
				scale,
				new com.aspose.slides.ms.System.NullableValue<com.aspose.slides.internal.curves.Vector2F>());
	}

	@Override
	protected Vector3F computeCoordinates(float inputValue, float scale) {
		// The blend factor comes from easing.getProgress here but from easing.getRatio in
		// computeTangent.
		float ratio = easing.getProgress();
		if (ChartTypeFilter.isEllipticArc(shapeType)) {
			float x = getLeft() - arcSpec.getRadii().getX();
			float y = -(getOriginY() - arcSpec.getRadii().getY()) * (1 - ratio) - inputValue * ratio;
			float angle = centerX - span / 2;
			// Example: centerX 45, span 30, scale 10 and ratio 1 give z = 90 - 30 - 10 = 50, and
			// ratio 0 gives the angle 30.
			float z = angle * (1 - ratio) + (2 * centerX - span - scale) * ratio;
			return new Vector3F(x, y, z);
		} else {
			float x = inputValue * ratio + (getCenterY() - arcSpec.getRadii().getX()) * (1 - ratio);
			float y = arcSpec.getRadii().getY() - getOffsetY();
			float baselineZ = centerX - span / 2;
			// Example: centerX 45, span 30, scale 10 and ratio 0.5 give a baselineZ of 30 and a
			// finalZ of 5 + 15 = 20.
			float finalZ = scale * ratio + baselineZ * (1 - ratio);
			return new Vector3F(x, y, finalZ);
		}
	}

	@Override
	protected Vector3F computeTangent(float value, float timingStep) {
		float ratio = easing.getRatio();
		if (ChartTypeFilter.isEllipticArc(shapeType)) {
			// x uses getEndLeft where computeCoordinates uses getLeft, and it is not blended by
			// ratio.
			float x = getEndLeft() - arcSpec.getRadii().getX();
			float y = -(getOriginY() - arcSpec.getRadii().getY()) * (1 - ratio) - value * ratio;
			float angle = centerX - span / 2;
			float z = angle * (1 - ratio) + (2 * centerX - span - timingStep) * ratio;
			return new Vector3F(x, y, z);
		} else {
			float x = value * ratio + (getCenterY() - arcSpec.getRadii().getX()) * (1 - ratio);
			// The y offset is getPathWidth here, not getOffsetY as in computeCoordinates.
			float y = arcSpec.getRadii().getY() - getPathWidth();
			float z = timingStep * ratio + (centerX - span / 2) * (1 - ratio);
			return new Vector3F(x, y, z);
		}
	}
}
