package com.aspose.imaging.internal.apstree;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.NodeStream;
import com.aspose.imaging.internal.kb.NodeStreamBase;
import com.aspose.imaging.system.io.Stream;

/**
 * The resource document reader.
 */
class ResourceReader {
    /**
     * Left null by default; parse dereferences it, so setHandler must be called before read.
     */
    private NodeHandler handler;
    private ErrorListener errorListener;

    private static final String APS_KEY = "Aps";
    private static final String RESOURCES_KEY = "Resources";
    private static final String RESOURCE_KEY = "Resource";

    private static ErrorListener defaultErrorListener;

    static ErrorListener getDefaultErrorListener() {
        return defaultErrorListener;
    }

    /**
     * Sets the default error listener, which is taken over by the constructor
     * of new instances of this type.
     *
     * @param listener The error listener.
     */
    static void setDefaultErrorListener(ErrorListener listener) {
        ResourceReader.defaultErrorListener = listener;
    }

    /**
     * Initializes a new instance of the reader class.
     */
    public ResourceReader() {
        // The default is copied once, so changing it later does not affect readers that already
        // exist.
        if (defaultErrorListener != null) {
            errorListener = defaultErrorListener;
        }
    }

    /**
     * Sets the error listener. The default value is
     * given by {@link #getDefaultErrorListener()} or {@code null}.
     */
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Sets the reader output handler.
     */
    public void setHandler(NodeHandler handler) {
        this.handler = handler;
    }

    /**
     * Read the resource document from the given stream.
     * The stream is read twice: first for the resource blocks,
     * then, from the same start position, for the node tree.
     *
     * @param stream The stream.
     */
    public void read(Stream stream) {
        // Both passes need the same start, so the stream has to support seeking.
        long currentPosition = stream.getPosition();
        parseResourceBlocks(new NodeStream(stream));
        stream.setPosition(currentPosition);
        parse(new NodeStream(stream));
    }

    /**
     * Parses the resource document.
     *
     * @param reader The node reader.
     */
    public void parse(NodeStream reader) {
        try {
            // Node types: 1 start element, 3 text, 0xD whitespace, 0xF end element.
            while (reader.read()) {
                switch (reader.getNodeType()) {
                    case 1:
                        readEntry(reader);
                        break;
                    case 0xD:
                        handler.handleName(reader.getValue());
                        break;
                    case 0x3:
                        handler.handleName(reader.getValue());
                        // Node type is checked again after the text is handled, which can only
                        // match if getValue moves the reader.
                        if (reader.getNodeType() == 0x1) {
                            readEntry(reader);
                        } else if (reader.getNodeType() == 0xF) {
                            readBlock(reader);
                        }
                        break;
                    case 0xF:
                        readBlock(reader);
                        break;
                }
            }
        } catch (RuntimeException ex) {
            // The listener is only told; the exception still propagates.
            if (errorListener != null) {
                errorListener.onWarning(ex.getMessage());
            }
            throw ex;
        }
    }

    /**
     * Collects the base64-encoded resource blocks below the Aps/Resources element
     * and passes them to the handler, if it accepts resources.
     */
    void parseResourceBlocks(NodeStreamBase reader) {
        // Handlers that do not accept resources cause this pass to be skipped entirely.
        NodeSink sink = ValueConverter.tryCast(handler, NodeSink.class);
        if (sink == null) {
            return;
        }
        try {
            String ids = null;
            int id = -1;
            byte[] val = null;
            while (reader.read()) {
                switch (reader.getNodeType()) {
                    case 1: {
                        String key = reader.getLocalName();
                        if (APS_KEY.equals(key)) {
                            if (reader.read()) {
                                // When Aps is not directly followed by Resources, no resources are
                                // read at all.
                                if (!reader.isStartElement(RESOURCES_KEY)) {
                                    return;
                                }
                                // Narrowing to the subtree keeps this pass from reaching past the
                                // Resources element.
                                reader = reader.readSubtree();
                            }
                        } else if (RESOURCE_KEY.equals(key)) {
                            // tryParse returns the result through a one-element array; a failed
                            // parse resets the id to -1.
                            int[] rid = {id};
                            boolean okay = reader.moveToAttribute("Id") && IntFormatter.tryParse(reader.getValue(), rid);
                            id = rid[0];
                            if (okay) {
                                // A new resource clears any bytes left over from the previous one,
                                // so a block with no text is not stored.
                                val = null;
                                break;
                            }
                            id = -1;
                        }
                        break;
                    }
                    case 3:
                        ids = reader.getValue();
                        // Bad base64 throws here, is reported as a warning and is then rethrown.
                        val = Base64Encoder.fromBase64String(ids);
                        break;
                    case 15:
                        String blockName = reader.getLocalName();
                        // Only added once a valid id and decoded bytes are both present; ids are
                        // not reset afterwards.
                        if (RESOURCE_KEY.equals(blockName) && id != -1 && val != null) {
                            sink.addResource(id, val);
                        }
                        break;
                }
            }
        } catch (RuntimeException ex) {
            if (errorListener != null) {
                errorListener.onWarning(ex.getMessage());
            }
            throw ex;
        }
    }

    private void readBlock(NodeStream reader) {
        if (APS_KEY.equals(reader.getLocalName())) {
            // Closing the root element makes the handler capture the finished tree.
            handler.captureNode();
        } else {
            handler.endNode(reader);
        }
    }

    private void readEntry(NodeStream reader) {
        String tmp = reader.getLocalName();
        if (APS_KEY.equals(tmp)) {
            handler.clearNode();
        } else {
            handler.readNode(reader);
        }
        // An empty element produces no end node, so the close event is raised here.
        if (reader.isEmptyElement()) {
            readBlock(reader);
        } else if (RESOURCES_KEY.equals(tmp)) {
            // Resources were already handled in the first pass, so the subtree is skipped.
            reader.skip();
        }
    }


}
