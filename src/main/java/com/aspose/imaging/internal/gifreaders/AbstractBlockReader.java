/*
 * Base type for GIF block readers. Each subclass uses canOpen to test the next bytes of a
 * SubStream for its block signature, and open to parse that block into a GifBlock2, with the
 * global colour palette available.
 */
package com.aspose.imaging.internal.gifreaders;

import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifOpener;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * Abstract GIF block reader
 *
 */
public abstract class AbstractBlockReader implements GifOpener {

	@Override
	public abstract boolean canOpen(SubStream streamContainer);

	@Override
	public abstract GifBlock2 open(SubStream streamContainer, ColorPaletteAccess globalColorPalette);
}
