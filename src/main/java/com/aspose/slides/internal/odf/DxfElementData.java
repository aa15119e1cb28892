/*
 * Holds one differential-format entry made of up to seven optional children: font, numFmt, fill,
 * alignment, border, protection and extLst. readContent hands each recognised child element to
 * that child type's reader constructor and skips all others. writeXml emits the non-null children
 * in a fixed order and then closes the element. initDelegates builds adder and setter objects that
 * carry string ids. Four of them also forward to createNumFmt or to the private setters, and
 * createNumFmt allows only one numFmt.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * <b>SpreadsheetML</b>'s <b>Format for Differential Style (dxf) element data
 * class.</b> Corresponds to CT_Dxf XSD complex type.
 *
 * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData
 */
public class DxfElementData extends ElementBase {
    /**
     * Each slot holds at most one child. readContent assigns rather than collects, so a repeated
     * child element in the XML replaces the earlier one.
     */
    private FontElement font;
    private NumberFormat numFmt;
    private FillProperties fill;
    private CellAlignment alignment;
    private BorderParser border;
    private CellProtection protection;
    private ExtensionList2 extLst;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddFontInternal
     */
    private FontElement.FontPropertyAdder fontAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetFontInternal
     */
    private FontElement.FontPropertyKind fontSetter;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddNumFmtInternal
     */
    private NumberFormat.FormatFactory numFmtAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetNumFmtInternal
     */
    private NumberFormat.FormatDelegate numFmtSetter;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddFillInternal
     */
    private FillProperties.ElementDelegate fillAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetFillInternal
     */
    private FillProperties.FillChoice fillSetter;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddAlignmentInternal
     */
    private CellAlignment.AlignmentBase alignmentAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetAlignmentInternal
     */
    private CellAlignment.AlignmentSetter alignmentSetter;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddBorderInternal
     */
    private BorderParser.AddDelegateBase borderAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetBorderInternal
     */
    private BorderParser.ElementDelegate borderSetter;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddProtectionInternal
     */
    private CellProtection.ProtectionBase protectionAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetProtectionInternal
     */
    private CellProtection.ProtectionSetter protectionSetter;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddExtLstInternal
     */
    private ExtensionList2.ExtLstAddDelegate extLstAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetExtLstInternal
     */
    private ExtensionList2.ExtLstSetDelegate extLstSetter;

    /**
     * The index picks the case in readContent, from 0 for font to 6 for extLst, which is also the
     * order writeXml emits them in.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            "font",
            "numFmt",
            "fill",
            "alignment",
            "border",
            "protection",
            "extLst"
    );

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so that the loop stops only at the end node carrying this element's local name.
        final String elementName = reader.getLocalName();

        readAttributes(reader);

        // A self-closing dxf has no children and no end node, so the method returns before reading
        // on.
        if (reader.isEmptyElement())
            return;

        // Set only after skip(), which already leaves the reader on the next node; in that case
        // the loop examines that node rather than reading past it.
        boolean skipReading = false;
        // Node type 1 is an element start, 15 an element end.
        while ((skipReading && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipReading = false;
            if (reader.getNodeType() != 1)
                continue;

            // Matching is by local name only, so the namespace of a child is not checked. For the
            // known children skipReading stays false, so the next iteration calls read to move on
            // from where the child's constructor left the reader.
            switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    this.font = new FontElement(reader);
                    break;

                case 1:
                    this.numFmt = new NumberFormat(reader);
                    break;

                case 2:
                    this.fill = new FillProperties(reader);
                    break;

                case 3:
                    this.alignment = new CellAlignment(reader);
                    break;

                case 4:
                    this.border = new BorderParser(reader);
                    break;

                case 5:
                    this.protection = new CellProtection(reader);
                    break;

                case 6:
                    this.extLst = new ExtensionList2(reader);
                    break;

                // Unrecognised children are skipped with their whole subtree.
                default:
                    reader.skip();
                    skipReading = true;
                    break;
            }
        }
    }

    /**
     * This element defines no attributes, so the reader stays on the element itself, which the
     * emptiness check that follows relies on.
     */
    private void readAttributes(XmlReader reader) {
    }

    /**
     * Parsing constructor. DxfsElementData calls it while the reader sits on a dxf start node, and
     * it passes the reader to the inherited readFrom.
     */
    public DxfElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    /**
     * Initializes a new instance of the {@link DxfElementData} class.
     */
    public DxfElementData() {
        // Builds an instance without XML through the inherited initialize, for code that fills the
        // children through the delegates or setters.
        this.initialize();
    }

    /**
     * No defaults are needed because a null child means that child is absent, and writeXml skips
     * nulls.
     */
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each of the seven children gets an adder and a setter that report a fixed id through
        // getDelegateId. Only numFmtAdder, alignmentSetter, protectionSetter and extLstSetter also
        // forward to a method of this instance; the rest carry only their id.
        this.fontAdder = new FontElement.FontPropertyAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddFontInternal()";
            }
        };

        this.fontSetter = new FontElement.FontPropertyKind() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetFontInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FontElementData)";
            }
        };

        this.numFmtAdder = new NumberFormat.FormatFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddNumFmtInternal()";
            }

            @Override
            public NumberFormat create() {
                // Goes through createNumFmt, so building a second numFmt this way throws.
                return createNumFmt();
            }
        };

        this.numFmtSetter = new NumberFormat.FormatDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_NumFmtElementData)";
            }
        };

        this.fillAdder = new FillProperties.ElementDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddFillInternal()";
            }
        };

        this.fillSetter = new FillProperties.FillChoice() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetFillInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FillElementData)";
            }
        };

        this.alignmentAdder = new CellAlignment.AlignmentBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddAlignmentInternal()";
            }
        };

        this.alignmentSetter = new CellAlignment.AlignmentSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetAlignmentInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellAlignmentElementData)";
            }

            @Override
            public void apply(CellAlignment alignmentValue) {
                // Replaces any existing alignment without a check, unlike the numFmt adder.
                setAlignment(alignmentValue);
            }
        };

        this.borderAdder = new BorderParser.AddDelegateBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddBorderInternal()";
            }
        };

        this.borderSetter = new BorderParser.ElementDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetBorderInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData)";
            }
        };

        this.protectionAdder = new CellProtection.ProtectionBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddProtectionInternal()";
            }
        };

        this.protectionSetter = new CellProtection.ProtectionSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetProtectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellProtectionElementData)";
            }

            @Override
            public void apply(CellProtection protectionValue) {
                setProtection(protectionValue);
            }
        };

        this.extLstAdder = new ExtensionList2.ExtLstAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddExtLstInternal()";
            }
        };

        this.extLstSetter = new ExtensionList2.ExtLstSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionList2 extLstValue) {
                setExtLst(extLstValue);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        // The children are written in the fixed order font, numFmt, fill, alignment, border,
        // protection, extLst, whatever order they were read in. Each uses the ssml prefix and its
        // own element name.
        resolver.addRelationship(prefix, uri, null);

        // A null child is left out entirely, not written as an empty element.
        if (this.font != null) {
            this.font.writeXml("ssml", resolver, "font");
        }

        if (this.numFmt != null) {
            this.numFmt.writeXml("ssml", resolver, "numFmt");
        }

        if (this.fill != null) {
            this.fill.writeXml("ssml", resolver, "fill");
        }

        if (this.alignment != null) {
            this.alignment.writeXml("ssml", resolver, "alignment");
        }

        if (this.border != null) {
            this.border.writeXml("ssml", resolver, "border");
        }

        if (this.protection != null) {
            this.protection.writeXml("ssml", resolver, "protection");
        }

        if (this.extLst != null) {
            this.extLst.writeXml("ssml", resolver, "extLst");
        }

        // Closes the element; it must come after every child has been written.
        resolver.writeEndElement();
    }

    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.AddNumFmtInternal
     */
    private NumberFormat createNumFmt() {
        // Enforces the single-numFmt rule for code that builds content: a second call throws
        // instead of replacing the first. readContent does not pass through here and simply
        // overwrites numFmt.
        if (this.numFmt != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <numFmt> element can be added.");
        }

        // The instance is stored before it is returned, so the caller fills in the same object
        // that writeXml later emits.
        this.numFmt = new NumberFormat();
        return this.numFmt;
    }

    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetAlignmentInternal
     */
    private void setAlignment(CellAlignment alignment) {
        // Plain replacement; passing null clears the alignment, and writeXml then leaves it out.
        this.alignment = alignment;
    }

    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetProtectionInternal
     */
    private void setProtection(CellProtection protection) {
        // Plain replacement; passing null removes protection from the output.
        this.protection = protection;
    }

    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData.SetExtLstInternal
     */
    private void setExtLst(ExtensionList2 extLst) {
        // Plain replacement; passing null removes extLst from the output.
        this.extLst = extLst;
    }

    /**
     * Empty abstract delegate type; its instances are the anonymous subclasses created in
     * DxfsElementData.initDelegates, which supply getDelegateId.
     */
    public static abstract class DxfSetter extends ConversionBase {
    }

    /**
     * Empty abstract delegate type, used as the adder field type in DxfsElementData.
     */
    public static abstract class DxfAdder extends ConversionBase {
    }
}
