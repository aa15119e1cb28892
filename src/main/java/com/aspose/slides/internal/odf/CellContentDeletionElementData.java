/*
 * Reads and writes a record of deleted cell content. It holds an optional table:id attribute, an
 * optional cell-address child and an optional change-track-table-cell child, each child parsed by
 * its own class from the same reader. readContent takes the element name, reads the attribute,
 * then dispatches child start tags until the matching end tag. writeXml emits only the parts that
 * are non-null. setDefaults and createChildren do nothing here, so every part stays null until it
 * is read or set.
 */
package com.aspose.slides.internal.odf;

/**
 * 	Cell Content Deletion Element Data
 * 
 */
public class CellContentDeletionElementData extends BaseElement
{

	/**
	 * 	id
	 * 
	 */
	private java.lang.String tableId;

	/**
	 * 	cell-address
	 * 
	 */
	private TableDimensionsElementData cellAddress;

	/**
	 * 	change-track-table-cell
	 * 
	 */
	private ChangeTrackCellData changeTrackTableCell;

	/**
	 * 	Delegate for adding the cell-address child.
	 * 
	 */
	private TableDimensionsElementData.AddDelegate addCellAddressDelegate;

	/**
	 * 	Delegate for setting the cell-address child.
	 * 
	 */
	private TableDimensionsElementData.SetDelegate setCellAddressDelegate;

	/**
	 * 	Delegate for adding the change-track-table-cell child.
	 * 
	 */
	private ChangeTrackCellData.AddDelegate addChangeTrackTableCellDelegate;

	/**
	 * 	Delegate for setting the change-track-table-cell child.
	 * 
	 */
	private ChangeTrackCellData.AppendDelegate setChangeTrackTableCellDelegate;

	private static final com.aspose.slides.internal.events2.NameIndex attributeNames;

	static {
		// Indices 0 and 1 are child local names and 2 is the id attribute, matching the case
		// labels below.
		attributeNames = new com.aspose.slides.internal.events2.NameIndex("cell-address","change-track-table-cell","table:id");
	}
	protected @Override void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read child elements until the end tag of this element
		boolean skipRead = false;
		// Taken before readAttributes moves onto attributes; the loop stops at the end tag with
		// this name.
		java.lang.String rootElement = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children to read.
		if (reader.isEmptyElement()) return;
		// node type 15 marks an end tag, 1 an element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName() , rootElement)))
		{
			// The flag is set after a skip, when the reader already stands on the next node and
			// must not read again.
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0 :
						// A repeated child of the same name replaces the earlier one.
						cellAddress = new TableDimensionsElementData(reader);
						break;
					case 1 :
						changeTrackTableCell = new ChangeTrackCellData(reader);
						break;
					default :
						reader.skip();
						skipRead = true;
						break;
				}
			}
		}// end while

	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read attributes on current element
		while (reader.moveToNextAttribute())
		{
			// skip xmlns attributes
			if ("xmlns".equals(reader.getPrefix())) continue;
			boolean isNamedAttr = true;
			// The qualified name is tried first; on a miss, the name from resolveName is tried;
			// otherwise the attribute is dropped.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 2 :
					tableId = reader.getValue();
					break;
				default :
					isNamedAttr = false;
					break;
			}
			// retry with the resolved attribute name
			if (!isNamedAttr) {
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 2 :
						tableId = reader.getValue();
						break;
					default :
						break;
				}
			}
		}
		// Moves back to the element node so isEmptyElement and read work in readContent.
		reader.moveToElement();
	}

	public CellContentDeletionElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public CellContentDeletionElementData()
	{
		initialize();
	}

	protected @Override void setDefaults()
	{
	}

	protected @Override void initDelegates()
	{
		// These delegates carry only fixed identifier strings for the add and set routines of the
		// two children.
		addCellAddressDelegate = new TableDimensionsElementData.AddDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentDeletionElementData.AddCellAddressInternal()";
		}
		};
		setCellAddressDelegate = new TableDimensionsElementData.SetDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentDeletionElementData.SetCellAddressInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellAddressElementData)";
		}
		};
		addChangeTrackTableCellDelegate = new ChangeTrackCellData.AddDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentDeletionElementData.AddChangeTrackTableCellInternal()";
		}
		};
		setChangeTrackTableCellDelegate = new ChangeTrackCellData.AppendDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentDeletionElementData.SetChangeTrackTableCellInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ChangeTrackTableCellElementData)";
		}
		};
	}

	protected @Override void createChildren()
	{
	}

	public @Override void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, java.lang.String elementName)
	{
		uriResolver.addRelationship(prefix, elementName, null);
		// Each part is checked for null, so a missing id or child is left out rather than written
		// empty.
		if (tableId != null) uriResolver.setAttributeValue("table:id", tableId);
		if (cellAddress != null) cellAddress.writeXml("table", uriResolver, "cell-address");
		if (changeTrackTableCell != null) changeTrackTableCell.writeXml("table", uriResolver, "change-track-table-cell");
		// Closes the element opened by addRelationship at the top of this method.
		uriResolver.endElement();
	}

}
