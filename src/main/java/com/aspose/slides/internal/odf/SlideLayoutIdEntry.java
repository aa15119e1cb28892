/*
 * Reads and writes one list entry element that holds a 32-bit numeric id, a relationship id taken
 * from r:id, and an optional extLst child. The XmlReader constructor hands off to the inherited
 * readFrom, and readContent takes the two attributes through readAttributes before walking the
 * child elements; the no-argument constructor goes through initialize instead. setDefaults puts
 * the id at the 0xFFFFFFFF sentinel, and writeXml leaves the id attribute out while it still holds
 * that value. Parsing, addExtLst and setExtLst all assign the same extensionList field, and
 * writeXml emits it when it is not null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideLayoutIdEntry extends BaseElement {
    private long layoutId;
    private String relationshipId;
    private ExtLstElement extensionList;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Index 0 is a child element name and indexes 1 and 2 are attribute names; the switch cases in
     * readContent and readAttributes depend on these positions, so reordering the list changes
     * which branch each name takes.
     */
    private static final com.aspose.slides.internal.events2.NameIndex ATTRIBUTES = new com.aspose.slides.internal.events2.NameIndex(

    "extLst"

    , "id" , "r:id");

    @Override
    protected void readContent(XmlReader reader) {
        // The element's local name is kept so the loop below can stop at this element's own end
        // tag.
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading further would run into
        // the following sibling.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean doNotRead = false;

        // After reader.skip() the reader already stands on the next node, so doNotRead makes the
        // condition reuse that node instead of calling read() and losing it; if skip reached end
        // of file, the read() fallback returns false and ends the loop. The loop also stops at the
        // end tag whose local name equals the saved name.
        while ((doNotRead && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == /*EndElement*/ 15 && StringUtil
                .sameOrEqual(reader.getLocalName(), elementName))) {
            doNotRead = false;

            // Non-element nodes such as text or comments between children are passed over.
            if (reader.getNodeType() != /*Element*/ 1) {
                continue;
            }

            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    // A second extLst child replaces the first one, whereas addExtLst refuses a
                    // second one.
                    this.extensionList = new ExtLstElement(reader);
                    continue;
                default:
                    // Unknown children are skipped whole, together with their descendants.
                    reader.skip();
                    doNotRead = true;
                    continue;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and never match a name.
            if (("xmlns").equals(reader.getPrefix())) {
                continue;
            }
            boolean isKnownAttr = true;

            // The first lookup uses the name exactly as written, so an attribute literally named
            // r:id matches index 2 here.
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 1:
                    // The mask keeps only the low 32 bits, so a result carried as a negative int
                    // such as -1 is stored as 4294967295.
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
            // Only names that the raw lookup missed get this second lookup on resolveName's
            // result; index 0 and unknown names fall through and are ignored.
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
        // Returns the reader from the last attribute to the element node, so isEmptyElement and
        // read() in readContent act on the element itself.
        reader.moveToElement();
    }

    public SlideLayoutIdEntry(XmlReader reader) {
        readFrom(reader);
    }

    public SlideLayoutIdEntry() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0xFFFFFFFF marks an id that is not set
        this.layoutId = 4294967295L;
    }

    @Override
    protected void initDelegates() {
        // Each callback forwards to a private method of this entry and reports a fixed identifying
        // string from getDelegateId.
        this.extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public ExtensionListBase create() {
                return SlideLayoutIdEntry.this.addExtLst();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideLayoutIdListEntryElementData.AddExtLstInternal()";
            }
        };

        this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public void set(ExtensionListBase value) {
                SlideLayoutIdEntry.this.setExtLst(value);
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideLayoutIdListEntryElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
                         String elementName) {
        // Paired with the writeEndElement call at the end; the attributes and the extLst child are
        // written between the two.
        writer.addRelationship(prefix, elementName, null);

        // Example: layoutId 256 writes id="256", while the default 4294967295 writes no id
        // attribute at all.
        if ((this.layoutId & 0xffffffffL) != 4294967295L) {
            writer.setAttributeValue(
                    "id", XmlNumberConverter.toXmlString(this.layoutId));
        }

        // When no prefix is bound to the relationships namespace, xmlns:r is declared first so the
        // r:id attribute written next has a bound prefix.
        if (writer.resolveUri ("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        writer.setAttributeValue("r:id", this.relationshipId);

        if (this.extensionList != null) {
            // The child always uses the p prefix and the extLst name, whatever prefix this element
            // itself was written with.
            this.extensionList.writeXml("p",
                writer, "extLst");
        }

        writer.writeEndElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstAdder() {
                        return this.extLstSetter;
    }


    /**
     * Keeps at most one extLst: throws if one already exists, whether it came from parsing,
     * setExtLst or an earlier call.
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
     * The value must be an ExtLstElement or null; any other ExtensionListBase subtype fails the
     * cast with ClassCastException, and null clears the child so writeXml omits it.
     */
    private void setExtLst(ExtensionListBase value) {
                        this.extensionList = (ExtLstElement)value;
    }

    public final long getLayoutId() {
                        return this.layoutId;
    }

    /**
     * No range check is made; writeXml compares only the low 32 bits with the sentinel, so
     * setLayoutId(-1) also suppresses the id attribute.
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

        public abstract SlideLayoutIdEntry create();
    }

    public abstract static class ExtLstSetter extends ConversionBase {

    }

}
