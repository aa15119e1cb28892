package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds the attributes and the single optional child of each kind for an InkML context element.
 * The reference attributes and the child elements are independent fields, so both a canvasRef and
 * a canvas child can be present, and both are written out again.
 */
public class ContextElementParser extends ElementBase {
	private String xmlId;
	private String contextRef;
	private String canvasRef;
	private String canvasTransformRef;
	private String traceFormatRef;
	private String inkSourceRef;
	private String brushRef;
	private String timestampRef;
	private TraceElement2 canvasElement;
	private InvertibleMappingElement canvasTransformElement;
	private TraceFormatElement traceFormatElement;
	private InkSourceElement inkSourceElement;
	private BrushElementData brushElement;
	private TimeNodeElement2 timestampElement;
	private TraceElement2.TraceAdder addCanvasDelegate;
	private TraceElement2.TraceSetter setCanvasDelegate;
	private InvertibleMappingElement.InvertibleMappingAdder addCanvasTransformDelegate;
	private InvertibleMappingElement.InvertibleMappingSetter setCanvasTransformDelegate;
	private TraceFormatElement.TraceFormatAddHandler addTraceFormatDelegate;
	private TraceFormatElement.TraceFormatAppender setTraceFormatDelegate;
	private InkSourceElement.Adder addInkSourceDelegate;
	private InkSourceElement.Setter setInkSourceDelegate;
	private BrushElementData.AddBrushDelegate addBrushDelegate;
	private BrushElementData.SetBrushDelegate setBrushDelegate;
	private TimeNodeElement2.TimeNodeHandler addTimestampDelegate;
	private TimeNodeElement2.TimeNodeSetter setTimestampDelegate;

	/**
	 * One table serves both lookups. Indexes 0 to 5 are the child element names and 6 to 13 are
	 * the attribute names, so the case numbers in readContent and readAttributes depend on this
	 * exact order. Inserting a name shifts every later case.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("canvas", "canvasTransform", "traceFormat",
		"inkSource", "brush", "timestamp", "xml:id", "contextRef", "canvasRef", "canvasTransformRef", "traceFormatRef",
		"inkSourceRef", "brushRef", "timestampRef");

	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}


		// The reader only advances here when the previous pass did not skip. After skip() the
		// reader already stands on the next node, so calling readNext() again would drop that node
		// unless isSkipDone() reports the skip reached the end.
		for (boolean read = false;
			(read && !reader.isSkipDone()) || reader.readNext();
			) {
			read = false;

			// node type 15: end element
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getName(), elementName)) {
				break;
			}

			// node type 1: start element
			if (reader.getNodeType() == 1) {
				// Only indexes 0 to 5 are meaningful for child elements. A child named like an
				// attribute (index 6 or higher) or an unknown name falls to the default branch and
				// its whole subtree is skipped.
				switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
					case 0: {
						// A repeated child of the same kind replaces the earlier one; only the
						// last occurrence is kept.
						canvasElement = new TraceElement2(reader);
						break;
					}
					case 1: {
						canvasTransformElement = new InvertibleMappingElement(reader);
						break;
					}
					case 2: {
						traceFormatElement = new TraceFormatElement(reader);
						break;
					}
					case 3: {
						inkSourceElement = new InkSourceElement(reader);
						break;
					}
					case 4: {
						brushElement = new BrushElementData(reader);
						break;
					}
					case 5: {
						timestampElement = new TimeNodeElement2(reader);
						break;
					}
					default: {
						// Marks that the reader has already moved past the skipped subtree, so the
						// loop condition must not read again blindly.
						reader.skip();
						read = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Copies known attributes into fields and leaves the reader back on the element. An attribute
	 * missing from the input leaves its field null, and a repeated attribute keeps the last value.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are not data and are never stored.
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}

			boolean readn = true;
			// The local name is tried first. Plain attributes such as contextRef match here;
			// xml:id does not, because its local name is "id".
			switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalAttributeName())) {
				case 6: {
					xmlId = reader.getAttributeValue();
					break;
				}
				case 7: {
					contextRef = reader.getAttributeValue();
					break;
				}
				case 8: {
					canvasRef = reader.getAttributeValue();
					break;
				}
				case 9: {
					canvasTransformRef = reader.getAttributeValue();
					break;
				}
				case 10: {
					traceFormatRef = reader.getAttributeValue();
					break;
				}
				case 11: {
					inkSourceRef = reader.getAttributeValue();
					break;
				}
				case 12: {
					brushRef = reader.getAttributeValue();
					break;
				}
				case 13: {
					timestampRef = reader.getAttributeValue();
					break;
				}
				default: {
					readn = false;
					break;
				}
			}

			// The qualified name is tried as a fallback, which is what lets "xml:id" (index 6)
			// match. The switch has no default case, so an attribute unknown under both names is
			// ignored.
			if (!readn) {
				switch (ATTRIBUTE_NAMES.indexOf(getQualifiedName(reader))) {
					case 6: {
						xmlId = reader.getAttributeValue();
						break;
					}
					case 7: {
						contextRef = reader.getAttributeValue();
						break;
					}
					case 8: {
						canvasRef = reader.getAttributeValue();
						break;
					}
					case 9: {
						canvasTransformRef = reader.getAttributeValue();
						break;
					}
					case 10: {
						traceFormatRef = reader.getAttributeValue();
						break;
					}
					case 11: {
						inkSourceRef = reader.getAttributeValue();
						break;
					}
					case 12: {
						brushRef = reader.getAttributeValue();
						break;
					}
					case 13: {
						timestampRef = reader.getAttributeValue();
						break;
					}
				}
			}
		}

		// Returns the reader from the last attribute to the element node. readContent then tests
		// isEmptyElement and reads children from the element position.
		reader.moveToElement();
	}

	/**
	 * Constructor, the data will be filled by given reader
	 *
	 * @param reader reader with data
	 */
	public ContextElementParser(XmlReader reader) {
		super();
		this.readFrom(reader);
	}

	/**
	 * Constructor with empty object, reading must be done in the future
	 */
	public ContextElementParser() {
		super();
		this.initialize();
	}

	/**
	 * Setting the default values for the object
	 */
	@Override
	protected void setDefaults() {
	}

	/**
	 * Initiaization of all the internal delegates
	 */
	@Override
	protected void initDelegates() {
		addCanvasDelegate = new TraceElement2.TraceAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.AddCanvasInternal()";
			}
		};
		setCanvasDelegate = new TraceElement2.TraceSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.SetCanvasInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_CanvasElementData)";
			}

			@Override
			public void apply(TraceElement2 item) {
				setCanvas(item);
			}
		};
		addCanvasTransformDelegate = new InvertibleMappingElement.InvertibleMappingAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.AddCanvasTransformInternal()";
			}
		};
		setCanvasTransformDelegate = new InvertibleMappingElement.InvertibleMappingSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.SetCanvasTransformInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_CanvasTransformElementData)";
			}

			@Override
			public void apply(InvertibleMappingElement item) {
				setCanvasTransform(item);
			}
		};
		addTraceFormatDelegate = new TraceFormatElement.TraceFormatAddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.AddTraceFormatInternal()";
			}
		};
		setTraceFormatDelegate = new TraceFormatElement.TraceFormatAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.SetTraceFormatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceFormatElementData)";
			}

			@Override
			public void apply(TraceFormatElement item) {
				setTraceFormat(item);
			}
		};
		addInkSourceDelegate = new InkSourceElement.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.AddInkSourceInternal()";
			}
		};
		setInkSourceDelegate = new InkSourceElement.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.SetInkSourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_InkSourceElementData)";
			}

			@Override
			public void apply(InkSourceElement item) {
				setInkSource(item);
			}
		};
		addBrushDelegate = new BrushElementData.AddBrushDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.AddBrushInternal()";
			}
		};
		setBrushDelegate = new BrushElementData.SetBrushDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.SetBrushInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushElementData)";
			}

			@Override
			public void apply(BrushElementData item) {
				setBrush(item);
			}
		};
		addTimestampDelegate = new TimeNodeElement2.TimeNodeHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.AddTimestampInternal()";
			}
		};
		setTimestampDelegate = new TimeNodeElement2.TimeNodeSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ContextElementData.SetTimestampInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TimestampElementData)";
			}

			@Override
			public void apply(TimeNodeElement2 item) {
				setTimestamp(item);
			}
		};
	}

	/**
	 * Creating of all dependent objects
	 */
	@Override
	protected void createChildren() {
	}

	/**
	 * Serialization of info object to xml
	 *
	 * @param prefix Namespace prefix for the element
	 * @param uriResolver Object, provides working with namespaces
	 * @param name Name of the xml tag, under which contents will be added
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
		uriResolver.addRelationship(prefix, name, null);
		if (xmlId != null) {
			uriResolver.setAttributeValue("xml:id", xmlId);
		}
		if (contextRef != null) {
			uriResolver.setAttributeValue("contextRef", contextRef);
		}
		if (canvasRef != null) {
			uriResolver.setAttributeValue("canvasRef", canvasRef);
		}
		if (canvasTransformRef != null) {
			uriResolver.setAttributeValue("canvasTransformRef", canvasTransformRef);
		}
		if (traceFormatRef != null) {
			uriResolver.setAttributeValue("traceFormatRef", traceFormatRef);
		}
		if (inkSourceRef != null) {
			uriResolver.setAttributeValue("inkSourceRef", inkSourceRef);
		}
		if (brushRef != null) {
			uriResolver.setAttributeValue("brushRef", brushRef);
		}
		if (timestampRef != null) {
			uriResolver.setAttributeValue("timestampRef", timestampRef);
		}
		if (canvasElement != null) {
			canvasElement.writeXml("inkml", uriResolver, "canvas");
		}
		if (canvasTransformElement != null) {
			canvasTransformElement.writeXml("inkml", uriResolver, "canvasTransform");
		}
		if (traceFormatElement != null) {
			traceFormatElement.writeXml("inkml", uriResolver, "traceFormat");
		}
		if (inkSourceElement != null) {
			inkSourceElement.writeXml("inkml", uriResolver, "inkSource");
		}
		if (brushElement != null) {
			brushElement.writeXml("inkml", uriResolver, "brush");
		}
		if (timestampElement != null) {
			timestampElement.writeXml("inkml", uriResolver, "timestamp");
		}

		// Closes the element opened by addRelationship; every path through this method reaches it
		// once.
		uriResolver.endElement();
	}



	/**
	 * Getter for {@link ContextElementParser#setCanvasDelegate setCanvasDelegate}
	 *
	 * @return the getSetCanvasDelegate
	 */
	public final TraceElement2.TraceSetter getSetCanvasDelegate() {
		return setCanvasDelegate;
	}

	/**
	 * Reached only through setCanvasDelegate. A null value removes the canvas child from the
	 * output.
	 */
	private void setCanvas(TraceElement2 value) {
		canvasElement = value;
	}





	/**
	 * Getter for {@link ContextElementParser#setCanvasTransformDelegate setCanvasTransformDelegate}
	 *
	 * @return the getSetCanvasTransformDelegate
	 */
	public final InvertibleMappingElement.InvertibleMappingSetter getSetCanvasTransformDelegate() {
		return setCanvasTransformDelegate;
	}

	private void setCanvasTransform(InvertibleMappingElement value) {
		canvasTransformElement = value;
	}




	/**
	 * Getter for {@link ContextElementParser#setTraceFormatDelegate setTraceFormatDelegate}
	 *
	 * @return the getSetTraceFormatDelegate
	 */
	public final TraceFormatElement.TraceFormatAppender getSetTraceFormatDelegate() {
		return setTraceFormatDelegate;
	}

	private void setTraceFormat(TraceFormatElement value) {
		traceFormatElement = value;
	}



	/**
	 * Getter for {@link ContextElementParser#setInkSourceDelegate setInkSourceDelegate}
	 *
	 * @return the getSetInkSourceDelegate
	 */
	public final InkSourceElement.Setter getSetInkSourceDelegate() {
		return setInkSourceDelegate;
	}

	private void setInkSource(InkSourceElement value) {
		inkSourceElement = value;
	}

	/**
	 * Getter for {@link ContextElementParser#setBrushDelegate setBrushDelegate}
	 *
	 * @return the getSetBrushDelegate
	 */
	public final BrushElementData.SetBrushDelegate getSetBrushDelegate() {
		return setBrushDelegate;
	}

	private void setBrush(BrushElementData value) {
		brushElement = value;
	}



	/**
	 * Getter for {@link ContextElementParser#setTimestampDelegate setTimestampDelegate}
	 *
	 * @return the getSetTimestampDelegate
	 */
	public final TimeNodeElement2.TimeNodeSetter getSetTimestampDelegate() {
		return setTimestampDelegate;
	}

	private void setTimestamp(TimeNodeElement2 value) {
		timestampElement = value;
	}

	/**
	 * Getter for {@link ContextElementParser#xmlId xmlId}
	 * 
	 * @return the xmlId
	 */
	public final String getXmlId() {
		return xmlId;
	}

	/**
	 * Setter for {@link ContextElementParser#xmlId xmlId}
	 * 
	 * @param value the xmlId
	 */
	public final void setXmlId(String value) {
		xmlId = value;
	}

	/**
	 * Getter for {@link ContextElementParser#contextRef contextRef}
	 * 
	 * @return the contextRef
	 */
	public final String getContextRef() {
		return contextRef;
	}

	/**
	 * Setter for {@link ContextElementParser#contextRef contextRef}
	 * 
	 * @param value the contextRef
	 */
	public final void setContextRef(String value) {
		contextRef = value;
	}

	/**
	 * Getter for {@link ContextElementParser#canvasRef canvasRef}
	 * 
	 * @return the canvasRef
	 */
	public final String getCanvasRef() {
		return canvasRef;
	}

	/**
	 * Setter for {@link ContextElementParser#canvasRef canvasRef}
	 * 
	 * @param value the canvasRef
	 */
	public final void setCanvasRef(String value) {
		canvasRef = value;
	}

	/**
	 * Getter for {@link ContextElementParser#canvasTransformRef canvasTransformRef}
	 * 
	 * @return the canvasTransformRef
	 */
	public final String getCanvasTransformRef() {
		return canvasTransformRef;
	}

	/**
	 * Setter for {@link ContextElementParser#canvasTransformRef canvasTransformRef}
	 * 
	 * @param value the canvasTransformRef
	 */
	public final void setCanvasTransformRef(String value) {
		canvasTransformRef = value;
	}

	/**
	 * Getter for {@link ContextElementParser#traceFormatRef traceFormatRef}
	 * 
	 * @return the traceFormatRef
	 */
	public final String getTraceFormatRef() {
		return traceFormatRef;
	}

	/**
	 * Setter for {@link ContextElementParser#traceFormatRef traceFormatRef}
	 * 
	 * @param value the traceFormatRef
	 */
	public final void setTraceFormatRef(String value) {
		traceFormatRef = value;
	}

	/**
	 * Getter for {@link ContextElementParser#inkSourceRef inkSourceRef}
	 * 
	 * @return the inkSourceRef
	 */
	public final String getInkSourceRef() {
		return inkSourceRef;
	}

	/**
	 * Setter for {@link ContextElementParser#inkSourceRef inkSourceRef}
	 * 
	 * @param value the inkSourceRef
	 */
	public final void setInkSourceRef(String value) {
		inkSourceRef = value;
	}

	/**
	 * Getter for {@link ContextElementParser#brushRef brushRef}
	 * 
	 * @return the brushRef
	 */
	public final String getBrushRef() {
		return brushRef;
	}

	/**
	 * Setter for {@link ContextElementParser#brushRef brushRef}
	 * 
	 * @param value the brushRef
	 */
	public final void setBrushRef(String value) {
		brushRef = value;
	}

	/**
	 * Getter for {@link ContextElementParser#timestampRef timestampRef}
	 * 
	 * @return the timestampRef
	 */
	public final String getTimestampRef() {
		return timestampRef;
	}

	/**
	 * Setter for {@link ContextElementParser#timestampRef timestampRef}
	 * 
	 * @param value the timestampRef
	 */
	public final void setTimestampRef(String value) {
		timestampRef = value;
	}

	/**
	 * Getter for {@link ContextElementParser#canvasElement canvasElement}
	 * 
	 * @return the canvasElement
	 */
	public final TraceElement2 getCanvasElement() {
		return canvasElement;
	}

	/**
	 * Getter for {@link ContextElementParser#canvasTransformElement canvasTransformElement}
	 * 
	 * @return the canvasTransformElement
	 */
	public final InvertibleMappingElement getCanvasTransformElement() {
		return canvasTransformElement;
	}

	/**
	 * Getter for {@link ContextElementParser#traceFormatElement traceFormatElement}
	 * 
	 * @return the traceFormatElement
	 */
	public final TraceFormatElement getTraceFormatElement() {
		return traceFormatElement;
	}

	/**
	 * Getter for {@link ContextElementParser#inkSourceElement inkSourceElement}
	 * 
	 * @return the inkSourceElement
	 */
	public final InkSourceElement getInkSourceElement() {
		return inkSourceElement;
	}

	/**
	 * Getter for {@link ContextElementParser#brushElement brushElement}
	 * 
	 * @return the brushElement
	 */
	public final BrushElementData getBrushElement() {
		return brushElement;
	}

	/**
	 * Getter for {@link ContextElementParser#timestampElement timestampElement}
	 * 
	 * @return the timestampElement
	 */
	public final TimeNodeElement2 getTimestampElement() {
		return timestampElement;
	}



}
