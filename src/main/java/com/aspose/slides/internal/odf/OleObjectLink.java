/*
 * Represents the link child of an OLE object. It has an updateAutomatic flag and an optional
 * extension list. Reading sets the flag from its attribute, then keeps an extLst child and skips
 * any other child. Writing emits updateAutomatic only when it is true, then extLst under p. The
 * factory and setter delegates both act on the single extLst field, through addExtLst and
 * setExtLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OleObjectLink extends ElementBase
{
	/**
	 * Flag from the updateAutomatic attribute. It defaults to false, which writeXml leaves
	 * unwritten.
	 */
	private boolean updateAutomatic;

	/**
	 * The single extension list; null means absent and none is written.
	 */
	private ExtLstElement extLst;

	private ExtensionListBase.ExtLstFactory extLstProvider;

	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	// child element and attribute names, matched by index in the switches below
	private static final NameIndex childNames =
		new NameIndex(
					"extLst",
		"updateAutomatic");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before the loop so that only this element's end tag stops it.
		String name = reader.getLocalName();
		readAttributes(reader); 
		// An empty element holds only its attribute.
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
				// Only extLst, at index 0, is kept. A child element named updateAutomatic maps to
				// index 1 and is skipped.
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0: 
						extLst = new ExtLstElement(reader);
						break;
					default: 
						reader.skip();
						// Makes the next pass inspect the current node instead of reading again.
						childState = 1;
						break;
				}
			}
		}
	}

	/**
	 * Walks every attribute except namespace declarations. updateAutomatic is matched by its
	 * qualified name and otherwise through resolveName; any other attribute is ignored.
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
					// XmlNumberConverter.parseBoolean turns the attribute text into the flag.
					updateAutomatic = XmlNumberConverter.parseBoolean(reader.getValue());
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
						updateAutomatic = XmlNumberConverter.parseBoolean(reader.getValue());
						break;
					default: 
						break;

				}
			}
		}
		// Puts the reader back on the element for the isEmptyElement test in readContent.
		reader.moveToElement();

	}

	/**
	 * Parses the link from the element the reader is on, via the inherited readFrom.
	 */
	public OleObjectLink(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an unread instance through the inherited initialize.
	 */
	public OleObjectLink()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		updateAutomatic = false;
	}

	@Override
	protected void initDelegates()
	{
		extLstProvider = new ExtensionListBase.ExtLstFactory()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectLinkElementData.AddExtLstInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OleObjectLinkElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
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
	 * Opens the element with the caller's prefix and name. The attribute is written only when the
	 * flag is true, so its text is always "1", and a false value read from XML comes back out as
	 * no attribute.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		if (updateAutomatic)
			resolver.setAttributeValue("updateAutomatic", updateAutomatic ? "1" : "0");
		if (extLst != null)
			extLst.writeXml("p", resolver, "extLst");
		resolver.endElement();
	}

	/**
	 * Creates extLst on demand and throws if one already exists, so at most one is held.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtLstElement();
		return extLst;

	}

	/**
	 * Replaces extLst with no duplicate check. null clears it, and a non-ExtLstElement value makes
	 * the cast throw.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtLstElement)value;
	}
	
	/**
	 * Returns the flag as read or set; it is false unless an attribute or setter made it true.
	 */
	public final boolean isUpdateAutomatic()
	{
		return this.updateAutomatic;
	}
	public final void setUpdateAutomatic(boolean value)
	{
		this.updateAutomatic = value;
	}

}
