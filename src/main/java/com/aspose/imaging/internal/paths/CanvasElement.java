/*
 * A page element that brackets its contents between visitCanvas and leaveCanvas, so visitors such
 * as OutlineBuilder can push and pop the canvas matrix around whatever TransformablePage.accept
 * visits.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.elements2.TransformablePage;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute()
public class CanvasElement extends TransformablePage
{
	private TextSegment2 renderTransform;
	
	@Override
	public void accept(ElementVisitor visitor)
	{
		if (this.isVisible())
		{
			visitor.visitCanvas(this);
			// Runs between the enter and leave calls, so their state frames exactly this canvas's
			// contents; nothing is called when the canvas is hidden.
			super.accept(visitor);
			visitor.leaveCanvas(this);
		}
	}

	public TextSegment2 getRenderTransform()
	{
		return this.renderTransform;
	}
	
	public void setRenderTransform(TextSegment2 value)
	{
		this.renderTransform = value;
	}
	
	public CanvasElement copy()
	{
		CanvasElement result = new CanvasElement();
		// Only the renderTransform reference is carried over, so the copy shares that object.
		result.renderTransform = this.renderTransform;
		return result;
	}


	@Override
	public String toString()
	{
		// The printed value comes from getMatrix, not from the renderTransform field.
		return StringUtils2.format("ApsCanvas RenderTransform = \"{0}\"", new Object[] { this.getMatrix() });
		
	}
}
