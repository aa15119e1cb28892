/*
 * Keeps an ordered list of ColorSchemeAndMapping entries, each read from and written as an
 * "extraClrScheme" child. Reading appends one entry per such child and skips any other child.
 * Writing emits the list element and then each entry as "a:extraClrScheme" in list order. Outside
 * code adds empty entries through the delegate from getAddDelegate and fills them afterwards.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

// Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeListElementData
public class ExtraClrSchemeLstData extends BaseElement {
    /**
     * Created empty in initFields; entries are only appended, by readContent or addColorScheme,
     * and never removed here.
     */
    private List<ColorSchemeAndMapping> colorSchemes;
    /**
     * Its createSchemeAndMapping call runs addColorScheme, so the returned entry is already in the
     * list when the caller fills it.
     */
    private ColorSchemeAndMapping.ColorSchemeAndMappingProvider addDelegate;
    /**
     * Declares only a delegate id and no method that appends.
     */
    private ColorSchemeAndMapping.ColorSchemeAndMappingFactory appendDelegate;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean flag = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((flag && !reader.isEof() || reader.read()) && ((15 != reader.getNodeType()) || !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), name))) {
            flag = false;
            if (1 == reader.getNodeType()) {
                switch (attributeTable.getIndex(reader.getLocalName())) {
                    // The ColorSchemeAndMapping constructor is given the reader to consume the
                    // child, so flag stays false and the next read() moves on; two extraClrScheme
                    // children give two entries.
                    case 0:
                        ColorSchemeAndMapping item = new ColorSchemeAndMapping(reader);
                        colorSchemes.addItem(item);
                        break;

                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public ExtraClrSchemeLstData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ExtraClrSchemeLstData() {
        initialize();
    }

    @Override
    protected void initFields() {
        colorSchemes = new List<ColorSchemeAndMapping>();
    }

    @Override
    protected void initDelegates() {
        addDelegate = new ColorSchemeAndMapping.ColorSchemeAndMappingProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeListElementData.AddExtraClrSchemeInternal()";
            }

            @Override
            public ColorSchemeAndMapping createSchemeAndMapping() {
                return addColorScheme();
            }
        };

        appendDelegate = new ColorSchemeAndMapping.ColorSchemeAndMappingFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeListElementData.AppendExtraClrSchemeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeAndMappingElementData)";
            }
        };
    }

    @Override
    protected void resetChildren() {
    }

    @Override
    public void writeContent(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relXmlWriter, String elementName) {
        relXmlWriter.addRelationship(prefix, elementName, null);

        // The finally disposes the iterator when it is IDisposable, even if writing an entry
        // throws.
        Iterator<ColorSchemeAndMapping> it = colorSchemes.iterator();
        try {
            while (it.hasNext()) {
                ColorSchemeAndMapping csm = it.next();
                csm.writeContent("a", relXmlWriter, "extraClrScheme");
            }
        } finally {
            if (com.aspose.slides.internal.events2.TypeCheck.isInstanceOf(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        relXmlWriter.endElement();
    }

    /**
     * SetExtraClrSchemeLstDelegate declares no method; AddExtraClrSchemeLstDelegate's create
     * returns a whole ExtraClrSchemeLstData.
     */
    public abstract static class SetExtraClrSchemeLstDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AddExtraClrSchemeLstDelegate extends com.aspose.slides.ms.System.ConversionBase {
        public abstract ExtraClrSchemeLstData create();
    }

    public final ColorSchemeAndMapping.ColorSchemeAndMappingProvider getAddDelegate() {
        return addDelegate;
    }

    /**
     * The entry comes from the default constructor and is appended to the list, so the object
     * returned is the one writeContent later emits.
     */
    private ColorSchemeAndMapping addColorScheme() {
        ColorSchemeAndMapping item = new ColorSchemeAndMapping();
        colorSchemes.addItem(item);
        return item;
    }

    public final ColorSchemeAndMapping[] getColorSchemeArray() {
        return colorSchemes.toArray(new ColorSchemeAndMapping[0]);
    }

    /**
     * Index 0 is "extraClrScheme", the only child name the readContent switch keeps.
     */
    private static final com.aspose.slides.internal.events2.NameIndex attributeTable = new com.aspose.slides.internal.events2.NameIndex("extraClrScheme");
}
