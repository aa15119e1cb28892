/*
 * Holds the worksheet-level elements of one chart-data sheet that the cell model does not itself
 * represent, so that they can pass from a read worksheet part to the one written out.
 * WorksheetSerializer.readWorksheet fills every field from the parsed worksheet element, and
 * writeWorksheet hands each field back to the new element. Whatever is stored here at write time
 * is therefore what gets written. The fields hold references only: no getter or setter copies,
 * checks or links one value to another. The part descriptor list is kept apart from the elements
 * and is used by the writing constructor of WorksheetSerializer.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class WorksheetContent extends WorksheetElementBase {
    /**
     * Each element field is overwritten on every read, with whatever the parsed worksheet returns
     * for it, and is written back without change.
     */
    private com.aspose.slides.internal.odf.SheetPr sheetPr;
    private com.aspose.slides.internal.odf.RefElement dimension;
    private com.aspose.slides.internal.odf.SheetViewsElement sheetViews;
    private com.aspose.slides.internal.odf.SheetFormatPr sheetFormatPr;
    /**
     * Groups of column definitions. The writer adds each entry to the new worksheet one by one and
     * skips the step when the array is null, so null and an empty array both write no entries.
     */
    private com.aspose.slides.internal.odf.Cols[] cols;
    private com.aspose.slides.internal.odf.CalcPrElement sheetCalcPr;
    private com.aspose.slides.internal.odf.SheetProtection sheetProtection;
    private com.aspose.slides.internal.odf.ProtectedRangesElement protectedRanges;
    private com.aspose.slides.internal.odf.ScenariosElement scenarios;
    private com.aspose.slides.internal.odf.AutoFilterElement autoFilter;
    private com.aspose.slides.internal.odf.SortStateElement sortState;
    private com.aspose.slides.internal.odf.DataConsolidate dataConsolidate;
    private com.aspose.slides.internal.odf.CustomSheetViews customSheetViews;
    private com.aspose.slides.internal.odf.MergeCells mergeCells;
    private com.aspose.slides.internal.odf.PhoneticPrElement phoneticPr;
    /**
     * Handled like cols: on write, entries are added one at a time in array order, and a null
     * array is skipped.
     */
    private com.aspose.slides.internal.odf.ConditionalFormatting2[] conditionalFormattings;
    private com.aspose.slides.internal.odf.DataValidations dataValidations;
    private com.aspose.slides.internal.odf.HyperlinksElement hyperlinks;
    private com.aspose.slides.internal.odf.PrintOptionsElement printOptions;
    private com.aspose.slides.internal.odf.PageMarginsElement pageMargins;
    private com.aspose.slides.internal.odf.PageSetupElement pageSetup;
    private com.aspose.slides.internal.odf.HeaderFooterElement headerFooter;
    /**
     * rowBreaks and colBreaks share one type, so only the field tells them apart; swapping the
     * setters swaps the written breaks.
     */
    private com.aspose.slides.internal.odf.PageBreaks rowBreaks;
    private com.aspose.slides.internal.odf.PageBreaks colBreaks;
    private com.aspose.slides.internal.odf.CustomPropertiesElement customProperties;
    private com.aspose.slides.internal.odf.CellWatchesElementData cellWatches;
    private com.aspose.slides.internal.odf.IgnoredErrors ignoredErrors;
    private com.aspose.slides.internal.odf.SmartTagsElement smartTags;
    /**
     * drawing, legacyDrawing, legacyDrawingHF and picture keep reference elements only, not the
     * parts they point to.
     */
    private com.aspose.slides.internal.odf.RelationshipIdElement drawing;
    private com.aspose.slides.internal.odf.RelationshipRef legacyDrawing;
    private com.aspose.slides.internal.odf.RelationshipRef legacyDrawingHF;
    private com.aspose.slides.internal.odf.RelIdElement picture;
    private com.aspose.slides.internal.odf.OleObjects oleObjects;
    private com.aspose.slides.internal.odf.Controls controls;
    private com.aspose.slides.internal.odf.WebPublishItemsElement webPublishItems;
    private com.aspose.slides.internal.odf.ExtensionList2 extLst;

    /**
     * Set by readWorksheet and read by writeWorksheet, as is every getter and setter pair below.
     */
    public final com.aspose.slides.internal.odf.SheetPr getSheetPr() {
        return sheetPr;
    }

    public final void setSheetPr(com.aspose.slides.internal.odf.SheetPr value) {
        sheetPr = value;
    }

    /**
     * The dimension is written back as stored. writeWorksheet does not recompute it from the cells
     * it writes, so adding or removing cells leaves it as read.
     */
    public final com.aspose.slides.internal.odf.RefElement getDimension() {
        return dimension;
    }

    public final void setDimension(com.aspose.slides.internal.odf.RefElement value) {
        dimension = value;
    }

    public final com.aspose.slides.internal.odf.SheetViewsElement getSheetViews() {
        return sheetViews;
    }

    public final void setSheetViews(com.aspose.slides.internal.odf.SheetViewsElement value) {
        sheetViews = value;
    }

    public final com.aspose.slides.internal.odf.SheetFormatPr getSheetFormatPr() {
        return sheetFormatPr;
    }

    public final void setSheetFormatPr(com.aspose.slides.internal.odf.SheetFormatPr value) {
        sheetFormatPr = value;
    }

    /**
     * Returns the stored array itself, so changes to its entries made before writing are what gets
     * written.
     */
    public final com.aspose.slides.internal.odf.Cols[] getCols() {
        return cols;
    }

    /**
     * Stores the caller's array without copying; later changes the caller makes to its entries
     * show up here.
     */
    public final void setCols(com.aspose.slides.internal.odf.Cols[] value) {
        cols = value;
    }

    public final com.aspose.slides.internal.odf.CalcPrElement getSheetCalcPr() {
        return sheetCalcPr;
    }

    public final void setSheetCalcPr(com.aspose.slides.internal.odf.CalcPrElement value) {
        sheetCalcPr = value;
    }

    public final com.aspose.slides.internal.odf.SheetProtection getSheetProtection() {
        return sheetProtection;
    }

    public final void setSheetProtection(com.aspose.slides.internal.odf.SheetProtection value) {
        sheetProtection = value;
    }

    public final com.aspose.slides.internal.odf.ProtectedRangesElement getProtectedRanges() {
        return protectedRanges;
    }

    public final void setProtectedRanges(com.aspose.slides.internal.odf.ProtectedRangesElement value) {
        protectedRanges = value;
    }

    public final com.aspose.slides.internal.odf.ScenariosElement getScenarios() {
        return scenarios;
    }

    public final void setScenarios(com.aspose.slides.internal.odf.ScenariosElement value) {
        scenarios = value;
    }

    public final com.aspose.slides.internal.odf.AutoFilterElement getAutoFilter() {
        return autoFilter;
    }

    public final void setAutoFilter(com.aspose.slides.internal.odf.AutoFilterElement value) {
        autoFilter = value;
    }

    public final com.aspose.slides.internal.odf.SortStateElement getSortState() {
        return sortState;
    }

    public final void setSortState(com.aspose.slides.internal.odf.SortStateElement value) {
        sortState = value;
    }

    public final com.aspose.slides.internal.odf.DataConsolidate getDataConsolidate() {
        return dataConsolidate;
    }

    public final void setDataConsolidate(com.aspose.slides.internal.odf.DataConsolidate value) {
        dataConsolidate = value;
    }

    public final com.aspose.slides.internal.odf.CustomSheetViews getCustomSheetViews() {
        return customSheetViews;
    }

    public final void setCustomSheetViews(com.aspose.slides.internal.odf.CustomSheetViews value) {
        customSheetViews = value;
    }

    /**
     * Merged ranges are written back as stored and are not adjusted when cells change.
     */
    public final com.aspose.slides.internal.odf.MergeCells getMergeCells() {
        return mergeCells;
    }

    public final void setMergeCells(com.aspose.slides.internal.odf.MergeCells value) {
        mergeCells = value;
    }

    public final com.aspose.slides.internal.odf.PhoneticPrElement getPhoneticPr() {
        return phoneticPr;
    }

    public final void setPhoneticPr(com.aspose.slides.internal.odf.PhoneticPrElement value) {
        phoneticPr = value;
    }

    /**
     * Like getCols, returns the stored array rather than a copy.
     */
    public final com.aspose.slides.internal.odf.ConditionalFormatting2[] getConditionalFormattings() {
        return conditionalFormattings;
    }

    /**
     * Keeps the caller's array reference as given.
     */
    public final void setConditionalFormattings(com.aspose.slides.internal.odf.ConditionalFormatting2[] value) {
        conditionalFormattings = value;
    }

    /**
     * Validations are kept as read; nothing here checks them against the cells.
     */
    public final com.aspose.slides.internal.odf.DataValidations getDataValidations() {
        return dataValidations;
    }

    public final void setDataValidations(com.aspose.slides.internal.odf.DataValidations value) {
        dataValidations = value;
    }

    public final com.aspose.slides.internal.odf.HyperlinksElement getHyperlinks() {
        return hyperlinks;
    }

    public final void setHyperlinks(com.aspose.slides.internal.odf.HyperlinksElement value) {
        hyperlinks = value;
    }

    public final com.aspose.slides.internal.odf.PrintOptionsElement getPrintOptions() {
        return printOptions;
    }

    public final void setPrintOptions(com.aspose.slides.internal.odf.PrintOptionsElement value) {
        printOptions = value;
    }

    public final com.aspose.slides.internal.odf.PageMarginsElement getPageMargins() {
        return pageMargins;
    }

    public final void setPageMargins(com.aspose.slides.internal.odf.PageMarginsElement value) {
        pageMargins = value;
    }

    public final com.aspose.slides.internal.odf.PageSetupElement getPageSetup() {
        return pageSetup;
    }

    public final void setPageSetup(com.aspose.slides.internal.odf.PageSetupElement value) {
        pageSetup = value;
    }

    public final com.aspose.slides.internal.odf.HeaderFooterElement getHeaderFooter() {
        return headerFooter;
    }

    public final void setHeaderFooter(com.aspose.slides.internal.odf.HeaderFooterElement value) {
        headerFooter = value;
    }

    /**
     * Holds the row breaks, not the column breaks, even though both use the same type.
     */
    public final com.aspose.slides.internal.odf.PageBreaks getRowBreaks() {
        return rowBreaks;
    }

    public final void setRowBreaks(com.aspose.slides.internal.odf.PageBreaks value) {
        rowBreaks = value;
    }

    public final com.aspose.slides.internal.odf.PageBreaks getColBreaks() {
        return colBreaks;
    }

    public final void setColBreaks(com.aspose.slides.internal.odf.PageBreaks value) {
        colBreaks = value;
    }

    public final com.aspose.slides.internal.odf.CustomPropertiesElement getCustomProperties() {
        return customProperties;
    }

    public final void setCustomProperties(com.aspose.slides.internal.odf.CustomPropertiesElement value) {
        customProperties = value;
    }

    public final com.aspose.slides.internal.odf.CellWatchesElementData getCellWatches() {
        return cellWatches;
    }

    public final void setCellWatches(com.aspose.slides.internal.odf.CellWatchesElementData value) {
        cellWatches = value;
    }

    public final com.aspose.slides.internal.odf.IgnoredErrors getIgnoredErrors() {
        return ignoredErrors;
    }

    public final void setIgnoredErrors(com.aspose.slides.internal.odf.IgnoredErrors value) {
        ignoredErrors = value;
    }

    public final com.aspose.slides.internal.odf.SmartTagsElement getSmartTags() {
        return smartTags;
    }

    public final void setSmartTags(com.aspose.slides.internal.odf.SmartTagsElement value) {
        smartTags = value;
    }

    public final com.aspose.slides.internal.odf.RelationshipIdElement getDrawing() {
        return drawing;
    }

    public final void setDrawing(com.aspose.slides.internal.odf.RelationshipIdElement value) {
        drawing = value;
    }

    public final com.aspose.slides.internal.odf.RelationshipRef getLegacyDrawing() {
        return legacyDrawing;
    }

    public final void setLegacyDrawing(com.aspose.slides.internal.odf.RelationshipRef value) {
        legacyDrawing = value;
    }

    public final com.aspose.slides.internal.odf.RelationshipRef getLegacyDrawingHF() {
        return legacyDrawingHF;
    }

    public final void setLegacyDrawingHF(com.aspose.slides.internal.odf.RelationshipRef value) {
        legacyDrawingHF = value;
    }

    public final com.aspose.slides.internal.odf.RelIdElement getPicture() {
        return picture;
    }

    public final void setPicture(com.aspose.slides.internal.odf.RelIdElement value) {
        picture = value;
    }

    public final com.aspose.slides.internal.odf.OleObjects getOleObjects() {
        return oleObjects;
    }

    public final void setOleObjects(com.aspose.slides.internal.odf.OleObjects value) {
        oleObjects = value;
    }

    public final com.aspose.slides.internal.odf.Controls getControls() {
        return controls;
    }

    public final void setControls(com.aspose.slides.internal.odf.Controls value) {
        controls = value;
    }

    public final com.aspose.slides.internal.odf.WebPublishItemsElement getWebPublishItems() {
        return webPublishItems;
    }

    public final void setWebPublishItems(com.aspose.slides.internal.odf.WebPublishItemsElement value) {
        webPublishItems = value;
    }

    /**
     * Holds the extension list of the worksheet element, not the one kept by SharedStringTable.
     */
    public final com.aspose.slides.internal.odf.ExtensionList2 getExtLst() {
        return extLst;
    }

    public final void setExtLst(com.aspose.slides.internal.odf.ExtensionList2 value) {
        extLst = value;
    }

    /**
     * Created once with the object and never replaced. The getter hands out this same list, so
     * callers change it in place. The writing constructor of WorksheetSerializer passes it to
     * PartDescriptorHelper.attach together with the part and the parent workbook's source package.
     */
    private List<PartDescriptor> partDescriptors = new List<PartDescriptor>();

    /**
     * Returns the live list, which is set at construction and never reassigned.
     */
    public final List<PartDescriptor> getPartDescriptors() {
        return partDescriptors;
    }
}
