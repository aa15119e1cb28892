/*
 * Holds an SVG length as a float plus a unit code and converts it to and from text. parse cuts the
 * text just after its last digit, reads the front part as a float in the invariant culture, and
 * maps the rest through a suffix table to a unit code. toString writes the number back with the
 * matching suffix. parseOrDefault wraps parse with a fallback value.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.config.ConfigFlags;
import com.aspose.slides.internal.svgdom.SvgParseException;
import com.aspose.slides.ms.System.SingleExtensions;
import com.aspose.slides.ms.System.StringExtensions;

// Unit codes: 1 = number, 2 = %, 3 = em, 4 = ex, 5 = px, 6 = cm, 7 = mm, 8 = in, 9 = pt, 10 = pc
public class SvgLength {
	private float value;

	public final float getValue() {
		return value;
	}

	public final void setValue(float value) {
		this.value = value;
	}

	private int unit;

	public final int getUnit() {
		return unit;
	}

	public final void setUnit(int value) {
		unit = value;
	}

	public SvgLength() {
	}

	public SvgLength(float value, int unit) {
		setValue(value);
		setUnit(unit);
	}

	public final boolean isPercent() {
		return getUnit() == 2;
	}

	/**
	 * Index i here becomes unit code i + 2 in parse, except the trailing empty entry, which maps a
	 * bare number to code 1.
	 */
	private static final NameIndex unitSuffixes = new NameIndex(new String[] { "%", "em", "ex", "px", "cm", "mm", "in",
			"pt", "pc", "" });

	public static SvgLength parseOrDefault(String text, SvgLength defaultLength) {
		try {
			return parse(text);
		} catch (RuntimeException ex) {
			// Null or empty text always yields the default; any other failure yields it only when
			// ignoreInvalid is set.
			if (StringExtensions.isNullOrEmpty(text) || ConfigFlags.ignoreInvalid) {
				return defaultLength;
			} else {
				throw ex;
			}
		}
	}

	public static SvgLength parse(String text) {
		SvgLength result = new SvgLength();
		if (StringExtensions.isNullOrEmpty(text)) {
			throw new com.aspose.slides.exceptions.Exception("No number were provided");
		}
		// Example: "12.5px" has its last digit at index 3, so "12.5" is read as the value and "px"
		// picks unit 5.
		int ni = StringExtensions.lastIndexOfAny(text, new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' });
		if (ni < 0) {
			throw new com.aspose.slides.exceptions.Exception("No number were provided");
		}
		result.setValue(
				SingleExtensions.parse(StringExtensions.substring(text, 0, ni + 1), DefaultFormat.getInvariantCulture()));
		String unit = StringExtensions.substring(text, ni + 1);
		switch (unitSuffixes.indexOf(unit)) {
		case 0:
			result.setUnit(2);
			break;
		case 1:
			result.setUnit(3);
			break;
		case 2:
			result.setUnit(4);
			break;
		case 3:
			result.setUnit(5);
			break;
		case 4:
			result.setUnit(6);
			break;
		case 5:
			result.setUnit(7);
			break;
		case 6:
			result.setUnit(8);
			break;
		case 7:
			result.setUnit(9);
			break;
		case 8:
			result.setUnit(10);
			break;
		case 9:
			result.setUnit(1);
			break;
		default:
			// A suffix that is not in the table, such as "vw", ends parsing with
			// SvgParseException.
			throw new SvgParseException(1, "Invalid SvgLength", text);
		}
		return result;
	}

	@Override
	public String toString() {
		String s = SingleExtensions.toString(getValue(), DefaultFormat.getInvariantCulture());
		switch (getUnit()) {
		case 2:
			return s + "%";
		case 3:
			return s + "em";
		case 4:
			return s + "ex";
		case 5:
			return s + "px";
		case 6:
			return s + "cm";
		case 7:
			return s + "mm";
		case 8:
			return s + "in";
		case 9:
			return s + "pt";
		case 10:
			return s + "pc";
		// This covers code 1 and also 0, which an object from the no-argument constructor keeps
		// until setUnit is called, so both print a bare number.
		default:
			return s;
		}
	}

	public static SvgLength percent(float value) {
		SvgLength result = new SvgLength();
		result.setUnit(2);
		result.setValue(value);
		return result;
	}

	public static SvgLength unitless(float value) {
		SvgLength result = new SvgLength();
		result.setUnit(1);
		result.setValue(value);
		return result;
	}
}
