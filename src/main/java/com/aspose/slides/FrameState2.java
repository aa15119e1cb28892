/*
 * Holds per-shape values that ConnectorPositioner keeps between loading and saving: a long written
 * out as the shape id, three extension lists and two flags, each a plain field with a getter and
 * setter on top of AnimationBase.
 */
package com.aspose.slides;

class FrameState2 extends AnimationBase
{
	private long timestamp;

	/**
	 * Set from the non-visual drawing properties on load and written back by
	 * captureShapeProperties.
	 */
	private com.aspose.slides.internal.odf.ExtensionListBase startState;

	private com.aspose.slides.internal.odf.ExtensionListBase endState;

	public final long getTimestamp()
	{
		return timestamp;
	}
	public final void setTimestamp(long value)
	{
		timestamp = value;
	}

	public final com.aspose.slides.internal.odf.ExtensionListBase getStartState()
	{
		return startState;
	}
	public final void setStartState(com.aspose.slides.internal.odf.ExtensionListBase value)
	{
		startState = value;
	}

	public final com.aspose.slides.internal.odf.ExtensionListBase getEndState()
	{
		return endState;
	}
	public final void setEndState(com.aspose.slides.internal.odf.ExtensionListBase value)
	{
		endState = value;
	}

	private com.aspose.slides.internal.odf.ExtensionListBase lineState;

	public final com.aspose.slides.internal.odf.ExtensionListBase getLineState()
	{
		return lineState;
	}
	public final void setLineState(com.aspose.slides.internal.odf.ExtensionListBase value)
	{
		lineState = value;
	}

	/**
	 * Carries the photo flag; dirty carries the user-drawn flag.
	 */
	private boolean pending;

	public final boolean isPending()
	{
		return pending;
	}
	public final void setPending(boolean value)
	{
		pending = value;
	}

	private boolean dirty;

	public final boolean isDirty()
	{
		return dirty;
	}
	public final void setDirty(boolean value)
	{
		dirty = value;
	}
}
