/*
 * Models a SpreadsheetML table element: its scalar attributes and its autoFilter, sortState,
 * tableColumns, tableStyleInfo and extLst children. Reading starts in readContent, which hands the
 * attributes to readAttributes and then builds a child object for each recognised child element
 * while skipping the rest. writeXml emits the same data back and leaves out attributes that still
 * hold the values setDefaults assigns. The set delegates built in initDelegates let outside code
 * install child objects through private setters.
 */
package com.aspose.slides.internal.odf;

public class TableElementData extends ElementBase
{
	public TableElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public TableElementData()
	{
		initialize();
	}

	/**
	 * These are the values writeXml treats as defaults: headerRowCount 1, totalsRowCount 0,
	 * totalsRowShown true, the three flags false, and 4294967295 (the largest unsigned 32-bit
	 * value) for every dxf id and connectionId to mark them unset. Changing a default here without
	 * changing the matching test in writeXml would make that attribute appear or vanish on output.
	 * tableId and the string fields get no value here.
	 */
	@Override
	protected void setDefaults()
	{
		tableType = WORKSHEET_TYPE;
		headerRowCount = 1L;
		insertRow = false;
		insertRowShift = false;
		totalsRowCount = 0;
		totalsRowShown = true;
		published = false;
		headerRowDxfId = 4294967295L;
		dataDxfId = 4294967295L;
		totalsRowDxfId = 4294967295L;
		headerRowBorderDxfId = 4294967295L;
		tableBorderDxfId = 4294967295L;
		totalsRowBorderDxfId = 4294967295L;
		connectionId = 4294967295L;
	}

	/**
	 * Add delegates carry only an identifier string. The set delegates also forward invoke to the
	 * private setters further down, which nothing else in this class calls.
	 */
	private AutoFilterElement.AutoFilterFactory addAutoFilterDelegate;
	private AutoFilterElement.AutoFilterSetter autoFilterSetDelegate;
	private SortStateElement.SortStateAddDelegate addSortStateDelegate;
	private SortStateElement.SortStateSetDelegate sortStateSetDelegate;
	private TableStyleInfoElementData.TableStyleInfoAddDelegate addTableStyleInfoDelegate;
	private TableStyleInfoElementData.TableStyleInfoSetDelegate tableStyleInfoSetDelegate;
	private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;
	private ExtensionList2.ExtLstSetDelegate extLstSetDelegate;

	/**
	 * Builds the eight delegate objects as anonymous subclasses. Each set delegate's invoke stores
	 * its argument in the matching child field and replaces any child read earlier. Passing null
	 * clears the field, and writeXml then omits that child.
	 */
	@Override
	protected void initDelegates()
	{
		addAutoFilterDelegate = new AutoFilterElement.AutoFilterFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.AddAutoFilterInternal()";
			}
		};
		autoFilterSetDelegate = new AutoFilterElement.AutoFilterSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.SetAutoFilterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_AutoFilterElementData)";
			}

			@Override
			public void invoke(AutoFilterElement autoFilter)
			{
				setAutoFilter(autoFilter);
			}
		};
		addSortStateDelegate = new SortStateElement.SortStateAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.AddSortStateInternal()";
			}
		};
		sortStateSetDelegate = new SortStateElement.SortStateSetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.SetSortStateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortStateElementData)";
			}

			@Override
			public void invoke(SortStateElement sortState)
			{
				setSortState(sortState);
			}
		};
		addTableStyleInfoDelegate = new TableStyleInfoElementData.TableStyleInfoAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.AddTableStyleInfoInternal()";
			}
		};
		tableStyleInfoSetDelegate = new TableStyleInfoElementData.TableStyleInfoSetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.SetTableStyleInfoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableStyleInfoElementData)";
			}

			@Override
			public void invoke(TableStyleInfoElementData tableStyleInfo)
			{
				setTableStyleInfo(tableStyleInfo);
			}
		};
		addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.AddExtLstInternal()";
			}
		};
		extLstSetDelegate = new ExtensionList2.ExtLstSetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionList2 extLst)
			{
				setExtLst(extLst);
			}
		};
	}

	/**
	 * tableColumns is the only child created up front, and writeXml writes it without a null
	 * check; the other children start absent and are written only once read or set.
	 */
	@Override
	protected void createChildren()
	{
		tableColumns = new TableColumnsElementData();
	}

	/**
	 * Writes the table element in the SpreadsheetML main namespace under the ssml prefix
	 * regardless of the prefix argument, which is not used. Every attribute is set before the
	 * first child is written, and endElement closes the table after the children. id, displayName
	 * and ref are written on every call; name, comment and the cell style names only when
	 * non-null; the rest only when they differ from their defaults.
	 */
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship("ssml", localName, "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
		resolver.setAttributeValue("id", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(tableId));
		if (name != null)
		{
			resolver.setAttributeValue("name", name);
		}
		resolver.setAttributeValue("displayName", displayName);
		if (comment != null)
		{
			resolver.setAttributeValue("comment", comment);
		}
		resolver.setAttributeValue("ref", ref);
		// tableType is written only when it is not WORKSHEET_TYPE, the value setDefaults assigns.
		if (tableType != WORKSHEET_TYPE)
		{
			resolver.setAttributeValue("tableType", TableTypeConverter.toXml(tableType));
		}
		// The mask compares only the low 32 bits. headerRowCount 1 is omitted and 3 is written as
		// headerRowCount="3", while 4294967297 masks to 1 and is omitted as well.
		if ((headerRowCount & 0xFFFFFFFFL) != 1L)
		{
			resolver.setAttributeValue("headerRowCount", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(headerRowCount));
		}
		if (insertRow)
		{
			resolver.setAttributeValue("insertRow", insertRow ? "1" : "0");
		}
		if (insertRowShift)
		{
			resolver.setAttributeValue("insertRowShift", insertRowShift ? "1" : "0");
		}
		if ((totalsRowCount & 0xFFFFFFFFL) != 0)
		{
			resolver.setAttributeValue("totalsRowCount", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(totalsRowCount));
		}
		// totalsRowShown defaults to true, so it is written only when false, and then always as
		// "0".
		if (!totalsRowShown)
		{
			resolver.setAttributeValue("totalsRowShown", totalsRowShown ? "1" : "0");
		}
		if (published)
		{
			resolver.setAttributeValue("published", published ? "1" : "0");
		}
		// The dxf ids use 4294967295 as an unset marker. Because of the mask, a value stored as
		// -1L also matches: -1L & 0xFFFFFFFFL is 4294967295, so that value is left out just like
		// the default.
		if ((headerRowDxfId & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("headerRowDxfId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(headerRowDxfId));
		}
		if ((dataDxfId & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("dataDxfId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(dataDxfId));
		}
		if ((totalsRowDxfId & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("totalsRowDxfId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(totalsRowDxfId));
		}
		if ((headerRowBorderDxfId & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("headerRowBorderDxfId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(headerRowBorderDxfId));
		}
		if ((tableBorderDxfId & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("tableBorderDxfId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(tableBorderDxfId));
		}
		if ((totalsRowBorderDxfId & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("totalsRowBorderDxfId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(totalsRowBorderDxfId));
		}
		if (headerRowCellStyle != null)
		{
			resolver.setAttributeValue("headerRowCellStyle", headerRowCellStyle);
		}
		if (dataCellStyle != null)
		{
			resolver.setAttributeValue("dataCellStyle", dataCellStyle);
		}
		if (totalsRowCellStyle != null)
		{
			resolver.setAttributeValue("totalsRowCellStyle", totalsRowCellStyle);
		}
		// connectionId follows the same unset-marker rule as the dxf ids.
		if ((connectionId & 0xFFFFFFFFL) != 4294967295L)
		{
			resolver.setAttributeValue("connectionId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(connectionId));
		}

		// Children are written in a fixed order (autoFilter, sortState, tableColumns,
		// tableStyleInfo, extLst), whatever order they were read in.
		if (autoFilter != null)
		{
			autoFilter.writeXml("ssml", resolver, "autoFilter");
		}
		if (sortState != null)
		{
			sortState.writeXml("ssml", resolver, "sortState");
		}

		// Written unconditionally, so tableColumns must be non-null here; it holds either the
		// object read from input or the one made by createChildren.
		tableColumns.writeXml("ssml", resolver, "tableColumns");

		if (tableStyleInfo != null)
		{
			tableStyleInfo.writeXml("ssml", resolver, "tableStyleInfo");
		}
		if (extLst != null)
		{
			extLst.writeXml("ssml", resolver, "extLst");
		}
		resolver.endElement();
	}

	/**
	 * One name table serves both passes: indices 0 to 4 are child element names used by
	 * readContent, and 5 to 26 are attribute names used by readAttributes. The case numbers in all
	 * three switches depend on this order. Inserting or moving a name shifts every later index, so
	 * case 6 would then assign a different field than name.
	 */
	private static final com.aspose.slides.internal.common.NameIndex TABLE_ATTRIBUTES = new com.aspose.slides.internal.common.NameIndex("autoFilter", "sortState", "tableColumns", "tableStyleInfo", "extLst", "id", "name", "displayName", 
		"comment", "ref", "tableType", "headerRowCount", "insertRow", "insertRowShift", "totalsRowCount", "totalsRowShown", "published", "headerRowDxfId", 
		"dataDxfId", "totalsRowDxfId", "headerRowBorderDxfId", "tableBorderDxfId", "totalsRowBorderDxfId", "headerRowCellStyle", "dataCellStyle", "totalsRowCellStyle", 
		"connectionId");

	/**
	 * Reads the attributes first, while the reader is still on the start tag, then returns early
	 * for a self-closing element, which has no children. Otherwise it walks the child nodes until
	 * the end tag whose name matches the start tag (type 15). On each start element (type 1), a
	 * recognised name is parsed into a new child object that replaces any earlier one, and any
	 * other element is skipped with its subtree.
	 */
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String startName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean argSkip = false;
		// After reader.skip() the reader already sits on the following node. argSkip prevents an
		// extra read() that would step over that node.
		while (argSkip || reader.read())
		{
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), startName))
			{
				break;
			}
			argSkip = false;
			if (reader.getNodeType() == 1)
			{
				switch (TABLE_ATTRIBUTES.indexOf(reader.getName()))
				{
					case 0:
						autoFilter = new AutoFilterElement(reader);
						break;
					case 1:
						sortState = new SortStateElement(reader);
						break;
					case 2:
						tableColumns = new TableColumnsElementData(reader);
						break;
					case 3:
						tableStyleInfo = new TableStyleInfoElementData(reader);
						break;
					case 4:
						extLst = new ExtensionList2(reader);
						break;
					default:
						reader.skip();
						argSkip = true;
						break;
				}
			}
		}
	}

	/**
	 * Visits each attribute in turn, passing over namespace declarations with the xmlns prefix.
	 * Each attribute is looked up by its local name first. A name that is unknown or names a child
	 * element (indices 0 to 4) falls to the default case and is retried with resolveName. A name
	 * that is still unmatched is ignored. A repeated attribute overwrites the earlier value, so
	 * the last one wins.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			boolean handled = true;
			switch (TABLE_ATTRIBUTES.indexOf(reader.getAttributeLocalName()))
			{
				case 5:
					// Unsigned numeric attributes are masked to 32 bits, so a parsed value of
					// 4294967295 stays 4294967295 even if the parser hands it back sign-extended
					// as -1.
					tableId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 6:
					name = reader.readString();
					break;
				case 7:
					displayName = reader.readString();
					break;
				case 8:
					comment = reader.readString();
					break;
				case 9:
					ref = reader.readString();
					break;
				case 10:
					// TableTypeConverter maps the attribute text to the int code that writeXml
					// compares with WORKSHEET_TYPE.
					tableType = TableTypeConverter.fromXml(reader.readString());
					break;
				case 11:
					headerRowCount = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 12:
					insertRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 13:
					insertRowShift = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 14:
					totalsRowCount = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 15:
					totalsRowShown = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 16:
					published = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 17:
					headerRowDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 18:
					dataDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 19:
					totalsRowDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 20:
					headerRowBorderDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 21:
					tableBorderDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 22:
					totalsRowBorderDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 23:
					headerRowCellStyle = reader.readString();
					break;
				case 24:
					dataCellStyle = reader.readString();
					break;
				case 25:
					totalsRowCellStyle = reader.readString();
					break;
				case 26:
					connectionId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				default:
					handled = false;
					break;
			}
			if (handled)
			{
				continue;
			}
			// Not matched by local name: retry with the name resolved by the base class
			switch (TABLE_ATTRIBUTES.indexOf(resolveName(reader)))
			{
				// These fallback cases repeat the local-name cases one for one, so a change to how
				// an attribute is parsed has to be made in both switches.
				case 5:
					tableId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 6:
					name = reader.readString();
					break;
				case 7:
					displayName = reader.readString();
					break;
				case 8:
					comment = reader.readString();
					break;
				case 9:
					ref = reader.readString();
					break;
				case 10:
					tableType = TableTypeConverter.fromXml(reader.readString());
					break;
				case 11:
					headerRowCount = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 12:
					insertRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 13:
					insertRowShift = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 14:
					totalsRowCount = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 15:
					totalsRowShown = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 16:
					published = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.readString());
					break;
				case 17:
					headerRowDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 18:
					dataDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 19:
					totalsRowDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 20:
					headerRowBorderDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 21:
					tableBorderDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 22:
					totalsRowBorderDxfId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
				case 23:
					headerRowCellStyle = reader.readString();
					break;
				case 24:
					dataCellStyle = reader.readString();
					break;
				case 25:
					totalsRowCellStyle = reader.readString();
					break;
				case 26:
					connectionId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.readString()) & 0xFFFFFFFFL;
					break;
			}
		}
		// moveToElement brings the reader back from the last attribute to the element node, which
		// readContent relies on when it next calls isEmptyElement and read.
		reader.moveToElement();
	}

	/**
	 * Exposes the set delegate so other code can install an autoFilter by calling invoke, since
	 * this child has no public setter. The three accessors below do the same for sortState,
	 * tableStyleInfo and extLst.
	 */
	public final AutoFilterElement.AutoFilterSetter __autoFilterSetter()
	{
		return autoFilterSetDelegate;
	}

	private void setAutoFilter(AutoFilterElement autoFilter)
	{
		this.autoFilter = autoFilter;
	}

	public final SortStateElement.SortStateSetDelegate __sortStateSetter()
	{
		return sortStateSetDelegate;
	}

	private void setSortState(SortStateElement sortState)
	{
		this.sortState = sortState;
	}

	public final TableStyleInfoElementData.TableStyleInfoSetDelegate __tableStyleSetter()
	{
		return tableStyleInfoSetDelegate;
	}

	private void setTableStyleInfo(TableStyleInfoElementData tableStyleInfo)
	{
		this.tableStyleInfo = tableStyleInfo;
	}

	public final ExtensionList2.ExtLstSetDelegate __ExtLstSetter()
	{
		return extLstSetDelegate;
	}

	private void setExtLst(ExtensionList2 extLst)
	{
		this.extLst = extLst;
	}


	/**
	 * tableId holds an unsigned 32-bit value in a long. readAttributes masks it to that range, but
	 * setTableId applies no mask, so keeping values within 0 to 4294967295 is up to the caller.
	 */
	private long tableId;

	public final long getTableId()
	{
		return tableId;
	}

	public final void setTableId(long value)
	{
		tableId = value;
	}

	private String name;

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	private String displayName;

	public final String getDisplayName()
	{
		return displayName;
	}

	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	private String comment;

	public final String getComment()
	{
		return comment;
	}

	public final void setComment(String value)
	{
		comment = value;
	}

	private String ref;

	public final String getRef()
	{
		return ref;
	}

	public final void setRef(String value)
	{
		ref = value;
	}

	/**
	 * Holds the int code produced by TableTypeConverter, not the attribute text.
	 */
	private int tableType;

	public final int getTableType()
	{
		return tableType;
	}

	public final void setTableType(int value)
	{
		tableType = value;
	}

	/**
	 * Like the other long count and id fields, this is an unsigned 32-bit quantity, and its setter
	 * applies no range check or mask.
	 */
	private long headerRowCount;

	public final long getHeaderRowCount()
	{
		return headerRowCount;
	}

	public final void setHeaderRowCount(long value)
	{
		headerRowCount = value;
	}

	private boolean insertRow;

	public final boolean getInsertRow()
	{
		return insertRow;
	}

	public final void setInsertRow(boolean value)
	{
		insertRow = value;
	}

	private boolean insertRowShift;

	public final boolean getInsertRowShift()
	{
		return insertRowShift;
	}

	public final void setInsertRowShift(boolean value)
	{
		insertRowShift = value;
	}

	private long totalsRowCount;

	public final long getTotalsRowCount()
	{
		return totalsRowCount;
	}

	public final void setTotalsRowCount(long value)
	{
		totalsRowCount = value;
	}

	private boolean totalsRowShown;

	public final boolean getTotalsRowShown()
	{
		return totalsRowShown;
	}

	public final void setTotalsRowShown(boolean value)
	{
		totalsRowShown = value;
	}

	private boolean published;

	public final boolean getPublished()
	{
		return published;
	}

	public final void setPublished(boolean value)
	{
		published = value;
	}

	/**
	 * A dxf id of 4294967295 means unset and suppresses the attribute on output; any other value
	 * is written as given.
	 */
	private long headerRowDxfId;

	public final long getHeaderRowDxfId()
	{
		return headerRowDxfId;
	}

	public final void setHeaderRowDxfId(long value)
	{
		headerRowDxfId = value;
	}

	private long dataDxfId;

	public final long getDataDxfId()
	{
		return dataDxfId;
	}

	public final void setDataDxfId(long value)
	{
		dataDxfId = value;
	}

	private long totalsRowDxfId;

	public final long getTotalsRowDxfId()
	{
		return totalsRowDxfId;
	}

	public final void setTotalsRowDxfId(long value)
	{
		totalsRowDxfId = value;
	}

	private long headerRowBorderDxfId;

	public final long getHeaderRowBorderDxfId()
	{
		return headerRowBorderDxfId;
	}

	public final void setHeaderRowBorderDxfId(long value)
	{
		headerRowBorderDxfId = value;
	}

	private long tableBorderDxfId;

	public final long getTableBorderDxfId()
	{
		return tableBorderDxfId;
	}

	public final void setTableBorderDxfId(long value)
	{
		tableBorderDxfId = value;
	}

	private long totalsRowBorderDxfId;

	public final long getTotalsRowBorderDxfId()
	{
		return totalsRowBorderDxfId;
	}

	public final void setTotalsRowBorderDxfId(long value)
	{
		totalsRowBorderDxfId = value;
	}

	private String headerRowCellStyle;

	public final String getHeaderRowCellStyle()
	{
		return headerRowCellStyle;
	}

	public final void setHeaderRowCellStyle(String value)
	{
		headerRowCellStyle = value;
	}

	private String dataCellStyle;

	public final String getDataCellStyle()
	{
		return dataCellStyle;
	}

	public final void setDataCellStyle(String value)
	{
		dataCellStyle = value;
	}

	private String totalsRowCellStyle;

	public final String getTotalsRowCellStyle()
	{
		return totalsRowCellStyle;
	}

	public final void setTotalsRowCellStyle(String value)
	{
		totalsRowCellStyle = value;
	}

	private long connectionId;

	public final long getConnectionId()
	{
		return connectionId;
	}

	public final void setConnectionId(long value)
	{
		connectionId = value;
	}

	/**
	 * The children other than tableColumns stay null until they are read from input or installed
	 * through a set delegate, and a null child is left out of the output.
	 */
	private AutoFilterElement autoFilter;

	public final AutoFilterElement getAutoFilter()
	{
		return autoFilter;
	}

	private SortStateElement sortState;

	public final SortStateElement getSortState()
	{
		return sortState;
	}

	/**
	 * When a tableColumns element is read, a new object replaces whatever this field held before.
	 */
	private TableColumnsElementData tableColumns;

	public final TableColumnsElementData getTableColumns()
	{
		return tableColumns;
	}

	private TableStyleInfoElementData tableStyleInfo;

	public final TableStyleInfoElementData getTableStyleInfo()
	{
		return tableStyleInfo;
	}

	private ExtensionList2 extLst;

	public final ExtensionList2 getExtLst()
	{
		return extLst;
	}

	/**
	 * Resolved once when the class is initialised, before any instance exists, so setDefaults and
	 * writeXml always compare tableType against the same converted code.
	 */
	public static final int WORKSHEET_TYPE = TableTypeConverter.fromXml("worksheet");


}
