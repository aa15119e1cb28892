/*
 * Models a filter-or node that keeps an ordered list of child expressions, each a filter-and or
 * filter-condition element paired with its name in an EffectEntry. Reading walks the children of
 * the current element, constructs each known child from the shared reader, appends it, and skips
 * unknown elements along with their subtrees. Writing starts this element, writes every stored
 * child under the table prefix in list order, and ends it. Empty children can be appended by name
 * through addExpressionNodes, which the expressionResolver factory wraps.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FilterOr extends ElementBase
{
	/**
	 * Children in document or insertion order. Each entry's name picks the cast used when writing
	 * it.
	 */
	private List<EffectEntry> expressions;
	private EffectEntry.EffectFactory expressionResolver;
	/**
	 * The switch cases follow this order: 0 is filter-and and 1 is filter-condition. The table is
	 * checked against local names when reading and against entry names when writing.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("filter-and", "filter-condition");

	@Override
	protected void readContent(XmlReader xmlr)
	{
		// Saved before readAttributes, because the end-of-element test compares against this exact
		// name.
		String name = xmlr.getName();
		readAttributes(xmlr);
		// An empty element has no end tag for the loop to stop on.
		if (xmlr.isEmptyElement()) return;
		boolean handled = false;
		// after a skip the reader already stands on the next node, so it reads only when nothing was skipped or the end is reached
		while ((handled && !xmlr.isEof()) || xmlr.read())
		{
			handled = false;
			// node type 15: end element
			if ((xmlr.getNodeType() == 15) && StringExtensions.equals(xmlr.getName(), name)) break;
			// node type 1: element
			if (xmlr.getNodeType() != 1) continue;
			switch (ATTRIBUTE_NAMES.indexOf(xmlr.getLocalName()))
			{
				case 0:
				{
					// The child constructor consumes its element from the same reader, so nesting
					// continues recursively through the child classes.
					EffectEntry filterAndEntry = new EffectEntry("filter-and", new FilterAnd(xmlr));
					expressions.addItem(filterAndEntry);
					break;
				}
				case 1:
				{
					EffectEntry filterConditionEntry = new EffectEntry("filter-condition", new FilterCondition2(xmlr));
					expressions.addItem(filterConditionEntry);
					break;
				}
				default:
				{
					xmlr.skip();
					handled = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlr)
	{
	}

	public FilterOr(XmlReader xmlr)
	{
		super();
		readFrom(xmlr);
	}

	public FilterOr()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		expressions = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
		expressionResolver = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_FilterOrElementData.AddExpressionNodesInternal(System.String)";
			}
			@Override
			public EffectEntry create(String name)
			{
				return addExpressionNodes(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String name)
	{
		// Paired with endElement below, and the children are written in between.
		relResolver.addRelationship(prefix, name, null);
		Iterator<EffectEntry> iterator = expressions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry entry = iterator.next();
				// Entries whose name matches neither case are skipped silently.
				switch (ATTRIBUTE_NAMES.indexOf(entry.getName()))
				{
					case 0:
					{
						((FilterAnd) entry.getElement()).writeXml("table", relResolver, entry.getName());
						break;
					}
					case 1:
					{
						((FilterCondition2) entry.getElement()).writeXml("table", relResolver, entry.getName());
						break;
					}
				}
			}
		}
		finally
		{
			// Disposal happens only for an iterator that implements IDisposable, and it runs even
			// when a child write throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class)) ((IDisposable) iterator).dispose();
		}
		relResolver.endElement();
	}

	/**
	 * An unknown name throws before the list changes. Otherwise the empty child is appended last
	 * and returned for the caller to populate.
	 */
	private EffectEntry addExpressionNodes(String name)
	{
		EffectEntry node;
		switch (ATTRIBUTE_NAMES.indexOf(name))
		{
			case 0:
			{
				node = new EffectEntry("filter-and", new FilterAnd());
				break;
			}
			case 1:
			{
				node = new EffectEntry("filter-condition", new FilterCondition2());
				break;
			}
			default:
			{
				throw new Exception(StringExtensions.concat("Wrong element: ", name));
			}
		}
		expressions.addItem(node);
		return node;
	}
}
