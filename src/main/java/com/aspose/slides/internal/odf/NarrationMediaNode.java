/*
 * Holds a media timing node that adds a narration flag to a common MediaBehavior child, and
 * converts both to and from XML. readContent takes isNarration from the attributes through
 * parseAttributes, reads mediaNode from a cMediaNode child and skips any other element. writeXml
 * writes isNarration only when it is true, then calls mediaNode for the cMediaNode child with no
 * null check, so mediaNode must exist at that point. createChildren provides a new MediaBehavior.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

// Media node with a narration flag
public class NarrationMediaNode extends BaseElement {
    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------------------------------------------

    // Is Narration Attribute (Default = False)
    private boolean narration;

    //--------------------------------------------------------------------------------------------------------------
    // ELEMENTS
    //--------------------------------------------------------------------------------------------------------------

    // Child- Common Media Node Behavior
    private MediaBehavior mediaNode;

    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTE KEYS
    //--------------------------------------------------------------------------------------------------------------

    private static final NameIndex elementKeys = new NameIndex(
        "cMediaNode",
        "isNarration"
        );

    /**
     * isNarration at index 1 is the only attribute. cMediaNode, at index 0, names the child
     * element, so no case matches it here.
     */
    private void parseAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes that declare namespaces are ignored.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean found = true;
            switch (elementKeys.indexOf(reader.getName())) {
                // The attribute text becomes a boolean through XmlNumberConverter.toBoolean.
                case 1: narration = XmlNumberConverter.toBoolean(reader.getValue()); break;
                default: found = false; break;
            }
            // If the written name is not isNarration, the lookup is repeated with the name
            // returned by resolveName.
            if (!found) {
                switch (elementKeys.indexOf(resolveName(reader))) {
                    case 1: narration = XmlNumberConverter.toBoolean(reader.getValue()); break;
                    default: break;
                }
            }
        }
        // Returns to the element node so that readContent's emptiness test refers to the element.
        reader.moveToElement();
    }

    @Override
    protected void readContent(final XmlReader reader) {
        // Stored so the loop can stop at the matching end tag.
        final String startName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no cMediaNode inside, so mediaNode is left unchanged.
        if (reader.isEmptyElement()) {
            return;
        }
        // Reads children up to the matching end element (node type 15); unknown elements (node type 1) are skipped
        boolean failed = false;
        // Once skip() has moved the reader to the following node, the loop condition no longer
        // calls read(), so that node is processed next. Otherwise read() advances the reader as
        // usual.
        while ((failed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), startName))) {
            failed = false;
            if (reader.getNodeType() == 1) {
                switch (elementKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        // The child consumes its own subtree from the reader; if cMediaNode
                        // appears more than once, the last one read is kept.
                        mediaNode = new MediaBehavior(reader);
                        break;
                    default:
                        // unknown or not supported element, skipping
                        reader.skip();
                        // Records that the reader is already past the skipped subtree.
                        failed = true;
                        break;
                }
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR (s)
    //--------------------------------------------------------------------------------------------------------------

    public NarrationMediaNode(final XmlReader reader) {
        // Fills the flag and child from the element under the reader, through the base class
        // readFrom.
        readFrom(reader);
    }

    public NarrationMediaNode() {
        // Builds an instance without XML, through the base class initialize.
        initialize();
    }

    //--------------------------------------------------------------------------------------------------------------
    // INITIALIZATION
    //--------------------------------------------------------------------------------------------------------------

    @Override
    protected void setDefaults() {
        // False is the value writeXml leaves unwritten.
        narration = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // Supplies the child that writeXml always delegates to when nothing has been read.
        mediaNode = new MediaBehavior();
    }

    //--------------------------------------------------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------------------------------------------------

    @Override
    public void writeXml(final String localName, final RelationshipUriResolver writer, final String ns) {
        writer.addRelationship(localName, ns, null);
        if (narration) {
            // Written only when the flag is true, so the text is always "1".
            writer.setAttributeValue("isNarration", narration ? "1" : "0");
        }
        //Common Media Node Behavior
        mediaNode.writeXml("p", writer, "cMediaNode");
        // The end tag comes after cMediaNode, which places the child inside this element.
        writer.writeEndElement();
    }

    public final boolean isNarration() {
        return narration;
    }

    /**
     * Only true is written out; false leaves the attribute absent.
     */
    public final void setNarration(boolean value) {
        narration = value;
    }

    /**
     * Returns the stored child object; changes made through it are written by the next writeXml.
     */
    public final MediaBehavior getMediaNode() {
        return mediaNode;
    }

}
