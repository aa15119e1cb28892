/*
 * Reads and writes an extension list: an optional boolean "mod" attribute and any number of <ext>
 * children, kept in document order as ExtensionElement objects. writeXml emits the attribute only
 * when true and then writes each extension under the "p" prefix. The extAdder delegate and
 * createInstance let outside code build a list without XML.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.ObjectHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** 
 <summary>
 Supports parsing and serialization of the ECMA-376 &lt;extLst&gt; element.
 </summary>
*/
public class ExtensionList extends ExtensionListBase
{
	/** 
	 <summary>
	 Value of the "mod" attribute.
	 </summary>
	*/
	private boolean modified;
	private List<ExtensionElement> extensions;

	private UnsupportedOuterXmlElementDataParser.Getter extAdder;

	/**
	 * Index 0 is the child element name and index 1 is the attribute name; the switches below rely
	 * on these positions.
	 */
	private static final NameIndex elementNames = new NameIndex("ext", "mod");

	/** 
	 <summary>
	 Creates ExtensionList instance and reads a &lt;extLst&gt; element.
	 </summary>
	 <param name="reader">XML reader.</param>
	*/
	public ExtensionList(XmlReader reader)
	{
		readFrom(reader);
	}

	public ExtensionList()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.modified = false;
		this.extensions = new List<ExtensionElement>();
	}

	@Override
	protected void initDelegates()
	{
		this.extAdder = new UnsupportedOuterXmlElementDataParser.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ExtensionListModifyElementData.AddExtInternal()";
			}
			@Override
			public UnsupportedOuterXmlElementDataParser create()
			{
				return ExtensionList.this.addExtension();
			}
		}
		;
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean elementProcessed = false;
		// node type 1 is an element start, 15 is an element end
		while ((elementProcessed && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			elementProcessed = false;
			if (reader.getNodeType() == 1)
			{
				switch (ExtensionList.elementNames.indexOf(reader.getLocalName()))
				{
					case 0:
						ExtensionElement extension = new ExtensionElement(reader);
						this.extensions.addItem(extension);
						// Unlike the other readers here, elementProcessed is set after an
						// ExtensionElement is read. As a result, the node that ExtensionElement
						// leaves the reader on is the next one examined, with no read() in
						// between.
						elementProcessed = true;
						continue;
					default:
						// Unsupported elements are skipped.
						reader.skip();
						elementProcessed = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver namespaceManager, String elementName)
	{
		namespaceManager.addRelationship(prefix, elementName, null);
		// mod is written only when true; false is the default and is left out.
		if (this.modified)
		{
			namespaceManager.setAttributeValue("mod", this.modified ? "1" : "0");
		}
		Iterator iterator = this.extensions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ExtensionElement) iterator.next()).writeXml("p", namespaceManager, "ext");
			}
		}
		finally
		{
			if (ObjectHelper.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		namespaceManager.endElement();
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean attrProcessed = true;
			// The name as read is tried first, then the name from resolveName; unmatched
			// attributes are ignored.
			switch (ExtensionList.elementNames.indexOf(reader.getName()))
			{
				case 1:
					this.modified = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				default:
					attrProcessed = false;
					break;
			}

			if (!attrProcessed)
			{
				switch (ExtensionList.elementNames.indexOf(resolveName(reader)))
				{
					case 1:
						this.modified = XmlNumberConverter.toBoolean(reader.getValue());
						continue;
					default:
						continue;
				}
			}
		}

		// Moves back from the attributes to the element, so the isEmptyElement check in
		// readContent applies to the element.
		reader.moveToElement();
	}

	@Override
	protected ExtensionListBase createInstance()
	{
		// Returns a new, empty list of this type.
		return new ExtensionList();
	}

	@Override
	public UnsupportedOuterXmlElementDataParser.Getter getExtAdder()
	{
		return this.extAdder;
	}

	private UnsupportedOuterXmlElementDataParser addExtension()
	{
		// Appends an empty ExtensionElement and returns it for the caller to fill; there is no
		// limit on the count.
		ExtensionElement extension = new ExtensionElement();
		this.extensions.addItem(extension);
		return extension;
	}

	@Override
	public UnsupportedOuterXmlElementDataParser[] getExtensions()
	{
		return this.extensions.toArray(new ExtensionElement[0]);
	}
}
