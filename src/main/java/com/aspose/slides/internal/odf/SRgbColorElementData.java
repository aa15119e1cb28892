/*
 * Reads an sRGB color element from XML into a packed color value plus an ordered list of named
 * color transforms, and writes the same shape back out. On reading, the attributes are scanned
 * first for "val", then each child element is matched by name to a case, parsed by its own
 * reader-taking constructor and appended to the list. Unknown children are skipped. The factory
 * from getFactory and addTransform let other code build the list without XML. On writing, only the
 * low 24 bits of the color are emitted, followed by every entry whose name maps to a known case,
 * in list order. The name table fixes the case numbers for the three switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeOperators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 Data of an sRGB color element: the RGB value and the color transforms
 that follow it, kept in document order.
 */
public class SRgbColorElementData extends BaseElement {
    /**
     * Set from the "val" attribute or setColor. Nothing here limits it to 24 bits, but writeXml
     * emits only the low 24.
     */
    private long color;
    /**
     * Transforms in the order they were read or added; duplicates are kept as separate entries. It
     * is created in setDefaults, which must have run before any append.
     */
    private List<EffectEntry> transforms;

    /**
     * Built in initDelegates; it hands each requested name to createTransform, so entries made
     * through it land in this element's list.
     */
    private EffectEntry.EffectFactory factory;

    /**
     * Case numbers in every switch follow the order of these names: "tint" is case 0, "invGamma"
     * case 27 and "val" case 28. Inserting a name anywhere but the end shifts every case below it
     * in all three switches.
     */
    private static final NameIndex names = new NameIndex
            (
                    "tint", "shade", "comp", "inv", "gray", "alpha", "alphaOff", "alphaMod", "hue",
                      "hueOff", "hueMod", "sat", "satOff", "satMod", "lum", "lumOff", "lumMod", "red", "redOff",
                      "redMod", "green", "greenOff", "greenMod", "blue", "blueOff", "blueMod", "gamma", "invGamma", "val"
               );

    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured before attributes are read so that the closing node of this same
        // element can be recognised later. A nested child with the same name would also match that
        // check.
        String elementName = reader.getName();

        // Attributes come first, because the child loop below expects the reader to be back on the
        // element after readAttributes.
        readAttributes(reader);
        // A self-closing element has only attributes, so there are no children and no closing node
        // to wait for.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skipElement, which leaves the reader already on the following node, so that
        // node must be examined without advancing again.
        boolean skipped = false;

        // If a skip just happened and the reader is not at the end, the current node is processed
        // as is. Otherwise hasNextNode advances the reader, and its false result ends the loop.
        while (true) {
            // after a skipped element the reader already stands on the next node
            if (!(skipped && !reader.isAtEnd()) && !reader.hasNextNode()) {
                break;
            }
            skipped = false;
            // A node of type 15 whose name equals the captured element name ends the loop, leaving
            // the reader on this element's closing node.
            if ((reader.getNodeType() == 15) && StringExtensions.equals(reader.getName(), elementName)) {
                break;
            }
            // Only nodes of type 1 are dispatched; every other node is stepped over by the next
            // hasNextNode call.
            if (reader.getNodeType() != 1) {
                continue;
            }

            // Each known child is parsed by the constructor of its transform type, which reads
            // from the reader, and is stored under its table name. A repeated child, such as two
            // "alpha" elements, yields two entries.
            switch (names.lookup(reader.getName())) {
                case 0: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("tint", element));
                    break;
                }
                case 1: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("shade", element));
                    break;
                }
                case 2: {
                    ComplementTransform element = new ComplementTransform(reader);
                    transforms.addItem(new EffectEntry("comp", element));
                    break;
                }
                case 3: {
                    ElementWithoutChildren element = new ElementWithoutChildren(reader);
                    transforms.addItem(new EffectEntry("inv", element));
                    break;
                }
                case 4: {
                    OpaqueElementB element = new OpaqueElementB(reader);
                    transforms.addItem(new EffectEntry("gray", element));
                    break;
                }
                case 5: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("alpha", element));
                    break;
                }
                case 6: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("alphaOff", element));
                    break;
                }
                case 7: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("alphaMod", element));
                    break;
                }
                case 8: {
                    // "hue" and "hueOff" use AdvanceTime, unlike their "hueMod" sibling. writeXml
                    // and createTransform must use the same type for these names, or the casts
                    // there fail.
                    AdvanceTime element = new AdvanceTime(reader);
                    transforms.addItem(new EffectEntry("hue", element));
                    break;
                }
                case 9: {
                    AdvanceTime element = new AdvanceTime(reader);
                    transforms.addItem(new EffectEntry("hueOff", element));
                    break;
                }
                case 10: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("hueMod", element));
                    break;
                }
                case 11: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("sat", element));
                    break;
                }
                case 12: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("satOff", element));
                    break;
                }
                case 13: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("satMod", element));
                    break;
                }
                case 14: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("lum", element));
                    break;
                }
                case 15: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("lumOff", element));
                    break;
                }
                case 16: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("lumMod", element));
                    break;
                }
                case 17: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("red", element));
                    break;
                }
                case 18: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("redOff", element));
                    break;
                }
                case 19: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("redMod", element));
                    break;
                }
                case 20: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("green", element));
                    break;
                }
                case 21: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("greenOff", element));
                    break;
                }
                case 22: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("greenMod", element));
                    break;
                }
                case 23: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("blue", element));
                    break;
                }
                case 24: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("blueOff", element));
                    break;
                }
                case 25: {
                    PercentageElement element = new PercentageElement(reader);
                    transforms.addItem(new EffectEntry("blueMod", element));
                    break;
                }
                case 26: {
                    EmptyElement4 element = new EmptyElement4(reader);
                    transforms.addItem(new EffectEntry("gamma", element));
                    break;
                }
                case 27: {
                    ElementWithoutAttributes element = new ElementWithoutAttributes(reader);
                    transforms.addItem(new EffectEntry("invGamma", element));
                    break;
                }

                // Any unlisted child is skipped whole, including "val", which is only meaningful
                // as an attribute. The skipped flag stops the next pass from advancing past the
                // node that skipElement landed on.
                default: {
                    reader.skipElement();
                    skipped = true;

                    break;
                }
            }
        }
    }

    /**
     * Walks every attribute and keeps only "val", stored through packFourCC. A repeated "val"
     * overwrites the earlier one, so the last occurrence wins.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // Namespace declarations named exactly "xmlns" are passed over without a lookup.
            if (("xmlns").equals(reader.getAttributeName()))
                continue;

            boolean skipped = false;

            // The first attempt matches on the local name; only a miss falls through to the second
            // attempt below.
            switch (names.lookup(reader.getAttributeLocalName())) {

                case 28: {
                    color = packFourCC(reader.getAttributeValue());
                    break;
                }

                default: {
                    skipped = true;
                    break;
                }
            }

            // A match on the local name finishes this attribute. Only unmatched attributes get the
            // resolveName lookup.
            if (!skipped)
                continue;

            // Second chance for "val" using the name produced by resolveName. Any other attribute
            // is ignored silently, so an unknown attribute never raises an error.
            switch (names.lookup(resolveName(reader))) {

                case 28: {
                    color = packFourCC(reader.getAttributeValue());
                    break;
                }

                default: {
                    break;
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, so that isEmptyElement
        // and the child loop in readContent look at the element rather than an attribute.
        reader.moveToElement();
    }

    /**
     * Builds the object straight from a reader positioned on the element; the work is done by the
     * inherited readFrom.
     */
    public SRgbColorElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty element for code that fills it with setColor, addTransform or the factory
     * before writing.
     */
    public SRgbColorElementData() {
        initialize();
    }

    /**
     * Any later call to this method replaces the list, discarding entries added earlier.
     */
    @Override
    protected void setDefaults() {
        transforms = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        // The anonymous factory keeps no state of its own; each create call goes through
        // createTransform and so appends to this instance's list.
        factory = new  EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SRgbColorElementData.AddColorTransformInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name) {
                return createTransform(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Writes the element under the given name and prefix: the "val" attribute first, then one
     * child per recognised transform, then the closing call. The order matters because the
     * attribute has to be set before any child is written.
     */
    @Override
    public void writeXml(String name, RelationshipUriResolver resolver, String prefix) {
        resolver.addRelationship(name, prefix, null);

        // The masks leave only the low 24 bits, so 0x12AB34CD is written from 0xAB34CD. The X6
        // pattern keeps at least six digits, so 0xFF is written from 0x0000FF rather than a
        // shorter form.
        resolver.setAttributeValue("val", IntegerUtil.format(color & 0xffffffffL & 0xffffffL & 0xffffffffL, "X6"));

        // Entries go out in list order, so the document order of parsed transforms is kept on a
        // round trip.
        Iterator iterator = transforms.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry tr = (EffectEntry) iterator.next();
                // Each case casts the stored transform to the type its name was parsed or created
                // with. An entry added through addTransform that pairs a name with a different
                // type fails here with a cast error. Every child is written with "a" as the first
                // argument and the entry's own name.
                switch (names.lookup(tr.getName())) {
                    case 0: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 1: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 2: {
                        ((ComplementTransform) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 3: {
                        ((ElementWithoutChildren) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 4: {
                        ((OpaqueElementB) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 5: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 6: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 7: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 8: {
                        ((AdvanceTime) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 9: {
                        ((AdvanceTime) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 10: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 11: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 12: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 13: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 14: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 15: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 16: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 17: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 18: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 19: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 20: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 21: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 22: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 23: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 24: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 25: {
                        ((PercentageElement) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 26: {
                        ((EmptyElement4) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }
                    case 27: {
                        ((ElementWithoutAttributes) tr.getTransform()).writeXml("a", resolver, tr.getName());
                        break;
                    }

                    // Entries whose name is outside cases 0 to 27, including "val" or any unknown
                    // name, are dropped from the output without an error.
                    default: {
                        break;
                    }
                }
            }
        } finally {
            // Releases the iterator if it is disposable, even when a cast or write above throws.
            if (TypeOperators.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closes the element opened by addRelationship; it is reached only if every child write
        // succeeded.
        resolver.endElement();
    }

    /**
     * Returns the factory stored by initDelegates; it is null until that method has run.
     */
    public final EffectEntry.EffectFactory getFactory() {
        return factory;
    }

    /**
     * Creates an empty transform of the type the name requires, appends it to the list and returns
     * it so the caller can fill it in. For example, "lumMod" yields an entry holding a new
     * PercentageElement, placed after all existing entries.
     */
    private EffectEntry createTransform(String name) {
        EffectEntry entry;

        // The names and types here mirror readContent case for case. Changing one without the
        // others breaks the casts in writeXml.
        switch (names.lookup(name)) {

            case 0: {
                entry = new EffectEntry("tint", new PercentageElement());
                break;
            }

            case 1: {
                entry = new EffectEntry("shade", new PercentageElement());
                break;
            }

            case 2: {
                entry = new EffectEntry("comp", new ComplementTransform());
                break;
            }

            case 3: {
                entry = new EffectEntry("inv", new ElementWithoutChildren());
                break;
            }

            case 4: {
                entry = new EffectEntry("gray", new OpaqueElementB());
                break;
            }

            case 5: {
                entry = new EffectEntry("alpha", new PercentageElement());
                break;
            }

            case 6: {
                entry = new EffectEntry("alphaOff", new PercentageElement());
                break;
            }

            case 7: {
                entry = new EffectEntry("alphaMod", new PercentageElement());
                break;
            }

            case 8: {
                entry = new EffectEntry("hue", new AdvanceTime());
                break;
            }

            case 9: {
                entry = new EffectEntry("hueOff", new AdvanceTime());
                break;
            }

            case 10: {
                entry = new EffectEntry("hueMod", new PercentageElement());
                break;
            }

            case 11: {
                entry = new EffectEntry("sat", new PercentageElement());
                break;
            }

            case 12: {
                entry = new EffectEntry("satOff", new PercentageElement());
                break;
            }

            case 13: {
                entry = new EffectEntry("satMod", new PercentageElement());
                break;
            }

            case 14: {
                entry = new EffectEntry("lum", new PercentageElement());
                break;
            }

            case 15: {
                entry = new EffectEntry("lumOff", new PercentageElement());
                break;
            }

            case 16: {
                entry = new EffectEntry("lumMod", new PercentageElement());
                break;
            }

            case 17: {
                entry = new EffectEntry("red", new PercentageElement());
                break;
            }

            case 18: {
                entry = new EffectEntry("redOff", new PercentageElement());
                break;
            }

            case 19: {
                entry = new EffectEntry("redMod", new PercentageElement());
                break;
            }

            case 20: {
                entry = new EffectEntry("green", new PercentageElement());
                break;
            }

            case 21: {
                entry = new EffectEntry("greenOff", new PercentageElement());
                break;
            }

            case 22: {
                entry = new EffectEntry("greenMod", new PercentageElement());
                break;
            }

            case 23: {
                entry = new EffectEntry("blue", new PercentageElement());
                break;
            }

            case 24: {
                entry = new EffectEntry("blueOff", new PercentageElement());
                break;
            }

            case 25: {
                entry = new EffectEntry("blueMod", new PercentageElement());
                break;
            }

            case 26: {
                entry = new EffectEntry("gamma", new EmptyElement4());
                break;
            }

            case 27: {
                entry = new EffectEntry("invGamma", new ElementWithoutAttributes());
                break;
            }

            // Any name outside cases 0 to 27, including "val", throws before anything is added, so
            // a bad name never leaves a partial entry in the list.
            default: {
                throw new Exception(StringExtensions.concat("Wrong element: " , name));
            }
        }
        // Appending happens only after a valid entry exists, so the returned object and the stored
        // one are the same instance.
        transforms.addItem(entry);
        return entry;
    }

    /**
     * Appends without checking the name or the transform type. writeXml later relies on the name
     * matching the type its case casts to, and skips names it does not know.
     */
    public final void addTransform(EffectEntry entry) {
        transforms.addItem(entry);
    }

    /**
     * Returns the value as stored, including any bits above the low 24 that writeXml would drop.
     */
    public final long getColor() {
        return color;
    }

    /**
     * Stores the value unmasked; only writeXml trims it to 24 bits.
     */
    public final void setColor(long color) {
        this.color = color;
    }

    /**
     * Returns the entries in list order, meaning parsed transforms first and later additions after
     * them. An empty list gives a zero-length array, not null.
     */
    public final EffectEntry[] toArray() {
        return transforms.toArray(new EffectEntry[0]);
    }
}
