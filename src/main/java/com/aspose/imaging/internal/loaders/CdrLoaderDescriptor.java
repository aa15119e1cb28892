/*
 * Registers the CDR loader: it reports a fixed format flag, detects by running CdrReader.isCdrFile
 * on the underlying stream rather than on the container, and creates a new CdrLoader per load.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.cdrreader.CdrReader;

public class CdrLoaderDescriptor implements IImageLoaderDescriptor {
    public final long getSupportedFormat() {
        return 524288L;
    }

    public final boolean canLoad(StreamContainer stream, LoadOptions params) {
        return CdrReader.isCdrFile(stream.getBaseStream());
    }

    public final IImageLoader createInstance() {
        return new CdrLoader();
    }
}
