/*
 * A preset with type id 14 and two adjustments: adj1 goes through clampAdjust with 0 and 21599999,
 * and adj2 with 0 and 99000. buildGeometry returns a GeometryPath3 with two segments, each opened
 * by newSegment and addPoint and followed by one quadTo. The first uses radii scaled by adj2, and
 * the second uses half the size. Both share baseAngle and ang. duplicate copies adj1 and adj2 into
 * a new instance.
 */
package com.aspose.slides.internal.geometry;

public class SpiralPreset extends PresetGeometryBase
{
	@Override
	public int getTypeId()
	{
		return 14;
	}

	@Override
	public Object cloneT() 
	{
		return duplicate();
	}
	
	@Override
	public TextWarpShape duplicate() 
	{
		SpiralPreset duplicate = new SpiralPreset();

		duplicate.getAdjustments().setValue("adj1", getAdjustments().getValue("adj1"));
		duplicate.getAdjustments().setValue("adj2", getAdjustments().getValue("adj2"));
	
		return duplicate;
	}

	@Override
	protected void addDefaults(AdjustmentValues adjustments)
	{
        adjustments.put("adj1", 0.00);
        adjustments.put("adj2", 25000.00);
    }

	@Override
	public  GeometryPath3 buildGeometry()
	{
		
		// The guide chain from here to ang follows OneAdjustPreset's step for step, with the same
		// literals and the same combine order; a change to one usually belongs in both.
		double adjAngle = (clampAdjust(0.00, this.getAdjustments().getValue("adj1"), 21599999.00));
		
		double halfTurn = (clamp(10800000.00, 0.00, adjAngle));
		double oneAndHalfTurn = (clamp(32400000.00, 0.00, adjAngle));
		double baseAngle = (combine(clamp(0.00, 0.00, halfTurn), oneAndHalfTurn, halfTurn));

		double quarterTurn = (clamp(5400000.00, 0.00, adjAngle));
		double threeQuarterTurn = (clamp(16200000.00, 0.00, adjAngle));

		double adjOffset = (clamp(adjAngle, 0.00, baseAngle));
		double wrappedOffset = (clamp(adjOffset, 0.00, 21600000.00));

		// Depends only on literals, so it is constant for every adj1.
		double halfTurnOffset = (clamp(0.00, 0.00, 10800000.00));
		double innerAngle = (combine(threeQuarterTurn, adjOffset, wrappedOffset));
		double angA = (combine(halfTurn, wrappedOffset, innerAngle));
		double angB = (combine(quarterTurn, adjOffset, angA));
		double ang = (combine(baseAngle, angB, halfTurnOffset));

		double h = (pointX((getFormat().getSize().getWidth()/2), baseAngle));
		double k = (pointY(getFormat().getSize().getHeight()/2, baseAngle));
		double thetaAngle = offsetX((getFormat().getSize().getWidth()/2), k, h);
		double phiAngle = offsetY(getFormat().getSize().getHeight()/2, k, h);

		double outerX = (clamp((getFormat().getSize().getWidth()/2), thetaAngle, 0.00));
		double outerY = (clamp(getFormat().getSize().getHeight()/2, phiAngle, 0.00));
		// adj2 drives only the first segment: it passes through ratio into scaledWidth and
		// scaledHeight, while the second segment keeps the unscaled half size.
		double clampedAdj2 = (clampAdjust(0.00, getAdjustments().getValue("adj2"), 99000.00));
		double ratio = (scaleAdjust(clampedAdj2, 1.00, 100000.00));
		double scaledWidth = (scaleAdjust((getFormat().getSize().getWidth()/2), ratio, 1.00));
		double scaledHeight = (scaleAdjust(getFormat().getSize().getHeight()/2, ratio, 1.00));

		// The point is first taken at the limited adjAngle with the scaled radii.
		h = (pointX(scaledWidth, adjAngle));
		k = (pointY(scaledHeight, adjAngle));
		thetaAngle = offsetX(scaledWidth, k, h);
		phiAngle = offsetY(scaledHeight, k, h);

		clamp((getFormat().getSize().getWidth()/2), thetaAngle, 0.00);
		clamp(getFormat().getSize().getHeight()/2, phiAngle, 0.00);

		// Taking the point again at baseAngle gives pathX and pathY, which open the first segment.
		h = (pointX(scaledWidth, baseAngle));
		k = (pointY(scaledHeight, baseAngle));
		thetaAngle = offsetX(scaledWidth, k, h);
		phiAngle  = offsetY(scaledHeight, k, h);

		double pathX = (clamp((getFormat().getSize().getWidth()/2), thetaAngle, 0.00));
		double pathY = (clamp(getFormat().getSize().getHeight()/2, phiAngle, 0.00));

		GeometryPath3 p = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);				
		
		// Each newSegment gives an empty segment, so the following addPoint puts its point there.
		p.newSegment();
		p.addPoint(pathX, pathY);
		// Scaled height is passed before scaled width, matching the order used for the second
		// segment.
		p.quadTo(scaledHeight, scaledWidth, baseAngle, ang);

		p.newSegment();
		p.addPoint(outerX, outerY);
		p.quadTo(getFormat().getSize().getHeight()/2, getFormat().getSize().getWidth()/2, baseAngle, ang);

		return p;
	}
}
