/*
 * Holds numeric chart data: an optional formatCode string, an optional ptCount, a list of
 * NumericPoint pt children in reading order and an optional extLst. readContent fills these
 * directly from XML and skips unknown children. The factory delegates from initDelegates create
 * children through addPtCount, addPt and addExtLst; addPtCount and addExtLst refuse duplicates.
 * setDefaults must have created the pts list before any pt is read or added. writeXml emits
 * formatCode, ptCount, every pt and extLst in that order, leaving out the parts that are null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NumData extends ElementBase 
{
	/// <summary>
	/// formatCode
	/// </summary>
	private String formatCode;

	/// <summary>
	/// ptCount
	/// </summary>
	private LongAttribute ptCount;

	/// <summary>
	/// pt
	/// </summary>
	private List<NumericPoint> pts;

	/// <summary>
	/// extLst
	/// </summary>
	private ExtensionListElementData extLst;

	/// <summary>
	/// readContent Fields.
	/// </summary>

	private static final com.aspose.slides.internal.events2.NameIndex childIndex;

	static
	{
		childIndex = new com.aspose.slides.internal.events2.NameIndex("formatCode", "ptCount", "pt", "extLst");
	}

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String localName = r.getName();

		readAttributes(r);

		if (r.isEmptyElement())
			return;

		boolean skipRead = false;

		// skipRead keeps the reader on the node after a skipped child, so the loop examines that
		// node instead of advancing past it; the isDone test stops the loop once the reader is
		// done.
		while ((skipRead && !r.isDone()) || r.advance())
		{
			skipRead = false;
			switch (r.nodeType())
			{
				case 1: // element start
				{
					switch (childIndex.indexOf(r.getName()))
					{
						case 0:
						{
							// formatCode may arrive in pieces. After the first readElementString,
							// unless the reader is on an empty element, it advances and appends
							// text until it reaches an end-element node, so pieces 0. and 00 give
							// 0.00.
							this.formatCode = r.readElementString();
							if (r.isEmptyElement())
								break;
							while (r.nodeType() != 15)
							{
								r.advance();
								this.formatCode = com.aspose.slides.ms.System.StringUtil.concat1(this.formatCode, r.readElementString());
							}
							break;
						}

						case 1:
						{
							// A repeated ptCount in the input replaces the earlier one, since this
							// path skips the check in addPtCount.
							ptCount = new LongAttribute(r);
							break;
						}

						case 2:
						{
							NumericPoint child = new NumericPoint(r);
							// Each pt is appended, so three pt elements give three entries in
							// input order.
							pts.addItem(child);
							break;
						}

						case 3:
						{
							extLst = new ExtensionListElementData(r);
							break;
						}

						default:
							r.skipElement();
							skipRead = true;
							break;
					}
					break;
				}
				case 15: // end element
				{

					// Only the end tag that carries this element's own name finishes reading.
					if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(r.getName(), localName))
						return;


					break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
	}

	public NumData(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public NumData()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		this.pts = new List<NumericPoint>();
	}

	@Override
	protected void initDelegates()
	{
		// Every delegate pairs a fixed identifier from getDelegateId with an action; for factories
		// that action calls the matching add method, so creation through delegates keeps the same
		// limits.
		ptCountFactory = new LongAttribute.Factory()
		{
			@Override
			public LongAttribute create()
			{
				return addPtCount();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataElementData.AddPtCountInternal()";
			}
		};

		ptCountSetter = new LongAttribute.Reader2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataElementData.SetPtCountInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
			}
		};

		ptFactory = new NumericPoint.Factory()
		{
			@Override
			public NumericPoint create()
			{
				return addPt();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataElementData.AddPtInternal()";
			}
		};

		// The ptSetter and ptCountSetter delegates override only getDelegateId and carry no action
		// of their own.
		ptSetter = new NumericPoint.Handler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataElementData.AppendPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumValElementData)";
			}
		};

		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataElementData.AddExtLstInternal()";
			}
		};

		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public void set(ExtensionListBase element)
			{
				setExtLst(element);
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver w, String name)
	{
		w.addRelationship(prefix, name, null);
		// formatCode is written only when it is set, as c:formatCode with required set to false.
		if (this.formatCode != null)
		{
			this.writeStringElement("c", w, "formatCode", this.formatCode, /*required:*/ false);
		}

		if (this.ptCount != null)
		{
			this.ptCount.writeXml("c", w, "ptCount");
		}

		// Each pt is written as c:pt in list order. The finally block disposes the iterator if it
		// implements IDisposable, even when a write throws.
		Iterator<NumericPoint> iterator = this.pts.iterator();
		try
		{
			while (iterator.hasNext())
			{
				iterator.next().writeXml("c", w, "pt");
			}
		}
		finally
		{
			if (com.aspose.slides.internal.events2.TypeCheck.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		if (this.extLst != null)
		{
			this.extLst.writeXml("c", w, "extLst");
		}

		w.endElement();
	}

	/// <summary>
	/// Write accessors.
	/// </summary>

	/// <summary>
	/// Receive Factory for ptCountFactory Property.
	/// </summary>

	private LongAttribute.Factory ptCountFactory;
	public final LongAttribute.Factory getPtCountFactory()
	{
		return ptCountFactory;
	}

	/// <summary>
	/// Adds the single ptCount element.
	/// </summary>

	private LongAttribute addPtCount()
	{
		// Throws on a second call, so the factory path creates at most one ptCount.
		if (this.ptCount != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <ptCount> element can be added.");


		this.ptCount = new LongAttribute();

		return this.ptCount;
	}

	/// <summary>
	/// Setter delegate for ptCount.
	/// </summary>

	private LongAttribute.Reader2 ptCountSetter;

	/// <summary>
	/// Receive Factory for ptFactory Property.
	/// </summary>

	private NumericPoint.Factory ptFactory;
	public final NumericPoint.Factory getPtFactory()
	{
		return ptFactory;
	}

	/// <summary>
	/// Adds a new pt element.
	/// </summary>

	private NumericPoint addPt()
	{
		// Unlike ptCount and extLst, points have no limit: each call appends a new empty point and
		// returns it to be filled.
		NumericPoint r = new NumericPoint();
		this.pts.addItem(r);
		return r;
	}

	/// <summary>
	/// Setter delegate for pt.
	/// </summary>

	private NumericPoint.Handler ptSetter;

	/// <summary>
	/// Factory delegate for extLst.
	/// </summary>

	private ExtensionListBase.ExtLstFactory extLstFactory;

	/// <summary>
	/// Adds the single extLst element.
	/// </summary>

	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");


		this.extLst = new ExtensionListElementData();

		return this.extLst;
	}

	/// <summary>
	/// Setter delegate for extLst.
	/// </summary>

	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/// <summary>
	/// Sets the extLst element.
	/// </summary>

	private void setExtLst(ExtensionListBase e)
	{
		// The cast lets only an ExtensionListElementData or null be stored; another
		// ExtensionListBase subclass fails with ClassCastException.
		this.extLst = (ExtensionListElementData)e;
	}

	/// <summary>
	/// Read accessors.
	/// </summary>

	public final String getFormatCode()
	{
		return this.formatCode;
	}

	public final void setFormatCode(String value)
	{
		this.formatCode = value;
	}

	public final LongAttribute getPtCount()
	{
		return this.ptCount;
	}

	public final NumericPoint[] getPts()
	{
		// Returns the points as an array in list order, which is empty when none were read or
		// added.
		return this.pts.toArray(new NumericPoint[]
				{
				});
	}

	public final ExtensionListBase getExtLst()
	{
		return this.extLst;
	}

	/// <summary>
	/// Element setters.
	/// </summary>
	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase
	{

	}

	/// <summary>
	/// Factory that creates NumData elements.
	/// </summary>
	public static abstract class Factory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract NumData create();
	}
}
