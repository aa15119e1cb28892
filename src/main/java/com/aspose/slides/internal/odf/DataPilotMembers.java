package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Defines the table:data-pilot-members element.
 * 
 */
public class DataPilotMembers extends BaseElement {
	/**
	 * Holds the members in document order. setDefaults creates the list and readContent appends to
	 * it, so it must exist before any child is read.
	 */
	private List<DataPilotMember> members;
	
	/**
	 * Both handlers only supply fixed identifier strings through getDelegateId.
	 */
	private DataPilotMember.AddHandler addMemberHandler;
	
	private DataPilotMember.SetHandler setMemberHandler;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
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
				int index = attributeNames.indexOf(reader.getLocalName());
				switch (index)
				{
					case 0:
						// Every data-pilot-member child is appended, so entries with equal names
						// are all kept.
						this.members.addItem(new com.aspose.slides.internal.odf.DataPilotMember(reader));
						break;
					default:
						reader.skipElement();
						$continue = true;
						continue;
				}
			}
		}
	}

	/**
	 * No attributes of this element are kept. Any that are present are left unread.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}

	
	/**
	 * Creates and reads an instance of type DataPilotMembers from current reader.
	 * 
	 */
	public DataPilotMembers(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Creates an instance of type DataPilotMembers.
	 * 
	 */
	public DataPilotMembers()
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
		this.members = new List<DataPilotMember>();
	}
	
	/**
	 * Initializes all delegates.
	 * 
	 */
	@Override
	protected void initDelegates()
	{
		this.addMemberHandler = new DataPilotMember.AddHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotMembersElementData.AddDataPilotMemberInternal()";
        }
        };
		this.setMemberHandler = new DataPilotMember.SetHandler()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotMembersElementData.AppendDataPilotMemberInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotMemberElementData)";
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
		uriResolver.addRelationship(ns, elementName, null);
		// Members are written in list order, and an empty list still produces the element with no
		// children. The finally block disposes the iterator when it implements IDisposable, even
		// if a write throws.
		Iterator iterator = members.iterator();
		try
		{
			while (iterator.hasNext())
			{((DataPilotMember)iterator.next()).writeXml("table", uriResolver, "data-pilot-member");}
		}
		finally
		{
			if (com.aspose.slides.internal.events2.TypeUtil.isInstanceOf(iterator, IDisposable.class))
			{((IDisposable)iterator).dispose();}
		}
		uriResolver.endElement();
	}
	
	
	private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("data-pilot-member");
	/**
	 * Provides the set delegate of the data pilot members.
	 * 
	 */
	public abstract static class SetHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
	/**
	 * Provides add data pilot members delegate.
	 * 
	 */
	public abstract static class AddHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
}
