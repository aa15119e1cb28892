package com.aspose.imaging.fileformats.gif;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.gifloaders.GifApplicationExtensionBlockLoader;
import com.aspose.imaging.internal.gifloaders.GifCommentBlockLoader;
import com.aspose.imaging.internal.gifloaders.GifImageDescriptorBlockLoader;
import com.aspose.imaging.internal.gifloaders.GifGraphicsControlBlockLoader;
import com.aspose.imaging.internal.gifloaders.GifPlainTextBlockLoader;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

/**
 * A class representing all GIF blocks.
 */
public final class GifBlocksRegistry
{

    /**
     * The stored block descriptors.
     */
    private static final List<IGifBlockLoaderDescriptor> descriptors = new List<IGifBlockLoaderDescriptor>();

    static
    {
        // Registration order matters: lookups scan from the end, so descriptors added later,
        // including those added through registerOpener, win over these defaults.
        descriptors.addItem(new GifImageDescriptorBlockLoader());
        descriptors.addItem(new GifApplicationExtensionBlockLoader());
        descriptors.addItem(new GifCommentBlockLoader());
        descriptors.addItem(new GifGraphicsControlBlockLoader());
        descriptors.addItem(new GifPlainTextBlockLoader());
    }

    /**
     * Prevents an instantiation of the class.
     */
    private GifBlocksRegistry()
    {
    }

    /**
     * Returns the registered descriptors.
     *
     * @return The registered descriptors.
     */
    public static IGifBlockLoaderDescriptor[] getRegisteredDescriptors()
    {
        return descriptors.toArray(new IGifBlockLoaderDescriptor[0]);
    }

    /**
     * Gets first supported descriptor by the type name. This method will search
     * first in the last added.
     *
     * @param typeName the block type name.
     * @return the supported loader descriptor.
     */
    public static IGifBlockLoaderDescriptor getFirstSupportedDescriptorByTypeName(String typeName)
    {
        IGifBlockLoaderDescriptor result = null;
        // The scan runs from the end but never breaks, so the result is the match nearest the
        // front (the earliest registered), despite the method comment. Returns null when no class
        // name matches.
        for (int i = descriptors.size() - 1; i >= 0; i--)
        {
            IGifBlockLoaderDescriptor descriptor = descriptors.get_Item(i);
            // The match is made on the descriptor's runtime type name, so typeName must use the
            // same naming form that getName returns.
            if (StringUtils2.areEqual(ObjectUtils.getType(descriptor).getName(), typeName))
            {
                result = descriptor;
            }
        }

        return result;
    }

    /**
     * Gets first descriptor that can load the stream. This method will search
     * first in the last added.
     *
     * @param stream the source stream.
     * @return the supported loader descriptor.
     */
    public static IGifBlockLoaderDescriptor findFirstSupportedDescriptor(Stream stream)
    {
        IGifBlockLoaderDescriptor result = null;
        StreamContainer sc = new StreamContainer(stream);
        try
        {
            // Searches newest first and stops at the first descriptor that accepts the data, so a
            // registered opener can override a built-in loader.
            for (int i = descriptors.size() - 1; i >= 0; i--)
            {
                IGifBlockLoaderDescriptor descriptor = descriptors.get_Item(i);

                // Each canLoad probe may advance the position, so the stream is rewound before
                // every probe to let each descriptor see the same bytes.
                sc.seekBegin();

                if (descriptor.canLoad(sc))
                {
                    result = descriptor;
                    break;
                }
            }
            // The stream is rewound after probing so the caller, or load, starts reading from the
            // beginning of the block.
            sc.seekBegin();
            return result;
        }
        finally
        {
            // The container is closed whether probing succeeds or throws; closing the container is
            // assumed not to close the caller's stream.
            sc.close();
        }
    }

    /**
     * Gets first descriptor that can load the stream. This method will search
     * first in the last added.
     *
     * @param stream the source stream.
     * @return the supported loader descriptor.
     */
    public static IGifBlockLoaderDescriptor getFirstSupportedDescriptor(InputStream stream)
    {
        return findFirstSupportedDescriptor(Stream.fromJava(stream));
    }

    /**
     * Internal method to load a block using first supported descriptor.
     *
     * @param stream         the source stream.
     * @param commonPalette  the common palette.
     * @return the block or null.
     */
    static IGifBlock loadBlockByFirstSupportedDescriptorInternal(Stream stream, IColorPalette commonPalette)
    {
        IGifBlock result = null;
        // Returns null without reading when no descriptor recognises the data.
        IGifBlockLoaderDescriptor descriptor = findFirstSupportedDescriptor(stream);

        if (descriptor != null)
        {
            StreamContainer streamContainer = new StreamContainer(stream);
            try
            {
                result = descriptor.load(streamContainer, commonPalette);
            }
            finally
            {
                streamContainer.close();
            }
        }

        return result;
    }

    /**
     * Loads a block using first supported descriptor.
     *
     * @param stream         the source stream.
     * @param commonPalette  the common palette.
     * @return the block or null.
     */
    public static IGifBlock loadBlockByFirstSupportedDescriptor(InputStream stream, IColorPalette commonPalette)
    {
        return loadBlockByFirstSupportedDescriptorInternal(Stream.fromJava(stream), commonPalette);
    }

    /**
     * Registers a signature for the specific Gif block.
     *
     * @param openerDescriptor the opener descriptor
     * @throws ArgumentNullException Thrown when the descriptor passed is null.
     */
    public static void registerOpener(IGifBlockLoaderDescriptor openerDescriptor)
    {
        // Null is rejected here so the lookup loops never meet a null descriptor.
        if (openerDescriptor == null)
        {
            throw new ArgumentNullException("openerDescriptor");
        }
        descriptors.addItem(openerDescriptor);
    }

    /**
     * Unregisters a signature for the specific Gif block.
     *
     * @param openerDescriptor the opener descriptor
     * @throws ArgumentNullException Thrown when the descriptor passed is null.
     */
    public static void unregisterOpener(IGifBlockLoaderDescriptor openerDescriptor)
    {
        if (openerDescriptor == null)
        {
            throw new ArgumentNullException("openerDescriptor");
        }
        // Removes an opener that was registered earlier.
        descriptors.removeItem(openerDescriptor);
    }
}
