/*
 * Parses, holds and writes back one VML rectangle element. Its attributes become typed fields, and
 * its recognised child elements become an ordered list of named wrappers. readContent first calls
 * readAttributes to fill the fields, then walks the child nodes and wraps each known child in a
 * NamedElement2 built from the reader. writeElement reverses this: it emits only the attributes
 * that differ from their unset marker, then each child under the namespace prefix chosen by its
 * name. readContent, readAttributes, writeElement and createChild all switch on positions in the
 * one attributeKeys index, and children is assigned only in resetFields, so reading and
 * createChild rely on that having run first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Keeps each attribute either as its raw string, where null means absent, or as an int or float
 * code, where 0 or NaN means absent. The same markers decide what writeElement emits, so a setter
 * given null, 0 or NaN removes that attribute from output.
 */
public class VmlRectElement extends ElementDataBase2 {
  private String elementId;

  private String style;

  private String href;

  private String target;

  private String cssClass;

  private String title;

  private String alt;

  private String coordsize;

  private String coordorigin;

  private String wrapcoords;

  /**
   * On/off code from OnOffConverter; 0 means the print attribute is absent and is not written.
   */
  private int print;

  private String spid;

  private int oned;

  private int regroupid;

  private int doubleClickNotify;

  private int button;

  private int userHidden;

  private int bullet;

  private int hr;

  private int hrstd;

  private int hrnoshade;

  /**
   * Parsed with parseDoubleValue and narrowed to float. NaN, set in resetFields, marks it unset,
   * so writeElement tests for NaN rather than 0 and an explicit o:hrpct="0" is still written.
   */
  private float hrpct;

  private int hralign;

  private int allowincell;

  private int allowoverlap;

  private int userdrawn;

  private String bordertopcolor;

  private String borderleftcolor;

  private String borderbottomcolor;

  private String borderrightcolor;

  private int dgmlayout;

  private int dgmnodekind;

  private int dgmlayoutmru;

  private int insetmode;

  private String chromakey;

  private int filled;

  private String fillcolor;

  private String opacity;

  private int stroked;

  private String strokecolor;

  private String strokeweight;

  private int insetpen;

  /**
   * Same NaN-as-unset rule as hrpct; parsed the same way from o:spt.
   */
  private float spt;

  private int connectortype;

  private int bwmode;

  private int bwpure;

  private int bwnormal;

  private int forcedash;

  private int oleicon;

  private int ole;

  private int preferrelative;

  private int cliptowrap;

  private int clip;

  /**
   * Child elements in the order they were read or created, each tagged with the name that later
   * selects its type and prefix. readContent and createChild append to it, and writeElement emits
   * it in this order.
   */
  private List<NamedElement2> children;

  /**
   * Assigned in initElementFactory and returned by getElementFactory; null until that hook has
   * run.
   */
  private NamedElement2.ElementFactory elementFactory;

  /**
   * Indices 0–23 are child element names and 24–76 are attribute names, with the o: ones stored
   * including the prefix. Every switch in this class hard-codes these positions, so inserting or
   * reordering a name shifts all later cases. For example, adding a name before "id" would make
   * case 24 match the new name instead of id, and every later attribute would land in the wrong
   * field.
   */
  private static final NameIndex attributeKeys = new NameIndex(new String[] {
          "path",
          "formulas",
          "handles",
          "fill",
          "stroke",
          "shadow",
          "textbox",
          "textpath",
          "imagedata",
          "skew",
          "extrusion",
          "callout",
          "lock",
          "clippath",
          "signatureline",
          "wrap",
          "anchorlock",
          "bordertop",
          "borderbottom",
          "borderleft",
          "borderright",
          "ClientData",
          "textdata",
          "recolorinfo",
          "id",
          "style",
          "href",
          "target",
          "class",
          "title",
          "alt",
          "coordsize",
          "coordorigin",
          "wrapcoords",
          "print",
          "o:spid",
          "o:oned",
          "o:regroupid",
          "o:doubleclicknotify",
          "o:button",
          "o:userhidden",
          "o:bullet",
          "o:hr",
          "o:hrstd",
          "o:hrnoshade",
          "o:hrpct",
          "o:hralign",
          "o:allowincell",
          "o:allowoverlap",
          "o:userdrawn",
          "o:bordertopcolor",
          "o:borderleftcolor",
          "o:borderbottomcolor",
          "o:borderrightcolor",
          "o:dgmlayout",
          "o:dgmnodekind",
          "o:dgmlayoutmru",
          "o:insetmode",
          "chromakey",
          "filled",
          "fillcolor",
          "opacity",
          "stroked",
          "strokecolor",
          "strokeweight",
          "insetpen",
          "o:spt",
          "o:connectortype",
          "o:bwmode",
          "o:bwpure",
          "o:bwnormal",
          "o:forcedash",
          "o:oleicon",
          "o:ole",
          "o:preferrelative",
          "o:cliptowrap",
          "o:clip" });

  /**
   * Reads the attributes, then the children up to this element's matching end tag. tagName is
   * captured before readAttributes moves the reader onto attributes, because getName there would
   * return an attribute's name and the end-tag test would never match. An empty element returns
   * right after its attributes and leaves children as it was.
   */
  @Override
  protected void readContent(XmlReader xmlReader) {
    String tagName = xmlReader.getName();
    readAttributes(xmlReader);
    if (xmlReader.isEmptyElement()) {
      return;
    }
    boolean useNextNode = false;
    // The loop ends when the reader reaches the end tag (node type 15) whose name matches this
    // element's own tag. useNextNode lets the loop continue on the current node without calling
    // read() again, after a child reader or skipElement has already left the reader on the
    // next node. Without that flag, a sibling could be skipped.
    while ((useNextNode && !xmlReader.isEof() || xmlReader.read()) && (xmlReader.getNodeType() != 15 || !StringUtil.equals(xmlReader.getName(), tagName))) {
      // Cleared on each pass, so a child whose branch does not set it again leads to a fresh
      // read() on the next test.
      useNextNode = false;
      // Only element nodes (type 1) are handled; text, whitespace and comments between children
      // are passed over by the next read().
      if (xmlReader.getNodeType() == 1)
        switch (attributeKeys.indexOf(xmlReader.getName())) {
          // Each known child is parsed by its own constructor from the current reader position. It
          // is then stored under the fixed name that writeElement uses to choose its cast and
          // prefix.
          case 0:
            VmlShape3 vmlShape3 = new VmlShape3(xmlReader);
            children.addItem(new NamedElement2("path", vmlShape3));
            break;
          case 1:
            VmlFormulas vmlFormulas = new VmlFormulas(xmlReader);
            children.addItem(new NamedElement2("formulas", vmlFormulas));
            break;
          case 2:
            VmlHandles vmlHandles = new VmlHandles(xmlReader);
            children.addItem(new NamedElement2("handles", vmlHandles));
            break;
          case 3:
            FillElement fillElement = new FillElement(xmlReader);
            children.addItem(new NamedElement2("fill", fillElement));
            break;
          case 4:
            StrokeElement strokeElement = new StrokeElement(xmlReader);
            children.addItem(new NamedElement2("stroke", strokeElement));
            break;
          case 5:
            // Index 5 (shadow) maps to VmlFill here, in createChild and in writeElement's cast;
            // the three places must agree or the cast during writing fails.
            VmlFill vmlFill1 = new VmlFill(xmlReader);
            children.addItem(new NamedElement2("shadow", vmlFill1));
            break;
          case 6:
            VmlTextBox vmlTextBox = new VmlTextBox(xmlReader);
            children.addItem(new NamedElement2("textbox", vmlTextBox));
            useNextNode = true;
            break;
          case 7:
            TextPathElement textPathElement = new TextPathElement(xmlReader);
            children.addItem(new NamedElement2("textpath", textPathElement));
            break;
          case 8:
            VmlImageData vmlImageData = new VmlImageData(xmlReader);
            children.addItem(new NamedElement2("imagedata", vmlImageData));
            break;
          case 9:
            VmlSkew vmlSkew = new VmlSkew(xmlReader);
            children.addItem(new NamedElement2("skew", vmlSkew));
            break;
          case 10:
            Shape3DProperties shape3DProperties = new Shape3DProperties(xmlReader);
            children.addItem(new NamedElement2("extrusion", shape3DProperties));
            break;
          case 11:
            VmlShapeProperties vmlShapeProperties1 = new VmlShapeProperties(xmlReader);
            children.addItem(new NamedElement2("callout", vmlShapeProperties1));
            break;
          case 12:
            VmlLock vmlLock1 = new VmlLock(xmlReader);
            children.addItem(new NamedElement2("lock", vmlLock1));
            break;
          case 13:
            VmlVersion vmlVersion = new VmlVersion(xmlReader);
            children.addItem(new NamedElement2("clippath", vmlVersion));
            break;
          case 14:
            VmlSignatureLine vmlSignatureLine = new VmlSignatureLine(xmlReader);
            children.addItem(new NamedElement2("signatureline", vmlSignatureLine));
            break;
          case 15:
            VmlWrap vmlWrap = new VmlWrap(xmlReader);
            children.addItem(new NamedElement2("wrap", vmlWrap));
            break;
          case 16:
            VmlAnchorLock vmlAnchorLock = new VmlAnchorLock(xmlReader);
            children.addItem(new NamedElement2("anchorlock", vmlAnchorLock));
            break;
          case 17:
            // The four border sides all use VmlBorder; only the stored name tells them apart when
            // written.
            VmlBorder vmlBorder1 = new VmlBorder(xmlReader);
            children.addItem(new NamedElement2("bordertop", vmlBorder1));
            break;
          case 18:
            VmlBorder vmlBorder2 = new VmlBorder(xmlReader);
            children.addItem(new NamedElement2("borderbottom", vmlBorder2));
            break;
          case 19:
            VmlBorder vmlBorder3 = new VmlBorder(xmlReader);
            children.addItem(new NamedElement2("borderleft", vmlBorder3));
            break;
          case 20:
            VmlBorder vmlBorder4 = new VmlBorder(xmlReader);
            children.addItem(new NamedElement2("borderright", vmlBorder4));
            break;
          case 21:
            VmlClientData vmlClientData = new VmlClientData(xmlReader);
            children.addItem(new NamedElement2("ClientData", vmlClientData));
            useNextNode = true;
            break;
          case 22:
            IdElement3 idElement3 = new IdElement3(xmlReader);
            children.addItem(new NamedElement2("textdata", idElement3));
            break;
          case 23:
            RecolorInfoElement recolorInfoElement = new RecolorInfoElement(xmlReader);
            children.addItem(new NamedElement2("recolorinfo", recolorInfoElement));
            break;
          default:
            // Unrecognised children are dropped: they never enter children and so are not written
            // back.
            xmlReader.skipElement();
            useNextNode = true;
            break;
        }
    }
  }

  /**
   * Stores each attribute in its field, trying the local name first and falling back to
   * resolveName when that misses. The fallback is the only way to reach the o: entries: for o:spid
   * the local name is spid, which is not in the index, so case 35 can only be hit by the second
   * lookup. An attribute matching neither lookup is ignored, and a later match for the same field
   * overwrites the earlier value.
   */
  private void readAttributes(XmlReader xmlReader) {
    while (xmlReader.moveToNextAttribute()) {
      // Only an attribute named exactly xmlns is skipped; prefixed declarations such as xmlns:o
      // still go through both lookups.
      if ("xmlns".equals(xmlReader.getAttributeName()))
        continue;
      // Stays true for any case hit in the first switch; the default branch clears it to trigger
      // the second lookup.
      boolean handled = true;
      switch (attributeKeys.indexOf(xmlReader.getLocalName())) {
        case 24:
          // String attributes are stored verbatim, with no parsing or checks here.
          elementId = xmlReader.getValue();
          break;
        case 25:
          style = xmlReader.getValue();
          break;
        case 26:
          href = xmlReader.getValue();
          break;
        case 27:
          target = xmlReader.getValue();
          break;
        case 28:
          cssClass = xmlReader.getValue();
          break;
        case 29:
          title = xmlReader.getValue();
          break;
        case 30:
          alt = xmlReader.getValue();
          break;
        case 31:
          coordsize = xmlReader.getValue();
          break;
        case 32:
          coordorigin = xmlReader.getValue();
          break;
        case 33:
          wrapcoords = xmlReader.getValue();
          break;
        case 34:
          // print, filled, stroked and insetpen use OnOffConverter, while the o: flags use
          // OnOffConverter2. writeElement formats each field with the same converter that parsed
          // it, so the two must not be swapped.
          print = OnOffConverter.parse(xmlReader.getValue());
          break;
        case 35:
          spid = xmlReader.getValue();
          break;
        case 36:
          oned = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 37:
          // Parsed with XmlNumberConverter.parseInt; a value of 0 is indistinguishable from absent
          // and is not written back.
          regroupid = XmlNumberConverter.parseInt(xmlReader.getValue());
          break;
        case 38:
          doubleClickNotify = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 39:
          button = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 40:
          userHidden = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 41:
          bullet = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 42:
          hr = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 43:
          hrstd = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 44:
          hrnoshade = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 45:
          // Parsed as a double and narrowed to float; see the field for the NaN rule.
          hrpct = (float)parseDoubleValue(xmlReader.getValue());
          break;
        case 46:
          hralign = HAlignConverter.parse(xmlReader.getValue());
          break;
        case 47:
          allowincell = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 48:
          allowoverlap = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 49:
          userdrawn = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 50:
          bordertopcolor = xmlReader.getValue();
          break;
        case 51:
          borderleftcolor = xmlReader.getValue();
          break;
        case 52:
          borderbottomcolor = xmlReader.getValue();
          break;
        case 53:
          borderrightcolor = xmlReader.getValue();
          break;
        case 54:
          dgmlayout = XmlNumberConverter.parseInt(xmlReader.getValue());
          break;
        case 55:
          dgmnodekind = XmlNumberConverter.parseInt(xmlReader.getValue());
          break;
        case 56:
          dgmlayoutmru = XmlNumberConverter.parseInt(xmlReader.getValue());
          break;
        case 57:
          insetmode = InsetModeConverter.parse(xmlReader.getValue());
          break;
        case 58:
          chromakey = xmlReader.getValue();
          break;
        case 59:
          filled = OnOffConverter.parse(xmlReader.getValue());
          break;
        case 60:
          fillcolor = xmlReader.getValue();
          break;
        case 61:
          opacity = xmlReader.getValue();
          break;
        case 62:
          stroked = OnOffConverter.parse(xmlReader.getValue());
          break;
        case 63:
          strokecolor = xmlReader.getValue();
          break;
        case 64:
          strokeweight = xmlReader.getValue();
          break;
        case 65:
          insetpen = OnOffConverter.parse(xmlReader.getValue());
          break;
        case 66:
          spt = (float)parseDoubleValue(xmlReader.getValue());
          break;
        case 67:
          connectortype = ConnectorTypeConverter.parse(xmlReader.getValue());
          break;
        case 68:
          // The three bw fields map names to codes through PictureColorTable.fromName and back
          // through toName on output.
          bwmode = PictureColorTable.fromName(xmlReader.getValue());
          break;
        case 69:
          bwpure = PictureColorTable.fromName(xmlReader.getValue());
          break;
        case 70:
          bwnormal = PictureColorTable.fromName(xmlReader.getValue());
          break;
        case 71:
          forcedash = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 72:
          oleicon = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 73:
          ole = IntConverter3.parse(xmlReader.getValue());
          break;
        case 74:
          preferrelative = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 75:
          cliptowrap = OnOffConverter2.parse(xmlReader.getValue());
          break;
        case 76:
          clip = OnOffConverter2.parse(xmlReader.getValue());
          break;
        default:
          handled = false;
          break;
      }
      if (!handled)
        switch (attributeKeys.indexOf(resolveName(xmlReader))) {
          case 24:
            elementId = xmlReader.getValue();
            break;
          case 25:
            style = xmlReader.getValue();
            break;
          case 26:
            href = xmlReader.getValue();
            break;
          case 27:
            target = xmlReader.getValue();
            break;
          case 28:
            cssClass = xmlReader.getValue();
            break;
          case 29:
            title = xmlReader.getValue();
            break;
          case 30:
            alt = xmlReader.getValue();
            break;
          case 31:
            coordsize = xmlReader.getValue();
            break;
          case 32:
            coordorigin = xmlReader.getValue();
            break;
          case 33:
            wrapcoords = xmlReader.getValue();
            break;
          case 34:
            print = OnOffConverter.parse(xmlReader.getValue());
            break;
          case 35:
            spid = xmlReader.getValue();
            break;
          case 36:
            oned = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 37:
            regroupid = XmlNumberConverter.parseInt(xmlReader.getValue());
            break;
          case 38:
            doubleClickNotify = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 39:
            button = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 40:
            userHidden = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 41:
            bullet = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 42:
            hr = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 43:
            hrstd = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 44:
            hrnoshade = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 45:
            hrpct = (float)parseDoubleValue(xmlReader.getValue());
            break;
          case 46:
            hralign = HAlignConverter.parse(xmlReader.getValue());
            break;
          case 47:
            allowincell = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 48:
            allowoverlap = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 49:
            userdrawn = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 50:
            bordertopcolor = xmlReader.getValue();
            break;
          case 51:
            borderleftcolor = xmlReader.getValue();
            break;
          case 52:
            borderbottomcolor = xmlReader.getValue();
            break;
          case 53:
            borderrightcolor = xmlReader.getValue();
            break;
          case 54:
            dgmlayout = XmlNumberConverter.parseInt(xmlReader.getValue());
            break;
          case 55:
            dgmnodekind = XmlNumberConverter.parseInt(xmlReader.getValue());
            break;
          case 56:
            dgmlayoutmru = XmlNumberConverter.parseInt(xmlReader.getValue());
            break;
          case 57:
            insetmode = InsetModeConverter.parse(xmlReader.getValue());
            break;
          case 58:
            chromakey = xmlReader.getValue();
            break;
          case 59:
            filled = OnOffConverter.parse(xmlReader.getValue());
            break;
          case 60:
            fillcolor = xmlReader.getValue();
            break;
          case 61:
            opacity = xmlReader.getValue();
            break;
          case 62:
            stroked = OnOffConverter.parse(xmlReader.getValue());
            break;
          case 63:
            strokecolor = xmlReader.getValue();
            break;
          case 64:
            strokeweight = xmlReader.getValue();
            break;
          case 65:
            insetpen = OnOffConverter.parse(xmlReader.getValue());
            break;
          case 66:
            spt = (float)parseDoubleValue(xmlReader.getValue());
            break;
          case 67:
            connectortype = ConnectorTypeConverter.parse(xmlReader.getValue());
            break;
          case 68:
            bwmode = PictureColorTable.fromName(xmlReader.getValue());
            break;
          case 69:
            bwpure = PictureColorTable.fromName(xmlReader.getValue());
            break;
          case 70:
            bwnormal = PictureColorTable.fromName(xmlReader.getValue());
            break;
          case 71:
            forcedash = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 72:
            oleicon = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 73:
            ole = IntConverter3.parse(xmlReader.getValue());
            break;
          case 74:
            preferrelative = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 75:
            cliptowrap = OnOffConverter2.parse(xmlReader.getValue());
            break;
          case 76:
            clip = OnOffConverter2.parse(xmlReader.getValue());
            break;
        }
    }
    // Returns the reader from its last attribute to the element node, so the isEmptyElement check
    // and the following read() in readContent start from the element itself.
    xmlReader.moveToElement();
  }

  /**
   * Builds the element from the reader's current position through the inherited readFrom.
   */
  public VmlRectElement(XmlReader xmlReader) {
    readFrom(xmlReader);
  }

  /**
   * Builds an empty element through the inherited initialize.
   */
  public VmlRectElement() {
    initialize();
  }

  /**
   * Puts every int field at 0 and hrpct and spt at NaN, the markers that writeElement treats as
   * absent, and gives children a fresh empty list. String fields are not assigned here.
   */
  @Override
  protected void resetFields() {
    print = 0;
    oned = 0;
    regroupid = 0;
    doubleClickNotify = 0;
    button = 0;
    userHidden = 0;
    bullet = 0;
    hr = 0;
    hrstd = 0;
    hrnoshade = 0;
    hrpct = Float.NaN;
    hralign = 0;
    allowincell = 0;
    allowoverlap = 0;
    userdrawn = 0;
    dgmlayout = 0;
    dgmnodekind = 0;
    dgmlayoutmru = 0;
    insetmode = 0;
    filled = 0;
    stroked = 0;
    insetpen = 0;
    spt = Float.NaN;
    connectortype = 0;
    bwmode = 0;
    bwpure = 0;
    bwnormal = 0;
    forcedash = 0;
    oleicon = 0;
    ole = 0;
    preferrelative = 0;
    cliptowrap = 0;
    clip = 0;
    children = new List();
  }

  /**
   * Creates the factory that lets other code add children by tag. createElement forwards to
   * createChild on this instance, so each new child lands in this element's own list.
   */
  @Override
  protected void initElementFactory() {
    elementFactory = new NamedElement2.ElementFactory() {
      @Override
      public String getDelegateId() {
        // Returns a fixed identifier string; nothing in this class reads it.
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_RectElementData.AddShapeElementsInternal(System.String)";
      }

      @Override
      public NamedElement2 createElement(String tagName) {
        return VmlRectElement.this.createChild(tagName);
      }
    };
  }

  /**
   * Left empty because children is created in resetFields.
   */
  @Override
  protected void initChildren() {}

  /**
   * Starts with addRelationship and ends with endElement, with all attribute and child output
   * between them. An attribute is written only when its field differs from its absent marker. For
   * example, o:regroupid="0" parses to 0 and is not written back, while o:regroupid="12" parses to
   * 12 and is written as "12" via intToString.
   */
  @Override
  public void writeElement(String xmlName, RelationshipUriResolver uriResolver, String writeXmlName) {
    uriResolver.addRelationship(xmlName, writeXmlName, null);
    if (elementId != null)
      uriResolver.setAttributeValue("id", elementId);
    if (style != null)
      uriResolver.setAttributeValue("style", style);
    if (href != null)
      uriResolver.setAttributeValue("href", href);
    if (target != null)
      uriResolver.setAttributeValue("target", target);
    if (cssClass != null)
      uriResolver.setAttributeValue("class", cssClass);
    if (title != null)
      uriResolver.setAttributeValue("title", title);
    if (alt != null)
      uriResolver.setAttributeValue("alt", alt);
    if (coordsize != null)
      uriResolver.setAttributeValue("coordsize", coordsize);
    if (coordorigin != null)
      uriResolver.setAttributeValue("coordorigin", coordorigin);
    if (wrapcoords != null)
      uriResolver.setAttributeValue("wrapcoords", wrapcoords);
    // The int flags below are formatted with the converter matching how readAttributes parsed each
    // one: OnOffConverter for print, filled, stroked and insetpen, and OnOffConverter2 for the o:
    // flags.
    if (print != 0)
      uriResolver.setAttributeValue("print",
              OnOffConverter.format(print));
    if (spid != null)
      uriResolver.setAttributeValue("o:spid", spid);
    if (oned != 0)
      uriResolver.setAttributeValue("o:oned",
              OnOffConverter2.format(oned));
    if (regroupid != 0)
      uriResolver.setAttributeValue("o:regroupid",
              XmlNumberConverter.intToString(regroupid));
    if (doubleClickNotify != 0)
      uriResolver.setAttributeValue("o:doubleclicknotify",
              OnOffConverter2.format(doubleClickNotify));
    if (button != 0)
      uriResolver.setAttributeValue("o:button",
              OnOffConverter2.format(button));
    if (userHidden != 0)
      uriResolver.setAttributeValue("o:userhidden",
              OnOffConverter2.format(userHidden));
    if (bullet != 0)
      uriResolver.setAttributeValue("o:bullet",
              OnOffConverter2.format(bullet));
    if (hr != 0)
      uriResolver.setAttributeValue("o:hr",
              OnOffConverter2.format(hr));
    if (hrstd != 0)
      uriResolver.setAttributeValue("o:hrstd",
              OnOffConverter2.format(hrstd));
    if (hrnoshade != 0)
      uriResolver.setAttributeValue("o:hrnoshade",
              OnOffConverter2.format(hrnoshade));
    // NaN, not 0, is the absent marker for the two float fields, so 0.0 is written.
    if (!SingleHelper.isNaN(hrpct))
      uriResolver.setAttributeValue("o:hrpct",
              XmlNumberConverter.floatToString(hrpct));
    if (hralign != 0)
      uriResolver.setAttributeValue("o:hralign",
              HAlignConverter.format(hralign));
    if (allowincell != 0)
      uriResolver.setAttributeValue("o:allowincell",
              OnOffConverter2.format(allowincell));
    if (allowoverlap != 0)
      uriResolver.setAttributeValue("o:allowoverlap",
              OnOffConverter2.format(allowoverlap));
    if (userdrawn != 0)
      uriResolver.setAttributeValue("o:userdrawn",
              OnOffConverter2.format(userdrawn));
    if (bordertopcolor != null)
      uriResolver.setAttributeValue("o:bordertopcolor", bordertopcolor);
    if (borderleftcolor != null)
      uriResolver.setAttributeValue("o:borderleftcolor", borderleftcolor);
    if (borderbottomcolor != null)
      uriResolver.setAttributeValue("o:borderbottomcolor", borderbottomcolor);
    if (borderrightcolor != null)
      uriResolver.setAttributeValue("o:borderrightcolor", borderrightcolor);
    if (dgmlayout != 0)
      uriResolver.setAttributeValue("o:dgmlayout",
              XmlNumberConverter.intToString(dgmlayout));
    if (dgmnodekind != 0)
      uriResolver.setAttributeValue("o:dgmnodekind",
              XmlNumberConverter.intToString(dgmnodekind));
    if (dgmlayoutmru != 0)
      uriResolver.setAttributeValue("o:dgmlayoutmru",
              XmlNumberConverter.intToString(dgmlayoutmru));
    if (insetmode != 0)
      uriResolver.setAttributeValue("o:insetmode",
              InsetModeConverter.format(insetmode));
    if (chromakey != null)
      uriResolver.setAttributeValue("chromakey", chromakey);
    if (filled != 0)
      uriResolver.setAttributeValue("filled",
              OnOffConverter.format(filled));
    if (fillcolor != null)
      uriResolver.setAttributeValue("fillcolor", fillcolor);
    if (opacity != null)
      uriResolver.setAttributeValue("opacity", opacity);
    if (stroked != 0)
      uriResolver.setAttributeValue("stroked",
              OnOffConverter.format(stroked));
    if (strokecolor != null)
      uriResolver.setAttributeValue("strokecolor", strokecolor);
    if (strokeweight != null)
      uriResolver.setAttributeValue("strokeweight", strokeweight);
    if (insetpen != 0)
      uriResolver.setAttributeValue("insetpen",
              OnOffConverter.format(insetpen));
    if (!SingleHelper.isNaN(spt))
      uriResolver.setAttributeValue("o:spt",
              XmlNumberConverter.floatToString(spt));
    if (connectortype != 0)
      uriResolver.setAttributeValue("o:connectortype",
              ConnectorTypeConverter.format(connectortype));
    if (bwmode != 0)
      uriResolver.setAttributeValue("o:bwmode",
              PictureColorTable.toName(bwmode));
    if (bwpure != 0)
      uriResolver.setAttributeValue("o:bwpure",
              PictureColorTable.toName(bwpure));
    if (bwnormal != 0)
      uriResolver.setAttributeValue("o:bwnormal",
              PictureColorTable.toName(bwnormal));
    if (forcedash != 0)
      uriResolver.setAttributeValue("o:forcedash",
              OnOffConverter2.format(forcedash));
    if (oleicon != 0)
      uriResolver.setAttributeValue("o:oleicon",
              OnOffConverter2.format(oleicon));
    if (ole != 0)
      uriResolver.setAttributeValue("o:ole",
              IntConverter3.format(ole));
    if (preferrelative != 0)
      uriResolver.setAttributeValue("o:preferrelative",
              OnOffConverter2.format(preferrelative));
    if (cliptowrap != 0)
      uriResolver.setAttributeValue("o:cliptowrap",
              OnOffConverter2.format(cliptowrap));
    if (clip != 0)
      uriResolver.setAttributeValue("o:clip",
              OnOffConverter2.format(clip));
    // Children are written in list order. The index case picks both the cast type and the
    // namespace prefix: v for 0–8, o for 9–14, wvml for 15–20, x for 21 and ppt for 22–23. A name
    // outside 0–23 matches no case and produces no output.
    Iterator<NamedElement2> iterator = this.children.iterator();
    try {
      while (iterator.hasNext()) {
        // namedElement3 is the same object as namedElement2.
        NamedElement2 namedElement2 = iterator.next(), namedElement3 = namedElement2;
        switch (attributeKeys.indexOf(namedElement2.getName())) {
          // Some child types are written with writeElement and others with writeXml. Each call
          // must match the method of the type cast to, and the cast must match what readContent
          // and createChild store under that name.
          case 0:
            ((VmlShape3)namedElement3.getElement()).writeElement("v", uriResolver, namedElement3.getName());
            break;
          case 1:
            ((VmlFormulas)namedElement3.getElement()).writeXml("v", uriResolver, namedElement3.getName());
            break;
          case 2:
            ((VmlHandles)namedElement3.getElement()).writeXml("v", uriResolver, namedElement3.getName());
            break;
          case 3:
            ((FillElement)namedElement3.getElement()).writeXml("v", uriResolver, namedElement3.getName());
            break;
          case 4:
            ((StrokeElement)namedElement3.getElement()).writeElement("v", uriResolver, namedElement3.getName());
            break;
          case 5:
            ((VmlFill)namedElement3.getElement()).writeXml("v", uriResolver, namedElement3.getName());
            break;
          case 6:
            ((VmlTextBox)namedElement3.getElement()).writeXml("v", uriResolver, namedElement3.getName());
            break;
          case 7:
            ((TextPathElement)namedElement3.getElement()).writeElement("v", uriResolver, namedElement3.getName());
            break;
          case 8:
            ((VmlImageData)namedElement3.getElement()).writeXml("v", uriResolver, namedElement3.getName());
            break;
          case 9:
            ((VmlSkew)namedElement3.getElement()).writeXml("o", uriResolver, namedElement3.getName());
            break;
          case 10:
            ((Shape3DProperties)namedElement3.getElement()).writeXml("o", uriResolver, namedElement3.getName());
            break;
          case 11:
            ((VmlShapeProperties)namedElement3.getElement()).writeXml("o", uriResolver, namedElement3.getName());
            break;
          case 12:
            ((VmlLock)namedElement3.getElement()).writeXml("o", uriResolver, namedElement3.getName());
            break;
          case 13:
            ((VmlVersion)namedElement3.getElement()).writeXml("o", uriResolver, namedElement3.getName());
            break;
          case 14:
            ((VmlSignatureLine)namedElement3.getElement()).writeXml("o", uriResolver, namedElement3.getName());
            break;
          case 15:
            ((VmlWrap)namedElement3.getElement()).writeXml("wvml", uriResolver, namedElement3.getName());
            break;
          case 16:
            ((VmlAnchorLock)namedElement3.getElement()).writeXml("wvml", uriResolver, namedElement3.getName());
            break;
          // All four border names share one branch because they share VmlBorder; the side travels
          // in the name passed as the last argument.
          case 17:
          case 18:
          case 19:
          case 20:
            ((VmlBorder)namedElement3.getElement()).writeXml("wvml", uriResolver, namedElement3.getName());
            break;
          case 21:
            ((VmlClientData)namedElement3.getElement()).writeXml("x", uriResolver, namedElement3.getName());
            break;
          case 22:
            ((IdElement3)namedElement3.getElement()).writeXml("ppt", uriResolver, namedElement3.getName());
            break;
          case 23:
            ((RecolorInfoElement)namedElement3.getElement()).writeXml("ppt", uriResolver, namedElement3.getName());
            break;
        }
      }
    } finally {
      // Disposes the iterator if it implements IDisposable, even when writing a child throws; in
      // that case endElement is not reached.
      if (TypeChecks.isInstance(iterator, IDisposable.class))
        ((IDisposable)iterator).dispose();
    }
    uriResolver.endElement();
  }

  @Override
  public NamedElement2.ElementFactory getElementFactory() {
    return elementFactory;
  }

  /**
   * Builds an empty child for the given tag, appends it to children and returns it, so the caller
   * can fill it afterwards. Any name outside indices 0–23, including attribute keys such as id,
   * throws an Exception whose message is "Wrong element: " followed by the tag, and nothing is
   * appended.
   */
  private NamedElement2 createChild(String tagName) {
    NamedElement2 namedElement2;
    switch (attributeKeys.indexOf(tagName)) {
      case 0:
        namedElement2 = new NamedElement2("path", new VmlShape3());
        break;
      case 1:
        namedElement2 = new NamedElement2("formulas", new VmlFormulas());
        break;
      case 2:
        namedElement2 = new NamedElement2("handles", new VmlHandles());
        break;
      case 3:
        namedElement2 = new NamedElement2("fill", new FillElement());
        break;
      case 4:
        namedElement2 = new NamedElement2("stroke", new StrokeElement());
        break;
      case 5:
        namedElement2 = new NamedElement2("shadow", new VmlFill());
        break;
      case 6:
        namedElement2 = new NamedElement2("textbox", new VmlTextBox());
        break;
      case 7:
        namedElement2 = new NamedElement2("textpath", new TextPathElement());
        break;
      case 8:
        namedElement2 = new NamedElement2("imagedata", new VmlImageData());
        break;
      case 9:
        namedElement2 = new NamedElement2("skew", new VmlSkew());
        break;
      case 10:
        namedElement2 = new NamedElement2("extrusion", new Shape3DProperties());
        break;
      case 11:
        namedElement2 = new NamedElement2("callout", new VmlShapeProperties());
        break;
      case 12:
        namedElement2 = new NamedElement2("lock", new VmlLock());
        break;
      case 13:
        namedElement2 = new NamedElement2("clippath", new VmlVersion());
        break;
      case 14:
        namedElement2 = new NamedElement2("signatureline", new VmlSignatureLine());
        break;
      case 15:
        namedElement2 = new NamedElement2("wrap", new VmlWrap());
        break;
      case 16:
        namedElement2 = new NamedElement2("anchorlock", new VmlAnchorLock());
        break;
      case 17:
        // Each border side gets its own VmlBorder, stored under that side's name.
        namedElement2 = new NamedElement2("bordertop", new VmlBorder());
        break;
      case 18:
        namedElement2 = new NamedElement2("borderbottom", new VmlBorder());
        break;
      case 19:
        namedElement2 = new NamedElement2("borderleft", new VmlBorder());
        break;
      case 20:
        namedElement2 = new NamedElement2("borderright", new VmlBorder());
        break;
      case 21:
        namedElement2 = new NamedElement2("ClientData", new VmlClientData());
        break;
      case 22:
        namedElement2 = new NamedElement2("textdata", new IdElement3());
        break;
      case 23:
        namedElement2 = new NamedElement2("recolorinfo", new RecolorInfoElement());
        break;
      default:
        throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", tagName));
    }
    // Appended after the switch, so only successfully created children are added; a repeated tag
    // adds a second entry rather than replacing the first.
    children.addItem(namedElement2);
    return namedElement2;
  }

  /**
   * The id attribute as read or set; null when absent, and then no id is written.
   */
  @Override
  public String getId() {
    return elementId;
  }

  @Override
  public void setId(String value) {
    elementId = value;
  }

  @Override
  public String getStyle() {
    return style;
  }

  @Override
  public void setStyle(String value) {
    style = value;
  }

  /**
   * The raw coordsize string, null when absent; it is not parsed here.
   */
  @Override
  public String getCoordsize() {
    return coordsize;
  }

  @Override
  public String getCoordorigin() {
    return coordorigin;
  }

  /**
   * null drops o:spid from output.
   */
  @Override
  public void setSpid(String value) {
    spid = value;
  }

  @Override
  public int getDgmlayout() {
    return dgmlayout;
  }

  /**
   * 0 drops o:dgmlayout from output.
   */
  @Override
  public void setDgmlayout(int value) {
    dgmlayout = value;
  }

  @Override
  public int getDgmnodekind() {
    return dgmnodekind;
  }

  @Override
  public void setDgmnodekind(int value) {
    dgmnodekind = value;
  }

  @Override
  public int getFilled() {
    return filled;
  }

  /**
   * The int code is formatted with OnOffConverter on output; 0 drops the filled attribute.
   */
  @Override
  public void setFilled(int value) {
    filled = value;
  }

  @Override
  public String getFillcolor() {
    return fillcolor;
  }

  @Override
  public void setFillcolor(String value) {
    fillcolor = value;
  }

  @Override
  public int getStroked() {
    return stroked;
  }

  /**
   * 0 drops the stroked attribute from output.
   */
  @Override
  public void setStroked(int value) {
    stroked = value;
  }

  @Override
  public String getStrokecolor() {
    return strokecolor;
  }

  @Override
  public void setStrokecolor(String value) {
    strokecolor = value;
  }

  @Override
  public String getStrokeweight() {
    return strokeweight;
  }

  @Override
  public void setStrokeweight(String value) {
    strokeweight = value;
  }

  /**
   * NaN when o:spt was never read or set.
   */
  @Override
  public float getSpt() {
    return spt;
  }

  /**
   * NaN removes o:spt from output; any other value, 0 included, is written.
   */
  @Override
  public void setSpt(float value) {
    spt = value;
  }

  /**
   * 0 drops o:connectortype from output.
   */
  @Override
  public void setConnectortype(int value) {
    connectortype = value;
  }

  /**
   * 0 drops o:preferrelative from output.
   */
  @Override
  public void setPreferrelative(int value) {
    preferrelative = value;
  }

  /**
   * Returns the current children as an array in list order, the same order writeElement uses.
   */
  @Override
  public NamedElement2[] getChildren() {
    return children.toArray(new NamedElement2[0]);
  }
}
