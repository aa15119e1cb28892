/*
 * Reads and writes a statistics element whose fifteen counts travel as attributes, each parsed as
 * an unsigned 32-bit number into its own field. readContent parses the attributes first and then
 * skips every child element. setDefaults puts each count at 0xFFFFFFFF, the unset marker. writeXml
 * emits only the counts whose low 32 bits differ from that marker, so a count that was never read
 * or set is left out of the output. Both attribute lookups in readAttributes depend on the
 * position order of statisticNames.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Document statistic counts; a count of 0xFFFFFFFF means it is not set.
 */
public class DocumentStatistics extends ElementBase {

	/**
	 * Each count is held in a long, but only its low 32 bits matter. Reads mask the parsed value
	 * with 0xFFFFFFFF, and writes test the same masked bits against the unset marker.
	 */
	private long pageCount;
	private long tableCount;
	private long drawCount;
	private long imageCount;
	private long oleObjectCount;
	private long objectCount;
	private long paragraphCount;
	private long wordCount;
	private long characterCount;
	private long frameCount;
	private long sentenceCount;
	private long syllableCount;
	private long nonWhitespaceCharacterCount;
	private long rowCount;
	private long cellCount;
	
	/**
	 * The position in this list is the switch index in readAttributes: 0 is the page count and 14
	 * is the cell count. Inserting or reordering a name shifts every case after it. Four names
	 * carry no meta: prefix, so a prefixed attribute with one of those names can only match
	 * through the resolveName fallback.
	 */
	private static final NameIndex statisticNames =
		new NameIndex(
			"meta:page-count",
			"meta:table-count",
			"meta:draw-count",
			"meta:image-count",
			"meta:ole-object-count",
			"meta:object-count",
			"meta:paragraph-count",
			"meta:word-count",
			"meta:character-count",
			"frame-count",
			"sentence-count",
			"syllable-count",
			"non-whitespace-character-count",
			"meta:row-count",
			"meta:cell-count");

	@Override
	protected void readContent(XmlReader xmlReader) {
		// The name is captured before the attributes are walked. The loop below uses it to stop at
		// this element's own end tag rather than at a child's.
		String nodeName = xmlReader.getName();

		readAttributes(xmlReader);

		// A self-closing element has no end tag to look for, so reading ends once the attributes
		// are taken.
		if (xmlReader.isEmptyElement())
			return;

		// Child elements are skipped up to the matching end element.
		boolean skipped = false;
		// After a skip the reader already stands on the next node, so read is not called again
		// unless the stream is at its end. Otherwise read advances one node. The loop exits when
		// reading fails, or on an end tag whose name equals nodeName.
		while ((skipped && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getName(), nodeName)))
		{
			skipped = false;

			if (xmlReader.getNodeType() == 1) {
				// The switch has only a default branch, so every child element is skipped together
				// with its subtree, whatever index its name maps to.
				switch (statisticNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skip();
					// The flag tells the loop condition not to read again, because skip has
					// already moved past the child.
					skipped = true;
					continue;
				}
			}
		}
	}

	/**
	 * For each attribute, the name is matched first as the reader reports it and then, if that
	 * fails, as resolveName returns it. The value is stored as an unsigned 32-bit count.
	 * Declarations with the xmlns prefix are ignored, and names that match neither lookup are
	 * dropped. moveToElement at the end puts the reader back on the element, so readContent's
	 * isEmptyElement check sees the element and not the last attribute.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;
			
			boolean known = true;
			int index = statisticNames.indexOf(xmlReader.getAttributeName());

			switch (index) {
				// The mask keeps the stored value within 0..4294967295 whatever sign the converted
				// value carries in Java. For example, an attribute value of 4294967295 stores
				// exactly the unset marker, so writeXml will treat that count as unset.
				case  0: this.pageCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  1: this.tableCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  2: this.drawCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  3: this.imageCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  4: this.oleObjectCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  5: this.objectCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  6: this.paragraphCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  7: this.wordCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  8: this.characterCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  9: this.frameCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 10: this.sentenceCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 11: this.syllableCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 12: this.nonWhitespaceCharacterCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 13: this.rowCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 14: this.cellCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				default: known = false; break;
			}

			// This is the fallback lookup for names the first pass did not recognise. An index
			// outside 0..14 matches no case, and the attribute is ignored.
			if (!known) {
				String name = resolveName(xmlReader);
				index = statisticNames.indexOf(name);
				
				switch (index) {
				case  0: this.pageCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  1: this.tableCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  2: this.drawCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  3: this.imageCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  4: this.oleObjectCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  5: this.objectCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  6: this.paragraphCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  7: this.wordCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  8: this.characterCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case  9: this.frameCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 10: this.sentenceCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 11: this.syllableCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 12: this.nonWhitespaceCharacterCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 13: this.rowCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				case 14: this.cellCount = (long) XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL; break;
				}
			}
		}

		xmlReader.moveToElement();
	}



	/**
	 * Builds the statistics from the element the reader is positioned on, through load.
	 */
	public  DocumentStatistics(XmlReader xmlReader) {
		load(xmlReader);
	}
	/**
	 * Builds an instance through init, for use without an XML source.
	 */
	public  DocumentStatistics() {
		init();
	}



	@Override
	protected void setDefaults() {
		// 4294967295 equals 0xFFFFFFFF, the unset marker. With these defaults, writeXml emits no
		// count attributes at all.
		this.pageCount = 4294967295L;
		this.tableCount = 4294967295L;
		this.drawCount = 4294967295L;
		this.imageCount = 4294967295L;
		this.oleObjectCount = 4294967295L;
		this.objectCount = 4294967295L;
		this.paragraphCount = 4294967295L;
		this.wordCount = 4294967295L;
		this.characterCount = 4294967295L;
		this.frameCount = 4294967295L;
		this.sentenceCount = 4294967295L;
		this.syllableCount = 4294967295L;
		this.nonWhitespaceCharacterCount = 4294967295L;
		this.rowCount = 4294967295L;
		this.cellCount = 4294967295L;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String nsUri, RelationshipUriResolver writer, String prefix) {
		// Attributes are set after addRelationship and before writeEndElement. Every writeXml in
		// these classes keeps that order.
		writer.addRelationship(nsUri, prefix, null);

		// A count is written only when its masked value is not the marker. A real count of
		// 4294967295 therefore cannot be saved, while a count of 0 is written normally.
		if ((this.pageCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:page-count", XmlNumberConverter.uint32ToString(this.pageCount));

		if ((this.tableCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:table-count", XmlNumberConverter.uint32ToString(this.tableCount));

		if ((this.drawCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:draw-count", XmlNumberConverter.uint32ToString(this.drawCount));

		if ((this.imageCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:image-count", XmlNumberConverter.uint32ToString(this.imageCount));

		if ((this.oleObjectCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:ole-object-count", XmlNumberConverter.uint32ToString(this.oleObjectCount));

		if ((this.objectCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:object-count", XmlNumberConverter.uint32ToString(this.objectCount));

		if ((this.paragraphCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:paragraph-count", XmlNumberConverter.uint32ToString(this.paragraphCount));

		if ((this.wordCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:word-count", XmlNumberConverter.uint32ToString(this.wordCount));

		if ((this.characterCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:character-count", XmlNumberConverter.uint32ToString(this.characterCount));

		if ((this.frameCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("frame-count", XmlNumberConverter.uint32ToString(this.frameCount));

		if ((this.sentenceCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("sentence-count", XmlNumberConverter.uint32ToString(this.sentenceCount));

		if ((this.syllableCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("syllable-count", XmlNumberConverter.uint32ToString(this.syllableCount));

		if ((this.nonWhitespaceCharacterCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("non-whitespace-character-count", XmlNumberConverter.uint32ToString(this.nonWhitespaceCharacterCount));

		if ((this.rowCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:row-count", XmlNumberConverter.uint32ToString(this.rowCount));

		if ((this.cellCount & 0xFFFFFFFFL) != 0xFFFFFFFFL)
			writer.setAttributeValue("meta:cell-count", XmlNumberConverter.uint32ToString(this.cellCount));

		// The element is closed only after every count attribute has been set.
		writer.writeEndElement();
	}
}
