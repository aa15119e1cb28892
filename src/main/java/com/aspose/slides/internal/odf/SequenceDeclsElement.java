/*
 * Reads a container element whose sequence-decl children each become an OutlineStyleElement2, kept
 * in a list in document order, and writes them back as children. Other child elements are skipped
 * and the container's attributes are not read. setDefaults creates the list that readContent and
 * writeXml both use, and initDelegates creates two objects that only report id strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SequenceDeclsElement extends BaseElement {
  
  private List<OutlineStyleElement2> sequenceDecls;
  private OutlineStyleElement2.AddDelegate addDelegate;
  private OutlineStyleElement2.AppendDelegate appendDelegate;
  
  /**
   * Matched against child element local names, not attributes; index 0 means a sequence-decl
   * child.
   */
  private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex(
    "sequence-decl");
  
  @Override
  protected void readContent(XmlReader xmlReader) {
    String elementName = xmlReader.getLocalName();
    
    readAttributes(xmlReader);
    if (xmlReader.isEmptyElement())
      return;
    
    // After a skipped child the reader already stands on the next node, so it is not read again
    boolean left = false;
    while (((left != false) && (xmlReader.isEof() == false) || xmlReader.read())
        && (xmlReader.getNodeType() != 15 || (StringUtil.areEqual(xmlReader.getLocalName(), elementName) == false))) {
      left = false;
      if ((xmlReader.getNodeType() == 1)) {
        switch (attributeNames.indexOf(xmlReader.getLocalName())) {
          case 0: {
            // Built from this same reader, so whatever the child consumes is no longer seen by
            // this loop.
            OutlineStyleElement2 sequenceDecl = new OutlineStyleElement2(xmlReader);
            sequenceDecls.addItem(sequenceDecl);
            // left stays false, so the next pass calls read() before testing the node.
            continue;
          }
          default:
            xmlReader.skip();
            left = true;
            continue;
        }
      }
      
    }
    
  }
  
  /**
   * Left empty, so the reader stays on the element and the isEmptyElement check in readContent
   * still tests it.
   */
  private void readAttributes(XmlReader xmlReader) {
  }
  
  public SequenceDeclsElement(XmlReader xmlReader) {
    readFrom(xmlReader);
  }
  
  public SequenceDeclsElement() {
    initialize();
  }
  
  @Override
  protected void setDefaults() {
    // Must exist before readContent adds to it or writeXml iterates it; an empty list writes no
    // children.
    this.sequenceDecls = new List<OutlineStyleElement2>();
  }
  
  @Override
  protected void initDelegates() {
    addDelegate = new OutlineStyleElement2.AddDelegate() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData.AddSequenceDeclInternal()";
      }
    };
    appendDelegate = new OutlineStyleElement2.AppendDelegate() {
      @Override
      public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData.AppendSequenceDeclInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclElementData)";
      }
    };
  }
  
  @Override
  protected void createChildren() {
  }
  
  @Override
  public void writeXml(String writeNsUri, RelationshipUriResolver s, String nodeName) {
    s.addRelationship(writeNsUri, nodeName, null);
    
    Iterator iterator = sequenceDecls.iterator();
    try {
      while (iterator.hasNext()) {
        OutlineStyleElement2 element = (OutlineStyleElement2) iterator.next();
        // Entries go out in list order, each with "text" and "sequence-decl" as the first and
        // third arguments.
        element.writeXml("text", s, "sequence-decl");
      }
    }
    
    finally {
      // Runs even when a child write throws; the iterator is disposed only if it implements
      // IDisposable.
      if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
        ((IDisposable) iterator).dispose();
      }
    }
    s.writeEndElement();
  }
  
  public static abstract class AppendDelegate extends ConversionBase {
  }
  
  public static abstract class AddDelegate extends ConversionBase {
  }
}
