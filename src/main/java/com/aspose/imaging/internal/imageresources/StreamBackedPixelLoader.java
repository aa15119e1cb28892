/*
 * Stream-backed pixel loader that combines ARGB32 raster loading, region saving, and data length
 * and release with getters and setters for a primary and a secondary StreamSource.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.sources.StreamSource;

public interface StreamBackedPixelLoader extends IRasterImageArgb32PixelLoader, RegionSaver, ResourceHandle {
    StreamSource getPrimarySource();

    void setPrimarySource(StreamSource source);

    StreamSource getSecondarySource();

    void setSecondarySource(StreamSource source);

}
