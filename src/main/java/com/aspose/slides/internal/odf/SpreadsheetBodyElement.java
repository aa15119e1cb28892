/*
 * Reads and writes the body of a spreadsheet document, holding at most one child for each of
 * thirteen declaration and table element kinds plus any number of page elements. readContent
 * matches each child start tag by local name alone against elementNames and hands the reader to
 * the matching child's constructor. Pages are appended to a list, while for the single-valued
 * kinds a later duplicate replaces the earlier one. writeXml emits the non-null children in a
 * fixed order, so output order does not follow input order. The delegate fields only report ids,
 * except addPageDelegate, which also creates and appends an empty page through addPage.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SpreadsheetBodyElement extends BaseElement
{

    /**
     * Single-valued children stay null until their element is read or they are assigned. writeXml
     * treats null as absent and writes nothing for that kind.
     */
    private VariableDeclsElement variableDecls;
    private SequenceDeclsElement sequenceDecls;
    private UserFieldDecls userFieldDecls;
    private DdeConnectionDecls ddeConnectionDecls;
    /**
     * Holds the alphabetical-index-auto-mark-file child; it is both read and written under that
     * element name.
     */
    private HyperlinkElement3 hyperlink;
    private CalculationSettingsElement calculationSettings;
    private ContentValidationsElement contentValidations;
    private LabelRanges labelRanges;
    /**
     * The only repeatable child. Kept in document order, followed by any pages added through
     * addPage.
     */
    private List < PageElementData > pages;
    private NamedExpressions namedExpressions;
    private DatabaseRanges databaseRanges;
    private DataPilotTablesData dataPilotTables;
    private ConsolidationElement consolidation;
    private DdeLinks ddeLinks;

    /**
     * Each child kind has a pair of delegate fields, an add and a set. All of them report a fixed
     * id string, and addPageDelegate is the only one that does anything more.
     */
    private VariableDeclsElement.VariableDeclsAdder addVariableDeclsDelegate;

    private VariableDeclsElement.VariableDeclsSetter setVariableDeclsDelegate;

    private SequenceDeclsElement.AddDelegate addSequenceDeclsDelegate;

    private SequenceDeclsElement.AppendDelegate setSequenceDeclsDelegate;

    private UserFieldDecls.AddUserFieldDeclsDelegate addUserFieldDeclsDelegate;

    private UserFieldDecls.AppendUserFieldDeclsDelegate setUserFieldDeclsDelegate;

    private DdeConnectionDecls.DdeConnectionDeclsAdder addDdeConnectionDeclsDelegate;

    private DdeConnectionDecls.DdeConnectionDeclsSetter setDdeConnectionDeclsDelegate;

    private HyperlinkElement3.HyperlinkEnd addHyperlinkDelegate;

    private HyperlinkElement3.HyperlinkStart setHyperlinkDelegate;

    private CalculationSettingsElement.CalculationSettingsAdder addCalculationSettingsDelegate;

    private CalculationSettingsElement.CalculationSettingsSetter setCalculationSettingsDelegate;

    private ContentValidationsElement.ContentValidationsAdder addContentValidationsDelegate;

    private ContentValidationsElement.ContentValidationsSetter setContentValidationsDelegate;

    private LabelRanges.AddRangesDelegate addLabelRangesDelegate;

    private LabelRanges.SetRangesDelegate setLabelRangesDelegate;

    /**
     * Its create method calls addPage, so pages made through it join the same list that
     * readContent fills.
     */
    private PageElementData.ElementDataFactory addPageDelegate;

    private PageElementData.ElementDataHandler appendPageDelegate;

    private NamedExpressions.DelegateFactory addNamedExpressionsDelegate;

    private NamedExpressions.DelegateBase setNamedExpressionsDelegate;

    private DatabaseRanges.DelegateAdder addDatabaseRangesDelegate;

    private DatabaseRanges.DelegateSetter setDatabaseRangesDelegate;

    private DataPilotTablesData.AddTableDelegate addDataPilotTablesDelegate;

    private DataPilotTablesData.AppendTableDelegate setDataPilotTablesDelegate;

    private ConsolidationElement.ConsolidationAdder addConsolidationDelegate;

    private ConsolidationElement.ConsolidationSetter setConsolidationDelegate;

    private DdeLinks.AddDdeLinkDelegate addDdeLinksDelegate;

    private DdeLinks.AppendDdeLinkDelegate setDdeLinksDelegate;

    /**
     * Positions in this index are the case labels in readContent. For example, index 4 is
     * alphabetical-index-auto-mark-file, stored in the hyperlink field, and index 8 is page, the
     * one repeatable kind.
     */
    private static final NameIndex elementNames = new NameIndex("variable-decls", "sequence-decls", "user-field-decls", "dde-connection-decls", "alphabetical-index-auto-mark-file", "calculation-settings", "content-validations", "label-ranges", "page", "named-expressions", "database-ranges", "data-pilot-tables", "consolidation", "dde-links");

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Local name of the body element, used below to recognise its end tag regardless of
        // prefix.
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing body has no children, so every field keeps its default.
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        boolean skip = false;
        // After xmlReader.skip() the reader already stands on the following node. The skip flag
        // makes the condition true without calling read(), so that node is not lost; at end of
        // file read() decides instead.
        while (skip && !xmlReader.isEOF() || xmlReader.read())
        {
            // node type 15 is an end element, 1 a start element
            if ((xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), name)))
            {
                skip = false;
                if (xmlReader.getNodeType() == 1)
                {
                    // Prefixes are ignored here. table:page, draw:page or page under any other
                    // prefix all give index 8, and any name not in elementNames goes to default.
                    switch (elementNames.indexOf(xmlReader.getLocalName()))
                    {
                        case 0 : 
                            // Duplicates overwrite. If two variable-decls elements appear, only
                            // the second is kept, and the same holds for every case below except
                            // page.
                            variableDecls = new VariableDeclsElement(xmlReader);
                            break;
                        case 1 : 
                            sequenceDecls = new SequenceDeclsElement(xmlReader);
                            break;
                        case 2 : 
                            userFieldDecls = new UserFieldDecls(xmlReader);
                            break;
                        case 3 : 
                            ddeConnectionDecls = new DdeConnectionDecls(xmlReader);
                            break;
                        case 4 : 
                            // The hyperlink field receives the alphabetical-index-auto-mark-file
                            // element.
                            hyperlink = new HyperlinkElement3(xmlReader);
                            break;
                        case 5 : 
                            calculationSettings = new CalculationSettingsElement(xmlReader);
                            break;
                        case 6 : 
                            contentValidations = new ContentValidationsElement(xmlReader);
                            break;
                        case 7 : 
                            labelRanges = new LabelRanges(xmlReader);
                            break;
                        case 8 : 
                        {
                            // Pages accumulate instead of replacing one another, so three page
                            // elements give a list of three in the order read.
                            PageElementData page = new PageElementData(xmlReader);
                            pages.addItem(page);
                            break;
                        }

                        case 9 : 
                            namedExpressions = new NamedExpressions(xmlReader);
                            break;
                        case 10 : 
                            databaseRanges = new DatabaseRanges(xmlReader);
                            break;
                        case 11 : 
                            dataPilotTables = new DataPilotTablesData(xmlReader);
                            break;
                        case 12 : 
                            consolidation = new ConsolidationElement(xmlReader);
                            break;
                        case 13 : 
                            ddeLinks = new DdeLinks(xmlReader);
                            break;
                        default : 
                            // Unrecognised children are skipped with their subtree. They are not
                            // stored, so writeXml cannot write them back.
                            xmlReader.skip();
                            skip = true;
                            break;

                    }
                }
            }
            else
            {
                // Reached on the end tag whose local name equals the body's, which finishes
                // reading; text and other end tags are simply ignored by the loop.
                break;
            }

        }
    }

    /**
     * Has no body, so no attributes of the body element are kept.
     */
    private void readAttributes(XmlReader xmlReader)
    {
    }

    /**
     * Builds the element from the reader, which should be positioned on the body's start tag.
     */
    public SpreadsheetBodyElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    /**
     * Builds an empty body through initialize, for content that is assembled in code and then
     * written.
     */
    public SpreadsheetBodyElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Only pages needs a starting value, because readContent and addPage append to it. Every
        // other child may stay null.
        pages = new List < PageElementData > ();
    }

    @Override
    protected void initDelegates()
    {
        // Like every delegate below except addPageDelegate, this one only supplies an id string.
        addVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsAdder() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddVariableDeclsInternal()";
            }

        };
        setVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsSetter() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
            }

        };
        addSequenceDeclsDelegate = new SequenceDeclsElement.AddDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddSequenceDeclsInternal()";
            }

        };
        setSequenceDeclsDelegate = new SequenceDeclsElement.AppendDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
            }

        };
        addUserFieldDeclsDelegate = new UserFieldDecls.AddUserFieldDeclsDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddUserFieldDeclsInternal()";
            }

        };
        setUserFieldDeclsDelegate = new UserFieldDecls.AppendUserFieldDeclsDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
            }

        };
        addDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsAdder() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddDdeConnectionDeclsInternal()";
            }

        };
        setDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsSetter() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
            }

        };
        // The add and set delegates for the hyperlink field carry ids that refer to the
        // alphabetical index auto-mark file, the element that field holds.
        addHyperlinkDelegate = new HyperlinkElement3.HyperlinkEnd() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
            }

        };
        setHyperlinkDelegate = new HyperlinkElement3.HyperlinkStart() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
            }

        };
        addCalculationSettingsDelegate = new CalculationSettingsElement.CalculationSettingsAdder() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddCalculationSettingsInternal()";
            }

        };
        setCalculationSettingsDelegate = new CalculationSettingsElement.CalculationSettingsSetter() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetCalculationSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData)";
            }

        };
        addContentValidationsDelegate = new ContentValidationsElement.ContentValidationsAdder() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddContentValidationsInternal()";
            }

        };
        setContentValidationsDelegate = new ContentValidationsElement.ContentValidationsSetter() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetContentValidationsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ContentValidationsElementData)";
            }

        };
        addLabelRangesDelegate = new LabelRanges.AddRangesDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddLabelRangesInternal()";
            }

        };
        setLabelRangesDelegate = new LabelRanges.SetRangesDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetLabelRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangesElementData)";
            }

        };
        // Apart from its id, this delegate's create appends a fresh page through addPage and
        // returns it.
        addPageDelegate = new PageElementData.ElementDataFactory() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddPageInternal()";
            }


            @Override
            public PageElementData create()
            {
                return SpreadsheetBodyElement.this.addPage();
            }

        };
        // Unlike addPageDelegate, the append delegate for pages overrides only getDelegateId.
        appendPageDelegate = new PageElementData.ElementDataHandler() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AppendPageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PageElementData)";
            }

        };
        addNamedExpressionsDelegate = new NamedExpressions.DelegateFactory() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddNamedExpressionsInternal()";
            }

        };
        setNamedExpressionsDelegate = new NamedExpressions.DelegateBase() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetNamedExpressionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_NamedExpressionsElementData)";
            }

        };
        addDatabaseRangesDelegate = new DatabaseRanges.DelegateAdder() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddDatabaseRangesInternal()";
            }

        };
        setDatabaseRangesDelegate = new DatabaseRanges.DelegateSetter() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetDatabaseRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangesElementData)";
            }

        };
        addDataPilotTablesDelegate = new DataPilotTablesData.AddTableDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddDataPilotTablesInternal()";
            }

        };
        setDataPilotTablesDelegate = new DataPilotTablesData.AppendTableDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetDataPilotTablesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTablesElementData)";
            }

        };
        addConsolidationDelegate = new ConsolidationElement.ConsolidationAdder() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddConsolidationInternal()";
            }

        };
        setConsolidationDelegate = new ConsolidationElement.ConsolidationSetter() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetConsolidationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ConsolidationElementData)";
            }

        };
        addDdeLinksDelegate = new DdeLinks.AddDdeLinkDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.AddDdeLinksInternal()";
            }

        };
        setDdeLinksDelegate = new DdeLinks.AppendDdeLinkDelegate() {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DrawingElementData.SetDdeLinksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinksElementData)";
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
    {
        // Opens the body; every child written below nests inside it until writeEndElement at the
        // end.
        resolver.addRelationship(prefix, uri, null);
        // Output order is fixed: the five text-prefixed declarations, then the three table
        // settings, then the pages, then the remaining five table elements, whatever order they
        // were read in.
        if (variableDecls != null)
        {
            variableDecls.writeXml("text", resolver, "variable-decls");
        }
        if (sequenceDecls != null)
        {
            sequenceDecls.writeXml("text", resolver, "sequence-decls");
        }
        if (userFieldDecls != null)
        {
            userFieldDecls.writeXml("text", resolver, "user-field-decls");
        }
        if (ddeConnectionDecls != null)
        {
            ddeConnectionDecls.writeXml("text", resolver, "dde-connection-decls");
        }
        if (hyperlink != null)
        {
            // Written as text:alphabetical-index-auto-mark-file from the hyperlink field, the same
            // element name it was read from.
            hyperlink.writeXml("text", resolver, "alphabetical-index-auto-mark-file");
        }
        if (calculationSettings != null)
        {
            // From here the table prefix is used, whatever prefix the element had when read.
            calculationSettings.writeXml("table", resolver, "calculation-settings");
        }
        if (contentValidations != null)
        {
            contentValidations.writeXml("table", resolver, "content-validations");
        }
        if (labelRanges != null)
        {
            labelRanges.writeXml("table", resolver, "label-ranges");
        }
        // Pages come between label-ranges and named-expressions, each written as draw:page. An
        // empty list writes nothing at this point.
        Iterator iterator = pages.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((PageElementData)iterator.next()).writeXml("draw", resolver, "page");
            }
        }
        finally
        {
            // Runs even if writing a page throws, so a disposable iterator is released either way.
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // The remaining table elements follow the pages, each written only if present.
        if (namedExpressions != null)
        {
            namedExpressions.writeXml("table", resolver, "named-expressions");
        }
        if (databaseRanges != null)
        {
            databaseRanges.writeXml("table", resolver, "database-ranges");
        }
        if (dataPilotTables != null)
        {
            dataPilotTables.writeXml("table", resolver, "data-pilot-tables");
        }
        if (consolidation != null)
        {
            consolidation.writeXml("table", resolver, "consolidation");
        }
        if (ddeLinks != null)
        {
            ddeLinks.writeXml("table", resolver, "dde-links");
        }
        // Closes the body element opened at the start of this method.
        resolver.writeEndElement();
    }

    /**
     * Creates an empty page and appends it after any pages already present, so it is written last
     * among them. It is returned for the caller to fill.
     */
    private PageElementData addPage()
    {
        PageElementData result = new PageElementData();
        pages.addItem(result);
        return result;
    }

}
