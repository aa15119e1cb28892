/*
 * Reads and writes an element with three children: "st" and "end", each an AudioCDTrack, and an
 * optional "extLst". readContent matches children by local name and skips any others. The default
 * constructor path creates empty start and end tracks. The extension list can be supplied in three
 * ways: by parsing, through the factory's create, which allows only one, or through the setter,
 * which replaces it. writeXml always emits start then end, and emits extLst only when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AudioCD extends BaseElement {

    /**
     * Parsed from the "st" child and written back under that name.
     */
    private AudioCDTrack start;
    private AudioCDTrack end;
    private OfficeArtExtensionList extList;

    /**
     * These two delegates wrap createExtLst and setExtLst, letting outside code add or replace the
     * extension list without direct field access.
     */
    private ExtensionListBase.ExtLstFactory extListFactory;
    private ExtensionListBase.ExtLstSetter2 extListSetter;

    /**
     * 0 is "st", 1 is "end" and 2 is "extLst". The switch in readContent depends on this order.
     */
    private static final NameIndex childKeys = new NameIndex(
            "st", "end", "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        String tag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        // after skip() the reader already stands on the next node, so read() is not called
        boolean addNewItem = false;

        // A skipped child leaves the reader on the next node, so read() is called only when
        // nothing was skipped.
        while (addNewItem && !reader.isEof()
                || reader.read()) {
            addNewItem = false;

            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(), tag))
                break;

            if (reader.getNodeType() == 1) {
                String name = reader.getLocalName();

                switch (childKeys.indexOf(name)) {
                    case 0:
                        // A second "st" child would replace the first one here, and the same holds
                        // for "end".
                        start = new AudioCDTrack(reader);
                        break;

                    case 1:
                        end = new AudioCDTrack(reader);
                        break;

                    case 2:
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
    }

    public AudioCD(XmlReader reader) {
        readFrom(reader);
    }

    public AudioCD() {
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
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AudioCDElementData.AddExtLstInternal()";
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
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AudioCDElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase ctExtensionList) {
                setExtLst(ctExtensionList);
            }
        };

    }

    @Override
    protected void createChildren() {
        // writeXml dereferences start and end without null checks, so they get empty tracks here.
        start = new AudioCDTrack();
        end = new AudioCDTrack();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // The order is fixed: st, then end, then the optional extLst.
        start.writeXml("a", resolver, "st");
        end.writeXml("a", resolver, "end");

        if (extList != null)
            extList.writeXml("a", resolver, "extLst");

        resolver.endElement();
    }

    private ExtensionListBase createExtLst() {
        if (extList != null) {
            // createExtLst refuses a second list, while setExtLst below overwrites without
            // checking.
            throw new Exception("Only one <extLst> element can be added.");
        }

        extList = new OfficeArtExtensionList();

        return extList;
    }

    private void setExtLst(ExtensionListBase extList) {
        // The cast assumes the caller passes an OfficeArtExtensionList. Any other
        // ExtensionListBase subtype fails here with a ClassCastException.
        this.extList = (OfficeArtExtensionList) extList;
    }

    public final AudioCDTrack getStart() {
        return start;
    }

    public final AudioCDTrack getEnd() {
        return end;
    }

}
