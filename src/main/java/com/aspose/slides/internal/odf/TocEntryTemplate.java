/*
 * Reads and writes a table-of-content entry template: an outline level and a style name held as
 * attributes, plus an ordered list of index-entry children such as chapter, page number, text,
 * span, tab stop and link start/end. Each child is stored as a NamedElement2 that pairs its
 * element name with a typed object, and writeXml later uses that name to choose the cast. Children
 * come either from XML through readContent or as empty objects from createEntry, which the
 * entryFactory delegate calls. Unknown children are skipped rather than kept, so they do not
 * survive a read and write. One table, entryNames, serves child lookup (indices 0 to 6) and
 * attribute lookup (indices 7 and 8).
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TocEntryTemplate extends BaseElement
{

	/**
	 * Held in a long so the full unsigned 32-bit range fits.
	 */
	private long outlineLevel;


	private String styleName;


	/**
	 * Mixed entry kinds in document order; writeXml replays the list exactly as stored.
	 */
	private List<NamedElement2> entries;


	private NamedElement2.ElementFactory entryFactory;



	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		// An empty element has no children and no end tag to stop at.
		if (reader.isEmptyElement())
			return;
		boolean _break = false;

		do
		{
			// after skip() the reader already stands on the next node, so read only when it did not
			if ((_break && !reader.isEOF() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), elementName)))
			{
				_break = false;
				if (reader.getNodeType() == 1)
				{
					// Matched by local name, so any prefix on an index-entry element is accepted.
					switch (entryNames.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							DisplayStyle displayStyle = new DisplayStyle(reader);
							// The stored name is the literal local name that writeXml looks up
							// again; if the two strings disagree, the entry is silently not
							// written.
							entries.addItem(new NamedElement2("index-entry-chapter", displayStyle));
							break;
						}
						case 1:
						{
							StyleNameRefAlt pageNumber = new StyleNameRefAlt(reader);
							entries.addItem(new NamedElement2("index-entry-page-number", pageNumber));
							break;
						}
						case 2:
						{
							StyleNameRefSimple textRef = new StyleNameRefSimple(reader);
							entries.addItem(new NamedElement2("index-entry-text", textRef));
							break;
						}
						case 3:
						{
							StyleNameWithContent spanElement = new StyleNameWithContent(reader);
							entries.addItem(new NamedElement2("index-entry-span", spanElement));
							break;
						}
						case 4:
						{
							TabStop tabStop = new TabStop(reader);
							entries.addItem(new NamedElement2("index-entry-tab-stop", tabStop));
							break;
						}
						case 5:
						{
							StyleNameRef linkStart = new StyleNameRef(reader);
							entries.addItem(new NamedElement2("index-entry-link-start", linkStart));
							break;
						}
						case 6:
						{
							StyleReferenceElement linkEnd = new StyleReferenceElement(reader);
							entries.addItem(new NamedElement2("index-entry-link-end", linkEnd));
							break;
						}
						default:
						{
							reader.skip();
							_break = true;
							break;
						}
					}
				}
			}
			else
			{
				break;
			}

		}
		while(true);
	}

	/**
	 * Matches "text:outline-level" (7) and "text:style-name" (8), retrying with resolveName when
	 * the written form misses; any other attribute is ignored. It ends with moveToElement so that
	 * readContent's following calls see the element rather than an attribute.
	 */
	private void readAttributes(XmlReader reader)
	{
		do
		{
			if (reader.moveToNextAttribute())
			{
				if ("xmlns".equals(reader.getPrefix()))
				{
					continue;
				}

				boolean _cn_continue = true;
				switch (entryNames.indexOf(reader.getName()))
				{
					case 7:
					{
						// The widening and mask keep the value in 0 to 4294967295; "4294967295"
						// yields 4294967295, not -1.
						outlineLevel = (long)XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
						break;
					}
					case 8:
					{
						styleName = reader.getValue();
						break;
					}
					default:
					{
						_cn_continue = false;
						break;
					}
				}

				// unknown name as written: try again with the resolved name
				if (!_cn_continue)
				{
					switch (entryNames.indexOf(resolveName(reader)))
					{
						case 7:
						{
							outlineLevel = (long)XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
							break;
						}
						case 8:
						{
							styleName = reader.getValue();
							break;
						}
					}
				}

			}
			else
			{
				reader.moveToElement();
				break;
			}

		}
		while(true);
	}



	public TocEntryTemplate(XmlReader reader)
	{
		readFrom(reader);
	}

	public TocEntryTemplate()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Only the list needs setting; outlineLevel starts at 0 and styleName at null by Java
		// field defaults.
		entries = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		// create builds a new empty entry for the given element name through createEntry, which
		// also appends it to entries.
		entryFactory = new NamedElement2.ElementFactory()
		{


			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentEntryTemplateElementData.AddIndexEntriesInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String name)
			{
				return createEntry(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// Both attributes are written unconditionally, so an outlineLevel of 0 still appears in
		// the output.
		resolver.setAttributeValue("text:outline-level",XmlNumberConverter.toXmlString(outlineLevel));
		resolver.setAttributeValue("text:style-name",styleName);
		Iterator<NamedElement2> iterator = entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 entry = iterator.next();
				// The stored name selects the concrete type to cast to, and every entry is written
				// with the "text" prefix. A name outside indices 0 to 6 matches no case, and that
				// entry is not written.
				switch (entryNames.indexOf(entry.getName()))
				{
					case 0:
					{
						((DisplayStyle)entry.getElement()).writeXml("text", resolver, entry.getName());
						break;
					}
					case 1:
					{
						((StyleNameRefAlt)entry.getElement()).writeXml("text", resolver, entry.getName());
						break;
					}
					case 2:
					{
						((StyleNameRefSimple)entry.getElement()).writeXml("text", resolver, entry.getName());
						break;
					}
					case 3:
					{
						((StyleNameWithContent)entry.getElement()).writeXml("text", resolver, entry.getName());
						break;
					}
					case 4:
					{
						((TabStop)entry.getElement()).writeXml("text", resolver, entry.getName());
						break;
					}
					case 5:
					{
						((StyleNameRef)entry.getElement()).writeXml("text", resolver, entry.getName());
						break;
					}
					case 6:
					{
						((StyleReferenceElement)entry.getElement()).writeXml("text", resolver, entry.getName());
						break;
					}
				}
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, including when a
			// child's writeXml throws.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		resolver.writeEndElement();
	}

	/**
	 * Example: "index-entry-tab-stop" is index 4, so a NamedElement2 holding an empty TabStop is
	 * appended and returned. Names 7 and 8, the attribute names, fall to default and throw, as any
	 * unknown name does.
	 */
	private NamedElement2 createEntry(String name)
	{
		NamedElement2 entry;
		switch (entryNames.indexOf(name))
		{
			case 0:
			{
				entry = new NamedElement2("index-entry-chapter", new DisplayStyle());
				break;
			}
			case 1:
			{
				entry = new NamedElement2("index-entry-page-number", new StyleNameRefAlt());
				break;
			}
			case 2:
			{
				entry = new NamedElement2("index-entry-text", new StyleNameRefSimple());
				break;
			}
			case 3:
			{
				entry = new NamedElement2("index-entry-span", new StyleNameWithContent());
				break;
			}
			case 4:
			{
				entry = new NamedElement2("index-entry-tab-stop", new TabStop());
				break;
			}
			case 5:
			{
				entry = new NamedElement2("index-entry-link-start", new StyleNameRef());
				break;
			}
			case 6:
			{
				entry = new NamedElement2("index-entry-link-end", new StyleReferenceElement());
				break;
			}
			default:
			{
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ",name));
			}
		}

		// The caller receives an entry that is already part of the template, to be filled in
		// afterwards.
		entries.addItem(entry);
		return entry;
	}




	/**
	 * The case labels in readContent, createEntry and writeXml (0 to 6) and in readAttributes (7
	 * and 8) are tied to these positions.
	 */
	private static final NameIndex entryNames = new NameIndex(
	"index-entry-chapter",
	"index-entry-page-number",
	"index-entry-text",
	"index-entry-span",
	"index-entry-tab-stop",
	"index-entry-link-start",
	"index-entry-link-end",
	"text:outline-level",
	"text:style-name");





	public abstract static class TocEntryAppender extends ConversionBase
	{
	}


	public abstract static class TocEntryAdder extends ConversionBase
	{
	}
}
