/*
 * Reads and writes an element that holds up to two optional children, a GroupLocks and an
 * OfficeArtExtensionList, and has no attributes of its own. The reader constructor parses the
 * children from an XmlReader in readContent, and writeXml emits whichever children are non-null,
 * in a fixed order. The add delegates create a child only when none exists yet, while the extLst
 * set delegate replaces the list outright, so the two paths treat duplicates differently.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CNvGrpSpPrParser extends BaseElement
{
	private GroupLocks grpSpLocks;
	private OfficeArtExtensionList extLst;

	private GroupLocks.GroupLocksFactory addGrpSpLocksDelegate;
	private GroupLocks.GroupLocksSetter setGrpSpLocksDelegate;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * The position in this index is the switch case in readContent: 0 is grpSpLocks and 1 is
	 * extLst. Any other name gives a value that matches no case.
	 */
	private static final NameIndex childNames = new NameIndex("grpSpLocks", "extLst");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before attributes are visited so the loop can stop at the end tag with this
		// same local name; nested elements with other names do not end it.
		String endName = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children and no end tag, so reading on would consume the
		// nodes that follow it in the parent.
		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipRead = false;
		// Node type 15 is an end element in the XmlReader node-type numbering, and 1 below is an
		// element start. The loop also ends when read() returns false at the end of input.
		while (((skipRead && !reader.isEof()) || reader.read()) &&
				((reader.getNodeType() != 15) || !StringUtil.sameOrEqual(reader.getLocalName(), endName)))
		{
			skipRead = false;

			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{
				// A repeated grpSpLocks element replaces the earlier one, because no duplicate
				// check happens while parsing, unlike createGrpSpLocks.
				case 0:
					grpSpLocks = new GroupLocks(reader);
					break;
				case 1:
					extLst = new OfficeArtExtensionList(reader);
					break;
				default:
					// Unknown elements are stepped over together with their whole subtree.
					reader.skip();
					skipRead = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{


	}

	public CNvGrpSpPrParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public CNvGrpSpPrParser()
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
		this.addGrpSpLocksDelegate = new GroupLocks.GroupLocksFactory() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGroupDrawingShapePropsElementData.AddGrpSpLocksInternal()"; }
			@Override
			public GroupLocks invoke() { return createGrpSpLocks(); }
		};
		this.setGrpSpLocksDelegate = new GroupLocks.GroupLocksSetter() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGroupDrawingShapePropsElementData.SetGrpSpLocksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupLockingElementData)"; }
		};

		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGroupDrawingShapePropsElementData.AddExtLstInternal()"; }
			@Override
			public ExtensionListBase invoke() { return createExtLst(); }
		};
		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGroupDrawingShapePropsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }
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
		// The element is opened here and closed by writeEndElement below. Children are always
		// written with prefix "a", whatever prefix the caller passed.
		relResolver.addRelationship(prefix, elementName, null);


		// grpSpLocks always precedes extLst in the output, regardless of input order, and null
		// children are omitted.
		if(grpSpLocks != null) grpSpLocks.writeXml("a", relResolver, "grpSpLocks");
		if(extLst != null) extLst.writeXml("a", relResolver, "extLst");

		relResolver.writeEndElement();
	}

	public final GroupLocks.GroupLocksFactory getAddGrpSpLocksDelegate()
	{
		return addGrpSpLocksDelegate;
	}

	private GroupLocks createGrpSpLocks()
	{
		// Guards the add delegate: a second call throws instead of discarding the first instance.
		if(grpSpLocks != null) throw new com.aspose.slides.exceptions.Exception("Only one <grpSpLocks> element can be added.");
		grpSpLocks = new GroupLocks();
		return grpSpLocks;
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
		// The cast accepts null, which clears the list; any ExtensionListBase that is not an
		// OfficeArtExtensionList throws ClassCastException.
		extLst = (OfficeArtExtensionList)value;
	}

	public final GroupLocks getGrpSpLocks()
	{
		return grpSpLocks;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
