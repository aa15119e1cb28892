/*
 * Holds an external-data element: a relationship id from its r:id attribute and an optional
 * autoUpdate child. It is read from an XmlReader and written back through a
 * RelationshipUriResolver. Reading goes from readContent to readAttributes and then to the private
 * child loop, which fills autoUpdate. writeXml emits the attribute first and then the child.
 * initDelegates builds a getter and a setter delegate that route to addAutoUpdateInternal and
 * setAutoUpdateInternal; only the getter's path limits autoUpdate to one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <p class="elemdef">cht_CT_ExternalDataElementData</p>
 
*/
public class ExternalDataElementData extends ElementBase
{
	private String relationshipId;

	private BooleanElementData autoUpdate;

	private BooleanElementData.Getter autoUpdateProvider;
	private BooleanElementData.Setter autoUpdateSetter;

	/**
	 * Reads child nodes until the end tag named endName. An autoUpdate child, matched by local
	 * name whatever its prefix, replaces the field without complaint if it repeats, and every
	 * other element is skipped.
	 */
	private void readContent(XmlReader reader, final String endName)
	{
		boolean wasContainerNode = false;
		// After a skip the reader already stands on the following node, so a fresh read happens
		// only when the last step did not skip; otherwise that node would be passed over.
		while ((wasContainerNode && !reader.isEof()) || reader.read())
		{
			// 15: end element
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), endName))
				break;

			wasContainerNode = false;

			// 1: element
			if (reader.getNodeType() != 1)
				continue;

			switch (attrNames.getIndex(reader.getLocalName()))
			{

				case 0:
				{
					autoUpdate = new BooleanElementData(reader);
					break;
				}
				default:
					reader.skip();
					wasContainerNode = true;
				break;
			}
		}
	}
	
	
	/** 
	 Restores the current object from the XmlReader.
	 
	 @param reader XmlReader.
	*/
	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before any attribute is visited, because the reader reports the attribute's
		// name while positioned on one.
		final String endName = reader.getLocalName();

		readAttributes(reader);
		// A self-closing element has no end tag, so the child loop would run past it into the
		// parent's content.
		if (reader.isEmptyElement())
			return; // This element is empty.

		readContent(reader, endName);
	}

	private static final NameIndex attrNames = new NameIndex("autoUpdate", 
		"r:id");
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not data attributes and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean matched = true;
			// The literal qualified name is tried first, so an attribute written as r:id sets
			// relationshipId at once.
			switch (attrNames.getIndex(reader.getName()))
			{


				case 1: relationshipId = reader.getValue();
				break;
				default:
					matched = false;
					break;
			}
			// When the literal name does not match, the name produced by resolveName gets a second
			// chance against the same table.
			if (!matched)
			{
				switch (this.attrNames.getIndex(resolveName(reader)))
				{



					case 1: relationshipId = reader.getValue();
					break;
				}
			}
		}

		// Returns the reader to the element node so the isEmptyElement check and child reading in
		// readContent start from the element itself.
		reader.moveToElement();
	}
	

	/** 
	 Initializes a new instance of the ExternalDataElementData class.
	
	
	 @param reader XmlReader for deserialization.
	*/
	public ExternalDataElementData(XmlReader reader)
	{
		 
		readFrom(reader);
	}

	/** 
	 Initializes a new instance of the ExternalDataElementData class.
	
	
	*/
	public ExternalDataElementData()
	{
		 
		initialize();
	}

	/**
	 Sets the default values for object properties of reference type.
	*/
	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		autoUpdateProvider = new BooleanElementData.Getter()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ExternalDataElementData.AddAutoUpdateInternal()"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final BooleanElementData create()
				{
					return addAutoUpdateInternal();
				}
			};
		autoUpdateSetter = new BooleanElementData.Setter()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ExternalDataElementData.SetAutoUpdateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final void set(BooleanElementData parser)
				{
					setAutoUpdateInternal(parser);
				}
			};
	}

	@Override
	protected void createChildren()
	{
	}
	

	/** 
	 Save the current object to the XmlWriter as open xml fragment.
	 
	 @param prefix Namespace prefix.
	 @param uriResolver Output writer.
	 @param localName Name of element.
	*/
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName)
	{
		uriResolver.addRelationship(prefix, localName, null);
		// The r prefix is declared only when the resolver has no mapping for the relationships
		// namespace yet, so it is never declared twice.
		if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		// Attributes must be set before any child element is written, so r:id precedes autoUpdate.
		uriResolver.setAttributeValue("r:id", relationshipId);
		if (autoUpdate != null)
			autoUpdate.writeXml("c", uriResolver, "autoUpdate");
		uriResolver.writeEndElement();
	}
	
	public final BooleanElementData.Getter getAutoUpdateProvider()
	{
		return autoUpdateProvider;
	}
	
	private BooleanElementData addAutoUpdateInternal()
	{
		// A second call through the provider throws, while setAutoUpdateInternal replaces the
		// field without this check and also accepts null.
		if (autoUpdate != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <autoUpdate> element can be added.");
		autoUpdate = new BooleanElementData();
		return autoUpdate;
	}
	
	private void setAutoUpdateInternal(BooleanElementData autoUpdate)
	{
		this.autoUpdate = autoUpdate;
	}
	
	
	public static abstract class AutoUpdateProvider extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract ExternalDataElementData get();
	}
	
	public static abstract class AutoUpdateSetter extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract void apply(ExternalDataElementData element);
	}
	
	
	/** 
	 Gets the relationship id.
	 
	 @return The relationship id.
	*/
	public final String getRelationshipId()
	{
		return this.relationshipId;
	}
	/** 
	 Sets the relationship id.
	 
	 @param relationshipId The relationship id.
	*/
	public final void setRelationshipId(String relationshipId)
	{
		this.relationshipId = relationshipId;
	}
	
	public final BooleanElementData getAutoUpdate()
	{
		return this.autoUpdate;
	}

}
