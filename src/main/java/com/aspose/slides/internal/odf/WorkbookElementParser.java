/*
 * Reads and writes the workbook element of a spreadsheet markup part. parseElement walks the child
 * elements with an XmlReader, looks up each name in childElementNames, and stores a newly built
 * child object in the matching field. writeXml emits the held children back under the ssml prefix
 * in that same order. Each child kind also has an adder and setter delegate pair built in
 * initDelegates, and the setter delegates, exposed by public getters, route values into private
 * setters so outside code can fill the same fields the parser fills. Only fileRecoveryPr may
 * repeat and is collected in a list; a later occurrence of any other child replaces the earlier
 * one.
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
 * Holds one field per known child element. All of them are null until parsed or set, except
 * sheets, which createChildren fills, and fileRecoveryPrs, which setDefaults fills.
 */
public class WorkbookElementParser extends ElementBase
{
	/**
	 * Single-valued child fields. Each stays null when its element is absent, and writeXml then
	 * leaves that element out of the output.
	 */
	private FileVersion fileVersion;
	private FileSharingProperties fileSharing;
	private WorkbookProperties workbookPr;
	private WorkbookProtection workbookProtection;
	private BookViews bookViews;
	/**
	 * Unlike the other children, sheets is written with no null check, so it must hold a value by
	 * the time writeXml runs. createChildren supplies an empty one.
	 */
	private SheetsElementData sheets;
	private FunctionGroupsElement functionGroups;
	private ExternalReferencesElementData externalReferences;
	private DefinedNames definedNames;
	private CalcPrData calcPr;
	private Ref2 oleSize;
	private CustomWorkbookViewsElementData customWorkbookViews;
	private PivotCaches pivotCaches;
	private SmartTagPrElementData smartTagPr;
	private SmartTagTypesElementData smartTagTypes;
	private HtmlExportOptions webPublishing;
	/**
	 * Keeps every fileRecoveryPr child in the order it was added. Both parseElement and
	 * appendFileRecoveryPr add to it, so it must already exist, as setDefaults makes it, before
	 * either runs.
	 */
	private List<FileRecoveryProperties> fileRecoveryPrs;
	private WebPublishObjectsElement webPublishObjects;
	private ExtensionList2 extLst;
	/**
	 * Adder and setter delegate pairs, one pair per child kind, all assigned in initDelegates.
	 * Adders only report an identifier, while setters also forward a value to the matching private
	 * setter.
	 */
	private FileVersion.ElementDelegate fileVersionAdder;
	private FileVersion.ElementHandler2 fileVersionSetter;
	private FileSharingProperties.ElementDelegate fileSharingAdder;
	private FileSharingProperties.ElementHandler2 fileSharingSetter;
	private WorkbookProperties.Base workbookPrAdder;
	private WorkbookProperties.Reader2 workbookPrSetter;
	private WorkbookProtection.Base workbookProtectionAdder;
	private WorkbookProtection.Reader2 workbookProtectionSetter;
	private BookViews.BookViewsFactory bookViewsAdder;
	private BookViews.BookViewsVisitor bookViewsSetter;
	private FunctionGroupsElement.AddFunctionGroupsDelegate functionGroupsAdder;
	private FunctionGroupsElement.SetFunctionGroupsDelegate functionGroupsSetter;
	private ExternalReferencesElementData.ExternalReferencesAdder externalReferencesAdder;
	private ExternalReferencesElementData.ExternalReferencesSetter externalReferencesSetter;
	private DefinedNames.DefinedNamesAction definedNamesAdder;
	private DefinedNames.DefinedNamesVisitor definedNamesSetter;
	private CalcPrData.CalcElementHandler calcPrAdder;
	private CalcPrData.CalcValueDelegate calcPrSetter;
	private Ref2.RefFactory oleSizeAdder;
	private Ref2.RefAppender oleSizeSetter;
	private CustomWorkbookViewsElementData.CustomWorkbookViewsAdder customWorkbookViewsAdder;
	private CustomWorkbookViewsElementData.CustomWorkbookViewsSetter customWorkbookViewsSetter;
	private PivotCaches.AddDelegate pivotCachesAdder;
	private PivotCaches.AppendDelegate pivotCachesSetter;
	private SmartTagPrElementData.SmartTagPrAdder smartTagPrAdder;
	private SmartTagPrElementData.SmartTagPrSetter smartTagPrSetter;
	private SmartTagTypesElementData.SmartTagTypesAdder smartTagTypesAdder;
	private SmartTagTypesElementData.SmartTagTypesSetter smartTagTypesSetter;
	private HtmlExportOptions.OptionBase webPublishingAdder;
	private HtmlExportOptions.Visitor webPublishingSetter;
	private FileRecoveryProperties.ElementDelegate fileRecoveryPrAdder;
	private FileRecoveryProperties.ElementHandler2 fileRecoveryPrSetter;
	private WebPublishObjectsElement.AddObjectsDelegate webPublishObjectsAdder;
	private WebPublishObjectsElement.AppendObjectsDelegate webPublishObjectsSetter;
	private ExtensionList2.ExtLstAddDelegate extLstAdder;
	private ExtensionList2.ExtLstSetDelegate extLstSetter;
	/**
	 * A name's position in this list is the case label parseElement's switch uses, so inserting or
	 * reordering a name shifts every case after it. For example, calcPr sits at index 9 and must
	 * stay matched with case 9. writeXml also writes the children in this order.
	 */
	private static final NameIndex childElementNames = new NameIndex("fileVersion", "fileSharing", "workbookPr", "workbookProtection", "bookViews", "sheets", "functionGroups", "externalReferences", "definedNames", "calcPr", "oleSize", "customWorkbookViews", "pivotCaches", "smartTagPr", "smartTagTypes", "webPublishing", "fileRecoveryPr", "webPublishObjects", "extLst");

	//<summary>
	//Parses the element.
	//</summary>
	//<param name="reader">The reader</param>
	@Override
	protected void parseElement(XmlReader reader)
	{
		// Becomes true after a skip, so the next loop test does not read past the node the skip
		// already moved to.
		boolean readerAdvanced = false;
		// Kept so the closing node of this same element can be told apart from the closing nodes
		// of nested children.
		String startName = reader.getName();
		// readAttributes has an empty body, so the workbook element's own attributes are not
		// stored.
		readAttributes(reader);
		// A self-closing element has no children to read, so parsing ends here before the loop can
		// advance into whatever follows it.
		if (reader.isEmptyElement())
		{
			return;
		}
		// after a skip the reader already stands on the next node
		while (readerAdvanced && !reader.isEof() || reader.readNext())
		{
			// A node of type 15 ends parsing only when its name equals startName. Nodes of type 15
			// with other names, such as those closing nested children, are passed over.
			if (reader.getNodeType() == 15)
			{
				// The name comparison stops the loop only at this element's own closing node.
				if (StringUtil.isEqual(reader.getName(), startName))
					break;
			}
			// Cleared before dispatch so that, after a known child is built, the next loop test
			// calls readNext. Only the default branch sets it again.
			readerAdvanced = false;
			// Only nodes of type 1 are dispatched; every other node type just moves the loop on.
			if (reader.getNodeType() == 1)
			{
				// Trace: for a child named definedNames, indexOf gives 8, so a DefinedNames is
				// built from the reader. For a name not in the list, the index falls outside 0 to
				// 18 and the default branch skips that whole subtree.
				switch (childElementNames.indexOf(reader.getName()))
				{
					case 0:
						// Each child is built from the reader at its current position. A second
						// fileVersion element replaces the first, and the same replacement happens
						// in every case except 16.
						fileVersion = new FileVersion(reader);
						break;
					case 1:
						fileSharing = new FileSharingProperties(reader);
						break;
					case 2:
						workbookPr = new WorkbookProperties(reader);
						break;
					case 3:
						workbookProtection = new WorkbookProtection(reader);
						break;
					case 4:
						bookViews = new BookViews(reader);
						break;
					case 5:
						// A parsed sheets child replaces whatever sheets held before, such as the
						// empty one createChildren provides.
						sheets = new SheetsElementData(reader);
						break;
					case 6:
						functionGroups = new FunctionGroupsElement(reader);
						break;
					case 7:
						externalReferences = new ExternalReferencesElementData(reader);
						break;
					case 8:
						definedNames = new DefinedNames(reader);
						break;
					case 9:
						calcPr = new CalcPrData(reader);
						break;
					case 10:
						// The oleSize element is held as a Ref2 and written back under the name
						// oleSize.
						oleSize = new Ref2(reader);
						break;
					case 11:
						customWorkbookViews = new CustomWorkbookViewsElementData(reader);
						break;
					case 12:
						pivotCaches = new PivotCaches(reader);
						break;
					case 13:
						smartTagPr = new SmartTagPrElementData(reader);
						break;
					case 14:
						smartTagTypes = new SmartTagTypesElementData(reader);
						break;
					case 15:
						webPublishing = new HtmlExportOptions(reader);
						break;
					case 16:
						// fileRecoveryPr is the only child that accumulates. Each occurrence is
						// added to fileRecoveryPrs instead of overwriting, so two such elements
						// give a list of two.
						FileRecoveryProperties fileRecoveryPr = new FileRecoveryProperties(reader);
						fileRecoveryPrs.addItem(fileRecoveryPr);
						break;
					case 17:
						webPublishObjects = new WebPublishObjectsElement(reader);
						break;
					case 18:
						// extLst is the last entry in childElementNames, so it takes the highest
						// index, 18.
						extLst = new ExtensionList2(reader);
						break;
					default:
						// After the skip the reader is already on the node past the unknown
						// subtree. Setting readerAdvanced makes the loop test use that node
						// instead of calling readNext, which would step past it, unless the reader
						// is at end of file.
						reader.skip();
						readerAdvanced = true;
						break;
				}
			}
		}
	}

	//<summary>
	//Reads the attributes.
	//</summary>
	//<param name="reader">The reader</param>
	private void readAttributes(XmlReader reader)
	{
	}

	/**
	 * Builds the object straight from the reader through the inherited readFrom.
	 */
	public WorkbookElementParser(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an object to be filled through setter delegates rather than parsed. The work is done
	 * by the inherited initialize.
	 */
	public WorkbookElementParser()
	{
		initialize();
	}

	//<summary>
	//Sets the defaults.
	//</summary>
	@Override
	protected void setDefaults()
	{
		// Only the list needs a default value; all single-valued fields start as null.
		this.fileRecoveryPrs = new List<FileRecoveryProperties>();
	}

	//<summary>
	//Initializes the delegates.
	//</summary>
	@Override
	protected void initDelegates()
	{
		// Each adder overrides only getDelegateId, which returns a fixed identifier string naming
		// its add operation.
		fileVersionAdder = new FileVersion.ElementDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				// These identifiers are constants, and no code in this class compares them. Their
				// text matters only to callers of getDelegateId.
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddFileVersionInternal()";
			}
		};
		// Each setter returns an identifier for its set operation and forwards its one callback to
		// the private setter, which replaces the field.
		fileVersionSetter = new FileVersion.ElementHandler2() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetFileVersionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FileVersionElementData)";
			}
			@Override
			public void apply(FileVersion fileVersion)
			{
				setFileVersion(fileVersion);
			}
		};
		fileSharingAdder = new FileSharingProperties.ElementDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddFileSharingInternal()";
			}
		};
		fileSharingSetter = new FileSharingProperties.ElementHandler2() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetFileSharingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FileSharingElementData)";
			}
			@Override
			public void apply(FileSharingProperties fileSharing)
			{
				setFileSharing(fileSharing);
			}
		};
		// Delegates differ in base type and callback name, such as apply, read, applyTo or visit,
		// but every setter callback just forwards to this object's matching private setter.
		workbookPrAdder = new WorkbookProperties.Base() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddWorkbookPrInternal()";
			}
		};
		workbookPrSetter = new WorkbookProperties.Reader2() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetWorkbookPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookPrElementData)";
			}
			@Override
			public void read(WorkbookProperties workbookPr)
			{
				setWorkbookPr(workbookPr);
			}
		};
		workbookProtectionAdder = new WorkbookProtection.Base() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddWorkbookProtectionInternal()";
			}
		};
		workbookProtectionSetter = new WorkbookProtection.Reader2() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetWorkbookProtectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookProtectionElementData)";
			}
			@Override
			public void read(WorkbookProtection workbookProtection)
			{
				setWorkbookProtection(workbookProtection);
			}
		};
		bookViewsAdder = new BookViews.BookViewsFactory() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddBookViewsInternal()";
			}
		};
		bookViewsSetter = new BookViews.BookViewsVisitor() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetBookViewsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BookViewsElementData)";
			}
			@Override
			public void applyTo(BookViews bookViews)
			{
				setBookViews(bookViews);
			}
		};
		functionGroupsAdder = new FunctionGroupsElement.AddFunctionGroupsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddFunctionGroupsInternal()";
			}
		};
		functionGroupsSetter = new FunctionGroupsElement.SetFunctionGroupsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetFunctionGroupsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FunctionGroupsElementData)";
			}
			@Override
			public void apply(FunctionGroupsElement functionGroups)
			{
				setFunctionGroups(functionGroups);
			}
		};
		externalReferencesAdder = new ExternalReferencesElementData.ExternalReferencesAdder() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddExternalReferencesInternal()";
			}
		};
		externalReferencesSetter = new ExternalReferencesElementData.ExternalReferencesSetter() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetExternalReferencesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferencesElementData)";
			}
			@Override
			public void apply(ExternalReferencesElementData externalReferences)
			{
				setExternalReferences(externalReferences);
			}
		};
		definedNamesAdder = new DefinedNames.DefinedNamesAction() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddDefinedNamesInternal()";
			}
		};
		definedNamesSetter = new DefinedNames.DefinedNamesVisitor() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetDefinedNamesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DefinedNamesElementData)";
			}
			@Override
			public void visit(DefinedNames definedNames)
			{
				setDefinedNames(definedNames);
			}
		};
		calcPrAdder = new CalcPrData.CalcElementHandler() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddCalcPrInternal()";
			}
		};
		calcPrSetter = new CalcPrData.CalcValueDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetCalcPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CalcPrElementData)";
			}
			@Override
			public void apply(CalcPrData calcPr)
			{
				setCalcPr(calcPr);
			}
		};
		oleSizeAdder = new Ref2.RefFactory() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddOleSizeInternal()";
			}
		};
		oleSizeSetter = new Ref2.RefAppender() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetOleSizeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_OleSizeElementData)";
			}
			@Override
			public void apply(Ref2 oleSize)
			{
				setOleSize(oleSize);
			}
		};
		customWorkbookViewsAdder = new CustomWorkbookViewsElementData.CustomWorkbookViewsAdder() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddCustomWorkbookViewsInternal()";
			}
		};
		customWorkbookViewsSetter = new CustomWorkbookViewsElementData.CustomWorkbookViewsSetter() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetCustomWorkbookViewsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomWorkbookViewsElementData)";
			}
			@Override
			public void apply(CustomWorkbookViewsElementData customWorkbookViews)
			{
				setCustomWorkbookViews(customWorkbookViews);
			}
		};
		pivotCachesAdder = new PivotCaches.AddDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddPivotCachesInternal()";
			}
		};
		pivotCachesSetter = new PivotCaches.AppendDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetPivotCachesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotCachesElementData)";
			}
			@Override
			public void apply(PivotCaches pivotCaches)
			{
				setPivotCaches(pivotCaches);
			}
		};
		smartTagPrAdder = new SmartTagPrElementData.SmartTagPrAdder() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddSmartTagPrInternal()";
			}
		};
		smartTagPrSetter = new SmartTagPrElementData.SmartTagPrSetter() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetSmartTagPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagPrElementData)";
			}
			@Override
			public void apply(SmartTagPrElementData smartTagPr)
			{
				setSmartTagPr(smartTagPr);
			}
		};
		smartTagTypesAdder = new SmartTagTypesElementData.SmartTagTypesAdder() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddSmartTagTypesInternal()";
			}
		};
		smartTagTypesSetter = new SmartTagTypesElementData.SmartTagTypesSetter() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetSmartTagTypesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagTypesElementData)";
			}
			@Override
			public void apply(SmartTagTypesElementData smartTagTypes)
			{
				setSmartTagTypes(smartTagTypes);
			}
		};
		webPublishingAdder = new HtmlExportOptions.OptionBase() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddWebPublishingInternal()";
			}
		};
		webPublishingSetter = new HtmlExportOptions.Visitor() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetWebPublishingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishingElementData)";
			}
			@Override
			public void apply(HtmlExportOptions webPublishing)
			{
				setWebPublishing(webPublishing);
			}
		};
		fileRecoveryPrAdder = new FileRecoveryProperties.ElementDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddFileRecoveryPrInternal()";
			}
		};
		// Unlike the other setters, this callback appends to fileRecoveryPrs through
		// appendFileRecoveryPr, so calling it twice keeps both values.
		fileRecoveryPrSetter = new FileRecoveryProperties.ElementHandler2() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AppendFileRecoveryPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FileRecoveryPrElementData)";
			}
			@Override
			public void apply(FileRecoveryProperties fileRecoveryPr)
			{
				appendFileRecoveryPr(fileRecoveryPr);
			}
		};
		webPublishObjectsAdder = new WebPublishObjectsElement.AddObjectsDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddWebPublishObjectsInternal()";
			}
		};
		webPublishObjectsSetter = new WebPublishObjectsElement.AppendObjectsDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetWebPublishObjectsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishObjectsElementData)";
			}
			@Override
			public void apply(WebPublishObjectsElement webPublishObjects)
			{
				setWebPublishObjects(webPublishObjects);
			}
		};
		extLstAdder = new ExtensionList2.ExtLstAddDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.AddExtLstInternal()";
			}
		};
		extLstSetter = new ExtensionList2.ExtLstSetDelegate() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WorkbookElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}
			@Override
			public void apply(ExtensionList2 extLst)
			{
				setExtLst(extLst);
			}
		};
	}

	//<summary>
	//Creates the children.
	//</summary>
	@Override
	protected void createChildren()
	{
		// Makes sheets non-null even when nothing is parsed, which is what lets writeXml write it
		// unconditionally.
		this.sheets = new SheetsElementData();
	}

	//<summary>
	//Writes to xml.
	//</summary>
	//<param name="prefix">The namespace prefix.</param>
	//<param name="resolver">The resolver.</param>
	//<param name="localName">The local name of the element.</param>
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		// Registers the main spreadsheet namespace under the ssml prefix that every child write
		// below uses.
		resolver.addRelationship("ssml", localName, "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
		// The relationships namespace is mapped to prefix r only if resolveUri returns null for
		// it, so an existing mapping is reused rather than added again.
		String uri = resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if (uri == null)
		{
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		// Each optional child is written only when non-null, in the same order as
		// childElementNames. Fields that were never parsed or set produce no element.
		if (this.fileVersion != null)
		{
			this.fileVersion.writeXml("ssml", resolver, "fileVersion");
		}
		if (this.fileSharing != null)
		{
			this.fileSharing.writeXml("ssml", resolver, "fileSharing");
		}
		if (this.workbookPr != null)
		{
			this.workbookPr.writeXml("ssml", resolver, "workbookPr");
		}
		if (this.workbookProtection != null)
		{
			this.workbookProtection.writeXml("ssml", resolver, "workbookProtection");
		}
		if (this.bookViews != null)
		{
			this.bookViews.writeXml("ssml", resolver, "bookViews");
		}
		// Relies on sheets being non-null, which createChildren or a parsed sheets child provides.
		sheets.writeXml("ssml", resolver, "sheets");
		if (this.functionGroups != null)
		{
			this.functionGroups.writeXml("ssml", resolver, "functionGroups");
		}
		if (this.externalReferences != null)
		{
			this.externalReferences.writeXml("ssml", resolver, "externalReferences");
		}
		if (this.definedNames != null)
		{
			this.definedNames.writeXml("ssml", resolver, "definedNames");
		}
		if (this.calcPr != null)
		{
			this.calcPr.writeXml("ssml", resolver, "calcPr");
		}
		if (this.oleSize != null)
		{
			this.oleSize.writeXml("ssml", resolver, "oleSize");
		}
		if (this.customWorkbookViews != null)
		{
			this.customWorkbookViews.writeXml("ssml", resolver, "customWorkbookViews");
		}
		if (this.pivotCaches != null)
		{
			this.pivotCaches.writeXml("ssml", resolver, "pivotCaches");
		}
		if (this.smartTagPr != null)
		{
			this.smartTagPr.writeXml("ssml", resolver, "smartTagPr");
		}
		if (this.smartTagTypes != null)
		{
			this.smartTagTypes.writeXml("ssml", resolver, "smartTagTypes");
		}
		if (this.webPublishing != null)
		{
			this.webPublishing.writeXml("ssml", resolver, "webPublishing");
		}
		// Each collected fileRecoveryPr is written as its own element in list order, so an empty
		// list writes none and three entries write three elements.
		Iterator<FileRecoveryProperties> iterator = this.fileRecoveryPrs.iterator();
		try
		{
			while (iterator.hasNext())
			{
				iterator.next().writeXml("ssml", resolver, "fileRecoveryPr");
			}
		}
		finally
		{
			// The iterator is disposed only if it implements IDisposable. The finally block runs
			// even when a child write throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		if (this.webPublishObjects != null)
		{
			this.webPublishObjects.writeXml("ssml", resolver, "webPublishObjects");
		}
		if (this.extLst != null)
		{
			this.extLst.writeXml("ssml", resolver, "extLst");
		}
		// finish is called only after the last child, extLst, has been written.
		resolver.finish();
	}

	//<summary>
	//Gets the field value for the property fileVersionSetter
	//</summary>
	public final FileVersion.ElementHandler2 getFileVersionSetter()
	{
		// Hands out the setter delegate so other code can store a FileVersion through
		// setFileVersion. Every get...Setter method below follows the same pattern for its child.
		return this.fileVersionSetter;
	}
	/**
	 * Private, and reached only through the fileVersionSetter delegate. It overwrites any
	 * FileVersion stored earlier.
	 */
	private void setFileVersion(FileVersion fileVersion)
	{
		this.fileVersion = fileVersion;
	}

	//<summary>
	//Gets the field value for the property fileSharingSetter
	//</summary>
	public final FileSharingProperties.ElementHandler2 getFileSharingSetter()
	{
		return this.fileSharingSetter;
	}
	private void setFileSharing(FileSharingProperties fileSharing)
	{
		this.fileSharing = fileSharing;
	}

	//<summary>
	//Gets the field value for the property workbookPrSetter
	//</summary>
	public final WorkbookProperties.Reader2 getWorkbookPrSetter()
	{
		return this.workbookPrSetter;
	}
	private void setWorkbookPr(WorkbookProperties workbookPr)
	{
		this.workbookPr = workbookPr;
	}

	//<summary>
	//Gets the field value for the property workbookProtectionSetter
	//</summary>
	public final WorkbookProtection.Reader2 getWorkbookProtectionSetter()
	{
		return this.workbookProtectionSetter;
	}
	private void setWorkbookProtection(WorkbookProtection workbookProtection)
	{
		this.workbookProtection = workbookProtection;
	}

	//<summary>
	//Gets the field value for the property bookViewsSetter
	//</summary>
	public final BookViews.BookViewsVisitor getBookViewsSetter()
	{
		return this.bookViewsSetter;
	}
	private void setBookViews(BookViews bookViews)
	{
		this.bookViews = bookViews;
	}

	//<summary>
	//Gets the field value for the property functionGroupsSetter
	//</summary>
	public final FunctionGroupsElement.SetFunctionGroupsDelegate getFunctionGroupsSetter()
	{
		return this.functionGroupsSetter;
	}
	private void setFunctionGroups(FunctionGroupsElement functionGroups)
	{
		this.functionGroups = functionGroups;
	}

	//<summary>
	//Gets the field value for the property externalReferencesSetter
	//</summary>
	public final ExternalReferencesElementData.ExternalReferencesSetter getExternalReferencesSetter()
	{
		return this.externalReferencesSetter;
	}
	/**
	 * Like every private set method here, it replaces the field outright, and passing null removes
	 * the element from later writeXml output.
	 */
	private void setExternalReferences(ExternalReferencesElementData externalReferences)
	{
		this.externalReferences = externalReferences;
	}

	//<summary>
	//Gets the field value for the property definedNamesSetter
	//</summary>
	public final DefinedNames.DefinedNamesVisitor getDefinedNamesSetter()
	{
		return this.definedNamesSetter;
	}
	private void setDefinedNames(DefinedNames definedNames)
	{
		this.definedNames = definedNames;
	}

	//<summary>
	//Gets the field value for the property calcPrSetter
	//</summary>
	public final CalcPrData.CalcValueDelegate getCalcPrSetter()
	{
		return this.calcPrSetter;
	}
	private void setCalcPr(CalcPrData calcPr)
	{
		this.calcPr = calcPr;
	}

	//<summary>
	//Gets the field value for the property oleSizeSetter
	//</summary>
	public final Ref2.RefAppender getOleSizeSetter()
	{
		return this.oleSizeSetter;
	}
	private void setOleSize(Ref2 oleSize)
	{
		this.oleSize = oleSize;
	}

	//<summary>
	//Gets the field value for the property customWorkbookViewsSetter
	//</summary>
	public final CustomWorkbookViewsElementData.CustomWorkbookViewsSetter getCustomWorkbookViewsSetter()
	{
		return this.customWorkbookViewsSetter;
	}
	private void setCustomWorkbookViews(CustomWorkbookViewsElementData customWorkbookViews)
	{
		this.customWorkbookViews = customWorkbookViews;
	}

	//<summary>
	//Gets the field value for the property pivotCachesSetter
	//</summary>
	public final PivotCaches.AppendDelegate getPivotCachesSetter()
	{
		return this.pivotCachesSetter;
	}
	private void setPivotCaches(PivotCaches pivotCaches)
	{
		this.pivotCaches = pivotCaches;
	}

	//<summary>
	//Gets the field value for the property smartTagPrSetter
	//</summary>
	public final SmartTagPrElementData.SmartTagPrSetter getSmartTagPrSetter()
	{
		return this.smartTagPrSetter;
	}
	private void setSmartTagPr(SmartTagPrElementData smartTagPr)
	{
		this.smartTagPr = smartTagPr;
	}

	//<summary>
	//Gets the field value for the property smartTagTypesSetter
	//</summary>
	public final SmartTagTypesElementData.SmartTagTypesSetter getSmartTagTypesSetter()
	{
		return this.smartTagTypesSetter;
	}
	private void setSmartTagTypes(SmartTagTypesElementData smartTagTypes)
	{
		this.smartTagTypes = smartTagTypes;
	}

	//<summary>
	//Gets the field value for the property webPublishingSetter
	//</summary>
	public final HtmlExportOptions.Visitor getWebPublishingSetter()
	{
		return this.webPublishingSetter;
	}
	private void setWebPublishing(HtmlExportOptions webPublishing)
	{
		this.webPublishing = webPublishing;
	}

	//<summary>
	//Gets the field value for the property fileRecoveryPrSetter
	//</summary>
	public final FileRecoveryProperties.ElementHandler2 getFileRecoveryPrSetter()
	{
		// Returns the appending delegate. Unlike the other setter getters, values passed through
		// it accumulate instead of replacing each other.
		return this.fileRecoveryPrSetter;
	}
	private void appendFileRecoveryPr(FileRecoveryProperties fileRecoveryPr)
	{
		// Adds rather than replaces, so the same value passed twice appears twice and is written
		// twice.
		this.fileRecoveryPrs.addItem(fileRecoveryPr);
	}

	//<summary>
	//Gets the field value for the property webPublishObjectsSetter
	//</summary>
	public final WebPublishObjectsElement.AppendObjectsDelegate getWebPublishObjectsSetter()
	{
		return this.webPublishObjectsSetter;
	}
	private void setWebPublishObjects(WebPublishObjectsElement webPublishObjects)
	{
		this.webPublishObjects = webPublishObjects;
	}

	//<summary>
	//Gets the field value for the property extLstSetter
	//</summary>
	public final ExtensionList2.ExtLstSetDelegate getExtLstSetter()
	{
		return this.extLstSetter;
	}
	private void setExtLst(ExtensionList2 extLst)
	{
		this.extLst = extLst;
	}

	//<summary>
	//Gets the field value for the property FileVersion
	//</summary>
	public final FileVersion getFileVersion()
	{
		// Null until a fileVersion element is parsed or a value arrives through the setter
		// delegate.
		return this.fileVersion;
	}

	//<summary>
	//Gets the field value for the property FileSharing
	//</summary>
	public final FileSharingProperties getFileSharing()
	{
		// Null when no fileSharing element was parsed or set; a later parsed element replaces any
		// earlier value.
		return this.fileSharing;
	}

	//<summary>
	//Gets the field value for the property WorkbookPr
	//</summary>
	public final WorkbookProperties getWorkbookPr()
	{
		return this.workbookPr;
	}

	//<summary>
	//Gets the field value for the property WorkbookProtection
	//</summary>
	public final WorkbookProtection getWorkbookProtection()
	{
		return this.workbookProtection;
	}

	//<summary>
	//Gets the field value for the property BookViews
	//</summary>
	public final BookViews getBookViews()
	{
		return this.bookViews;
	}

	//<summary>
	//Gets the field value for the property Sheets
	//</summary>
	public final SheetsElementData getSheets()
	{
		// Non-null once createChildren has run or a sheets element was parsed.
		return this.sheets;
	}

	//<summary>
	//Gets the field value for the property FunctionGroups
	//</summary>
	public final FunctionGroupsElement getFunctionGroups()
	{
		return this.functionGroups;
	}

	//<summary>
	//Gets the field value for the property ExternalReferences
	//</summary>
	public final ExternalReferencesElementData getExternalReferences()
	{
		return this.externalReferences;
	}

	//<summary>
	//Gets the field value for the property DefinedNames
	//</summary>
	public final DefinedNames getDefinedNames()
	{
		return this.definedNames;
	}

	//<summary>
	//Gets the field value for the property CalcPr
	//</summary>
	public final CalcPrData getCalcPr()
	{
		// Null when no calcPr element was parsed or set.
		return this.calcPr;
	}

	//<summary>
	//Gets the field value for the property OleSize
	//</summary>
	public final Ref2 getOleSize()
	{
		return this.oleSize;
	}

	//<summary>
	//Gets the field value for the property CustomWorkbookViews
	//</summary>
	public final CustomWorkbookViewsElementData getCustomWorkbookViews()
	{
		return this.customWorkbookViews;
	}

	//<summary>
	//Gets the field value for the property PivotCaches
	//</summary>
	public final PivotCaches getPivotCaches()
	{
		// Holds only the last pivotCaches element parsed or set.
		return this.pivotCaches;
	}

	//<summary>
	//Gets the field value for the property SmartTagPr
	//</summary>
	public final SmartTagPrElementData getSmartTagPr()
	{
		return this.smartTagPr;
	}

	//<summary>
	//Gets the field value for the property SmartTagTypes
	//</summary>
	public final SmartTagTypesElementData getSmartTagTypes()
	{
		return this.smartTagTypes;
	}

	//<summary>
	//Gets the field value for the property WebPublishing
	//</summary>
	public final HtmlExportOptions getWebPublishing()
	{
		return this.webPublishing;
	}

	//<summary>
	//Gets the field value for the property FileRecoveryPrs
	//</summary>
	public final FileRecoveryProperties[] getFileRecoveryPrs()
	{
		// Returns the list's entries as an array built by toArray, so callers get an array rather
		// than the list field itself.
		return this.fileRecoveryPrs.toArray(new FileRecoveryProperties[0]);
	}

	//<summary>
	//Gets the field value for the property WebPublishObjects
	//</summary>
	public final WebPublishObjectsElement getWebPublishObjects()
	{
		// Null when no webPublishObjects element was parsed or set.
		return this.webPublishObjects;
	}

	//<summary>
	//Gets the field value for the property ExtLst
	//</summary>
	public final ExtensionList2 getExtLst()
	{
		// Null when no extLst element was parsed or set, in which case writeXml ends without it.
		return this.extLst;
	}
}
