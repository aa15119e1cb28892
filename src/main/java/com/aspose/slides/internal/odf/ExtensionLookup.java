/*
 * Finds the extension in a list whose root element carries a given uri attribute. If there is
 * none, it takes a new one from the list's extension factory and fills it as an empty p:ext
 * element that declares that uri along with the PresentationML and PowerPoint 2012 namespaces.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlAttribute;

public class ExtensionLookup
{
	public static ExtensionElement getOrAddExtension(ExtensionListBase extensionList, String extensionManifestUri)
	{
		ExtensionElement extension = findExtension(extensionList, extensionManifestUri);
		if (extension == null)
		{
			extension = (ExtensionElement)extensionList.getExtensionFactory().create();
			extension.setOuterXml(StringUtil.format("<p:ext uri=\"{0}\" xmlns:p=\"{1}\" xmlns:p15=\"{2}\"></p:ext>", extensionManifestUri, "http://schemas.openxmlformats.org/presentationml/2006/main", "http://schemas.microsoft.com/office/powerpoint/2012/main"));
		}
		return extension;
	}

	private static ExtensionElement findExtension(ExtensionListBase extensionList, String uri)
	{
		if (extensionList == null)
		{
			return null;
		}
		// The first extension with an equal uri wins; extensions whose root element has no uri
		// attribute are skipped.
		for (UnsupportedOuterXmlElementDataParser part : extensionList.getExtensions())
		{
			XmlAttribute attribute = part.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
			if (attribute == null)
			{
				continue;
			}
			if (StringUtil.areEqual(attribute.getValue(), uri))
			{
				return (ExtensionElement)part;
			}
		}
		return null;
	}
}
