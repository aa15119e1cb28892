/*
 * Reads and writes entries of a drawing's extension list, each identified by the uri attribute on
 * its root element. findExt looks an entry up by that uri, and getOrCreateExt falls back to a new
 * parser from the list's factory that holds an empty ext element. readDiagramInfo and
 * writeDiagramInfo round-trip non-visual drawing properties through XML text: reading parses the
 * first child element of the entry, and writing builds a complete ext element in memory and loads
 * it as the entry's document. Runtime failures in that pair are swallowed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.io.StringStream;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlTextReader;
import com.aspose.slides.ms.System.Xml.XmlTextWriter;
import com.aspose.slides.ms.System.Xml.XmlWriter;

public class DiagramExtensions
{

	public static ExtensionParser getDataModel(ExtensionListBase list)
	{
		return findExt(list, "http://schemas.microsoft.com/office/drawing/2008/diagram");
	}

	public static void addDataModelExt(ExtensionListBase list, String relId)
	{
		// The dataModelExt is appended under the entry's root element, so a second call adds a
		// second child rather than replacing the first.
		ExtensionParser parser = getOrCreateExt(list, "http://schemas.microsoft.com/office/drawing/2008/diagram");
		com.aspose.slides.ms.System.Xml.XmlElement elem = parser.getDocument().createElement("dsp", "dataModelExt",
				"http://schemas.microsoft.com/office/drawing/2008/diagram");
		elem.setAttribute("relId", relId);
		// minVer is written as the DrawingML diagram namespace string.
		elem.setAttribute("minVer", "http://schemas.openxmlformats.org/drawingml/2006/diagram");
		parser.getDocument().getDocumentElement().appendChild(elem);
	}

	public static NonVisualDrawingProps readDiagramInfo(ExtensionListBase list)
	{
		ExtensionParser parser = findExt(list, "{E40237B7-FDA0-4F09-8148-C483321AD2D9}");
		try
		{
			if (parser == null)
				return null;
			// The entry is reparsed from its outer XML text so that NonVisualDrawingProps can be
			// built from a streaming reader.
			StringStream strStrm = new StringStream(parser.getDocument().getDocumentElement().getOuterXml());
			try
			{
				XmlTextReader xtr = new XmlTextReader(strStrm);
				try
				{
					// advance to the first element node below the ext element
					xtr.read();
					// Reads forward until the first element node, which becomes the properties. If
					// an end element comes first, as for an ext with no children, the loop ends
					// and null is returned.
					while (!xtr.isEndElement())
					{
						xtr.read();
						if (xtr.getNodeType() == 1)
							return new NonVisualDrawingProps(xtr);
					}
				}
				finally
				{
					if (xtr != null)
						xtr.dispose();
				}
			}
			finally
			{
				if (strStrm != null)
					strStrm.dispose();
			}
		}
		catch (RuntimeException ignored)
		{
			// A runtime failure while parsing gives null, the same result as a missing entry.
			CommonUtils.ignoreException(ignored);
		}
		return null;
	}

	public static void writeDiagramInfo(ExtensionListBase list, NonVisualDrawingProps props)
	{
		ExtensionParser parser = getOrCreateExt(list, "{E40237B7-FDA0-4F09-8148-C483321AD2D9}");

		try
		{
			MemoryStream strStrm = new MemoryStream();
			try
			{
				XmlTextWriter xtw = new XmlTextWriter(strStrm, Encoding.getUtf8());
				try
				{
					// The whole ext element, uri included, is written so that the load below gives
					// the entry's document a complete root.
					xtw.writeStartElement("a", "ext", "http://schemas.openxmlformats.org/drawingml/2006/main");
					xtw.writeAttributeString("uri", "{E40237B7-FDA0-4F09-8148-C483321AD2D9}");
					writeCNvPr(xtw, props);
					xtw.writeEndElement();
					xtw.flush();
					// Rewinds after flushing; without this the load would start reading at the end
					// of the written bytes.
					strStrm.setPosition(0L);

					parser.getDocument().load(strStrm);

				}
				finally
				{
					if (xtw != null)
						xtw.dispose();
				}
			}
			finally
			{
				if (strStrm != null)
					strStrm.dispose();
			}
		}
		catch (RuntimeException ignored)
		{
			// Errors are swallowed, so the caller cannot tell whether the entry was updated.
			CommonUtils.ignoreException(ignored);
		}
	}

	private static void writeCNvPr(XmlWriter xw, NonVisualDrawingProps props)
	{
		xw.writeStartElement("dgm14", "cNvPr", "http://schemas.microsoft.com/office/drawing/2010/diagram");
		xw.writeAttributeString("id", XmlNumberConverter.toXmlString(props.getShapeId()));
		xw.writeAttributeString("name", props.getName());
		// Only an empty description is left out, whereas the title is tested against null instead.
		if (!"".equals(props.getDescription()))
			xw.writeAttributeString("descr", props.getDescription());
		if (props.getTitle() != null)
			xw.writeAttributeString("title", props.getTitle());
		// hidden is written only when true, so its value is always "1".
		if (props.isHidden())
			xw.writeAttributeString("hidden", props.isHidden() ? "1" : "0");
		if (props.getHlinkClick() != null)
			writeHyperlink(xw, "hlinkClick", props.getHlinkClick());
		if (props.getHlinkHover() != null)
			writeHyperlink(xw, "hlinkHover", props.getHlinkHover());
		xw.writeEndElement();
	}

	private static void writeHyperlink(XmlWriter xw, String tagName, HyperlinkData hlinkClick)
	{
		xw.writeStartElement("a", tagName, null);
		{
			// Declares the r prefix on the hyperlink element itself, so r:id and r:embed resolve
			// when this XML is loaded on its own.
			xw.writeQualifiedAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		if (hlinkClick.getRelationId() != null)
			xw.writeQualifiedAttribute("r", "id", null, hlinkClick.getRelationId());
		if (!"".equals(hlinkClick.getInvalidUrl()))
			xw.writeAttributeString("invalidUrl", hlinkClick.getInvalidUrl());
		if (!"".equals(hlinkClick.getAction()))
			xw.writeAttributeString("action", hlinkClick.getAction());
		if (!"".equals(hlinkClick.getTargetFrame()))
			xw.writeAttributeString("tgtFrame", hlinkClick.getTargetFrame());
		if (!"".equals(hlinkClick.getTooltip()))
			xw.writeAttributeString("tooltip", hlinkClick.getTooltip());
		// history is written only when false, so its value is always "0". highlightClick, endSnd
		// and builtIn below are written only when true, as "1".
		if (!hlinkClick.isHistory())
			xw.writeAttributeString("history", hlinkClick.isHistory() ? "1" : "0");
		if (hlinkClick.isHighlightClick())
			xw.writeAttributeString("highlightClick", hlinkClick.isHighlightClick() ? "1" : "0");
		if (hlinkClick.isEndSnd())
			xw.writeAttributeString("endSnd", hlinkClick.isEndSnd() ? "1" : "0");
		if (hlinkClick.getSoundElement() != null)
		{
			xw.writeStartElement("a", "snd", null);
			xw.writeNamespacedAttribute("r", "embed", hlinkClick.getSoundElement().getEmbed());
			if (!"".equals(hlinkClick.getSoundElement().getName()))
				xw.writeAttributeString("name", hlinkClick.getSoundElement().getName());
			if (hlinkClick.getSoundElement().isBuiltIn())
				xw.writeAttributeString("builtIn", hlinkClick.getSoundElement().isBuiltIn() ? "1" : "0");
			xw.writeEndElement();
		}
		xw.writeEndElement();

	}

	public static ExtensionParser getOrCreateExt(ExtensionListBase list, String uri)
	{
		ExtensionParser result = findExt(list, uri);
		if (result == null)
		{
			// When nothing matches, a new parser from the list's factory gets an empty ext element
			// that carries the requested uri. findExt can later match it only through that uri
			// attribute.
			result = (ExtensionParser) list.getFactory().createInstance();
			result.setDefaultNamespace(StringUtil.format("<a:ext uri=\"{0}\" xmlns:a=\"{1}\"></a:ext>", uri, "http://schemas.openxmlformats.org/drawingml/2006/main"));
		}
		return result;
	}

	private static ExtensionParser findExt(ExtensionListBase list, String uri)
	{
		// A null list is treated as having no entries.
		if (list == null)
			return null;

		for (UnsupportedOuterXmlElementDataParser o : list.getExtensions())
		{
			com.aspose.slides.ms.System.Xml.XmlAttribute attr =
					o.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
			// Entries whose root has no uri attribute are passed over, and the first match wins.
			if (attr != null && StringUtil.equals(attr.getValue(), uri))
			{
				return (ExtensionParser) o;
			}
		}

		return null;
	}

}
