/*
 * Provides header information and builds a PartialPixelLoader for indexed data from a stream,
 * region size, PSD header and palette.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.psdheader.PsdHeader;

public interface PartialPaletteLoaderFactory extends HeaderProvider {
    PartialPixelLoader createPartialIndexed(StreamContainer altStream, long regionSize, PsdHeader header, IColorPalette palette);
}
