/*
 * Holds four edge child elements named l, t, r and b, and reads and writes them as XML with no
 * attributes of its own. readContent assigns each edge from the child of that name and skips
 * unknown children. writeXml writes the edges that are set, under prefix "a", in the fixed order
 * l, t, r, b.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RectBounds2 extends ElementBase {
    private BoundEdge left;
    private BoundEdge top;
    private BoundEdge right;
    private BoundEdge bottom;
    /**
     * Indexes 0 to 3 select left, top, right and bottom in readContent, and the same names are the
     * element names that writeXml writes.
     */
    private static final NameIndex attributeNames = new NameIndex("l", "t", "r", "b");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skipCurrent = false;
        // after a skip the reader already stands on the next node, so it only reads on when nothing was skipped
        while (skipCurrent && !reader.isEof() || reader.read()) {
            skipCurrent = false;
            // node type 15 is an end element, 1 an element
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootName)) {
                if (reader.getNodeType() == 1) {
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // A repeated child of the same name replaces the edge read earlier.
                        this.left = new BoundEdge(reader);
                        break;
                    case 1:
                        this.top = new BoundEdge(reader);
                        break;
                    case 2:
                        this.right = new BoundEdge(reader);
                        break;
                    case 3:
                        this.bottom = new BoundEdge(reader);
                        break;
                    default:
                        reader.skip();
                        skipCurrent = true;
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * No attributes are read and the reader is not moved, so it stays on the element for the
     * isEmptyElement check.
     */
    private void readAttributes(XmlReader reader) {
    }

    public RectBounds2(XmlReader reader) {
        readFrom(reader);
    }

    public RectBounds2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // An object built without a reader starts with four empty edges, so writeXml writes all
        // four.
        this.left = new BoundEdge();
        this.top = new BoundEdge();
        this.right = new BoundEdge();
        this.bottom = new BoundEdge();
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver resolver, String schemaDocument) {
        resolver.addRelationship(elementName, schemaDocument, null);
        // Edges left null are omitted; the output order is fixed, whatever order the children were
        // read in.
        if (this.left != null)
            this.left.writeXml("a", resolver, "l");
        if (this.top != null)
            this.top.writeXml("a", resolver, "t");
        if (this.right != null)
            this.right.writeXml("a", resolver, "r");
        if (this.bottom != null)
            this.bottom.writeXml("a", resolver, "b");
        resolver.endElement();
    }

    public final BoundEdge getLeft() {
        return this.left;
    }

    public final BoundEdge getTop() {
        return this.top;
    }

    public final BoundEdge getRight() {
        return this.right;
    }

    public final BoundEdge getBottom() {
        return this.bottom;
    }
}
