/*
 * Represents one section: an optional name, an id held as a Guid, a required slide id list, and an
 * optional extension list. readContent reads name and id through readAttributes, then builds
 * SldIdListElement and ExtLstElement children from nested elements and skips any others.
 * initDelegates wires an extension-list factory and setter to createExtLst and setExtLst. writeXml
 * omits name when null and id when it equals emptyId, always writes the slide id list, and writes
 * the extension list if present; all child elements use the p14 prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SectionElement2 extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Taken before attribute reading, because the loop below ends on the end tag with this
        // local name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknown = false;
        // after skip() the reader already stands on the next node, so it is not read again
        while (((unknown) && !(reader.isEof())) || (reader.read())) {
            unknown = false;
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                    break;
            } else if (reader.getNodeType() == 1) {
                String elementName = reader.getLocalName();
                // One table serves both children and attributes. Indices 0 and 1 are child tags,
                // and 2 and 3 are attributes, so a child named "name" or "id" reaches the default
                // branch and is skipped.
                switch (attrNames.indexOf(elementName)) {
                    case 0:
                        // The child constructor reads the whole sldIdLst subtree itself. A later
                        // sldIdLst element replaces the earlier one rather than merging with it.
                        this.sldIdList = new SldIdListElement(reader);
                        break;
                    case 1:
                        this.extLst = new ExtLstElement(reader);
                        break;
                    default:
                        unknown = true;
                        reader.skip();
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over so they never reach the name table.
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean _wasProcessed = true;
            attributeName = reader.getName();
            switch (attrNames.indexOf(attributeName)) {
                // Attribute cases start at 2 because indices 0 and 1 in attrNames are the child
                // tag names.
                case 2:
                    this.name = reader.getValue();
                    break;
                case 3:
                    // The attribute text is parsed by the Guid constructor. A repeated id
                    // attribute overwrites the earlier value.
                    this.sectionId = new Guid(reader.getValue());
                    break;
                default:
                    _wasProcessed = false;
                    break;
            }
            // Only when the raw qualified name found no attribute entry is the name from
            // resolveName tried; it can still land on 0 or 1, which have no case here, so such an
            // attribute is ignored.
            if (!(_wasProcessed)) {
                attributeName = this.resolveName(reader);
                switch (attrNames.indexOf(attributeName)) {
                    case 2:
                        this.name = reader.getValue();
                        break;
                    case 3:
                        this.sectionId = new Guid(reader.getValue());
                        break;
                }
            }
        }
        // Brings the reader back to the element so readContent's isEmptyElement check sees the
        // element node.
        reader.moveToElement();
    }

    /**
     * Reference value for an unset id; writeXml compares sectionId against it to decide whether to
     * write the id attribute.
     */
    public static final Guid emptyId = Guid.empty.copy();

    public SectionElement2(XmlReader reader) {
        readFrom(reader);
    }
    public SectionElement2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The new id is filled from emptyId through copyTo rather than by assignment, which keeps
        // the field's own Guid instance.
        emptyId.copyTo(this.sectionId);
    }

    @Override
    protected void initDelegates() {
        // The factory calls createExtLst, which throws if an extension list already exists, so it
        // can hand out at most one list per section.
        this.extLstFactory = (new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionElementData.AddExtLstInternal()";
            }

            @Override
            public com.aspose.slides.internal.odf.ExtensionListBase invoke() {
                return SectionElement2.this.createExtLst();
            }
        });
        // The setter stores whatever it is given through setExtLst, which casts to ExtLstElement,
        // so any other ExtensionListBase subtype fails with ClassCastException.
        this.extLstSetter = (new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void invoke(com.aspose.slides.internal.odf.ExtensionListBase extension) {
                SectionElement2.this.setExtLst(extension);
            }
        });
    }

    @Override
    protected void createChildren() {
        // Gives an unread section an empty slide id list, which writeXml dereferences without a
        // null check.
        this.sldIdList = new SldIdListElement();
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(nsPrefix, name, null);
        if ((this.name) != null)
            uriResolver.setAttributeValue("name", this.name);
        // The text from formatGuid is upper-cased and wrapped in braces, so the id is written as
        // "{" + uppercase Guid text + "}".
        if (Guid.notEquals(this.sectionId, emptyId))
            uriResolver.setAttributeValue("id", StringUtil.concat("{", StringUtil.toUpper(XmlNumberConverter.formatGuid(this.sectionId.copy())), "}"));
        // The slide id list is always written under p14 and named sldIdLst, even when it holds no
        // entries.
        this.sldIdList.writeXml("p14", uriResolver, "sldIdLst");
        if ((this.extLst) != null)
            this.extLst.writeXml("p14", uriResolver, "extLst");
        uriResolver.closeElement();
    }

    private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory extLstFactory;

    private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 extLstSetter;

    private String name;

    private Guid sectionId = new Guid();

    private SldIdListElement sldIdList;

    private ExtLstElement extLst;

    /**
     * Allows a single extension list per section: a second call throws instead of replacing the
     * existing list.
     */
    private com.aspose.slides.internal.odf.ExtensionListBase createExtLst() {
        if ((this.extLst) != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        this.extLst = new ExtLstElement();
        return this.extLst;
    }

    private void setExtLst(com.aspose.slides.internal.odf.ExtensionListBase extLst) {
        this.extLst = (ExtLstElement) extLst;
    }

    public final String getName() {
        return this.name;
    }
    public final void setName(String value) {
        this.name = value;
    }

    public final Guid getSectionId() {
        return this.sectionId;
    }

    /**
     * Delegates to dst.copyTo with this section's Guid as the argument, so the direction of the
     * copy is whatever Guid.copyTo does.
     */
    public final void copyIdTo(Guid dst) {
        dst.copyTo(this.sectionId);
    }

    public final SldIdListElement getSldIdList() {
        return this.sldIdList;
    }

    /**
     * Order matters: readContent uses indices 0 and 1 for child elements, and readAttributes uses
     * 2 and 3 for attributes.
     */
    private static final NameIndex attrNames = new NameIndex(
        "sldIdLst",
        "extLst",
        "name",
        "id"
    );

    public abstract static class SectionFactory extends ConversionBase {
        public abstract SectionElement2 invoke();
    }

    public abstract static class SectionAppender extends ConversionBase {
    }
}
