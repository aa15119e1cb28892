/*
 * Parses a table deletion element and writes it back. The element holds seven attributes, a
 * change-info child, and optional dependencies, deletions and cut-offs groups. One NameIndex
 * serves both steps: indices 0 to 3 are child element names, matched after dropping any prefix,
 * and 4 to 10 are prefixed attribute names, tried by local name and then through resolveName. Each
 * group is handed to its own class, which reads itself from the same reader. On writing,
 * attributes come first, then change-info, then the groups present; attributes equal to their
 * defaults and null groups are left out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

/**
 Reads and writes a table deletion element.
*/
public class TableDeletion  extends ElementBase
{
	/**
	 * Stored as a ChangeTypeCodes code. It is written on every call, even while still 0 from
	 * setDefaults.
	 */
	private int type;
	/**
	 * Written on every call, so an element read without a position attribute is written back with
	 * 0.
	 */
	private int position;
	/**
	 * Written only when non-zero, so a table value of 0 read from the source is dropped on output.
	 */
	private int table;
	private int multiDeletionSpanned;
	private String id;
	/**
	 * Written only when it differs from defaultAcceptanceState.
	 */
	private int acceptanceState;
	/**
	 * Null unless a rejecting-change-id attribute was read, and written only when non-null.
	 */
	private String rejectingChangeId;
	/**
	 * A required child: writeXml writes it with no null check, so it must be set before writing.
	 * createChildren supplies a fresh one.
	 */
	private ChangeInfo changeInfo;
	private Dependencies dependencies;
	private Deletions deletions;
	private CutOffsElement cutOffs;
	private Dependencies.AddDependencyDelegate addDependenciesDelegate;
	private Dependencies.AppendDependencyDelegate setDependenciesDelegate;
	private Deletions.AddItemDelegate addDeletionsDelegate;
	private Deletions.AppendItemDelegate setDeletionsDelegate;
	private CutOffsElement.AddDelegateBase addCutOffsDelegate;
	private CutOffsElement.SetDelegateBase setCutOffsDelegate;
	
	/**
	 * Computed once at class load by parsing "pending". It is shared by setDefaults and by the
	 * omission test in writeXml.
	 */
	public static final int defaultAcceptanceState = AcceptanceStateCodes.parse("pending");

        @Override
        protected void readContent(XmlReader xmlReader) {
            // read tag's attributes
            String startName = xmlReader.getName();
            parseAttributes(xmlReader);

            // return if tag is empty
            if (xmlReader.isEmptyElement()) {
                return;
            }

            // read child content
            boolean wasNext = false;
            // Stops at a type-15 node named startName. After skipElement the reader already sits
            // on the next node, so wasNext suppresses moveToNext for one pass.
            while ((wasNext || (xmlReader.moveToNext())) && (xmlReader.getNodeType() != 15 || !StringExtensions.equals(xmlReader.getName(), startName)))
			{
				wasNext = false;
				// Dropping the prefix maps "table:dependencies" to "dependencies", which is index
				// 1. Only indices 0 to 3 are handled; other indices, including 4 to 10, and any
				// name not in the index fall to default and are skipped.
				if (xmlReader.getNodeType() == 1)
				{
					// check the name of the tag
					switch (attributeLookup.indexOf(xmlReader.getName().substring(xmlReader.getName().indexOf(':') + 1)))
					{
						// child element
						case 0:
							// A repeated child replaces the earlier object, so only the last
							// change-info, or the last group of each kind, is kept.
							changeInfo = new ChangeInfo(xmlReader);
							break;
						// group element
						case 1:
							dependencies = new Dependencies(xmlReader);
							break;
						// group element
						case 2:
							deletions = new Deletions(xmlReader);
							break;
						// group element
						case 3:
							cutOffs = new CutOffsElement(xmlReader);
							break;

						default:
							// unknown element: skip it
							xmlReader.skipElement();
							wasNext = true;
							break;
					}
				}
			}
        }

        private void parseAttributes(XmlReader xmlReader) {
            while (xmlReader.moveToNextAttribute()) {
                // xmlns attributes
                if ("xmlns".equals(xmlReader.getAttributePrefix())) {
                    continue;
                }

                // The local name is tried first. If it matches none of cases 4 to 10, found
                // becomes false and the same cases are tried again with the name from resolveName.
                // A local name equal to one of the child names at 0 to 3 also falls through this
                // way.
                boolean found = true;
                // check name of the attribute
                switch (attributeLookup.indexOf(xmlReader.getAttributeLocalName())) {
                    case 4:
                        type = ChangeTypeCodes.parse(xmlReader.getAttributeValue());
                        break;
                    case 5:
                        position = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                        break;
                    case 6:
                        table = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                        break;
                    case 7:
                        multiDeletionSpanned = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                        break;
                    case 8:
                        id = xmlReader.getAttributeValue();
                        break;
                    case 9:
                        acceptanceState = AcceptanceStateCodes.parse(xmlReader.getAttributeValue());
                        break;
                    case 10:
                        rejectingChangeId = xmlReader.getAttributeValue();
                        break;

                    default:
                        found = false;
                        break;
                }

                if (!found) {
                    // check name of the attribute
                    switch (attributeLookup.indexOf(resolveName(xmlReader))) {
                        case 4:
                            type = ChangeTypeCodes.parse(xmlReader.getAttributeValue());
                            break;
                        case 5:
                            position = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                            break;
                        case 6:
                            table = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                            break;
                        case 7:
                            multiDeletionSpanned = XmlNumberConverter.parseInt(xmlReader.getAttributeValue());
                            break;
                        case 8:
                            id = xmlReader.getAttributeValue();
                            break;
                        case 9:
                            acceptanceState = AcceptanceStateCodes.parse(xmlReader.getAttributeValue());
                            break;
                        case 10:
                            rejectingChangeId = xmlReader.getAttributeValue();
                            break;

                        default:
                            break;
                    }
                }
            }

            // Returns the reader from the last attribute to the element, so the isEmptyElement
            // check and child loop in readContent start from the tag itself.
            xmlReader.moveToElement();
        }

	public TableDeletion(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public TableDeletion()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// type, table and multiDeletionSpanned start at 0, the value at which writeXml omits
		// table:table and table:multi-deletion-spanned. acceptanceState starts at the default, so
		// it is omitted as well.
		type = 0;
		table = 0;
		multiDeletionSpanned = 0;
		acceptanceState = defaultAcceptanceState;
	}

	@Override
	protected void initDelegates()
	{
		addDependenciesDelegate = new Dependencies.AddDependencyDelegate()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionElementData.AddDependenciesInternal()";
			}
		};
		setDependenciesDelegate = new Dependencies.AppendDependencyDelegate()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionElementData.SetDependenciesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DependenciesElementData)";
			}
		};
		addDeletionsDelegate = new Deletions.AddItemDelegate()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionElementData.AddDeletionsInternal()";
			}
		};
		setDeletionsDelegate = new Deletions.AppendItemDelegate()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionElementData.SetDeletionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionsElementData)";
			}
		};
		addCutOffsDelegate = new CutOffsElement.AddDelegateBase()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionElementData.AddCutOffsInternal()";
			}
		};
		setCutOffsDelegate = new CutOffsElement.SetDelegateBase()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DeletionElementData.SetCutOffsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CutOffsElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// Supplies the required change-info so writeXml can write it. The three groups stay null
		// here and are therefore left out on output.
		changeInfo = new ChangeInfo();
	}
	
	@Override
	public void writeXml(String sTagPrefix, RelationshipUriResolver xmlWriter, String sTagName)
	{
		// create the tag
		xmlWriter.addRelationship(sTagPrefix, sTagName, null);

		// write attributes
		xmlWriter.setAttributeValue("table:type", ChangeTypeCodes.format(type));
		// Worked case: with position 3, table 0, multiDeletionSpanned 0, acceptanceState equal to
		// the default and a null rejecting id, only table:type, table:position and table:id are
		// written.
		xmlWriter.setAttributeValue("table:position", XmlNumberConverter.format(position));
		if (table != 0)
			xmlWriter.setAttributeValue("table:table", XmlNumberConverter.format(table));
		if (multiDeletionSpanned != 0)
			xmlWriter.setAttributeValue("table:multi-deletion-spanned", XmlNumberConverter.format(multiDeletionSpanned));
		xmlWriter.setAttributeValue("table:id", id);
		if (acceptanceState != defaultAcceptanceState)
			xmlWriter.setAttributeValue("table:acceptance-state", AcceptanceStateCodes.format(acceptanceState));
		if (rejectingChangeId != null)
			xmlWriter.setAttributeValue("table:rejecting-change-id", rejectingChangeId);
		// write required child elements
		changeInfo.writeXml("office", xmlWriter, "change-info");
		// write optional child elements
		if (dependencies != null)
		{
			// write group
			dependencies.writeXml("table", xmlWriter, "dependencies");
		}
		if (deletions != null)
		{
			// write group
			deletions.writeXml("table", xmlWriter, "deletions");
		}
		if (cutOffs != null)
		{
			// write group
			cutOffs.writeXml("table", xmlWriter, "cut-offs");
		}

		// end tag
		xmlWriter.endElement();
	}

	private static final NameIndex attributeLookup;

	static
	{
		// This order fixes the case numbers in both switches. Entries 0 to 3 are child names
		// without a prefix, and entries 4 to 10 are attribute names with the table prefix.
		attributeLookup = new NameIndex("change-info", "dependencies", "deletions", "cut-offs", "table:type", "table:position", "table:table", "table:multi-deletion-spanned", "table:id", "table:acceptance-state", "table:rejecting-change-id");
	}
}
