/*
 * Models an XML element with four attributes and an ordered list of typed child elements, each
 * kept as an EffectEntry of tag name and parsed object. readAttributes fills name, styleLbl,
 * moveWith and the int chOrder. readContent then builds a child for each known tag and skips the
 * rest. writeXml replays the list and writes only attributes that differ from their defaults, with
 * CHILD_TAGS shared by every path so its index order links the switches. createChild, reached
 * through the childCreator factory, appends an empty child of a named kind.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class LayoutNodeElement extends ElementBase
{
	private String name;
	private String styleLbl;
	private int chOrder;
	private String moveWith;
	private List<EffectEntry> children;
	private EffectFactory childCreator;
	/**
	 * Parsed once from "b" by OrderEnumUtil, so chOrder holds that utility's int code and writeXml
	 * compares against this value to decide whether to write it.
	 */
	public final static int DEFAULT_CH_ORDER;
	/**
	 * Indexes 0 to 9 are child tags, with varLst at 5, and 10 to 13 are attribute names. The
	 * switches below hard-code these positions, so adding a name means renumbering the later
	 * cases.
	 */
	private final static NameIndex CHILD_TAGS;
	static
	{
		DEFAULT_CH_ORDER = OrderEnumUtil.parse("b");
		CHILD_TAGS = new NameIndex("alg", "shape", "presOf", "constrLst", "ruleLst", "varLst", "forEach", "layoutNode",
				"choose", "extLst", "name", "styleLbl", "chOrder", "moveWith");
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		// Kept so the loop stops at this element's own end tag.
		String startName = reader.getLocalName();
		this.readAttributes(reader);
		// A self-closed element has no end tag, so looping would consume the parent's following
		// content.
		boolean isEmpty = reader.isEmptyElement();
		if (isEmpty)
			return;
		boolean recognized = false;
		// A true recognized means skip() has already moved the reader onto the next node, so
		// read() is not called again unless end of file was reached. Otherwise read() advances one
		// node.
		while (recognized && !reader.isEof() || reader.read())
		{
			// 15 is the end-element node type
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startName))
				break;
			recognized = false;
			// 1 is the element node type
			if (reader.getNodeType() != 1)
				continue;
			// children comes from setDefaults, which must have run before this point. A child
			// element named like an attribute, such as chOrder at index 12, falls to default.
			switch (CHILD_TAGS.indexOf(reader.getLocalName()))
			{
				case 0:
				{
					AlgorithmElementData algorithm = new AlgorithmElementData(reader);
					children.addItem(new EffectEntry("alg", algorithm));
					break;
				}
				case 1:
				{
					DiagramShapeElement shape = new DiagramShapeElement(reader);
					children.addItem(new EffectEntry("shape", shape));
					break;
				}
				case 2:
				{
					DiagramPresentationOfElement presOf = new DiagramPresentationOfElement(reader);
					children.addItem(new EffectEntry("presOf", presOf));
					break;
				}
				case 3:
				{
					ConstraintListElement constrLst = new ConstraintListElement(reader);
					children.addItem(new EffectEntry("constrLst", constrLst));
					break;
				}
				case 4:
				{
					DiagramRuleListElement ruleLst = new DiagramRuleListElement(reader);
					children.addItem(new EffectEntry("ruleLst", ruleLst));
					break;
				}
				case 5:
				{
					LayoutVariablePropertySet varLst = new LayoutVariablePropertySet(reader);
					children.addItem(new EffectEntry("varLst", varLst));
					break;
				}
				case 6:
				{
					ForEachElement forEach = new ForEachElement(reader);
					children.addItem(new EffectEntry("forEach", forEach));
					break;
				}
				case 7:
				{
					// A nested layoutNode is parsed recursively from the same reader.
					LayoutNodeElement layoutNode = new LayoutNodeElement(reader);
					children.addItem(new EffectEntry("layoutNode", layoutNode));
					break;
				}
				case 8:
				{
					ChooseElementData choose = new ChooseElementData(reader);
					children.addItem(new EffectEntry("choose", choose));
					break;
				}
				case 9:
				{
					OfficeArtExtensionList extLst = new OfficeArtExtensionList(reader);
					children.addItem(new EffectEntry("extLst", extLst));
					break;
				}
				default:
				{
					// Unknown tags and their subtrees are dropped, so they do not survive a read
					// and write.
					reader.skip();
					recognized = true;
				}
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// Walks every attribute; moveToElement at the end returns the reader to the element node
		// for readContent.
		for (boolean result = reader.moveToNextAttribute(); result; result = reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean recognized = true;
			// The raw qualified name is tried first, and a hit skips the resolveName retry below.
			switch (CHILD_TAGS.indexOf(reader.getName()))
			{
				case 10:
					name = reader.getValue();
					break;
				case 11:
					styleLbl = reader.getValue();
					break;
				case 12:
					// The string is converted to OrderEnumUtil's int code, e.g. "b" yields
					// DEFAULT_CH_ORDER.
					chOrder = OrderEnumUtil.parse(reader.getValue());
					break;
				case 13:
					moveWith = reader.getValue();
					break;
				default:
					recognized = false;
					break;
			}
			if (recognized)
				continue;
			// A second lookup uses the name from the inherited resolveName; a name that is still
			// unknown is ignored.
			switch (CHILD_TAGS.indexOf(this.resolveName(reader)))
			{
				case 10:
					name = reader.getValue();
					break;
				case 11:
					styleLbl = reader.getValue();
					break;
				case 12:
					chOrder = OrderEnumUtil.parse(reader.getValue());
					break;
				case 13:
					moveWith = reader.getValue();
					break;
				default:
					break;
			}
		}
		reader.moveToElement();
	}

	public LayoutNodeElement(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public LayoutNodeElement()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		name = "";
		styleLbl = "";
		// Every default here is also the omit marker in writeXml.
		chOrder = DEFAULT_CH_ORDER;
		moveWith = "";
		children = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
		// Exposes createChild as a factory identified by AddChildNodeInternalID.
		childCreator = new EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return AddChildNodeInternalID;
			}

			@Override
			public EffectEntry create(String s)
			{
				return createChild(s);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver manager, String elementName)
	{
		// Attributes must be set after this call and before any child is written, with endElement
		// closing the element.
		manager.addRelationship(prefix, elementName, null);
		if (!"".equals(name))
			manager.setAttributeValue("name", name);
		if (!"".equals(styleLbl))
			manager.setAttributeValue("styleLbl", styleLbl);
		// chOrder is written only when it differs from DEFAULT_CH_ORDER, converted back to text by
		// OrderEnumUtil.format.
		if (chOrder != DEFAULT_CH_ORDER)
			manager.setAttributeValue("chOrder", OrderEnumUtil.format(chOrder));
		if (!"".equals(moveWith))
			manager.setAttributeValue("moveWith", moveWith);
		Iterator<EffectEntry> iterator = children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry current = iterator.next();
				// The entry's stored name picks the cast, so a name that does not match the
				// element's type throws ClassCastException, and names outside 0 to 9 are not
				// written.
				switch (CHILD_TAGS.indexOf(current.getName()))
				{
					case 0:
						((AlgorithmElementData)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 1:
						((DiagramShapeElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 2:
						((DiagramPresentationOfElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 3:
						((ConstraintListElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 4:
						((DiagramRuleListElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 5:
						((LayoutVariablePropertySet)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 6:
						((ForEachElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 7:
						((LayoutNodeElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 8:
						((ChooseElementData)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 9:
						((OfficeArtExtensionList)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					default:
						break;
				}
			}
		}
		finally
		{
			// Releases the iterator if it is IDisposable, even when a child write throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		manager.endElement();
	}

	private EffectEntry createChild(String name)
	{
		EffectEntry result;
		// Accepts only tags 0 to 9; anything else, including attribute names, throws "Wrong
		// element: " followed by the name.
		switch (CHILD_TAGS.indexOf(name))
		{
			case 0:
				result = new EffectEntry("alg", new AlgorithmElementData());
				break;
			case 1:
				result = new EffectEntry("shape", new DiagramShapeElement());
				break;
			case 2:
				result = new EffectEntry("presOf", new DiagramPresentationOfElement());
				break;
			case 3:
				result = new EffectEntry("constrLst", new ConstraintListElement());
				break;
			case 4:
				result = new EffectEntry("ruleLst", new DiagramRuleListElement());
				break;
			case 5:
				result = new EffectEntry("varLst", new LayoutVariablePropertySet());
				break;
			case 6:
				result = new EffectEntry("forEach", new ForEachElement());
				break;
			case 7:
				result = new EffectEntry("layoutNode", new LayoutNodeElement());
				break;
			case 8:
				result = new EffectEntry("choose", new ChooseElementData());
				break;
			case 9:
				result = new EffectEntry("extLst", new OfficeArtExtensionList());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		// Appended last, so the new child is written after all existing ones.
		children.addItem(result);
		return result;
	}

	public final String getName()
	{
		return name;
	}

	public final String getStyleLbl()
	{
		return styleLbl;
	}

	public final int getChOrder()
	{
		return chOrder;
	}

	public final String getMoveWith()
	{
		return moveWith;
	}

	public final EffectEntry[] getChildren()
	{
		return children.toArray(new EffectEntry[0]);
	}

	private final static String AddChildNodeInternalID = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_LayoutNodeElementData.AddChildNodeInternal(System.String)";
}
