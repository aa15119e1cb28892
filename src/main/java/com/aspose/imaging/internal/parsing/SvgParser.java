/*
 * Turns SVG markup into an SvgDocument tree by reading nodes from a NodeStream and nesting them
 * with an explicit stack whose bottom is a synthetic "root" element. For each node the attributes
 * are gathered into an AttributeMap, and an inline style attribute is expanded into separate
 * entries by applyStyle. Text-like nodes become "rawText" children of the stack top, element
 * starts become children of the stack top and are pushed unless self-closing, and matching end
 * tags pop the stack. In non-strict mode a runtime failure stops parsing and the partly built
 * document is returned.
 */
package com.aspose.imaging.internal.parsing;

import com.aspose.imaging.internal.collections.AttributeEntry;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dom.SvgDocument;
import com.aspose.imaging.internal.dom.SvgElement;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.shapes.SvgShapeElement;
import com.aspose.imaging.internal.svgexceptions.SvgException;
import com.aspose.imaging.internal.kb.NodeStream;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public final class SvgParser {
  /**
   * Splits the declaration on semicolons, carriage returns, newlines and tabs, then each piece on
   * colons, using the first two parts as key and value; pieces without a colon are ignored. For
   * example "fill:red; stroke:blue" adds fill=red and stroke=blue, and a same-named attribute
   * already in the map is removed first, so the style value wins.
   */
  public static void applyStyle( AttributeMap attributes, String content) {

    String[] pairs = StringUtils2.split(content, new String[]{";","\r","\n","\t"}, 1);

    for (String pair : pairs) {
      String[] kvp = StringUtils2.split(pair,new String[]{":"}, 1);

      if (kvp.length >= 2) {
        String key = StringUtils2.trim(kvp[0]);
        String value = StringUtils2.trim(kvp[1]);
        if (attributes.containsKey(key)) {
          attributes.remove(key);
        }
        attributes.add(key, value);
      }
    }
  }

  /**
   * Holds only "rect", at index 0, so only rect elements are built as SvgShapeElement.
   */
  private static final StringIndexMap basicShapeNames;

  static {
    basicShapeNames = new StringIndexMap( "rect");
  }
  public static SvgDocument parseSvg(String content) {
    return parseSvgWithOptions( content, false);
  }

  public static SvgDocument parseSvgWithOptions(String content, boolean strict) {
    SvgDocument document = new SvgDocument();
    // The prefixed attribute name is rewritten before reading and mapped back to "xlink:href" when
    // attributes are collected below, so the reader only ever sees the unprefixed form.
    content = StringUtils2.replace(content, "xlink:href", "xlinkhref");

    try {
      SvgElement root = new SvgElement("root", new AttributeMap(), null);
      document.setRoot(root);
      // Drops everything before the first "<svg", such as an XML declaration; the length argument
      // is the full length minus that start index, so the substring runs to the end of the text.
      String rawContent = StringUtils2.substring(content, StringUtils2.indexOf(content, "<svg"), content.length() - StringUtils2.indexOf(content, "<svg"));

       NodeStream reader = new NodeStream(new StringSourceReader(rawContent));
      ElementStack elementsStack = new ElementStack();

      // The synthetic root is pushed first so the stack top is available as a parent for the
      // outermost element.
      elementsStack.push(root);

      while (reader.read()) {
        AttributeMap attributes = new AttributeMap();

        if (reader.hasAttributes()) {

          String style = StringUtils2.Empty;

          int attributesCount = reader.getAttributeCount();

          for (int i = 0; i < attributesCount; i++) {

            reader.moveToAttribute( i);

            if ("xlinkhref".equals(reader.getName())) {
              attributes.add("xlink:href",  reader.getValue());
            }
            else if ("style".equals(reader.getName())) {
              // The style text is held back and applied after all attributes are read, so its
              // declarations override same-named attributes wherever the style attribute appears.
              style = reader.getAttribute("style");
            }
            else {
              attributes.add( reader.getName(), reader.getValue());
            }
          }

          if (!StringUtils2.isNullOrEmpty(style)) {
            applyStyle(attributes,  style);
          }

          // Returns the reader from the last attribute to the node itself, so the node type and
          // name checked below belong to the node and not to an attribute.
          reader.moveToElement();
        }


        // text-like nodes
        if (reader.getNodeType() ==  3|| reader.getNodeType() ==  13 || reader.getNodeType() ==  4) {
          // The new text child gets the stack top as parent and its current child count as
          // position; it is attached only when the node has a non-null name other than "svg".
          SvgElement rawText = new SvgElement("rawText", attributes, (SvgElement)elementsStack.peek(), ((SvgElement)elementsStack.peek()).children.size());
          rawText.text = reader.getValue();
          if (reader.getName() != null && !StringUtils2.equals(reader.getName(), "svg") && elementsStack.peek() != null) {

            ((SvgElement)elementsStack.peek()).children.add(Integer.valueOf(((SvgElement)elementsStack.peek()).children.size()), rawText);
          }
        }

        // element start
        if (reader.getNodeType() ==  1) {
          SvgElement element;

          // An index of 0 means the name is "rect"; every other name gets a plain SvgElement
          // placed at the parent's current child count.
          if (SvgParser.basicShapeNames.indexOf(reader.getName()) == 0)
            element = new SvgShapeElement(reader.getPrefix(),  reader.getName(), attributes, (SvgElement)elementsStack.peek());
          else
            element = new SvgElement(reader.getPrefix(), reader.getName(), attributes, (SvgElement)elementsStack.peek(), ((SvgElement)elementsStack.peek()).children.size());

          // For an svg element, only the first xmlns or xmlns:svg attribute is checked; in strict
          // mode any value other than the SVG namespace throws, and the loop stops after that
          // attribute either way.
          if ("svg".equals(StringUtils2.toLowerCase(element.tagName))) {

             AttributeMap eleAttribute = element.getAttributes();
            Iterator iterator = eleAttribute.iterator();
            try {
              while (iterator.hasNext()) {

                String attributeName = ((AttributeEntry)iterator.next()).getKey().toString();

                if ("xmlns".equals(attributeName) || "xmlns:svg".equals(attributeName)) {
                  String value = eleAttribute.get(attributeName).toString();

                  if (!"http://www.w3.org/2000/svg".equals(value) && strict)
                  {
                    throw new SvgException(StringUtils2.format("Svg node has an invalid attribute: {0}:{1}", new Object[]{attributeName, value}));
                  }

                  break;
                }
              }
            } finally {
              // Runs in finally so the iterator is disposed even when the strict namespace check
              // throws.
              if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
              }
            }

            // Counted for each svg element met, nested ones included.
            document.setSvgCount(document.getSvgCount() + 1);
          }

          ((SvgElement)elementsStack.peek()).children.add(Integer.valueOf(((SvgElement)elementsStack.peek()).children.size()), element);

          // A self-closing element has no end tag, so pushing it would leave it on the stack and
          // misplace the following siblings.
          if (!reader.isEmptyElement()) {
            elementsStack.push(element);
          }
        }


        // element end
        if (reader.getNodeType() ==  15) {
          // Pops only when the end tag matches the stack top's tag name or qualified name; a
          // mismatched end tag leaves the stack unchanged.
          if ( StringUtils2.equals(reader.getName(),  ((SvgElement)elementsStack.peek()).tagName) ||  StringUtils2.equals(reader.getName(),  ((SvgElement)elementsStack.peek()).getQualifiedName())) {
            elementsStack.pop();
          }
        }
      }

      return document;
    }
    catch( RuntimeException ex) {

      // Strict mode rethrows; otherwise execution falls through and returns the document with
      // whatever was built before the failure.
      if (strict) {
        throw ex;
      }
    }

    return document;
  }

  private SvgParser() {
  }
}
