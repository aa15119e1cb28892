/*
 * Holds a backdrop element's anchor offset, its norm and up children, and an optional extension
 * list, and moves them between XML and objects. readContent walks the child elements by name and
 * builds each child from the reader. writeXml writes them back in the fixed order anchor, norm,
 * up, then extLst. createChildren supplies empty anchor, norm and up objects. The extension list
 * is added once through addExtLst or replaced through setExtLst, and both are reached from the
 * delegates built in initDelegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BackdropElementData extends ElementBase
{
	public BackdropElementData(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public BackdropElementData()
	{
		this.initialize();
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		// The element's own name is kept so that the loop stops at this element's end tag rather
		// than at a child's.
		final String elmName = reader.getName();
		this.readAttributes(reader);
		if(reader.isEmptyElement())
			return;

		boolean read = false;
		// After skipElement the reader already sits on the next node, so read is set and the loop
		// tests that node instead of calling readNext and passing over it.
		while (read || reader.readNext())
		{
			read = false;
			// node type 1 is an element, 15 an end element
			if (reader.getNodeType() == 1)
			{
				// Case numbers follow the order of names in attributeNames. A repeated child
				// replaces the earlier object, and unknown children are skipped.
				switch (attributeNames.indexOf(reader.getName()))
				{
					case 0: anchor = new Offset3D(reader); break;
					case 1: norm = new SimpleElementData(reader); break;
					case 2: up = new SimpleElementData(reader); break;
					case 3: extLst = new OfficeArtExtensionList(reader); break;
					default: reader.skipElement(); read = true; break;
				}
				continue;
			}
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getName(), elmName))
				return;
		}
	}

	private void readAttributes(XmlReader reader)
	{

	}

	private static final NameIndex attributeNames =
		new NameIndex("anchor", "norm", "up", "extLst");

	private Offset3D anchor;
	private OfficeArtExtensionList extLst;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	@Override
	protected void setDefaults()
	{

	}

	@Override
	protected void initDelegates()
	{
		extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackdropElementData.AddExtLstInternal()";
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
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackdropElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void setExtLst(ExtensionListBase value)
			{
				BackdropElementData.this.setExtLst(value);
			}
		};
	}

	private SimpleElementData norm;
	private SimpleElementData up;
	@Override
	protected void createChildren()
	{
		this.anchor = new Offset3D();
		this.norm = new SimpleElementData();
		this.up = new SimpleElementData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		// Children are written between this call and writer.endElement(). Anchor, norm and up are
		// written with no null check, so they must exist, while extLst is written only when
		// present.
		writer.addRelationship(prefix, ns, null);
		this.anchor.writeXml("a", writer, "anchor");
		this.norm.writeXml("a", writer, "norm");
		this.up.writeXml("a", writer, "up");
		if (this.extLst != null)
			this.extLst.writeXml("a", writer, "extLst");

		writer.endElement();
	}

	private ExtensionListBase addExtLst()
	{
		// A second call throws even if the first list is still empty. setExtLst has no such check
		// and simply replaces the list.
		if (this.extLst != null) throw new Exception("Only one <extLst> element can be added.");
		this.extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// The cast throws ClassCastException for any ExtensionListBase that is not an
		// OfficeArtExtensionList.
		this.extLst = (OfficeArtExtensionList)value;
	}

	public final Offset3D getAnchor()
	{
		return this.anchor;
	}

	public final SimpleElementData getNorm()
	{
		return this.norm;
	}

	public final SimpleElementData getUp()
	{
		return this.up;
	}

	public static abstract class ValueFactory extends ConversionBase
	{
		public abstract BackdropElementData create();
	}

	public static abstract class ValueSetter extends ConversionBase
	{
	}
}
