package com.aspose.imaging.internal.cdrreader;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.cdr.objects.CdrBbox;
import com.aspose.imaging.fileformats.cdr.objects.CdrDictionaryItem;
import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.fileformats.cdr.objects.CdrFlgs;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObjectContainer;
import com.aspose.imaging.fileformats.cdr.objects.CdrPage;
import com.aspose.imaging.fileformats.cdr.objects.CdrPpdt;
import com.aspose.imaging.imageloadoptions.CdrLoadOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.archive.ZipArchive;
import com.aspose.imaging.internal.cdrmap.CdrObjectMapper;
import com.aspose.imaging.internal.cdrmap.CdrObjectRegistry;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.lists.BitPlaneTable;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.cdrreaders.CdrObjectReader;
import com.aspose.imaging.internal.objectreaders.CdrPageReader;
import com.aspose.imaging.internal.pixel.StreamContainerMap;
import com.aspose.imaging.internal.streams.BlockStreamWriter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * CDR file reader
 */
public final class CdrReader extends DisposableObject {
    /**
     * Stream container object.
     */
    private final StreamContainerMap profileStreams = new StreamContainerMap();
    /**
     * List of opened streams to be disposed.
     */
    private final List<IDisposable> openStreams = new List<IDisposable>();
    /**
     * File format type.
     */
    private final int format;
    /**
     * CDR Object registry.
     */
    private final CdrObjectRegistry objectFactory = new CdrObjectRegistry();
    private final IntKeyedMap<PageEntry> pages = new IntKeyedMap<PageEntry>();
    /**
     * Input stream (RIFF or ZIP archive)
     */
    private final Stream input;
    /**
     * List of readers
     */
    private final List<IconReader> contentStreams = new List<IconReader>();
    /**
     * Actual stream.
     */
    private Stream currentStream = null;
    /**
     * Gets load options
     */
    private final CdrLoadOptions loadOptions;
    /**
     * Gets the version.
     */
    private int version;
    /**
     * Gets the size of object coordinates: 16 before version 600, otherwise 32.
     */
    private int coordSize;
    /**
     * Gets the document.
     */
    private CdrDocument document;

    /**
     * Initializes a new instance of the CdrReader class.
     *
     * @param input       Input
     * @param loadOptions Load options
     */
    public CdrReader(Stream input, CdrLoadOptions loadOptions) {
        this.format = detectFormat(input);
        this.input = input;
        this.loadOptions = loadOptions;
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int value) {
        version = value;
    }

    public final int getCoordSize() {
        return coordSize;
    }

    public final void setCoordSize(int value) {
        coordSize = value;
    }

    public final CdrDocument getDocument() {
        return document;
    }

    public final StreamContainerMap getProfileStreams() {
        return profileStreams;
    }

    public final CdrObjectRegistry getObjectFactory() {
        return objectFactory;
    }

    public final CdrLoadOptions getLoadOptions() {
        return loadOptions;
    }

    /**
     * Ensures the specified page Id.
     *
     * @param pageId The page identifier.
     * @return <c>true</c> if the page is loaded.
     */
    public final boolean ensurePageLoaded(int pageId) {
        if (!pages.containsKey(pageId)) {
            throw new ArgumentException(StringUtils2.format("PageId={0} not existing", pageId));
        }

        PageEntry pageEntry = pages.get(pageId);

        CdrPage page = pageEntry.getPage();
        if (page == null) {
            return false;
        }

        if (!page.getChildren().isEmpty()) {
            return true;
        }

        pageEntry.getStream().getStream().setPosition(pageEntry.getOffset());
        document.setLastChild(page);
        parseChildrenInto(page, pageEntry.getStream(), pageEntry.getSizes());
        return true;
    }

    /**
     * Determines whether the stream is CDR file
     *
     * @param image Input stream
     * @return <c>true</c> if stream is CDR file.
     */
    public static boolean isCdrFile(Stream image) {
        int type;
        try {
            type = detectFormat(image);
            if (type < 0) {
                return false;
            }

            IconReader reader = createReader(type, image, true);
            if (reader == null) {
                return false;
            }

            try {
                int[] version = new int[1];
                version[0] = 0;
                if (!readHeader(reader, version)) {
                    return false;
                }

                if (version[0] > 0) {
                    return true;
                }
            }
            finally {
                reader.dispose();
            }
        }
        catch (RuntimeException ignored) {
            return false;
        }

        return false;
    }

    /**
     * Loads the document.
     *
     * @return <c>true</c> if document is loaded successfully.
     */
    public final boolean loadDocument() {
        if (this.format == 0) {
            loadContentEntries();
        }

        IconReader reader = createReader(this.format, this.input, false);
        if (reader == null) {
            return false;
        }

        try {

            int[] version = new int[1];
            version[0] = -1;
            if (!readHeader(reader, version)) {
                return false;
            }

            this.version = version[0];
            boolean result = parseDocument(reader);
            if (this.input != reader.getStream()) {
                this.openStreams.addItem(reader.getStream());
            }

            return result;
        } finally {
            reader.dispose();
        }
    }

    /**
     * Parses the document.
     *
     * @param reader The reader.
     * @return <c>true</c> if document is parsed successfully.
     */
    public final boolean parseDocument(IconReader reader) {
        if (this.version == 0) {
            return false;
        }

        reader.getStream().seek(0, 0);
        this.document = CdrDocument.create(loadOptions, profileStreams);
        return parseChildren(reader, document, null);
    }

    /**
     * Parses the children.
     *
     * @param reader        The stream reader.
     * @param parent        The parent.
     * @param objectIndexes Object indexes.
     * @return <c>true</c> if no error happens
     */
    public final boolean parseChildren(IconReader reader, CdrObjectContainer parent, int[] objectIndexes) {
        while (!reader.isEndOfStream()) {
            if (!parseObject(reader, parent, objectIndexes)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Reads the next object or chunk into the container of the given object.
     *
     * @param reader        The stream reader.
     * @param parent        The object.
     * @param objectIndexes The object indexes.
     * @return <c>false</c> if a compressed chunk header is not valid.
     */
    public final boolean parseObject(IconReader reader, CdrObject parent, int[] objectIndexes) {
        CdrObjectContainer container = (CdrObjectContainer) (ValueConverter.isInstance2(parent, CdrObjectContainer.class)
                ? parent
                : parent.getParent());

        try {
            while (!reader.isEndOfStream() && (reader.readByte() & 0xFF) == 0x00) {
                ;
            }
        }
        catch (RuntimeException ex) {
            TraceWriter.writeObject(ex);
            throw ex;
        }

        if (reader.isEndOfStream()) {
            return true;
        }

        reader.getStream().seek(-1, 1); // get previous byte

        int type = reader.readInt32();
        int length = reader.readInt32();
        if ((objectIndexes != null) && (objectIndexes.length > 0)) {
            if ((length < 0) || (length >= objectIndexes.length)) {
                return false;
            }

            length = objectIndexes[length];
        }

        long start = reader.getStream().getPosition();
        int subContainer = 0;
        // "RIFF" or "LIST" chunk?
        if ((type == 1179011410) || (type == 1414744396)) {
            subContainer = reader.readInt32();
            if ((subContainer == 1953264755) && (this.version >= 700)) {
                type = subContainer;
            }
        }

        if ((type == 1179011410) || (type == 1414744396)) {
            CdrObjectContainer lastContainer = container.getLastChild();
            if (lastContainer != null) {
                container = lastContainer;
            }

            int innerSize = length - 4;

            if (subContainer == 1919970659) {
                innerSize = reader.readInt32();
                reader.getStream().seek(12, 1);
                if (reader.readInt32() != 1735282755) {
                    return false;
                }

                if (reader.readInt16() != 0x0001) {
                    return false;
                }

                if (reader.readInt16() != 4) {
                    return false;
                }
            }
            else if (subContainer == 1701273968) {
                CdrPage page = new CdrPage();
                CdrPageReader pageReader = new CdrPageReader();
                pageReader.readPage(reader, this, page, 0);
                document.addChildObject(page);

                PageEntry pageEntry = new PageEntry();
                pageEntry.setStream(reader);
                pageEntry.setLength(innerSize);
                pageEntry.setOffset(reader.getStream().getPosition());
                pageEntry.setPage(page);
                pageEntry.setSizes(objectIndexes);

                pages.add(page.getId(), pageEntry.copy());

                document.setPageCount(document.getPageCount() + 1);
                if (page.getId() > 0) { // Related to lazy load by ensurePageLoaded()
                    reader.getStream().seek(start + length, 0);
                    return true;
                }
            }
            else if (subContainer == 543842927) {
                container = document.getLastChild();
            }
            else if ((subContainer == 544240231) || (subContainer == 1735093868)) {
                TraceWriter.writeMessage("group");
            }
            else if (((subContainer & 0x00FFFFFF) == 5391427)
                    || ((subContainer & 0x00FFFFFF) == 7496803)
                    || ((subContainer & 0x00FFFFFF) == 7488579)) {
                // the high byte holds the version digit
                this.version = digitToValue((byte) (((subContainer & 0xFF000000L) & 0xFFFFFFFFL) >> 24));
                this.coordSize = (this.version < 600) ? 16 : 32;
            }
            else if ((subContainer == 1952671094) || (subContainer == 1953524835)) {
                TraceWriter.writeMessage("Vector");
            }

            boolean pcxFormat = subContainer == 1919970659;
            Stream stream = openSubStream(reader, innerSize, pcxFormat);
            this.openStreams.addItem(stream);

            if (ValueConverter.isInstance2(stream, MemoryStream.class)) {
                if (this.currentStream != null) {
                    this.currentStream.dispose();
                }

                this.currentStream = stream;
            }

            IconReader streamReader = new IconReader(stream);
            try {
                if (!pcxFormat) {
                    parseChildrenInto(container, streamReader, objectIndexes);
                } else {
                    // the rest of the chunk is a table of object lengths
                    long available = (length + start) - reader.getStream().getPosition();
                    BitPlaneTable table = new BitPlaneTable();
                    Stream table_stream = openSubStream(reader, (int) available, true);
                    try {
                        byte[] data = new byte[4];
                        while (table_stream.read(data, 0, data.length) == data.length) {
                            table.add(ByteConverter.readInt32Raw(data, 0));
                        }

                        if (table_stream instanceof FileStream) {
                            table_stream.close();
                            FileUtils2.delete(((FileStream) table_stream).getName());
                        }
                    } finally {
                        table_stream.dispose();
                    }

                    int[] indexes = table.toArray();
                    parseChildrenInto(container, streamReader, indexes);
                }
            } finally {
                streamReader.close();
            }
        }
        else {
            CdrObject obj = readObject(reader, type, length);

            if (isLoadable(obj)) {
                if (ValueConverter.isInstance2(obj, CdrBbox.class))
                {
                    container.insertObject(obj);
                }
                else {
                    if (ValueConverter.isInstance2(obj, CdrPpdt.class) && attachToLoadContainer(container, obj)) {
                        // noop
                    }
                    else {
                        container.addChildObject(obj);
                    }
                }
            }
        }

        reader.getStream().seek(start + length, 0);
        return true;
    }

    /**
     * Releases managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        for (java.util.Iterator iterator_object = this.profileStreams.iterator(); iterator_object.hasNext(); ) {
            KeyValuePair keyValuePair = (KeyValuePair) iterator_object.next();
            ((StreamContainer) keyValuePair.getValue()).getBaseStream().dispose();
            ((StreamContainer) keyValuePair.getValue()).dispose();
        }

        this.profileStreams.clear();
        java.util.Iterator contentStreamsIterator = this.contentStreams.iterator();
        try {
            while (contentStreamsIterator.hasNext()) {
                IconReader content = (IconReader) contentStreamsIterator.next();
                content.getStream().dispose();
                content.dispose();
            }
        }
        finally {
            if (ValueConverter.isDisposable(contentStreamsIterator, IDisposable.class)) {
                ((IDisposable) contentStreamsIterator).dispose();
            }
        }

        this.contentStreams.clear();
        java.util.Iterator pagesIterator = this.pages.iterator();
        try {
            while (pagesIterator.hasNext()) {
                IntKeyedMap.Entry<PageEntry> k = (IntKeyedMap.Entry<PageEntry>) pagesIterator.next();
                ((PageEntry) k.getValue()).getStream().getStream().dispose();
                ((PageEntry) k.getValue()).getStream().dispose();
            }
        }
        finally {
            if (ValueConverter.isDisposable(pagesIterator, IDisposable.class)) {
                ((IDisposable) pagesIterator).dispose();
            }
        }

        this.pages.clear();
        java.util.Iterator openStreamsIterator = this.openStreams.iterator();
        try {
            while (openStreamsIterator.hasNext()) {
                IDisposable toClose = (IDisposable) openStreamsIterator.next();
                if (toClose != null) {
                    FileStream fs = ValueConverter.tryCast(toClose, FileStream.class);
                    if (fs != null) {
                        fs.close();
                        FileUtils2.delete(fs.getName());
                    }

                    toClose.dispose();
                }
            }
        }
        finally {
            if (ValueConverter.isDisposable(openStreamsIterator, IDisposable.class)) {
                ((IDisposable) openStreamsIterator).dispose();
            }
        }

        this.openStreams.clear();
        this.currentStream = null;
        if (this.document != null) {
            this.document.dispose();
            this.document = null;
        }

        super.releaseManagedResources();
    }

    /**
     * Reads the header.
     *
     * @param reader  The reader.
     * @param version The version.
     */
    private static boolean readHeader(IconReader reader, int[] version) {
        version[0] = -1;

        int signature = reader.readInt32();
        if (signature != 1179011410) { // "RIFF"
            return false;
        }

        reader.readInt32(); // read length of data

        // format tag
        int mimeType = reader.readTag();
        if ((mimeType != 5391427)
                && (mimeType != 7496803)
                && (mimeType != 7488579)) {
            return false;
        }

        // version digit or space
        version[0] = digitToValue(reader.readByte());
        return true;
    }

    /**
     * Convert single digit into version
     * <example>
     * '1' => '100'
     * '2' => '200'
     * '3' => '300'
     * '4' => '400'
     * '5' => '500'
     * '6' => '600'
     * '7' => '700'
     * 'A' => '1000'
     * ' ' => '300'
     * </example>
     *
     * @param code CDR's version digit or space
     * @return Version
     */
    private static int digitToValue(byte code) {
        if ((code & 0xFF) == 0x20) {
            return 300;
        }

        if ((code & 0xFF) < 0x31) {
            return 0;
        }

        if ((code & 0xFF) < 0x31 + 9) // '1'...'9'
        {
            return 100 * ((code & 0xFF) - (0x31 - 1));
        }

        if ((code & 0xFF) < 0x41)
        {
            return 0;
        }

        return 100 * ((code & 0xFF) - (0x41 - 10));
    }

    /**
     * Finds the content path.
     *
     * @param archive The archive.
     * @return The Content path.
     */
    private static String findContentPath(ZipArchive archive) {
        String path = "content\\root.dat";
        if (!archive.containsEntry(path)) {
            path = "content\\riffdata.cdr";
        }

        return path;
    }

    /**
     * Parses the children.
     *
     * @param parent        The parent.
     * @param reader        The reader.
     * @param objectIndexes The object indexes.
     * @return <c>true</c> if parsed without error.
     */
    private boolean parseChildrenInto(CdrObjectContainer parent, IconReader reader, int[] objectIndexes) {
        return parseChildren(reader, parent, objectIndexes);
    }

    /**
     * Opens the sub stream.
     *
     * @param reader        The reader.
     * @param length        The length.
     * @param asNewStream   If set to <c>true</c> copies the data through a decoding stream into a temporary file.
     * @return Copy or subset of original stream.
     */
    private static Stream openSubStream(IconReader reader, int length, boolean asNewStream) {
        Stream parent = reader.getStream();

        long start = parent.getPosition();
        Stream source = new SubStream(parent, start, length);
        if (!asNewStream) {
            return source;
        }

        String path = PathResolver.createTempPath();
        try {
            OutputStream fs = new FileOutputStream(path);
            try {
                int size = 8192;
                byte[] buffer = new byte[size];
                BlockStreamWriter sw = new BlockStreamWriter(source, 1);
                try {
                    int read;
                    while ((read = sw.read(buffer, 0, buffer.length)) > 0) {
                        fs.write(buffer, 0, read);
                    }
                } finally {
                    sw.dispose();
                }
            } finally {
                source.dispose();
                fs.close();
            }
        } catch (IOException e) {
            throw (new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e));
        }

        parent.setPosition(start + length);
        return new FileStream(path, 3);
    }

    /**
     * Detects the format of input stream.
     *
     * @param image Input image
     * @return Format type
     */
    private static int detectFormat(Stream image) {
        byte[] signature = new byte[4];
        image.read(signature, 0, 4);
        image.setPosition(image.getPosition() - 4); // check for PK\u0003\u0004
        int signatureInt32 =
                (((signature[3] & 0xFF) << 24) | ((signature[2] & 0xFF) << 16) | ((signature[1] & 0xFF) << 8)
                        | (signature[0] & 0xFF));
        if (signatureInt32 == 67324752) {
            return 0;
        }

        if (signatureInt32 == 1179011410) {
            return 1;
        }

        return -1;
    }

    /**
     * Creates the reader.
     *
     * @param type  The type of document.
     * @param input The input container.
     * @return The reader.
     */
    private static IconReader createReader(int type, Stream input, boolean wrapInMemoryStream) {
        if (type < 0) {
            return null;
        }

        if (type == 0) {
            // open ZIP archive
            ZipArchive archive = new ZipArchive(input);
            try {
                String contentPath = findContentPath(archive);
                MemoryStream riff = archive.readEntry(contentPath);
                return new IconReader(riff, wrapInMemoryStream);
            } finally {
                archive.dispose();
            }
        }
        else if (type == 1) // RIFF container
        {
            return new IconReader(input);
        }

        return null;
    }

    /**
     * Adds the object to the first child container marked to load into its last child.
     *
     * @param objects The objects.
     * @param child   The child.
     * @return <c>true</c> if attached.
     */
    private static boolean attachToLoadContainer(CdrObjectContainer objects, CdrObject child) {
        List<CdrObject> children = objects.getChildren();
        int count = children.size();
        for (int i = 0; i < count; i++) {
            CdrObjectContainer container =
                    ValueConverter.tryCast(children.get_Item(i), CdrObjectContainer.class);
            if (container != null) {
                if (container.getLoadToLastChild()) {
                    container.addChildObject(child);
                    container.setLoadToLastChild(false);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Determines whether object is loadable by CdrDocument.
     *
     * @param obj CDR object.
     * @return <c>true</c> if object is loadable otherwise, <c>false</c>.
     */
    private static boolean isLoadable(CdrObject obj) {
        if (obj == null) {
            return false;
        }

        if (ValueConverter.isInstance2(obj, CdrDictionaryItem.class)) {
            return false;
        }

        if (ValueConverter.isInstance2(obj, CdrFlgs.class)) {
            return false;
        }

        return true;
    }

    /**
     * Reads CDR object of specified type.
     *
     * @param reader The reader.
     * @param type   The type.
     * @param length The length.
     * @return CDR object.
     */
    private CdrObject readObject(IconReader reader, int type, int length) {
        long start = reader.getStream().getPosition();
        CdrObject obj = objectFactory.createObject(type);
        if (obj != null) {
            obj.setDocument(document);

            CdrObjectReader cdrObjectReader = CdrObjectMapper.getMappedType(obj);
            if (cdrObjectReader != null) {
                int[] updatedLength = new int[1];
                updatedLength[0] = length;
                IconReader objectReader = resolveStream(reader, updatedLength); // may redirect to external stream
                cdrObjectReader.read(objectReader, this, obj, updatedLength[0]);
            }
        }

        reader.getStream().seek(start + length, 1);
        return obj;
    }

    /**
     * Resolves the stream. Overrides original stream based on contentStreams list.
     *
     * @param reader      The reader.
     * @param objectParam The length.
     * @return The reader to read the object from.
     */
    private IconReader resolveStream(IconReader reader, int[] objectParam) {
        IconReader result = reader;
        if ((this.version >= 1600) && (objectParam[0] == 16)) {
            int indexParam = reader.readInt32();
            objectParam[0] = reader.readInt32();
            if ((indexParam >= 0) && (indexParam < contentStreams.size())) {
                int offset = reader.readInt32();
                result = contentStreams.get_Item(indexParam);
                result.getStream().seek(offset, 0);
                return result;
            }
            else if (indexParam == -1) {
                return reader;
            }
        }

        return reader;
    }

    /**
     * Load Contents of ZIP archive
     */
    private void loadContentEntries() {
        long initialPosition = input.getPosition();
        // open ZIP archive
        ZipArchive archive = new ZipArchive(input);
        try {
            String dataFileList = "content\\dataFileList.dat";
            if (archive.containsEntry(dataFileList)) {
                MemoryStream dataFileListStream = archive.readEntry(dataFileList);
                try {
                    StreamReader listReader = new StreamReader(dataFileListStream);
                    try {
                        while (!listReader.getEndOfStream()) {
                            String fileName = StringUtils2.concat("content\\data\\", listReader.readLine());
                            IconReader reader = new IconReader(archive.readEntry(fileName));
                            contentStreams.addItem(reader);
                        }
                    } finally {
                        listReader.dispose();
                    }
                } finally {
                    dataFileListStream.dispose();
                }
            }


            String profile = "color/profiles/";
            java.util.Iterator iterator_item = archive.listEntries(profile, true).iterator();
            try {
                while (iterator_item.hasNext()) {
                    String item = (String) iterator_item.next();
                    List<String> profileContentFiles =
                            archive.listEntries(StringUtils2.concat(profile, item, "/"), false);
                    if (!profileContentFiles.isEmpty() && !profileStreams.containsKey(item)) {
                        MemoryStream stream = archive.readEntry(
                                StringUtils2.concat(
                                        profile,
                                        item,
                                        "/",
                                        profileContentFiles.get_Item(0)));
                        profileStreams.addItem(item, new StreamContainer(stream));
                    }
                }
            } finally {
                if (ValueConverter.isDisposable(iterator_item, IDisposable.class)) {
                    ((IDisposable) iterator_item).dispose();
                }
            }
        } finally {
            archive.close();
        }

        input.setPosition(initialPosition);
    }

    /**
     * Page entry class
     */
    public static class PageEntry extends CloneableBase {
        /**
         * Source stream reader
         */
        private IconReader stream;
        /**
         * Byte length of page objects.
         */
        private int length;
        /**
         * Byte offset of page information.
         */
        private long offset;
        /**
         * Page object.
         */
        private CdrPage page;

        /**
         * Optional table of object lengths (used for compressed data)
         */
        private int[] sizes;

        /**
         * Gets the stream reader
         *
         * @return The Stream reader.
         */
        public final IconReader getStream() {
            return stream;
        }

        /**
         * Sets the stream reader
         *
         * @param value The Stream reader.
         */
        public final void setStream(IconReader value) {
            stream = value;
        }

        /**
         * Gets the Byte length of page objects.
         *
         * @return The Length.
         */
        public final int getLength() {
            return length;
        }

        /**
         * Sets the Byte length of page objects.
         *
         * @param value The Length.
         */
        public final void setLength(int value) {
            length = value;
        }

        /**
         * Gets the Byte offset of page information.
         *
         * @return The Offset.
         */
        public final long getOffset() {
            return offset;
        }

        /**
         * Sets the Byte offset of page information.
         *
         * @param value The Offset.
         */
        public final void setOffset(long value) {
            offset = value;
        }

        /**
         * Gets the Page object.
         *
         * @return The Page.
         */
        public final CdrPage getPage() {
            return page;
        }

        /**
         * Sets the Page object.
         *
         * @param value The Page.
         */
        public final void setPage(CdrPage value) {
            page = value;
        }

        /**
         * Gets the optional table of object lengths (used for compressed data)
         *
         * @return The Sizes.
         */
        public final int[] getSizes() {
            return sizes;
        }

        /**
         * Sets the optional table of object lengths (used for compressed data)
         *
         * @param value The Sizes.
         */
        public final void setSizes(int[] value) {
            sizes = value;
        }

        @Override
        public void CloneTo(Object other) {
            CloneTo((PageEntry) other);
        }

        public void CloneTo(PageEntry copy) {
            copy.stream = stream;
            copy.length = length;
            copy.offset = offset;
            copy.page = page;
            copy.sizes = sizes;
        }

        public PageEntry copy() {
            PageEntry result = new PageEntry();
            CloneTo(result);
            return result;
        }

        private boolean m_equals(PageEntry obj) {
            return (obj.stream == stream)
                    && (obj.length == length)
                    && (obj.offset == offset)
                    && (obj.page == page)
                    && (obj.sizes == sizes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PageEntry)) {
                return false;
            }

            return m_equals((PageEntry) obj);
        }

        public static boolean areEqual(PageEntry a, PageEntry b) {
            return a.equals(b);
        }

        @Override
        public int hashCode() {
            return length ^ ((int) offset);
        }

        @Override
        public java.lang.Object Clone() {
            return this.copy();
        }
    }





}
