/*
 * Writes a ChartDataWorkbook to a stream as a zip package in one pass. writeToZip creates the
 * ZipPackage and one SerializationContext shared by every part serializer. It writes the workbook
 * part with the chosen zip output, then adds the core, extended and custom document property
 * parts, the styles part and the shared strings part, and saves the package. An instance accepts
 * only one call.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.io.Stream;
import com.aspose.slides.internal.packaging.CorePropertiesPart;
import com.aspose.slides.internal.packaging.CustomPropertiesPart;
import com.aspose.slides.internal.packaging.ExtendedPropertiesPart;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.packaging.RootPart;
import com.aspose.slides.internal.opc.SharedStringsPart;
import com.aspose.slides.internal.opc.StylesPart;
import com.aspose.slides.internal.packaging.ZipOutput;
import com.aspose.slides.internal.packaging.ZipOutputDeflate;
import com.aspose.slides.internal.packaging.ZipOutputEncrypted;
import com.aspose.slides.internal.packaging.ZipOutputStore;
import com.aspose.slides.internal.packaging.ZipOutputStreamed;
import com.aspose.slides.internal.packaging.ZipPackage;

class WorkbookZipWriter {
    private SerializationContext context;
    private boolean written = false;

    public void writeToZip(ChartDataWorkbook workbook, Stream stream, int format) {
        // A second call throws, even when the first call failed partway.
        if (this.written) {
            throw new com.aspose.slides.exceptions.Exception("XlsxSerializator instance can call WriteWorkbookToZipFile() method only once.");
        }

        // The flag is set before any part is written, so a call that throws later still blocks
        // reuse.
        this.written = true;
        ZipPackage zipStore = new ZipPackage();
        this.context = new SerializationContext(zipStore, workbook);

        // The chart data area is refreshed only for workbooks that have a context.
        if (workbook.getContext() != null) {
            workbook.refreshChartDataArea();
        }

        // The shared string table is reset before any part is written; it is serialized last,
        // after the workbook and styles parts.
        workbook.sharedStringTable.reset();
        PackagePart2 workbookPart =
                zipStore.createPart("/xl/workbook.xml", null, createOutput(format));
        // Applies the cell reference table's media entries and relationships to the workbook part,
        // and makes sure each media entry has a node in the package, before the workbook XML is
        // serialized.
        this.writeDefinedNames(workbook, workbookPart);
        new WorkbookSerializer(workbookPart, this.context).write(workbook);
        zipStore.getPackage().attachPart(workbookPart);
        this.writeCoreProps(zipStore, workbook);
        this.writeAppProps(zipStore, workbook);
        this.writeCustomProps(zipStore, workbook);
        this.writeStyles(zipStore, workbook);
        this.writeSharedStrings(zipStore, workbook);
        zipStore.save(stream);
    }

    private ZipOutput createOutput(int outputType) {
        // 0 means stored, 1 deflate, 2 encrypted and 3 streamed; any other value throws an
        // ArgumentOutOfRangeException that names outputType.
        switch (outputType) {
            case 0:
                return new ZipOutputStore();
            case 1:
                return new ZipOutputDeflate();
            case 2:
                return new ZipOutputEncrypted();
            case 3:
                return new ZipOutputStreamed();
            default:
                throw new ArgumentOutOfRangeException("outputType");
        }
    }

    private void writeSharedStrings(ZipPackage zipStore, ChartDataWorkbook workbook) {
        PackagePart2 sharedStringsPart =
                zipStore.createPart("/xl/sharedStrings.xml", null, new SharedStringsPart());
        new SharedStringsSerializer(sharedStringsPart, this.context).write(workbook);
        RootPart rootpart = zipStore.getRootPart();
        rootpart.getPackage().attachPart(sharedStringsPart);
    }

    private void writeStyles(ZipPackage zipStore, ChartDataWorkbook workbook) {
        PackagePart2 stylesPart = zipStore.createPart("/xl/styles.xml", null, new StylesPart());
        new StyleSheetSerializer(stylesPart, this.context).writeStyleSheet(workbook);
        RootPart rootpart = zipStore.getRootPart();
        rootpart.getPackage().attachPart(stylesPart);
    }

    private void writeDefinedNames(ChartDataWorkbook workbook, PackagePart2 workbookPart) {
        CellReferenceTable cells = workbook.getCellReferences();
        RelationshipApplier.applyRelations(workbookPart, cells.getMediaEntries(), cells.getRelationships());

        for (MediaEntry entry : cells.getMediaEntries()) {
            RelationshipApplier.ensureNode(this.context.getPackageContext(), entry);
        }
    }

    private void writeCoreProps(ZipPackage zipStore, ChartDataWorkbook workbook) {
        // A core properties part that already exists is left alone and not written again.
        if (zipStore.getPart("/docProps/core.xml") != null) {
            return;
        }

        PackagePart2 docPropsPart =
                zipStore.createPart("/docProps/core.xml", null, new CorePropertiesPart());
        new CorePropertiesSerializer(docPropsPart, this.context)
                .writeCoreProperties(workbook.getCellReferences().getDocumentProperties());
        zipStore.getPackage().attachPart(docPropsPart);
    }

    private void writeAppProps(ZipPackage zipStore, ChartDataWorkbook workbook) {
        PackagePart2 appPropsPart =
                zipStore.createPart("/docProps/app.xml", null, new ExtendedPropertiesPart());
        new ExtendedPropertiesReader(appPropsPart, this.context)
                .write(workbook.getCellReferences().getDocumentProperties(), null);
        zipStore.getPackage().attachPart(appPropsPart);
    }

    private void writeCustomProps(ZipPackage zipStore, ChartDataWorkbook workbook) {
        // The custom properties part is created only when there is at least one custom property;
        // unlike the other parts, it is attached before its content is written.
        if (workbook.getCellReferences().getDocumentProperties().getCountOfCustomProperties() > 0) {
            PackagePart2 customPropsPart =
                    zipStore.createPart("/docProps/custom.xml", null, new CustomPropertiesPart());
            zipStore.getPackage().attachPart(customPropsPart);
            new CustomPropertiesReader(customPropsPart, this.context).write(workbook.getCellReferences().getDocumentProperties());
        }
    }
}
