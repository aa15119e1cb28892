/*
 * Represents one chart data-label element and its optional children, parsing them from an
 * XmlReader and writing them back. readContent walks the direct children, looks each local name up
 * in elementNames and hands the reader to the matching child class; unknown children are skipped.
 * writeXml emits the children in the same order as elementNames and leaves out null ones, except
 * idx, which it writes unconditionally. The delegate objects built in initDelegates let outside
 * callers reach the private add and set methods. Each add method creates an empty child and throws
 * if that child already exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds at most one value per child name; a field is replaced, never accumulated, when the same
 * child is read again.
 */
public class DataLabelsElementData extends ElementBase {
  /**
   * writeXml writes this without a null check, so it must be set before writing. createChildren
   * fills it with a fresh instance, and readContent replaces it when an idx child is read.
   */
  private LongAttribute idx;
  private ManualLayoutContainer layout;
  private TextElementParser2 tx;
  private NumberFormat2 numFmt;
  private ShapePropertiesElementData spPr;
  private TextBodyElement txPr;
  private DLblPosElementData dLblPos;
  private BooleanElementData showLegendKey;
  private BooleanElementData showVal;
  private BooleanElementData showCatName;
  private BooleanElementData showSerName;
  private BooleanElementData showPercent;
  private BooleanElementData showBubbleSize;
  /**
   * Raw text of the separator child, pieced together in readContent. Null means there is no
   * separator element, and writeXml then omits it.
   */
  private String separator;
  /**
   * Pairs a child name with its value. Only the name "delete" holding a BooleanElementData is
   * produced here, and writeXml relies on both.
   */
  private EffectEntry delete;
  private ExtensionListElementData extLst;
  /**
   * Delegate objects built in initDelegates; each wraps a private add or set method of this class
   * together with an id string.
   */
  private ManualLayoutContainer.ManualLayoutContainerFactory addLayoutDelegate;
  private ManualLayoutContainer.ManualLayoutContainerSetter setLayoutDelegate;
  private TextElementParser2.TextAdder addTxDelegate;
  private TextElementParser2.TextSetter setTxDelegate;
  private NumberFormat2.Factory addNumFmtDelegate;
  private NumberFormat2.Applier setNumFmtDelegate;
  private ShapePropertiesElementData.Getter addSpPrDelegate;
  private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;
  private TextBodyElement.BodyFactory addTxPrDelegate;
  private TextBodyElement.BodySetter setTxPrDelegate;
  private DLblPosElementData.Creator addDLblPosDelegate;
  private DLblPosElementData.Assigner setDLblPosDelegate;
  private BooleanElementData.Getter addShowLegendKeyDelegate;
  private BooleanElementData.Setter setShowLegendKeyDelegate;
  private BooleanElementData.Getter addShowValDelegate;
  private BooleanElementData.Setter setShowValDelegate;
  private BooleanElementData.Getter addShowCatNameDelegate;
  private BooleanElementData.Setter setShowCatNameDelegate;
  private BooleanElementData.Getter addShowSerNameDelegate;
  private BooleanElementData.Setter setShowSerNameDelegate;
  private BooleanElementData.Getter addShowPercentDelegate;
  private BooleanElementData.Setter setShowPercentDelegate;
  private BooleanElementData.Getter addShowBubbleSizeDelegate;
  private BooleanElementData.Setter setShowBubbleSizeDelegate;
  private EffectEntry.EffectFactory addDeleteDelegate;
  private ExtensionListBase.ExtLstFactory addExtLstDelegate;
  private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
  /**
   * The position of each name is the index switched on in readContent, writeXml and addDelete, so
   * entries must not be reordered. For example, "delete" is index 1 and "separator" is index 14.
   */
  private final static NameIndex elementNames;

  @Override
  protected void readContent(XmlReader reader) {
    boolean unknownReading = false;
    // Saved so the loop can recognise this element's own end tag. A nested child with the same
    // local name is consumed by its own reader or by skip and is never tested here.
    String name = reader.getLocalName();
    readAttributes(reader);
    // An empty element has no children or end tag, so the loop must not start.
    if (reader.isEmptyElement()) {
      return;
    }
    // After a skip the reader already stands on the next node; stop at this element's end tag.
    while ((unknownReading && !reader.isEOF() || reader.read())
        && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name))) {
      // Cleared on each pass; only the default branch sets it again.
      unknownReading = false;
      // Only element starts (node type 1) are dispatched; text and whitespace between children
      // fall through to the next read.
      if ((reader.getNodeType() == 1)) {
        switch (elementNames.indexOf(reader.getLocalName())) {
        case 0:
          // The child class reads its own subtree from the reader. A child that appears twice is
          // parsed twice, and the later one replaces the earlier field value.
          idx = new LongAttribute(reader);
          break;
        case 1:
          // Wrapped under the literal name "delete" so that writeXml's lookup of the entry name
          // lands on index 1.
          delete = new EffectEntry("delete", new BooleanElementData(reader));
          break;
        case 2:
          layout = new ManualLayoutContainer(reader);
          break;
        case 3:
          tx = new TextElementParser2(reader);
          break;
        case 4:
          numFmt = new NumberFormat2(reader);
          break;
        case 5:
          spPr = new ShapePropertiesElementData(reader);
          break;
        case 6:
          txPr = new TextBodyElement(reader);
          break;
        case 7:
          // DLblPosElementData takes the val attribute and skips all of its own children.
          dLblPos = new DLblPosElementData(reader);
          break;
        case 8:
          showLegendKey = new BooleanElementData(reader);
          break;
        case 9:
          showVal = new BooleanElementData(reader);
          break;
        case 10:
          showCatName = new BooleanElementData(reader);
          break;
        case 11:
          showSerName = new BooleanElementData(reader);
          break;
        case 12:
          showPercent = new BooleanElementData(reader);
          break;
        case 13:
          showBubbleSize = new BooleanElementData(reader);
          break;
        case 14: {
            // readString returns the element's text and may stop before the end tag.
            separator = reader.readString();
            // For an empty element there is nothing further to collect, so the text stays as
            // readString returned it.
            if (reader.isEmptyElement()) {
              break;
            }
            // Steps forward and appends each further text piece until the reader stands on an end
            // tag, which the outer loop then reads past.
            while ((reader.getNodeType() != 15)) {
              reader.read();
              separator = StringExtensions.concat(separator, reader.readString());
            }
          }
          break;
        case 15: {
            extLst = new ExtensionListElementData(reader);
          }
          break;
        default: {
            // Unknown children are not kept in the model, so writeXml does not write them back.
            reader.skip();
            unknownReading = true;
          }
          break;
        }
      }
    }
  }

  /**
   * This element's own attributes are not read; any that are present are ignored, and writeXml
   * writes none.
   */
  private void readAttributes(XmlReader reader) {
  }

  public DataLabelsElementData(XmlReader reader) {
    readFrom(reader);
  }

  public DataLabelsElementData() {
    initialize();
  }

  @Override
  protected void setDefaults() {
  }

  @Override
  protected void initDelegates() {
    addLayoutDelegate = new ManualLayoutContainer.ManualLayoutContainerFactory() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddLayoutInternal()";
      }

      @Override
      public ManualLayoutContainer create() {
        return addLayout();
      }
    };
    setLayoutDelegate = new ManualLayoutContainer.ManualLayoutContainerSetter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData)";
      }

      @Override
      public void apply(ManualLayoutContainer layout) {
        setLayout(layout);
      }
    };
    addTxDelegate = new TextElementParser2.TextAdder() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddTxInternal()";
      }

      @Override
      public TextElementParser2 create() {
        return addTx();
      }
    };
    setTxDelegate = new TextElementParser2.TextSetter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TxElementData)";
      }
    };
    addNumFmtDelegate = new NumberFormat2.Factory() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddNumFmtInternal()";
      }

      @Override
      public NumberFormat2 create() {
        return addNumFmt();
      }
    };
    setNumFmtDelegate = new NumberFormat2.Applier() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumFmtElementData)";
      }

      @Override
      public void apply(NumberFormat2 numFmt) {
        setNumFmt(numFmt);
      }
    };
    addSpPrDelegate = new ShapePropertiesElementData.Getter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddSpPrInternal()";
      }

      @Override
      public ShapePropertiesElementData create() {
        return addSpPr();
      }
    };
    setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
      }

      @Override
      public void apply(ShapePropertiesElementData spPr) {
        setSpPr(spPr);
      }
    };
    addTxPrDelegate = new TextBodyElement.BodyFactory() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddTxPrInternal()";
      }

      @Override
      public TextBodyElement create() {
        return addTxPr();
      }
    };
    setTxPrDelegate = new TextBodyElement.BodySetter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
      }

      @Override
      public void apply(TextBodyElement txPr) {
        setTxPr(txPr);
      }
    };
    addDLblPosDelegate = new DLblPosElementData.Creator() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddDLblPosInternal()";
      }

      @Override
      public DLblPosElementData create() {
        return addDLblPos();
      }
    };
    setDLblPosDelegate = new DLblPosElementData.Assigner() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetDLblPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblPosElementData)";
      }
    };
    addShowLegendKeyDelegate = new BooleanElementData.Getter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddShowLegendKeyInternal()";
      }

      @Override
      public BooleanElementData create() {
        return addShowLegendKey();
      }
    };
    setShowLegendKeyDelegate = new BooleanElementData.Setter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetShowLegendKeyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
      }

      @Override
      public void apply(BooleanElementData value) {
        setShowLegendKey(value);
      }
    };
    addShowValDelegate = new BooleanElementData.Getter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddShowValInternal()";
      }

      @Override
      public BooleanElementData create() {
        return addShowVal();
      }
    };
    setShowValDelegate = new BooleanElementData.Setter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetShowValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
      }

      @Override
      public void apply(BooleanElementData value) {
        setShowVal(value);
      }
    };
    addShowCatNameDelegate = new BooleanElementData.Getter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddShowCatNameInternal()";
      }

      @Override
      public BooleanElementData create() {
        return addShowCatName();
      }
    };
    setShowCatNameDelegate = new BooleanElementData.Setter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetShowCatNameInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
      }

      @Override
      public void apply(BooleanElementData value) {
        setShowCatName(value);
      }
    };
    addShowSerNameDelegate = new BooleanElementData.Getter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddShowSerNameInternal()";
      }

      @Override
      public BooleanElementData create() {
        return addShowSerName();
      }
    };
    setShowSerNameDelegate = new BooleanElementData.Setter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetShowSerNameInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
      }

      @Override
      public void apply(BooleanElementData value) {
        setShowSerName(value);
      }
    };
    addShowPercentDelegate = new BooleanElementData.Getter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddShowPercentInternal()";
      }

      @Override
      public BooleanElementData create() {
        return addShowPercent();
      }
    };
    setShowPercentDelegate = new BooleanElementData.Setter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetShowPercentInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
      }

      @Override
      public void apply(BooleanElementData value) {
        setShowPercent(value);
      }
    };
    addShowBubbleSizeDelegate = new BooleanElementData.Getter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddShowBubbleSizeInternal()";
      }

      @Override
      public BooleanElementData create() {
        return addShowBubbleSize();
      }
    };
    setShowBubbleSizeDelegate = new BooleanElementData.Setter() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetShowBubbleSizeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
      }

      @Override
      public void apply(BooleanElementData value) {
        setShowBubbleSize(value);
      }
    };
    // Unlike the other add delegates, this one takes the child name and passes it on; addDelete
    // accepts only "delete".
    addDeleteDelegate = new EffectEntry.EffectFactory() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddDeleteInternal(System.String)";
      }

      @Override
      public EffectEntry create(String name) {
        return addDelete(name);
      }
    };
    addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.AddExtLstInternal()";
      }

      @Override
      public ExtensionListBase create() {
        return addExtLst();
      }
    };
    setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
      }

      @Override
      public void apply(ExtensionListBase extLst) {
        setExtLst(extLst);
      }
    };
  }


  @Override
  protected void createChildren() {
    // Only idx is created up front, because writeXml writes it unconditionally; every other child
    // stays null until it is read or added.
    idx = new LongAttribute();
  }

  @Override
  public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
    // Opens the element through the resolver, then writes the children in the order of
    // elementNames, each with the prefix "c". Null children are left out.
    resolver.addRelationship(prefix, localName, null);
    idx.writeXml("c", resolver, "idx");
    if (delete != null) {
      {
        // Only an entry named "delete" (index 1) is written, with its value cast to
        // BooleanElementData; an entry with any other name writes nothing.
        switch (elementNames.indexOf(delete.getName())) {
        case 1:
          (((BooleanElementData)delete.getValue())).writeXml("c", resolver, delete.getName());
          break;
        }
      }
    }
    if (layout != null) {
      layout.writeXml("c", resolver, "layout");
    }
    if (tx != null) {
      tx.writeXml("c", resolver, "tx");
    }
    if (numFmt != null) {
      numFmt.writeXml("c", resolver, "numFmt");
    }
    if (spPr != null) {
      spPr.writeXml("c", resolver, "spPr");
    }
    if (txPr != null) {
      txPr.writeXml("c", resolver, "txPr");
    }
    if (dLblPos != null) {
      dLblPos.writeXml("c", resolver, "dLblPos");
    }
    if (showLegendKey != null) {
      showLegendKey.writeXml("c", resolver, "showLegendKey");
    }
    if (showVal != null) {
      showVal.writeXml("c", resolver, "showVal");
    }
    if (showCatName != null) {
      showCatName.writeXml("c", resolver, "showCatName");
    }
    if (showSerName != null) {
      showSerName.writeXml("c", resolver, "showSerName");
    }
    if (showPercent != null) {
      showPercent.writeXml("c", resolver, "showPercent");
    }
    if (showBubbleSize != null) {
      showBubbleSize.writeXml("c", resolver, "showBubbleSize");
    }
    // Checked only for null, so an empty string is still passed to writeStringElement.
    if (separator != null) {
      writeStringElement("c", resolver, "separator", separator, false);
    }
    if (extLst != null) {
      extLst.writeXml("c", resolver, "extLst");
    }
    // Closes the element opened by addRelationship, as DLblPosElementData.writeXml also does for
    // its own element.
    resolver.writeEndElement();
  }

  /**
   * Handing out the delegate lets outside code add a layout without access to the private
   * addLayout.
   */
  public final ManualLayoutContainer.ManualLayoutContainerFactory getAddLayoutDelegate() {
    return addLayoutDelegate;
  }

  /**
   * Creates and stores an empty layout for the caller to fill. A second call throws, including
   * after a layout child was read; setLayout has no such check.
   */
  private ManualLayoutContainer addLayout() {
    if (layout != null) {
      throw new Exception("Only one <layout> element can be added.");
    }
    layout = new ManualLayoutContainer();
    return layout;
  }

  /**
   * Replaces the layout as given; passing null removes it from the output of writeXml.
   */
  private void setLayout(ManualLayoutContainer layout) {
    this.layout = layout;
  }

  public final TextElementParser2.TextAdder getAddTxDelegate() {
    return addTxDelegate;
  }

  /**
   * Same one-only rule as addLayout; returns the stored instance so the caller fills the same
   * object that writeXml later emits.
   */
  private TextElementParser2 addTx() {
    if (tx != null) {
      throw new Exception("Only one <tx> element can be added.");
    }
    tx = new TextElementParser2();
    return tx;
  }

  public final NumberFormat2.Factory getAddNumFmtDelegate() {
    return addNumFmtDelegate;
  }

  private NumberFormat2 addNumFmt() {
    if (numFmt != null) {
      throw new Exception("Only one <numFmt> element can be added.");
    }
    numFmt = new NumberFormat2();
    return numFmt;
  }

  private void setNumFmt(NumberFormat2 numFmt) {
    this.numFmt = numFmt;
  }

  public final ShapePropertiesElementData.Getter getAddSpPrDelegate() {
    return addSpPrDelegate;
  }

  private ShapePropertiesElementData addSpPr() {
    if (spPr != null) {
      throw new Exception("Only one <spPr> element can be added.");
    }
    spPr = new ShapePropertiesElementData();
    return spPr;
  }

  private void setSpPr(ShapePropertiesElementData spPr) {
    this.spPr = spPr;
  }

  public final TextBodyElement.BodyFactory getAddTxPrDelegate() {
    return addTxPrDelegate;
  }

  private TextBodyElement addTxPr() {
    if (txPr != null) {
      throw new Exception("Only one <txPr> element can be added.");
    }
    txPr = new TextBodyElement();
    return txPr;
  }

  private void setTxPr(TextBodyElement txPr) {
    this.txPr = txPr;
  }

  public final DLblPosElementData.Creator getAddDLblPosDelegate() {
    return addDLblPosDelegate;
  }

  /**
   * Refuses a second dLblPos. The new instance keeps the default position value of zero until its
   * setValue is called.
   */
  private DLblPosElementData addDLblPos() {
    if (dLblPos != null) {
      throw new Exception("Only one <dLblPos> element can be added.");
    }
    dLblPos = new DLblPosElementData();
    return dLblPos;
  }

  public final BooleanElementData.Getter getAddShowLegendKeyDelegate() {
    return addShowLegendKeyDelegate;
  }

  public final BooleanElementData.Setter getSetShowLegendKeyDelegate() {
    return setShowLegendKeyDelegate;
  }

  /**
   * Like each of the show* add methods below, this throws if the flag element is already present,
   * whether it was read from XML or added earlier.
   */
  private BooleanElementData addShowLegendKey() {
    if (showLegendKey != null) {
      throw new Exception("Only one <showLegendKey> element can be added.");
    }
    showLegendKey = new BooleanElementData();
    return showLegendKey;
  }

  /**
   * Like each show* setter, this replaces the field without a duplicate check; null removes it
   * from writeXml's output.
   */
  private void setShowLegendKey(BooleanElementData showLegendKey) {
    this.showLegendKey = showLegendKey;
  }

  public final BooleanElementData.Getter getAddShowValDelegate() {
    return addShowValDelegate;
  }

  public final BooleanElementData.Setter getSetShowValDelegate() {
    return setShowValDelegate;
  }

  private BooleanElementData addShowVal() {
    if (showVal != null) {
      throw new Exception("Only one <showVal> element can be added.");
    }
    showVal = new BooleanElementData();
    return showVal;
  }

  private void setShowVal(BooleanElementData showVal) {
    this.showVal = showVal;
  }

  public final BooleanElementData.Getter getAddShowCatNameDelegate() {
    return addShowCatNameDelegate;
  }

  public final BooleanElementData.Setter getSetShowCatNameDelegate() {
    return setShowCatNameDelegate;
  }

  private BooleanElementData addShowCatName() {
    if (showCatName != null) {
      throw new Exception("Only one <showCatName> element can be added.");
    }
    showCatName = new BooleanElementData();
    return showCatName;
  }

  private void setShowCatName(BooleanElementData showCatName) {
    this.showCatName = showCatName;
  }

  public final BooleanElementData.Getter getAddShowSerNameDelegate() {
    return addShowSerNameDelegate;
  }

  public final BooleanElementData.Setter getSetShowSerNameDelegate() {
    return setShowSerNameDelegate;
  }

  private BooleanElementData addShowSerName() {
    if (showSerName != null) {
      throw new Exception("Only one <showSerName> element can be added.");
    }
    showSerName = new BooleanElementData();
    return showSerName;
  }

  private void setShowSerName(BooleanElementData showSerName) {
    this.showSerName = showSerName;
  }

  public final BooleanElementData.Getter getAddShowPercentDelegate() {
    return addShowPercentDelegate;
  }

  public final BooleanElementData.Setter getSetShowPercentDelegate() {
    return setShowPercentDelegate;
  }

  private BooleanElementData addShowPercent() {
    if (showPercent != null) {
      throw new Exception("Only one <showPercent> element can be added.");
    }
    showPercent = new BooleanElementData();
    return showPercent;
  }

  private void setShowPercent(BooleanElementData showPercent) {
    this.showPercent = showPercent;
  }

  public final BooleanElementData.Getter getAddShowBubbleSizeDelegate() {
    return addShowBubbleSizeDelegate;
  }

  public final BooleanElementData.Setter getSetShowBubbleSizeDelegate() {
    return setShowBubbleSizeDelegate;
  }

  private BooleanElementData addShowBubbleSize() {
    if (showBubbleSize != null) {
      throw new Exception("Only one <showBubbleSize> element can be added.");
    }
    showBubbleSize = new BooleanElementData();
    return showBubbleSize;
  }

  private void setShowBubbleSize(BooleanElementData showBubbleSize) {
    this.showBubbleSize = showBubbleSize;
  }

  public final ExtensionListBase.ExtLstFactory getAddExtLstDelegate() {
    return addExtLstDelegate;
  }

  /**
   * Stores an ExtensionListElementData but returns it as the base type that the ExtLstFactory
   * delegate expects.
   */
  private ExtensionListBase addExtLst() {
    if (extLst != null) {
      throw new Exception("Only one <extLst> element can be added.");
    }
    extLst = new ExtensionListElementData();
    return extLst;
  }

  private void setExtLst(ExtensionListBase extLst) {
    // The cast throws ClassCastException for any ExtensionListBase that is not an
    // ExtensionListElementData; null passes through and removes extLst from the output.
    this.extLst = (ExtensionListElementData)extLst;
  }

  public final EffectEntry.EffectFactory getAddDeleteDelegate() {
    return addDeleteDelegate;
  }

  /**
   * Checks for an existing entry before it checks the name. Example: with delete unset,
   * addDelete("delete") finds index 1 and stores a new BooleanElementData under that name, while
   * addDelete("showVal") finds index 9 and throws "Wrong element: showVal". With delete already
   * set, either call throws the already-initialized exception.
   */
  private EffectEntry addDelete(String name) {
    if (delete != null) {
      throw new Exception("Delete already is initialized.");
    }
    switch (elementNames.indexOf(name)) {
    case 1:
      {
        // The name is fixed to "delete" rather than taken from the argument, although only that
        // argument can reach this branch.
        delete = new EffectEntry("delete", new BooleanElementData());
        return delete;
      }
    default: {
        throw new Exception(StringExtensions.append("Wrong element: ", name));
      }
    }
  }

  /**
   * Returns whichever instance createChildren or readContent stored last.
   */
  public final LongAttribute getIdx() {
    return idx;
  }

  public final ManualLayoutContainer getLayout() {
    return layout;
  }

  public final TextElementParser2 getTx() {
    return tx;
  }

  public final NumberFormat2 getNumFmt() {
    return numFmt;
  }

  public final ShapePropertiesElementData getSpPr() {
    return spPr;
  }

  public final TextBodyElement getTxPr() {
    return txPr;
  }

  public final DLblPosElementData getDLblPos() {
    return dLblPos;
  }

  public final BooleanElementData getShowLegendKey() {
    return showLegendKey;
  }

  public final BooleanElementData getShowVal() {
    return showVal;
  }

  public final BooleanElementData getShowCatName() {
    return showCatName;
  }

  public final BooleanElementData getShowSerName() {
    return showSerName;
  }

  public final BooleanElementData getShowPercent() {
    return showPercent;
  }

  public final BooleanElementData getShowBubbleSize() {
    return showBubbleSize;
  }

  /**
   * Null unless a separator child was read or setSeparator was called.
   */
  public final String getSeparator() {
    return separator;
  }

  /**
   * Setting null drops the separator element from writeXml's output.
   */
  public final void setSeparator(String value) {
    separator = value;
  }

  /**
   * The entry's value is a BooleanElementData whenever the entry was made by readContent or
   * addDelete.
   */
  public final EffectEntry getDelete() {
    return delete;
  }

  /**
   * Returned as the base type; the stored object is always an ExtensionListElementData or null.
   */
  public final ExtensionListBase getExtLst() {
    return extLst;
  }

  /**
   * Abstract delegate type whose create returns an instance of this class; Assigner declares no
   * members of its own here.
   */
  public static abstract class Creator extends ConversionBase {
    public abstract DataLabelsElementData create();
  }

  public static abstract class Assigner extends ConversionBase {
  }

  static {
    // Built once when the class loads and shared by every instance.
    elementNames = new NameIndex("idx", "delete", "layout", "tx", "numFmt", "spPr", "txPr", "dLblPos", "showLegendKey", "showVal", "showCatName", "showSerName", "showPercent", "showBubbleSize", "separator", "extLst");
  }

}
