/*
 * Reads and writes a tracked change to a cell's content. An id, an acceptance state and a
 * rejecting-change id come from attributes. Up to five children (cell address, change info,
 * dependencies, deletions, previous) are each parsed by their own class. readContent captures the
 * element name, reads attributes, then dispatches child start tags until the matching end tag,
 * skipping unknown ones. createChildren makes the three children that writeXml writes without a
 * null check, while dependencies and deletions are written only when present.
 */
package com.aspose.slides.internal.odf;

/**
 * 	Cell Content Change
 * 
 */
public class CellContentChange extends BaseElement
{

	/**
	 * 	id
	 * 
	 */
	private java.lang.String changeId;

	/**
	 * 	acceptance-state
	 * 
	 */
	private int acceptanceState;

	/**
	 * 	rejecting-change-id
	 * 
	 */
	private java.lang.String rejectingChangeId;

	/**
	 * 	cell-address
	 * 
	 */
	private TableDimensionsElementData cellAddress;

	/**
	 * 	change-info
	 * 
	 */
	private ChangeInfo changeInfo;

	/**
	 * 	dependencies
	 * 
	 */
	private Dependencies dependencies;

	/**
	 * 	deletions
	 * 
	 */
	private Deletions deletions;

	/**
	 * 	previous
	 * 
	 */
	private ChangeTrackTableCellElement previous;

	/**
	 * 	Delegate for adding the dependencies child.
	 * 
	 */
	private Dependencies.AddDependencyDelegate addDependenciesDelegate;

	/**
	 * 	Delegate for setting the dependencies child.
	 * 
	 */
	private Dependencies.AppendDependencyDelegate setDependenciesDelegate;

	/**
	 * 	Delegate for adding the deletions child.
	 * 
	 */
	private Deletions.AddItemDelegate addDeletionsDelegate;

	/**
	 * 	Delegate for setting the deletions child.
	 * 
	 */
	private Deletions.AppendItemDelegate setDeletionsDelegate;

	public static final int PENDING;

	private static final com.aspose.slides.internal.events2.NameIndex attributeNames;

	static {
		// Parsed once from the text pending; it serves both as the default state and as the value
		// writeXml leaves out.
		PENDING = AcceptanceStateCodes.parse("pending");
		// Indices 0 to 4 are child local names and 5 to 7 qualified attribute names, matching the
		// case labels in the two switches below.
		attributeNames = new com.aspose.slides.internal.events2.NameIndex("cell-address","change-info","dependencies","deletions","previous","table:id","table:acceptance-state","table:rejecting-change-id");
	}
	protected @Override void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read child elements until the end tag of this element
		boolean skipRead = false;
		// Captured before readAttributes moves onto attributes; the loop ends at the end tag with
		// this name.
		java.lang.String rootElement = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children, so the child fields keep whatever they held
		// before.
		if (reader.isEmptyElement()) return;
		// node type 15 marks an end tag, 1 an element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName() , rootElement)))
		{
			// After skip the reader already sits on the next node, so the condition reuses that
			// node instead of calling read again.
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0 :
						// Children are matched by local name, so whatever prefix a child carries
						// does not affect the match.
						cellAddress = new TableDimensionsElementData(reader);
						break;
					case 1 :
						changeInfo = new ChangeInfo(reader);
						break;
					case 2 :
						dependencies = new Dependencies(reader);
						break;
					case 3 :
						deletions = new Deletions(reader);
						break;
					case 4 :
						previous = new ChangeTrackTableCellElement(reader);
						break;
					default :
						// Skips the unknown child together with all its content.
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
			// The qualified name is tried first, then the name from resolveName; attributes that
			// match neither are ignored.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 5 :
					changeId = reader.getValue();
					break;
				case 6 :
					acceptanceState = AcceptanceStateCodes.parse(reader.getValue());
					break;
				case 7 :
					rejectingChangeId = reader.getValue();
					break;
				default :
					isNamedAttr = false;
					break;
			}
			// retry with the resolved attribute name
			if (!isNamedAttr) {
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 5 :
						changeId = reader.getValue();
						break;
					case 6 :
						acceptanceState = AcceptanceStateCodes.parse(reader.getValue());
						break;
					case 7 :
						rejectingChangeId = reader.getValue();
						break;
					default :
						break;
				}
			}
		}
		// Puts the reader back on the element so readContent can test isEmptyElement and read its
		// children.
		reader.moveToElement();
	}

	/**
	 * Builds the element from a reader on its start tag, through the inherited readFrom.
	 */
	public CellContentChange(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public CellContentChange()
	{
		initialize();
	}

	protected @Override void setDefaults()
	{
		acceptanceState = PENDING;
	}

	protected @Override void initDelegates()
	{
		addDependenciesDelegate = new Dependencies.AddDependencyDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentChangeElementData.AddDependenciesInternal()";
		}
		};
		setDependenciesDelegate = new Dependencies.AppendDependencyDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentChangeElementData.SetDependenciesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DependenciesElementData)";
		}
		};
		addDeletionsDelegate = new Deletions.AddItemDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentChangeElementData.AddDeletionsInternal()";
		}
		};
		setDeletionsDelegate = new Deletions.AppendItemDelegate() {
		@Override
		public java.lang.String getDelegateId() {
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellContentChangeElementData.SetDeletionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionsElementData)";
		}
		};
	}

	protected @Override void createChildren()
	{
		cellAddress = new TableDimensionsElementData();
		changeInfo = new ChangeInfo();
		previous = new ChangeTrackTableCellElement();
	}

	public @Override void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, java.lang.String elementName)
	{
		uriResolver.addRelationship(prefix, elementName, null);
		uriResolver.setAttributeValue("table:id", changeId);
		// Example: a change still pending writes no acceptance-state attribute; any other state is
		// written through AcceptanceStateCodes.format.
		if (acceptanceState != PENDING) uriResolver.setAttributeValue("table:acceptance-state", AcceptanceStateCodes.format(acceptanceState));
		if (rejectingChangeId != null) uriResolver.setAttributeValue("table:rejecting-change-id", rejectingChangeId);
		// Children follow all attributes in a fixed order; change-info takes the office prefix and
		// the rest take table.
		cellAddress.writeXml("table", uriResolver, "cell-address");
		changeInfo.writeXml("office", uriResolver, "change-info");
		if (dependencies != null) dependencies.writeXml("table", uriResolver, "dependencies");
		if (deletions != null) deletions.writeXml("table", uriResolver, "deletions");
		previous.writeXml("table", uriResolver, "previous");
		uriResolver.endElement();
	}

}
