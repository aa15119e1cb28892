/*
 * Registers the APNG loader: it reports a fixed format flag, delegates detection to
 * ApngLoader.isApng, and creates a fresh ApngLoader for each load.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;

/**
 * Has no state, so one descriptor instance can serve any number of detections.
 */
public class ApngLoaderDescriptor implements IImageLoaderDescriptor {
    public final long getSupportedFormat() {
        return 8388608L;
    }

    public final boolean canLoad(StreamContainer stream, LoadOptions params) {
        return ApngLoader.isApng(stream);
    }

    public final IImageLoader createInstance() {
        return new ApngLoader();
    }
}
