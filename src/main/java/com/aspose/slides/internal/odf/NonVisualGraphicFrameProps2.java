/*
 * Reads and writes an element with no attributes and two optional children, a
 * GraphicalObjectFrameLocking and an OfficeArtExtensionList. Parsing walks the child nodes until
 * the end tag that matches the opening name, builds the two known children and skips the rest.
 * Writing emits the non-null children with prefix "a" in a fixed order. Factory delegates built in
 * initDelegates create each child on demand but throw if it already exists, while the extLst
 * setter delegate replaces the list without that check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NonVisualGraphicFrameProps2 extends BaseElement
{
	private GraphicalObjectFrameLocking graphicFrameLocks;
	private OfficeArtExtensionList extLst;

	/**
	 * Each anonymous delegate reports a fixed identifier string through getDelegateId, and the add
	 * delegates forward invoke to the matching private create method.
	 */
	private GraphicalObjectFrameLocking.ExtLstGetDelegate addGraphicFrameLocksDelegate;
	private GraphicalObjectFrameLocking.ExtLstSetDelegate setGraphicFrameLocksDelegate;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	public abstract static class AddGraphicFrameLocksDelegate extends ConversionBase
	{
	}

	public abstract static class SetGraphicFrameLocksDelegate extends ConversionBase
	{
	}

	/**
	 * In readContent, 0 maps to graphicFrameLocks and 1 maps to extLst.
	 */
	private static final NameIndex childNames = new NameIndex("graphicFrameLocks", "extLst");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Taken before any reading, so the loop can recognise this element's own end tag.
		String endName = reader.getLocalName();
		readAttributes(reader);
		// An empty element has no children to read and no end tag to wait for.
		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipRead = false;
		// The first operand lets a node reached by skip() be processed without another read(). The
		// second stops on an end element (type 15) whose local name equals endName.
		while (((skipRead && !reader.isEof()) || reader.read()) &&
				((reader.getNodeType() != 15) || !StringUtil.sameOrEqual(reader.getLocalName(), endName)))
		{
			skipRead = false;

			// Only element starts (type 1) are dispatched; text, comments and whitespace fall
			// through.
			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{

				case 0:
					// Repeated elements overwrite each other during parsing rather than throw.
					graphicFrameLocks = new GraphicalObjectFrameLocking(reader);
					break;
				case 1:
					extLst = new OfficeArtExtensionList(reader);
					break;
				default:
					// skip() moves past the whole subtree and leaves the reader on the next node,
					// which is why skipRead is set.
					reader.skip();
					skipRead = true;
					break;
				}
			}
		}
	}

	/**
	 * The element defines no attributes, so the reader is left on the element node for the
	 * isEmptyElement check.
	 */
	private void readAttributes(XmlReader reader)
	{


	}

	public NonVisualGraphicFrameProps2(XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualGraphicFrameProps2()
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
		this.addGraphicFrameLocksDelegate = new GraphicalObjectFrameLocking.ExtLstGetDelegate() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGraphicFramePropertiesElementData.AddGraphicFrameLocksInternal()"; }
			@Override
			public GraphicalObjectFrameLocking invoke() { return createGraphicFrameLocks(); }
		};
		this.setGraphicFrameLocksDelegate = new GraphicalObjectFrameLocking.ExtLstSetDelegate() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGraphicFramePropertiesElementData.SetGraphicFrameLocksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectFrameLockingElementData)"; }
		};

		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGraphicFramePropertiesElementData.AddExtLstInternal()"; }
			@Override
			public ExtensionListBase invoke() { return createExtLst(); }
		};
		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualGraphicFramePropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }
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
		// The prefix argument applies only to this element; the children use "a".
		relResolver.addRelationship(prefix, elementName, null);


		if(graphicFrameLocks != null) graphicFrameLocks.writeXml("a", relResolver, "graphicFrameLocks");
		if(extLst != null) extLst.writeXml("a", relResolver, "extLst");

		relResolver.writeEndElement();
	}

	public final GraphicalObjectFrameLocking.ExtLstGetDelegate getAddGraphicFrameLocksDelegate()
	{
		return addGraphicFrameLocksDelegate;
	}

	private GraphicalObjectFrameLocking createGraphicFrameLocks()
	{
		// Enforces a single locks child when it is built through the add delegate.
		if(graphicFrameLocks != null) throw new com.aspose.slides.exceptions.Exception("Only one <graphicFrameLocks> element can be added.");
		graphicFrameLocks = new GraphicalObjectFrameLocking();
		return graphicFrameLocks;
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

	public final GraphicalObjectFrameLocking getGraphicFrameLocks()
	{
		return graphicFrameLocks;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
