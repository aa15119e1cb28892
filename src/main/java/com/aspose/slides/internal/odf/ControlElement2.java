/*
 * Maps a control element with its attributes and two optional children, an extension list and a
 * picture. readAttributes fills spid, name, showAsIcon, the r:id relationship and the image width
 * and height, then readContent builds the extLst and pic children. writeXml writes each attribute
 * only when it differs from its unset value, then writes the children. Image sizes are stored as
 * the raw integer divided by 12700 and multiplied back on write, with NaN marking an absent size.
 * initDelegates creates single-instance adders for the extension list and picture.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.Ref;
import com.aspose.slides.ms.System.TypeConverter;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ControlElement2 extends BaseElement
{
	private String spid;
	private String name;
	private boolean showAsIcon;
	private String relId;
	private double imgW;
	private double imgH;
	private ExtLstElement extLst;
	private PicElement pic;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	private PicElement.ChildAdder picFactory;
	private PicElement.ChildSetter picSetter;

	/**
	 * One table serves both lookups. Indices 0 and 1 are child element names used by readContent,
	 * and 2 to 7 are attribute names used by readAttributes, so inserting a name shifts every
	 * later case in both switches.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("extLst", "pic", "spid", "name",
		"showAsIcon", "r:id", "imgW", "imgH");
	@Override
	protected void readContent(final XmlReader __xReader)
	{
		String qname = __xReader.getName();

		readAttributes(__xReader);

		if (__xReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node; 1 = start element, 15 = end element
		boolean done = false;
		while ((done && !__xReader.isEof() || __xReader.read())
			&& (__xReader.getNodeType() != 15 || !Ref.equals(__xReader.getName(), qname)))
		{
			done = false;

			if (__xReader.getNodeType() == 1)
			{
				switch (ATTRIBUTE_NAMES.indexOf(__xReader.getName()))
				{
					case 0:
						this.extLst = new ExtLstElement(__xReader);
						break;
					case 1:
						this.pic = new PicElement(__xReader);
						break;
					default:
						__xReader.skip();
						done = true;
						break;
				}
			}
		}
	}

	private void readAttributes(final XmlReader xReader)
	{
		// Visits each attribute in turn; xmlns declarations are skipped so they never reach the
		// name table.
		while (xReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xReader.getPrefix()))
			{
				continue;
			}

			boolean surePlainAttribute = true;
			// The first lookup uses the local name, so a prefixed attribute whose local part is in
			// the table matches here. r:id has the local name id, which is not in the table, so it
			// can only match in the second lookup.
			switch (ATTRIBUTE_NAMES.indexOf(xReader.getLocalName()))
			{
				case 2:
					this.spid = xReader.getValue();
					break;
				case 3:
					this.name = xReader.getValue();
					break;
				case 4:
					this.showAsIcon = XmlConvert.toBoolean(xReader.getValue());
					break;
				case 5:
					this.relId = xReader.getValue();
					break;
				case 6:
					// Worked example: imgW="25400" gives 25400 / 12700.0 = 2.0.
					this.imgW = XmlConvert.toInt64(xReader.getValue()) / 12700.0;
					break;
				case 7:
					this.imgH = XmlConvert.toInt64(xReader.getValue()) / 12700.0;
					break;
				default:
					surePlainAttribute = false;
					break;
			}

			// A match in the first switch finishes this attribute; only unmatched names go on to
			// resolveName.
			if (surePlainAttribute)
			{
				continue;
			}

			// retry with the namespace-resolved attribute name
			switch (ATTRIBUTE_NAMES.indexOf(resolveName(xReader)))
			{
				case 2:
					this.spid = xReader.getValue();
					break;
				case 3:
					this.name = xReader.getValue();
					break;
				case 4:
					this.showAsIcon = XmlConvert.toBoolean(xReader.getValue());
					break;
				case 5:
					this.relId = xReader.getValue();
					break;
				case 6:
					this.imgW = XmlConvert.toInt64(xReader.getValue()) / 12700.0;
					break;
				case 7:
					this.imgH = XmlConvert.toInt64(xReader.getValue()) / 12700.0;
					break;
			}
		}
		// Moves the reader back from the last attribute to the element node before readContent
		// checks isEmptyElement and reads on.
		xReader.moveToElement();
	}

	public ControlElement2(final XmlReader xReader)
	{
		readFrom(xReader);
	}

	public ControlElement2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These values count as unset: writeXml skips name when it is the empty string, showAsIcon
		// when false, and each size when NaN.
		this.name = "";
		this.showAsIcon = false;
		this.imgW = Double.NaN;
		this.imgH = Double.NaN;
	}

	@Override
	protected void initDelegates()
	{
		this.extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return ControlElement2.this.addExtLst();
			}
		};
		this.extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				ControlElement2.this.setExtLst(value);
			}
		};
		this.picFactory = new PicElement.ChildAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlElementData.AddPicInternal()";
			}

			@Override
			public PicElement create()
			{
				return ControlElement2.this.addPic();
			}
		};
		this.picSetter = new PicElement.ChildSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlElementData.SetPicInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// All attribute writes come after this call and before the extLst and pic children are
		// written.
		resolver.addRelationship(prefix, name, null);
		if (this.spid != null)
		{
			resolver.setAttributeValue("spid", this.spid);
		}
		if (!"".equals(this.name))
		{
			resolver.setAttributeValue("name", this.name);
		}
		if (this.showAsIcon)
		{
			resolver.setAttributeValue("showAsIcon", this.showAsIcon ? "1" : "0");
		}
		if (this.relId != null)
		{
			// The r prefix is declared only when the resolver cannot yet resolve the relationships
			// namespace, so a declaration already in scope is reused.
			if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			{
				resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
			resolver.setAttributeValue("r:id", this.relId);
		}
		if (!DoubleHelper.isNaN(this.imgW))
		{
			// Reverses the read scaling: imgW 2.0 gives 25400.0 and 1.5 gives 19050. roundToEven
			// sends a .5 fraction to the nearest even integer before the cast to long.
			resolver.setAttributeValue("imgW", XmlConvert.toString(TypeChecks.castToInt64(TypeConverter.roundToEven(this.imgW * 12700.0), 14)));
		}
		if (!DoubleHelper.isNaN(this.imgH))
		{
			resolver.setAttributeValue("imgH", XmlConvert.toString(TypeChecks.castToInt64(TypeConverter.roundToEven(this.imgH * 12700.0), 14)));
		}
		if (this.extLst != null)
		{
			this.extLst.writeXml("p", resolver, "extLst");
		}
		// Children are written extLst first, then pic, each only when present.
		if (this.pic != null)
		{
			this.pic.writeXml("p", resolver, "pic");
		}

		resolver.endElement();
	}

	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
		{
			throw new Exception("Only one <extLst> element can be added.");
		}
		this.extLst = new ExtLstElement();
		return this.extLst;
	}
	private void setExtLst(ExtensionListBase value)
	{
		this.extLst = (ExtLstElement)value;
	}

	public final PicElement.ChildAdder getPicFactory()
	{
		return picFactory;
	}
	/**
	 * Creates and stores an empty picture for the caller to fill; throws if one is already
	 * present.
	 */
	private PicElement addPic()
	{
		if (this.pic != null)
		{
			throw new Exception("Only one <pic> element can be added.");
		}
		this.pic = new PicElement();
		return this.pic;
	}

	public final String getSpid()
	{
		return this.spid;
	}
	public final void setSpid(String value)
	{
		this.spid = value;
	}

	public final String getName()
	{
		return this.name;
	}
	public final void setName(String value)
	{
		this.name = value;
	}

	public final boolean isShowAsIcon()
	{
		return this.showAsIcon;
	}

	public final String getRelId()
	{
		return this.relId;
	}
	public final void setRelId(String value)
	{
		this.relId = value;
	}

	/**
	 * Abstract callback type that produces a ControlElement2 through create.
	 */
	public abstract static class ControlElementFactory extends ConversionBase
	{
		public abstract ControlElement2 create();
	}

	public final double getImgW()
	{
		return this.imgW;
	}
	public final void setImgW(double value)
	{
		this.imgW = value;
	}

	public final double getImgH()
	{
		return this.imgH;
	}
	public final void setImgH(double value)
	{
		this.imgH = value;
	}

	public final PicElement getPic()
	{
		return this.pic;
	}

	public abstract static class ControlElementSetter extends ConversionBase
	{
	}
}
