/*
 * Turns reader events into calls on a StateReader that builds a PageNode tree. ResourceReader
 * calls clearNode at an opening Aps element, readNode and endNode for every other element,
 * handleName for text, and captureNode at the closing Aps element. captureNode copies the parser's
 * result into the root that getRoot returns. Resource blocks decoded in the reader's first pass
 * arrive through addResource and are stored in the parser's resource map by id.
 */
package com.aspose.imaging.internal.apstree;

import com.aspose.imaging.internal.kb.NodeStream;
import com.aspose.imaging.internal.markup.ElementSerializer;
import com.aspose.imaging.internal.markup.StateReader;
import com.aspose.imaging.internal.paths.PageNode;

/**
 * The tree builder.
 *
 */
class NodeBuilder implements NodeSink {

    private StateReader parser;
    private PageNode root;

    public NodeBuilder(StateReader parser) {
        this.parser = parser;
    }

    public PageNode getRoot() {
        return this.root;
    }

    @Override
    public void clearNode() {
        this.root = null;
    }

    @Override
    public void captureNode() {
        // Until this runs, getRoot returns null, so a document without a closing Aps element loads
        // as null.
        this.root = this.parser.getResult();
    }

    /**
     * Read the entry from the specified reader.
     */
    @Override
    public void readNode(NodeStream reader) {
        String name = reader.getLocalName();
        ElementSerializer serializer = this.parser.findSerializer(name);
        PropertyMap properties = readProperties(reader);
        // A name with no registered serializer is still pushed, just without one, so unknown
        // elements keep their place in the tree.
        if (serializer != null) {
            this.parser.pushNode(name, properties, serializer);
        } else {
            this.parser.pushNode(name, properties);
        }
    }

    @Override
    public void endNode(NodeStream reader) {
        // Closes the current node and moves back to its parent.
        this.parser.endElement();
    }

    @Override
    public void handleName(String name) {
        this.parser.setText(name);
    }

    @Override
    public void addResource(int resourceId, byte[] bytes) {
        this.parser.getResources().put(resourceId, bytes);
    }

    /**
     * Read properties from the specified node stream.
     *
     * @param reader The node stream.
     * @return The property map.
     */
    private static PropertyMap readProperties(NodeStream reader) {
        PropertyMap tmp = new PropertyMap();
        while (reader.moveToNextAttribute()) {
            tmp.add(new Property(reader.getName(), reader.getValue()));
        }
        // Moves the stream from its last attribute back to the element, so later checks in
        // ResourceReader.readEntry, such as isEmptyElement, apply to the element and not to an
        // attribute.
        reader.moveToElement();
        return tmp;
    }

}
