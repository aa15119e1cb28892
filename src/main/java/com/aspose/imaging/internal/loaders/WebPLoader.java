/*
 * Passes the container's underlying stream, the options and the allocation context inherited from
 * DefaultContextHolder to WebPImage.fromStream, which does the decoding.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.webp.WebPImage;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;

public class WebPLoader extends DefaultContextHolder implements IImageLoader {
    public Image load(StreamContainer streamContainer, LoadOptions params) {
        return WebPImage.fromStream(streamContainer.getBaseStream(), params, getContext());
    }
}
