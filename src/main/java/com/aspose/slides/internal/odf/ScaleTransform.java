/*
 * Holds a pair of scale values, sx and sy, each a BoundEdge, read from child elements and written
 * back in a fixed order. readContent walks the children up to the matching end tag, builds a
 * BoundEdge from each sx or sy child and skips any other child. A repeated sx or sy replaces the
 * earlier one, and writeXml always writes sx before sy under the prefix "a".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ScaleTransform extends BaseElement {
    private BoundEdge scaleX;
    private BoundEdge scaleY;

    /**
     * Index 0 is sx and index 1 is sy; these are the case keys in readContent.
     */
    private static final NameIndex axisNames
        = new NameIndex("sx", "sy")
    ;

    @Override
    protected  void readContent(XmlReader reader)
    {
        String initialName = reader.getName();
        parseAttributes(reader);

        if (reader.isEmptyElement())
        {
            return;
        }

        // after skip() the reader already stands on the next node; 15 is an end element node
        boolean elementIsDone = false;
        // After skip() the reader already stands on the next node, so that node is examined
        // without another read(). The loop ends at end of input or at an end tag named like the
        // element itself.
        while ((elementIsDone && !reader.isEof() || reader.read())
               && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), initialName)))
        {
            elementIsDone = false;

            // 1 is a start element node
            if (reader.getNodeType() == 1)
            {
                // Matches on the local name, so a prefixed child such as a:sx is still found.
                switch (axisNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        this.scaleX = new BoundEdge(reader);
                        break;

                    case 1:
                        this.scaleY = new BoundEdge(reader);
                        break;

                    // Unknown children and their subtrees are skipped whole; the flag stops the
                    // loop from reading past the node that skip() left the reader on.
                    default:
                        reader.skip();
                        elementIsDone = true;
                        break;
                }
            }
        }
    }

    /**
     * Reads no attributes, so every attribute on the element is ignored.
     */
    private void parseAttributes(XmlReader reader)
    {
    }

    public ScaleTransform(XmlReader reader)
    {
        readFrom(reader);
    }

    public ScaleTransform()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
    }

    /**
     * Supplies empty BoundEdge objects, so both fields hold an object for writeXml to write.
     */
    @Override
    protected void createChildren()
    {
        this.scaleX = new BoundEdge();
        this.scaleY = new BoundEdge();
    }

    @Override
    public void writeXml(String namespacePrefix, RelationshipUriResolver relsResolver, String elementName)
    {
        // Opens the element, writes sx then sy whatever order they were read in, then closes it.
        relsResolver.addRelationship(namespacePrefix, elementName, null);
        this.scaleX.writeXml("a", relsResolver, "sx");
        this.scaleY.writeXml("a", relsResolver, "sy");
        relsResolver.endElement();

    }

    public final BoundEdge getScaleX()
    {
        return this.scaleX;
    }

    public final BoundEdge getScaleY()
    {
        return this.scaleY;
    }
}
