package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.eps.EpsBinaryCodec;
import com.aspose.imaging.internal.eps.EpsInterchangeCodec;

/**
 * Eps image loader descriptor.
 */
public class EpsLoaderDescriptor implements IImageLoaderDescriptor
{
    /**
     * Gets the supported format.
     */
    @Override
    public long getSupportedFormat()
    {
        return 262144L;
    }

    /**
     * Check the ability to load.
     *
     * @param sourceStream The source stream.
     * @param options      The image load options.
     * @return The possibility of loading.
     */
    @Override
    public boolean canLoad(StreamContainer sourceStream, LoadOptions options)
    {
        return matchesSignature(sourceStream, EpsBinaryCodec.MAGIC_NUMBER) ||
                matchesSignature(sourceStream, EpsInterchangeCodec.signature);
    }

    /**
     * Creates loader instance.
     *
     * @return The instance.
     */
    @Override
    public IImageLoader createInstance()
    {
        return new EpsLoader();
    }

    /**
     * Rewinds to offset zero and compares the leading bytes with the signature; returns false when
     * the stream is shorter than the signature or any byte differs. An empty signature also yields
     * false.
     */
    private static boolean matchesSignature(StreamContainer sourceStream, byte[] signature)
    {
        sourceStream.setPosition(0);
        boolean result = false;
        int sigLen = signature.length;
        if (sourceStream.getLength() >= sigLen)
        {
            for (int i = 0; i < sigLen; i++)
            {
                int sourceByte = sourceStream.readByte();
                byte signatureByte = signature[i];
                // Masking with 0xFF turns the signed signature byte into the 0..255 range that
                // readByte returns.
                result = sourceByte == (signatureByte & 0xFF);
                if (!result)
                    break;
            }
        }
        return result;
    }


}
