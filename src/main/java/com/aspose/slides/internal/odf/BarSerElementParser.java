/*
 * Reads and writes a chart series element with children such as idx, order, tx, cat and val.
 * parseElement walks the reader over the children, builds one object for each name it knows, and
 * stores it in a field; dPt and trendline children are appended to lists, and unknown children are
 * skipped. The same fields can also be filled in code through the delegates made in initDelegates.
 * Each delegate wraps a private add or set method, and those add methods refuse a second copy of a
 * child that may appear once. writeXml then emits the stored children in one fixed order, reading
 * the same dPts and trendlines lists that parsing and the adders fill.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BarSerElementParser extends SerElementBase {
   /**
    * The no-argument path gets empty idx and order from createChildren, and parsing replaces them
    * with the values read; writeXml writes both without checking for null.
    */
   private LongAttribute idx;
   private LongAttribute order;
   /**
    * For each single child field, null means the child was absent, and writeXml then leaves it
    * out.
    */
   private TextBodyParser tx;
   private ShapePropertiesElementData spPr;
   private BooleanElementData invertIfNegative;
   private PictureOptionsElementData pictureOptions;
   /**
    * dPt and trendline children may repeat, so they go into lists; parseElement, addDPt and
    * addTrendline append to these lists, so setDefaults must create them first.
    */
   private List<DataPointElementData> dPts;
   private DataLabelsElement dLbls;
   private List<TrendlineElement> trendlines;
   private ErrBarsData errBars;
   private AxDataSourceElementData cat;
   private NumDataSource val;
   private BoxTypeParser shape;
   private ExtensionListElementData extLst;
   /**
    * Delegate objects built once in initDelegates; they let callers that only know the base type
    * reach this instance's private add and set methods.
    */
   private TextBodyParser.Factory txAdder;
   private TextBodyParser.Base txSetter;
   private ShapePropertiesElementData.Getter spPrAdder;
   private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
   private BooleanElementData.Getter invertIfNegativeAdder;
   private BooleanElementData.Setter invertIfNegativeSetter;
   private UnsupportedOuterXmlElementDataParser.Getter pictureOptionsAdder;
   private UnsupportedOuterXmlElementDataParser.Setter pictureOptionsSetter;
   private DataPointElementData.Getter dPtAdder;
   private DataPointElementData.Setter dPtAppender;
   private DataLabelsElement.Getter dLblsAdder;
   private DataLabelsElement.Setter dLblsSetter;
   private TrendlineElement.Getter trendlineAdder;
   private TrendlineElement.Setter trendlineAppender;
   private ErrBarsData.ChildFactory errBarsAdder;
   private ErrBarsData.ChildSetterBase errBarsSetter;
   private AxDataSourceElementData.Adder catAdder;
   private AxDataSourceElementData.Setter catSetter;
   private NumDataSource.Factory valAdder;
   private NumDataSource.Handler valSetter;
   private BoxTypeParser.Factory shapeAdder;
   private BoxTypeParser.Base shapeSetter;
   private ExtensionListBase.ExtLstFactory extLstAdder;
   private ExtensionListBase.ExtLstSetter2 extLstSetter;
   /**
    * A name's position in this array is its case number in parseElement, so inserting or
    * reordering a name shifts every later case; writeXml writes children in this same order.
    */
   private static final NameIndex childNames = new NameIndex(new String[]{"idx", "order", "tx", "spPr", "invertIfNegative", "pictureOptions", "dPt", "dLbls", "trendline", "errBars", "cat", "val", "shape", "extLst"});

   @Override
   protected void parseElement(XmlReader reader) {
      // The name is kept so the loop can recognise this element's own closing node and stop there.
      String elementName = reader.getLocalName();
      parseAttributes(reader);
      // A self-closing element has no children to read, and the reader is left on it.
      if (reader.isEmptyElement()) {
         return;
      }

      boolean skipped = false;

      // after a skipped child the reader already stands on the next node, so no read is needed
      while (skipped && !reader.isEOF() || reader.read()) {
         skipped = false;
         // A node of type 15 that carries this element's own name ends the loop, leaving the
         // reader on that node.
         if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), elementName)) {
            break;
         }

         // Only type 1 nodes are dispatched by name; any other node type falls through, and the
         // loop reads the next node.
         if (reader.getNodeType() == 1) {
            // Each child constructor gets the reader positioned on its child and reads that child
            // itself. A repeated single child, such as a second tx, silently replaces the first
            // here, whereas addTx throws in that case.
            switch(childNames.indexOf(reader.getLocalName())) {
            case 0:
               this.idx = new LongAttribute(reader);
               break;
            case 1:
               this.order = new LongAttribute(reader);
               break;
            case 2:
               this.tx = new TextBodyParser(reader);
               break;
            case 3:
               this.spPr = new ShapePropertiesElementData(reader);
               break;
            case 4:
               this.invertIfNegative = new BooleanElementData(reader);
               break;
            case 5:
               this.pictureOptions = new PictureOptionsElementData(reader);
               // Marks pictureOptions as if it were skipped, so the next pass looks at the current
               // node instead of reading past it.
               skipped = true;
               break;
            case 6:
               // Data points are appended in document order, so writeXml writes them back in that
               // order.
               DataPointElementData dPt = new DataPointElementData(reader);
               this.dPts.addItem(dPt);
               break;
            case 7:
               this.dLbls = new DataLabelsElement(reader);
               break;
            case 8:
               TrendlineElement trendline = new TrendlineElement(reader);
               this.trendlines.addItem(trendline);
               break;
            case 9:
               this.errBars = new ErrBarsData(reader);
               break;
            case 10:
               this.cat = new AxDataSourceElementData(reader);
               break;
            case 11:
               this.val = new NumDataSource(reader);
               break;
            case 12:
               this.shape = new BoxTypeParser(reader);
               break;
            case 13:
               this.extLst = new ExtensionListElementData(reader);
               break;
            default:
               // Any child whose name matches no case, including a known name in an unexpected
               // place, is skipped whole.
               reader.skip();
               skipped = true;
            }
         }
      }

   }

   /**
    * Reads no attributes: any attribute on this element is ignored, and the reader is not moved.
    */
   private void parseAttributes(XmlReader reader) {
   }

   /**
    * Fills the instance from the reader through the base readFrom, which leads to parseElement.
    */
   public BarSerElementParser(XmlReader reader) {
      this.readFrom(reader);
   }

   /**
    * Builds an empty instance through the base initialize; it can then be filled through the adder
    * delegates.
    */
   public BarSerElementParser() {
      this.initialize();
   }

   @Override
   protected void setDefaults() {
      // Both lists start empty, so an element with no dPt or trendline children writes none of
      // them.
      this.dPts = new List();
      this.trendlines = new List();
   }

   @Override
   protected void initDelegates() {
      // Each delegate returns a fixed identifier string from getDelegateId. Where a delegate also
      // overrides a create, get or accept method, that method forwards to the matching private
      // method of this instance.
      this.txAdder = new TextBodyParser.Factory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddTxInternal()";
         }

         @Override
         public TextBodyParser create() {
            return BarSerElementParser.this.addTx();
         }
      };
      // This delegate overrides only getDelegateId and calls no method of this instance; the same
      // holds for the dPt and trendline appenders and the dLbls, errBars, cat, val and shape
      // setters.
      this.txSetter = new TextBodyParser.Base() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
         }
      };
      this.spPrAdder = new ShapePropertiesElementData.Getter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddSpPrInternal()";
         }

         @Override
         public ShapePropertiesElementData get() {
            return BarSerElementParser.this.addSpPr();
         }
      };
      this.spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
         }

         @Override
         public void accept(ShapePropertiesElementData value) {
            BarSerElementParser.this.setSpPr(value);
         }
      };
      this.invertIfNegativeAdder = new BooleanElementData.Getter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddInvertIfNegativeInternal()";
         }

         @Override
         public BooleanElementData create() {
            return BarSerElementParser.this.addInvertIfNegative();
         }
      };
      this.invertIfNegativeSetter = new BooleanElementData.Setter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetInvertIfNegativeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
         }

         @Override
         public void apply(BooleanElementData value) {
            BarSerElementParser.this.setInvertIfNegative(value);
         }
      };
      this.pictureOptionsAdder = new UnsupportedOuterXmlElementDataParser.Getter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddPictureOptionsInternal()";
         }

         @Override
         public UnsupportedOuterXmlElementDataParser create() {
            return BarSerElementParser.this.addPictureOptions();
         }
      };
      this.pictureOptionsSetter = new UnsupportedOuterXmlElementDataParser.Setter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetPictureOptionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedXmlDocumentElementDataParser)";
         }

         @Override
         public void apply(UnsupportedOuterXmlElementDataParser value) {
            BarSerElementParser.this.setPictureOptions(value);
         }
      };
      // Unlike the other adders, the dPt and trendline adders never throw; each call appends one
      // more item.
      this.dPtAdder = new DataPointElementData.Getter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddDPtInternal()";
         }

         @Override
         public DataPointElementData create() {
            return BarSerElementParser.this.addDPt();
         }
      };
      this.dPtAppender = new DataPointElementData.Setter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AppendDPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData)";
         }
      };
      this.dLblsAdder = new DataLabelsElement.Getter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddDLblsInternal()";
         }

         @Override
         public DataLabelsElement get() {
            return BarSerElementParser.this.addDLbls();
         }
      };
      this.dLblsSetter = new DataLabelsElement.Setter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
         }
      };
      this.trendlineAdder = new TrendlineElement.Getter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddTrendlineInternal()";
         }

         @Override
         public TrendlineElement getOwner() {
            return BarSerElementParser.this.addTrendline();
         }
      };
      this.trendlineAppender = new TrendlineElement.Setter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AppendTrendlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData)";
         }
      };
      this.errBarsAdder = new ErrBarsData.ChildFactory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddErrBarsInternal()";
         }

         @Override
         public ErrBarsData create() {
            return BarSerElementParser.this.addErrBars();
         }
      };
      this.errBarsSetter = new ErrBarsData.ChildSetterBase() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetErrBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData)";
         }
      };
      this.catAdder = new AxDataSourceElementData.Adder() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddCatInternal()";
         }

         @Override
         public AxDataSourceElementData create() {
            return BarSerElementParser.this.addCat();
         }
      };
      this.catSetter = new AxDataSourceElementData.Setter() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
         }
      };
      this.valAdder = new NumDataSource.Factory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddValInternal()";
         }

         @Override
         public NumDataSource create() {
            return BarSerElementParser.this.addVal();
         }
      };
      this.valSetter = new NumDataSource.Handler() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
         }
      };
      this.shapeAdder = new BoxTypeParser.Factory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddShapeInternal()";
         }

         @Override
         public BoxTypeParser create() {
            return BarSerElementParser.this.addShape();
         }
      };
      this.shapeSetter = new BoxTypeParser.Base() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetShapeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ShapeElementData)";
         }
      };
      this.extLstAdder = new ExtensionListBase.ExtLstFactory() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.AddExtLstInternal()";
         }

         @Override
         public ExtensionListBase create() {
            return BarSerElementParser.this.addExtLst();
         }
      };
      this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
         @Override
         public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
         }

         @Override
         public void accept(ExtensionListBase value) {
            BarSerElementParser.this.setExtLst(value);
         }
      };
   }

   @Override
   protected void createChildren() {
      // writeXml always writes idx and order, so the no-argument path gives it empty values to
      // write.
      this.idx = new LongAttribute();
      this.order = new LongAttribute();
   }

   @Override
   public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
      // Opens the element; writer.endElement() at the end closes it once all children are written.
      writer.addRelationship(prefix, elementName, null);
      // Every child is written with the prefix c, whatever prefix this element got, and in
      // childNames order no matter how the children were read or added.
      this.idx.writeXml("c", writer, "idx");
      this.order.writeXml("c", writer, "order");
      if (this.tx != null) {
         this.tx.writeXml("c", writer, "tx");
      }

      if (this.spPr != null) {
         this.spPr.writeXml("c", writer, "spPr");
      }

      if (this.invertIfNegative != null) {
         this.invertIfNegative.writeXml("c", writer, "invertIfNegative");
      }

      if (this.pictureOptions != null) {
         this.pictureOptions.writeXml("c", writer, "pictureOptions");
      }

      // Writes each data point in list order; an empty list writes nothing.
      Iterator dPtIterator = this.dPts.iterator();

      try {
         while(dPtIterator.hasNext()) {
            DataPointElementData dPt = (DataPointElementData)dPtIterator.next();
            dPt.writeXml("c", writer, "dPt");
         }
      } finally {
         // Disposes the iterator when it implements IDisposable, even if a child write throws.
         if (TypeChecks.isInstanceOf(dPtIterator, IDisposable.class)) {
            ((IDisposable)dPtIterator).dispose();
         }

      }

      if (this.dLbls != null) {
         this.dLbls.writeXml("c", writer, "dLbls");
      }

      // Trendlines come after dLbls and before errBars, matching their place in childNames.
      Iterator trendlineIterator = this.trendlines.iterator();

      try {
         while(trendlineIterator.hasNext()) {
            TrendlineElement trendline = (TrendlineElement)trendlineIterator.next();
            trendline.writeXml("c", writer, "trendline");
         }
      } finally {
         if (TypeChecks.isInstanceOf(trendlineIterator, IDisposable.class)) {
            ((IDisposable)trendlineIterator).dispose();
         }

      }

      if (this.errBars != null) {
         this.errBars.writeXml("c", writer, "errBars");
      }

      if (this.cat != null) {
         this.cat.writeXml("c", writer, "cat");
      }

      if (this.val != null) {
         this.val.writeXml("c", writer, "val");
      }

      if (this.shape != null) {
         this.shape.writeXml("c", writer, "shape");
      }

      if (this.extLst != null) {
         this.extLst.writeXml("c", writer, "extLst");
      }

      // Must come last, so that every child written above ends up inside this element.
      writer.endElement();
   }

   @Override
   public TextBodyParser.Factory getTxAdder() {
      return this.txAdder;
   }

   /**
    * Allows one tx only: the first call stores a new empty TextBodyParser and returns it, and a
    * second call throws "Only one <tx> element can be added."
    */
   private TextBodyParser addTx() {
      if (this.tx != null) {
         throw new Exception("Only one <tx> element can be added.");
      } else {
         this.tx = new TextBodyParser();
         return this.tx;
      }
   }

   @Override
   public ShapePropertiesElementData.Getter getSpPrAdder() {
      return this.spPrAdder;
   }

   /**
    * Same one-only rule as addTx; the spPr setter delegate can still replace the value afterwards.
    */
   private ShapePropertiesElementData addSpPr() {
      if (this.spPr != null) {
         throw new Exception("Only one <spPr> element can be added.");
      } else {
         this.spPr = new ShapePropertiesElementData();
         return this.spPr;
      }
   }

   /**
    * Replaces spPr without the duplicate check that addSpPr applies; passing null clears it, so
    * writeXml leaves spPr out.
    */
   private void setSpPr(ShapePropertiesElementData spPr) {
      this.spPr = spPr;
   }

   @Override
   public BooleanElementData.Getter getInvertIfNegativeAdder() {
      return this.invertIfNegativeAdder;
   }

   private BooleanElementData addInvertIfNegative() {
      if (this.invertIfNegative != null) {
         throw new Exception("Only one <invertIfNegative> element can be added.");
      } else {
         this.invertIfNegative = new BooleanElementData();
         return this.invertIfNegative;
      }
   }

   /**
    * Replaces the flag without a duplicate check; passing null makes writeXml leave
    * invertIfNegative out.
    */
   private void setInvertIfNegative(BooleanElementData invertIfNegative) {
      this.invertIfNegative = invertIfNegative;
   }

   /**
    * Returns the setter delegate; no public method in this class hands out the pictureOptions
    * adder delegate.
    */
   @Override
   public UnsupportedOuterXmlElementDataParser.Setter getPictureOptionsSetter() {
      return this.pictureOptionsSetter;
   }

   /**
    * Stores a PictureOptionsElementData but returns it as its base type, so the pictureOptions
    * field keeps the concrete type that getPictureOptions returns.
    */
   private UnsupportedOuterXmlElementDataParser addPictureOptions() {
      if (this.pictureOptions != null) {
         throw new Exception("Only one <pictureOptions> element can be added.");
      } else {
         this.pictureOptions = new PictureOptionsElementData();
         return this.pictureOptions;
      }
   }

   /**
    * Casts to PictureOptionsElementData, so passing any other subtype throws ClassCastException.
    */
   private void setPictureOptions(UnsupportedOuterXmlElementDataParser pictureOptions) {
      this.pictureOptions = (PictureOptionsElementData)pictureOptions;
   }

   @Override
   public DataPointElementData.Getter getDPtAdder() {
      return this.dPtAdder;
   }

   /**
    * No limit applies: each call appends a new data point, so two calls give two dPt entries in
    * writeXml.
    */
   private DataPointElementData addDPt() {
      DataPointElementData dPt = new DataPointElementData();
      this.dPts.addItem(dPt);
      return dPt;
   }

   @Override
   public DataLabelsElement.Getter getDLblsAdder() {
      return this.dLblsAdder;
   }

   private DataLabelsElement addDLbls() {
      if (this.dLbls != null) {
         throw new Exception("Only one <dLbls> element can be added.");
      } else {
         this.dLbls = new DataLabelsElement();
         return this.dLbls;
      }
   }

   @Override
   public TrendlineElement.Getter getTrendlineAdder() {
      return this.trendlineAdder;
   }

   /**
    * Like addDPt, each call appends a new trendline and never throws.
    */
   private TrendlineElement addTrendline() {
      TrendlineElement trendline = new TrendlineElement();
      this.trendlines.addItem(trendline);
      return trendline;
   }

   @Override
   public ErrBarsData.ChildFactory getErrBarsAdder() {
      return this.errBarsAdder;
   }

   private ErrBarsData addErrBars() {
      if (this.errBars != null) {
         throw new Exception("Only one <errBars> element can be added.");
      } else {
         this.errBars = new ErrBarsData();
         return this.errBars;
      }
   }

   @Override
   public AxDataSourceElementData.Adder getCatAdder() {
      return this.catAdder;
   }

   private AxDataSourceElementData addCat() {
      if (this.cat != null) {
         throw new Exception("Only one <cat> element can be added.");
      } else {
         this.cat = new AxDataSourceElementData();
         return this.cat;
      }
   }

   @Override
   public NumDataSource.Factory getValAdder() {
      return this.valAdder;
   }

   private NumDataSource addVal() {
      if (this.val != null) {
         throw new Exception("Only one <val> element can be added.");
      } else {
         this.val = new NumDataSource();
         return this.val;
      }
   }

   @Override
   public BoxTypeParser.Factory getShapeAdder() {
      return this.shapeAdder;
   }

   private BoxTypeParser addShape() {
      if (this.shape != null) {
         throw new Exception("Only one <shape> element can be added.");
      } else {
         this.shape = new BoxTypeParser();
         return this.shape;
      }
   }

   @Override
   public ExtensionListBase.ExtLstFactory getExtLstAdder() {
      return this.extLstAdder;
   }

   @Override
   public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
      return this.extLstSetter;
   }

   /**
    * Stores the concrete ExtensionListElementData and returns it as ExtensionListBase.
    */
   private ExtensionListBase addExtLst() {
      if (this.extLst != null) {
         throw new Exception("Only one <extLst> element can be added.");
      } else {
         this.extLst = new ExtensionListElementData();
         return this.extLst;
      }
   }

   /**
    * Casts to ExtensionListElementData, so any other ExtensionListBase subtype throws
    * ClassCastException.
    */
   private void setExtLst(ExtensionListBase extLst) {
      this.extLst = (ExtensionListElementData)extLst;
   }

   @Override
   public LongAttribute getIdx() {
      return this.idx;
   }

   @Override
   public LongAttribute getOrder() {
      return this.order;
   }

   @Override
   public TextBodyParser getTx() {
      return this.tx;
   }

   @Override
   public ShapePropertiesElementData getSpPr() {
      return this.spPr;
   }

   @Override
   public BooleanElementData getInvertIfNegative() {
      return this.invertIfNegative;
   }

   @Override
   public PictureOptionsElementData getPictureOptions() {
      return this.pictureOptions;
   }

   /**
    * Returns the data points as an array in list order.
    */
   @Override
   public DataPointElementData[] getDPts() {
      return this.dPts.toArray(new DataPointElementData[0]);
   }

   @Override
   public DataLabelsElement getDLbls() {
      return this.dLbls;
   }

   /**
    * Returns the trendlines as an array in list order.
    */
   @Override
   public TrendlineElement[] getTrendlines() {
      return this.trendlines.toArray(new TrendlineElement[0]);
   }

   @Override
   public ErrBarsData getErrBars() {
      return this.errBars;
   }

   @Override
   public AxDataSourceElementData getCat() {
      return this.cat;
   }

   @Override
   public NumDataSource getVal() {
      return this.val;
   }

   @Override
   public BoxTypeParser getShape() {
      return this.shape;
   }

   @Override
   public ExtensionListBase getExtLst() {
      return this.extLst;
   }

   /**
    * An empty nested base type extending ConversionBase; it adds no members of its own.
    */
   public abstract static class Delegate extends ConversionBase {
   }
}
