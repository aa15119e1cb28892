/*
 * Reads and writes a sheet properties element that has nine attributes and up to three child
 * elements: tabColor, outlinePr and pageSetUpPr. A single name list serves both kinds. Positions 0
 * to 2 are the child names, matched only in readContent, and positions 3 to 11 are the attribute
 * names, matched only in readAttributes. The reader constructor reads the attributes first, then
 * builds each known child from the reader and skips all other children. writeXml writes the flags
 * that differ from their setDefaults values and the strings that are non-null, then writes the
 * children that are present in a fixed order, and then calls body(). initDelegates fills six
 * delegate fields with objects whose only override returns an id string.
 */
package com.aspose.slides.internal.odf;

public class SheetPr extends com.aspose.slides.internal.odf.ElementBase {

	// $PROPERTIES
	private boolean syncHorizontal;
	private boolean syncVertical;
	private String syncRef;
	private boolean transitionEvaluation;
	private boolean transitionEntry;
	private boolean published;
	private String codeName;
	private boolean filterMode;
	private boolean enableFormatConditionsCalculation;

	// $FIELDS
	private ColorElement2 tabColor;
	private OutlinePr outlinePr;
	private PageSetUpPrElement pageSetUpPr;
	/**
	 * Each delegate field is set in initDelegates to an anonymous subclass that overrides only
	 * getDelegateId.
	 */
	private com.aspose.slides.internal.odf.ColorElement2.ColorAddDelegate addTabColorDelegate;
	private com.aspose.slides.internal.odf.ColorElement2.ColorRemoveDelegate setTabColorDelegate;
	private com.aspose.slides.internal.odf.OutlinePr.OutlinePrFactory addOutlinePrDelegate;
	private com.aspose.slides.internal.odf.OutlinePr.OutlinePrAppender setOutlinePrDelegate;

	private com.aspose.slides.internal.odf.PageSetUpPrElement.AddDelegate addPageSetUpPrDelegate;

	private com.aspose.slides.internal.odf.PageSetUpPrElement.SetDelegate setPageSetUpPrDelegate;
	/**
	 * Because children and attributes share this list, an attribute named like a child (index 0 to
	 * 2) falls to the default branch in readAttributes. Likewise, a child named like an attribute
	 * (index 3 to 11) falls to the default branch in readContent.
	 */
	private static final com.aspose.slides.internal.lookup.NameIndex attributeNames = new com.aspose.slides.internal.lookup.NameIndex(
			"tabColor", "outlinePr", "pageSetUpPr", "syncHorizontal", "syncVertical", "syncRef", "transitionEvaluation",
			"transitionEntry", "published", "codeName", "filterMode", "enableFormatConditionsCalculation");

	// $METHODS
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r) {
		String __elemName = r.name();
		readAttributes(r);
		if (r.isEmptyElement()) {
			return;
		}
		// Set after r.skip(), which already leaves the reader on the following node. While it is
		// set, the loop tests isEOF rather than calling read(), so that node is not stepped over.
		boolean __skipFromSimpleReader = false;
		while ((__skipFromSimpleReader && !r.isEOF() || r.read())
				&& (r.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(r.name(), __elemName))) {
			__skipFromSimpleReader = false;
			// Only nodes of type 1 are matched by name; nodes of every other type are passed over.
			if (r.getNodeType() != 1) {
				continue;
			}
			switch (attributeNames.indexOf(r.name())) {
			case 0:
				// If a child with the same name appears a second time, the new object replaces the
				// earlier one, so the last one read is kept.
				tabColor = new com.aspose.slides.internal.odf.ColorElement2(r);
				break;
			case 1:
				outlinePr = new com.aspose.slides.internal.odf.OutlinePr(r);
				break;
			case 2:
				pageSetUpPr = new com.aspose.slides.internal.odf.PageSetUpPrElement(r);
				break;
			// A child with no matching case is skipped together with its content, and the flag
			// keeps the loop from reading past the node that follows it.
			default:
				r.skip();
				__skipFromSimpleReader = true;
				break;
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r) {
		while (r.moveToNextAttribute()) {
			// Namespace declarations carry the "xmlns" prefix and are never looked up.
			if ("xmlns".equals(r.getPrefix())) {
				continue;
			}
			boolean __break = true;
			int __index = attributeNames.indexOf(r.getLocalName());
			switch (__index) {
			// Only cases 3 to 11 exist here, so the child names at positions 0 to 2 can never set
			// a field from an attribute.
			case 3:
				syncHorizontal = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 4:
				syncVertical = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 5:
				// syncRef and codeName store the raw attribute text without conversion.
				syncRef = r.getValue();
				break;
			case 6:
				transitionEvaluation = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 7:
				transitionEntry = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 8:
				published = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 9:
				codeName = r.getValue();
				break;
			case 10:
				filterMode = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
				break;
			case 11:
				enableFormatConditionsCalculation = com.aspose.slides.ms.System.Xml.XmlNumberConverter
						.toBoolean(r.getValue());
				break;
			default:
				__break = false;
				break;
			}
			// Retries with the inherited qualifiedName(r) and the same case numbers; a name that
			// matches neither lookup is ignored.
			if (!__break) {
				// not matched by its local name: try the qualified name
				int __localIndex = attributeNames.indexOf(qualifiedName(r));
				switch (__localIndex) {
				case 3:
					syncHorizontal = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 4:
					syncVertical = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 5:
					syncRef = r.getValue();
					break;
				case 6:
					transitionEvaluation = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 7:
					transitionEntry = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 8:
					published = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 9:
					codeName = r.getValue();
					break;
				case 10:
					filterMode = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(r.getValue());
					break;
				case 11:
					enableFormatConditionsCalculation = com.aspose.slides.ms.System.Xml.XmlNumberConverter
							.toBoolean(r.getValue());
					break;
				default:
					break;
				}
			}
		}
		// Moves the reader back to the element, which isEmptyElement and the child loop in
		// readContent need.
		r.moveToElement();
	}

	public SheetPr(com.aspose.slides.ms.System.Xml.XmlReader r) {
		readFrom(r);
	}

	public SheetPr() {
		initialize();
	}

	@Override
	protected void setDefaults() {

		// published and enableFormatConditionsCalculation default to true, and the other five
		// flags default to false. syncRef, codeName and the three children are not set here.
		syncHorizontal = false;
		syncVertical = false;
		transitionEvaluation = false;
		transitionEntry = false;
		published = true;
		filterMode = false;
		enableFormatConditionsCalculation = true;
	}

	@Override
	protected void initDelegates() {
		// Each delegate is an anonymous subclass that supplies only a fixed id string through
		// getDelegateId.
		addTabColorDelegate = new ColorElement2.ColorAddDelegate() {
			@Override
			public java.lang.String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetPrElementData.AddTabColorInternal()";
			}
		};
		setTabColorDelegate = new ColorElement2.ColorRemoveDelegate() {
			@Override
			public java.lang.String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetPrElementData.SetTabColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorElementData)";
			}
		};
		addOutlinePrDelegate = new OutlinePr.OutlinePrFactory() {
			@Override
			public java.lang.String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetPrElementData.AddOutlinePrInternal()";
			}
		};
		setOutlinePrDelegate = new OutlinePr.OutlinePrAppender() {
			@Override
			public java.lang.String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetPrElementData.SetOutlinePrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_OutlinePrElementData)";
			}
		};
		addPageSetUpPrDelegate = new PageSetUpPrElement.AddDelegate() {
			@Override
			public java.lang.String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetPrElementData.AddPageSetUpPrInternal()";
			}
		};
		setPageSetUpPrDelegate = new PageSetUpPrElement.SetDelegate() {
			@Override
			public java.lang.String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SheetPrElementData.SetPageSetUpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PageSetUpPrElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String nsPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
			String tagName) {
		resolver.addRelationship(nsPrefix, tagName, null);
		// A flag is written only when it differs from its default, so flags that default to false
		// are always written as "1".
		if (syncHorizontal != false) {
			resolver.setAttributeValue("syncHorizontal", (syncHorizontal) ? "1" : "0");
		}
		if (syncVertical != false) {
			resolver.setAttributeValue("syncVertical", (syncVertical) ? "1" : "0");
		}
		// syncRef is written only when non-null, which happens only after it was read from a file.
		if (syncRef != null) {
			resolver.setAttributeValue("syncRef", syncRef);
		}
		if (transitionEvaluation != false) {
			resolver.setAttributeValue("transitionEvaluation", (transitionEvaluation) ? "1" : "0");
		}
		if (transitionEntry != false) {
			resolver.setAttributeValue("transitionEntry", (transitionEntry) ? "1" : "0");
		}
		// published defaults to true, so it is written only when false, and then always as "0".
		if (published != true) {
			resolver.setAttributeValue("published", (published) ? "1" : "0");
		}
		if (codeName != null) {
			resolver.setAttributeValue("codeName", codeName);
		}
		if (filterMode != false) {
			resolver.setAttributeValue("filterMode", (filterMode) ? "1" : "0");
		}
		// Follows the same rule as published: the attribute appears only as "0".
		if (enableFormatConditionsCalculation != true) {
			resolver.setAttributeValue("enableFormatConditionsCalculation", (enableFormatConditionsCalculation) ? "1" : "0");
		}
		// Children are written after all the attributes, in the order tabColor, outlinePr,
		// pageSetUpPr, whatever order they were read in. Each child is written under the "ssml"
		// prefix, not under nsPrefix.
		if (tabColor != null) {
			tabColor.writeXml("ssml", resolver, "tabColor");
		}
		if (outlinePr != null) {
			outlinePr.writeXml("ssml", resolver, "outlinePr");
		}
		if (pageSetUpPr != null) {
			pageSetUpPr.writeXml("ssml", resolver, "pageSetUpPr");
		}

		// Called last, after the attributes and all present children have been written.
		resolver.body();
	}

	public static abstract class Marker extends com.aspose.slides.ms.System.ConversionBase {
	}

	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase {
		/**
		 * Subclasses change a given SheetPr through apply.
		 */
		public abstract void apply(com.aspose.slides.internal.odf.SheetPr element);
	}
}
