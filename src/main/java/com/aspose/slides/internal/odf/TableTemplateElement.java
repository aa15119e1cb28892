package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>Table template element. </summary>
///	 Content model:
///	 <w:bCode>
///	 &lt;complexType name="CT_TableTemplateElementData"&gt;
///	  &lt;sequence&gt;
///	   &lt;element ref="{  table  }:first-row"/&gt;
///	   &lt;element ref="{  table  }:last-row"/&gt;
///	   &lt;element ref="{  table  }:first-column"/&gt;
///	   &lt;element ref="{  table  }:last-column"/&gt;
///	   &lt;element ref="{  table  }:body"/&gt;
///	   &lt;element ref="{  table  }:even-rows"/&gt;
///	   &lt;element ref="{  table  }:odd-rows"/&gt;
///	   &lt;element ref="{  table  }:even-columns"/&gt;
///	   &lt;element ref="{  table  }:odd-columns"/&gt;
///	  &lt;/sequence&gt;
///	  &lt;attribute ref="{  table }:name" use="required"/&gt;
///	  &lt;attribute ref="{text}:style-name" use="optional"/&gt;
///	 &lt;/complexType&gt;
///	</w:bCode> 
///	<ns>table</ns>
///	<tp>CT_TableTemplateElementData</tp>
public class TableTemplateElement extends ElementBase
{
	private String name;
	private String styleName;
	private TableDefaultStyles firstRow;
	private RowStyleNames lastRow;
	private TableCellStyles firstColumn;
	private CellStyleNames lastColumn;
	private TableTextStyleNames evenRows;
	private ParagraphStyleReference oddRows;
	private TableStyleNames evenColumns;
	private StyleReference oddColumns;
	private NamedElement2 body;

	public TableTemplateElement()
	{
		initialize();
	}

	public TableTemplateElement(XmlReader reader)
	{
		readFrom(reader);
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skip = false;
		// Used to recognise this element's own end tag; nested children with other names do not
		// end the loop.
		String elementName = reader.getLocalName();	
		readAttributes(reader);	
		if (reader.isEmptyElement())
		{
			return;
		}
		// after skip() the reader already stands on the next node, so no read() is needed then
		while (skip && !reader.isEof() || reader.read())
		{
			skip = false;
			if (reader.getNodeType() == 15)
			{
				if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
				{
					return;
				}
			}
			if (reader.getNodeType() == 1)
			{
				String name = reader.getLocalName();
				// Child element names and attribute names share one table: indices 0 to 8 are
				// children and 9 and 10 are attributes.
				switch(ATTRIBUTES.indexOf(name))
				{
					case 0:
						this.firstRow = new TableDefaultStyles(reader);
						continue;
					case 1:
						this.lastRow = new RowStyleNames(reader);
						continue;
					case 2:
						this.firstColumn = new TableCellStyles(reader);
						continue;
					case 3:
						this.lastColumn = new CellStyleNames(reader);
						continue;
					case 4:
						// The body is wrapped in NamedElement2 under the name "body", which
						// writeXml() looks up again to pick its type.
						this.body = new NamedElement2("body", new TextStyleRef(reader));
						continue;
					case 5:
						this.evenRows = new TableTextStyleNames(reader);
						continue;
					case 6:
						this.oddRows = new ParagraphStyleReference(reader);
						continue;
					case 7:
						this.evenColumns = new TableStyleNames(reader);
						continue;
					case 8:
						this.oddColumns = new StyleReference(reader);
						continue;
				}
				// Children not listed, and repeats already consumed by their constructors, are
				// skipped here.
				reader.skip();
				skip = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean isRead = true;
			// Only indices 9 and 10 are attributes, so a stray attribute named like a child
			// element is ignored.
			switch(ATTRIBUTES.indexOf(reader.getName()))
			{
				case 9:
					this.name = reader.getValue();
					break;
				case 10:
					this.styleName = reader.getValue();
					break;
				default:
					isRead = false;
					break;
			}
			if (!isRead)
			{
				// retry with the namespace-resolved attribute name
				String name = resolveName(reader);
				switch(ATTRIBUTES.indexOf(name))
				{
					case 9:
						this.name = reader.getValue();
						continue;
					case 10:
						this.styleName = reader.getValue();
						continue;
				}
			}
		}
		reader.moveToElement();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		this.addFirstRowDelegate = new TableDefaultStyles.ParentHandle()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.AddFirstRowInternal()";
			}
		};
		this.setFirstRowDelegate = new TableDefaultStyles.ChildHandle()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.SetFirstRowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_FirstRowElementData)";
			}
		};
		this.addLastRowDelegate = new RowStyleNames.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.AddLastRowInternal()";
			}
		};
		this.setLastRowDelegate = new RowStyleNames.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.SetLastRowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LastRowElementData)";
			}
		};
		this.addFirstColumnDelegate = new TableCellStyles.ParentHandle()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.AddFirstColumnInternal()";
			}
		};
		this.setFirstColumnDelegate = new TableCellStyles.ChildHandle()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.SetFirstColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_FirstColumnElementData)";
			}
		};
		this.addLastColumnDelegate = new CellStyleNames.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.AddLastColumnInternal()";
			}
		};
		this.setLastColumnDelegate = new CellStyleNames.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.SetLastColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LastColumnElementData)";
			}
		};
		this.addTableTemplateDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableTemplateElementData.AddTableTemplateInternal(System.String)";
			}
		
			@Override
			public NamedElement2 create(String name)
			{
				return createBody(name);
			}
		};
	}

	/**
	 * The positions are fixed by the case numbers in readContent(), readAttributes(), writeXml()
	 * and createBody(); reordering the names breaks all four.
	 */
	private static final NameIndex ATTRIBUTES = new NameIndex("first-row", "last-row", "first-column", "last-column", "body",
		"even-rows", "odd-rows", "even-columns", "odd-columns", "table:name", "text:style-name");

	private TableDefaultStyles.ParentHandle addFirstRowDelegate;

	private TableDefaultStyles.ChildHandle setFirstRowDelegate;

	private RowStyleNames.AddDelegate addLastRowDelegate;

	private RowStyleNames.SetDelegate setLastRowDelegate;

	private TableCellStyles.ParentHandle addFirstColumnDelegate;

	private TableCellStyles.ChildHandle setFirstColumnDelegate;

	private CellStyleNames.AddDelegate addLastColumnDelegate;

	private CellStyleNames.SetDelegate setLastColumnDelegate;

	private NamedElement2.ElementFactory addTableTemplateDelegate;

	@Override
	protected void createChildren()
	{
		// These four always exist and are always written; firstRow, lastRow, firstColumn,
		// lastColumn and body stay null unless read or created.
		this.evenRows = new TableTextStyleNames();
		this.oddRows = new ParagraphStyleReference();
		this.evenColumns = new TableStyleNames();
		this.oddColumns = new StyleReference();
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver resolver, String uri)
	{
		resolver.addRelationship(namespacePrefix, uri, null);	
		// table:name is required by the content model; the assertion only logs, and a null name is
		// still passed on.
		DebugLog.assertConditionWithMessage(this.name != null, "Required property \"Table_Name\" is uninitialized.");
		resolver.setAttributeValue("table:name", this.name);
		if (this.styleName != null)
		{
			resolver.setAttributeValue("text:style-name", this.styleName);
		}
		// Children are written in the sequence order of the content model, with body fifth, which
		// differs from the field order.
		if (this.firstRow != null)
		{
			this.firstRow.writeXml("table", resolver, "first-row");
		}
		if (this.lastRow != null)
		{
			this.lastRow.writeXml("table", resolver, "last-row");
		}
		if (this.firstColumn != null)
		{
			this.firstColumn.writeXml("table", resolver, "first-column");
		}
		if (this.lastColumn != null)
		{
			this.lastColumn.writeXml("table", resolver, "last-column");
		}
		if (this.body != null)
		{
			String name = this.body.getName();
			// Only the name "body" is written; any other name in the wrapper is skipped without
			// writing.
			switch(ATTRIBUTES.indexOf(name))
			{
				case 4:
					((TextStyleRef)this.body.getValue()).writeXml("table", resolver, this.body.getName());
					break;
			}
		}
		this.evenRows.writeXml("table", resolver, "even-rows");
		this.oddRows.writeXml("table", resolver, "odd-rows");
		this.evenColumns.writeXml("table", resolver, "even-columns");
		this.oddColumns.writeXml("table", resolver, "odd-columns");
		resolver.endElement();
	}

	private NamedElement2 createBody(String name)
	{
		// Only one body may be created; a second call fails even when the name is valid.
		if (this.body != null)
		{
			throw new com.aspose.slides.exceptions.Exception("TableTemplate already is initialized.");
		}
		// Only "body" is accepted; any other name, including other child names, throws.
		switch(ATTRIBUTES.indexOf(name))
		{
			case 4:
				this.body = new NamedElement2("body", new TextStyleRef());
				return this.body;
			default:
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ",
					name));
		}
	}

		/// <summary>Gets name of the element. Required </summary>
		///	<value>String value: Name of the table template.</value>
	public final String getName()
	{
		return this.name;
	}

		/// <summary>Gets the text style name of the table template.</summary>
	public final String getStyleName()
	{
		return this.styleName;
	}

		/// <summary>Gets default styles of first row of table.</summary>
		///	<value>The <see cref="TableDefaultStyles" /> instance.</value>
	public final TableDefaultStyles getFirstRow()
	{
		return this.firstRow;
	}

		/// <summary>Gets default styles of the last row of a table.</summary> 
		///	<return>The <see cref="RowStyleNames" /> instance.</return>
	public final RowStyleNames getLastRow()
	{
		return this.lastRow;
	}

		/// <summary>Gets default styles of the first column of a table.</summary> 
		///	<value>The <see cref="TableCellStyles" /> instance.</value>
	public final TableCellStyles getFirstColumn()
	{
		return this.firstColumn;
	}

		/// <summary>Gets default styles of the last column of a table.</summary>
		///	<value>The<see cref="CellStyleNames" /> instance.</value>
	public final CellStyleNames getLastColumn()
	{
		return this.lastColumn;
	}

		/// <summary>Gets default styles of the even rows. </summary>
		///	<value>The <see cref="TableTextStyleNames" /> instance.</value>
	public final TableTextStyleNames getEvenRows()
	{
		return this.evenRows;
	}

		/// <summary>Gets the default styles of the odd rows.</summary>
		///	<value>The <see cref="ParagraphStyleReference" /> instance.</value>
	public final ParagraphStyleReference getOddRows()
	{
		return this.oddRows;
	}

		/// <summary>Gets the default styles of the even columns of a table.</summary>
		///	<value>The <see cref="TableStyleNames" /> instance.</value>
	public final TableStyleNames getEvenColumns()
	{
		return this.evenColumns;
	}

		/// <summary>Gets the default styles of the odd columns of a table.</summary>
		///	<value>The <see cref="StyleReference" /> instance.</value>
	public final StyleReference getOddColumns()
	{
		return this.oddColumns;
	}

		/// <summary>Gets the body styles of a table.</summary>
		///	<value>The <see cref="NamedElement2" /> instance.</value>
	public final NamedElement2 getBody()
	{
		return this.body;
	}
}
