/*
 * Reads and writes an XML element that has seven optional attributes and an ordered list of child
 * elements whose outputs use the text, draw, table and dr3d prefixes. readContent fills the object
 * from an XmlReader: it hands each recognized child element to a type-specific parser and skips
 * the rest. writeXml emits the same data again through a RelationshipUriResolver. One static name
 * table supplies the indices that readContent, readAttributes, writeXml and createElement all
 * switch on, so these switches must keep the same pairing of name and type. The factory from
 * getElementFactory builds empty entries through createElement and appends them to this element.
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

public class TextBoxElement extends ElementBase {
  /**
   * The seven attribute fields hold values exactly as read, without parsing; null means the
   * attribute was absent, and writeXml then omits it.
   */
  private String chainNextName;

  private String cornerRadius;

  private String minHeight;

  private String minWidth;

  private String maxHeight;

  private String maxWidth;

  private String textId;

  /**
   * Child entries in document or creation order; each pairs an element local name with its parsed
   * object, and writeXml casts that object according to the name, so an entry stored with the
   * wrong type fails with a ClassCastException there.
   */
  private List<EffectEntry> elements;

  /**
   * Set by initDelegates; its create method appends to this instance's elements list, so every
   * entry it returns is already part of this element.
   */
  private EffectEntry.EffectFactory elementFactory;

  // child element names (indices 0-34) followed by attribute names (indices 35-41)
  private static final NameIndex elementNames = new NameIndex(
          new String[] { "h", "p", "list", "numbered-paragraph", "table", "a", "section", "soft-page-break", "table-of-content", "illustration-index",
                  "table-index", "object-index", "user-index", "alphabetical-index", "bibliography", "rect", "line", "polyline", "polygon", "regular-polygon",
                  "path", "circle", "ellipse", "g", "page-thumbnail", "frame", "measure", "caption", "connector", "control", "scene", "custom-shape", "change", "change-start",
                  "change-end", "draw:chain-next-name", "draw:corner-radius", "fo:min-height", "fo:min-width", "fo:max-height", "fo:max-width", "text:id" });

  @Override
  protected void readContent(XmlReader reader) {
    // Captured before the attribute pass so the loop can recognize this element's own closing node
    // by its name.
    String startName = reader.getLocalName();
    readAttributes(reader);
    // An empty element has no children and no closing node, so nothing more is read after its
    // attributes.
    if (reader.isEmptyElement())
      return;
    // Set after skipElement, which already leaves the reader on the following node. The next pass
    // then inspects that node instead of advancing past it.
    boolean noRead = false;
    // Each pass either reuses the node that skipElement left current or advances one node, and the
    // loop also ends when moveToNextNode returns false. Subtrees passed to skipElement never reach
    // the stop test below.
    while (noRead || reader.moveToNextNode()) {
      // A node of type 15 with the start element's local name ends the loop; only the local name
      // is compared, not the prefix.
      if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
        break;
      noRead = false;
      // Nodes of any type other than 1 are passed over, and nothing is stored for them.
      if (reader.getNodeType() != 1)
        continue;
      // Indices 0 to 34 select a child parser: the parser is constructed from the reader at the
      // child's start node, the entry is appended in document order, and continue then advances
      // with moveToNextNode. A name that is missing from the table, or that matches only an
      // attribute entry (35 to 41), falls out of the switch to the skip below.
      switch (elementNames.indexOf(reader.getLocalName())) {
        case 0:
          OdfTextParser textParser = new OdfTextParser(reader);
          elements.addItem(new EffectEntry("h", textParser));
          continue;
        case 1:
          TextElementContent textContent = new TextElementContent(reader);
          elements.addItem(new EffectEntry("p", textContent));
          continue;
        case 2:
          ListElement list = new ListElement(reader);
          elements.addItem(new EffectEntry("list", list));
          continue;
        case 3:
          NumberedParagraphElement numberedParagraph = new NumberedParagraphElement(reader);
          elements.addItem(new EffectEntry("numbered-paragraph", numberedParagraph));
          continue;
        case 4:
          TableElement table = new TableElement(reader);
          elements.addItem(new EffectEntry("table", table));
          continue;
        case 5:
          // The "a" child is parsed by FrameElement, while "frame" uses FrameElement2; writeXml
          // and createElement use the same pairing.
          FrameElement frame = new FrameElement(reader);
          elements.addItem(new EffectEntry("a", frame));
          continue;
        case 6:
          SectionElement section = new SectionElement(reader);
          elements.addItem(new EffectEntry("section", section));
          continue;
        case 7:
          ContentContainer2 softPageBreak = new ContentContainer2(reader);
          elements.addItem(new EffectEntry("soft-page-break", softPageBreak));
          continue;
        case 8:
          TableOfContentElement tableOfContent = new TableOfContentElement(reader);
          elements.addItem(new EffectEntry("table-of-content", tableOfContent));
          continue;
        case 9:
          IllustrationIndexElement illustrationIndex = new IllustrationIndexElement(reader);
          elements.addItem(new EffectEntry("illustration-index", illustrationIndex));
          continue;
        case 10:
          TableIndexElement tableIndex = new TableIndexElement(reader);
          elements.addItem(new EffectEntry("table-index", tableIndex));
          continue;
        case 11:
          ObjectIndexElement objectIndex = new ObjectIndexElement(reader);
          elements.addItem(new EffectEntry("object-index", objectIndex));
          continue;
        case 12:
          UserIndex userIndex = new UserIndex(reader);
          elements.addItem(new EffectEntry("user-index", userIndex));
          continue;
        case 13:
          AlphabeticalIndexElement alphabeticalIndex = new AlphabeticalIndexElement(reader);
          elements.addItem(new EffectEntry("alphabetical-index", alphabeticalIndex));
          continue;
        case 14:
          BibliographySource bibliography = new BibliographySource(reader);
          elements.addItem(new EffectEntry("bibliography", bibliography));
          continue;
        case 15:
          RectElement rect = new RectElement(reader);
          elements.addItem(new EffectEntry("rect", rect));
          continue;
        case 16:
          LineElement2 line = new LineElement2(reader);
          elements.addItem(new EffectEntry("line", line));
          continue;
        case 17:
          PolylineElement polyline = new PolylineElement(reader);
          elements.addItem(new EffectEntry("polyline", polyline));
          continue;
        case 18:
          // "polygon" maps to PolygonElement2 and "regular-polygon" to PolygonElement; the casts
          // in writeXml depend on this pairing.
          PolygonElement2 polygon = new PolygonElement2(reader);
          elements.addItem(new EffectEntry("polygon", polygon));
          continue;
        case 19:
          PolygonElement regularPolygon = new PolygonElement(reader);
          elements.addItem(new EffectEntry("regular-polygon", regularPolygon));
          continue;
        case 20:
          PathElement path = new PathElement(reader);
          elements.addItem(new EffectEntry("path", path));
          continue;
        case 21:
          OdfCircleElement circle = new OdfCircleElement(reader);
          elements.addItem(new EffectEntry("circle", circle));
          continue;
        case 22:
          EllipseData ellipse = new EllipseData(reader);
          elements.addItem(new EffectEntry("ellipse", ellipse));
          continue;
        case 23:
          GroupElement group = new GroupElement(reader);
          elements.addItem(new EffectEntry("g", group));
          continue;
        case 24:
          DrawShapeElement pageThumbnail = new DrawShapeElement(reader);
          elements.addItem(new EffectEntry("page-thumbnail", pageThumbnail));
          continue;
        case 25:
          FrameElement2 frameShape = new FrameElement2(reader);
          elements.addItem(new EffectEntry("frame", frameShape));
          continue;
        case 26:
          MeasureElement measure = new MeasureElement(reader);
          elements.addItem(new EffectEntry("measure", measure));
          continue;
        case 27:
          DrawCaptionElement caption = new DrawCaptionElement(reader);
          elements.addItem(new EffectEntry("caption", caption));
          continue;
        case 28:
          ConnectorElementData connector = new ConnectorElementData(reader);
          elements.addItem(new EffectEntry("connector", connector));
          continue;
        case 29:
          ControlElement3 control = new ControlElement3(reader);
          elements.addItem(new EffectEntry("control", control));
          continue;
        case 30:
          SceneElement scene = new SceneElement(reader);
          elements.addItem(new EffectEntry("scene", scene));
          continue;
        case 31:
          CustomShapeElement customShape = new CustomShapeElement(reader);
          elements.addItem(new EffectEntry("custom-shape", customShape));
          continue;
        // The three change elements share ChangeReferenceElement and differ only in the stored
        // name, which writeXml later uses as the output element name.
        case 32: {
          ChangeReferenceElement changeReference = new ChangeReferenceElement(reader);
          elements.addItem(new EffectEntry("change", changeReference));
          continue;
        }
        case 33: {
          ChangeReferenceElement changeReference = new ChangeReferenceElement(reader);
          elements.addItem(new EffectEntry("change-start", changeReference));
          continue;
        }
        case 34: {
          ChangeReferenceElement changeReference = new ChangeReferenceElement(reader);
          elements.addItem(new EffectEntry("change-end", changeReference));
          continue;
        }
      }
      // An unknown child element is skipped with its whole subtree and is not kept, so a later
      // writeXml does not output it.
      reader.skipElement();
      noRead = true;
    }
  }

  /**
   * Walks every attribute of the current element, storing the seven known ones and ignoring the
   * rest; if an attribute repeats, the later value overwrites the earlier one.
   */
  private void readAttributes(XmlReader reader) {
    while (reader.moveToNextAttribute()) {
      // Attributes named exactly xmlns are passed over before any lookup.
      if ("xmlns".equals(reader.getAttributeName()))
        continue;
      // Cleared only by the default branch, so it tells the second lookup whether the first one
      // already stored one of the seven attributes.
      boolean isRead = true;
      // The first lookup matches the attribute's local name against the table, whose entries 35 to
      // 41 include a prefix. Any other index, such as a child element name, falls to default.
      switch (elementNames.indexOf(reader.getAttributeLocalName())) {
        case 35:
          this.chainNextName = reader.getValue();
          break;
        case 36:
          this.cornerRadius = reader.getValue();
          break;
        case 37:
          this.minHeight = reader.getValue();
          break;
        case 38:
          this.minWidth = reader.getValue();
          break;
        case 39:
          this.maxHeight = reader.getValue();
          break;
        case 40:
          this.maxWidth = reader.getValue();
          break;
        case 41:
          this.textId = reader.getValue();
          break;
        default:
          isRead = false;
          break;
      }
      // The fallback matches the name returned by readAttributeName against the same entries. An
      // attribute that matches neither lookup is dropped, and continue moves straight to the next
      // attribute.
      if (!isRead)
        switch (elementNames.indexOf(readAttributeName(reader))) {
          case 35:
            this.chainNextName = reader.getValue();
            continue;
          case 36:
            this.cornerRadius = reader.getValue();
            continue;
          case 37:
            this.minHeight = reader.getValue();
            continue;
          case 38:
            this.minWidth = reader.getValue();
            continue;
          case 39:
            this.maxHeight = reader.getValue();
            continue;
          case 40:
            this.maxWidth = reader.getValue();
            continue;
          case 41:
            this.textId = reader.getValue();
            continue;
        }
    }
    // Moves the reader from its last attribute back to the element node, which readContent needs
    // for its isEmptyElement check and for stepping into the children.
    reader.moveToElement();
  }

  /**
   * Builds the element by parsing the node the reader is positioned on, through the inherited
   * load.
   */
  public TextBoxElement(XmlReader reader) {
    load(reader);
  }

  /**
   * Builds an element with no attributes set, through the inherited initialize.
   */
  public TextBoxElement() {
    initialize();
  }

  @Override
  protected void setDefaults() {
    // Starts empty; readContent, writeXml, createElement and getElements all use this list, so
    // they depend on this method having run.
    this.elements = new List<EffectEntry>();
  }

  @Override
  protected void initDelegates() {
    // The anonymous factory holds a reference to this instance, so every create call adds an entry
    // to this element's list.
    this.elementFactory = new EffectEntry.EffectFactory() {
      @Override
      public String getDelegateId() {
        // The identifier is a constant and is the same for every TextBoxElement.
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_TextBoxElementData.AddContentElementsInternal(System.String)";
      }

      @Override
      public EffectEntry create(String name) {
        return TextBoxElement.this.createElement(name);
      }
    };
  }

  /**
   * No child objects are made here; the elements list is filled only by readContent or
   * createElement.
   */
  @Override
  protected void createChildren() {}

  @Override
  public void writeXml(String namespacePrefix, RelationshipUriResolver uriResolver, String elementName) {
    // Called first and balanced by writeEndElement at the end; the attribute values below are set
    // after it and before any child is written.
    uriResolver.addRelationship(namespacePrefix, elementName, null);
    // Attributes are written in this fixed order, whatever order they were read in, and a null
    // field produces no attribute.
    if (this.chainNextName != null)
      uriResolver.setAttributeValue("draw:chain-next-name", this.chainNextName);
    if (this.cornerRadius != null)
      uriResolver.setAttributeValue("draw:corner-radius", this.cornerRadius);
    if (this.minHeight != null)
      uriResolver.setAttributeValue("fo:min-height", this.minHeight);
    if (this.minWidth != null)
      uriResolver.setAttributeValue("fo:min-width", this.minWidth);
    if (this.maxHeight != null)
      uriResolver.setAttributeValue("fo:max-height", this.maxHeight);
    if (this.maxWidth != null)
      uriResolver.setAttributeValue("fo:max-width", this.maxWidth);
    if (this.textId != null)
      uriResolver.setAttributeValue("text:id", this.textId);
    // Children are written in list order; each entry's name selects the cast and the namespace
    // prefix, and the stored name becomes the output element name.
    Iterator<EffectEntry> iterator = this.elements.iterator();
    try {
      while (iterator.hasNext()) {
        EffectEntry entry = iterator.next();
        // Text structures get the text prefix, the table gets table, the scene gets dr3d, and
        // shapes and frames, including the "a" entry, get draw. An entry whose name is not in the
        // table, or maps to 35 to 41, matches no case and is not written. For example, an entry
        // ("change-start", ChangeReferenceElement) gives index 33 and is written as a
        // text-prefixed element named change-start.
        switch (elementNames.indexOf(entry.getName())) {
          case 0:
            ((OdfTextParser)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 1:
            ((TextElementContent)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 16:
            ((LineElement2)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 17:
            ((PolylineElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 15:
            ((RectElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 2:
            ((ListElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 6:
            ((SectionElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 4:
            ((TableElement)entry.getContent()).writeXml("table", uriResolver, entry.getName());
            continue;
          case 5:
            ((FrameElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 21:
            ((OdfCircleElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 22:
            ((EllipseData)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 23:
            ((GroupElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 30:
            ((SceneElement)entry.getContent()).writeXml("dr3d", uriResolver, entry.getName());
            continue;
          case 31:
            ((CustomShapeElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 24:
            ((DrawShapeElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 25:
            ((FrameElement2)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 19:
            ((PolygonElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 18:
            ((PolygonElement2)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 20:
            ((PathElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 3:
            ((NumberedParagraphElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 26:
            ((MeasureElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 13:
            ((AlphabeticalIndexElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 14:
            ((BibliographySource)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 8:
            ((TableOfContentElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 10:
            ((TableIndexElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 9:
            ((IllustrationIndexElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 11:
            ((ObjectIndexElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 12:
            ((UserIndex)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 29:
            ((ControlElement3)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 27:
            ((DrawCaptionElement)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 7:
            ((ContentContainer2)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 28:
            ((ConnectorElementData)entry.getContent()).writeXml("draw", uriResolver, entry.getName());
            continue;
          case 32:
            ((ChangeReferenceElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 33:
            ((ChangeReferenceElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
          case 34:
            ((ChangeReferenceElement)entry.getContent()).writeXml("text", uriResolver, entry.getName());
            continue;
        }
      }
    } finally {
      // The iterator is disposed even if a child's writeXml throws, but only when it implements
      // IDisposable.
      if (TypeChecks.isInstance(iterator, IDisposable.class)) {
        IDisposable disposable = (IDisposable)iterator;
        disposable.dispose();
      }
    }
    uriResolver.writeEndElement();
  }

  /**
   * Returns null until initDelegates has run.
   */
  public final EffectEntry.EffectFactory getElementFactory() {
    return this.elementFactory;
  }

  /**
   * Builds an empty content object for a known child name, appends the entry to elements and
   * returns it so the caller can fill it in.
   */
  private EffectEntry createElement(String name) {
    EffectEntry entry;
    // Only indices 0 to 34 create an entry; an attribute name such as draw:corner-radius (index
    // 36), or a name missing from the table, reaches default and throws.
    switch (elementNames.indexOf(name)) {
      case 0:
        entry = new EffectEntry("h", new OdfTextParser());
        break;
      case 1:
        entry = new EffectEntry("p", new TextElementContent());
        break;
      case 16:
        entry = new EffectEntry("line", new LineElement2());
        break;
      case 17:
        entry = new EffectEntry("polyline", new PolylineElement());
        break;
      case 15:
        entry = new EffectEntry("rect", new RectElement());
        break;
      case 2:
        entry = new EffectEntry("list", new ListElement());
        break;
      case 6:
        entry = new EffectEntry("section", new SectionElement());
        break;
      case 4:
        entry = new EffectEntry("table", new TableElement());
        break;
      case 5:
        entry = new EffectEntry("a", new FrameElement());
        break;
      case 21:
        entry = new EffectEntry("circle", new OdfCircleElement());
        break;
      case 22:
        entry = new EffectEntry("ellipse", new EllipseData());
        break;
      case 23:
        entry = new EffectEntry("g", new GroupElement());
        break;
      case 30:
        entry = new EffectEntry("scene", new SceneElement());
        break;
      case 31:
        entry = new EffectEntry("custom-shape", new CustomShapeElement());
        break;
      case 24:
        entry = new EffectEntry("page-thumbnail", new DrawShapeElement());
        break;
      case 25:
        entry = new EffectEntry("frame", new FrameElement2());
        break;
      case 19:
        entry = new EffectEntry("regular-polygon", new PolygonElement());
        break;
      case 18:
        entry = new EffectEntry("polygon", new PolygonElement2());
        break;
      case 20:
        entry = new EffectEntry("path", new PathElement());
        break;
      case 3:
        entry = new EffectEntry("numbered-paragraph", new NumberedParagraphElement());
        break;
      case 26:
        entry = new EffectEntry("measure", new MeasureElement());
        break;
      case 13:
        entry = new EffectEntry("alphabetical-index", new AlphabeticalIndexElement());
        break;
      case 14:
        entry = new EffectEntry("bibliography", new BibliographySource());
        break;
      case 8:
        entry = new EffectEntry("table-of-content", new TableOfContentElement());
        break;
      case 10:
        entry = new EffectEntry("table-index", new TableIndexElement());
        break;
      case 9:
        entry = new EffectEntry("illustration-index", new IllustrationIndexElement());
        break;
      case 11:
        entry = new EffectEntry("object-index", new ObjectIndexElement());
        break;
      case 12:
        entry = new EffectEntry("user-index", new UserIndex());
        break;
      case 29:
        entry = new EffectEntry("control", new ControlElement3());
        break;
      case 27:
        entry = new EffectEntry("caption", new DrawCaptionElement());
        break;
      case 7:
        entry = new EffectEntry("soft-page-break", new ContentContainer2());
        break;
      case 28:
        entry = new EffectEntry("connector", new ConnectorElementData());
        break;
      case 32:
        entry = new EffectEntry("change", new ChangeReferenceElement());
        break;
      case 33:
        entry = new EffectEntry("change-start", new ChangeReferenceElement());
        break;
      case 34:
        entry = new EffectEntry("change-end", new ChangeReferenceElement());
        break;
      default:
        throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
    }
    // The entry is appended only after a name matched, so a call that throws leaves the list
    // unchanged.
    this.elements.addItem(entry);
    return entry;
  }

  /**
   * Returns the entries in the order they were read or created; an element with no children gives
   * a zero-length array.
   */
  public final EffectEntry[] getElements() {
    return this.elements.toArray(new EffectEntry[0]);
  }
}
