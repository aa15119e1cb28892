/*
 * Represents an of-pie chart element: it reads the element's children into typed fields and lists,
 * offers delegate objects for building it in code, and writes the children back in a fixed order.
 * readContent matches each child's local name against childElementNames and hands the reader to
 * the matching child type's constructor. ser and serLines children collect in lists that
 * setDefaults creates, and unknown children are skipped. The delegates from initDelegates forward
 * to private add methods, which create a child and, for single children, throw if one already
 * exists. writeXml always writes ofPieType, then each other child that is present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OfPieChartElementData extends ElementBase
{
	/**
	 * Made by createChildren and written by writeXml without a null check, so it has to be set
	 * before any write. A parsed ofPieType child replaces it.
	 */
	private OfPieTypeElementData ofPieType;

	@Override
	public OfPieTypeElementData getOfPieType()
	{
		return this.ofPieType;
	}

	private BooleanElementData varyColors;

	@Override
	public BooleanElementData getVaryColors()
	{
		return this.varyColors;
	}

	/**
	 * Replaces the field with no duplicate check, unlike addVaryColors; varyColorsSetter calls it.
	 */
	private void setVaryColors(BooleanElementData value)
	{
		this.varyColors = value;
	}

	/**
	 * Created in setDefaults. readContent, addSer and writeXml use it without a null check, so
	 * setDefaults must run before any of them. Entries keep document order from reading, then call
	 * order from addSer.
	 */
	private List<PieSerElementData> sers;

	@Override
	public SerElementBase[] getSers()
	{
		// The array's runtime type is PieSerElementData[], so storing any other SerElementBase
		// subtype into the returned array throws ArrayStoreException.
		return sers.toArray(new PieSerElementData[0]);
	}

	private DataLabelsElement dLbls;

	@Override
	public DataLabelsElement getDLbls()
	{
		return this.dLbls;
	}

	private GapAmountElementData gapWidth;

	@Override
	public GapAmountElementData getGapWidth()
	{
		return this.gapWidth;
	}

	private AutoTypeParser splitType;

	@Override
	public AutoTypeParser getSplitType()
	{
		return this.splitType;
	}

	private DoubleValue2 splitPos;

	@Override
	public DoubleValue2 getSplitPos()
	{
		return this.splitPos;
	}

	private SecondPieSplitData custSplit;

	@Override
	public SecondPieSplitData getCustSplit()
	{
		return this.custSplit;
	}

	private MarkerSizeParser secondPieSize;

	@Override
	public MarkerSizeParser getSecondPieSize()
	{
		return this.secondPieSize;
	}

	/**
	 * Follows the same rules as sers: created in setDefaults and filled by readContent and
	 * addSerLines, with any number of entries.
	 */
	private List<ShapePropertiesContainer> serLines;

	@Override
	public ShapePropertiesContainer[] getSerLines()
	{
		return serLines.toArray(new ShapePropertiesContainer[0]);
	}

	private ExtensionListElementData extLst;

	@Override
	public ExtensionListBase getExtLst()
	{
		return this.extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// The cast throws ClassCastException for any ExtensionListBase that is not an
		// ExtensionListElementData; extLstSetter reaches this method.
		this.extLst = (ExtensionListElementData) value;
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		int state = 0;
		// Kept so the loop ends only at a type-15 node whose local name equals this element's own,
		// not at one belonging to a child.
		String element = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// After a skipped child the reader already stands on the next node, so no read is needed then
		while ((state != 0 ? reader.isEof() == false: false) || reader.read())
		{
			if (reader.getNodeType() == 15)
			{
				if (StringExtensions.equals(reader.getLocalName(), element))
				{
					break;
				}
			}

			state = 0;
			if (reader.getNodeType() == 1)
			{
				// Children are matched by local name alone, so their prefix is not checked. Each
				// case number is the name's position in childElementNames.
				switch (childElementNames.indexOf(reader.getLocalName()))
				{
					case 0:
						// Single children are assigned directly and bypass the add methods'
						// duplicate check. When the XML repeats one, for example with two gapWidth
						// children, the second replaces the first.
						this.ofPieType = new OfPieTypeElementData(reader);
						// state stays 0 here, so the next turn calls read() to move on from the
						// last node the child's constructor left the reader on.
						continue;
						case 1:
						this.varyColors = new BooleanElementData(reader);
						continue;
						case 2:
						{
							// Every ser child appends a new entry, so three ser children give
							// three series in document order, and writeXml emits them in that
							// order.
							final PieSerElementData so = new PieSerElementData(reader);
							this.sers.addItem(so);
							continue;
						}
						case 3:
						this.dLbls = new DataLabelsElement(reader);
						continue;
						case 4:
						this.gapWidth = new GapAmountElementData(reader);
						continue;
						case 5:
						this.splitType = new AutoTypeParser(reader);
						continue;
						case 6:
						this.splitPos = new DoubleValue2(reader);
						continue;
						case 7:
						this.custSplit = new SecondPieSplitData(reader);
						continue;
						case 8:
						this.secondPieSize = new MarkerSizeParser(reader);
						continue;
						case 9:
						{
							// Each serLines child adds one ShapePropertiesContainer, which its
							// constructor reads in full.
							final ShapePropertiesContainer so = new ShapePropertiesContainer(reader);
							this.serLines.addItem(so);
							continue;
						}
						case 10:
						this.extLst = new ExtensionListElementData(reader);
						continue;
					default:
						reader.skip();
						state = 1;
						continue;
				}
			}
		}
	}

	/**
	 * This element takes no attributes; readContent still calls this before the empty-element
	 * check.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	/**
	 * Positions here are readContent's case numbers, 0 for ofPieType through 10 for extLst, so
	 * inserting or reordering a name shifts every later case. The same order is the order in which
	 * writeXml emits children.
	 */
	private static final NameIndex childElementNames = new NameIndex("ofPieType", "varyColors", "ser", "dLbls", "gapWidth", "splitType", "splitPos", "custSplit", "secondPieSize", "serLines", "extLst");

	public OfPieChartElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public OfPieChartElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Both lists are created only here. Without this step, readContent, the add methods, the
		// array getters and writeXml would all hit null.
		sers = new List<PieSerElementData>();
		serLines = new List<ShapePropertiesContainer>();
	}

	@Override
	protected void createChildren()
	{
		// Only ofPieType is created up front. Every other single child stays null until it is read
		// or added, and until then writeXml leaves it out.
		this.ofPieType = new OfPieTypeElementData();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate returns a fixed identifier string from getDelegateId. The adders' create
		// or get methods forward to the private add methods below, so they share those methods'
		// one-instance checks.
		this.varyColorsAdder = new com.aspose.slides.internal.odf.BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddVaryColorsInternal()";
			}

			@Override
			public BooleanElementData get()
			{
				return addVaryColors();
			}
		};
		// Among the setters and appenders, only this one and extLstSetter override set; the rest
		// built here override getDelegateId alone.
		this.varyColorsSetter = new com.aspose.slides.internal.odf.BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void set(BooleanElementData value)
			{
				setVaryColors(value);
			}
		};
		// Adds a series through addSer, which has no count limit.
		this.serAdder = new com.aspose.slides.internal.odf.SerElementBase.SerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddSerInternal()";
			}

			@Override
			public SerElementBase create()
			{
				return addSer();
			}
		};
		this.serAppender = new com.aspose.slides.internal.odf.PieSerElementData.Appender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PieSerElementData)";
			}
		};
		this.dLblsAdder = new com.aspose.slides.internal.odf.DataLabelsElement.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddDLblsInternal()";
			}

			@Override
			public DataLabelsElement get()
			{
				return addDLbls();
			}
		};
		this.dLblsSetter = new com.aspose.slides.internal.odf.DataLabelsElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
			}
		};
		this.gapWidthAdder = new com.aspose.slides.internal.odf.GapAmountElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddGapWidthInternal()";
			}

			@Override
			public GapAmountElementData create()
			{
				return addGapWidth();
			}
		};
		this.gapWidthSetter = new com.aspose.slides.internal.odf.GapAmountElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetGapWidthInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GapAmountElementData)";
			}
		};
		this.splitTypeAdder = new com.aspose.slides.internal.odf.AutoTypeParser.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddSplitTypeInternal()";
			}

			@Override
			public AutoTypeParser create()
			{
				return addSplitType();
			}
		};
		this.splitTypeSetter = new com.aspose.slides.internal.odf.AutoTypeParser.Base()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetSplitTypeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SplitTypeElementData)";
			}
		};
		this.splitPosAdder = new com.aspose.slides.internal.odf.DoubleValue2.DoubleValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddSplitPosInternal()";
			}

			@Override
			public DoubleValue2 create()
			{
				return addSplitPos();
			}
		};
		this.splitPosSetter = new com.aspose.slides.internal.odf.DoubleValue2.DoubleValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetSplitPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DoubleElementData)";
			}
		};
		this.custSplitAdder = new com.aspose.slides.internal.odf.SecondPieSplitData.SplitCreator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddCustSplitInternal()";
			}

			@Override
			public SecondPieSplitData create()
			{
				return addCustSplit();
			}
		};
		this.custSplitSetter = new com.aspose.slides.internal.odf.SecondPieSplitData.SplitAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetCustSplitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CustSplitElementData)";
			}
		};
		this.secondPieSizeAdder = new com.aspose.slides.internal.odf.MarkerSizeParser.MarkerSizeFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddSecondPieSizeInternal()";
			}

			@Override
			public MarkerSizeParser create()
			{
				return addSecondPieSize();
			}
		};
		this.secondPieSizeSetter = new com.aspose.slides.internal.odf.MarkerSizeParser.MarkerSizeHolder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetSecondPieSizeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SecondPieSizeElementData)";
			}
		};
		this.serLinesAdder = new com.aspose.slides.internal.odf.ShapePropertiesContainer.ShapePropertiesContainerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddSerLinesInternal()";
			}

			@Override
			public ShapePropertiesContainer create()
			{
				return addSerLines();
			}
		};
		this.serLinesAppender = new com.aspose.slides.internal.odf.ShapePropertiesContainer.ShapePropertiesContainerSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AppendSerLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		this.extLstAdder = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		this.extLstSetter = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." + "cht_CT_OfPieChartElementData" + ".SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
	}

	@Override
	public void writeXml(String defaultNamespace, RelationshipUriResolver xmlWriter, String elementName)
	{
		// Every child is written with the prefix c whatever defaultNamespace holds;
		// defaultNamespace goes only to addRelationship, along with elementName.
		xmlWriter.addRelationship(defaultNamespace, elementName, null);
		// There is no null check, so a null ofPieType makes writeXml throw at this point.
		this.ofPieType.writeXml("c", xmlWriter, "ofPieType");
		if (this.varyColors != null)
		{
			this.varyColors.writeXml("c", xmlWriter, "varyColors");
		}

		// The finally block disposes the iterator when it implements IDisposable, even if one
		// series' writeXml throws partway through.
		Iterator i = sers.iterator();
		try
		{
			while (i.hasNext())
			{
				PieSerElementData item = (PieSerElementData) i.next();
				// Each series is written under the name ser, the same name readContent looks for.
				item.writeXml("c", xmlWriter, "ser");
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(i, IDisposable.class))
			{
				IDisposable im = (IDisposable)i;
				im.dispose();
			}
		}

		// Each optional child below is written only when present, in the same order as
		// childElementNames.
		if (this.dLbls != null)
		{
			this.dLbls.writeXml("c", xmlWriter, "dLbls");
		}

		if (this.gapWidth != null)
		{
			this.gapWidth.writeXml("c", xmlWriter, "gapWidth");
		}

		if (this.splitType != null)
		{
			this.splitType.writeXml("c", xmlWriter, "splitType");
		}

		if (this.splitPos != null)
		{
			this.splitPos.writeXml("c", xmlWriter, "splitPos");
		}

		if (this.custSplit != null)
		{
			this.custSplit.writeXml("c", xmlWriter, "custSplit");
		}

		if (this.secondPieSize != null)
		{
			this.secondPieSize.writeXml("c", xmlWriter, "secondPieSize");
		}

		// Series lines come after all the single children and before extLst, one serLines element
		// per list entry, with the same dispose step.
		Iterator i2 = serLines.iterator();
		try
		{
			while (i2.hasNext())
			{
				ShapePropertiesContainer item = (ShapePropertiesContainer) i2.next();
				item.writeXml("c", xmlWriter, "serLines");
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(i2, IDisposable.class))
			{
				IDisposable im = (IDisposable)i2;
				im.dispose();
			}
		}

		if (this.extLst != null)
		{
			this.extLst.writeXml("c", xmlWriter, "extLst");
		}

		xmlWriter.writeEndElement();
	}

	private com.aspose.slides.internal.odf.BooleanElementData.Getter varyColorsAdder;

	@Override
	public com.aspose.slides.internal.odf.BooleanElementData.Getter getVaryColorsAdder()
	{
		return this.varyColorsAdder;
	}

	private BooleanElementData addVaryColors()
	{
		// A second call throws, as does a call after a varyColors child was read, because the
		// field is already set then.
		if (this.varyColors != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
		}

		// The new child is stored before it is returned, so writeXml emits whatever the caller
		// later sets on it.
		this.varyColors = new BooleanElementData();

		return this.varyColors;
	}

	private com.aspose.slides.internal.odf.BooleanElementData.Setter varyColorsSetter;

	private com.aspose.slides.internal.odf.SerElementBase.SerFactory serAdder;

	/**
	 * Returns the series adder; each create() call through it appends a fresh PieSerElementData to
	 * sers.
	 */
	@Override
	public com.aspose.slides.internal.odf.SerElementBase.SerFactory getItemFactory()
	{
		return this.serAdder;
	}

	/**
	 * Unlike the single-child add methods, this never throws on repeats: calling it twice leaves
	 * two new empty series at the end of sers.
	 */
	private SerElementBase addSer()
	{
		final PieSerElementData so = new PieSerElementData();
		sers.addItem(so);
		return so;
	}

	private com.aspose.slides.internal.odf.PieSerElementData.Appender serAppender;

	private com.aspose.slides.internal.odf.DataLabelsElement.Getter dLblsAdder;

	/**
	 * Returns the delegate whose get() runs addDLbls.
	 */
	@Override
	public com.aspose.slides.internal.odf.DataLabelsElement.Getter getPrefixFactory()
	{
		return this.dLblsAdder;
	}

	private DataLabelsElement addDLbls()
	{
		// The same one-instance rule as addVaryColors applies here: a second call throws.
		if (this.dLbls != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
		}

		this.dLbls = new DataLabelsElement();

		return this.dLbls;
	}

	private com.aspose.slides.internal.odf.DataLabelsElement.Setter dLblsSetter;

	private com.aspose.slides.internal.odf.GapAmountElementData.ValueFactory gapWidthAdder;

	@Override
	public com.aspose.slides.internal.odf.GapAmountElementData.ValueFactory getGapWidthAdder()
	{
		return this.gapWidthAdder;
	}

	private GapAmountElementData addGapWidth()
	{
		// Throws once gapWidth is set, whether by an earlier call or by reading a gapWidth child.
		if (this.gapWidth != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <gapWidth> element can be added.");
		}

		this.gapWidth = new GapAmountElementData();

		return this.gapWidth;
	}

	private com.aspose.slides.internal.odf.GapAmountElementData.ValueSetter gapWidthSetter;

	private com.aspose.slides.internal.odf.AutoTypeParser.Factory splitTypeAdder;

	@Override
	public com.aspose.slides.internal.odf.AutoTypeParser.Factory getSplitTypeAdder()
	{
		return this.splitTypeAdder;
	}

	/**
	 * The same one-instance check guards splitType, splitPos, custSplit, secondPieSize and extLst.
	 */
	private AutoTypeParser addSplitType()
	{
		if (this.splitType != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <splitType> element can be added.");
		}

		this.splitType = new AutoTypeParser();

		return this.splitType;
	}

	private com.aspose.slides.internal.odf.AutoTypeParser.Base splitTypeSetter;

	private com.aspose.slides.internal.odf.DoubleValue2.DoubleValueFactory splitPosAdder;

	@Override
	public com.aspose.slides.internal.odf.DoubleValue2.DoubleValueFactory getSplitPosAdder()
	{
		return this.splitPosAdder;
	}

	private DoubleValue2 addSplitPos()
	{
		if (this.splitPos != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <splitPos> element can be added.");
		}

		this.splitPos = new DoubleValue2();

		return this.splitPos;
	}

	private com.aspose.slides.internal.odf.DoubleValue2.DoubleValueSetter splitPosSetter;

	private com.aspose.slides.internal.odf.SecondPieSplitData.SplitCreator custSplitAdder;

	@Override
	public com.aspose.slides.internal.odf.SecondPieSplitData.SplitCreator getCustSplitAdder()
	{
		return this.custSplitAdder;
	}

	private SecondPieSplitData addCustSplit()
	{
		if (this.custSplit != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <custSplit> element can be added.");
		}

		this.custSplit = new SecondPieSplitData();

		return this.custSplit;
	}

	private com.aspose.slides.internal.odf.SecondPieSplitData.SplitAppender custSplitSetter;

	private com.aspose.slides.internal.odf.MarkerSizeParser.MarkerSizeFactory secondPieSizeAdder;

	@Override
	public com.aspose.slides.internal.odf.MarkerSizeParser.MarkerSizeFactory getSecondPieSizeAdder()
	{
		return this.secondPieSizeAdder;
	}

	private MarkerSizeParser addSecondPieSize()
	{
		if (this.secondPieSize != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <secondPieSize> element can be added.");
		}

		this.secondPieSize = new MarkerSizeParser();

		return this.secondPieSize;
	}

	private com.aspose.slides.internal.odf.MarkerSizeParser.MarkerSizeHolder secondPieSizeSetter;

	private com.aspose.slides.internal.odf.ShapePropertiesContainer.ShapePropertiesContainerFactory serLinesAdder;

	@Override
	public com.aspose.slides.internal.odf.ShapePropertiesContainer.ShapePropertiesContainerFactory getSerLinesAdder()
	{
		return this.serLinesAdder;
	}

	/**
	 * Appends without a limit, like addSer; the new entry is written last among the serLines.
	 */
	private ShapePropertiesContainer addSerLines()
	{
		final ShapePropertiesContainer so = new ShapePropertiesContainer();
		serLines.addItem(so);
		return so;
	}

	private com.aspose.slides.internal.odf.ShapePropertiesContainer.ShapePropertiesContainerSetter serLinesAppender;

	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory extLstAdder;

	/**
	 * Exposes the extLst setter; its set passes values through setExtLst and so through that
	 * method's cast.
	 */
	@Override
	public com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return this.extLstSetter;
	}

	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		this.extLst = new ExtensionListElementData();

		return this.extLst;
	}

	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 extLstSetter;
}
