/*
 * Holds one trace element: eight optional attributes plus the text carried inside the element.
 * Parsing goes through readContent, which hands the attributes to readAttributes and then keeps
 * the value of the first node after the start tag. writeXml emits the same state back through a
 * RelationshipUriResolver. The trace type and continuation are stored as integer codes from
 * TraceTypeCodes and ContinuationCodes, and setDefaults gives them the codes for penDown and
 * begin. TraceGroupElement implements the nested handler types to feed traces into its own list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TraceElement3 extends ElementBase {
	private String xmlId;
	private int traceType;
	private int continuation;
	private String priorRef;
	private String contextRef;
	private String brushRef;
	private String duration;
	private String timeOffset;
	private String value;
	/**
	 * writeXml compares against this code and leaves out a trace type equal to it. A parsed
	 * penDown therefore round-trips as an absent attribute, and the same holds for
	 * DEFAULT_CONTINUATION and begin.
	 */
	public static final int DEFAULT_TRACE_TYPE = TraceTypeCodes.parse("penDown");
	public static final int DEFAULT_CONTINUATION = ContinuationCodes.parse("begin");
	/**
	 * Positions in this table are the case labels in readAttributes. Reordering the names without
	 * renumbering both switches would store values in the wrong fields.
	 */
	private static final NameIndex ATTRIBUTE_LOOKUP = new NameIndex(
		"xml:id",
		"traceType",
		"continuation",
		"priorRef",
		"contextRef",
		"brushRef",
		"duration",
		"timeOffset");
	@Override
	protected void readContent(XmlReader reader) {
		reader.getName();
		readAttributes(reader);
		// A self-closing trace has no inner node, so value keeps whatever it held before.
		if (reader.isEmptyElement()) {
			return;
		}
		// Only one node after the start tag is read, so value holds just that node's value and the
		// reader is left on it. The enclosing group's loop then reads on past the closing trace
		// tag.
		reader.read();
		this.value = reader.getValue();
	}
	
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// An attribute named exactly xmlns is a namespace declaration, not trace data, so it
			// is passed over.
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			boolean found;
			found = true;
			// The local name is tried first. For xml:id the local name is id, which is not in the
			// table, so it falls to default and can match only in the retry with the resolved
			// name.
			switch (TraceElement3.ATTRIBUTE_LOOKUP.indexOf(reader.getLocalName())) {
				case 0: { 
					this.xmlId = reader.getValue();
				} break;
				case 1: { 
					// The raw attribute text becomes an integer code here; writeXml turns it back
					// into text with TraceTypeCodes.format.
					this.traceType = TraceTypeCodes.parse(reader.getValue());
				} break;
				case 2: { 
					this.continuation = ContinuationCodes.parse(reader.getValue());
				} break;
				case 3: { 
					this.priorRef = reader.getValue();
				} break;
				case 4: { 
					this.contextRef = reader.getValue();
				} break;
				case 5: { 
					this.brushRef = reader.getValue();
				} break;
				case 6: { 
					this.duration = reader.getValue();
				} break;
				case 7: { 
					this.timeOffset = reader.getValue();
				} break;
				default: 
					found = false;
			}

			// retry with the resolved attribute name
			if (!found) {
				// This switch has no default. A name that matches neither way is ignored, and the
				// field keeps its earlier value.
				switch (TraceElement3.ATTRIBUTE_LOOKUP.indexOf(this.resolveName(reader))) { 
					case 0: { 
						this.xmlId = reader.getValue();
					} break;
					case 1: { 
						this.traceType = TraceTypeCodes.parse(reader.getValue());
					} break;
					case 2: { 
						this.continuation = ContinuationCodes.parse(reader.getValue());
					} break;
					case 3: { 
						this.priorRef = reader.getValue();
					} break;
					case 4: { 
						this.contextRef = reader.getValue();
					} break;
					case 5: { 
						this.brushRef = reader.getValue();
					} break;
					case 6: { 
						this.duration = reader.getValue();
					} break;
					case 7: { 
						this.timeOffset = reader.getValue();
					} break;
				}
			}
		}

		// Moves the reader from the last attribute back to the element node, so that readContent's
		// isEmptyElement check and read() act on the element itself.
		reader.moveToElement();
	}
	
	public TraceElement3(XmlReader reader) {
		readFrom(reader);
	}
	
	public TraceElement3() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		this.traceType = DEFAULT_TRACE_TYPE;
		this.continuation = DEFAULT_CONTINUATION;
	}
	
	@Override
	protected void initDelegates() {
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String p, RelationshipUriResolver resolver, String ns) {
		resolver.addRelationship(p, ns, null);
		if (this.xmlId != null) {
			resolver.setAttributeValue("xml:id", this.xmlId);
		}
		if (this.traceType != DEFAULT_TRACE_TYPE) {
			resolver.setAttributeValue("traceType", TraceTypeCodes.format(this.traceType));
		}
		if (this.continuation != DEFAULT_CONTINUATION) {
			resolver.setAttributeValue("continuation", ContinuationCodes.format(this.continuation));
		}
		if (this.priorRef != null) {
			resolver.setAttributeValue("priorRef", this.priorRef);
		}
		if (this.contextRef != null) {
			resolver.setAttributeValue("contextRef", this.contextRef);
		}
		if (this.brushRef != null) {
			resolver.setAttributeValue("brushRef", this.brushRef);
		}
		if (this.duration != null) {
			resolver.setAttributeValue("duration", this.duration);
		}
		if (this.timeOffset != null) {
			resolver.setAttributeValue("timeOffset", this.timeOffset);
		}
		// The text comes after every attribute because attributes belong to the start tag;
		// endElement then pairs with the addRelationship call above.
		resolver.writeText(this.value);
		resolver.endElement();
	}
	
	public final String getXmlId() {
		return this.xmlId;
	}
	
	public final void setXmlId(String value) {
		this.xmlId = value;
	}
	
	public final int getTraceType() {
		return this.traceType;
	}
	
	public final void setTraceType(int value) {
		this.traceType = value;
	}
	
	public final int getContinuation() {
		return this.continuation;
	}
	
	public final void setContinuation(int value) {
		this.continuation = value;
	}
	
	public final String getPriorRef() {
		return this.priorRef;
	}
	
	public final void setPriorRef(String value) {
		this.priorRef = value;
	}
	
	public final String getContextRef() {
		return this.contextRef;
	}
	
	public final void setContextRef(String value) {
		this.contextRef = value;
	}
	
	public final String getBrushRef() {
		return this.brushRef;
	}
	
	public final void setBrushRef(String value) {
		this.brushRef = value;
	}
	
	public final String getDuration() {
		return this.duration;
	}
	
	public final void setDuration(String value) {
		this.duration = value;
	}
	
	public final String getTimeOffset() {
		return this.timeOffset;
	}
	
	public final void setTimeOffset(String value) {
		this.timeOffset = value;
	}
	
	public final String getValue() {
		return this.value;
	}
	
	public final void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Has no members of its own. TraceGroupElement creates an anonymous instance that only
	 * supplies a delegate id.
	 */
	public static abstract class TraceAddHandler extends ConversionBase {
	}
	
	public static abstract class TraceAppender extends ConversionBase {
		/**
		 * TraceGroupElement's implementation appends the given trace to that group's traces list.
		 */
		public abstract void apply(TraceElement3 value);
	}
}
