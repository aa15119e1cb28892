/*
 * Holds the contents of the "VBA" storage. It has a "_VBA_PROJECT" header handled by
 * DirStreamCodec, a "dir" stream parsed into ProjectData, and one stream per module keyed by the
 * key text of that module's DirStream. Reading goes header, dir, then modules, because the module
 * list comes from the parsed dir data. Writing follows the same order. addModule registers the
 * name in ProjectData first and then wraps the returned DirStream in a ProjectTextFile.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.bytes.StorageEntry;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class VbaProjectContainer {
    private DirStreamCodec codec;
    private ProjectData storage;
    private Dictionary<String, ProjectTextFile> modules = new Dictionary<String, ProjectTextFile>();

    /**
     * Used for a new project. The default codec writes the fixed 7-byte header, and ProjectData
     * starts from the given code page and name.
     */
    VbaProjectContainer(int codePage, String projectName) {
        codec = new DirStreamCodec();
        storage = new ProjectData(codePage, projectName);
    }


    /**
     * The storage name must equal "VBA" exactly, compared case-sensitively with equals, or
     * InvalidOperationException is thrown.
     */
    VbaProjectContainer(StorageEntry entry) {
        if (entry == null) {
            throw new ArgumentNullException();
        }
        if (!"VBA".equals(entry.getName())) {
            throw new InvalidOperationException();
        }
        codec = new DirStreamCodec();
        readVbaProjectRecord(entry);
        readDirRecord(entry);
        readModules(entry);
    }

    final void writeTo(StorageEntry entry) {
        writeVbaProjectRecord(entry);
        writeDirRecord(entry);
        writeModules(entry);
    }

    /**
     * The duplicate check runs against this dictionary, not ProjectData, before anything is added.
     */
    final ProjectTextFile addModule(String name) {
        if (modules.containsKey(name)) {
            throw new ArgumentException(StringUtil.format("Module with name {0} already exists", name));
        }
        return createModule(storage.addModule(name));
    }

    final void removeModule(String name) {
        if (!modules.containsKey(name)) {
            throw new ArgumentException(StringUtil.format("Module with name {0} is not exists", name));
        }
        storage.setProjectName(name);
        modules.removeItemByKey(name);
    }

    /**
     * The code page is masked to the unsigned 16-bit range. The new record is appended to
     * ProjectData only, and the modules dictionary is not changed.
     */
    final void setModuleSource(String moduleName, String source) {
        final int codePage = storage.getHeader().getHeader().getCodePage() & 0xFFFF;
        final VersionedRecord record = new VersionedRecord(codePage);
        record.setHeader(new LibraryReference(codePage, moduleName));
        record.setBody(new ModuleNameRecord(codePage, source));
        storage.addRecord(record);
    }

    /**
     * The dictionary key is the key text of the DirStream returned by ProjectData, which is also
     * the stream name writeModules uses.
     */
    private ProjectTextFile createModule(DirStream information) {
        ProjectTextFile projectTextFile = new ProjectTextFile(information, storage);
        modules.addItem(information.getInformation().getKeyText(), projectTextFile);
        return projectTextFile;
    }

    /**
     * A missing "_VBA_PROJECT" stream is a format error. A zero-size stream keeps the default
     * codec set in the constructor, which still writes the 7-byte header on save.
     */
    private void readVbaProjectRecord(StorageEntry entry) {
        ByteStream byteStream = TypeChecks.tryCast(entry.findChild("_VBA_PROJECT"), ByteStream.class);
        if (byteStream == null) {
            throw new FormatException2("Can't read VBA project");
        }

        if (byteStream.getSize() > 0) {
            codec = new DirStreamCodec(byteStream);
        }
    }

    private void writeVbaProjectRecord(StorageEntry entry) {
        ByteStream byteStream = new ByteStream("_VBA_PROJECT");
        codec.writeTo(byteStream);
        if (!entry.addChild(byteStream)) {
            // a child that could not be added is ignored
        }
    }

    /**
     * A missing "dir" stream is a format error. A zero-size one is not parsed.
     */
    private void readDirRecord(StorageEntry entry) {
        ByteStream byteStream = TypeChecks.tryCast(entry.findChild("dir"), ByteStream.class);
        if (byteStream == null) {
            throw new FormatException2("Can't read VBA project");
        }

        if (byteStream.getSize() > 0) {
            storage = new ProjectData(byteStream);
        }
    }

    private void writeDirRecord(StorageEntry entry) {
        ByteStream byteStream = new ByteStream("dir");
        storage.writeStream(byteStream);
        if (!entry.addChild(byteStream)) {
            // a child that could not be added is ignored
        }
    }

    /**
     * Every module listed in ProjectData must have a stream of its key-text name, or
     * InvalidOperationException is thrown. Zero-size streams are skipped, so they are absent from
     * the dictionary and are not written back.
     */
    private void readModules(StorageEntry entry) {
        Iterator<DirStream> iterator = storage.getProtection().getModules().iterator();
        try {
            while (iterator.hasNext()) {
                DirStream dirStream = iterator.next();
                ByteStream byteStream = TypeChecks.tryCast(entry.findChild(dirStream.getInformation().getKeyText()), ByteStream.class);
                if (byteStream == null) {
                    throw new InvalidOperationException();
                }

                if (byteStream.getSize() > 0) {
                    ProjectTextFile module = new ProjectTextFile(byteStream, dirStream, storage);
                    modules.addItem(dirStream.getInformation().getKeyText(), module);
                }
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and this also happens
            // after an exception.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Writes one stream per dictionary entry, named by the entry's key. The result of addChild is
     * not checked here.
     */
    private void writeModules(StorageEntry entry) {
        Iterator<KeyValuePair<String, ProjectTextFile>> iterator = modules.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, ProjectTextFile> element = iterator.next();
                ByteStream byteStream = new ByteStream(element.getKey());
                element.getValue().writeTo(byteStream);
                entry.addChild(byteStream);
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

    }

    /**
     * VbaProject reaches the module list and the header code page through this object.
     */
    public final ProjectData getProjectStorage() {
        return storage;
    }

    /**
     * Returns the live dictionary, so changes made through it affect what writeModules saves.
     */
    public final Dictionary<String, ProjectTextFile> getModules() {
        return modules;
    }
}
