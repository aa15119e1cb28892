/*
 * Models the contents of a stock chart element: a list of line series, optional data labels, drop
 * lines, high-low lines, up-down bars, axis id entries and an extension list. readContent sends
 * each known child to its type's reader constructor and skips unknown children, while writeXml
 * writes the children back in one fixed order whatever order they were read in. The delegate
 * fields wrap the private add and set methods, and the overridden base getters return them. Those
 * add methods create a missing child, and for single children they throw if one is already
 * present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class StockChartElementData extends ElementBase {
	/**
	 * Series in document order. Every ser child is appended, and addSeries has no limit on how
	 * many are added.
	 */
	private List<LineSerParser> series;
	private DataLabelsElement dLbls;
	private ShapePropertiesContainer dropLines;
	private ShapePropertiesContainer hiLowLines;
	private UpDownBarsElement upDownBars;
	/**
	 * Axis id entries. writeXml reads only indexes 0 and 1, so the list must hold at least two
	 * items, and any items after the second are not written.
	 */
	private List<IntValueParser> axIds;
	private ExtensionListElementData extLst;
	/**
	 * The adder delegates return a new child through the matching private add method. Delegates
	 * that override only getDelegateId carry an identifier and nothing else.
	 */
	private SerElementBase.SerFactory seriesAdder;
	private LineSerParser.Factory seriesAppender;
	private DataLabelsElement.Getter dLblsAdder;
	private DataLabelsElement.Setter dLblsSetter;
	private ShapePropertiesContainer.ShapePropertiesContainerFactory dropLinesAdder;
	private ShapePropertiesContainer.ShapePropertiesContainerBase dropLinesSetter;
	private ShapePropertiesContainer.ShapePropertiesContainerFactory hiLowLinesAdder;
	private ShapePropertiesContainer.ShapePropertiesContainerBase hiLowLinesSetter;
	private UpDownBarsElement.UpDownBarsGetter upDownBarsAdder;
	private UpDownBarsElement.UpDownBarsSetter upDownBarsSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * The position of a name in this table is the case number used in readContent's switch, so the
	 * names must keep this order.
	 */
	private static final NameIndex childNames = new NameIndex("ser",
		"dLbls", "dropLines", "hiLowLines", "upDownBars", "axId", "extLst");

	@Override
	protected void readContent(XmlReader reader) {
		String rootName = reader.getName();
		skipHeader(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		boolean skip = false;
		while (true) {
			// after a skipped element the reader already stands on the next node
			if (!skip) {
				if (!reader.readNext()) {
					break;
				}

			}
			if (reader.getNodeType() == 15) {
				if (StringUtil.sameOrEqual(reader.getName(), rootName)) {
					break;
				}
			}

			skip = false;
			if (reader.getNodeType() != 1) {
				continue;
			}
			// A single child that appears twice is replaced by the later one, while ser and axId
			// children are appended to their lists.
			switch (childNames.indexOf(reader.getName())) {
				case 0/* ser */: {
					LineSerParser child = new LineSerParser(reader);
					series.addItem(child);
					break;
				}
				case 2/* dropLines */: {
					dropLines = new ShapePropertiesContainer(reader);
					break;
				}
				case 3/* hiLowLines */: {
					hiLowLines = new ShapePropertiesContainer(reader);
					break;
				}
				case 5/* axId */: {
					IntValueParser child = new IntValueParser(reader);
					axIds.addItem(child);
					break;
				}
				case 1/* dLbls */: {
					dLbls = new DataLabelsElement(reader);
					break;
				}
				case 4/* upDownBars */: {
					upDownBars = new UpDownBarsElement(reader);
					break;
				}
				case 6/* extLst */: {
					extLst = new ExtensionListElementData(reader);
					break;
				}
				// Unknown children are skipped with their whole subtree, so any content the
				// element holds is discarded.
				default: {
					reader.skipElement();
					skip = true;
				}
			}

		}

	}

	private void skipHeader(XmlReader reader) {
	}

	public StockChartElementData(XmlReader reader) {
		readFrom(reader);
	}

	public StockChartElementData() {
		initialize();
	}

	@Override
	protected void initLists() {
		// Both lists are created here, before addDefaults fills axIds and before readContent
		// appends to either list.
		series = new List<>();
		axIds = new List<>();
	}

	@Override
	protected void initDelegates() {
		seriesAdder = new SerElementBase.SerFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.AddSerInternal()";
			}

			@Override
			public SerElementBase get() {
				return addSeries();
			}
		};
		seriesAppender = new LineSerParser.Factory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData)";
			}
		};
		dLblsAdder = new DataLabelsElement.Getter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.AddDLblsInternal()";
			}

			@Override
			public DataLabelsElement get() {
				return addDLbls();
			}
		};
		dLblsSetter = new DataLabelsElement.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
			}
		};
		dropLinesAdder = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.AddDropLinesInternal()";
			}

			@Override
			public ShapePropertiesContainer get() {
				return addDropLines();
			}
		};
		dropLinesSetter = new ShapePropertiesContainer.ShapePropertiesContainerBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.SetDropLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		hiLowLinesAdder = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.AddHiLowLinesInternal()";
			}

			@Override
			public ShapePropertiesContainer get() {
				return addHiLowLines();
			}
		};
		hiLowLinesSetter = new ShapePropertiesContainer.ShapePropertiesContainerBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.SetHiLowLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		upDownBarsAdder = new UpDownBarsElement.UpDownBarsGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.AddUpDownBarsInternal()";
			}

			@Override
			public UpDownBarsElement get() {
				return addUpDownBars();
			}
		};
		upDownBarsSetter = new UpDownBarsElement.UpDownBarsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.SetUpDownBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarsElementData)";
			}
		};
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase get() {
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StockChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value) {
				setExtLst(value);
			}
		};
	}

	@Override
	protected void addDefaults() {
		// These two empty entries give getFirstChild and getSecondChild items at index 0 and index
		// 1, which writeXml always writes.
		axIds.addItem(new IntValueParser());
		axIds.addItem(new IntValueParser());
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName) {
		// Opens the element under the given prefix and name. restoreUris at the end closes this
		// scope, so everything written between the two calls becomes a child.
		uriResolver.addRelationship(prefix, localName, null);
		Iterator<LineSerParser> iter = series.iterator();
		try {
			while (iter.hasNext()) {
				iter.next().writeXml("c", uriResolver, "ser");
			}
		}
		finally {
			// The iterator is disposed in finally only when it implements IDisposable, so this
			// also happens if a series write throws.
			if (TypeChecks.isInstance(iter, IDisposable.class)) {
				((IDisposable)iter).dispose();
			}
		}
		if (dLbls != null) {
			dLbls.writeXml("c", uriResolver, "dLbls");
		}
		if (dropLines != null) {
			dropLines.writeXml("c", uriResolver, "dropLines");
		}
		if (hiLowLines != null) {
			hiLowLines.writeXml("c", uriResolver, "hiLowLines");
		}
		if (upDownBars != null) {
			upDownBars.writeXml("c", uriResolver, "upDownBars");
		}
		// The two axis ids are written every time, with no null check, and they come after the
		// upDownBars child and before the extLst child.
		getFirstChild().writeXml("c", uriResolver, "axId");
		getSecondChild().writeXml("c", uriResolver, "axId");
		if (extLst != null) {
			extLst.writeXml("c", uriResolver, "extLst");
		}
		uriResolver.restoreUris();
	}

	@Override
	public SerElementBase.SerFactory getItemFactory() {
		return seriesAdder;
	}

	/**
	 * Creates an empty series, appends it after any series already read, and returns it so the
	 * caller can fill it in.
	 */
	private SerElementBase addSeries() {
		LineSerParser ser = new LineSerParser();
		series.addItem(ser);
		return ser;
	}

	@Override
	public DataLabelsElement.Getter getPrefixFactory() {
		return dLblsAdder;
	}

	/**
	 * At most one dLbls child may exist. A second call throws and leaves the existing child
	 * unchanged, and the same rule holds for dropLines, hiLowLines, upDownBars and extLst below.
	 */
	private DataLabelsElement addDLbls() {
		if (dLbls != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
		}
		return dLbls = new DataLabelsElement();
	}

	@Override
	public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeAFactory() {
		return dropLinesAdder;
	}

	private ShapePropertiesContainer addDropLines() {
		if (dropLines != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <dropLines> element can be added.");
		}
		return dropLines = new ShapePropertiesContainer();
	}

	@Override
	public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeBFactory() {
		return hiLowLinesAdder;
	}

	private ShapePropertiesContainer addHiLowLines() {
		if (hiLowLines != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <hiLowLines> element can be added.");
		}
		return hiLowLines = new ShapePropertiesContainer();
	}

	@Override
	public UpDownBarsElement.UpDownBarsGetter getNamespaceFactory() {
		return upDownBarsAdder;
	}

	private UpDownBarsElement addUpDownBars() {
		if (upDownBars != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <upDownBars> element can be added.");
		}
		return upDownBars = new UpDownBarsElement();
	}

	@Override
	public ExtensionListBase.ExtLstSetter2 getLocalNameFactory() {
		// This returns the setter delegate, not the adder, so callers get an object whose set
		// method calls setExtLst.
		return extLstSetter;
	}

	private ExtensionListBase addExtLst() {
		if (extLst != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		return extLst = new ExtensionListElementData();
	}

	private void setExtLst(ExtensionListBase value) {
		// The cast throws ClassCastException for an ExtensionListBase that is not an
		// ExtensionListElementData. A null value clears the field.
		extLst = (ExtensionListElementData)value;
	}

	@Override
	public SerElementBase[] getItems() {
		// The series come back as a new array typed LineSerParser, so changing that array does not
		// change the list.
		return series.toArray(new LineSerParser[0]);
	}

	@Override
	public DataLabelsElement getPrefix() {
		return dLbls;
	}

	@Override
	public ShapePropertiesContainer getAttributeA() {
		return dropLines;
	}

	@Override
	public ShapePropertiesContainer getAttributeB() {
		return hiLowLines;
	}

	@Override
	public UpDownBarsElement getNamespace() {
		return upDownBars;
	}

	@Override
	public IntValueParser getFirstChild() {
		// get_Item depends on the entries added by addDefaults or on axId children read in, and
		// fails if the list holds fewer than two items.
		return axIds.get_Item(0);
	}

	@Override
	public IntValueParser getSecondChild() {
		return axIds.get_Item(1);
	}

	@Override
	public ExtensionListBase getLocalName() {
		return extLst;
	}
}
