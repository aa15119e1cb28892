/*
 * Returns the TIFF entries from the first header layout that parses a raw tag block. The decoders
 * sit in a fixed list filled when the class loads, and decode calls them in that order. It passes
 * one shared list through a one-element array, so a decoder can append to it or replace it. The
 * first decoder that returns true ends the loop, and its list becomes the result.
 */
package com.aspose.imaging.internal.tagdecoding;

import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.system.collections.Generic.List;

import java.lang.reflect.Array;

public class DecoderRegistry
{
    private static List<Decoder> decoders = new List<Decoder>();

    static
    {
        decoders.addItem(new DirectDecoder());
        decoders.addItem(new PrefixedDecoder());
        decoders.addItem(new ExtendedHeaderDecoder());
        decoders.addItem(new VersionedDecoder());
        decoders.addItem(new EmptyHeaderDecoder());
        decoders.addItem(new ShortHeaderDecoder());
        decoders.addItem(new PlainHeaderDecoder());
    }

    /**
     * Tries each decoder in turn and returns the tags of the first one that succeeds, or null.
     */
    public static TiffTagValue[] decode(byte[] data, boolean isLittleEndian)
    {

        List<TiffTagValue> tiffTags = new List<TiffTagValue>();

        for (Decoder decoder : decoders)
        {
            @SuppressWarnings("unchecked")
            List<TiffTagValue>[] l = (List<TiffTagValue>[])Array.newInstance(List.class, 1);
            l[0] = tiffTags;

            boolean result = decoder.tryDecode(data, isLittleEndian, l);
            // Read back the slot because a decoder may have put a different list there.
            tiffTags = l[0];

            if (result)
            {
                return tiffTags.toArray(new TiffTagValue[] {});
            }
        }

        // Null, not an empty array, means no layout matched; a decoder that succeeds with zero
        // entries yields an empty array.
        return null;
    }
}
