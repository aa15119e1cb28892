/*
 * Serializes a tree of page nodes into an APS markup document. writeDocument opens the root group,
 * walks the tree depth-first through writeElement, then lets the resource registry finish the
 * document and flushes the element writer. The writer context given to the constructor supplies
 * the handler lookup, the element writer and the registry that all of these steps use.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.PageNode;

public class ApsSerializer {

    private DocumentWriterContext writer;

    static final String ROOT_TAG = "Aps";

    public ApsSerializer(DocumentWriterContext writer) {
        this.writer = writer;
    }

    //Writes the APS document: the root group, the element tree and the registered resources.
    public void writeDocument(PageNode rootNode) {
        writer.getElementWriter().startGroup(ROOT_TAG);
        writeElement(rootNode);
        writer.getRegistry().endDocument();
        writer.getElementWriter().flush();
    }

    //Writes one APS element together with its children.
    public void writeElement(PageNode data) {
        ElementSerializer handler = writer.findHandler(data);
        handler.writeElement(data, writer);

        ContainerElement nd = ValueConverter.tryCast(data, ContainerElement.class);
        if (nd != null) {
            writeChildren(nd);
        }

        // The element is closed only after its children are written, so each child nests inside
        // its parent.
        writer.getElementWriter().endElement();
    }

    private void writeChildren(ContainerElement nd) {
        for (int i = 0; i < nd.getChildCount(); i++) {
            writeElement(nd.getChild(i));
        }
    }

}
