/*
 * Holds one run element read from XML: optional math run properties (m:rPr), optional text
 * character properties (a:rPr), and an ordered list of named child items such as text, breaks,
 * tabs, symbols and drawings. readContent walks the children with an XmlReader. It maps each
 * prefixed name through knownElements to an index and builds the matching element type, skipping
 * names it does not know. writeXml writes the two property elements first and then each stored
 * child in list order, choosing the element type by the same index. The delegates built in
 * initDelegates, and addRunElement, let callers build the same structure without a reader. All
 * three switches share knownElements' positions, so that list's order ties them together.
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

/**
 * readContent fills an instance from a reader, while the no-argument constructor plus the add
 * methods and delegates fill it by hand; writeXml handles both the same way.
 */
public class RunElementData extends ElementBase
{
	/**
	 * Filled from an m:rPr child or by addRPrInternal; null when the run has none, in which case
	 * writeXml writes no m:rPr.
	 */
	private MathRun parseContent;
	/**
	 * Filled from an a:rPr child, addRPr2Internal or setRunProperties2; null means writeXml omits
	 * a:rPr.
	 */
	private TextCharacterProperties runProperties2;
	/**
	 * Child items in document order, each tagged with its prefixed name; the name, not the Java
	 * type, decides which case writeXml uses, so name and element type must agree.
	 */
	private List<NamedElement2> contents;

	@Override
	protected void readContent(XmlReader reader)
	{
		// Remembers the element's own local name so the loop can stop at its matching end tag;
		// only the local name is compared, not the prefix.
		String endName = reader.getLocalName();
		parseHeader(reader);
		// An empty element has no children and no end node, so the loop must not run or it would
		// read past this element into the parent's following nodes.
		if (reader.isEmptyElement())
			return;

		// Set only by the default branch after reader.skip(). With && binding tighter than ||, the
		// condition is (elementParsed && !isEof()) || read(): after a skip the current node is
		// examined as-is unless the stream has ended, otherwise read() advances and the loop ends
		// when it returns false.
		boolean elementParsed = false;
		// after a skip the reader already stands on the next node
		while (elementParsed && !reader.isEof() || reader.read())
		{
			// 15: end of this element
			if (reader.getNodeType() == 15 &&
				StringUtil.equals(reader.getLocalName(), endName))
				break;

			// Cleared before any skip decision so that, for known elements, the next pass calls
			// read() to move past the child just parsed; the child constructors are thus expected
			// to leave the reader on the child's last node.
			elementParsed = false;
			// 1: start of a child element
			if (reader.getNodeType() != 1)
				continue;

			// The key is prefix, colon and local name taken literally from the document, so a
			// child is recognised only when written with exactly the prefix listed in
			// knownElements; for example <w:t> gives "w:t", index 3.
			switch (knownElements.indexOf(StringUtil.concat(reader.getPrefix(), ":",
					reader.getLocalName())))
			{
				// A second m:rPr child overwrites the first here, unlike addRPrInternal, which
				// throws when one is already set.
				case 0:
					// m:rPr
					parseContent = new MathRun(reader);
					break;

				// Same for a:rPr: the last one read wins.
				case 1:
					// a:rPr
					runProperties2 = new TextCharacterProperties(reader);
					break;

				case 2:
					// w:br
				{
					// Each content case builds the element type tied to its index and stores it
					// under the same prefixed name that writeXml and addRunElement use for that
					// index.
					BreakElement element = new BreakElement(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "br"), element));
					break;
				}

				case 3:
					// w:t
				{
					// w:t, w:delText, w:instrText and w:delInstrText (cases 3 to 6) all share
					// XmlSpaceElement; only the stored name tells them apart on write.
					XmlSpaceElement element = new XmlSpaceElement(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "t"), element));
					break;
				}

				case 4:
					// w:delText
				{
					XmlSpaceElement element = new XmlSpaceElement(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "delText"), element));
					break;
				}

				case 5:
					// w:instrText
				{
					XmlSpaceElement element = new XmlSpaceElement(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "instrText"), element));
					break;
				}

				case 6:
					// w:delInstrText
				{
					XmlSpaceElement element = new XmlSpaceElement(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "delInstrText"), element));
					break;
				}

				case 7:
					// w:noBreakHyphen
				{
					// Cases 7 to 19, 21 to 23 and 33 all hold EmptyElementData, so the stored name
					// alone carries the meaning.
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:noBreakHyphen
						StringUtil.concat("w:", "noBreakHyphen"), element));
					break;
				}

				case 8:
					// w:softHyphen
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:softHyphen
						StringUtil.concat("w:", "softHyphen"), element));
					break;
				}

				case 9:
					// w:dayShort
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "dayShort"), element));
					break;
				}

				case 10:
					// w:monthShort
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:monthShort
						StringUtil.concat("w:", "monthShort"), element));
					break;
				}

				case 11:
					// w:yearShort
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:yearShort
						StringUtil.concat("w:", "yearShort"), element));
					break;
				}

				case 12:
					// w:dayLong
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:dayLong
						StringUtil.concat("w:", "dayLong"), element));
					break;
				}

				case 13:
					// w:monthLong
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:monthLong
						StringUtil.concat("w:", "monthLong"), element));
					break;
				}

				case 14:
					// w:yearLong
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:yearLong
						StringUtil.concat("w:", "yearLong"), element));
					break;
				}

				case 15:
					// w:annotationRef
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:annotationRef
						StringUtil.concat("w:", "annotationRef"), element));
					break;
				}

				case 16:
					// w:footnoteRef
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:footnoteRef
						StringUtil.concat("w:", "footnoteRef"), element));
					break;
				}

				case 17:
					// w:endnoteRef
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:endnoteRef
						StringUtil.concat("w:", "endnoteRef"), element));
					break;
				}

				case 18:
					// w:separator
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:separator
						StringUtil.concat("w:", "separator"), element));
					break;
				}

				case 19:
					// w:continuationSeparator
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "continuationSeparator"), element));
					break;
				}

				case 20:
					// w:sym
				{
					SymElement element = new SymElement(reader);
					contents.addItem(new NamedElement2( // w:sym
						StringUtil.concat("w:", "sym"), element));
					break;
				}

				case 21:
					// w:pgNum
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "pgNum"), element));
					break;
				}

				case 22:
					// w:cr
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:cr
						StringUtil.concat("w:", "cr"), element));
					break;
				}

				case 23:
					// w:tab
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "tab"), element));
					break;
				}

				case 24:
					// w:object
				{
					ObjectElementData element = new ObjectElementData(reader);
					contents.addItem(new NamedElement2( // w:object
						StringUtil.concat("w:", "object"), element));
					break;
				}

				case 25:
					// w:pict
				{
					PictElement element = new PictElement(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "pict"), element));
					break;
				}

				case 26:
					// w:fldChar
				{
					FieldCharProperty element = new FieldCharProperty(reader);
					contents.addItem(new NamedElement2( // w:fldChar
						StringUtil.concat("w:", "fldChar"), element));
					break;
				}

				case 27:
					// w:ruby
				{
					RubyElement element = new RubyElement(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "ruby"), element));
					break;
				}

				case 28:
					// w:footnoteReference
				{
					// Footnote and endnote references share CustomMarkProperty and are told apart
					// only by their stored name.
					CustomMarkProperty element = new CustomMarkProperty(reader);
					contents.addItem(new NamedElement2( // w:footnoteReference
						StringUtil.concat("w:", "footnoteReference"), element));
					break;
				}

				case 29:
					// w:endnoteReference
				{
					CustomMarkProperty element = new CustomMarkProperty(reader);
					contents.addItem(new NamedElement2( // w:endnoteReference
						StringUtil.concat("w:", "endnoteReference"), element));
					break;
				}

				case 30:
					// w:commentReference
				{
					IdElement2 element = new IdElement2(reader);
					contents.addItem(new NamedElement2( // w:commentReference
						StringUtil.concat("w:", "commentReference"), element));
					break;
				}

				case 31:
					// w:drawing
				{
					DrawingElementData element = new DrawingElementData(reader);
					contents.addItem(new NamedElement2(
						StringUtil.concat("w:", "drawing"), element));
					break;
				}

				case 32:
					// w:ptab
				{
					PositionTabElement element = new PositionTabElement(reader);
					contents.addItem(new NamedElement2( // w:ptab
						StringUtil.concat("w:", "ptab"), element));
					break;
				}

				case 33:
					// w:lastRenderedPageBreak
				{
					EmptyElementData element = new EmptyElementData(reader);
					contents.addItem(new NamedElement2( // w:lastRenderedPageBreak
						StringUtil.concat("w:", "lastRenderedPageBreak"), element));
					break;
				}

				case 34:
					// m:t
				{
					// m:t is the only math-prefixed content item and uses XmlSpaceElement2, not
					// the type used for w:t.
					XmlSpaceElement2 element = new XmlSpaceElement2(reader);
					contents.addItem(new NamedElement2( // m:t
						StringUtil.concat("m:", "t"), element));
					break;
				}

				// Unknown children, including known names under an unlisted prefix, are skipped
				// with their whole subtree and not kept, so writeXml never writes them back.
				default:
					elementParsed = true;
					reader.skip();
					break;
			}
		}
	}

	/**
	 * Called once before the empty-element check; it has no body, so attributes on the run element
	 * are ignored.
	 */
	private void parseHeader(XmlReader reader)
	{
	}

	/**
	 * Positions here are the case numbers used by readContent, writeXml and addRunElement;
	 * inserting or reordering a name shifts every later case, so all three switches must change
	 * with it. Indices 0 and 1 are the property elements and are kept outside contents.
	 */
	private static final NameIndex knownElements = new NameIndex(
		"m:rPr",
		"a:rPr",
		"w:br",
		"w:t",
		"w:delText",
		"w:instrText",
		"w:delInstrText",
		"w:noBreakHyphen",
		"w:softHyphen",
		"w:dayShort",
		"w:monthShort",
		"w:yearShort",
		"w:dayLong",
		"w:monthLong",
		"w:yearLong",
		"w:annotationRef",
		"w:footnoteRef",
		"w:endnoteRef",
		"w:separator",
		"w:continuationSeparator",
		"w:sym",
		"w:pgNum",
		"w:cr",
		"w:tab",
		"w:object",
		"w:pict",
		"w:fldChar",
		"w:ruby",
		"w:footnoteReference",
		"w:endnoteReference",
		"w:commentReference",
		"w:drawing",
		"w:ptab",
		"w:lastRenderedPageBreak",
		"m:t");

	/**
	 * Builds the run from the element the reader stands on, through the base class readFrom.
	 */
	public RunElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Creates an empty run meant to be filled through the delegates, addRunElement and addContent.
	 */
	public RunElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// readContent, addRunElement and addContent all append to this list and none of them
		// creates it.
		contents = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate pairs a fixed string id with a call into a private method, so outside code
		// can reach addRPrInternal, addRPr2Internal, setRunProperties2 and addRunElement through
		// these objects.
		addRPrDelegate = new MathRun.Adder()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RElementData.AddRPrInternal()";
			}

			@Override
			public MathRun invoke() { return addRPrInternal();
			}
		};

		setRPrDelegate = new MathRun.Setter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RElementData.SetRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData)";
			}
		};

		// Creates the a:rPr properties on demand; invoking it a second time throws because
		// addRPr2Internal allows only one.
		addRPr2Delegate = new TextCharacterProperties.CharPropertiesGetter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RElementData.AddRPr2Internal()";
			}

			@Override
			public TextCharacterProperties invoke() { return addRPr2Internal();
			}
		};

		// Unlike the add delegate, this one replaces runProperties2 with no check, and the value
		// stored may be null.
		setRPr2Delegate = new TextCharacterProperties.CharPropertiesSetter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RElementData.SetRPr2Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
			}

			@Override
			public void invoke(TextCharacterProperties value) {
				setRunProperties2(value);
			}
		};

		// Takes a prefixed name such as "w:tab" and returns the new item already appended; names
		// outside indices 2 to 34 throw.
		addRDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RElementData.AddRInternal(System.String)";
			}

			@Override
			public NamedElement2 invoke(String name) {
				return addRunElement(name);
			}
		};
	}

	/**
	 * Empty: nothing beyond the contents list from setDefaults is created.
	 */
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String ns, RelationshipUriResolver resolver, String name)
	{
		// Paired with resolver.writeEndElement() at the end, so every child written below falls
		// between the two calls; ns and name come from the caller, while the children use fixed
		// prefixes.
		resolver.addRelationship(ns, name, null);
		// Properties always come before content on output, whatever their source order; a source
		// with w:t before a:rPr is written as a:rPr then w:t.
		if (parseContent != null)
			parseContent.writeXml("m", resolver, "rPr");
		if (runProperties2 != null)
			runProperties2.writeXml("a", resolver, "rPr");

		// Items are written in list order, which is document order for parsed runs and call order
		// for hand-built ones.
		Iterator iterator = contents.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 oContent = (NamedElement2)iterator.next();
				// The stored name is mapped back through knownElements. Names at index 0 or 1, or
				// not listed at all, match no case and write nothing. A name whose element has
				// another type than its case expects fails the cast with ClassCastException.
				switch (RunElementData.knownElements.indexOf(oContent.getName()))
				{
					case 2: // w:br
						BreakElement element = (BreakElement)oContent.getElement();
						element.writeXml("w", resolver, "br");
						break;

					case 3: // w:t
						XmlSpaceElement spaceElement = (XmlSpaceElement)oContent.getElement();
						spaceElement.writeXml("w", resolver, "t");
						break;

					case 4: // w:delText
						spaceElement = (XmlSpaceElement)oContent.getElement();
						spaceElement.writeXml("w", resolver, "delText");
						break;

					case 5: // w:instrText
						spaceElement = (XmlSpaceElement)oContent.getElement();
						spaceElement.writeXml("w", resolver, "instrText");
						break;

					case 6: // w:delInstrText
						spaceElement = (XmlSpaceElement)oContent.getElement();
						spaceElement.writeXml("w", resolver, "delInstrText");
						break;

					case 7: // w:noBreakHyphen
						EmptyElementData emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "noBreakHyphen");
						break;

					case 8: // w:softHyphen
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "softHyphen");
						break;

					case 9: // w:dayShort
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "dayShort");
						break;

					case 10: // w:monthShort
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "monthShort");
						break;

					case 11: // w:yearShort
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "yearShort");
						break;

					case 12: // w:dayLong
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "dayLong");
						break;

					case 13: // w:monthLong
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "monthLong");
						break;

					case 14: // w:yearLong
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "yearLong");
						break;

					case 15: // w:annotationRef
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "annotationRef");
						break;

					case 16: // w:footnoteRef
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "footnoteRef");
						break;

					case 17: // w:endnoteRef
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "endnoteRef");
						break;

					case 18: // w:separator
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "separator");
						break;

					case 19: // w:continuationSeparator
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "continuationSeparator");
						break;

					case 20: // w:sym
						SymElement symElement = (SymElement)oContent.getElement();
						symElement.writeXml("w", resolver, "sym");
						break;

					case 21: // w:pgNum
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "pgNum");
						break;

					case 22: // w:cr
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "cr");
						break;

					case 23: // w:tab
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "tab");
						break;

					case 24: // w:object
						ObjectElementData objElement = (ObjectElementData)oContent.getElement();
						objElement.writeXml("w", resolver, "object");
						break;

					case 25: // w:pict
						PictElement pictElement = (PictElement)oContent.getElement();
						pictElement.writeXml("w", resolver, "pict");
						break;

					case 26: // w:fldChar
						FieldCharProperty fldCharElement = (FieldCharProperty)oContent.getElement();
						fldCharElement.writeXml("w", resolver, "fldChar");
						break;

					case 27: // w:ruby
						RubyElement rubyElement = (RubyElement)oContent.getElement();
						rubyElement.writeXml("w", resolver, "ruby");
						break;

					case 28: // w:footnoteReference
						CustomMarkProperty markElement = (CustomMarkProperty)oContent.getElement();
						markElement.writeXml("w", resolver, "footnoteReference");
						break;

					case 29: // w:endnoteReference
						markElement = (CustomMarkProperty)oContent.getElement();
						markElement.writeXml("w", resolver, "endnoteReference");
						break;

					case 30: // w:commentReference
						IdElement2 idElement = (IdElement2)oContent.getElement();
						idElement.writeXml("w", resolver, "commentReference");
						break;

					case 31: // w:drawing
						DrawingElementData drawingElement = (DrawingElementData)oContent.getElement();
						drawingElement.writeXml("w", resolver, "drawing");
						break;

					case 32: // w:ptab
						PositionTabElement posTabElement = (PositionTabElement)oContent.getElement();
						posTabElement.writeXml("w", resolver, "ptab");
						break;

					case 33: // w:lastRenderedPageBreak
						emptyElement = (EmptyElementData)oContent.getElement();
						emptyElement.writeXml("w", resolver, "lastRenderedPageBreak");
						break;

					case 34: // m:t
						XmlSpaceElement2 spaceElement2 = (XmlSpaceElement2)oContent.getElement();
						spaceElement2.writeXml("m", resolver, "t");
						break;
				}
			}
		}
		finally
		{
			// Runs even when a write throws, releasing the iterator if it implements IDisposable;
			// any other iterator is left alone.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		// Balances the resolver call at the top of the method; an exception in the loop leaves
		// this call unmade.
		resolver.writeEndElement();
	}

	/**
	 * Exposed by getAddRPrDelegate so callers can create m:rPr without access to the private
	 * method.
	 */
	private MathRun.Adder addRPrDelegate;

	public final MathRun.Adder getAddRPrDelegate() { return addRPrDelegate; }

	/**
	 * Creates and stores a fresh MathRun and returns it for the caller to fill; a run that already
	 * has m:rPr, parsed or added, throws instead of replacing it.
	 */
	private MathRun addRPrInternal()
	{
		if (parseContent != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <rPr> element can be added.");
		parseContent = new MathRun();
		return parseContent;
	}

	private MathRun.Setter setRPrDelegate;


	/**
	 * Exposed by getAddRPr2Delegate; wraps addRPr2Internal.
	 */
	private TextCharacterProperties.CharPropertiesGetter addRPr2Delegate;

	public final TextCharacterProperties.CharPropertiesGetter getAddRPr2Delegate() { return addRPr2Delegate; }

	/**
	 * Same one-only rule as addRPrInternal, for the a:rPr properties: returns the new empty
	 * TextCharacterProperties already stored in runProperties2.
	 */
	private TextCharacterProperties addRPr2Internal()
	{
		if (runProperties2 != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <rPr2> element can be added.");
		runProperties2 = new TextCharacterProperties();
		return runProperties2;
	}

	private TextCharacterProperties.CharPropertiesSetter setRPr2Delegate;

	/**
	 * Plain replacement used by setRPr2Delegate; the one-only check of addRPr2Internal does not
	 * apply, so this can overwrite parsed properties.
	 */
	private void setRunProperties2(TextCharacterProperties value)
	{
		runProperties2 = value;
	}

	/**
	 * Wraps addRunElement for callers that build runs from names.
	 */
	private NamedElement2.ElementFactory addRDelegate;

	/**
	 * Builds an empty element of the type readContent would create for the same name, appends it
	 * under that name and returns it so the caller can fill it. For example "w:tab" maps to index
	 * 23 and yields an EmptyElementData named "w:tab". The name must include its prefix; "tab"
	 * alone, or "m:rPr" and "a:rPr" at indices 0 and 1, reach the default branch.
	 */
	private NamedElement2 addRunElement(String name)
	{
		NamedElement2 oNewMember;

		switch (knownElements.indexOf(name))
		{
			case 2: // w:br
				oNewMember = new NamedElement2( // w:br
					StringUtil.concat("w:", "br"),  // w:br
					new BreakElement());
				break;

			case 3: // w:t
				oNewMember = new NamedElement2( // w:t
					StringUtil.concat("w:", "t"),  // w:t
					new XmlSpaceElement());
				break;

			case 4: // w:delText
				oNewMember = new NamedElement2( // w:delText
					StringUtil.concat("w:", "delText"),  // w:delText
					new XmlSpaceElement());
				break;

			case 5: // w:instrText
				oNewMember = new NamedElement2( // w:instrText
					StringUtil.concat("w:", "instrText"),  // w:instrText
					new XmlSpaceElement());
				break;

			case 6: // w:delInstrText
				oNewMember = new NamedElement2( // w:delInstrText
					StringUtil.concat("w:", "delInstrText"),  // w:delInstrText
					new XmlSpaceElement());
				break;

			case 7: // w:noBreakHyphen
				oNewMember = new NamedElement2( // w:noBreakHyphen
					StringUtil.concat("w:", "noBreakHyphen"),  // w:noBreakHyphen
					new EmptyElementData());
				break;

			case 8: // w:softHyphen
				oNewMember = new NamedElement2( // w:softHyphen
					StringUtil.concat("w:", "softHyphen"),  // w:softHyphen
					new EmptyElementData());
				break;

			case 9: // w:dayShort
				oNewMember = new NamedElement2( // w:dayShort
					StringUtil.concat("w:", "dayShort"),  // w:dayShort
					new EmptyElementData());
				break;

			case 10: // w:monthShort
				oNewMember = new NamedElement2( // w:monthShort
					StringUtil.concat("w:", "monthShort"),  // w:monthShort
					new EmptyElementData());
				break;

			case 11: // w:yearShort
				oNewMember = new NamedElement2( // w:yearShort
					StringUtil.concat("w:", "yearShort"),  // w:yearShort
					new EmptyElementData());
				break;

			case 12: // w:dayLong
				oNewMember = new NamedElement2( // w:dayLong
					StringUtil.concat("w:", "dayLong"),  // w:dayLong
					new EmptyElementData());
				break;

			case 13: // w:monthLong
				oNewMember = new NamedElement2( // w:monthLong
					StringUtil.concat("w:", "monthLong"),  // w:monthLong
					new EmptyElementData());
				break;

			case 14: // w:yearLong
				oNewMember = new NamedElement2( // w:yearLong
					StringUtil.concat("w:", "yearLong"),  // w:yearLong
					new EmptyElementData());
				break;

			case 15: // w:annotationRef
				oNewMember = new NamedElement2( // w:annotationRef
					StringUtil.concat("w:", "annotationRef"),  // w:annotationRef
					new EmptyElementData());
				break;

			case 16: // w:footnoteRef
				oNewMember = new NamedElement2( // w:footnoteRef
					StringUtil.concat("w:", "footnoteRef"),  // w:footnoteRef
					new EmptyElementData());
				break;

			case 17: // w:endnoteRef
				oNewMember = new NamedElement2( // w:endnoteRef
					StringUtil.concat("w:", "endnoteRef"),  // w:endnoteRef
					new EmptyElementData());
				break;

			case 18: // w:separator
				oNewMember = new NamedElement2( // w:separator
					StringUtil.concat("w:", "separator"),  // w:separator
					new EmptyElementData());
				break;

			case 19: // w:continuationSeparator
				oNewMember = new NamedElement2( // w:continuationSeparator
					StringUtil.concat("w:", "continuationSeparator"),  // w:continuationSeparator
					new EmptyElementData());
				break;

			case 20: // w:sym
				oNewMember = new NamedElement2( // w:sym
					StringUtil.concat("w:", "sym"),  // w:sym
					new SymElement());
				break;

			case 21: // w:pgNum
				oNewMember = new NamedElement2( // w:pgNum
					StringUtil.concat("w:", "pgNum"),  // w:pgNum
					new EmptyElementData());
				break;

			case 22: // w:cr
				oNewMember = new NamedElement2( // w:cr
					StringUtil.concat("w:", "cr"),  // w:cr
					new EmptyElementData());
				break;

			case 23: // w:tab
				oNewMember = new NamedElement2( // w:tab
					StringUtil.concat("w:", "tab"),  // w:tab
					new EmptyElementData());
				break;

			case 24: // w:object
				oNewMember = new NamedElement2( // w:object
					StringUtil.concat("w:", "object"),  // w:object
					new ObjectElementData());
				break;

			case 25: // w:pict
				oNewMember = new NamedElement2( // w:pict
					StringUtil.concat("w:", "pict"),  // w:pict
					new PictElement());
				break;

			case 26: // w:fldChar
				oNewMember = new NamedElement2( // w:fldChar
					StringUtil.concat("w:", "fldChar"),  // w:fldChar
					new FieldCharProperty());
				break;

			case 27: // w:ruby
				oNewMember = new NamedElement2( // w:ruby
					StringUtil.concat("w:", "ruby"),  // w:ruby
					new RubyElement());
				break;

			case 28: // w:footnoteReference
				oNewMember = new NamedElement2( // w:footnoteReference
					StringUtil.concat("w:", "footnoteReference"),  // w:footnoteReference
					new CustomMarkProperty());
				break;

			case 29: // w:endnoteReference
				oNewMember = new NamedElement2( // w:endnoteReference
					StringUtil.concat("w:", "endnoteReference"),  // w:endnoteReference
					new CustomMarkProperty());
				break;

			case 30: // w:commentReference
				oNewMember = new NamedElement2( // w:commentReference
					StringUtil.concat("w:", "commentReference"),  // w:commentReference
					new IdElement2());
				break;

			case 31: // w:drawing
				oNewMember = new NamedElement2( // w:drawing
					StringUtil.concat("w:", "drawing"),  // w:drawing
					new DrawingElementData());
				break;

			case 32: // w:ptab
				oNewMember = new NamedElement2( // w:ptab
					StringUtil.concat("w:", "ptab"),  // w:ptab
					new PositionTabElement());
				break;

			case 33: // w:lastRenderedPageBreak
				oNewMember = new NamedElement2( // w:lastRenderedPageBreak
					StringUtil.concat("w:", "lastRenderedPageBreak"),  // w:lastRenderedPageBreak
					new EmptyElementData());
				break;

			case 34: // m:t
				oNewMember = new NamedElement2( // m:t
					StringUtil.concat("m:", "t"),  // m:t
					new XmlSpaceElement2());
				break;

			// Thrown before anything is appended, so contents is unchanged on a bad name.
			default:
				throw new com.aspose.slides.exceptions.Exception(
					StringUtil.concat("Wrong element: ", name));
		}
		// Appended at the end, so hand-built items are written in the order they were added.
		contents.addItem(oNewMember);
		return oNewMember;
	}


	/**
	 * Appends without checking the name or element type; writeXml drops names outside indices 2 to
	 * 34 and casts by name, so a mismatched pair fails on write rather than here.
	 */
	public final void addContent(NamedElement2 oContent)
	{
		contents.addItem(oContent);
	}

	/**
	 * Null when the run has no a:rPr.
	 */
	public final TextCharacterProperties getRunProperties2() { return runProperties2; }

	/**
	 * Returns the items as an array in list order; an empty run gives a zero-length array. The
	 * m:rPr and a:rPr properties are not included.
	 */
	public final NamedElement2[] getContents() { return contents.toArray(new NamedElement2[0]); }
}
