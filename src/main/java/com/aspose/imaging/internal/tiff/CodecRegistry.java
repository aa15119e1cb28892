/*
 * Builds a lookup of every codec from CodecInfo.copyCodecs, keyed by format GUID, once when the
 * class loads; findCodec then answers by the GUID of the given format.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.metafile.CodecInfo;
import com.aspose.imaging.internal.metafile.ImageFormat;

public final class CodecRegistry {
    private static final AttributeMap codecs = new AttributeMap();

    private CodecRegistry() {}

    static {
        for (CodecInfo ci : CodecInfo.copyCodecs()) {
            codecs.set(ci.getFormatGuid(), ci);
        }
    }

    public static CodecInfo findCodec(ImageFormat format) {
        return (CodecInfo) codecs.get(format.getGuid());
    }
}
