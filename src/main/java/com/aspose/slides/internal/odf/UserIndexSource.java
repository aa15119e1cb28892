/*
 * Represents a user index source. Its attributes give the scope, tab-stop handling, name and
 * inclusion flags. Its children are an optional title template plus repeated entry templates and
 * source styles. readContent reads the attributes, then dispatches each child start tag by local
 * name. writeXml writes only the attributes that differ from their defaults, then the children in
 * a fixed order.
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

public class UserIndexSource extends ElementBase
{
	/**
	 * Holds a code from IndexScopeConverter; DOCUMENT_TYPE is its default and is never written
	 * out.
	 */
	private int indexScope;

	private boolean relativeTabStop;

	private String indexName;

	private boolean useIndexMarks;

	private boolean useGraphics;

	private boolean useTables;

	private boolean useFloatingFrames;

	private boolean useObjects;

	private boolean copyOutlineLevels;

	private TextStyleName indexTitleTemplate;

	/**
	 * Entry templates and source styles keep document order, and repeated children are simply
	 * appended.
	 */
	private List<IndexEntryTemplate2> userIndexEntryTemplates;

	private List<IndexSourceStyles> indexSourceStyles;

	private TextStyleName.StyleNameWriter addIndexTitleTemplate;

	private TextStyleName.StyleNameReader setIndexTitleTemplate;

	private IndexEntryTemplate2.ElementResolver addUserIndexEntryTemplate;

	private IndexEntryTemplate2.ElementFactory appendUserIndexEntryTemplate;

	private IndexSourceStyles.AddDelegate addIndexSourceStyles;

	private IndexSourceStyles.AppendDelegate appendIndexSourceStyles;

	public static final int DOCUMENT_TYPE;

	private static final NameIndex attributeLookup;

	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean bError = false;
		// after a skipped child the reader already stands on the next node
		while ((bError && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName)))
		{
			bError = false;
			// Only start elements, node type 1, are dispatched; text, whitespace and end tags
			// other than this element's own pass through with no effect.
			int xmlNodeType = reader.getNodeType();
			if (xmlNodeType == 1)
			{
				// Children are matched by local name against indices 0 to 2, so their namespace
				// prefix plays no part here.
				switch (UserIndexSource.attributeLookup.indexOf(reader.getLocalName()))
				{
					case 0:
						// A second index-title-template replaces the first.
						indexTitleTemplate = new TextStyleName(reader);
						break;
					case 1:
						IndexEntryTemplate2 item = new IndexEntryTemplate2(reader);
						userIndexEntryTemplates.addItem(item);
						break;
					case 2:
						IndexSourceStyles item2 = new IndexSourceStyles(reader);
						indexSourceStyles.addItem(item2);
						break;
					default:
						reader.skip();
						bError = true;
						break;
				}
			}
		}
	}

	/**
	 * The attribute entries in the lookup carry the text: prefix, so the qualified name from
	 * getName matches directly only when the document uses that prefix. Any other prefix relies on
	 * resolveName in the retry switch.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String text = reader.getPrefix();
			if (!"xmlns".equals(text))
			{
				String actualName = reader.getName();
				boolean bHandled = true;
				int index = UserIndexSource.attributeLookup.indexOf(actualName);
				switch (index)
				{
					case 3:
						indexScope = IndexScopeConverter.parseIndexScope(reader.getValue());
						break;
					case 4:
						relativeTabStop = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 5:
						indexName = reader.getValue();
						break;
					case 6:
						useIndexMarks = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 7:
						useGraphics = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 8:
						useTables = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 9:
						useFloatingFrames = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 10:
						useObjects = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 11:
						copyOutlineLevels = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					default:
						bHandled = false;
						break;
				}
				if (!bHandled)
				{
					// retry with the namespace-resolved attribute name
					switch (UserIndexSource.attributeLookup.indexOf(resolveName(reader)))
					{
						case 3:
							indexScope = IndexScopeConverter.parseIndexScope(reader.getValue());
							break;
						case 4:
							relativeTabStop = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						case 5:
							indexName = reader.getValue();
							break;
						case 6:
							useIndexMarks = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						case 7:
							useGraphics = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						case 8:
							useTables = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						case 9:
							useFloatingFrames = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						case 10:
							useObjects = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						case 11:
							copyOutlineLevels = XmlNumberConverter.toBoolean(reader.getValue());
							break;
					}
				}
			}
		}
		// Moves back from the last attribute so isEmptyElement and read in readContent act on the
		// element itself.
		reader.moveToElement();
	}

	public UserIndexSource(XmlReader reader)
	{
		readFrom(reader);
	}

	public UserIndexSource()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults mirror what writeXml omits: document scope, relative tab stops on, and
		// every use or copy flag off.
		indexScope = DOCUMENT_TYPE;
		relativeTabStop = true;
		useIndexMarks = false;
		useGraphics = false;
		useTables = false;
		useFloatingFrames = false;
		useObjects = false;
		copyOutlineLevels = false;
		// The lists are created only here, so readContent and writeXml fail with a null list
		// unless this has run first.
		userIndexEntryTemplates = new List<IndexEntryTemplate2>();
		indexSourceStyles = new List<IndexSourceStyles>();
	}

	@Override
	protected void initDelegates()
	{
		// These six delegates override only getDelegateId and define no creation or assignment
		// behavior in this class.
		addIndexTitleTemplate = new TextStyleName.StyleNameWriter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexSourceElementData.AddIndexTitleTemplateInternal()";
			}
		};
		setIndexTitleTemplate = new TextStyleName.StyleNameReader()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexSourceElementData.SetIndexTitleTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexTitleTemplateElementData)";
			}
		};
		addUserIndexEntryTemplate = new IndexEntryTemplate2.ElementResolver()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexSourceElementData.AddUserIndexEntryTemplateInternal()";
			}
		};
		appendUserIndexEntryTemplate = new IndexEntryTemplate2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexSourceElementData.AppendUserIndexEntryTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexEntryTemplateElementData)";
			}
		};
		addIndexSourceStyles = new IndexSourceStyles.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexSourceElementData.AddIndexSourceStylesInternal()";
			}
		};
		appendIndexSourceStyles = new IndexSourceStyles.AppendDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexSourceElementData.AppendIndexSourceStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexSourceStylesElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String declaredPrefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(declaredPrefix, localName, null);
		// Scope is written only when it differs from document.
		if (indexScope != DOCUMENT_TYPE)
		{
			writer.setAttributeValue("text:index-scope", IndexScopeConverter.formatIndexScope(indexScope));
		}
		// Relative tab stops default to true, so the attribute appears only when it is false, and
		// its written value is then always false.
		if (!relativeTabStop)
		{
			writer.setAttributeValue("text:relative-tab-stop-position", relativeTabStop ? "true" : "false");
		}
		// index-name is passed on unconditionally, including a null name when none was read or
		// set.
		writer.setAttributeValue("text:index-name", indexName);
		// Each use or copy flag is written only when true, so its value is always true; false is
		// expressed by leaving the attribute out.
		if (useIndexMarks)
		{
			writer.setAttributeValue("text:use-index-marks", useIndexMarks ? "true" : "false");
		}
		if (useGraphics)
		{
			writer.setAttributeValue("text:use-graphics", useGraphics ? "true" : "false");
		}
		if (useTables)
		{
			writer.setAttributeValue("text:use-tables", useTables ? "true" : "false");
		}
		if (useFloatingFrames)
		{
			writer.setAttributeValue("text:use-floating-frames", useFloatingFrames ? "true" : "false");
		}
		if (useObjects)
		{
			writer.setAttributeValue("text:use-objects", useObjects ? "true" : "false");
		}
		if (copyOutlineLevels)
		{
			writer.setAttributeValue("text:copy-outline-levels", copyOutlineLevels ? "true" : "false");
		}
		// Children follow the attributes in a fixed order: the title template, every entry
		// template, then every source style, all with the text prefix.
		if (indexTitleTemplate != null)
		{
			indexTitleTemplate.writeXml("text", writer, "index-title-template");
		}
		{
			Iterator<IndexEntryTemplate2> entryEnumerator = userIndexEntryTemplates.iterator();
			try
			{
				while (entryEnumerator.hasNext())
				{
					entryEnumerator.next().writeXml("text", writer, "user-index-entry-template");
				}
			}
			finally
			{
				// The iterator is disposed in finally, and only if it implements IDisposable, so
				// it is released even when a child's writeXml throws.
				if (TypeChecks.isInstanceOf(entryEnumerator, IDisposable.class))
				{
					((IDisposable)entryEnumerator).dispose();
				}
			}
		}
		{
			Iterator<IndexSourceStyles> stylesEnumerator = indexSourceStyles.iterator();
			try
			{
				while (stylesEnumerator.hasNext())
				{
					stylesEnumerator.next().writeXml("text", writer, "index-source-styles");
				}
			}
			finally
			{
				if (TypeChecks.isInstanceOf(stylesEnumerator, IDisposable.class))
				{
					((IDisposable)stylesEnumerator).dispose();
				}
			}
		}
		writer.writeEndElement();
	}

	static
	{
		// DOCUMENT_TYPE is the converter's code for document, used both as the default scope and
		// as the value writeXml omits.
		DOCUMENT_TYPE = IndexScopeConverter.parseIndexScope("document");
		// Indices 0 to 2 are child element names and 3 to 11 are prefixed attribute names; the
		// switches in both read methods depend on this order.
		attributeLookup = new NameIndex("index-title-template", "user-index-entry-template", "index-source-styles", "text:index-scope", "text:relative-tab-stop-position", "text:index-name", "text:use-index-marks", "text:use-graphics", "text:use-tables", "text:use-floating-frames", "text:use-objects", "text:copy-outline-levels");
	}
}
