/*
 * Hands the container's underlying stream and the options to the CdrImage constructor, which does
 * all of the parsing.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.cdr.CdrImage;

public class CdrLoader implements IImageLoader {
    public final Image load(StreamContainer s, LoadOptions params) {
        return new CdrImage(s.getBaseStream(), params);
    }
}
