/*
 * Represents the embed child of an OLE object. It has one followColorScheme attribute, kept as an
 * int code from FollowColorSchemeType, and an optional extension list. Reading parses the
 * attribute, then keeps an extLst child and skips any other child. Writing emits followColorScheme
 * only when it differs from NONE, then extLst under p. The extension-list delegates route creation
 * and replacement through addExtLst and setExtLst, which share the one extLst field.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OleObjectEmbed extends ElementBase
{
	/**
	 * The code that FollowColorSchemeType gives for "none". It serves both as the default and as
	 * the value that suppresses the attribute on write.
	 */
	public final static int NONE = 
		FollowColorSchemeType.fromXmlValue("none");

	/**
	 * Scheme code as returned by FollowColorSchemeType.fromXmlValue; setDefaults starts it at
	 * NONE.
	 */
	private int followColorScheme;

	/**
	 * The single extension list; it is null when absent, and writeXml then omits it.
	 */
	private ExtLstElement extLst;

	private ExtensionListBase.ExtLstFactory extLstProvider;

	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Parses the element from the reader. The static childNames is set up when the class loads, so
	 * declaring it after this constructor changes nothing.
	 */
	public OleObjectEmbed(XmlReader reader)
	{
		readFrom(reader);
	}

	// child element and attribute names, matched by index in the switches below
	private static final NameIndex childNames =
		new NameIndex(
					"extLst",
		"followColorScheme");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before the loop to recognise this element's own end tag.
		String name = reader.getLocalName();
		readAttributes(reader); 
		// An empty element has only its attribute to read.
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
			// Reset so that the next pass reads forward unless this child is skipped.
			childState = 0;
			if (reader.getNodeType() == 1)
			{
				// Only extLst, at index 0, is kept. A child element named followColorScheme maps
				// to index 1 and is skipped.
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0: 
						extLst = new ExtLstElement(reader);
						break;
					default: 
						reader.skip();
						// Makes the next pass inspect the current node rather than reading past
						// it.
						childState = 1;
						break;
				}
			}
		}
	}

	/**
	 * Walks every attribute except namespace declarations. followColorScheme is matched by its
	 * qualified name and otherwise through resolveName; any other attribute is dropped.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean known = true;
			switch (childNames.indexOf(reader.getName()))
			{
				case 1: 
					followColorScheme = FollowColorSchemeType.fromXmlValue(reader.getValue());
					break;
				default: 
					known = false;
					break;
			}
			if (!known)
			{
				switch(childNames.indexOf(resolveName(reader)))
				{
					case 1: 
						followColorScheme = FollowColorSchemeType.fromXmlValue(reader.getValue());
						break;
					default: 
						break;

				}
			}
		}
		// Moves the reader back to the element so that readContent's isEmptyElement test sees the
		// element, not an attribute.
		reader.moveToElement();

	}

	/**
	 * Builds an unread instance through the inherited initialize.
	 */
	public OleObjectEmbed()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		followColorScheme = NONE;
	}

	@Override
	protected void initDelegates()
	{
		extLstProvider = new ExtensionListBase.ExtLstFactory()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectEmbedElementData.AddExtLstInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectEmbedElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void set(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};

	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * Opens the element with the caller's prefix and name. A value read as "none" equals NONE, so
	 * it is written back as no attribute at all.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		if (followColorScheme != NONE)
		{
			resolver.setAttributeValue("followColorScheme",
							FollowColorSchemeType.toXmlValue(followColorScheme));
		}
		if (extLst != null)
			extLst.writeXml("p", resolver, "extLst");
		resolver.endElement();
	}

	/**
	 * Creates extLst on demand; a second call throws while one exists.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtLstElement();
		return extLst;

	}

	/**
	 * Replaces extLst without a duplicate check; the cast throws for a non-ExtLstElement value.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtLstElement)value;
	}

}
