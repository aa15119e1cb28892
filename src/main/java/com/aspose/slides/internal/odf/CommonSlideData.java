/*
 * Holds the data shared by a slide: an optional name attribute and the bg, spTree, custDataLst,
 * controls and extLst children. readContent reads the name through readAttributes. It then builds
 * one object for each recognised child element up to the element's end tag and skips unknown ones.
 * writeXml writes the name only when it is non-empty and the children in a fixed order: spTree
 * always, the others only when set. The creator objects made in initDelegates let callers add bg,
 * custDataLst, controls and extLst once each through the matching add methods.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommonSlideData extends ElementBase {
	private String name;
	private BackgroundData bg;
	private GroupShapeElement spTree;
	private CustomerDataList custDataLst;
	private ControlList controls;
	private ExtLstElement extLst;
	private BackgroundData.BackgroundCreator bgAdder;
	private BackgroundData.BackgroundHolder bgSetter;
	private CustomerDataList.CustomerDataListCreator custDataLstAdder;
	private CustomerDataList.CustomerDataListAppender custDataLstSetter;
	private ControlList.ControlListCreator controlsAdder;
	private ControlList.ControlListAppender controlsSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * Indexes 0 to 4 are child element names; index 5, name, is the only attribute.
	 */
	private static final NameIndex attributeNames =
			new NameIndex("bg", "spTree", "custDataLst", "controls", "extLst", "name");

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

			// A repeated child element replaces the earlier one here without any error, unlike the
			// add methods, which throw on a second call.
			if (reader.getNodeType() == 1)
				switch (attributeNames.indexOf(reader.getLocalName())) {

					case 1 :
						spTree = new GroupShapeElement(reader);
						break;
					case 2 :
						custDataLst = new CustomerDataList(reader);
						break;
					case 4 :
						extLst = new ExtLstElement(reader);
						break;
					case 0 :
						bg = new BackgroundData(reader);
						break;
					case 3 :
						controls = new ControlList(reader);
						break;
					// Any other element, including one named name, is skipped together with its
					// content.
					default :
						reader.skip();
						exitLoop = true;
						break;
				}
		}
	}

	private void readAttributes(XmlReader reader) {
        while(reader.moveToNextAttribute()) {
            // Namespace declarations carry no slide data and are passed over.
            if("xmlns".equals(reader.getPrefix()))
                continue;
            boolean processed = true;
            switch (attributeNames.indexOf(reader.getName())) {
	
            case 5: {
				// The attribute text is stored unchanged, without trimming or checks.
				name = reader.getValue();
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
	
            case 5: {
				name = reader.getValue();
            }
            }
        }
        // Returning to the element node lets readContent test isEmptyElement and continue with the
        // children.
        reader.moveToElement();
	}

	public CommonSlideData(XmlReader parser) {
		this.readFrom(parser);
	}

	public CommonSlideData() {
		this.initialize();
	}

	@Override
	protected void setDefaults() {
		// The empty string means no name; writeXml leaves the name attribute out when it is empty.
		this.name = "";
	}

	@Override
	protected void initDelegates() {
		bgAdder = new BackgroundData.BackgroundCreator() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.AddBgInternal()";
			}

			@Override
			public BackgroundData createBg() {
				return addBg();
			}
		};
		// The holder objects for bg, custDataLst and controls override only getDelegateId, so here
		// those fields change only through reading or the add methods.
		bgSetter = new BackgroundData.BackgroundHolder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.SetBgInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BackgroundElementData)";
			}
		};
		custDataLstAdder = new CustomerDataList.CustomerDataListCreator() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.AddCustDataLstInternal()";
			}

			@Override
			public CustomerDataList createCustDataLst() {
				return addCustDataLst();
			}
		};
		custDataLstSetter = new CustomerDataList.CustomerDataListAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.SetCustDataLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataListElementData)";
			}
		};
		controlsAdder = new ControlList.ControlListCreator() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.AddControlsInternal()";
			}

			@Override
			public ControlList createControls() {
				return addControls();
			}
		};
		controlsSetter = new ControlList.ControlListAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.SetControlsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ControlListElementData)";
			}
		};
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase createExtLst() {
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommonSlideDataElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void setExtLst(ExtensionListBase value) {
				CommonSlideData.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren() {
		// spTree is the one child created by default, because writeXml calls its writeXml without
		// a null check.
		this.spTree = new GroupShapeElement();
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver writer, String childElementName) {
		writer.addRelationship(namespacePrefix, childElementName, null);

		if (!"".equals(this.name))
			writer.setAttributeValue("name", this.name);

		// Children are written in the order bg, spTree, custDataLst, controls, extLst, whatever
		// order they were read in.
		if (this.bg != null)
			this.bg.writeXml("p", writer, "bg");

		this.spTree.writeXml("p", writer, "spTree");

		if (this.custDataLst != null)
			this.custDataLst.writeXml("p", writer, "custDataLst");

		if (this.controls != null)
			this.controls.writeXml("p", writer, "controls");

		if (this.extLst != null)
			this.extLst.writeXml("p", writer, "extLst");


		writer.writeEndElement();
	}

	public final BackgroundData.BackgroundCreator getBgAdder() {
		return this.bgAdder;
	}

	private BackgroundData addBg() {
		// Each add method allows a single instance; a second call throws and leaves the existing
		// child in place.
		if (this.bg != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <bg> element can be added.");

		this.bg = new BackgroundData();
		return this.bg;
	}

	public final CustomerDataList.CustomerDataListCreator getCustDataLstAdder() {
		return this.custDataLstAdder;
	}

	private CustomerDataList addCustDataLst() {
		if (this.custDataLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <custDataLst> element can be added.");

		this.custDataLst = new CustomerDataList();
		return this.custDataLst;
	}

	public final ControlList.ControlListCreator getControlsAdder() {
		return this.controlsAdder;
	}

	private ControlList addControls() {
		if (this.controls != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <controls> element can be added.");

		this.controls = new ControlList();
		return this.controls;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
		return this.extLstSetter;
	}

	private ExtensionListBase addExtLst() {
		if (this.extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

		this.extLst = new ExtLstElement();
		return this.extLst;
	}

	private void setExtLst(ExtensionListBase value) {
		// Because of the cast, value must be an ExtLstElement or null; any other ExtensionListBase
		// subtype throws ClassCastException.
		this.extLst = (ExtLstElement) value;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String value) {
		this.name = value;
	}

	public final BackgroundData getBg() {
		return this.bg;
	}

	/**
	 * The shape tree is returned as its XmlShapeBase supertype.
	 */
	public final XmlShapeBase getSpTree() {
		return this.spTree;
	}

	public final CustomerDataList getCustDataLst() {
		return this.custDataLst;
	}

	public final ControlList getControls() {
		return this.controls;
	}

	public final ExtensionListBase getExtLst() {
		return this.extLst;
	}
}
