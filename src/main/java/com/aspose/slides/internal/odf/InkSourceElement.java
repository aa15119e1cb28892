/*
 * Reads and writes an ink source element with six string attributes (xml:id, manufacturer, model,
 * serialNo, specificationRef, description) and the children traceFormat, sampleRate, latency,
 * activeArea, channelProperties and a repeatable sourceProperty. The reader constructor passes the
 * reader to readFrom; readContent loads the attributes through readAttributes and then walks the
 * child nodes, building one object per recognised child and skipping the rest. writeXml goes the
 * other way: it sets the attributes, then writes each present child in a fixed order under the
 * inkml prefix. Setter delegates built in createDelegates let outside code replace a single child
 * through the private set methods.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class InkSourceElement extends BaseElement {
    // Attributes

    private String elementIndex;
    /**
     * Attribute values stay null until read or set, and writeXml writes manufacturer, model,
     * serialNo, specificationRef and description only when they are non-null.
     */
    private String manufacturer;
    private String model;
    private String serialNo;
    private String specificationRef;
    private String description;

    // Children

    private TraceFormatElement traceFormat;
    /**
     * Single-valued children stay null until read or set; when the input repeats one of them,
     * readContent keeps only the last occurrence, since each new one overwrites the field.
     */
    private UniformFlagElement _sampleRate;
    private StringValueElement5 _latency;
    private ActiveAreaElement _activeArea;
    /**
     * Every sourceProperty child, in the order read or added; createCollections builds it, and
     * readContent and writeXml both use it without a null check.
     */
    private List<NamedValueElement> _sourceProperties;
    private ChannelPropertiesElement _channelProperties;
    // Adders and setters

    private TraceFormatElement.TraceFormatAddHandler _traceFormatAdder;
    /**
     * Each setter delegate below routes apply to the matching private set method, which replaces
     * that child outright; the adder delegates in this class only report an identifier string.
     */
    private TraceFormatElement.TraceFormatAppender _traceFormatSetter;
    private UniformFlagElement.UniformFlagHandler _sampleRateAdder;
    private UniformFlagElement.UniformFlagSetter _sampleRateSetter;
    private StringValueElement5.ValueHandler _latencyAdder;
    private StringValueElement5.ValueSetter _latencySetter;
    private ActiveAreaElement.Adder _activeAreaAdder;
    private ActiveAreaElement.Setter _activeAreaSetter;
    private NamedValueElement.NamedValueHandler _sourcePropertyAdder;
    private NamedValueElement.NamedValueSetter _sourcePropertySetter;
    private ChannelPropertiesElement.ChannelPropertyAdder _channelPropertiesAdder;
    private ChannelPropertiesElement.ChannelPropertySetter _channelPropertiesSetter;

    /**
     * One index serves both children and attributes: positions 0 to 5 are child element names and
     * 6 to 11 attribute names, so readContent acts only on 0 to 5 and readAttributes only on 6 to
     * 11. A child element named model, for example, maps to 8, falls to the default branch and is
     * skipped.
     */
    private static final NameIndex elementIndex2 = new NameIndex("traceFormat", "sampleRate", "latency", "activeArea", "sourceProperty", "channelProperties", "xml:id", "manufacturer", "model", "serialNo", "specificationRef", "description");
    /**
     * Reads attributes first, then walks the child nodes until the element's own closing node,
     * building one object per recognised child; each branch leaves the reader where the child
     * constructor or skip left it, and the next loop pass decides whether to read again.
     */
    @Override
    protected void readContent(XmlReader xmlReader) {
        // The name is taken before readAttributes moves onto attribute nodes, so it is the
        // element's own local name that the loop later matches in order to stop.
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing element has no children and no closing node of its own, so scanning on
        // would run into the following siblings.
        if (xmlReader.isEmptyElement())
            return;
        boolean noRead = false;
        // After a skip the reader already stands on the next node, so no read is needed
        while ((noRead && !xmlReader.isEof()) || xmlReader.read()) {
            noRead = false;
            // The loop ends at a node of type 15 whose local name equals the saved name; a type-15
            // node with any other name does not end it.
            if ((xmlReader.getNodeType() == 15) && StringUtil.areEqual(xmlReader.getLocalName(), name))
                break;
            // Only type-1 nodes are looked up in the name index; nodes of any other type are
            // passed over by the next read.
            if (xmlReader.getNodeType() == 1)
                switch (elementIndex2.getIndex(xmlReader.getLocalName())) {
                    case 0:// traceFormat
                        traceFormat = new TraceFormatElement(xmlReader);
                        break;
                    case 1:// sampleRate
                        _sampleRate = new UniformFlagElement(xmlReader);
                        break;
                    case 2:// latency
                        _latency = new StringValueElement5(xmlReader);
                        break;
                    case 3:// activeArea
                        _activeArea = new ActiveAreaElement(xmlReader);
                        break;
                    case 4: {// sourceProperty
                        final NamedValueElement item = new NamedValueElement(xmlReader);
                        // sourceProperty may repeat, so each one is appended instead of
                        // overwriting; two sourceProperty children give a list of length two.
                        _sourceProperties.addItem(item);
                        break;
                    }
                    case 5:// channelProperties
                        _channelProperties = new ChannelPropertiesElement(xmlReader);
                        break;
                    default:
                        // An unrecognised child, including one whose name is an attribute name
                        // such as model, is skipped together with its content, and the flag tells
                        // the loop not to read again.
                        xmlReader.skip();
                        noRead = true;
                        break;
                }
        }
    }

    /**
     * Callback type through which other code is handed an InkSourceElement via apply.
     */
    public  static abstract class Setter extends ConversionBase {
        public abstract void apply(InkSourceElement value);
    }

    public  static abstract class Adder extends ConversionBase {
    }

    /**
     * Copies each known attribute value into its field; attribute names outside positions 6 to 11
     * of the index leave every field untouched.
     */
    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations are not attributes of the element
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            // handled records whether the name as written matched; only when it did not is the
            // name from resolveName tried.
            boolean handled = true;
            switch (elementIndex2.getIndex(xmlReader.getName()))
            {
                case 6:// xml:id
                    elementIndex = xmlReader.getValue();
                    break;
                case 7:// manufacturer
                    manufacturer = xmlReader.getValue();
                    break;
                case 8:// model
                    model = xmlReader.getValue();
                    break;
                case 9:// serialNo
                    serialNo = xmlReader.getValue();
                    break;
                case 10:// specificationRef
                    specificationRef = xmlReader.getValue();
                    break;
                case 11:// description
                    description = xmlReader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (handled)
                continue;
            // Second lookup with the name resolveName returns, for attributes whose written name
            // is not in the index; a name that matches neither lookup is ignored.
            switch (elementIndex2.getIndex(resolveName(xmlReader)))
            {
                case 6:// xml:id
                    elementIndex = xmlReader.getValue();
                    break;
                case 7:// manufacturer
                    manufacturer = xmlReader.getValue();
                    break;
                case 8:// model
                    model = xmlReader.getValue();
                    break;
                case 9:// serialNo
                    serialNo = xmlReader.getValue();
                    break;
                case 10:// specificationRef
                    specificationRef = xmlReader.getValue();
                    break;
                case 11:// description
                    description = xmlReader.getValue();
                    break;
            }
        }
        // Moves the reader back from the last attribute to the element node, which readContent
        // needs for its isEmptyElement test and its read loop.
        xmlReader.moveToElement();
    }

    /**
     * Builds the element from the reader's current node through readFrom.
     */
    public InkSourceElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    @Override
    protected void createCollections() {
        // The only collection is the sourceProperty list; nothing else in this class creates it.
        _sourceProperties = new List<NamedValueElement>();
    }

    @Override
    protected void createDelegates() {
        _traceFormatAdder = new TraceFormatElement.TraceFormatAddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.AddTraceFormatInternal()";
            }
        };
        _traceFormatSetter = new TraceFormatElement.TraceFormatAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.SetTraceFormatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceFormatElementData)";
            }

            @Override
            public void apply(TraceFormatElement value) {
                setTraceFormat(value);
            }
        };
        _sampleRateAdder = new UniformFlagElement.UniformFlagHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.AddSampleRateInternal()";
            }
        };
        _sampleRateSetter = new UniformFlagElement.UniformFlagSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.SetSampleRateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_SampleRateElementData)";
            }

            @Override
            public void apply(UniformFlagElement value) {
                setSampleRate(value);
            }
        };
        _latencyAdder = new StringValueElement5.ValueHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.AddLatencyInternal()";
            }
        };
        _latencySetter = new StringValueElement5.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.SetLatencyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_LatencyElementData)";
            }

            @Override
            public void apply(StringValueElement5 value) {
                setLatency(value);
            }
        };
        _activeAreaAdder = new ActiveAreaElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.AddActiveAreaInternal()";
            }
        };
        _activeAreaSetter = new ActiveAreaElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.SetActiveAreaInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ActiveAreaElementData)";
            }

            @Override
            public void apply(ActiveAreaElement value) {
                setActiveArea(value);
            }
        };
        _sourcePropertyAdder = new NamedValueElement.NamedValueHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.AddSourcePropertyInternal()";
            }
        };
        _sourcePropertySetter = new NamedValueElement.NamedValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.AppendSourcePropertyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_SourcePropertyElementData)";
            }
        };
        _channelPropertiesAdder = new ChannelPropertiesElement.ChannelPropertyAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.AddChannelPropertiesInternal()";
            }
        };
        _channelPropertiesSetter = new ChannelPropertiesElement.ChannelPropertySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData.SetChannelPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelPropertiesElementData)";
            }

            @Override
            public void apply(ChannelPropertiesElement value) {
                setChannelProperties(value);
            }
        };
    }

    public InkSourceElement() {
        initialize();
    }

    @Override
    protected void initDefaults() {
    }

    @Override
    public void writeXml(String localNamespacePrefix, RelationshipUriResolver resolver, String name) {
        // Opens the element with the caller's prefix and name; every attribute is set before the
        // first child is written, and endElement closes the element last.
        resolver.addRelationship(localNamespacePrefix, name, null);

        resolver.setAttributeValue("xml:id", elementIndex);
        if (manufacturer != null)
            resolver.setAttributeValue("manufacturer", manufacturer);
        if (model != null)
            resolver.setAttributeValue("model", model);
        if (serialNo != null)
            resolver.setAttributeValue("serialNo", serialNo);
        if (specificationRef != null)
            resolver.setAttributeValue("specificationRef", specificationRef);
        if (description != null)
            resolver.setAttributeValue("description", description);

        // Children always go out under the inkml prefix, whatever localNamespacePrefix is, and in
        // this fixed order regardless of the order they were read in.
        if (traceFormat != null)
            traceFormat.writeXml("inkml", resolver, "traceFormat");

        if (_sampleRate != null)
            _sampleRate.writeXml("inkml", resolver, "sampleRate");

        if (_latency != null)
            _latency.writeXml("inkml", resolver, "latency");

        if (_activeArea != null)
            _activeArea.writeXml("inkml", resolver, "activeArea");

        // sourceProperty children are written in list order between activeArea and
        // channelProperties; an empty list writes none.
        Iterator<NamedValueElement> iterator = _sourceProperties.iterator();
        try {
            while (iterator.hasNext())
                iterator.next().writeXml("inkml", resolver, "sourceProperty");
        } finally {
            // Release the iterator if it holds resources
            if (TypeUtil.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        if (_channelProperties != null)
            _channelProperties.writeXml("inkml", resolver, "channelProperties");

        resolver.endElement();
    }

    /**
     * Exposes the setter delegate so outside code can replace traceFormat; the other setter
     * getters below do the same for their own child.
     */
    public final TraceFormatElement.TraceFormatAppender getTraceFormatSetter() {
      return _traceFormatSetter;
    }
    private void setTraceFormat(TraceFormatElement value)
    {
        traceFormat = value;
    }
    public final UniformFlagElement.UniformFlagSetter getSampleRateSetter() {
      return _sampleRateSetter;
    }
    private void setSampleRate(UniformFlagElement value)
    {
        _sampleRate = value;
    }
    public final StringValueElement5.ValueSetter getLatencySetter() {
      return _latencySetter;
    }
    private void setLatency(StringValueElement5 value)
    {
        _latency = value;
    }
    public final ActiveAreaElement.Setter getActiveAreaSetter() {
      return _activeAreaSetter;
    }
    private void setActiveArea(ActiveAreaElement value)
    {
        _activeArea = value;
    }
    public final ChannelPropertiesElement.ChannelPropertySetter getChannelPropertiesSetter() {
      return _channelPropertiesSetter;
    }
    private void setChannelProperties(ChannelPropertiesElement value)
    {
        _channelProperties = value;
    }

    /**
     * Returns the xml:id attribute value, which this class keeps in the field named elementIndex.
     */
    public final String getElementId()
    {
        return elementIndex;
    }
    public final void setElementId(String value)
    {
        elementIndex = value;
    }

    public final String getManufacturer()
    {
        return manufacturer;
    }
    public final void setManufacturer(String value)
    {
        manufacturer = value;
    }

    public final String getModel()
    {
        return model;
    }
    public final void setModel(String value)
    {
        model = value;
    }

    public final String getSerialNo()
    {
        return serialNo;
    }
    public final void setSerialNo(String value)
    {
        serialNo = value;
    }

    public final String getSpecificationRef()
    {
        return specificationRef;
    }
    public final void setSpecificationRef(String value)
    {
        specificationRef = value;
    }

    public final String getDescription()
    {
        return description;
    }
    public final void setDescription(String value)
    {
        description = value;
    }

    public final TraceFormatElement getTraceFormat()
    {
        return traceFormat;
    }

    public final UniformFlagElement getSampleRate()
    {
        return _sampleRate;
    }

    public final StringValueElement5 getLatency()
    {
        return _latency;
    }

    public final ActiveAreaElement getActiveArea()
    {
        return _activeArea;
    }

    /**
     * Returns the sourceProperty children as an array in list order.
     */
    public final NamedValueElement[] getSourceProperties()
    {
        return _sourceProperties.toArray(new NamedValueElement[0]);
    }

    public final ChannelPropertiesElement getChannelProperties()
    {
        return _channelProperties;
    }
}
