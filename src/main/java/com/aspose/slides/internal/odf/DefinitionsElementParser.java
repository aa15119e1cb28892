/*
 * Reads the children of a definitions element into one ordered list of name-tagged entries and
 * writes them back in that same order. The reader constructor parses at once, while the
 * no-argument constructor leaves an empty object whose children are added later through addElement
 * or the factory delegate. The list is created in setDefaults, which must run before readContent
 * or any add uses it. Each entry's tag name selects both the type built on reading and the cast
 * used on writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Parser class for the InkML definitions element.
 */
public class DefinitionsElementParser extends ElementBase {
	/**
	 * Children in document order, each paired with its tag name; writeXml casts by the name, not
	 * the object's class, so an entry whose name does not match its element type fails with a
	 * ClassCastException.
	 */
	private List<NamedElement2> elements;
	/**
	 * Delegate that exposes addElementByName, so callers can create and append a child by tag name
	 * alone.
	 */
	private NamedElement2.ElementFactory elementFactory;

	/**
	 * Positions here are the case labels in readContent, writeXml and addElementByName; inserting
	 * or reordering a name shifts all three switches. For example, "context" sits at index 3,
	 * which maps to ContextElementParser in every switch.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex("brush", "canvas", "canvasTransform", "context",
		"inkSource", "mapping", "timestamp", "trace", "traceFormat", "traceGroup", "traceView");

	@Override
	protected void readContent(XmlReader reader) {
		// Kept so the loop stops at this element's own end tag.
		String elementName = reader.getName();
		readAttributes(reader);
		// A self-closing element has no children and no end tag to wait for.
		if (reader.isEmptyElement()) {
			return;
		}


		// After an unknown child is skipped, the next pass does not call readNext while isSkipDone
		// reports false; otherwise readNext advances, and the loop ends when it returns false.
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
				// Each known child is parsed by its type's reader constructor and appended;
				// repeated tags become separate entries, so document order and duplicates are
				// kept.
				switch (ELEMENT_NAMES.indexOf(reader.getName())) {
					case 0: {
						BrushElementData item = new BrushElementData(reader);
						elements.addItem(new NamedElement2("brush", item));
						break;
					}
					case 1: {
						TraceElement2 item = new TraceElement2(reader);
						elements.addItem(new NamedElement2("canvas", item));
						break;
					}
					case 2: {
						InvertibleMappingElement item = new InvertibleMappingElement(reader);
						elements.addItem(new NamedElement2("canvasTransform", item));
						break;
					}
					case 3: {
						ContextElementParser item = new ContextElementParser(reader);
						elements.addItem(new NamedElement2("context", item));
						break;
					}
					case 4: {
						InkSourceElement item = new InkSourceElement(reader);
						elements.addItem(new NamedElement2("inkSource", item));
						break;
					}
					case 5: {
						ColorMappingElement item = new ColorMappingElement(reader);
						elements.addItem(new NamedElement2("mapping", item));
						break;
					}
					case 6: {
						TimeNodeElement2 item = new TimeNodeElement2(reader);
						elements.addItem(new NamedElement2("timestamp", item));
						break;
					}
					case 7: {
						TraceElement3 item = new TraceElement3(reader);
						elements.addItem(new NamedElement2("trace", item));
						break;
					}
					case 8: {
						TraceFormatElement item = new TraceFormatElement(reader);
						elements.addItem(new NamedElement2("traceFormat", item));
						break;
					}
					case 9: {
						TraceGroupElement item = new TraceGroupElement(reader);
						elements.addItem(new NamedElement2("traceGroup", item));
						break;
					}
					case 10: {
						TraceElement item = new TraceElement(reader);
						elements.addItem(new NamedElement2("traceView", item));
						break;
					}
					// Unknown children are skipped with all their content and are not stored, so
					// they are lost when the element is written back.
					default: {
						reader.skip();
						read = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * No attributes of this element are stored; any present are ignored.
	 */
	private void readAttributes(XmlReader reader) {
	}

	/**
	 * Constructor, the data will be filled by given reader
	 *
	 * @param reader reader with data
	 */
	public DefinitionsElementParser(XmlReader reader) {
		super();
		this.readFrom(reader);
	}

	/**
	 * Constructor with empty object, reading must be done in the future
	 */
	public DefinitionsElementParser() {
		super();
		this.initialize();
	}

	/**
	 * Setting the default values for the object
	 */
	@Override
	protected void setDefaults() {
		// With no children, the list stays empty and writeXml emits an empty definitions element.
		elements = new List<NamedElement2>();
	}

	/**
	 * Initiaization of all the internal delegates
	 */
	@Override
	protected void initDelegates() {
		elementFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_DefinitionsElementData.AddDefinitionsInternal(System.String)";
			}

			@Override
			public NamedElement2 invoke(String item) {
				// The created child is also appended to this object's list, not just returned.
				return addElementByName(item);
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
		// Opens the element; the endElement call at the end closes it, and children are written
		// between the two in list order.
		uriResolver.addRelationship(prefix, name, null);

		Iterator<NamedElement2> iterator = elements.iterator();
		try {
			while (iterator.hasNext()) {
				NamedElement2 item = iterator.next();
				// Children are always written with the "inkml" prefix and their stored name,
				// whatever prefix this element received. A name not in ELEMENT_NAMES gives an
				// index matching no case, so that entry is not written.
				switch (ELEMENT_NAMES.indexOf(item.getName())) {
					case 0: {
						BrushElementData brushElementData = (BrushElementData) item.getElement();
						brushElementData.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 1: {
						TraceElement2 traceElement2 = (TraceElement2) item.getElement();
						traceElement2.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 2: {
						InvertibleMappingElement invertibleMappingElement = (InvertibleMappingElement) item.getElement();
						invertibleMappingElement.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 3: {
						ContextElementParser contextElementParser = (ContextElementParser) item.getElement();
						contextElementParser.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 4: {
						InkSourceElement inkSourceElement = (InkSourceElement) item.getElement();
						inkSourceElement.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 5: {
						ColorMappingElement colorMappingElement = (ColorMappingElement) item.getElement();
						colorMappingElement.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 6: {
						TimeNodeElement2 timeNodeElement2 = (TimeNodeElement2) item.getElement();
						timeNodeElement2.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 7: {
						TraceElement3 traceElement3 = (TraceElement3) item.getElement();
						traceElement3.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 8: {
						TraceFormatElement traceFormatElement = (TraceFormatElement) item.getElement();
						traceFormatElement.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 9: {
						TraceGroupElement traceGroupElement = (TraceGroupElement) item.getElement();
						traceGroupElement.writeXml("inkml", uriResolver, item.getName());
						break;
					}
					case 10: {
						TraceElement traceElement = (TraceElement) item.getElement();
						traceElement.writeXml("inkml", uriResolver, item.getName());
						break;
					}
				}
			}
		} finally {
			// Runs even if a child's write throws, so a disposable iterator is always released.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		uriResolver.endElement();
	}



	/**
	 * Builds an empty child of the type matching name, appends it, and returns it for the caller
	 * to fill; for example, "trace" yields a TraceElement3. Any other name throws "Wrong element:
	 * " plus the name, and nothing is added.
	 */
	private NamedElement2 addElementByName(String name) {
		NamedElement2 retItem;
		switch (ELEMENT_NAMES.indexOf(name)) {
			case 0: {
				retItem = new NamedElement2("brush", new BrushElementData());
				break;
			}
			case 1: {
				retItem = new NamedElement2("canvas", new TraceElement2());
				break;
			}
			case 2: {
				retItem = new NamedElement2("canvasTransform", new InvertibleMappingElement());
				break;
			}
			case 3: {
				retItem = new NamedElement2("context", new ContextElementParser());
				break;
			}
			case 4: {
				retItem = new NamedElement2("inkSource", new InkSourceElement());
				break;
			}
			case 5: {
				retItem = new NamedElement2("mapping", new ColorMappingElement());
				break;
			}
			case 6: {
				retItem = new NamedElement2("timestamp", new TimeNodeElement2());
				break;
			}
			case 7: {
				retItem = new NamedElement2("trace", new TraceElement3());
				break;
			}
			case 8: {
				retItem = new NamedElement2("traceFormat", new TraceFormatElement());
				break;
			}
			case 9: {
				retItem = new NamedElement2("traceGroup", new TraceGroupElement());
				break;
			}
			case 10: {
				retItem = new NamedElement2("traceView", new TraceElement());
				break;
			}
			default: {
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
			}
		}
		elements.addItem(retItem);

		return retItem;
	}

	/**
	 * Adding of item
	 *
	 * @param item object to add
	 */
	public final void addElement(NamedElement2 item) {
		// Appended as given with no check of its name; a name that does not match its element type
		// only fails later at the cast in writeXml.
		elements.addItem(item);
	}

	/**
	 * Getter for {@link DefinitionsElementParser#elements elements}
	 *
	 * @return the values
	 */
	public final NamedElement2[] getElements() {
		// Returns the entries in list order as an array.
		return elements.toArray(new NamedElement2[0]);
	}





}
