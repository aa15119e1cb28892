/*
 * Declares a predicate over a metafile, one of its records, a renderer and a region.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.metafile.RegionDelegate;

public interface FontFilter {
    boolean matches(Metafile metafile, EmfRecord2 emfRecord2, GraphicsRenderer graphicsRenderer, RegionDelegate regionDelegate);
}
