/*
 * Holds one bibliography record as a flat set of string fields plus a numeric type, read from and
 * written back to an element whose data lives almost entirely in text-namespace attributes.
 * readContent first captures the element's local name. It then lets parseAttributes fill the
 * fields through the shared entryAttributes table and walks the children up to the matching end
 * tag. Along the way it skips every child element and collects text and whitespace into extraText.
 * writeXml emits the same attributes, leaving out each null string field, then the collected text,
 * then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BibliographyEntry extends ElementBase {

	/**
	 * Numeric form of text:bibliography-type as produced by BibliographyTypes.parse; setDefaults
	 * puts it at 0 and writeXml always emits it through BibliographyTypes.toName.
	 */
	private int bibliographyType;
	/**
	 * Each string field from here on holds one attribute value exactly as read; null means the
	 * attribute was absent, and writeXml then leaves it out.
	 */
	private String identifier;
	private String address;
	private String annote;
	private String author;
	private String booktitle;
	private String chapter;
	private String edition;
	private String editor;
	private String howPublished;
	private String institution;
	private String journal;
	private String month;
	private String note;
	private String number;
	private String organizations;
	private String pages;
	private String publisher;
	private String school;
	private String series;
	private String title;
	private String reportType;
	private String volume;
	private String year;
	private String url;
	private String custom1;
	private String custom2;
	private String custom3;
	private String custom4;
	private String custom5;
	private String isbn;
	private String issn;
	/**
	 * Accumulates, in document order, the text, whitespace and significant-whitespace nodes that
	 * sit directly among the children; text inside child elements contributes nothing because
	 * those elements are skipped whole.
	 */
	private String extraText;

	/**
	 * Position in this table is the case number used by both switches in parseAttributes: index 0
	 * is text:bibliography-type, 1 is text:identifier, and so on up to 31 for text:issn. Inserting
	 * or reordering a name shifts every later case, so both switches must change with it.
	 */
	private static final NameIndex entryAttributes = new NameIndex(
			"text:bibliography-type",
			"text:identifier",
			"text:address",
			"text:annote",
			"text:author",
			"text:booktitle",
			"text:chapter",
			"text:edition",
			"text:editor",
			"text:howpublished",
			"text:institution",
			"text:journal",
			"text:month",
			"text:note",
			"text:number",
			"text:organizations",
			"text:pages",
			"text:publisher",
			"text:school",
			"text:series",
			"text:title",
			"text:report-type",
			"text:volume",
			"text:year",
			"text:url",
			"text:custom1",
			"text:custom2",
			"text:custom3",
			"text:custom4",
			"text:custom5",
			"text:isbn",
			"text:issn"
			);

	@Override
	protected void readContent(XmlReader r) {
		// Captured before the attributes are visited, because the loop below stops on an end
		// element carrying this same local name.
		String endTagName = r.getLocalName();
		parseAttributes(r);

		// A self-closing element has no children and no end tag to wait for, so reading ends once
		// the attributes are in.
		if (r.isEmptyElement())
			return;

		// after a skipped element the reader already stands on the next node
		boolean next = false;
		// Since && binds tighter than ||, a true next on a reader not at end skips r.read() and
		// handles the node skip() already moved to; otherwise the reader advances, and the loop
		// ends when read() returns false.
		while (next && !r.isEof() || r.read()) {
			if (r.getNodeType() == 15 /* end element */ &&
					StringUtil.areEqual(r.getLocalName(), endTagName))
				break;

			next = false;

			switch (r.getNodeType()) {
				case 1: // element
					// The lookup has no matching cases, so every child element, whether its name
					// is in the table or not, is skipped with its whole subtree, and next is
					// raised to reuse the node after it.
					switch (entryAttributes.indexOf(r.getLocalName())) {
						default:
							r.skip();
							next = true;
					}
					break;
				case 3: // text
				case 14: // significant whitespace
				case 13: // whitespace
					// Each piece is joined onto the existing extraText through StringUtil.append
					// rather than replacing it, so text on both sides of a skipped child ends up
					// in the one field.
					this.extraText = StringUtil.append(this.extraText, r.getValue());
					break;
			}
		}
	}

	private void parseAttributes(XmlReader r) {
		// The reader sits on an attribute node during this loop and only returns to the element
		// through moveToElement at the end.
		while (r.moveToNextAttribute()) {
			//xmlns
			if ("xmlns".equals(r.getPrefix()))
				continue;

			boolean recognized = true;
			// The first lookup uses the qualified name exactly as written, so an attribute named
			// text:author hits index 4 directly.
			switch (entryAttributes.indexOf(r.getName())) {
				case 0:
					bibliographyType = BibliographyTypes.parse(r.getValue());
					break;
				case 1:
					identifier = r.getValue();
					break;
				case 2:
					address = r.getValue();
					break;
				case 3:
					annote = r.getValue();
					break;
				case 4:
					author = r.getValue();
					break;
				case 5:
					booktitle = r.getValue();
					break;
				case 6:
					chapter = r.getValue();
					break;
				case 7:
					edition = r.getValue();
					break;
				case 8:
					editor = r.getValue();
					break;
				case 9:
					howPublished = r.getValue();
					break;
				case 10:
					institution = r.getValue();
					break;
				case 11:
					journal = r.getValue();
					break;
				case 12:
					month = r.getValue();
					break;
				case 13:
					note = r.getValue();
					break;
				case 14:
					number = r.getValue();
					break;
				case 15:
					organizations = r.getValue();
					break;
				case 16:
					pages = r.getValue();
					break;
				case 17:
					publisher = r.getValue();
					break;
				case 18:
					school = r.getValue();
					break;
				case 19:
					series = r.getValue();
					break;
				case 20:
					title = r.getValue();
					break;
				case 21:
					reportType = r.getValue();
					break;
				case 22:
					volume = r.getValue();
					break;
				case 23:
					year = r.getValue();
					break;
				case 24:
					url = r.getValue();
					break;
				case 25:
					custom1 = r.getValue();
					break;
				case 26:
					custom2 = r.getValue();
					break;
				case 27:
					custom3 = r.getValue();
					break;
				case 28:
					custom4 = r.getValue();
					break;
				case 29:
					custom5 = r.getValue();
					break;
				case 30:
					isbn = r.getValue();
					break;
				case 31:
					issn = r.getValue();
					break;
				default:
					recognized = false;
			}
			// Only an attribute that missed the literal lookup reaches the second one; a hit never
			// calls resolveName.
			if (recognized)
				continue;

			// Retries with the name returned by the inherited resolveName, mapped through the same
			// table; a miss here as well leaves the attribute ignored.
			switch (entryAttributes.indexOf(resolveName(r))) {
				case 0:
					bibliographyType = BibliographyTypes.parse(r.getValue());
					break;
				case 1:
					identifier = r.getValue();
					break;
				case 2:
					address = r.getValue();
					break;
				case 3:
					annote = r.getValue();
					break;
				case 4:
					author = r.getValue();
					break;
				case 5:
					booktitle = r.getValue();
					break;
				case 6:
					chapter = r.getValue();
					break;
				case 7:
					edition = r.getValue();
					break;
				case 8:
					editor = r.getValue();
					break;
				case 9:
					howPublished = r.getValue();
					break;
				case 10:
					institution = r.getValue();
					break;
				case 11:
					journal = r.getValue();
					break;
				case 12:
					month = r.getValue();
					break;
				case 13:
					note = r.getValue();
					break;
				case 14:
					number = r.getValue();
					break;
				case 15:
					organizations = r.getValue();
					break;
				case 16:
					pages = r.getValue();
					break;
				case 17:
					publisher = r.getValue();
					break;
				case 18:
					school = r.getValue();
					break;
				case 19:
					series = r.getValue();
					break;
				case 20:
					title = r.getValue();
					break;
				case 21:
					reportType = r.getValue();
					break;
				case 22:
					volume = r.getValue();
					break;
				case 23:
					year = r.getValue();
					break;
				case 24:
					url = r.getValue();
					break;
				case 25:
					custom1 = r.getValue();
					break;
				case 26:
					custom2 = r.getValue();
					break;
				case 27:
					custom3 = r.getValue();
					break;
				case 28:
					custom4 = r.getValue();
					break;
				case 29:
					custom5 = r.getValue();
					break;
				case 30:
					isbn = r.getValue();
					break;
				case 31:
					issn = r.getValue();
					break;
			}
		}
		// Brings the reader back from the last attribute to the element node, so that
		// isEmptyElement and the child loop in readContent start from the element itself.
		r.moveToElement();
	}

	/**
	 * Builds an entry from a reader positioned on the element, through the inherited readFrom.
	 */
	public BibliographyEntry(XmlReader r) {
		readFrom(r);
	}

	/**
	 * Builds an entry with no input, through the inherited initialize.
	 */
	public BibliographyEntry() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// The type is the only field given a starting value here; every string field keeps Java's
		// null and so stays out of the output until a value is read.
		bibliographyType = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String ns, RelationshipUriResolver xu, String name) {
		// The element is opened first, attributes follow, then text, and writeEndElement closes
		// it, mirroring readContent's split between attributes and content.
		xu.addRelationship(ns, name, null);
		// Unlike the string fields, the type is emitted unconditionally, so an entry that never
		// read one still writes the name for 0.
		xu.setAttributeValue("text:bibliography-type", BibliographyTypes.toName(bibliographyType));
		
		if (identifier != null)
			xu.setAttributeValue("text:identifier", identifier);
		if (address != null)
			xu.setAttributeValue("text:address", address);
		if (annote != null)
			xu.setAttributeValue("text:annote", annote);
		if (author != null)
			xu.setAttributeValue("text:author", author);
		if (booktitle != null)
			xu.setAttributeValue("text:booktitle", booktitle);
		if (chapter != null)
			xu.setAttributeValue("text:chapter", chapter);
		if (edition != null)
			xu.setAttributeValue("text:edition", edition);
		if (editor != null)
			xu.setAttributeValue("text:editor", editor);
		if (howPublished != null)
			xu.setAttributeValue("text:howpublished", howPublished);
		if (institution != null)
			xu.setAttributeValue("text:institution", institution);
		if (journal != null)
			xu.setAttributeValue("text:journal", journal);
		if (month != null)
			xu.setAttributeValue("text:month", month);
		if (note != null)
			xu.setAttributeValue("text:note", note);
		if (number != null)
			xu.setAttributeValue("text:number", number);
		if (organizations != null)
			xu.setAttributeValue("text:organizations", organizations);
		if (pages != null)
			xu.setAttributeValue("text:pages", pages);
		if (publisher != null)
			xu.setAttributeValue("text:publisher", publisher);
		if (school != null)
			xu.setAttributeValue("text:school", school);
		if (series != null)
			xu.setAttributeValue("text:series", series);
		if (title != null)
			xu.setAttributeValue("text:title", title);
		if (reportType != null)
			xu.setAttributeValue("text:report-type", reportType);
		if (volume != null)
			xu.setAttributeValue("text:volume", volume);
		if (year != null)
			xu.setAttributeValue("text:year", year);
		if (url != null)
			xu.setAttributeValue("text:url", url);
		if (custom1 != null)
			xu.setAttributeValue("text:custom1", custom1);
		if (custom2 != null)
			xu.setAttributeValue("text:custom2", custom2);
		if (custom3 != null)
			xu.setAttributeValue("text:custom3", custom3);
		if (custom4 != null)
			xu.setAttributeValue("text:custom4", custom4);
		if (custom5 != null)
			xu.setAttributeValue("text:custom5", custom5);
		if (isbn != null)
			xu.setAttributeValue("text:isbn", isbn);
		if (issn != null)
			xu.setAttributeValue("text:issn", issn);
		// The collected text is written after all attributes and before the end tag; child
		// elements dropped while reading are not rebuilt.
		if (extraText != null)
			xu.writeString(extraText);

		xu.writeEndElement();
	}
}
