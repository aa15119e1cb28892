/*
 * Loads and saves a project kept in a compound file: a "VBA" storage plus root streams "PROJECT",
 * "PROJECTlk" and "PROJECTwm". Reading takes the storage first, because modules, PROJECT and
 * PROJECTwm all take their code page from the container's header. Saving builds a new
 * CompoundFile2 in the order storage, modules, PROJECT, PROJECTlk, PROJECTwm. Adding or removing a
 * module updates the container, the project properties and, when present, the reference table.
 * PROJECTlk is carried through as the same object that was read.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.bytes.CompoundFile2;
import com.aspose.slides.internal.bytes.CompoundFileException;
import com.aspose.slides.internal.bytes.StorageEntry;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.util.TypeChecks;

import java.util.Iterator;

public final class VbaProject {
    private VbaProjectContainer container;
    private Dictionary<String, VbaFrame> modules = new Dictionary<String, VbaFrame>();
    private ByteStream projectLk;
    private ReferenceTable projectWm;
    private ProjectProperties project;

    /**
     * Creates an empty project. projectLk stays null, so saving writes no PROJECTlk stream, and
     * the frame dictionary stays empty.
     */
    public VbaProject(int codePage, String projectName) {
        container = new VbaProjectContainer(codePage, projectName);
        // The container, the reference table and the project properties all get the full code page.
        projectWm = new ReferenceTable(codePage);
        project = new ProjectProperties(codePage, projectName);
    }


    /**
     * A failure to parse the bytes as a compound file surfaces as FormatException2 from
     * openStorage.
     */
    public VbaProject(byte[] bytes) {
        final MemoryStream2 ms = new MemoryStream2(bytes);
        try {
            CompoundFile2 compoundFile = openStorage(ms);
            readProject(compoundFile);
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    public VbaProject(CompoundFile2 compoundFile) {
        readProject(compoundFile);
    }

    /**
     * Each part adds its own child to the new root. A child that addChild refuses is dropped
     * without error.
     */
    void writeTo(Stream2 stream) {
        CompoundFile2 compoundFile = new CompoundFile2();
        writeVbaStorage(compoundFile);
        writeModules(compoundFile);
        writeProjectStream(compoundFile);
        writeProjectLk(compoundFile);
        writeProjectWm(compoundFile);
        compoundFile.write(stream);
    }

    public final byte[] toBytes() {
        final MemoryStream2 ms = new MemoryStream2();
        try {
            writeTo(ms);
            return ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    public final VbaProjectContainer getContainer() {
        return container;
    }

    /**
     * container.addModule throws ArgumentException on a duplicate name before the properties or
     * table are touched, so a duplicate leaves all three unchanged.
     */
    public final ProjectTextFile addModule(String name) {
        ProjectTextFile projectTextFile = container.addModule(name);
        project.getProperties().addModule(name);
        if (projectWm != null) {
            projectWm.addEntry(name);
        }
        return projectTextFile;
    }

    public final void setModuleSource(String name, String buf) {
        container.setModuleSource(name, buf);
    }

    /**
     * container.removeModule throws for an unknown name first, so the properties and table are
     * left as they were.
     */
    public final void removeModule(String name) {
        container.removeModule(name);
        project.getProperties().removeModule(name);
        if (projectWm != null) {
            projectWm.removeEntry(name);
        }
    }

    private void readProject(CompoundFile2 compoundFile) {
        readVbaStorage(compoundFile);
        readModules(compoundFile);
        readProjectStream(compoundFile);
        readProjectLk(compoundFile);
        readProjectWm(compoundFile);
    }

    /**
     * A CompoundFileException is kept as the cause. Any other RuntimeException is wrapped using
     * its cause rather than itself.
     */
    private static CompoundFile2 openStorage(Stream2 stream) {
        CompoundFile2 compoundFile = null;
        try {
            compoundFile = new CompoundFile2(stream);
        } catch (CompoundFileException e) {
            throw new FormatException2("Can't read VBA project", e);
        } catch (RuntimeException e) {
            throw new FormatException2("Can't read VBA project.", new com.aspose.slides.exceptions.Exception(e.getCause()));
        }
        return compoundFile;
    }

    private void readVbaStorage(CompoundFile2 compoundFile) {
        // tryCast yields null both when "VBA" is missing and when it is not a storage, and either
        // case is a format error.
        StorageEntry entry = TypeChecks.tryCast(compoundFile.getRootEntry().findChild("VBA"), StorageEntry.class);
        if (entry == null) {
            throw new FormatException2("Can't read VBA project");
        }
        container = new VbaProjectContainer(entry);
    }

    private void readModules(CompoundFile2 compoundFile) {
        Iterator<DirStream> iterator = container.getProjectStorage().getProtection().getModules().iterator();
        while (iterator.hasNext()) {
            DirStream element = iterator.next();
            // 34 is 0x22, the second of the two ids ProjectFlags.read accepts. Only those entries
            // are looked up as root storages named by their key text, and a missing storage is
            // skipped.
            if (element.getFlags().getRecordId() == 34) {
                StorageEntry storageEntry = TypeChecks.tryCast(compoundFile.getRootEntry().findChild(element.getInformation().getKeyText()), StorageEntry.class);
                if (storageEntry == null) {
                    continue;
                }
                VbaFrame vbaFrame = new VbaFrame(storageEntry, container.getProjectStorage().getHeader().getHeader().getCodePage());
                modules.addItem(element.getInformation().getKeyText(), vbaFrame);
            }
        }
    }

    /**
     * Each frame read earlier is passed the new root through validateStorage. A project built from
     * scratch has no frames, so nothing happens here.
     */
    private void writeModules(CompoundFile2 compoundFile) {
        Iterator<KeyValuePair<String, VbaFrame>> iterator = modules.iterator();
        while (iterator.hasNext()) {
            KeyValuePair<String, VbaFrame> entry = iterator.next();
            entry.getValue().validateStorage(compoundFile.getRootEntry());
        }
    }

    private void readProjectStream(CompoundFile2 compoundFile) {
        // A missing PROJECT stream is a format error. The properties are parsed with the container
        // header's code page, so the VBA storage must already be read.
        if (compoundFile.getRootEntry().findChild("PROJECT") == null) {
            throw new FormatException2("Can't read VBA project");
        }
        ByteStream byteStream = TypeChecks.tryCast(compoundFile.getRootEntry().findChild("PROJECT"), ByteStream.class);
        project = new ProjectProperties(byteStream, container.getProjectStorage().getHeader().getHeader().getCodePage());
    }

    private void writeProjectStream(CompoundFile2 compoundFile) {
        ByteStream byteStream = new ByteStream("PROJECT");
        project.writeTo(byteStream);
        if (!compoundFile.getRootEntry().addChild(byteStream)) {
            // a child that could not be added is ignored
        }
    }

    /**
     * PROJECTlk is optional. The same ByteStream object is kept and re-added on save.
     */
    private void readProjectLk(CompoundFile2 compoundFile) {
        projectLk = TypeChecks.tryCast(compoundFile.getRootEntry().findChild("PROJECTlk"), ByteStream.class);
    }

    private void writeProjectLk(CompoundFile2 compoundFile) {
        if (projectLk == null) {
            return;
        }
        if (!compoundFile.getRootEntry().addChild(projectLk)) {
            // a child that could not be added is ignored
        }
    }

    /**
     * When PROJECTwm is absent, projectWm stays null. Then add and remove skip the reference
     * table, and saving writes no PROJECTwm.
     */
    private void readProjectWm(CompoundFile2 compoundFile) {
        ByteStream byteStream = TypeChecks.tryCast(compoundFile.getRootEntry().findChild("PROJECTwm"), ByteStream.class);
        
        if (byteStream != null) {
            projectWm = new ReferenceTable(byteStream, container.getProjectStorage().getHeader().getHeader().getCodePage());
        }
    }

    private void writeProjectWm(CompoundFile2 compoundFile) {
        if (projectWm == null) {
            return;
        }
        ByteStream byteStream = new ByteStream("PROJECTwm");
        projectWm.write(byteStream);
        if (!compoundFile.getRootEntry().addChild(byteStream)) {
            // a child that could not be added is ignored
        }
    }

    /**
     * The container fills the new storage before the storage is attached to the root.
     */
    private void writeVbaStorage(CompoundFile2 compoundFile) {
        StorageEntry entry = new StorageEntry("VBA");
        container.writeTo(entry);
        if (!compoundFile.getRootEntry().addChild(entry)) {
            // a child that could not be added is ignored
        }

    }

}
