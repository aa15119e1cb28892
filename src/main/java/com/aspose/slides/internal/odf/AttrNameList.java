/*
 * Keeps an ordered list of attribute name strings read from attrName child elements and writes
 * each back as its own attrName element. readContent gathers the text of every attrName child and
 * skips other children. addAttrName appends programmatically, and getAttrNames returns the entries
 * as an array. Duplicates are kept in order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.core.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AttrNameList extends ElementBase
{
	private List<String> attrNames;

	private static final NameIndex attributeKeys = new NameIndex(
		"attrName");

	@Override
	protected void readContent(XmlReader reader)
	{
		final String startName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean checkAtMove = false;
		// node type 1 is an element, 15 an end element
		while ((checkAtMove && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getName(), startName)))
		{
			checkAtMove = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeKeys.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					case 0:
						{
							// An empty attrName element adds nothing. Otherwise text is
							// concatenated node by node until an end element is reached, so split
							// text content yields one entry.
							String value = reader.readValue();
							if (reader.isEmptyElement())
							{
								continue;
							}
							while (reader.getNodeType() != 15)
							{
								reader.read();
								value = StringUtil.concat(value, reader.readValue());
							}
							attrNames.addItem(value);
							continue;
						}
					default:
						reader.skip();
						checkAtMove = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// this element has no attributes
	}

	public AttrNameList(XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public AttrNameList()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The list is created here, so addAttrName and readContent depend on setDefaults having
		// run first.
		attrNames = new List<String>();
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
	public void writeXml(
	final String prefix, final RelationshipUriResolver resolver, final String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		Iterator iterator = attrNames.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Each entry becomes a separate p:attrName element, in list order.
				writeStringElement("p", resolver, "attrName", (String) iterator.next(), false);
			}
		}
		finally
		{
			// Disposes the iterator only if it implements IDisposable, and does so even when
			// writing throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		resolver.endElement();
	}

	public final void addAttrName(String attrName)
	{
		attrNames.addItem(attrName);
	}

	public final String[] getAttrNames()
	{
		return attrNames.toArray(new String[0]);
	}

	/**
	 * Empty conversion hooks; Getter only declares access to the target list.
	 */
	public abstract static class Setter extends ConversionBase
	{
	}

	public abstract static class Getter extends ConversionBase
	{
		public abstract AttrNameList getTarget();
	}
}
