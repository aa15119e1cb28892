/*
 * Reads and writes a subtotals element. Its only recognized children are data-pilot-subtotal
 * elements, each parsed into an OdfTableFunctionElement and kept in document order in items.
 * readContent walks the children until the end tag whose local name matches the start tag.
 * writeXml emits a start element, one child per stored item in list order, then the end element.
 * The two delegate fields only carry fixed identifier strings assigned in initDelegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DataPilotSubtotalsData extends BaseElement
{
    public static abstract class AppendSubtotalDelegate extends ConversionBase
    {}
    public static abstract class AddSubtotalDelegate extends ConversionBase
    {}

    private List<OdfTableFunctionElement> items;
    private OdfTableFunctionElement.AddDelegate addDelegate;
    private OdfTableFunctionElement.AppendDelegate appendDelegate;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Holds the local name of the start element, not a namespace; the loop stops at the end
        // tag with this same name.
        String namespaceURI = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so returning here keeps the loop
        // from reading into the parent's following nodes.
        if (reader.isEmptyElement())
            return;
        boolean real_content = false;
        // after skip() the reader already stands on the next node, so no read is needed then
        while ((real_content && !reader.isEof()) || reader.read())
        {
            // Cleared on each pass so that only the node reached by a skip bypasses the next read.
            real_content = false;
            switch (reader.getNodeType())
            {
                // Node type 1 is an element start and 15 an end element, per XmlNodeType
                // numbering; text, whitespace and other nodes fall through unhandled.
                case 1:
                    switch (subtotalAttributes.indexOf(reader.getLocalName()))
                    {
                        case 0:
                            OdfTableFunctionElement item = new OdfTableFunctionElement(reader);
                            items.addItem(item);
                            break;
                        // Any child not named data-pilot-subtotal is skipped with its whole
                        // subtree, so it is dropped and never written back.
                        default:
                            reader.skip();
                            real_content = true;
                            break;
                    }
                    break;
                case 15:
                    if (StringExtensions.areEqual(reader.getLocalName(), namespaceURI))
                        return;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
    }

    @Override
    protected void setDefaults()
    {
        // readContent and writeXml both use items without a null check, so this list must exist
        // before either of them runs.
        items = new List();

    }

    public DataPilotSubtotalsData(XmlReader reader)
    {
        readFrom(reader);
    }

    public DataPilotSubtotalsData()
    {
        initialize();
    }

    private static final NameIndex subtotalAttributes = new NameIndex("data-pilot-subtotal");

    @Override
    public void writeXml(String targetNS, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(targetNS, name, null);
        Iterator<OdfTableFunctionElement> iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
                (iterator.next()).writeXml("table", resolver, "data-pilot-subtotal");
        }
        finally
        {
            // Runs even when writing an item throws, so a disposable iterator is always released.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        resolver.writeEndElement();
    }

    @Override
    protected void initDelegates()
    {
        addDelegate = new OdfTableFunctionElement.AddDelegate()
        {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotSubtotalsElementData.AddDataPilotSubtotalInternal()";
            }
        };
        appendDelegate = new OdfTableFunctionElement.AppendDelegate()
        {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotSubtotalsElementData.AppendDataPilotSubtotalInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotSubtotalElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {}

}
