/*
 * Holds the attributes of one element: a link type, show and actuate modes, an href and a delay.
 * It reads them from XML and writes them back. readContent stores the attributes through
 * parseAttributes and then skips every child element, because no child name has a case.
 * setDefaults fills the values that writeXml compares against, so writeXml writes an attribute
 * only when its value differs from that default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Duration;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AutoReloadMeta extends ElementBase
{
	private int type;
	private int show;
	private int actuate;
	private String href;
	/**
	 * Kept as its own instance. Parsed and default values are copied into it rather than assigned,
	 * so it never shares an object with DEFAULT_DELAY or with a parser result.
	 */
	private Duration delay = new Duration();
	public static final int DEFAULT_TYPE = FontFaceFormatType.parse("simple");
	/**
	 * A copy of Duration.ZERO, so the object that setDefaults copies from and writeXml compares
	 * with is separate from the shared zero value.
	 */
	public static final Duration DEFAULT_DELAY = Duration.ZERO.copy();
	/**
	 * Each entry's position is the case number used by parseAttributes; for example, "xlink:href"
	 * is 3.
	 */
	private static final NameIndex CHILD_NAMES = new NameIndex(new String[] {
			"xlink:type",
			"xlink:show",
			"xlink:actuate",
			"xlink:href",
			"meta:delay",
			});
	
	@Override
	protected void readContent(XmlReader reader)
	{
		final String elementName = reader.getName();
		parseAttributes(reader);
		if ( reader.isEmptyElement() )
		{
			return;
		}
		
		boolean requireMove = false;
		// After skip() the reader already sits on the next node, so requireMove makes the loop
		// examine that node without calling readNext, which would pass over it. At end of file the
		// condition falls back to readNext.
		while ( (requireMove && !reader.isEof()) || reader.readNext() )
		{
			requireMove = false;
			// 15: end element node
			if ( reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elementName) )
			{
				break;
			}
			
			// 1: element node
			if ( reader.getNodeType() != 1 )
			{
				continue;
			}
			
			// No case matches, so each child element is skipped whole.
			switch ( CHILD_NAMES.indexOf(reader.getName()) )
			{
				default:
				{
					reader.skip();
					requireMove = true;
					break;
				}
			}
		}
	}
	
	private void parseAttributes(XmlReader reader)
	{
		while ( reader.moveToNextAttribute() )
		{
			// Namespace declarations carry no data and are passed over.
			if ( "xmlns".equals(reader.getAttributePrefix()) )
			{
				continue;
			}
			boolean parsed = true;
			// The local name is tried first. If it matches no entry, the name from resolveName is
			// tried against the same cases, so either form sets the same field.
			switch ( CHILD_NAMES.indexOf(reader.getAttributeLocalName()) )
			{
				case 0:
				{
					type = FontFaceFormatType.parse(reader.getAttributeValue());
					break;
				}
				case 1:
				{
					show = ShowAttributeConverter.parse(reader.getAttributeValue());
					break;
				}
				case 2:
				{
					actuate = ActuateAttributeConverter.parse(reader.getAttributeValue());
					break;
				}
				case 3:
				{
					href = reader.getAttributeValue();
					break;
				}
				case 4:
				{
					parseDuration(reader.getAttributeValue()).copyTo(delay);
					break;
				}
				default:
				{
					parsed = false;
					break;
				}
			}
			if ( !parsed )
			{
				switch ( CHILD_NAMES.indexOf(resolveName(reader)) )
				{
					case 0:
					{
						type = FontFaceFormatType.parse(reader.getAttributeValue());
						break;
					}
					case 1:
					{
						show = ShowAttributeConverter.parse(reader.getAttributeValue());
						break;
					}
					case 2:
					{
						actuate = ActuateAttributeConverter.parse(reader.getAttributeValue());
						break;
					}
					case 3:
					{
						href = reader.getAttributeValue();
						break;
					}
					case 4:
					{
						parseDuration(reader.getAttributeValue()).copyTo(delay);
						break;
					}
				}
			}
		}
		// Returns the reader from its last attribute to the element, so readContent's
		// isEmptyElement check applies to the element itself.
		reader.moveToElement();
	}
	
	public AutoReloadMeta(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public AutoReloadMeta()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		type = DEFAULT_TYPE;
		show = 0;
		actuate = 0;
		DEFAULT_DELAY.copyTo(delay);
	}
	
	@Override
	protected void initDelegates()
	{
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String ns, RelationshipUriResolver resolver, String elName)
	{
		resolver.addRelationship(ns, elName, null);
		// Each check below leaves out an attribute that is at its default; for example, a show of
		// 0 or a null href writes nothing.
		if ( type != DEFAULT_TYPE )
		{
			resolver.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
		}
		if ( show != 0 )
		{
			resolver.setAttributeValue("xlink:show", ShowAttributeConverter.format(show));
		}
		if ( actuate != 0 )
		{
			resolver.setAttributeValue("xlink:actuate", ActuateAttributeConverter.format(actuate));
		}
		if ( href != null )
		{
			resolver.setAttributeValue("xlink:href", href);
		}
		if ( Duration.areNotEqual(delay, DEFAULT_DELAY) )
		{
			// A copy is formatted, so formatDuration works on its own instance rather than on the
			// field.
			resolver.setAttributeValue("meta:delay", formatDuration(delay.copy()));
		}
		resolver.endElement();
	}
}
