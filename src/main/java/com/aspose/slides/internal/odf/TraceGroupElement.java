/*
 * Holds a trace group: the xml:id, contextRef and brushRef attributes plus five lists of children
 * (annotationXML, annotation, traceView, nested traceGroup and trace elements). readContent walks
 * the child nodes up to this element's closing tag and builds one child object per recognised
 * element, recursing through new TraceGroupElement instances for nested groups. writeXml writes
 * the attributes and then each list in turn, recursing the same way. initDelegates builds an add
 * handler and an appender per child kind, and each appender forwards to a private method that
 * appends to the matching list.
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

public class TraceGroupElement extends ElementBase {
	private String xmlId;
	private String contextRef;
	private String brushRef;
	private List<AnnotationXMLElement> annotationXMLs;
	private List<AnnotationElement> annotations;
	private List<TraceElement> traceViews;
	private List<TraceGroupElement> traceGroups;
	/**
	 * traceView children are kept as TraceElement in traceViews, while trace children are kept as
	 * TraceElement3 here.
	 */
	private List<TraceElement3> traces;
	private AnnotationXMLElement.AnnotationXMLAddHandler annotationXMLAddHandler;
	private AnnotationXMLElement.AnnotationXMLAppender annotationXMLAppender;
	private AnnotationElement.AnnotationAddHandler annotationAddHandler;
	private AnnotationElement.AnnotationAppender annotationAppender;
	private TraceElement.TraceAdder traceViewAddHandler;
	private TraceElement.TraceSetter traceViewAppender;
	private TraceGroupAddHandler traceGroupAddHandler;
	private TraceGroupAppender traceGroupAppender;
	private TraceElement3.TraceAddHandler traceAddHandler;
	private TraceElement3.TraceAppender traceAppender;
	/**
	 * Positions 0 to 4 are child element names used by readContent, and positions 5 to 7 are
	 * attribute names used by readAttributes. The case labels in both methods depend on this
	 * order.
	 */
	private static final NameIndex CHILD_LOOKUP = new NameIndex(
		"annotationXML",
		"annotation",
		"traceView",
		"traceGroup",
		"trace",
		"xml:id",
		"contextRef",
		"brushRef");
	@Override
	protected void readContent(XmlReader reader) {
		// The name is saved so the loop can stop at this group's own closing tag rather than at a
		// child's.
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// This flag is set after reader.skip(). While it is true, the next test uses the node the
		// skip landed on instead of calling read(), except at end of file, where read() returns
		// false and ends the loop.
		boolean reading;
		reading = false;
		// after a skip the reader already stands on the next node; node type 15 is the closing tag
		while(((reading && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName))) {
			reading = false;
			// Only element nodes are dispatched; text, whitespace and closing tags of children are
			// passed over.
			if (reader.getNodeType() == 1) {
				switch (TraceGroupElement.CHILD_LOOKUP.indexOf(reader.getName())) {
					case 0: { 
						AnnotationXMLElement a = new AnnotationXMLElement(reader);
						this.annotationXMLs.addItem(a);
					} break;
					case 1: { 
						AnnotationElement a1 = new AnnotationElement(reader);
						this.annotations.addItem(a1);
					} break;
					case 2: { 
						// A traceView element becomes a TraceElement, not a TraceElement3.
						TraceElement tv = new TraceElement(reader);
						this.traceViews.addItem(tv);
					} break;
					case 3: { 
						// Nested groups are parsed by a new TraceGroupElement on the same reader.
						// Nesting depth is therefore bounded only by the input and the call stack.
						TraceGroupElement tg = new TraceGroupElement(reader);
						this.traceGroups.addItem(tg);
					} break;
					case 4: { 
						// TraceElement3 leaves the reader on the first node inside the trace.
						// Later read() calls here pass over its closing tag, which is named trace
						// rather than this element's name, so the loop does not stop there.
						TraceElement3 t = new TraceElement3(reader);
						this.traces.addItem(t);
					} break;
					default: 
						// An unrecognised child is skipped together with its subtree, and the flag
						// stops the next test from reading one node too far.
						reader.skip();
						reading = true;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// A plain xmlns attribute is a namespace declaration and is never stored.
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			boolean found;
			found = true;
			// The local name of xml:id is id, which is not in the table, so that attribute falls
			// to default and can match only in the retry below.
			switch (TraceGroupElement.CHILD_LOOKUP.indexOf(reader.getLocalName())) {
				case 5: { 
					this.xmlId = reader.getValue();
				} break;
				case 6: { 
					this.contextRef = reader.getValue();
				} break;
				case 7: { 
					this.brushRef = reader.getValue();
				} break;
				default: 
					found = false;
			}

			// retry with the resolved attribute name
			if (!found) {
				// This switch has no default. A name that matches neither way is ignored, and so
				// are child element names at positions 0 to 4.
				switch (TraceGroupElement.CHILD_LOOKUP.indexOf(this.resolveName(reader))) { 
					case 5: { 
						this.xmlId = reader.getValue();
					} break;
					case 6: { 
						this.contextRef = reader.getValue();
					} break;
					case 7: { 
						this.brushRef = reader.getValue();
					} break;
				}
			}
		}

		// Returns the reader from its last attribute to the element so the isEmptyElement check in
		// readContent applies to the element.
		reader.moveToElement();
	}
	
	public TraceGroupElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public TraceGroupElement() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		this.annotationXMLs = new List<AnnotationXMLElement>();
		this.annotations = new List<AnnotationElement>();
		this.traceViews = new List<TraceElement>();
		this.traceGroups = new List<TraceGroupElement>();
		this.traces = new List<TraceElement3>();
	}
	
	@Override
	protected void initDelegates() {
		// Each add handler only reports a delegate id. Each appender also forwards its argument to
		// the matching private add method of this instance.
		this.annotationXMLAddHandler = new AnnotationXMLElement.AnnotationXMLAddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AddAnnotationXMLInternal()";
			}
		};
		this.annotationXMLAppender = new AnnotationXMLElement.AnnotationXMLAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AppendAnnotationXMLInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_AnnotationXMLElementData)";
			}
			@Override
			public void apply(AnnotationXMLElement value) {
				TraceGroupElement.this.addAnnotationXML(value);
			}
		};
		this.annotationAddHandler = new AnnotationElement.AnnotationAddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AddAnnotationInternal()";
			}
		};
		this.annotationAppender = new AnnotationElement.AnnotationAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AppendAnnotationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_AnnotationElementData)";
			}
			@Override
			public void apply(AnnotationElement value) {
				TraceGroupElement.this.addAnnotation(value);
			}
		};
		this.traceViewAddHandler = new TraceElement.TraceAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AddTraceViewInternal()";
			}
		};
		this.traceViewAppender = new TraceElement.TraceSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AppendTraceViewInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceViewElementData)";
			}
			@Override
			public void apply(TraceElement value) {
				TraceGroupElement.this.addTraceView(value);
			}
		};
		// These handler types are declared at the bottom of this class, and nested groups are fed
		// back into traceGroups.
		this.traceGroupAddHandler = new TraceGroupAddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AddTraceGroupInternal()";
			}
		};
		this.traceGroupAppender = new TraceGroupAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AppendTraceGroupInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData)";
			}
			@Override
			public void apply(TraceGroupElement value) {
				TraceGroupElement.this.addTraceGroup(value);
			}
		};
		this.traceAddHandler = new TraceElement3.TraceAddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AddTraceInternal()";
			}
		};
		this.traceAppender = new TraceElement3.TraceAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceGroupElementData.AppendTraceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceElementData)";
			}
			@Override
			public void apply(TraceElement3 value) {
				TraceGroupElement.this.addTrace(value);
			}
		};
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String p, RelationshipUriResolver resolver, String ns) {
		// Callers pass the prefix inkml as p and the element name as ns, which is also how this
		// method writes its own children, nested groups included.
		resolver.addRelationship(p, ns, null);
		if (this.xmlId != null) {
			resolver.setAttributeValue("xml:id", this.xmlId);
		}
		if (this.contextRef != null) {
			resolver.setAttributeValue("contextRef", this.contextRef);
		}
		if (this.brushRef != null) {
			resolver.setAttributeValue("brushRef", this.brushRef);
		}
		{
			// Children are written grouped by kind in a fixed order: annotationXML, annotation,
			// traceView, traceGroup, trace. Interleaving from the source is not kept; for example,
			// children read as trace, traceGroup, trace are written as traceGroup, trace, trace.
			Iterator<AnnotationXMLElement> annotationXMLIterator = this.annotationXMLs.iterator();
			try { 
				while(annotationXMLIterator.hasNext()) {
					AnnotationXMLElement item = annotationXMLIterator.next();
					item.writeXml("inkml", resolver, "annotationXML");
				}
			}
			finally {
				// The iterator is disposed only if it also implements IDisposable, and the finally
				// block runs this even when a child's writeXml throws.
				if (TypeChecks.isInstance(annotationXMLIterator, IDisposable.class)) {
					((IDisposable)annotationXMLIterator).dispose();
				}
			}
		}
		{
			Iterator<AnnotationElement> annotationIterator = this.annotations.iterator();
			try { 
				while(annotationIterator.hasNext()) {
					AnnotationElement item1 = annotationIterator.next();
					item1.writeXml("inkml", resolver, "annotation");
				}
			}
			finally {
				if (TypeChecks.isInstance(annotationIterator, IDisposable.class)) {
					((IDisposable)annotationIterator).dispose();
				}
			}
		}
		{
			Iterator<TraceElement> traceViewIterator = this.traceViews.iterator();
			try { 
				while(traceViewIterator.hasNext()) {
					TraceElement item2 = traceViewIterator.next();
					item2.writeXml("inkml", resolver, "traceView");
				}
			}
			finally {
				if (TypeChecks.isInstance(traceViewIterator, IDisposable.class)) {
					((IDisposable)traceViewIterator).dispose();
				}
			}
		}
		{
			Iterator<TraceGroupElement> traceGroupIterator = this.traceGroups.iterator();
			try { 
				while(traceGroupIterator.hasNext()) {
					TraceGroupElement item3 = traceGroupIterator.next();
					// Each nested group writes its own attributes, children and closing tag before
					// the next sibling group starts.
					item3.writeXml("inkml", resolver, "traceGroup");
				}
			}
			finally {
				if (TypeChecks.isInstance(traceGroupIterator, IDisposable.class)) {
					((IDisposable)traceGroupIterator).dispose();
				}
			}
		}
		{
			Iterator<TraceElement3> traceIterator = this.traces.iterator();
			try { 
				while(traceIterator.hasNext()) {
					TraceElement3 item4 = traceIterator.next();
					// Each trace writes its non-default attributes, its text and its own closing
					// tag.
					item4.writeXml("inkml", resolver, "trace");
				}
			}
			finally {
				if (TypeChecks.isInstance(traceIterator, IDisposable.class)) {
					((IDisposable)traceIterator).dispose();
				}
			}
		}
		// Closes the element begun by the addRelationship call at the top, after all five lists
		// have been written.
		resolver.endElement();
	}
	
	public final AnnotationXMLElement.AnnotationXMLAppender getAnnotationXMLAppender() {
		return this.annotationXMLAppender;
	}
	
	private void addAnnotationXML(AnnotationXMLElement value) {
		this.annotationXMLs.addItem(value);
	}
	
	public final AnnotationElement.AnnotationAppender getAnnotationAppender() {
		return this.annotationAppender;
	}
	
	private void addAnnotation(AnnotationElement value) {
		this.annotations.addItem(value);
	}
	
	public final TraceElement.TraceSetter getTraceViewAppender() {
		return this.traceViewAppender;
	}
	
	private void addTraceView(TraceElement value) {
		this.traceViews.addItem(value);
	}
	
	/**
	 * Outside code adds nested groups through this appender, whose apply calls the private
	 * addTraceGroup.
	 */
	public final TraceGroupElement.TraceGroupAppender getTraceGroupAppender() {
		return this.traceGroupAppender;
	}
	
	private void addTraceGroup(TraceGroupElement value) {
		this.traceGroups.addItem(value);
	}
	
	/**
	 * Outside code adds traces through this appender, whose apply calls the private addTrace.
	 */
	public final TraceElement3.TraceAppender getTraceAppender() {
		return this.traceAppender;
	}
	
	private void addTrace(TraceElement3 value) {
		this.traces.addItem(value);
	}
	
	public final String getXmlId() {
		return this.xmlId;
	}
	
	public final void setXmlId(String value) {
		this.xmlId = value;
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
	
	public final AnnotationXMLElement[] getAnnotationXMLs() {
		return this.annotationXMLs.toArray(new AnnotationXMLElement[0]);
	}
	
	public final AnnotationElement[] getAnnotations() {
		return this.annotations.toArray(new AnnotationElement[0]);
	}
	
	public final TraceElement[] getTraceViews() {
		return this.traceViews.toArray(new TraceElement[0]);
	}
	
	public final TraceGroupElement[] getTraceGroups() {
		return this.traceGroups.toArray(new TraceGroupElement[0]);
	}
	
	public final TraceElement3[] getTraces() {
		return this.traces.toArray(new TraceElement3[0]);
	}
	
	/**
	 * Has no members of its own. initDelegates creates an anonymous instance that only supplies a
	 * delegate id.
	 */
	public static abstract class TraceGroupAddHandler extends ConversionBase {
	}
	
	/**
	 * The implementation built in initDelegates appends the given group to this group's
	 * traceGroups list.
	 */
	public static abstract class TraceGroupAppender extends ConversionBase {
		public abstract void apply(TraceGroupElement value);
	}
}
