/*
 * Holds the ordered list of style definitions found inside a styles container and writes them back
 * in that order. readContent maps each child element name through elementIndex to a concrete
 * element type, builds it from the reader and appends it to items, wrapped in a NamedElement2 that
 * keeps the name; unknown children are skipped. writeXml walks items and casts each element back
 * to the type its name selects, so the switches in readContent, writeXml and createItem must agree
 * index by index. createItem, reached through the factory made in initDelegates, appends an empty
 * element of a named kind.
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

public class StylesElement extends BaseElement {

    /**
     * Children in the order they were read or created; repeated names are kept as separate
     * entries. Only setDefaults creates this list, and both readContent and createItem append to
     * it.
     */
    private List<NamedElement2> items;
    /**
     * Set in initDelegates and handed out by getFactory; its createElement forwards to createItem.
     */
    private NamedElement2.ElementFactory factory;
    /**
     * A name's position in this list is the case number in all three switches; for example
     * "marker" is index 19 and always pairs with MarkerElement2. Inserting a name shifts every
     * later index, so each switch would have to be renumbered with it.
     */
    private static final NameIndex elementIndex = new NameIndex("style", "list-style", "number-style", "currency-style", "percentage-style", "date-style", "time-style", "boolean-style", "text-style", "default-style", "outline-style", "notes-configuration", "bibliography-configuration", "linenumbering-configuration", "gradient", "linearGradient", "radialGradient", "hatch", "fill-image", "marker", "stroke-dash", "opacity", "presentation-page-layout", "table-template");

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attributes are read so that the loop can stop at this element's own
        // end tag.
        String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // When the previous child was unknown, reader.skip() has already moved past it, so the
        // loop checks the current node rather than calling moveToNext and losing it.
        while ((skip && !reader.isEnd()) || reader.moveToNext()) {
            skip = false;
            // Node type 15 is the end tag; stop at the one closing this element
            if ((reader.getNodeType() == 15) && StringUtil.equalsName(reader.getName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                // Each known child is passed to its type's reading constructor. The entry keeps
                // the matched name so that writeXml and createItem can select the same type again.
                switch (elementIndex.indexOf(reader.getName())) {
                    case 0:
                    {
                        ElementStyle element1 = new ElementStyle(reader);
                        items.addItem(new NamedElement2("style", element1));
                        break;
                    }
                    case 1:
                    {
                        ListStyleElement element2 = new ListStyleElement(reader);
                        items.addItem(new NamedElement2("list-style", element2));
                        break;
                    }
                    case 2:
                    {
                        NumberStyleElement element3 = new NumberStyleElement(reader);
                        items.addItem(new NamedElement2("number-style", element3));
                        break;
                    }
                    case 3:
                    {
                        CurrencyStyleElement element4 = new CurrencyStyleElement(reader);
                        items.addItem(new NamedElement2("currency-style", element4));
                        break;
                    }
                    case 4:
                    {
                        PercentageStyleElement element5 = new PercentageStyleElement(reader);
                        items.addItem(new NamedElement2("percentage-style", element5));
                        break;
                    }
                    case 5:
                    {
                        DateStyleElement element6 = new DateStyleElement(reader);
                        items.addItem(new NamedElement2("date-style", element6));
                        break;
                    }
                    case 6:
                    {
                        TimeStyleElement element7 = new TimeStyleElement(reader);
                        items.addItem(new NamedElement2("time-style", element7));
                        break;
                    }
                    case 7:
                    {
                        BooleanStyleElement element8 = new BooleanStyleElement(reader);
                        items.addItem(new NamedElement2("boolean-style", element8));
                        break;
                    }
                    case 8:
                    {
                        TextStyleElement element9 = new TextStyleElement(reader);
                        items.addItem(new NamedElement2("text-style", element9));
                        break;
                    }
                    case 9:
                    {
                        // Here the type name differs from the element name, as it also does for
                        // hatch, fill-image, bibliography-configuration and
                        // presentation-page-layout; each pairing is repeated in the writeXml cast
                        // and in createItem and must stay identical.
                        StyleProperties element10 = new StyleProperties(reader);
                        items.addItem(new NamedElement2("default-style", element10));
                        break;
                    }
                    case 10:
                    {
                        OutlineStyleElement element11 = new OutlineStyleElement(reader);
                        items.addItem(new NamedElement2("outline-style", element11));
                        break;
                    }
                    case 11:
                    {
                        NotesConfigurationElement element12 = new NotesConfigurationElement(reader);
                        items.addItem(new NamedElement2("notes-configuration", element12));
                        break;
                    }
                    case 12:
                    {
                        BibliographySortConfig element13 = new BibliographySortConfig(reader);
                        items.addItem(new NamedElement2("bibliography-configuration", element13));
                        break;
                    }
                    case 13:
                    {
                        LineNumberingConfigurationElement element14 = new LineNumberingConfigurationElement(reader);
                        items.addItem(new NamedElement2("linenumbering-configuration", element14));
                        break;
                    }
                    case 14:
                    {
                        FillGradient element15 = new FillGradient(reader);
                        items.addItem(new NamedElement2("gradient", element15));
                        break;
                    }
                    case 15:
                    {
                        LinearGradient element16 = new LinearGradient(reader);
                        items.addItem(new NamedElement2("linearGradient", element16));
                        break;
                    }
                    case 16:
                    {
                        RadialGradient element17 = new RadialGradient(reader);
                        items.addItem(new NamedElement2("radialGradient", element17));
                        break;
                    }
                    case 17:
                    {
                        ShadowStyle element18 = new ShadowStyle(reader);
                        items.addItem(new NamedElement2("hatch", element18));
                        break;
                    }
                    case 18:
                    {
                        ShapeLinkElement element19 = new ShapeLinkElement(reader);
                        items.addItem(new NamedElement2("fill-image", element19));
                        break;
                    }
                    case 19:
                    {
                        MarkerElement2 element20 = new MarkerElement2(reader);
                        items.addItem(new NamedElement2("marker", element20));
                        break;
                    }
                    case 20:
                    {
                        StrokeDashElement element21 = new StrokeDashElement(reader);
                        items.addItem(new NamedElement2("stroke-dash", element21));
                        break;
                    }
                    case 21:
                    {
                        OpacityElement element22 = new OpacityElement(reader);
                        items.addItem(new NamedElement2("opacity", element22));
                        break;
                    }
                    case 22:
                    {
                        PageLayoutStyle element23 = new PageLayoutStyle(reader);
                        items.addItem(new NamedElement2("presentation-page-layout", element23));
                        break;
                    }
                    case 23:
                    {
                        TableTemplateElement element24 = new TableTemplateElement(reader);
                        items.addItem(new NamedElement2("table-template", element24));
                        break;
                    }
                    // An unrecognised child is skipped with all its content and stored nowhere, so
                    // it is absent from later output.
                    default:
                    {
                        reader.skip();
                        skip = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * No attributes are read here, so any attributes on the container itself are dropped.
     */
    private void readAttributes(XmlReader reader) {
    }

    /**
     * Builds the instance from the reader through the inherited readFrom.
     */
    public StylesElement(XmlReader reader) {
        readFrom(reader);
    }

    public StylesElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The list exists only once this has run; readContent and createItem call addItem on it
        // without a null check.
        this.items = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // The factory lets other code create children by name; because it goes through createItem,
        // each created entry is also appended to items.
        this.factory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // A fixed identifier string returned as this delegate's id; nothing in this class
                // reads it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_StylesElementData.AddItemsInternal(System.String)";
            }

            @Override
            public NamedElement2 createElement(String name) {
                return StylesElement.this.createItem(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * elementName and hintNs go straight to addRelationship for the container, and every child is
     * written before the closing finish call.
     */
    @Override
    public void writeXml(String elementName, RelationshipUriResolver uriResolver, String hintNs) {
        uriResolver.addRelationship(elementName, hintNs, null);
        {
            // Entries are written in list order: first those read from input, then any that
            // createItem appended.
            Iterator<NamedElement2> iterator = this.items.iterator();
            try {
                while (iterator.hasNext()) {
                    NamedElement2 entry = iterator.next();
                    // The first writeXml argument groups the kinds. Number, currency, percentage,
                    // date, time, boolean and text styles get "number". List, outline, notes,
                    // bibliography and line-numbering get "text". Gradient, hatch, fill-image,
                    // marker, stroke-dash and opacity get "draw". The two gradient variants get
                    // "svg", table-template gets "table", and the rest get "style". The cast
                    // follows the name, so an element of another type throws ClassCastException.
                    switch (elementIndex.indexOf(entry.getName())) {
                        case 0:
                        {
                            ((ElementStyle) entry.getElement()).writeXml("style", uriResolver, entry.getName());
                            continue;
                        }
                        case 1:
                        {
                            ((ListStyleElement) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                            continue;
                        }
                        case 2:
                        {
                            ((NumberStyleElement) entry.getElement()).writeXml("number", uriResolver, entry.getName());
                            continue;
                        }
                        case 3:
                        {
                            ((CurrencyStyleElement) entry.getElement()).writeXml("number", uriResolver, entry.getName());
                            continue;
                        }
                        case 4:
                        {
                            ((PercentageStyleElement) entry.getElement()).writeXml("number", uriResolver, entry.getName());
                            continue;
                        }
                        case 5:
                        {
                            ((DateStyleElement) entry.getElement()).writeXml("number", uriResolver, entry.getName());
                            continue;
                        }
                        case 6:
                        {
                            ((TimeStyleElement) entry.getElement()).writeXml("number", uriResolver, entry.getName());
                            continue;
                        }
                        case 7:
                        {
                            ((BooleanStyleElement) entry.getElement()).writeXml("number", uriResolver, entry.getName());
                            continue;
                        }
                        case 8:
                        {
                            ((TextStyleElement) entry.getElement()).writeXml("number", uriResolver, entry.getName());
                            continue;
                        }
                        case 9:
                        {
                            ((StyleProperties) entry.getElement()).writeXml("style", uriResolver, entry.getName());
                            continue;
                        }
                        case 10:
                        {
                            ((OutlineStyleElement) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                            continue;
                        }
                        case 11:
                        {
                            ((NotesConfigurationElement) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                            continue;
                        }
                        case 12:
                        {
                            ((BibliographySortConfig) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                            continue;
                        }
                        case 13:
                        {
                            ((LineNumberingConfigurationElement) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                            continue;
                        }
                        case 14:
                        {
                            ((FillGradient) entry.getElement()).writeXml("draw", uriResolver, entry.getName());
                            continue;
                        }
                        case 15:
                        {
                            ((LinearGradient) entry.getElement()).writeXml("svg", uriResolver, entry.getName());
                            continue;
                        }
                        case 16:
                        {
                            ((RadialGradient) entry.getElement()).writeXml("svg", uriResolver, entry.getName());
                            continue;
                        }
                        case 17:
                        {
                            ((ShadowStyle) entry.getElement()).writeXml("draw", uriResolver, entry.getName());
                            continue;
                        }
                        case 18:
                        {
                            ((ShapeLinkElement) entry.getElement()).writeXml("draw", uriResolver, entry.getName());
                            continue;
                        }
                        case 19:
                        {
                            ((MarkerElement2) entry.getElement()).writeXml("draw", uriResolver, entry.getName());
                            continue;
                        }
                        case 20:
                        {
                            ((StrokeDashElement) entry.getElement()).writeXml("draw", uriResolver, entry.getName());
                            continue;
                        }
                        case 21:
                        {
                            ((OpacityElement) entry.getElement()).writeXml("draw", uriResolver, entry.getName());
                            continue;
                        }
                        case 22:
                        {
                            ((PageLayoutStyle) entry.getElement()).writeXml("style", uriResolver, entry.getName());
                            continue;
                        }
                        case 23:
                        {
                            ((TableTemplateElement) entry.getElement()).writeXml("table", uriResolver, entry.getName());
                            continue;
                        }
                        // An unmatched name leaves the switch here and the loop carries on, so
                        // such an entry writes nothing.
                        default:
                            break;
                    }
                }
            }
            finally {
                // Runs whether the loop ends normally or a child's writeXml throws, and disposes
                // the iterator only if it implements IDisposable.
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        uriResolver.finish();
    }

    /**
     * Null until initDelegates has run.
     */
    public final NamedElement2.ElementFactory getFactory() {
        return factory;
    }

    /**
     * Builds an empty element of the named kind with its no-argument constructor, appends it to
     * items and returns that same entry so the caller can fill it. Example:
     * createItem("stroke-dash") finds index 20 and adds a NamedElement2 holding a new
     * StrokeDashElement.
     */
    private NamedElement2 createItem(String name) {
        NamedElement2 entry;

        switch (elementIndex.indexOf(name)) {
            case 0:
                entry = new NamedElement2("style", new ElementStyle());
                break;
            case 1:
                entry = new NamedElement2("list-style", new ListStyleElement());
                break;
            case 2:
                entry = new NamedElement2("number-style", new NumberStyleElement());
                break;
            case 3:
                entry = new NamedElement2("currency-style", new CurrencyStyleElement());
                break;
            case 4:
                entry = new NamedElement2("percentage-style", new PercentageStyleElement());
                break;
            case 5:
                entry = new NamedElement2("date-style", new DateStyleElement());
                break;
            case 6:
                entry = new NamedElement2("time-style", new TimeStyleElement());
                break;
            case 7:
                entry = new NamedElement2("boolean-style", new BooleanStyleElement());
                break;
            case 8:
                entry = new NamedElement2("text-style", new TextStyleElement());
                break;
            case 9:
                entry = new NamedElement2("default-style", new StyleProperties());
                break;
            case 10:
                entry = new NamedElement2("outline-style", new OutlineStyleElement());
                break;
            case 11:
                entry = new NamedElement2("notes-configuration", new NotesConfigurationElement());
                break;
            case 12:
                entry = new NamedElement2("bibliography-configuration", new BibliographySortConfig());
                break;
            case 13:
                entry = new NamedElement2("linenumbering-configuration", new LineNumberingConfigurationElement());
                break;
            case 14:
                entry = new NamedElement2("gradient", new FillGradient());
                break;
            case 15:
                entry = new NamedElement2("linearGradient", new LinearGradient());
                break;
            case 16:
                entry = new NamedElement2("radialGradient", new RadialGradient());
                break;
            case 17:
                entry = new NamedElement2("hatch", new ShadowStyle());
                break;
            case 18:
                entry = new NamedElement2("fill-image", new ShapeLinkElement());
                break;
            case 19:
                entry = new NamedElement2("marker", new MarkerElement2());
                break;
            case 20:
                entry = new NamedElement2("stroke-dash", new StrokeDashElement());
                break;
            case 21:
                entry = new NamedElement2("opacity", new OpacityElement());
                break;
            case 22:
                entry = new NamedElement2("presentation-page-layout", new PageLayoutStyle());
                break;
            case 23:
                entry = new NamedElement2("table-template", new TableTemplateElement());
                break;
            default:
                // Unlike readContent, which skips unknown names, this path throws; nothing is
                // added to items in that case.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        // Appended at the end, so a created item is written after everything read from input.
        items.addItem(entry);
        return entry;
    }

    /**
     * Returns the entries as an array, in the same order as items.
     */
    public final NamedElement2[] getItemsArray() {
        return items.toArray(new NamedElement2[0]);
    }

    /**
     * Subclasses supply create() to produce a StylesElement; the base adds nothing else.
     */
    public static abstract class StylesFactory extends ConversionBase {
        public abstract StylesElement create();
    }

    public static abstract class ItemHolderBase extends ConversionBase {
    }

}
