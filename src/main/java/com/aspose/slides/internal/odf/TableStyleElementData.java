/*
 * Holds one table style definition: a style identifier, a name, an optional background, thirteen
 * optional part styles and an optional extension list, and moves them between XML and objects.
 * readContent reads the element's attributes through readAttributes, then reads each child element
 * and picks the target field by its position in the shared elementIndex table. writeXml emits the
 * same fields back in a fixed order under the "a" prefix, leaving out any field that is null. Code
 * that builds a style without XML uses the adder objects made in initDelegates, whose create()
 * fills one empty slot and throws if that slot is already set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Each part field stays null until its child element is read or its adder runs, and writeXml
 * leaves out every field that is still null.
 */
public class TableStyleElementData extends ElementBase {
    /**
     * Starts as a fresh Guid so that setDefaults and setStyleGuid can copy into this same
     * instance; readAttributes assigns a newly parsed Guid instead.
     */
    private Guid styleGuid = new Guid();
    /**
     * Kept exactly as read or set; writeXml passes it to the styleName attribute unchanged,
     * including null.
     */
    private String styleName;

    /**
     * Read from and written as the tblBg child, which is index 0 in elementIndex.
     */
    private BackgroundStyleParser tableBackground;
    /**
     * The thirteen part styles below share one pattern: indices 1 to 13 in elementIndex pick the
     * field when reading, writeXml writes each under its own local name, and a private add method
     * fills each one only once.
     */
    private TablePartStyle wholeTable;
    private TablePartStyle band1H;
    private TablePartStyle band2H;
    private TablePartStyle band1V;
    private TablePartStyle band2V;
    private TablePartStyle lastCol;
    private TablePartStyle firstCol;
    private TablePartStyle lastRow;
    private TablePartStyle seCell;
    private TablePartStyle swCell;
    private TablePartStyle firstRow;
    private TablePartStyle neCell;
    private TablePartStyle nwCell;
    /**
     * Index 14, and the only child that can also be replaced through a setter, via setExtLst.
     */
    private OfficeArtExtensionList extLst;

    /**
     * These are built in initDelegates; each adder's create() calls the matching private add
     * method, and the setters declared here override only getDelegateId.
     */
    private BackgroundStyleParser.BackgroundStyleFactory tableBackgroundAdder;
    private BackgroundStyleParser.StyleElementBase tableBackgroundSetter;
    private TablePartStyle.TablePartStyleFactory wholeTableAdder;
    private TablePartStyle.TablePartStyleSetter wholeTableSetter;
    private TablePartStyle.TablePartStyleFactory band1HAdder;
    private TablePartStyle.TablePartStyleSetter band1HSetter;
    private TablePartStyle.TablePartStyleFactory band2HAdder;
    private TablePartStyle.TablePartStyleSetter band2HSetter;
    private TablePartStyle.TablePartStyleFactory band1VAdder;
    private TablePartStyle.TablePartStyleSetter band1VSetter;
    private TablePartStyle.TablePartStyleFactory band2VAdder;
    private TablePartStyle.TablePartStyleSetter band2VSetter;
    private TablePartStyle.TablePartStyleFactory lastColAdder;
    private TablePartStyle.TablePartStyleSetter lastColSetter;
    private TablePartStyle.TablePartStyleFactory firstColAdder;
    private TablePartStyle.TablePartStyleSetter firstColSetter;
    private TablePartStyle.TablePartStyleFactory lastRowAdder;
    private TablePartStyle.TablePartStyleSetter lastRowSetter;
    private TablePartStyle.TablePartStyleFactory seCellAdder;
    private TablePartStyle.TablePartStyleSetter seCellSetter;
    private TablePartStyle.TablePartStyleFactory swCellAdder;
    private TablePartStyle.TablePartStyleSetter swCellSetter;
    private TablePartStyle.TablePartStyleFactory firstRowAdder;
    private TablePartStyle.TablePartStyleSetter firstRowSetter;
    private TablePartStyle.TablePartStyleFactory neCellAdder;
    private TablePartStyle.TablePartStyleSetter neCellSetter;
    private TablePartStyle.TablePartStyleFactory nwCellAdder;
    private TablePartStyle.TablePartStyleSetter nwCellSetter;

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves onto attributes, so the closing test below compares
        // against the element's own name.
        String thisName = reader.getName();

        // Attributes are read first because an empty element returns straight after, leaving every
        // part field as it was.
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // Set only after reader.skip(), so the next pass examines the node that skip left the
        // reader on instead of calling read() and stepping past it.
        boolean unknownFound = false;
        // after a skipped element the reader already stands on the next node
        while (unknownFound && !reader.isEof() || reader.read()) {
            // Only a node of type 15 whose name equals thisName ends reading; a type 15 node with
            // any other name goes on to the checks below.
            if (reader.getNodeType() == 15 && StringUtil.areEqual(
                    reader.getName(), thisName)) {
                return;
            }

            // Cleared on each pass so that, after a matched child, the next condition check
            // advances with a normal read().
            unknownFound = false;

            // Nodes of any other type pass through the loop without effect.
            if (reader.getNodeType() == 1) {
                // Dispatches on position in elementIndex: 0 is tblBg, 1 to 13 are the part styles
                // and 14 is extLst. A repeated child replaces the earlier object here, whereas the
                // add methods throw. A child element named styleId or styleName gets index 15 or
                // 16 and so falls to default, like any name not in the table.
                switch (elementIndex.indexOf(reader.getName())) {
                    case 0:
                        // Each constructor is handed the reader while it stands on the child's
                        // start node.
                        tableBackground = new BackgroundStyleParser(reader);
                        break;
                    case 1:
                        wholeTable = new TablePartStyle(reader);
                        break;
                    case 2:
                        band1H = new TablePartStyle(reader);
                        break;
                    case 3:
                        band2H = new TablePartStyle(reader);
                        break;
                    case 4:
                        band1V = new TablePartStyle(reader);
                        break;
                    case 5:
                        band2V = new TablePartStyle(reader);
                        break;
                    case 6:
                        lastCol = new TablePartStyle(reader);
                        break;
                    case 7:
                        firstCol = new TablePartStyle(reader);
                        break;
                    case 8:
                        lastRow = new TablePartStyle(reader);
                        break;
                    case 9:
                        seCell = new TablePartStyle(reader);
                        break;
                    case 10:
                        swCell = new TablePartStyle(reader);
                        break;
                    case 11:
                        firstRow = new TablePartStyle(reader);
                        break;
                    case 12:
                        neCell = new TablePartStyle(reader);
                        break;
                    case 13:
                        nwCell = new TablePartStyle(reader);
                        break;
                    case 14:
                        extLst = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        // Unknown children are skipped together with their content, and skip
                        // already moves the reader on, which is why unknownFound is set.
                        reader.skip();
                        unknownFound = true;
                        break;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element, matching first by local name and then by
     * resolveName(reader). Only indices 15 (styleId) and 16 (styleName) store anything, and all
     * other attributes are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations with the xmlns prefix are never read as data, even one whose
            // local name is styleName.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean attrParsed = true;

            // Element names share this table, so an attribute named tblBg yields index 0 and lands
            // in default like any unknown name.
            switch (elementIndex.indexOf(reader.getLocalName())) {
                case 15:
                    styleGuid = new Guid(reader.getValue());
                    break;
                case 16:
                    styleName = reader.getValue();
                    break;
                default:
                    attrParsed = false;
                    break;
            }

            // Second lookup: the name returned by resolveName is matched against the same table,
            // and a miss here is ignored without error.
            if (!attrParsed) {
                switch (elementIndex.indexOf(resolveName(reader))) {
                    case 15:
                        // If resolveName returns "styleId", the value is parsed into a new Guid
                        // exactly as in the first switch.
                        styleGuid = new Guid(reader.getValue());
                        break;
                    case 16:
                        styleName = reader.getValue();
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element itself, so readContent's
        // isEmptyElement and read() act on the element and not on an attribute.
        reader.moveToElement();
    }

    /**
     * readContent treats the current node's name as the element to close on, so the reader should
     * stand on the table style start element when this is called.
     */
    public TableStyleElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty object through the inherited initialize, for filling through the adders
     * instead of from XML.
     */
    public TableStyleElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Writes Guid.EMPTY into the held styleGuid through copyTo instead of assigning a new
        // reference.
        Guid.EMPTY.copyTo(styleGuid);
    }

    @Override
    protected void initDelegates() {
        // Each adder pairs a fixed identifier string with create(), which forwards to the private
        // add method for its slot, so create() throws once that slot holds a value.
        tableBackgroundAdder = new BackgroundStyleParser.BackgroundStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddTblBgInternal()";
            }

            @Override
            public BackgroundStyleParser create() {
                return addTableBackground();
            }
        };
        // Overrides only getDelegateId, like every part style setter below.
        tableBackgroundSetter = new BackgroundStyleParser.StyleElementBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetTblBgInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableBackgroundStyleElementData)";
            }
        };
        // The same adder and setter pair now repeats for each part style, in the order of
        // elementIndex indices 1 to 13.
        wholeTableAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddWholeTblInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addWholeTable();
            }
        };
        wholeTableSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetWholeTblInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        band1HAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand1HInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addBand1H();
            }
        };
        band1HSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetBand1HInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        band2HAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand2HInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addBand2H();
            }
        };
        band2HSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetBand2HInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        band1VAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand1VInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addBand1V();
            }
        };
        band1VSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetBand1VInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        band2VAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddBand2VInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addBand2V();
            }
        };
        band2VSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetBand2VInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        lastColAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddLastColInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addLastCol();
            }
        };
        lastColSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetLastColInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        firstColAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddFirstColInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addFirstCol();
            }
        };
        firstColSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetFirstColInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        lastRowAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddLastRowInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addLastRow();
            }
        };
        lastRowSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetLastRowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        seCellAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddSeCellInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addSeCell();
            }
        };
        seCellSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetSeCellInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        swCellAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddSwCellInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addSwCell();
            }
        };
        swCellSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetSwCellInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        firstRowAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddFirstRowInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addFirstRow();
            }
        };
        firstRowSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetFirstRowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        neCellAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddNeCellInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addNeCell();
            }
        };
        neCellSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetNeCellInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        nwCellAdder = new TablePartStyle.TablePartStyleFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddNwCellInternal()";
            }

            @Override
            public TablePartStyle create() {
                return addNwCell();
            }
        };
        nwCellSetter = new TablePartStyle.TablePartStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetNwCellInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePartStyleElementData)";
            }
        };
        // The extension list's adder returns the base type ExtensionListBase, although addExtLst
        // stores an OfficeArtExtensionList.
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        // Unlike the other setters, this one overrides set and hands the value to setExtLst, which
        // replaces any existing list without the one-only check.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    /**
     * Creates no children, so every part field stays null until it is read or added, and writeXml
     * then emits only the two attributes.
     */
    @Override
    protected void createChildren() {

    }

    /**
     * Abstract hook for code that creates a table style on demand through add().
     */
    public abstract static class Adder extends ConversionBase {
        public abstract TableStyleElementData add();
    }

    public abstract static class Setter extends ConversionBase {

    }

    /**
     * Opens the element with the caller's prefix and local name and sets styleId and styleName. It
     * then writes each non-null child under the fixed prefix "a" in elementIndex order and closes
     * with endElement.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName) {
        uriResolver.addRelationship(prefix, localName, null);

        // styleId is written as the uppercased formatted Guid inside braces; for example, a
        // formatted value of 0a1b-2c becomes {0A1B-2C}. After setDefaults, this is the empty
        // Guid's text.
        uriResolver.setAttributeValue("styleId", StringUtil.concat("{",StringUtil.toUpper((XmlNumberConverter.format(styleGuid.copy()))) ,"}"));
        uriResolver.setAttributeValue("styleName", styleName);

        // A null child is left out, so a style read from an element without, say, band2V writes no
        // band2V either.
        if (tableBackground != null) {
            tableBackground.writeXml("a", uriResolver, "tblBg");
        }
        if (wholeTable != null) {
            wholeTable.writeXml("a", uriResolver, "wholeTbl");
        }
        if (band1H != null) {
            band1H.writeXml("a", uriResolver, "band1H");
        }
        if (band2H != null) {
            band2H.writeXml("a", uriResolver, "band2H");
        }
        if (band1V != null) {
            band1V.writeXml("a", uriResolver, "band1V");
        }
        if (band2V != null) {
            band2V.writeXml("a", uriResolver, "band2V");
        }
        if (lastCol != null) {
            lastCol.writeXml("a", uriResolver, "lastCol");
        }
        if (firstCol != null) {
            firstCol.writeXml("a", uriResolver, "firstCol");
        }
        if (lastRow != null) {
            lastRow.writeXml("a", uriResolver, "lastRow");
        }
        if (seCell != null) {
            seCell.writeXml("a", uriResolver, "seCell");
        }
        if (swCell != null) {
            swCell.writeXml("a", uriResolver, "swCell");
        }
        if (firstRow != null) {
            firstRow.writeXml("a", uriResolver, "firstRow");
        }
        if (neCell != null) {
            neCell.writeXml("a", uriResolver, "neCell");
        }
        if (nwCell != null) {
            nwCell.writeXml("a", uriResolver, "nwCell");
        }
        // extLst is written last, matching its last place among the children.
        if (extLst != null) {
            extLst.writeXml("a", uriResolver, "extLst");
        }
        // Closes the element opened by addRelationship, so it must follow every child write.
        uriResolver.endElement();
    }

    /**
     * Exposes the prebuilt adder; calling its create() a second time throws.
     */
    public final BackgroundStyleParser.BackgroundStyleFactory getTableBackgroundAdder() {
        return tableBackgroundAdder;
    }

    /**
     * Stores and returns a new empty background, so the caller fills the same object that writeXml
     * later emits.
     */
    private BackgroundStyleParser addTableBackground() {
        if (tableBackground != null) {
            throw new Exception("Only one <tblBg> element can be added.");
        }

        tableBackground = new BackgroundStyleParser();
        return tableBackground;
    }

    public final TablePartStyle.TablePartStyleFactory getWholeTableAdder() {
        return wholeTableAdder;
    }

    /**
     * Follows the same one-time rule as addTableBackground, for the wholeTbl slot; each part adder
     * below does the same for its own slot.
     */
    private TablePartStyle addWholeTable() {
        if (wholeTable != null) {
            throw new Exception("Only one <wholeTbl> element can be added.");
        }

        wholeTable = new TablePartStyle();
        return wholeTable;
    }

    public final TablePartStyle.TablePartStyleFactory getBand1HAdder() {
        return band1HAdder;
    }

    private TablePartStyle addBand1H() {
        if (band1H != null) {
            throw new Exception("Only one <band1H> element can be added.");
        }

        band1H = new TablePartStyle();
        return band1H;
    }

    public final TablePartStyle.TablePartStyleFactory getBand2HAdder() {
        return band2HAdder;
    }

    private TablePartStyle addBand2H() {
        if (band2H != null) {
            throw new Exception("Only one <band2H> element can be added.");
        }

        band2H = new TablePartStyle();
        return band2H;
    }

    public final TablePartStyle.TablePartStyleFactory getBand1VAdder() {
        return band1VAdder;
    }

    private TablePartStyle addBand1V() {
        if (band1V != null) {
            throw new Exception("Only one <band1V> element can be added.");
        }

        band1V = new TablePartStyle();
        return band1V;
    }

    public final TablePartStyle.TablePartStyleFactory getBand2VAdder() {
        return band2VAdder;
    }

    private TablePartStyle addBand2V() {
        if (band2V != null) {
            throw new Exception("Only one <band2V> element can be added.");
        }

        band2V = new TablePartStyle();
        return band2V;
    }

    public final TablePartStyle.TablePartStyleFactory getLastColAdder() {
        return lastColAdder;
    }

    private TablePartStyle addLastCol() {
        if (lastCol != null) {
            throw new Exception("Only one <lastCol> element can be added.");
        }

        lastCol = new TablePartStyle();
        return lastCol;
    }

    public final TablePartStyle.TablePartStyleFactory getFirstColAdder() {
        return firstColAdder;
    }

    private TablePartStyle addFirstCol() {
        if (firstCol != null) {
            throw new Exception("Only one <firstCol> element can be added.");
        }

        firstCol = new TablePartStyle();
        return firstCol;
    }

    public final TablePartStyle.TablePartStyleFactory getLastRowAdder() {
        return lastRowAdder;
    }

    private TablePartStyle addLastRow() {
        if (lastRow != null) {
            throw new Exception("Only one <lastRow> element can be added.");
        }

        lastRow = new TablePartStyle();
        return lastRow;
    }

    public final TablePartStyle.TablePartStyleFactory getSeCellAdder() {
        return seCellAdder;
    }

    private TablePartStyle addSeCell() {
        if (seCell != null) {
            throw new Exception("Only one <seCell> element can be added.");
        }

        seCell = new TablePartStyle();
        return seCell;
    }

    public final TablePartStyle.TablePartStyleFactory getSwCellAdder() {
        return swCellAdder;
    }

    private TablePartStyle addSwCell() {
        if (swCell != null) {
            throw new Exception("Only one <swCell> element can be added.");
        }

        swCell = new TablePartStyle();
        return swCell;
    }

    public final TablePartStyle.TablePartStyleFactory getFirstRowAdder() {
        return firstRowAdder;
    }

    private TablePartStyle addFirstRow() {
        if (firstRow != null) {
            throw new Exception("Only one <firstRow> element can be added.");
        }

        firstRow = new TablePartStyle();
        return firstRow;
    }

    public final TablePartStyle.TablePartStyleFactory getNeCellAdder() {
        return neCellAdder;
    }

    private TablePartStyle addNeCell() {
        if (neCell != null) {
            throw new Exception("Only one <neCell> element can be added.");
        }

        neCell = new TablePartStyle();
        return neCell;
    }

    public final TablePartStyle.TablePartStyleFactory getNwCellAdder() {
        return nwCellAdder;
    }

    private TablePartStyle addNwCell() {
        if (nwCell != null) {
            throw new Exception("Only one <nwCell> element can be added.");
        }

        nwCell = new TablePartStyle();
        return nwCell;
    }

    private ExtensionListBase.ExtLstFactory extLstAdder;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Returns the setter whose set replaces extLst directly.
     */
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Throws if a list is already present; otherwise it stores a new OfficeArtExtensionList, the
     * concrete type that setExtLst casts to.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }

        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    /**
     * Because of the cast, a value of any other ExtensionListBase subtype throws
     * ClassCastException, while null passes the cast and clears extLst.
     */
    private void setExtLst(ExtensionListBase value) {
        extLst = (OfficeArtExtensionList) value;
    }

    /**
     * Returns the held instance itself, which setStyleGuid and setDefaults write into.
     */
    public final Guid getStyleGuid() {
        return styleGuid;
    }

    /**
     * Copies into the held instance instead of keeping value, so a null value throws
     * NullPointerException.
     */
    public final void setStyleGuid(Guid value) {
        value.copyTo(styleGuid);
    }

    public final String getStyleName() {
        return styleName;
    }

    /**
     * No check is made, so null is stored and later passed to setAttributeValue as it is.
     */
    public final void setStyleName(String value) {
        styleName = value;
    }

    /**
     * Null until tblBg is read or added.
     */
    public final BackgroundStyleParser getTableBackground() {
        return tableBackground;
    }

    /**
     * Each part getter returns null when that part was absent from the XML and never added.
     */
    public final TablePartStyle getWholeTable() {
        return wholeTable;
    }

    public final TablePartStyle getBand1H() {
        return band1H;
    }

    public final TablePartStyle getBand2H() {
        return band2H;
    }

    public final TablePartStyle getBand1V() {
        return band1V;
    }

    public final TablePartStyle getBand2V() {
        return band2V;
    }

    public final TablePartStyle getLastCol() {
        return lastCol;
    }

    public final TablePartStyle getFirstCol() {
        return firstCol;
    }

    public final TablePartStyle getLastRow() {
        return lastRow;
    }

    public final TablePartStyle getSeCell() {
        return seCell;
    }

    public final TablePartStyle getSwCell() {
        return swCell;
    }

    public final TablePartStyle getFirstRow() {
        return firstRow;
    }

    public final TablePartStyle getNeCell() {
        return neCell;
    }

    public final TablePartStyle getNwCell() {
        return nwCell;
    }

    /**
     * Typed as the base class, although the field holds either an OfficeArtExtensionList or null.
     */
    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    /**
     * One table serves both children and attributes: indices 0 to 14 are child elements, and 15
     * and 16 are the attributes. readContent and readAttributes rely on these positions, so
     * inserting a name shifts every later case label.
     */
    private final static NameIndex elementIndex = new NameIndex(
            "tblBg",
            "wholeTbl",
            "band1H",
            "band2H",
            "band1V",
            "band2V",
            "lastCol",
            "firstCol",
            "lastRow",
            "seCell",
            "swCell",
            "firstRow",
            "neCell",
            "nwCell",
            "extLst",
            "styleId",
            "styleName");
}
