/*
 * Holds HTML publishing settings: a slide selection that is one of three child kinds, an optional
 * extension list, and attributes for speaker notes, target browser version, title and a
 * relationship id. readContent stores the selection in an EffectEntry tagged with the child's
 * name, and writeXml later uses that name to pick the concrete type to cast back to. Attributes
 * are written only when they differ from the values setDefaults assigns; r:id has no default and
 * is always written. The factory from initDelegates creates a selection through addSlideSelection,
 * which accepts one of the three names and refuses a second selection.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Presentation HTML Publishing Properties.
*/
public class HtmlPublishProperties extends ElementBase
{
	public static abstract class HtmlPublishPropertiesFactory extends ConversionBase
	{
	}

	public static abstract class HtmlPublishPropertiesSetter extends ConversionBase
	{
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		final String current = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// Set after skipElement so the next node, already reached by the skip, is not read past.
		boolean skipRead = false;

		// Stops when read fails or at a node of type 15 whose local name matches current.
		while ((skipRead && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), current)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (HtmlPublishProperties.childNameTable.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// Each of the three selection children overwrites slideSelection, so only
						// the last read is kept; sldAll followed by sldRg leaves the sldRg range.
						slideSelection = new EffectEntry("sldAll", new AllSlidesData(reader));
						break;
					}

					case 1:
					{
						slideSelection = new EffectEntry("sldRg", new IndexRange(reader));
						break;
					}

					case 2:
					{
						slideSelection = new EffectEntry("custShow", new CustShowElement(reader));
						break;
					}

					case 3:
					{
						// A later extLst replaces an earlier one.
						extensionList = new ExtLstElement(reader);
						break;
					}

					default:
					{
						reader.skipElement();
						skipRead = true;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean isKnown = true;
			// Attributes use indices 4 to 7 of the shared table; names at 0 to 3 are children, so
			// an attribute with one of those names is ignored.
			switch (HtmlPublishProperties.childNameTable.indexOf(reader.getAttributeLocalName()))
			{
				case 4:
				{
					showSpeakerNotes = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}

				case 5:
				{
					// Stored as the int VersionConverter.parse returns and later compared against
					// VERSION_V3V4.
					browserVersion = VersionConverter.parse(reader.getAttributeValue());
					break;
				}

				case 6:
				{
					title = reader.getAttributeValue();
					break;
				}

				case 7:
				{
					relationshipId = reader.getAttributeValue();
					break;
				}

				default:
				{
					isKnown = false;
					break;
				}

			}

			if (isKnown == false)
			{
				// Fallback lookup through resolveName, with the same index mapping, for names the
				// local-name lookup missed.
				switch (HtmlPublishProperties.childNameTable.indexOf(resolveName(reader)))
				{
					case 4:
					{
						showSpeakerNotes = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
						break;
					}

					case 5:
					{
						browserVersion = VersionConverter.parse(reader.getAttributeValue());
						break;
					}

					case 6:
					{
						title = reader.getAttributeValue();
						break;
					}

					case 7:
					{
						relationshipId = reader.getAttributeValue();
						break;
					}

				}

			}
		}

		// Returns to the element node so readContent's isEmptyElement test applies to the element.
		reader.moveToElement();
	}

	public HtmlPublishProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public HtmlPublishProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		{
			// These defaults mirror the omit-conditions in writeXml: notes shown, VERSION_V3V4 and
			// an empty title are never written.
			showSpeakerNotes = true;
		}

		{
			browserVersion = VERSION_V3V4;
		}

		{
			title = "";
		}

	}

	@Override
	protected void initDelegates()
	{
		// Whatever its delegate id says, create passes any name to addSlideSelection, which
		// chooses among all three kinds.
		slideSelectionFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HtmlPublishPropertiesElementData.AddsldAllInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{
				return HtmlPublishProperties.this.addSlideSelection(name);
			}
		};

		extensionListFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HtmlPublishPropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return HtmlPublishProperties.this.addExtensionList();
			}
		};

		extensionListSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HtmlPublishPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				HtmlPublishProperties.this.setExtensionList(value);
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
		if (!showSpeakerNotes)
		{
			resolver.setAttributeValue("showSpeakerNotes", (showSpeakerNotes ? "1" : "0"));
		}

		// Compared as an int and turned back into text with VersionConverter.format only when it
		// differs from the default.
		if (browserVersion != VERSION_V3V4)
		{
			resolver.setAttributeValue("pubBrowser", VersionConverter.format(browserVersion));
		}

		if (!"".equals(title))
		{
			resolver.setAttributeValue("title", title);
		}

		// r:id has no default; DebugLog checks that relationshipId was set before it is written.
		DebugLog.assertConditionWithMessage(relationshipId != null, "Required property \"R_Id\" is uninitialized.");
		// Declares the r prefix for the relationships namespace only when the resolver has no
		// mapping yet, so r:id below has a bound prefix.
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}

		resolver.setAttributeValue("r:id", relationshipId);
		if (slideSelection != null)
		{
			// The stored name picks the cast: sldAll to AllSlidesData, sldRg to IndexRange,
			// custShow to CustShowElement, and the element is written under that same name.
			switch (HtmlPublishProperties.childNameTable.indexOf(slideSelection.getName()))
			{
				case 0:
				{
					((AllSlidesData)slideSelection.getElement()).writeXml("p", resolver, slideSelection.getName());
					break;
				}

				case 1:
				{
					((IndexRange)slideSelection.getElement()).writeXml("p", resolver, slideSelection.getName());
					break;
				}

				case 2:
				{
					((CustShowElement)slideSelection.getElement()).writeXml("p", resolver, slideSelection.getName());
					break;
				}

			}

		}

		if (extensionList != null)
		{
			// The extension list is written last, after the selection child.
			extensionList.writeXml("p", resolver, "extLst");
		}

		resolver.endElement();
	}

	private ExtensionListBase.ExtLstFactory extensionListFactory;
	private ExtensionListBase.ExtLstSetter2 extensionListSetter;

	private ExtensionListBase addExtensionList()
	{
		if (extensionList != null)
		{
			// One extension list per element; a second create through the factory throws.
			throw new Exception("Only one <extLst> element can be added.");
		}

		extensionList = new ExtLstElement();
		return extensionList;
	}

	private void setExtensionList(ExtensionListBase obj)
	{
		// Replaces any list without the one-only check; a non-ExtLstElement value fails the cast.
		extensionList = (ExtLstElement)obj;
	}

	/** 
	 Referenced Slides.
	*/
	private EffectEntry.EffectFactory slideSelectionFactory;

	private EffectEntry addSlideSelection(String name)
	{
		// Any existing selection, whatever its kind, blocks a new one; the message names sldAll in
		// every case.
		if (slideSelection != null)
		{
			throw new Exception("sldAll already is initialized.");
		}

		// Only indices 0 to 2 create a selection; extLst maps to 3 and, like an unknown name,
		// reaches default and throws.
		switch (HtmlPublishProperties.childNameTable.indexOf(name))
		{
			case 0:
			{
				slideSelection = new EffectEntry("sldAll", new AllSlidesData());
				break;
			}

			case 1:
			{
				slideSelection = new EffectEntry("sldRg", new IndexRange());
				break;
			}

			case 2:
			{
				slideSelection = new EffectEntry("custShow", new CustShowElement());
				break;
			}

			default:
			{
				throw new Exception(StringUtil.concat("Wrong element: ", name));
			}
		}

		return slideSelection;
	}

	
	/** 
	 Referenced Slides.
	*/
	private EffectEntry slideSelection;

	/** 
	 Show Speaker's Notes.
	 @default{true}
	*/
	private boolean showSpeakerNotes;
	
	/** 
	 Presentation Viewer Target Browser Compatibility.
	 @default{v3v4}
	*/
	private int browserVersion;
	/**
	 * Computed once from the text v3v4 so that default checks compare ints.
	 */
	public static final int VERSION_V3V4 = VersionConverter.parse("v3v4");

	/** 
	 Presentation Viewer Output File Title.
	 @default{""}
	*/
	private String title;

	private String relationshipId;

	private ExtLstElement extensionList;

	/**
	 * Children at 0 to 3 and attributes at 4 to 7; the index ranges in readContent, readAttributes
	 * and addSlideSelection depend on this order.
	 */
	private static final NameIndex childNameTable = new NameIndex("sldAll", "sldRg", "custShow", "extLst", "showSpeakerNotes", "pubBrowser", "title", "r:id");
}
