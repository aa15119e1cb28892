/*
 * Holds a diagram data model: a point list, an optional connection list, background and whole
 * formatting, and an optional extension list. readContent hands each recognised child to the
 * reader constructor of its type and skips the rest. A repeated child replaces the earlier one.
 * writeXml writes ptLst without a null check, so points must come from a ptLst child or from
 * createChildren. The add methods, reached through the delegates built in initDelegates, create a
 * missing optional child and refuse to create a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataModelElementData2 extends ElementBase
{
	private PointListElementData points;
	private CxnListElementData cxnList;
	private BackgroundFormattingData background;
	private FormattingElementData whole;
	private OfficeArtExtensionList extLst;
	private CxnListElementData.CxnListGetter cxnListAdder;
	private CxnListElementData.CxnAppender cxnListSetter;
	private BackgroundFormattingData.ValueFactory backgroundAdder;
	private BackgroundFormattingData.ValueSetter backgroundSetter;
	private FormattingElementData.ElementFactory wholeAdder;
	private FormattingElementData.ElementSetter wholeSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// skipRead prevents a second read() after reader.skip(), which has already advanced to the
		// next node.
		boolean skipRead = false;
		// node types: 1 is an element, 15 an end element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// Indexes follow childNames: 0 ptLst, 1 cxnLst, 2 bg, 3 whole, 4 extLst. Any other
			// name is skipped with its subtree.
			switch (childNames.indexOf(reader.getLocalName()))
			{
				case 0:
					// Each child reads its own subtree and stops on its end element, so the loop's
					// next read() continues with the following sibling.
					points = new PointListElementData(reader);
					continue;
				case 1:
					cxnList = new CxnListElementData(reader);
					continue;
				case 2:
					background = new BackgroundFormattingData(reader);
					continue;
				case 3:
					whole = new FormattingElementData(reader);
					continue;
				case 4:
					extLst = new OfficeArtExtensionList(reader);
					continue;
				default:
					reader.skip();
					skipRead = true;
					continue;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public DataModelElementData2(XmlReader reader)
	{
		readFrom(reader);
	}

	public DataModelElementData2()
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
		// The cxnList, background and whole setters carry only an identifier. The adders call the
		// matching add method, and extLstSetter overwrites through setExtLst.
		cxnListAdder = new CxnListElementData.CxnListGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.AddCxnLstInternal()";
			}

			@Override
			public CxnListElementData get()
			{
				return addCxnList();
			}
		};
		cxnListSetter = new CxnListElementData.CxnAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.SetCxnLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CxnListElementData)";
			}
		};
		backgroundAdder = new BackgroundFormattingData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.AddBgInternal()";
			}

			@Override
			public BackgroundFormattingData create()
			{
				return addBackground();
			}
		};
		backgroundSetter = new BackgroundFormattingData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.SetBgInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackgroundFormattingElementData)";
			}
		};
		wholeAdder = new FormattingElementData.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.AddWholeInternal()";
			}

			@Override
			public FormattingElementData create()
			{
				return addWhole();
			}
		};
		wholeSetter = new FormattingElementData.ElementSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.SetWholeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_WholeE2oFormattingElementData)";
			}
		};
		extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.AddExtLstInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DataModelElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// Gives a new model an empty point list, so that writeXml can write ptLst even when no
		// points were added.
		points = new PointListElementData();
	}

	@Override
	public void writeXml(java.lang.String nsPrefix, RelationshipUriResolver xmlWriter, java.lang.String localName)
	{
		xmlWriter.addRelationship(nsPrefix, localName, null);
		// Written first and unconditionally. points must be non-null here.
		this.points.writeXml("dgm", xmlWriter, "ptLst");

		// The optional children follow in a fixed order, cxnLst, bg, whole and then extLst. Any
		// that are null are left out.
		if (this.cxnList != null)
			cxnList.writeXml("dgm", xmlWriter, "cxnLst");
		if (this.background != null)
			background.writeXml("dgm", xmlWriter, "bg");
		if (this.whole != null)
			whole.writeXml("dgm", xmlWriter, "whole");
		if (this.extLst != null)
			extLst.writeXml("dgm", xmlWriter, "extLst");
		xmlWriter.writeEndElement();
	}

	private CxnListElementData addCxnList()
	{
		// Each add method throws when its child already exists, whether it was read from XML or
		// added earlier.
		if (cxnList != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <cxnLst> element can be added.");
		}
		cxnList = new CxnListElementData();
		return cxnList;
	}

	private BackgroundFormattingData addBackground()
	{
		if (background != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <bg> element can be added.");
		}
		background = new BackgroundFormattingData();
		return background;
	}

	private FormattingElementData addWhole()
	{
		if (whole != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <whole> element can be added.");
		}
		whole = new FormattingElementData();
		return whole;
	}

	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// The cast throws ClassCastException when value is a non-null ExtensionListBase of another
		// type.
		extLst = (OfficeArtExtensionList)value;
	}

	/**
	 * The order of this table fixes the case numbers used in readContent.
	 */
	private static final NameIndex childNames = new NameIndex(
		new String[] {"ptLst", "cxnLst", "bg", "whole", "extLst"}
	);

	public static abstract class DataModelAdder extends ConversionBase
	{
	}

	public static abstract class DataModelSetter extends ConversionBase
	{
	}
}
