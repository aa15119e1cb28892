/*
 * Holds the extended document properties (template, company, counts, total time, flags and two
 * vectors) and reads and writes them as an XML element whose children each carry one value.
 * readContent dispatches each child by its position in PROPERTY_NAMES: strings are gathered as
 * text, numbers are parsed from the child's text node, several names are skipped without being
 * stored, and the two vectors are built by their own classes. writeXml declares the namespaces and
 * writes the fields in a fixed order, leaving out values that still hold the unset markers
 * installed by setDefaults: empty strings (except Company), tri-state bytes equal to -1 and a
 * total time of 4294967295. The adder delegates create the vectors through createHeadingPairs and
 * createTitlesOfParts, each of which allows only one instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ExtendedProperties extends BaseElement
{
	private String template;
	private String manager;
	private String company;
	private String presentationFormat;
	private int paragraphs;
	private int slides;
	private int notes;
	/**
	 * Unsigned 32-bit total time kept in a long; 4294967295, all 32 bits set, is the unset value
	 * that writeXml leaves out.
	 */
	private long totalTime;
	private int hiddenSlides;
	private int mmClips;
	/**
	 * Tri-state byte, like linksUpToDate, sharedDoc and hyperlinksChanged: -1 means unset and is
	 * not written, 1 is written as "1" and any other value as "0".
	 */
	private byte scaleCrop;
	/**
	 * Set by readContent from a HeadingPairs child or once through createHeadingPairs; while null
	 * the element is not written.
	 */
	private VectorPropertyBuilder headingPairs;
	private VectorPropertyParser titlesOfParts;
	private byte linksUpToDate;
	private byte sharedDoc;
	private String hyperlinkBase;
	private byte hyperlinksChanged;
	private String application;
	private String appVersion;
	private VectorPropertyBuilder.VectorReader headingPairsAdder;
	private VectorPropertyBuilder.VectorWriter headingPairsSetter;
	private VectorPropertyParser.ElementReader titlesOfPartsAdder;
	private VectorPropertyParser.ElementWriter titlesOfPartsSetter;
	/**
	 * readContent's case numbers are positions in this list (Template is 0, DocSecurity is 26), so
	 * the list and the switch must change together. Pages, Words, Characters, Lines,
	 * CharactersWithSpaces, HLinks, DigSig and DocSecurity are recognised but only skipped.
	 */
	private static final NameIndex PROPERTY_NAMES = new NameIndex("Template", "Manager", "Company", "Pages", "Words", "Characters", "PresentationFormat", "Lines", "Paragraphs", "Slides", "Notes", "TotalTime", "HiddenSlides", "MMClips", "ScaleCrop", "HeadingPairs", "TitlesOfParts", "LinksUpToDate", "CharactersWithSpaces", "SharedDoc", "HyperlinkBase", "HLinks", "HyperlinksChanged", "DigSig", "Application", "AppVersion", "DocSecurity");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Remembered so the loop ends at this element's own closing tag, matched by local name.
		String startName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// Set by every skipping case; while it is true the loop test checks isEof instead of
		// calling read.
		boolean skipRead = false;
		// After a skip the reader already stands on the next node
		while (skipRead && !reader.isEof() || reader.read())
		{
			skipRead = false;
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getLocalName(), startName))
			{
				break;
			}
			// Only child elements are dispatched; text and whitespace between them are passed
			// over.
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			switch (PROPERTY_NAMES.indexOf(reader.getLocalName()))
			{
			case 0:
	            // readString collects the text; unless the element is empty, the loop then reads
	            // on and appends each further node's text until an end-element node is reached.
	            // Manager, Company, PresentationFormat, HyperlinkBase, Application and AppVersion
	            // follow the same pattern.
	            this.template = reader.readString();
	            if(!reader.isEmptyElement())
	            {
	                while(reader.getNodeType() != 15)
	                {
	                    reader.read();
	                    this.template = StringExtensions.concat(this.template, reader.readString());
	                }
	            }
	            break;
			case 1:
	            this.manager = reader.readString();
	            if(!reader.isEmptyElement())
	            {
	                while(reader.getNodeType() != 15)
	                {
	                    reader.read();
	                    this.manager = StringExtensions.concat(this.manager, reader.readString());
	                }
	            }
	            break;
			case 2:
	            this.company = reader.readString();
	            if(!reader.isEmptyElement())
	            {
	                while(reader.getNodeType() != 15)
	                {
	                    reader.read();
	                    this.company = StringExtensions.concat(this.company, reader.readString());
	                }
	            }
	            break;
			case 3:
	            // Recognised but not stored, so like unknown names the element is skipped whole
	            // and is absent when the properties are written back.
	            reader.skip();
	            skipRead = true;
	            break;
			case 4:
	            reader.skip();
	            skipRead = true;
	            break;
			case 5:
	            reader.skip();
	            skipRead = true;
	            break;
			case 6:
	            this.presentationFormat = reader.readString();
	            if(!reader.isEmptyElement())
	            {
	                while(reader.getNodeType() != 15)
	                {
	                    reader.read();
	                    this.presentationFormat = StringExtensions.concat(this.presentationFormat, reader.readString());
	                }
	            }
	            break;
			case 7:
	            reader.skip();
	            skipRead = true;
	            break;
			case 8:
	            // One read moves from the start tag to the content node whose value is parsed; the
	            // end tag that follows is passed over by the loop as a non-element node. Example:
	            // <Slides>12</Slides> sets slides to 12.
	            reader.read();
	            this.paragraphs = XmlNumberConverter.toInt32(reader.getValue());
	            break;
			case 9:
	            reader.read();
	            this.slides = XmlNumberConverter.toInt32(reader.getValue());
	            break;
			case 10:
	            reader.read();
	            this.notes = XmlNumberConverter.toInt32(reader.getValue());
	            break;
			case 11:
	            reader.read();
	            // Masking keeps the value a non-negative long; a parsed -1 gives 4294967295, the
	            // same as the unset default, so TotalTime would then not be written.
	            this.totalTime = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
	            break;
			case 12:
	            reader.read();
	            this.hiddenSlides = XmlNumberConverter.toInt32(reader.getValue());
	            break;
			case 13:
	            reader.read();
	            this.mmClips = XmlNumberConverter.toInt32(reader.getValue());
	            break;
			case 14:
	            reader.read();
	            this.scaleCrop = parseTriState(reader.getValue());
	            break;
			case 15:
	                // The vector's constructor parses the child from the current reader position;
	                // a second HeadingPairs or TitlesOfParts child replaces the first.
	                this.headingPairs = new VectorPropertyBuilder(reader);
	                break;
			case 16:
	                this.titlesOfParts = new VectorPropertyParser(reader);
	                break;
			case 17:
	            reader.read();
	            this.linksUpToDate = parseTriState(reader.getValue());
	            break;
			case 18:
	            reader.skip();
	            skipRead = true;
	            break;
			case 19:
	            reader.read();
	            this.sharedDoc = parseTriState(reader.getValue());
	            break;
			case 20:
	            this.hyperlinkBase = reader.readString();
	            if(!reader.isEmptyElement())
	            {
	                while(reader.getNodeType() != 15)
	                {
	                    reader.read();
	                    this.hyperlinkBase = StringExtensions.concat(this.hyperlinkBase, reader.readString());
	                }
	            }
	            break;
			case 21:
	            reader.skip();
	            skipRead = true;
	            break;
			case 22:
	            reader.read();
	            this.hyperlinksChanged = parseTriState(reader.getValue());
	            break;
			case 23:
	            reader.skip();
	            skipRead = true;
	            break;
			case 24:
	            this.application = reader.readString();
	            if(!reader.isEmptyElement())
	            {
	                while(reader.getNodeType() != 15)
	                {
	                    reader.read();
	                    this.application = StringExtensions.concat(this.application, reader.readString());
	                }
	            }
	            break;
			case 25:
	            this.appVersion = reader.readString();
	            if(!reader.isEmptyElement())
	            {
	                while(reader.getNodeType() != 15)
	                {
	                    reader.read();
	                    this.appVersion = StringExtensions.concat(this.appVersion, reader.readString());
	                }
	            }
	            break;
			case 26:
	            reader.skip();
	            skipRead = true;
	            break;
			default:
	            // Unknown element names are skipped whole and dropped.
	            reader.skip();
	            skipRead = true;
	            break;
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	public ExtendedProperties(XmlReader reader)
	{
		load(reader);
	}

	public ExtendedProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These markers are what writeXml tests for; the counts, such as paragraphs and slides,
		// keep Java's 0 and are always written.
		this.template = "";
		this.manager = "";
		this.company = "";
		this.presentationFormat = "";
		// All 32 bits set: the value writeXml treats as an absent TotalTime.
		this.totalTime = 4294967295L;
		// -1 marks each tri-state flag as unset.
		this.scaleCrop = -1;
		this.linksUpToDate = -1;
		this.sharedDoc = -1;
		this.hyperlinkBase = "";
		this.hyperlinksChanged = -1;
		this.application = "";
		this.appVersion = "";
	}

	@Override
	protected void initDelegates()
	{
		// readVector returns the vector made by createHeadingPairs, so a second call throws.
		this.headingPairsAdder = new VectorPropertyBuilder.VectorReader() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ExtendedPropertiesElementData.AddHeadingPairsInternal()";
			}
			@Override
			public VectorPropertyBuilder readVector()
			{
				return ExtendedProperties.this.createHeadingPairs();
			}
		};
		// The setter delegates override only getDelegateId and return a fixed identifier string.
		this.headingPairsSetter = new VectorPropertyBuilder.VectorWriter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ExtendedPropertiesElementData.SetHeadingPairsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.prext_CT_VectorVariantElementData)";
			}
		};
		this.titlesOfPartsAdder = new VectorPropertyParser.ElementReader() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ExtendedPropertiesElementData.AddTitlesOfPartsInternal()";
			}
			@Override
			public VectorPropertyParser readVector()
			{
				return ExtendedProperties.this.createTitlesOfParts();
			}
		};
		this.titlesOfPartsSetter = new VectorPropertyParser.ElementWriter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ExtendedPropertiesElementData.SetTitlesOfPartsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.prext_CT_VectorLpstrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		// Opens the element with an empty prefix and the extended-properties namespace URI;
		// endElement at the end closes it.
		resolver.addRelationship("", elementName, "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties");
		// The vt prefix mapping is added only when the docPropsVTypes URI does not already
		// resolve, so it is declared at most once here.
		if(resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes") == null)
		{
			resolver.addMappedRelationship("xmlns", "vt", null, "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
		}

        if(!"".equals(this.template))
		{
            writeStringElement("", resolver, "Template", this.template, false);
        }
        if(!"".equals(this.manager))
		{
            writeStringElement("", resolver, "Manager", this.manager, false);
        }
        // Company is written even when empty, unlike the other string properties.
        writeStringElement("", resolver, "Company", this.company, false);
        if(!"".equals(this.presentationFormat))
		{
            writeStringElement("", resolver, "PresentationFormat", this.presentationFormat, false);
        }
        // The counts are always written, zero included.
        writeStringElement("", resolver, "Paragraphs", com.aspose.slides.ms.System.Xml.XmlNumberConverter.int32ToString(this.paragraphs), false);
        writeStringElement("", resolver, "Slides", com.aspose.slides.ms.System.Xml.XmlNumberConverter.int32ToString(this.slides), false);
        writeStringElement("", resolver, "Notes", com.aspose.slides.ms.System.Xml.XmlNumberConverter.int32ToString(this.notes), false);
        // Compares the low 32 bits with the unset value: 0 is written as "0", while 4294967295 is
        // omitted.
        if((this.totalTime & 0xffffffffL) != 4294967295L)
		{
            writeStringElement("", resolver, "TotalTime", XmlNumberConverter.uint32ToString(this.totalTime), false);
        }
        writeStringElement("", resolver, "HiddenSlides", com.aspose.slides.ms.System.Xml.XmlNumberConverter.int32ToString(this.hiddenSlides), false);
        writeStringElement("", resolver, "MMClips", com.aspose.slides.ms.System.Xml.XmlNumberConverter.int32ToString(this.mmClips), false);
        if(this.scaleCrop != -1)
		{
            // A stored value other than 1 or -1 is written as "0".
            writeStringElement("", resolver, "ScaleCrop", (this.scaleCrop == 1) ? "1" : "0", false);
        }

        // The write order fixes the element order: the two vectors come between ScaleCrop and
        // LinksUpToDate.
        if(headingPairs != null)
		{
            this.headingPairs.writeXml("", resolver, "HeadingPairs");
        }
        if(titlesOfParts != null)
		{
            this.titlesOfParts.writeXml("", resolver, "TitlesOfParts");
        }
        if(this.linksUpToDate != -1)
		{
            writeStringElement("", resolver, "LinksUpToDate", (this.linksUpToDate == 1) ? "1" : "0", false);
        }

        if(this.sharedDoc != -1)
		{
            writeStringElement("", resolver, "SharedDoc", (this.sharedDoc == 1) ? "1" : "0", false);
        }
        if(!"".equals(this.hyperlinkBase))
		{
            writeStringElement("", resolver, "HyperlinkBase", this.hyperlinkBase, false);
        }
        if(this.hyperlinksChanged != -1)
		{
            writeStringElement("", resolver, "HyperlinksChanged", (this.hyperlinksChanged == 1) ? "1" : "0", false);
        }

        if(!"".equals(this.application))
		{
            writeStringElement("", resolver, "Application", this.application, false);
        }
        if(!"".equals(this.appVersion))
		{
            writeStringElement("", resolver, "AppVersion", this.appVersion, false);
        }

        resolver.endElement();
	}

	/**
	 * Exposes the delegate whose readVector creates headingPairs through createHeadingPairs.
	 */
	public final VectorPropertyBuilder.VectorReader getHeadingPairsAdder()
	{
        return this.headingPairsAdder;
    }

	private VectorPropertyBuilder createHeadingPairs()
	{
		if(this.headingPairs != null)
		{
            // Enforces a single instance on the delegate path; it also throws once a HeadingPairs
            // child has been read.
            throw new com.aspose.slides.exceptions.Exception("Only one <headingPairs> element can be added.");
        }
        this.headingPairs = new VectorPropertyBuilder();
        return this.headingPairs;
    }

	public final VectorPropertyParser.ElementReader getTitlesOfPartsAdder()
	{
        return this.titlesOfPartsAdder;
    }

	private VectorPropertyParser createTitlesOfParts()
	{
		if(this.titlesOfParts != null)
		{
            // Same single-instance rule as for headingPairs, applied to titlesOfParts.
            throw new com.aspose.slides.exceptions.Exception("Only one <titlesOfParts> element can be added.");
        }
        this.titlesOfParts = new VectorPropertyParser();
        return this.titlesOfParts;
    }

	public final String getTemplate()
	{
		return template;
	}

	public final void setTemplate(String value)
	{
		template = value;
	}

	public final String getManager()
	{
		return manager;
	}

	public final void setManager(String value)
	{
		manager = value;
	}

	public final String getCompany()
	{
		return company;
	}

	public final void setCompany(String value)
	{
		company = value;
	}

	public final String getPresentationFormat()
	{
		return presentationFormat;
	}

	public final void setPresentationFormat(String value)
	{
		presentationFormat = value;
	}

	public final void setParagraphs(int value)
	{
		paragraphs = value;
	}

	public final void setSlides(int value)
	{
		slides = value;
	}

	public final void setNotes(int value)
	{
		notes = value;
	}

	public final long getTotalTime()
	{
		return totalTime;
	}

	/**
	 * A value whose low 32 bits are all set, such as 4294967295, makes writeXml omit TotalTime.
	 */
	public final void setTotalTime(long value)
	{
		totalTime = value;
	}

	public final void setHiddenSlides(int value)
	{
		hiddenSlides = value;
	}

	public final void setMmClips(int value)
	{
		mmClips = value;
	}

	public final byte getScaleCrop()
	{
		return scaleCrop;
	}

	/**
	 * -1 omits ScaleCrop, 1 writes "1" and any other value writes "0"; the other tri-state setters
	 * behave the same way.
	 */
	public final void setScaleCrop(byte value)
	{
		scaleCrop = value;
	}

	public final byte getLinksUpToDate()
	{
		return linksUpToDate;
	}

	public final void setLinksUpToDate(byte value)
	{
		linksUpToDate = value;
	}

	public final byte getSharedDoc()
	{
		return sharedDoc;
	}

	public final void setSharedDoc(byte value)
	{
		sharedDoc = value;
	}

	public final String getHyperlinkBase()
	{
		return hyperlinkBase;
	}

	/**
	 * An empty string omits HyperlinkBase from the output.
	 */
	public final void setHyperlinkBase(String value)
	{
		hyperlinkBase = value;
	}

	public final void setHyperlinksChanged(byte value)
	{
		hyperlinksChanged = value;
	}

	public final String getApplication()
	{
		return application;
	}

	public final void setApplication(String value)
	{
		application = value;
	}

	public final String getAppVersion()
	{
		return appVersion;
	}

	public final void setAppVersion(String value)
	{
		appVersion = value;
	}
}
