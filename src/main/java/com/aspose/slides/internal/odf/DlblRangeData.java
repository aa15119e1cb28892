/*
 * Holds an element made of an optional ptCount, any number of pt points kept in reading or
 * creation order, and an optional extLst. readContent fills these from an XmlReader and appends
 * each pt to the points list. Building in code goes through the delegates from initDelegates:
 * ptAdder appends a new Pt, while the ptCount and extLst adders refuse a second instance. writeXml
 * writes ptCount, then every point in list order, then extLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DlblRangeData extends ElementBase
{
	private LongAttribute ptCount;
	/**
	 * The list is created in setDefaults, and readContent and createPt add to it, so it must exist
	 * before either of them runs.
	 */
	private List<Pt> points;
	private ExtensionListElementData extLst;
	private LongAttribute.Factory ptCountAdder;
	private LongAttribute.Reader2 ptCountSetter;
	private Pt.PtAdder ptAdder;
	private Pt.PtSetter ptSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * The positions are ptCount 0, pt 1 and extLst 2, matching readContent's cases.
	 */
	private static final NameIndex nameTable = new NameIndex(new String[] {"ptCount", "pt", "extLst"});

	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipping = false;

		while(true)
		{
			// after skipping an unknown child the reader already stands on the next node
			skipping = skipping && !reader.isEof();
			if (!skipping && !reader.read())
			{
				break;
			}
			// node type 15 is an end element, 1 a start element
			if (((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getLocalName(),name))))
			{
				break;
			}
			skipping = false;
			if (reader.getNodeType() == 1)
			{
				switch (nameTable.indexOf(reader.getLocalName()))
				{
					case 0:
						{
							// ptCount is stored as read and is never compared with the number of
							// pt children, here or in writeXml; a repeated ptCount replaces the
							// earlier one.
							ptCount = new LongAttribute(reader);
							break;
						}
					case 1:
						{
							// pt may repeat, so each one is appended rather than replacing,
							// keeping document order; three pt children give a three-element list.
							Pt pt = new Pt(reader);
							points.addItem(pt);
							break;
						}
					case 2:
						{
							extLst = new ExtensionListElementData(reader);
							break;
						}
					default:
						{
							// The skip moves past the unknown child's whole subtree, which is why
							// the next pass must not call read again.
							reader.skip();
							skipping = true;
							break;
						}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public DlblRangeData(XmlReader reader)
	{
		readFrom(reader);
	}

	public DlblRangeData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// points is assigned only here, so it is the single list that readContent, createPt,
		// writeXml and getPoints all share.
		points = new List<Pt>();
	}

	@Override
	protected void initDelegates()
	{
		ptCountAdder = new LongAttribute.Factory()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DlblRangeElementData.AddPtCountInternal()";
						}
			@Override
			public LongAttribute invoke()
			{
				return DlblRangeData.this.createPtCount();
			}
		};
		ptCountSetter = new LongAttribute.Reader2()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DlblRangeElementData.SetPtCountInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
						}
		};
		ptAdder = new Pt.PtAdder()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DlblRangeElementData.AddPtInternal()";
						}
			@Override
			public Pt invoke()
			{
				return DlblRangeData.this.createPt();
			}
		};
		ptSetter = new Pt.PtSetter()
					{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DlblRangeElementData.AppendPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrValElementData)";
						}
					};
		extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DlblRangeElementData.AddExtLstInternal()";
						}
			@Override
			public ExtensionListBase invoke()
			{
				return DlblRangeData.this.createExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
						{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DlblRangeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
						}
			@Override
			public void invoke(ExtensionListBase value)
			{
				DlblRangeData.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String oNamespaces, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(oNamespaces, name, null);
		if (ptCount != null)
			ptCount.writeXml("c", resolver, "ptCount");
		{
			// The loop iterates in list order, and the finally block disposes the iterator when it
			// is IDisposable, even if a child's writeXml throws.
			Iterator iterator = points.iterator();
			try
			{
				while (iterator.hasNext())
				{
					Pt child = (Pt)iterator.next();
					child.writeXml("c", resolver, "pt");
				}
			}
			finally
			{
				if (TypeChecks.isInstanceOf(iterator, IDisposable.class)){((IDisposable)iterator).dispose();}
			}
		}

		if (extLst != null)
			extLst.writeXml("c", resolver, "extLst");
		resolver.endElement();
	}

	private LongAttribute createPtCount()
	{
		// At most one ptCount can be created through ptCountAdder; a second call throws.
		if (ptCount != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <ptCount> element can be added.");

		this.ptCount = new LongAttribute();
		return ptCount;
	}

	private Pt createPt()
	{
		// There is no limit on points: each call appends a Pt from the no-argument constructor at
		// the end of the list and returns it for the caller to fill.
		Pt pt = new Pt();
		points.addItem(pt);
		return pt;
	}

	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

		this.extLst = new ExtensionListElementData();
		return extLst;
	}

	private void setExtLst(ExtensionListBase extensionListBase)
	{
		// Unlike createExtLst, this overwrites any existing list, and the cast requires an
		// ExtensionListElementData.
		this.extLst = (ExtensionListElementData)extensionListBase;
	}

	public final Pt[] getPoints()
	{
		// Returns the points as an array in list order; an element with no pt children gives an
		// empty array.
		return points.toArray(new Pt[0]);
	}

	public static abstract class DlblRangeFactory extends ConversionBase
	{
	}

	public static abstract class DlblRangeSetter extends ConversionBase
	{
	}
}
