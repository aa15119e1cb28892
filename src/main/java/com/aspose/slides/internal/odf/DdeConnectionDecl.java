/*
 * Holds one DDE connection declaration: name, application, topic and item strings plus an
 * automatic-update flag. readAttributes fills these from office:-qualified attributes. readContent
 * then skips any child elements until the element's own end node. writeXml writes the five values
 * back. setDefaults starts the flag as true, and writeXml only outputs the flag when it is false.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DdeConnectionDecl extends com.aspose.slides.internal.odf.ElementBase
{
	/**
	 * Marker types derived from ConversionBase with no members of their own; DdeConnectionDecls
	 * creates anonymous subclasses that identify themselves only through getDelegateId.
	 */
	public abstract static class AppendDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	public abstract static class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	private java.lang.String name;
	private java.lang.String application;
	private java.lang.String topic;
	private java.lang.String item;
	private boolean automaticUpdate;

	private static final NameIndex attributeNames = new NameIndex("office:name", "office:dde-application", "office:dde-topic", "office:dde-item", "office:automatic-update");

	@Override protected void readContent(XmlReader xrd)
	{
		boolean read = false;
		java.lang.String baseName = xrd.getLocalName();
		this.readAttributes(xrd);
		if (xrd.isEmptyElement()) return;

		do
		{
			if (!(read && !xrd.isEof() || xrd.read())) break;

			read = false;
			switch (xrd.getNodeType())
			{
				case 1:
				{
					switch (attributeNames.indexOf(xrd.getLocalName()))
					{
						default:
							xrd.skip();
							read = true;
							break;
					}
				}
				continue;
				case 15:
					if (com.aspose.slides.ms.System.StringUtil.stringEquals(xrd.getLocalName(), baseName)) break;
					default: continue;
			}
			break;
		}
		while (true);
	}

	private void readAttributes(XmlReader xrd)
	{
		while (xrd.moveToNextAttribute())
		{
			// Namespace declarations are left out so they are never matched against the attribute
			// table.
			if ("xmlns".equals(xrd.getPrefix())) continue;
			boolean handled = true;
			// The qualified name is tried first; if it misses, the name from resolveName is looked
			// up in the same table, and an attribute matching neither is dropped. A repeated
			// attribute overwrites the earlier value.
			switch (attributeNames.indexOf(xrd.getName()))
			{
				case 0:
					this.name = xrd.getValue();
					break;
				case 1:
					this.application = xrd.getValue();
					break;
				case 2:
					this.topic = xrd.getValue();
					break;
				case 3:
					this.item = xrd.getValue();
					break;
				case 4:
					this.automaticUpdate = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(xrd.getValue());
					break;
				default:
					handled = false;
					break;
			}

			if (!handled)
			{
				switch (attributeNames.indexOf(resolveName(xrd)))
				{
					case 0:
						this.name = xrd.getValue();
						break;
					case 1:
						this.application = xrd.getValue();
						break;
					case 2:
						this.topic = xrd.getValue();
						break;
					case 3:
						this.item = xrd.getValue();
						break;
					case 4:
						this.automaticUpdate = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(xrd.getValue());
						break;
				}
			}
		}

		// Returns the reader from the last attribute to the element node, so readContent's
		// isEmptyElement check and its later reads start from the element.
		xrd.moveToElement();
	}

	@Override protected void setDefaults()
	{
		this.automaticUpdate = true;
	}

	@Override protected void initDelegates()
	{
	}

	@Override protected void createChildren()
	{
	}

	public DdeConnectionDecl(XmlReader xrd) 
	{
		super();
		readFrom(xrd);
	}

	public DdeConnectionDecl()
	{
		super();
		initialize();
	}


	@Override public void writeXml(java.lang.String prefix, RelationshipUriResolver relations, java.lang.String objName)
	{

		relations.addRelationship(prefix, objName, null);
		relations.setAttributeValue("office:name", this.name);
		relations.setAttributeValue("office:dde-application", this.application);
		relations.setAttributeValue("office:dde-topic", this.topic);
		relations.setAttributeValue("office:dde-item", this.item);
		// Only a false flag is written, always as the string false; a true value is left out,
		// matching the default set in setDefaults.
		if (!this.automaticUpdate)
			relations.setAttributeValue("office:automatic-update", this.automaticUpdate ? "true" : "false");
		relations.writeEndElement();
	}
}
