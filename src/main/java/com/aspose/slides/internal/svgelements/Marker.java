/*
 * Models a marker element as typed accessors over its attributes map, with no caching. Each getter
 * parses the stored string on every call, and each setter writes the value's string form back.
 * Absent refX and refY read as unitless 0, absent markerWidth and markerHeight as unitless 3,
 * orient as "0" and markerUnits as "strokeWidth".
 */
package com.aspose.slides.internal.svgelements;

import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.svgtypes.PreserveAspectRatio;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.internal.svgtypes.ViewBox;

/**
 SVG marker element.
 */
public class Marker extends SvgStyle
{
	public Marker()
	{
		elementName = "marker";
	}

	public final SvgLength getRefX()
	{
		return SvgLength.parseOrDefault(attributes.get("refX"), SvgLength.unitless(0.0f));
	}

	public final SvgLength getRefY()
	{
		return SvgLength.parseOrDefault(attributes.get("refY"), SvgLength.unitless(0.0f));
	}

	public final SvgLength getMarkerWidth()
	{
		return SvgLength.parseOrDefault(attributes.get("markerWidth"), SvgLength.unitless(3.0f));
	}

	public final void setMarkerWidth(SvgLength value)
	{
		attributes.set("markerWidth", value.toString());
	}

	public final SvgLength getMarkerHeight()
	{
		return SvgLength.parseOrDefault(attributes.get("markerHeight"), SvgLength.unitless(3.0f));
	}

	public final void setMarkerHeight(SvgLength value)
	{
		attributes.set("markerHeight", value.toString());
	}

	public final String getOrient()
	{
		return attributes.getOrDefault("orient", "0");
	}

	public final void setOrient(String value)
	{
		attributes.set("orient", value);
	}

	public final String getMarkerUnits()
	{
		return attributes.getOrDefault("markerUnits", "strokeWidth");
	}

	public final void setMarkerUnits(String value)
	{
		attributes.set("markerUnits", value);
	}

	/**
	 * Also true when markerUnits is absent, because getMarkerUnits supplies "strokeWidth" as the
	 * default; any other string, such as "userSpaceOnUse", gives false.
	 */
	public final boolean isStrokeWidthUnits()
	{
		return "strokeWidth".equals(getMarkerUnits());
	}

	public final ViewBox getViewBox()
	{
		return ViewBox.parseViewBox(attributes.get("viewBox"));
	}

	public final void setViewBox(ViewBox value)
	{
		attributes.set("viewBox", value.toString());
	}

	public final PreserveAspectRatio getPreserveAspectRatio()
	{
		return PreserveAspectRatio.parsePreserveAspectRatio(attributes.get("preserveAspectRatio"));
	}
}
