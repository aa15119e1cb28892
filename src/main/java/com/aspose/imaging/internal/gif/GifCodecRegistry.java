/*
 * Keeps one static list of GIF block openers that every caller shares, seeded with five built-in
 * readers and extended through registerOpener and unregisterOpener. findOpener asks each opener
 * whether it accepts the data, starting from the most recently added, and returns the first that
 * does. openImage then gives a fresh wrapper over the same stream to that opener's open method. An
 * opener registered later is therefore tried before everything added before it.
 */
package com.aspose.imaging.internal.gif;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.gifreaders.ApplicationExtensionReader;
import com.aspose.imaging.internal.gifreaders.CommentExtensionReader;
import com.aspose.imaging.internal.gifreaders.GraphicsControlExtensionReader;
import com.aspose.imaging.internal.gifreaders.ImageDescriptorReader;
import com.aspose.imaging.internal.gifreaders.PlainTextExtensionReader;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.io.IOException;

/**
 * Registry that contains all the GIF openers. In case if user wants to extend codec functionality, additional GIF opener
 * can be used with {@link #registerOpener(GifOpener)} method.
 */
public class GifCodecRegistry
{
    /**
     * The order of this list matters: findOpener scans from the end, so the newest entry is probed
     * first.
     */
    private final static List<GifOpener> OPENERS = new List<GifOpener>();

    /**
     * Returns all the registered openers as an array.
     *
     * @return array of the registered openers.
     */
    public static GifOpener[] getOpeners()
    {
        return OPENERS.toArray(new GifOpener[] { });
    }

    public static GifOpener findOpenerByName(String name)
    {
        GifOpener opener = null;
        // There is no break here, so each later match overwrites the earlier one. The result is
        // therefore the match at the lowest index, the earliest registered, which is the opposite
        // of the precedence in findOpener. The method returns null when no opener's type name
        // matches.
        for (int i = OPENERS.size() - 1; i >= 0; i--)
        {
            final GifOpener gifOpener = OPENERS.get_Item(i);
            if (StringUtils2.areEqual(ObjectUtils.getType(gifOpener).getName(), name))
            {
                opener = gifOpener;
            }
        }

        return opener;
    }

    public static GifOpener findOpener(Stream stream)
    {
        GifOpener opener = null;
        // The probes read through this wrapper, and the finally block disposes it whether a probe
        // succeeds or throws.
        final SubStream streamWrap = new SubStream(stream);
        try
        {
            for (int i = OPENERS.size() - 1; i >= 0; i--)
            {
                final GifOpener gifOpener = OPENERS.get_Item(i);
                // Each probe gets a rewound wrapper, so one opener's reads cannot shift the bytes
                // the next opener sees.
                streamWrap.rewind();
                if (gifOpener.canOpen(streamWrap))
                {
                    opener = gifOpener;
                    break;
                }
            }

            streamWrap.rewind();
            return opener;
        }
        finally
        {
            if (streamWrap != null)
            {
                streamWrap.dispose();
            }
        }
    }

    public static GifBlock2 openImage(Stream stream, ColorPaletteAccess palette) throws IOException
    {
        GifBlock2 block = null;
        // When no opener accepts the data, nothing is opened and the method returns null.
        final GifOpener opener = findOpener(stream);
        if (opener != null)
        {
            // A second wrapper is created because the probing wrapper was disposed inside
            // findOpener.
            final SubStream streamWrap = new SubStream(stream);

            try
            {
                block = opener.open(streamWrap, palette);
            }
            finally
            {
                if (streamWrap != null)
                {
                    streamWrap.dispose();
                }
            }
        }

        return block;
    }

    /**
     * Registers additional custom opener.
     *
     * @param openerDescriptor The opener.
     */
    public static void registerOpener(GifOpener openerDescriptor)
    {
        // Only null is rejected. The same instance can be added twice, and it then occupies two
        // slots.
        if (openerDescriptor == null)
        {
            throw new ArgumentNullException("openerDescriptor");
        }

        OPENERS.addItem(openerDescriptor);
    }

    /**
     * Unregisters custom opener.
     *
     * @param openerDescriptor The opener to unregister.
     */
    public static void unregisterOpener(GifOpener openerDescriptor)
    {
        if (openerDescriptor == null)
        {
            throw new ArgumentNullException("openerDescriptor");
        }

        OPENERS.removeItem(openerDescriptor);
    }

    /**
     * The built-ins are added in this order. Because findOpener scans backwards, the plain-text
     * reader is probed first and the image-descriptor reader last, and any custom opener is probed
     * before all of them.
     */
    static
    {
        OPENERS.addItem(new ImageDescriptorReader());
        OPENERS.addItem(new ApplicationExtensionReader());
        OPENERS.addItem(new CommentExtensionReader());
        OPENERS.addItem(new GraphicsControlExtensionReader());
        OPENERS.addItem(new PlainTextExtensionReader());
    }
}
