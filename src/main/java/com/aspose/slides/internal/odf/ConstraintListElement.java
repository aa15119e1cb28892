/*
 * Holds a diagram constraint list. readContent turns each constr child into a
 * ConstraintElementData in document order, and writeXml writes them back in that order inside the
 * list element. Attributes of the list element itself are not stored, and any other child element
 * is skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ConstraintListElement extends ElementBase {
	/**
	 * Created in setDefaults; duplicates are kept, because each constr child becomes its own
	 * entry.
	 */
	private List<ConstraintElementData> constraints;

	private ConstraintElementData.ExtLstAdder addConstrDelegate;

	private ConstraintElementData.ExtLstSetter appendConstrDelegate;

	/**
	 * Single-name table, so index 0 means constr and any other name returns a value that reaches
	 * the default branch.
	 */
	private static final NameIndex CONSTR_NAME = new NameIndex("constr");

	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// Set after skip(), which already advances the reader, so the next test examines that node
		// without another read() that would lose it.
		boolean not = false;
		// node type 1 starts a child element, 15 closes this element
		while ((not && !reader.isEof() || reader.read())
				&& !(reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
			not = false;
			if (reader.getNodeType() == 1) {
				switch (CONSTR_NAME.indexOf(reader.getLocalName())) {
				case 0:
					ConstraintElementData constraint = new ConstraintElementData(reader);
					this.constraints.addItem(constraint);
					break;
				default:
					reader.skip();
					not = true;
					break;
				}
			}
		}
	}

	/**
	 * Reads nothing and leaves the reader on the element, which keeps the following isEmptyElement
	 * check valid.
	 */
	private void parseAttributes(XmlReader reader) {
	}

	public ConstraintListElement(XmlReader reader) {
		readFrom(reader);
	}

	public ConstraintListElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		this.constraints = new List<>();
	}

	@Override
	protected void initDelegates() {
		this.addConstrDelegate = new ConstraintElementData.ExtLstAdder() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ConstraintsElementData.AddConstrInternal()";
			}
		};

		this.appendConstrDelegate = new ConstraintElementData.ExtLstSetter() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ConstraintsElementData.AppendConstrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ConstraintElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String p, RelationshipUriResolver w, String ln) {
		// The list uses the caller's prefix, while each constraint is written as dgm:constr
		// whatever that prefix is.
		w.addRelationship(p, ln, null);
		Iterator iterator = this.constraints.iterator();
		try {
			while (iterator.hasNext()) {
				ConstraintElementData constraint = (ConstraintElementData) iterator.next();
				constraint.writeXml("dgm", w, "constr");
			}
		} finally {
			// Disposal runs in finally, so it also happens when a constraint's writeXml throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}

		}
		w.endElement();
	}

	public final ConstraintElementData[] getConstraints() {
		// An empty list yields a zero-length array.
		return constraints.toArray(new ConstraintElementData[0]);
	}
}
