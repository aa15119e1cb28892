/*
 * Palette-aware factory that also provides header information and builds a StreamBackedPixelLoader
 * for indexed data from streams, region size, PSD header and a color palette.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.sources.StreamSource;

public interface PaletteLoaderFactory extends HeaderProvider {
    StreamBackedPixelLoader createIndexed(StreamContainer altStream, long regionSize, PsdHeader header, IColorPalette palette, StreamSource source, StreamSource stream, LoadOptions loadOptions);
}
