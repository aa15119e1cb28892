/*
 * Models a line-chart series element. It reads the idx, order, tx, spPr, marker, dPt, dLbls,
 * trendline, errBars, cat, val, smooth and extLst children into typed objects and writes them back
 * in that same order. readContent picks the field for each child start tag by its position in
 * childTokens and skips unknown tags. dPt and trendline build up in lists, while each other child
 * keeps only the last one read. To build a series in code, delegate objects wrap the private add
 * and set methods, and the add methods throw on a second single-valued child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class LineSerParser extends SerElementBase {
  /**
   * createChildren makes idx and order as empty objects, and writeXml writes both without a null
   * check, so they must be set before writing.
   */
  private LongAttribute idxElement;
  private LongAttribute orderElement;
  private TextBodyParser txElement;
  private ShapePropertiesElementData spPrElement;
  private MarkerElement markerElement;
  /**
   * dPt and trendline are the repeatable children; setDefaults creates both lists, and the shown
   * code only ever appends to them.
   */
  private List<DataPointElementData> dPtElements;
  private DataLabelsElement dLblsElement;
  private List<TrendlineElement> trendlineElements;
  private ErrBarsData errBarsElement;
  private AxDataSourceElementData catElement;
  private NumDataSource valElement;
  private BooleanElementData smoothElement;
  private ExtensionListElementData extLstElement;
  /**
   * Each factory below has a create method that calls a private add method, and each is paired
   * with a setter object; all of them return a fixed identifier string from getDelegateId.
   */
  private TextBodyParser.Factory txDelegate;
  private TextBodyParser.Base txSetter;
  private ShapePropertiesElementData.Getter spPrDelegate;
  private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
  private MarkerElement.MarkerFactory markerDelegate;
  private MarkerElement.MarkerSetter markerSetter;
  private DataPointElementData.Getter dPtDelegate;
  private DataPointElementData.Setter dPtSetter;
  private DataLabelsElement.Getter dLblsDelegate;
  private DataLabelsElement.Setter dLblsSetter;
  private TrendlineElement.Getter trendlineDelegate;
  private TrendlineElement.Setter trendlineSetter;
  private ErrBarsData.ChildFactory errBarsDelegate;
  private ErrBarsData.ChildSetterBase errBarsSetter;
  private AxDataSourceElementData.Adder catDelegate;
  private AxDataSourceElementData.Setter catSetter;
  private NumDataSource.Factory valDelegate;
  private NumDataSource.Handler valSetter;
  private BooleanElementData.Getter smoothDelegate;
  private BooleanElementData.Setter smoothSetter;
  private ExtensionListBase.ExtLstFactory extLstDelegate;
  private ExtensionListBase.ExtLstSetter2 extLstSetter;

  /**
   * A child's position here is its case number in readContent (0 idx, 1 order, 2 tx, up to 12
   * extLst), so reordering these names sends elements to the wrong fields.
   */
  private static final NameIndex childTokens = new NameIndex("idx", "order", "tx", "spPr", "marker", "dPt", "dLbls",
      "trendline", "errBars", "cat", "val", "smooth", "extLst");

  public abstract static class Factory extends ConversionBase {
  }

  protected void readContent(XmlReader reader) {
    // The name is saved before anything else is read, so the loop can recognise this series' own
    // end tag.
    String localName = reader.getLocalName();
    readHeader(reader);
    // A self-closing series has no children and no end tag, so it keeps whatever createChildren or
    // setDefaults gave it.
    if (reader.isEmptyElement())
      return;
    boolean skipped = false;
    // after a skipped child the reader is not advanced again unless it is at its end;
    // node type 15 is an end element, 1 a start element
    while ((skipped && !reader.isEof() || reader.read())
        && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), localName))) {
      skipped = false;
      if (reader.getNodeType() == 1) {
        switch (childTokens.indexOf(reader.getLocalName())) {
          // A second idx, order or other single-valued child replaces the earlier object without
          // error, unlike the add methods, which throw.
          case 0: {
            idxElement = new LongAttribute(reader);
            break;
          }
          case 1: {
            orderElement = new LongAttribute(reader);
            break;
          }
          case 2: {
            txElement = new TextBodyParser(reader);
            break;
          }
          case 3: {
            spPrElement = new ShapePropertiesElementData(reader);
            break;
          }
          case 4: {
            markerElement = new MarkerElement(reader);
            break;
          }
          case 5: {
            // Repeatable child: each dPt tag is appended, so three dPt tags give three entries in
            // tag order.
            DataPointElementData dPt = new DataPointElementData(reader);
            dPtElements.addItem(dPt);
            break;
          }
          case 6: {
            dLblsElement = new DataLabelsElement(reader);
            break;
          }
          case 7: {
            // Trendlines accumulate the same way as data points.
            TrendlineElement trendline = new TrendlineElement(reader);
            trendlineElements.addItem(trendline);
            break;
          }
          case 8: {
            errBarsElement = new ErrBarsData(reader);
            break;
          }
          case 9: {
            catElement = new AxDataSourceElementData(reader);
            break;
          }
          case 10: {
            valElement = new NumDataSource(reader);
            break;
          }
          case 11: {
            smoothElement = new BooleanElementData(reader);
            break;
          }
          case 12: {
            extLstElement = new ExtensionListElementData(reader);
            break;
          }
          // Unknown children are skipped with their whole subtree; setting skipped stops the loop
          // condition from reading once more, which would lose the next sibling.
          default: {
            reader.skip();
            skipped = true;
            break;
          }
        }
      }
    }
  }

  /**
   * Reads no attributes and does not move the reader, so any attributes on the series element are
   * ignored.
   */
  private void readHeader(XmlReader reader) {
  }

  /**
   * Builds the series from the element the reader is on through the inherited readFrom.
   */
  public LineSerParser(XmlReader reader) {
    readFrom(reader);
  }

  /**
   * Builds an empty series through the inherited initialize.
   */
  public LineSerParser() {
    initialize();
  }

  /**
   * Both lists must exist before readContent, addDPt, addTrendline or writeXml run, because those
   * use them without a null check.
   */
  protected void setDefaults() {
    dPtElements = new List<DataPointElementData>();
    trendlineElements = new List<TrendlineElement>();
  }

  protected void initDelegates() {
    // Each create forwards to the matching private add method, so objects built through a delegate
    // also pass through the one-only checks.
    txDelegate = new TextBodyParser.Factory() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddTxInternal()";
      }

      public TextBodyParser create() {
        return addTx();
      }
    };

    // This setter and the marker, dPt, dLbls, trendline, errBars, cat and val setters supply only
    // an identifier; only the spPr, smooth and extLst setters forward set to a field.
    txSetter = new TextBodyParser.Base() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
      }
    };

    spPrDelegate = new ShapePropertiesElementData.Getter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddSpPrInternal()";
      }

      public ShapePropertiesElementData create() {
        return addSpPr();
      }
    };

    spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
      }

      // Forwards to setSpPr, which replaces the field without the one-only check that addSpPr
      // applies.
      public void set(ShapePropertiesElementData shapePr) {
        setSpPr(shapePr);
      }
    };

    markerDelegate = new MarkerElement.MarkerFactory() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddMarkerInternal()";
      }

      public MarkerElement create() {
        return addMarker();
      }
    };

    markerSetter = new MarkerElement.MarkerSetter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetMarkerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData)";
      }
    };

    dPtDelegate = new DataPointElementData.Getter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddDPtInternal()";
      }

      public DataPointElementData create() {
        return addDPt();
      }
    };

    dPtSetter = new DataPointElementData.Setter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AppendDPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData)";
      }
    };

    dLblsDelegate = new DataLabelsElement.Getter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddDLblsInternal()";
      }

      public DataLabelsElement create() {
        return addDLbls();
      }
    };

    dLblsSetter = new DataLabelsElement.Setter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
      }
    };

    trendlineDelegate = new TrendlineElement.Getter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddTrendlineInternal()";
      }

      public TrendlineElement create() {
        return addTrendline();
      }
    };

    trendlineSetter = new TrendlineElement.Setter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AppendTrendlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData)";
      }
    };

    errBarsDelegate = new ErrBarsData.ChildFactory() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddErrBarsInternal()";
      }

      public ErrBarsData create() {
        return addErrBars();
      }
    };

    errBarsSetter = new ErrBarsData.ChildSetterBase() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetErrBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData)";
      }
    };

    catDelegate = new AxDataSourceElementData.Adder() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddCatInternal()";
      }

      public AxDataSourceElementData create() {
        return addCat();
      }
    };

    catSetter = new AxDataSourceElementData.Setter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
      }
    };

    valDelegate = new NumDataSource.Factory() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddValInternal()";
      }

      public NumDataSource create() {
        return addVal();
      }
    };

    valSetter = new NumDataSource.Handler() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
      }
    };

    smoothDelegate = new BooleanElementData.Getter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddSmoothInternal()";
      }

      public BooleanElementData create() {
        return addSmooth();
      }
    };

    smoothSetter = new BooleanElementData.Setter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetSmoothInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
      }

      // Forwards to setSmooth, so an existing smooth child is overwritten rather than rejected.
      public void set(BooleanElementData value) {
        setSmooth(value);
      }
    };

    extLstDelegate = new ExtensionListBase.ExtLstFactory() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.AddExtLstInternal()";
      }

      public ExtensionListBase create() {
        return addExtLst();
      }
    };

    extLstSetter = new ExtensionListBase.ExtLstSetter2() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
      }

      // Forwards to setExtLst, which casts to ExtensionListElementData.
      public void set(ExtensionListBase extLst) {
        setExtLst(extLst);
      }
    };
  }

  /**
   * Only idx and order get default objects; every other single child stays null until it is read
   * or added, and writeXml checks each of those for null.
   */
  protected void createChildren() {
    idxElement = new LongAttribute();
    orderElement = new LongAttribute();
  }

  public void writeXml(String prefix, RelationshipUriResolver writer, String rootElementName) {
    // Children are written with prefix c in childTokens order, and null optional children are left
    // out. Each list entry becomes its own element, so two data points give two dPt elements
    // between marker and dLbls.
    writer.addRelationship(prefix, rootElementName, null);
    idxElement.writeXml("c", writer, "idx");
    orderElement.writeXml("c", writer, "order");
    if (txElement != null)
      txElement.writeXml("c", writer, "tx");
    if (spPrElement != null)
      spPrElement.writeXml("c", writer, "spPr");
    if (markerElement != null)
      markerElement.writeXml("c", writer, "marker");
    // The finally block disposes the iterator if it implements IDisposable, even when writing a
    // point throws.
    Iterator<DataPointElementData> dPts = dPtElements.iterator();
    try {
      while (dPts.hasNext())
        (dPts.next()).writeXml("c", writer, "dPt");
    }
    finally {
      {
        if (TypeChecks.isInstanceOf(dPts, IDisposable.class))
          ((IDisposable) dPts).dispose();
      }
    }

    if (dLblsElement != null)
      dLblsElement.writeXml("c", writer, "dLbls");
    // Trendlines are written after dLbls and before errBars, matching the read order.
    Iterator<TrendlineElement> trendlines = trendlineElements.iterator();
    try {
      while (trendlines.hasNext())
        (trendlines.next()).writeXml("c", writer, "trendline");
    }
    finally {
      {
        if (TypeChecks.isInstanceOf(trendlines, IDisposable.class))
          ((IDisposable) trendlines).dispose();
      }
    }

    if (errBarsElement != null)
      errBarsElement.writeXml("c", writer, "errBars");
    if (catElement != null)
      catElement.writeXml("c", writer, "cat");
    if (valElement != null)
      valElement.writeXml("c", writer, "val");
    if (smoothElement != null)
      smoothElement.writeXml("c", writer, "smooth");
    if (extLstElement != null)
      extLstElement.writeXml("c", writer, "extLst");
    // Closes the series element after all children.
    writer.writeEndElement();
  }

  public TextBodyParser.Factory getTxDelegate() {
    return txDelegate;
  }

  /**
   * Throws when tx is already present, whether it came from reading or from an earlier add;
   * otherwise creates, stores and returns an empty one for the caller to fill.
   */
  private TextBodyParser addTx() {
    if (txElement != null)
      throw new Exception("Only one <tx> element can be added.");
    txElement = new TextBodyParser();
    return txElement;
  }

  public ShapePropertiesElementData.Getter getSpPrDelegate() {
    return spPrDelegate;
  }

  /**
   * The same one-only rule as addTx; setSpPr, by contrast, overwrites without checking.
   */
  private ShapePropertiesElementData addSpPr() {
    if (spPrElement != null)
      throw new Exception("Only one <spPr> element can be added.");
    spPrElement = new ShapePropertiesElementData();
    return spPrElement;
  }

  /**
   * No check is made, so this can replace an existing spPr or store null.
   */
  private void setSpPr(ShapePropertiesElementData spPr) {
    spPrElement = spPr;
  }

  public MarkerElement.MarkerFactory getMarkerDelegate() {
    return markerDelegate;
  }

  private MarkerElement addMarker() {
    if (markerElement != null)
      throw new Exception("Only one <marker> element can be added.");
    markerElement = new MarkerElement();
    return markerElement;
  }

  public DataPointElementData.Getter getDPtDelegate() {
    return dPtDelegate;
  }

  /**
   * No limit: each call appends a new data point and returns it, so the caller fills it after it
   * is already in the list.
   */
  private DataPointElementData addDPt() {
    DataPointElementData dPt = new DataPointElementData();
    dPtElements.addItem(dPt);
    return dPt;
  }

  public DataLabelsElement.Getter getDLblsDelegate() {
    return dLblsDelegate;
  }

  private DataLabelsElement addDLbls() {
    if (dLblsElement != null)
      throw new Exception("Only one <dLbls> element can be added.");
    dLblsElement = new DataLabelsElement();
    return dLblsElement;
  }

  public TrendlineElement.Getter getTrendlineDelegate() {
    return trendlineDelegate;
  }

  /**
   * Like addDPt: each call appends a new trendline with no limit.
   */
  private TrendlineElement addTrendline() {
    TrendlineElement trendline = new TrendlineElement();
    trendlineElements.addItem(trendline);
    return trendline;
  }

  public ErrBarsData.ChildFactory getErrBarsDelegate() {
    return errBarsDelegate;
  }

  /**
   * Throws on a second errBars, like the other single-valued add methods.
   */
  private ErrBarsData addErrBars() {
    if (errBarsElement != null)
      throw new Exception("Only one <errBars> element can be added.");
    errBarsElement = new ErrBarsData();
    return errBarsElement;
  }

  public AxDataSourceElementData.Adder getCatDelegate() {
    return catDelegate;
  }

  private AxDataSourceElementData addCat() {
    if (catElement != null)
      throw new Exception("Only one <cat> element can be added.");
    catElement = new AxDataSourceElementData();
    return catElement;
  }

  public NumDataSource.Factory getValDelegate() {
    return valDelegate;
  }

  /**
   * Throws on a second val; the new NumDataSource is empty until the caller fills it.
   */
  private NumDataSource addVal() {
    if (valElement != null)
      throw new Exception("Only one <val> element can be added.");
    valElement = new NumDataSource();
    return valElement;
  }

  public BooleanElementData.Getter getSmoothDelegate() {
    return smoothDelegate;
  }

  private BooleanElementData addSmooth() {
    if (smoothElement != null)
      throw new Exception("Only one <smooth> element can be added.");
    smoothElement = new BooleanElementData();
    return smoothElement;
  }

  /**
   * No check is made, so an existing smooth child is replaced and null is accepted.
   */
  private void setSmooth(BooleanElementData smooth) {
    smoothElement = smooth;
  }

  public ExtensionListBase.ExtLstFactory getExtLstDelegate() {
    return extLstDelegate;
  }

  /**
   * The extLst setter is the only setter this class hands out through a getter.
   */
  public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
    return extLstSetter;
  }

  /**
   * Stores an ExtensionListElementData but returns it as the base type that the factory interface
   * expects.
   */
  private ExtensionListBase addExtLst() {
    if (extLstElement != null)
      throw new Exception("Only one <extLst> element can be added.");
    extLstElement = new ExtensionListElementData();
    return extLstElement;
  }

  private void setExtLst(ExtensionListBase extLst) {
    // The cast needs an ExtensionListElementData; any other ExtensionListBase subtype throws
    // ClassCastException, while null passes and clears the field.
    extLstElement = (ExtensionListElementData) extLst;
  }

  /**
   * Returns the object set by createChildren or by reading; it is not null-checked here.
   */
  public LongAttribute getIdx() {
    return idxElement;
  }

  public LongAttribute getOrder() {
    return orderElement;
  }

  /**
   * Getters for single children return null when that child was neither read nor added.
   */
  public TextBodyParser getTx() {
    return txElement;
  }

  public ShapePropertiesElementData getSpPr() {
    return spPrElement;
  }

  public MarkerElement getMarker() {
    return markerElement;
  }

  /**
   * Returns the data points as an array built from the list.
   */
  public DataPointElementData[] getDPts() {
    return dPtElements.toArray(new DataPointElementData[]{});
  }

  public DataLabelsElement getDLbls() {
    return dLblsElement;
  }

  public TrendlineElement[] getTrendlines() {
    return trendlineElements.toArray(new TrendlineElement[]{});
  }

  public ErrBarsData getErrBars() {
    return errBarsElement;
  }

  public AxDataSourceElementData getCat() {
    return catElement;
  }

  public NumDataSource getVal() {
    return valElement;
  }

  public BooleanElementData getSmooth() {
    return smoothElement;
  }

  public ExtensionListBase getExtLst() {
    return extLstElement;
  }
}
