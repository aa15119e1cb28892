/*
 * Contract for supplying a RasterData frame, with the boolean convert flag left to each
 * implementation.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.metafile.RasterData;

public interface FrameProvider
{
	RasterData getFrame(boolean convert);
}
