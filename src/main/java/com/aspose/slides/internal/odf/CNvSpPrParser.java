/*
 * Parses and writes an element with a boolean txBox attribute and optional spLocks and extLst
 * children. readContent first reads the attributes, then walks the child nodes until the matching
 * end tag, building a ShapeLockingElementData or an OfficeArtExtensionList and skipping anything
 * else. writeXml emits txBox only when it is true, then the non-null children. The add delegates
 * refuse to create a child that already exists, while the extLst set delegate overwrites it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CNvSpPrParser extends BaseElement
{
	private boolean txBox;
	private ShapeLockingElementData spLocks;
	private OfficeArtExtensionList extLst;

	private ShapeLockingElementData.Getter addSpLocksDelegate;
	private ShapeLockingElementData.Setter setSpLocksDelegate;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * One index serves both the child elements (0, 1) and the attribute (2). An element named
	 * txBox matches no element case and is skipped, and attributes named spLocks or extLst are
	 * ignored.
	 */
	private static final NameIndex childNames = new NameIndex("spLocks", "extLst", "txBox");

	@Override
	protected void readContent(XmlReader reader)
	{
		String endName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipRead = false;
		while (((skipRead && !reader.isEof()) || reader.read()) &&
				((reader.getNodeType() != 15) || !StringUtil.sameOrEqual(reader.getLocalName(), endName)))
		{
			skipRead = false;

			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// A repeated spLocks element replaces the earlier one while parsing; only the
					// add delegate throws on duplicates.
					spLocks = new ShapeLockingElementData(reader);
					break;
				case 1:
					extLst = new OfficeArtExtensionList(reader);
					break;
				default:
					reader.skip();
					skipRead = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// moveToNextAttribute leaves the reader on an attribute. The moveToElement call after the
		// loop returns it to the element, so that isEmptyElement and the child loop in readContent
		// see the element node.
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not data attributes, so they are passed over.
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean handled = true;
			// The name as written is tried first. Only if it is not recognised is the name from
			// resolveName tried, so a plain txBox attribute is settled by this first switch.
			switch (childNames.indexOf(reader.getName()))
			{
			case 2:
				// For example, txBox="1" is converted by XmlNumberConverter and stored; an absent
				// attribute leaves the default from setDefaults.
				txBox = XmlNumberConverter.toBoolean(reader.getValue());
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
				txBox = XmlNumberConverter.toBoolean(reader.getValue());
				break;
			}
		}
		reader.moveToElement();
	}

	public CNvSpPrParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public CNvSpPrParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// false is the value that writeXml leaves out, so a shape parsed without the attribute is
		// written back without it.
		txBox = false;
	}

	@Override
	protected void initDelegates()
	{
		this.addSpLocksDelegate = new ShapeLockingElementData.Getter() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingShapePropsElementData.AddSpLocksInternal()"; }
			@Override
			public ShapeLockingElementData invoke() { return createSpLocks(); }
		};
		this.setSpLocksDelegate = new ShapeLockingElementData.Setter() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingShapePropsElementData.SetSpLocksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeLockingElementData)"; }
		};

		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingShapePropsElementData.AddExtLstInternal()"; }
			@Override
			public ExtensionListBase invoke() { return createExtLst(); }
		};
		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingShapePropsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }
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

		// Written only when true, so the emitted value is always "1"; false produces no attribute
		// at all.
		if(txBox) relResolver.setAttributeValue("txBox", txBox ? "1" : "0");

		// All attributes are set before any child is written.
		if(spLocks != null) spLocks.writeXml("a", relResolver, "spLocks");
		if(extLst != null) extLst.writeXml("a", relResolver, "extLst");

		relResolver.writeEndElement();
	}

	public final ShapeLockingElementData.Getter getAddSpLocksDelegate()
	{
		return addSpLocksDelegate;
	}

	private ShapeLockingElementData createSpLocks()
	{
		// A second add call throws rather than replacing the existing locks.
		if(spLocks != null) throw new com.aspose.slides.exceptions.Exception("Only one <spLocks> element can be added.");
		spLocks = new ShapeLockingElementData();
		return spLocks;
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
		// Null is accepted and clears the list; any other ExtensionListBase subtype throws
		// ClassCastException.
		extLst = (OfficeArtExtensionList)value;
	}

	public final boolean isTxBox()
	{
		return txBox;
	}

	public final void setTxBox(boolean value)
	{
		txBox = value;
	}

	public final ShapeLockingElementData getSpLocks()
	{
		return spLocks;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
