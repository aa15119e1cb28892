/*
 * Reads and writes an element whose content is a fixed list of fourteen optional child elements,
 * each held in its own field. readContent walks the children until the matching end tag, matches
 * each child name by its index in elementNames and builds the matching child type from the reader.
 * Unknown children are skipped. writeXml emits the element and then each non-null child in the
 * same fixed order under a text, table or chart prefix. initDelegates fills a pair of add and set
 * delegates for each child with fixed identifier strings, and createChildren gives a new element a
 * chart child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartBodyElement extends ElementBase {

	/**
	 * Each child field stays null until its element is read. Only chart is also given a value by
	 * createChildren. A repeated child element replaces the one read before it, so the last
	 * occurrence wins.
	 */
	private VariableDeclsElement variableDecls;
	private SequenceDeclsElement sequenceDecls;
	private UserFieldDecls userFieldDecls;
	private DdeConnectionDecls ddeConnectionDecls;
	private HyperlinkElement3 alphabeticalIndexAutoMarkFile;
	private CalculationSettingsElement calculationSettings;
	private ContentValidationsElement contentValidations;
	private LabelRanges labelRanges;
	private OdfChartElementWriter chart;
	private NamedExpressions namedExpressions;
	private DatabaseRanges databaseRanges;
	private DataPilotTablesData dataPilotTables;
	private ConsolidationElement consolidation;
	private DdeLinks ddeLinks;

	/**
	 * Each pair of add and set delegates belongs to one child field. Here they only carry the
	 * identifier strings assigned in initDelegates.
	 */
	private VariableDeclsElement.VariableDeclsAdder addVariableDeclsDelegate;
	private VariableDeclsElement.VariableDeclsSetter setVariableDeclsDelegate;

	private SequenceDeclsElement.AddDelegate addSequenceDeclsDelegate;
	private SequenceDeclsElement.AppendDelegate setSequenceDeclsDelegate;

	private UserFieldDecls.AddUserFieldDeclsDelegate addUserFieldDeclsDelegate;
	private UserFieldDecls.AppendUserFieldDeclsDelegate setUserFieldDeclsDelegate;

	private DdeConnectionDecls.DdeConnectionDeclsAdder addDdeConnectionDeclsDelegate;
	private DdeConnectionDecls.DdeConnectionDeclsSetter setDdeConnectionDeclsDelegate;

	private HyperlinkElement3.HyperlinkEnd addAlphabeticalIndexDelegate;
	private HyperlinkElement3.HyperlinkStart setAlphabeticalIndexDelegate;

	private CalculationSettingsElement.CalculationSettingsAdder addCalculationSettingsDelegate;
	private CalculationSettingsElement.CalculationSettingsSetter setCalculationSettingsDelegate;

	private ContentValidationsElement.ContentValidationsAdder addContentValidationsDelegate;
	private ContentValidationsElement.ContentValidationsSetter setContentValidationsDelegate;

	private LabelRanges.AddRangesDelegate addLabelRangesDelegate;
	private LabelRanges.SetRangesDelegate setLabelRangesDelegate;

	private NamedExpressions.DelegateFactory addNamedExpressionsDelegate;
	private NamedExpressions.DelegateBase setNamedExpressionsDelegate;

	private DatabaseRanges.DelegateAdder addDatabaseRangesDelegate;
	private DatabaseRanges.DelegateSetter setDatabaseRangesDelegate;

	private DataPilotTablesData.AddTableDelegate addDataPilotTablesDelegate;
	private DataPilotTablesData.AppendTableDelegate setDataPilotTablesDelegate;

	private ConsolidationElement.ConsolidationAdder addConsolidationDelegate;
	private ConsolidationElement.ConsolidationSetter setConsolidationDelegate;

	private DdeLinks.AddDdeLinkDelegate addDdeLinksDelegate;
	private DdeLinks.AppendDdeLinkDelegate setDdeLinksDelegate;

	/**
	 * A name's position in this list is the case number used in readContent, so reordering or
	 * inserting names means renumbering those cases to match.
	 */
	private static final NameIndex elementNames = new NameIndex("variable-decls",
			"sequence-decls", "user-field-decls", "dde-connection-decls",
			"alphabetical-index-auto-mark-file", "calculation-settings",
			"content-validations", "label-ranges", "chart", "named-expressions",
			"database-ranges", "data-pilot-tables", "consolidation", "dde-links");

	@Override
	protected void readContent(XmlReader reader) {
		// Captured before anything else moves the reader, because the loop below stops only at an
		// end tag with this same name.
		String rootName = reader.getName();
		readAttributes(reader);
		// An empty element has no children and no end tag, so entering the loop would read past it
		// into the following siblings.
		if (reader.isEmptyElement()) {
			return;
		}

		// Set after reader.skip(), which already leaves the reader on the node after the skipped
		// element. That node is then examined without calling moveNext, so it is not passed over.
		boolean skip = false;
		// moveNext is called only when the previous pass did not skip. Otherwise the node already
		// under the reader would be lost.
		while (skip || reader.moveNext()) {
			skip = false;
			// 15 = end element, 1 = element
			if (reader.getNodeType() == 15
					&& StringUtil.sameOrEqual(reader.getName(), rootName)) {
				break;
			}

			// Text, whitespace and other non-element nodes between children are ignored.
			if (reader.getNodeType() != 1) {
				continue;
			}

			// For example, a child named chart is at index 8, so it becomes an
			// OdfChartElementWriter built from the reader. A name not in the list reaches the
			// default branch.
			switch (elementNames.indexOf(reader.getName())) {
				case 0:
					// Each child is built directly from the reader at its start tag and replaces
					// any earlier child of the same kind.
					this.variableDecls = new VariableDeclsElement(reader);
					break;
				case 1:
					this.sequenceDecls = new SequenceDeclsElement(reader);
					break;
				case 2:
					this.userFieldDecls = new UserFieldDecls(reader);
					break;
				case 3:
					this.ddeConnectionDecls = new DdeConnectionDecls(reader);
					break;
				case 4:
					this.alphabeticalIndexAutoMarkFile = new HyperlinkElement3(reader);
					break;
				case 5:
					this.calculationSettings = new CalculationSettingsElement(reader);
					break;
				case 6:
					this.contentValidations = new ContentValidationsElement(reader);
					break;
				case 7:
					this.labelRanges = new LabelRanges(reader);
					break;
				case 8:
					this.chart = new OdfChartElementWriter(reader);
					break;
				case 9:
					this.namedExpressions = new NamedExpressions(reader);
					break;
				case 10:
					this.databaseRanges = new DatabaseRanges(reader);
					break;
				case 11:
					this.dataPilotTables = new DataPilotTablesData(reader);
					break;
				case 12:
					this.consolidation = new ConsolidationElement(reader);
					break;
				case 13:
					this.ddeLinks = new DdeLinks(reader);
					break;
				default:
					// Unrecognised children are skipped along with their whole subtree, so their
					// content is not mistaken for this element's children.
					reader.skip();
					skip = true;
					break;
			}
		}
	}

	/**
	 * No attributes are read for this element, so the reader stays on the element itself and the
	 * isEmptyElement check that follows still refers to it.
	 */
	private void readAttributes(XmlReader reader) {
	}

	/**
	 * Builds the element from the reader, which must be positioned on its start tag.
	 */
	public ChartBodyElement(XmlReader reader) {
		this.readFrom(reader);
	}

	/**
	 * Builds an empty element for writing. All children are null except those that createChildren
	 * supplies.
	 */
	public ChartBodyElement() {
		this.initialize();
	}

	@Override
	protected void setDefaults() {
	}

	@Override
	protected void initDelegates() {
		this.addVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddVariableDeclsInternal()";
			}
		};
		this.setVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
			}
		};
		this.addSequenceDeclsDelegate = new SequenceDeclsElement.AddDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddSequenceDeclsInternal()";
			}
		};
		this.setSequenceDeclsDelegate = new SequenceDeclsElement.AppendDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
			}
		};
		this.addUserFieldDeclsDelegate = new UserFieldDecls.AddUserFieldDeclsDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddUserFieldDeclsInternal()";
			}
		};
		this.setUserFieldDeclsDelegate = new UserFieldDecls.AppendUserFieldDeclsDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
			}
		};
		this.addDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddDdeConnectionDeclsInternal()";
			}
		};
		this.setDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
			}
		};
		this.addAlphabeticalIndexDelegate = new HyperlinkElement3.HyperlinkEnd() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
			}
		};
		this.setAlphabeticalIndexDelegate = new HyperlinkElement3.HyperlinkStart() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
			}
		};
		this.addCalculationSettingsDelegate = new CalculationSettingsElement.CalculationSettingsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddCalculationSettingsInternal()";
			}
		};
		this.setCalculationSettingsDelegate = new CalculationSettingsElement.CalculationSettingsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetCalculationSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData)";
			}
		};
		this.addContentValidationsDelegate = new ContentValidationsElement.ContentValidationsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddContentValidationsInternal()";
			}
		};
		this.setContentValidationsDelegate = new ContentValidationsElement.ContentValidationsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetContentValidationsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ContentValidationsElementData)";
			}
		};
		this.addLabelRangesDelegate = new LabelRanges.AddRangesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddLabelRangesInternal()";
			}
		};
		this.setLabelRangesDelegate = new LabelRanges.SetRangesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetLabelRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangesElementData)";
			}
		};
		this.addNamedExpressionsDelegate = new NamedExpressions.DelegateFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddNamedExpressionsInternal()";
			}
		};
		this.setNamedExpressionsDelegate = new NamedExpressions.DelegateBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetNamedExpressionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_NamedExpressionsElementData)";
			}
		};
		this.addDatabaseRangesDelegate = new DatabaseRanges.DelegateAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddDatabaseRangesInternal()";
			}
		};
		this.setDatabaseRangesDelegate = new DatabaseRanges.DelegateSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetDatabaseRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangesElementData)";
			}
		};
		this.addDataPilotTablesDelegate = new DataPilotTablesData.AddTableDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddDataPilotTablesInternal()";
			}
		};
		this.setDataPilotTablesDelegate = new DataPilotTablesData.AppendTableDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetDataPilotTablesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTablesElementData)";
			}
		};
		this.addConsolidationDelegate = new ConsolidationElement.ConsolidationAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddConsolidationInternal()";
			}
		};
		this.setConsolidationDelegate = new ConsolidationElement.ConsolidationSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetConsolidationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ConsolidationElementData)";
			}
		};
		this.addDdeLinksDelegate = new DdeLinks.AddDdeLinkDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.AddDdeLinksInternal()";
			}
		};
		this.setDdeLinksDelegate = new DdeLinks.AppendDdeLinkDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ChartElementData.SetDdeLinksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinksElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
		// Only chart gets a fresh instance, because writeXml writes it without a null check.
		this.chart = new OdfChartElementWriter();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver,
						 String tagName) {
		// Opens this element under the given prefix and tag. The children follow in the same order
		// as elementNames, and endElement below closes the element, so the two calls must stay
		// paired.
		relationshipUriResolver.addRelationship(prefix, tagName, null);
		if (this.variableDecls != null) {
			// The first five children are written under the text prefix. The rest use table,
			// except chart.
			this.variableDecls.writeXml("text", relationshipUriResolver, "variable-decls");
		}
		if (this.sequenceDecls != null) {
			this.sequenceDecls.writeXml("text", relationshipUriResolver, "sequence-decls");
		}
		if (this.userFieldDecls != null) {
			this.userFieldDecls.writeXml("text", relationshipUriResolver, "user-field-decls");
		}
		if (this.ddeConnectionDecls != null) {
			this.ddeConnectionDecls.writeXml("text", relationshipUriResolver,
					"dde-connection-decls");
		}
		if (this.alphabeticalIndexAutoMarkFile != null) {
			this.alphabeticalIndexAutoMarkFile.writeXml("text", relationshipUriResolver,
					"alphabetical-index-auto-mark-file");
		}
		if (this.calculationSettings != null) {
			this.calculationSettings.writeXml("table", relationshipUriResolver,
					"calculation-settings");
		}
		if (this.contentValidations != null) {
			this.contentValidations.writeXml("table", relationshipUriResolver,
					"content-validations");
		}
		if (this.labelRanges != null) {
			this.labelRanges.writeXml("table", relationshipUriResolver, "label-ranges");
		}
		// Unlike the other children, chart is always written, so it must be non-null here, either
		// read from the input or set by createChildren.
		this.chart.writeXml("chart", relationshipUriResolver, "chart");
		if (this.namedExpressions != null) {
			this.namedExpressions.writeXml("table", relationshipUriResolver,
					"named-expressions");
		}
		if (this.databaseRanges != null) {
			this.databaseRanges.writeXml("table", relationshipUriResolver, "database-ranges");
		}
		if (this.dataPilotTables != null) {
			this.dataPilotTables.writeXml("table", relationshipUriResolver, "data-pilot-tables");
		}
		if (this.consolidation != null) {
			this.consolidation.writeXml("table", relationshipUriResolver, "consolidation");
		}
		if (this.ddeLinks != null) {
			this.ddeLinks.writeXml("table", relationshipUriResolver, "dde-links");
		}
		// Closes the element opened by addRelationship once every child has been written.
		relationshipUriResolver.endElement();
	}
}
