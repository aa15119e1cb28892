/*
 * Reads and writes a simple field element. Its data is an instruction string, two on/off flags, an
 * optional fldData child and an ordered list of content children. Each child is held as an
 * EffectEntry that pairs its tag name with a parsed element object. One NameIndex maps every
 * recognised tag and attribute key to a fixed position, and readContent, parseAttributes, writeXml
 * and createChild all switch on those positions, so the name list and the case numbers must change
 * together. Reading walks the reader forward to the matching end tag. Writing emits the
 * attributes, then fldData, then the children in list order, and createChild appends empty
 * children by tag name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SimpleFieldElement extends ElementBase
{
	/**
	 * Instruction text taken from the instr attribute; writeXml asserts that it is non-null before
	 * writing it.
	 */
	private String instruction;
	/**
	 * On/off value decoded by OnOffCodec, as is dirty below; 0 is the value setDefaults gives
	 * both, and writeXml leaves the attribute out whenever it is 0.
	 */
	private int fldLock;
	private int dirty;
	/**
	 * Optional fldData child; it is assigned rather than appended, so a second fldData in the
	 * input replaces the first, and null means nothing is written for it.
	 */
	private XmlSpaceElement fieldData;
	/**
	 * Content children in document order; each entry's name picks both the cast used when writing
	 * and the tag that is written.
	 */
	private List<EffectEntry> children;
	/**
	 * Delegate objects built in initDelegates; only addContentDelegate does work of its own, by
	 * forwarding create to createChild, while the other two only report an identifier string.
	 */
	private XmlSpaceElement.ElementTypeC addFldDataDelegate;
	private XmlSpaceElement.ElementTypeB setFldDataDelegate;
	private EffectEntry.EffectFactory addContentDelegate;
	/**
	 * Positions matter: 0 is fldData, 1 to 27 the content tags, 28 and 29 the math tags, 30 to 32
	 * fldSimple, hyperlink and subDoc, and 33 to 35 the attribute keys; every switch below
	 * compares indexOf results with these numbers, so inserting a name shifts every later case.
	 */
	private static final NameIndex elementIds = new NameIndex("fldData",
            // ContentElements:
            "customXml", "smartTag", "sdt", "r", "proofErr", "permStart", "permEnd", "bookmarkStart", "bookmarkEnd",
            "moveFromRangeStart", "moveFromRangeEnd", "moveToRangeStart", "moveToRangeEnd", "commentRangeStart",
            "commentRangeEnd", "customXmlInsRangeStart", "customXmlInsRangeEnd", "customXmlDelRangeStart",
            "customXmlDelRangeEnd", "customXmlMoveFromRangeStart", "customXmlMoveFromRangeEnd",
            "customXmlMoveToRangeStart", "customXmlMoveToRangeEnd", "ins", "del", "moveFrom", "moveTo",

            // MathContentElements:
            "oMathPara", "oMath",

            "fldSimple", "hyperlink", "subDoc",

            // attribute keys:
            "w_Instr", "w_FldLock", "w_Dirty");

	@Override
    protected void readContent(XmlReader reader)
	{
		// Kept so the loop stops at this element's own end tag and not at some other closing tag.
		String name = reader.getLocalName();
		// Attributes are read before the empty-element check, so an empty element still gets its
		// instr, fldLock and dirty values.
		parseAttributes(reader);
		// An empty element has no end tag to wait for, so looping here would run on into the
		// content that follows it.
		if (reader.isEmptyElement())
		{
			return;
		}
		// check is set after reader.skip(), which already leaves the reader on the next node; on
		// the next pass the read() call is bypassed, unless at end of file, so that node is not
		// stepped over. Example: with an unknown tag x followed by r, skip lands on r, and the
		// loop handles r without reading again.
		boolean check = false;
		// node type 1 is an element, 15 an end element
		while ((check && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{
			check = false;
			// Only start tags are dispatched; text, whitespace and other node types fall through,
			// and the next read() moves past them.
			if (reader.getNodeType() == 1)
			{
				// Each recognised tag is parsed by the reader constructor of its element type and
				// appended under its tag name. Several tags share a type: bookmarkEnd,
				// moveFromRangeEnd, moveToRangeEnd and both comment range tags all use
				// DisplacedIdElement.
				switch (elementIds.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						fieldData = new XmlSpaceElement(reader);
						break;
					}
					case 1:
					{
                        CustomXmlElement item = new CustomXmlElement(reader);
						children.addItem(new EffectEntry("customXml", item));
						break;
					}
					case 2:
					{
                        SmartTagElement item = new SmartTagElement(reader);
						children.addItem(new EffectEntry("smartTag", item));
						break;
					}
					case 3:
					{
                        SdtElement item = new SdtElement(reader);
						children.addItem(new EffectEntry("sdt", item));
						break;
					}
					case 4:
					{
                        RunElement2 item = new RunElement2(reader);
						children.addItem(new EffectEntry("r", item));
						break;
					}
					case 5:
					{
                        ProofErrorElement item = new ProofErrorElement(reader);
						children.addItem(new EffectEntry("proofErr", item));
						break;
					}
					case 6:
					{
						PermStartElement item = new PermStartElement(reader);
						children.addItem(new EffectEntry("permStart", item));
						break;
					}
					case 7:
					{
                        StringIdElement item = new StringIdElement(reader);
						children.addItem(new EffectEntry("permEnd", item));
						break;
					}
					case 8:
					{
                        NameElementData item = new NameElementData(reader);
						children.addItem(new EffectEntry("bookmarkStart", item));
						break;
					}
					case 9:
					{
                        DisplacedIdElement item = new DisplacedIdElement(reader);
						children.addItem(new EffectEntry("bookmarkEnd", item));
						break;
					}
					case 10:
					{
                        AuthorDateElement item = new AuthorDateElement(reader);
						children.addItem(new EffectEntry("moveFromRangeStart", item));
						break;
					}
					case 11:
					{
                        DisplacedIdElement item = new DisplacedIdElement(reader);
						children.addItem(new EffectEntry("moveFromRangeEnd", item));
						break;
					}
					case 12:
					{
                        AuthorDateElement item = new AuthorDateElement(reader);
						children.addItem(new EffectEntry("moveToRangeStart", item));
						break;
					}
					case 13:
					{
						DisplacedIdElement item = new DisplacedIdElement(reader);
						children.addItem(new EffectEntry("moveToRangeEnd", item));
						break;
					}
					case 14:
					{
						DisplacedIdElement item = new DisplacedIdElement(reader);
						children.addItem(new EffectEntry("commentRangeStart", item));
						break;
					}
					case 15:
					{
						DisplacedIdElement item = new DisplacedIdElement(reader);
						children.addItem(new EffectEntry("commentRangeEnd", item));
						break;
					}
					case 16:
					{
						RevisionInfoElement item = new RevisionInfoElement(reader);
						children.addItem(new EffectEntry("customXmlInsRangeStart", item));
						break;
					}
					case 17:
					{
                        IdElement2 item = new IdElement2(reader);
						children.addItem(new EffectEntry("customXmlInsRangeEnd", item));
						break;
					}
					case 18:
					{
						RevisionInfoElement item = new RevisionInfoElement(reader);
						children.addItem(new EffectEntry("customXmlDelRangeStart", item));
						break;
					}
					case 19:
					{
                        IdElement2 item = new IdElement2(reader);
						children.addItem(new EffectEntry("customXmlDelRangeEnd", item));
						break;
					}
					case 20:
					{
						RevisionInfoElement item = new RevisionInfoElement(reader);
						children.addItem(new EffectEntry("customXmlMoveFromRangeStart", item));
						break;
					}
					case 21:
					{
                        IdElement2 item = new IdElement2(reader);
						children.addItem(new EffectEntry("customXmlMoveFromRangeEnd", item));
						break;
					}
					case 22:
					{
						RevisionInfoElement item = new RevisionInfoElement(reader);
						children.addItem(new EffectEntry("customXmlMoveToRangeStart", item));
						break;
					}
					case 23:
					{
                        IdElement2 item = new IdElement2(reader);
						children.addItem(new EffectEntry("customXmlMoveToRangeEnd", item));
						break;
					}
					case 24:
					{
                        ContentContainer item = new ContentContainer(reader);
						children.addItem(new EffectEntry("ins", item));
						break;
					}
					case 25:
					{
						ContentContainer item = new ContentContainer(reader);
						children.addItem(new EffectEntry("del", item));
						break;
					}
					case 26:
					{
						ContentContainer item = new ContentContainer(reader);
						children.addItem(new EffectEntry("moveFrom", item));
						break;
					}
					case 27:
					{
						ContentContainer item = new ContentContainer(reader);
						children.addItem(new EffectEntry("moveTo", item));
						break;
					}
					case 28:
					{
						MathPara item = new MathPara(reader);
						children.addItem(new EffectEntry("oMathPara", item));
						break;
					}
					case 29:
					{
                        OMathElements item = new OMathElements(reader);
						children.addItem(new EffectEntry("oMath", item));
						break;
					}
					case 30:
					{
						// A nested simple field is parsed by this same class, so fields can nest
						// to any depth.
						SimpleFieldElement item = new SimpleFieldElement(reader);
						children.addItem(new EffectEntry("fldSimple", item));
						break;
					}
					case 31:
					{
						HyperlinkElement item = new HyperlinkElement(reader);
						children.addItem(new EffectEntry("hyperlink", item));
						break;
					}
					case 32:
					{
						SubDocElement item = new SubDocElement(reader);
						children.addItem(new EffectEntry("subDoc", item));
						break;
					}
					// Any other tag is skipped together with its subtree, and check makes the next
					// pass start from wherever skip left the reader.
					default:
					{
						reader.skip();
						check = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Walks every attribute of the current element and fills instruction, fldLock and dirty;
	 * attributes whose prefix is xmlns are passed over, and attributes that match none of the keys
	 * are dropped.
	 */
	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String attribute = reader.getPrefix();
			if ("xmlns".equals(attribute))
			{
				continue;
			}
			// The first lookup uses the raw qualified name; when that matches none of 33 to 35,
			// check turns false and a second lookup tries the name that resolveName returns.
			boolean check = true;
			switch (elementIds.indexOf(reader.getName()))
			{
				case 33:
				{
					instruction = reader.getValue();
					break;
				}
				case 34:
				{
					// A repeated attribute overwrites the earlier value, so the last one wins.
					fldLock = OnOffCodec.parse(reader.getValue());
					break;
				}
				case 35:
				{
					dirty = OnOffCodec.parse(reader.getValue());
					break;
				}
				default:
				{
					check = false;
					break;
				}
			}
			if (!check)
			{
				switch (elementIds.indexOf(resolveName(reader)))
				{
					case 33:
					{
						instruction = reader.getValue();
						break;
					}
					case 34:
					{
						fldLock = OnOffCodec.parse(reader.getValue());
						break;
					}
					case 35:
					{
						dirty = OnOffCodec.parse(reader.getValue());
						break;
					}
					default:
					{
						break;
					}
				}
			}
		}
		// Moves the reader from the last attribute back to the element node, so the isEmptyElement
		// check and the first read() in readContent start from the element itself.
		reader.moveToElement();
	}

	/**
	 * Builds the element from the reader's current node through readFrom.
	 */
	public SimpleFieldElement(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an element without a reader, through initialize instead of readFrom.
	 */
	public SimpleFieldElement()
	{
		initialize();
	}

	/**
	 * Sets both flags to their off value and starts an empty child list; instruction and fieldData
	 * are not touched here.
	 */
	@Override
	protected void setDefaults()
	{
		fldLock = 0;
		dirty = 0;
		children = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
		addFldDataDelegate = new XmlSpaceElement.ElementTypeC()
		{
			@Override
			public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SimpleFieldElementData.AddFldDataInternal()";
            }
		};
		setFldDataDelegate = new XmlSpaceElement.ElementTypeB()
		{
			@Override
			public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SimpleFieldElementData.SetFldDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_TextElementData)";
            }
		};
		addContentDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SimpleFieldElementData.AddPContentInternal(System.String)";
            }

			@Override
			public EffectEntry create(String name)
			{
				// createChild also appends the new child to this element's list, so the returned
				// entry is already attached.
				return createChild(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * The addRelationship call is paired with the endElement at the end. Attributes are set before
	 * any child is written, because they belong to this element's start tag.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		// Instruction is required output, so a null value trips this debug assertion before
		// w:instr is written.
		DebugLog.assertConditionWithMessage(instruction != null, "Required property \"W_Instr\" is uninitialized.");
		writer.setAttributeValue("w:instr", instruction);
		// A zero flag is left out entirely rather than written as off.
		if (fldLock != 0)
		{
			writer.setAttributeValue("w:fldLock", OnOffCodec.format(fldLock));
		}
		if (dirty != 0)
		{
			writer.setAttributeValue("w:dirty", OnOffCodec.format(dirty));
		}
		if (fieldData != null)
		{
			fieldData.writeXml("w", writer, "fldData");
		}
		// Entries go out in list order, so the order in which they were read is kept on a round
		// trip.
		Iterator iterator = children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry current = (EffectEntry) iterator.next();
				// Dispatch uses the entry's name through the same index; a name at 0 or outside 1
				// to 32 matches no case, and that entry writes nothing.
				switch (elementIds.indexOf(current.getName()))
				{
					case 1:
					{
	                    ((CustomXmlElement)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 2:
					{
						((SmartTagElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 3:
					{
						((SdtElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 4:
					{
						((RunElement2) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 5:
					{
						((ProofErrorElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 6:
					{
						((PermStartElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 7:
					{
						((StringIdElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 8:
					{
						((NameElementData) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 9:
					{
						((DisplacedIdElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 10:
					{
						((AuthorDateElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 11:
					{
						((DisplacedIdElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 12:
					{
	                    ((AuthorDateElement)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 13:
					{
	                    ((DisplacedIdElement)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 14:
					{
	                    ((DisplacedIdElement)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 15:
					{
	                   ((DisplacedIdElement)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 16:
					{
						((RevisionInfoElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 17:
					{
						((IdElement2) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 18:
					{
						((RevisionInfoElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 19:
					{
						((IdElement2) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 20:
					{
	                    ((RevisionInfoElement)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 21:
					{
	                    ((IdElement2)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 22:
					{
	                    ((RevisionInfoElement)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 23:
					{
	                    ((IdElement2)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 24:
					{
	                    ((ContentContainer)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 25:
					{
	                    ((ContentContainer)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 26:
					{
	                    ((ContentContainer)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 27:
					{
	                    ((ContentContainer)current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					// Math elements take the m prefix, while every other child uses w.
					case 28:
					{
						((MathPara) current.getValue()).writeXml("m", writer, current.getName());
						break;
					}
					case 29:
					{
						((OMathElements) current.getValue()).writeXml("m", writer, current.getName());
						break;
					}
					case 30:
					{
						((SimpleFieldElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 31:
					{
						((HyperlinkElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
					case 32:
					{
						((SubDocElement) current.getValue()).writeXml("w", writer, current.getName());
						break;
					}
				}
			}
		}
		finally
		{
			// Disposal sits in finally and runs only when the iterator implements IDisposable, so
			// an exception thrown by a child's writeXml still reaches it.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		writer.endElement();
	}

	/**
	 * Makes an empty child element for a content tag name, appends it to children and returns the
	 * entry; the create method of addContentDelegate forwards here.
	 */
	private EffectEntry createChild(String name)
	{
		EffectEntry parent;
		switch (elementIds.indexOf(name))
		{
			
			case 1:
			{
                parent = new EffectEntry("customXml", new CustomXmlElement());
				break;
			}
			case 2:
			{
				parent = new EffectEntry("smartTag", new SmartTagElement());
				break;
			}
			case 3:
			{
				parent = new EffectEntry("sdt", new SdtElement());
				break;
			}
			case 4:
			{
				parent = new EffectEntry("r", new RunElement2());
				break;
			}
			case 5:
			{
				parent = new EffectEntry("proofErr", new ProofErrorElement());
				break;
			}
			case 6:
			{
				parent = new EffectEntry("permStart", new PermStartElement());
				break;
			}
			case 7:
			{
				parent = new EffectEntry("permEnd", new StringIdElement());
				break;
			}
			case 8:
			{
				parent = new EffectEntry("bookmarkStart", new NameElementData());
				break;
			}
			case 9:
			{
				parent = new EffectEntry("bookmarkEnd", new DisplacedIdElement());
				break;
			}
			case 10:
			{
				parent = new EffectEntry("moveFromRangeStart", new AuthorDateElement());
				break;
			}
			case 11:
			{
				parent = new EffectEntry("moveFromRangeEnd", new DisplacedIdElement());
				break;
			}
			case 12:
			{
				parent = new EffectEntry("moveToRangeStart", new AuthorDateElement());
				break;
			}
			case 13:
			{
				parent = new EffectEntry("moveToRangeEnd", new DisplacedIdElement());
				break;
			}
			case 14:
			{
				parent = new EffectEntry("commentRangeStart", new DisplacedIdElement());
				break;
			}
			case 15:
			{
				parent = new EffectEntry("commentRangeEnd", new DisplacedIdElement());
				break;
			}
			case 16:
			{
				parent = new EffectEntry("customXmlInsRangeStart", new RevisionInfoElement());
				break;
			}
			case 17:
			{
				parent = new EffectEntry("customXmlInsRangeEnd", new IdElement2());
				break;
			}
			case 18:
			{
				parent = new EffectEntry("customXmlDelRangeStart", new RevisionInfoElement());
				break;
			}
			case 19:
			{
				parent = new EffectEntry("customXmlDelRangeEnd", new IdElement2());
				break;
			}
			case 20:
			{
				parent = new EffectEntry("customXmlMoveFromRangeStart", new RevisionInfoElement());
				break;
			}
			case 21:
			{
				parent = new EffectEntry("customXmlMoveFromRangeEnd", new IdElement2());
				break;
			}
			case 22:
			{
				parent = new EffectEntry("customXmlMoveToRangeStart", new RevisionInfoElement());
				break;
			}
			case 23:
			{
				parent = new EffectEntry("customXmlMoveToRangeEnd", new IdElement2());
				break;
			}
			case 24:
			{
                parent = new EffectEntry("ins", new ContentContainer());
				break;
			}
			case 25:
			{
				parent = new EffectEntry("del", new ContentContainer());
				break;
			}
			case 26:
			{
				parent = new EffectEntry("moveFrom", new ContentContainer());
				break;
			}
			case 27:
			{
                parent = new EffectEntry("moveTo", new ContentContainer());
				break;
			}
			case 28:
			{
                parent = new EffectEntry("oMathPara", new MathPara());
				break;
			}
			case 29:
			{
                parent = new EffectEntry("oMath", new OMathElements());
				break;
			}
			case 30:
			{
				parent = new EffectEntry("fldSimple", new SimpleFieldElement());
				break;
			}
			case 31:
			{
				parent = new EffectEntry("hyperlink", new HyperlinkElement());
				break;
			}
			case 32:
			{
				parent = new EffectEntry("subDoc", new SubDocElement());
				break;
			}
			// fldData at index 0, the attribute keys and unknown names are all rejected with an
			// exception naming the tag, so fldData cannot be added through this path.
			default:
			{
				throw new Exception(StringUtil.concat("Wrong element: ", name));
			}
		}
		// The child is already in the list when it is returned, so a caller that added it again
		// would get it twice.
		children.addItem(parent);
		return parent;
	}
}
