/*
 * Reads and writes a table:data-pilot-level element, which has one optional show-empty flag and at
 * most one each of five child elements: subtotals, members, display info, sort info and layout
 * info. readContent first takes the flag through readAttributes. It then walks the child nodes,
 * hands each known child to its own class's reader constructor and skips the rest. writeXml emits
 * the flag only when it is set, then each non-null child in a fixed order, and the shared
 * attributeNames table drives both lookups by index.
 */
package com.aspose.slides.internal.odf;

/**
 * Defines the table:data-pilot-level elements.
 * 
 */
public class DataPilotLevelElement extends BaseElement {
	/**
	 * Each child stays null until it is read or assigned, and writeXml skips null children, so an
	 * absent child is never written as an empty element.
	 */
	private DataPilotSubtotalsData subtotals;
	private DataPilotMembers members;
	private DataPilotDisplayElement displayInfo;
	private DataPilotSortInfo sortInfo;
	private LayoutInfo layoutInfo;
	
	/**
	 * Three-state flag: -1 means absent, 1 means true, and any other value is written as false.
	 */
	private byte showEmpty;
	/**
	 * The add/set handler pairs below, one pair per child kind, are filled in by initDelegates
	 * with objects that supply only an identifier string.
	 */
	private DataPilotSubtotalsData.AddSubtotalDelegate addSubtotalsHandler;
	
	private DataPilotSubtotalsData.AppendSubtotalDelegate setSubtotalsHandler;
	
	private DataPilotMembers.AddHandler addMembersHandler;
	
	private DataPilotMembers.SetHandler setMembersHandler;
	
	private DataPilotDisplayElement.AddDelegateBase addDisplayInfoHandler;
	
	private DataPilotDisplayElement.SetDelegateBase setDisplayInfoHandler;
	
	private DataPilotSortInfo.AddHandler addSortInfoHandler;
	
	private DataPilotSortInfo.SetHandler setSortInfoHandler;
	
	private LayoutInfo.AddHandler addLayoutInfoHandler;
	
	private LayoutInfo.SetHandler setLayoutInfoHandler;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// The name is captured before the attribute pass moves the reader, and only an end tag
		// with this same name stops the loop below.
		String elementName = reader.getName();
		readAttributes(reader);
		
		// An empty element has no children and no end tag, so returning here keeps the loop from
		// reading on into the parent's content.
		if (reader.isEmptyElement())
		{
			return;
		}
		// When set, the next pass examines the current node without calling readNext, because
		// skipElement has already moved the reader on; calling readNext as well would pass over
		// the node after a skipped child.
		boolean $continue = false;
		while ($continue || reader.readNext())
		{
			$continue = false;
			// node type 15: end element
			if (reader.getNodeType() == 15)
			{
				if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getName(), elementName))
				{
					break;
				}
			}
			// node type 1: element
			if (reader.getNodeType() == 1)
			{
				// Children match on local name, so any prefix is accepted; a name that maps to
				// index 5 (the attribute entry) or to nothing falls to default and is skipped.
				int index = attributeNames.indexOf(reader.getLocalName());
				switch (index)
				{
					case 0:
						// A repeated child of the same kind replaces the earlier one, so the last
						// occurrence wins.
						this.subtotals = new com.aspose.slides.internal.odf.DataPilotSubtotalsData(reader);
						break;
					case 1:
						this.members = new com.aspose.slides.internal.odf.DataPilotMembers(reader);
						break;
					case 2:
						this.displayInfo = new com.aspose.slides.internal.odf.DataPilotDisplayElement(reader);
						break;
					case 3:
						this.sortInfo = new com.aspose.slides.internal.odf.DataPilotSortInfo(reader);
						break;
					case 4:
						this.layoutInfo = new com.aspose.slides.internal.odf.LayoutInfo(reader);
						break;
					default:
						reader.skipElement();
						$continue = true;
						continue;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Only an attribute named exactly xmlns is passed over here; prefixed declarations go
			// through both lookups and are ignored unless they match index 5.
			if ("xmlns".equals(reader.attributeName()))
			{
				continue;
			}
			boolean handled = true;
			{
				// The local name is tried first; a local name that matches a child-element entry
				// (0–4) has no case here, so it counts as unhandled and falls through.
				int index = attributeNames.indexOf(reader.attributeLocalName());
				switch (index)
				{
					case 5:
						this.showEmpty = parseBoolean(reader.attributeValue());
						break;
					default:
						handled = false;
						break;
				}
			}
			if (!handled)
			{
				// Fallback lookup with the name from resolveName; only index 5 is acted on, and
				// any other result leaves the attribute ignored.
				int index = attributeNames.indexOf(resolveName(reader));
				switch (index)
				{
					case 5:
						this.showEmpty = parseBoolean(reader.attributeValue());
						break;
				}
			}
		}
		// Moves the reader from the last attribute back to the element node, so readContent's
		// isEmptyElement check and child loop start from the element.
		reader.moveToElement();
	}

	
	/**
	 * Creates and reads an instance of type DataPilotLevelElement from current reader.
	 * 
	 */
	public DataPilotLevelElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Creates an instance of type DataPilotLevelElement.
	 * 
	 */
	public DataPilotLevelElement()
	{
		initialize();
	}
	
	/**
	 * Allows to set particular values for attributes, member properties and member objects.
	 * 
	 */
	@Override
	protected void setDefaults()
	{
		// -1 marks show-empty as absent, so writeXml omits the attribute until a value is read or
		// set.
		this.showEmpty = -1;
	}
	
	/**
	 * Initializes all delegates.
	 * 
	 */
	@Override
	protected void initDelegates()
	{
		// Each anonymous handler only overrides getDelegateId with a fixed string, giving an add
		// and a set handler for each of the five child kinds.
		this.addSubtotalsHandler = new DataPilotSubtotalsData.AddSubtotalDelegate()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.AddDataPilotSubtotalsInternal()";
        }
        };
		this.setSubtotalsHandler = new DataPilotSubtotalsData.AppendSubtotalDelegate()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.SetDataPilotSubtotalsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotSubtotalsElementData)";
        }
        };
		this.addMembersHandler = new DataPilotMembers.AddHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.AddDataPilotMembersInternal()";
        }
        };
		this.setMembersHandler = new DataPilotMembers.SetHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.SetDataPilotMembersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotMembersElementData)";
        }
        };
		this.addDisplayInfoHandler = new DataPilotDisplayElement.AddDelegateBase()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.AddDataPilotDisplayInfoInternal()";
        }
        };
		this.setDisplayInfoHandler = new DataPilotDisplayElement.SetDelegateBase()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.SetDataPilotDisplayInfoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotDisplayInfoElementData)";
        }
        };
		this.addSortInfoHandler = new DataPilotSortInfo.AddHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.AddDataPilotSortInfoInternal()";
        }
        };
		this.setSortInfoHandler = new DataPilotSortInfo.SetHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.SetDataPilotSortInfoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotSortInfoElementData)";
        }
        };
		this.addLayoutInfoHandler = new LayoutInfo.AddHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.AddDataPilotLayoutInfoInternal()";
        }
        };
		this.setLayoutInfoHandler = new LayoutInfo.SetHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLevelElementData.SetDataPilotLayoutInfoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotLayoutInfoElementData)";
        }
        };
	}
	
	/**
	 * Initializes all child items.
	 * 
	 */
	@Override
	protected void createChildren()
	{
	}
	
	/**
	 * Saves current element and its child items to specified namespace and writer with specified element name.
	 * 
	 */
	@Override
	public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String elementName)
	{
		// Children below are always written with the table prefix and fixed names, whatever ns is.
		uriResolver.addRelationship(ns, elementName, null);
		// Written before any child, because attributes belong to the start tag: showEmpty 0 gives
		// table:show-empty="false", and -1 writes nothing.
		if (this.showEmpty != -1)
		{uriResolver.setAttributeValue("table:show-empty", this.showEmpty == 1 ? "true" : "false");}
		// Children are written in this fixed order, not in the order they were read.
		if (this.subtotals != null)
		{this.subtotals.writeXml("table", uriResolver, "data-pilot-subtotals");}
		if (this.members != null)
		{this.members.writeXml("table", uriResolver, "data-pilot-members");}
		if (this.displayInfo != null)
		{this.displayInfo.writeXml("table", uriResolver, "data-pilot-display-info");}
		if (this.sortInfo != null)
		{this.sortInfo.writeXml("table", uriResolver, "data-pilot-sort-info");}
		if (this.layoutInfo != null)
		{this.layoutInfo.writeXml("table", uriResolver, "data-pilot-layout-info");}
		uriResolver.endElement();
	}
	
	
	/**
	 * Indices 0–4 are child names matched by local name in readContent, and index 5 is the
	 * attribute used by readAttributes; reordering the entries would break both switches.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("data-pilot-subtotals", "data-pilot-members", "data-pilot-display-info", "data-pilot-sort-info", "data-pilot-layout-info", "table:show-empty");
	/**
	 * Provides the set delegate of the data pilot level.
	 * 
	 */
	public abstract static class SetLevelDelegate extends com.aspose.slides.ms.System.ConversionBase {}
	
	/**
	 * Provides the add delegate of the data pilot level.
	 * 
	 */
	public abstract static class AddLevelDelegate extends com.aspose.slides.ms.System.ConversionBase {}
	
}
