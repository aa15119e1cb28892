/*
 * Chooses the unpacking loader for a sample bit depth. Depths 1, 2 and 4 get bit unpackers that
 * honor preserveIndex, and 16 gets Depth16Loader, which ignores it. Any other depth, 8 included,
 * returns null, so the caller must handle that case itself.
 */
package com.aspose.imaging.internal.rawdata;

import com.aspose.imaging.IPartialRawDataLoader;

public final class PartialRawDataLoaderFactory
{
    public static IPartialRawDataLoader create(int bitDepth, boolean preserveIndex, IPartialRawDataLoader target )
    {
        IPartialRawDataLoader rawDataLoader = null;

        switch(bitDepth)
        {
            case 1:
                rawDataLoader = new Bit1UnpackLoader(preserveIndex, target);
                break;
            case 2:
                rawDataLoader = new Bit2UnpackLoader(preserveIndex, target);
                break;
            case 4:
                rawDataLoader = new Bit4UnpackLoader(preserveIndex, target);
                break;
            case 16:
                rawDataLoader = new Depth16Loader(target);
                break;
        }

        return rawDataLoader;
    }

    private PartialRawDataLoaderFactory()
    {
    }

}
