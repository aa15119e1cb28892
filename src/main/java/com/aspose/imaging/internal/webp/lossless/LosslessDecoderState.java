/*
 * Holds the mutable state of one lossless decode: image size, colour cache settings, code lengths,
 * transform count, the frame buffer that receives pixels and a grid of HuffmanDecoder objects.
 * Every decoder it creates shares the reader given to the constructor, so all of them read from
 * one bit position in turn. allocateHuffmanGroups reads height, so the height must be set first.
 * writeValue needs a pixel writer to be set.
 */
package com.aspose.imaging.internal.webp.lossless;

import com.aspose.imaging.internal.huffman.HuffmanDecoder;
import com.aspose.imaging.internal.webpcodec.BitStreamReader;
import com.aspose.imaging.internal.webpframe.FrameBuffer;

public class LosslessDecoderState
{
    private final BitStreamReader bitReader;
    private int[] codeLengths;
    private int colorCacheBits;
    private FrameBuffer pixelWriter;
    private HuffmanDecoder[][] huffmanGroups;
    private int width;
    private int height;
    private int colorCacheSize;
    private int transformCount;

    public LosslessDecoderState(BitStreamReader reader)
    {
        // Only the reader is set here; every other field stays zero or null until its setter runs.
        bitReader = reader;
    }

    public int[] getCodeLengths()
    {
        return codeLengths;
    }

    public void setCodeLengths(int[] value)
    {
        codeLengths = value;
    }

    public int getColorCacheBits()
    {
        return colorCacheBits;
    }

    public void setColorCacheBits(int value)
    {
        colorCacheBits = value;
    }

    public final FrameBuffer getPixelWriter()
    {
        return this.pixelWriter;
    }

    public final void setPixelWriter(FrameBuffer value)
    {
        this.pixelWriter = value;
    }

    public HuffmanDecoder[][] getHuffmanGroups()
    {
        return huffmanGroups;
    }

    public void setHuffmanGroups(HuffmanDecoder[][] value)
    {
        huffmanGroups = value;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        this.height = value;
    }

    public int getColorCacheSize()
    {
        return colorCacheSize;
    }

    public void setColorCacheSize(int value)
    {
        this.colorCacheSize = value;
    }

    public int getTransformCount()
    {
        return transformCount;
    }

    public void setTransformCount(int value)
    {
        transformCount = value;
    }

    /**
     * Forwards the pixel index and ARGB value to FrameBuffer.configure, with 0 as the third
     * argument.
     */
    public void writeValue(int p, int argb)
    {
        this.pixelWriter.configure(p, argb, 0);
    }

    /**
     * Builds height rows of groupCount fresh decoders each and replaces any earlier array; height
     * 4 and groupCount 5 give 20 decoders. With height 0 the outer array is empty. No decoder has
     * a table until one of its read methods runs.
     */
    public void allocateHuffmanGroups(int groupCount)
    {
        huffmanGroups = new HuffmanDecoder[this.height][];
        for (int i = 0; i < this.height; i++)
        {
            huffmanGroups[i] = new HuffmanDecoder[groupCount];
            for (int t = 0; t < groupCount; t++)
            {
                huffmanGroups[i][t] = new HuffmanDecoder(bitReader);
            }
        }
    }
}
