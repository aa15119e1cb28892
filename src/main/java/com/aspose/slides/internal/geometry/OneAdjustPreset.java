/*
 * A preset with type id 10 and one adjustment, adj. duplicate and cloneT both return a new
 * instance that carries over only adj. buildGeometry limits adj through clampAdjust and derives a
 * chain of angle guides with clamp and combine. It also finds a start point from half the size and
 * returns a GeometryPath3 with one segment: that start point followed by a single quadTo.
 */
package com.aspose.slides.internal.geometry;

public class OneAdjustPreset extends SizedItem
{
	
	@Override
	public TextWarpShape duplicate() {
		OneAdjustPreset duplicate = new OneAdjustPreset();
		// Only adj is carried over; any other state of the copy comes from the no-argument
		// constructor.
		duplicate.getAdjustments().setValue("adj", getAdjustments().getValue("adj"));
		
		return duplicate;
	}

	@Override
	protected void addDefaults(AdjustmentValues adjustments) 
	{
		adjustments.put("adj", 0.00);
	}

	@Override
	public int getTypeId() 
	{
		return 10;
	}

	@Override
	public Object cloneT() 
	{
		return duplicate();
	}
	
	@Override
	public GeometryPath3 buildGeometry() 
	{
		
		double helixAngle = getAdjustments().getValue("adj");

		// h holds adj limited through clampAdjust to 0 and 21599999; the guide chain below uses h,
		// not the raw value.
		double h = (clampAdjust(0.00, helixAngle, 21599999.00));
		
		double helixStartX = (clamp(10800000.00, 0.00, h));
		double helixEndX = (clamp(32400000.00, 0.00, h));
		double helixStartY = (combine(clamp(0.00, 0.00, helixStartX), helixEndX, helixStartX));

		double quarterTurn = (clamp(5400000.00, 0.00, h));
		double threeQuarterTurn = (clamp(16200000.00, 0.00, h));

		double adjOffset = (clamp(h, 0.00, helixStartY));
		double wrappedOffset = (clamp(adjOffset, 0.00, 21600000.00));

		// Built from literals only, so this value is the same for every adjustment.
		double halfTurnOffset = (clamp(0.00, 0.00, 10800000.00));
		double innerAngle = (combine(threeQuarterTurn, adjOffset, wrappedOffset));
		double angA = (combine(helixStartX, wrappedOffset, innerAngle));
		double angB = (combine(quarterTurn, adjOffset, angA));
		double ang = (combine(helixStartY, angB, halfTurnOffset));

		// h is reused for a coordinate and no longer holds the limited adjustment; this point is
		// taken from the raw helixAngle.
		h = (pointX((getFormat().getSize().getWidth()/2), helixAngle));
		double k = (pointY((getFormat().getSize().getHeight()/2), helixAngle));
		double thetaAngle = offsetX((getFormat().getSize().getWidth()/2), k, h);
		double phiAngle = offsetY((getFormat().getSize().getHeight()/2), k, h);

		clamp((getFormat().getSize().getWidth()/2), thetaAngle, 0.00);
		clamp((getFormat().getSize().getHeight()/2), phiAngle, 0.00);

		h = (pointX(getFormat().getSize().getWidth()/2, helixStartY));
		k = (pointY(getFormat().getSize().getHeight()/2, helixStartY));
		double helixAngleX = offsetX((getFormat().getSize().getWidth()/2), k, h);
		double helixAngleY = offsetY(getFormat().getSize().getHeight()/2, k, h);

		double pathX = (clamp((getFormat().getSize().getWidth()/2), helixAngleX, 0.00));
		double pathY = (clamp((getFormat().getSize().getHeight()/2), helixAngleY, 0.00));
		
		// Fill mode 0, stroke false, fill true.
		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);				
		
		// newSegment leaves an empty current segment, so addPoint places the start point in it
		// instead of opening another.
		path.newSegment();
		path.addPoint(pathX, pathY);
		// Half the height is passed before half the width; helixStartY and ang, both from the
		// guide chain, follow.
		path.quadTo(getFormat().getSize().getHeight()/2, getFormat().getSize().getWidth()/2, helixStartY, ang);

		return path;
	}
}
