/*
 * Reads and writes one worksheet part of the chart data workbook. readWorksheet parses each
 * "worksheet" element and fills the sheet's cells through SheetDataReader. It then reads every
 * table part it references through the part's relationships and copies the remaining
 * worksheet-level elements into the sheet's WorksheetContent. writeWorksheet goes the other way:
 * it writes a table part for each table whose header passes isHeaderValid, groups the cells into
 * rows ordered by row and column, and copies the stored content back. Both methods work between
 * their begin and end calls. The writing constructor also attaches the sheet's part descriptors to
 * the target part.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.odf.Cols;
import com.aspose.slides.internal.odf.ConditionalFormatting2;
import com.aspose.slides.internal.odf.RowElement;
import com.aspose.slides.internal.odf.TablePartElement;
import com.aspose.slides.internal.odf.TablePartsElement;
import com.aspose.slides.internal.odf.WorksheetElement;
import com.aspose.slides.internal.ops.Operators;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PackageRelationshipCollection2;
import com.aspose.slides.internal.packaging.PartNameDelegates;
import com.aspose.slides.internal.packaging.TablePartType;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class WorksheetSerializer extends PartSerializer {
    /// Reads the worksheet.

    /// <param name="sheet">The sheet.</param>
    final void readWorksheet(ChartDataWorksheet sheet) {
        beginRead();

        while (getXmlReader().read()) {
            if (getXmlReader().getNodeType() == 1
                    && "worksheet".equals(getXmlReader().getLocalName())) {
                WorksheetElement worksheet = new WorksheetElement(getXmlReader());

                // The relationships are fetched once, because each table part id below is resolved
                // against them.
                PackageRelationshipCollection2 rels = getReader().getRelationships();

                // Cells are read before tables, and each table is then read into the same sheet.
                SheetDataReader.read(sheet.getCellCollection(), worksheet, getReader());
                if (worksheet.getTableParts() != null) {
                    for (TablePartElement tablePart : worksheet.getTableParts().getItems()) {
                        new TableSerializer(rels.getById(tablePart.getId()).getTargetPart(), getReader())
                                .readTable(sheet);
                    }
                }
                // Every field is overwritten from the parsed element, including those the part
                // does not contain, so nothing from an earlier read survives.
                WorksheetContent content = sheet.getContent();
                content.setAutoFilter(worksheet.getAutoFilter());
                content.setCellWatches(worksheet.getCellWatches());
                content.setColBreaks(worksheet.getColBreaks());
                content.setCols(worksheet.getCols());
                content.setConditionalFormattings(worksheet.getConditionalFormattings());
                content.setControls(worksheet.getControls());
                content.setCustomProperties(worksheet.getCustomProperties());
                content.setCustomSheetViews(worksheet.getCustomSheetViews());
                content.setDataConsolidate(worksheet.getDataConsolidate());
                content.setDataValidations(worksheet.getDataValidations());
                content.setDimension(worksheet.getDimension());
                content.setDrawing(worksheet.getDrawing());
                content.setHeaderFooter(worksheet.getHeaderFooter());
                content.setHyperlinks(worksheet.getHyperlinks());
                content.setIgnoredErrors(worksheet.getIgnoredErrors());
                content.setLegacyDrawing(worksheet.getLegacyDrawing());
                content.setLegacyDrawingHF(worksheet.getLegacyDrawingHF());
                content.setMergeCells(worksheet.getMergeCells());
                content.setOleObjects(worksheet.getOleObjects());
                content.setPageMargins(worksheet.getPageMargins());
                content.setPageSetup(worksheet.getPageSetup());
                content.setPhoneticPr(worksheet.getPhoneticPr());
                content.setPicture(worksheet.getPicture());
                content.setPrintOptions(worksheet.getPrintOptions());
                content.setProtectedRanges(worksheet.getProtectedRanges());
                content.setRowBreaks(worksheet.getRowBreaks());
                content.setScenarios(worksheet.getScenarios());
                content.setSheetCalcPr(worksheet.getSheetCalcPr());
                content.setSheetFormatPr(worksheet.getSheetFormatPr());
                content.setSheetPr(worksheet.getSheetPr());
                content.setSheetProtection(worksheet.getSheetProtection());
                content.setSheetViews(worksheet.getSheetViews());
                content.setSmartTags(worksheet.getSmartTags());
                content.setSortState(worksheet.getSortState());
                content.setWebPublishItems(worksheet.getWebPublishItems());
                content.setExtLst(worksheet.getExtLst());
            }
        }

        endRead();
    }

    // Every cell of the table's first row, except the first one, must have value type 3.
    private boolean isHeaderValid(WorksheetTable table) {
        // The loop starts at the first column but skips it, so a one-column table always passes.
        // For columns 2 to 4, only the header cells in columns 3 and 4 are checked.
        for (int col = table.getFirstColumn(); col <= table.getLastColumn(); col++) {
            if (col != table.getFirstColumn()
                    && table.getWorksheet().getCellCollection().getCell(table.getFirstRow(), col).getValueType() != 3) {
                return false;
            }
        }
        return true;
    }

    /// Writes the worksheet.

    /// <param name="sheet">The sheet.</param>
    final void writeWorksheet(ChartDataWorksheet sheet) {
        beginWrite();

        WorksheetElement worksheet = new WorksheetElement();
        WorksheetContent content = sheet.getContent();
        // tableParts is created only when the sheet has cells. An empty sheet therefore writes no
        // table parts, even if it has tables.
        if (sheet.getCellCollection().getCount() > 0) {
            TablePartsElement tableParts = worksheet.getTablePartsHolder().addNew();
            Iterator iterator = sheet.getTables().iterator();
            try {
                while (iterator.hasNext()) {
                    WorksheetTable table = (WorksheetTable) iterator.next();
                    // A table that fails the header check gets no part and no relationship and is
                    // left out of the output.
                    if (!isHeaderValid(table)) {
                        continue;
                    }
                    // The file number comes from the serialization context rather than from this
                    // sheet. The delegate id joins the context's identity hash with fixed text, so
                    // providers built for different contexts get different ids.
                    PackagePart2 tablePart = getSerializationContext().getPackage()
                            .createPart("/xl/tables/table{0}.xml", new PartNameDelegates.IntProvider() {
                        @Override
                        public String getDelegateId() {
                            return System.identityHashCode(WorksheetSerializer.this.getSerializationContext())
                                    + "Aspose.Slides.XlsxSerialization.XlsxSerializationContext.GetNextTableFileNumber()";
                        }

                        @Override
                        public int invoke() {
                            return WorksheetSerializer.this.getSerializationContext().getNextTableFileNumber();
                        }
                    }, new TablePartType());
                    // The table is written into its part before the relationship is created, and
                    // the relationship id is then added to tableParts in the order the tables are
                    // visited.
                    new TableSerializer(tablePart, getSerializationContext()).writeTable(table);
                    PackageRelationship2 relationship = getPart().getRelationships().createRelationshipTo(tablePart);
                    tableParts.getItemList().addNew().setId(relationship.getId());
                }
            } finally {
                // Disposed only when the iterator implements IDisposable; plain Java iterators are
                // left as they are.
                if (Operators.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Group the cells by row number (1-based), then by column.
        SortedList rows = new SortedList<>();
        // The cell collection is nested three levels of sorted lists deep, and these loops flatten
        // it. The row key is the stored row plus one, so stored row 0 becomes row 1. The column
        // key is the stored column without a shift.
        Iterator iterator = sheet.getCellCollection().cells.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                Iterator iterator1 = ((SortedList) iterator.next()).getValues().iterator();
                try {
                    while (iterator1.hasNext()) {
                        Iterator iterator2 = ((SortedList) iterator1.next()).getValues().iterator();
                        try {
                            while (iterator2.hasNext()) {
                                ChartDataCell cell = (ChartDataCell) iterator2.next();
                                // A row's bucket is created the first time one of its cells is
                                // seen.
                                if (!rows.containsKey(cell.getRow() + 1)) {
                                    rows.addItem(Integer.valueOf(cell.getRow() + 1), new SortedList());
                                }
                                ((SortedList) rows.get_Item(cell.getRow() + 1))
                                        .addItem(Integer.valueOf(cell.getColumn()), cell);
                            }
                        } finally {
                            if (Operators.isInstanceOf(iterator2, IDisposable.class)) {
                                ((IDisposable) iterator2).dispose();
                            }
                        }
                    }
                } finally {
                    if (Operators.isInstanceOf(iterator1, IDisposable.class)) {
                        ((IDisposable) iterator1).dispose();
                    }
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        Iterator iterator1 = rows.getKeys().iterator();
        try {
            while (iterator1.hasNext()) {
                // The keys of the sorted list come out in ascending order, so rows are written
                // from top to bottom.
                int rowIndex = Operators.unbox(iterator1.next(), int.class).intValue();
                RowElement row = worksheet.getSheetData().getRows().addNew();
                // Masks to an unsigned long; a non-negative row such as 5 stays 5.
                row.setRowIndex(rowIndex & 0xffffffffL);
                // A row is hidden only when its first cell, the one with the lowest column, is
                // hidden; the flags on the other cells in the row are ignored. The size check
                // guards get_Item(0).
                if (((SortedList) rows.get_Item(rowIndex)).size() > 0
                        && ((ChartDataCell) ((SortedList) rows.get_Item(rowIndex)).getValues().get_Item(0)).isHidden()) {
                    row.setHidden(true);
                }
                Iterator iterator2 = ((SortedList) rows.get_Item(rowIndex)).getValues().iterator();
                try {
                    while (iterator2.hasNext()) {
                        // Cells are written in ascending column order, each into a new cell
                        // element of this row.
                        CellWriter.writeCell((ChartDataCell) iterator2.next(), row.getCells().addNew(),
                                getSerializationContext());
                    }
                } finally {
                    if (Operators.isInstanceOf(iterator2, IDisposable.class)) {
                        ((IDisposable) iterator2).dispose();
                    }
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator1, IDisposable.class)) {
                ((IDisposable) iterator1).dispose();
            }
        }

        // Content stored in the sheet is handed back as is, so elements read earlier are written
        // again without change.
        worksheet.getAutoFilterHolder().set(content.getAutoFilter());
        worksheet.getCellWatchesHolder().set(content.getCellWatches());
        worksheet.getColBreaksHolder().set(content.getColBreaks());
        // The array fields are skipped when null, and otherwise added entry by entry.
        if (content.getCols() != null) {
            for (Cols cols : content.getCols()) {
                worksheet.getColsHolder().add(cols);
            }
        }
        if (content.getConditionalFormattings() != null) {
            for (ConditionalFormatting2 formatting : content.getConditionalFormattings()) {
                worksheet.getConditionalFormattingsHolder().add(formatting);
            }
        }
        worksheet.getControlsHolder().set(content.getControls());
        worksheet.getCustomPropertiesHolder().set(content.getCustomProperties());
        worksheet.getCustomSheetViewsHolder().set(content.getCustomSheetViews());
        worksheet.getDataConsolidateHolder().set(content.getDataConsolidate());
        worksheet.getDataValidationsHolder().set(content.getDataValidations());
        worksheet.getDimensionHolder().set(content.getDimension());
        worksheet.getDrawingHolder().set(content.getDrawing());
        worksheet.getHeaderFooterHolder().set(content.getHeaderFooter());
        worksheet.getHyperlinksHolder().set(content.getHyperlinks());
        worksheet.getIgnoredErrorsHolder().set(content.getIgnoredErrors());
        worksheet.getLegacyDrawingHolder().set(content.getLegacyDrawing());
        worksheet.getLegacyDrawingHFHolder().set(content.getLegacyDrawingHF());
        worksheet.getMergeCellsHolder().set(content.getMergeCells());
        worksheet.getOleObjectsHolder().set(content.getOleObjects());
        worksheet.getPageMarginsHolder().set(content.getPageMargins());
        worksheet.getPageSetupHolder().set(content.getPageSetup());
        worksheet.getPhoneticPrHolder().set(content.getPhoneticPr());
        worksheet.getPictureHolder().set(content.getPicture());
        worksheet.getPrintOptionsHolder().set(content.getPrintOptions());
        worksheet.getProtectedRangesHolder().set(content.getProtectedRanges());
        worksheet.getRowBreaksHolder().set(content.getRowBreaks());
        worksheet.getScenariosHolder().set(content.getScenarios());
        worksheet.getSheetCalcPrHolder().set(content.getSheetCalcPr());
        worksheet.getSheetFormatPrHolder().set(content.getSheetFormatPr());
        worksheet.getSheetPrHolder().set(content.getSheetPr());
        worksheet.getSheetProtectionHolder().set(content.getSheetProtection());
        worksheet.getSheetViewsHolder().set(content.getSheetViews());
        worksheet.getSmartTagsHolder().set(content.getSmartTags());
        worksheet.getSortStateHolder().set(content.getSortState());
        worksheet.getWebPublishItemsHolder().set(content.getWebPublishItems());
        worksheet.getExtLstHolder().set(content.getExtLst());

        worksheet.write(null, getXmlWriter(), "worksheet");

        endWrite();
    }

    /**
     * Used for reading; it attaches no part descriptors.
     */
    public WorksheetSerializer(PackagePart2 part, XmlReadContext ctx) {
        super(part, ctx);
    }

    /**
     * Used for writing. It attaches the sheet's part descriptors to the part, drawn from the
     * source package of the parent workbook, so the sheet must already belong to a workbook.
     */
    public WorksheetSerializer(PackagePart2 part, SerializationContext ctx, ChartDataWorksheet sheet) {
        super(part, ctx);
        PartDescriptorHelper.attach(part, sheet.getParentWorkbook().getWorkbookData().getSourcePackage(),
                sheet.getContent().getPartDescriptors());
    }
}
