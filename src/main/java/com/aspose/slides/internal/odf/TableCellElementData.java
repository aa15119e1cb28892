/*
 * Holds one table cell's span and merge flags plus its optional text body, cell properties and
 * extension list, reading them from an XmlReader and writing them back through a
 * RelationshipUriResolver. readContent first parses the attributes, then walks child elements
 * until the cell's own end tag, building an object for each known child and skipping the rest.
 * Delegates built in initDelegates let outside code create or replace a child, and creation
 * refuses a second child of the same kind. writeXml emits only the attributes that differ from the
 * setDefaults values, then the children in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableCellElementData extends ElementBase {
    /**
     * One table serves both lookups: indices 0 to 2 are the child element names handled in
     * readContent, and 3 to 6 are the attribute names handled in parseAttributes. So an element
     * called rowSpan falls to the skip branch, and an attribute called txBody falls to the retry.
     */
    private static final NameIndex childNames = new NameIndex("txBody", "tcPr", "extLst", "rowSpan", "gridSpan", "hMerge", "vMerge");
    /**
     * Rows and grid columns the cell spans; 1 means no span and is never written out.
     */
    private int rowSpan;
    private int gridSpan;
    /**
     * Merge flags; only true values are written.
     */
    private boolean hMerge;
    private boolean vMerge;
    /**
     * Delegates built in initDelegates, each forwarding to one of the private add or set methods
     * below.
     */
    private TextBodyElement.BodyFactory txBodyFactory;
    private TextBodyElement.BodySetter txBodySetter;
    private TableCellProperties.GetterDelegateBase tcPrFactory;
    private TableCellProperties.SetterDelegateBase tcPrSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Child elements, null until read, added or set.
     */
    private TextBodyElement txBody;
    private TableCellProperties tcPr;
    private OfficeArtExtensionList extLst;

    @Override
    protected void readContent(XmlReader reader) {
        // Remembered so the loop stops at this cell's end tag rather than at the end tag of a
        // child.
        String parentName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no end tag to wait for, so the child loop would read past it into
        // sibling nodes.
        if (reader.isEmptyElement()) {
            return;
        }
        // True only right after skip(), which has already moved the reader forward.
        boolean skipReading = false;
        // after skip() the reader already stands on the next node, so no read is needed
        while (skipReading && !reader.isEOF() || reader.read()) {
            // Node type 15 is an end element; only the one carrying this cell's name ends the
            // loop.
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), parentName)) {
                break;
            }
            skipReading = false;

            // Only start elements (node type 1) are dispatched; text, whitespace and other end
            // tags fall through to the next read.
            if (reader.getNodeType() == 1) {
                switch (childNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // Each known child parses its own subtree. A repeated child replaces the
                        // earlier one here, where the add methods would throw.
                        this.txBody = new TextBodyElement(reader);
                        break;
                    case 1:
                        this.tcPr = new TableCellProperties(reader);
                        break;
                    case 2:
                        this.extLst = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        // skip() passes the whole unknown subtree and leaves the reader on the
                        // following node, which the flag keeps from being read over.
                        reader.skip();
                        skipReading = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not cell attributes.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean processed = true;
            // First try the name as written, so rowSpan="3" sets rowSpan to 3.
            switch (childNames.indexOf(reader.getName())) {
                case 3:
                    this.rowSpan = XmlNumberConverter.parseInt(reader.getValue());
                    break;
                case 4:
                    this.gridSpan = XmlNumberConverter.parseInt(reader.getValue());
                    break;
                case 5:
                    this.hMerge = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 6:
                    this.vMerge = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                default:
                    processed = false;
                    break;
            }
            // retry the lookup with the resolved attribute name
            if (!processed){
                // Indices 0 to 2 and unknown names do nothing here, so stray attributes leave the
                // defaults in place.
                switch (childNames.indexOf(resolveName(reader))) {
                    case 3:
                        this.rowSpan = XmlNumberConverter.parseInt(reader.getValue());
                        break;
                    case 4:
                        this.gridSpan = XmlNumberConverter.parseInt(reader.getValue());
                        break;
                    case 5:
                        this.hMerge = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 6:
                        this.vMerge = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, so that
        // isEmptyElement and the child loop in readContent see the element itself.
        reader.moveToElement();
    }

    /**
     * Fills the cell from the reader through readFrom.
     */
    public TableCellElementData(final XmlReader reader) {
        readFrom(reader);
    }

    public TableCellElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These are exactly the values writeXml leaves out, so a fresh cell serializes with no
        // attributes.
        this.rowSpan = 1;
        this.gridSpan = 1;
        this.hMerge = false;
        this.vMerge = false;
    }

    @Override
    protected void initDelegates() {
        // Each delegate pairs a fixed id string from getDelegateId with a method that forwards to
        // this instance.
        this.txBodyFactory = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellElementData.AddTxBodyInternal()";
            }

            @Override
            public TextBodyElement create() {
                return addTxBodyInternal();
            }
        };
        this.txBodySetter = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellElementData.SetTxBodyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement obj) {
                setTxBodyInternal(obj);
            }
        };
        this.tcPrFactory = new TableCellProperties.GetterDelegateBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellElementData.AddTcPrInternal()";
            }

            @Override
            public TableCellProperties create() {
                return addTcPrInternal();
            }
        };
        this.tcPrSetter = new TableCellProperties.SetterDelegateBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellElementData.SetTcPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData)";
            }
        };
        this.extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLstInternal();
            }
        };
        this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase obj) {
                setExtLstInternal(obj);
            }
        };
    }

    /**
     * Nothing is created eagerly; all three children stay null until they are read, added or set.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver uriResolver, String elementName) {
        // Opens the element under the caller's prefix. Attributes are set here, before any child
        // is written, and closeElement at the end closes it.
        uriResolver.addRelationship(ns, elementName, null);
        // For example, gridSpan 2 writes gridSpan="2", while the default 1 writes nothing.
        if (this.rowSpan != 1) {
            uriResolver.setAttributeValue("rowSpan", XmlNumberConverter.formatInt(this.rowSpan));
        }
        if (this.gridSpan != 1) {
            uriResolver.setAttributeValue("gridSpan", XmlNumberConverter.formatInt(this.gridSpan));
        }
        if (this.hMerge) {
            uriResolver.setAttributeValue("hMerge", this.hMerge ? "1" : "0");
        }
        if (this.vMerge) {
            uriResolver.setAttributeValue("vMerge", this.vMerge ? "1" : "0");
        }
        // Children always use the a prefix and the order txBody, tcPr, extLst, whatever order they
        // were read in.
        if (this.txBody != null) {
            this.txBody.writeXml("a", uriResolver, "txBody");
        }
        if (this.tcPr != null) {
            this.tcPr.writeXml("a", uriResolver, "tcPr");
        }
        if (this.extLst != null) {
            this.extLst.writeXml("a", uriResolver, "extLst");
        }
        uriResolver.closeElement();
    }

    public final TextBodyElement.BodyFactory getTxBodyFactory() {
        return this.txBodyFactory;
    }

    /**
     * Throws when a body already exists, so the factory never discards one; setTxBodyInternal is
     * the way to replace it.
     */
    private TextBodyElement addTxBodyInternal() {
        if (this.txBody != null){
            throw new com.aspose.slides.exceptions.Exception("Only one <txBody> element can be added.");
        }
        this.txBody = new TextBodyElement();
        return this.txBody;
    }

    /**
     * Replaces without checks. Passing null removes the body, and writeXml then omits it.
     */
    private void setTxBodyInternal(TextBodyElement obj) {
        this.txBody = obj;
    }

    public final TableCellProperties.GetterDelegateBase getTcPrFactory() {
        return this.tcPrFactory;
    }

    /**
     * Same one-per-cell rule as addTxBodyInternal, applied to the properties child.
     */
    private TableCellProperties addTcPrInternal() {
        if (this.tcPr != null){
            throw new com.aspose.slides.exceptions.Exception("Only one <tcPr> element can be added.");
        }
        this.tcPr = new TableCellProperties();
        return this.tcPr;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return this.extLstSetter;
    }

    /**
     * Same one-per-cell rule, applied to the extension list.
     */
    private ExtensionListBase addExtLstInternal() {
        if (this.extLst != null){
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        this.extLst = new OfficeArtExtensionList();
        return this.extLst;
    }

    /**
     * The cast throws ClassCastException for any other ExtensionListBase subtype, which keeps the
     * field's narrower type.
     */
    private void setExtLstInternal(ExtensionListBase obj) {
        this.extLst = (OfficeArtExtensionList) obj;
    }

    public final int getRowSpan() {
        return this.rowSpan;
    }

    /**
     * There is no range check: any value other than 1, including 0 or a negative, is written as an
     * attribute.
     */
    public final void setRowSpan(int value) {
        this.rowSpan = value;
    }

    public final int getGridSpan() {
        return this.gridSpan;
    }

    public final void setGridSpan(int value) {
        this.gridSpan = value;
    }

    /**
     * Setting true makes writeXml emit hMerge="1"; false emits nothing.
     */
    public final void setHMerge(boolean value) {
        this.hMerge = value;
    }

    public final void setVMerge(boolean value) {
        this.vMerge = value;
    }

    public final TextBodyElement getTxBody() {
        return this.txBody;
    }

    public final TableCellProperties getTcPr() {
        return this.tcPr;
    }

    /**
     * Returned as the base type, although the field holds an OfficeArtExtensionList.
     */
    public final ExtensionListBase getExtLst() {
        return this.extLst;
    }

    /**
     * Abstract conversion type whose create returns a whole cell.
     */
    public abstract static class TxBodyFactory extends ConversionBase {
        public abstract TableCellElementData create();
    }

    public abstract static class TxBodySetterBase extends ConversionBase {
    }
}
