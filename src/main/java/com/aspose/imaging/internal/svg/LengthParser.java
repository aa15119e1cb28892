package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.FloatDictionary;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.dom.SvgElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/// <summary>
/// The length parser.
/// </summary>
class LengthParser
{
	/**
	 * Keyed by the raw string only. This holds because em and percent results, which depend on
	 * context, are never added.
	 */
	private final FloatDictionary<String> cache = new FloatDictionary<String>();

	/// <summary>
	/// The horizontal names
	/// </summary>
	private final List<String> horizontalNames = Arrays.asList(new String[] { "x", "width" });

	/// <summary>
	/// The vertical names
	/// </summary>
	private final List<String> verticalNames = Arrays.asList(new String[] { "y", "height" });

	/// <summary>
	/// The diagonal names
	/// </summary>
	private final List<String> diagonalNames = Collections.singletonList("xy");

	/// <summary>
	/// Gets or sets the width of the viewport.
	/// </summary>
	/// <value>
	/// The width of the viewport.
	/// </value>
	public float getViewportWidth() {
		return this.viewportWidth;
	}
	public void setViewportWidth(float value) {
		this.viewportWidth = value;
	}

	/// <summary>
	/// The viewport width.
	/// </summary>
	private float viewportWidth = 0.0f;

	/// <summary>
	/// Gets or sets the height of the viewport.
	/// </summary>
	/// <value>
	/// The height of the viewport.
	/// </value>
	public float getViewportHeight() {
		return this.viewportHeight;
	}
	public void setViewportHeight(float value) {
		this.viewportHeight = value;
	}

	/**
	 * Device metrics are read once, when the parser is constructed.
	 */
	private final float dotsPerCm = DeviceMetrics.getDotsPerCm();

	private final float dotsPerMm = DeviceMetrics.getDotsPerMm();

	private final float dotsPerPica = DeviceMetrics.getDotsPerPica();

	private final float dotsPerPoint = DeviceMetrics.getDotsPerPoint();

	/// <summary>
	/// The viewport height.
	/// </summary>
	private float viewportHeight = 0.0f;

	/// <summary>
	/// The dpi
	/// </summary>
	private final float dpi = DeviceMetrics.getDpi();

	/// <summary>
	/// The culture used for parsing numbers.
	/// </summary>
	private final CultureInfo culture = new CultureInfo("en-US");

	/// <summary>
	/// The scale.
	/// </summary>
	private float scale = 1f;

	/// <summary>
	/// The units to parse.
	/// </summary>
	private static final StringIndexMap units = new StringIndexMap("", "px", "pt", "em", "ex", "%", "in", "cm", "mm", "pc");

	/// <summary>
	/// Parses the specified value.
	/// </summary>
	/// <param name="value">The value to parse.</param>
	/// <param name="attribute">The attribute name.</param>
	/// <param name="element">The parent element.</param>
	/// <returns>
	/// The length as float point value.
	/// </returns>
	float parseLength(String value, String attribute, SvgElement element)
	{
		return parseLength(value, attribute, element, SizeF2.EMPTY);
	}

	/// <summary>
	/// Parses length using specified value.
	/// </summary>
	/// <param name="value">The value.</param>
	/// <param name="attribute">The attribute.</param>
	/// <param name="element">The element.</param>
	/// <param name="viewport">The viewport.</param>
	/// <returns>The length as float point value.</returns>
	float parseLength(String value, String attribute, SvgElement element, SizeF2 viewport)
	{
		try
		{
			if (cache.containsKey(value))
			{
				return cache.getValueOrDefault(value);
			}

			float result = 0.0F;
			String valueUnit = StringUtils2.EMPTY;
			String valueNumber = value;
			boolean useCache = true;
			final int length = value.length();
			// The last two characters are taken as a unit when, trimmed of '.', they do not parse
			// as a number. For example, "12px" splits into "12" and "px", while "1.5" keeps no
			// unit.
			if (length >= 3)
			{
				String param = StringUtils2.substring(value, length - 2, 2);
				float tempRef_result = result;
				boolean tempVar = !FloatConverter.tryParse(StringUtils2.trimChars(param, new char[] { '.' }), new float[]{tempRef_result});
			result = tempRef_result;
				if (tempVar)
				{
					valueUnit = StringUtils2.substring(value, length - 2, 2);
					valueNumber = StringUtils2.substring(value, 0, length - 2);
				}
			}

			// A "%" suffix overrides any two-character unit found above.
			if (StringUtils2.endsWith(value, "%"))
			{
				valueUnit = StringUtils2.substring(value, length - 1, 1);
				valueNumber = StringUtils2.substring(value, 0, length - 1);
			}

			result = Base64Encoder.parseFloat(valueNumber, culture);
			// Index 0 (no unit), index 1 ("px") and any unit not in the list leave the number
			// unchanged.
			switch (units.indexOf(valueUnit))
			{
				case 2:
					// Point
					result *= dotsPerPoint;
					break;
					// Em
				case 3:
					// Em scales by the element's own font-size, parsed recursively. A font-size
					// attribute itself uses a scale of 1, so the recursion stops.
					useCache = false;
					float emScale = 1.0F;
					if ("font-size".equals(attribute) == false && element != null && element.getAttributes().containsKey("font-size"))
					{
						emScale = parseLength(element.getAttributes().get("font-size").toString(), "font-size", element);
					}

					result *= emScale;
					break;
				case 4:
					// Ex
					result /= 4.30554F;
					break;
				case 5:
					// Percent as font size
					useCache = false;
					// For font-size, 50% gives half of SvgImporter.defaultFontSize.
					if ("font-size".equals(attribute))
					{
						result *= SvgImporter.defaultFontSize / 100.0F;
					}

					break;
				case 6:

					// Inch
					result *= dpi;
					break;
					// Centimeter
				case 7:
					result *= dotsPerCm;
					break;
				case 8:
					// Milimeter
					result *= dotsPerMm;
					break;
					// Picas
				case 9:
					result *= dotsPerPica;
					break;
				default:
					break;
			}

			// Cache the value
			if (useCache)
			{
				cache.add(value, result);
			}

			// An empty viewport falls back to the viewport width and height properties.
			final SizeF2 sizeF = (viewport.isEmpty()) ? new SizeF2(viewportWidth, viewportHeight) : viewport;

			// Correct values and units for percents
			if (StringUtils2.endsWith(value, "%"))
			{
				// For example, 50% for "x" or "width" with a viewport width of 200 gives 100.
				if (horizontalNames.contains(attribute))
				{
					result *= sizeF.getWidth() / 100.0f;
				}

				if (verticalNames.contains(attribute))
				{
					result *= sizeF.getHeight() / 100.0f;
				}

				if (diagonalNames.contains(attribute))
				{
                    // This scales by the viewport diagonal divided by sqrt(2). For example, 300 by
                    // 400 gives 500 / 1.414 = 353.6, so 10% gives about 35.4.
                    result *= (float)(MathUtils.sqrt(sizeF.getWidth() * sizeF.getWidth() + sizeF.getHeight() * sizeF.getHeight()) / MathUtils.sqrt(2.0)) / 100.0f;
                }
			}

			return result;
		}
		catch (RuntimeException tx)
		{
			// Any runtime failure yields 0, so malformed input cannot be told apart from a zero
			// length.
			return 0;
		}
	}

	// Calculates the given percent of the rectangle's width or height
	static float percentOf(RectangleD rect, float percent, boolean isWidth)
	{
		// For example, a width of 200 and a percent of 25 give 50.
		return (isWidth ? rect.getWidth() : rect.getHeight()) / 100.0f * percent;
	}
}
