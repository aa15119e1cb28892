/*
 * Reads and writes common slide view settings: three flag attributes for grid snapping, object
 * snapping and guides, a cViewPr child parsed as a ScaleParser, and an optional guideLst list.
 * readContent reads the flags, then builds the two child objects up to the element's end tag and
 * skips anything else. writeXml writes a flag only when it differs from the default set in
 * setDefaults, always writes cViewPr, and writes guideLst only when one was read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommonSlideViewProperties extends ElementBase {
	private boolean snapToGrid;
	private boolean snapToObjects;
	private boolean showGuides;
	private ScaleParser viewScale;
	private GuideListParser guideList;
	private GuideListParser.GuideListAdder guideListAdder;
	private GuideListParser.GuideListSetter guideListSetter;
	/**
	 * Indexes 0 and 1 are child element names; indexes 2 to 4 are the flag attributes.
	 */
	private static final NameIndex attributeNames =
			new NameIndex("cViewPr", "guideLst", "snapToGrid", "snapToObjects", "showGuides");

	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after a skip the reader already stands on the next node, so it is not read again
		for (boolean exitLoop = false;
			 ((exitLoop == true && (reader.isEof() != true)) || (reader.read() == true))
					 && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)); ) {
			exitLoop = false;

			if (reader.getNodeType() == 1)
				switch (attributeNames.indexOf(reader.getLocalName())) {

					case 0 :
						viewScale = new ScaleParser(reader);
						break;
					case 1 :
						guideList = new GuideListParser(reader);
						break;
					default :
						// Any other child, including an element named after one of the flags, is
						// skipped with its subtree.
						reader.skip();
						exitLoop = true;
						break;
				}
		}
	}

	private void readAttributes(XmlReader reader) {
        while(reader.moveToNextAttribute()) {
            // Namespace declarations are passed over as they hold no view settings.
            if("xmlns".equals(reader.getPrefix()))
                continue;
            boolean processed = true;
            switch (attributeNames.indexOf(reader.getName())) {
	
            case 2: {
				snapToGrid = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            }
            case 3: {
				snapToObjects = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            }
            case 4: {
				showGuides = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            }
            default: {
				processed = false;
			}
            }
			// A name already matched in its plain form is done; only names with no match are
			// looked up again.
			if (processed == true)
				continue;

			// names not matched directly are looked up again by their resolved form
			switch (attributeNames.indexOf((resolveAttributeName(reader)))) {
	
            case 2: {
				snapToGrid = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            }
            case 3: {
				snapToObjects = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            }
            case 4: {
				showGuides = XmlNumberConverter.toBoolean(reader.getValue());
            }
            }
        }
        // Returning to the element node lets readContent test isEmptyElement and read the
        // children.
        reader.moveToElement();
	}

	public CommonSlideViewProperties(XmlReader parser) {
		this.readFrom(parser);
	}

	public CommonSlideViewProperties() {
		this.initialize();
	}

	@Override
	protected void setDefaults() {
		// snapToGrid defaults to true and the other two flags to false; writeXml uses these same
		// defaults to decide which attributes to omit.
		this.snapToGrid = true;
		this.snapToObjects = false;
		this.showGuides = false;
	}

	@Override
	protected void initDelegates() {
		guideListAdder = new GuideListParser.GuideListAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideViewPropertiesElementData.AddGuideLstInternal()";
			}

		};
		// Neither guide list object overrides more than getDelegateId, and in this class guideList
		// is assigned only in readContent.
		guideListSetter = new GuideListParser.GuideListSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideViewPropertiesElementData.SetGuideLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_GuideListElementData)";
			}

		};
	}

	@Override
	protected void createChildren() {
		// cViewPr is always written, so a default ScaleParser is created in advance.
		this.viewScale = new ScaleParser();
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver writer, String childElementName) {
		writer.addRelationship(namespacePrefix, childElementName, null);

		// Because snapToGrid is written only when false, the value written is always "0"; the two
		// flags below are written only when true, so always as "1".
		if (!this.snapToGrid)
			writer.setAttributeValue("snapToGrid", this.snapToGrid ? "1" : "0");

		if (this.snapToObjects)
			writer.setAttributeValue("snapToObjects", this.snapToObjects ? "1" : "0");

		if (this.showGuides)
			writer.setAttributeValue("showGuides", this.showGuides ? "1" : "0");


		this.viewScale.writeXml("p", writer, "cViewPr");

		if (this.guideList != null)
			this.guideList.writeXml("p", writer, "guideLst");

		writer.writeEndElement();
	}

	public final ScaleParser getViewScale() {
		return this.viewScale;
	}
}
