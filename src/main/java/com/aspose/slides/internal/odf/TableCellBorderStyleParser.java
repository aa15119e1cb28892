/*
 * Holds the border lines of a table cell style (left, right, top, bottom, insideH, insideV, tl2br
 * and tr2bl) plus an optional extension list, and converts them between XML and objects.
 * readContent fills each field from the matching child of the current element and skips unknown
 * children. The factories built in initDelegates let outside code create each line through a
 * private add method that allows only one per side. writeXml then emits the children that are
 * present in a fixed order, so the reading and building paths both feed the fields that writing
 * and the getters read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.odf.BorderLineParser.LineFactory;
import com.aspose.slides.internal.odf.BorderLineParser.LineSetter;
import com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory;
import com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Table Cell Border Style
 *
 */
public class TableCellBorderStyleParser extends ElementBase {
    /**
     * Abstract nested type with no members; everything it has comes from ConversionBase.
     */
    public static abstract class BorderElementBase extends ConversionBase {
    }

    /**
     * Each line field stays null until its child is read or built, and writeXml leaves out null
     * sides, so an absent border produces no element at all.
     */
    private BorderLineParser left;
    private BorderLineParser right;

    private BorderLineParser top;

    private BorderLineParser bottom;

    private BorderLineParser insideH;

    private BorderLineParser insideV;

    /**
     * Filled from the "tl2br" child and written back under that same name.
     */
    private BorderLineParser tl2br;

    private BorderLineParser tr2bl;

    /**
     * setExtLst casts into this concrete type, so only an OfficeArtExtensionList can be stored
     * here.
     */
    private OfficeArtExtensionList extLst;
    /**
     * Built in initDelegates; each line factory is the outside route to the matching private add
     * method.
     */
    private LineFactory leftFactory;
    private LineSetter leftSetter;
    private LineFactory rightFactory;
    private LineSetter rightSetter;
    private LineFactory topFactory;
    private LineSetter topSetter;
    private LineFactory bottomFactory;
    private LineSetter bottomSetter;
    private LineFactory insideHFactory;
    private LineSetter insideHSetter;
    private LineFactory insideVFactory;
    private LineSetter insideVSetter;
    private LineFactory tl2brFactory;
    private LineSetter tl2brSetter;
    private LineFactory tr2blFactory;
    private LineSetter tr2blSetter;
    private ExtLstFactory extLstFactory;
    private ExtLstSetter2 extLstSetter;
    /**
     * Indices 0 to 7 are the eight line names in field order and 8 is extLst; readContent's switch
     * depends on this order.
     */
    private static final NameIndex elementNames;

    @Override
    protected void readContent(XmlReader baseReader) {
        // Only the end tag carrying this element's own name ends the loop; a nested child's end
        // tag with another name does not.
        final String localName = baseReader.getLocalName();
        readAttributes(baseReader);
        // A self-closing element ends here, before the loop would look for children that do not
        // exist.
        if (baseReader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // After a skipped element the reader already stands on the next node.
        while ((skipped || baseReader.hasNextElement())
                && (baseReader.getNodeType() != 15 || !StringUtil.equals(baseReader.getLocalName(), localName))) {
            // Reset on each pass; only the turn right after skipElement may use the current node
            // without calling hasNextElement again.
            skipped = false;
            // Text, whitespace and the end nodes of children fall through, and the loop moves on.
            if (baseReader.getNodeType() == 1) {
                switch (elementNames.indexOf(baseReader.getLocalName())) {
                    case 0:
                        // Each side is parsed by a BorderLineParser that reads the child in place;
                        // a second <left> replaces the first instead of failing.
                        left = new BorderLineParser(baseReader);
                        break;
                    case 1:
                        right = new BorderLineParser(baseReader);
                        break;
                    case 2:
                        top = new BorderLineParser(baseReader);
                        break;
                    case 3:
                        bottom = new BorderLineParser(baseReader);
                        break;
                    case 4:
                        insideH = new BorderLineParser(baseReader);
                        break;
                    case 5:
                        insideV = new BorderLineParser(baseReader);
                        break;
                    case 6:
                        // Source order does not matter: <tr2bl/> before <left/> still sets both
                        // fields, and writeXml later puts left first.
                        tl2br = new BorderLineParser(baseReader);
                        break;
                    case 7:
                        tr2bl = new BorderLineParser(baseReader);
                        break;

                    case 8:
                        // Read by its own parser and stored in the same field the builder path and
                        // setExtLst use.
                        extLst = new OfficeArtExtensionList(baseReader);
                        break;
                    default:
                        // An unknown child is skipped with its whole subtree, which leaves the
                        // reader on the following node; the flag tells the loop not to advance
                        // again.
                        baseReader.skipElement();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader baseReader) {
    }

    /**
     * Reads the element at the reader's current position through readFrom.
     */
    public TableCellBorderStyleParser(XmlReader baseReader) {
        this.readFrom(baseReader);
    }

    /**
     * Makes an instance without reading XML; it calls initialize instead of readFrom.
     */
    public TableCellBorderStyleParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Factory for the left side: create forwards to addLeft, so the one-<left> rule applies to
        // every caller that uses it.
        leftFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddLeftInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addLeft();
            }
        };
        // Setter counterpart for the left side, identified by the string its getDelegateId
        // returns.
        leftSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        // The right, top, bottom, insideH, insideV, tl2br and tr2bl pairs below follow the same
        // pattern, with each factory forwarding to its own add method.
        rightFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddRightInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addRight();
            }
        };
        rightSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        topFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddTopInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addTop();
            }
        };
        topSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetTopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        bottomFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddBottomInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addBottom();
            }
        };
        bottomSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetBottomInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        insideHFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddInsideHInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addInsideH();
            }
        };
        insideHSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetInsideHInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        insideVFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddInsideVInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addInsideV();
            }
        };
        insideVSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetInsideVInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        tl2brFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddTl2brInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addTl2br();
            }
        };
        tl2brSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetTl2brInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        tr2blFactory = new LineFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddTr2blInternal()";
            }

            @Override
            public BorderLineParser create() {
                return TableCellBorderStyleParser.this.addTr2bl();
            }
        };
        tr2blSetter = new LineSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetTr2blInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ThemeableLineStyleElementData)";
            }
        };
        // Forwards to addExtLst, which also rejects a second list.
        extLstFactory = new ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return TableCellBorderStyleParser.this.addExtLst();
            }
        };
        // Unlike the line setters, this one overrides set and stores the value through setExtLst,
        // replacing any list already present without the add methods' check.
        extLstSetter = new ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellBorderStyleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase value) {
                TableCellBorderStyleParser.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String nodeName) {
        // The element is opened with the caller's prefix and node name, while all children use the
        // "a" prefix and fixed names.
        resolver.addRelationship(prefix, nodeName, null);
        // Output order is fixed: left, right, top, bottom, insideH, insideV, tl2br, tr2bl, then
        // extLst, whatever the input order was.
        if (left != null) {
            left.writeXml("a", resolver, "left");
        }
        if (right != null) {
            right.writeXml("a", resolver, "right");
        }
        if (top != null) {
            top.writeXml("a", resolver, "top");
        }
        if (bottom != null) {
            bottom.writeXml("a", resolver, "bottom");
        }
        if (insideH != null) {
            insideH.writeXml("a", resolver, "insideH");
        }
        if (insideV != null) {
            insideV.writeXml("a", resolver, "insideV");
        }
        if (tl2br != null) {
            tl2br.writeXml("a", resolver, "tl2br");
        }
        if (tr2bl != null) {
            tr2bl.writeXml("a", resolver, "tr2bl");
        }
        // The extension list is written last, after every line.
        if (extLst != null) {
            extLst.writeXml("a", resolver, "extLst");
        }
        // Comes after the last child, pairing with the addRelationship call at the start.
        resolver.finish();
    }

    /**
     * Returns the factory made in initDelegates; the field is null until that method has run.
     */
    public final LineFactory getAddLeftFactory() {
        return leftFactory;
    }

    /**
     * Creates an empty BorderLineParser for the left side and stores it, so later getLeft calls
     * see it; a second call throws because the field is no longer null.
     */
    private BorderLineParser addLeft() {
        if (left != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <left> element can be added.");
        }

        left = new BorderLineParser();
        return left;

    }

    public final LineFactory getAddRightFactory() {
        return rightFactory;
    }

    /**
     * Trace: the first addRight sets right and returns it; the next addRight finds right non-null
     * and throws "Only one <right> element can be added."
     */
    private BorderLineParser addRight() {
        if (right != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <right> element can be added.");
        }

        right = new BorderLineParser();
        return right;

    }

    public final LineFactory getAddTopFactory() {
        return topFactory;
    }

    /**
     * Returns the same object that is stored in top, so changes made through the return value show
     * in getTop and in writeXml.
     */
    private BorderLineParser addTop() {
        if (top != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <top> element can be added.");
        }

        top = new BorderLineParser();
        return top;

    }

    public final LineFactory getAddBottomFactory() {
        return bottomFactory;
    }

    /**
     * The check only looks at the field, so a bottom already read by readContent also blocks a
     * later addBottom.
     */
    private BorderLineParser addBottom() {
        if (bottom != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <bottom> element can be added.");
        }

        bottom = new BorderLineParser();
        return bottom;

    }

    public final LineFactory getAddInsideHFactory() {
        return insideHFactory;
    }

    /**
     * The returned parser starts empty; the caller fills it.
     */
    private BorderLineParser addInsideH() {
        if (insideH != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <insideH> element can be added.");
        }

        insideH = new BorderLineParser();
        return insideH;

    }

    public final LineFactory getAddInsideVFactory() {
        return insideVFactory;
    }

    private BorderLineParser addInsideV() {
        if (insideV != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <insideV> element can be added.");
        }

        insideV = new BorderLineParser();
        return insideV;

    }

    public final LineFactory getAddTl2brFactory() {
        return tl2brFactory;
    }

    /**
     * Same one-instance rule for tl2br; a tl2br read from XML counts as present.
     */
    private BorderLineParser addTl2br() {
        if (tl2br != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tl2br> element can be added.");
        }

        tl2br = new BorderLineParser();
        return tl2br;

    }

    public final LineFactory getAddTr2blFactory() {
        return tr2blFactory;
    }

    private BorderLineParser addTr2bl() {
        if (tr2bl != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tr2bl> element can be added.");
        }

        tr2bl = new BorderLineParser();
        return tr2bl;

    }

    /**
     * Exposes the extension-list setter, the route by which outside code replaces extLst.
     */
    public final ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Creates the list as an OfficeArtExtensionList, the type the field and setExtLst expect, and
     * returns it typed as ExtensionListBase.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new OfficeArtExtensionList();
        return extLst;

    }

    /**
     * There is no duplicate check; a null argument clears the list, and any other
     * ExtensionListBase subtype causes a ClassCastException.
     */
    private void setExtLst(ExtensionListBase extensionListBase) {
        extLst = (OfficeArtExtensionList) extensionListBase;
    }

    /**
     * The getters return the stored objects themselves, or null for a side that was neither read
     * nor added.
     */
    public final BorderLineParser getLeft() {
        return left;
    }

    public final BorderLineParser getRight() {
        return right;
    }

    public final BorderLineParser getTop() {
        return top;
    }

    public final BorderLineParser getBottom() {
        return bottom;
    }

    public final BorderLineParser getInsideH() {
        return insideH;
    }

    public final BorderLineParser getInsideV() {
        return insideV;
    }

    public final BorderLineParser getTl2br() {
        return tl2br;
    }

    public final BorderLineParser getTr2bl() {
        return tr2bl;
    }

    /**
     * Returned as ExtensionListBase, though the field holds an OfficeArtExtensionList.
     */
    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    /**
     * Abstract creator of new border-style parsers; each concrete subclass decides how the
     * instance is made.
     */
    public static abstract class BorderFactory extends ConversionBase {
        public abstract TableCellBorderStyleParser create();
    }

    static {
        // Built once when the class loads, before any instance can call indexOf.
        elementNames = new NameIndex("left", "right", "top", "bottom", "insideH", "insideV", "tl2br", "tr2bl", "extLst");
    }
}
