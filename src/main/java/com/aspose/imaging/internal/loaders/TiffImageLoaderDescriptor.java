/*
 * Registers the TIFF loader: canLoad probes with ExifParser.createTiffReader, and createInstance
 * returns a TiffImageLoader.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageLoadException;

public class TiffImageLoaderDescriptor implements IImageLoaderDescriptor {
    @Override
    public long getSupportedFormat() {
        return 32;
    }

    @Override
    public boolean canLoad(StreamContainer streamContainer, LoadOptions loadOptions) {
        long position;
        boolean supported = true;
        try {
            // The probe may move the base stream, so the position is restored after it. A null
            // reader means unsupported, and an ImageLoadException returns false.
            position = streamContainer.getBaseStream().getPosition();
            if (ExifParser.createTiffReader(streamContainer, false) == null)
                supported = false;
            streamContainer.getBaseStream().setPosition(position);
            return supported;

        } catch (ImageLoadException ignored) {
            return false;
        }

    }

    @Override
    public IImageLoader createInstance() {
        return new TiffImageLoader();
    }
}
