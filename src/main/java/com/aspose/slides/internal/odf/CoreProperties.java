/*
 * Holds a document's core properties, reads them from an XmlReader and writes them back through a
 * RelationshipUriResolver under the cp, dc and dcterms namespaces. Reading dispatches on each
 * child's position in propertyNames. String children are built up from every text piece up to
 * their end tag, and the created, lastPrinted and modified dates are parsed into DoubleHolder
 * fields. The identifier, language and version children, and any unknown child, are skipped and
 * not stored. Writing emits only non-empty strings and dates that differ from MIN_VALUE, so the
 * values from setDefaults produce a root element with no children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.FormatProviders;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CoreProperties extends ElementBase 
{
	private String category;
	private String contentStatus;
	private String contentType;
	/**
	 * The three date holders are changed in place by copyTo rather than reassigned, so the holders
	 * returned by getCreated, getLastPrinted and getModified always reflect later reads and
	 * copies.
	 */
	private DoubleHolder created = new DoubleHolder();
	private String creator;
	private String description;
	private String keywords;
	private String lastModifiedBy;
	private DoubleHolder lastPrinted = new DoubleHolder();
	private DoubleHolder modified = new DoubleHolder();
	private String revision;
	private String subject;
	private String title;

	/**
	 * Each is a separate copy of MIN_VALUE, used by setDefaults; writeXml skips any date equal to
	 * MIN_VALUE, so a defaulted date is never written.
	 */
	static final DoubleHolder defaultCreatedDate = DoubleHolder.MIN_VALUE.copy();
	static final DoubleHolder minDateValue = DoubleHolder.MIN_VALUE.copy();
	static final DoubleHolder defaultModifiedDate = DoubleHolder.MIN_VALUE.copy();

	/**
	 * Lookup positions drive the switch in readContent, from 0 for category to 15 for version;
	 * identifier, language and version have no field and are only skipped.
	 */
	private static final NameIndex propertyNames = new NameIndex("category", "contentStatus", "contentType", "created", "creator", "description", "identifier", "keywords", "language",
	"lastModifiedBy", "lastPrinted", "modified", "revision", "subject", "title", "version");

	@Override
	protected void readContent(XmlReader xr)
	{
		// Remembered so that the loop stops only at this element's own end tag, not at the end
		// tags of its children.
		String nmespce = xr.getLocalName();
		readAttributes(xr);
		if (xr.isEmptyElement()) return;

		// Set after skip(), which already leaves the reader on the node after the skipped subtree,
		// so the loop examines that node instead of calling read() and losing it; at end of file,
		// read() decides.
		boolean bval = false;
		// node type 1 is an element start, 15 an element end
		while ((bval && !xr.isEof()) || xr.read())
		{
			bval = false;
			if (xr.getNodeType() == 1)
			{
				switch (propertyNames.lookup(xr.getLocalName()))
				{
				case 0:
					// Takes the content text at the start tag, then appends the content text of
					// each following node until the child's end tag; every string property below
					// uses the same pattern.
					category = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							category = StringUtil.concat(category, xr.getContentText());
						}
					}
					break;
				case 1:
					contentStatus = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							contentStatus = StringUtil.concat(contentStatus, xr.getContentText());
						}
					}
					break;
				case 2:
					contentType = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							contentType = StringUtil.concat(contentType, xr.getContentText());
						}
					}
					break;
				case 3:
					// Moves onto the text node and parses its value with the default format
					// provider; the result is copied into the existing created holder rather than
					// replacing it.
					xr.read();
					DoubleHolder.parse(xr.getValue(), FormatProviders.getDefault(), 16).copyTo(created);
					break;
				case 4:
					creator = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							creator = StringUtil.concat(creator, xr.getContentText());
						}
					}
					break;
				case 5:
					description = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							description = StringUtil.concat(description, xr.getContentText());
						}
					}
					break;
				case 6:
					//Identifier
					bval = true; xr.skip();
					break;
				case 7:
					keywords = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							keywords = StringUtil.concat(keywords, xr.getContentText());
						}
					}
					break;
				case 8:
					//Language
					bval = true; xr.skip();
					break;
				case 9:
					lastModifiedBy = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							lastModifiedBy = StringUtil.concat(lastModifiedBy, xr.getContentText());
						}
					}
					break;
				case 10:
					xr.read();
					DoubleHolder.parse(xr.getValue(), FormatProviders.getDefault(), 16).copyTo(lastPrinted);
					break;
				case 11:
					xr.read();
					DoubleHolder.parse(xr.getValue(), FormatProviders.getDefault(), 16).copyTo(modified);
					break;
				case 12:
					revision = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							revision = StringUtil.concat(revision, xr.getContentText());
						}
					}
					break;
				case 13:
					subject = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							subject = StringUtil.concat(subject, xr.getContentText());
						}
					}
					break;
				case 14:
					title = xr.getContentText();
					if (!xr.isEmptyElement())
					{
						while (xr.getNodeType() != 15)
						{
							xr.read();
							title = StringUtil.concat(title, xr.getContentText());
						}
					}
					break;
				case 15:
					//Version
					bval = true; xr.skip();
					break;
				default:
					//Некорректное свойство
					bval = true; xr.skip();
					break;
				}
			}
			else if (xr.getNodeType() == 15 && StringUtil.sameOrEqual(xr.getLocalName(), nmespce))
				break;
		}
	}

	/**
	 * Reads nothing, so any attributes on the root element are ignored.
	 */
	private void readAttributes(XmlReader xr)
	{
		// no attributes are read for core properties
	}

	public CoreProperties(XmlReader r)
	{
		readFrom(r);
	}

	public CoreProperties()
	{
		initialize();
	}

	/**
	 * Empty strings and MIN_VALUE dates are exactly what writeXml treats as absent, so a defaulted
	 * object writes only the namespace declarations and an empty root.
	 */
	@Override
	protected void setDefaults()
	{
		category = "";
		contentStatus = "";
		contentType = "";
		defaultCreatedDate.copyTo(created);
		creator = "";
		description = "";
		keywords = "";
		lastModifiedBy = "";
		minDateValue.copyTo(lastPrinted);
		defaultModifiedDate.copyTo(modified);
		revision = "";
		subject = "";
		title = "";
	}

	@Override
	protected void initDelegates()
	{

	}

	@Override
	protected void createChildren()
	{

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver xUri, String localName)
	{
		// Opens the root cp element in the core-properties namespace and declares the dc, dcterms,
		// dcmitype and xsi prefixes that the child elements and the xsi:type attribute below
		// depend on.
		xUri.addRelationship("cp", localName, "http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
		xUri.addMappedRelationship("xmlns", "dc", null, "http://purl.org/dc/elements/1.1/");
		xUri.addMappedRelationship("xmlns", "dcterms", null, "http://purl.org/dc/terms/");
		xUri.addMappedRelationship("xmlns", "dcmitype", null, "http://purl.org/dc/dcmitype/");
		xUri.addMappedRelationship("xmlns", "xsi", null, "http://www.w3.org/2001/XMLSchema-instance");

		// Each string is written only when it is not the empty string, in a fixed order: title
		// first, then the cp and dc texts, then the dates, with subject last.
		if (!"".equals(title)) xUri.writeElementString(StringUtil.concatAll("dc:", "title"), title);
		if (!"".equals(category)) xUri.writeElementString(StringUtil.concatAll("cp:", "category"), category);
		if (!"".equals(contentStatus)) xUri.writeElementString(StringUtil.concatAll("cp:", "contentStatus"), contentStatus);
		if (!"".equals(contentType)) xUri.writeElementString(StringUtil.concatAll("cp:", "contentType"), contentType);
		if (!"".equals(creator)) xUri.writeElementString(StringUtil.concatAll("dc:", "creator"), creator);
		if (!"".equals(description)) xUri.writeElementString(StringUtil.concatAll("dc:", "description"), description);
		if (!"".equals(keywords)) xUri.writeElementString(StringUtil.concatAll("cp:", "keywords"), keywords);
		if (!"".equals(lastModifiedBy)) xUri.writeElementString(StringUtil.concatAll("cp:", "lastModifiedBy"), lastModifiedBy);
		if (!"".equals(revision)) xUri.writeElementString(StringUtil.concatAll("cp:", "revision"), revision);
		// lastPrinted is written as a plain cp element with milliseconds, and only when it differs
		// from MIN_VALUE.
		if (DoubleHolder.notEquals(lastPrinted, DoubleHolder.MIN_VALUE)) xUri.writeElementString(StringUtil.concatAll("cp:", "lastPrinted"), XmlNumberConverter.format(lastPrinted.copy(), "yyyy-MM-ddTHH:mm:ss.fff"));
		if (DoubleHolder.notEquals(created, DoubleHolder.MIN_VALUE))
		{
			// created and modified open a dcterms element by hand so they can carry xsi:type
			// dcterms:W3CDTF; each is closed by its own endElement before the next element starts.
			xUri.addRelationship("dcterms", "created", null);
			xUri.addMappedRelationship("xsi", "type", null, "dcterms:W3CDTF");
			xUri.writeString(XmlNumberConverter.format(created.copy(), "yyyy-MM-ddTHH:mm:ssZ"));
			xUri.endElement();
		}
		if (DoubleHolder.notEquals(modified, DoubleHolder.MIN_VALUE))
		{
			xUri.addRelationship("dcterms", "modified", null);
			xUri.addMappedRelationship("xsi", "type", null, "dcterms:W3CDTF");
			xUri.writeString(XmlNumberConverter.format(modified.copy(), "yyyy-MM-ddTHH:mm:ssZ"));
			xUri.endElement();
		}
		if (!"".equals(subject)) xUri.writeElementString(StringUtil.concatAll("dc:", "subject"), subject);
		// Closes the root cp element opened at the start.
		xUri.endElement();
	}
	public final String getCategory()
	{
		return category;
	}
	public final void setCategory(String value)
	{
		category = value;
	}
	public final String getContentStatus()
	{
		return contentStatus;
	}
	public final void setContentStatus(String value)
	{
		contentStatus = value;
	}
	public final String getContentType()
	{
		return contentType;
	}
	public final void setContentType(String value)
	{
		contentType = value;
	}
	/**
	 * Returns the holder itself, not a copy, so changing the returned holder changes this object.
	 */
	public final DoubleHolder getCreated()
	{
		return created;
	}
	/**
	 * copyTo copies its receiver into its argument, as in readContent, so this writes dst's value
	 * into created; it sets the date rather than reading it out.
	 */
	public final void copyCreatedTo(DoubleHolder dst)
	{
		dst.copyTo(created);
	}
	public final String getCreator()
	{
		return creator;
	}
	public final void setCreator(String value)
	{
		creator = value;
	}
	public final String getRevision()
	{
		return revision;
	}
	public final void setRevision(String value)
	{
		revision = value;
	}
	public final String getTitle()
	{
		return title;
	}
	public final void setTitle(String value)
	{
		title = value;
	}
	public final String getDescription()
	{
		return description;
	}
	public final void setDescription(String value)
	{
		description = value;
	}
	public final String getKeywords()
	{
		return keywords;
	}
	public final void setKeywords(String value)
	{
		keywords = value;
	}
	public final String getLastModifiedBy()
	{
		return lastModifiedBy;
	}
	public final void setLastModifiedBy(String value)
	{
		lastModifiedBy = value;
	}
	public final DoubleHolder getLastPrinted()
	{
		return lastPrinted;
	}
	/**
	 * Like copyCreatedTo, writes dst's value into lastPrinted.
	 */
	public final void copyLastPrintedTo(DoubleHolder dst)
	{
		dst.copyTo(lastPrinted);
	}
	public final DoubleHolder getModified()
	{
		return modified;
	}
	/**
	 * Like copyCreatedTo, writes dst's value into modified.
	 */
	public final void copyModifiedTo(DoubleHolder dst)
	{
		dst.copyTo(modified);
	}
	public final String getSubject()
	{
		return subject;
	}
	public final void setSubject(String value)
	{
		subject = value;
	}
}
