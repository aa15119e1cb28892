/*
 * Models an element with a boolean useDef attribute and an optional dataModel child, which is
 * parsed as DataModelElementData2. readContent reads the attribute through readAttributes, builds
 * the child when it meets a dataModel element and skips every other child. writeXml writes useDef
 * only when it is true, and writes the child only when one is present. initDelegates creates two
 * DataModelElementData2 delegate objects; the only member they define here is their identifier
 * string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SampleDataElement extends ElementBase
{
	/**
	 * Set from useDef through XmlNumberConverter.toBoolean; setDefaults makes it false.
	 */
	private boolean useDefault;
	/**
	 * Null until a dataModel child is read, since setDefaults does not set it.
	 */
	private DataModelElementData2 dataModel;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		
		readAttributes(reader); 
		if (reader.isEmptyElement())
			return;
		boolean skipReading = false;
		// after skip() the reader already stands on the next node; 15 is an end element
		while ((skipReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipReading = false;
			// 1 is an element node
			if (reader.getNodeType() == 1)
			{
				// Index 0 of the shared table is dataModel; a child named useDef gets index 1, has
				// no case and is skipped like any unknown child.
				switch (attributes.indexOf(reader.getLocalName()))
				{
					case 0:
						// A later dataModel child replaces an earlier one.
						dataModel = new DataModelElementData2(reader); 
						break;
					default:
						reader.skip();
						skipReading = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean found = true; 
			// Only index 1 (useDef) counts as an attribute here; an attribute named dataModel gets
			// index 0 and is ignored.
			switch (attributes.indexOf(reader.getName()))
			{
				case 1:
					useDefault = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
					break;
				default:
					found = false;
					break;
			}
			if (!found) switch (attributes.indexOf(resolveName(reader))) 
			{ 
				case 1: 
					useDefault = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
					break; 
				default: 
					break; 
			} 
		}
		reader.moveToElement(); 
	}
	
	public SampleDataElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public SampleDataElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		this.useDefault = false;
	}
	
	@Override
	protected void initDelegates()
	{
		this.addDataModelDelegate = new DataModelElementData2.DataModelAdder() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SampleDataElementData.AddDataModelInternal()";
			}
		};
		this.setDataModelDelegate = new DataModelElementData2.DataModelSetter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SampleDataElementData.SetDataModelInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData)";
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
		
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String tagName)
	{
		uriResolver.addRelationship(prefix, tagName, null);
		// Because false is the default, useDef is omitted when false and written as 1 when true.
		if (this.useDefault)
			uriResolver.setAttributeValue("useDef", this.useDefault ? "1" : "0");
		if (this.dataModel != null)
			this.dataModel.writeXml("dgm", uriResolver, "dataModel");
		uriResolver.endElement();
	}
	
	public abstract static class AddDataModelDelegate extends ConversionBase {}
	
	private DataModelElementData2.DataModelAdder addDataModelDelegate;
	
	public abstract static class SetDataModelDelegate extends ConversionBase {}
	
	private DataModelElementData2.DataModelSetter setDataModelDelegate;
	
	/**
	 * Index 0 names the child element and index 1 the attribute; readContent and readAttributes
	 * switch on these positions.
	 */
	private static final NameIndex attributes = new NameIndex("dataModel", "useDef");
}
