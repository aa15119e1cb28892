/*
 * Models a gradient stop by reading and writing its offset, stop-color and stop-opacity through
 * the inherited attributes map. Getters parse the stored strings on every call and clamp numeric
 * results to 0..1. For the "inherit" keyword they walk the parent chain to the first ancestor with
 * a concrete value, so the stop must be attached to its tree.
 */
package com.aspose.slides.internal.svgelements;

import com.aspose.slides.internal.svgdom.ElementBase;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.svgtypes.SvgColor;
import com.aspose.slides.internal.svgtypes.SvgNumber;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 Svg gradient stop element.
 */
public class GradientStop extends SvgStyle
{
	public GradientStop()
	{
		elementName = "stop";
	}

	public final float getOffset()
	{
		float offset = 0;
		// A trailing percent sign, checked after trimming, divides the number by 100, so "50%"
		// gives 0.5, while a plain number is used as is. Either result is then clamped, so "1.5"
		// gives 1 and "-20%" gives 0.
		if (StringUtil.endsWith(StringUtil.trim(attributes.get("offset")), "%"))
			offset = SvgNumber.parse(StringUtil.trimEnd(attributes.get("offset"), '%')) / 100.0f;
		else
			offset = SvgNumber.parse(attributes.get("offset"));

		return MathHelper.min(1.0f, MathHelper.max(0.0f, offset));
	}

	public final void setOffset(float value)
	{
		attributes.set("offset", SvgNumber.format(value));
	}

	public final SvgColor getStopColor()
	{
		if ("inherit".equals(attributes.get("stop-color")))
		{
			// The walk skips ancestors whose stop-color is empty or itself "inherit"; if none has
			// a concrete value, control falls through to the general case below.
			for (ElementBase element = getParent(); element != null; element = element.getParent())
				if (!StringUtil.isNullOrEmpty(element.attributes.get("stop-color")) && !"inherit".equals(element.attributes.get("stop-color")))
					return SvgColor.parse(element.attributes.get("stop-color"));
		}

		// "currentColor" reads only the direct parent's color attribute, and an absent stop-color
		// falls back to black.
		return SvgColor.parse(
			"currentColor".equals(attributes.get("stop-color"))
				? getParent().attributes.get("color")
				: attributes.getOrDefault("stop-color", "black"));
	}

	public final void setStopColor(SvgColor value)
	{
		attributes.set("stop-color", value.toString());
	}

	public final float getStopOpacity()
	{
		float defaultOpacity = 1;
		// Without the attribute, opacity is 1. With "inherit" it stays 1 unless some ancestor has
		// a concrete value, and any result is clamped, so "1.4" gives 1.
		if (!hasStopOpacity())
			return defaultOpacity;

		if ("inherit".equals(attributes.get("stop-opacity")))
		{
			for (ElementBase element = getParent(); element != null; element = element.getParent())
			{
				if (!StringUtil.isNullOrEmpty(element.attributes.get("stop-opacity"))
						&& !"inherit".equals(element.attributes.get("stop-opacity")))
				{
					defaultOpacity = SvgNumber.parse(element.attributes.get("stop-opacity"));
					break;
				}
			}
		}
		else
		{
			defaultOpacity = SvgNumber.parse(attributes.get("stop-opacity"));
		}

		return MathHelper.min(1.0f, MathHelper.max(0.0f, defaultOpacity));
	}

	public final void setStopOpacity(float value)
	{
		attributes.set("stop-opacity", SvgNumber.format(value));
	}

	public final boolean hasStopOpacity()
	{
		return attributes.get("stop-opacity") != null;
	}
}
