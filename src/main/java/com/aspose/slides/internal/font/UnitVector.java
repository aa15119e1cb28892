/*
 * Direction in the plane kept at unit length; setDirection scales any input vector to length one.
 */
package com.aspose.slides.internal.font;

public class UnitVector {
	private double xComponent;

	private double yComponent;

	public final double getXComponent() {
		return this.xComponent;
	}

	public final double getYComponent() {
		return this.yComponent;
	}

	public final void setDirection(double dx, double dy) {
		double[] outDX = new double[] { this.xComponent };
		double[] outDY = new double[] { this.yComponent };
		// For (3, 4) the length is 5, giving (0.6, 0.8); a zero input divides 0 by 0 and yields
		// NaN components.
		normalizeInto(dx, dy, outDX, outDY);
		this.xComponent = outDX[0];
		this.yComponent = outDY[0];
	}

	private static void normalizeInto(double vx, double vy, double[] outDX, double[] outDY) {
		double length = com.aspose.slides.ms.System.MathHelper.sqrt((vx * vx) + (vy * vy));
		outDX[0] = vx / length;
		outDY[0] = vy / length;
	}
}
