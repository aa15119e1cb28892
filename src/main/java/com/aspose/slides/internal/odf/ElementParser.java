/*
 * Reads the child elements of one ODF presentation element from an XmlReader and writes them back
 * out. readContent looks up each child's local name in elementTypes and uses the index to choose a
 * case. Most children are kept one per field. Header, footer and date-time declarations go into
 * presentationDecls, and pages go into pages; setDefaults creates both lists, and readContent,
 * addPage and createItem append to them. writeXml emits the children in a fixed order with fixed
 * namespace prefixes, between writer.addRelationship and writer.finish. Only two of the delegates
 * do more than report an identifier string: the declaration factory and the page factory, and both
 * call back into this instance to append items.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Reads and writes the child elements of an ODF presentation element.
 */
public class ElementParser extends ElementBase {
    /**
     * Single-valued children. Each one stays null until its element is read, and writeXml leaves
     * out any that are null. If the same element appears twice, the second read overwrites the
     * first, so the last occurrence wins.
     */
    private VariableDeclsElement variableDecls;

    private SequenceDeclsElement sequenceDecls;

    private UserFieldDecls userFieldDecls;

    private DdeConnectionDecls ddeConnectionDecls;

    private HyperlinkElement3 alphabeticalIndexDecls;

    private CalculationSettingsElement calculationSettings;

    private ContentValidationsElement contentValidations;

    private LabelRanges labelRanges;

    /**
     * Holds the header, footer and date-time declarations in the order they were read or created.
     * Each entry stores its element name, and writeXml later uses that name to choose the cast.
     */
    private List<NamedElement2> presentationDecls;

    /**
     * Holds the pages in the order they were read or added through pageAdder, and writeXml writes
     * them back in that order.
     */
    private List<PageElementData> pages;

    private ShowSettings settings;

    private NamedExpressions namedExpressions;

    private DatabaseRanges databaseRanges;

    private DataPilotTablesData dataPilotTables;

    private ConsolidationElement consolidation;

    private DdeLinks ddeLinks;

    /**
     * Adder and setter delegate pairs are assigned in initDelegates. Apart from
     * presentationDeclAdder and pageAdder, each one only returns a fixed identifier string.
     */
    private VariableDeclsElement.VariableDeclsAdder variableDeclsAdder;

    private VariableDeclsElement.VariableDeclsSetter variableDeclsSetter;

    private SequenceDeclsElement.AddDelegate sequenceDeclsAdder;

    private SequenceDeclsElement.AppendDelegate sequenceDeclsSetter;

    private UserFieldDecls.AddUserFieldDeclsDelegate userFieldDeclsAdder;

    private UserFieldDecls.AppendUserFieldDeclsDelegate userFieldDeclsSetter;

    private DdeConnectionDecls.DdeConnectionDeclsAdder ddeConnectionDeclsAdder;

    private DdeConnectionDecls.DdeConnectionDeclsSetter ddeConnectionDeclsSetter;

    private HyperlinkElement3.HyperlinkEnd alphabeticalIndexAdder;

    private HyperlinkElement3.HyperlinkStart alphabeticalIndexSetter;

    private CalculationSettingsElement.CalculationSettingsAdder calculationSettingsAdder;

    private CalculationSettingsElement.CalculationSettingsSetter calculationSettingsSetter;

    private ContentValidationsElement.ContentValidationsAdder contentValidationsAdder;

    private ContentValidationsElement.ContentValidationsSetter contentValidationsSetter;

    private LabelRanges.AddRangesDelegate labelRangesAdder;

    private LabelRanges.SetRangesDelegate labelRangesSetter;

    private NamedElement2.ElementFactory presentationDeclAdder;

    private PageElementData.ElementDataFactory pageAdder;

    private PageElementData.ElementDataHandler pageAppender;

    private ShowSettings.AddShowDelegate settingsAdder;

    private ShowSettings.AppendShowDelegate settingsSetter;

    private NamedExpressions.DelegateFactory namedExpressionsAdder;

    private NamedExpressions.DelegateBase namedExpressionsSetter;

    private DatabaseRanges.DelegateAdder databaseRangesAdder;

    private DatabaseRanges.DelegateSetter databaseRangesSetter;

    private DataPilotTablesData.AddTableDelegate dataPilotTablesAdder;

    private DataPilotTablesData.AppendTableDelegate dataPilotTablesSetter;

    private ConsolidationElement.ConsolidationAdder consolidationAdder;

    private ConsolidationElement.ConsolidationSetter consolidationSetter;

    private DdeLinks.AddDdeLinkDelegate ddeLinksAdder;

    private DdeLinks.AppendDdeLinkDelegate ddeLinksSetter;

    /**
     * A name's position in this table is the case number used by readContent, writeXml and
     * createItem, so inserting or reordering an entry shifts every case in all three. Indexes 8 to
     * 10 are the three declaration kinds kept in presentationDecls, and index 11 is page.
     */
    private static final NameIndex elementTypes = new NameIndex("variable-decls", "sequence-decls",
                                                                "user-field-decls",
                                                                "dde-connection-decls",
                                                                "alphabetical-index-auto-mark-file",
                                                                "calculation-settings",
                                                                "content-validations", "label-ranges",
                                                                "header-decl", "footer-decl", "date-time-decl",
                                                                "page", "settings",
                                                                "named-expressions", "database-ranges",
                                                                "data-pilot-tables", "consolidation", "dde-links");

    /**
     * Reads children until it reaches the end tag whose local name matches this element's own
     * name, or until input runs out.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The element's own name is captured before the reader moves, because the loop condition
        // needs it to recognise the matching end tag.
        final String name = reader.getLocalName();
        readHeader(reader);
        // A self-closing element has no children and no end tag of its own, so reading on would
        // consume nodes that belong to the siblings.
        if (reader.isEmptyElement())
            return;

        // after skip() the reader already stands on the next node, so only the end of input is checked
        boolean skipStep = false;
        // Because && binds tighter than ||, read() is skipped only while skipStep is set and input
        // remains. Trace for <presentation><foo/><page/></presentation>: foo reaches the default
        // branch, skip() leaves the reader on page, and the next test uses page directly, which
        // case 11 then dispatches. Without skipStep, read() would step past page and it would be
        // lost. The loop ends when it meets </presentation>, a node of type 15 with the captured
        // name.
        while ((skipStep && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name))) {
            // Resetting the flag means the next pass advances with read() unless this pass skips
            // again.
            skipStep = false;
            // node type 1 is an element start, 15 an element end
            if (reader.getNodeType() != 1)
                continue;

            // Each known child goes to its own constructor, which reads from the reader's current
            // position. Since skipStep stays false after such a case, the next test calls read()
            // to move on.
            switch (elementTypes.indexOf(reader.getLocalName())) {
                case 0:
                    variableDecls = new VariableDeclsElement(reader);
                    break;
                case 1:
                    sequenceDecls = new SequenceDeclsElement(reader);
                    break;
                case 2:
                    userFieldDecls = new UserFieldDecls(reader);
                    break;
                case 3:
                    ddeConnectionDecls = new DdeConnectionDecls(reader);
                    break;
                case 4:
                    alphabeticalIndexDecls = new HyperlinkElement3(reader);
                    break;
                case 5:
                    calculationSettings = new CalculationSettingsElement(reader);
                    break;
                case 6:
                    contentValidations = new ContentValidationsElement(reader);
                    break;
                case 7:
                    labelRanges = new LabelRanges(reader);
                    break;
                // The declaration is tagged with its element name. writeXml picks the cast from
                // that tag, so the tag and the wrapped type must stay paired as they are here and
                // in createItem.
                case 8: {
                    com.aspose.slides.internal.odf.NamedTextElement namedText =
                            new com.aspose.slides.internal.odf.NamedTextElement(reader);
                    presentationDecls.addItem(new NamedElement2("header-decl", namedText));
                    break;
                }
                // footer-decl is paired with PresentationNameElement. The cast in writeXml and the
                // constructor in createItem use the same pairing, so changing one means changing
                // all three.
                case 9: {
                    com.aspose.slides.internal.odf.PresentationNameElement presentationName =
                            new com.aspose.slides.internal.odf.PresentationNameElement(reader);
                    presentationDecls.addItem(new NamedElement2("footer-decl", presentationName));
                    break;
                }
                // date-time-decl is paired with PresentationDeclaration, in the same way in
                // writeXml and createItem.
                case 10: {
                    com.aspose.slides.internal.odf.PresentationDeclaration presentationDecl =
                            new com.aspose.slides.internal.odf.PresentationDeclaration(reader);
                    presentationDecls.addItem(new NamedElement2("date-time-decl", presentationDecl));
                    break;
                }
                // Pages accumulate in document order. If the input has no page elements, the list
                // stays empty and writeXml writes no pages.
                case 11: {
                    PageElementData pageElement = new PageElementData(reader);
                    pages.addItem(pageElement);
                    break;
                }
                case 12:
                    settings = new ShowSettings(reader);
                    break;
                case 13:
                    namedExpressions = new NamedExpressions(reader);
                    break;
                case 14:
                    databaseRanges = new DatabaseRanges(reader);
                    break;
                case 15:
                    dataPilotTables = new DataPilotTablesData(reader);
                    break;
                case 16:
                    consolidation = new ConsolidationElement(reader);
                    break;
                case 17:
                    ddeLinks = new DdeLinks(reader);
                    break;
                // An unrecognised element is skipped whole, together with its children. Setting
                // skipStep stops the loop condition from calling read() past the node where skip()
                // left the reader.
                default:
                    reader.skip();
                    skipStep = true;
                    break;
            }
        }
    }

    private void readHeader(XmlReader reader) {
    }

    /**
     * All reading is left to the inherited readFrom.
     */
    public ElementParser(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an element with no children read from input; it is filled through pageAdder and the
     * declaration factory instead.
     */
    public ElementParser() {
        initialize();
    }

    /**
     * Creates the two lists. readContent, addPage and createItem append to them without any null
     * check, so a list that was never created would fail on the first append.
     */
    @Override
    protected void setDefaults() {
        presentationDecls = new List<>();
        pages = new List<>();
    }

    /**
     * Only presentationDeclAdder and pageAdder carry behaviour beyond getDelegateId. Both call
     * back into this instance, so items they create land in this object's lists.
     */
    @Override
    protected void initDelegates() {
        // The adder and setter pairs for single-valued children only identify themselves; none of
        // them creates or stores a child.
        variableDeclsAdder = new VariableDeclsElement.VariableDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddVariableDeclsInternal()";
            }
        };

        variableDeclsSetter = new VariableDeclsElement.VariableDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
            }
        };

        sequenceDeclsAdder = new SequenceDeclsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddSequenceDeclsInternal()";
            }
        };

        sequenceDeclsSetter = new SequenceDeclsElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
            }
        };

        userFieldDeclsAdder = new UserFieldDecls.AddUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddUserFieldDeclsInternal()";
            }
        };

        userFieldDeclsSetter = new UserFieldDecls.AppendUserFieldDeclsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
            }
        };

        ddeConnectionDeclsAdder = new DdeConnectionDecls.DdeConnectionDeclsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddDdeConnectionDeclsInternal()";
            }
        };

        ddeConnectionDeclsSetter = new DdeConnectionDecls.DdeConnectionDeclsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
            }
        };

        alphabeticalIndexAdder = new HyperlinkElement3.HyperlinkEnd() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
            }
        };

        alphabeticalIndexSetter = new HyperlinkElement3.HyperlinkStart() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
            }
        };

        calculationSettingsAdder = new CalculationSettingsElement.CalculationSettingsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddCalculationSettingsInternal()";
            }
        };

        calculationSettingsSetter = new CalculationSettingsElement.CalculationSettingsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetCalculationSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData)";
            }
        };

        contentValidationsAdder = new ContentValidationsElement.ContentValidationsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddContentValidationsInternal()";
            }
        };

        contentValidationsSetter = new ContentValidationsElement.ContentValidationsSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetContentValidationsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ContentValidationsElementData)";
            }
        };

        labelRangesAdder = new LabelRanges.AddRangesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddLabelRangesInternal()";
            }
        };

        labelRangesSetter = new LabelRanges.SetRangesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetLabelRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangesElementData)";
            }
        };

        // create passes the name on to createItem, which accepts header-decl, footer-decl or
        // date-time-decl and throws for any other name.
        presentationDeclAdder = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddPresentationDeclsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String s) {
                return ElementParser.this.createItem(s);
            }
        };

        // Each call to create adds one new empty page to pages and returns it so the caller can
        // fill it in.
        pageAdder = new PageElementData.ElementDataFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddPageInternal()";
            }

            @Override
            public PageElementData create() {
                return ElementParser.this.addPage();
            }
        };

        pageAppender = new PageElementData.ElementDataHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AppendPageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData)";
            }
        };

        settingsAdder = new ShowSettings.AddShowDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddSettingsInternal()";
            }
        };

        settingsSetter = new ShowSettings.AppendShowDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_SettingsElementData)";
            }
        };

        namedExpressionsAdder = new NamedExpressions.DelegateFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddNamedExpressionsInternal()";
            }
        };

        namedExpressionsSetter = new NamedExpressions.DelegateBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetNamedExpressionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_NamedExpressionsElementData)";
            }
        };

        databaseRangesAdder = new DatabaseRanges.DelegateAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddDatabaseRangesInternal()";
            }
        };

        databaseRangesSetter = new DatabaseRanges.DelegateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetDatabaseRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangesElementData)";
            }
        };

        dataPilotTablesAdder = new DataPilotTablesData.AddTableDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddDataPilotTablesInternal()";
            }
        };

        dataPilotTablesSetter = new DataPilotTablesData.AppendTableDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetDataPilotTablesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTablesElementData)";
            }
        };

        consolidationAdder = new ConsolidationElement.ConsolidationAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddConsolidationInternal()";
            }
        };

        consolidationSetter = new ConsolidationElement.ConsolidationSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetConsolidationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ConsolidationElementData)";
            }
        };

        ddeLinksAdder = new DdeLinks.AddDdeLinkDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.AddDdeLinksInternal()";
            }
        };

        ddeLinksSetter = new DdeLinks.AppendDdeLinkDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_PresentationElementData.SetDdeLinksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinksElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Children are written in a fixed order, not the order they were read: text declarations,
     * table settings, presentation declarations, pages, settings, then table data. A child whose
     * field is null is left out.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        // Every child is written between this call and writer.finish() at the end, so all of them
        // follow the element opened here.
        writer.addRelationship(prefix, name, null);
        if (variableDecls != null)
            variableDecls.writeXml("text", writer, "variable-decls");
        if (sequenceDecls != null)
            sequenceDecls.writeXml("text", writer, "sequence-decls");
        if (userFieldDecls != null)
            userFieldDecls.writeXml("text", writer, "user-field-decls");
        if (ddeConnectionDecls != null)
            ddeConnectionDecls.writeXml("text", writer, "dde-connection-decls");
        if (alphabeticalIndexDecls != null)
            alphabeticalIndexDecls.writeXml("text", writer, "alphabetical-index-auto-mark-file");
        // From here on the prefix is table. The element names passed are the same strings found in
        // elementTypes.
        if (calculationSettings != null)
            calculationSettings.writeXml("table", writer, "calculation-settings");
        if (contentValidations != null)
            contentValidations.writeXml("table", writer, "content-validations");
        if (labelRanges != null)
            labelRanges.writeXml("table", writer, "label-ranges");
        {
            // Declarations keep their stored order. An entry's name selects the cast, so an object
            // that doesn't match its name fails with a ClassCastException. An entry named outside
            // indexes 8 to 10 matches no case and writes nothing.
            Iterator<NamedElement2> declIterator = presentationDecls.iterator();
            try {
                while (declIterator.hasNext()) {
                    NamedElement2 namedElement = declIterator.next();
                    switch (elementTypes.indexOf(namedElement.getName())) {
                        case 8:
                            ((com.aspose.slides.internal.odf.NamedTextElement) namedElement.getElement())
                                    .writeXml("presentation", writer, namedElement.getName());
                            break;
                        case 9:
                            ((com.aspose.slides.internal.odf.PresentationNameElement) namedElement.getElement())
                                    .writeXml("presentation", writer, namedElement.getName());
                            break;
                        case 10:
                            ((com.aspose.slides.internal.odf.PresentationDeclaration) namedElement.getElement())
                                    .writeXml("presentation", writer, namedElement.getName());
                            break;
                    }
                }
            } finally {
                // The finally disposes the iterator when it is also IDisposable, and it does so
                // even if a write throws.
                if (TypeChecks.isInstance(declIterator, IDisposable.class)) {
                    ((IDisposable) declIterator).dispose();
                }
            }
        }
        {
            // Each page is written as draw:page in list order.
            Iterator<PageElementData> pageIterator = pages.iterator();
            try {
                while (pageIterator.hasNext()) {
                    PageElementData item = pageIterator.next();
                    item.writeXml("draw", writer, "page");
                }
            } finally {
                if (TypeChecks.isInstance(pageIterator, IDisposable.class)) {
                    ((IDisposable) pageIterator).dispose();
                }
            }
        }
        // settings uses the presentation prefix and comes after every page.
        if (settings != null)
            settings.writeXml("presentation", writer, "settings");
        if (namedExpressions != null)
            namedExpressions.writeXml("table", writer, "named-expressions");
        if (databaseRanges != null)
            databaseRanges.writeXml("table", writer, "database-ranges");
        if (dataPilotTables != null)
            dataPilotTables.writeXml("table", writer, "data-pilot-tables");
        if (consolidation != null)
            consolidation.writeXml("table", writer, "consolidation");
        if (ddeLinks != null)
            ddeLinks.writeXml("table", writer, "dde-links");
        // Pairs with the addRelationship call at the start of the method.
        writer.finish();
    }

    /**
     * Lets callers add pages from outside; every create() call on the returned factory appends one
     * page to this element.
     */
    public final PageElementData.ElementDataFactory getPageAdder() {
        return pageAdder;
    }

    /**
     * The page is appended before it is returned, so it is part of this element even if the caller
     * never fills it in.
     */
    private PageElementData addPage() {
        PageElementData pageElement = new PageElementData();
        pages.addItem(pageElement);
        return pageElement;
    }

    /**
     * Example: "footer-decl" gives index 9, so a new PresentationNameElement is wrapped, appended
     * and returned. "page" gives index 11 and throws, because only indexes 8 to 10 are
     * declarations.
     */
    private NamedElement2 createItem(String s) {
        NamedElement2 namedElement;
        switch (elementTypes.indexOf(s)) {
            case 8:
                namedElement = new NamedElement2("header-decl", new com.aspose.slides.internal.odf.NamedTextElement());
                break;
            case 9:
                namedElement = new NamedElement2("footer-decl",
                        new com.aspose.slides.internal.odf.PresentationNameElement());
                break;
            case 10:
                namedElement = new NamedElement2("date-time-decl",
                        new com.aspose.slides.internal.odf.PresentationDeclaration());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringHelper.concat("Wrong element: ", s));
        }
        presentationDecls.addItem(namedElement);
        return namedElement;
    }

    /**
     * Returns the declarations in the order they were read or created.
     */
    public final NamedElement2[] getPresentationDecls() {
        return presentationDecls.toArray(new NamedElement2[0]);
    }

    public final PageElementData[] getPages() {
        return pages.toArray(new PageElementData[0]);
    }
}
