/*
 * Reads and writes the non-visual properties block of a graphic frame, which holds three children:
 * drawing properties, graphic frame locks and application properties. The last of these is parsed
 * by ApplicationNonVisualDrawingProperties. createChildren provides empty defaults, and reading
 * replaces each child whose name appears. writeXml writes all three without null checks, in fixed
 * order under the "p" prefix, so a child missing from the input is still written from its default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <summary>
 Supports parsing and serialization of the ECMA-376 &lt;nvGraphicFramePr&gt; element.
 </summary>
*/
public class NonVisualGraphicFrameProperties extends NonVisualGraphicFramePropertiesBase
{
	private NonVisualDrawingProps nonVisualDrawingProps;
	private NonVisualGraphicFrameDrawingProperties graphicFrameLocks;
	private ApplicationNonVisualDrawingProperties appProperties;

	private static final NameIndex elementNames = new NameIndex("cNvPr", "cNvGraphicFramePr", "nvPr");

	/** 
	 <summary>
	 Creates NonVisualGraphicFrameProperties instance and reads a &lt;nvGraphicFramePr&gt; element.
	 </summary>
	 <param name="reader">XML reader.</param>
	*/
	public NonVisualGraphicFrameProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualGraphicFrameProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
		// These defaults keep writeXml from meeting null children, since it writes all three
		// without checks.
		this.nonVisualDrawingProps = new NonVisualDrawingProps();
		this.graphicFrameLocks = new NonVisualGraphicFrameDrawingProperties();
		this.appProperties = new ApplicationNonVisualDrawingProperties();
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

		// Only the three known child names are parsed; others are skipped. After skip(), the next
		// iteration examines the current node without calling read().
		boolean elementProcessed = false;
		// node type 1 is an element start, 15 is an element end
		while ((elementProcessed && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			elementProcessed = false;
			if (reader.getNodeType() == 1)
			{
				switch (NonVisualGraphicFrameProperties.elementNames.indexOf(reader.getLocalName()))
				{
					case 0:
						this.nonVisualDrawingProps = new NonVisualDrawingProps(reader);
						continue;
					case 1:
						this.graphicFrameLocks = new NonVisualGraphicFrameDrawingProperties(reader);
						continue;
					case 2:
						this.appProperties = new ApplicationNonVisualDrawingProperties(reader);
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
		// Children are written in the order cNvPr, cNvGraphicFramePr, nvPr, whatever order they
		// were read in.
		namespaceManager.addRelationship(prefix, elementName, null);
		this.nonVisualDrawingProps.writeXml("p", namespaceManager, "cNvPr");
		this.graphicFrameLocks.writeXml("p", namespaceManager, "cNvGraphicFramePr");
		this.appProperties.writeXml("p", namespaceManager, "nvPr");

		namespaceManager.endElement();
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	@Override
	public NonVisualDrawingProps getNonVisualDrawingProps()
	{
		return this.nonVisualDrawingProps;
	}

	@Override
	public NonVisualGraphicFrameDrawingProperties getGraphicFrameLocks()
	{
		return this.graphicFrameLocks;
	}

	@Override
	public ApplicationNonVisualDrawingProperties getAppProperties()
	{
		return this.appProperties;
	}
}
