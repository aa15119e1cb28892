/*
 * Collects the layer children of a layer set and writes them back out. Reading walks the element's
 * children until its own end tag, builds a LayerElement for each layer child and skips everything
 * else. Writing emits each stored layer in order between the addRelationship call and endElement,
 * and getLayers exposes the layers as an array.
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

/** 
Represents a container of Layer elements.
*/
public class LayerSetElement extends ElementBase
{
    /**
     * Both delegate fields are assigned in initDelegates, and each supplies only an identifier
     * string through getDelegateId.
     */
    private LayerElement.AddLayerDelegate addLayerDelegate;
    private LayerElement.AppendLayerDelegate appendLayerDelegate;
    /**
     * Holds the layers in document order; it is created only in setDefaults, which the reading and
     * writing code relies on.
     */
    private List<LayerElement> layers;
    
    private static final NameIndex layerNames = new NameIndex("layer");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        String _elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknownElementReaded = false;
        // After skipping an unknown element the reader already stands on the next node
        while ((unknownElementReaded && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), _elementName)))
        {
            unknownElementReaded = false;
            switch (reader.getNodeType())
            {
                case 1:
                    // Only children whose local name is layer become LayerElement objects, each
                    // built from the reader at its start tag and appended; anything else is
                    // skipped, and the flag stops the next loop test from reading again.
                    switch (layerNames.indexOf(reader.getLocalName()))
                    {
                        case 0:
                        {
                            LayerElement content = new LayerElement(reader);
                            layers.addItem(content);
                        }
                        
                        break;
                        default:
                            reader.skip();
                            unknownElementReaded = true;
                            break;
                    }
                    
                default:
                    break;
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
    }
    
    /** 
     Constructor
     @param reader parent XmlReader
    */
    public LayerSetElement(XmlReader reader)
    {
        readFrom(reader);
    }
    
    /** 
     Constructor
    */
    public LayerSetElement()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        this.layers = new List<LayerElement>();
    }
    
    @Override
    protected void initDelegates()
    {
        addLayerDelegate = new LayerElement.AddLayerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LayerSetElementData.AddLayerInternal()";
            }
        }
        ;
        appendLayerDelegate = new LayerElement.AppendLayerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LayerSetElementData.AppendLayerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_LayerElementData)";
            }
        }
        ;
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver writer, String value)
    {
        writer.addRelationship(nsPrefix, value, null);
        // Each layer is written in list order with the draw prefix and the name layer, and the
        // iterator is disposed in the finally block if it implements IDisposable.
        Iterator iterator = layers.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((LayerElement)iterator.next()).writeXml("draw", writer, "layer");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        // Comes after all layers have been written and pairs with the addRelationship call at the
        // top.
        writer.endElement();
    }
    
    public final LayerElement[] getLayers()
    {
        // Returns the stored layers in list order as a LayerElement array.
        return layers.toArray(new LayerElement[0]);
    }
}
