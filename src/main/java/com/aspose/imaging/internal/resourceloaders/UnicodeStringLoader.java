/*
 * Decodes the entire resource payload with the shared string codec and stores the text in a string
 * property block. No length check is made here, so empty input is left to the codec.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.StringThumbnailProperty;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;
import com.aspose.imaging.internal.imageresources.StringCodec;

public class UnicodeStringLoader implements ResourceBlockParser {

    @Override
    public int getBlockId() {
        return 0x0415;
    }

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        StringThumbnailProperty descriptor = new StringThumbnailProperty();
        descriptor.setText(StringCodec.decode(dataBytes));
        return descriptor;
    }

}
