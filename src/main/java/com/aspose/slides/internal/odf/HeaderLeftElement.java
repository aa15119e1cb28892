/*
 * Models a header region element: a style:display flag, six single declaration children, an
 * ordered list of body content (headings, paragraphs, lists, tables, sections, indexes, change
 * marks) and optional left, center and right regions. readContent reads the flag through
 * readAttributes, then dispatches each child start element by name through elementNames, storing
 * single children in fields and appending body content to children as tag/object pairs. writeXml
 * emits the parts in a fixed order: flag, declarations, body content, regions. createChild,
 * reached through addContentElementsDelegate, builds and appends an empty body element by tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class HeaderLeftElement extends ElementBase {
	/**
	 * Holds the style:display attribute value; setDefaults starts it at true.
	 */
	private boolean trackChanges;
	/**
	 * Single declaration children: each keeps the last such element read, and a null one is not
	 * written.
	 */
	private TrackedChanges3 trackedChanges;
	private VariableDeclsElement variableDecls;
	private SequenceDeclsElement sequenceDecls;
	private UserFieldDecls userFieldDecls;
	private DdeConnectionDecls ddeConnectionDecls;
	private HyperlinkElement3 alphabeticalIndexAutoMarkFile;
	/**
	 * Body content in document order, each entry pairing a tag name with its element object;
	 * writeXml casts by that name, so readContent and createChild must pair each name with its
	 * matching type.
	 */
	private List<NamedElement2> children;
	/**
	 * Optional regions, written after all body content and only when non-null.
	 */
	private ParagraphContainer regionLeft;
	private ParagraphContainer regionCenter;
	private ParagraphContainer regionRight;
	/**
	 * Filled in by initDelegates; as shown each only returns a fixed identifier string, except
	 * addContentElementsDelegate, which also forwards to createChild.
	 */
	private TrackedChanges3.AddChangedRegionDelegate addTrackedChangesDelegate;
	private TrackedChanges3.AppendChangedRegionDelegate setTrackedChangesDelegate;
	private VariableDeclsElement.VariableDeclsAdder addVariableDeclsDelegate;
	private VariableDeclsElement.VariableDeclsSetter setVariableDeclsDelegate;
	private SequenceDeclsElement.AddDelegate addSequenceDeclsDelegate;
	private SequenceDeclsElement.AppendDelegate setSequenceDeclsDelegate;
	private UserFieldDecls.AddUserFieldDeclsDelegate addUserFieldDeclsDelegate;
	private UserFieldDecls.AppendUserFieldDeclsDelegate setUserFieldDeclsDelegate;
	private DdeConnectionDecls.DdeConnectionDeclsAdder addDdeConnectionDeclsDelegate;
	private DdeConnectionDecls.DdeConnectionDeclsSetter setDdeConnectionDeclsDelegate;
	private HyperlinkElement3.HyperlinkEnd addAlphabeticalIndexAutoMarkFileDelegate;
	private HyperlinkElement3.HyperlinkStart setAlphabeticalIndexAutoMarkFileDelegate;
	private NamedElement2.ElementFactory addContentElementsDelegate;
	private ParagraphContainer.AddHandler addRegionLeftDelegate;
	private ParagraphContainer.AppendHandler setRegionLeftDelegate;
	private ParagraphContainer.AddHandler addRegionCenterDelegate;
	private ParagraphContainer.AppendHandler setRegionCenterDelegate;
	private ParagraphContainer.AddHandler addRegionRightDelegate;
	private ParagraphContainer.AppendHandler setRegionRightDelegate;
	
	/**
	 * Indices 0-5 are single declaration children, 6-21 body content kept in children, 22-24 the
	 * regions, and 25 the style:display attribute; the case numbers in readContent,
	 * readAttributes, writeXml and createChild all rely on this order, so inserting a name shifts
	 * every later case.
	 */
	private static final NameIndex elementNames = new NameIndex("tracked-changes",
		"variable-decls",
		"sequence-decls",
		"user-field-decls",
		"dde-connection-decls",
		"alphabetical-index-auto-mark-file",
		"h",
		"p",
		"list",
		"table",
		"section",
		"table-of-content",
		"illustration-index",
		"table-index",
		"object-index",
		"user-index",
		"alphabetical-index",
		"bibliography",
		"index-title",
		"change",
		"change-start",
		"change-end",
		"region-left",
		"region-center",
		"region-right",
		"style:display");
	
	@Override
	protected void readContent(XmlReader reader) {
		// The loop ends at the end tag carrying this same name.
		String elementName = reader.getName();
		readAttributes(reader);
		// A self-closing element has no body, so only the attribute is read.
		if (reader.isEmptyElement())
			return;
		// True right after reader.skip(), which has already advanced; the next loop test then
		// checks the current node rather than reading past it.
		boolean skipReadNext = false;
		// node type 15 is an end element, 1 a start element
		while ((skipReadNext && !reader.isEof() || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), elementName))) {
			skipReadNext = false;
			// A tag missing from the table, and also a child named style:display (index 25 has no
			// case here), falls to default and is skipped whole.
			if (reader.getNodeType() == 1)
				switch (elementNames.indexOf(reader.getName())) {
					case 0: {
						// Single children overwrite: a repeated tracked-changes keeps only the
						// last one read, and the same holds for cases 1-5 and the three regions.
						trackedChanges = new TrackedChanges3(reader);
						break;
					}
					case 1: {
						variableDecls = new VariableDeclsElement(reader);
						break;
					}
					case 2: {
						sequenceDecls = new SequenceDeclsElement(reader);
						break;
					}
					case 3: {
						userFieldDecls = new UserFieldDecls(reader);
						break;
					}
					case 4: {
						ddeConnectionDecls = new DdeConnectionDecls(reader);
						break;
					}
					case 5: {
						alphabeticalIndexAutoMarkFile = new HyperlinkElement3(reader);
						break;
					}
					case 6: {
						// Stored under tag "h", the key that writeXml and createChild also map to
						// case 6.
						OdfTextParser h = new OdfTextParser(reader);
						children.addItem(new NamedElement2("h", h));
						break;
					}
					case 7: {
						ParagraphElement p = new ParagraphElement(reader);
						children.addItem(new NamedElement2("p", p));
						break;
					}
					case 8: {
						ListElement list = new ListElement(reader);
						children.addItem(new NamedElement2("list", list));
						break;
					}
					case 9: {
						TableElement table = new TableElement(reader);
						children.addItem(new NamedElement2("table", table));
						break;
					}
					case 10: {
						SectionElement section = new SectionElement(reader);
						children.addItem(new NamedElement2("section", section));
						break;
					}
					case 11: {
						TableOfContentElement tableOfContent = new TableOfContentElement(reader);
						children.addItem(new NamedElement2("table-of-content", tableOfContent));
						break;
					}
					case 12: {
						IllustrationIndexElement illustrationIndex = new IllustrationIndexElement(reader);
						children.addItem(new NamedElement2("illustration-index", illustrationIndex));
						break;
					}
					case 13: {
						TableIndexElement tableIndex = new TableIndexElement(reader);
						children.addItem(new NamedElement2("table-index", tableIndex));
						break;
					}
					case 14: {
						ObjectIndexElement objectIndex = new ObjectIndexElement(reader);
						children.addItem(new NamedElement2("object-index", objectIndex));
						break;
					}
					case 15: {
						UserIndex userIndex = new UserIndex(reader);
						children.addItem(new NamedElement2("user-index", userIndex));
						break;
					}
					case 16: {
						AlphabeticalIndexElement alphabeticalIndex = new AlphabeticalIndexElement(reader);
						children.addItem(new NamedElement2("alphabetical-index", alphabeticalIndex));
						break;
					}
					case 17: {
						BibliographySource bibliography = new BibliographySource(reader);
						children.addItem(new NamedElement2("bibliography", bibliography));
						break;
					}
					case 18: {
						IndexTitle indexTitle = new IndexTitle(reader);
						children.addItem(new NamedElement2("index-title", indexTitle));
						break;
					}
					case 19: {
						// change, change-start and change-end all use ChangeReferenceElement; only
						// the stored tag name keeps them apart when written back.
						ChangeReferenceElement change = new ChangeReferenceElement(reader);
						children.addItem(new NamedElement2("change", change));
						break;
					}
					case 20: {
						ChangeReferenceElement changeStart = new ChangeReferenceElement(reader);
						children.addItem(new NamedElement2("change-start", changeStart));
						break;
					}
					case 21: {
						ChangeReferenceElement changeEnd = new ChangeReferenceElement(reader);
						children.addItem(new NamedElement2("change-end", changeEnd));
						break;
					}
					case 22: {
						regionLeft = new ParagraphContainer(reader);
						break;
					}
					case 23: {
						regionCenter = new ParagraphContainer(reader);
						break;
					}
					case 24: {
						regionRight = new ParagraphContainer(reader);
						break;
					}
					// Unknown child: skip its subtree and let the flag stop the loop from reading
					// once more.
					default: {
						reader.skip();
						skipReadNext = true;
						break;
					}
				}
		}
	}
	
	/**
	 * Only style:display (index 25) is recognised; xmlns and every other attribute are ignored.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			boolean handled = true;
			// A name is tried first as the local name, then as getQualifiedName's result, and a
			// hit at 25 either way sets the flag.
			switch (elementNames.indexOf(reader.getLocalName())) {
				case 25: {
					// parseBoolean turns the attribute text into the flag; when the attribute is
					// absent the field keeps what setDefaults gave it.
					trackChanges = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				}
				default: {
					handled = false;
					break;
				}
			}
			// not matched directly: retry with the namespace-qualified name
			if (!handled) {
				switch (elementNames.indexOf(getQualifiedName(reader))) {
					case 25: {
						trackChanges = XmlNumberConverter.parseBoolean(reader.getValue());
						break;
					}
				}
			}
		}
		// Returns the reader from the last attribute to the element so readContent's
		// isEmptyElement check applies to the element itself.
		reader.moveToElement();
	}
	
	public HeaderLeftElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public HeaderLeftElement() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		// true is the value writeXml leaves unwritten, so an element read without style:display is
		// written without one.
		trackChanges = true;
		// Created only here; readContent and createChild both append to it, so this must run
		// before either.
		children = new List<NamedElement2>();
	}
	
	@Override
	protected void initDelegates() {
		// Each delegate overrides only getDelegateId with a fixed string; none of the add/set
		// pairs for tracked changes, declarations, auto-mark file or regions touches this
		// element's fields.
		addTrackedChangesDelegate = new TrackedChanges3.AddChangedRegionDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddTrackedChangesInternal()";
			}
		};
		setTrackedChangesDelegate = new TrackedChanges3.AppendChangedRegionDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetTrackedChangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TrackedChangesElementData)";
			}
		};
		addVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddVariableDeclsInternal()";
			}
		};
		setVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
			}
		};
		addSequenceDeclsDelegate = new SequenceDeclsElement.AddDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddSequenceDeclsInternal()";
			}
		};
		setSequenceDeclsDelegate = new SequenceDeclsElement.AppendDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
			}
		};
		addUserFieldDeclsDelegate = new UserFieldDecls.AddUserFieldDeclsDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddUserFieldDeclsInternal()";
			}
		};
		setUserFieldDeclsDelegate = new UserFieldDecls.AppendUserFieldDeclsDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
			}
		};
		addDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddDdeConnectionDeclsInternal()";
			}
		};
		setDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
			}
		};
		addAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkEnd() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
			}
		};
		setAlphabeticalIndexAutoMarkFileDelegate = new HyperlinkElement3.HyperlinkStart() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
			}
		};
		// The one delegate with behaviour: create passes a tag name to createChild, which builds
		// an empty element, appends it to children and returns it, or throws for a tag outside
		// 6-21.
		addContentElementsDelegate = new NamedElement2.ElementFactory() {
			@Override
			public NamedElement2 create(String localName) {
				return createChild(localName);
			}
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddContentElementsInternal(System.String)";
			}
		};
		addRegionLeftDelegate = new ParagraphContainer.AddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddRegionLeftInternal()";
			}
		};
		setRegionLeftDelegate = new ParagraphContainer.AppendHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetRegionLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
			}
		};
		addRegionCenterDelegate = new ParagraphContainer.AddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddRegionCenterInternal()";
			}
		};
		setRegionCenterDelegate = new ParagraphContainer.AppendHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetRegionCenterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
			}
		};
		addRegionRightDelegate = new ParagraphContainer.AddHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.AddRegionRightInternal()";
			}
		};
		setRegionRightDelegate = new ParagraphContainer.AppendHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_HeaderLeftElementData.SetRegionRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData)";
			}
		};
	}
	
	@Override
	protected void createChildren() {
	}
	
	@Override
	public void writeXml(String name, RelationshipUriResolver uriResolver, String ns) {
		// Output order is fixed: the attribute first, then declarations, body content, regions,
		// then endElement, so attributes are set before any child is written.
		uriResolver.addRelationship(name, ns, null);
		// Written only when false, so the value emitted is always "false"; the default true
		// produces no attribute.
		if (!trackChanges)
			uriResolver.setAttributeValue("style:display", trackChanges ? "true" : "false");
		// Declarations go out under the text prefix in the table's order, whatever order they were
		// read in.
		if (trackedChanges != null)
			trackedChanges.writeXml("text", uriResolver, "tracked-changes");
		if (variableDecls != null)
			variableDecls.writeXml("text", uriResolver, "variable-decls");
		if (sequenceDecls != null)
			sequenceDecls.writeXml("text", uriResolver, "sequence-decls");
		if (userFieldDecls != null)
			userFieldDecls.writeXml("text", uriResolver, "user-field-decls");
		if (ddeConnectionDecls != null)
			ddeConnectionDecls.writeXml("text", uriResolver, "dde-connection-decls");
		if (alphabeticalIndexAutoMarkFile != null)
			alphabeticalIndexAutoMarkFile.writeXml("text", uriResolver, "alphabetical-index-auto-mark-file");
		{
			// Body content keeps list order; the switch casts by the stored tag name, so a name
			// paired with the wrong object type fails at the cast, and names outside 6-21 write
			// nothing.
			Iterator<NamedElement2> iter = children.iterator();
			try {
				while (iter.hasNext()) {
					NamedElement2 child = iter.next();
					switch (elementNames.indexOf(child.getName())) {
						case 6: {
							((OdfTextParser)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 7: {
							((ParagraphElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 8: {
							((ListElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						// Tables go out under the table prefix, all other body content under text.
						case 9: {
							((TableElement)child.getElement()).writeXml("table", uriResolver, child.getName());
							break;
						}
						case 10: {
							((SectionElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 11: {
							((TableOfContentElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 12: {
							((IllustrationIndexElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 13: {
							((TableIndexElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 14: {
							((ObjectIndexElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 15: {
							((UserIndex)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 16: {
							((AlphabeticalIndexElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 17: {
							((BibliographySource)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 18: {
							((IndexTitle)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 19: {
							((ChangeReferenceElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 20: {
							((ChangeReferenceElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
						case 21: {
							((ChangeReferenceElement)child.getElement()).writeXml("text", uriResolver, child.getName());
							break;
						}
					}
				}
			}
			finally {
				// The iterator is disposed only if it implements IDisposable; otherwise it is left
				// as is.
				if (TypeChecks.isInstanceOf(iter, IDisposable.class)) {
					((IDisposable)iter).dispose();
				}
			}
		}
		// Regions come last, each under the style prefix with its fixed tag name.
		if (regionLeft != null)
			regionLeft.writeXml("style", uriResolver, "region-left");
		if (regionCenter != null)
			regionCenter.writeXml("style", uriResolver, "region-center");
		if (regionRight != null)
			regionRight.writeXml("style", uriResolver, "region-right");
		uriResolver.endElement();
	}
	
	/**
	 * Builds a default-constructed element for a body tag and appends it, so it lands after every
	 * existing child and is written last. Example: createChild("p") hits case 7, appends ("p", new
	 * ParagraphElement()) and returns that pair.
	 */
	private NamedElement2 createChild(String localName) {
		NamedElement2 child = null;
		switch (elementNames.indexOf(localName)) {
			case 6: {
				child = new NamedElement2("h", new OdfTextParser());
				break;
			}
			case 7: {
				child = new NamedElement2("p", new ParagraphElement());
				break;
			}
			case 8: {
				child = new NamedElement2("list", new ListElement());
				break;
			}
			case 9: {
				child = new NamedElement2("table", new TableElement());
				break;
			}
			case 10: {
				child = new NamedElement2("section", new SectionElement());
				break;
			}
			case 11: {
				child = new NamedElement2("table-of-content", new TableOfContentElement());
				break;
			}
			case 12: {
				child = new NamedElement2("illustration-index", new IllustrationIndexElement());
				break;
			}
			case 13: {
				child = new NamedElement2("table-index", new TableIndexElement());
				break;
			}
			case 14: {
				child = new NamedElement2("object-index", new ObjectIndexElement());
				break;
			}
			case 15: {
				child = new NamedElement2("user-index", new UserIndex());
				break;
			}
			case 16: {
				child = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
				break;
			}
			case 17: {
				child = new NamedElement2("bibliography", new BibliographySource());
				break;
			}
			case 18: {
				child = new NamedElement2("index-title", new IndexTitle());
				break;
			}
			case 19: {
				child = new NamedElement2("change", new ChangeReferenceElement());
				break;
			}
			case 20: {
				child = new NamedElement2("change-start", new ChangeReferenceElement());
				break;
			}
			case 21: {
				child = new NamedElement2("change-end", new ChangeReferenceElement());
				break;
			}
			default:
			// Any tag outside cases 6-21, including declaration and region tags, throws with the
			// tag in the message, and nothing is appended.
			throw new Exception(StringUtil.concat("Wrong element: ", localName));
		}
		children.addItem(child);
		return child;
	}
	
	/**
	 * Empty abstract nested types over ConversionBase; they add no members.
	 */
	public abstract static class Setter extends ConversionBase {}
	
	public abstract static class Getter extends ConversionBase {}
}
