/*
 * Declares abstract accessors for a slide's common data, color-map override, transition, timing
 * and timing adder. It also declares two nested delegate base types; GetDelegate.get returns a
 * SlideDataBase.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class SlideDataBase extends ElementBase
{
	public abstract NonVisualPictureBase getCommonData();

	public abstract BlipFillProperties getClrMapOverride();

	public abstract ShapePropertiesElementData getTransition();

	public abstract ChildElementsData getTiming();

	public abstract ChildElementsData.AddChildElementDelegate getTimingAdder();

	public static abstract /*delegate*/ class SetDelegate extends ConversionBase
	{
	}

	public static abstract /*delegate*/ class GetDelegate extends ConversionBase
	{
		public abstract SlideDataBase get();
	}
}
