/*
 * Reads and writes a custom sheet view: about twenty scalar attributes plus up to ten optional
 * child elements. readContent reads the attributes through readAttributes, then dispatches each
 * child by its position in the shared NAMES table, and skips unknown children. setDefaults fixes
 * the implicit values, and writeXml relies on the same values to omit any attribute that still
 * equals its default. initDelegates builds paired add/set objects. The set objects from rowBreaks
 * onward forward a supplied value through apply into the matching private setter, which replaces
 * the field that readContent or writeXml uses.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomSheetViewElement extends ElementBase
{
	/**
	 * Created at construction, then overwritten in place by setDefaults through copyTo, or
	 * replaced by a new Guid when a guid attribute is read.
	 */
	private com.aspose.slides.ms.System.Guid guid = new com.aspose.slides.ms.System.Guid();
	/**
	 * Unsigned 32-bit values kept in longs; readAttributes masks each parse result with
	 * 0xffffffffL, so a value such as 4000000000 stays positive instead of wrapping to a negative
	 * number.
	 */
	private long scale; // [0x64]
	private long colorId; // [0x40]
	private boolean showPageBreaks; // [false]
	private boolean showFormulas; // [false]
	private boolean showGridLines; // [true]
	private boolean showRowCol; // [true]
	private boolean outlineSymbols; // [true]
	private boolean zeroValues; // [true]
	private boolean fitToPage; // [false]
	private boolean printArea; // [false]
	private boolean filter; // [false]
	private boolean showAutoFilter; // [false]
	private boolean hiddenRows; // [false]
	private boolean hiddenColumns; // [false]
	private boolean filterUnique; // [false]
	private boolean showRuler; // [true]
    /**
     * state and view hold codes from SheetState.parse and SheetViewType.parse; their defaults are
     * the codes for visible and normal.
     */
    private int state;
    private int view;
	/**
	 * Gets no default in setDefaults and stays null unless the attribute is read; writeXml emits
	 * it only when it is non-null.
	 */
	private String topLeftCell;
	/**
	 * Child elements, each null until read from the input or stored through a setter, and each
	 * written only when non-null.
	 */
	private PaneElement pane;
	private SheetViewElement selection;
	private PageBreaks rowBreaks;
	private PageBreaks colBreaks;
	private PageMarginsElement pageMargins;
	private PrintOptionsElement printOptions;
	private PageSetupElement pageSetup;
	private HeaderFooterElement headerFooter;
	private AutoFilterElement autoFilter;
	private ExtensionList2 extLst;

	/**
	 * The pane and selection objects override only getDelegateId. The set objects from rowBreaks
	 * onward also override apply to store a value.
	 */
	private PaneElement.AddDelegate paneAddDelegate;
	private PaneElement.SetDelegate paneSetDelegate;
	private SheetViewElement.SheetViewDelegate selectionAddDelegate;
	private SheetViewElement.SelectionDelegate selectionSetDelegate;

	private PageBreaks.PageBreaksFactory rowBreaksFactory;
	private PageBreaks.PageBreaksAppender rowBreaksAppender;
	private PageBreaks.PageBreaksFactory colBreaksFactory;
	private PageBreaks.PageBreaksAppender colBreaksAppender;

	private PageMarginsElement.AddDelegate pageMarginsAddDelegate;
	private PageMarginsElement.SetDelegate pageMarginsSetDelegate;

	private PrintOptionsElement.WriteHandler printOptionsWriteHandler;
	private PrintOptionsElement.ReadHandler printOptionsReadHandler;

	private PageSetupElement.AddDelegate pageSetupAddDelegate;
	private PageSetupElement.SetDelegate pageSetupSetDelegate;

	private HeaderFooterElement.HeaderFooterHandle headerFooterHandle;
	private HeaderFooterElement.HeaderFooterCallback headerFooterCallback; 

	private AutoFilterElement.AutoFilterFactory autoFilterFactory;
	private AutoFilterElement.AutoFilterSetter autoFilterSetter;

	private ExtensionList2.ExtLstAddDelegate extLstAddDelegate;
	private ExtensionList2.ExtLstSetDelegate extLstSetDelegate;

    public static final int DEFAULT_STATE = SheetState.parse("visible");
    public static final int DEFAULT_VIEW = SheetViewType.parse("normal");

	/**
	 * Indices 0 to 9 are child element names used by readContent, and indices 10 to 29 are
	 * attribute names used by readAttributes. Inserting or reordering a name shifts every case
	 * number after it. For example, showRuler sits at 28, which is the case that sets showRuler.
	 */
	private static final NameIndex NAMES = new NameIndex(
        new String[] 
        {
		    "pane",
		    "selection",
		    "rowBreaks",
		    "colBreaks",
		    "pageMargins",
		    "printOptions",
		    "pageSetup",
		    "headerFooter",
		    "autoFilter",
		    "extLst",
		    "guid",
		    "scale",
		    "colorId",
		    "showPageBreaks",
		    "showFormulas",
		    "showGridLines",
		    "showRowCol",
		    "outlineSymbols",
		    "zeroValues",
		    "fitToPage",
		    "printArea",
		    "filter",
		    "showAutoFilter",
		    "hiddenRows",
		    "hiddenColumns",
		    "state",
		    "filterUnique",
		    "view",
		    "showRuler",
		    "topLeftCell"
        }
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        String nodeName = reader.getLocalName();

        readAttributes(reader);

        // An empty element has no children and no closing node, so reading stops once the
        // attributes are taken.
        if (reader.isEmptyElement()) return;

        boolean readerMoved = false;

        // A skipped child already leaves the reader on the next node, so no extra read is done then.
        while ((readerMoved && !reader.isEof()) || reader.read())
        {
            // A node of type 15 carrying this element's own local name ends the loop; any other
            // node type except 1 is passed over below.
            if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), nodeName))
                break;

                readerMoved = false;

                if (reader.getNodeType() != 1) continue;

                // A later child of the same name replaces the earlier one, so only the last pane,
                // selection and so on is kept.
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    case 0:
                        pane = new PaneElement(reader);
                        break;
                    case 1:
                        selection = new SheetViewElement(reader);
                        break;
                    case 2:
                        // rowBreaks and colBreaks share the PageBreaks type; only the element name
                        // decides which field receives the parsed value.
                        rowBreaks = new PageBreaks(reader);
                        break;
                    case 3:
                        colBreaks = new PageBreaks(reader);
                        break;
                    case 4:
                        pageMargins = new PageMarginsElement(reader);
                        break;
                    case 5:
                        printOptions = new PrintOptionsElement(reader);
                        break;
                    case 6:
                        pageSetup = new PageSetupElement(reader);
                        break;
                    case 7:
                        headerFooter = new HeaderFooterElement(reader);
                        break;
                    case 8:
                        autoFilter = new AutoFilterElement(reader);
                        break;
                    case 9:
                        extLst = new ExtensionList2(reader);
                        break;
                    // Unknown children are skipped whole, and so is any child whose name falls in
                    // the attribute part of NAMES, such as guid.
                    default:
                        reader.skip();
                        readerMoved = true;
                        break;
                }
            }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and never reach the lookup.
            if ("xmlns".equals(reader.getPrefix())) continue;

            boolean done = true;

            // Looks up the qualified name as written; a name from 0 to 9, or one not in the table,
            // falls to default and is retried below.
            switch (NAMES.indexOf(reader.getName())) 
            {
                case 10:
                    // The attribute text is handed to the Guid constructor, replacing the object
                    // that setDefaults filled.
                    guid = new com.aspose.slides.ms.System.Guid(reader.getValue());
                    break;
                case 11:
                    // Example: scale="75" parses to 75, and the mask leaves it 75; writeXml later
                    // emits it because it differs from 100.
                    scale = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 12:
                    colorId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 13:
                    // Each flag is converted by XmlNumberConverter.toBoolean and overwrites the
                    // value that setDefaults gave it.
                    showPageBreaks = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 14:
                    showFormulas = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 15:
                    showGridLines = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 16:
                    showRowCol = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 17:
                    outlineSymbols = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 18:
                    zeroValues = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 19:
                    fitToPage = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 20:
                    printArea = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 21:
                    filter = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 22:
                    showAutoFilter = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 23:
                    hiddenRows = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 24:
                    hiddenColumns = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 25:
                    // The text becomes a SheetState code; writeXml formats it back only when it
                    // differs from DEFAULT_STATE.
                    state = SheetState.parse(reader.getValue());
                    break;
                case 26:
                    filterUnique = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 27:
                    view = SheetViewType.parse(reader.getValue());
                    break;
                case 28:
                    showRuler = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 29:
                    // Kept as the raw attribute text with no parsing or validation.
                    topLeftCell = reader.getValue();
                    break;
                default:
                    done = false;
                    break;
            }

            // Unknown as written: retry with the resolved attribute name.
            if (!done)
                switch (NAMES.indexOf(resolveName(reader))) 
                {
                    case 10:
                        guid = new com.aspose.slides.ms.System.Guid(reader.getValue());
                        break;
                    case 11:
                        scale = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 12:
                        colorId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 13:
                        showPageBreaks = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 14:
                        showFormulas = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 15:
                        showGridLines = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 16:
                        showRowCol = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 17:
                        outlineSymbols = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 18:
                        zeroValues = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 19:
                        fitToPage = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 20:
                        printArea = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 21:
                        filter = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 22:
                        showAutoFilter = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 23:
                        hiddenRows = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 24:
                        hiddenColumns = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 25:
                        state = SheetState.parse(reader.getValue());
                        break;
                    case 26:
                        filterUnique = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 27:
                        view = SheetViewType.parse(reader.getValue());
                        break;
                    case 28:
                        showRuler = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 29:
                        topLeftCell = reader.getValue();
                        break;
                }
            }
		// Returns the reader from the last attribute to the element itself, so the isEmptyElement
		// check in readContent is made on the element.
		reader.moveToElement();
    }

	/**
	 * Hands the reader to the inherited readFrom; the no-argument constructor below calls
	 * initialize instead.
	 */
	public CustomSheetViewElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public CustomSheetViewElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Copies Guid.EMPTY into the existing guid object rather than assigning a new reference.
		com.aspose.slides.ms.System.Guid.EMPTY.copyTo(guid);
		// These 100 and 64 must match the comparisons in writeXml, so that a default value
		// produces no attribute; changing one side alone would make the defaults appear in the
		// output or drop real values.
		scale = 100L;
		colorId = 64L;
		// Each boolean default here is the value that writeXml treats as implicit: flags
		// defaulting to true are written only when false, and the rest only when true.
		showPageBreaks = false;
		showFormulas = false;
		showGridLines = true;
		showRowCol = true;
		outlineSymbols = true;
		zeroValues = true;
		fitToPage = false;
		printArea = false;
		filter = false;
		showAutoFilter = false;
		hiddenRows = false;
		hiddenColumns = false;
		// state and view start at the parsed codes that writeXml compares against to decide
		// whether to emit them.
		state = DEFAULT_STATE;
		filterUnique = false;
		view = DEFAULT_VIEW;
		showRuler = true;            
	}

	@Override
	protected void initDelegates()
	{
        // Each add object here overrides only getDelegateId and so carries nothing but its
        // identifying string.
        paneAddDelegate = new PaneElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddPaneInternal()";
            }
        };
		paneSetDelegate = new PaneElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetPaneInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PaneElementData)";
            }
        };
		selectionAddDelegate = new SheetViewElement.SheetViewDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddSelectionInternal()";
            }
        };
		selectionSetDelegate = new SheetViewElement.SelectionDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetSelectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SelectionElementData)";
            }
        };

		rowBreaksFactory = new PageBreaks.PageBreaksFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddRowBreaksInternal()";
            }
        }; 
		rowBreaksAppender = new PageBreaks.PageBreaksAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetRowBreaksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageBreakElementData)";
            }
            // Stores a value supplied from outside through setRowBreaks, replacing whatever
            // readContent had put there.
            @Override
            public void apply(PageBreaks rowBreaksValue) 
            {
                CustomSheetViewElement.this.setRowBreaks(rowBreaksValue);
            }
        };
		colBreaksFactory = new PageBreaks.PageBreaksFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddColBreaksInternal()";
            }
        };
		colBreaksAppender = new PageBreaks.PageBreaksAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetColBreaksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageBreakElementData)";
            }
            @Override
            public void apply(PageBreaks colBreaksValue) {
                CustomSheetViewElement.this.setColBreaks(colBreaksValue);
            }
        };

		pageMarginsAddDelegate = new PageMarginsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddPageMarginsInternal()";
            }
        };
		pageMarginsSetDelegate = new PageMarginsElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetPageMarginsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageMarginsElementData)";
            }
            @Override
            public void apply(PageMarginsElement pageMarginsValue) {
                CustomSheetViewElement.this.setPageMargins(pageMarginsValue);
            }
        };

		printOptionsWriteHandler = new PrintOptionsElement.WriteHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddPrintOptionsInternal()";
            }
        };
		printOptionsReadHandler = new PrintOptionsElement.ReadHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetPrintOptionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PrintOptionsElementData)";
            }
            @Override
            public void apply(PrintOptionsElement printOptionsValue) {
                CustomSheetViewElement.this.setPrintOptions(printOptionsValue);
            }
        };

		pageSetupAddDelegate = new PageSetupElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddPageSetupInternal()";
            }
        };
		pageSetupSetDelegate = new PageSetupElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetPageSetupInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageSetupElementData)";
            }
            @Override
            public void apply(PageSetupElement pageSetupValue) {
                CustomSheetViewElement.this.setPageSetup(pageSetupValue);
            }
        };

		headerFooterHandle = new HeaderFooterElement.HeaderFooterHandle() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddHeaderFooterInternal()";
            }
        };
		headerFooterCallback = new HeaderFooterElement.HeaderFooterCallback() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetHeaderFooterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_HeaderFooterElementData)";
            }
            @Override
            public void apply(HeaderFooterElement headerFooterValue) {
                CustomSheetViewElement.this.setHeaderFooter(headerFooterValue);
            }
        };

		autoFilterFactory = new AutoFilterElement.AutoFilterFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddAutoFilterInternal()";
            }
        };
		autoFilterSetter = new AutoFilterElement.AutoFilterSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetAutoFilterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData)";
            }
            @Override
            public void apply(AutoFilterElement autoFilterValue) {
                CustomSheetViewElement.this.setAutoFilter(autoFilterValue);
            }
        };

		extLstAddDelegate = new ExtensionList2.ExtLstAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.AddExtLstInternal()";
            }
        };
		extLstSetDelegate = new ExtensionList2.ExtLstSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }
            @Override
            public void apply(ExtensionList2 extLstValue) {
                CustomSheetViewElement.this.setExtLst(extLstValue);
            }
        };
	}

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String element)
    {
        // Opens the output element with the caller's prefix and name before any attribute is set.
        resolver.addRelationship(prefix, element, null);

        // guid is written unconditionally, even when it still holds Guid.EMPTY; the formatted text
        // is upper-cased and wrapped in braces.
        resolver.setAttributeValue("guid", StringUtil.concat("{", StringUtil.toUpperInvariant(XmlNumberConverter.formatGuid(guid.copy())), "}"));

        // Masking before the comparison treats scale as unsigned; only a value other than 100 is
        // written, so 75 gives scale="75" while 100 writes nothing.
        if ((scale & 0xffffffffL) != 100)
            resolver.setAttributeValue("scale", XmlNumberConverter.formatUInt32(scale));

        // Same rule as scale, with 64 as the implicit value.
        if ((colorId & 0xffffffffL) != 64)
            resolver.setAttributeValue("colorId", XmlNumberConverter.formatUInt32(colorId));

        // Each flag is written only when it differs from its setDefaults value, so the conditional
        // inside always yields the non-default text: showPageBreaks true writes "1", and
        // showGridLines false writes "0".
        if (showPageBreaks)
            resolver.setAttributeValue("showPageBreaks", showPageBreaks ? "1" : "0");
        if (showFormulas)
            resolver.setAttributeValue("showFormulas", showFormulas ? "1" : "0");
        if (!showGridLines)
            resolver.setAttributeValue("showGridLines", showGridLines ? "1" : "0");
        if (!showRowCol)
            resolver.setAttributeValue("showRowCol", showRowCol ? "1" : "0");
        if (!outlineSymbols)
            resolver.setAttributeValue("outlineSymbols", outlineSymbols ? "1" : "0");
        if (!zeroValues)
            resolver.setAttributeValue("zeroValues", zeroValues ? "1" : "0");
        if (fitToPage)
            resolver.setAttributeValue("fitToPage", fitToPage ? "1" : "0");
        if (printArea)
            resolver.setAttributeValue("printArea", printArea ? "1" : "0");
        if (filter)
            resolver.setAttributeValue("filter", filter ? "1" : "0");
        if (showAutoFilter)
            resolver.setAttributeValue("showAutoFilter", showAutoFilter ? "1" : "0");
        if (hiddenRows)
            resolver.setAttributeValue("hiddenRows", hiddenRows ? "1" : "0");
        if (hiddenColumns)
            resolver.setAttributeValue("hiddenColumns", hiddenColumns ? "1" : "0");
        // state and view go through the formatter only when they differ from their parsed
        // defaults.
        if (state != DEFAULT_STATE)
            resolver.setAttributeValue("state", SheetState.format(state));
        if (filterUnique)
            resolver.setAttributeValue("filterUnique", filterUnique ? "1" : "0");
        if (view != DEFAULT_VIEW)
            resolver.setAttributeValue("view", SheetViewType.format(view));
        if (!showRuler)
            resolver.setAttributeValue("showRuler", showRuler ? "1" : "0");
        if (topLeftCell != null)
            resolver.setAttributeValue("topLeftCell", topLeftCell);

        // Children follow all attributes, each under the ssml prefix, in the fixed order pane
        // through extLst, which matches indices 0 to 9 in NAMES.
        if (pane != null)
            pane.writeXml("ssml", resolver, "pane");

        if (selection != null)
            selection.writeXml("ssml", resolver, "selection");

        if (rowBreaks != null)
            rowBreaks.writeXml("ssml", resolver, "rowBreaks");

        if (colBreaks != null)
            colBreaks.writeXml("ssml", resolver, "colBreaks");

        if (pageMargins != null)
            pageMargins.writeXml("ssml", resolver, "pageMargins");

        if (printOptions != null)
            printOptions.writeXml("ssml", resolver, "printOptions");

        if (pageSetup != null)
            pageSetup.writeXml("ssml", resolver, "pageSetup");

        if (headerFooter != null)
            headerFooter.writeXml("ssml", resolver, "headerFooter");

        if (autoFilter != null)
            autoFilter.writeXml("ssml", resolver, "autoFilter");

        if (extLst != null)
            extLst.writeXml("ssml", resolver, "extLst");

        resolver.preserveUris();
    }

	/**
	 * In this file these setters are reached only through the apply methods built in
	 * initDelegates. Each replaces the field with no checks, and passing null clears it, so
	 * writeXml skips that child.
	 */
	private void setRowBreaks(PageBreaks rowBreaksValue)
	{
		rowBreaks = rowBreaksValue;
	}

	private void setColBreaks(PageBreaks colBreaksValue)
	{
		colBreaks = colBreaksValue;
	}

	private void setPageMargins(PageMarginsElement pageMarginsValue)
	{
		pageMargins = pageMarginsValue;
	}

	private void setPrintOptions(PrintOptionsElement printOptionsValue)
	{
		printOptions = printOptionsValue;
	}

	private void setPageSetup(PageSetupElement pageSetupValue)
	{
		pageSetup = pageSetupValue;
	}

	private void setHeaderFooter(HeaderFooterElement headerFooterValue)
	{
		headerFooter = headerFooterValue;
	}

	private void setAutoFilter(AutoFilterElement autoFilterValue)
	{
		autoFilter = autoFilterValue;
	}

	private void setExtLst(ExtensionList2 extLstValue)
	{
		extLst = extLstValue;
	}
	/**
	 * Empty abstract types with no members of their own; nothing in this file extends them.
	 */
	public static abstract class SetDelegate extends ConversionBase 
    {
	}

	public static abstract class AddDelegate extends ConversionBase
	{ 
	}
}
