/*
 * Read-only carrier of the per-frame GIF state that IndexedImageReader.getImageMetadata hands out:
 * the transparent palette index, the frame descriptor, the logical-screen header and the parsed
 * document. All four are fixed by the constructor and only read back through the getters.
 */
package com.aspose.imaging.internal.imageio;

import com.aspose.imaging.internal.gif.GifDocument;
import com.aspose.imaging.internal.gif.GifHeader;
import com.aspose.imaging.internal.gifblocks.ImageDescriptor;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class IndexedImageMetadata extends IIOMetadata {
    /**
     * -1 marks a frame with no transparent colour; the no-argument constructor keeps that value.
     */
    private int transparentIndex = -1;
    private ImageDescriptor image = null;
    private GifHeader canvas = null;
    private GifDocument document = null;

    public IndexedImageMetadata() {
    }

    public IndexedImageMetadata(Integer transparentIndex, ImageDescriptor image, GifHeader canvas, GifDocument document) {
                // The reader passes null for frames without a transparent graphic control
                // extension, and that is stored as -1.
                this.transparentIndex = (transparentIndex == null) ? -1 : (int) transparentIndex;
        this.image = image;
        this.canvas = canvas;
        this.document = document;
        return;

    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
    }

    @Override
    public void reset() {
        return;
    }

    public ImageDescriptor getImage() {
        return image;

    }

    public int getTransparentIndex() {
        return transparentIndex;

    }

    public GifHeader getCanvas() {
        return canvas;

    }

    public GifDocument getDocument() {
        return document;

    }
}
