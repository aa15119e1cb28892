/*
 * Parses a container element into an ordered list of named child entries, writes those entries
 * back out, and can append new empty entries by name. The 49-entry name index is the key shared by
 * all three paths. Reading looks up "prefix:localName" to pick which child type to build. Writing
 * looks up each stored entry name to pick the cast and the output name, and creation looks up the
 * requested name to build an empty child. Each stored entry carries the same "w:..." or "m:..."
 * text as the index, so children from reading or from creation are written back in list order, and
 * four names nest another container of this class, so reading and writing recurse.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Children are held only in the elements list, with no other per-child state, so the order of that
 * list is the output order.
 */
public class ContentContainer extends ElementBase
{
	/**
	 * Both readContent and createElement append to the end of this list. It is assigned only in
	 * setDefaults, so every method here needs that to have run first.
	 */
	private List<com.aspose.slides.internal.odf.EffectEntry> elements;
	/**
	 * Built in initDelegates; its create forwards to createElement, so each entry it returns is
	 * also appended to this container.
	 */
	private EffectEntry.EffectFactory elementFactory;

	/**
	 * Position in this list is the case number in all three switches below. Adding, removing or
	 * reordering a name means updating readContent, writeXml and createElement together, or a
	 * child will be built, cast or written as the wrong type. For example, "w:bookmarkStart" sits
	 * at 7 and maps to NameElementData in every switch.
	 */
	private static final NameIndex knownElementNames = new NameIndex("w:customXml", "w:smartTag", "w:sdt", "w:r",
		"w:proofErr", "w:permStart", "w:permEnd", "w:bookmarkStart", "w:bookmarkEnd", "w:moveFromRangeStart",
		"w:moveFromRangeEnd", "w:moveToRangeStart", "w:moveToRangeEnd", "w:commentRangeStart", "w:commentRangeEnd",
		"w:customXmlInsRangeStart", "w:customXmlInsRangeEnd", "w:customXmlDelRangeStart", "w:customXmlDelRangeEnd",
		"w:customXmlMoveFromRangeStart", "w:customXmlMoveFromRangeEnd", "w:customXmlMoveToRangeStart",
		"w:customXmlMoveToRangeEnd", "w:ins", "w:del", "w:moveFrom", "w:moveTo", "m:oMathPara", "m:oMath", "m:acc",
		"m:bar", "m:box", "m:borderBox", "m:d", "m:eqArr", "m:f", "m:func", "m:groupChr", "m:limLow", "m:limUpp",
		"m:m", "m:nary", "m:phant", "m:rad", "m:sPre", "m:sSub", "m:sSubSup", "m:sSup", "m:r"
	);

	/**
	 * Consumes the current element's content up to its end tag, turning each recognized child
	 * element into an entry.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		// Saved before any read moves the reader, because the loop stops on an end element with
		// this local name. Only the local name is compared, not the prefix.
		String parentName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no children and no end tag, so reading on would run into the
		// parent's following content.
		if (reader.isEmptyElement())
			return;

		// Set only by the default branch; it tells the loop condition not to call read() on the
		// next pass.
		boolean skipReading = false;

		// after a skip the reader already sits on the next node; 15 is an end element
		while ((skipReading && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), parentName)))
		{
			// Cleared at once, so only the single pass right after a skip avoids read(). If the
			// skip left the reader at end of file, the condition falls through to read(), which
			// returns false there and ends the loop.
			skipReading = false;

			// 1 is an element node
			if (reader.getNodeType() != 1)
				continue;

			// The key is the literal prefix text plus ":" plus the local name. For example, prefix
			// "w" and local name "sdt" give "w:sdt", index 2. The same local name under another
			// prefix text is not in the index and goes to default.
			switch (knownElementNames.indexOf(StringUtil.concat(reader.getPrefix(), ":", reader.getLocalName())))
			{
				// Each case lets the child's reader constructor consume the child element, then
				// records it under the exact name the index holds so writeXml can find it again.
				// The name is rebuilt from fixed text rather than taken from the reader, so a
				// stored name always equals an index entry.
				case 0:
				{
					CustomXmlElement elm = new CustomXmlElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXml"), elm));

					break;
				}

				case 1:
				{
					SmartTagElement elm = new SmartTagElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "smartTag"), elm));
					break;
				}

				case 2:
				{
					SdtElement elm = new SdtElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "sdt"), elm));
					break;
				}

				case 3:
				{
					RunElement2 elm = new RunElement2(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "r"), elm));
					break;
				}

				case 4:
				{
					ProofErrorElement elm = new ProofErrorElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "proofErr"), elm));
					break;
				}

				case 5:
				{
					PermStartElement elm = new PermStartElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "permStart"), elm));
					break;
				}

				// "w:permEnd" is stored with a StringIdElement, and writeXml and createElement use
				// the same type at index 6. The type per index must agree across the three
				// switches because writeXml casts by name.
				case 6:
				{
					StringIdElement elm = new StringIdElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "permEnd"), elm));
					break;
				}

				case 7:
				{
					NameElementData elm = new NameElementData(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "bookmarkStart"), elm));
					break;
				}

				case 8:
				{
					DisplacedIdElement elm = new DisplacedIdElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "bookmarkEnd"), elm));
					break;
				}

				// Indices 9 and 11 share AuthorDateElement, and 8, 10, 12, 13 and 14 share
				// DisplacedIdElement. The entry name, not the value's type, is what tells them
				// apart on write.
				case 9:
				{
					AuthorDateElement elm = new AuthorDateElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "moveFromRangeStart"), elm));
					break;
				}

				case 10:
				{
					DisplacedIdElement elm = new DisplacedIdElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "moveFromRangeEnd"), elm));
					break;
				}

				case 11:
				{
					AuthorDateElement elm = new AuthorDateElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "moveToRangeStart"), elm));
					break;
				}

				case 12:
				{
					DisplacedIdElement elm = new DisplacedIdElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "moveToRangeEnd"), elm));
					break;
				}

				case 13:
				{
					DisplacedIdElement elm = new DisplacedIdElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "commentRangeStart"), elm));
					break;
				}

				case 14:
				{
					DisplacedIdElement elm = new DisplacedIdElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "commentRangeEnd"), elm));
					break;
				}

				// Indices 15 to 22 alternate RevisionInfoElement for the start names and
				// IdElement2 for the end names.
				case 15:
				{
					RevisionInfoElement elm = new RevisionInfoElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlInsRangeStart"), elm));
					break;
				}

				case 16:
				{
					IdElement2 elm = new IdElement2(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlInsRangeEnd"), elm));
					break;
				}

				case 17:
				{
					RevisionInfoElement elm = new RevisionInfoElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlDelRangeStart"), elm));
					break;
				}

				case 18:
				{
					IdElement2 elm = new IdElement2(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlDelRangeEnd"), elm));
					break;
				}

				case 19:
				{
					RevisionInfoElement elm = new RevisionInfoElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlMoveFromRangeStart"), elm));
					break;
				}

				case 20:
				{
					IdElement2 elm = new IdElement2(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlMoveFromRangeEnd"), elm));
					break;
				}

				case 21:
				{
					RevisionInfoElement elm = new RevisionInfoElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlMoveToRangeStart"), elm));
					break;
				}

				case 22:
				{
					IdElement2 elm = new IdElement2(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "customXmlMoveToRangeEnd"), elm));
					break;
				}

				// Indices 23 to 26 build a nested container of this class, so reading recurses.
				// Because the nested read stops at its own end tag, as this loop does, an inner
				// element sharing the parent's local name does not end this loop early.
				case 23:
				{
					ContentContainer elm = new ContentContainer(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "ins"), elm));
					break;
				}

				case 24:
				{
					ContentContainer elm = new ContentContainer(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "del"), elm));
					break;
				}

				case 25:
				{
					ContentContainer elm = new ContentContainer(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "moveFrom"), elm));
					break;
				}

				case 26:
				{
					ContentContainer elm = new ContentContainer(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("w:", "moveTo"), elm));
					break;
				}

				case 27:
				{
					MathPara elm = new MathPara(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "oMathPara"), elm));
					break;
				}

				case 28:
				{
					OMathElements elm = new OMathElements(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "oMath"), elm));
					break;
				}

				case 29:
				{
					Accent elm = new Accent(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "acc"), elm));
					break;
				}

				case 30:
				{
					BarElement elm = new BarElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "bar"), elm));
					break;
				}

				case 31:
				{
					BoxElement elm = new BoxElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "box"), elm));
					break;
				}

				case 32:
				{
					BorderBoxElement elm = new BorderBoxElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "borderBox"), elm));
					break;
				}

				case 33:
				{
					DelimiterElement elm = new DelimiterElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "d"), elm));
					break;
				}

				case 34:
				{
					EqArrayParser elm = new EqArrayParser(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "eqArr"), elm));
					break;
				}

				case 35:
				{
					FractionParser elm = new FractionParser(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "f"), elm));
					break;
				}

				case 36:
				{
					FunctionProperties elm = new FunctionProperties(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "func"), elm));
					break;
				}

				case 37:
				{
					GroupCharProperties elm = new GroupCharProperties(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "groupChr"), elm));
					break;
				}

				case 38:
				{
					LimLowElementData elm = new LimLowElementData(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "limLow"), elm));
					break;
				}

				case 39:
				{
					LimUppElementData elm = new LimUppElementData(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "limUpp"), elm));
					break;
				}

				case 40:
				{
					MathMatrixElement elm = new MathMatrixElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "m"), elm));
					break;
				}

				case 41:
				{
					NaryElementData elm = new NaryElementData(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "nary"), elm));
					break;
				}

				case 42:
				{
					MathPhant elm = new MathPhant(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "phant"), elm));
					break;
				}

				case 43:
				{
					MathRadical elm = new MathRadical(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "rad"), elm));
					break;
				}

				case 44:
				{
					MathPreSubSup elm = new MathPreSubSup(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "sPre"), elm));
					break;
				}

				case 45:
				{
					MathSubSup elm = new MathSubSup(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "sSub"), elm));
					break;
				}

				case 46:
				{
					SSubSupElementData elm = new SSubSupElementData(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "sSubSup"), elm));
					break;
				}

				case 47:
				{
					SSupElement elm = new SSupElement(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "sSup"), elm));
					break;
				}

				// "m:r" at 48 is separate from "w:r" at 3 because the prefix is part of the key,
				// and the two map to different types.
				case 48:
				{
					RunElementData elm = new RunElementData(reader);

					elements.addItem(new EffectEntry(StringUtil.concat("m:", "r"), elm));
					break;
				}

				// Any child element not in the index, together with its whole subtree, is dropped
				// and never reaches the list, so it is not written back.
				default:
					// Skipping the subtree rather than reading into it keeps the children of an
					// unknown element from being matched as if they were direct children of this
					// container.
					reader.skip();
					skipReading = true;
					break;
			}
		}
	}

	// this element has no attributes to read
	private void readAttributes(XmlReader reader)
	{
	}

	/**
	 * Hands the reader to the inherited readFrom. The reader should sit on the element this
	 * container represents, since readContent takes its end-tag name from the current node.
	 */
	public ContentContainer(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an instance through the inherited initialize, for filling through createElement
	 * before writing.
	 */
	public ContentContainer()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// A fresh list for each instance, so nested containers never share children with their
		// parent.
		elements = new List<com.aspose.slides.internal.odf.EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
		// The anonymous factory captures this instance, so entries it creates belong to this
		// container and not to any other.
		elementFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				// Returns a fixed identifier string for this factory; the value has no effect on
				// what create builds.
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RunTrackChangeElementData.AddRunTrackChangeInternal(System.String)";
			}

			@Override
			public com.aspose.slides.internal.odf.EffectEntry create(String name)
			{
				// Unknown names throw inside createElement, so this never hands back a null entry.
				return createElement(name);
			}
		};
	}

	/**
	 * Nothing to build here: children exist only as list entries added by reading or by
	 * createElement.
	 */
	@Override
	protected void createChildren()
	{
	}

	/**
	 * Writes a wrapper using the caller's namespace id and name, then each entry in list order,
	 * then closes. Children always use their own fixed "w" or "m" prefix, whatever namespaceId was
	 * passed.
	 */
	@Override
	public void writeXml(String namespaceId, RelationshipUriResolver resolver, String name)
	{
		// Runs before any child so that the children follow it; writeEndElement at the end follows
		// the last child, and both run even when the list is empty.
		resolver.addRelationship(namespaceId, name, null);

		// A raw iterator is used and each item is cast to EffectEntry; the finally block below
		// releases it.
		Iterator iterator = elements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry entry = (EffectEntry) iterator.next();

				// Dispatch is by the stored name, not the value's runtime class; a value of
				// another type stored under a known name would make the cast throw
				// ClassCastException. A name that is not in the index matches no case and is
				// passed over with no output and no error.
				switch (knownElementNames.indexOf(entry.getName()))
				{
					// Only the local part is passed down as the output name. For example,
					// "customXml" with prefix "w" matches the index entry "w:customXml".
					case 0:
						((CustomXmlElement) entry.getValue()).writeXml("w", resolver, "customXml");

						break;

					case 1:
						((SmartTagElement) entry.getValue()).writeXml("w", resolver, "smartTag");

						break;

					case 2:
						((SdtElement) entry.getValue()).writeXml("w", resolver, "sdt");

						break;

					case 3:
						((RunElement2) entry.getValue()).writeXml("w", resolver, "r");

						break;

					case 4:
						((ProofErrorElement) entry.getValue()).writeXml("w", resolver, "proofErr");

						break;

					case 5:
						((PermStartElement) entry.getValue()).writeXml("w", resolver, "permStart");

						break;

					case 6:
						((StringIdElement) entry.getValue()).writeXml("w", resolver, "permEnd");

						break;

					case 7:
						((NameElementData) entry.getValue()).writeXml("w", resolver, "bookmarkStart");

						break;

					case 8:
						((DisplacedIdElement) entry.getValue()).writeXml("w", resolver, "bookmarkEnd");

						break;

					case 9:
						((AuthorDateElement) entry.getValue()).writeXml("w", resolver, "moveFromRangeStart");

						break;

					case 10:
						((DisplacedIdElement) entry.getValue()).writeXml("w", resolver, "moveFromRangeEnd");

						break;

					case 11:
						((AuthorDateElement) entry.getValue()).writeXml("w", resolver, "moveToRangeStart");

						break;

					case 12:
						((DisplacedIdElement) entry.getValue()).writeXml("w", resolver, "moveToRangeEnd");

						break;

					case 13:
						((DisplacedIdElement) entry.getValue()).writeXml("w", resolver, "commentRangeStart");

						break;

					case 14:
						((DisplacedIdElement) entry.getValue()).writeXml("w", resolver, "commentRangeEnd");

						break;

					case 15:
						((RevisionInfoElement) entry.getValue()).writeXml("w", resolver, "customXmlInsRangeStart");

						break;

					case 16:
						((IdElement2) entry.getValue()).writeXml("w", resolver, "customXmlInsRangeEnd");

						break;

					case 17:
						((RevisionInfoElement) entry.getValue()).writeXml("w", resolver, "customXmlDelRangeStart");

						break;

					case 18:
						((IdElement2) entry.getValue()).writeXml("w", resolver, "customXmlDelRangeEnd");

						break;

					case 19:
						((RevisionInfoElement) entry.getValue()).writeXml("w", resolver, "customXmlMoveFromRangeStart");

						break;

					case 20:
						((IdElement2) entry.getValue()).writeXml("w", resolver, "customXmlMoveFromRangeEnd");

						break;

					case 21:
						((RevisionInfoElement) entry.getValue()).writeXml("w", resolver, "customXmlMoveToRangeStart");

						break;

					case 22:
						((IdElement2) entry.getValue()).writeXml("w", resolver, "customXmlMoveToRangeEnd");

						break;

					// The nested container takes its wrapper name from the case, so one class
					// writes as "ins", "del", "moveFrom" or "moveTo" depending on the stored entry
					// name.
					case 23:
						((ContentContainer) entry.getValue()).writeXml("w", resolver, "ins");

						break;

					case 24:
						((ContentContainer) entry.getValue()).writeXml("w", resolver, "del");

						break;

					case 25:
						((ContentContainer) entry.getValue()).writeXml("w", resolver, "moveFrom");

						break;

					case 26:
						((ContentContainer) entry.getValue()).writeXml("w", resolver, "moveTo");

						break;

					case 27:
						((MathPara) entry.getValue()).writeXml("m", resolver, "oMathPara");

						break;

					case 28:
						((OMathElements) entry.getValue()).writeXml("m", resolver, "oMath");

						break;

					case 29:
						((Accent) entry.getValue()).writeXml("m", resolver, "acc");

						break;

					case 30:
						((BarElement) entry.getValue()).writeXml("m", resolver, "bar");

						break;

					case 31:
						((BoxElement) entry.getValue()).writeXml("m", resolver, "box");

						break;

					case 32:
						((BorderBoxElement) entry.getValue()).writeXml("m", resolver, "borderBox");

						break;

					case 33:
						((DelimiterElement) entry.getValue()).writeXml("m", resolver, "d");

						break;

					case 34:
						((EqArrayParser) entry.getValue()).writeXml("m", resolver, "eqArr");

						break;

					case 35:
						((FractionParser) entry.getValue()).writeXml("m", resolver, "f");

						break;

					case 36:
						((FunctionProperties) entry.getValue()).writeXml("m", resolver, "func");

						break;

					case 37:
						((GroupCharProperties) entry.getValue()).writeXml("m", resolver, "groupChr");

						break;

					case 38:
						((LimLowElementData) entry.getValue()).writeXml("m", resolver, "limLow");

						break;

					case 39:
						((LimUppElementData) entry.getValue()).writeXml("m", resolver, "limUpp");

						break;

					case 40:
						((MathMatrixElement) entry.getValue()).writeXml("m", resolver, "m");

						break;

					case 41:
						((NaryElementData) entry.getValue()).writeXml("m", resolver, "nary");

						break;

					case 42:
						((MathPhant) entry.getValue()).writeXml("m", resolver, "phant");

						break;

					case 43:
						((MathRadical) entry.getValue()).writeXml("m", resolver, "rad");

						break;

					case 44:
						((MathPreSubSup) entry.getValue()).writeXml("m", resolver, "sPre");

						break;

					case 45:
						((MathSubSup) entry.getValue()).writeXml("m", resolver, "sSub");

						break;

					case 46:
						((SSubSupElementData) entry.getValue()).writeXml("m", resolver, "sSubSup");

						break;

					case 47:
						((SSupElement) entry.getValue()).writeXml("m", resolver, "sSup");

						break;

					// Written with prefix "m" and name "r", apart from case 3, which writes the
					// same local name with prefix "w".
					case 48:
						((RunElementData) entry.getValue()).writeXml("m", resolver, "r");

						break;
				}
			}
		}
		finally
		{
			// Disposes the iterator only if it implements IDisposable, and does so even when a
			// child write throws.
			if (TypeUtil.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		// Reached only after every child has been written without an exception; a failure above
		// skips this closing call.
		resolver.writeEndElement();
	}

	/**
	 * Builds an empty child for an index name, appends it to the elements list and returns that
	 * same entry so the caller can fill its value. Calling twice with one name appends two
	 * separate entries.
	 */
	private EffectEntry createElement(String name)
	{
		EffectEntry result;

		// The name must be the full "prefix:local" form. For example, "m:f" gives index 35 and a
		// FractionParser, while a bare "f" is not in the index and throws.
		switch (knownElementNames.indexOf(name))
		{
			case 0:
				result = new EffectEntry(StringUtil.concat("w:", "customXml"), new CustomXmlElement());
				break;

			case 1:
				result = new EffectEntry(StringUtil.concat("w:", "smartTag"), new SmartTagElement());
				break;

			case 2:
				result = new EffectEntry(StringUtil.concat("w:", "sdt"), new SdtElement());
				break;

			case 3:
				result = new EffectEntry(StringUtil.concat("w:", "r"), new RunElement2());
				break;

			case 4:
				result = new EffectEntry(StringUtil.concat("w:", "proofErr"), new ProofErrorElement());
				break;

			case 5:
				result = new EffectEntry(StringUtil.concat("w:", "permStart"), new PermStartElement());
				break;

			case 6:
				result = new EffectEntry(StringUtil.concat("w:", "permEnd"), new StringIdElement());
				break;

			case 7:
				result = new EffectEntry(StringUtil.concat("w:", "bookmarkStart"), new NameElementData());
				break;

			case 8:
				result = new EffectEntry(StringUtil.concat("w:", "bookmarkEnd"), new DisplacedIdElement());
				break;

			case 9:
				result = new EffectEntry(StringUtil.concat("w:", "moveFromRangeStart"), new AuthorDateElement());
				break;

			case 10:
				result = new EffectEntry(StringUtil.concat("w:", "moveFromRangeEnd"), new DisplacedIdElement());
				break;

			case 11:
				result = new EffectEntry(StringUtil.concat("w:", "moveToRangeStart"), new AuthorDateElement());
				break;

			case 12:
				result = new EffectEntry(StringUtil.concat("w:", "moveToRangeEnd"), new DisplacedIdElement());
				break;

			case 13:
				result = new EffectEntry(StringUtil.concat("w:", "commentRangeStart"), new DisplacedIdElement());
				break;

			case 14:
				result = new EffectEntry(StringUtil.concat("w:", "commentRangeEnd"), new DisplacedIdElement());
				break;

			case 15:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlInsRangeStart"),
					new RevisionInfoElement());
				break;

			case 16:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlInsRangeEnd"), new IdElement2());
				break;

			case 17:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlDelRangeStart"),
					new RevisionInfoElement());
				break;

			case 18:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlDelRangeEnd"), new IdElement2());
				break;

			case 19:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlMoveFromRangeStart"),
					new RevisionInfoElement());
				break;

			case 20:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlMoveFromRangeEnd"), new IdElement2());
				break;

			case 21:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlMoveToRangeStart"),
					new RevisionInfoElement());
				break;

			case 22:
				result = new EffectEntry(StringUtil.concat("w:", "customXmlMoveToRangeEnd"), new IdElement2());
				break;

			// "w:ins", "w:del", "w:moveFrom" and "w:moveTo" each get an empty nested container
			// built through the no-argument constructor.
			case 23:
				result = new EffectEntry(StringUtil.concat("w:", "ins"), new ContentContainer());
				break;

			case 24:
				result = new EffectEntry(StringUtil.concat("w:", "del"), new ContentContainer());
				break;

			case 25:
				result = new EffectEntry(StringUtil.concat("w:", "moveFrom"), new ContentContainer());
				break;

			case 26:
				result = new EffectEntry(StringUtil.concat("w:", "moveTo"), new ContentContainer());
				break;

			case 27:
				result = new EffectEntry(StringUtil.concat("m:", "oMathPara"), new MathPara());
				break;

			case 28:
				result = new EffectEntry(StringUtil.concat("m:", "oMath"), new OMathElements());
				break;

			case 29:
				result = new EffectEntry(StringUtil.concat("m:", "acc"), new Accent());
				break;

			case 30:
				result = new EffectEntry(StringUtil.concat("m:", "bar"), new BarElement());
				break;

			case 31:
				result = new EffectEntry(StringUtil.concat("m:", "box"), new BoxElement());
				break;

			case 32:
				result = new EffectEntry(StringUtil.concat("m:", "borderBox"), new BorderBoxElement());
				break;

			case 33:
				result = new EffectEntry(StringUtil.concat("m:", "d"), new DelimiterElement());
				break;

			case 34:
				result = new EffectEntry(StringUtil.concat("m:", "eqArr"), new EqArrayParser());
				break;

			case 35:
				result = new EffectEntry(StringUtil.concat("m:", "f"), new FractionParser());
				break;

			case 36:
				result = new EffectEntry(StringUtil.concat("m:", "func"), new FunctionProperties());
				break;

			case 37:
				result = new EffectEntry(StringUtil.concat("m:", "groupChr"), new GroupCharProperties());
				break;

			case 38:
				result = new EffectEntry(StringUtil.concat("m:", "limLow"), new LimLowElementData());
				break;

			case 39:
				result = new EffectEntry(StringUtil.concat("m:", "limUpp"), new LimUppElementData());
				break;

			case 40:
				result = new EffectEntry(StringUtil.concat("m:", "m"), new MathMatrixElement());
				break;

			case 41:
				result = new EffectEntry(StringUtil.concat("m:", "nary"), new NaryElementData());
				break;

			case 42:
				result = new EffectEntry(StringUtil.concat("m:", "phant"), new MathPhant());
				break;

			case 43:
				result = new EffectEntry(StringUtil.concat("m:", "rad"), new MathRadical());
				break;

			case 44:
				result = new EffectEntry(StringUtil.concat("m:", "sPre"), new MathPreSubSup());
				break;

			case 45:
				result = new EffectEntry(StringUtil.concat("m:", "sSub"), new MathSubSup());
				break;

			case 46:
				result = new EffectEntry(StringUtil.concat("m:", "sSubSup"), new SSubSupElementData());
				break;

			case 47:
				result = new EffectEntry(StringUtil.concat("m:", "sSup"), new SSupElement());
				break;

			case 48:
				result = new EffectEntry(StringUtil.concat("m:", "r"), new RunElementData());
				break;

			default:
				// An unrecognized name throws before anything is added, so the list is left as it
				// was.
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}

		// Appending happens here, after the switch, so each successful call adds one entry.
		// Callers should not add the returned entry again, or it would be written twice.
		elements.addItem(result);

		return result;
	}
}
