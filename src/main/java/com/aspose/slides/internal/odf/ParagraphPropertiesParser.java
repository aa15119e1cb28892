/*
 * Reads and writes a paragraph-properties element in ODF-style markup: its attributes go into
 * typed fields, and child elements are either one of three known kinds or kept as generic nested
 * elements. readContent captures the element name, fills the fields through parseAttributes, and
 * then walks the children until the matching end tag. writeXml emits the attributes that differ
 * from their unset markers and then writes all stored children back. setDefaults sets those
 * markers: null strings, -1 bytes, 0 enum ints and 4294967295 for unsigned counts. ELEMENT_NAMES
 * is shared by both directions, and every case number in the switches depends on the order of its
 * entries.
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

public class ParagraphPropertiesParser extends ElementBase
{
	public ParagraphPropertiesParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public ParagraphPropertiesParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		fontIndependentLineSpacing = -1;
		textAlign = 0;
		textAlignLast = 0;
		justifySingleWord = -1;
		keepTogether = 0;
		widows = 4294967295L;
		orphans = 4294967295L;
		hyphenationKeep = 0;
		registerTrue = -1;
		autoTextIndent = -1;
		breakBefore = 0;
		breakAfter = 0;
		keepWithNext = 0;
		numberLines = false;
		lineNumber = 4294967295L;
		textAutospace = 0;
		punctuationWrap = 0;
		lineBreak = 0;
		verticalAlign = 0;
		writingMode = 0;
		writingModeAutomatic = -1;
		snapToLayoutGrid = -1;
		namedElements = new List<NamedElement2>();
		anyElements = new List<NestedElement>();

	}
	@Override
	protected void createChildren()
	{
	}

	/**
	 * Builds the three callback objects kept in the delegate fields; getDelegateId gives each one
	 * a fixed identifier string. The strict adder forwards to addStrictElement and the appender
	 * forwards to addAnyElement, so both add to this object's child lists. anyElementAdder
	 * supplies only the identifier.
	 */
	@Override
	protected void initDelegates()
	{
		strictElementAdder = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleParagraphPropertiesContentElementData.AddStrictElementInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String p0)
			{
				return addStrictElement(p0);
			}
		};
		anyElementAdder = new ElementDelegates.AddObjectDefaultsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleParagraphPropertiesContentElementData.AddAnyElementInternal()";
			}
		};
		anyElementAppender = new NestedElement.Callback()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleParagraphPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
			}
			@Override
			public void visit(NestedElement p0)
			{
				addAnyElement(p0);
			}
		};

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver contentProvider, String localName)
	{
		// addRelationship is called first with the prefix and local name, and endElement is called
		// last, so every attribute and child is written between them. Any new attribute must go
		// after this call and before the child loops.
		contentProvider.addRelationship(prefix, localName, null);
		if (lineHeight != null)
			contentProvider.setAttributeValue("fo:line-height", lineHeight);
		if (lineHeightAtLeast != null)
			contentProvider.setAttributeValue("style:line-height-at-least", lineHeightAtLeast);
		if (lineSpacing != null)
			contentProvider.setAttributeValue("style:line-spacing", lineSpacing);
		// Tri-state byte: -1 writes nothing, 1 writes "true", and any other value writes "false".
		if (fontIndependentLineSpacing != -1)
			contentProvider.setAttributeValue("style:font-independent-line-spacing", fontIndependentLineSpacing == 1 ? "true" : "false");
		// Enum-coded ints use 0 as "unset". Any other value is turned back into its attribute text
		// by the matching format helper.
		if (textAlign != 0)
			contentProvider.setAttributeValue("fo:text-align", TextAlign.format(textAlign));
		if (textAlignLast != 0)
			contentProvider.setAttributeValue("fo:text-align-last", TextAlignLast.format(textAlignLast));
		if (justifySingleWord != -1)
			contentProvider.setAttributeValue("style:justify-single-word", justifySingleWord == 1 ? "true" : "false");
		if (keepTogether != 0)
			contentProvider.setAttributeValue("fo:keep-together", KeepTogether.format(keepTogether));
		// The mask compares only the low 32 bits against the 4294967295 unset marker. For example,
		// widows = 2 writes "2", but a parsed value of 4294967295 counts as unset and is not
		// written.
		if ((widows & 0xffffffffL) != 4294967295L)
			contentProvider.setAttributeValue("fo:widows", XmlNumberConverter.formatUInt32(widows));
		if ((orphans & 0xffffffffL) != 4294967295L)
			contentProvider.setAttributeValue("fo:orphans", XmlNumberConverter.formatUInt32(orphans));
		if (tabStopDistance != null)
			contentProvider.setAttributeValue("style:tab-stop-distance", tabStopDistance);
		if (hyphenationKeep != 0)
			contentProvider.setAttributeValue("fo:hyphenation-keep", HyphenationKeep.format(hyphenationKeep));
		if (hyphenationLadderCount != null)
			contentProvider.setAttributeValue("fo:hyphenation-ladder-count", hyphenationLadderCount);
		if (registerTrue != -1)
			contentProvider.setAttributeValue("style:register-true", registerTrue == 1 ? "true" : "false");
		if (marginLeft != null)
			contentProvider.setAttributeValue("fo:margin-left", marginLeft);
		if (marginRight != null)
			contentProvider.setAttributeValue("fo:margin-right", marginRight);
		if (textIndent != null)
			contentProvider.setAttributeValue("fo:text-indent", textIndent);
		if (autoTextIndent != -1)
			contentProvider.setAttributeValue("style:auto-text-indent", autoTextIndent == 1 ? "true" : "false");
		if (marginTop != null)
			contentProvider.setAttributeValue("fo:margin-top", marginTop);
		if (marginBottom != null)
			contentProvider.setAttributeValue("fo:margin-bottom", marginBottom);
		if (margin != null)
			contentProvider.setAttributeValue("fo:margin", margin);
		if (breakBefore != 0)
			contentProvider.setAttributeValue("fo:break-before", BreakBefore.format(breakBefore));
		if (breakAfter != 0)
			contentProvider.setAttributeValue("fo:break-after", BreakAfter.format(breakAfter));
		if (backgroundColor != null)
			contentProvider.setAttributeValue("fo:background-color", backgroundColor);
		if (border != null)
			contentProvider.setAttributeValue("fo:border", border);
		if (borderTop != null)
			contentProvider.setAttributeValue("fo:border-top", borderTop);
		if (borderBottom != null)
			contentProvider.setAttributeValue("fo:border-bottom", borderBottom);
		if (borderLeft != null)
			contentProvider.setAttributeValue("fo:border-left", borderLeft);
		if (borderRight != null)
			contentProvider.setAttributeValue("fo:border-right", borderRight);
		if (borderLineWidth != null)
			contentProvider.setAttributeValue("style:border-line-width", borderLineWidth);
		if (borderLineWidthTop != null)
			contentProvider.setAttributeValue("style:border-line-width-top", borderLineWidthTop);
		if (borderLineWidthBottom != null)
			contentProvider.setAttributeValue("style:border-line-width-bottom", borderLineWidthBottom);
		if (borderLineWidthLeft != null)
			contentProvider.setAttributeValue("style:border-line-width-left", borderLineWidthLeft);
		if (borderLineWidthRight != null)
			contentProvider.setAttributeValue("style:border-line-width-right", borderLineWidthRight);
		if (padding != null)
			contentProvider.setAttributeValue("fo:padding", padding);
		if (paddingTop != null)
			contentProvider.setAttributeValue("fo:padding-top", paddingTop);
		if (paddingBottom != null)
			contentProvider.setAttributeValue("fo:padding-bottom", paddingBottom);
		if (paddingLeft != null)
			contentProvider.setAttributeValue("fo:padding-left", paddingLeft);
		if (paddingRight != null)
			contentProvider.setAttributeValue("fo:padding-right", paddingRight);
		if (shadow != null)
			contentProvider.setAttributeValue("style:shadow", shadow);
		if (keepWithNext != 0)
			contentProvider.setAttributeValue("fo:keep-with-next", KeepWithNext.format(keepWithNext));
		// Only true is written, so the result of the ternary is always "true". A false value,
		// which is also the default, produces no attribute.
		if (numberLines)
			contentProvider.setAttributeValue("text:number-lines", numberLines ? "true" : "false");
		if ((lineNumber & 0xffffffffL) != 4294967295L)
			contentProvider.setAttributeValue("text:line-number", XmlNumberConverter.formatUInt32(lineNumber));
		if (textAutospace != 0)
			contentProvider.setAttributeValue("style:text-autospace", TextAutospace.format(textAutospace));
		if (punctuationWrap != 0)
			contentProvider.setAttributeValue("style:punctuation-wrap", PunctuationWrap.format(punctuationWrap));
		if (lineBreak != 0)
			contentProvider.setAttributeValue("style:line-break", LineBreak.format(lineBreak));
		if (verticalAlign != 0)
			contentProvider.setAttributeValue("style:vertical-align", VerticalAlign.format(verticalAlign));
		if (writingMode != 0)
			contentProvider.setAttributeValue("style:writing-mode", WritingModeConverter.format(writingMode));
		if (writingModeAutomatic != -1)
			contentProvider.setAttributeValue("style:writing-mode-automatic", writingModeAutomatic == 1 ? "true" : "false");
		if (snapToLayoutGrid != -1)
			contentProvider.setAttributeValue("style:snap-to-layout-grid", snapToLayoutGrid == 1 ? "true" : "false");
		if (pageNumber != null)
			contentProvider.setAttributeValue("style:page-number", pageNumber);
		if (backgroundTransparency != null)
			contentProvider.setAttributeValue("style:background-transparency", backgroundTransparency);
		// Named children are written in the order they were added, by reading or by
		// addStrictElement, after all the attributes.
		Iterator<NamedElement2> iterator = namedElements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 item = iterator.next();
				// The child's stored name is looked up in the same table used for reading. Only
				// indexes 0 to 2 have cases, so an entry with any other name is skipped without
				// output.
				switch (ELEMENT_NAMES.indexOf(item.getName()))
				{
				
					case 0:
						((TabStopsElement)item.getValue()).writeXml("style", contentProvider, item.getName());
						break;
					
					case 1:
						((DropCapElement)item.getValue()).writeXml("style", contentProvider, item.getName());
						break;
					
					case 2:
						((BackgroundImageElement)item.getValue()).writeXml("style", contentProvider, item.getName());
						break;
				
				}
			}
		}
		finally
		{
			// The iterator is disposed only if it implements IDisposable, and the finally block
			// runs even when a child's writeXml throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
		// Generic children are written after all named children. Input that mixed the two kinds
		// therefore comes out grouped: named children first, then the generic ones.
		Iterator<NestedElement> iterator2 = anyElements.iterator();
		try
		{
			while (iterator2.hasNext())
			{
				NestedElement item2 = iterator2.next();
				// Generic children get empty strings for prefix and name, unlike the named
				// children above.
				item2.writeXml("", contentProvider, "");
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator2, IDisposable.class))
				((IDisposable)iterator2).dispose();
		}
		contentProvider.endElement();
	}
	/**
	 * Target of anyElementAppender; appends without checking for duplicates.
	 */
	private void addAnyElement(NestedElement element)
	{
		anyElements.addItem(element);
	}
	/**
	 * The factory's create method adds the new child to namedElements as a side effect, so each
	 * call adds one more entry.
	 */
	public final NamedElement2.ElementFactory getStrictElementAdder()
	{
		return strictElementAdder;
	}
	/**
	 * Creates an empty known child for names at indexes 0 to 2 and appends it to namedElements.
	 * The new child is written by writeXml in the order it was added. Any other name, including an
	 * attribute name from the same table, throws instead of being stored as a generic element.
	 */
	private NamedElement2 addStrictElement(String elementName)
	{
		NamedElement2 retval = null;
		int implicitId1 = ELEMENT_NAMES.indexOf(elementName);
		switch (implicitId1)
		{
		
			case 0:
				retval = new NamedElement2("tab-stops", new TabStopsElement());
				break;
			
			case 1:
				retval = new NamedElement2("drop-cap", new DropCapElement());
				break;
			
			case 2:
				retval = new NamedElement2("background-image", new BackgroundImageElement());
				break;
			
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
		
		}

		namedElements.addItem(retval);
		return retval;
	}
	public final String getLineHeight()
	{
		return lineHeight;
	}
	public final void setLineHeight(String value)
	{
		lineHeight = value;
	}

	/**
	 * Returns the raw tri-state byte, where -1 means absent, 1 means true and other values mean
	 * false. Callers must not treat it as a boolean.
	 */
	public final byte getFontIndependentLineSpacing()
	{
		return fontIndependentLineSpacing;
	}
	public final void setFontIndependentLineSpacing(byte value)
	{
		fontIndependentLineSpacing = value;
	}

	/**
	 * 0 means no fo:text-align attribute; other values are the codes produced by TextAlign.parse.
	 */
	public final int getTextAlign()
	{
		return textAlign;
	}
	public final void setTextAlign(int value)
	{
		textAlign = value;
	}

	/**
	 * Null removes fo:tab-stop-distance from the output. The value is written verbatim, without
	 * checking.
	 */
	public final void setTabStopDistance(String value)
	{
		tabStopDistance = value;
	}

	public final String getMarginLeft()
	{
		return marginLeft;
	}
	public final void setMarginLeft(String value)
	{
		marginLeft = value;
	}

	public final String getMarginRight()
	{
		return marginRight;
	}
	public final void setMarginRight(String value)
	{
		marginRight = value;
	}

	public final String getTextIndent()
	{
		return textIndent;
	}
	public final void setTextIndent(String value)
	{
		textIndent = value;
	}

	public final String getMarginTop()
	{
		return marginTop;
	}
	public final void setMarginTop(String value)
	{
		marginTop = value;
	}

	public final String getMarginBottom()
	{
		return marginBottom;
	}
	public final void setMarginBottom(String value)
	{
		marginBottom = value;
	}

	public final String getBorder()
	{
		return border;
	}

	public final String getBorderTop()
	{
		return borderTop;
	}
	public final void setBorderTop(String value)
	{
		borderTop = value;
	}

	public final String getBorderBottom()
	{
		return borderBottom;
	}
	public final void setBorderBottom(String value)
	{
		borderBottom = value;
	}

	public final String getBorderLeft()
	{
		return borderLeft;
	}
	public final void setBorderLeft(String value)
	{
		borderLeft = value;
	}

	public final String getBorderRight()
	{
		return borderRight;
	}
	public final void setBorderRight(String value)
	{
		borderRight = value;
	}

	public final String getPaddingTop()
	{
		return paddingTop;
	}

	public final String getPaddingBottom()
	{
		return paddingBottom;
	}

	public final String getPaddingLeft()
	{
		return paddingLeft;
	}

	public final String getPaddingRight()
	{
		return paddingRight;
	}

	public final int getPunctuationWrap()
	{
		return punctuationWrap;
	}
	public final void setPunctuationWrap(int value)
	{
		punctuationWrap = value;
	}

	public final int getVerticalAlign()
	{
		return verticalAlign;
	}
	public final void setVerticalAlign(int value)
	{
		verticalAlign = value;
	}

	/**
	 * 0 means unset, so setting 0 stops style:writing-mode from being written.
	 */
	public final void setWritingMode(int value)
	{
		writingMode = value;
	}
	/**
	 * String-valued attributes keep the raw attribute text. Null means "omit on write", and the
	 * value is never validated or normalised.
	 */
	private String lineHeight;
	private String lineHeightAtLeast;
	private String lineSpacing;
	/**
	 * Byte fields below hold -1 for unset, and otherwise the result of parseBoolean; writeXml
	 * emits "true" only for 1.
	 */
	private byte fontIndependentLineSpacing;
	private int textAlign;
	private int textAlignLast;
	private byte justifySingleWord;
	private int keepTogether;
	/**
	 * Unsigned 32-bit counts are held in longs so that the full range fits. 4294967295 is reserved
	 * as the unset marker.
	 */
	private long widows;
	private long orphans;
	private String tabStopDistance;
	private int hyphenationKeep;
	private String hyphenationLadderCount;
	private byte registerTrue;
	private String marginLeft;
	private String marginRight;
	private String textIndent;
	private byte autoTextIndent;
	private String marginTop;
	private String marginBottom;
	private String margin;
	private int breakBefore;
	private int breakAfter;
	private String backgroundColor;
	private String border;
	private String borderTop;
	private String borderBottom;
	private String borderLeft;
	private String borderRight;
	private String borderLineWidth;
	private String borderLineWidthTop;
	private String borderLineWidthBottom;
	private String borderLineWidthLeft;
	private String borderLineWidthRight;
	private String padding;
	private String paddingTop;
	private String paddingBottom;
	private String paddingLeft;
	private String paddingRight;
	private String shadow;
	private int keepWithNext;
	private boolean numberLines;
	private long lineNumber;
	private int textAutospace;
	private int punctuationWrap;
	private int lineBreak;
	private int verticalAlign;
	private int writingMode;
	private byte writingModeAutomatic;
	private byte snapToLayoutGrid;
	private String pageNumber;
	private String backgroundTransparency;
	/**
	 * Known children in insertion order, each paired with the name that selects its cast in
	 * writeXml.
	 */
	private List<NamedElement2> namedElements;
	/**
	 * Children whose names are not in ELEMENT_NAMES, kept so they can be written back.
	 */
	private List<NestedElement> anyElements;
	private NamedElement2.ElementFactory strictElementAdder;
	private ElementDelegates.AddObjectDefaultsDelegate anyElementAdder;
	private NestedElement.Callback anyElementAppender;

	/**
	 * Indexes 0 to 2 are child element local names and 3 to 54 are qualified attribute names. Both
	 * parsers and writeXml switch on these positions, so inserting or reordering an entry shifts
	 * every case number.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex(
		"tab-stops", 
		"drop-cap", 
		"background-image", 
		"fo:line-height", 
		"style:line-height-at-least", 
		"style:line-spacing", 
		"style:font-independent-line-spacing", 
		"fo:text-align", 
		"fo:text-align-last", 
		"style:justify-single-word", 
		"fo:keep-together", 
		"fo:widows", 
		"fo:orphans", 
		"style:tab-stop-distance", 
		"fo:hyphenation-keep", 
		"fo:hyphenation-ladder-count", 
		"style:register-true", 
		"fo:margin-left", 
		"fo:margin-right", 
		"fo:text-indent", 
		"style:auto-text-indent", 
		"fo:margin-top", 
		"fo:margin-bottom", 
		"fo:margin", 
		"fo:break-before", 
		"fo:break-after", 
		"fo:background-color", 
		"fo:border", 
		"fo:border-top", 
		"fo:border-bottom", 
		"fo:border-left", 
		"fo:border-right", 
		"style:border-line-width", 
		"style:border-line-width-top", 
		"style:border-line-width-bottom", 
		"style:border-line-width-left", 
		"style:border-line-width-right", 
		"fo:padding", 
		"fo:padding-top", 
		"fo:padding-bottom", 
		"fo:padding-left", 
		"fo:padding-right", 
		"style:shadow", 
		"fo:keep-with-next", 
		"text:number-lines", 
		"text:line-number", 
		"style:text-autospace", 
		"style:punctuation-wrap", 
		"style:line-break", 
		"style:vertical-align", 
		"style:writing-mode", 
		"style:writing-mode-automatic", 
		"style:snap-to-layout-grid", 
		"style:page-number", 
		"style:background-transparency"
	);

	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured before parseAttributes, because while the reader sits on attributes
		// getLocalName returns attribute names. The loop below needs the element's own name to
		// find its end tag.
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		// An empty element has no children and no end tag. Reading on from here would consume the
		// following sibling nodes.
		if (reader.isEmptyElement())
			return;
		// a nested unknown element leaves the reader on the next node, so the next read is skipped
		boolean skipRead = false;
		// The loop stops at end of input or at the first end tag (node type 15) with the same
		// local name. Depth is not compared, so this relies on each child constructor consuming
		// its own subtree. If skipRead is set but the reader is at EOF, read() is called instead.
		while ((skipRead && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipRead = false;
			// Only element starts (node type 1) are handled. Text, whitespace, comments and end
			// tags of already-read children are passed over.
			if (reader.getNodeType() == 1)
			{
				switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
				{
				
					case 0:
						// Each known child is built directly from the reader and consumes its own
						// content. The next loop pass then reads past where that constructor
						// stops.
						NamedElement2 element = new NamedElement2("tab-stops", new TabStopsElement(reader));
						namedElements.addItem(element);
						break;
			
					case 1:
						NamedElement2 element2 = new NamedElement2("drop-cap", new DropCapElement(reader));
						namedElements.addItem(element2);
						break;
			
					case 2:
						NamedElement2 element3 = new NamedElement2("background-image", new BackgroundImageElement(reader));
						namedElements.addItem(element3);
						break;
			
					default:
						// Any unlisted element, including one whose local name happens to match an
						// attribute entry, is kept whole as a NestedElement. Because it leaves the
						// reader on the following node, skipRead is set.
						NestedElement nestedElement = new NestedElement(reader);
						anyElements.addItem(nestedElement);
						skipRead = true;
						break;
				
				}
			}
		}
	}
	/**
	 * Walks every attribute once and stores the recognised ones. Unrecognised attributes are
	 * ignored, and a repeated attribute keeps its last value.
	 */
	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations have the xmlns prefix. They are skipped so they never reach
			// the lookup or the name resolution below.
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean found = false;
			// The first lookup uses the qualified name as it appears in the input. For example,
			// "fo:margin-left" gives index 17 and sets marginLeft. A different prefix for the same
			// namespace misses here and goes to the second lookup.
			int index1 = ELEMENT_NAMES.indexOf(reader.getName());
			switch (index1)
			{
			
				case 3:
					lineHeight = reader.getValue();
					found = true;
					break;
			
				case 4:
					lineHeightAtLeast = reader.getValue();
					found = true;
					break;
			
				case 5:
					lineSpacing = reader.getValue();
					found = true;
					break;
			
				case 6:
					// The text is converted by parseBoolean into the byte tri-state, overwriting
					// the -1 default.
					fontIndependentLineSpacing = parseBoolean(reader.getValue());
					found = true;
					break;
			
				case 7:
					textAlign = TextAlign.parse(reader.getValue());
					found = true;
					break;
			
				case 8:
					textAlignLast = TextAlignLast.parse(reader.getValue());
					found = true;
					break;
			
				case 9:
					justifySingleWord = parseBoolean(reader.getValue());
					found = true;
					break;
			
				case 10:
					keepTogether = KeepTogether.parse(reader.getValue());
					found = true;
					break;
			
				case 11:
					// Whatever toUInt32 returns, the mask keeps a value from 0 to 4294967295. An
					// input of exactly 4294967295 matches the unset marker and will not be written
					// back.
					widows = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					found = true;
					break;
			
				case 12:
					orphans = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					found = true;
					break;
			
				case 13:
					tabStopDistance = reader.getValue();
					found = true;
					break;
			
				case 14:
					hyphenationKeep = HyphenationKeep.parse(reader.getValue());
					found = true;
					break;
			
				case 15:
					hyphenationLadderCount = reader.getValue();
					found = true;
					break;
			
				case 16:
					registerTrue = parseBoolean(reader.getValue());
					found = true;
					break;
			
				case 17:
					marginLeft = reader.getValue();
					found = true;
					break;
			
				case 18:
					marginRight = reader.getValue();
					found = true;
					break;
			
				case 19:
					textIndent = reader.getValue();
					found = true;
					break;
			
				case 20:
					autoTextIndent = parseBoolean(reader.getValue());
					found = true;
					break;
			
				case 21:
					marginTop = reader.getValue();
					found = true;
					break;
			
				case 22:
					marginBottom = reader.getValue();
					found = true;
					break;
			
				case 23:
					margin = reader.getValue();
					found = true;
					break;
			
				case 24:
					breakBefore = BreakBefore.parse(reader.getValue());
					found = true;
					break;
			
				case 25:
					breakAfter = BreakAfter.parse(reader.getValue());
					found = true;
					break;
			
				case 26:
					backgroundColor = reader.getValue();
					found = true;
					break;
			
				case 27:
					border = reader.getValue();
					found = true;
					break;
			
				case 28:
					borderTop = reader.getValue();
					found = true;
					break;
			
				case 29:
					borderBottom = reader.getValue();
					found = true;
					break;
			
				case 30:
					borderLeft = reader.getValue();
					found = true;
					break;
			
				case 31:
					borderRight = reader.getValue();
					found = true;
					break;
			
				case 32:
					borderLineWidth = reader.getValue();
					found = true;
					break;
			
				case 33:
					borderLineWidthTop = reader.getValue();
					found = true;
					break;
			
				case 34:
					borderLineWidthBottom = reader.getValue();
					found = true;
					break;
			
				case 35:
					borderLineWidthLeft = reader.getValue();
					found = true;
					break;
			
				case 36:
					borderLineWidthRight = reader.getValue();
					found = true;
					break;
			
				case 37:
					padding = reader.getValue();
					found = true;
					break;
			
				case 38:
					paddingTop = reader.getValue();
					found = true;
					break;
			
				case 39:
					paddingBottom = reader.getValue();
					found = true;
					break;
			
				case 40:
					paddingLeft = reader.getValue();
					found = true;
					break;
			
				case 41:
					paddingRight = reader.getValue();
					found = true;
					break;
			
				case 42:
					shadow = reader.getValue();
					found = true;
					break;
			
				case 43:
					keepWithNext = KeepWithNext.parse(reader.getValue());
					found = true;
					break;
			
				case 44:
					// Unlike the other boolean attributes, this one is stored as a plain boolean,
					// so "absent" and "false" cannot be told apart.
					numberLines = XmlNumberConverter.toBoolean(reader.getValue());
					found = true;
					break;
			
				case 45:
					lineNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					found = true;
					break;
			
				case 46:
					textAutospace = TextAutospace.parse(reader.getValue());
					found = true;
					break;
			
				case 47:
					punctuationWrap = PunctuationWrap.parse(reader.getValue());
					found = true;
					break;
			
				case 48:
					lineBreak = LineBreak.parse(reader.getValue());
					found = true;
					break;
			
				case 49:
					verticalAlign = VerticalAlign.parse(reader.getValue());
					found = true;
					break;
			
				case 50:
					writingMode = WritingModeConverter.parse(reader.getValue());
					found = true;
					break;
			
				case 51:
					writingModeAutomatic = parseBoolean(reader.getValue());
					found = true;
					break;
			
				case 52:
					snapToLayoutGrid = parseBoolean(reader.getValue());
					found = true;
					break;
			
				case 53:
					pageNumber = reader.getValue();
					found = true;
					break;
			
				case 54:
					backgroundTransparency = reader.getValue();
					found = true;
					break;
			
			}

			// A hit on the first lookup skips the resolved-name lookup, which saves the
			// resolveName call for attributes written with the expected prefixes.
			if (found)
			{
				continue;
			}

			// retry the lookup with the resolved attribute name
			String attrName = resolveName(reader);
			// Same mapping as the first switch; found is not updated here. Indexes 0 to 2 and
			// names not in the table match no case, so such attributes leave every field
			// unchanged.
			index1 = ELEMENT_NAMES.indexOf(attrName);
			switch (index1)
			{
			
				case 3:
					lineHeight = reader.getValue();
					break;
			
				case 4:
					lineHeightAtLeast = reader.getValue();
					break;
			
				case 5:
					lineSpacing = reader.getValue();
					break;
			
				case 6:
					fontIndependentLineSpacing = parseBoolean(reader.getValue());
					break;
			
				case 7:
					textAlign = TextAlign.parse(reader.getValue());
					break;
			
				case 8:
					textAlignLast = TextAlignLast.parse(reader.getValue());
					break;
			
				case 9:
					justifySingleWord = parseBoolean(reader.getValue());
					break;
			
				case 10:
					keepTogether = KeepTogether.parse(reader.getValue());
					break;
			
				case 11:
					widows = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
			
				case 12:
					orphans = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
			
				case 13:
					tabStopDistance = reader.getValue();
					break;
			
				case 14:
					hyphenationKeep = HyphenationKeep.parse(reader.getValue());
					break;
			
				case 15:
					hyphenationLadderCount = reader.getValue();
					break;
			
				case 16:
					registerTrue = parseBoolean(reader.getValue());
					break;
			
				case 17:
					marginLeft = reader.getValue();
					break;
			
				case 18:
					marginRight = reader.getValue();
					break;
			
				case 19:
					textIndent = reader.getValue();
					break;
			
				case 20:
					autoTextIndent = parseBoolean(reader.getValue());
					break;
			
				case 21:
					marginTop = reader.getValue();
					break;
			
				case 22:
					marginBottom = reader.getValue();
					break;
			
				case 23:
					margin = reader.getValue();
					break;
			
				case 24:
					breakBefore = BreakBefore.parse(reader.getValue());
					break;
			
				case 25:
					breakAfter = BreakAfter.parse(reader.getValue());
					break;
			
				case 26:
					backgroundColor = reader.getValue();
					break;
			
				case 27:
					border = reader.getValue();
					break;
			
				case 28:
					borderTop = reader.getValue();
					break;
			
				case 29:
					borderBottom = reader.getValue();
					break;
			
				case 30:
					borderLeft = reader.getValue();
					break;
			
				case 31:
					borderRight = reader.getValue();
					break;
			
				case 32:
					borderLineWidth = reader.getValue();
					break;
			
				case 33:
					borderLineWidthTop = reader.getValue();
					break;
			
				case 34:
					borderLineWidthBottom = reader.getValue();
					break;
			
				case 35:
					borderLineWidthLeft = reader.getValue();
					break;
			
				case 36:
					borderLineWidthRight = reader.getValue();
					break;
			
				case 37:
					padding = reader.getValue();
					break;
			
				case 38:
					paddingTop = reader.getValue();
					break;
			
				case 39:
					paddingBottom = reader.getValue();
					break;
			
				case 40:
					paddingLeft = reader.getValue();
					break;
			
				case 41:
					paddingRight = reader.getValue();
					break;
			
				case 42:
					shadow = reader.getValue();
					break;
			
				case 43:
					keepWithNext = KeepWithNext.parse(reader.getValue());
					break;
			
				case 44:
					numberLines = XmlNumberConverter.toBoolean(reader.getValue());
					break;
			
				case 45:
					lineNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
			
				case 46:
					textAutospace = TextAutospace.parse(reader.getValue());
					break;
			
				case 47:
					punctuationWrap = PunctuationWrap.parse(reader.getValue());
					break;
			
				case 48:
					lineBreak = LineBreak.parse(reader.getValue());
					break;
			
				case 49:
					verticalAlign = VerticalAlign.parse(reader.getValue());
					break;
			
				case 50:
					writingMode = WritingModeConverter.parse(reader.getValue());
					break;
			
				case 51:
					writingModeAutomatic = parseBoolean(reader.getValue());
					break;
			
				case 52:
					snapToLayoutGrid = parseBoolean(reader.getValue());
					break;
			
				case 53:
					pageNumber = reader.getValue();
					break;
			
				case 54:
					backgroundTransparency = reader.getValue();
					break;
			
			}

		}
		// Moves the reader back from the last attribute to the element. readContent's
		// isEmptyElement check and the following read() then act on the element itself, not on an
		// attribute node.
		reader.moveToElement();
	}
}
