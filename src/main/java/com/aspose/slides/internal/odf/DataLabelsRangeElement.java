/*
 * Parses and writes an element holding a formula string, an optional dlblRangeCache and an
 * optional extLst. Reading goes through readContent, which walks child nodes up to the wrapper's
 * end tag and fills the three fields. Writing emits them in the fixed order f, dlblRangeCache,
 * extLst under the caller's prefix and name. The extLst delegates route creation and assignment
 * back to this object, and creation throws once a list is already held.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataLabelsRangeElement
        extends
        ElementDataBase {

    // #region Private Members

    /**
     * &lt;f&gt;
     */
    private String formula;

    /**
     * &lt;dlblRangeCache&gt;
     */
    private DlblRangeData rangeCache;

    /**
     * &lt;extLst&gt;
     */
    private ExtensionListElementData extList;

    // #endregion

    // #region Delegates

    private DlblRangeData.DlblRangeFactory addRangeCache;

    private DlblRangeData.DlblRangeSetter setRangeCache;

    private ExtensionListBase.ExtLstFactory addExtLstDelegate;

    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    // #endregion

    // #region Read Methods

    private static final NameIndex elementTable = new NameIndex("f",
            "dlblRangeCache", "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        // Saved so the loop stops at this element's own end tag (type 15) rather than an unrelated
        // one.
        String elementWrapperName = reader.getLocalName();

        readAttributes(reader);

        // A self-closing element has no children and no end tag, so there is nothing left to read.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean unresolvedElement = false;

        // After skip, the reader already sits on the next node. unresolvedElement therefore
        // bypasses read() once, so that node is processed rather than passed over.
        while ((unresolvedElement && !reader.isEof()) || reader.read()) {
            unresolvedElement = false;

            // 15: end element
            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(),
                            elementWrapperName)) {
                break; // end of element
            }

            switch (reader.getNodeType()) {
                default:
                    break;
                case 1: // element
                    switch (elementTable.indexOf(reader.getLocalName())) {
                        case 0:
                            // &lt;f&gt;

                            formula = reader.readString();

                            // When f is not self-closing, reading continues and appends each
                            // further readString result until the reader stands on an end element.
                            if (!reader.isEmptyElement()) {
                                while (reader
                                        .getNodeType() != 15) {
                                    reader.read();
                                    formula = StringUtil.concat(formula,
                                            reader.readString());
                                }
                            }

                            break;
                        case 1:
                            // &lt;dlblRangeCache&gt;

                            rangeCache = new DlblRangeData(reader);

                            break;
                        case 2:
                            // &lt;extLst&gt;

                            setExtLst(new ExtensionListElementData(reader));

                            break;
                        default:
                            // Unknown children are skipped whole, subtree included, and the flag
                            // stops the loop's next read from losing a node.
                            reader.skip();
                            unresolvedElement = true;
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * No attributes are read; all of this element's data comes from its children.
     */
    private void readAttributes(XmlReader reader) {
    }

    // #endregion

    // #region Constructor

    public DataLabelsRangeElement(XmlReader reader) {
        readFrom(reader);
    }

    public DataLabelsRangeElement() {
        initialize();
    }

    // #endregion

    // #region Methods

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        addRangeCache = new DlblRangeData.DlblRangeFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DataLabelsRangeElementData.AddDlblRangeCacheInternal()";
            }
        };

        setRangeCache = new DlblRangeData.DlblRangeSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DataLabelsRangeElementData.SetDlblRangeCacheInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DlblRangeElementData)";
            }
        };

        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DataLabelsRangeElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                // Routes list creation to createExtLst, which throws if a list is already held.
                return createExtLst();
            }
        };

        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DataLabelsRangeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
                         String localName) {
        // Opens the element with the caller's prefix and local name; the writeEndElement at the
        // end closes it.
        writer.addRelationship(prefix, localName, null);

        // f is always written first under c15, before the optional children.
        writeStringElement("c15", writer, "f", formula, false);

        if (rangeCache != null) {
            rangeCache.writeXml("c15", writer, "dlblRangeCache");
        }

        if (extList != null) {
            // The extension list is written with the c prefix, while f and dlblRangeCache use c15.
            extList.writeXml("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    private ExtensionListBase createExtLst() {
        if (extList != null) {
            // A second creation throws instead of replacing the held list, whether that list came
            // from createExtLst or from setExtLst.
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extList = new ExtensionListElementData();
        return extList;
    }

    private void setExtLst(ExtensionListBase value) {
        // The cast requires an ExtensionListElementData; any other ExtensionListBase subtype
        // throws ClassCastException, while null simply clears the list.
        extList = (ExtensionListElementData) value;
    }

    public final String getFormula() {
        return formula;
    }

    public final DlblRangeData getRangeCache() {
        return rangeCache;
    }

    // #endregion

}
