/*
 * Holds one diagram constraint element, made of eleven attributes stored as ints, strings and
 * doubles plus an optional extension list, read from XML and written back out. readAttributes maps
 * each enumerated attribute to an int through ChartValueNames, RuleForType, NameTable or
 * OperatorNames, and parses numbers with parseDoubleValue. writeXml maps the ints back with the
 * matching name lookups. setDefaults and the public constants fix each attribute's default, and
 * writeXml omits any attribute that still equals its default, except type, which it always writes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConstraintElementData extends ElementBase {
	/**
	 * Defaults to -1, and writeXml writes it unconditionally.
	 */
	private int type;

	private int forAttr;

	private String forName;

	private int ptType;

	private int refType;

	private int refFor;

	private String refForName;

	private int refPtType;

	private int op;

	/**
	 * Defaults to 0.0; writeXml omits it at that value.
	 */
	private double val;

	/**
	 * Defaults to 1.0; writeXml omits it at that value.
	 */
	private double fact;

	private OfficeArtExtensionList extLst;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;

	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * Both for-constants come from the same lookup and hold equal values, as do the two ptType
	 * constants. writeXml compares each field against its own constant.
	 */
	public static final int SELF_FOR = RuleForType.parseRule("self");

	public static final int ALL_PT_TYPE = NameTable.lookupIndex("all");

	public static final int NONE_REF_TYPE = ChartValueNames.parseIndex("none");

	public static final int SELF_REF_FOR = RuleForType.parseRule("self");

	public static final int ALL_REF_PT_TYPE = NameTable.lookupIndex("all");

	public static final int NONE_OP = OperatorNames.parseOp("none");

	/**
	 * Index 0 is the only child element readContent accepts; indices 1-11 are the attributes
	 * handled by readAttributes.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("extLst",

			"type", "for", "forName", "ptType", "refType", "refFor", "refForName", "refPtType", "op", "val", "fact");

	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean not = false;
		// node type 1 starts a child element, 15 closes this element
		while ((not && !reader.isEof() || reader.read())
				&& !(reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
			not = false;
			if (reader.getNodeType() == 1) {
				switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
				case 0:
					// A repeated extLst child replaces the earlier one.
					extLst = new OfficeArtExtensionList(reader);
					break;
				default:
					reader.skip();
					not = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		boolean not;
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			// When the qualified name does not match, the default branch clears the flag and the
			// lookup is retried with the name from resolveName.
			not = true;
			switch (ATTRIBUTE_NAMES.indexOf((reader.getName()))) {
			case 1:
				this.type = ChartValueNames.parseIndex(reader.getValue());
				break;
			case 2:
				this.forAttr = RuleForType.parseRule(reader.getValue());
				break;
			case 3:
				this.forName = reader.getValue();
				break;
			case 4:
				this.ptType = NameTable.lookupIndex(reader.getValue());
				break;
			case 5:
				this.refType = ChartValueNames.parseIndex(reader.getValue());
				break;
			case 6:
				this.refFor = RuleForType.parseRule(reader.getValue());
				break;
			case 7:
				this.refForName = reader.getValue();
				break;
			case 8:
				this.refPtType = NameTable.lookupIndex(reader.getValue());
				break;
			case 9:
				this.op = OperatorNames.parseOp(reader.getValue());
				break;
			case 10:
				// parseDoubleValue is inherited; the result is stored as is, with no range check
				// here.
				this.val = parseDoubleValue(reader.getValue());
				break;
			case 11:
				this.fact = parseDoubleValue(reader.getValue());
				break;
			default:
				not = false;
				break;
			}
			if (!not) {
				switch (ATTRIBUTE_NAMES.indexOf((resolveName(reader)))) {
				case 1:
					this.type = ChartValueNames.parseIndex(reader.getValue());
					break;
				case 2:
					this.forAttr = RuleForType.parseRule(reader.getValue());
					break;
				case 3:
					this.forName = reader.getValue();
					break;
				case 4:
					this.ptType = NameTable.lookupIndex(reader.getValue());
					break;
				case 5:
					this.refType = ChartValueNames.parseIndex(reader.getValue());
					break;
				case 6:
					this.refFor = RuleForType.parseRule(reader.getValue());
					break;
				case 7:
					this.refForName = reader.getValue();
					break;
				case 8:
					this.refPtType = NameTable.lookupIndex(reader.getValue());
					break;
				case 9:
					this.op = OperatorNames.parseOp(reader.getValue());
					break;
				case 10:
					this.val = parseDoubleValue(reader.getValue());
					break;
				case 11:
					this.fact = parseDoubleValue(reader.getValue());
					break;
				default:
					break;
				}
			}
		}
		reader.moveToElement();
	}

	public ConstraintElementData(XmlReader reader) {
		readFrom(reader);
	}

	public ConstraintElementData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// Chosen as a marker outside the name lookups, unlike the other ints, which take looked-up
		// constants.
		this.type = -1;

		this.forAttr = SELF_FOR;

		this.forName = "";

		this.ptType = ALL_PT_TYPE;

		this.refType = NONE_REF_TYPE;

		this.refFor = SELF_REF_FOR;

		this.refForName = "";

		this.refPtType = ALL_REF_PT_TYPE;

		this.op = NONE_OP;

		this.val = 0.0D;

		this.fact = 1.0D;
	}

	@Override
	protected void initDelegates() {
		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ConstraintElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				return ConstraintElementData.this.addExtLst();
			}
		};

		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ConstraintElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase extensionList) {
				ConstraintElementData.this.setExtLst(extensionList);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String p, RelationshipUriResolver w, String ln) {
		// This element uses the caller's prefix with no namespace, while its extension list is
		// always written under dgm.
		w.addRelationship(p, ln, null);
		w.setAttributeValue("type", ChartValueNames.toName(this.type));
		if (this.forAttr != SELF_FOR) {
			w.setAttributeValue("for", RuleForType.toRuleName(this.forAttr));
		}
		if (!"".equals(this.forName)) {
			w.setAttributeValue("forName", this.forName);
		}
		if (this.ptType != ALL_PT_TYPE) {
			w.setAttributeValue("ptType", NameTable.lookupName(this.ptType));
		}
		if (this.refType != NONE_REF_TYPE) {
			w.setAttributeValue("refType", ChartValueNames.toName(this.refType));
		}
		if (this.refFor != SELF_REF_FOR) {
			w.setAttributeValue("refFor", RuleForType.toRuleName(this.refFor));
		}
		if (!"".equals(this.refForName)) {
			w.setAttributeValue("refForName", this.refForName);
		}
		if (this.refPtType != ALL_REF_PT_TYPE) {
			w.setAttributeValue("refPtType", NameTable.lookupName(this.refPtType));
		}
		if (this.op != NONE_OP) {
			w.setAttributeValue("op", OperatorNames.toOpName(this.op));
		}
		// Example: with val 2.5 the attribute is written through formatDouble. With val 0.0 it is
		// left out, and reading back restores the same 0.0 default.
		if (this.val != 0.0D) {
			w.setAttributeValue("val", XmlNumberConverter.formatDouble(this.val));
		}
		// Example: fact 0.5 is written, while 1.0 is omitted.
		if (this.fact != 1.0D) {
			w.setAttributeValue("fact", XmlNumberConverter.formatDouble(this.fact));
		}
		if (this.extLst != null) {
			this.extLst.writeXml("dgm", w, "extLst");
		}
		w.endElement();
	}

	/**
	 * Throws on a second call while an extension list is already held.
	 */
	private ExtensionListBase addExtLst() {
		if (this.extLst != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		this.extLst = new OfficeArtExtensionList();
		return this.extLst;
	}

	/**
	 * A value that is not an OfficeArtExtensionList makes the cast throw ClassCastException; null
	 * clears the list.
	 */
	private void setExtLst(ExtensionListBase extensionList) {
		this.extLst = (OfficeArtExtensionList) extensionList;

	}

	public final int getType() {
		return this.type;
	}

	public final int getForAttr() {
		return this.forAttr;
	}

	public final String getForName() {
		return this.forName;
	}

	public final int getPtType() {
		return this.ptType;
	}

	public final int getRefType() {
		return this.refType;
	}

	public final int getRefFor() {
		return this.refFor;
	}

	public final String getRefForName() {
		return this.refForName;
	}

	public final int getRefPtType() {
		return this.refPtType;
	}

	public final int getOp() {
		return this.op;
	}

	public final double getVal() {
		return this.val;
	}

	public final double getFact() {
		return this.fact;
	}

	/**
	 * Abstract delegate type with no members of its own; ConstraintListElement uses it for its
	 * append-constr delegate.
	 */
	public static abstract class ExtLstSetter extends ConversionBase {

	}

	/**
	 * Abstract delegate type that ConstraintListElement uses for its add-constr delegate.
	 */
	public static abstract class ExtLstAdder extends ConversionBase {

	}
}
