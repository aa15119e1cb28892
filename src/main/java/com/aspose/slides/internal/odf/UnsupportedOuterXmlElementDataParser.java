/*
 * Keeps a parsed XmlDocument in step with the XML text stored through the base class's
 * default-namespace property. Setting the text rebuilds the document from a parsed fragment.
 * Setting the document pushes its outer XML back to the base. Each read re-serializes the document
 * first, so edits made to the tree show up in the text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlDocumentFragment;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UnsupportedOuterXmlElementDataParser extends UnsupportedOuterXmlElementData
{
	public static abstract class Setter extends ConversionBase
	{
		public abstract void apply(UnsupportedOuterXmlElementDataParser element);
	}
	
	public static abstract class Getter extends ConversionBase
	{
		public abstract UnsupportedOuterXmlElementDataParser create();
	}
	
	private XmlDocument document;

	UnsupportedOuterXmlElementDataParser(XmlReader reader)
	{
		super(reader);
		this.document = new XmlDocument();
		XmlDocumentFragment fragment = document.createDocumentFragment();
		// Calls the base getter directly, because the override would first overwrite the value
		// just read with the outer XML of this still-empty document.
		fragment.setInnerXml(super.getDefaultNamespace());
		document.appendChild(fragment);
	}

	UnsupportedOuterXmlElementDataParser()
	{
		
	}

	public final XmlDocument getDocument()
	{
		return document;
	}

	public final void setDocument(XmlDocument value)
	{
		this.document = value;
		super.setDefaultNamespace(this.document.getOuterXml());
	}

	@Override
	public String getDefaultNamespace()
	{
		super.setDefaultNamespace(document.getOuterXml());
		return super.getDefaultNamespace();
	}

	@Override
	public void setDefaultNamespace(String value)
	{
		this.document = new XmlDocument();
		XmlDocumentFragment fragment = document.createDocumentFragment();
		fragment.setInnerXml(value);
		document.appendChild(fragment);
		super.setDefaultNamespace(value);
	}
}
