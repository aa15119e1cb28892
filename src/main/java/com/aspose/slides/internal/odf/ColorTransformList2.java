/*
 * Holds an ordered list of color transforms, each one an element name paired with its data object.
 * readContent appends one entry for each recognized child in document order, allows repeats, and
 * skips anything else. addTransform appends an empty entry for a given name, or throws on an
 * unknown one. writeXml replays the list in order under the a prefix, so the output keeps the
 * input's sequence. The transformNames table maps each name to the case number used by all three
 * switches, and the data type chosen for a name must be the same in each of them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ColorTransformList2 extends BaseElement {
    
    /**
     * Created in setDefaults and only ever appended to; the order is the order of reading or
     * adding, and the same name can appear several times.
     */
    private List<NamedElement2> transforms;
    /**
     * Adapter that routes element creation by name to addTransform, so each call adds an entry to
     * this list.
     */
    private NamedElement2.ElementFactory transformFactory;

    /**
     * Case numbers in readContent, writeXml and addTransform are positions in this list, from 0
     * for tint to 27 for invGamma; inserting or reordering a name shifts every later case in all
     * three switches.
     */
    private static final NameIndex transformNames = new NameIndex(
        "tint", 
        "shade", 
        "comp", 
        "inv", 
        "gray", 
        "alpha", 
        "alphaOff", 
        "alphaMod", 
        "hue", 
        "hueOff", 
        "hueMod", 
        "sat", 
        "satOff", 
        "satMod", 
        "lum", 
        "lumOff", 
        "lumMod", 
        "red", 
        "redOff", 
        "redMod", 
        "green", 
        "greenOff", 
        "greenMod", 
        "blue", 
        "blueOff", 
        "blueMod", 
        "gamma", 
        "invGamma"); 

    @Override
    protected void readContent(XmlReader reader) {
        // Remembered so the loop stops at the end tag with this same local name and not at a
        // nested one.
        String endName = reader.getLocalName();
        // Reads no attributes, so the reader stays on the element for the empty-element check that
        // follows.
        readAttributes(reader);
        // An empty element has no children, and transforms is left as it was.
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after skip(), which already advances past the skipped subtree; on the next pass the
        // loop then checks only for end of file and does not call read(), which would step over
        // the node that skip() landed on.
        boolean ignoreNextRead = false;
        // node type 15 is an end element, 1 is an element
        while ((ignoreNextRead && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), endName))) {
            // Only element nodes are dispatched; text, whitespace and nested end tags pass through
            // untouched.
            ignoreNextRead = false;
            if (reader.getNodeType() == 1) {
                // Holds the entry built in the current case until it is appended.
                NamedElement2 dummy = null;
                // Each recognized child goes to a constructor of its data type that takes the
                // reader, and the entry is appended at the end of transforms; for example,
                // children lumMod then lumOff give a list holding lumMod followed by lumOff.
                switch (transformNames.indexOf(reader.getLocalName())) {
                    // tint and shade both use PercentageElement.
                    case 0:
                        dummy = new NamedElement2("tint", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 1:
                        dummy = new NamedElement2("shade", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    // comp uses ComplementTransform.
                    case 2:
                        dummy = new NamedElement2("comp", new ComplementTransform(reader));
                        transforms.addItem(dummy);
                        break;
                    // inv uses ElementWithoutChildren.
                    case 3:
                        dummy = new NamedElement2("inv", new ElementWithoutChildren(reader));
                        transforms.addItem(dummy);
                        break;
                    // gray uses OpaqueElementB.
                    case 4:
                        dummy = new NamedElement2("gray", new OpaqueElementB(reader));
                        transforms.addItem(dummy);
                        break;
                    // alpha, alphaOff and alphaMod, cases 5 to 7, share PercentageElement.
                    case 5:
                        dummy = new NamedElement2("alpha", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 6:
                        dummy = new NamedElement2("alphaOff", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 7:
                        dummy = new NamedElement2("alphaMod", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    // hue and hueOff are built as AdvanceTime, unlike hueMod in case 10, which
                    // uses PercentageElement; writeXml casts them back the same way.
                    case 8:
                        dummy = new NamedElement2("hue", new AdvanceTime(reader));
                        transforms.addItem(dummy);
                        break;
                    case 9:
                        dummy = new NamedElement2("hueOff", new AdvanceTime(reader));
                        transforms.addItem(dummy);
                        break;
                    case 10:
                        dummy = new NamedElement2("hueMod", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    // sat, satOff and satMod use PercentageElement, as do the lum, red, green and
                    // blue groups that follow up to case 25.
                    case 11:
                        dummy = new NamedElement2("sat", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 12:
                        dummy = new NamedElement2("satOff", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 13:
                        dummy = new NamedElement2("satMod", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 14:
                        dummy = new NamedElement2("lum", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 15:
                        dummy = new NamedElement2("lumOff", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 16:
                        dummy = new NamedElement2("lumMod", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 17:
                        dummy = new NamedElement2("red", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 18:
                        dummy = new NamedElement2("redOff", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 19:
                        dummy = new NamedElement2("redMod", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 20:
                        dummy = new NamedElement2("green", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 21:
                        dummy = new NamedElement2("greenOff", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 22:
                        dummy = new NamedElement2("greenMod", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 23:
                        dummy = new NamedElement2("blue", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 24:
                        dummy = new NamedElement2("blueOff", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    case 25:
                        dummy = new NamedElement2("blueMod", new PercentageElement(reader));
                        transforms.addItem(dummy);
                        break;
                    // gamma uses EmptyElement4.
                    case 26:
                        dummy = new NamedElement2("gamma", new EmptyElement4(reader));
                        transforms.addItem(dummy);
                        break;
                    // invGamma uses ElementWithoutAttributes, a different type from gamma.
                    case 27:
                        dummy = new NamedElement2("invGamma", new ElementWithoutAttributes(reader));
                        transforms.addItem(dummy);
                        break;
                    // Unknown children are skipped whole and add nothing to the list.
                    default:
                        {
                            reader.skip();
                            ignoreNextRead = true;
                        }
                        break;
                }
            }
        }
    }

    
    /**
     * Empty: no attribute of this element is read, so any attributes it carries are ignored.
     */
    private void readAttributes(XmlReader reader) {
    }

    /** 
    <summary> 
     Constructor from XML reader, that is used to init properties from XML reader.
    </summary>
    <param name="xaReader">XmlReader to initalize class.</param>
        */
    public ColorTransformList2(XmlReader xaReader) {
        readFrom(xaReader);
    }

    /** 
    <summary> 
     Default constructor to create object without reading XML.
    </summary>
        */
    public ColorTransformList2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A fresh empty list, so a default instance writes the element with no children.
        transforms = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // The identifier string is returned as given, and creation is passed on to addTransform.
        transformFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ColorStyleVariationElementData.AddColorTransformInternal(System.String)";
            }
            @Override
            public NamedElement2 createElement(String xmlPathElement) {
                // Each call appends a new entry, and an unknown name throws.
                return addTransform(xmlPathElement);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /** 
    <summary> 
     Method that is used to write properties in XML.
    </summary>
    <param name="aliase">Prefix to use in XML.</param>
    <param name="uriresolver">Writer that receives the XML output.</param>
    <param name="elementName">Root element name.</param>
        */
    @Override
    public void writeXml(String aliase, RelationshipUriResolver uriresolver, String elementName) {
        // Opens the element; the entries are then written as its children in list order.
        uriresolver.addRelationship(aliase, elementName, null);
        // Taken once and walked in insertion order, so entries keep the order in which they were
        // read or added.
        Iterator<NamedElement2> iterator = transforms.iterator();
        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // an entry throws.
        try {
            while (iterator.hasNext()) {
                NamedElement2 t = iterator.next();
                // The cast in each case must match the type stored for that name by readContent
                // and addTransform; for example, a lumMod entry holds a PercentageElement, is cast
                // back to it and is written as the element lumMod with prefix a.
                switch (transformNames.indexOf(t.getName())) {
                    // There is no default branch, so an entry whose name is not in transformNames
                    // would be skipped; entries created in this class always carry a listed name.
                    case 0:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 1:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 2:
                        ((ComplementTransform) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 3:
                        ((ElementWithoutChildren) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 4:
                        ((OpaqueElementB) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 5:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 6:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 7:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    // hue and hueOff are written back through AdvanceTime, matching how they were
                    // created.
                    case 8:
                        ((AdvanceTime) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 9:
                        ((AdvanceTime) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 10:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 11:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 12:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 13:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 14:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 15:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 16:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 17:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 18:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 19:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 20:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 21:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 22:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 23:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 24:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 25:
                        ((PercentageElement) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    // gamma and invGamma use their own types, EmptyElement4 and
                    // ElementWithoutAttributes.
                    case 26:
                        ((EmptyElement4) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                    case 27:
                        ((ElementWithoutAttributes) t.getElement()).writeXml(
                            "a", uriresolver, t.getName());
                        break;
                }
            }
        } finally {
            // Only an iterator that implements IDisposable is disposed; any other iterator is left
            // alone.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) { 
                ((IDisposable) iterator).dispose();
            }
        }
        // Closes the element only after every entry has been written.
        uriresolver.writeEndElement();
    }

    /**
     Creates a transform element by name and adds it to the transforms.
     @param name The name.
     @return A transform.
    */
    private NamedElement2 addTransform(String name) {
        // Stays false only when the name matched no case, and that decides below between appending
        // and throwing.
        boolean shouldAdd = false;
        NamedElement2 colElement = null;
        // Builds an empty data object of the type readContent uses for the same name; for example,
        // addTransform("satMod") hits case 13 and creates a PercentageElement.
        switch (transformNames.indexOf(name)) {
            case 0:
                colElement = new NamedElement2("tint", new PercentageElement());
                shouldAdd = true;
                break;
            case 1:
                colElement = new NamedElement2("shade", new PercentageElement());
                shouldAdd = true;
                break;
            case 2:
                colElement = new NamedElement2("comp", new ComplementTransform());
                shouldAdd = true;
                break;
            case 3:
                colElement = new NamedElement2("inv", new ElementWithoutChildren());
                shouldAdd = true;
                break;
            case 4:
                colElement = new NamedElement2("gray", new OpaqueElementB());
                shouldAdd = true;
                break;
            case 5:
                colElement = new NamedElement2("alpha", new PercentageElement());
                shouldAdd = true;
                break;
            case 6:
                colElement = new NamedElement2("alphaOff", new PercentageElement());
                shouldAdd = true;
                break;
            case 7:
                colElement = new NamedElement2("alphaMod", new PercentageElement());
                shouldAdd = true;
                break;
            case 8:
                colElement = new NamedElement2("hue", new AdvanceTime());
                shouldAdd = true;
                break;
            case 9:
                colElement = new NamedElement2("hueOff", new AdvanceTime());
                shouldAdd = true;
                break;
            case 10:
                colElement = new NamedElement2("hueMod", new PercentageElement());
                shouldAdd = true;
                break;
            case 11:
                colElement = new NamedElement2("sat", new PercentageElement());
                shouldAdd = true;
                break;
            case 12:
                colElement = new NamedElement2("satOff", new PercentageElement());
                shouldAdd = true;
                break;
            case 13:
                colElement = new NamedElement2("satMod", new PercentageElement());
                shouldAdd = true;
                break;
            case 14:
                colElement = new NamedElement2("lum", new PercentageElement());
                shouldAdd = true;
                break;
            case 15:
                colElement = new NamedElement2("lumOff", new PercentageElement());
                shouldAdd = true;
                break;
            case 16:
                colElement = new NamedElement2("lumMod", new PercentageElement());
                shouldAdd = true;
                break;
            case 17:
                colElement = new NamedElement2("red", new PercentageElement());
                shouldAdd = true;
                break;
            case 18:
                colElement = new NamedElement2("redOff", new PercentageElement());
                shouldAdd = true;
                break;
            case 19:
                colElement = new NamedElement2("redMod", new PercentageElement());
                shouldAdd = true;
                break;
            case 20:
                colElement = new NamedElement2("green", new PercentageElement());
                shouldAdd = true;
                break;
            case 21:
                colElement = new NamedElement2("greenOff", new PercentageElement());
                shouldAdd = true;
                break;
            case 22:
                colElement = new NamedElement2("greenMod", new PercentageElement());
                shouldAdd = true;
                break;
            case 23:
                colElement = new NamedElement2("blue", new PercentageElement());
                shouldAdd = true;
                break;
            case 24:
                colElement = new NamedElement2("blueOff", new PercentageElement());
                shouldAdd = true;
                break;
            case 25:
                colElement = new NamedElement2("blueMod", new PercentageElement());
                shouldAdd = true;
                break;
            case 26:
                colElement = new NamedElement2("gamma", new EmptyElement4());
                shouldAdd = true;
                break;
            case 27:
                colElement = new NamedElement2("invGamma", new ElementWithoutAttributes());
                shouldAdd = true;
                break;
        }

        // Appends at the end, so entries added this way come after any that were read.
        if (shouldAdd) {
            transforms.addItem(colElement);
        } else {
            // An unknown name such as "foo" throws, and the list stays unchanged.
            throw new Exception(StringUtil.concat("Wrong element: ", name));
        }

        // Returns the same entry that was appended, so the caller can fill its still-empty data
        // object.
        return colElement;
    }

    /** 
    <summary> 
     Gets the transforms.
    </summary>
    <value> 
     The transforms.
    </value>
        */
    public final NamedElement2[] getTransforms() {
        // Returns the entries as an array in list order.
        return transforms.toArray(new NamedElement2[]{});
    }

    /**
     * Both nested delegate classes declare no members of their own beyond those of ConversionBase.
     */
    public abstract static class VariationAppendDelegate extends ConversionBase {
    }

    public abstract static class VariationAddDelegate extends ConversionBase {
    }
}
