/*
 * Holds an ordered list of channel child elements, read from XML and written back. readContent
 * collects each channel child into the list and skips anything else, and attributes on the element
 * are not read. writeXml opens the element, writes every channel under the inkml prefix in list
 * order, and closes it. The channel setter delegate appends through addChannel rather than
 * replacing.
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

public class IntermittentChannelsElement extends BaseElement {
    public  static abstract class Setter extends ConversionBase {
        public abstract void apply(IntermittentChannelsElement value);
    }

    public  static abstract class Adder extends ConversionBase {
    }

    // Children

    private List<ChannelElement> _channels;
    // Adders and setters

    private ChannelElement.ChannelMappingAdder _channelAdder;
    /**
     * The setter delegate appends to the channel list through addChannel; the adder only reports
     * an identifier.
     */
    private ChannelElement.ChannelMappingSetter _channelSetter;

    /**
     * Only channel is known, at position 0; every other child name takes the default branch of
     * readContent.
     */
    private static final NameIndex elementIndex = new NameIndex("channel");
    @Override
    protected void readContent(XmlReader xmlReader) {
        // Saved before attributes are visited so the loop can match the element's own closing node
        // by name.
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing element has no channels to read, so the list is left as createCollections
        // made it.
        if (xmlReader.isEmptyElement())
            return;
        boolean noRead = false;
        // After a skip the reader already stands on the next node, so no read is needed
        while ((noRead && !xmlReader.isEof()) || xmlReader.read()) {
            noRead = false;
            if ((xmlReader.getNodeType() == 15) && StringUtil.areEqual(xmlReader.getLocalName(), name))
                break;
            if (xmlReader.getNodeType() == 1)
                switch (elementIndex.getIndex(xmlReader.getLocalName())) {
                    case 0: {// channel
                        // Channels repeat, so each is appended in document order; three channel
                        // children give a list of three.
                        final ChannelElement item = new ChannelElement(xmlReader);
                        _channels.addItem(item);
                        break;
                    }
                    default:
                        // Any other child is skipped with its content, and the flag stops the loop
                        // from reading past the node skip already moved to.
                        xmlReader.skip();
                        noRead = true;
                        break;
                }
        }
    }

    /**
     * Attributes on this element are not read.
     */
    private void readAttributes(XmlReader xmlReader) {
    }

    public IntermittentChannelsElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    @Override
    protected void createCollections() {
        // The channel list must exist before readContent or writeXml run, since both use it
        // without a null check.
        _channels = new List<ChannelElement>();
    }

    @Override
    protected void createDelegates() {
        _channelAdder = new ChannelElement.ChannelMappingAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_IntermittentChannelsElementData.AddChannelInternal()";
            }
        };
        _channelSetter = new ChannelElement.ChannelMappingSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_IntermittentChannelsElementData.AppendChannelInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelElementData)";
            }

            @Override
            public void apply(ChannelElement value) {
                addChannel(value);
            }
        };
    }

    public IntermittentChannelsElement() {
        initialize();
    }

    @Override
    protected void initDefaults() {
    }

    @Override
    public void writeXml(String localNamespacePrefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(localNamespacePrefix, name, null);

        // Writes each channel under the inkml prefix in list order; an empty list gives an element
        // with no children.
        Iterator<ChannelElement> iterator = _channels.iterator();
        try {
            while (iterator.hasNext())
                iterator.next().writeXml("inkml", resolver, "channel");
        } finally {
            // Release the iterator if it holds resources
            if (TypeUtil.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.endElement();
    }

    public final ChannelElement.ChannelMappingSetter getChannelSetter() {
      return _channelSetter;
    }
    private void addChannel(ChannelElement value)
    {
        _channels.addItem(value);
    }

    public final ChannelElement[] getChannels()
    {
        return _channels.toArray(new ChannelElement[0]);
    }
}
