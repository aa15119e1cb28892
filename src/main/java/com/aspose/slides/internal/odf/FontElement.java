/*
 * Reads a font element's child properties, such as name, bold, size or color, into one ordered
 * list of name and value entries and writes them back in that order. Each child element's name
 * picks, by its position in NAMES, the element type that parses it, and the entry keeps that name
 * so writeXml can choose the same type when casting back. readContent, writeXml and addProperty
 * each hold their own switch over the same fifteen positions, so the pairing of names and types
 * must stay identical in all three. addProperty is the path for building a font in code: it
 * appends an empty property of the named kind and is reached through the delegate set up in
 * initDelegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FontElement extends ElementBase {
    /**
     * Entries are kept in the order they were read or added; duplicates are kept too, so two b
     * children give two entries and both are written.
     */
    private List<EffectEntry> properties;
    private EffectEntry.EffectFactory propertyAdder;

    /**
     * Positions 0 to 14 are the case labels used by readContent, writeXml and addProperty;
     * inserting or reordering a name shifts every case after it.
     */
    private static final NameIndex NAMES = new NameIndex("name", "charset", "family", "b", "i", "strike", "outline",
            "shadow", "condense", "extend", "color", "sz", "u", "vertAlign", "scheme");

    @Override
    protected void readContent(XmlReader reader) {
        String ownerName = reader.getName();
        readAttributes(reader);
        // An empty font element returns here with properties still empty, and it then writes back
        // with no children.
        if (reader.isEmptyElement()) return;
        // after skip() the reader already stands on the next node, so no read is needed then
        boolean advance = false;
        // node type 15 is an end element, 1 is an element
        while ((advance && !reader.isEof() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), ownerName))) {
            advance = false;
            if (reader.getNodeType() == 1) {
                NameElement nameElement;
                CellValue2 cellValue;
                BoolValueElement2 boolValue;
                ColorElement2 color;
                DoubleValueElement doubleValue;
                SingleValueElement singleValue;
                IntValueElement intValue;
                IntValueElement5 intValue5;
                switch (NAMES.indexOf(reader.getName())) {
                    // Example: a child b with its val attribute reaches case 3, is parsed by
                    // BoolValueElement2 and stored as entry b; charset and family share CellValue2
                    // and differ only by the entry name.
                    case 0:
                        nameElement = new NameElement(reader);
                        properties.addItem(new EffectEntry("name", nameElement));
                        continue;
                    case 1:
                        cellValue = new CellValue2(reader);
                        properties.addItem(new EffectEntry("charset", cellValue));
                        continue;
                    case 2:
                        cellValue = new CellValue2(reader);
                        properties.addItem(new EffectEntry("family", cellValue));
                        continue;
                    case 3:
                        boolValue = new BoolValueElement2(reader);
                        properties.addItem(new EffectEntry("b", boolValue));
                        continue;
                    case 4:
                        boolValue = new BoolValueElement2(reader);
                        properties.addItem(new EffectEntry("i", boolValue));
                        continue;
                    case 5:
                        boolValue = new BoolValueElement2(reader);
                        properties.addItem(new EffectEntry("strike", boolValue));
                        continue;
                    case 6:
                        boolValue = new BoolValueElement2(reader);
                        properties.addItem(new EffectEntry("outline", boolValue));
                        continue;
                    case 7:
                        boolValue = new BoolValueElement2(reader);
                        properties.addItem(new EffectEntry("shadow", boolValue));
                        continue;
                    case 8:
                        boolValue = new BoolValueElement2(reader);
                        properties.addItem(new EffectEntry("condense", boolValue));
                        continue;
                    case 9:
                        boolValue = new BoolValueElement2(reader);
                        properties.addItem(new EffectEntry("extend", boolValue));
                        continue;
                    case 10:
                        color = new ColorElement2(reader);
                        properties.addItem(new EffectEntry("color", color));
                        continue;
                    // sz is the only property parsed as a double, while u, vertAlign and scheme
                    // each use their own value element type.
                    case 11:
                        doubleValue = new DoubleValueElement(reader);
                        properties.addItem(new EffectEntry("sz", doubleValue));
                        continue;
                    case 12:
                        singleValue = new SingleValueElement(reader);
                        properties.addItem(new EffectEntry("u", singleValue));
                        continue;
                    case 13:
                        intValue = new IntValueElement(reader);
                        properties.addItem(new EffectEntry("vertAlign", intValue));
                        continue;
                    // scheme uses IntValueElement5, whose val goes through ValueConverter2 rather
                    // than plain integer parsing.
                    case 14:
                        intValue5 = new IntValueElement5(reader);
                        properties.addItem(new EffectEntry("scheme", intValue5));
                        continue;
                    default:
                        // Unknown children are not kept, so they are lost when the font is written
                        // again.
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public FontElement(XmlReader reader) {
        readFrom(reader);
    }

    public FontElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // readContent and addProperty add to this list without a null check, so it must exist
        // before either of them runs.
        properties = new List();
    }

    @Override
    protected void initDelegates() {
        // The delegate's create forwards to addProperty, so calling it appends a new empty
        // property and returns that entry.
        propertyAdder = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FontElementData.AddFontPropertiesInternal(System.String)";
            }

            @Override
            public EffectEntry create(String parameter) {
                return addProperty(parameter);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String localPrefix, RelationshipUriResolver relNamespaces, String elementName) {
        relNamespaces.addRelationship(localPrefix, elementName, null);
        // The element name written is the entry's own name, and the cast must match the type
        // stored under that name by readContent or addProperty, or a ClassCastException follows.
        Iterator enumerator = properties.iterator();
        try {
            while (enumerator.hasNext()) {
                EffectEntry item = (EffectEntry) enumerator.next();
                // An entry whose name is outside NAMES matches no case and is silently left out of
                // the output.
                switch (NAMES.indexOf(item.getName())) {
                    case 0:
                        ((NameElement)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 1:
                        ((CellValue2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 2:
                        ((CellValue2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 3:
                        ((BoolValueElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 4:
                        ((BoolValueElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 5:
                        ((BoolValueElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 6:
                        ((BoolValueElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 7:
                        ((BoolValueElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 8:
                        ((BoolValueElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 9:
                        ((BoolValueElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 10:
                        ((ColorElement2)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 11:
                        ((DoubleValueElement)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 12:
                        ((SingleValueElement)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 13:
                        ((IntValueElement)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                    case 14:
                        ((IntValueElement5)item.getValue()).writeXml("ssml", relNamespaces, item.getName());
                        continue;
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and this sits in a
            // finally block so it also happens when a property's writeXml throws.
            if (TypeChecks.isInstance(enumerator, IDisposable.class))
                ((IDisposable)enumerator).dispose();
        }
        // Closes the font element after all properties, so every property becomes a child of it.
        relNamespaces.endElement();
    }

    /**
     * Creates an empty property of the named kind with its no-argument constructor, appends it to
     * properties and returns the same entry so the caller can fill it in; a name outside NAMES
     * throws before anything is added.
     */
    private EffectEntry addProperty(String itemType) {
        EffectEntry toAdd;
        switch (NAMES.indexOf(itemType)) {
            case 0:
                toAdd = new EffectEntry("name", new NameElement());
                break;
            case 1:
                toAdd = new EffectEntry("charset", new CellValue2());
                break;
            case 2:
                toAdd = new EffectEntry("family", new CellValue2());
                break;
            case 3:
                toAdd = new EffectEntry("b", new BoolValueElement2());
                break;
            case 4:
                toAdd = new EffectEntry("i", new BoolValueElement2());
                break;
            case 5:
                toAdd = new EffectEntry("strike", new BoolValueElement2());
                break;
            case 6:
                toAdd = new EffectEntry("outline", new BoolValueElement2());
                break;
            case 7:
                toAdd = new EffectEntry("shadow", new BoolValueElement2());
                break;
            case 8:
                toAdd = new EffectEntry("condense", new BoolValueElement2());
                break;
            case 9:
                toAdd = new EffectEntry("extend", new BoolValueElement2());
                break;
            case 10:
                toAdd = new EffectEntry("color", new ColorElement2());
                break;
            case 11:
                toAdd = new EffectEntry("sz", new DoubleValueElement());
                break;
            case 12:
                toAdd = new EffectEntry("u", new SingleValueElement());
                break;
            case 13:
                toAdd = new EffectEntry("vertAlign", new IntValueElement());
                break;
            case 14:
                toAdd = new EffectEntry("scheme", new IntValueElement5());
                break;
            default:
                // Example: addProperty("bold") finds no position in NAMES and throws with the
                // message Wrong element: bold.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", itemType));
        }

        // The entry is appended at the end, so a property added in code is written after those
        // read from XML.
        properties.addItem(toAdd);
        return toAdd;
    }

    /**
     * The three nested classes add no members to ConversionBase; FontsElement declares its
     * delegate fields with FontPropertyAdder and FontPropertySetter.
     */
    public static abstract class FontPropertyKind extends ConversionBase {
    }

    public static abstract class FontPropertySetter extends ConversionBase {
    }

    public static abstract class FontPropertyAdder extends ConversionBase {
    }
}
