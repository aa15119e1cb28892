package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** 
 <p class="elemdef">cht_CT_ExtensionListElementData</p>
 
*/
public class ExtensionListElementData extends ExtensionListBase
{
	/**
	 * The list keeps document order. writeXml emits the entries in this same order, as "c:ext"
	 * elements.
	 */
	private List<DocumentPart> extensions;

	private UnsupportedOuterXmlElementDataParser.Getter addExtProvider;

	private void readContent(XmlReader reader, final String endName)
	{
		boolean wasContainerNode = false;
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
					// DocumentPart reads the whole ext subtree, which leaves the reader on the
					// following node. Setting wasContainerNode stops the loop from reading past
					// that node.
					DocumentPart ext = new DocumentPart(reader);
					extensions.addItem(ext);
					wasContainerNode = true;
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
		final String endName = reader.getLocalName();

		readAttributes(reader);
		// An empty element such as <extLst/> has no end tag, so reading on would consume nodes
		// that belong to the parent.
		if (reader.isEmptyElement())
			return; // This element is empty.

		readContent(reader, endName);
	}

	private static final NameIndex attrNames = new NameIndex("ext"
		);
	private void readAttributes(XmlReader reader)
	{
	}
	

	/** 
	 Initializes a new instance of the ExtensionListElementData class.
	
	
	 @param reader XmlReader for deserialization.
	*/
	public ExtensionListElementData(XmlReader reader)
	{
		 
		readFrom(reader);
	}

	/** 
	 Initializes a new instance of the ExtensionListElementData class.
	
	
	*/
	public ExtensionListElementData()
	{
		 
		initialize();
	}

	/**
	 Sets the default values for object properties of reference type.
	*/
	@Override
	protected void setDefaults()
	{
		// The list must exist before reading starts, because readContent appends to it.
		extensions = new List<DocumentPart>();
	}

	@Override
	protected void initDelegates()
	{
		addExtProvider = new UnsupportedOuterXmlElementDataParser.Getter()
			{
				// The id is a fixed string that names this delegate; callers can compare it to
				// find which method it stands for.
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ExtensionListElementData.AddExtInternal()"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final UnsupportedOuterXmlElementDataParser create()
				{
					return addExtInternal();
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
		Iterator iterator = extensions.iterator();
		try
		{
			while (iterator.hasNext())
				((DocumentPart) iterator.next()).writeXml("c", uriResolver, "ext");
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable; the finally block
			// makes this happen even when a write throws.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		uriResolver.writeEndElement();
	}
	
	@Override
	protected ExtensionListBase createInstance()
	{
		return new ExtensionListElementData();
	}
	
	@Override
	public UnsupportedOuterXmlElementDataParser.Getter getAddExtProvider()
	{
		return addExtProvider;
	}
	
	private UnsupportedOuterXmlElementDataParser addExtInternal()
	{
		DocumentPart parser = new DocumentPart();
		// Each call appends a new entry, so more than one ext may exist. Contrast this with the
		// single-child rule in ExternalDataElementData.
		extensions.addItem(parser);
		return parser;
	}
	
	@Override
	public UnsupportedOuterXmlElementDataParser[] getExtensionsArray()
	{
		return extensions.toArray(new DocumentPart[0]);
	}
}
