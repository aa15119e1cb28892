/*
 * Holds the children of a SpreadsheetML worksheet element, reads them from an XmlReader and writes
 * them back out. readContent moves the reader over the worksheet's children and looks up each
 * start element's local name in ELEMENT_ORDER. It builds the matching child object from the
 * reader: most children land in their own field, while cols and conditionalFormatting entries
 * collect in lists. writeXml emits the stored children in that same fixed order under the ssml
 * prefix and leaves out absent ones. Setter delegates built in initDelegates let other code assign
 * or append children through the private set and add methods, and typed getters expose the
 * results.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * A mutable holder with one field per child kind. A null field means that element was neither read
 * nor set, and writeXml then leaves it out; sheetData is the exception, because writeXml does not
 * check it for null.
 */
public class WorksheetData extends ElementBase
{
	/**
	 * Single-occurrence children. Each is filled by readContent or by a setter delegate. A later
	 * occurrence of the same element replaces the earlier object rather than being kept beside it.
	 */
	private SheetPr sheetPr;
	private RefElement dimension;
	private SheetViewsElement sheetViews;
	private SheetFormatPr sheetFormatPr;
	/**
	 * Every <cols> element read or appended is kept here, in arrival order. The list is created in
	 * initCollections, and readContent, addCols and writeXml all use it without a null check.
	 */
	private List<Cols> cols;
	/**
	 * Must be non-null before writeXml runs. It is filled either by initSheetData or by a
	 * <sheetData> child met during readContent.
	 */
	private SheetDataElement sheetData;
	private CalcPrElement sheetCalcPr;
	private SheetProtection sheetProtection;
	private ProtectedRangesElement protectedRanges;
	private ScenariosElement scenarios;
	private AutoFilterElement autoFilter;
	private SortStateElement sortState;
	private DataConsolidate dataConsolidate;
	private CustomSheetViews customSheetViews;
	private MergeCells mergeCells;
	private PhoneticPrElement phoneticPr;
	/**
	 * Collects every <conditionalFormatting> child in arrival order, the same way cols does. It is
	 * also created in initCollections.
	 */
	private List<ConditionalFormatting2> conditionalFormattings;
	private DataValidations dataValidations;
	private HyperlinksElement hyperlinks;
	private PrintOptionsElement printOptions;
	private PageMarginsElement pageMargins;
	private PageSetupElement pageSetup;
	private HeaderFooterElement headerFooter;
	/**
	 * rowBreaks and colBreaks share the PageBreaks type. Only the field chosen, and the element
	 * name later passed to writeXml, tell them apart.
	 */
	private PageBreaks rowBreaks;
	private PageBreaks colBreaks;
	private CustomPropertiesElement customProperties;
	private CellWatchesElementData cellWatches;
	private IgnoredErrors ignoredErrors;
	private SmartTagsElement smartTags;
	/**
	 * drawing has its own element type. legacyDrawing and legacyDrawingHF both use RelationshipRef
	 * and differ only in field and element name.
	 */
	private RelationshipIdElement drawing;
	private RelationshipRef legacyDrawing;
	private RelationshipRef legacyDrawingHF;
	private RelIdElement picture;
	private OleObjects oleObjects;
	private Controls controls;
	private WebPublishItemsElement webPublishItems;
	private TablePartsElement tableParts;
	private ExtensionList2 extLst;

    private void onBeginElement(XmlReader reader) {

    }

    /**
     * Reads the worksheet's children until its matching end tag. Input order is not checked: each
     * start element is routed purely by its local name, so children may arrive in any order.
     * Children whose name index matches no case are skipped together with their whole subtree.
     * Example: a <mergeCells> start tag has index 14 in ELEMENT_ORDER, reaches case 14 and is
     * stored in mergeCells; a second <mergeCells> later in the input would overwrite it.
     */
    @Override
    protected void readContent(XmlReader reader)
    {
		// Remembers the worksheet element's own local name so the loop can recognise its closing
		// tag. Only the local name is compared, so the prefix on the end tag plays no part in
		// ending the loop.
		String wsData = reader.getLocalName();
		onBeginElement(reader);
        // A self-closing worksheet has no children and no separate end tag. Going on to read would
        // run past it into whatever follows.
        if (reader.isEmptyElement()) return;

		// node type 15 is an end element, 1 a start element
		boolean notMovedToNext = false;
		// The condition parses as (flag && !EOF) || read(). After a skip, the reader already sits
		// on the next node, so read() is bypassed and that node is examined as it is; otherwise
		// read() moves one node on. The loop ends when read() returns false or the current node is
		// the end tag named wsData. Without the flag, a read() after skip() would move past the
		// node skip() landed on. A sibling start element directly after an unknown child would
		// then never be dispatched.
		while ((notMovedToNext && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), wsData)))
		{
			// Cleared at once, so only the single iteration right after a skip bypasses read().
			notMovedToNext = false;
			// Text, whitespace, comments and the end tags of children are passed over. Only start
			// elements are dispatched.
			if (reader.getNodeType() != 1) continue;

            // Each case number equals the name's position in ELEMENT_ORDER. Inserting or
            // reordering names in that array requires renumbering these cases. writeXml repeats
            // the same sequence by hand, so it must be kept aligned as well.
            switch (ELEMENT_ORDER.indexOf(reader.getLocalName())) {
                case 0:
                    sheetPr = new SheetPr(reader);
                    break;
                case 1:
                    dimension = new RefElement(reader);
                    break;
                case 2:
                    sheetViews = new SheetViewsElement(reader);
                    break;
                case 3:
                    sheetFormatPr = new SheetFormatPr(reader);
                    break;
                case 4:
                    // Repeatable child: each <cols> element becomes a separate Cols appended to
                    // the list instead of replacing a field.
                    Cols col = new Cols(reader);
                    cols.addItem(col);
                    break;
                case 5:
                    sheetData = new SheetDataElement(reader);
                    break;
                case 6:
                    sheetCalcPr = new CalcPrElement(reader);
                    break;
                case 7:
                    sheetProtection = new SheetProtection(reader);
                    break;
                case 8:
                    protectedRanges = new ProtectedRangesElement(reader);
                    break;
                case 9:
                    scenarios = new ScenariosElement(reader);
                    break;
                case 10:
                    autoFilter = new AutoFilterElement(reader);
                    break;
                case 11:
                    sortState = new SortStateElement(reader);
                    break;
                case 12:
                    dataConsolidate = new DataConsolidate(reader);
                    break;
                case 13:
                    customSheetViews = new CustomSheetViews(reader);
                    break;
                case 14:
                    mergeCells = new MergeCells(reader);
                    break;
                case 15:
                    phoneticPr = new PhoneticPrElement(reader);
                    break;
                case 16:
                    // Same list handling as cols: every <conditionalFormatting> element is kept,
                    // in input order.
                    ConditionalFormatting2 formatting = new ConditionalFormatting2(reader);
                    conditionalFormattings.addItem(formatting);
                    break;
                case 17:
                    dataValidations = new DataValidations(reader);
                    break;
                case 18:
                    hyperlinks = new HyperlinksElement(reader);
                    break;
                case 19:
                    printOptions = new PrintOptionsElement(reader);
                    break;
                case 20:
                    pageMargins = new PageMarginsElement(reader);
                    break;
                case 21:
                    pageSetup = new PageSetupElement(reader);
                    break;
                case 22:
                    headerFooter = new HeaderFooterElement(reader);
                    break;
                case 23:
                    // Cases 23 and 24 build the same PageBreaks type. Only the case number decides
                    // whether the result is stored as row breaks or as column breaks.
                    rowBreaks = new PageBreaks(reader);
                    break;
                case 24:
                    colBreaks = new PageBreaks(reader);
                    break;
                case 25:
                    customProperties = new CustomPropertiesElement(reader);
                    break;
                case 26:
                    cellWatches = new CellWatchesElementData(reader);
                    break;
                case 27:
                    ignoredErrors = new IgnoredErrors(reader);
                    break;
                case 28:
                    smartTags = new SmartTagsElement(reader);
                    break;
                case 29:
                    drawing = new RelationshipIdElement(reader);
                    break;
                case 30:
                    // Cases 30 and 31 also share one type, RelationshipRef. The element name alone
                    // decides which of the two legacy fields receives the object.
                    legacyDrawing = new RelationshipRef(reader);
                    break;
                case 31:
                    legacyDrawingHF = new RelationshipRef(reader);
                    break;
                case 32:
                    picture = new RelIdElement(reader);
                    break;
                case 33:
                    oleObjects = new OleObjects(reader);
                    break;
                case 34:
                    controls = new Controls(reader);
                    break;
                case 35:
                    webPublishItems = new WebPublishItemsElement(reader);
                    break;
                case 36:
                    tableParts = new TablePartsElement(reader);
                    break;
                case 37:
                    extLst = new ExtensionList2(reader);
                    break;
                // Names not covered by a case are discarded along with their content. They are not
                // stored anywhere, so writeXml cannot reproduce them later.
                default:
                    reader.skip();
                    // Tells the next loop test to examine the node that skip() left current
                    // instead of reading past it. If skip() reached the end of input, isEof()
                    // makes the test fall back to read().
                    notMovedToNext = true;
                    break;
            }
        }
    }

    /**
     * Builds the object from the reader's current worksheet element through the inherited
     * readFrom.
     */
    public WorksheetData(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Creates a worksheet to be filled in code rather than from a reader, starting from the
     * inherited initDefaults.
     */
    public WorksheetData()
    {
        initDefaults();
    }

    /**
     * Delegate pairs, one pair per child kind. Each Adder object carries only an identifier
     * string, except tablePartsAdder, which also creates a child. Each Setter object forwards a
     * supplied child to the matching private set or add method, except tablePartsSetter, which
     * forwards nothing. All are null until initDelegates runs.
     */
    private SheetPr.Marker sheetPrAdder;
    private SheetPr.Setter sheetPrSetter;
    private RefElement.RefDelegate dimensionAdder;
    private RefElement.RefHandler dimensionSetter;
    private SheetViewsElement.SheetViewsDelegate sheetViewsAdder;
    private SheetViewsElement.SheetViewsHandler sheetViewsSetter;
    private SheetFormatPr.Marker sheetFormatPrAdder;
    private SheetFormatPr.Setter sheetFormatPrSetter;
    private Cols.ColAdder colsAdder;
    /**
     * For the two repeatable children the setter appends rather than replaces: colsSetter calls
     * addCols, and conditionalFormattingSetter calls addConditionalFormatting.
     */
    private Cols.ColAppender colsSetter;
    private CalcPrElement.CalcPrDelegate sheetCalcPrAdder;
    private CalcPrElement.CalcPrHandler sheetCalcPrSetter;
    private SheetProtection.Marker sheetProtectionAdder;
    private SheetProtection.Setter sheetProtectionSetter;
    private ProtectedRangesElement.ProtectedRangesDelegate protectedRangesAdder;
    private ProtectedRangesElement.ProtectedRangesVisitor protectedRangesSetter;
    private ScenariosElement.ScenariosDelegate scenariosAdder;
    private ScenariosElement.ScenariosHandler scenariosSetter;
    private AutoFilterElement.AutoFilterFactory autoFilterAdder;
    private AutoFilterElement.AutoFilterSetter autoFilterSetter;
    private SortStateElement.SortStateAddDelegate sortStateAdder;
    private SortStateElement.SortStateSetDelegate sortStateSetter;
    private DataConsolidate.AddDataRefsDelegate dataConsolidateAdder;
    private DataConsolidate.SetDataRefsDelegate dataConsolidateSetter;
    private CustomSheetViews.CustomSheetViewAdder customSheetViewsAdder;
    private CustomSheetViews.CustomSheetViewAppender customSheetViewsSetter;
    private MergeCells.ChildBuilder mergeCellsAdder;
    private MergeCells.ChildVisitor mergeCellsSetter;
    private PhoneticPrElement.WriteHandler phoneticPrAdder;
    private PhoneticPrElement.ReadHandler phoneticPrSetter;
    private ConditionalFormatting2.ConditionalFormattingAdder conditionalFormattingAdder;
    private ConditionalFormatting2.ConditionalFormattingAppender conditionalFormattingSetter;
    private DataValidations.AddDataValidationsDelegate dataValidationsAdder;
    private DataValidations.AppendDataValidationsDelegate dataValidationsSetter;
    private HyperlinksElement.HyperlinksHandle hyperlinksAdder;
    private HyperlinksElement.HyperlinksCallback hyperlinksSetter;
    private PrintOptionsElement.WriteHandler printOptionsAdder;
    private PrintOptionsElement.ReadHandler printOptionsSetter;
    private PageMarginsElement.AddDelegate pageMarginsAdder;
    private PageMarginsElement.SetDelegate pageMarginsSetter;
    private PageSetupElement.AddDelegate pageSetupAdder;
    private PageSetupElement.SetDelegate pageSetupSetter;
    private HeaderFooterElement.HeaderFooterHandle headerFooterAdder;
    private HeaderFooterElement.HeaderFooterCallback headerFooterSetter;
    private PageBreaks.PageBreaksFactory rowBreaksAdder;
    private PageBreaks.PageBreaksAppender rowBreaksSetter;
    private PageBreaks.PageBreaksFactory colBreaksAdder;
    private PageBreaks.PageBreaksAppender colBreaksSetter;
    private CustomPropertiesElement.AddDelegate customPropertiesAdder;
    private CustomPropertiesElement.SetDelegate customPropertiesSetter;
    private CellWatchesElementData.AddDelegate cellWatchesAdder;
    private CellWatchesElementData.AppendDelegate cellWatchesSetter;
    private IgnoredErrors.ExtLstDelegate ignoredErrorsAdder;
    private IgnoredErrors.ExtLstCallback ignoredErrorsSetter;
    private SmartTagsElement.AddDelegate smartTagsAdder;
    private SmartTagsElement.SetDelegate smartTagsSetter;
    private RelationshipIdElement.RelationshipIdAction drawingAdder;
    private RelationshipIdElement.RelationshipIdVisitor drawingSetter;
    private RelationshipRef.ChildBuilder legacyDrawingAdder;
    private RelationshipRef.ChildVisitor legacyDrawingSetter;
    private RelationshipRef.ChildBuilder legacyDrawingHFAdder;
    private RelationshipRef.ChildVisitor legacyDrawingHFSetter;
    private RelIdElement.RelIdDelegate pictureAdder;
    private RelIdElement.RelIdHandler pictureSetter;
    private OleObjects.OleObjectsFactory oleObjectsAdder;
    private OleObjects.OleObjectsAppender oleObjectsSetter;
    private Controls.ControlAdder controlsAdder;
    private Controls.ControlAppender controlsSetter;
    private WebPublishItemsElement.AddItemsDelegate webPublishItemsAdder;
    private WebPublishItemsElement.AppendItemsDelegate webPublishItemsSetter;
    private TablePartsElement.TablePartsFactory tablePartsAdder;
    private TablePartsElement.TablePartsHandler tablePartsSetter;
    private ExtensionList2.ExtLstAddDelegate extLstAdder;
    private ExtensionList2.ExtLstSetDelegate extLstSetter;
	/**
	 * Child names in schema order, at positions 0 to 37. readContent switches on each name's
	 * position here, and writeXml writes fields in this same order. The array is static and shared
	 * by all instances.
	 */
	private static final NameIndex ELEMENT_ORDER = new NameIndex(new String[]
	{
			"sheetPr",
			"dimension",
			"sheetViews",
			"sheetFormatPr",
			"cols",
			"sheetData",
			"sheetCalcPr",
			"sheetProtection",
			"protectedRanges",
			"scenarios",
			"autoFilter",
			"sortState",
			"dataConsolidate",
			"customSheetViews",
			"mergeCells",
			"phoneticPr",
			"conditionalFormatting",
			"dataValidations",
			"hyperlinks",
			"printOptions",
			"pageMargins",
			"pageSetup",
			"headerFooter",
			"rowBreaks",
			"colBreaks",
			"customProperties",
			"cellWatches",
			"ignoredErrors",
			"smartTags",
			"drawing",
			"legacyDrawing",
			"legacyDrawingHF",
			"picture",
			"oleObjects",
			"controls",
			"webPublishItems",
			"tableParts",
			"extLst"
	});

	/**
	 * Gives both repeatable children empty lists. This must happen before readContent, writeXml,
	 * the add methods or the array getters run, since they all use these lists without null
	 * checks.
	 */
	@Override
	protected void initCollections()
	{
		cols = new List<Cols>();
		conditionalFormattings = new List<ConditionalFormatting2>();
	}

    /**
     * Binds every delegate field to an anonymous object that captures this instance, so a setter
     * obtained from one worksheet always writes into that worksheet. Each getDelegateId returns a
     * fixed identifier string; nothing in this code branches on its value.
     */
    @Override
    protected void initDelegates()
    {
        // The Adder objects for single children override only getDelegateId and add no behaviour
        // of their own here.
        sheetPrAdder = new SheetPr.Marker() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddSheetPrInternal()"; } };
        // The setter pattern used throughout: apply receives a child that is already built and
        // stores it through the private setter, replacing any earlier value. Passing null clears
        // the field, after which writeXml leaves that element out.
        sheetPrSetter = new SheetPr.Setter() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetSheetPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetPrElementData)"; } @Override public void apply(SheetPr sheetPr) {setSheetPr(sheetPr); } };
        dimensionAdder = new RefElement.RefDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddDimensionInternal()"; } };
        dimensionSetter = new RefElement.RefHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetDimensionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetDimensionElementData)"; } @Override public void apply(RefElement refElement) {setDimension(refElement); } };
        sheetViewsAdder = new SheetViewsElement.SheetViewsDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddSheetViewsInternal()"; } };
        sheetViewsSetter = new SheetViewsElement.SheetViewsHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetSheetViewsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetViewsElementData)"; } @Override public void apply(SheetViewsElement sheetViewsElement) {setSheetViews(sheetViewsElement); } };
        sheetFormatPrAdder = new SheetFormatPr.Marker() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddSheetFormatPrInternal()"; } };
        sheetFormatPrSetter = new SheetFormatPr.Setter() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetSheetFormatPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetFormatPrElementData)"; } @Override public void apply(SheetFormatPr sheetFormatPr) {setSheetFormatPr(sheetFormatPr); } };
        colsAdder = new Cols.ColAdder() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddColsInternal()"; } };
        // Appends instead of replacing. Calling it with two Cols objects leaves two entries, which
        // writeXml emits as two <cols> elements.
        colsSetter = new Cols.ColAppender() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AppendColsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColsElementData)"; } @Override public void append(Cols col) { addCols(col); } };
        sheetCalcPrAdder = new CalcPrElement.CalcPrDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddSheetCalcPrInternal()"; } };
        sheetCalcPrSetter = new CalcPrElement.CalcPrHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetSheetCalcPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetCalcPrElementData)"; } @Override public void apply(CalcPrElement calcPrElement) {setSheetCalcPr(calcPrElement); } };
        sheetProtectionAdder = new SheetProtection.Marker() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddSheetProtectionInternal()"; } };
        sheetProtectionSetter = new SheetProtection.Setter() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetSheetProtectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetProtectionElementData)"; } @Override public void apply(SheetProtection sheetProtection) {setSheetProtection(sheetProtection); } };
        protectedRangesAdder = new ProtectedRangesElement.ProtectedRangesDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddProtectedRangesInternal()"; } };
        protectedRangesSetter = new ProtectedRangesElement.ProtectedRangesVisitor() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetProtectedRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ProtectedRangesElementData)"; } @Override public void apply(ProtectedRangesElement protectedRangesElement) {setProtectedRanges(protectedRangesElement); } };
        scenariosAdder = new ScenariosElement.ScenariosDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddScenariosInternal()"; } };
        scenariosSetter = new ScenariosElement.ScenariosHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetScenariosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ScenariosElementData)"; } @Override public void apply(ScenariosElement scenariosElement) {setScenarios(scenariosElement); } };
        autoFilterAdder = new AutoFilterElement.AutoFilterFactory() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddAutoFilterInternal()"; } };
        autoFilterSetter = new AutoFilterElement.AutoFilterSetter() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetAutoFilterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData)"; } @Override public void apply(AutoFilterElement autoFilterElement) {setAutoFilter(autoFilterElement); } };
        sortStateAdder = new SortStateElement.SortStateAddDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddSortStateInternal()"; } };
        sortStateSetter = new SortStateElement.SortStateSetDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetSortStateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortStateElementData)"; } @Override public void apply(SortStateElement sortStateElement) {setSortState(sortStateElement); } };
        dataConsolidateAdder = new DataConsolidate.AddDataRefsDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddDataConsolidateInternal()"; } };
        dataConsolidateSetter = new DataConsolidate.SetDataRefsDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetDataConsolidateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataConsolidateElementData)"; } @Override public void apply(DataConsolidate dataConsolidate) {setDataConsolidate(dataConsolidate); } };
        customSheetViewsAdder = new CustomSheetViews.CustomSheetViewAdder() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddCustomSheetViewsInternal()"; } };
        // Although the method is named append, it replaces customSheetViews: a second call
        // discards the first object.
        customSheetViewsSetter = new CustomSheetViews.CustomSheetViewAppender() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetCustomSheetViewsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewsElementData)"; } @Override public void append(CustomSheetViews customSheetViews) { setCustomSheetViews(customSheetViews); } };
        mergeCellsAdder = new MergeCells.ChildBuilder() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddMergeCellsInternal()"; } };
        mergeCellsSetter = new MergeCells.ChildVisitor() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetMergeCellsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_MergeCellsElementData)"; } @Override public void apply(MergeCells mergeCells) {setMergeCells(mergeCells); } };
        phoneticPrAdder = new PhoneticPrElement.WriteHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddPhoneticPrInternal()"; } };
        phoneticPrSetter = new PhoneticPrElement.ReadHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetPhoneticPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PhoneticPrElementData)"; } @Override public void apply(PhoneticPrElement phoneticPrElement) {setPhoneticPr(phoneticPrElement); } };
        conditionalFormattingAdder = new ConditionalFormatting2.ConditionalFormattingAdder() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddConditionalFormattingInternal()"; } };
        // Appends to conditionalFormattings, so repeated calls build up several
        // <conditionalFormatting> elements in call order.
        conditionalFormattingSetter = new ConditionalFormatting2.ConditionalFormattingAppender() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AppendConditionalFormattingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ConditionalFormattingElementData)"; } @Override public void append(ConditionalFormatting2 formatting) { addConditionalFormatting(formatting); } };
        dataValidationsAdder = new DataValidations.AddDataValidationsDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddDataValidationsInternal()"; } };
        dataValidationsSetter = new DataValidations.AppendDataValidationsDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetDataValidationsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DataValidationsElementData)"; } @Override public void apply(DataValidations dataValidations) {setDataValidations(dataValidations); } };
        hyperlinksAdder = new HyperlinksElement.HyperlinksHandle() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddHyperlinksInternal()"; } };
        hyperlinksSetter = new HyperlinksElement.HyperlinksCallback() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetHyperlinksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_HyperlinksElementData)"; } @Override public void apply(HyperlinksElement hyperlinksElement) {setHyperlinks(hyperlinksElement); } };
        printOptionsAdder = new PrintOptionsElement.WriteHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddPrintOptionsInternal()"; } };
        printOptionsSetter = new PrintOptionsElement.ReadHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetPrintOptionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PrintOptionsElementData)"; } @Override public void apply(PrintOptionsElement printOptionsElement) {setPrintOptions(printOptionsElement); } };
        pageMarginsAdder = new PageMarginsElement.AddDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddPageMarginsInternal()"; } };
        pageMarginsSetter = new PageMarginsElement.SetDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetPageMarginsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageMarginsElementData)"; } @Override public void apply(PageMarginsElement pageMarginsElement) {setPageMargins(pageMarginsElement); } };
        pageSetupAdder = new PageSetupElement.AddDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddPageSetupInternal()"; } };
        pageSetupSetter = new PageSetupElement.SetDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetPageSetupInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageSetupElementData)"; } @Override public void apply(PageSetupElement pageSetupElement) {setPageSetup(pageSetupElement); } };
        headerFooterAdder = new HeaderFooterElement.HeaderFooterHandle() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddHeaderFooterInternal()"; } };
        headerFooterSetter = new HeaderFooterElement.HeaderFooterCallback() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetHeaderFooterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_HeaderFooterElementData)"; } @Override public void apply(HeaderFooterElement headerFooterElement) {setHeaderFooter(headerFooterElement); } };
        rowBreaksAdder = new PageBreaks.PageBreaksFactory() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddRowBreaksInternal()"; } };
        rowBreaksSetter = new PageBreaks.PageBreaksAppender() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetRowBreaksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageBreakElementData)"; } @Override public void apply(PageBreaks pageBreaks) {setRowBreaks(pageBreaks); } };
        colBreaksAdder = new PageBreaks.PageBreaksFactory() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddColBreaksInternal()"; } };
        colBreaksSetter = new PageBreaks.PageBreaksAppender() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetColBreaksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageBreakElementData)"; } @Override public void apply(PageBreaks pageBreaks) {setColBreaks(pageBreaks); } };
        customPropertiesAdder = new CustomPropertiesElement.AddDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddCustomPropertiesInternal()"; } };
        customPropertiesSetter = new CustomPropertiesElement.SetDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetCustomPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomPropertiesElementData)"; } @Override public void apply(CustomPropertiesElement customPropertiesElement) {setCustomProperties(customPropertiesElement); } };
        cellWatchesAdder = new CellWatchesElementData.AddDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddCellWatchesInternal()"; } };
        cellWatchesSetter = new CellWatchesElementData.AppendDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetCellWatchesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellWatchesElementData)"; } @Override public void apply(CellWatchesElementData cellWatchesElementData) {setCellWatches(cellWatchesElementData); } };
        ignoredErrorsAdder = new IgnoredErrors.ExtLstDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddIgnoredErrorsInternal()"; } };
        // Here the callback method is invoke rather than apply. It still replaces ignoredErrors.
        ignoredErrorsSetter = new IgnoredErrors.ExtLstCallback() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetIgnoredErrorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IgnoredErrorsElementData)"; } @Override public void invoke(IgnoredErrors ignoredErrors) {setIgnoredErrors(ignoredErrors); } };
        smartTagsAdder = new SmartTagsElement.AddDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddSmartTagsInternal()"; } };
        smartTagsSetter = new SmartTagsElement.SetDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetSmartTagsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagsElementData)"; } @Override public void apply(SmartTagsElement smartTagsElement) {setSmartTags(smartTagsElement); } };
        drawingAdder = new RelationshipIdElement.RelationshipIdAction() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddDrawingInternal()"; } };
        // The drawing setter and both legacy drawing setters implement visit. Their behaviour is
        // the same replace-the-field forwarding.
        drawingSetter = new RelationshipIdElement.RelationshipIdVisitor() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetDrawingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DrawingElementData)"; } @Override public void visit(RelationshipIdElement relationshipIdElement) {setDrawing(relationshipIdElement); } };
        legacyDrawingAdder = new RelationshipRef.ChildBuilder() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddLegacyDrawingInternal()"; } };
        legacyDrawingSetter = new RelationshipRef.ChildVisitor() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetLegacyDrawingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_LegacyDrawingElementData)"; } @Override public void visit(RelationshipRef relationshipRef) {setLegacyDrawing(relationshipRef); } };
        legacyDrawingHFAdder = new RelationshipRef.ChildBuilder() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddLegacyDrawingHFInternal()"; } };
        legacyDrawingHFSetter = new RelationshipRef.ChildVisitor() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetLegacyDrawingHFInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_LegacyDrawingElementData)"; } @Override public void visit(RelationshipRef relationshipRef) {setLegacyDrawingHF(relationshipRef); } };
        pictureAdder = new RelIdElement.RelIdDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddPictureInternal()"; } };
        pictureSetter = new RelIdElement.RelIdHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetPictureInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetBackgroundPictureElementData)"; } @Override public void apply(RelIdElement relIdElement) {setPicture(relIdElement); } };
        oleObjectsAdder = new OleObjects.OleObjectsFactory() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddOleObjectsInternal()"; } };
        oleObjectsSetter = new OleObjects.OleObjectsAppender() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetOleObjectsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_OleObjectsElementData)"; } @Override public void apply(OleObjects oleObjects) {setOleObjects(oleObjects); } };
        controlsAdder = new Controls.ControlAdder() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddControlsInternal()"; } };
        // Named append like customSheetViewsSetter, yet it also replaces the single controls
        // field.
        controlsSetter = new Controls.ControlAppender() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetControlsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ControlsElementData)"; } @Override public void append(Controls controls) {setControls(controls); } };
        webPublishItemsAdder = new WebPublishItemsElement.AddItemsDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddWebPublishItemsInternal()"; } };
        webPublishItemsSetter = new WebPublishItemsElement.AppendItemsDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetWebPublishItemsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishItemsElementData)"; } @Override public void apply(WebPublishItemsElement webPublishItemsElement) {setWebPublishItems(webPublishItemsElement); } };
        // The only adder that does any work. Its create() goes through createTableParts, which
        // builds and stores an empty TablePartsElement and refuses to make a second one.
        tablePartsAdder = new TablePartsElement.TablePartsFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddTablePartsInternal()";
            }

            // Returns the stored instance itself, so the caller's edits to it appear in
            // getTableParts and in the XML that is written.
            @Override
            public TablePartsElement create()
            {
                return createTableParts();
            }
        };
        // Carries only an identifier and forwards no child to a field. tableParts is filled by
        // readContent or through tablePartsAdder.
        tablePartsSetter = new TablePartsElement.TablePartsHandler() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetTablePartsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TablePartsElementData)"; } };
        extLstAdder = new ExtensionList2.ExtLstAddDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.AddExtLstInternal()"; } };
        extLstSetter = new ExtensionList2.ExtLstSetDelegate() { @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorksheetElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)"; } @Override public void apply(ExtensionList2 extensionList2) {setExtLst(extensionList2); } };
    }

	/**
	 * Writes the children in the same order as ELEMENT_ORDER, each under the ssml prefix with its
	 * fixed element name. Single children that are null are skipped, and empty lists write
	 * nothing. Example: a worksheet holding only sheetData and two Cols emits two <cols> elements
	 * followed by <sheetData>, because cols comes at index 4, before sheetData at 5.
	 */
	@Override
	public void writeXml(String altNamespace, RelationshipUriResolver namespaces, String startTag)
	{
		// Registers the ssml prefix against the main SpreadsheetML namespace, together with
		// startTag, before any child is written, since every child call below uses that prefix.
		namespaces.addRelationship("ssml",startTag,"http://schemas.openxmlformats.org/spreadsheetml/2006/main");
		// The relationships namespace gets the prefix r only when the resolver has no prefix for
		// it yet. An existing mapping is therefore reused instead of being declared a second time.
		String prefix = namespaces.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if (prefix == null)
			namespaces.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if (sheetPr != null) sheetPr.writeXml("ssml",namespaces,"sheetPr");
		if (dimension != null) dimension.writeXml("ssml",namespaces,"dimension");
		if (sheetViews != null) sheetViews.writeXml("ssml",namespaces,"sheetViews");
		if (sheetFormatPr != null) sheetFormatPr.writeXml("ssml",namespaces,"sheetFormatPr");
        // Each Cols is written as its own <cols> element, in list order.
        Iterator iterator = cols.iterator();
        try {
            while (iterator.hasNext()) {
                ((Cols) iterator.next()).writeXml("ssml", namespaces, "cols");
            }
        } finally {
            // Runs in finally, so the iterator is disposed when it implements IDisposable, even if
            // a child's writeXml throws part way through.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
		// No null check guards this call. A null sheetData ends the write with a
		// NullPointerException, after the children before it have already been written.
		sheetData.writeXml("ssml",namespaces,"sheetData");
		if (sheetCalcPr != null) sheetCalcPr.writeXml("ssml",namespaces,"sheetCalcPr");
		if (sheetProtection != null) sheetProtection.writeXml("ssml",namespaces,"sheetProtection");
		if (protectedRanges != null) protectedRanges.writeXml("ssml",namespaces,"protectedRanges");
		if (scenarios != null) scenarios.writeXml("ssml",namespaces,"scenarios");
		if (autoFilter != null) autoFilter.writeXml("ssml",namespaces,"autoFilter");
		if (sortState != null) sortState.writeXml("ssml",namespaces,"sortState");
		if (dataConsolidate != null) dataConsolidate.writeXml("ssml",namespaces,"dataConsolidate");
		if (customSheetViews != null) customSheetViews.writeXml("ssml",namespaces,"customSheetViews");
		if (mergeCells != null) mergeCells.writeXml("ssml",namespaces,"mergeCells");
		if (phoneticPr != null) phoneticPr.writeXml("ssml",namespaces,"phoneticPr");
        // Same pattern as cols: each entry becomes one <conditionalFormatting> element, and the
        // iterator is disposed afterwards.
        Iterator formattingIterator = conditionalFormattings.iterator();
        try {
            while (formattingIterator.hasNext()) {
                ((ConditionalFormatting2) formattingIterator.next()).writeXml("ssml", namespaces, "conditionalFormatting");
            }
        } finally {
            if (TypeChecks.isInstanceOf(formattingIterator, IDisposable.class)) {
                ((IDisposable) formattingIterator).dispose();
            }
        }
		if (dataValidations != null) dataValidations.writeXml("ssml",namespaces,"dataValidations");
		if (hyperlinks != null) hyperlinks.writeXml("ssml",namespaces,"hyperlinks");
		if (printOptions != null) printOptions.writeXml("ssml",namespaces,"printOptions");
		if (pageMargins != null) pageMargins.writeXml("ssml",namespaces,"pageMargins");
		if (pageSetup != null) pageSetup.writeXml("ssml",namespaces,"pageSetup");
		if (headerFooter != null) headerFooter.writeXml("ssml",namespaces,"headerFooter");
		if (rowBreaks != null) rowBreaks.writeXml("ssml",namespaces,"rowBreaks");
		if (colBreaks != null) colBreaks.writeXml("ssml",namespaces,"colBreaks");
		if (customProperties != null) customProperties.writeXml("ssml",namespaces,"customProperties");
		if (cellWatches != null) cellWatches.writeXml("ssml",namespaces,"cellWatches");
		if (ignoredErrors != null) ignoredErrors.writeXml("ssml",namespaces,"ignoredErrors");
		if (smartTags != null) smartTags.writeXml("ssml",namespaces,"smartTags");
		if (drawing != null) drawing.writeXml("ssml",namespaces,"drawing");
		if (legacyDrawing != null) legacyDrawing.writeXml("ssml",namespaces,"legacyDrawing");
		if (legacyDrawingHF != null) legacyDrawingHF.writeXml("ssml",namespaces,"legacyDrawingHF");
		if (picture != null) picture.writeXml("ssml",namespaces,"picture");
		if (oleObjects != null) oleObjects.writeXml("ssml",namespaces,"oleObjects");
		if (controls != null) controls.writeXml("ssml",namespaces,"controls");
		if (webPublishItems != null) webPublishItems.writeXml("ssml",namespaces,"webPublishItems");
		if (tableParts != null) tableParts.writeXml("ssml",namespaces,"tableParts");
		if (extLst != null) extLst.writeXml("ssml",namespaces,"extLst");
		// Reached only after every child above has been written without an exception.
		namespaces.initialize();
	}

	/**
	 * Each setter getter returns the delegate built in initDelegates, or null if that method has
	 * not run. Callers use the returned object to replace the field; there is no public setter
	 * method.
	 */
	public final SheetPr.Setter getSheetPrSetter()
	{
		return sheetPrSetter;
	}
	/**
	 * Private: outside code reaches it only through sheetPrSetter.
	 */
	private void setSheetPr(SheetPr val)
	{
		sheetPr = val;
	}

	public final RefElement.RefHandler getDimensionSetter()
	{
		return dimensionSetter;
	}
	private void setDimension(RefElement val)
	{
		dimension = val;
	}

	public final SheetViewsElement.SheetViewsHandler getSheetViewsSetter()
	{
		return sheetViewsSetter;
	}
	private void setSheetViews(SheetViewsElement val)
	{
		sheetViews = val;
	}

	public final SheetFormatPr.Setter getSheetFormatPrSetter()
	{
		return sheetFormatPrSetter;
	}
	private void setSheetFormatPr(SheetFormatPr val)
	{
		sheetFormatPr = val;
	}

	/**
	 * Unlike the single-child getters, this one returns an appender. Each append adds one more
	 * Cols rather than replacing the list.
	 */
	public final Cols.ColAppender getColsSetter()
	{
		return colsSetter;
	}
	/**
	 * Adds to the end of the list, so the write order follows the order of the calls.
	 */
	private void addCols(Cols val)
	{
		cols.addItem(val);
	}

	public final CalcPrElement.CalcPrHandler getSheetCalcPrSetter()
	{
		return sheetCalcPrSetter;
	}
	private void setSheetCalcPr(CalcPrElement val)
	{
		sheetCalcPr = val;
	}

	public final SheetProtection.Setter getSheetProtectionSetter()
	{
		return sheetProtectionSetter;
	}
	private void setSheetProtection(SheetProtection val)
	{
		sheetProtection = val;
	}

	public final ProtectedRangesElement.ProtectedRangesVisitor getProtectedRangesSetter()
	{
		return protectedRangesSetter;
	}
	private void setProtectedRanges(ProtectedRangesElement val)
	{
		protectedRanges = val;
	}

	public final ScenariosElement.ScenariosHandler getScenariosSetter()
	{
		return scenariosSetter;
	}
	private void setScenarios(ScenariosElement val)
	{
		scenarios = val;
	}

	public final AutoFilterElement.AutoFilterSetter getAutoFilterSetter()
	{
		return autoFilterSetter;
	}
	private void setAutoFilter(AutoFilterElement val)
	{
		autoFilter = val;
	}

	public final SortStateElement.SortStateSetDelegate getSortStateSetter()
	{
		return sortStateSetter;
	}
	private void setSortState(SortStateElement val)
	{
		sortState = val;
	}

	public final DataConsolidate.SetDataRefsDelegate getDataConsolidateSetter()
	{
		return dataConsolidateSetter;
	}
	private void setDataConsolidate(DataConsolidate val)
	{
		dataConsolidate = val;
	}

	/**
	 * The returned appender replaces customSheetViews on each call; it does not accumulate.
	 */
	public final CustomSheetViews.CustomSheetViewAppender getCustomSheetViewsSetter()
	{
		return customSheetViewsSetter;
	}
	private void setCustomSheetViews(CustomSheetViews val)
	{
		customSheetViews = val;
	}

	public final MergeCells.ChildVisitor getMergeCellsSetter()
	{
		return mergeCellsSetter;
	}
	private void setMergeCells(MergeCells val)
	{
		mergeCells = val;
	}

	public final PhoneticPrElement.ReadHandler getPhoneticPrSetter()
	{
		return phoneticPrSetter;
	}
	private void setPhoneticPr(PhoneticPrElement val)
	{
		phoneticPr = val;
	}

	/**
	 * Like getColsSetter, this hands out an appender that grows the list.
	 */
	public final ConditionalFormatting2.ConditionalFormattingAppender getConditionalFormattingSetter()
	{
		return conditionalFormattingSetter;
	}
	/**
	 * Adds to the end, so conditional formattings are written in the order they were read or
	 * appended.
	 */
	private void addConditionalFormatting(ConditionalFormatting2 val)
	{
		conditionalFormattings.addItem(val);
	}

	public final DataValidations.AppendDataValidationsDelegate getDataValidationsSetter()
	{
		return dataValidationsSetter;
	}
	private void setDataValidations(DataValidations val)
	{
		dataValidations = val;
	}

	public final HyperlinksElement.HyperlinksCallback getHyperlinksSetter()
	{
		return hyperlinksSetter;
	}
	private void setHyperlinks(HyperlinksElement val)
	{
		hyperlinks = val;
	}

	public final PrintOptionsElement.ReadHandler getPrintOptionsSetter()
	{
		return printOptionsSetter;
	}
	private void setPrintOptions(PrintOptionsElement val)
	{
		printOptions = val;
	}

	public final PageMarginsElement.SetDelegate getPageMarginsSetter()
	{
		return pageMarginsSetter;
	}
	private void setPageMargins(PageMarginsElement val)
	{
		pageMargins = val;
	}

	public final PageSetupElement.SetDelegate getPageSetupSetter()
	{
		return pageSetupSetter;
	}
	private void setPageSetup(PageSetupElement val)
	{
		pageSetup = val;
	}

	public final HeaderFooterElement.HeaderFooterCallback getHeaderFooterSetter()
	{
		return headerFooterSetter;
	}
	private void setHeaderFooter(HeaderFooterElement val)
	{
		headerFooter = val;
	}

	/**
	 * rowBreaksSetter and colBreaksSetter are separate objects of the same type, each bound to its
	 * own field. Passing the wrong one stores the breaks under the other element name.
	 */
	public final PageBreaks.PageBreaksAppender getRowBreaksSetter()
	{
		return rowBreaksSetter;
	}
	private void setRowBreaks(PageBreaks val)
	{
		rowBreaks = val;
	}

	public final PageBreaks.PageBreaksAppender getColBreaksSetter()
	{
		return colBreaksSetter;
	}
	private void setColBreaks(PageBreaks val)
	{
		colBreaks = val;
	}

	public final CustomPropertiesElement.SetDelegate getCustomPropertiesSetter()
	{
		return customPropertiesSetter;
	}
	private void setCustomProperties(CustomPropertiesElement val)
	{
		customProperties = val;
	}

	public final CellWatchesElementData.AppendDelegate getCellWatchesSetter()
	{
		return cellWatchesSetter;
	}
	private void setCellWatches(CellWatchesElementData val)
	{
		cellWatches = val;
	}

	/**
	 * The returned callback is driven through invoke, not apply.
	 */
	public final IgnoredErrors.ExtLstCallback getIgnoredErrorsSetter()
	{
		return ignoredErrorsSetter;
	}
	private void setIgnoredErrors(IgnoredErrors val)
	{
		ignoredErrors = val;
	}

	public final SmartTagsElement.SetDelegate getSmartTagsSetter()
	{
		return smartTagsSetter;
	}
	private void setSmartTags(SmartTagsElement val)
	{
		smartTags = val;
	}

	public final RelationshipIdElement.RelationshipIdVisitor getDrawingSetter()
	{
		return drawingSetter;
	}
	private void setDrawing(RelationshipIdElement val)
	{
		drawing = val;
	}

	/**
	 * legacyDrawingSetter and legacyDrawingHFSetter share a type. Like the page breaks pair, only
	 * the chosen object decides which field is set.
	 */
	public final RelationshipRef.ChildVisitor getLegacyDrawingSetter()
	{
		return legacyDrawingSetter;
	}
	private void setLegacyDrawing(RelationshipRef val)
	{
		legacyDrawing = val;
	}

	public final RelationshipRef.ChildVisitor getLegacyDrawingHFSetter()
	{
		return legacyDrawingHFSetter;
	}
	private void setLegacyDrawingHF(RelationshipRef val)
	{
		legacyDrawingHF = val;
	}

	public final RelIdElement.RelIdHandler getPictureSetter()
	{
		return pictureSetter;
	}
	private void setPicture(RelIdElement val)
	{
		picture = val;
	}

	public final OleObjects.OleObjectsAppender getOleObjectsSetter()
	{
		return oleObjectsSetter;
	}
	private void setOleObjects(OleObjects val)
	{
		oleObjects = val;
	}

	/**
	 * Despite its appender type, the returned object replaces controls on each call.
	 */
	public final Controls.ControlAppender getControlsSetter()
	{
		return controlsSetter;
	}
	private void setControls(Controls val)
	{
		controls = val;
	}

	public final WebPublishItemsElement.AppendItemsDelegate getWebPublishItemsSetter()
	{
		return webPublishItemsSetter;
	}
	private void setWebPublishItems(WebPublishItemsElement val)
	{
		webPublishItems = val;
	}

	/**
	 * The only adder with a public getter. Its create() builds the tableParts child on demand.
	 */
	public final TablePartsElement.TablePartsFactory getTablePartsAdder()
	{
		return tablePartsAdder;
	}
	/**
	 * Lazily creates the single tableParts child. It throws if one already exists, whether from an
	 * earlier create() call or from a <tableParts> element read by readContent, so a parsed
	 * worksheet that has table parts cannot get a second set this way. Example: on a fresh
	 * worksheet the first create() stores and returns a new empty element, and a second call
	 * throws.
	 */
	private TablePartsElement createTableParts()
	{
		if (tableParts != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <tableParts> element can be added.");
		tableParts = new TablePartsElement();
		return tableParts;
	}

	public final ExtensionList2.ExtLstSetDelegate getExtLstSetter()
	{
		return extLstSetter;
	}
	private void setExtLst(ExtensionList2 val)
	{
		extLst = val;
	}

	/**
	 * Gives sheetData a new empty SheetDataElement, replacing whatever it held before.
	 */
	@Override
	protected void initSheetData()
	{
		sheetData = new SheetDataElement();
	}

	/**
	 * The plain getters return the stored child, or null when the element was neither read nor
	 * set. Nothing is created on demand.
	 */
	public final SheetPr getSheetPr()
	{
		return sheetPr;
	}

	public final RefElement getDimension()
	{
		return dimension;
	}

	public final SheetViewsElement getSheetViews()
	{
		return sheetViews;
	}

	public final SheetFormatPr getSheetFormatPr()
	{
		return sheetFormatPr;
	}

	/**
	 * Returns the collected Cols as an array in list order, or a zero-length array when no <cols>
	 * was read or appended.
	 */
	public final Cols[] getCols()
	{
		return cols.toArray(new Cols[0]);
	}

	/**
	 * Non-null once initSheetData has run or a <sheetData> child was read.
	 */
	public final SheetDataElement getSheetData()
	{
		return sheetData;
	}

	public final CalcPrElement getSheetCalcPr()
	{
		return sheetCalcPr;
	}

	public final SheetProtection getSheetProtection()
	{
		return sheetProtection;
	}

	public final ProtectedRangesElement getProtectedRanges()
	{
		return protectedRanges;
	}

	public final ScenariosElement getScenarios()
	{
		return scenarios;
	}

	public final AutoFilterElement getAutoFilter()
	{
		return autoFilter;
	}

	public final SortStateElement getSortState()
	{
		return sortState;
	}

	public final DataConsolidate getDataConsolidate()
	{
		return dataConsolidate;
	}

	public final CustomSheetViews getCustomSheetViews()
	{
		return customSheetViews;
	}

	public final MergeCells getMergeCells()
	{
		return mergeCells;
	}

	public final PhoneticPrElement getPhoneticPr()
	{
		return phoneticPr;
	}

	/**
	 * Returns the conditional formattings in list order, or a zero-length array when there are
	 * none.
	 */
	public final ConditionalFormatting2[] getConditionalFormattings()
	{
		return conditionalFormattings.toArray(new ConditionalFormatting2[0]);
	}

	public final DataValidations getDataValidations()
	{
		return dataValidations;
	}

	public final HyperlinksElement getHyperlinks()
	{
		return hyperlinks;
	}

	public final PrintOptionsElement getPrintOptions()
	{
		return printOptions;
	}

	public final PageMarginsElement getPageMargins()
	{
		return pageMargins;
	}

	public final PageSetupElement getPageSetup()
	{
		return pageSetup;
	}

	public final HeaderFooterElement getHeaderFooter()
	{
		return headerFooter;
	}

	/**
	 * Holds the row page breaks. getColBreaks returns an object of the same type for the column
	 * breaks.
	 */
	public final PageBreaks getRowBreaks()
	{
		return rowBreaks;
	}

	public final PageBreaks getColBreaks()
	{
		return colBreaks;
	}

	public final CustomPropertiesElement getCustomProperties()
	{
		return customProperties;
	}

	public final CellWatchesElementData getCellWatches()
	{
		return cellWatches;
	}

	public final IgnoredErrors getIgnoredErrors()
	{
		return ignoredErrors;
	}

	public final SmartTagsElement getSmartTags()
	{
		return smartTags;
	}

	public final RelationshipIdElement getDrawing()
	{
		return drawing;
	}

	public final RelationshipRef getLegacyDrawing()
	{
		return legacyDrawing;
	}

	public final RelationshipRef getLegacyDrawingHF()
	{
		return legacyDrawingHF;
	}

	public final RelIdElement getPicture()
	{
		return picture;
	}

	public final OleObjects getOleObjects()
	{
		return oleObjects;
	}

	public final Controls getControls()
	{
		return controls;
	}

	public final WebPublishItemsElement getWebPublishItems()
	{
		return webPublishItems;
	}

	/**
	 * Null until a <tableParts> element is read or tablePartsAdder's create() runs. Once it is
	 * non-null, create() refuses to run again.
	 */
	public final TablePartsElement getTableParts()
	{
		return tableParts;
	}

	/**
	 * The extension list is the last child both in ELEMENT_ORDER (index 37) and in the order
	 * writeXml emits.
	 */
	public final ExtensionList2 getExtLst()
	{
		return extLst;
	}
}
