/*
 * Bundles a TileDecoder with an ImageComponentInfo so both travel as one object; the accessors
 * only store and return the references, with no checks.
 */
package com.aspose.imaging.internal.wavelet;

import com.aspose.imaging.internal.jpeg2000.ImageComponentInfo;
import com.aspose.imaging.internal.jpeg2000.TileDecoder;

public class CodingContext
{
	private TileDecoder tileDecoder;
    private ImageComponentInfo reader;
    
    public TileDecoder getTileDecoder()
    {
        return tileDecoder;
    }
    public void setTileDecoder(TileDecoder value)
    {
        tileDecoder = value;
    }
    public ImageComponentInfo getReader()
    {
        return reader;
    }
    public void setReader(ImageComponentInfo value)
    {
        reader = value;
    }
}
