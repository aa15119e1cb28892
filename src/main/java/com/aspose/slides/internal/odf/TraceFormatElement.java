/*
 * Holds a trace format: an optional xml:id, a list of channel children and at most one
 * intermittentChannels child. readContent walks the child nodes up to this element's closing tag,
 * builds a ChannelElement or IntermittentChannelsElement for each recognised child, and skips any
 * other element. writeXml writes them back in a fixed order. initDelegates builds handler objects
 * whose appenders route values into the private addChannel and setIntermittentChannels, and public
 * getters expose those appenders.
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

public class TraceFormatElement extends ElementBase {
	private String xmlId;
	private List<ChannelElement> channels;
	private IntermittentChannelsElement intermittentChannels;
	private ChannelElement.ChannelMappingAdder channelAddHandler;
	private ChannelElement.ChannelMappingSetter channelAppender;
	private IntermittentChannelsElement.Adder intermittentChannelsAddHandler;
	private IntermittentChannelsElement.Setter intermittentChannelsAppender;
	/**
	 * One table serves both the child element names and the xml:id attribute. readContent acts
	 * only on positions 0 and 1, and readAttributes only on position 2. As a result, a child
	 * element named xml:id is skipped and an attribute named channel is ignored.
	 */
	private static final NameIndex CHILD_LOOKUP = new NameIndex(
		"channel",
		"intermittentChannels",
		"xml:id");
	@Override
	protected void readContent(XmlReader reader) {
		// The name is saved before the attributes are read so the loop can recognise this
		// element's own closing tag.
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// This flag is set after reader.skip(). While it is true, the next loop test uses the node
		// the skip landed on instead of calling read(). At end of file read() is called anyway,
		// returns false, and ends the loop.
		boolean reading;
		reading = false;
		// after a skip the reader already stands on the next node; node type 15 is the closing tag
		while(((reading && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName))) {
			reading = false;
			// Text, whitespace and other non-element nodes between children are passed over.
			if (reader.getNodeType() == 1) {
				switch (TraceFormatElement.CHILD_LOOKUP.indexOf(reader.getName())) {
					case 0: { 
						ChannelElement c = new ChannelElement(reader);
						this.channels.addItem(c);
					} break;
					case 1: { 
						// A second intermittentChannels child replaces the first, so only the last
						// one read is kept.
						this.intermittentChannels = new IntermittentChannelsElement(reader);
					} break;
					default: 
						// An unknown child is skipped together with its whole subtree. For
						// example, an unexpected element with nested children is consumed in this
						// one call.
						reader.skip();
						reading = true;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			boolean found;
			found = true;
			// Only the xml:id entry counts as an attribute here. Any other name, including one
			// that matches a child element name, sets found to false.
			switch (TraceFormatElement.CHILD_LOOKUP.indexOf(reader.getLocalName())) {
				case 2: { 
					this.xmlId = reader.getValue();
				} break;
				default: 
					found = false;
			}

			// retry with the resolved attribute name
			if (!found) {
				// The retry uses the name from resolveName. As in the first switch, anything other
				// than position 2 is ignored.
				switch (TraceFormatElement.CHILD_LOOKUP.indexOf(this.resolveName(reader))) { 
					case 2: { 
						this.xmlId = reader.getValue();
					} break;
				}
			}
		}

		// Puts the reader back on the element node before readContent checks isEmptyElement.
		reader.moveToElement();
	}
	
	public TraceFormatElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public TraceFormatElement() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		// channels starts empty. intermittentChannels is left null, which writeXml treats as
		// absent.
		this.channels = new List<ChannelElement>();
	}
	
	@Override
	protected void initDelegates() {
		// The two add handlers only report a delegate id. The two appenders also forward their
		// argument to this instance's private add or set method.
		this.channelAddHandler = new ChannelElement.ChannelMappingAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceFormatElementData.AddChannelInternal()";
			}
		};
		this.channelAppender = new ChannelElement.ChannelMappingSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceFormatElementData.AppendChannelInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelElementData)";
			}
			@Override
			public void apply(ChannelElement value) {
				TraceFormatElement.this.addChannel(value);
			}
		};
		this.intermittentChannelsAddHandler = new IntermittentChannelsElement.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceFormatElementData.AddIntermittentChannelsInternal()";
			}
		};
		this.intermittentChannelsAppender = new IntermittentChannelsElement.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceFormatElementData.SetIntermittentChannelsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_IntermittentChannelsElementData)";
			}
			@Override
			public void apply(IntermittentChannelsElement value) {
				TraceFormatElement.this.setIntermittentChannels(value);
			}
		};
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String p, RelationshipUriResolver resolver, String ns) {
		// This call is paired with the endElement call at the end. xml:id is set before any child
		// is written because attributes belong to the start tag.
		resolver.addRelationship(p, ns, null);
		if (this.xmlId != null) {
			resolver.setAttributeValue("xml:id", this.xmlId);
		}
		{
			// Channels are written in list order, each as a channel element with the inkml prefix.
			// The single intermittentChannels element follows if one is present.
			Iterator<ChannelElement> channelIterator = this.channels.iterator();
			try { 
				while(channelIterator.hasNext()) {
					ChannelElement item = channelIterator.next();
					item.writeXml("inkml", resolver, "channel");
				}
			}
			finally {
				// The iterator is disposed only if it also implements IDisposable. The finally
				// block runs this even when writing a channel throws.
				if (TypeChecks.isInstance(channelIterator, IDisposable.class)) {
					((IDisposable)channelIterator).dispose();
				}
			}
		}
		if (this.intermittentChannels != null) {
			this.intermittentChannels.writeXml("inkml", resolver, "intermittentChannels");
		}
		resolver.endElement();
	}
	
	/**
	 * Outside code adds channels through this appender, whose apply calls the private addChannel.
	 */
	public final ChannelElement.ChannelMappingSetter getChannelAppender() {
		return this.channelAppender;
	}
	
	private void addChannel(ChannelElement value) {
		this.channels.addItem(value);
	}
	
	/**
	 * Outside code uses this appender's apply, which calls setIntermittentChannels and so replaces
	 * any earlier value.
	 */
	public final IntermittentChannelsElement.Setter getIntermittentChannelsAppender() {
		return this.intermittentChannelsAppender;
	}
	
	private void setIntermittentChannels(IntermittentChannelsElement value) {
		this.intermittentChannels = value;
	}
	
	public final String getXmlId() {
		return this.xmlId;
	}
	
	public final void setXmlId(String value) {
		this.xmlId = value;
	}
	
	public final ChannelElement[] getChannels() {
		return this.channels.toArray(new ChannelElement[0]);
	}
	
	public final IntermittentChannelsElement getIntermittentChannels() {
		return this.intermittentChannels;
	}
	
	public static abstract class TraceFormatAddHandler extends ConversionBase {
	}
	
	public static abstract class TraceFormatAppender extends ConversionBase {
		public abstract void apply(TraceFormatElement value);
	}
}
