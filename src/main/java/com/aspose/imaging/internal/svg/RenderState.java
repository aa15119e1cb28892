package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.utils.ByteArrayConverter;

/**
 * Renderer context state
 */
class RenderState
{
	/**
	 * Fill paint color
	 */
	Color2 fill = Color2.WHITE_RGB;

	/**
	 * Visibility
	 */
	boolean visible = true;

	/**
	 * Start offset for clipping path
	 */
	int clipStart = -1;

	/**
	 * End offset for clipping path
	 */
	int clipEnd = -1;

	/**
	 * Dash array
	 */
	float[] dashArray = ByteArrayConverter.EMPTY_FLOATS;

	/**
	 * Miter limit
	 */
	float miterLimit = -1;

	/**
	 * Dash offset
	 */
	float dashOffset = 0.0f;

	/**
	 * The opacity state
	 */
	float opacity = 1.0f;

	/**
	 * The fill opacity state
	 */
	float fillOpacity = 1.0f;

	/**
	 * The stroke opacity state
	 */
	float strokeOpacity = 1.0f;

	/**
	 * The stroke width
	 */
	float strokeWidth = 1.0f;
}
