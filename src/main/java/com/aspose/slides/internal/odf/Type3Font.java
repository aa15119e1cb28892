/*
 * Reads and writes one presentation-level XML element: twelve attributes become scalar fields and
 * fifteen optional child elements become typed child objects. readContent runs parseAttributes and
 * then matches each child start tag by its index in the shared elementNames table. writeXml goes
 * the other way. It emits only the attributes whose values differ from those setDefaults assigns,
 * then each present child in table order, with notesSz always written. initDelegates wraps the
 * private add and set methods in delegate objects, which the public getters hand out so other code
 * can create or replace children. The add methods refuse a second instance, while parsing simply
 * overwrites.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Child objects are held in nullable fields, and a null child is left out on write. notesSz is the
 * one child that writeXml uses without a null check.
 */
public class Type3Font extends BaseElement {
	/**
	 * Held in percent units. The attribute text may be either a percentage such as "75%" or a
	 * thousandths integer such as "75000", and both parse to 75.0.
	 */
	private float serverZoom;
	private int firstSlideNum;
	private boolean showSpecialPlsOnTitleSld;
	private boolean rtl;
	private boolean removePersonalInfoOnSave;
	private boolean compatMode;
	private boolean strictFirstAndLastChars;
	private boolean embedTrueTypeFonts;
	private boolean saveSubsetFonts;
	private boolean autoCompressPictures;
	/**
	 * Kept in a long so it can hold the full unsigned 32-bit range that the parser produces.
	 */
	private long bookmarkIdSeed;
	/**
	 * Stays null unless the attribute is parsed or set, and a null value means the attribute is
	 * left out on write.
	 */
	private String conformance;

	private SlideMasterIdList sldMasterIdLst;
	private NotesMasterIdList notesMasterIdLst;
	private HandoutMasterIdList handoutMasterIdLst;
	private SlideIdList sldIdLst;
	private SizeElement sldSz;
	private ShapeExtent notesSz;
	private SmartTagsElement smartTags;
	private EmbeddedFontList embeddedFontLst;
	private CustomShowList custShowLst;
	private PhotoAlbumElement photoAlbum;
	private CustomerDataList custDataLst;
	private KinsokuElement kinsoku;
	private TextListStyleParser defaultTextStyle;
	private CryptoAlgorithmInfo modifyVerifier;
	private ExtLstElement extLst;
	/**
	 * Each Adder/Setter pair is built in initDelegates and wraps one private add or set method
	 * below. The getDelegateId strings only identify each delegate.
	 */
	private SlideMasterIdList.Adder sldMasterIdLstAdder;
	private SlideMasterIdList.Setter sldMasterIdLstSetter;
	private NotesMasterIdList.Adder notesMasterIdLstAdder;
	private NotesMasterIdList.Setter notesMasterIdLstSetter;
	private HandoutMasterIdList.Adder handoutMasterIdLstAdder;
	private HandoutMasterIdList.Setter handoutMasterIdLstSetter;
	private SlideIdList.Adder sldIdLstAdder;
	private SlideIdList.Setter sldIdLstSetter;
	private SizeElement.Adder sldSzAdder;
	private SizeElement.Setter sldSzSetter;
	private UnsupportedOuterXmlElementData.Adder smartTagsAdder;
	private UnsupportedOuterXmlElementData.Setter smartTagsSetter;
	private EmbeddedFontList.Adder embeddedFontLstAdder;
	private EmbeddedFontList.Setter embeddedFontLstSetter;
	private CustomShowList.Adder custShowLstAdder;
	private CustomShowList.Setter custShowLstSetter;
	private UnsupportedOuterXmlElementData.Adder photoAlbumAdder;
	private UnsupportedOuterXmlElementData.Setter photoAlbumSetter;
	private CustomerDataList.Adder custDataLstAdder;
	private CustomerDataList.Setter custDataLstSetter;
	private UnsupportedOuterXmlElementData.Adder kinsokuAdder;
	private UnsupportedOuterXmlElementData.Setter kinsokuSetter;
	private TextListStyleParser.ListStyleGetter defaultTextStyleAdder;
	private TextListStyleParser.ListStyleSetter defaultTextStyleSetter;
	private CryptoAlgorithmInfo.CryptoInfoGetter modifyVerifierAdder;
	private CryptoAlgorithmInfo.CryptoInfoSetter modifyVerifierSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	// child element names (indices 0-14) followed by attribute names (indices 15-26)
	private static final NameIndex elementNames = new NameIndex(
		new String[] { "sldMasterIdLst", "notesMasterIdLst", "handoutMasterIdLst", "sldIdLst", "sldSz", "notesSz", "smartTags", "embeddedFontLst", 
			"custShowLst", "photoAlbum", "custDataLst", "kinsoku", "defaultTextStyle", "modifyVerifier", "extLst", 
			"serverZoom", "firstSlideNum", "showSpecialPlsOnTitleSld", "rtl", "removePersonalInfoOnSave", "compatMode", "strictFirstAndLastChars", "embedTrueTypeFonts", 
			"saveSubsetFonts", "autoCompressPictures", "bookmarkIdSeed", "conformance" });

	@Override
	protected void readContent(XmlReader reader) {
		// The root's local name is captured before attributes are visited, because the loop below
		// stops at the end tag that carries this same name.
		String rootElementName = reader.getLocalName();
		// parseAttributes finishes with moveToElement, so the isEmptyElement check below refers to
		// the element itself and not to its last attribute.
		parseAttributes(reader);
		// A self-closing element has no children and no end tag, so entering the loop would read
		// past this element into its siblings.
		if (reader.isEmptyElement())
			return;
		// Set when the reader already sits on the next unread node. In that case the loop
		// condition examines that node instead of calling read() again, which would step over it.
		boolean skipNextS = false;
		// node type 15 is an end element, node type 1 a start element
		while (((skipNextS && !reader.isEof()) || reader.read())
			&& ((reader.getNodeType() != 15) || (!StringUtil.areEqual(reader.getLocalName(), rootElementName)))) {
			// Cleared before each node, so a node is re-examined without read() only when the
			// previous step asked for it.
			skipNextS = false;
			// Text, whitespace, comments and end tags of children are passed over; only start tags
			// are dispatched.
			if ((reader.getNodeType() == 1)) {
				// Each recognised child is parsed by constructing its type from the reader. A
				// repeated child element replaces the earlier object without an error, unlike the
				// add methods.
				switch (elementNames.indexOf(reader.getLocalName())) {
					case 0: {
						this.sldMasterIdLst = new SlideMasterIdList(reader);
						break;
					}
					case 1: {
						this.notesMasterIdLst = new NotesMasterIdList(reader);
						break;
					}
					case 2: {
						this.handoutMasterIdLst = new HandoutMasterIdList(reader);
						break;
					}
					case 3: {
						this.sldIdLst = new SlideIdList(reader);
						break;
					}
					case 4: {
						this.sldSz = new SizeElement(reader);
						break;
					}
					case 5: {
						this.notesSz = new ShapeExtent(reader);
						break;
					}
					case 6: {
						this.smartTags = new SmartTagsElement(reader);
						// After this child is parsed the reader is already on the following node,
						// so the next iteration must not call read().
						skipNextS = true;
						break;
					}
					case 7: {
						this.embeddedFontLst = new EmbeddedFontList(reader);
						break;
					}
					case 8: {
						this.custShowLst = new CustomShowList(reader);
						break;
					}
					case 9: {
						this.photoAlbum = new PhotoAlbumElement(reader);
						// As with smartTags, the reader is left on the next node, so the next loop
						// test uses it directly.
						skipNextS = true;
						break;
					}
					case 10: {
						this.custDataLst = new CustomerDataList(reader);
						break;
					}
					case 11: {
						this.kinsoku = new KinsokuElement(reader);
						// Same repositioning rule as smartTags and photoAlbum.
						skipNextS = true;
						break;
					}
					case 12: {
						this.defaultTextStyle = new TextListStyleParser(reader);
						break;
					}
					case 13: {
						this.modifyVerifier = new CryptoAlgorithmInfo(reader);
						break;
					}
					case 14: {
						this.extLst = new ExtLstElement(reader);
						break;
					}
					default: {
						// Unknown child elements, including attribute names that also live in
						// elementNames (indices 15-26), are skipped whole. reader.skip() leaves
						// the reader on the following node, which is why the read is suppressed
						// next time.
						reader.skip();
						skipNextS = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Visits every attribute of the current element and assigns the matching field. Attributes
	 * that match neither by qualified name nor by resolved name are ignored and keep their current
	 * value.
	 */
	private void parseAttributes(XmlReader reader) {
		// moveToNextAttribute returns false once the attributes run out, and it returns false at
		// once on an element with none.
		while (reader.moveToNextAttribute()) {
			// Namespace declarations such as xmlns:r are not data attributes, so they are never
			// looked up.
			if (("xmlns").equals(reader.getPrefix()))
				continue;
			boolean isFound = true;
			// The first lookup uses the qualified name from getName(), so an unprefixed attribute
			// matches directly. A prefixed one falls through to the resolved-name retry below.
			switch (elementNames.indexOf(reader.getName())) {
				case 15: {
					// A trailing '%' means the number is already a percentage: "66.5%" gives 66.5.
					// Otherwise the value is an unsigned integer in thousandths: "66500" / 1000
					// gives 66.5.
					this.serverZoom = (reader.getValue().charAt((reader.getValue().length() - 1)) == '%') ? ((float)XmlNumberConverter.toDouble(StringUtil.substring(reader.getValue(), 0, (reader.getValue().length() - 1)))) :
																															(XmlNumberConverter.toUInt32(reader.getValue()) / (float)1000.0);
					break;
				}
				case 16: {
					this.firstSlideNum = XmlNumberConverter.toInt32(reader.getValue());
					break;
				}
				case 17: {
					this.showSpecialPlsOnTitleSld = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 18: {
					this.rtl = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 19: {
					this.removePersonalInfoOnSave = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 20: {
					this.compatMode = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 21: {
					this.strictFirstAndLastChars = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 22: {
					this.embedTrueTypeFonts = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 23: {
					this.saveSubsetFonts = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 24: {
					this.autoCompressPictures = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 25: {
					// The mask keeps only the low 32 bits, so the stored long always lies in
					// 0..4294967295 whatever sign the converted value carries.
					this.bookmarkIdSeed = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					break;
				}
				case 26: {
					this.conformance = reader.getValue();
					break;
				}
				default: {
					// Only an unmatched attribute reaches the second switch below. Matched ones
					// continue straight to the next attribute.
					isFound = false;
					break;
				}
			}
			if (isFound)
				continue;
			// retry the lookup with the resolved attribute name
			switch (elementNames.indexOf(resolveName(reader))) {
				case 15: {
					this.serverZoom = (reader.getValue().charAt((reader.getValue().length() - 1)) == '%') ? ((float)XmlNumberConverter.toDouble(StringUtil.substring(reader.getValue(), 0, (reader.getValue().length() - 1)))) :
																															(XmlNumberConverter.toUInt32(reader.getValue()) / (float)1000.0);
					break;
				}
				case 16: {
					this.firstSlideNum = XmlNumberConverter.toInt32(reader.getValue());
					break;
				}
				case 17: {
					this.showSpecialPlsOnTitleSld = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 18: {
					this.rtl = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 19: {
					this.removePersonalInfoOnSave = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 20: {
					this.compatMode = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 21: {
					this.strictFirstAndLastChars = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 22: {
					this.embedTrueTypeFonts = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 23: {
					this.saveSubsetFonts = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 24: {
					this.autoCompressPictures = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				case 25: {
					this.bookmarkIdSeed = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
					break;
				}
				case 26: {
					this.conformance = reader.getValue();
					break;
				}
				default: {
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, which readContent's
		// isEmptyElement test and its child loop depend on.
		reader.moveToElement();
	}

	/**
	 * Builds the object from the element on which the reader is positioned; no fields are assigned
	 * here directly.
	 */
	public Type3Font(XmlReader reader) {
		readFrom(reader);
	}

	/**
	 * Builds an empty instance through the inherited initialize().
	 */
	public Type3Font() {
		initialize();
	}

	/**
	 * Each value here equals the one writeXml treats as implicit. A freshly defaulted object
	 * therefore writes no attributes at all, and conformance stays null.
	 */
	@Override
	protected void setDefaults() {
		this.serverZoom = (float)50.0;
		this.firstSlideNum = 1;
		this.showSpecialPlsOnTitleSld = true;
		this.rtl = false;
		this.removePersonalInfoOnSave = false;
		this.compatMode = false;
		this.strictFirstAndLastChars = true;
		this.embedTrueTypeFonts = false;
		this.saveSubsetFonts = false;
		this.autoCompressPictures = true;
		this.bookmarkIdSeed = 1;
	}

	/**
	 * Creates one anonymous delegate per child field. Only some of them override create, get or
	 * apply to reach the private methods below; the rest override getDelegateId alone.
	 */
	@Override
	protected void initDelegates() {
		this.sldMasterIdLstAdder = new SlideMasterIdList.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddSldMasterIdLstInternal()";
			}

			@Override
			public SlideMasterIdList create() {
				return addSldMasterIdLst();
			}
		};

		this.sldMasterIdLstSetter = new SlideMasterIdList.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetSldMasterIdLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterIdListElementData)";
			}
		};

		this.notesMasterIdLstAdder = new NotesMasterIdList.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddNotesMasterIdLstInternal()";
			}

			@Override
			public NotesMasterIdList get() {
				return addNotesMasterIdLst();
			}
		};

		this.notesMasterIdLstSetter = new NotesMasterIdList.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetNotesMasterIdLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesMasterIdListElementData)";
			}
		};

		this.handoutMasterIdLstAdder = new HandoutMasterIdList.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddHandoutMasterIdLstInternal()";
			}

			@Override
			public HandoutMasterIdList create() {
				return addHandoutMasterIdLst();
			}
		};

		this.handoutMasterIdLstSetter = new HandoutMasterIdList.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetHandoutMasterIdLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HandoutMasterIdListElementData)";
			}
		};

		this.sldIdLstAdder = new SlideIdList.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddSldIdLstInternal()";
			}

			@Override
			public SlideIdList create() {
				return addSldIdLst();
			}
		};

		this.sldIdLstSetter = new SlideIdList.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetSldIdLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideIdListElementData)";
			}
		};

		this.sldSzAdder = new SizeElement.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddSldSzInternal()";
			}

			@Override
			public SizeElement create() {
				return addSldSz();
			}
		};

		this.sldSzSetter = new SizeElement.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetSldSzInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideSizeElementData)";
			}
		};

		// This delegate overrides only getDelegateId, so it does not route to any add method in
		// this class.
		this.smartTagsAdder = new UnsupportedOuterXmlElementData.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddSmartTagsInternal()";
			}
		};

		this.smartTagsSetter = new UnsupportedOuterXmlElementData.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetSmartTagsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}

			@Override
			public void apply(UnsupportedOuterXmlElementData item) {
				setSmartTags(item);
			}
		};

		this.embeddedFontLstAdder = new EmbeddedFontList.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddEmbeddedFontLstInternal()";
			}

			@Override
			public EmbeddedFontList create() {
				return addEmbeddedFontLst();
			}
		};

		this.embeddedFontLstSetter = new EmbeddedFontList.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetEmbeddedFontLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_EmbeddedFontListElementData)";
			}
		};

		this.custShowLstAdder = new CustomShowList.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddCustShowLstInternal()";
			}

			@Override
			public CustomShowList create() {
				return addCustShowLst();
			}
		};

		this.custShowLstSetter = new CustomShowList.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetCustShowLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomShowListElementData)";
			}
		};

		this.photoAlbumAdder = new UnsupportedOuterXmlElementData.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddPhotoAlbumInternal()";
			}
		};

		this.photoAlbumSetter = new UnsupportedOuterXmlElementData.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetPhotoAlbumInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}

			@Override
			public void apply(UnsupportedOuterXmlElementData item) {
				setPhotoAlbum(item);
			}
		};

		this.custDataLstAdder = new CustomerDataList.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddCustDataLstInternal()";
			}

			@Override
			public CustomerDataList create() {
				return addCustDataLst();
			}
		};

		this.custDataLstSetter = new CustomerDataList.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetCustDataLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomerDataListElementData)";
			}
		};

		this.kinsokuAdder = new UnsupportedOuterXmlElementData.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddKinsokuInternal()";
			}
		};

		this.kinsokuSetter = new UnsupportedOuterXmlElementData.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetKinsokuInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}

			@Override
			public void apply(UnsupportedOuterXmlElementData item) {
				setKinsoku(item);
			}
		};

		this.defaultTextStyleAdder = new TextListStyleParser.ListStyleGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddDefaultTextStyleInternal()";
			}

			@Override
			public TextListStyleParser create() {
				return addDefaultTextStyle();
			}
		};

		this.defaultTextStyleSetter = new TextListStyleParser.ListStyleSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetDefaultTextStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData)";
			}
		};

		// Only getDelegateId is overridden here. The companion setter further down is the one that
		// reaches setModifyVerifier.
		this.modifyVerifierAdder = new CryptoAlgorithmInfo.CryptoInfoGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddModifyVerifierInternal()";
			}
		};

		this.modifyVerifierSetter = new CryptoAlgorithmInfo.CryptoInfoSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetModifyVerifierInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ModifyVerifierElementData)";
			}

			@Override
			public void apply(CryptoAlgorithmInfo item) {
				setModifyVerifier(item);
			}
		};

		this.extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				return addExtLst();
			}
		};

		this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.PresentationElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase item) {
				setExtLst(item);
			}
		};
	}

	/**
	 * notesSz is the only child given an object up front, which matches writeXml writing it
	 * without a null check.
	 */
	@Override
	protected void createChildren() {
		notesSz = new ShapeExtent();
	}

	/**
	 * elementName is used as the tag name under the "p" prefix, and prefix0 is not read.
	 * Attributes must be set before any child is written, and the children follow in the index
	 * order of elementNames.
	 */
	@Override
	public void writeXml(String prefix0, RelationshipUriResolver relationshipUriResolver, String elementName) {
		// Opens the element with the "p" prefix bound to the presentation namespace.
		relationshipUriResolver.addRelationship("p", elementName, "http://schemas.openxmlformats.org/presentationml/2006/main");
		// The "r" and "a" prefixes are declared only when the resolver cannot already resolve
		// those namespaces, so an enclosing declaration is not repeated.
		if ((relationshipUriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null))
			relationshipUriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if ((relationshipUriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null))
			relationshipUriResolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		// 50 is the default from setDefaults, so a zoom of exactly 50 writes nothing.
		if ((this.serverZoom != (float)50.0)) {
			// With mapUris set, the value is written as a percentage: 75.5 becomes "75.5%".
			// Otherwise it is written in thousandths, rounded half to even: 66.6667 × 1000 =
			// 66666.7, which becomes "66667".
			if (relationshipUriResolver.mapUris)
				relationshipUriResolver.setAttributeValue("serverZoom", StringUtil.concat(XmlNumberConverter.toStringFloat(this.serverZoom), "%"));
			else
				relationshipUriResolver.setAttributeValue("serverZoom", XmlNumberConverter.toStringInt(TypeChecks.castToInt32(MathHelper.roundToEven((this.serverZoom * (float)1000.0)), 14)));
		}
		if ((this.firstSlideNum != 1))
			relationshipUriResolver.setAttributeValue("firstSlideNum", XmlNumberConverter.toStringInt(this.firstSlideNum));
		// Each boolean below is written only when it differs from its default, so the ternary
		// always yields the non-default text. Here that is "0", because the default is true.
		if ( !this.showSpecialPlsOnTitleSld)
			relationshipUriResolver.setAttributeValue("showSpecialPlsOnTitleSld", (this.showSpecialPlsOnTitleSld) ? "1" : "0");
		if (this.rtl)
			relationshipUriResolver.setAttributeValue("rtl", (this.rtl) ? "1" : "0");
		if (this.removePersonalInfoOnSave)
			relationshipUriResolver.setAttributeValue("removePersonalInfoOnSave", (this.removePersonalInfoOnSave) ? "1" : "0");
		if (this.compatMode)
			relationshipUriResolver.setAttributeValue("compatMode", (this.compatMode) ? "1" : "0");
		if ( !this.strictFirstAndLastChars)
			relationshipUriResolver.setAttributeValue("strictFirstAndLastChars", (this.strictFirstAndLastChars) ? "1" : "0");
		if (this.embedTrueTypeFonts)
			relationshipUriResolver.setAttributeValue("embedTrueTypeFonts", (this.embedTrueTypeFonts) ? "1" : "0");
		if (this.saveSubsetFonts)
			relationshipUriResolver.setAttributeValue("saveSubsetFonts", (this.saveSubsetFonts) ? "1" : "0");
		if ( !this.autoCompressPictures)
			relationshipUriResolver.setAttributeValue("autoCompressPictures", (this.autoCompressPictures) ? "1" : "0");
		// The comparison looks only at the low 32 bits, so 4294967297 (low bits equal to 1) is
		// treated like the default and omitted. A value that passes is written in full.
		if (((this.bookmarkIdSeed & 4294967295L) != 1))
			relationshipUriResolver.setAttributeValue("bookmarkIdSeed", XmlNumberConverter.toStringLong(this.bookmarkIdSeed));
		if ((this.conformance != null))
			relationshipUriResolver.setAttributeValue("conformance", this.conformance);
		// Each optional child is written only when present, under its fixed tag name with the "p"
		// prefix.
		if ((this.sldMasterIdLst != null))
			this.sldMasterIdLst.writeXml("p", relationshipUriResolver, "sldMasterIdLst");
		if ((this.notesMasterIdLst != null))
			this.notesMasterIdLst.writeXml("p", relationshipUriResolver, "notesMasterIdLst");
		if ((this.handoutMasterIdLst != null))
			this.handoutMasterIdLst.writeXml("p", relationshipUriResolver, "handoutMasterIdLst");
		if ((this.sldIdLst != null))
			this.sldIdLst.writeXml("p", relationshipUriResolver, "sldIdLst");
		if ((this.sldSz != null))
			this.sldSz.writeXml("p", relationshipUriResolver, "sldSz");
		// Unlike the other children, this one has no null guard, so notesSz must be non-null by
		// the time writeXml runs.
		this.notesSz.writeXml("p", relationshipUriResolver, "notesSz");
		if ((this.smartTags != null))
			this.smartTags.writeXml("p", relationshipUriResolver, "smartTags");
		if ((this.embeddedFontLst != null))
			this.embeddedFontLst.writeXml("p", relationshipUriResolver, "embeddedFontLst");
		if ((this.custShowLst != null))
			this.custShowLst.writeXml("p", relationshipUriResolver, "custShowLst");
		if ((this.photoAlbum != null))
			this.photoAlbum.writeXml("p", relationshipUriResolver, "photoAlbum");
		if ((this.custDataLst != null))
			this.custDataLst.writeXml("p", relationshipUriResolver, "custDataLst");
		if ((this.kinsoku != null))
			this.kinsoku.writeXml("p", relationshipUriResolver, "kinsoku");
		if ((this.defaultTextStyle != null))
			this.defaultTextStyle.writeXml("p", relationshipUriResolver, "defaultTextStyle");
		if ((this.modifyVerifier != null))
			this.modifyVerifier.writeXml("p", relationshipUriResolver, "modifyVerifier");
		if ((this.extLst != null))
			this.extLst.writeXml("p", relationshipUriResolver, "extLst");
		// Closes the element that addRelationship opened. Nothing may be written for this element
		// after this call.
		relationshipUriResolver.endElement();
	}

	/**
	 * Hands out the delegate built in initDelegates. It is null until initDelegates has run.
	 */
	public final SlideMasterIdList.Adder getSldMasterIdLstAdder() {
		return sldMasterIdLstAdder;
	}

	/**
	 * Creates an empty child for the caller to fill and stores it. A second call throws while one
	 * is present, for example after parsing a sldMasterIdLst element.
	 */
	private SlideMasterIdList addSldMasterIdLst() {
		if ((this.sldMasterIdLst != null))
			throw new Exception("Only one <sldMasterIdLst> element can be added.");
		this.sldMasterIdLst = new SlideMasterIdList();
		return this.sldMasterIdLst;
	}

	public final NotesMasterIdList.Adder getNotesMasterIdLstAdder() {
		return notesMasterIdLstAdder;
	}

	private NotesMasterIdList addNotesMasterIdLst() {
		if ((this.notesMasterIdLst != null))
			throw new Exception("Only one <notesMasterIdLst> element can be added.");
		this.notesMasterIdLst = new NotesMasterIdList();
		return this.notesMasterIdLst;
	}

	public final HandoutMasterIdList.Adder getHandoutMasterIdLstAdder() {
		return handoutMasterIdLstAdder;
	}

	private HandoutMasterIdList addHandoutMasterIdLst() {
		if ((this.handoutMasterIdLst != null))
			throw new Exception("Only one <handoutMasterIdLst> element can be added.");
		this.handoutMasterIdLst = new HandoutMasterIdList();
		return this.handoutMasterIdLst;
	}

	public final SlideIdList.Adder getSldIdLstAdder() {
		return sldIdLstAdder;
	}

	private SlideIdList addSldIdLst() {
		if ((this.sldIdLst != null))
			throw new Exception("Only one <sldIdLst> element can be added.");
		this.sldIdLst = new SlideIdList();
		return this.sldIdLst;
	}

	public final SizeElement.Adder getSldSzAdder() {
		return sldSzAdder;
	}

	private SizeElement addSldSz() {
		if ((this.sldSz != null))
			throw new Exception("Only one <sldSz> element can be added.");
		this.sldSz = new SizeElement();
		return this.sldSz;
	}

	public final UnsupportedOuterXmlElementData.Setter getSmartTagsSetter() {
		return smartTagsSetter;
	}

	/**
	 * The cast accepts null, which clears the child. A non-null value of another
	 * UnsupportedOuterXmlElementData subtype throws ClassCastException.
	 */
	private void setSmartTags(UnsupportedOuterXmlElementData value) {
		this.smartTags = (SmartTagsElement)value;
	}

	public final EmbeddedFontList.Adder getEmbeddedFontLstAdder() {
		return embeddedFontLstAdder;
	}

	private EmbeddedFontList addEmbeddedFontLst() {
		if ((this.embeddedFontLst != null))
			throw new Exception("Only one <embeddedFontLst> element can be added.");
		this.embeddedFontLst = new EmbeddedFontList();
		return this.embeddedFontLst;
	}

	public final CustomShowList.Adder getCustShowLstAdder() {
		return custShowLstAdder;
	}

	private CustomShowList addCustShowLst() {
		if ((this.custShowLst != null))
			throw new Exception("Only one <custShowLst> element can be added.");
		this.custShowLst = new CustomShowList();
		return this.custShowLst;
	}

	public final UnsupportedOuterXmlElementData.Setter getPhotoAlbumSetter() {
		return photoAlbumSetter;
	}

	/**
	 * Same cast rule as setSmartTags: null clears the field, and only a PhotoAlbumElement is
	 * accepted.
	 */
	private void setPhotoAlbum(UnsupportedOuterXmlElementData value) {
		this.photoAlbum = (PhotoAlbumElement)value;
	}

	public final CustomerDataList.Adder getCustDataLstAdder() {
		return custDataLstAdder;
	}

	private CustomerDataList addCustDataLst() {
		if ((this.custDataLst != null))
			throw new Exception("Only one <custDataLst> element can be added.");
		this.custDataLst = new CustomerDataList();
		return this.custDataLst;
	}

	public final UnsupportedOuterXmlElementData.Setter getKinsokuSetter() {
		return kinsokuSetter;
	}

	/**
	 * Same cast rule: null clears the field, and only a KinsokuElement is accepted.
	 */
	private void setKinsoku(UnsupportedOuterXmlElementData value) {
		this.kinsoku = (KinsokuElement)value;
	}

	public final TextListStyleParser.ListStyleGetter getDefaultTextStyleAdder() {
		return defaultTextStyleAdder;
	}

	/**
	 * Refuses a second defaultTextStyle, whether the first came from parsing or from an earlier
	 * call.
	 */
	private TextListStyleParser addDefaultTextStyle() {
		if ((this.defaultTextStyle != null))
			throw new Exception("Only one <defaultTextStyle> element can be added.");
		this.defaultTextStyle = new TextListStyleParser();
		return this.defaultTextStyle;
	}

	public final CryptoAlgorithmInfo.CryptoInfoSetter getModifyVerifierSetter() {
		return modifyVerifierSetter;
	}

	/**
	 * Unlike the add methods, this replaces any existing verifier without a check, and null
	 * removes it from the output.
	 */
	private void setModifyVerifier(CryptoAlgorithmInfo value) {
		this.modifyVerifier = value;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
		return extLstSetter;
	}

	/**
	 * Same single-instance rule as the other add methods, but the result is returned as the
	 * ExtensionListBase supertype.
	 */
	private ExtensionListBase addExtLst() {
		if ((this.extLst != null))
			throw new Exception("Only one <extLst> element can be added.");
		this.extLst = new ExtLstElement();
		return this.extLst;
	}

	/**
	 * Replaces any existing list. Null clears it, and a non-ExtLstElement value throws
	 * ClassCastException.
	 */
	private void setExtLst(ExtensionListBase value) {
		this.extLst = (ExtLstElement)value;
	}

	public final float getServerZoom() {
		return serverZoom;
	}

	/**
	 * Value in percent. writeXml omits it when it equals exactly 50, and otherwise writes it as a
	 * percentage or in thousandths.
	 */
	public final void setServerZoom(float value) {
		serverZoom = value;
	}

	public final int getFirstSlideNum() {
		return firstSlideNum;
	}

	/**
	 * Written only when it differs from 1.
	 */
	public final void setFirstSlideNum(int value) {
		firstSlideNum = value;
	}

	public final boolean getShowSpecialPlsOnTitleSld() {
		return showSpecialPlsOnTitleSld;
	}

	/**
	 * Written only when false, since true is the default.
	 */
	public final void setShowSpecialPlsOnTitleSld(boolean value) {
		showSpecialPlsOnTitleSld = value;
	}

	public final boolean getRtl() {
		return rtl;
	}

	public final void setRtl(boolean value) {
		rtl = value;
	}

	public final boolean getRemovePersonalInfoOnSave() {
		return removePersonalInfoOnSave;
	}

	/**
	 * Written only when true.
	 */
	public final void setRemovePersonalInfoOnSave(boolean value) {
		removePersonalInfoOnSave = value;
	}

	public final boolean getCompatMode() {
		return compatMode;
	}

	public final void setCompatMode(boolean value) {
		compatMode = value;
	}

	public final boolean getStrictFirstAndLastChars() {
		return strictFirstAndLastChars;
	}

	/**
	 * Written only when false, since true is the default.
	 */
	public final void setStrictFirstAndLastChars(boolean value) {
		strictFirstAndLastChars = value;
	}

	/**
	 * Written only when true, as "1".
	 */
	public final void setEmbedTrueTypeFonts(boolean value) {
		embedTrueTypeFonts = value;
	}

	public final boolean getSaveSubsetFonts() {
		return saveSubsetFonts;
	}

	public final void setSaveSubsetFonts(boolean value) {
		saveSubsetFonts = value;
	}

	public final boolean getAutoCompressPictures() {
		return autoCompressPictures;
	}

	/**
	 * Written only when false, since true is the default.
	 */
	public final void setAutoCompressPictures(boolean value) {
		autoCompressPictures = value;
	}

	public final long getBookmarkIdSeed() {
		return bookmarkIdSeed;
	}

	/**
	 * No range check is made here. writeXml compares only the low 32 bits with 1 but writes the
	 * full value.
	 */
	public final void setBookmarkIdSeed(long value) {
		bookmarkIdSeed = value;
	}

	/**
	 * Passing null drops the attribute from the output. Any other string, including an empty one,
	 * is written as given.
	 */
	public final void setConformance(String value) {
		conformance = value;
	}

	public final SlideMasterIdList getSldMasterIdLst() {
		return sldMasterIdLst;
	}

	public final NotesMasterIdList getNotesMasterIdLst() {
		return notesMasterIdLst;
	}

	public final HandoutMasterIdList getHandoutMasterIdLst() {
		return handoutMasterIdLst;
	}

	public final SlideIdList getSldIdLst() {
		return sldIdLst;
	}

	public final SizeElement getSldSz() {
		return sldSz;
	}

	public final ShapeExtent getNotesSz() {
		return notesSz;
	}

	public final SmartTagsElement getSmartTags() {
		return smartTags;
	}

	public final EmbeddedFontList getEmbeddedFontLst() {
		return embeddedFontLst;
	}

	public final CustomShowList getCustShowLst() {
		return custShowLst;
	}

	public final PhotoAlbumElement getPhotoAlbum() {
		return photoAlbum;
	}

	public final CustomerDataList getCustDataLst() {
		return custDataLst;
	}

	public final KinsokuElement getKinsoku() {
		return kinsoku;
	}

	public final TextListStyleParser getDefaultTextStyle() {
		return defaultTextStyle;
	}

	public final CryptoAlgorithmInfo getModifyVerifier() {
		return modifyVerifier;
	}

	/**
	 * Returns the stored ExtLstElement as its ExtensionListBase supertype, and null when none was
	 * parsed or added.
	 */
	public final ExtensionListBase getExtLst() {
		return extLst;
	}
}
