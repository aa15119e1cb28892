/*
 * Builds a curved arrow: a band between two concentric ellipses that sweeps from start angle adj4
 * toward end angle adj3 and ends in a triangular head. The head's tip sits at adj3 plus the head
 * angle adj2. adj5 sets the head's half width thh, and adj1 sets the band thickness th, capped at
 * twice adj5. buildGeometry places the head centre and the tip on a middle ellipse. It then
 * intersects the head's base line with the outer and inner ellipses, each scaled to a circle, so
 * the band meets the head cleanly. The path runs along the outer arc, through a head corner, the
 * tip and the other corner, back along the inner arc, and closes.
 */
package com.aspose.slides.internal.geometry;

public class PresetGeometryVariant extends PresetGeometry
{
	public PresetGeometryVariant(ShapeContext context)
	{
		super(context);
	}
	/**
	 Create Geometry
	*/
	@Override
	public GeometryPath buildGeometry()
	{
		// adj5 is clamped first because it bounds adj1 through maxAdj1 = 2*adj5, so the band is
		// never thicker than the head is wide. With the default adj5=12500, adj1 may reach 25000.
		double adj5 = this.clamp(0, this.getAdjustValues().getValue("adj5"), 25000);
		double maxAdj1 = this.scaleProduct(adj5, 2, 1);
		double adj1 = this.clamp(0, this.getAdjustValues().getValue("adj1"), maxAdj1);
		double enAng = this.clamp(1, this.getAdjustValues().getValue("adj3"), 21599999);
		double stAng = this.clamp(0, this.getAdjustValues().getValue("adj4"), 21599999);
		// For a 100x100 shape with the defaults, th=12.5, thh=12.5 and th2=6.25. That gives rw1 =
		// 50+6.25-12.5 = 43.75, rw2 = 31.25 and a middle radius rw3 = 37.5. The head then reaches
		// 37.5+12.5 = 50 and so stays inside the bounds.
		double th = this.scaleProduct(com.aspose.slides.ms.System.MathHelper.min(this.getContext().getSize().getHeight(), this.getContext().getSize().getWidth()), adj1, 100000);
		double thh = this.scaleProduct(com.aspose.slides.ms.System.MathHelper.min(this.getContext().getSize().getHeight(), this.getContext().getSize().getWidth()), adj5, 100000);
		double th2 = this.scaleProduct(th, 1, 2);
		double rw1 = this.offsetBy((this.getContext().getSize().getWidth() / 2), th2, thh);
		double rh1 = this.offsetBy((this.getContext().getSize().getHeight() / 2), th2, thh);
		double rw2 = this.offsetBy(rw1, 0, th);
		double rh2 = this.offsetBy(rh1, 0, th);
		double rw3 = this.offsetBy(rw2, th2, 0);
		double rh3 = this.offsetBy(rh2, th2, 0);
		// arrow head center
		double wtH = this.scaleBySinAngle(rw3, enAng);
		double htH = this.scaleByCosAngle(rh3, enAng);
		double dxH = this.scaleByCosOfAngle(rw3, htH, wtH);
		double dyH = this.scaleBySinOfAngle(rh3, htH, wtH);
		double xH = this.offsetBy((this.getContext().getSize().getWidth() / 2), dxH, 0);
		double yH = this.offsetBy((this.getContext().getSize().getHeight() / 2), dyH, 0);
		// rI, the smaller inner half axis, is the circle radius used both for the head-angle limit
		// and for the inner intersection.
		double rI = com.aspose.slides.ms.System.MathHelper.min(rw2, rh2);
		// largest allowed arrow head angle
		double u1 = this.scaleProduct(dxH, dxH, 1);
		double u2 = this.scaleProduct(dyH, dyH, 1);
		double u3 = this.scaleProduct(rI, rI, 1);
		double u4 = this.offsetBy(u1, 0, u3);
		double u5 = this.offsetBy(u2, 0, u3);
		double u6 = this.scaleProduct(u4, u5, u1);
		double u7 = this.scaleProduct(u6, 1, u2);
		double u8 = this.offsetBy(1, 0, u7);
		double u9 = com.aspose.slides.ms.System.MathHelper.sqrt(u8);
		double u10 = this.scaleProduct(u4, 1, dxH);
		double u11 = this.scaleProduct(u10, 1, dyH);
		double u12 = this.midpoint(1, u9, u11);
		double u13 = this.angleOf(1, u12);
		double u14 = this.offsetBy(u13, 21600000, 0);
		double u15 = this.selectByPositive(u13, u13, u14);
		double u16 = this.offsetBy(u15, 0, enAng);
		double u17 = this.offsetBy(u16, 21600000, 0);
		double u18 = this.selectByPositive(u16, u16, u17);
		double u19 = this.offsetBy(u18, 0, 10800000);
		double u20 = this.offsetBy(u18, 0, 21600000);
		double u21 = this.selectByPositive(u19, u20, u18);
		double maxAng = com.aspose.slides.ms.System.MathHelper.abs(u21);
		double aAng = this.clamp(0, this.getAdjustValues().getValue("adj2"), maxAng);
		// The tip leads the head centre by aAng. With the defaults, 20457681 + 1142319 = 21600000,
		// exactly one turn.
		double ptAng = this.offsetBy(enAng, aAng, 0);
		// arrow tip
		double wtA = this.scaleBySinAngle(rw3, ptAng);
		double htA = this.scaleByCosAngle(rh3, ptAng);
		double dxA = this.scaleByCosOfAngle(rw3, htA, wtA);
		double dyA = this.scaleBySinOfAngle(rh3, htA, wtA);
		double xA = this.offsetBy((this.getContext().getSize().getWidth() / 2), dxA, 0);
		double yA = this.offsetBy((this.getContext().getSize().getHeight() / 2), dyA, 0);
		// outer arc start
		double wtE = this.scaleBySinAngle(rw1, stAng);
		double htE = this.scaleByCosAngle(rh1, stAng);
		double dxE = this.scaleByCosOfAngle(rw1, htE, wtE);
		double dyE = this.scaleBySinOfAngle(rh1, htE, wtE);
		double xE = this.offsetBy((this.getContext().getSize().getWidth() / 2), dxE, 0);
		double yE = this.offsetBy((this.getContext().getSize().getHeight() / 2), dyE, 0);
		// arrow head base corners
		double dxG = this.scaleByCosAngle(thh, ptAng);
		double dyG = this.scaleBySinAngle(thh, ptAng);
		double xGp = this.offsetBy(xH, dxG, 0);
		double yGp = this.offsetBy(yH, dyG, 0);
		double dxB = this.scaleByCosAngle(thh, ptAng);
		double dyB = this.scaleBySinAngle(thh, ptAng);
		double xBp = this.offsetBy(xH, 0, dxB);
		double yBp = this.offsetBy(yH, 0, dyB);
		// Subtracting the centre puts the ellipse centre at the origin, which the intersection
		// formulas below require.
		double sx1 = this.offsetBy(xBp, 0, (this.getContext().getSize().getWidth() / 2));
		double sy1 = this.offsetBy(yBp, 0, (this.getContext().getSize().getHeight() / 2));
		double sx2 = this.offsetBy(xGp, 0, (this.getContext().getSize().getWidth() / 2));
		double sy2 = this.offsetBy(yGp, 0, (this.getContext().getSize().getHeight() / 2));
		// intersection of the arrow head base with the outer arc
		double rO = com.aspose.slides.ms.System.MathHelper.min(rw1, rh1);
		double x1O = this.scaleProduct(sx1, rO, rw1);
		double y1O = this.scaleProduct(sy1, rO, rh1);
		double x2O = this.scaleProduct(sx2, rO, rw1);
		double y2O = this.scaleProduct(sy2, rO, rh1);
		double dxO = this.offsetBy(x2O, 0, x1O);
		double dyO = this.offsetBy(y2O, 0, y1O);
		double dO = this.magnitude3(dxO, dyO, 0);
		double x1y2O = this.scaleProduct(x1O, y2O, 1);
		double x2y1O = this.scaleProduct(x2O, y1O, 1);
		double q1O = this.offsetBy(x1y2O, 0, x2y1O);
		double q2O = this.scaleProduct(rO, rO, 1);
		double q3O = this.scaleProduct(dO, dO, 1);
		double q2q3O = this.scaleProduct(q2O, q3O, 1);
		double q1SqO = this.scaleProduct(q1O, q1O, 1);
		double q4O = this.offsetBy(q2q3O, 0, q1SqO);
		double q4PosO = com.aspose.slides.ms.System.MathHelper.max(q4O, 0);
		double q5O = com.aspose.slides.ms.System.MathHelper.sqrt(q4PosO);
		double negDyO = this.scaleProduct(dyO, -1, 1);
		// sdelO is -1 when dyO is negative and 1 otherwise, including when dyO is 0.
		double sdelO = this.selectByPositive(negDyO, -1, 1);
		double sdxO = this.scaleProduct(sdelO, dxO, 1);
		double qsxO = this.scaleProduct(sdxO, q5O, 1);
		double q1dyO = this.scaleProduct(q1O, dyO, 1);
		double dxF1 = this.midpoint(q1dyO, qsxO, q3O);
		double q1dyDiffO = this.offsetBy(q1dyO, 0, qsxO);
		double dxF2 = this.scaleProduct(q1dyDiffO, 1, q3O);
		double absDyO = com.aspose.slides.ms.System.MathHelper.abs(dyO);
		double qsyO = this.scaleProduct(absDyO, q5O, 1);
		double q1dxO = this.scaleProduct(q1O, dxO, -1);
		double dyF1 = this.midpoint(q1dxO, qsyO, q3O);
		double q1dxDiffO = this.offsetBy(q1dxO, 0, qsyO);
		double dyF2 = this.scaleProduct(q1dxDiffO, 1, q3O);
		double ddxF1 = this.offsetBy(x2O, 0, dxF1);
		double ddxF2 = this.offsetBy(x2O, 0, dxF2);
		double ddyF1 = this.offsetBy(y2O, 0, dyF1);
		double ddyF2 = this.offsetBy(y2O, 0, dyF2);
		double ddF1 = this.magnitude3(ddxF1, ddyF1, 0);
		double ddF2 = this.magnitude3(ddxF2, ddyF2, 0);
		double ddF = this.offsetBy(ddF2, 0, ddF1);
		double dxF = this.selectByPositive(ddF, dxF1, dxF2);
		double dyF = this.selectByPositive(ddF, dyF1, dyF2);
		double dxOut = this.scaleProduct(dxF, rw1, rO);
		double dyOut = this.scaleProduct(dyF, rh1, rO);
		double xOut = this.offsetBy((this.getContext().getSize().getWidth() / 2), dxOut, 0);
		double yOut = this.offsetBy((this.getContext().getSize().getHeight() / 2), dyOut, 0);
		// intersection of the arrow head base with the inner arc
		double x1I = this.scaleProduct(sx1, rI, rw2);
		double y1I = this.scaleProduct(sy1, rI, rh2);
		double x2I = this.scaleProduct(sx2, rI, rw2);
		double y2I = this.scaleProduct(sy2, rI, rh2);
		double dxI = this.offsetBy(x2I, 0, x1I);
		double dyI = this.offsetBy(y2I, 0, y1I);
		double dI = this.magnitude3(dxI, dyI, 0);
		double x1y2I = this.scaleProduct(x1I, y2I, 1);
		double x2y1I = this.scaleProduct(x2I, y1I, 1);
		double q1I = this.offsetBy(x1y2I, 0, x2y1I);
		double q2I = this.scaleProduct(rI, rI, 1);
		double q3I = this.scaleProduct(dI, dI, 1);
		double q2q3I = this.scaleProduct(q2I, q3I, 1);
		double q1SqI = this.scaleProduct(q1I, q1I, 1);
		double q4I = this.offsetBy(q2q3I, 0, q1SqI);
		double q4PosI = com.aspose.slides.ms.System.MathHelper.max(q4I, 0);
		double q5I = com.aspose.slides.ms.System.MathHelper.sqrt(q4PosI);
		// the sign selector of the outer intersection is reused here
		double sdxI = this.scaleProduct(sdelO, dxI, 1);
		double qsxI = this.scaleProduct(sdxI, q5I, 1);
		double q1dyI = this.scaleProduct(q1I, dyI, 1);
		double dxC1 = this.midpoint(q1dyI, qsxI, q3I);
		double q1dyDiffI = this.offsetBy(q1dyI, 0, qsxI);
		double dxC2 = this.scaleProduct(q1dyDiffI, 1, q3I);
		double absDyI = com.aspose.slides.ms.System.MathHelper.abs(dyI);
		double qsyI = this.scaleProduct(absDyI, q5I, 1);
		double q1dxI = this.scaleProduct(q1I, dxI, -1);
		double dyC1 = this.midpoint(q1dxI, qsyI, q3I);
		double q1dxDiffI = this.offsetBy(q1dxI, 0, qsyI);
		double dyC2 = this.scaleProduct(q1dxDiffI, 1, q3I);
		// Unlike the outer step, the inner candidates are compared by their distance to (x1I,y1I),
		// the inner-corner end of the base line.
		double ddxC1 = this.offsetBy(x1I, 0, dxC1);
		double ddxC2 = this.offsetBy(x1I, 0, dxC2);
		double ddyC1 = this.offsetBy(y1I, 0, dyC1);
		double ddyC2 = this.offsetBy(y1I, 0, dyC2);
		double ddC1 = this.magnitude3(ddxC1, ddyC1, 0);
		double ddC2 = this.magnitude3(ddxC2, ddyC2, 0);
		double ddC = this.offsetBy(ddC2, 0, ddC1);
		double dxC = this.selectByPositive(ddC, dxC1, dxC2);
		double dyC = this.selectByPositive(ddC, dyC1, dyC2);
		double dxIn = this.scaleProduct(dxC, rw2, rI);
		double dyIn = this.scaleProduct(dyC, rh2, rI);
		double xIn = this.offsetBy((this.getContext().getSize().getWidth() / 2), dxIn, 0);
		double yIn = this.offsetBy((this.getContext().getSize().getHeight() / 2), dyIn, 0);
		// inner arc angles
		double angIn = this.angleOf(dxIn, dyIn);
		double angInPos = this.offsetBy(angIn, 21600000, 0);
		double stAngI = this.selectByPositive(angIn, angIn, angInPos);
		double swAngDiffI = this.offsetBy(stAng, 0, stAngI);
		double swAngNegI = this.offsetBy(swAngDiffI, 0, 21600000);
		double swAngI = this.selectByPositive(swAngDiffI, swAngNegI, swAngDiffI);
		// pick the arc intersections or the arrow head corners
		double dxBi = this.offsetBy(xOut, 0, xIn);
		double dyBi = this.offsetBy(yOut, 0, yIn);
		double dBi = this.magnitude3(dxBi, dyBi, 0);
		double halfDBi = this.scaleProduct(dBi, 1, 2);
		double tipCheck = this.offsetBy(halfDBi, 0, thh);
		double xGs = this.selectByPositive(tipCheck, xOut, xGp);
		double yGs = this.selectByPositive(tipCheck, yOut, yGp);
		double xBs = this.selectByPositive(tipCheck, xIn, xBp);
		double yBs = this.selectByPositive(tipCheck, yIn, yBp);
		// outer arc sweep
		double angOut = this.angleOf(dxOut, dyOut);
		double angOutPos = this.offsetBy(angOut, 21600000, 0);
		double stAngO = this.selectByPositive(angOut, angOut, angOutPos);
		double swAngDiffO = this.offsetBy(stAngO, 0, stAng);
		double swAngPosO = this.offsetBy(swAngDiffO, 21600000, 0);
		double swAngO = this.selectByPositive(swAngDiffO, swAngDiffO, swAngPosO);
		// guide values that are computed but not used by the path
		double wtB = this.scaleBySinAngle(rw3, stAng);
		double htB = this.scaleByCosAngle(rh3, stAng);
		double dxArc = this.scaleByCosOfAngle(rw3, htB, wtB);
		double dyArc = this.scaleBySinOfAngle(rh3, htB, wtB);
		this.offsetBy((this.getContext().getSize().getWidth() / 2), dxArc, 0);
		this.offsetBy((this.getContext().getSize().getHeight() / 2), dyArc, 0);
		this.offsetBy(stAng, 0, 5400000);
		this.offsetBy(ptAng, 5400000, 0);
		this.offsetBy(ptAng, 10800000, 0);
		// text bounds
		double cosText = this.scaleByCosAngle(rw1, 2700000);
		double sinText = this.scaleBySinAngle(rh1, 2700000);
		double left = this.offsetBy((this.getContext().getSize().getWidth() / 2), 0, cosText);
		double right = this.offsetBy((this.getContext().getSize().getWidth() / 2), cosText, 0);
		double top = this.offsetBy((this.getContext().getSize().getHeight() / 2), 0, sinText);
		double bottom = this.offsetBy((this.getContext().getSize().getHeight() / 2), sinText, 0);
		var p = new GeometryPath(this.getContext());
		p.addSegment((this.getContext().getSize().getWidth()), (this.getContext().getSize().getHeight()), 0, false, true);
		// The path starts at (xE,yE) on the outer ellipse at stAng. The inner arc ends on the
		// inner ellipse at stAng, so close only spans the band's thickness.
		p.moveTo(xE, yE);
		p.cubicTo(rh1, rw1, stAng, swAngO);
		p.lineTo(xGs, yGs);
		p.lineTo(xA, yA);
		p.lineTo(xBs, yBs);
		p.lineTo(xIn, yIn);
		p.cubicTo(rh2, rw2, stAngI, swAngI);
		p.close();
		p.setTextBounds((new ShapeBounds(left, top, right, bottom)));
		return p;
	}

	/**
	 Define adjustment values
	*/
	@Override
	protected  void defineAdjustValues(Adjustments.AdjustmentValues adjustValues)
	{
		// Geometry Adjust Values (initial value)
		adjustValues.addValue( "adj1", 12500);
		// Defaults: a head angle of 1142319, an end angle of 20457681 and a start of 10800000,
		// with band thickness and head half width both 12500.
		adjustValues.addValue( "adj2", 1142319);
		adjustValues.addValue( "adj3", 20457681);
		adjustValues.addValue( "adj4", 10800000);
		adjustValues.addValue( "adj5", 12500);
	}
}
