/*
 * Holds one chart legend entry, which is read from XML and written back. It has a numeric idx, an
 * optional slot holding either a delete flag or a txPr text body, and an optional extension list.
 * The XmlReader constructor fills the fields through readContent; the no-argument constructor
 * starts empty, and parts are then created through the delegates built in initDelegates. The
 * delete/txPr choice is one NamedElement2 keyed by its element name, and both parsing and writing
 * find its type by looking that name up in childNames.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LegendEntryElementData extends ElementBase {
    public static abstract class Setter extends ConversionBase {
    }

    /**
     * Factory type whose create returns a new entry; LegendParser's legendEntryAdder implements it
     * by appending a fresh entry to its list.
     */
    public static abstract class Adder extends ConversionBase {
        public abstract LegendEntryElementData create();
    }


    // region Private Fields

    private LongAttribute idx;
    /**
     * Holds either a "delete" BooleanElementData or a "txPr" TextBodyElement, never both at once;
     * the stored name decides which cast writeXml uses.
     */
    private NamedElement2 deleteOrContent;
    private ExtensionListElementData extLst;

    // endregion

    // region Delegates

    private NamedElement2.ElementFactory deleteOrContentAdder;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    // endregion

    private static final NameIndex childNames = new NameIndex("idx", "delete", "txPr", "extLst");

    @Override
    protected void readContent(XmlReader __xmlreader) {
        // Saved before anything else is read so the loop below stops only at the end tag carrying
        // this same local name.
        String outerElementName = __xmlreader.getLocalName();
        readAttributes(__xmlreader);

        // A self-closing element has no end tag, so reading on would consume the following sibling
        // nodes as if they were children.
        if (__xmlreader.isEmptyElement()) {
            return;
        }

        // skip() already leaves the reader on the node after the unknown child, so nextRead makes
        // the loop test that node instead of calling read() and passing over it; for example, an
        // unknown child followed by <extLst> still reaches case 3.
        boolean nextRead = false;

        // Reads child elements until the end tag (node type 15) of this element; unknown ones are skipped.
        while ((nextRead && !__xmlreader.isEof() || __xmlreader.read())
                && (__xmlreader.getNodeType() != 15
                || !StringExtensions.sameOrEqual(__xmlreader.getLocalName(), outerElementName))) {
            nextRead = false;

            // Only element starts are dispatched; text, whitespace and other non-element nodes
            // fall through to the next read.
            if (__xmlreader.getNodeType() == 1) {
                switch (childNames.indexOf(__xmlreader.getLocalName())) {
                    case 0: {
                        idx = new LongAttribute(__xmlreader);
                        break;
                    }
                    case 1: {
                        // A later delete or txPr child replaces an earlier one here, without the
                        // duplicate check that addDeleteOrContent applies.
                        deleteOrContent = new NamedElement2("delete", new BooleanElementData(__xmlreader));
                        break;
                    }
                    case 2: {
                        deleteOrContent = new NamedElement2("txPr", new TextBodyElement(__xmlreader));
                        break;
                    }
                    case 3: {
                        extLst = new ExtensionListElementData(__xmlreader);
                        break;
                    }
                    default: {
                        __xmlreader.skip();
                        nextRead = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader __r) {
    }

    public LegendEntryElementData(XmlReader __xmlreader) {
        readFrom(__xmlreader);
    }

    public LegendEntryElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each delegate exposes a private add or set method to outside callers, and getDelegateId
        // returns a fixed identifier string for it.
        deleteOrContentAdder = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendEntryElementData.AddDeleteOrContentInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return addDeleteOrContent(name);
            }
        };

        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendEntryElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendEntryElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
        // Gives the entry an idx object; writeXml writes idx with no null check.
        idx = new LongAttribute();
    }

    @Override
    public void writeXml(String defaultNamespace, RelationshipUriResolver __r, String outerElementName) {
        __r.addRelationship(defaultNamespace, outerElementName, null);

        // idx is written unconditionally and first, before the delete/txPr slot and extLst.
        idx.writeXml("c", __r, "idx");

        if (deleteOrContent != null) {
            // The slot name maps back to its childNames index, "delete" to 1 and "txPr" to 2; any
            // other name writes nothing for the slot.
            switch (childNames.indexOf(deleteOrContent.getName())) {
                case 1: {
                    ((BooleanElementData) deleteOrContent.getElement()).writeXml("c", __r, deleteOrContent.getName());
                    break;
                }
                case 2: {
                    ((TextBodyElement) deleteOrContent.getElement()).writeXml("c", __r, deleteOrContent.getName());
                    break;
                }
            }
        }

        if (extLst != null)
            extLst.writeXml("c", __r, "extLst");

        __r.endElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Allows one extension list per entry; a second call throws instead of replacing the first.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null)
            throw new Exception("Only one <extLst> element can be added.");

        extLst = new ExtensionListElementData();
        return extLst;
    }

    private void setExtLst(ExtensionListBase value) {
        // The cast throws ClassCastException if value is some other ExtensionListBase subtype.
        extLst = (ExtensionListElementData) value;
    }

    public final NamedElement2.ElementFactory getDeleteOrContentAdder() {
        return deleteOrContentAdder;
    }

    /**
     * Creates an empty delete or txPr child by name: "txPr" gives index 2 and a new
     * TextBodyElement. A second call throws, and so does any other name such as "idx" (index 0).
     */
    private NamedElement2 addDeleteOrContent(String elementName) {
        if (deleteOrContent != null)
            throw new Exception("DeleteOrContent already is initialized.");

        switch (childNames.indexOf(elementName)) {
            case 1: {
                deleteOrContent = new NamedElement2("delete", new BooleanElementData());
                break;
            }
            case 2: {
                deleteOrContent = new NamedElement2("txPr", new TextBodyElement());
                break;
            }
            default:
                throw new Exception(StringExtensions.concat("Wrong element: ", elementName));
        }

        return deleteOrContent;
    }

    public final LongAttribute getIdx() {
        return idx;
    }

    public final NamedElement2 getDeleteOrContent() {
        return deleteOrContent;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }
}
