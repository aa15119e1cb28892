/*
 * Factory keyed by a resource id that builds a StreamBackedPixelLoader from an alternate stream,
 * region size, PSD header, scanline writer, stream sources and load options.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.sources.StreamSource;

public interface LoaderFactory {
    short getResourceId();

    StreamBackedPixelLoader create(StreamContainer altStream, long regionSize, PsdHeader header, ScanlineWriter writer,
                                   StreamSource source, StreamSource mainStream, LoadOptions loadOptions);
}
