/*
 * Holds the colors of a duotone effect element. readContent walks the element's children, turns
 * each of six recognised color tags into a typed color object wrapped in an EffectEntry, and
 * appends it to the colors list. writeXml walks that list and writes each entry back out under its
 * stored name. The shared colorNames index ties the three switches together, so the same position
 * picks the same color type when reading, creating and writing. Callers building an effect in code
 * use the factory from getColorFactory, whose create call goes through createColor and also
 * appends to colors.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DuotoneEffect extends BaseElement {
    private List<EffectEntry> colors;
    private EffectEntry.EffectFactory colorFactory;

    /**
     * Order matters: each name's position here is the case number used in readContent, writeXml
     * and createColor, so adding or reordering a name means changing all three switches together.
     */
    private static final NameIndex colorNames = new NameIndex("scrgbClr", "srgbClr",
                                                "hslClr", "sysClr", "schemeClr", "prstClr");
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can tell this element's own closing node from those of nested children
        // with other names.
        String rootName = reader.getName();

        readAttributes(reader);

        // A self-closing element has no children, and reading on would consume the following
        // sibling.
        if (reader.isEmptyElement())
            return;

        for (boolean skipNext = false; ; )
        {
            // after a skip the reader already stands on the next node
            if (!skipNext)
            {
                if (!reader.read())
                    break;
            }

            boolean needSkip = false;
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), rootName))
            {
                break;
            }

            if (reader.getNodeType() == 1)
            {
                // Matching uses the local name, so a child's namespace prefix does not change
                // which case runs; for example, a:srgbClr gives index 1 and becomes an entry named
                // srgbClr.
                switch (colorNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        ScRgbColor colorData = new ScRgbColor(reader);
                        colors.addItem(new EffectEntry("scrgbClr", colorData));
                        break;
                    }
                    case 1:
                    {
                        SRgbColorElementData colorData = new SRgbColorElementData(reader);
                        colors.addItem(new EffectEntry("srgbClr", colorData));
                        break;
                    }
                    case 2:
                    {
                        HslColor colorData = new HslColor(reader);
                        colors.addItem(new EffectEntry("hslClr", colorData));
                        break;
                    }
                    case 3:
                    {
                        SystemColor colorData = new SystemColor(reader);
                        colors.addItem(new EffectEntry("sysClr", colorData));
                        break;
                    }
                    case 4:
                    {
                        SchemeColorData colorData = new SchemeColorData(reader);
                        colors.addItem(new EffectEntry("schemeClr", colorData));
                        break;
                    }
                    case 5:
                    {
                        ColorTransformList colorData = new ColorTransformList(reader);
                        colors.addItem(new EffectEntry("prstClr", colorData));
                        break;
                    }
                    default:
                        // Any name outside the six, such as a:foo, is skipped whole; needSkip then
                        // stops the next pass from calling read() and jumping past the node that
                        // skip() left the reader on.
                        reader.skip();
                        needSkip = true;
                        break;
                }
            }
            skipNext = needSkip;
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public DuotoneEffect(XmlReader reader) {
        readFrom(reader);
    }

    public DuotoneEffect() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // This is the only place colors is created; readContent, createColor and writeXml all use
        // it without a null check, so this must run before them.
        colors = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        // The factory's create call goes through createColor, so each call both builds an empty
        // color of the named type and appends it to colors.
        colorFactory = new EffectEntry.EffectFactory() {
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a" +
                       "_CT_DuotoneEffectElementData.AddColorInternal(System.String)";
            }

            public final EffectEntry create(String name) { return createColor(name); }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        // Opens the element with the caller's prefix and no namespace; the resolver.endElement()
        // call at the end closes it after every color is written.
        resolver.addRelationship(prefix, elementName, null);

        Iterator iterator = this.colors.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry effectEntry = (EffectEntry)iterator.next();
                // The cast is chosen from the entry's name, so the element must be the type that
                // readContent or createColor paired with that name. Each child is written with
                // prefix a, and an entry whose name is not in colorNames is passed over.
                switch (colorNames.indexOf(effectEntry.getName()))
                {
                    case 0:
                        ((ScRgbColor)effectEntry.getElement()).writeXml("a", resolver, effectEntry.getName());
                        break;

                    case 1:
                        ((SRgbColorElementData)effectEntry.getElement()).writeXml("a", resolver, effectEntry.getName());
                        break;

                    case 2:
                        ((HslColor)effectEntry.getElement()).writeXml("a", resolver, effectEntry.getName());
                        break;

                    case 3:
                        ((SystemColor)effectEntry.getElement()).writeXml("a", resolver, effectEntry.getName());
                        break;

                    case 4:
                        ((SchemeColorData)effectEntry.getElement()).writeXml("a", resolver, effectEntry.getName());
                        break;

                    case 5:
                        ((ColorTransformList)effectEntry.getElement()).writeXml("a", resolver, effectEntry.getName());
                        break;

                    default:
                        break;
                }
            }
        } finally {
            // Runs even if a write throws, and releases the iterator only when it also implements
            // IDisposable.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) ((IDisposable)iterator).dispose();
        }

        resolver.endElement();
    }

    public final EffectEntry.EffectFactory getColorFactory() { return colorFactory; }

    /**
     * Builds an empty color for one of the six names, appends it to colors, and returns the same
     * entry for the caller to fill in. For example, "hslClr" adds an HslColor entry, while an
     * unknown name throws before anything is added.
     */
    private EffectEntry createColor(String name) {
        EffectEntry tagElementData;

        switch (colorNames.indexOf(name)) {
            case 0:
                tagElementData = new EffectEntry("scrgbClr", new ScRgbColor());
                break;

            case 1:
                tagElementData = new EffectEntry("srgbClr", new SRgbColorElementData());
                break;

            case 2:
                tagElementData = new EffectEntry("hslClr", new HslColor());
                break;

            case 3:
                tagElementData = new EffectEntry("sysClr", new SystemColor());
                break;

            case 4:
                tagElementData = new EffectEntry("schemeClr", new SchemeColorData());
                break;

            case 5:
                tagElementData = new EffectEntry("prstClr", new ColorTransformList());
                break;

            default:
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }

        colors.addItem(tagElementData);

        return tagElementData;
    }

    public final EffectEntry[] getColors() { return this.colors.toArray(new EffectEntry[0]); }

}
