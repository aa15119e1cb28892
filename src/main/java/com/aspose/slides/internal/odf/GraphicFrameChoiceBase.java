/*
 * Abstract base for one choice of a graphic frame element: subclasses must supply its data,
 * attributes and graphic, while the extension list and its setter return null unless overridden.
 */
package com.aspose.slides.internal.odf;

public abstract class GraphicFrameChoiceBase extends ElementBase 
{
	public abstract GraphicFrameData getData();

	public abstract ElementAttributesData getAttributes();

	public abstract Graphic getGraphic();

	public ExtensionListBase getExtLst()
	{
		return null;
	}

	public ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return null;
	}

	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase
	{

	}

	/// <summary>
	/// Factory that creates GraphicFrameChoiceBase elements.
	/// </summary>
	public static abstract class Factory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract GraphicFrameChoiceBase create();
	}
}
