/*
 * Contract for elements that add their own drawing to a CmxRenderContext.
 */
package com.aspose.imaging.internal.cmx.render;

public interface Renderable
{
	void render(CmxRenderContext context);
}
