/*
 * Reads and writes the body of an OpenDocument text element. readContent walks the XML reader once
 * and stores each recognised child in one of two ways: forms, declarations, table settings and
 * similar children go into their own single field, while flowing content such as paragraphs,
 * lists, tables and shapes becomes a NamedElement2 appended to childElements in document order.
 * The static elementNames index ties the class together, because readContent, parseAttributes,
 * writeXml and createChild all switch on the same positions in it. writeXml writes the two boolean
 * attributes, then the single fields, then the ordered children, then the trailing table children.
 * createChild, reached through addContentElementsHandler, appends an empty child by name, and it
 * depends on setDefaults having created the list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Extends ElementBase, which together with its ancestors supplies readFrom, initialize and
 * resolveName, used here without being defined. This class overrides readContent, setDefaults,
 * initDelegates, createChildren and writeXml to fit this element.
 */
public class TextElementParser extends ElementBase
{
    /**
     * Holds the text:global attribute. It is false unless the attribute parses as true, and
     * writeXml writes it back only when it is true.
     */
    private boolean isGlobal;

    /**
     * Holds the text:use-soft-page-breaks attribute. It has the same default and write rule as
     * isGlobal.
     */
    private boolean useSoftPageBreaks;

    /**
     * Single-occurrence children start here. Each field keeps the element read last under its
     * name, so a repeated element replaces the earlier one. A field stays null when its element is
     * absent and is written only when non-null. forms is the only one written under the office
     * prefix.
     */
    private FormsElement forms;

    /**
     * Written as tracked-changes under the text prefix. It comes right after forms in writeXml.
     */
    private TrackedChanges3 trackedChanges;

    /**
     * The variable, sequence, user-field and dde-connection declarations are each a single
     * text-prefixed child, written in this field order.
     */
    private VariableDeclsElement variableDecls;

    private SequenceDeclsElement sequenceDecls;

    private UserFieldDecls userFieldDecls;

    private DdeConnectionDecls ddeConnectionDecls;

    /**
     * Filled from alphabetical-index-auto-mark-file, with field type HyperlinkElement3, and
     * written under the text prefix.
     */
    private HyperlinkElement3 alphabeticalIndexAutoMarkFile;

    /**
     * calculationSettings, contentValidations and labelRanges are written under the table prefix,
     * still ahead of all content children.
     */
    private CalculationSettingsElement calculationSettings;

    private ContentValidationsElement contentValidations;

    /**
     * labelRanges is the last single field written before the ordered content children.
     */
    private LabelRanges labelRanges;

    /**
     * Ordered content children, each paired with its local name. That stored name later picks both
     * the cast and the prefix in writeXml. The list is created in setDefaults and filled only by
     * readContent and createChild.
     */
    private List<NamedElement2> childElements;

    /**
     * namedExpressions and the four fields after it are table children written after every content
     * child, at the very end of the element.
     */
    private NamedExpressions namedExpressions;

    private DatabaseRanges databaseRanges;

    private DataPilotTablesData dataPilotTables;

    private ConsolidationElement consolidation;

    /**
     * ddeLinks is the last child written before writeEndElement closes the element.
     */
    private DdeLinks ddeLinks;

    /**
     * Handler fields come in add and set pairs, one pair per single field. All of them are built
     * in initDelegates, and each reports a fixed identifier through getDelegateId.
     */
    private FormsElement.FormsElementFactory addFormsHandler;

    private FormsElement.FormsElementBase setFormsHandler;

    private TrackedChanges3.AddChangedRegionDelegate addTrackedChangesHandler;

    private TrackedChanges3.AppendChangedRegionDelegate setTrackedChangesHandler;

    private VariableDeclsElement.VariableDeclsAdder addVariableDeclsHandler;

    private VariableDeclsElement.VariableDeclsSetter setVariableDeclsHandler;

    private SequenceDeclsElement.AddDelegate addSequenceDeclsHandler;

    private SequenceDeclsElement.AppendDelegate setSequenceDeclsHandler;

    private UserFieldDecls.AddUserFieldDeclsDelegate addUserFieldDeclsHandler;

    private UserFieldDecls.AppendUserFieldDeclsDelegate setUserFieldDeclsHandler;

    private DdeConnectionDecls.DdeConnectionDeclsAdder addDdeConnectionDeclsHandler;

    private DdeConnectionDecls.DdeConnectionDeclsSetter setDdeConnectionDeclsHandler;

    private HyperlinkElement3.HyperlinkEnd addAlphabeticalIndexAutoMarkFileHandler;

    private HyperlinkElement3.HyperlinkStart setAlphabeticalIndexAutoMarkFileHandler;

    private CalculationSettingsElement.CalculationSettingsAdder addCalculationSettingsHandler;

    private CalculationSettingsElement.CalculationSettingsSetter setCalculationSettingsHandler;

    private ContentValidationsElement.ContentValidationsAdder addContentValidationsHandler;

    private ContentValidationsElement.ContentValidationsSetter setContentValidationsHandler;

    private LabelRanges.AddRangesDelegate addLabelRangesHandler;

    private LabelRanges.SetRangesDelegate setLabelRangesHandler;

    /**
     * This handler has no set partner. It is the only handler whose create method acts on this
     * object, forwarding to createChild, which appends to childElements.
     */
    private NamedElement2.ElementFactory addContentElementsHandler;

    /**
     * Handler pairs for the five trailing table children, built like the rest in initDelegates.
     */
    private NamedExpressions.DelegateFactory addNamedExpressionsHandler;

    private NamedExpressions.DelegateBase setNamedExpressionsHandler;

    private DatabaseRanges.DelegateAdder addDatabaseRangesHandler;

    private DatabaseRanges.DelegateSetter setDatabaseRangesHandler;

    private DataPilotTablesData.AddTableDelegate addDataPilotTablesHandler;

    private DataPilotTablesData.AppendTableDelegate setDataPilotTablesHandler;

    private ConsolidationElement.ConsolidationAdder addConsolidationHandler;

    private ConsolidationElement.ConsolidationSetter setConsolidationHandler;

    private DdeLinks.AddDdeLinkDelegate addDdeLinksHandler;

    private DdeLinks.AppendDdeLinkDelegate setDdeLinksHandler;

    /**
     * Positions 0 to 9 are single-field children and 10 to 45 are content children kept in
     * childElements. Positions 46 to 50 are the trailing table children, and 51 and 52 are the two
     * qualified attribute names. Every switch in this class uses these positions. Inserting or
     * reordering a name shifts all of them; one extra name before "p", for example, would make 12
     * pick the wrong child in every switch.
     */
    private static final NameIndex elementNames = new NameIndex("forms",
        "tracked-changes", "variable-decls", "sequence-decls", "user-field-decls",
        "dde-connection-decls", "alphabetical-index-auto-mark-file", "calculation-settings",
        "content-validations", "label-ranges", "page-sequence", "h", "p", "list",
        "numbered-paragraph", "table", "a", "section", "soft-page-break", "table-of-content",
        "illustration-index", "table-index", "object-index", "user-index", "alphabetical-index",
        "bibliography", "rect", "line", "polyline", "polygon", "regular-polygon", "path", "circle",
        "ellipse", "g", "page-thumbnail", "frame", "measure", "caption", "connector", "control",
        "scene", "custom-shape", "change", "change-start", "change-end", "named-expressions",
        "database-ranges", "data-pilot-tables", "consolidation", "dde-links", "text:global",
        "text:use-soft-page-breaks");

    /**
     * Reads the attributes, then consumes child nodes until it reaches the end tag whose name
     * equals the opening element's name. Each recognised element start is parsed by handing the
     * reader to that child's constructor.
     */
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // The name is captured before parseAttributes moves through the attribute list, so the
        // loop can recognise this element's own end tag by it.
        String name = xmlReader.getName();
        parseAttributes(xmlReader);
        // A self-closing element has no children and no end tag. Returning here keeps the loop
        // from scanning on into sibling content.
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        // Node type 1 is an element start, 15 the matching end tag.
        boolean skipNextRead = false;
        // After a skip, the reader already sits on the node that skipNode left it at. In that case
        // the first clause tests isEmpty and hasNextNode is not called, so that node is examined
        // instead of passed over. The loop stops at an end tag with the matching name, or when no
        // node remains.
        while ((skipNextRead && !xmlReader.isEmpty() || xmlReader.hasNextNode())
            && (xmlReader.getNodeType() != 15
            || !StringUtil.equals(xmlReader.getName(), name)))
        {
            // Cleared on every pass, so only the iteration right after a skip avoids calling
            // hasNextNode.
            skipNextRead = false;
            // Text, whitespace and end tags of inner elements match no branch and are passed over
            // by the next loop test.
            if (xmlReader.getNodeType() == 1)
            {
                // lookup gives the element's position in elementNames. Unknown names, and
                // positions with no case here such as 51 and 52, fall to default.
                switch (elementNames.lookup(xmlReader.getName()))
                {
                    // Each single-field case replaces whatever an earlier element of the same name
                    // stored in that field.
                    case 0:
                        forms = new FormsElement(xmlReader);
                        break;
                    case 1:
                        trackedChanges = new TrackedChanges3(xmlReader);
                        break;
                    case 2:
                        variableDecls = new VariableDeclsElement(xmlReader);
                        break;
                    case 3:
                        sequenceDecls = new SequenceDeclsElement(xmlReader);
                        break;
                    case 4:
                        userFieldDecls = new UserFieldDecls(xmlReader);
                        break;
                    case 5:
                        ddeConnectionDecls = new DdeConnectionDecls(xmlReader);
                        break;
                    case 6:
                        alphabeticalIndexAutoMarkFile = new HyperlinkElement3(xmlReader);
                        break;
                    case 7:
                        calculationSettings = new CalculationSettingsElement(xmlReader);
                        break;
                    case 8:
                        contentValidations = new ContentValidationsElement(xmlReader);
                        break;
                    case 9:
                        labelRanges = new LabelRanges(xmlReader);
                        break;
                    // From here to case 45, each child is wrapped with its literal local name and
                    // appended, which keeps document order for writeXml. The type built for each
                    // name here must match the cast writeXml applies to that name, or writing
                    // throws ClassCastException.
                    case 10:
                        PageSequence child0 = new PageSequence(xmlReader);
                        childElements.addItem(new NamedElement2("page-sequence", child0));
                        break;
                    case 11:
                        // h is parsed by OdfTextParser. Its stored name keeps it apart from p when
                        // writing.
                        OdfTextParser child1 = new OdfTextParser(xmlReader);
                        childElements.addItem(new NamedElement2("h", child1));
                        break;
                    case 12:
                        TextElementContent child2 = new TextElementContent(xmlReader);
                        childElements.addItem(new NamedElement2("p", child2));
                        break;
                    case 13:
                        ListElement child3 = new ListElement(xmlReader);
                        childElements.addItem(new NamedElement2("list", child3));
                        break;
                    case 14:
                        NumberedParagraphElement child4 = new NumberedParagraphElement(xmlReader);
                        childElements.addItem(new NamedElement2("numbered-paragraph", child4));
                        break;
                    case 15:
                        TableElement child5 = new TableElement(xmlReader);
                        childElements.addItem(new NamedElement2("table", child5));
                        break;
                    // An "a" element is stored as a FrameElement, and writeXml later writes it
                    // under the draw prefix.
                    case 16:
                        FrameElement child6 = new FrameElement(xmlReader);
                        childElements.addItem(new NamedElement2("a", child6));
                        break;
                    case 17:
                        SectionElement child7 = new SectionElement(xmlReader);
                        childElements.addItem(new NamedElement2("section", child7));
                        break;
                    case 18:
                        // soft-page-break is kept in the ordered list like any other content, so
                        // its position among paragraphs is preserved on writing.
                        ContentContainer2 child8 = new ContentContainer2(xmlReader);
                        childElements.addItem(new NamedElement2("soft-page-break", child8));
                        break;
                    case 19:
                        TableOfContentElement child9 = new TableOfContentElement(xmlReader);
                        childElements.addItem(new NamedElement2("table-of-content", child9));
                        break;
                    case 20:
                        IllustrationIndexElement child10 = new IllustrationIndexElement(xmlReader);
                        childElements.addItem(new NamedElement2("illustration-index", child10));
                        break;
                    case 21:
                        TableIndexElement child11 = new TableIndexElement(xmlReader);
                        childElements.addItem(new NamedElement2("table-index", child11));
                        break;
                    case 22:
                        ObjectIndexElement child12 = new ObjectIndexElement(xmlReader);
                        childElements.addItem(new NamedElement2("object-index", child12));
                        break;
                    case 23:
                        UserIndex child13 = new UserIndex(xmlReader);
                        childElements.addItem(new NamedElement2("user-index", child13));
                        break;
                    case 24:
                        AlphabeticalIndexElement child14 = new AlphabeticalIndexElement(xmlReader);
                        childElements.addItem(new NamedElement2("alphabetical-index", child14));
                        break;
                    case 25:
                        BibliographySource child15 = new BibliographySource(xmlReader);
                        childElements.addItem(new NamedElement2("bibliography", child15));
                        break;
                    // Cases 26 to 42 are drawing shapes. writeXml gives them all the draw prefix
                    // except scene at 41.
                    case 26:
                        RectElement child16 = new RectElement(xmlReader);
                        childElements.addItem(new NamedElement2("rect", child16));
                        break;
                    case 27:
                        LineElement2 child17 = new LineElement2(xmlReader);
                        childElements.addItem(new NamedElement2("line", child17));
                        break;
                    case 28:
                        PolylineElement child18 = new PolylineElement(xmlReader);
                        childElements.addItem(new NamedElement2("polyline", child18));
                        break;
                    case 29:
                        PolygonElement2 child19 = new PolygonElement2(xmlReader);
                        childElements.addItem(new NamedElement2("polygon", child19));
                        break;
                    // regular-polygon uses PolygonElement, while polygon at 29 uses
                    // PolygonElement2. The pairing must stay the same in writeXml and createChild.
                    case 30:
                        PolygonElement child20 = new PolygonElement(xmlReader);
                        childElements.addItem(new NamedElement2("regular-polygon", child20));
                        break;
                    case 31:
                        PathElement child21 = new PathElement(xmlReader);
                        childElements.addItem(new NamedElement2("path", child21));
                        break;
                    case 32:
                        OdfCircleElement child22 = new OdfCircleElement(xmlReader);
                        childElements.addItem(new NamedElement2("circle", child22));
                        break;
                    case 33:
                        EllipseData child23 = new EllipseData(xmlReader);
                        childElements.addItem(new NamedElement2("ellipse", child23));
                        break;
                    case 34:
                        GroupElement child24 = new GroupElement(xmlReader);
                        childElements.addItem(new NamedElement2("g", child24));
                        break;
                    case 35:
                        DrawShapeElement child25 = new DrawShapeElement(xmlReader);
                        childElements.addItem(new NamedElement2("page-thumbnail", child25));
                        break;
                    case 36:
                        FrameElement2 child26 = new FrameElement2(xmlReader);
                        childElements.addItem(new NamedElement2("frame", child26));
                        break;
                    case 37:
                        MeasureElement child27 = new MeasureElement(xmlReader);
                        childElements.addItem(new NamedElement2("measure", child27));
                        break;
                    case 38:
                        DrawCaptionElement child28 = new DrawCaptionElement(xmlReader);
                        childElements.addItem(new NamedElement2("caption", child28));
                        break;
                    case 39:
                        ConnectorElementData child29 = new ConnectorElementData(xmlReader);
                        childElements.addItem(new NamedElement2("connector", child29));
                        break;
                    case 40:
                        ControlElement3 child30 = new ControlElement3(xmlReader);
                        childElements.addItem(new NamedElement2("control", child30));
                        break;
                    case 41:
                        SceneElement child31 = new SceneElement(xmlReader);
                        childElements.addItem(new NamedElement2("scene", child31));
                        break;
                    case 42:
                        CustomShapeElement child32 = new CustomShapeElement(xmlReader);
                        childElements.addItem(new NamedElement2("custom-shape", child32));
                        break;
                    // change, change-start and change-end all use ChangeReferenceElement and
                    // differ only by the stored name, which writeXml writes back as the tag.
                    case 43:
                        ChangeReferenceElement child33 = new ChangeReferenceElement(xmlReader);
                        childElements.addItem(new NamedElement2("change", child33));
                        break;
                    case 44:
                        ChangeReferenceElement child34 = new ChangeReferenceElement(xmlReader);
                        childElements.addItem(new NamedElement2("change-start", child34));
                        break;
                    case 45:
                        ChangeReferenceElement child35 = new ChangeReferenceElement(xmlReader);
                        childElements.addItem(new NamedElement2("change-end", child35));
                        break;
                    // Positions 46 to 50 are table-related single fields. Like 0 to 9, they
                    // overwrite any earlier value.
                    case 46:
                        namedExpressions = new NamedExpressions(xmlReader);
                        break;
                    case 47:
                        databaseRanges = new DatabaseRanges(xmlReader);
                        break;
                    case 48:
                        dataPilotTables = new DataPilotTablesData(xmlReader);
                        break;
                    case 49:
                        consolidation = new ConsolidationElement(xmlReader);
                        break;
                    case 50:
                        ddeLinks = new DdeLinks(xmlReader);
                        break;
                    default:
                        // An unrecognised element is skipped whole, with its subtree. Setting
                        // skipNextRead stops the next loop test from moving past the node skipNode
                        // leaves the reader on.
                        xmlReader.skipNode();
                        skipNextRead = true;
                }
            }
        }
    }

    /**
     * Scans every attribute of the current element. It sets the two booleans from text:global and
     * text:use-soft-page-breaks, ignores all other attributes, and then returns the reader to the
     * element.
     */
    private void parseAttributes(XmlReader xmlReader)
    {
        while (xmlReader.hasNextAttribute())
        {
            // A default namespace declaration named exactly xmlns is skipped before either lookup
            // runs.
            if ("xmlns".equals(xmlReader.getAttributeName()))
            {
                continue;
            }

            // nameIsLocal records whether the local name alone matched. It starts true and only
            // the default branch clears it, so the fallback lookup runs only after a miss.
            boolean nameIsLocal = true;
            // The local-name lookup counts as a hit only at 51 or 52. Any other result, element
            // positions 0 to 50 included, counts as a miss.
            switch (elementNames.lookup(xmlReader.getAttributeLocalName()))
            {
                case 51:
                    // parseBoolean converts the attribute text into the flag.
                    isGlobal = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                    break;
                case 52:
                    useSoftPageBreaks = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                    break;
                default:
                    nameIsLocal = false;
            }

            if (!nameIsLocal)
            {
                // The fallback looks up the name produced by resolveName against the qualified
                // entries "text:global" and "text:use-soft-page-breaks". An attribute that misses
                // both lookups is dropped.
                switch (elementNames.lookup(resolveName(xmlReader)))
                {
                    case 51:
                        isGlobal = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                        break;
                    case 52:
                        useSoftPageBreaks = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                        break;
                }
            }
        }

        // Moves the reader from the attribute list back to the element node, so readContent's
        // isEmptyElement test and node loop start from the element itself.
        xmlReader.moveToElement();
    }

    /**
     * Parses from a reader positioned on this element. The no-argument form builds an empty
     * instance instead, for writing or for createChild.
     */
    public TextElementParser(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    /**
     * Creates an empty instance through initialize, with no XML read.
     */
    public TextElementParser()
    {
        initialize();
    }

    /**
     * Both flags start false, which matches writeXml leaving false values out. childElements is
     * created only here, so this must run before readContent or createChild add to the list;
     * otherwise addItem meets a null list.
     */
    @Override
    protected void setDefaults()
    {
        isGlobal = false;
        useSoftPageBreaks = false;
        childElements = new List<NamedElement2>();
    }

    /**
     * Builds one add and one set handler per single field, plus addContentElementsHandler. Each
     * anonymous class returns a fixed identifier string from getDelegateId. The set forms'
     * identifiers name a parameter type and the add forms' take none.
     */
    @Override
    protected void initDelegates()
    {
        addFormsHandler = new FormsElement.FormsElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddFormsInternal()";
            }
        };
        setFormsHandler = new FormsElement.FormsElementBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetFormsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FormsElementData)";
            }
        };
        addTrackedChangesHandler = new TrackedChanges3.AddChangedRegionDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddTrackedChangesInternal()";
            }
        };
        setTrackedChangesHandler = new TrackedChanges3.AppendChangedRegionDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetTrackedChangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TrackedChangesElementData)";
            }
        };
        addVariableDeclsHandler = new VariableDeclsElement.VariableDeclsAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddVariableDeclsInternal()";
            }
        };
        setVariableDeclsHandler = new VariableDeclsElement.VariableDeclsSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
            }
        };
        addSequenceDeclsHandler = new SequenceDeclsElement.AddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddSequenceDeclsInternal()";
            }
        };
        setSequenceDeclsHandler = new SequenceDeclsElement.AppendDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
            }
        };
        addUserFieldDeclsHandler = new UserFieldDecls.AddUserFieldDeclsDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddUserFieldDeclsInternal()";
            }
        };
        setUserFieldDeclsHandler = new UserFieldDecls.AppendUserFieldDeclsDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
            }
        };
        addDdeConnectionDeclsHandler = new DdeConnectionDecls.DdeConnectionDeclsAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddDdeConnectionDeclsInternal()";
            }
        };
        setDdeConnectionDeclsHandler = new DdeConnectionDecls.DdeConnectionDeclsSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
            }
        };
        addAlphabeticalIndexAutoMarkFileHandler = new HyperlinkElement3.HyperlinkEnd()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
            }
        };
        setAlphabeticalIndexAutoMarkFileHandler = new HyperlinkElement3.HyperlinkStart()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
            }
        };
        addCalculationSettingsHandler = new CalculationSettingsElement.CalculationSettingsAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddCalculationSettingsInternal()";
            }
        };
        setCalculationSettingsHandler = new CalculationSettingsElement.CalculationSettingsSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetCalculationSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData)";
            }
        };
        addContentValidationsHandler = new ContentValidationsElement.ContentValidationsAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddContentValidationsInternal()";
            }
        };
        setContentValidationsHandler = new ContentValidationsElement.ContentValidationsSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetContentValidationsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ContentValidationsElementData)";
            }
        };
        addLabelRangesHandler = new LabelRanges.AddRangesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddLabelRangesInternal()";
            }
        };
        setLabelRangesHandler = new LabelRanges.SetRangesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetLabelRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangesElementData)";
            }
        };
        // Its create method is the outside route into createChild. A caller holding this handler
        // can append a new, empty content child by local name.
        addContentElementsHandler = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddContentElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String localName)
            {
                // The qualified this reaches the enclosing parser, so the new child lands in that
                // parser's childElements.
                return TextElementParser.this.createChild(localName);
            }
        };
        addNamedExpressionsHandler = new NamedExpressions.DelegateFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddNamedExpressionsInternal()";
            }
        };
        setNamedExpressionsHandler = new NamedExpressions.DelegateBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetNamedExpressionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_NamedExpressionsElementData)";
            }
        };
        addDatabaseRangesHandler = new DatabaseRanges.DelegateAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddDatabaseRangesInternal()";
            }
        };
        setDatabaseRangesHandler = new DatabaseRanges.DelegateSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetDatabaseRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangesElementData)";
            }
        };
        addDataPilotTablesHandler = new DataPilotTablesData.AddTableDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddDataPilotTablesInternal()";
            }
        };
        setDataPilotTablesHandler = new DataPilotTablesData.AppendTableDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetDataPilotTablesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTablesElementData)";
            }
        };
        addConsolidationHandler = new ConsolidationElement.ConsolidationAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddConsolidationInternal()";
            }
        };
        setConsolidationHandler = new ConsolidationElement.ConsolidationSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetConsolidationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ConsolidationElementData)";
            }
        };
        addDdeLinksHandler = new DdeLinks.AddDdeLinkDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.AddDdeLinksInternal()";
            }
        };
        setDdeLinksHandler = new DdeLinks.AppendDdeLinkDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_TextElementData.SetDdeLinksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinksElementData)";
            }
        };
    }

    /**
     * Nothing is built eagerly here. Single fields stay null until read, and content children
     * appear only through readContent or createChild.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Writes this element under prefix ns and the given local name. The order is fixed and differs
     * from reading order: attributes first, then office forms, text declarations, table settings,
     * content children in list order, and finally the five trailing table children. Re-reading the
     * output puts the single fields back regardless of position.
     */
    @Override
    public void writeXml(String ns, RelationshipUriResolver xmlWriter, String name)
    {
        // Paired with the writeEndElement call at the end of this method, so everything written in
        // between lands inside this element.
        xmlWriter.addRelationship(ns, name, null);
        // Attributes are written only when true, and before any child, directly after the element
        // start. A false value is the default and is left out.
        if (isGlobal)
        {
            xmlWriter.setAttributeValue("text:global", isGlobal ? "true" : "false");
        }
        if (useSoftPageBreaks)
        {
            xmlWriter.setAttributeValue("text:use-soft-page-breaks", useSoftPageBreaks ? "true" : "false");
        }
        // Each single field is written only when non-null, with its fixed prefix and name; forms,
        // for example, goes out with prefix office and name forms.
        if (forms != null)
        {
            forms.writeXml("office", xmlWriter, "forms");
        }
        if (trackedChanges != null)
        {
            trackedChanges.writeXml("text", xmlWriter, "tracked-changes");
        }
        if (variableDecls != null)
        {
            variableDecls.writeXml("text", xmlWriter, "variable-decls");
        }
        if (sequenceDecls != null)
        {
            sequenceDecls.writeXml("text", xmlWriter, "sequence-decls");
        }
        if (userFieldDecls != null)
        {
            userFieldDecls.writeXml("text", xmlWriter, "user-field-decls");
        }
        if (ddeConnectionDecls != null)
        {
            ddeConnectionDecls.writeXml("text", xmlWriter, "dde-connection-decls");
        }
        if (alphabeticalIndexAutoMarkFile != null)
        {
            alphabeticalIndexAutoMarkFile.writeXml("text", xmlWriter, "alphabetical-index-auto-mark-file");
        }
        // calculation-settings, content-validations and label-ranges use the table prefix.
        if (calculationSettings != null)
        {
            calculationSettings.writeXml("table", xmlWriter, "calculation-settings");
        }
        if (contentValidations != null)
        {
            contentValidations.writeXml("table", xmlWriter, "content-validations");
        }
        if (labelRanges != null)
        {
            labelRanges.writeXml("table", xmlWriter, "label-ranges");
        }

        // Children are written in list order, which is the order they were read or created, so
        // mixed paragraphs and shapes keep their sequence.
        Iterator<NamedElement2> iterator = childElements.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 child = iterator.next();
                // The stored name picks both the cast and the prefix: text for most text content,
                // table for 15, draw for shapes and for 16, and dr3d for scene. Names added by
                // this class always fall in 10 to 45. Any other name reaches default and is
                // skipped without output.
                switch (elementNames.lookup(child.getName()))
                {
                    case 10:
                        ((PageSequence) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 11:
                        ((OdfTextParser) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 12:
                        ((TextElementContent) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 13:
                        ((ListElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 14:
                        ((NumberedParagraphElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    // table children go out under the table prefix, unlike the text-prefixed
                    // content around them.
                    case 15:
                        ((TableElement) child.getElement()).writeXml("table", xmlWriter, child.getName());
                        break;
                    case 16:
                        ((FrameElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 17:
                        ((SectionElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 18:
                        ((ContentContainer2) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 19:
                        ((TableOfContentElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 20:
                        ((IllustrationIndexElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 21:
                        ((TableIndexElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 22:
                        ((ObjectIndexElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 23:
                        ((UserIndex) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 24:
                        ((AlphabeticalIndexElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 25:
                        ((BibliographySource) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 26:
                        ((RectElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 27:
                        ((LineElement2) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 28:
                        ((PolylineElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 29:
                        ((PolygonElement2) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 30:
                        ((PolygonElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 31:
                        ((PathElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 32:
                        ((OdfCircleElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 33:
                        ((EllipseData) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 34:
                        ((GroupElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 35:
                        ((DrawShapeElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 36:
                        ((FrameElement2) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 37:
                        ((MeasureElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 38:
                        ((DrawCaptionElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 39:
                        ((ConnectorElementData) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    case 40:
                        ((ControlElement3) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    // scene is the only child written with the dr3d prefix.
                    case 41:
                        ((SceneElement) child.getElement()).writeXml("dr3d", xmlWriter, child.getName());
                        break;
                    case 42:
                        ((CustomShapeElement) child.getElement()).writeXml("draw", xmlWriter, child.getName());
                        break;
                    // The three change variants share one type, so the stored name alone decides
                    // which tag is written.
                    case 43:
                        ((ChangeReferenceElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 44:
                        ((ChangeReferenceElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    case 45:
                        ((ChangeReferenceElement) child.getElement()).writeXml("text", xmlWriter, child.getName());
                        break;
                    default:
                        break;
                }
            }
        }
        finally
        {
            // Disposes the iterator only when it implements IDisposable. Being in finally, this
            // also runs when a child's writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // These five trailing table children follow every content child, each written only when
        // non-null.
        if (namedExpressions != null)
        {
            namedExpressions.writeXml("table", xmlWriter, "named-expressions");
        }
        if (databaseRanges != null)
        {
            databaseRanges.writeXml("table", xmlWriter, "database-ranges");
        }
        if (dataPilotTables != null)
        {
            dataPilotTables.writeXml("table", xmlWriter, "data-pilot-tables");
        }
        if (consolidation != null)
        {
            consolidation.writeXml("table", xmlWriter, "consolidation");
        }
        if (ddeLinks != null)
        {
            ddeLinks.writeXml("table", xmlWriter, "dde-links");
        }

        // Closes the element opened at the start of this method, after the last trailing child.
        xmlWriter.writeEndElement();
    }

    /**
     * Creates an empty content child for a local name in positions 10 to 45, appends it to
     * childElements and returns it so the caller can fill it. For example, "p" looks up to 12,
     * giving a TextElementContent named "p" as the list's new last entry. Names of single fields,
     * trailing table children or attributes are rejected; "forms", at position 0, is one such
     * name.
     */
    private NamedElement2 createChild(String localName)
    {
        NamedElement2 result;
        switch (elementNames.lookup(localName))
        {
            case 10:
                result = new NamedElement2("page-sequence", new PageSequence());
                break;
            case 11:
                result = new NamedElement2("h", new OdfTextParser());
                break;
            case 12:
                result = new NamedElement2("p", new TextElementContent());
                break;
            case 13:
                result = new NamedElement2("list", new ListElement());
                break;
            case 14:
                result = new NamedElement2("numbered-paragraph", new NumberedParagraphElement());
                break;
            case 15:
                result = new NamedElement2("table", new TableElement());
                break;
            case 16:
                result = new NamedElement2("a", new FrameElement());
                break;
            case 17:
                result = new NamedElement2("section", new SectionElement());
                break;
            case 18:
                result = new NamedElement2("soft-page-break", new ContentContainer2());
                break;
            case 19:
                result = new NamedElement2("table-of-content", new TableOfContentElement());
                break;
            case 20:
                result = new NamedElement2("illustration-index", new IllustrationIndexElement());
                break;
            case 21:
                result = new NamedElement2("table-index", new TableIndexElement());
                break;
            case 22:
                result = new NamedElement2("object-index", new ObjectIndexElement());
                break;
            case 23:
                result = new NamedElement2("user-index", new UserIndex());
                break;
            case 24:
                result = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
                break;
            case 25:
                result = new NamedElement2("bibliography", new BibliographySource());
                break;
            case 26:
                result = new NamedElement2("rect", new RectElement());
                break;
            case 27:
                result = new NamedElement2("line", new LineElement2());
                break;
            case 28:
                result = new NamedElement2("polyline", new PolylineElement());
                break;
            case 29:
                result = new NamedElement2("polygon", new PolygonElement2());
                break;
            case 30:
                result = new NamedElement2("regular-polygon", new PolygonElement());
                break;
            case 31:
                result = new NamedElement2("path", new PathElement());
                break;
            case 32:
                result = new NamedElement2("circle", new OdfCircleElement());
                break;
            case 33:
                result = new NamedElement2("ellipse", new EllipseData());
                break;
            case 34:
                result = new NamedElement2("g", new GroupElement());
                break;
            case 35:
                result = new NamedElement2("page-thumbnail", new DrawShapeElement());
                break;
            case 36:
                result = new NamedElement2("frame", new FrameElement2());
                break;
            case 37:
                result = new NamedElement2("measure", new MeasureElement());
                break;
            case 38:
                result = new NamedElement2("caption", new DrawCaptionElement());
                break;
            case 39:
                result = new NamedElement2("connector", new ConnectorElementData());
                break;
            case 40:
                result = new NamedElement2("control", new ControlElement3());
                break;
            case 41:
                result = new NamedElement2("scene", new SceneElement());
                break;
            case 42:
                result = new NamedElement2("custom-shape", new CustomShapeElement());
                break;
            case 43:
                result = new NamedElement2("change", new ChangeReferenceElement());
                break;
            case 44:
                result = new NamedElement2("change-start", new ChangeReferenceElement());
                break;
            case 45:
                result = new NamedElement2("change-end", new ChangeReferenceElement());
                break;
            default:
                // Any name outside 10 to 45, unknown names included, throws before the list is
                // touched, so a failed call adds nothing.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", localName));
        }

        // Appending here means writeXml writes the new child after every child already present.
        childElements.addItem(result);
        return result;
    }
}
