/*
 * Builds a closed five-point outline and its text rectangle from two adjustments, "hf" and "vf",
 * each combined with half the width or half the height and 100000. The apex is the top center; the
 * other points come from cos and sin of fixed values applied to those results and sit in mirror
 * pairs about the horizontal center. Defaults come from addDefaults.
 */
package com.aspose.slides.internal.geometry;

public class FlipShapeGeometry extends PresetGeometry
{
	@Override
	public GeometryPath buildGeometry()
	{
		// hf pairs with half the width and vf with half the height; vf2 repeats the vf call
		// exactly and is the value used for vertical positions.
		double hf = multiplyDivide(getFormat().getSize().getWidth() / 2, getAdjustments().getValue("hf"), 100000);
		double vf = multiplyDivide(getFormat().getSize().getHeight() / 2, getAdjustments().getValue("vf"), 100000);

		double vf2 = multiplyDivide(getFormat().getSize().getHeight() / 2, getAdjustments().getValue("vf"), 100000);

		double hff = cos(hf, 1080000);
		double hfd3 = cos(hf, 18360000);
		double vff = sin(vf, 1080000);
		double vfd3 = sin(vf, 18360000);

		double xTm = getFormat().getSize().getWidth() / 2;
		double wdHff = addSubtract(xTm, 0, hff);
		double wdHfd3 = addSubtract(xTm, 0, hfd3);
		double wdHfDimd3 = addSubtract(xTm, hfd3, 0);
		// The wd* values are mirror pairs around xTm, which keeps the outline symmetric left to
		// right.
		double wdHffDimd3 = addSubtract(xTm, hff, 0);

		double vf2Hff = addSubtract(vf2, 0, vff);
		double vf2Hfd3 = addSubtract(vf2, 0, vfd3);

		// The text top is derived from the first point's height together with the two horizontal
		// offsets hfd3 and hff.
		double textTop = multiplyDivide(vf2Hff, hfd3, hff);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		path.moveTo(wdHff, vf2Hff);
		path.lineTo(getFormat().getSize().getWidth() / 2, 0);
		path.lineTo(wdHffDimd3, vf2Hff);
		path.lineTo(wdHfDimd3, vf2Hfd3);
		path.lineTo(wdHfd3, vf2Hfd3);
		path.close();

		path.setTextBounds(
			new ShapeBounds(wdHfd3, textTop, wdHfDimd3, vf2Hfd3));

		return path;
	}

	@Override
	protected void addDefaults(AdjustableShape.AdjustmentList defaults)
	{
		// Both defaults feed the multiplyDivide calls at the top of buildGeometry directly; no pin
		// is applied to them there.
		defaults.add("hf", 105146.);
		defaults.add("vf", 110557.);
	}

	public FlipShapeGeometry(TextWarpFormat format)
	{
		super(format);
	}
}
