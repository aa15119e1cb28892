/*
 * Reads and writes an element with a text:id attribute and at most one content child named
 * insertion, deletion or format-change. One NameIndex serves two roles: indices 0 to 2 are the
 * child names and index 3 is the id attribute. readContent builds the content from a matching
 * child. getOrCreateContent, reached through the parser delegate set in initDelegates, creates an
 * empty one on demand. writeXml looks the stored name up again to pick the cast, so the name and
 * the element type paired with it must stay in step in all three places.
 */
package com.aspose.slides.internal.odf;

public class ChangedRegionElement extends ElementBase {

    private String changeId;
    /**
     * Holds the single content child as a name plus element. In readContent a later matching child
     * replaces an earlier one, while getOrCreateContent refuses to replace it.
     */
    private NamedElement2 content;

    public abstract static class ChangeContentBase extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class ChangeContentFactory extends com.aspose.slides.ms.System.ConversionBase {
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        final String name_parent = reader.getName();
        boolean processed = false;
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        while ((processed && !reader.isEndOfContent() || reader.readNext()) && (reader.getNodeType() != 15 || !(com.aspose.slides.ms.System.StringUtil.equalsName(reader.getName(), name_parent)))) {
            processed = false;
            if (reader.getNodeType() == 1) {
                // Children are matched on their local name, so a prefixed child such as
                // text:deletion still selects the deletion branch. Each branch constructor
                // receives the reader at the child, and processed stays false, so the loop then
                // advances with readNext.
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        this.content = new NamedElement2("insertion", new ChangeInfoElement2(reader));
                        break;
                    case 1:
                        this.content = new NamedElement2("deletion", new TrackedChanges2(reader));
                        break;
                    case 2:
                        this.content = new NamedElement2("format-change", new ChangeInfoElement(reader));
                        break;
                    default:
                        reader.skip();
                        processed = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean parsed = true;
            switch (attributeKeys.indexOf(reader.getLocalName())) {
                // Only index 3, text:id, is treated as an attribute here; indices 0 to 2 name
                // child elements.
                case 3:
                    this.changeId = reader.getValue();
                    break;
                default:
                    parsed = false;
                    break;
            }
            // second lookup for attributes the first name did not match
            if (!parsed) {
                switch (attributeKeys.indexOf(this.getPrefixedName(reader))) {
                    case 3:
                        changeId = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public ChangedRegionElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        this.readFrom(reader);
    }

    public ChangedRegionElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {

    }

    /**
     * Delegate whose invoke passes the container id to getOrCreateContent of this instance; its
     * getDelegateId returns the fixed string shown below.
     */
    private NamedElement2.ElementFactory parser;

    @Override
    protected void initDelegates() {
        this.parser = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ChangedRegionElementData.AddChangedRegionContentInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String containerId) {
                return ChangedRegionElement.this.getOrCreateContent(containerId);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String text_out, com.aspose.slides.internal.markup.RelationshipUriResolver output, String local_name) {
        output.addRelationship(text_out, local_name, null);
        // text:id is set before any content child is written, so it goes with this element's own
        // output.
        output.setAttributeValue("text:id", this.changeId);
        if (this.content != null) {
            // The stored name picks the cast. For example, content named format-change gives index
            // 2 and is written as a ChangeInfoElement with prefix text and that name. Any other
            // name writes no child.
            switch (attributeKeys.indexOf(this.content.getName())) {
                case 0:
                    ((ChangeInfoElement2) this.content.getElement()).writeXml("text", output, this.content.getName());
                    break;
                case 1:
                    ((TrackedChanges2) this.content.getElement()).writeXml("text", output, this.content.getName());
                    break;
                case 2:
                    ((ChangeInfoElement) this.content.getElement()).writeXml("text", output, this.content.getName());
                    break;
                default:
                    break;
            }
        }
        output.endElement();
    }

    /**
     * Creates empty content for insertion, deletion or format-change and returns it. For example,
     * deletion gives index 1 and a NamedElement2 that holds a new TrackedChanges2. A call made
     * once content exists throws, and so does any other container id.
     */
    private NamedElement2 getOrCreateContent(String containerId) {
        if (this.content != null) {
            throw new com.aspose.slides.exceptions.Exception("ChangedRegionContent already is initialized.");
        }
        switch (attributeKeys.indexOf(containerId)) {
            case 0:
                this.content = new NamedElement2("insertion", new ChangeInfoElement2());
                break;
            case 1:
                this.content = new NamedElement2("deletion", new TrackedChanges2());
                break;
            case 2:
                this.content = new NamedElement2("format-change", new ChangeInfoElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatObjects("Wrong element: ", containerId));
        }
        return this.content;
    }

    private static final com.aspose.slides.internal.od.NameIndex attributeKeys =
            new com.aspose.slides.internal.od.NameIndex("insertion", "deletion", "format-change", "text:id");
}
