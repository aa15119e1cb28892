/*
 * Holds gridline formatting made of two optional children, shape properties and an extension list,
 * and no attributes. The reader constructor fills spPr and extLst from matching child elements and
 * skips any other child. writeXml writes them back in the same order, spPr before extLst, each
 * only when present. Code that builds the element instead of reading it can get the spPr factory
 * from getAddSpPrDelegate, whose create call goes through addSpPr and so refuses a second spPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GridlinesData extends BaseElement {
    public abstract static class GridlinesSetterBase extends DelegateBase {
    }

    public abstract static class SpPrCreator extends DelegateBase {
        public abstract GridlinesData create();
    }

    /**
     * Both children are optional; null means the child is absent, and writeXml leaves it out.
     */
    private ShapePropertiesElementData spPr;
    private ExtensionListElement extLst;
    private ShapePropertiesElementData.Getter addSpPrDelegate;
    private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;
    private ExtensionListElement.ExtensionListFactory addExtLstDelegate;
    private ExtensionListElement.ExtensionListSetter setExtLstDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        // The local name is stored so the loop stops at this element's own end tag and not at a
        // child's.
        String p = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has nothing to read and no end tag to wait for.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean empty = false;
        // A skipped element already moved the reader on; node type 15 is the end of this element.
        while ((empty && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), p))) {
            empty = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // A second spPr child in the input replaces the first rather than raising
                        // the error that addSpPr throws.
                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    case 1:
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        // Unrecognized children are dropped, so writeXml never writes them back.
                        reader.skip();
                        empty = true;
                        break;
                }
            }
        }
    }

    /**
     * Gridlines carry no attributes, so nothing is read here and the reader stays on the element.
     */
    private void parseAttributes(XmlReader reader) {
    }

    public GridlinesData(XmlReader reader) {
        readFrom(reader);
    }

    public GridlinesData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        addSpPrDelegate = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GridlinesElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData create() {
                // Routes the factory call to addSpPr, so an spPr created through the delegate
                // becomes this element's child.
                return GridlinesData.this.addSpPr();
            }
        };
        setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GridlinesElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData value) {
                // Replaces spPr without the duplicate check that addSpPr applies.
                GridlinesData.this.setSpPr(value);
            }
        };
        addExtLstDelegate = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GridlinesElementData.AddExtLstInternal()";
            }
        };
        setExtLstDelegate = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GridlinesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement value) {
                GridlinesData.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rels, String name) {
        // The element opens with the caller's prefix and name, while the children below always use
        // the cx prefix.
        rels.addRelationship(prefix, name, null);
        if (spPr != null)
            spPr.writeXml("cx", rels, "spPr");
        if (extLst != null)
            extLst.writeXml("cx", rels, "extLst");
        rels.endElement();
    }

    public final ShapePropertiesElementData.Getter getAddSpPrDelegate() {
        return addSpPrDelegate;
    }

    private ShapePropertiesElementData addSpPr() {
        // Refuses a second spPr: once one exists, whether from input or from an earlier call, this
        // throws instead of discarding it.
        if (spPr != null)
            throw new Exception("Only one <spPr> element can be added.");
        // The new instance is stored before it is returned, so the caller fills in the same object
        // that writeXml later writes.
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData spPr) {
        this.spPr = spPr;
    }

    private void setExtLst(ExtensionListElement extLst) {
        this.extLst = extLst;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    /**
     * spPr is index 0 and extLst is index 1, matching the cases in readContent.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            // Children:
            "spPr", "extLst");
}
