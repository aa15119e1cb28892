/*
 * Keeps an integer color value and an ordered list of named color transforms, read from one XML
 * element and written back to it. readContent reads the val attribute through readAttributes, then
 * walks the child elements and appends one EffectEntry for each recognized child. The element
 * class for each entry is chosen by the child name's position in attributeNames. Code that builds
 * a list without a reader goes through the factory from getFactory, which forwards to
 * createTransform and appends to the same list. writeXml emits val only when it is nonzero, then
 * writes each entry in list order under prefix "a", casting the entry's element back to the class
 * its name was paired with.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ColorTransformList extends ElementBase {
    /**
     * Zero is both the default and the value that writeXml leaves out, so a val that parses to 0
     * is not written back.
     */
    private int value;
    /**
     * Entries keep the order in which they were read or created, and writeXml emits them in that
     * order; several entries with the same name are kept as separate entries.
     */
    private List<EffectEntry> transforms;
    /**
     * Assigned only by initDelegates and returned by getFactory.
     */
    private EffectEntry.EffectFactory factory;
    /**
     * Each name's position is the case number used by every switch in this class: 0 to 27 are
     * child transform names and 28 is the val attribute. Inserting, removing or reordering a name
     * shifts every case in readContent, readAttributes, writeXml and createTransform together.
     */
    private static final NameIndex attributeNames = new NameIndex("tint", "shade", "comp", "inv", "gray", "alpha",
            "alphaOff", "alphaMod", "hue", "hueOff", "hueMod", "sat", "satOff", "satMod", "lum", "lumOff", "lumMod",
            "red", "redOff", "redMod", "green", "greenOff", "greenMod", "blue", "blueOff", "blueMod", "gamma",
            "invGamma", "val");

    @Override
    protected void readContent(XmlReader reader) {
        // Saved before readAttributes moves the reader, so the loop can recognize this element's
        // own end tag by its local name.
        String rootName = reader.getLocalName();
        // Attributes are read while the reader stands on the start tag; readAttributes puts it
        // back there, so isEmptyElement below still refers to this element.
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading on would consume nodes
        // that belong to the parent.
        if (reader.isEmptyElement())
            return;

        boolean skipCurrent = false;
        // after a skip the reader already stands on the next node, so it only reads on when nothing was skipped
        while (skipCurrent && !reader.isEof() || reader.read()) {
            skipCurrent = false;
            // node type 15 is an end element, 1 an element
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootName)) {
                // Text, whitespace and other non-element nodes fall through here without any
                // action.
                if (reader.getNodeType() == 1) {
                    PercentageElement element;
                    // For example, a child named lumMod gives index 16 and becomes a
                    // PercentageElement entry named lumMod. A child named val gives 28 and, like
                    // any unknown name, reaches the default branch.
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                    // comp, inv, gray, gamma and invGamma each get their own element class, hue
                    // and hueOff get AdvanceTime, and every other name gets PercentageElement;
                    // createTransform and writeXml repeat this same pairing, so all three must
                    // change together.
                    case 0:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("tint", element));
                        break;
                    case 1:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("shade", element));
                        break;
                    case 2: {
                        ComplementTransform element5 = new ComplementTransform(reader);
                        transforms.addItem(new EffectEntry("comp", element5));
                        break;
                    }
                    case 3:
                        ElementWithoutChildren element4 = new ElementWithoutChildren(reader);
                        transforms.addItem(new EffectEntry("inv", element4));
                        break;
                    case 4:
                        FontDocument element3 = new FontDocument(reader);
                        transforms.addItem(new EffectEntry("gray", element3));
                        break;
                    case 5:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("alpha", element));
                        break;
                    case 6:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("alphaOff", element));
                        break;
                    case 7:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("alphaMod", element));
                        break;
                    case 8: {
                        AdvanceTime element1 = new AdvanceTime(reader);
                        transforms.addItem(new EffectEntry("hue", element1));
                        break;
                    }
                    case 9: {
                        AdvanceTime element1 = new AdvanceTime(reader);
                        transforms.addItem(new EffectEntry("hueOff", element1));
                        break;
                    }
                    case 10:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("hueMod", element));
                        break;
                    case 11:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("sat", element));
                        break;
                    case 12:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("satOff", element));
                        break;
                    case 13:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("satMod", element));
                        break;
                    case 14:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("lum", element));
                        break;
                    case 15:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("lumOff", element));
                        break;
                    case 16:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("lumMod", element));
                        break;
                    case 17:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("red", element));
                        break;
                    case 18:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("redOff", element));
                        break;
                    case 19:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("redMod", element));
                        break;
                    case 20:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("green", element));
                        break;
                    case 21:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("greenOff", element));
                        break;
                    case 22:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("greenMod", element));
                        break;
                    case 23:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("blue", element));
                        break;
                    case 24:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("blueOff", element));
                        break;
                    case 25:
                        element = new PercentageElement(reader);
                        transforms.addItem(new EffectEntry("blueMod", element));
                        break;
                    case 26: {
                        EmptyElement4 element2 = new EmptyElement4(reader);
                        transforms.addItem(new EffectEntry("gamma", element2));
                        break;
                    }
                    case 27:
                        ElementWithoutAttributes element6 = new ElementWithoutAttributes(reader);
                        transforms.addItem(new EffectEntry("invGamma", element6));
                        break;
                    // skip moves past the whole unknown subtree onto the node after it, which is
                    // why the flag suppresses the next read.
                    default:
                        reader.skip();
                        skipCurrent = true;
                        break;
                    }
                }
            } else {
                // Reached on this element's own end tag; the loop also ends when read returns
                // false at the end of input.
                break;
            }
        }
    }

    /**
     * Only val is recognized and every other attribute is ignored. Each name is matched first as
     * written and, if that fails, again in the form returned by resolveName.
     */
    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            // Namespace declarations carry no data for this element.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean matched = true;

            switch (attributeNames.indexOf(reader.getName())) {
            case 28: {
                // For example, a val attribute that parses to a nonzero int is kept here and later
                // written back through ColorValueConverter2.format.
                this.value = ColorValueConverter2.parse(reader.getValue());
                break;
            }
            default:
                matched = false;
                break;
            }
            if (matched) {
                continue;
            }

            switch (attributeNames.indexOf(resolveName(reader))) {
            case 28: {
                this.value = ColorValueConverter2.parse(reader.getValue());
                break;
            }
            default:
                break;
            }
        }
        // Returns the reader from the last attribute to the element node, which the isEmptyElement
        // check and the child loop in readContent rely on.
        reader.moveToElement();
    }

    /**
     * Builds the object from the element the reader currently stands on, by way of readFrom.
     */
    public ColorTransformList(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty list through initialize, for code that fills it through getFactory and
     * setValue.
     */
    public ColorTransformList() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = 0;
        this.transforms = new List<>();
    }

    @Override
    protected void initDelegates() {
        // getDelegateId returns a fixed identifier string, and invoke forwards to createTransform,
        // so each call both creates an entry and appends it to transforms.
        this.factory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PresetColorElementData.AddColorTransformInternal(System.String)";
            }

            @Override
            public EffectEntry invoke(String elementName) {
                return createTransform(elementName);
            }

        };
    }

    /**
     * Nothing is built here; the transforms list is created in setDefaults instead.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver resolver, String schemaDocument) {
        // The element is started first, val is set next and the children follow, with endElement
        // closing it at the end.
        resolver.addRelationship(elementName, schemaDocument, null);
        if (this.value != 0) {
            resolver.setAttributeValue("val", ColorValueConverter2.format(this.value));
        }
        Iterator<EffectEntry> enumerator = this.transforms.iterator();
        try {
            for (; enumerator.hasNext(); ) {
                EffectEntry color1 = enumerator.next();
                // The entry's name selects the cast, so the element stored in an entry must be of
                // the class that readContent and createTransform pair with that name, or a
                // ClassCastException is thrown. Names outside 0 to 27 match no case and are left
                // out without error.
                switch (attributeNames.indexOf(color1.getName())) {
                case 0:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 1:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 2:
                    ((ComplementTransform) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 3:
                    ((ElementWithoutChildren) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 4:
                    ((FontDocument) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 5:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 6:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 7:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 8:
                    ((AdvanceTime) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 9:
                    ((AdvanceTime) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 10:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 11:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 12:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 13:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 14:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 15:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 16:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 17:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 18:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 19:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 20:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 21:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 22:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 23:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 24:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 25:
                    ((PercentageElement) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 26:
                    ((EmptyElement4) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                case 27:
                    ((ElementWithoutAttributes) color1.getElement()).writeXml("a", resolver, color1.getName());
                    break;
                }
            }
        } finally {
            // Runs even if a write throws, disposing the iterator only when it implements
            // IDisposable.
            if (TypeChecks.isInstanceOf(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
        // Ends the element only after every entry has been written.
        resolver.endElement();
    }

    /**
     * Each invoke on the returned factory appends a new entry to this list and returns it for the
     * caller to fill.
     */
    public final EffectEntry.EffectFactory getFactory() {
        return this.factory;
    }

    /**
     * Maps an element name to a new entry holding a default element of the paired class, appends
     * it and returns that same entry. For example, createTransform("alphaMod") gives index 7 and a
     * new PercentageElement; "val" and unknown names throw with the message "Wrong element: "
     * followed by the name.
     */
    private EffectEntry createTransform(String elementName) {
        EffectEntry entry;
        switch (attributeNames.indexOf(elementName)) {
        case 0:
            entry = new EffectEntry("tint", new PercentageElement());
            break;
        case 1:
            entry = new EffectEntry("shade", new PercentageElement());
            break;
        case 2:
            entry = new EffectEntry("comp", new ComplementTransform());
            break;
        case 3:
            entry = new EffectEntry("inv", new ElementWithoutChildren());
            break;
        case 4:
            entry = new EffectEntry("gray", new FontDocument());
            break;
        case 5:
            entry = new EffectEntry("alpha", new PercentageElement());
            break;
        case 6:
            entry = new EffectEntry("alphaOff", new PercentageElement());
            break;
        case 7:
            entry = new EffectEntry("alphaMod", new PercentageElement());
            break;
        case 8:
            entry = new EffectEntry("hue", new AdvanceTime());
            break;
        case 9:
            entry = new EffectEntry("hueOff", new AdvanceTime());
            break;
        case 10:
            entry = new EffectEntry("hueMod", new PercentageElement());
            break;
        case 11:
            entry = new EffectEntry("sat", new PercentageElement());
            break;
        case 12:
            entry = new EffectEntry("satOff", new PercentageElement());
            break;
        case 13:
            entry = new EffectEntry("satMod", new PercentageElement());
            break;
        case 14:
            entry = new EffectEntry("lum", new PercentageElement());
            break;
        case 15:
            entry = new EffectEntry("lumOff", new PercentageElement());
            break;
        case 16:
            entry = new EffectEntry("lumMod", new PercentageElement());
            break;
        case 17:
            entry = new EffectEntry("red", new PercentageElement());
            break;
        case 18:
            entry = new EffectEntry("redOff", new PercentageElement());
            break;
        case 19:
            entry = new EffectEntry("redMod", new PercentageElement());
            break;
        case 20:
            entry = new EffectEntry("green", new PercentageElement());
            break;
        case 21:
            entry = new EffectEntry("greenOff", new PercentageElement());
            break;
        case 22:
            entry = new EffectEntry("greenMod", new PercentageElement());
            break;
        case 23:
            entry = new EffectEntry("blue", new PercentageElement());
            break;
        case 24:
            entry = new EffectEntry("blueOff", new PercentageElement());
            break;
        case 25:
            entry = new EffectEntry("blueMod", new PercentageElement());
            break;
        case 26:
            entry = new EffectEntry("gamma", new EmptyElement4());
            break;
        case 27:
            entry = new EffectEntry("invGamma", new ElementWithoutAttributes());
            break;
        default:
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        // Appended only after the switch succeeds, so a rejected name leaves the list unchanged.
        this.transforms.addItem(entry);
        return entry;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Setting 0 makes writeXml omit the val attribute.
     */
    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the entries as an array in list order; an empty list gives an empty array.
     */
    public final EffectEntry[] getTransforms() {
        return this.transforms.toArray(new EffectEntry[0]);
    }
}
