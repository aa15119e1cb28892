/*
 * A read-only IIOMetadata that only carries a JpegEncoderOptions object between the reader and the
 * writer. It has no tree form, and its merge and reset methods do nothing.
 */
package com.aspose.slides.internal.jpegio;

import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.jpeg4.MetadataTreeImpl;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class JpegMetadata extends IIOMetadata {
    private final JpegEncoderOptions nativeMetadata;

    public JpegMetadata(JpegEncoderOptions options) {
        // Builds a new options object from the argument and keeps the MetadataTreeImpl subtype
        // when the argument has it.
        nativeMetadata = options instanceof MetadataTreeImpl ? new MetadataTreeImpl(options) : new JpegEncoderOptions(options);
    }

    public boolean isReadOnly() {
        return true;
    }

    public Node getAsTree(String formatName) {
        return null;
    }

    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
    }

    public void reset() {
    }

    /**
     * The writer uses this object directly as the JpegFrame options.
     */
    public JpegEncoderOptions getNativeMetadata() {
        return nativeMetadata;
    }
}
