/*
 * Holds notes view properties: a common slide view properties child and an optional extension
 * list, with no attributes. Reading keeps cSldViewPr and extLst from the child elements and skips
 * any other child. Writing emits cSldViewPr first and extLst after it, in the order the reader
 * accepts them. createChildren supplies an empty cSldViewPr. extLst is only created on demand
 * through addExtLst, or installed through the setter delegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NotesViewProperties extends ElementBase
{
	/**
	 * Required child: writeXml calls it without a null check, so it must be set before writing.
	 */
	private CommonSlideViewProperties cSldViewPr;

	private ExtLstElement extLst;

	/**
	 * Factory delegate whose create calls addExtLst.
	 */
	private ExtensionListBase.ExtLstFactory extLstProvider;

	/**
	 * Setter delegate whose set replaces extLst through setExtLst.
	 */
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	// child element names, matched by index in the switch below
	private static final NameIndex childNames =
		new NameIndex(
					"cSldViewPr",
		"extLst");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before the loop to recognise this element's own end tag.
		String name = reader.getLocalName();
		readAttributes(reader); 
		// An empty element has no children to read.
		if (reader.isEmptyElement())
			return;

		int childState = 0;
		// after a skipped child the reader already stands on the next node
		while (childState != 0 &&
					!reader.isEOF() || reader.read())
		{
			// node type 15 is an end element, 1 an element
			if (reader.getNodeType() == 15 &&
				StringUtil.areEqual(reader.getLocalName(), name))
				break;
			// Reset so that the next pass advances with read() unless this child is skipped.
			childState = 0;
			if (reader.getNodeType() == 1)
			{
				// Index 0 is cSldViewPr and index 1 is extLst. A repeated child replaces the one
				// read before it.
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0: 
						cSldViewPr = new CommonSlideViewProperties(reader);
						break;
					case 1: 
						extLst = new ExtLstElement(reader);
						break;
					default: 
						reader.skip();
						// Makes the next pass look at the current node instead of reading again.
						childState = 1;
						break;
				}
			}
		}
	}

	// this element has no attributes to read
	private void readAttributes(XmlReader reader)
	{
	}

	/**
	 * Parses the properties from the element the reader is on, via the inherited readFrom.
	 */
	public NotesViewProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an unread instance through the inherited initialize.
	 */
	public NotesViewProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		extLstProvider = new ExtensionListBase.ExtLstFactory()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesViewPropertiesElementData.AddExtLstInternal()";
			}
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};


		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesViewPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void set(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};

	}

	/**
	 * Gives cSldViewPr an empty instance so that writeXml has a child to write.
	 */
	@Override
	protected void createChildren()
	{
		cSldViewPr = new CommonSlideViewProperties();
	}

	/**
	 * Declares no namespaces itself. The element opens with the caller's prefix and name, while
	 * both children are written under p.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		
		cSldViewPr.writeXml("p", resolver, "cSldViewPr");
		if (extLst != null)
			extLst.writeXml("p", resolver, "extLst");
		resolver.endElement();
	}

	/**
	 * Creates extLst on demand and throws if one already exists, which keeps the count at one.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtLstElement();
		return extLst;

	}

	/**
	 * Replaces extLst with no duplicate check; the cast throws for a non-ExtLstElement value.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtLstElement)value;
	}
	
	/**
	 * There is no setter, so callers change cSldViewPr through the object returned here.
	 */
	public final CommonSlideViewProperties getCSldViewPr()
	{
		return this.cSldViewPr;
	}


	public abstract static class ExtLstSetter extends ConversionBase
	{
	}
	
	public abstract static class ExtLstProvider extends ConversionBase
	{
		abstract public NotesViewProperties create();

	}

}
