/*
 * Models an XML element with eight string attributes and an ordered list of typed child elements,
 * each child kept as an EffectEntry that pairs its tag name with the parsed object. Reading runs
 * readAttributes first and then readContent, which builds a typed child for each known tag and
 * skips anything else. writeXml walks the same list back out and writes only the attributes that
 * differ from the values set in setDefaults. CHILD_TAGS is the one name table shared by reading,
 * writing and createChild, so its index order ties every switch together.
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

public class ForEachElement extends ElementBase
{
	private String name;
	private String ref;
	private String axis;
	private String ptType;
	private String hideLastTrans;
	private String st;
	private String cnt;
	private String step;
	private List<EffectEntry> children;
	private EffectFactory childCreator;
	/**
	 * Indexes 0 to 8 are child element tags and 9 to 16 are attribute names, and every switch in
	 * this class hard-codes these positions, so inserting a name shifts all later cases. A child
	 * element whose tag matches an attribute name, such as an element called name at index 9,
	 * falls to default in readContent and is skipped.
	 */
	private final static NameIndex CHILD_TAGS;
	static
	{
		CHILD_TAGS = new NameIndex("alg", "shape", "presOf", "constrLst", "ruleLst", "forEach", "layoutNode", "choose",
				"extLst", "name", "ref", "axis", "ptType", "hideLastTrans", "st", "cnt", "step");
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		// Kept so the loop below can stop at this element's own end tag.
		String startName = reader.getLocalName();
		readAttributes(reader);
		// An empty element such as <forEach axis="ch"/> has no end tag, so entering the loop would
		// read on into the parent's content.
		boolean isEmpty = reader.isEmptyElement();
		if (isEmpty)
			return;
		boolean recognized = false;
		// After reader.skip() the reader already sits on the following node, so a true recognized
		// bypasses read() and that node is examined directly, unless skip reached end of file. In
		// every other case read() advances one node.
		while (recognized && !reader.isEof() || reader.read())
		{
			// 15 is the end-element node type
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startName))
				break;
			recognized = false;
			// 1 is the element node type
			if (reader.getNodeType() != 1)
				continue;
			// Child tags are matched by local name, so their prefix is ignored. children is
			// created in setDefaults, which must have run before this loop, or addItem would fail
			// on null.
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
					// A nested forEach is parsed recursively from the same reader, so nesting
					// depth follows the input.
					ForEachElement forEach = new ForEachElement(reader);
					children.addItem(new EffectEntry("forEach", forEach));
					break;
				}
				case 6:
				{
					LayoutNodeElement layoutNode = new LayoutNodeElement(reader);
					children.addItem(new EffectEntry("layoutNode", layoutNode));
					break;
				}
				case 7:
				{
					ChooseElementData choose = new ChooseElementData(reader);
					children.addItem(new EffectEntry("choose", choose));
					break;
				}
				case 8:
				{
					OfficeArtExtensionList extLst = new OfficeArtExtensionList(reader);
					children.addItem(new EffectEntry("extLst", extLst));
					break;
				}
				// Unknown tags are skipped along with their whole subtree and are not stored, so
				// they are absent when the element is written again.
				default:
				{
					reader.skip();
					recognized = true;
				}
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// The reader stays on attribute nodes until moveToElement at the end of this method.
		for (boolean result = reader.moveToNextAttribute(); result; result = reader.moveToNextAttribute())
		{
			// Namespace declarations hold no data for this element.
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean recognized = true;
			// The qualified name is tried first, e.g. axis="ch" gives index 11 and sets axis to
			// "ch".
			switch (CHILD_TAGS.indexOf(reader.getName()))
			{
				case 9:
					name = reader.getValue();
					break;
				case 10:
					ref = reader.getValue();
					break;
				case 11:
					axis = reader.getValue();
					break;
				case 12:
					ptType = reader.getValue();
					break;
				case 13:
					hideLastTrans = reader.getValue();
					break;
				case 14:
					st = reader.getValue();
					break;
				case 15:
					cnt = reader.getValue();
					break;
				case 16:
					step = reader.getValue();
					break;
				default:
					recognized = false;
					break;
			}
			if (recognized)
				continue;
			// On a miss, the lookup is retried with the name given by the inherited resolveName; a
			// name that still matches nothing is dropped without error.
			switch (CHILD_TAGS.indexOf(resolveName(reader)))
			{
				case 9:
					name = reader.getValue();
					break;
				case 10:
					ref = reader.getValue();
					break;
				case 11:
					axis = reader.getValue();
					break;
				case 12:
					ptType = reader.getValue();
					break;
				case 13:
					hideLastTrans = reader.getValue();
					break;
				case 14:
					st = reader.getValue();
					break;
				case 15:
					cnt = reader.getValue();
					break;
				case 16:
					step = reader.getValue();
					break;
				default:
					break;
			}
		}
		// readContent calls isEmptyElement and getLocalName right after this, and both must see
		// the element node, not the last attribute.
		reader.moveToElement();
	}

	public ForEachElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public ForEachElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults double as the omit markers in writeXml, where a field equal to its
		// default is not written, so changing a value here changes the output.
		name = "";
		ref = "";
		axis = "none";
		ptType = "all";
		hideLastTrans = "true";
		st = "1";
		cnt = "0";
		step = "1";
		children = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
		// Wraps createChild in a factory identified by AddChildNodeInternalID, so code that holds
		// only the factory can still add children by tag name.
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
		// Attributes are set right after this call and before any child is written, and endElement
		// at the end closes the element.
		manager.addRelationship(prefix, elementName, null);
		// Each attribute is written only when it differs from its default, e.g. cnt "0" is omitted
		// while cnt "3" is written.
		if (!"".equals(name))
			manager.setAttributeValue("name", name);
		if (!"".equals(ref))
			manager.setAttributeValue("ref", ref);
		if (!"none".equals(axis))
			manager.setAttributeValue("axis", axis);
		if (!"all".equals(ptType))
			manager.setAttributeValue("ptType", ptType);
		if (!"true".equals(hideLastTrans))
			manager.setAttributeValue("hideLastTrans", hideLastTrans);
		if (!"1".equals(st))
			manager.setAttributeValue("st", st);
		if (!"0".equals(cnt))
			manager.setAttributeValue("cnt", cnt);
		if (!"1".equals(step))
			manager.setAttributeValue("step", step);
		Iterator<EffectEntry> iterator = children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry current = iterator.next();
				// The stored tag name chooses both the cast and the written tag, so an entry's
				// name must match its element's type or the cast throws ClassCastException. Names
				// outside 0 to 8 are not written.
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
						((ForEachElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 6:
						((LayoutNodeElement)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 7:
						((ChooseElementData)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					case 8:
						((OfficeArtExtensionList)current.getElement()).writeXml("dgm", manager, current.getName());
						break;
					default:
						break;
				}
			}
		}
		finally
		{
			// Releases the iterator when it implements IDisposable, even if writing a child
			// throws.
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
		// Only tags 0 to 8 are accepted; an attribute name such as step, or any unknown name,
		// throws "Wrong element: step".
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
				result = new EffectEntry("forEach", new ForEachElement());
				break;
			case 6:
				result = new EffectEntry("layoutNode", new LayoutNodeElement());
				break;
			case 7:
				result = new EffectEntry("choose", new ChooseElementData());
				break;
			case 8:
				result = new EffectEntry("extLst", new OfficeArtExtensionList());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		// The new child goes after every existing one, so it is written last, and it is returned
		// so the caller can reach it.
		children.addItem(result);
		return result;
	}

	public final String getName()
	{
		return name;
	}

	public final String getRef()
	{
		return ref;
	}

	public final String getAxis()
	{
		return axis;
	}

	public final String getPtType()
	{
		return ptType;
	}

	public final String getHideLastTrans()
	{
		return hideLastTrans;
	}

	public final String getSt()
	{
		return st;
	}

	public final String getCnt()
	{
		return cnt;
	}

	public final String getStep()
	{
		return step;
	}

	/**
	 * Gives the children as an array, in the order they were read or added.
	 */
	public final EffectEntry[] getChildren()
	{
		return children.toArray(new EffectEntry[0]);
	}

	private final static String AddChildNodeInternalID = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ForEachElementData.AddChildNodeInternal(System.String)";
}
