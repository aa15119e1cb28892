/*
 * Holds the source settings of an object index: the index scope, a relative tab stop flag, five
 * flags choosing which kinds of objects to include, and optional title and entry templates.
 * readContent reads the attributes, then builds a TextStyleName from an index-title-template child
 * and an IllustrationIndexEntryTemplateElement from an object-index-entry-template child, skipping
 * any other child until the matching end tag. writeXml writes each attribute only when it differs
 * from the setDefaults value, then any templates that are present. initDelegates fills four
 * handler fields whose handlers carry only identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ObjectIndexSourceElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		// skip() leaves the reader on the next node, so skipped replaces the next read() with an
		// isEof test and that node is not passed over.
		for (boolean skipped = false; (skipped != false && !reader.isEof()) || reader.read();)
		{
			skipped = false;
			switch (reader.getNodeType())
			{
			case 1: // element
					// Children are looked up in the attribute table, where only indices 0 and 1
					// name elements; a repeated template child replaces the earlier one.
					switch (attributeNames.indexOf(reader.getLocalName()))
					{
					case ObjectIndexSourceElement.IndexTitleTemplateIndex:
							indexTitleTemplate = new TextStyleName(reader);
							break;
						case ObjectIndexSourceElement.ObjectIndexEntryTemplateIndex:
							objectIndexEntryTemplate = new IllustrationIndexEntryTemplateElement(reader);
							break;
						default:
							reader.skip();
							skipped = true;
							continue;
					}
					break;
				case 15: // end element
					if (StringUtil.equals(reader.getLocalName(), localName))
						return;
					break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) continue;

			// Boolean attributes go through XmlNumberConverter.toBoolean and the scope through
			// IndexScopeConverter.parse; a name missed by the qualified lookup is tried again
			// after resolveName, and unmatched attributes are ignored.
			int attributeIndex = attributeNames.indexOf(reader.getName());
			if (attributeIndex == ObjectIndexSourceElement.IndexScope)
			{
				indexScope = IndexScopeConverter.parse(reader.getValue());
			}
			else if (attributeIndex == ObjectIndexSourceElement.RelativeTabStopPosition)
			{
				relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
			}
			else if (attributeIndex == ObjectIndexSourceElement.UseSpreadsheetObjects)
			{
				useSpreadsheetObjects = XmlNumberConverter.toBoolean(reader.getValue());
			}
			else if (attributeIndex == ObjectIndexSourceElement.UseMathObjects)
			{
				useMathObjects = XmlNumberConverter.toBoolean(reader.getValue());
			}
			else if (attributeIndex == ObjectIndexSourceElement.UseDrawObjects)
			{
				useDrawObjects = XmlNumberConverter.toBoolean(reader.getValue());
			}
			else if (attributeIndex == ObjectIndexSourceElement.UseChartObjects)
			{
				useChartObjects = XmlNumberConverter.toBoolean(reader.getValue());
			}
			else if (attributeIndex == ObjectIndexSourceElement.UseOtherObjects)
			{
				useOtherObjects = XmlNumberConverter.toBoolean(reader.getValue());
			}
			else
			{
				int resolvedIndex = attributeNames.indexOf(resolveName(reader));
				if (resolvedIndex == ObjectIndexSourceElement.IndexScope)
				{
					indexScope = IndexScopeConverter.parse(reader.getValue());
				}
				else if (resolvedIndex == ObjectIndexSourceElement.RelativeTabStopPosition)
				{
					relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
				}
				else if (resolvedIndex == ObjectIndexSourceElement.UseSpreadsheetObjects)
				{
					useSpreadsheetObjects = XmlNumberConverter.toBoolean(reader.getValue());
				}
				else if (resolvedIndex == ObjectIndexSourceElement.UseMathObjects)
				{
					useMathObjects = XmlNumberConverter.toBoolean(reader.getValue());
				}
				else if (resolvedIndex == ObjectIndexSourceElement.UseDrawObjects)
				{
					useDrawObjects = XmlNumberConverter.toBoolean(reader.getValue());
				}
				else if (resolvedIndex == ObjectIndexSourceElement.UseChartObjects)
				{
					useChartObjects = XmlNumberConverter.toBoolean(reader.getValue());
				}
				else if (resolvedIndex == ObjectIndexSourceElement.UseOtherObjects)
				{
					useOtherObjects = XmlNumberConverter.toBoolean(reader.getValue());
				}
			}
		}
		reader.moveToElement();
	}

	public ObjectIndexSourceElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public ObjectIndexSourceElement()
	{
		initialize();
	}

	/**
	 * Computed once when the class loads, from the "document" scope name; it serves both as the
	 * default scope and as the value writeXml omits.
	 */
	public static final int DOCUMENT_FAMILY = IndexScopeConverter.parse("document");

	private int indexScope;

	private boolean relativeTabStopPosition;

	private boolean useSpreadsheetObjects;

	private boolean useMathObjects;

	private boolean useDrawObjects;

	private boolean useChartObjects;

	private boolean useOtherObjects;

	@Override
	protected void setDefaults()
	{
		// writeXml compares against these values, so changing a default also changes which
		// attributes are left out of the output.
		indexScope = DOCUMENT_FAMILY;
		relativeTabStopPosition = true;
		useSpreadsheetObjects = false;
		useMathObjects = false;
		useDrawObjects = false;
		useChartObjects = false;
		useOtherObjects = false;
	}

	private TextStyleName indexTitleTemplate;

	private IllustrationIndexEntryTemplateElement objectIndexEntryTemplate;

	/**
	 * Filled by initDelegates; each anonymous handler overrides only getDelegateId.
	 */
	private TextStyleName.StyleNameWriter indexTitleTemplateAdder;
	private TextStyleName.StyleNameReader indexTitleTemplateSetter;
	private IllustrationIndexEntryTemplateElement.EntryAddHandler entryTemplateAdder;
	private IllustrationIndexEntryTemplateElement.EntrySetHandler entryTemplateSetter;

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void initDelegates()
	{
		indexTitleTemplateAdder = new TextStyleName.StyleNameWriter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ObjectIndexSourceElementData.AddIndexTitleTemplateInternal()";
			}

		};
		indexTitleTemplateSetter = new TextStyleName.StyleNameReader() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ObjectIndexSourceElementData.SetIndexTitleTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexTitleTemplateElementData)";
			}
		};
		entryTemplateAdder = new IllustrationIndexEntryTemplateElement.EntryAddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ObjectIndexSourceElementData.AddObjectIndexEntryTemplateInternal()";
			}

		};
		entryTemplateSetter = new IllustrationIndexEntryTemplateElement.EntrySetHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ObjectIndexSourceElementData.SetObjectIndexEntryTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextIllustrationIndexEntryContentElementData)";
			}
		};
	}

	private static final NameIndex attributeNames;
	private static final int IndexTitleTemplateIndex = 0, ObjectIndexEntryTemplateIndex = 1, IndexScope = 2, RelativeTabStopPosition = 3, UseSpreadsheetObjects = 4, UseMathObjects = 5, UseDrawObjects = 6, UseChartObjects = 7, UseOtherObjects = 8;

	static
	{
		attributeNames = new NameIndex("index-title-template", "object-index-entry-template", "text:index-scope", "text:relative-tab-stop-position", "text:use-spreadsheet-objects", "text:use-math-objects", "text:use-draw-objects", "text:use-chart-objects", "text:use-other-objects");
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		// A scope other than the default is turned back into its name through
		// IndexScopeConverter.toName.
		if (indexScope != DOCUMENT_FAMILY)
		{
			resolver.setAttributeValue("text:index-scope", IndexScopeConverter.toName(indexScope));
		}
		// The tab stop flag defaults to true, so it is written only when false, and then always as
		// "false".
		if (!relativeTabStopPosition)
		{
			resolver.setAttributeValue("text:relative-tab-stop-position", (relativeTabStopPosition ? "true" : "false"));
		}
		// Each use flag defaults to false and is written only when true, so inside these branches
		// the ternary always yields "true".
		if (useSpreadsheetObjects)
		{
			resolver.setAttributeValue("text:use-spreadsheet-objects", (useSpreadsheetObjects ? "true" : "false"));
		}
		if (useMathObjects)
		{
			resolver.setAttributeValue("text:use-math-objects", (useMathObjects ? "true" : "false"));
		}
		if (useDrawObjects)
		{
			resolver.setAttributeValue("text:use-draw-objects", (useDrawObjects ? "true" : "false"));
		}
		if (useChartObjects)
		{
			resolver.setAttributeValue("text:use-chart-objects", (useChartObjects ? "true" : "false"));
		}
		if (useOtherObjects)
		{
			resolver.setAttributeValue("text:use-other-objects", (useOtherObjects ? "true" : "false"));
		}
		// createChildren makes no templates, so these children appear only if readContent found
		// them; a null template is left out.
		if (indexTitleTemplate != null)
		{
			indexTitleTemplate.writeXml("text", resolver, "index-title-template");
		}
		if (objectIndexEntryTemplate != null)
		{
			objectIndexEntryTemplate.writeXml("text", resolver, "object-index-entry-template");
		}
		resolver.writeEndElement();
	}

}
