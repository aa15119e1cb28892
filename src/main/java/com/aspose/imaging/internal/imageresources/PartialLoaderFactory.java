/*
 * Factory keyed by a resource id that builds a PartialPixelLoader from a PSD header and a
 * ScanlineCopier.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.psdheader.PsdHeader;

public interface PartialLoaderFactory {
    short getResourceId();

    PartialPixelLoader createPartial(StreamContainer altStream, long regionSize, PsdHeader header, ScanlineCopier copier);
}
