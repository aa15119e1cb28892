/*
 * Read-only container tying parsed GIF parts to an image for GifImageWriter: the screen whose
 * palette and blocks are reused, the logical screen header, the frame descriptor, the stream's raw
 * bytes and whether they are compressed. The writer's write method copies rawData verbatim when
 * compressed is false and otherwise re-encodes.
 */
package com.aspose.slides.internal.gif3;

import com.aspose.slides.internal.gif.GifFrame;
import com.aspose.slides.internal.imaging2.GifHeader;
import com.aspose.slides.internal.imaging2.GifImage2;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class GifMetadata extends IIOMetadata {

    private final GifImage2 screen;
    private final GifHeader graphicControl;
    private final GifFrame frameDescriptor;
    private final int transparentIndex;
    private final byte[] rawData;
    private final boolean compressed;

    public GifMetadata()
    {
        // No parts, an empty byte array and compressed false; getDefaultImageMetadata hands out
        // this form.
        this(null, null, null, null, new byte[0], false);
    }

    public GifMetadata(GifImage2 screen, GifHeader graphicControl, GifFrame frameDescriptor,
                       Integer transparentIndex, byte[] rawData, boolean compressed) {
        this.screen = screen;
        this.graphicControl = graphicControl;
        this.frameDescriptor = frameDescriptor;
        // A null index is stored as -1.
        this.transparentIndex = (transparentIndex == null) ? -1 : transparentIndex.intValue();
        this.rawData = rawData;
        this.compressed = compressed;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * No tree form is offered: getAsTree gives null, and mergeTree and reset do nothing.
     */
    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {

    }

    @Override
    public void reset() {

    }

    public GifImage2 getScreen() {
        return screen;
    }

    public GifHeader getGraphicControl() {
        return graphicControl;
    }

    public GifFrame getFrameDescriptor() {
        return frameDescriptor;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
