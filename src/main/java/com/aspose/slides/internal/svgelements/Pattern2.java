/*
 * Models a pattern element whose units, geometry, viewBox and transform can be inherited from
 * another pattern named by xlink:href. resolveHref follows the reference chain once and links each
 * pattern to its parent. After that, each getter whose attribute is missing delegates to the
 * parent's getter, which may delegate further, and only the end of the chain applies a default.
 * Getters called before resolveHref see only the element's own attributes. computeTransform builds
 * a matrix from the patternTransform, which may itself be inherited.
 */
package com.aspose.slides.internal.svgelements;

import com.aspose.slides.internal.drawing2d.TransformMatrix;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.svgutils.TypeChecks;
import com.aspose.slides.internal.svgrender.FloatUtil;
import com.aspose.slides.internal.svgrender.Matrix2;
import com.aspose.slides.internal.svgrender.ReferenceResolver;
import com.aspose.slides.internal.svgrender.TransformParser;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.internal.svgtypes.ViewBox;
import com.aspose.slides.internal.svgenums.PatternUnitsFormat;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 SVG pattern element.
 */
public class Pattern2 extends SvgStyle
{
	/**
	 * Filled by resolveHref or setParentPattern; null means the getters use this element's own
	 * attributes and defaults.
	 */
	private Pattern2 parentPattern = null;

	public Pattern2()
	{
		elementName = "pattern";
	}

	public final int getPatternUnits()
	{
		if (!attributes.has("patternUnits") && getParentPattern() != null)
			return getParentPattern().getPatternUnits();
		// Reached only when the attribute is present or there is no parent, so "objectBoundingBox"
		// acts as the default at the end of the chain. patternContentUnits defaults to
		// "userSpaceOnUse" in the same way.
		return PatternUnitsFormat.parse(attributes.getOrDefault("patternUnits", "objectBoundingBox"));
	}

	public final void setPatternUnits(int value)
	{
		attributes.set("patternUnits", PatternUnitsFormat.format(value));
	}

	public final int getPatternContentUnits()
	{
		if (!attributes.has("patternContentUnits") && getParentPattern() != null)
			return getParentPattern().getPatternContentUnits();
		return PatternUnitsFormat.parse(attributes.getOrDefault("patternContentUnits", "userSpaceOnUse"));
	}

	public final SvgLength getX()
	{
		if (!attributes.has("x") && getParentPattern() != null)
			return getParentPattern().getX();

		return SvgLength.parseOrDefault(attributes.get("x"), SvgLength.unitless(0.0f));
	}

	public final void setX(SvgLength value)
	{
		attributes.set("x", value.toString());
	}

	public final SvgLength getY()
	{
		if (!attributes.has("y") && getParentPattern() != null)
			return getParentPattern().getY();

		return SvgLength.parseOrDefault(attributes.get("y"), SvgLength.unitless(0.0f));
	}

	public final void setY(SvgLength value)
	{
		attributes.set("y", value.toString());
	}

	public final SvgLength getWidth()
	{
		if (!attributes.has("width") && getParentPattern() != null)
			return getParentPattern().getWidth();

		// Absent width and height at the end of the chain read as unitless 0.
		return SvgLength.parseOrDefault(attributes.get("width"), SvgLength.unitless(0.0f));
	}

	public final void setWidth(SvgLength value)
	{
		attributes.set("width", value.toString());
	}

	public final SvgLength getHeight()
	{
		if (!attributes.has("height") && getParentPattern() != null)
			return getParentPattern().getHeight();

		return SvgLength.parseOrDefault(attributes.get("height"), SvgLength.unitless(0.0f));
	}

	public final void setHeight(SvgLength value)
	{
		attributes.set("height", value.toString());
	}

	public final ViewBox getViewBox()
	{
		if (!attributes.has("viewBox") && getParentPattern() != null)
			return getParentPattern().getViewBox();

		return ViewBox.parseViewBox(attributes.get("viewBox"));
	}

	public final String getPatternTransform()
	{
		if (!attributes.has("patternTransform") && getParentPattern() != null)
			return getParentPattern().getPatternTransform();

		return attributes.get("patternTransform");
	}

	public final void setPatternTransform(String value)
	{
		attributes.set("patternTransform", value);
	}

	public final Pattern2 getParentPattern()
	{
		return parentPattern;
	}

	public final void setParentPattern(Pattern2 value)
	{
		parentPattern = value;
	}

	public final void resolveHref(ReferenceResolver resolver)
	{
		// The visited set uses identity comparison, so each pattern object is recorded by
		// reference.
		resolveHref(resolver, Collections.newSetFromMap(new IdentityHashMap<Pattern2, Boolean>()));
	}

	private void resolveHref(ReferenceResolver resolver, Set<Pattern2> visited)
	{
		visited.add(this);
		// Without xlink:href the current parentPattern is left as it is, so a parent set earlier
		// through setParentPattern survives.
		if (attributes.has("xlink:href"))
		{
			Pattern2 parent = TypeChecks.tryCast(resolver.findElement(
				FloatUtil.getReferenceId(attributes.get("xlink:href"))), Pattern2.class);
			// A reference back to a pattern already on the chain is dropped to break cycles. For A
			// → B → A, B ends with no parent, so the delegating getters stop at B instead of
			// recursing forever.
			if (parent != null && visited.contains(parent))
				parent = null;

			setParentPattern(parent);

			// Recursion continues up the chain with the same visited set, so each ancestor is
			// linked to its own parent in one call.
			if (getParentPattern() != null)
				getParentPattern().resolveHref(resolver, visited);
		}
	}

	public final TransformMatrix computeTransform(Matrix2 viewMatrix, SizeF2 sourceSize)
	{
		TransformMatrix matrix = new TransformMatrix();
		// The transform may come from a parent; when no pattern on the chain has one, the new
		// matrix is returned without any multiplication.
		if (getPatternTransform() != null)
			matrix.multiply(new TransformParser(viewMatrix).parse(getPatternTransform(), sourceSize.getSize()));
		return matrix;
	}
}
