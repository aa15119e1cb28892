/*
 * Reads and writes a single slide master id entry: a 32-bit id kept in layoutId, a relationship id
 * from r:id, and at most one extLst child. The reader constructor hands off to the inherited
 * readFrom, and readContent takes the attributes through readAttributes before scanning the child
 * elements; the no-argument constructor uses initialize. setDefaults sets the id to the 0xFFFFFFFF
 * sentinel, and writeXml skips the id attribute while that sentinel is present. The extensionList
 * field is shared by parsing, addExtLst and setExtLst, and it is written only when not null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideMasterIdListEntry extends BaseElement {
    private long layoutId;
    private String relationshipId;
    private ExtLstElement extensionList;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Position 0 names the extLst child and positions 1 and 2 name the id and r:id attributes; the
     * switch cases below match on these positions, so the order must stay as it is.
     */
    private static final com.aspose.slides.internal.events2.NameIndex ATTRIBUTES = new com.aspose.slides.internal.events2.NameIndex(

    "extLst"

    , "id" , "r:id");

    @Override
    protected void readContent(XmlReader reader) {
        // Saved so that the loop ends at this element's own closing tag.
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no end tag to wait for, and reading on would swallow the next
        // sibling.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean doNotRead = false;

        // When skip() has already advanced the reader, doNotRead makes the condition test the
        // current node instead of reading past it; at end of file it falls back to read(), which
        // returns false. The other half stops the loop at the end tag with the saved local name.
        while ((doNotRead && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == /*EndElement*/ 15 && StringUtil
                .sameOrEqual(reader.getLocalName(), elementName))) {
            doNotRead = false;

            // Only element nodes are dispatched; text and comment nodes are ignored.
            if (reader.getNodeType() != /*Element*/ 1) {
                continue;
            }

            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    // A repeated extLst child overwrites the earlier one, unlike addExtLst, which
                    // throws on a second one.
                    this.extensionList = new ExtLstElement(reader);
                    continue;
                default:
                    // Unrecognised children are skipped together with their subtrees.
                    reader.skip();
                    doNotRead = true;
                    continue;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // xmlns-prefixed attributes are namespace declarations and are never matched.
            if (("xmlns").equals(reader.getPrefix())) {
                continue;
            }
            boolean isKnownAttr = true;

            // The qualified name is tried as written first, so an attribute spelled r:id matches
            // index 2 directly.
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 1:
                    // Masking to the low 32 bits turns a value carried as a negative int into its
                    // unsigned form, e.g. -1 becomes 4294967295.
                    this.layoutId = XmlNumberConverter.toUInt32(
                            reader.getValue()) & 0xffffffffL;
                    break;
                case 2:
                    this.relationshipId = reader.getValue();
                    break;
                default:
                    isKnownAttr = false;
                    break;
            }

            if (isKnownAttr) {
                continue;
            }
            // Names the first lookup missed are looked up again through resolveName; anything
            // still unmatched, including index 0, is ignored.
            switch (ATTRIBUTES.indexOf(resolveName(reader))) {
                case 1:
                    this.layoutId = XmlNumberConverter.toUInt32(
                            reader.getValue()) & 0xffffffffL;
                    continue;
                case 2:
                    this.relationshipId = reader.getValue();
                    continue;
            }
        }
        // Moves the reader off the attributes and back to the element, so the isEmptyElement and
        // read() calls that follow refer to the element.
        reader.moveToElement();
    }

    public SlideMasterIdListEntry(XmlReader reader) {
        readFrom(reader);
    }

    public SlideMasterIdListEntry() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0xFFFFFFFF marks an id that is not set
        this.layoutId = 4294967295L;
    }

    @Override
    protected void initDelegates() {
        // The callbacks forward to addExtLst and setExtLst, and each one returns a fixed string
        // from getDelegateId.
        this.extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public ExtensionListBase create() {
                return SlideMasterIdListEntry.this.addExtLst();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterIdListEntryElementData.AddExtLstInternal()";
            }
        };

        this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public void set(ExtensionListBase value) {
                SlideMasterIdListEntry.this.setExtLst(value);
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterIdListEntryElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
                         String elementName) {
        // Matched by the writeEndElement call at the end of this method, with the attributes and
        // the extLst child written in between.
        writer.addRelationship(prefix, elementName, null);

        // Example: layoutId 5 writes id="5", while an unchanged default of 4294967295 writes no
        // id.
        if ((this.layoutId & 0xffffffffL) != 4294967295L) {
            writer.setAttributeValue(
                    "id", XmlNumberConverter.toXmlString(this.layoutId));
        }

        // Declares xmlns:r when the relationships namespace has no prefix in scope, so the r:id
        // attribute that follows is bound.
        if (writer.resolveUri ("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        writer.setAttributeValue("r:id", this.relationshipId);

        if (this.extensionList != null) {
            // The child is always named p:extLst, regardless of the prefix passed to this method.
            this.extensionList.writeXml("p",
                writer, "extLst");
        }

        writer.writeEndElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstAdder() {
                        return this.extLstSetter;
    }


    /**
     * Allows only one extLst: throws when extensionList is already set, whatever set it.
     */
    private ExtensionListBase addExtLst() {
            if ((this.extensionList != null))
            {
                throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
            }
            this.extensionList = new ExtLstElement();
            return this.extensionList;
    }

    /**
     * Accepts only an ExtLstElement or null; another ExtensionListBase subtype causes a
     * ClassCastException, and null removes the child from output.
     */
    private void setExtLst(ExtensionListBase value) {
                        this.extensionList = (ExtLstElement)value;
    }

    public final long getLayoutId() {
                        return this.layoutId;
    }

    /**
     * Any long is accepted; only its low 32 bits are checked against the sentinel in writeXml, so
     * a value such as 0x1FFFFFFFFL also omits the id.
     */
    public final void setLayoutId(long value) {
                        this.layoutId = value;
    }

    public final String getRelationshipId() {
                        return this.relationshipId;
    }

    public final void setRelationshipId(String value) {
                        this.relationshipId = value;
    }

    public final ExtensionListBase getExtLst() {
                        return this.extensionList;
    }

    public abstract static class ExtLstAdder extends ConversionBase {

        public abstract SlideMasterIdListEntry create();
    }

    public abstract static class ExtLstSetter extends ConversionBase {

    }

}
