/*
 * Reads and writes a table element. Its attributes become fields, and the table source, DDE
 * source, scenario, forms and shapes children each fill a single field. Column and row children
 * are kept in two ordered lists, each entry tagged with its element name. readContent and
 * readAttributes fill this state from an XmlReader, and writeXml emits it back through a
 * RelationshipUriResolver in a fixed order. The factories returned by getColumnsAdder and
 * getRowsAdder append new empty entries to the same two lists. One keyword table drives every
 * lookup, so its positions tie the reading, writing and factory switches together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableElement extends ElementBase
{
	private String name;
	private String styleName;
	private String templateName;
	private boolean useFirstRowStyles;
	private boolean useLastRowStyles;
	private boolean useFirstColumnStyles;
	private boolean useLastColumnStyles;
	private boolean useBandingRowsStyles;
	private boolean useBandingColumnsStyles;
	private boolean protectedTable;
	private String protectionKey;
	private boolean print;
	private String printRanges;
	private boolean isSubTable;
	private TableSourceElement tableSource;
	private DdeSource ddeSource;
	private ScenarioRangesElement scenario;
	private FormsElement forms;
	private ShapesElementData shapes;
	/**
	 * Column items in document or insertion order, each tagged with its element name so writeXml
	 * can pick the type to cast to; only tags at keyword positions 5 to 8 are written.
	 */
	private List<NamedElement2> columnGroups;
	/**
	 * Row items and soft page breaks, in order; only tags at keyword positions 9 to 13 are
	 * written.
	 */
	private List<NamedElement2> rowGroups;
	/**
	 * Delegates built in initDelegates; apart from columnsAdder and rowsAdder, which create
	 * entries, each one only reports a delegate id.
	 */
	private TableSourceElement.AddDelegate tableSourceAdder;
	private TableSourceElement.SetDelegate tableSourceSetter;
	private DdeSource.DdeSourceAdder ddeSourceAdder;
	private DdeSource.DdeSourceSetter ddeSourceSetter;
	private ScenarioRangesElement.ElementWriter scenarioAdder;
	private ScenarioRangesElement.ElementReader scenarioSetter;
	private FormsElement.FormsElementFactory formsAdder;
	private FormsElement.FormsElementBase formsSetter;
	private ShapesElementData.ElementWriter shapesAdder;
	private ShapesElementData.ElementReader shapesSetter;
	private NamedElement2.ElementFactory columnsAdder;
	private NamedElement2.ElementFactory rowsAdder;

	/**
	 * Positions 0 to 13 are child local names and 14 to 27 are prefixed attribute names; every
	 * switch in this class uses these numbers, so inserting or reordering an entry shifts which
	 * case handles which name, e.g. index 5 must stay table-column-group.
	 */
	private final static NameIndex keywords = new NameIndex(new String[] { "table-source", "dde-source", "scenario",
			"forms", "shapes", "table-column-group", "table-columns", "table-column", "table-header-columns",
			"table-row-group", "table-rows", "table-row", "table-header-rows", "soft-page-break", "table:name",
			"table:style-name", "table:template-name", "table:use-first-row-styles", "table:use-last-row-styles",
			"table:use-first-column-styles", "table:use-last-column-styles", "table:use-banding-rows-styles",
			"table:use-banding-columns-styles", "table:protected", "table:protection-key", "table:print",
			"table:print-ranges", "table:is-sub-table" });

	/**
	 * Captures the element's local name before any reads so the loop can stop at its matching end
	 * tag; attributes are read first while the reader is still on the start element, and an empty
	 * element has no children or end tag to wait for.
	 */
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}
		// Set after skip(), which already leaves the reader on the next node, so the loop
		// condition examines that node instead of calling read() and losing it; if skipping
		// reached end of input, read() decides instead and ends the loop.
		boolean skipped = false;
		// reads child nodes until the end tag of this element (node type 15); node type 1 starts a child element
		while ((skipped && !xmlReader.isEof() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
		{
			skipped = false;
			// Text, whitespace and other non-element nodes fall through and are ignored.
			if (xmlReader.getNodeType() == 1)
			{
				switch (keywords.indexOf(xmlReader.getLocalName()))
				{
				// Single-valued children: each is built from the reader at its start tag, and a
				// repeated child replaces the earlier one.
				case 0:
					tableSource = new TableSourceElement(xmlReader);
					continue;
				case 1:
					ddeSource = new DdeSource(xmlReader);
					continue;
				case 2:
					scenario = new ScenarioRangesElement(xmlReader);
					continue;
				case 3:
					forms = new FormsElement(xmlReader);
					continue;
				case 4:
					shapes = new ShapesElementData(xmlReader);
					continue;
				// Column-like children (positions 5 to 8) share one list so their mixed document
				// order survives; the name tag set here is what writeXml later switches on.
				case 5:
				{
					TableColumnGroup columnGroup = new TableColumnGroup(xmlReader);
					columnGroups.addItem(new NamedElement2("table-column-group", columnGroup));
				}
					continue;
				case 6:
				{
					TableColumns columns = new TableColumns(xmlReader);
					columnGroups.addItem(new NamedElement2("table-columns", columns));
				}
					continue;
				case 7:
				{
					TableColumn column = new TableColumn(xmlReader);
					columnGroups.addItem(new NamedElement2("table-column", column));
				}
					continue;
				case 8:
				{
					TableHeaderColumns headerColumns = new TableHeaderColumns(xmlReader);
					columnGroups.addItem(new NamedElement2("table-header-columns", headerColumns));
				}
					continue;
				case 9:
				{
					TableRowGroupData rowGroup = new TableRowGroupData(xmlReader);
					rowGroups.addItem(new NamedElement2("table-row-group", rowGroup));
				}
					continue;
				// Row-like children and soft page breaks (positions 9 to 13) share the row list
				// for the same ordering reason.
				case 10:
				{
					TableRowElement rows = new TableRowElement(xmlReader);
					rowGroups.addItem(new NamedElement2("table-rows", rows));
				}
					continue;
				case 11:
				{
					TableRowData row = new TableRowData(xmlReader);
					rowGroups.addItem(new NamedElement2("table-row", row));
				}
					continue;
				case 12:
				{
					TableHeaderRows headerRows = new TableHeaderRows(xmlReader);
					rowGroups.addItem(new NamedElement2("table-header-rows", headerRows));
				}
					continue;
				case 13:
				{
					ContentContainer2 softPageBreak = new ContentContainer2(xmlReader);
					rowGroups.addItem(new NamedElement2("soft-page-break", softPageBreak));
				}
					continue;
				// Unrecognized child elements are skipped with their whole subtree and not kept.
				default:
					xmlReader.skip();
					skipped = true;
					continue;
				}
			}
		}
	}

	/**
	 * Walks every attribute, ignoring namespace declarations, and maps keyword positions 14 to 27
	 * to fields, converting boolean values with XmlNumberConverter.toBoolean.
	 */
	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if (("xmlns".equals(xmlReader.getPrefix())))
				continue;
			// Cleared by the default branch so the resolved-name lookup runs only when the written
			// name matched nothing; e.g. table:name matches 14 directly and skips the retry.
			boolean specialAttribute = true;
			switch (keywords.indexOf(xmlReader.getName()))
			{
			case 14:
				name = xmlReader.getValue();
				break;
			case 15:
				styleName = xmlReader.getValue();
				break;
			case 16:
				templateName = xmlReader.getValue();
				break;
			case 17:
				useFirstRowStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 18:
				useLastRowStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 19:
				useFirstColumnStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 20:
				useLastColumnStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 21:
				useBandingRowsStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 22:
				useBandingColumnsStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 23:
				protectedTable = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 24:
				protectionKey = xmlReader.getValue();
				break;
			case 25:
				print = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 26:
				printRanges = xmlReader.getValue();
				break;
			case 27:
				isSubTable = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			default:
				specialAttribute = false;
				break;
			}
			if (specialAttribute)
				continue;
			// not matched by its written name: retry with the resolved name
			switch (keywords.indexOf(resolveName(xmlReader)))
			{
			case 14:
				name = xmlReader.getValue();
				break;
			case 15:
				styleName = xmlReader.getValue();
				break;
			case 16:
				templateName = xmlReader.getValue();
				break;
			case 17:
				useFirstRowStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 18:
				useLastRowStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 19:
				useFirstColumnStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 20:
				useLastColumnStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 21:
				useBandingRowsStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 22:
				useBandingColumnsStyles = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 23:
				protectedTable = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 24:
				protectionKey = xmlReader.getValue();
				break;
			case 25:
				print = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			case 26:
				printRanges = xmlReader.getValue();
				break;
			case 27:
				isSubTable = XmlNumberConverter.toBoolean(xmlReader.getValue());
				break;
			}
		}
		// Returns the reader from the last attribute to the element node, which readContent relies
		// on when it next calls isEmptyElement and read.
		xmlReader.moveToElement();
	}

	public TableElement(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public TableElement()
	{
		initialize();
	}

	/**
	 * Defaults mirror what writeXml omits: every flag is false except print, which is true, so an
	 * attribute absent on reading and one omitted on writing mean the same value. The two lists
	 * are created here and must exist before readContent or the add methods append to them.
	 */
	@Override
	protected void setDefaults()
	{
		useFirstRowStyles = false;
		useLastRowStyles = false;
		useFirstColumnStyles = false;
		useLastColumnStyles = false;
		useBandingRowsStyles = false;
		useBandingColumnsStyles = false;
		protectedTable = false;
		print = true;
		isSubTable = false;
		columnGroups = new List<NamedElement2>();
		rowGroups = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		tableSourceAdder = new TableSourceElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.AddTableSourceInternal()";
			}
		};
		tableSourceSetter = new TableSourceElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.SetTableSourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableSourceElementData)";
			}
		};
		ddeSourceAdder = new DdeSource.DdeSourceAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.AddDdeSourceInternal()";
			}
		};
		ddeSourceSetter = new DdeSource.DdeSourceSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.SetDdeSourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DdeSourceElementData)";
			}
		};
		scenarioAdder = new ScenarioRangesElement.ElementWriter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.AddScenarioInternal()";
			}
		};
		scenarioSetter = new ScenarioRangesElement.ElementReader()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.SetScenarioInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ScenarioElementData)";
			}
		};
		formsAdder = new FormsElement.FormsElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.AddFormsInternal()";
			}
		};
		formsSetter = new FormsElement.FormsElementBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.SetFormsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FormsElementData)";
			}
		};
		shapesAdder = new ShapesElementData.ElementWriter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.AddShapesInternal()";
			}
		};
		shapesSetter = new ShapesElementData.ElementReader()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.SetShapesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ShapesElementData)";
			}
		};
		// Unlike the id-only delegates, this one creates content: create forwards to
		// addColumnElement, which appends to columnGroups.
		columnsAdder = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.AddColumnsAndGroupsInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName)
			{
				return addColumnElement(elementName);
			}
		};
		// create forwards to addRowElement, which appends to rowGroups.
		rowsAdder = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData.AddRowsAndGroupsInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName)
			{
				return addRowElement(elementName);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * Opens the element with addRelationship and closes it with writeEndElement, writing
	 * attributes before any children; children follow in a fixed order: table source, DDE source,
	 * scenario, forms, shapes, then column items, then row items, each list in insertion order.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String elementName)
	{
		xmlWriter.addRelationship(prefix, elementName, null);
		xmlWriter.setAttributeValue("table:name", name);
		if (styleName != null)
		{
			xmlWriter.setAttributeValue("table:style-name", styleName);
		}
		if (templateName != null)
		{
			xmlWriter.setAttributeValue("table:template-name", templateName);
		}
		// Flags are written only when they differ from their defaults, so each of these branches
		// always writes "true"; e.g. useFirstRowStyles false writes nothing, and reading it back
		// yields false again.
		if (useFirstRowStyles)
		{
			xmlWriter.setAttributeValue("table:use-first-row-styles", useFirstRowStyles ? "true" : "false");
		}
		if (useLastRowStyles)
		{
			xmlWriter.setAttributeValue("table:use-last-row-styles", useLastRowStyles ? "true" : "false");
		}
		if (useFirstColumnStyles)
		{
			xmlWriter.setAttributeValue("table:use-first-column-styles", useFirstColumnStyles ? "true" : "false");
		}
		if (useLastColumnStyles)
		{
			xmlWriter.setAttributeValue("table:use-last-column-styles", useLastColumnStyles ? "true" : "false");
		}
		if (useBandingRowsStyles)
		{
			xmlWriter.setAttributeValue("table:use-banding-rows-styles", useBandingRowsStyles ? "true" : "false");
		}
		if (useBandingColumnsStyles)
		{
			xmlWriter.setAttributeValue("table:use-banding-columns-styles", useBandingColumnsStyles ? "true" : "false");
		}
		if (protectedTable)
		{
			xmlWriter.setAttributeValue("table:protected", protectedTable ? "true" : "false");
		}
		if (protectionKey != null)
		{
			xmlWriter.setAttributeValue("table:protection-key", protectionKey);
		}
		// print defaults to true, so only a false value is written, as "false".
		if (!print)
		{
			xmlWriter.setAttributeValue("table:print", print ? "true" : "false");
		}
		if (printRanges != null)
		{
			xmlWriter.setAttributeValue("table:print-ranges", printRanges);
		}
		if (isSubTable)
		{
			xmlWriter.setAttributeValue("table:is-sub-table", isSubTable ? "true" : "false");
		}
		if (tableSource != null)
		{
			tableSource.writeXml("table", xmlWriter, "table-source");
		}
		if (ddeSource != null)
		{
			// The DDE source and forms use the office prefix; the other single children use table.
			ddeSource.writeXml("office", xmlWriter, "dde-source");
		}
		if (scenario != null)
		{
			scenario.writeXml("table", xmlWriter, "scenario");
		}
		if (forms != null)
		{
			forms.writeXml("office", xmlWriter, "forms");
		}
		if (shapes != null)
		{
			shapes.writeXml("table", xmlWriter, "shapes");
		}
		// Each entry's name tag picks the concrete type to cast to; a tag outside positions 5 to 8
		// matches no case and the entry is not written.
		Iterator<NamedElement2> iterator = columnGroups.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 metadata = iterator.next();
				switch (keywords.indexOf(metadata.getName()))
				{
				case 5:
					((TableColumnGroup) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				case 6:
					((TableColumns) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				case 7:
					((TableColumn) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				case 8:
					((TableHeaderColumns) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				}
			}
		}
		finally
		{
			// Releases the iterator if it is disposable, whether or not writing threw.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		iterator = rowGroups.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 metadata = iterator.next();
				switch (keywords.indexOf(metadata.getName()))
				{
				case 9:
					((TableRowGroupData) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				case 10:
					((TableRowElement) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				case 11:
					((TableRowData) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				case 12:
					((TableHeaderRows) metadata.getElement()).writeXml("table", xmlWriter, metadata.getName());
					break;
				// Soft page breaks are written with the text prefix, unlike the table-prefixed row
				// items.
				case 13:
					((ContentContainer2) metadata.getElement()).writeXml("text", xmlWriter, metadata.getName());
					break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		xmlWriter.writeEndElement();
	}

	/**
	 * Exposes the factory whose create appends a new empty column item and returns that entry, so
	 * callers can reach the new element.
	 */
	public final NamedElement2.ElementFactory getColumnsAdder()
	{
		return columnsAdder;
	}

	/**
	 * Accepts only keyword positions 5 to 8; for example, "table-column" (7) appends an entry
	 * wrapping a new TableColumn, while "table-row" (11) throws Exception("Wrong element:
	 * table-row") and appends nothing.
	 */
	private NamedElement2 addColumnElement(String elementName)
	{
		NamedElement2 result = null;
		switch (keywords.indexOf(elementName))
		{
		case 5:
			result = new NamedElement2("table-column-group", new TableColumnGroup());
			break;
		case 6:
			result = new NamedElement2("table-columns", new TableColumns());
			break;
		case 7:
			result = new NamedElement2("table-column", new TableColumn());
			break;
		case 8:
			result = new NamedElement2("table-header-columns", new TableHeaderColumns());
			break;
		default:
			throw new Exception(StringUtil.concat("Wrong element: ", elementName));
		}
		columnGroups.addItem(result);
		return result;
	}

	public final NamedElement2.ElementFactory getRowsAdder()
	{
		return rowsAdder;
	}

	/**
	 * Same pattern for positions 9 to 13, appending to rowGroups; soft-page-break wraps an empty
	 * ContentContainer2, and any other name throws before the list changes.
	 */
	private NamedElement2 addRowElement(String elementName)
	{
		NamedElement2 result = null;
		switch (keywords.indexOf(elementName))
		{
		case 9:
			result = new NamedElement2("table-row-group", new TableRowGroupData());
			break;
		case 10:
			result = new NamedElement2("table-rows", new TableRowElement());
			break;
		case 11:
			result = new NamedElement2("table-row", new TableRowData());
			break;
		case 12:
			result = new NamedElement2("table-header-rows", new TableHeaderRows());
			break;
		case 13:
			result = new NamedElement2("soft-page-break", new ContentContainer2());
			break;
		default:
			throw new Exception(StringUtil.concat("Wrong element: ", elementName));
		}
		rowGroups.addItem(result);
		return result;
	}

	/**
	 * Sets the value writeXml emits as table:name.
	 */
	public final void setName(String value)
	{
		name = value;
	}

	/**
	 * templateName changes only in readAttributes, and writeXml omits it while null.
	 */
	public final String getTemplateName()
	{
		return this.templateName;
	}

	/**
	 * Only readAttributes changes this and the other style flags from false; the class has no
	 * setters for them.
	 */
	public final boolean isUseFirstRowStyles()
	{
		return this.useFirstRowStyles;
	}

	public final boolean isUseLastRowStyles()
	{
		return this.useLastRowStyles;
	}

	public final boolean isUseFirstColumnStyles()
	{
		return this.useFirstColumnStyles;
	}

	public final boolean isUseLastColumnStyles()
	{
		return this.useLastColumnStyles;
	}

	public final boolean isUseBandingRowsStyles()
	{
		return this.useBandingRowsStyles;
	}

	public final boolean isUseBandingColumnsStyles()
	{
		return this.useBandingColumnsStyles;
	}

	/**
	 * Column items in list order, the same order writeXml uses.
	 */
	public final NamedElement2[] getColumnGroups()
	{
		return columnGroups.toArray(new NamedElement2[] {});
	}

	/**
	 * Row items, soft page breaks included, in list order.
	 */
	public final NamedElement2[] getRowGroups()
	{
		return rowGroups.toArray(new NamedElement2[] {});
	}

	public static abstract class DelegateBase extends ConversionBase
	{
	}

	public static abstract class SetterDelegate extends ConversionBase
	{
	}

	public static abstract class AdderDelegate extends ConversionBase
	{
	}
}
