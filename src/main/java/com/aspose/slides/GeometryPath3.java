/*
 * Holds one positioned entry of a preset geometry: a flip flag, left, top, right and bottom
 * limits, x and y offsets, and a center point. One constructor takes the numbers directly. The
 * other resolves each string through GeometryDefinition.parseFormula against the variable table
 * and formula list it is given, so those must already hold whatever names the strings use.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

class GeometryPath3
{
	boolean isFlipped;
	long left;
	long top;
	long right;
	long bottom;
	long xOffset;
	long yOffset;
	PresetPoint center;

	public GeometryPath3(boolean isFlipped, long left, long top, long right, long bottom, long xOffset, long yOffset, long centerX, long centerY)
	{
		this.isFlipped = isFlipped;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.center = new PresetPoint(centerX, centerY);
	}

	public GeometryPath3
	(
		boolean isFlipped,
		String left,
		String top,
		String right,
		String bottom,
		String xOffset,
		String yOffset,
		String centerX,
		String centerY,
		Dictionary<String, Integer> vars,
		List<FormulaExpression> formulas
	)
	{
		this.isFlipped = isFlipped;
		this.left = GeometryDefinition.parseFormula(left, vars, formulas);
		this.top = GeometryDefinition.parseFormula(top, vars, formulas);
		this.right = GeometryDefinition.parseFormula(right, vars, formulas);
		this.bottom = GeometryDefinition.parseFormula(bottom, vars, formulas);
		this.xOffset = GeometryDefinition.parseFormula(xOffset, vars, formulas);
		this.yOffset = GeometryDefinition.parseFormula(yOffset, vars, formulas);
		// The center point is resolved by PresetPoint against the same variable table and formula
		// list.
		this.center = new PresetPoint(centerX, centerY, vars, formulas);
	}
}
