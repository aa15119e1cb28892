/*
 * Reads and writes a spreadsheet content element in OpenDocument XML. It keeps two protection
 * attributes, at most one object per optional child kind, and an ordered list of table children.
 * readContent reads the attributes first, then walks the child elements, dispatching on each local
 * name through the shared elementNames index and building the child from the reader; children it
 * does not know are skipped. writeXml writes the element back with a fixed child order and leaves
 * out null children. The delegate fields only return fixed identifier strings and take no part in
 * reading or writing here.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.XmlElementWriter;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;

import java.util.Iterator;

public class SpreadsheetElementData extends BaseElement {
	/**
	 * Parsed from table:structure-protected; false by default, and writeXml writes it only when
	 * true.
	 */
	private boolean structureProtected;
	/**
	 * Raw table:protection-key attribute text, kept as read; stays null when the attribute is
	 * absent, yet writeXml passes it to the writer in every case.
	 */
	private String protectionKey;
	/**
	 * Each singleton child field below holds at most one child: a repeated element in the input
	 * replaces the earlier one, and null means the child was absent and will not be written.
	 */
	private TrackedChanges trackedChanges;
	private VariableDeclsElement variableDecls;
	private SequenceDeclsElement sequenceDecls;
	private UserFieldDecls userFieldDecls;
	private DdeConnectionDecls ddeConnectionDecls;
	private AlphabeticalIndexAutoMarkFileElement alphabeticalIndexAutoMarkFile;
	private CalculationSettingsElement calculationSettings;
	private ContentValidationsElement contentValidations;
	private LabelRanges labelRanges;
	/**
	 * Table children in document order, and the only child kind kept as a list, so repeated tables
	 * are appended rather than replaced; it must be non-null before a table child is read, as
	 * setDefaults makes it.
	 */
	private List<TableElement> tables;
	private NamedExpressions namedExpressions;
	private DatabaseRanges databaseRanges;
	private DataPilotTablesData dataPilotTables;
	private ConsolidationElement consolidation;
	private DdeLinks ddeLinks;
	/**
	 * One add/set delegate pair per child kind; each object only reports a fixed identifier string
	 * through getDelegateId.
	 */
	private TrackedChanges.DelegateFactory addTrackedChangesDelegate;
	private TrackedChanges.DelegateBase setTrackedChangesDelegate;
	private VariableDeclsElement.VariableDeclsAdder addVariableDeclsDelegate;
	private VariableDeclsElement.VariableDeclsSetter setVariableDeclsDelegate;
	private SequenceDeclsElement.AddDelegate addSequenceDeclsDelegate;
	private SequenceDeclsElement.AppendDelegate setSequenceDeclsDelegate;
	private UserFieldDecls.AddUserFieldDeclsDelegate addUserFieldDeclsDelegate;
	private UserFieldDecls.AppendUserFieldDeclsDelegate setUserFieldDeclsDelegate;
	private DdeConnectionDecls.DdeConnectionDeclsAdder addDdeConnectionDeclsDelegate;
	private DdeConnectionDecls.DdeConnectionDeclsSetter setDdeConnectionDeclsDelegate;
	private AlphabeticalIndexAutoMarkFileElement.AddDelegate addAlphabeticalIndexDelegate;
	private AlphabeticalIndexAutoMarkFileElement.SetDelegate setAlphabeticalIndexDelegate;
	private CalculationSettingsElement.CalculationSettingsAdder addCalculationSettingsDelegate;
	private CalculationSettingsElement.CalculationSettingsSetter setCalculationSettingsDelegate;
	private ContentValidationsElement.ContentValidationsAdder addContentValidationsDelegate;
	private ContentValidationsElement.ContentValidationsSetter setContentValidationsDelegate;
	private LabelRanges.AddRangesDelegate addLabelRangesDelegate;
	private LabelRanges.SetRangesDelegate setLabelRangesDelegate;
	private TableElement.AdderDelegate addTableDelegate;
	private TableElement.SetterDelegate appendTableDelegate;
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

	@Override
	protected void readContent(XmlReader reader) {
		// The name is captured before readAttributes moves the reader, so the loop can recognize
		// the element's own closing tag by comparing names.
		String name = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// Set after skipElement so that the next loop test does not call readNext and step past
		// the node the skip left the reader on.
		boolean skip = false;
		// after skipElement() the reader already stands on the next node;
		// node type 15 is an end element, 1 a start element
		while ((skip && !reader.isEof() || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringUtil
						.equals(reader.getName(), name))) {
			// Cleared at once so that a recognized child is followed by a normal readNext.
			skip = false;
			// Text, whitespace and other non-start nodes fall through with no action.
			if (reader.getNodeType() == 1)
				switch (elementNames.indexOf(reader.getLocalName())) {
				case 0:
					trackedChanges = new TrackedChanges(reader);
					break;
				case 1:
					variableDecls = new VariableDeclsElement(reader);
					break;
				case 2:
					sequenceDecls = new SequenceDeclsElement(reader);
					break;
				case 3:
					userFieldDecls = new UserFieldDecls(reader);
					break;
				case 4:
					ddeConnectionDecls = new DdeConnectionDecls(reader);
					break;
				case 5:
					alphabeticalIndexAutoMarkFile = new AlphabeticalIndexAutoMarkFileElement(reader);
					break;
				case 6:
					calculationSettings = new CalculationSettingsElement(reader);
					break;
				case 7:
					contentValidations = new ContentValidationsElement(reader);
					break;
				case 8:
					labelRanges = new LabelRanges(reader);
					break;
				case 9:
					// Each table element adds one entry, keeping input order.
					TableElement table = new TableElement(reader);
					tables.addItem(table);
					break;
				case 10:
					namedExpressions = new NamedExpressions(reader);
					break;
				case 11:
					databaseRanges = new DatabaseRanges(reader);
					break;
				case 12:
					dataPilotTables = new DataPilotTablesData(reader);
					break;
				case 13:
					consolidation = new ConsolidationElement(reader);
					break;
				case 14:
					ddeLinks = new DdeLinks(reader);
					break;
				default:
					// Any local name outside indexes 0 to 14 lands here, and the whole element
					// with its subtree is skipped.
					reader.skipElement();
					skip = true;
				}
		}
	}

	/**
	 * Visits every attribute on the current element and stores the two it knows, ignoring the
	 * rest; an attribute named xmlns is passed over by its full attribute name.
	 */
	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			// Local-name lookup runs first. Indexes 15 and 16 hold prefixed names, so for a
			// table-prefixed attribute the local name misses and the qualified-name lookup below
			// is the one that matches.
			boolean matched = true;
			switch (elementNames.indexOf(reader.getLocalName())) {
			case 15:
				// The text is converted with XmlConvert.toBoolean rather than compared against a
				// literal.
				structureProtected = XmlConvert.toBoolean(reader.getValue());
				break;
			case 16:
				protectionKey = reader.getValue();
				break;
			default:
				matched = false;
				break;
			}
			// fall back to the qualified name when the plain name is not known
			if (!matched) {
				// An attribute whose names match neither lookup is dropped without error.
				switch (elementNames.indexOf(getQualifiedName(reader))) {
				case 15:
					structureProtected = XmlConvert.toBoolean(reader.getValue());
					break;
				case 16:
					protectionKey = reader.getValue();
					break;
				default:
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, so that isEmptyElement
		// and the child loop in readContent work on the element itself.
		reader.moveToElement();
	}

	/**
	 * Builds the object from the element at the reader's current position through the inherited
	 * readFrom.
	 */
	public SpreadsheetElementData(XmlReader reader) {
		readFrom(reader);
	}

	/**
	 * Builds an object with no XML input through the inherited initialize.
	 */
	public SpreadsheetElementData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		this.structureProtected = false;
		this.tables = new List<TableElement>();
	}

	@Override
	protected void createChildren() {
	}

	@Override
	protected void initDelegates() {
		addTrackedChangesDelegate = new TrackedChanges.DelegateFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddTrackedChangesInternal()";
			}
		};
		setTrackedChangesDelegate = new TrackedChanges.DelegateBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetTrackedChangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TrackedChangesElementData)";
			}
		};
		addVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddVariableDeclsInternal()";
			}
		};
		setVariableDeclsDelegate = new VariableDeclsElement.VariableDeclsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetVariableDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData)";
			}
		};
		addSequenceDeclsDelegate = new SequenceDeclsElement.AddDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddSequenceDeclsInternal()";
			}
		};
		setSequenceDeclsDelegate = new SequenceDeclsElement.AppendDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetSequenceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SequenceDeclsElementData)";
			}
		};
		addUserFieldDeclsDelegate = new UserFieldDecls.AddUserFieldDeclsDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddUserFieldDeclsInternal()";
			}
		};
		setUserFieldDeclsDelegate = new UserFieldDecls.AppendUserFieldDeclsDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetUserFieldDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserFieldDeclsElementData)";
			}
		};
		addDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddDdeConnectionDeclsInternal()";
			}
		};
		setDdeConnectionDeclsDelegate = new DdeConnectionDecls.DdeConnectionDeclsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetDdeConnectionDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData)";
			}
		};
		addAlphabeticalIndexDelegate = new AlphabeticalIndexAutoMarkFileElement.AddDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddAlphabeticalIndexAutoMarkFileInternal()";
			}
		};
		setAlphabeticalIndexDelegate = new AlphabeticalIndexAutoMarkFileElement.SetDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetAlphabeticalIndexAutoMarkFileInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexAutoMarkFileElementData)";
			}
		};
		addCalculationSettingsDelegate = new CalculationSettingsElement.CalculationSettingsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddCalculationSettingsInternal()";
			}
		};
		setCalculationSettingsDelegate = new CalculationSettingsElement.CalculationSettingsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetCalculationSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CalculationSettingsElementData)";
			}
		};
		addContentValidationsDelegate = new ContentValidationsElement.ContentValidationsAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddContentValidationsInternal()";
			}
		};
		setContentValidationsDelegate = new ContentValidationsElement.ContentValidationsSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetContentValidationsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ContentValidationsElementData)";
			}
		};
		addLabelRangesDelegate = new LabelRanges.AddRangesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddLabelRangesInternal()";
			}
		};
		setLabelRangesDelegate = new LabelRanges.SetRangesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetLabelRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangesElementData)";
			}
		};
		addTableDelegate = new TableElement.AdderDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddTableInternal()";
			}
		};
		// Its identifier names an append method rather than a set method, matching tables as the
		// one list-valued child.
		appendTableDelegate = new TableElement.SetterDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AppendTableInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData)";
			}
		};
		addNamedExpressionsDelegate = new NamedExpressions.DelegateFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddNamedExpressionsInternal()";
			}
		};
		setNamedExpressionsDelegate = new NamedExpressions.DelegateBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetNamedExpressionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_NamedExpressionsElementData)";
			}
		};
		addDatabaseRangesDelegate = new DatabaseRanges.DelegateAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddDatabaseRangesInternal()";
			}
		};
		setDatabaseRangesDelegate = new DatabaseRanges.DelegateSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetDatabaseRangesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangesElementData)";
			}
		};
		addDataPilotTablesDelegate = new DataPilotTablesData.AddTableDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddDataPilotTablesInternal()";
			}
		};
		setDataPilotTablesDelegate = new DataPilotTablesData.AppendTableDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetDataPilotTablesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DataPilotTablesElementData)";
			}
		};
		addConsolidationDelegate = new ConsolidationElement.ConsolidationAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddConsolidationInternal()";
			}
		};
		setConsolidationDelegate = new ConsolidationElement.ConsolidationSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetConsolidationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ConsolidationElementData)";
			}
		};
		addDdeLinksDelegate = new DdeLinks.AddDdeLinkDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.AddDdeLinksInternal()";
			}
		};
		setDdeLinksDelegate = new DdeLinks.AppendDdeLinkDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SpreadsheetElementData.SetDdeLinksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DdeLinksElementData)";
			}
		};
	}

	@Override
	public void writeXml(String namespace, XmlElementWriter writer,
			String name) {
		// Attributes are set right after the start element and before any child is written.
		writer.writeStartElement(namespace, name, null);
		// Only a true flag is written, so inside this branch the conditional always yields true; a
		// false flag leaves the attribute out.
		if (this.structureProtected)
			writer.setAttributeValue("table:structure-protected",
					this.structureProtected ? "true" : "false");
		// Called whether or not protectionKey is null; how a null value is handled is left to
		// XmlElementWriter.
		writer.setAttributeValue("table:protection-key", this.protectionKey);
		// Each child gets its namespace prefix and local name from here: text for the declaration
		// and auto-mark-file children, table for the rest.
		if (this.trackedChanges != null)
			this.trackedChanges.writeXml("table", writer, "tracked-changes");
		if (this.variableDecls != null)
			this.variableDecls.writeXml("text", writer, "variable-decls");
		if (this.sequenceDecls != null)
			this.sequenceDecls.writeXml("text", writer, "sequence-decls");
		if (this.userFieldDecls != null)
			this.userFieldDecls.writeXml("text", writer, "user-field-decls");
		if (this.ddeConnectionDecls != null)
			this.ddeConnectionDecls
					.writeXml("text", writer, "dde-connection-decls");
		if (this.alphabeticalIndexAutoMarkFile != null)
			this.alphabeticalIndexAutoMarkFile.writeXml("text", writer,
					"alphabetical-index-auto-mark-file");
		if (this.calculationSettings != null)
			this.calculationSettings.writeXml("table", writer,
					"calculation-settings");
		if (this.contentValidations != null)
			this.contentValidations.writeXml("table", writer,
					"content-validations");
		if (this.labelRanges != null)
			this.labelRanges.writeXml("table", writer, "label-ranges");
		// Tables are written after label-ranges and before named-expressions, in list order; an
		// empty list writes nothing.
		Iterator<TableElement> iterator = this.tables.iterator();
		try {
			while (iterator.hasNext())
				iterator.next().writeXml("table", writer, "table");
		} finally {
			// Disposes the iterator in finally when it implements IDisposable, even if writing a
			// table throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		if (this.namedExpressions != null)
			this.namedExpressions.writeXml("table", writer, "named-expressions");
		if (this.databaseRanges != null)
			this.databaseRanges.writeXml("table", writer, "database-ranges");
		if (this.dataPilotTables != null)
			this.dataPilotTables.writeXml("table", writer, "data-pilot-tables");
		if (this.consolidation != null)
			this.consolidation.writeXml("table", writer, "consolidation");
		if (this.ddeLinks != null)
			this.ddeLinks.writeXml("table", writer, "dde-links");
		// Closes the element opened at the start of the method.
		writer.endElement();
	}

	/**
	 * Indexes 0 to 14 are the child local names matched in readContent; 15 and 16 are prefixed
	 * attribute names matched in readAttributes. Both switches use these positions directly, so
	 * the entries must keep their order.
	 */
	private static final NameIndex elementNames = new NameIndex("tracked-changes",
			"variable-decls", "sequence-decls", "user-field-decls",
			"dde-connection-decls", "alphabetical-index-auto-mark-file",
			"calculation-settings", "content-validations", "label-ranges",
			"table", "named-expressions", "database-ranges",
			"data-pilot-tables", "consolidation", "dde-links",
			"table:structure-protected", "table:protection-key");
}
