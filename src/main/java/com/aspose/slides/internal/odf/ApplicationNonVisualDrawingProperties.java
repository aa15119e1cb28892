/*
 * Reads and writes a shape's application non-visual drawing properties. These are two boolean
 * attributes plus optional placeholder, media, customer data list and extension list children.
 * Parsing walks the element's attributes and then its child elements, choosing a branch by each
 * name's position in the shared elementNames index. writeXml emits the same pieces in a fixed
 * order, whatever order they were read in. Outside builders can also create children through the
 * delegate objects set up in initDelegates, whose create methods call private add methods that
 * refuse a second child of the same kind.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <summary>
 Supports parsing and serialization of the ECMA-376 &lt;nvPr&gt; element.
 </summary>
*/
public class ApplicationNonVisualDrawingProperties extends ElementBase
{
	private boolean photo;
	private boolean userDrawn;
	private PlaceholderParser placeholder;
	/**
	 * Holds the chosen media child together with its element name. The name, not the element's
	 * type, later decides which cast writeXml applies, so a name must be paired with the type that
	 * readContent or addMedia creates for it.
	 */
	private NamedElement2 media;
	private CustomerDataListParser custDataList;
	private ExtLstElement extList;

	/**
	 * Delegate objects built in initDelegates: each create or set forwards to this instance's
	 * private add or set method, and getDelegateId returns a fixed identifier string.
	 */
	private PlaceholderParser.ParserFactory addPhDelegate;
	private PlaceholderParser.ParserBase setPhDelegate;
	private NamedElement2.ElementFactory addMediaDelegate;
	private CustomerDataListParser.Factory addCustDataListDelegate;
	private CustomerDataListParser.Setter setCustDataListDelegate;
	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * Positions 0 to 7 name child elements and positions 8 and 9 name attributes. Every switch in
	 * this class works on these positions, so reordering the list changes which branch handles
	 * which name.
	 */
	private static final NameIndex elementNames = new NameIndex("ph", "audioCd", "wavAudioFile", "audioFile", "videoFile", "quickTimeFile", "custDataLst", "extLst", "isPhoto", "userDrawn");

	/** 
	 <summary>
	 Creates ApplicationNonVisualDrawingProperties instance and reads a &lt;nvPr&gt; element.
	 </summary>
	 <param name="reader">XML reader.</param>
	*/
	public ApplicationNonVisualDrawingProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public ApplicationNonVisualDrawingProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Both flags start false, which is also the value writeXml leaves out of the output.
		this.photo = false;
		this.userDrawn = false;
	}

	@Override
	protected void initDelegates()
	{
		this.addPhDelegate = new PlaceholderParser.ParserFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ApplicationNonVisualDrawingPropsElementData.AddPhInternal()";
			}
			@Override
			public PlaceholderParser create()
			{
				return ApplicationNonVisualDrawingProperties.this.addPh();
			}
		}
		;

		this.setPhDelegate = new PlaceholderParser.ParserBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ApplicationNonVisualDrawingPropsElementData.SetPhInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PlaceholderElementData)";
			}
		}
		;

		this.addMediaDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ApplicationNonVisualDrawingPropsElementData.AddMediaInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String name)
			{
				return ApplicationNonVisualDrawingProperties.this.addMedia(name);
			}
		}
		;

		this.addCustDataListDelegate = new CustomerDataListParser.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ApplicationNonVisualDrawingPropsElementData.AddCustDataLstInternal()";
			}
			@Override
			public CustomerDataListParser create()
			{
				return ApplicationNonVisualDrawingProperties.this.addCustDataList();
			}
		}
		;

		this.setCustDataListDelegate = new CustomerDataListParser.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ApplicationNonVisualDrawingPropsElementData.SetCustDataLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataListElementData)";
			}
		}
		;

		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ApplicationNonVisualDrawingPropsElementData.AddExtLstInternal()";
			}
			@Override
			public ExtensionListBase create()
			{
				return ApplicationNonVisualDrawingProperties.this.addExtLst();
			}
		}
		;

		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ApplicationNonVisualDrawingPropsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void set(ExtensionListBase value)
			{
				ApplicationNonVisualDrawingProperties.this.setExtLst(value);
			}
		}
		;
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		// Kept so the loop below can stop at this element's own end tag.
		String elementName = reader.getLocalName();

		parseAttributes(reader);
		// An empty element such as <p:nvPr/> has no children and no end tag, so returning here
		// keeps the loop from reading past it.
		if (reader.isEmptyElement())
		{
			return;
		}

		// After reader.skip() the reader already sits on the following node, so elementProcessed
		// makes the next iteration examine that node without calling read(). After a child parser
		// it stays false, and read() advances first. The loop ends at an end tag whose local name
		// equals elementName, or when read() returns false.
		boolean elementProcessed = false;
		// node type 1 is an element start, 15 is an element end
		while ((elementProcessed && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			elementProcessed = false;
			if (reader.getNodeType() == 1)
			{
				switch (ApplicationNonVisualDrawingProperties.elementNames.indexOf(reader.getLocalName()))
				{
					case 0:
						// A second <ph> met while reading replaces the first, whereas addPh
						// throws.
						this.placeholder = new PlaceholderParser(reader);
						continue;
					case 1:
						// Media children 1 to 5 all share the media field, so when several appear
						// only the last one read is kept.
						this.media = new NamedElement2("audioCd", new AudioCD(reader));
						continue;
					case 2:
						this.media = new NamedElement2("wavAudioFile", new BlipEmbed(reader));
						continue;
					case 3:
						this.media = new NamedElement2("audioFile", new AudioFile(reader));
						continue;
					case 4:
						this.media = new NamedElement2("videoFile", new VideoFileElementData(reader));
						continue;
					case 5:
						this.media = new NamedElement2("quickTimeFile", new QuickTimeFile(reader));
						continue;
					case 6:
						this.custDataList = new CustomerDataListParser(reader);
						continue;
					case 7:
						this.extList = new ExtLstElement(reader);
						continue;
					default:
						// Unsupported elements are skipped.
						reader.skip();
						elementProcessed = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver namespaceManager, String elementName)
	{
		// Opens the element; endElement at the end closes it after all children are written.
		namespaceManager.addRelationship(prefix, elementName, null);

		// isPhoto and userDrawn are written only when true, so false round-trips as an absent
		// attribute.
		if (this.photo)
		{
			namespaceManager.setAttributeValue("isPhoto", this.photo ? "1" : "0");
		}

		if (this.userDrawn)
		{
			namespaceManager.setAttributeValue("userDrawn", this.userDrawn ? "1" : "0");
		}

		if (this.placeholder != null)
		{
			this.placeholder.writeXml("p", namespaceManager, "ph");
		}

		if (this.media != null)
		{
			// Example: a media named "videoFile" has index 4 and is written through the
			// VideoFileElementData cast with prefix "a". A name outside indexes 1 to 5 writes
			// nothing.
			switch (ApplicationNonVisualDrawingProperties.elementNames.indexOf(this.media.getName()))
			{
				case 1:
					((AudioCD) (this.media.getElement())).writeXml("a", namespaceManager, this.media.getName());
					break;
				case 2:
					((BlipEmbed) (this.media.getElement())).writeXml("a", namespaceManager, this.media.getName());
					break;
				case 3:
					((AudioFile) (this.media.getElement())).writeXml("a", namespaceManager, this.media.getName());
					break;
				case 4:
					((VideoFileElementData) (this.media.getElement())).writeXml("a", namespaceManager, this.media.getName());
					break;
				case 5:
					((QuickTimeFile) (this.media.getElement())).writeXml("a", namespaceManager, this.media.getName());
					break;
				default:
					break;
			}
		}

		if (this.custDataList != null)
		{
			this.custDataList.writeXml("p", namespaceManager, "custDataLst");
		}

		if (this.extList != null)
		{
			this.extList.writeXml("p", namespaceManager, "extLst");
		}

		namespaceManager.endElement();
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations carry the xmlns prefix and are not property attributes.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean attrProcessed = true;
			// The attribute's name as read is tried first. If that matches nothing, the name from
			// resolveName is tried, and anything still unknown is ignored.
			switch (ApplicationNonVisualDrawingProperties.elementNames.indexOf(reader.getName()))
			{
				case 8:
					this.photo = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 9:
					this.userDrawn = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				default:
					attrProcessed = false;
					break;
			}

			if (!attrProcessed)
			{
				switch (ApplicationNonVisualDrawingProperties.elementNames.indexOf(resolveName(reader)))
				{
					case 8:
						this.photo = XmlNumberConverter.toBoolean(reader.getValue());
						continue;
					case 9:
						this.userDrawn = XmlNumberConverter.toBoolean(reader.getValue());
						continue;
					default:
						continue;
				}
			}
		}

		// Returns the reader from its last attribute to the element node, so the isEmptyElement
		// check and the child loop in readContent start from the element itself.
		reader.moveToElement();
	}

	public final PlaceholderParser.ParserFactory getAddPhDelegate()
	{
		return this.addPhDelegate;
	}

	private PlaceholderParser addPh()
	{
		// Enforces at most one placeholder when building through the delegate.
		if (this.placeholder != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <ph> element can be added.");
		}

		this.placeholder = new PlaceholderParser();
		return this.placeholder;
	}

	public final CustomerDataListParser.Factory getAddCustDataListDelegate()
	{
		return this.addCustDataListDelegate;
	}

	private CustomerDataListParser addCustDataList()
	{
		if (this.custDataList != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <custDataLst> element can be added.");
		}

		this.custDataList = new CustomerDataListParser();
		return this.custDataList;
	}

	public final ExtensionListBase.ExtLstFactory getAddExtLstDelegate()
	{
		return this.addExtLstDelegate;
	}

	public final ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate()
	{
		return this.setExtLstDelegate;
	}

	private ExtensionListBase addExtLst()
	{
		if (this.extList != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		this.extList = new ExtLstElement();
		return this.extList;
	}

	/**
	 * The cast requires an ExtLstElement; any other ExtensionListBase subtype throws
	 * ClassCastException here.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		this.extList = (ExtLstElement) value;
	}

	public final NamedElement2.ElementFactory getAddMediaDelegate()
	{
		return this.addMediaDelegate;
	}

	private NamedElement2 addMedia(String name)
	{
		if (this.media != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Media already is initialized.");
		}

		// Example: addMedia("audioFile") finds index 3 and stores an empty AudioFile.
		// addMedia("ph") finds index 0, falls to default and throws, because only indexes 1 to 5
		// are media.
		switch (ApplicationNonVisualDrawingProperties.elementNames.indexOf(name))
		{
			case 1:
				this.media = new NamedElement2("audioCd", new AudioCD());
				break;
			case 2:
				this.media = new NamedElement2("wavAudioFile", new BlipEmbed());
				break;
			case 3:
				this.media = new NamedElement2("audioFile", new AudioFile());
				break;
			case 4:
				this.media = new NamedElement2("videoFile", new VideoFileElementData());
				break;
			case 5:
				this.media = new NamedElement2("quickTimeFile", new QuickTimeFile());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		return this.media;
	}

	/** 
	 <summary>
	 Gets or sets "isPhoto" attribute.
	 </summary>
	*/
	public final boolean isPhoto()
	{
		return this.photo;
	}

	public final void setPhoto(boolean value)
	{
		this.photo = value;
	}

	/** 
	 <summary>
	 Gets or sets "userDrawn" attribute.
	 </summary>
	*/
	public final boolean isUserDrawn()
	{
		return this.userDrawn;
	}

	public final void setUserDrawn(boolean value)
	{
		this.userDrawn = value;
	}

	public final PlaceholderParser getPh()
	{
		return this.placeholder;
	}

	public final NamedElement2 getMedia()
	{
		return this.media;
	}

	/**
	 * Nothing is checked here. The name in value must be one of the five media names and its
	 * element must be of the matching type, or writeXml either skips it or fails on the cast.
	 */
	public final void setMedia(NamedElement2 value)
	{
		this.media = value;
	}

	public final CustomerDataListParser getCustDataList()
	{
		return this.custDataList;
	}

	public final ExtensionListBase getExtLst()
	{
		return this.extList;
	}
}
