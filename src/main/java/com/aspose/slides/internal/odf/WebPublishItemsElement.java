/*
 * Holds a list of WebPublishItemElement children plus an optional unsigned count attribute.
 * readContent reads count through readAttributes, then turns each child element named
 * webPublishItem into a WebPublishItemElement built straight from the reader. Those items are
 * appended in document order, and any other child is skipped. writeXml emits count only when it
 * differs from the default of 4294967295, then writes each stored item as a nested element before
 * closing its own element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class WebPublishItemsElement extends BaseElement {
    /**
     * 4294967295 marks the count as not set: setDefaults assigns it, and writeXml omits the
     * attribute when the low 32 bits equal it.
     */
    private long count;
    private List<WebPublishItemElement> items;
    private WebPublishItemElement.AddItemDelegate addDelegate;
    private WebPublishItemElement.AppendItemDelegate appendDelegate;
    /**
     * Index 0 names the child element handled in readContent, and index 1 names the attribute
     * handled in readAttributes. Each switch looks only at its own index.
     */
    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(new String[] { "webPublishItem", "count" });

    @Override
    protected void readContent(XmlReader reader)
    {
        String name = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean isComplete = false;
        // after a skip the reader already stands on the next node
        while (isComplete && !reader.isEof() || reader.read()) {

            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), name)) {

                isComplete = false;
                switch (reader.getNodeType()) {
                case 1:
                    switch (ATTRIBUTE_KEYS.indexOf(reader.getName())) {
                    case 0:
                        // The child parses itself from the current reader position in its
                        // constructor. isComplete stays false, so the loop then calls read() to
                        // move on.
                        WebPublishItemElement item = new WebPublishItemElement(reader);
                        this.items.addItem(item);
                        break;
                    default:
                        reader.skip();
                        isComplete = true;
                    }
                    break;
                default:
                }
            }
            else { break; }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean done = true;
            switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
            // Only case 1 counts here. An attribute named webPublishItem falls to default and,
            // after the retry, is ignored as well.
            case 1:
                // The mask keeps the low 32 bits, so an unsigned value cannot come out negative in
                // the long.
                this.count = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
                break;
            default:
                done = false;
            }
            if (!done) {
                // retry with the resolved attribute name
                switch (ATTRIBUTE_KEYS.indexOf(resolveName(reader))) {
                case 1:
                    this.count = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
                }
            }
        }
        reader.moveToElement();
    }

    public WebPublishItemsElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public WebPublishItemsElement() { initialize(); }

    @Override
    protected void setDefaults() {
        this.count = 4294967295L;
        // The list is created only here, so the addItem call in readContent needs this to have run
        // before any child is read.
        this.items = new List();
    }

    @Override
    protected void initDelegates()
    {
        // Both delegates are anonymous subclasses whose only member returns a fixed identifier
        // string.
        this.addDelegate = new WebPublishItemElement.AddItemDelegate() { @Override public String getDelegateId() { return 
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishItemsElementData.AddWebPublishItemInternal()"; }  };

        this.appendDelegate = new WebPublishItemElement.AppendItemDelegate() { @Override public String getDelegateId() { return 
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishItemsElementData.AppendWebPublishItemInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishItemElementData)"; }  };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(ns, name, null);
        // Example: a count of 3 writes count="3", while the default of 4294967295 writes no count
        // attribute at all.
        if ((this.count & 4294967295L) != 4294967295L) resolver.setAttributeValue("count", XmlNumberConverter.toString(this.count));
        Iterator iterator = this.items.iterator();
        try { while (iterator.hasNext()) {
                WebPublishItemElement item = (WebPublishItemElement)iterator.next();
                // Every child is written under the fixed prefix ssml and the name webPublishItem,
                // not under the ns passed to this method.
                item.writeXml("ssml", resolver, "webPublishItem");
            }

        }
        finally
        {
            // This runs even if an item's writeXml throws, so an iterator that implements
            // IDisposable is always disposed.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // The element is closed after the loop so that the items nest inside it.
        resolver.endElement();
    }

    public abstract static class AddItemsDelegate extends ConversionBase
    {
    }

    public abstract static class AppendItemsDelegate extends ConversionBase
    {
        /**
         * Subclasses implement apply to act on a whole WebPublishItemsElement.
         */
        public abstract void apply(WebPublishItemsElement element);
    }
}
