/*
 * Holds the WebP alpha filter codes as int constants and registers their names and values with the
 * shared Enum registry when the class loads; the class cannot be instantiated.
 */
package com.aspose.imaging.internal.webp2;

/**
 * Alpha filter type.
*/
public final class WebPAlphaFilter extends com.aspose.imaging.system.Enum
{
	/**
	 * No filtering.
	*/
	public static final int None = 0;

	/**
	 * Horizontal filter.
	*/
	public static final int HorizontalFilter = 1;

	/**
	 * Vertical filter.
	*/
	public static final int VerticalFilter = 2;

	/**
	 * Gradient filter.
	*/
	public static final int GradientFilter = 3;

	static 
	{
		com.aspose.imaging.system.Enum.register(new FilterRegistry());
	}

	private WebPAlphaFilter() {
	}

	private static final class FilterRegistry extends SimpleEnum
	{
		FilterRegistry()
		{
			super(WebPAlphaFilter.class, Integer.class);
			// Names and values here must match the public constants, as nothing ties the two
			// together.
			addConstant("None", 0L);
			addConstant("HorizontalFilter", 1L);
			addConstant("VerticalFilter", 2L);
			addConstant("GradientFilter", 3L);
		}
	}
}
