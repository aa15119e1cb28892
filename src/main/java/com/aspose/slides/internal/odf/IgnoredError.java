/*
 * Represents one ignoredError entry: a string sqref plus nine boolean switches, all read from
 * attributes of a single element. readContent parses the attributes and skips every child, because
 * no child name is listed. setDefaults clears the nine switches but not sqref, which stays null
 * until an sqref attribute is read. writeXml always writes sqref and writes each switch only when
 * it is true. So after a read and write, exactly the switches that were on appear in the output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

public class IgnoredError extends ElementBase {
    public IgnoredError(XmlReader reader) {
        readFrom(reader);
    }

    public IgnoredError() {
        initialize();
    }

    @Override protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no end tag, so returning here stops the loop from consuming nodes
        // that belong to the parent.
        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while ((skipRead || reader.readNextNode()) && (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getLocalName(), localName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                // With no child names in the table, every child element takes the default branch
                // and is skipped whole.
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    default:
                        reader.skipElement();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    @Override protected void setDefaults() {
        // All nine switches default to false, which matches writeXml's rule of writing a switch
        // only when it is set. sqref is not touched here.
        evalError = false;
        twoDigitTextYear = false;
        numberStoredAsText = false;
        formula = false;
        formulaRange = false;
        unlockedFormula = false;
        emptyCellReference = false;
        listDataValidation = false;
        calculatedColumn = false;
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations, with the xmlns prefix, are not data attributes and are
            // passed over.
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            boolean matched = true;
            // The index follows attributeKeys order. Index 0 is sqref, kept as raw text. Indexes 1
            // to 9 are the switches in declaration order, each parsed with parseBoolean.
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    // sqref is stored exactly as given, with no parsing or checking.
                    sqref = reader.getAttributeValue();
                    break;
                case 1:
                    evalError = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 2:
                    twoDigitTextYear = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 3:
                    numberStoredAsText = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 4:
                    formula = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 5:
                    formulaRange = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 6:
                    unlockedFormula = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 7:
                    emptyCellReference = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 8:
                    listDataValidation = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 9:
                    calculatedColumn = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                default:
                    matched = false;
                    break;
            }

            if (!matched) {
                // Runs only for attributes whose local name missed. The same table is searched
                // with resolveName's result, and names that still miss are dropped silently.
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 0:
                        sqref = reader.getAttributeValue();
                        break;
                    case 1:
                        evalError = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 2:
                        twoDigitTextYear = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 3:
                        numberStoredAsText = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 4:
                        formula = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 5:
                        formulaRange = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 6:
                        unlockedFormula = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 7:
                        emptyCellReference = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 8:
                        listDataValidation = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 9:
                        calculatedColumn = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // Leaves the reader on the element again, not on its last attribute, before readContent
        // checks isEmptyElement and reads children.
        reader.moveToElement();
    }

    @Override protected void initDelegates() {
    }

    @Override protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String prefix) {
        writer.addRelationship(ns, prefix, null);
        // sqref is written unconditionally, including when no sqref attribute was read.
        writer.setAttributeValue("sqref", sqref);
        // Each switch is written only when true, so every ternary in this method yields "1". For
        // example, formula read as "1" is written back as formula="1", while formula read as "0"
        // is omitted, as if never given.
        if (evalError)
            writer.setAttributeValue("evalError", evalError ? "1" : "0");

        if (twoDigitTextYear)
            writer.setAttributeValue("twoDigitTextYear", twoDigitTextYear ? "1" : "0");

        if (numberStoredAsText)
            writer.setAttributeValue("numberStoredAsText", numberStoredAsText ? "1" : "0");

        if (formula)
            writer.setAttributeValue("formula", formula ? "1" : "0");

        if (formulaRange)
            writer.setAttributeValue("formulaRange", formulaRange ? "1" : "0");

        if (unlockedFormula)
            writer.setAttributeValue("unlockedFormula", unlockedFormula ? "1" : "0");

        if (emptyCellReference)
            writer.setAttributeValue("emptyCellReference", emptyCellReference ? "1" : "0");

        if (listDataValidation)
            writer.setAttributeValue("listDataValidation", listDataValidation ? "1" : "0");

        if (calculatedColumn)
            writer.setAttributeValue("calculatedColumn", calculatedColumn ? "1" : "0");

        writer.endElement();
    }

    /**
     * Set only from the sqref attribute, since setDefaults leaves it alone.
     */
    private String sqref;
    private boolean evalError;
    private boolean twoDigitTextYear;
    private boolean numberStoredAsText;
    private boolean formula;
    private boolean formulaRange;
    private boolean unlockedFormula;
    private boolean emptyCellReference;
    private boolean listDataValidation;
    private boolean calculatedColumn;

    public static abstract class AppendIgnoredErrorDelegate extends ConversionBase {
    }

    public static abstract class AddIgnoredErrorDelegate extends ConversionBase {
    }

    /**
     * The table order must match the case numbers in readAttributes. Inserting a name shifts every
     * later index and breaks both switch statements.
     */
    private static final NameIndex attributeKeys = new NameIndex("sqref",
            "evalError", "twoDigitTextYear", "numberStoredAsText", "formula",
            "formulaRange", "unlockedFormula", "emptyCellReference",
            "listDataValidation", "calculatedColumn");
}
