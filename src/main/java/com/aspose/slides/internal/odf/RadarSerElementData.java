/*
 * Models one radar chart series: a fixed set of optional child elements plus a list of data
 * points, read from XML and written back in a fixed order. parseXml passes each child element to
 * the constructor that matches its position in elementNames and skips unknown ones. initDelegates
 * wraps the private add and set methods in objects that carry an id, and the inherited getters
 * hand these out so callers can create children without touching the fields. The add methods
 * refuse a second copy of a single child, while parsing simply replaces it; data points are the
 * only repeated child and accumulate in dPtElements.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class RadarSerElementData extends SerElementBase
{
	/**
	 * idx and order are the only children created up front in createChildren, and writeXml writes
	 * them without a null check.
	 */
	private LongAttribute idxElement;
	private LongAttribute orderElement;
	private TextBodyParser txElement;
	private ShapePropertiesElementData spPrElement;
	private MarkerElement markerElement;
	/**
	 * Holds the repeated children in document order. The list is created in setDefaults and
	 * appended to by both parseXml and addDPt.
	 */
	private List<DataPointElementData> dPtElements;
	private DataLabelsElement dLblsElement;
	private AxDataSourceElementData catElement;
	private NumDataSource valElement;
	private ExtensionListElementData extLstElement;
	
	
	@Override
	protected void parseXml(XmlReader xmlReader)
	{
		String end = xmlReader.getLocalName();
		// No attribute of the series element itself is read, because ignoreAttributes does
		// nothing.
		ignoreAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}
	
		// After a skip the reader already stands on the next node, so it is only read otherwise
		boolean sole = false;
		while ((sole && !xmlReader.isEof() || xmlReader.read()) && 
			(xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), end)))
		{
			sole = false;
			if (xmlReader.getNodeType() != 1)
			{
				continue;
			}
			// The index is the name's position in elementNames, so the case numbers and that array
			// must change together. For example, a child named cat gives 7 and lands in
			// catElement. Matching uses only the local name, so the namespace prefix plays no
			// part.
			switch (RadarSerElementData.elementNames.indexOf(xmlReader.getLocalName()))
			{
				case 0:
					// A repeated idx, or any other single child, replaces the earlier one here
					// without error, unlike the add methods below.
					this.idxElement = new LongAttribute(xmlReader);
					continue;
				case 1:
					this.orderElement = new LongAttribute(xmlReader);
					continue;
				case 2:
					this.txElement = new TextBodyParser(xmlReader);
					continue;
				case 3:
					this.spPrElement = new ShapePropertiesElementData(xmlReader);
					continue;
				case 4:
					this.markerElement = new MarkerElement(xmlReader);
					continue;
				case 5:
				{
					// Each dPt is appended, so all data points are kept in the order they appear.
					DataPointElementData dPt = new DataPointElementData(xmlReader);
					this.dPtElements.addItem(dPt);
				}
					continue;
				case 6:
					this.dLblsElement = new DataLabelsElement(xmlReader);
					continue;
				case 7:
					this.catElement = new AxDataSourceElementData(xmlReader);
					continue;
				case 8:
					this.valElement = new NumDataSource(xmlReader);
					continue;
				case 9:
					this.extLstElement = new ExtensionListElementData(xmlReader);
					continue;
				default:
					// Any name outside elementNames is skipped together with all of its content.
					xmlReader.skip();
					sole = true;
					continue;
			}
		}
	}
	
	
	private void ignoreAttributes(XmlReader xmlReader)
	{
	}
	
	public RadarSerElementData(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public RadarSerElementData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// The list is created here rather than in createChildren. parseXml and addDPt call addItem
		// on it, so it must exist before either runs.
		dPtElements = new List<DataPointElementData>();
	}
	/**
	 * These delegate objects are built in initDelegates. Each returns a fixed id string from
	 * getDelegateId and, where it overrides a create, get, add or set method, forwards to one of
	 * the private add or set methods below.
	 */
	private TextBodyParser.Factory txFactory;
	private TextBodyParser.Base txSetter;
	private ShapePropertiesElementData.Getter spPrFactory;
	private ShapePropertiesElementData.Setter spPrSetter;
	private MarkerElement.Factory markerFactory;
	private MarkerElement.Setter markerSetter;
	private DataPointElementData.Getter dPtFactory;
	private DataPointElementData.Setter dPtSetter;
	private DataLabelsElement.Getter dLblsFactory;
	private DataLabelsElement.Setter dLblsSetter;
	private AxDataSourceElementData.Adder catFactory;
	private AxDataSourceElementData.Setter catSetter;
	private NumDataSource.Factory valFactory;
	private NumDataSource.Handler valSetter;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	
	@Override
	protected void initDelegates()
	{
		// The anonymous classes capture this instance, so every factory creates children on the
		// series that built it.
		this.txFactory = new TextBodyParser.Factory() {
			@Override
			public TextBodyParser create()
			{
				return addTx();
			}
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddTxInternal()";
			}
		};
		// This setter and the marker, dPt, dLbls, cat and val setters override only getDelegateId.
		// Only the spPr and extLst setters forward a value.
		this.txSetter = new TextBodyParser.Base()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
			}
		};
		this.spPrFactory = new ShapePropertiesElementData.Getter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddSpPrInternal()";
			}
			@Override
			public ShapePropertiesElementData get()
			{
				return addSpPr();
			}
		};
		this.spPrSetter = new ShapePropertiesElementData.Setter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}
			@Override
			public void set(ShapePropertiesElementData spPr)
			{
				setSpPr(spPr);
			}
		};
		this.markerFactory = new MarkerElement.Factory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddMarkerInternal()";
			}
			@Override
			public MarkerElement create()
			{
				return addMarker();
			}
		};
		this.markerSetter = new MarkerElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.SetMarkerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData)";
			}
		};
		this.dPtFactory = new DataPointElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddDPtInternal()";
			}
			@Override
			public DataPointElementData get()
			{
				return addDPt();
			}
		};
		this.dPtSetter = new DataPointElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AppendDPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData)";
			}
		};
		this.dLblsFactory = new DataLabelsElement.Getter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddDLblsInternal()";
			}
			@Override
			public DataLabelsElement get()
			{
				return addDLbls();
			}
		};
		this.dLblsSetter = new DataLabelsElement.Setter(){
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
			}
		};
		this.catFactory = new AxDataSourceElementData.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddCatInternal()";
			}
			@Override
			public AxDataSourceElementData add()
			{
				return addCat();
			}
		};
		this.catSetter = new AxDataSourceElementData.Setter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.SetCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
			}
		};
		this.valFactory = new NumDataSource.Factory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddValInternal()";
			}
			@Override
			public NumDataSource create()
			{
				return addVal();
			}
		};
		this.valSetter = new NumDataSource.Handler() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
			}
		};
		this.extLstFactory = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.AddExtLstInternal()";
			}
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void set(ExtensionListBase extLst)
			{
				setExtLst(extLst);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
		// Only idx and order get default objects, which is why writeXml writes them
		// unconditionally while the other children are null-checked.
		this.idxElement = new LongAttribute();
		this.orderElement = new LongAttribute();
	}
	
	
	@Override
	public void writeXml(String elementName, RelationshipUriResolver relations, String relsNS)
	{
		relations.addRelationship(elementName, relsNS, null);
		// Children are written in one fixed order (idx, order, tx, spPr, marker, data points,
		// dLbls, cat, val, extLst), no matter the order they were parsed in. Each child receives
		// the string "c" and its own tag name.
		this.idxElement.writeXml("c", relations, "idx");
		this.orderElement.writeXml("c", relations, "order");
		if (this.txElement != null)
		{
			this.txElement.writeXml("c", relations, "tx");
		}
		if (this.spPrElement != null)
		{
			this.spPrElement.writeXml("c", relations, "spPr");
		}
		if (this.markerElement != null)
		{
			this.markerElement.writeXml("c", relations, "marker");
		}
		// The loop uses a raw iterator with a cast. The finally block disposes the iterator when
		// it implements IDisposable, even if a writeXml call throws.
		Iterator iterator = this.dPtElements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((DataPointElementData) iterator.next()).writeXml("c", relations, "dPt");
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		if (this.dLblsElement != null)
		{
			this.dLblsElement.writeXml("c", relations, "dLbls");
		}
		if (this.catElement != null)
		{
			this.catElement.writeXml("c", relations, "cat");
		}
		if (this.valElement != null)
		{
			this.valElement.writeXml("c", relations, "val");
		}
		if (this.extLstElement != null)
		{
			this.extLstElement.writeXml("c", relations, "extLst");
		}
		relations.endElement();
	}
	
	@Override
	public TextBodyParser.Factory getTxFactory()
	{
		return this.txFactory;
	}
	
	/**
	 * The single-child add methods all follow one pattern: throw if the field is already set,
	 * otherwise create an empty child, store it and return it for the caller to fill. A second
	 * call to addTx therefore fails instead of replacing the first tx.
	 */
	private TextBodyParser addTx()
	{
		if (this.txElement != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");
		}
	
		this.txElement = new TextBodyParser();
		return this.txElement;
	}
	
	@Override
	public ShapePropertiesElementData.Getter getSpPrFactory()
	{
		return this.spPrFactory;
	}
	
	private ShapePropertiesElementData addSpPr()
	{
		if (this.spPrElement != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
		}
	
		this.spPrElement = new ShapePropertiesElementData();
		return this.spPrElement;
	}
	
	/**
	 * Replaces spPr without the duplicate check that addSpPr applies. Passing null clears it, so
	 * writeXml then leaves spPr out.
	 */
	private void setSpPr(ShapePropertiesElementData spPr)
	{
		this.spPrElement = spPr;
	}
	
	@Override
	public MarkerElement.Factory getMarkerFactory()
	{
		return this.markerFactory;
	}
	private MarkerElement addMarker()
	{
		if (this.markerElement != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <marker> element can be added.");
		}
	
		this.markerElement = new MarkerElement();
		return this.markerElement;
	}
	
	@Override
	public DataPointElementData.Getter getDPtFactory()
	{
		return dPtFactory;
	}
	
	/**
	 * There is no limit here: each call appends a new empty data point, so two calls give two dPt
	 * elements on output.
	 */
	private DataPointElementData addDPt()
	{
		DataPointElementData dPt = new DataPointElementData();
		this.dPtElements.addItem(dPt);
		return dPt;
	}
	
	@Override
	public DataLabelsElement.Getter getDLblsFactory()
	{
		return dLblsFactory;
	}
	private DataLabelsElement addDLbls()
	{
		if (this.dLblsElement != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
		}
	
		this.dLblsElement = new DataLabelsElement();
		return this.dLblsElement;
	}
	
	@Override
	public AxDataSourceElementData.Adder getCatFactory()
	{
		return catFactory;
	}
	
	private AxDataSourceElementData addCat()
	{
		if (this.catElement != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <cat> element can be added.");
		}
	
		this.catElement = new AxDataSourceElementData();
		return this.catElement;
	}
	
	@Override
	public NumDataSource.Factory getValFactory()
	{
		return valFactory;
	}
	private NumDataSource addVal()
	{
		if (this.valElement != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <val> element can be added.");
		}
	
		this.valElement = new NumDataSource();
		return this.valElement;
	}
	
	@Override
	public ExtensionListBase.ExtLstFactory getExtLstFactory()
	{
		return this.extLstFactory;
	}
	
	@Override
	public ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return this.extLstSetter;
	}
	
	/**
	 * Stores an ExtensionListElementData, the concrete type that setExtLst also expects.
	 */
	private ExtensionListBase addExtLst()
	{
		if (this.extLstElement != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		this.extLstElement = new ExtensionListElementData();
		return this.extLstElement;
	}
	
	private void setExtLst(ExtensionListBase extLst)
	{
		// The cast throws ClassCastException for any other ExtensionListBase subtype. Null passes
		// the cast and clears the list.
		this.extLstElement = (ExtensionListElementData)extLst;
	}
	
	@Override
	public LongAttribute getIdxElement()
	{
		return this.idxElement;
	}
	@Override
	public LongAttribute getOrderElement()
	{
		return this.orderElement;
	}
	@Override
	public TextBodyParser getTxElement()
	{
		return this.txElement;
	}
	@Override
	public ShapePropertiesElementData getSpPrElement()
	{
		return this.spPrElement;
	}
	@Override
	public MarkerElement getMarkerElement()
	{
		return this.markerElement;
	}
	@Override
	public DataPointElementData[] getDPtArray()
	{
		return this.dPtElements.toArray(new DataPointElementData[0]);
	}
	@Override
	public DataLabelsElement getDLblsElement()
	{
		return this.dLblsElement;
	}
	@Override
	public AxDataSourceElementData getCatElement()
	{
		return this.catElement;
	}
	@Override
	public NumDataSource getValElement()
	{
		return this.valElement;
	}
	@Override
	public ExtensionListBase getExtLstElement()
	{
		return this.extLstElement;
	}
	/**
	 * The order here fixes the indices used in parseXml's switch: idx is 0 and extLst is 9.
	 */
	private static final NameIndex elementNames = new NameIndex(new String[]
	{
		"idx",
		"order",
		"tx",
		"spPr",
		"marker",
		"dPt",
		"dLbls",
		"cat",
		"val",
		"extLst"
	});
	public static abstract class RadarSerFactory extends ConversionBase
	{
	}
}
