/*
 * Holds a color list read from an XML element: the meth and hueDir attributes, parsed to ints
 * through MethodTypeConverter and HueDirectionConverter, and an ordered run of color children of
 * six kinds, each stored as an EffectEntry pairing its tag with the parsed object. readContent
 * reads the attributes first, then builds each known child straight from the reader. Colors can
 * also be appended empty through createColor, which the colorFactory delegate calls. writeXml
 * replays the list in order under the a alias and writes each attribute only when it differs from
 * its default.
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

public class ColorsElementData extends ElementBase
{
    /**
     * Parsed meth value; starts at defaultMethod and is written back only when it differs from it.
     */
    private int method;

    /**
     * Parsed hueDir value; starts at defaultHueDir and is written back only when it differs from
     * it.
     */
    private int hueDir;

    /**
     * Color entries in reading or creation order; each entry's name decides which type writeXml
     * casts its value to, so name and value type must stay matched.
     */
    private List<EffectEntry> colors;

    /**
     * Its create(name) forwards to createColor, so outside code can append an empty color by tag
     * name.
     */
    private EffectEntry.EffectFactory colorFactory;

    /**
     * Int form of "span", set once in the static block; setDefaults assigns it and writeXml
     * compares against it.
     */
    public static final int defaultMethod;

    /**
     * Int form of "cw", set once in the static block and used the same way as defaultMethod.
     */
    public static final int defaultHueDir;

    /**
     * Indexes 0 to 5 are the six color tags and 6 and 7 the attribute names meth and hueDir;
     * readContent, readAttributes, writeXml and createColor all switch on these indexes, so this
     * order must match every case label.
     */
    private static final NameIndex colorKeys;

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean done = false;
        // after a skip the reader already stands on the next node
        while ((done && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startName))
                break;

            done = false;
            if (reader.getNodeType() == 1)
            {
                // A known tag builds its color from the reader and stores it under the same tag;
                // e.g. a srgbClr child gives index 1, an SRgbColorElementData and an entry named
                // srgbClr.
                switch (this.colorKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                        ScRgbColor scRgbColor = new ScRgbColor(reader);
                        this.colors.addItem(new EffectEntry("scrgbClr", scRgbColor));
                        break;
                    case 1:
                        SRgbColorElementData srgbColor = new SRgbColorElementData(reader);
                        this.colors.addItem(new EffectEntry("srgbClr", srgbColor));
                        break;
                    case 2:
                        HslColor hslColor = new HslColor(reader);
                        this.colors.addItem(new EffectEntry("hslClr", hslColor));
                        break;
                    case 3:
                        SystemColor systemColor = new SystemColor(reader);
                        this.colors.addItem(new EffectEntry("sysClr", systemColor));
                        break;
                    case 4:
                        SchemeColorData schemeColor = new SchemeColorData(reader);
                        this.colors.addItem(new EffectEntry("schemeClr", schemeColor));
                        break;
                    // prstClr is parsed as a ColorTransformList, and writeXml casts it back to
                    // that same type.
                    case 5:
                        ColorTransformList prstColor = new ColorTransformList(reader);
                        this.colors.addItem(new EffectEntry("prstClr", prstColor));
                        break;
                    // Unknown tags, and meth or hueDir if they appear as element names (indexes 6
                    // and 7), land here and are skipped with their subtree.
                    default:
                        reader.skip();
                        done = true;
                }
            }
        }
    }

    /**
     * Looks each attribute up first by qualified name and then, if that fails, through resolveName
     * from ElementBase; xmlns declarations are passed over and any other name is ignored.
     */
    private void readAttributes(XmlReader reader)
    {
        do
        {
            if (!reader.moveToNextAttribute())
                break;

            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean done = true;
            switch (this.colorKeys.indexOf(reader.getName()))
            {
                case 6:
                    this.method = MethodTypeConverter.parse(reader.getValue());
                    break;
                case 7:
                    this.hueDir = HueDirectionConverter.parse(reader.getValue());
                    break;
                default:
                    done = false;
            }
            if (done)
                continue;

            // fall back to the resolved attribute name
            switch (this.colorKeys.indexOf(this.resolveName(reader)))
            {
                case 6:
                    this.method = MethodTypeConverter.parse(reader.getValue());
                    break;
                case 7:
                    this.hueDir = HueDirectionConverter.parse(reader.getValue());
            }
        }

        while (true);
        // Returns the reader to the element node so readContent can test isEmptyElement and read
        // its children.
        reader.moveToElement();
    }

    public ColorsElementData(XmlReader reader)
    {
        this.readFrom(reader);
    }

    public ColorsElementData()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // An element without meth or hueDir keeps these values, which writeXml then leaves out.
        this.method = this.defaultMethod;
        this.hueDir = this.defaultHueDir;
        this.colors = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        this.colorFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ColorsElementData.AddColorInternal(System.String)";
            }            @Override
            public EffectEntry create(String name)
            {
                return ColorsElementData.this.createColor(name);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ownerNamespaceAlias, RelationshipUriResolver resolver, String currentRelationshipPath)
    {
        resolver.addRelationship(ownerNamespaceAlias, currentRelationshipPath, null);
        // A parsed value equal to the default is dropped on writing: meth="span" in the input
        // gives defaultMethod here, so no meth attribute appears in the output.
        if (this.method != this.defaultMethod)
            resolver.setAttributeValue("meth", MethodTypeConverter.format(this.method));

        if (this.hueDir != this.defaultHueDir)
            resolver.setAttributeValue("hueDir", HueDirectionConverter.format(this.hueDir));

        Iterator iterator = this.colors.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry entry = (EffectEntry) iterator.next();
                // Dispatches on the stored tag; a name outside indexes 0 to 5 matches no case, and
                // that entry writes nothing.
                switch (this.colorKeys.indexOf(entry.getName()))
                {
                    case 0:
                        ((ScRgbColor) entry.getValue()).writeXml("a", resolver, entry.getName());
                        break;
                    case 1:
                        ((SRgbColorElementData) entry.getValue()).writeXml("a", resolver, entry.getName());
                        break;
                    case 2:
                        ((HslColor) entry.getValue()).writeXml("a", resolver, entry.getName());
                        break;
                    case 3:
                        ((SystemColor) entry.getValue()).writeXml("a", resolver, entry.getName());
                        break;
                    case 4:
                        ((SchemeColorData) entry.getValue()).writeXml("a", resolver, entry.getName());
                        break;
                    case 5:
                        ((ColorTransformList) entry.getValue()).writeXml("a", resolver, entry.getName());
                }
            }
        }
        finally
        {
            // Disposes the iterator only if it implements IDisposable, even when a color's
            // writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.writeEndElement();
    }

    /**
     * Creates an empty color object for a known tag, appends it to colors and returns the entry
     * for the caller to fill; an unknown tag, or meth or hueDir, throws "Wrong element: " plus the
     * name and appends nothing.
     */
    private EffectEntry createColor(String name)
    {
        EffectEntry color;
        switch (this.colorKeys.indexOf(name))
        {
            case 0:
                color = new EffectEntry("scrgbClr", new ScRgbColor());
                break;
            case 1:
                color = new EffectEntry("srgbClr", new SRgbColorElementData());
                break;
            case 2:
                color = new EffectEntry("hslClr", new HslColor());
                break;
            case 3:
                color = new EffectEntry("sysClr", new SystemColor());
                break;
            case 4:
                color = new EffectEntry("schemeClr", new SchemeColorData());
                break;
            case 5:
                color = new EffectEntry("prstClr", new ColorTransformList());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        this.colors.addItem(color);
        return color;
    }

    public final int getMethod()
    {
        return this.method;
    }

    public final EffectEntry[] getColors()
    {
        // Returns the entries as an array in list order, empty when no colors were read or
        // created.
        return this.colors.toArray(new EffectEntry[0]);
    }

    static
    {
        // The defaults come from the converters, so they match whatever ints those converters give
        // for "span" and "cw".
        defaultMethod = MethodTypeConverter.parse("span");
        defaultHueDir = HueDirectionConverter.parse("cw");
        colorKeys = new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "meth", "hueDir");
    }

    /**
     * Empty nested types whose behaviour comes wholly from ConversionBase.
     */
    public static abstract class Appender extends ConversionBase
    {
    }

    public static abstract class Factory extends ConversionBase
    {
    }

}
