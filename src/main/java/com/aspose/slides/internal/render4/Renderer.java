package com.aspose.slides.internal.render4;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.RenderSettings;

/**
 Interface of renderer.
*/
public interface Renderer
{
	/**
	 * Reports whether the renderer is static. Each implementation decides what that means.
	 */
	boolean isStatic();

	/**
	 Renders object with specified settings.

	 @param output Output bounds.
	 @param settings Settings to render.
	 @param blockProcessor Output processor.
	*/
	void render(IntRectangle output, RenderSettings settings, BlockProcessor blockProcessor);
}
