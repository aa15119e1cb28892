/*
 * Shared state for writing one workbook package: it owns the ZipPackage, hands out two independent
 * increasing id sequences and routes warnings to the workbook's warning sink. WorkbookZipWriter
 * creates one per write and passes it to every part serializer.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.OwnedStorage;
import com.aspose.slides.internal.opc.Package;
import com.aspose.slides.internal.packaging.ZipPackage;
import com.aspose.slides.internal.warnings.WarningInfo;

class SerializationContext extends OwnedStorage {
    private final ChartDataWorkbook workbook;
    private final ChartFormulaRegistry warnings;
    private int idCounter;
    private int relIdCounter;

    public SerializationContext(ZipPackage zipStore, ChartDataWorkbook workbook) {
        super(zipStore);
        this.workbook = workbook;
        this.warnings = new ChartFormulaRegistry();
    }

    public ZipPackage getPackageContext() {
        return (ZipPackage)super.getOwner();
    }

    void addWarning(String text, int line) {
        // The warning is dropped when the workbook has no name registry or the registry has no
        // sink.
        if (this.workbook.getNameRegistry() != null && this.workbook.getNameRegistry().getWarningSink() != null) {
            new WarningInfo(text, line).sendWarning(this.workbook.getNameRegistry().getWarningSink());
        }
    }

    public int nextId() {
        // Pre-increment, so the first id returned is 1; nextRelId keeps its own separate count.
        return ++this.idCounter;
    }

    public int nextRelId() {
        return ++this.relIdCounter;
    }

    final ChartFormulaRegistry getWarnings() {
        return this.warnings;
    }

    @Override
    public Package getOwner() {
        return getPackageContext();
    }
}
