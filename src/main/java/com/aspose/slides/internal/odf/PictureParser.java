/*
 * Reads and writes a picture element with the children nvPicPr, blipFill and spPr, plus optional
 * style and extLst children. readContent sends each child element, by its position in
 * attributeKeys, to the matching constructor that parses from the reader, and skips unknown
 * elements. writeXml writes the children back in that same order and leaves out style and extLst
 * while they are null. initDelegates wires callbacks that let outside code create the single style
 * and extLst children through createStyle and createExtLst, which refuse a second instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PictureParser extends SlideDataBase {
	@Override
	protected void readContent(XmlReader reader) {
		String localName = reader.getLocalName();
		boolean done = false;
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		// Read child elements (node type 1) until this element's end tag (node type 15).
		while (done && !reader.isEof() || (reader.read())) {
			if (reader.getNodeType() == 15 &&
					StringUtil.areEqual(reader.getLocalName(), localName)) {
				break;
			}
			done = false;
			switch (reader.getNodeType()) {
				case 1: {
					// The indexes follow attributeKeys: 0 nvPicPr, 1 blipFill, 2 spPr, 3 style and
					// 4 extLst. A repeated child overwrites the earlier object.
					switch (attributeKeys.indexOf(reader.getLocalName())) {
						case 0:
							nonVisualProps = new NonVisualPropsParser(reader);
							break;
						case 1:
							blipFill = new BlipFillProperties(reader);
							break;
						case 2:
							spPr = new ShapePropertiesElementData(reader);
							break;
						case 3:
							style = new ChildElementsData(reader);
							break;
						case 4:
							extLst = new ExtensionList(reader);
							break;
						default: {
							reader.skip();
							done = true;
							break;
						}
					}
					break;
				}
				default: {
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {

	}

	public PictureParser(XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() {
	}

	@Override
	protected void initDelegates() {
		// Each delegate pairs the fixed identifier string from getDelegateId with an action on
		// this instance. The add delegates return the child they have just created.
		styleAddDelegate = new ChildElementsData.AddChildElementDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PictureElementData.AddStyleInternal()";
			}

			@Override
			public ChildElementsData invoke() {
				return createStyle();
			}
		};
		styleSetDelegate = new ChildElementsData.StyleSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PictureElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
			}
		};
		extLstAddDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PictureElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase invoke() {
				return createExtLst();
			}
		};
		// Stores whatever list it receives through setExtLst, which casts the list to
		// ExtensionList.
		extLstSetDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PictureElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionListBase extList) {
				setExtLst(extList);
			}
		};
	}

	@Override
	protected void createChildren() {
		// Only the three children that writeXml writes without a null check are created here. The
		// style and extLst fields stay null until they are read or added.
		nonVisualProps = new NonVisualPropsParser();
		blipFill = new BlipFillProperties();
		spPr = new ShapePropertiesElementData();
	}

	public PictureParser() {
		initialize();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String tagName) {
		// When the presentationml namespace URI does not resolve to the prefix "p", the URI is
		// passed along with the tag. When it already resolves to "p", null is passed instead.
		if (!"p".equals(resolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main"))) {
			resolver.addRelationship(prefix, tagName, "http://schemas.openxmlformats.org/presentationml/2006/main");
		} else {
			resolver.addRelationship(prefix, tagName, null);
		}

		// The order written here is the output order, and it matches the order of attributeKeys.
		nonVisualProps.writeXml("p", resolver, "nvPicPr");
		blipFill.writeXml("p", resolver, "blipFill");
		spPr.writeXml("p", resolver, "spPr");

		if (style != null) {
			style.writeXml("p", resolver, "style");
		}

		if (extLst != null) {
			extLst.writeXml("p", resolver, "extLst");
		}

		resolver.writeEndElement();
	}


	@Override
	public ChildElementsData.AddChildElementDelegate getTimingAdder() {
		return styleAddDelegate;
	}

	/**
	 * Throws when a style already exists, so at most one style is created through this path.
	 * readContent assigns the field directly, without this check.
	 */
	private ChildElementsData createStyle() {
		if (style != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
		}

		style = new ChildElementsData();
		return style;
	}

	private ExtensionListBase createExtLst() {
		if (extLst != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		extLst = new ExtensionList();
		return extLst;
	}

	/**
	 * The cast needs an ExtensionList or null; any other ExtensionListBase subtype throws
	 * ClassCastException.
	 */
	private void setExtLst(ExtensionListBase extList) {
		extLst = (ExtensionList) extList;
	}


	private NonVisualPropsParser nonVisualProps;

	@Override
	public NonVisualPictureBase getCommonData() {
		return nonVisualProps;
	}

	private BlipFillProperties blipFill;

	@Override
	public BlipFillProperties getClrMapOverride() {
		return blipFill;
	}

	private ShapePropertiesElementData spPr;

	@Override
	public ShapePropertiesElementData getTransition() {
		return spPr;
	}

	private ChildElementsData style;

	@Override
	public ChildElementsData getTiming() {
		return style;
	}

	private ChildElementsData.AddChildElementDelegate styleAddDelegate;
	private ChildElementsData.StyleSetter styleSetDelegate;

	private ExtensionList extLst;

	private ExtensionListBase.ExtLstFactory extLstAddDelegate;
	private ExtensionListBase.ExtLstSetter2 extLstSetDelegate;

	private static final NameIndex attributeKeys = new NameIndex(
			"nvPicPr", "blipFill",
			"spPr", "style",
			"extLst"
	);
}
