/*
 * Holds a list of WebPublishObjectElement children and an optional unsigned count attribute.
 * Reading fills count from the attributes, then builds a WebPublishObjectElement from the reader
 * for each child named webPublishObject and appends it in document order. Every other child is
 * skipped. Writing puts out count only when it is not the 4294967295 default, then writes each
 * object as a nested element, then closes this element.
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

public class WebPublishObjectsElement extends BaseElement {
    /**
     * 4294967295 acts as the not-set value: setDefaults assigns it, and writeXml leaves the
     * attribute out when the low 32 bits equal it.
     */
    private long count;
    private List<WebPublishObjectElement> items;
    private WebPublishObjectElement.AddObjectDelegate addDelegate;
    private WebPublishObjectElement.AppendObjectDelegate appendDelegate;
    /**
     * Index 0 is the child element name checked in readContent, and index 1 is the attribute name
     * checked in readAttributes.
     */
    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(new String[] { "webPublishObject", "count" });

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
                        // The child element parses itself from the reader in its constructor.
                        // isComplete remains false, so the loop calls read() next.
                        WebPublishObjectElement item = new WebPublishObjectElement(reader);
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
            else break;
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean done = true;
            switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
            // Only index 1 is handled, so an attribute named webPublishObject is ignored even
            // after the resolved-name retry.
            case 1:
                // The mask keeps the low 32 bits, which prevents a negative long.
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

    public WebPublishObjectsElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public WebPublishObjectsElement() { initialize(); }

    @Override
    protected void setDefaults() {
        this.count = 4294967295L;
        // This is the only place the list is created, so readContent's addItem needs setDefaults
        // to have run before children are read.
        this.items = new List();
    }

    @Override
    protected void initDelegates()
    {
        // Each delegate is an anonymous subclass that only returns a fixed identifier string.
        this.addDelegate = new WebPublishObjectElement.AddObjectDelegate() { @Override public String getDelegateId() { return 
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishObjectsElementData.AddWebPublishObjectInternal()"; }  };

        this.appendDelegate = new WebPublishObjectElement.AppendObjectDelegate() { @Override public String getDelegateId() { return 
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishObjectsElementData.AppendWebPublishObjectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_WebPublishObjectElementData)"; }  };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(ns, name, null);
        // Example: a count of 5 yields count="5", while the default of 4294967295 yields no count
        // attribute.
        if ((this.count & 4294967295L) != 4294967295L) resolver.setAttributeValue("count", XmlNumberConverter.toString(this.count));
        Iterator iterator = this.items.iterator();
        try { 
            while (iterator.hasNext()) {
                WebPublishObjectElement item = (WebPublishObjectElement)iterator.next();
                // Children always get the prefix ssml and the name webPublishObject, regardless of
                // the ns argument.
                item.writeXml("ssml", resolver, "webPublishObject");
            }

        }
        finally
        {
            // Sitting in finally, this disposes an IDisposable iterator even when a child's
            // writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // Closing after the loop keeps the objects nested inside this element.
        resolver.endElement();
    }

    public abstract static class AddObjectsDelegate extends ConversionBase
    {
    }

    public abstract static class AppendObjectsDelegate extends ConversionBase
    {
        /**
         * Subclasses supply apply, which receives the whole WebPublishObjectsElement.
         */
        public abstract void apply(WebPublishObjectsElement element);
    }
}
