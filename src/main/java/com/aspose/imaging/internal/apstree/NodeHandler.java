/*
 * Callbacks that ResourceReader.parse invokes for start elements, end elements, text and the Aps
 * root.
 */
package com.aspose.imaging.internal.apstree;

import com.aspose.imaging.internal.kb.NodeStream;

interface NodeHandler {

    void clearNode();

    void captureNode();

    void readNode(NodeStream entry);

    void endNode(NodeStream entry);

    void handleName(String name);
}
