/*
 * Reads and writes a reference to an audio file: one "r:link" attribute and an optional "extLst"
 * child. A single key table serves both lookups. Index 0 matches the extLst child and index 1
 * matches the link attribute. readAttributes tries the raw attribute name first and then the
 * namespace-resolved name. writeXml makes sure the relationships namespace is mapped to prefix "r"
 * before it writes r:link, then writes extLst if present. The extension list can also be added
 * once through the factory or replaced through the setter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * <summary>
 * Audio File Reference.
 * </summary>
 */
public class AudioFile extends BaseElement {

    private String link;
    private OfficeArtExtensionList extList;

    private ExtensionListBase.ExtLstFactory extListFactory;
    private ExtensionListBase.ExtLstSetter2 extListSetter;

    /**
     * One table for two uses: element lookup matches only "extLst" (0), and attribute lookup
     * matches only "r:link" (1). The child switch has no case 1, and the attribute switch has no
     * case 0.
     */
    private static final NameIndex attrKeys = new NameIndex(
            "extLst", "r:link");

    @Override
    protected void readContent(XmlReader reader) {
        String tag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        // after skip() the reader already stands on the next node, so read() is not called
        boolean addNewItem = false;

        while (addNewItem && !reader.isEof()
                || reader.read()) {
            addNewItem = false;

            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(), tag))
                break;

            if (reader.getNodeType() == 1) {
                String name = reader.getLocalName();

                // A child named "r:link" would find index 1, which has no case here, so it is
                // skipped like any unknown element.
                switch (attrKeys.indexOf(name)) {
                    case 0:
                        extList = new OfficeArtExtensionList(reader);
                        break;

                    default:
                        reader.skip();
                        addNewItem = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean parsed = true;

            // Skips namespace declarations, so xmlns:r itself is never taken as the link.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // The qualified name is matched as written. For example, r:link="rId3" sets link
            // directly, while the same attribute under another prefix can only match through
            // resolveName below.
            int code = attrKeys.indexOf(reader.getName());
            switch (code) {
                default:
                    parsed = false;
                    break;

                case 1:
                    // link
                    link = reader.getValue();
                    break;

            }

            // retry with the name resolved through its namespace
            if (!parsed) {
                // The resolved name must equal "r:link" exactly for a non-"r" prefix to be
                // accepted.
                switch (attrKeys.indexOf(resolveName(reader))) {
                    default:
                        break;

                    case 1:
                        // link
                        link = reader.getValue();
                        break;

                }
            }

        }

        // Moves back from the attributes to the element so that readContent's isEmptyElement check
        // applies to this element.
        reader.moveToElement();
    }

    public AudioFile(XmlReader reader) {
        readFrom(reader);
    }

    public AudioFile() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        extListFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AudioFileElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return createExtLst();
            }
        };

        extListSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AudioFileElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase ctExtensionList) {
                setExtLst(ctExtensionList);
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // If no prefix is yet bound to the relationships namespace, the mapping is added here, so
        // the r:link attribute written next has its prefix declared.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        // Written on every call, regardless of whether link has been set.
        resolver.setAttributeValue("r:link", link);

        if (extList != null)
            extList.writeXml("a", resolver, "extLst");

        resolver.endElement();
    }

    private ExtensionListBase createExtLst() {
        if (extList != null) {
            // Allows only one extension list through the factory path. setExtLst below replaces
            // without this check.
            throw new Exception("Only one <extLst> element can be added.");
        }

        extList = new OfficeArtExtensionList();

        return extList;
    }

    private void setExtLst(ExtensionListBase extList) {
        // The cast requires an OfficeArtExtensionList. Any other ExtensionListBase subtype fails
        // with a ClassCastException.
        this.extList = (OfficeArtExtensionList) extList;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String value) {
        link = value;
    }

}
