/*
 * Builds a two-segment path from adjustments adj1 and adj2, using guide helpers inherited from
 * PresetGeometryBase. adj1 feeds guides g1 through g7 and the start points of both segments, and
 * adj2 sizes the second segment. The outer segment starts at (x3, y3) and is sized from half the
 * frame; the inner one starts at (x4, y4) and is sized from dxA and dyA. Each segment ends with a
 * quadTo call that also gets adj1 and g7.
 */
package com.aspose.slides.internal.geometry;

public class BlockArcPresetGeometry extends PresetGeometryBase {
	@Override
	public int getTypeId() {
		return 13;
	}

	@Override
	public com.aspose.slides.internal.geometry.TextWarpShape copy() {
		// Only adj1 and adj2 are carried over to the new instance.
		BlockArcPresetGeometry result = new BlockArcPresetGeometry();
		result.getAdjustments().setValue("adj1", getAdjustments().getValue("adj1"));
		result.getAdjustments().setValue("adj2", getAdjustments().getValue("adj2"));

		return result;
	}

	@Override
	public com.aspose.slides.internal.geometry.GeometryPath3 buildPath() {
		// adj1 passes through clamp with bounds 0.0 and 21599999.0; the default of 10800000 lies
		// inside them.
		double adj1 = clamp(0.0, getAdjustments().getValue("adj1"), 21599999.0);
		double g1 = guideOffset(10800000.0, 0.0, adj1);

		double g2 = sumGuides(g1, g1, guideOffset(32400000.0, 0.0, adj1));

		double g3 = guideOffset(5400000.0, 0.0, adj1);
		double g4 = guideOffset(16200000.0, 0.0, adj1);

		double g5 = guideOffset(g2, 0.0, adj1);
		double g6 = guideOffset(21600000.0, g5, 0.0);
		// g7 folds g1, g3, g4, g5 and g6 together through nested sumGuides calls. It is the last
		// argument to both quadTo calls, so both segments share it.
		double g7 = sumGuides(g3, g5, sumGuides(g1, g6, sumGuides(g4, g5, g6)));

		double dx1 = minGuide(getFormat().getSize().getWidth() / 2.0, adj1);
		double dy1 = maxGuide(getFormat().getSize().getHeight() / 2.0, adj1);

		double dx2 = lerp(getFormat().getSize().getWidth() / 2.0, dy1, dx1);
		double dy2 = lerpComplement(getFormat().getSize().getHeight() / 2.0, dy1, dx1);

		double x3 = guideOffset(getFormat().getSize().getWidth() / 2.0, dx2, 0);
		double y3 = guideOffset(getFormat().getSize().getHeight() / 2.0, dy2, 0);

		// adj2 passes through clamp with bounds 0 and 99000 before clampRange combines it with 1
		// and 100000; the default of 50000 lies inside.
		double adj2c = clamp(0.0, getAdjustments().getValue("adj2"), 99000.0);
		double adj2f = clampRange(adj2c, 1.0, 100000.0);

		// dxA and dyA size the inner segment the way half the width and half the height size the
		// outer one.
		double dxA = clampRange(getFormat().getSize().getWidth() / 2.0, adj2f, 1.0);
		double dyA = clampRange(getFormat().getSize().getHeight() / 2.0, adj2f, 1.0);
		double dx4 = minGuide(dxA, adj1);
		double dy4 = maxGuide(dyA, adj1);


		double dx5 = lerp(dxA, dy4, dx4);
		double dy5 = lerpComplement(dyA, dy4, dx4);

		double x4 = guideOffset(getFormat().getSize().getWidth() / 2.0, dx5, 0);
		double y4 = guideOffset(getFormat().getSize().getHeight() / 2.0, dy5, 0);

		GeometryPath3 path = new GeometryPath3(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

		//Path1 (outer part)
		path.newSegment();

		path.addPoint(x3, y3);
		// Half the height is passed before half the width; the inner quadTo keeps the same order
		// with dyA, then dxA.
		path.quadTo(getFormat().getSize().getHeight() / 2.0, getFormat().getSize().getWidth() / 2.0, adj1, g7);

		//Path2 (inner part)
		path.newSegment();

		path.addPoint(x4, y4);
		path.quadTo(dyA, dxA, adj1, g7);
		
		return path;
	}

	@Override
	protected void applyDefaults(ShapeGeometry.AdjustmentValues result) {
		result.setDefault("adj1", 10800000.0);
		result.setDefault("adj2", 50000.0);
	}

	@Override
	public Object cloneT() {
		// Cloning goes through copy, so it transfers the same two adjustments.
		return copy();
	}
}
