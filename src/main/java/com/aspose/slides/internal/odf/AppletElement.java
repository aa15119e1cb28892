/*
 * Models an applet element: its draw code, object, archive and may-script attributes, its xlink
 * link attributes and a list of draw:param children. Reading happens in readContent.
 * parseAttributes first copies the attributes into fields, then each draw:param child becomes a
 * DrawNamedValueElement appended to params, and any other child is skipped. writeXml does the
 * reverse: it writes only the attributes that differ from the setDefaults values, then every param
 * in list order. The single ATTRIBUTES index serves both attribute and child lookups, so its order
 * must match the INDEX_ constants.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AppletElement extends ElementBase {
	private String drawCode;
	private String drawObject;
	private String drawArchive;
	private boolean mayScript;
	private String href;
	/**
	 * Holds the code FontFaceFormatType.parse gives for "simple"; it is the default type, and
	 * writeXml leaves xlink:type out when type equals it.
	 */
	public static final int SIMPLE_TYPE;
	private int type;
	private int show;
	private int actuate;
	private List<DrawNamedValueElement> params;
	private DrawNamedValueElement.ContentChildAlt paramAdder;
	private DrawNamedValueElement.ContentChildBase paramAppender;

	public AppletElement(XmlReader reader) {
		readFrom(reader);
	}

	public AppletElement() {
		initialize();
	}

	@Override
	protected void readContent(XmlReader reader) {
		// Set to 1 after an unknown child is skipped, so that the loop tests isAtEnd instead of
		// calling read again and losing the node the skip landed on.
		int skiped = 0;
		// The tag name is captured before parseAttributes moves the reader onto attributes, and it
		// is used to recognise this element's own end tag.
		String name = reader.getName();
		parseAttributes(reader);
		// An empty element has no children and no end tag, so reading further would run into
		// sibling content.
		if (reader.isEmptyElement())
			return;
		// after a skip the reader already stands on the next node
		while ((skiped != 0 && !reader.isAtEnd()) || reader.read())
		{
			skiped = 0;
			// Node type 15 is an end element; reaching this element's closing tag ends the child
			// loop.
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName() , name))
				break;
			if (reader.getNodeType() != 1)
				continue;
			// The lookup uses the full qualified name, so only a child named exactly draw:param
			// reaches index 0. A name that matches an attribute entry, or no entry at all, falls
			// to the skip.
			switch (ATTRIBUTES.indexOf(reader.getName()))
			{
			case INDEX_PARAM:
			{
				// The DrawNamedValueElement constructor reads the whole param element from the
				// same reader before the loop continues.
				DrawNamedValueElement prop = new DrawNamedValueElement(reader);
				params.addItem(prop);
				break;
			}
			default:
			{
				reader.skip();
				skiped = 1;
			}
			}
		}
	}

	@Override
	protected void setDefaults() {
		// These defaults are the same values writeXml checks before writing, so an applet read
		// without these attributes writes none of them back.
		mayScript = false;
		type = SIMPLE_TYPE;
		show = 0;
		actuate = 0;
		params = new List<DrawNamedValueElement>();
	}

	@Override
	protected void initDelegates() {
		// Each delegate only supplies an identifier string through getDelegateId.
		paramAdder = new DrawNamedValueElement.ContentChildAlt() 
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AppletElementData.AddParamInternal()";
			}
		};
		paramAppender = new DrawNamedValueElement.ContentChildBase()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AppletElementData.AppendParamInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ParamElementData)";
			}
		};		
	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer,
			String tagName) {
		// All attributes are set before any param child is written, and the endElement call at the
		// end pairs with this call.
		writer.addRelationship(prefix, tagName, null);
		if (drawCode != null)
		{
			writer.setAttributeValue("draw:code", drawCode);
		}
		if (drawObject != null)
		{
			writer.setAttributeValue("draw:object", drawObject);
		}
		if (drawArchive != null)
		{
			writer.setAttributeValue("draw:archive", drawArchive);
		}
		if (mayScript)
		{
			// This runs only when mayScript is true, so the value written is always "true".
			writer.setAttributeValue("draw:may-script", ((Boolean)mayScript).toString());
		}
		if (href != null)
		{
			writer.setAttributeValue("xlink:href", href);
		}
		if (type != SIMPLE_TYPE)
		{
			writer.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
		}
		if (show != 0)
		{
			writer.setAttributeValue("xlink:show", LinkShowCodes.format(show));
		}
		if (actuate != 0)
		{
			writer.setAttributeValue("xlink:actuate", ActuateAttributeConverter.format(actuate));
		}
		// The iterator is disposed in the finally block only if it implements IDisposable, and
		// this also happens when a param write throws.
		Iterator ie = params.iterator();
		try
		{
			while (ie.hasNext())
			{
				((DrawNamedValueElement) ie.next()).writeXml("draw", writer, "param");
			}
		}
		finally
		{
			if (TypeChecks.isInstance(ie, IDisposable.class))
			{
				((IDisposable) ie).dispose();
			}
		}
		writer.endElement();
	}

	private static final NameIndex ATTRIBUTES;
	
	private void parseAttributes(XmlReader reader) {
		while(reader.moveToNextAttribute())
		{
			// Namespace declarations are not data attributes and are passed over.
			if ("xmlns".equals(reader.getAttributePrefix()))
				continue;
			boolean attributeParsed = true;
			// The first lookup uses the raw attribute name, so "draw:code" gives INDEX_CODE 1. A
			// name written with a different prefix finds no entry here and reaches the retry
			// below.
			switch (ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
			case INDEX_CODE:
			{
				drawCode = reader.getValue();
				break;
			}
			case INDEX_OBJECT:
			{
				drawObject = reader.getValue();
				break;
			}
			case INDEX_ARCHIVE:
			{
				drawArchive = reader.getValue();
				break;
			}
			case INDEX_MAY_SCRIPT:
			{
				mayScript = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			}
			case INDEX_HREF:
			{
				href = reader.getValue();
				break;
			}
			case INDEX_TYPE:
			{
				type = FontFaceFormatType.parse(reader.getValue());
				break;
			}
			case INDEX_SHOW:
			{
				show = LinkShowCodes.parse(reader.getValue());
				break;
			}
			case INDEX_ACTUATE:
			{
				actuate = ActuateAttributeConverter.parse(reader.getValue());
				break;
			}
			default:
			{
				attributeParsed = false;
				break;
			}
			}
			// retry with the resolved attribute name
			if (!attributeParsed)
			{
				switch (ATTRIBUTES.indexOf(resolveName(reader)))
				{
				case INDEX_CODE:
				{
					drawCode = reader.getValue();
					break;
				}
				case INDEX_OBJECT:
				{
					drawObject = reader.getValue();
					break;
				}
				case INDEX_ARCHIVE:
				{
					drawArchive = reader.getValue();
					break;
				}
				case INDEX_MAY_SCRIPT:
				{
					mayScript = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				}
				case INDEX_HREF:
				{
					href = reader.getValue();
					break;
				}
				case INDEX_TYPE:
				{
					type = FontFaceFormatType.parse(reader.getValue());
					break;
				}
				case INDEX_SHOW:
				{
					show = LinkShowCodes.parse(reader.getValue());
					break;
				}
				case INDEX_ACTUATE:
				{
					actuate = ActuateAttributeConverter.parse(reader.getValue());
					break;
				}
				default:
				{
					break;
				}
				}
			}
		}
		// Returns the reader from the last attribute to the element node, so that isEmptyElement
		// and read in readContent act on the element itself.
		reader.moveToElement();
	}
	
	/**
	 * Each constant must equal the position of its name in the NameIndex built below. For example,
	 * "xlink:actuate" is ninth and so is 8. Reordering either side breaks both parsing and the
	 * child lookup.
	 */
	private static final int INDEX_PARAM = 0;
	private static final int INDEX_ACTUATE = 8;
	private static final int INDEX_HREF = 5;
	private static final int INDEX_SHOW = 7;
	private static final int INDEX_CODE = 1;
	private static final int INDEX_TYPE = 6;
	private static final int INDEX_OBJECT = 2;
	private static final int INDEX_ARCHIVE = 3;
	private static final int INDEX_MAY_SCRIPT = 4;

	static
	{
		SIMPLE_TYPE = FontFaceFormatType.parse("simple");
		ATTRIBUTES = new NameIndex("draw:param", "draw:code", "draw:object" , "draw:archive", 
			"draw:may-script", "xlink:href", "xlink:type" , "xlink:show", 
			"xlink:actuate");
	}	
}
