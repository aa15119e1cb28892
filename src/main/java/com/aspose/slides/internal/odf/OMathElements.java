/*
 * Reads and writes a math container whose mixed content can hold children with 45 different tag
 * names. Each child is kept in document order as a NamedElement2 that pairs the tag name with a
 * typed object. Three switches share the index that elementNames gives a name. readContent builds
 * a typed child from the reader. createElement builds an empty one for the factory callback.
 * writeXml casts each stored object back and writes it under its stored name. The position of a
 * name in elementNames therefore fixes the meaning of every case number, and adding a kind means
 * editing the table and all three switches together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.MarkupWriter;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OMathElements extends BaseElement {
	/**
	 * Children in the order they were read or added. The stored name, not the Java type, decides
	 * how each one is written, because several names share one type.
	 */
	private List<NamedElement2> elements;

	public abstract static class OMathHandler extends Delegate {
	}

	/**
	 * Callback type whose create() yields an OMathElements instance.
	 */
	public abstract static class OMathFactory extends Delegate {
		public abstract OMathElements create();
	}

	private void readAttributes(XmlReader r) {
	}

	@Override
	protected void readContent(XmlReader reader) {
		String endElementName = reader.getName();
		readAttributes(reader);
		// With no content and no end tag, continuing would read into the parent's later siblings
		// while looking for a closing tag that never comes.
		if (reader.isEmptyElement()) {
			return;
		}
		// Set after reader.skip(), which leaves the reader on the node after the skipped element.
		// While it is true and the input has not ended, the loop condition does not call read(),
		// so that node is examined rather than lost. The loop stops at the end element whose name
		// equals the name taken from the start element, or when read() returns false.
		boolean skip = false;
		// node type 15 is an end element, 1 is an element
		while ((skip && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getName(), endElementName))) {
			skip = false;
			if (reader.getNodeType() != 1) {
				continue;
			}
			// The index from elementNames chooses the parser. For example, a child named "f" gives
			// 6, so a FractionParser is built from the reader and stored under "f". A name outside
			// the table reaches default.
			switch (elementNames.indexOf(reader.getName())) {
				case 0:
					Accent acc = new Accent(reader);
					elements.addItem(new NamedElement2("acc", acc));
					break;
				case 1:
					BarElement bar = new BarElement(reader);
					elements.addItem(new NamedElement2("bar", bar));
					break;
				case 2:
					BoxElement box = new BoxElement(reader);
					elements.addItem(new NamedElement2("box", box));
					break;
				case 3:
					BorderBoxElement borderBox = new BorderBoxElement(reader);
					elements.addItem(new NamedElement2("borderBox", borderBox));
					break;
				case 4:
					DelimiterElement d = new DelimiterElement(reader);
					elements.addItem(new NamedElement2("d", d));
					break;
				case 5:
					EqArrayParser eqArr = new EqArrayParser(reader);
					elements.addItem(new NamedElement2("eqArr", eqArr));
					break;
				case 6:
					FractionParser f = new FractionParser(reader);
					elements.addItem(new NamedElement2("f", f));
					break;
				case 7:
					FunctionProperties func = new FunctionProperties(reader);
					elements.addItem(new NamedElement2("func", func));
					break;
				case 8:
					GroupCharProperties groupChr = new GroupCharProperties(reader);
					elements.addItem(new NamedElement2("groupChr", groupChr));
					break;
				case 9:
					LimLowElementData limLow = new LimLowElementData(reader);
					elements.addItem(new NamedElement2("limLow", limLow));
					break;
				case 10:
					LimUppElementData limUpp = new LimUppElementData(reader);
					elements.addItem(new NamedElement2("limUpp", limUpp));
					break;
				case 11:
					MathMatrixElement m = new MathMatrixElement(reader);
					elements.addItem(new NamedElement2("m", m));
					break;
				case 12:
					NaryElementData nary = new NaryElementData(reader);
					elements.addItem(new NamedElement2("nary", nary));
					break;
				case 13:
					MathPhant phant = new MathPhant(reader);
					elements.addItem(new NamedElement2("phant", phant));
					break;
				case 14:
					MathRadical rad = new MathRadical(reader);
					elements.addItem(new NamedElement2("rad", rad));
					break;
				case 15:
					MathPreSubSup sPre = new MathPreSubSup(reader);
					elements.addItem(new NamedElement2("sPre", sPre));
					break;
				case 16:
					MathSubSup sSub = new MathSubSup(reader);
					elements.addItem(new NamedElement2("sSub", sSub));
					break;
				case 17:
					SSubSupElementData sSubSup = new SSubSupElementData(reader);
					elements.addItem(new NamedElement2("sSubSup", sSubSup));
					break;
				case 18:
					SSupElement sSup = new SSupElement(reader);
					elements.addItem(new NamedElement2("sSup", sSup));
					break;
				case 19:
					RunElementData r = new RunElementData(reader);
					elements.addItem(new NamedElement2("r", r));
					break;
				// Cases 20 to 42 hold the names that writeXml writes with prefix "w" instead of
				// "m"; the parsing here is the same as for the math kinds.
				case 20:
					ProofErrorElement proofErr = new ProofErrorElement(reader);
					elements.addItem(new NamedElement2("proofErr", proofErr));
					break;
				case 21:
					PermStartElement permStart = new PermStartElement(reader);
					elements.addItem(new NamedElement2("permStart", permStart));
					break;
				// permEnd parses into StringIdElement, a different type from the PermStartElement
				// used for permStart.
				case 22:
					StringIdElement permEnd = new StringIdElement(reader);
					elements.addItem(new NamedElement2("permEnd", permEnd));
					break;
				case 23:
					NameElementData bookmarkStart = new NameElementData(reader);
					elements.addItem(new NamedElement2("bookmarkStart", bookmarkStart));
					break;
				// Several end markers (bookmarkEnd, the move range ends and both comment range
				// markers) parse into DisplacedIdElement. Only the name stored alongside tells
				// them apart when writing.
				case 24:
					DisplacedIdElement bookmarkEnd = new DisplacedIdElement(reader);
					elements.addItem(new NamedElement2("bookmarkEnd", bookmarkEnd));
					break;
				case 25:
					AuthorDateElement moveFromRangeStart = new AuthorDateElement(reader);
					elements
							.addItem(new NamedElement2("moveFromRangeStart", moveFromRangeStart));
					break;
				case 26:
					DisplacedIdElement moveFromRangeEnd = new DisplacedIdElement(reader);
					elements.addItem(new NamedElement2("moveFromRangeEnd", moveFromRangeEnd));
					break;
				case 27:
					AuthorDateElement moveToRangeStart = new AuthorDateElement(reader);
					elements
							.addItem(new NamedElement2("moveToRangeStart", moveToRangeStart));
					break;
				case 28:
					DisplacedIdElement moveToRangeEnd = new DisplacedIdElement(reader);
					elements.addItem(new NamedElement2("moveToRangeEnd", moveToRangeEnd));
					break;
				case 29:
					DisplacedIdElement commentRangeStart = new DisplacedIdElement(reader);
					elements.addItem(new NamedElement2("commentRangeStart", commentRangeStart));
					break;
				case 30:
					DisplacedIdElement commentRangeEnd = new DisplacedIdElement(reader);
					elements.addItem(new NamedElement2("commentRangeEnd", commentRangeEnd));
					break;
				// The four custom range start names all use RevisionInfoElement, and their
				// matching end names all use IdElement2.
				case 31:
					RevisionInfoElement customXmlInsRangeStart = new RevisionInfoElement(reader);
					elements.addItem(
							new NamedElement2("customXmlInsRangeStart", customXmlInsRangeStart));
					break;
				case 32:
					IdElement2 customXmlInsRangeEnd = new IdElement2(reader);
					elements.addItem(
							new NamedElement2("customXmlInsRangeEnd", customXmlInsRangeEnd));
					break;
				case 33:
					RevisionInfoElement customXmlDelRangeStart = new RevisionInfoElement(reader);
					elements.addItem(
							new NamedElement2("customXmlDelRangeStart", customXmlDelRangeStart));
					break;
				case 34:
					IdElement2 customXmlDelRangeEnd = new IdElement2(reader);
					elements.addItem(
							new NamedElement2("customXmlDelRangeEnd", customXmlDelRangeEnd));
					break;
				case 35:
					RevisionInfoElement customXmlMoveFromRangeStart = new RevisionInfoElement(reader);
					elements.addItem(
							new NamedElement2("customXmlMoveFromRangeStart", customXmlMoveFromRangeStart));
					break;
				case 36:
					IdElement2 customXmlMoveFromRangeEnd = new IdElement2(reader);
					elements.addItem(
							new NamedElement2("customXmlMoveFromRangeEnd", customXmlMoveFromRangeEnd));
					break;
				case 37:
					RevisionInfoElement customXmlMoveToRangeStart = new RevisionInfoElement(reader);
					elements.addItem(
							new NamedElement2("customXmlMoveToRangeStart", customXmlMoveToRangeStart));
					break;
				case 38:
					IdElement2 customXmlMoveToRangeEnd = new IdElement2(reader);
					elements.addItem(
							new NamedElement2("customXmlMoveToRangeEnd", customXmlMoveToRangeEnd));
					break;
				// ins, del, moveFrom and moveTo all become ContentContainer. The stored name is
				// what writes each one back under its own tag.
				case 39:
					ContentContainer ins = new ContentContainer(reader);
					elements.addItem(new NamedElement2("ins", ins));
					break;
				case 40:
					ContentContainer del = new ContentContainer(reader);
					elements.addItem(new NamedElement2("del", del));
					break;
				case 41:
					ContentContainer moveFrom = new ContentContainer(reader);
					elements.addItem(new NamedElement2("moveFrom", moveFrom));
					break;
				case 42:
					ContentContainer moveTo = new ContentContainer(reader);
					elements.addItem(new NamedElement2("moveTo", moveTo));
					break;
				case 43:
					MathPara oMathPara = new MathPara(reader);
					elements.addItem(new NamedElement2("oMathPara", oMathPara));
					break;
				// A nested oMath is read by a new OMathElements on the same reader, so parsing
				// recurses once per level of nesting.
				case 44:
					OMathElements oMath = new OMathElements(reader);
					elements.addItem(new NamedElement2("oMath", oMath));
					break;
				// Unknown elements are dropped with all their content, and skip stops the next
				// read() from passing over the node that follows.
				default:
					reader.skip();
					skip = true;
					break;
			}
		}
	}

	/**
	 * A name's position here is its case number in readContent, writeXml and createElement.
	 * Inserting or reordering a name shifts every later case in all three places. Any index
	 * outside 0 to 44 falls to default.
	 */
	static private final NameIndex elementNames = new NameIndex("acc",
			"bar", "box", "borderBox", "d", "eqArr", "f", "func", "groupChr", "limLow", "limUpp", "m", "nary", "phant",
			"rad", "sPre", "sSub", "sSubSup", "sSup", "r", "proofErr", "permStart", "permEnd", "bookmarkStart",
			"bookmarkEnd", "moveFromRangeStart", "moveFromRangeEnd", "moveToRangeStart", "moveToRangeEnd",
			"commentRangeStart", "commentRangeEnd", "customXmlInsRangeStart", "customXmlInsRangeEnd",
			"customXmlDelRangeStart", "customXmlDelRangeEnd", "customXmlMoveFromRangeStart",
			"customXmlMoveFromRangeEnd", "customXmlMoveToRangeStart", "customXmlMoveToRangeEnd", "ins", "del",
			"moveFrom", "moveTo", "oMathPara", "oMath");

	public OMathElements(XmlReader reader) {
		readFrom(reader);
	}

	public OMathElements() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// elements is assigned only here, so this must run before readContent, createElement,
		// addElement or writeXml use the list.
		elements = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates() {
		// Passes create(name) to createElement, so a caller can add an empty child by tag name and
		// then fill it. Names not in elementNames throw instead of adding anything.
		factory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathElementData.AddOMathElementsInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name) {
				return OMathElements.this.createElement(name);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, MarkupWriter writer, String elementName) {
		// The caller chooses the prefix and name of this wrapper; the children pick their own
		// prefix below.
		writer.writeStartElement(prefix, elementName, null);
		Iterator iterator = elements.iterator();
		try {
			while (iterator.hasNext()) {
				NamedElement2 item = (NamedElement2) iterator.next();
				// Each case casts to the type that readContent and createElement store for that
				// name. An element added through addElement with a different type under that name
				// throws ClassCastException here.
				switch (elementNames.indexOf(item.getName())) {
					case 0:
						((Accent) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 1:
						((BarElement) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 2:
						((BoxElement) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 3:
						((BorderBoxElement) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 4:
						((DelimiterElement) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 5:
						((EqArrayParser) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 6:
						((FractionParser) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 7:
						((FunctionProperties) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 8:
						((GroupCharProperties) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 9:
						((LimLowElementData) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 10:
						((LimUppElementData) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 11:
						((MathMatrixElement) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 12:
						((NaryElementData) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 13:
						((MathPhant) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 14:
						((MathRadical) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 15:
						((MathPreSubSup) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 16:
						((MathSubSup) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 17:
						((SSubSupElementData) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 18:
						((SSupElement) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 19:
						((RunElementData) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					// From here through case 42 the prefix is "w". Cases 0 to 19, 43 and 44 use
					// "m".
					case 20:
						((ProofErrorElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 21:
						((PermStartElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 22:
						((StringIdElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 23:
						((NameElementData) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 24:
						((DisplacedIdElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 25:
						((AuthorDateElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 26:
						((DisplacedIdElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 27:
						((AuthorDateElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 28:
						((DisplacedIdElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 29:
						((DisplacedIdElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 30:
						((DisplacedIdElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 31:
						((RevisionInfoElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 32:
						((IdElement2) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 33:
						((RevisionInfoElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 34:
						((IdElement2) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 35:
						((RevisionInfoElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 36:
						((IdElement2) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 37:
						((RevisionInfoElement) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 38:
						((IdElement2) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 39:
						((ContentContainer) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 40:
						((ContentContainer) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 41:
						((ContentContainer) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					case 42:
						((ContentContainer) item.getElement()).writeXml("w", writer, item.getName());
						continue;
					// A nested oMath writes itself through this same method, so output recurses as
					// deep as the parsed nesting.
					case 43:
						((MathPara) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					case 44:
						((OMathElements) item.getElement()).writeXml("m", writer, item.getName());
						continue;
					// An item whose name is not in the table is left out of the output without any
					// error.
					default:
						continue;
				}
			}
		} finally {
			// Runs even when a child's writeXml throws; in that case writeEndElement below is
			// skipped.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		writer.writeEndElement();
	}

	private NamedElement2.ElementFactory factory;

	/**
	 * Builds an empty child of the type that matches name, appends it and returns it. For example,
	 * "sSup" gives index 18, which creates an SSupElement stored under "sSup". Called through the
	 * factory callback.
	 */
	private NamedElement2 createElement(String name) {
		NamedElement2 newElement;
		switch (elementNames.indexOf(name)) {
			case 0:
				newElement = new NamedElement2("acc", new Accent());
				break;
			case 1:
				newElement = new NamedElement2("bar", new BarElement());
				break;
			case 2:
				newElement = new NamedElement2("box", new BoxElement());
				break;
			case 3:
				newElement = new NamedElement2("borderBox", new BorderBoxElement());
				break;
			case 4:
				newElement = new NamedElement2("d", new DelimiterElement());
				break;
			case 5:
				newElement = new NamedElement2("eqArr", new EqArrayParser());
				break;
			case 6:
				newElement = new NamedElement2("f", new FractionParser());
				break;
			case 7:
				newElement = new NamedElement2("func", new FunctionProperties());
				break;
			case 8:
				newElement = new NamedElement2("groupChr", new GroupCharProperties());
				break;
			case 9:
				newElement = new NamedElement2("limLow", new LimLowElementData());
				break;
			case 10:
				newElement = new NamedElement2("limUpp", new LimUppElementData());
				break;
			case 11:
				newElement = new NamedElement2("m", new MathMatrixElement());
				break;
			case 12:
				newElement = new NamedElement2("nary", new NaryElementData());
				break;
			case 13:
				newElement = new NamedElement2("phant", new MathPhant());
				break;
			case 14:
				newElement = new NamedElement2("rad", new MathRadical());
				break;
			case 15:
				newElement = new NamedElement2("sPre", new MathPreSubSup());
				break;
			case 16:
				newElement = new NamedElement2("sSub", new MathSubSup());
				break;
			case 17:
				newElement = new NamedElement2("sSubSup", new SSubSupElementData());
				break;
			case 18:
				newElement = new NamedElement2("sSup", new SSupElement());
				break;
			case 19:
				newElement = new NamedElement2("r", new RunElementData());
				break;
			case 20:
				newElement = new NamedElement2("proofErr", new ProofErrorElement());
				break;
			case 21:
				newElement = new NamedElement2("permStart", new PermStartElement());
				break;
			case 22:
				newElement = new NamedElement2("permEnd", new StringIdElement());
				break;
			case 23:
				newElement = new NamedElement2("bookmarkStart", new NameElementData());
				break;
			case 24:
				newElement = new NamedElement2("bookmarkEnd", new DisplacedIdElement());
				break;
			case 25:
				newElement = new NamedElement2("moveFromRangeStart", new AuthorDateElement());
				break;
			case 26:
				newElement = new NamedElement2("moveFromRangeEnd", new DisplacedIdElement());
				break;
			case 27:
				newElement = new NamedElement2("moveToRangeStart", new AuthorDateElement());
				break;
			case 28:
				newElement = new NamedElement2("moveToRangeEnd", new DisplacedIdElement());
				break;
			case 29:
				newElement = new NamedElement2("commentRangeStart", new DisplacedIdElement());
				break;
			case 30:
				newElement = new NamedElement2("commentRangeEnd", new DisplacedIdElement());
				break;
			case 31:
				newElement = new NamedElement2("customXmlInsRangeStart",
						new RevisionInfoElement());
				break;
			case 32:
				newElement = new NamedElement2("customXmlInsRangeEnd", new IdElement2());
				break;
			case 33:
				newElement = new NamedElement2("customXmlDelRangeStart",
						new RevisionInfoElement());
				break;
			case 34:
				newElement = new NamedElement2("customXmlDelRangeEnd", new IdElement2());
				break;
			case 35:
				newElement = new NamedElement2("customXmlMoveFromRangeStart",
						new RevisionInfoElement());
				break;
			case 36:
				newElement = new NamedElement2("customXmlMoveFromRangeEnd", new IdElement2());
				break;
			case 37:
				newElement = new NamedElement2("customXmlMoveToRangeStart",
						new RevisionInfoElement());
				break;
			case 38:
				newElement = new NamedElement2("customXmlMoveToRangeEnd", new IdElement2());
				break;
			case 39:
				newElement = new NamedElement2("ins", new ContentContainer());
				break;
			case 40:
				newElement = new NamedElement2("del", new ContentContainer());
				break;
			case 41:
				newElement = new NamedElement2("moveFrom", new ContentContainer());
				break;
			case 42:
				newElement = new NamedElement2("moveTo", new ContentContainer());
				break;
			case 43:
				newElement = new NamedElement2("oMathPara", new MathPara());
				break;
			case 44:
				newElement = new NamedElement2("oMath", new OMathElements());
				break;
			default:
				// The message is "Wrong element: " followed by the given name. The list is left
				// unchanged because the append comes after the switch.
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		// Reached only when a case matched, so the list holds only names from the table when it is
		// filled this way.
		elements.addItem(newElement);
		return newElement;
	}

	/**
	 * Appends as given, with no check of the name or type. writeXml later drops unknown names and
	 * casts known ones to their fixed type.
	 */
	public final void addElement(NamedElement2 element) {
		elements.addItem(element);
	}

	/**
	 * Returns the children as an array, in the same order writeXml writes them.
	 */
	public final NamedElement2[] getElements() {
		return elements.toArray(new NamedElement2[0]);
	}
}
