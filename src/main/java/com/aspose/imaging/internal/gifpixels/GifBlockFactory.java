package com.aspose.imaging.internal.gifpixels;

import com.aspose.imaging.internal.datablocks.DataBlockCodec;
import com.aspose.imaging.internal.datablocks.StreamDataBlockCodec;
import com.aspose.imaging.internal.gifextensions.XmpDataBlockCodec;

public final class GifBlockFactory
{
    private GifBlockFactory() 
    {
    }

    /**
     * Creates the block.
     *
     * @param type the type
     * @return the created block, or null if the type is unknown
     */
    public static DataBlockCodec createBlock(int type)
    {
    	DataBlockCodec result = null;
        
        // Maps GifExtensionKind values to codecs. Any other type yields null, which callers have
        // to handle.
        switch(type)
        {
            case GifExtensionKind.PACKAGED:
                result = new StreamDataBlockCodec();
                break;
            case GifExtensionKind.XMP:
                result = new XmpDataBlockCodec();
                break;
        }

        return result;
    }
}
