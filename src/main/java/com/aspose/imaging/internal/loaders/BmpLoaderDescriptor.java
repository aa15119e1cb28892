/*
 * Registers the BMP loader: it reports a fixed format flag, uses BitmapHeader.isBitmapStream for
 * detection, and returns a new BmpLoader per load.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.bitmapdecode.BitmapHeader;

public class BmpLoaderDescriptor implements IImageLoaderDescriptor {
    public long getSupportedFormat() {
        return 2L;
    }

    public boolean canLoad(StreamContainer stream, LoadOptions params) {
        return BitmapHeader.isBitmapStream(stream);
    }

    public IImageLoader createInstance() {
        return new BmpLoader();
    }
}
