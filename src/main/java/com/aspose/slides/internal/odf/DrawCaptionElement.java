/*
 * Reads and writes a drawing caption shape in an OpenDocument-style XML tree, keeping its
 * attributes as raw strings or numbers and its children as typed element objects. readContent
 * first pulls every attribute through readAttributes, then walks the child elements until the
 * matching end tag. Titles, descriptions, event listeners, glue points, paragraphs and lists go
 * into fields and lists created by setDefaults. writeXml emits the same data back out, attributes
 * first and then children, skipping any value that still holds its unset marker. One shared name
 * table, knownAttributes, drives every name lookup, and its positions are the case labels in all
 * switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Unset string attributes stay null, and writeXml omits them, so a read followed by a write only
 * reproduces attributes that were present in the input.
 */
public class DrawCaptionElement extends ElementBase{
	private String captionPointX;
	private String captionPointY;
	private String cornerRadius;
	private String svgX;
	private String svgY;
	private String svgWidth;
	private String svgHeight;
	/**
	 * Holds an unsigned 32-bit value in a long; 4294967295 means unset, as set by setDefaults and
	 * tested in writeXml.
	 */
	private long zIndex;
	private String drawId;
	private String layer;
	private String styleName;
	private String classNames;
	private String presentationStyleName;
	private String presentationClassNames;
	private String transform;
	private String drawName;
	private String endCellAddress;
	private String endX;
	private String endY;
	/**
	 * Tri-state flag: -1 means unset, 1 is written as "true", and any other value as "false".
	 */
	private byte tableBackground;
	private int anchorType;
	private long anchorPageNumber;
	private String textStyleName;
	private String captionId;
	private String title;
	private String description;
	private EventListenersElement eventListeners;
	private List<GluePointElement> gluePoints;
	/**
	 * Paragraphs and lists share one list so their document order survives a round trip; each
	 * entry's name ("p" or "list") later selects the writer.
	 */
	private List<EffectEntry> textChildren;
	private EventListenersElement.AddListenerDelegate addEventListenersHandler;
	private EventListenersElement.AppendListenerDelegate setEventListenersHandler;
	private GluePointElement.AddGluePointHandler addGluePointHandler;
	private GluePointElement.AppendGluePointHandler appendGluePointHandler;
	private EffectEntry.EffectFactory addTextHandler;

	@Override
	protected void readContent(XmlReader reader) {
		// The element's own name is kept so the loop can recognise its closing tag even when
		// children carry other names.
		String name = reader.getName();
		// Attributes must be read before the reader moves, because readAttributes works on the
		// current element's attribute list.
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node
		boolean skipped = false;
		// When the previous pass called skip(), the reader already stands on the next node, so
		// read() is not called again; otherwise a sibling would be lost. The loop stops on an end
		// element (node type 15) whose name equals the caption's name.
		while ((skipped && !reader.isEOF() || reader.read())
				&& !(reader.getNodeType() == 15 && StringExtensions.isSameString(reader.getName(), name))) {
			skipped = false;
			// Only element nodes (type 1) are dispatched; text, whitespace and comments between
			// children are ignored.
			if (reader.getNodeType() != 1)
				continue;
			// Child names are matched against the first six table entries, so indices 0 to 5 are
			// child elements, not attributes.
			switch (knownAttributes.indexOf(reader.getName())) {
			case 0: {
				title = reader.readString();
				if (reader.isEmptyElement())
					continue;
				// For mixed content, each following node's text is appended until an end element
				// is reached, so "a<x/>b" gathers into one title string.
				while (reader.getNodeType() != 15) {
					reader.read();
					title = StringExtensions.appendText(title, reader.readString());
				}
				continue;
			}
			case 1: {
				description = reader.readString();
				if (reader.isEmptyElement())
					continue;
				while (reader.getNodeType() != 15) {
					reader.read();
					description = StringExtensions.appendText(description, reader.readString());
				}
				continue;
			}
			case 2: {
				// A second event-listeners child replaces the first; only the last one is kept.
				eventListeners = new EventListenersElement(reader);
				continue;
			}
			case 3: {
				// Glue points accumulate in document order; duplicates are all kept.
				GluePointElement gluePoint = new GluePointElement(reader);
				gluePoints.addItem(gluePoint);
				continue;
			}
			case 4: {
				TextElementContent text = new TextElementContent(reader);
				textChildren.addItem(new EffectEntry("p", text));
				continue;
			}
			case 5: {
				ListElement list = new ListElement(reader);
				textChildren.addItem(new EffectEntry("list", list));
				continue;
			}
			}
			// Any unrecognised child is skipped with its whole subtree, and the flag tells the
			// loop condition not to read again.
			reader.skip();
			skipped = true;
		}
	}

	/**
	 * An attribute is looked up first by its local name and then by the name from resolveName; one
	 * that matches neither lookup is ignored. The namespace declaration "xmlns" is passed over
	 * before either lookup.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefixedName()))
				continue;
			switch (knownAttributes.indexOf(reader.getLocalName())) {
			case 6: {
				captionPointX = reader.getValue();
				continue;
			}
			case 7: {
				captionPointY = reader.getValue();
				continue;
			}
			case 8: {
				cornerRadius = reader.getValue();
				continue;
			}
			case 9: {
				svgX = reader.getValue();
				continue;
			}
			case 10: {
				svgY = reader.getValue();
				continue;
			}
			case 11: {
				svgWidth = reader.getValue();
				continue;
			}
			case 12: {
				svgHeight = reader.getValue();
				continue;
			}
			case 13: {
				// The mask keeps the low 32 bits as an unsigned value, so a parsed -1 becomes
				// 4294967295, which equals the unset marker and is then not written back.
				zIndex = XmlNumberConverter.parse(reader.getValue()) & 0xffffffffL;
				continue;
			}
			case 14: {
				drawId = reader.getValue();
				continue;
			}
			case 15: {
				layer = reader.getValue();
				continue;
			}
			case 16: {
				styleName = reader.getValue();
				continue;
			}
			case 17: {
				classNames = reader.getValue();
				continue;
			}
			case 18: {
				presentationStyleName = reader.getValue();
				continue;
			}
			case 19: {
				presentationClassNames = reader.getValue();
				continue;
			}
			case 20: {
				transform = reader.getValue();
				continue;
			}
			case 21: {
				drawName = reader.getValue();
				continue;
			}
			case 22: {
				endCellAddress = reader.getValue();
				continue;
			}
			case 23: {
				endX = reader.getValue();
				continue;
			}
			case 24: {
				endY = reader.getValue();
				continue;
			}
			case 25: {
				// The parsed byte follows the tri-state rule of tableBackground.
				tableBackground = parseBoolean(reader.getValue());
				continue;
			}
			case 26: {
				anchorType = AnchorTypeConverter.parse(reader.getValue());
				continue;
			}
			case 27: {
				// Same unsigned 32-bit masking as the z-index, with the same unset marker.
				anchorPageNumber = XmlNumberConverter.parse(reader.getValue()) & 0xffffffffL;
				continue;
			}
			case 28: {
				textStyleName = reader.getValue();
				continue;
			}
			case 29: {
				captionId = reader.getValue();
				continue;
			}
			}
			// Second lookup with the resolved name; the cases repeat the first switch, so adding
			// an attribute means changing both.
			switch (knownAttributes.indexOf(resolveName(reader))) {
			case 6: {
				captionPointX = reader.getValue();
				continue;
			}
			case 7: {
				captionPointY = reader.getValue();
				continue;
			}
			case 8: {
				cornerRadius = reader.getValue();
				continue;
			}
			case 9: {
				svgX = reader.getValue();
				continue;
			}
			case 10: {
				svgY = reader.getValue();
				continue;
			}
			case 11: {
				svgWidth = reader.getValue();
				continue;
			}
			case 12: {
				svgHeight = reader.getValue();
				continue;
			}
			case 13: {
				zIndex = XmlNumberConverter.parse(reader.getValue()) & 0xffffffffL;
				continue;
			}
			case 14: {
				drawId = reader.getValue();
				continue;
			}
			case 15: {
				layer = reader.getValue();
				continue;
			}
			case 16: {
				styleName = reader.getValue();
				continue;
			}
			case 17: {
				classNames = reader.getValue();
				continue;
			}
			case 18: {
				presentationStyleName = reader.getValue();
				continue;
			}
			case 19: {
				presentationClassNames = reader.getValue();
				continue;
			}
			case 20: {
				transform = reader.getValue();
				continue;
			}
			case 21: {
				drawName = reader.getValue();
				continue;
			}
			case 22: {
				endCellAddress = reader.getValue();
				continue;
			}
			case 23: {
				endX = reader.getValue();
				continue;
			}
			case 24: {
				endY = reader.getValue();
				continue;
			}
			case 25: {
				tableBackground = parseBoolean(reader.getValue());
				continue;
			}
			case 26: {
				anchorType = AnchorTypeConverter.parse(reader.getValue());
				continue;
			}
			case 27: {
				anchorPageNumber = XmlNumberConverter.parse(reader.getValue()) & 0xffffffffL;
				continue;
			}
			case 28: {
				textStyleName = reader.getValue();
				continue;
			}
			case 29: {
				captionId = reader.getValue();
				continue;
			}
			}
		}
		// Returns the reader from the last attribute to the element node, which readContent needs
		// before checking isEmptyElement and reading children.
		reader.moveToElement();
	}

	/**
	 * Builds the caption directly from the reader through the base class's readFrom.
	 */
	public DrawCaptionElement(XmlReader reader) {
		super();
		readFrom(reader);
	}

	public DrawCaptionElement() {
		super();
		initialize();
	}

	@Override
	protected void setDefaults() {
		// The unset markers chosen here are exactly the values writeXml tests before emitting
		// these attributes.
		zIndex = 4294967295L;
		tableBackground = -1;
		anchorType = 0;
		anchorPageNumber = 4294967295L;

		// readContent and addTextElement add to these lists without null checks, so they must
		// exist before any child is read or added.
		gluePoints = new List<GluePointElement>();
		textChildren = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates() {
		// Each handler only reports an identifier string; the text factory is the only one here
		// that also builds something.
		addEventListenersHandler = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CaptionElementData.AddEventListenersInternal()";
			}
		};
		setEventListenersHandler = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CaptionElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
		addGluePointHandler = new GluePointElement.AddGluePointHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CaptionElementData.AddGluePointInternal()";
			}
		};
		appendGluePointHandler = new GluePointElement.AppendGluePointHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CaptionElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
			}
		};
		addTextHandler = new EffectEntry.EffectFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CaptionElementData.AddTextElementsInternal(System.String)";
			}

			@Override
			public EffectEntry create(String elementName) {
				// The factory hands element creation to addTextElement, which also records the new
				// entry in textChildren.
				return addTextElement(elementName);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
		// Opens the element; the endElement call at the end closes it, so every attribute and
		// child in between belongs to this caption.
		writer.addRelationship(prefix, elementName, null);
		if (captionPointX != null) {
			writer.setAttributeValue("draw:caption-point-x", captionPointX);
		}
		if (captionPointY != null) {
			writer.setAttributeValue("draw:caption-point-y", captionPointY);
		}
		if (cornerRadius != null) {
			writer.setAttributeValue("draw:corner-radius", cornerRadius);
		}
		if (svgX != null) {
			writer.setAttributeValue("svg:x", svgX);
		}
		if (svgY != null) {
			writer.setAttributeValue("svg:y", svgY);
		}
		if (svgWidth != null) {
			writer.setAttributeValue("svg:width", svgWidth);
		}
		if (svgHeight != null) {
			writer.setAttributeValue("svg:height", svgHeight);
		}
		// The mask matches the one applied when parsing, so the comparison holds whatever bits sit
		// above the low 32.
		if ((zIndex & 0xffffffffL) != 4294967295L) {
			writer.setAttributeValue("draw:z-index", XmlNumberConverter.format(zIndex));
		}
		if (drawId != null) {
			writer.setAttributeValue("draw:id", drawId);
		}
		if (layer != null) {
			writer.setAttributeValue("draw:layer", layer);
		}
		if (styleName != null) {
			writer.setAttributeValue("draw:style-name", styleName);
		}
		if (classNames != null) {
			writer.setAttributeValue("draw:class-names", classNames);
		}
		if (presentationStyleName != null) {
			writer.setAttributeValue("presentation:style-name", presentationStyleName);
		}
		if (presentationClassNames != null) {
			writer.setAttributeValue("presentation:class-names", presentationClassNames);
		}
		if (transform != null) {
			writer.setAttributeValue("draw:transform", transform);
		}
		if (drawName != null) {
			writer.setAttributeValue("draw:name", drawName);
		}
		if (endCellAddress != null) {
			writer.setAttributeValue("table:end-cell-address", endCellAddress);
		}
		if (endX != null) {
			writer.setAttributeValue("table:end-x", endX);
		}
		if (endY != null) {
			writer.setAttributeValue("table:end-y", endY);
		}
		if (tableBackground != -1) {
			writer.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
		}
		if (anchorType != 0) {
			writer.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));
		}
		if ((anchorPageNumber & 0xffffffffL) != 4294967295L) {
			writer.setAttributeValue("text:anchor-page-number", XmlNumberConverter.format(anchorPageNumber));
		}
		if (textStyleName != null) {
			writer.setAttributeValue("draw:text-style-name", textStyleName);
		}
		if (captionId != null) {
			writer.setAttributeValue("draw:caption-id", captionId);
		}
		// Child elements come after all attributes, because the attributes are set on the element
		// opened above and children follow them.
		if (title != null) {
			writeStringElement("svg", writer, "title", title, false);
		}
		if (description != null) {
			writeStringElement("svg", writer, "desc", description, false);
		}
		if (eventListeners != null) {
			eventListeners.writeXml("office", writer, "event-listeners");
		}
		// The iterator is disposed in finally only when it implements IDisposable, even if writing
		// a glue point throws.
		Iterator gluePointIterator = gluePoints.iterator();
		try {
			while (gluePointIterator.hasNext()) {
				((GluePointElement) gluePointIterator.next()).writeXml("draw", writer, "glue-point");
			}
		} finally {
			if (TypeChecks.isInstance(gluePointIterator, IDisposable.class)) {
				((IDisposable) gluePointIterator).dispose();
			}
		}
		Iterator textIterator = textChildren.iterator();
		try {
			while (textIterator.hasNext()) {
				EffectEntry elem = (EffectEntry) textIterator.next();
				// The entry name picks the element type and its writer; an entry whose name is
				// neither "p" nor "list" is not written.
				switch (knownAttributes.indexOf(elem.getName())) {
				case 4: {
					((TextElementContent) elem.getElement()).writeXml("text", writer, elem.getName());
					break;
				}
				case 5: {
					((ListElement) elem.getElement()).writeXml("text", writer, elem.getName());
					break;
				}
				}
			}
		} finally {
			if (TypeChecks.isInstance(textIterator, IDisposable.class)) {
				((IDisposable) textIterator).dispose();
			}
		}

		writer.endElement();
	}

	/**
	 * Creates an empty paragraph or list for the name, appends it after the existing text children
	 * and returns it; any other name throws an exception naming the bad element.
	 */
	private EffectEntry addTextElement(String elementName) {
		EffectEntry child;
		switch (knownAttributes.indexOf(elementName)) {
		case 4: {
			child = new EffectEntry("p", new TextElementContent());
			break;
		}
		case 5: {
			child = new EffectEntry("list", new ListElement());
			break;
		}
		default:
			throw new com.aspose.slides.exceptions.Exception(
					StringExtensions.concat("Wrong element: ", elementName));
		}
		textChildren.addItem(child);
		return child;
	}

	/**
	 * Entries 0 to 5 are child element names and 6 to 29 are prefixed attribute names; inserting
	 * or reordering entries shifts every case label in this class.
	 */
	private final static NameIndex knownAttributes = new NameIndex("title", "desc", "event-listeners", "glue-point",
			"p", "list", "draw:caption-point-x", "draw:caption-point-y", "draw:corner-radius", "svg:x", "svg:y",
			"svg:width", "svg:height", "draw:z-index", "draw:id", "draw:layer", "draw:style-name", "draw:class-names",
			"presentation:style-name", "presentation:class-names", "draw:transform", "draw:name",
			"table:end-cell-address", "table:end-x", "table:end-y", "table:table-background", "text:anchor-type",
			"text:anchor-page-number", "draw:text-style-name", "draw:caption-id");

}
