/*
 * Builds one closed outline of fourteen points (a moveTo plus thirteen lineTo calls) around the
 * horizontal middle of the format. The top apex is at (width/2, 0) and a lower middle point is at
 * (width/2, leftMaxy1yInverse). The hf and vf adjustments give the outer points. The inner points
 * come from the same radii scaled again by adj, so the outline alternates between outer and inner
 * points. The text bounds use inner points only.
 */
package com.aspose.slides.internal.geometry;

public class DoubleWave extends PresetGeometry
{
	public DoubleWave(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// adj is pinned between 0 and 50000, and 50000 is also the denominator when adj scales ht
		// and vt into right1Minx and leftMaxy.
		double adj = pin(0, getAdjustments().getAdjustment("adj"), 50000);
		double ht = scale(getFormat().getSize().getWidth() / 2, getAdjustments().getAdjustment("hf"), 100000);
		double vt = scale(getFormat().getSize().getHeight() / 2, getAdjustments().getAdjustment("vf"), 100000);
		// maxHT comes from the same call as vt. maxHT is the base of every y interpolation, while
		// vt only feeds the lenLeft factors.
		double maxHT = scale(getFormat().getSize().getHeight() / 2, getAdjustments().getAdjustment("vf"), 100000);
		// The x side applies 97493, 78183 and 43388 over 100000 both to ht and, below, to
		// right1Minx, so the outer and inner x offsets share factors. The y side uses 62349, 22252
		// and 90097, and reverses the first and third of these for the inner values.
		double right1 = scale(ht, 97493, 100000);
		double right2 = scale(ht, 78183, 100000);
		double right3 = scale(ht, 43388, 100000);
		double lenLeft1 = scale(vt, 62349, 100000);
		double lenLeft2 = scale(vt, 22252, 100000);
		double lenLeft3 = scale(vt, 90097, 100000);
		// Each x offset becomes two coordinates through calls on width/2 that swap the second and
		// third arguments. This yields the Right- and Left-named pair placed on either side of the
		// apex.
		double right1Right = interpolate(getFormat().getSize().getWidth() / 2, 0, right1);
		double right2Right = interpolate(getFormat().getSize().getWidth() / 2, 0, right2);
		double right3Right = interpolate(getFormat().getSize().getWidth() / 2, 0, right3);
		double right3Left = interpolate(getFormat().getSize().getWidth() / 2, right3, 0);
		double right2Left = interpolate(getFormat().getSize().getWidth() / 2, right2, 0);
		double right1Left = interpolate(getFormat().getSize().getWidth() / 2, right1, 0);
		double lenLeft1Top = interpolate(maxHT, 0, lenLeft1);
		double lenLeft1Bottom = interpolate(maxHT, lenLeft2, 0);
		double lenLeft2Bottom = interpolate(maxHT, lenLeft3, 0);
		double right1Minx = scale(ht, adj, 50000);
		double leftMaxy = scale(vt, adj, 50000);
		double right1MinRight = scale(right1Minx, 97493, 100000);
		double right2MinRight = scale(right1Minx, 78183, 100000);
		double right3MinRight = scale(right1Minx, 43388, 100000);
		double right1MinRightx = interpolate(getFormat().getSize().getWidth() / 2, 0, right1MinRight);
		double right2MinRightx = interpolate(getFormat().getSize().getWidth() / 2, 0, right2MinRight);
		double right3MinRightx = interpolate(getFormat().getSize().getWidth() / 2, 0, right3MinRight);
		double right3MinLeftx = interpolate(getFormat().getSize().getWidth() / 2, right3MinRight, 0);
		double right2MinLeftx = interpolate(getFormat().getSize().getWidth() / 2, right2MinRight, 0);
		double right1MinLeftx = interpolate(getFormat().getSize().getWidth() / 2, right1MinRight, 0);
		double leftMaxy1 = scale(leftMaxy, 90097, 100000);
		double leftMaxy2 = scale(leftMaxy, 22252, 100000);
		double leftMaxy3 = scale(leftMaxy, 62349, 100000);
		double leftMaxy1y = interpolate(maxHT, 0, leftMaxy1);
		double leftMaxy2y = interpolate(maxHT, 0, leftMaxy2);
		double leftMaxy3y = interpolate(maxHT, leftMaxy3, 0);
		double leftMaxy1yInverse = interpolate(maxHT, leftMaxy, 0);
		interpolate(maxHT, 0, leftMaxy);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// The walk goes from the Right-named points up to the apex and down the Left-named points.
		// It then passes through the lower middle point and back along the right side, and close()
		// joins the last point to the first.
		path.moveTo(right1Right, lenLeft1Bottom);
		path.lineTo(right1MinRightx, leftMaxy2y);
		path.lineTo(right2Right, lenLeft1Top);
		path.lineTo(right3MinRightx, leftMaxy1y);
		path.lineTo(getFormat().getSize().getWidth() / 2, 0);
		path.lineTo(right3MinLeftx, leftMaxy1y);
		path.lineTo(right2Left, lenLeft1Top);
		path.lineTo(right1MinLeftx, leftMaxy2y);
		path.lineTo(right1Left, lenLeft1Bottom);
		path.lineTo(right2MinLeftx, leftMaxy3y);
		path.lineTo(right3Left, lenLeft2Bottom);
		path.lineTo(getFormat().getSize().getWidth() / 2, leftMaxy1yInverse);
		path.lineTo(right3Right, lenLeft2Bottom);
		path.lineTo(right2MinRightx, leftMaxy3y);
		path.close();
		// The text bounds take the second inner x pair across and leftMaxy1y to leftMaxy3y down.
		path.setTextBounds(new ShapeBounds(right2MinRightx, leftMaxy1y, right2MinLeftx, leftMaxy3y));
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustments)
	{
		adjustments.put("adj", 34601);
		// The hf and vf defaults above 100000 feed the outer radii only, while adj stays inside
		// its 0 to 50000 pin.
		adjustments.put("hf", 102572);
		adjustments.put("vf", 105210);
	}
}
