/*
 * Parses and writes an element with a preferRelativeResize flag and optional picLocks and extLst
 * children. Attributes are read first and the reader is returned to the element. The child loop
 * then builds a PictureLocks or an OfficeArtExtensionList and skips anything else until the
 * matching end tag. The flag defaults to true and writeXml emits it only when false, so the
 * default round-trips as an absent attribute. Add delegates create a child only once, while the
 * extLst set delegate replaces the list outright.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NonVisualPicShapeProps extends BaseElement
{
	private boolean preferRelativeResize;
	private PictureLocks picLocks;
	private OfficeArtExtensionList extLst;

	private PictureLocks.ExtLstFactory addPicLocksDelegate;
	private PictureLocks.ExtLstSetter setPicLocksDelegate;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * Index 2 is matched only as an attribute, and indexes 0 and 1 only as elements.
	 */
	private static final NameIndex childNames = new NameIndex("picLocks", "extLst", "preferRelativeResize");

	@Override
	protected void readContent(XmlReader reader)
	{
		String endName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipRead = false;
		// Ends at the end element (type 15) named endName, or when read() reports the end of
		// input.
		while (((skipRead && !reader.isEof()) || reader.read()) &&
				((reader.getNodeType() != 15) || !StringUtil.sameOrEqual(reader.getLocalName(), endName)))
		{
			skipRead = false;

			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// A repeated picLocks element replaces the earlier one; only createPicLocks
					// rejects duplicates.
					picLocks = new PictureLocks(reader);
					break;
				case 1:
					extLst = new OfficeArtExtensionList(reader);
					break;
				default:
					// skipRead stops the next iteration from calling read() again, which would
					// step over the node that skip() landed on.
					reader.skip();
					skipRead = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// xmlns declarations are never treated as the flag.
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean handled = true;
			// The qualified name is tried first; resolveName is consulted only when this switch
			// finds nothing.
			switch (childNames.indexOf(reader.getName()))
			{
			case 2:
				// For example, preferRelativeResize="0" makes the field false, and writeXml later
				// writes it back as "0".
				preferRelativeResize = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			default:
				handled = false;
				break;
			}

			if (handled)
				continue;

			switch (childNames.indexOf(resolveName(reader)))
			{
			case 2:
				preferRelativeResize = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			}
		}
		// Puts the reader back on the element node, so that isEmptyElement in readContent tests
		// the element and not the last attribute.
		reader.moveToElement();
	}

	public NonVisualPicShapeProps(XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualPicShapeProps()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// true is the value that writeXml omits.
		preferRelativeResize = true;
	}

	@Override
	protected void initDelegates()
	{
		this.addPicLocksDelegate = new PictureLocks.ExtLstFactory() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualPicturePropertiesElementData.AddPicLocksInternal()"; }
			@Override
			public PictureLocks invoke() { return createPicLocks(); }
		};
		this.setPicLocksDelegate = new PictureLocks.ExtLstSetter() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualPicturePropertiesElementData.SetPicLocksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PictureLockingElementData)"; }
		};

		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualPicturePropertiesElementData.AddExtLstInternal()"; }
			@Override
			public ExtensionListBase invoke() { return createExtLst(); }
		};
		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualPicturePropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }
			@Override
			public void invoke(ExtensionListBase e) { setExtLst(e); }
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String elementName)
	{
		relResolver.addRelationship(prefix, elementName, null);

		// Written only when false, so the emitted value is always "0".
		if(!preferRelativeResize) relResolver.setAttributeValue("preferRelativeResize", preferRelativeResize ? "1" : "0");

		// picLocks comes before extLst in the output, regardless of input order.
		if(picLocks != null) picLocks.writeXml("a", relResolver, "picLocks");
		if(extLst != null) extLst.writeXml("a", relResolver, "extLst");

		relResolver.writeEndElement();
	}

	public final PictureLocks.ExtLstFactory getAddPicLocksDelegate()
	{
		return addPicLocksDelegate;
	}

	private PictureLocks createPicLocks()
	{
		// A second add call throws, and the first instance is kept.
		if(picLocks != null) throw new com.aspose.slides.exceptions.Exception("Only one <picLocks> element can be added.");
		picLocks = new PictureLocks();
		return picLocks;
	}

	public final ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate()
	{
		return setExtLstDelegate;
	}

	private ExtensionListBase createExtLst()
	{
		if(extLst != null) throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// Null clears the list; any other ExtensionListBase subtype throws ClassCastException.
		extLst = (OfficeArtExtensionList)value;
	}

	public final boolean isPreferRelativeResize()
	{
		return preferRelativeResize;
	}

	public final void setPreferRelativeResize(boolean value)
	{
		preferRelativeResize = value;
	}

	public final PictureLocks getPicLocks()
	{
		return picLocks;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
