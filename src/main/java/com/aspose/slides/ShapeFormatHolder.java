/*
 * Carries outline and fill extension lists and an IShape reference on top of the FrameState2
 * state; its accessors only store and return the fields, with no checks or copying.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;

class ShapeFormatHolder extends FrameState2
{
	private ExtensionListBase outlineFormat;
	private ExtensionListBase fillFormat;
	private IShape shape;

	public ExtensionListBase getOutlineFormat()
	{
		return outlineFormat;
	}

	public void setOutlineFormat(ExtensionListBase value)
	{
		outlineFormat = value;
	}

	public ExtensionListBase getFillFormat()
	{
		return fillFormat;
	}

	public void setFillFormat(ExtensionListBase value)
	{
		fillFormat = value;
	}

	public IShape getShape()
	{
		return shape;
	}

	public void setShape(IShape value)
	{
		shape = value;
	}
}
