/*
 * Gives typed read and write access to the presentation attributes of an SVG element, all held in
 * the attributes dictionary it inherits. Each getter reads a raw string, substitutes the SVG
 * default when the attribute is absent, then parses, trims or clamps it. Setters store strings
 * back through setValue, so passing null removes the attribute. Stroke and fill opacities are
 * multiplied by the element opacity, and getStrokeWidth depends on the current stroke value.
 */
package com.aspose.slides.internal.svgdom;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.svgenums.PaintOrderFormat;
import com.aspose.slides.internal.svgenums.ShapeRendering;
import com.aspose.slides.internal.svgenums.TextRendering;
import com.aspose.slides.internal.svgrender.FloatUtil;
import com.aspose.slides.internal.svgtypes.LineCap;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.internal.svgtypes.SvgLengthList;
import com.aspose.slides.internal.svgtypes.SvgNumber;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class SvgStyle extends ElementBase
{
	public SvgStyle()
	{
	}
	
	public SvgStyle(String name)
	{
		// Only the element name is set here. The parent-taking constructor is the one that
		// supplies an attribute dictionary through the base class.
		elementName = name;
	}

	public SvgStyle(String name, StyleDictionary attributes, ElementBase parent)
	{
		super(name, attributes, parent);
	}


	public final String getXmlBase()
	{
		return attributes.getValueOrDefault("xml:base", "");
	}

	public String getOverflow()
	{
		// When the attribute is absent the value is "hidden", so isOverflowClipped reports true.
		return attributes.getValueOrDefault("overflow", "hidden");
	}
	
	public void setOverflow(String value)
	{
		throw new NotImplementedException();
	}

	public final boolean isOverflowClipped()
	{
		String overflow = getOverflow();

		// Only the two values "hidden" and "scroll" count as clipping; any other value, such as
		// "visible", returns false.
		return StringUtil.equalsWith("hidden", overflow, (short)3) || StringUtil.equalsWith("scroll", overflow, (short)3);
	}

	public final float getOpacity()
	{
		// An unparsable value falls back to 1. The result is then clamped into 0..1, so "1.7"
		// becomes 1 and "-0.2" becomes 0.
		float o = SvgNumber.parseOrDefault(attributes.getValueOrDefault("opacity", "1"), 1.0f);

		return MathHelper.min(1.0f, MathHelper.max(0.0f, o));
	}

	public final String getStyleAttribute()
	{
		return attributes.getValue("style");
	}

	public final String getClassName()
	{
		return attributes.getValue("class");
	}

	public final void setClassName(String value)
	{
		attributes.setValue("class", value);
	}

	public final String getStroke()
	{
		// The value is trimmed, so " red " is returned as "red"; when the attribute is absent the
		// result is "none".
		return StringUtil.trim(attributes.getValueOrDefault("stroke", "none"));
	}

	public final void setStroke(String value)
	{
		attributes.setValue("stroke", value);
	}

	public final SvgLength getStrokeWidth()
	{
		// With no stroke-width attribute, the default depends on the stroke. It is 1 when
		// FloatUtil.hasPaint accepts the current stroke value and 0 otherwise, and the same rule
		// gives the fallback when parsing fails.
		return SvgLength.parseOrDefault(attributes.getValueOrDefault("stroke-width", FloatUtil.hasPaint(getStroke()) ? "1" : "0"), SvgLength.unitless(FloatUtil.hasPaint(getStroke()) ? 1.0f : 0.0f));
	}

	public final void setStrokeWidth(SvgLength value)
	{
		attributes.setValue("stroke-width", value.toString());
	}

	public final float getStrokeOpacity()
	{
		float strokeOpacity;
		strokeOpacity = SvgNumber.parseOrDefault(attributes.getValueOrDefault("stroke-opacity", "1"), 1.0f);
		// Stroke opacity is clamped into 0..1 and then multiplied by the clamped element opacity;
		// for example, opacity 0.5 and stroke-opacity 0.8 give 0.4.
		return getOpacity() * MathHelper.min(1.0f, MathHelper.max(0.0f, strokeOpacity));
	}

	public final void setStrokeOpacity(float value)
	{
		attributes.setValue("stroke-opacity", SvgNumber.format(value));
	}

	public final int getStrokeLinecap()
	{
		// When the attribute is absent, "butt" is parsed, which LineCap maps to code 0.
		return LineCap.parseLineCap(attributes.getValueOrDefault("stroke-linecap", "butt"));
	}

	public final void setStrokeLinecap(int value)
	{
		attributes.setValue("stroke-linecap", LineCap.toCapName(value));
	}

	public final SvgLengthList getStrokeDasharray()
	{
		return SvgLengthList.parse(attributes.getValueOrDefault("stroke-dasharray", "none"));
	}

	public final void setStrokeDasharray(SvgLengthList value)
	{
		attributes.setValue("stroke-dasharray", value.toString());
	}

	public final SvgLength getStrokeDashoffset()
	{
		return SvgLength.parseOrDefault(attributes.getValueOrDefault("stroke-dashoffset", "0"), SvgLength.unitless(0.0f));
	}

	public final String getFill()
	{
		// When the attribute is absent the fill is "black", so hasFill is true unless fill is
		// explicitly "none".
		return StringUtil.trim(attributes.getValueOrDefault("fill", "black"));
	}

	public final void setFill(String value)
	{
		attributes.setValue("fill", value);
	}

	public final boolean hasFill()
	{
		return !StringUtil.equalsWith("none", getFill(), (short)3);
	}

	public final float getFillOpacity()
	{
		float fillOpacity;
		fillOpacity = SvgNumber.parseOrDefault(attributes.getValueOrDefault("fill-opacity", "1"), 1.0f);
		// This is computed the same way as stroke opacity: the clamped fill-opacity times the
		// clamped element opacity.
		return getOpacity() * MathHelper.min(1.0f, MathHelper.max(0.0f, fillOpacity));
	}

	public final void setFillOpacity(float value)
	{
		attributes.setValue("fill-opacity", SvgNumber.format(value));
	}

	public final String getMarkerStart()
	{
		// Each marker getter returns the trimmed value, or "none" when the attribute is absent.
		return StringUtil.trim(attributes.getFirstValueOrDefault(new String[] { "marker-start" }, "none"));
	}

	public final void setMarkerStart(String value)
	{
		attributes.setValue("marker-start", value);
	}

	public final String getMarkerMid()
	{
		return StringUtil.trim(attributes.getFirstValueOrDefault(new String[] { "marker-mid" }, "none"));
	}

	public final String getMarkerEnd()
	{
		return StringUtil.trim(attributes.getFirstValueOrDefault(new String[] { "marker-end" }, "none"));
	}

	public final void setMarkerEnd(String value)
	{
		attributes.setValue("marker-end", value);
	}

	public final void setPointerEvents(int value)
	{
		attributes.setValue("pointer-events", PaintOrderFormat.toPaintOrderName(value));
	}

	public final void setTextRendering(int value)
	{
		attributes.setValue("text-rendering", TextRendering.toName(value));
	}

	public final void setShapeRendering(int value)
	{
		attributes.setValue("shape-rendering", ShapeRendering.toName(value));
	}
}
