/*
 * Base of media-feature conditions, made of a feature name and an optional CSS value. Its
 * factories look up the lower-cased name in a fixed table and build the filter subclass bound to
 * that table position. Subclasses supply matches, and this class only renders the description.
 * create serves value-less features and handles the first four table positions, while
 * createWithValue handles all twenty-five; both return null for an index with no case.
 */
package com.aspose.imaging.internal.query;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.filters.AspectRatioFilter;
import com.aspose.imaging.internal.filters.BooleanFlagFilter;
import com.aspose.imaging.internal.filters.ColorEqualsFilter;
import com.aspose.imaging.internal.filters.DepthFilter;
import com.aspose.imaging.internal.filters.DiagonalEqualFilter;
import com.aspose.imaging.internal.filters.DimensionRatioFilter;
import com.aspose.imaging.internal.filters.HeightEqualFilter;
import com.aspose.imaging.internal.filters.HeightFilter;
import com.aspose.imaging.internal.filters.LengthEqualFilter;
import com.aspose.imaging.internal.filters.MaxDiagonalFilter;
import com.aspose.imaging.internal.filters.MaxHeightFilter;
import com.aspose.imaging.internal.filters.MaxLengthFilter;
import com.aspose.imaging.internal.filters.MaxOpacityFilter;
import com.aspose.imaging.internal.filters.MaxValueFilter;
import com.aspose.imaging.internal.filters.MaxWidthFilter;
import com.aspose.imaging.internal.filters.MinDiagonalFilter;
import com.aspose.imaging.internal.filters.MinHeightFilter;
import com.aspose.imaging.internal.filters.MinLengthFilter;
import com.aspose.imaging.internal.filters.MinOpacityFilter;
import com.aspose.imaging.internal.filters.MinValueFilter;
import com.aspose.imaging.internal.filters.MinWidthFilter;
import com.aspose.imaging.internal.filters.OpacityEqualsFilter;
import com.aspose.imaging.internal.filters.StyleEqualsFilter;
import com.aspose.imaging.internal.filters.WidthEqualFilter;
import com.aspose.imaging.internal.filters.WidthFilter;

public abstract class MediaFeatureCriteria extends BaseCriteria
{
	/**
	 * Kept in the caller's original spelling, since only the lookup key is lower-cased, so
	 * describe echoes the name as given.
	 */
	private String name;
	/**
	 * Null when the object is built by the one-argument constructor; describe then omits the colon
	 * part.
	 */
	private CssValue value;

	// ------ Static structure ------
	private static final StringIndexMap FEATURE_NAMES = new StringIndexMap("color", "color-index",
			"monochrome", "grid", "width",
			"min-width", "max-width", "height",
			"min-height", "max-height", "device-width",
			"min-device-width", "max-device-width", "device-height",
			"min-device-height", "max-device-height", "orientation",
			"aspect-ratio", "device-aspect-ratio", "min-color",
			"max-color", "resolution", "min-resolution",
			"max-resolution", "scan");

	// ------ Constructors ------
	protected MediaFeatureCriteria(String name)
	{
		this.name = name;
	}

	protected MediaFeatureCriteria(String name, CssValue value)
	{
		this(name);
		this.value = value;
	}

	// ------ Factory/parsing methods ------
	public static MediaFeatureCriteria create(String name)
	{
		// Lower-casing makes the lookup case-insensitive, so "Color" and "COLOR" both reach index
		// 0 and build a WidthFilter. Positions 4 and above fall to default here, so "width"
		// without a value yields null.
		switch (FEATURE_NAMES.indexOf(StringUtils2.toLower(name)))
		{
			case 0:
				return new WidthFilter(name);
			case 1:
				return new HeightFilter(name);
			case 2:
				return new DepthFilter(name);
			case 3:
				return new BooleanFlagFilter(name);
			default:
				return null;
		}
	}

	public static MediaFeatureCriteria createWithValue(String name, CssValue cssValue)
	{
		// Each of the 25 table positions has a case; for example "min-width" is position 5 and
		// builds a MaxWidthFilter holding cssValue. The caller's spelling of the name is passed
		// on.
		switch (FEATURE_NAMES.indexOf(StringUtils2.toLower(name)))
		{
			case 0:
				return new WidthFilter(name, cssValue);
			case 1:
				return new HeightFilter(name, cssValue);
			case 2:
				return new DepthFilter(name, cssValue);
			case 3:
				return new BooleanFlagFilter(name, cssValue);
			case 4:
				return new WidthEqualFilter(name, cssValue);
			case 5:
				return new MaxWidthFilter(name, cssValue);
			case 6:
				return new MinWidthFilter(name, cssValue);
			case 7:
				return new DiagonalEqualFilter(name, cssValue);
			case 8:
				return new MaxDiagonalFilter(name, cssValue);
			case 9:
				return new MinDiagonalFilter(name, cssValue);
			case 10:
				return new LengthEqualFilter(name, cssValue);
			case 11:
				return new MaxLengthFilter(name, cssValue);
			case 12:
				return new MinLengthFilter(name, cssValue);
			case 13:
				return new HeightEqualFilter(name, cssValue);
			case 14:
				return new MaxHeightFilter(name, cssValue);
			case 15:
				return new MinHeightFilter(name, cssValue);
			case 16:
				return new ColorEqualsFilter(name, cssValue);
			case 17:
				return new AspectRatioFilter(name, cssValue);
			case 18:
				return new DimensionRatioFilter(name, cssValue);
			case 19:
				return new MinValueFilter(name, cssValue);
			case 20:
				return new MaxValueFilter(name, cssValue);
			case 21:
				return new OpacityEqualsFilter(name, cssValue);
			case 22:
				return new MinOpacityFilter(name, cssValue);
			case 23:
				return new MaxOpacityFilter(name, cssValue);
			case 24:
				return new StyleEqualsFilter(name, cssValue);
			default:
				return null;
		}
	}

	// ------ Interface methods ------
	@Override
	public String describe()
	{
		// Produces "(name)", or "(name: cssText)" when a value is present; for example, name
		// "min-width" with a value whose CSS text is 600px gives "(min-width: 600px)".
		TextBuilder builder = new TextBuilder();

		builder.append("(");
		builder.append(name);

		if (value != null)
		{
			builder.appendFormat(": {0}", new Object[]{ value.getCssText() });
		}

		builder.append(")");

		return builder.toString();
	}
}
