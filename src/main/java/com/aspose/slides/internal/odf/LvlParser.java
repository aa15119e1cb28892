/*
 * Holds the pt children of a level element. readContent appends a Pt for each pt tag and skips any
 * other child. writeXml writes the points back as c-prefixed pt elements in list order. In code,
 * the adder delegate creates and appends one empty Pt per call, and the element carries no
 * attributes of its own.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class LvlParser extends ElementBase {
  /**
   * setDefaults creates this list; readContent, addPt and writeXml all use it without a null
   * check.
   */
  private List<Pt> pts;
  private Pt.PtAdder addPtDelegate;
  private Pt.PtSetter appendPtSetter;

  private static final NameIndex ptToken = new NameIndex("pt");

  public abstract static class Appender extends ConversionBase {
  }

  public abstract static class Creator extends ConversionBase {
    public abstract LvlParser create();
  }

  protected void readContent(XmlReader reader) {
    // The name is saved first so the loop can stop at this element's own end tag.
    String localName = reader.getLocalName();
    readAttributes(reader);
    if (reader.isEmptyElement())
      return;
    boolean skipped = false;
    // after a skipped child the reader is not advanced again unless it is at its end;
    // node type 15 is an end element, 1 a start element
    while ((skipped && !reader.isEof() || reader.read())
        && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), localName))) {
      skipped = false;
      if (reader.getNodeType() == 1) {
        // Any number of pt children are kept in document order; for example, three pt tags give a
        // list of three.
        switch (ptToken.indexOf(reader.getLocalName())) {
          case 0: {
            Pt pt = new Pt(reader);
            pts.addItem(pt);
            break;
          }
          default: {
            // Non-pt children are skipped whole, and skipped stops the next loop test from reading
            // past the following sibling.
            reader.skip();
            skipped = true;
            break;
          }
        }
      }
    }
  }

  /**
   * Reads no attributes and leaves the reader where it is.
   */
  private void readAttributes(XmlReader reader) {
  }

  public LvlParser(XmlReader reader) {
    readFrom(reader);
  }

  public LvlParser() {
    initialize();
  }

  protected void setDefaults() {
    pts = new List<Pt>();
  }

  protected void initDelegates() {
    // create forwards to addPt, so each call adds one more point.
    addPtDelegate = new Pt.PtAdder() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LvlElementData.AddPtInternal()";
      }

      public Pt create() {
        return addPt();
      }
    };

    // Supplies only an identifier string; it has no set method here.
    appendPtSetter = new Pt.PtSetter() {
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LvlElementData.AppendPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrValElementData)";
      }
    };
  }

  protected void createChildren() {
  }

  public void writeXml(String prefix, RelationshipUriResolver writer, String rootElementName) {
    writer.addRelationship(prefix, rootElementName, null);
    // The local iterator has the same name as the field, hence this.pts on the right.
    Iterator<Pt> pts = this.pts.iterator();
    try {
      while (pts.hasNext())
        (pts.next()).writeXml("c", writer, "pt");
    }
    finally {
      {
        // Disposes the iterator if it implements IDisposable, even when writing a point throws.
        if (TypeChecks.isInstanceOf(pts, IDisposable.class))
          ((IDisposable) pts).dispose();
      }
    }

    writer.writeEndElement();
  }

  public final Pt.PtAdder getAddPtDelegate() {
    return addPtDelegate;
  }

  /**
   * No limit: appends a new empty Pt and returns it, so the caller fills a point that is already
   * in the list.
   */
  private Pt addPt() {
    Pt pt = new Pt();
    pts.addItem(pt);
    return pt;
  }

  /**
   * Returns the points as an array built from the list.
   */
  public final Pt[] getPts() {
    return pts.toArray(new Pt[]{});
  }
}
