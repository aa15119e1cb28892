/*
 * Holds a ProjectModules block plus an extender name and serialises both as text. The properties
 * come first and then the name string, in the same order for read and write.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.TextReader2;
import com.aspose.slides.internal.streams.TextWriter2;
import com.aspose.slides.internal.text.StringAccumulator;

class HostExtenderInfo {
    private ProjectModules infoBlock = new ProjectModules();

    private String extenderName;

    void read(TextReader2 reader) {
        infoBlock.readProperties(reader);
        extenderName = reader.readString();
    }

    void write(TextWriter2 writer) {
        infoBlock.writeProperties(writer);
        writer.writeString(extenderName);
    }

    /**
     * Fills the block with default records built from the given text.
     */
    void addInfo(String info) {
        infoBlock.addDefaultRecords(info);
        writeHeader();
    }

    /**
     * Libraries and modules go through the same insertModule call, so both end up in the same
     * module list.
     */
    public void addLibrary(String libraryName) {
        infoBlock.insertModule(libraryName);
    }

    public void addModule(String moduleName) {
        infoBlock.insertModule(moduleName);
    }

    private void writeHeader() {
        StringAccumulator pim = new StringAccumulator(extenderName);
        pim.append("[Host Extender Info]");
    }
}
