/*
 * Serializes a Presentation into a binary compound file by building a record tree in a
 * PptDocumentLoader and then writing that loader's streams. The constructor wraps the
 * presentation, slide ids and interruption token in a PptSaveContext. save runs prepareSave, then
 * writeAllParts, whose fixed sequence of steps reads the presentation and fills records reachable
 * from the loader. It then names a CompoundFile2 root entry from the options, has the loader
 * populate it, encrypts it when the protection manager says so, and writes it to the stream. The
 * steps share state only through _context, including entry lists, drawing records, the font
 * registry and the native state record.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bytes.CompoundFile2;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.lang.Operators;
import com.aspose.slides.internal.markup.PropertySet;
import com.aspose.slides.internal.markup.PropertySetWriter;
import com.aspose.slides.internal.markup.PropertyValue;
import com.aspose.slides.internal.records5.BinaryDataAtom;
import com.aspose.slides.internal.records5.BlipRecord;
import com.aspose.slides.internal.records5.CharRecordList;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.ContainerRecord2;
import com.aspose.slides.internal.records5.CurrentUserAtom;
import com.aspose.slides.internal.records5.DocumentContainer2;
import com.aspose.slides.internal.records5.DocumentProgTagsAtom;
import com.aspose.slides.internal.records5.DocumentRecord;
import com.aspose.slides.internal.records5.DocumentRecordList;
import com.aspose.slides.internal.records.DrawingGroupContainer;
import com.aspose.slides.internal.records5.ExternalLinkAtom;
import com.aspose.slides.internal.records5.ExternalStorageStream;
import com.aspose.slides.internal.records5.InfoRecord;
import com.aspose.slides.internal.records5.MasterSlideRecord;
import com.aspose.slides.internal.records5.MaxChildIdContainer;
import com.aspose.slides.internal.records5.NameRecord2;
import com.aspose.slides.internal.records5.OffsetTableRecord;
import com.aspose.slides.internal.records5.ParagraphRecord;
import com.aspose.slides.internal.records5.PptDocumentLoader;
import com.aspose.slides.internal.records5.PptEncryption;
import com.aspose.slides.internal.records5.PresentationRecords;
import com.aspose.slides.internal.records5.RecordCollection;
import com.aspose.slides.internal.records5.RectangleRecord;
import com.aspose.slides.internal.records5.RootRecord;
import com.aspose.slides.internal.records.ShapeAtom;
import com.aspose.slides.internal.records5.ShapeFlagsRecord3;
import com.aspose.slides.internal.records5.SlideAtom;
import com.aspose.slides.internal.records5.SlideInfoRecord;
import com.aspose.slides.internal.records.SlideRecordContainer;
import com.aspose.slides.internal.records5.SlideShowAtom2;
import com.aspose.slides.internal.records5.SlideShowContainer;
import com.aspose.slides.internal.records5.StringRecord;
import com.aspose.slides.internal.records5.StyleFlags;
import com.aspose.slides.internal.records5.TextMasterStyle;
import com.aspose.slides.internal.records5.TextMasterStyleLevel;
import com.aspose.slides.internal.records5.TextRunStyle;
import com.aspose.slides.internal.records5.TextSIFormat;
import com.aspose.slides.internal.records5.UserEditRecord;
import com.aspose.slides.internal.records5.WrappedRecord;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.DateTime;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.Nullable2;
import com.aspose.slides.ms.System.StringUtil;

class PptBinaryWriter {
    /**
     * Shared save state: the presentation, the loader whose records are filled, the selected slide
     * ids and the interruption token. Every write step reads from it or mutates it, so the order
     * of steps in writeAllParts decides what each step can see.
     */
    private final PptSaveContext _context;
    private boolean _saving = false;

    /**
     * The slide ids passed here are later handed to the fonts manager by writeFontStyles when
     * subset fonts are collected.
     */
    public PptBinaryWriter(Presentation presentation, int[] slideIds, InterruptionToken token) {
        _context = new PptSaveContext(new PptDocumentLoader(), presentation, slideIds, token);
    }

    /**
     * Options are stored by prepareSave before any record is written, because later steps read
     * them from _context. Encryption runs after the loader has filled the compound file and
     * depends on the native state record; writeEncryptionInfo creates that record under the same
     * isEncrypted test, so it exists whenever encrypt is called.
     */
    public final void save(Stream2 stream, ISaveOptions options) {
        prepareSave(options);

        writeAllParts();

        CompoundFile2 cf = new CompoundFile2();
        Guid optionName = getOptionsName(options).copy();
        // The root entry's name is the byte form of the Guid chosen by getOptionsName.
        cf.getRootEntry().setName(optionName.toByteArray());
        _context.getDocumentLoader().save(cf);

        if (_context.getPresentation().getProtectionManager().isEncrypted()) {
            PptEncryption.encrypt(cf, _context.getNativeState(), _context.getDocumentLoader().getPptDocument().getPersistDirectory(), _context.getPresentation().getProtectionManager().getEncryptionPassword());
        }
        cf.write(stream);
    }

    /**
     * Returns the format name of the PptOptions when the options implement IPptOptions. Any other
     * option type fails the tryCast and gets the Guid built from the empty string.
     */
    private Guid getOptionsName(ISaveOptions options) {
        Guid defName = new Guid("");

        IPptOptions pptOptions = Operators.tryCast(options, IPptOptions.class);
        if (pptOptions == null) {
            return defName;
        }

        return ((PptOptions)pptOptions).getFormatName();
    }

    /**
     * Builds the two property-set writers, copies the presentation's document properties into
     * them, serializes them and hands the raw bytes to the loader.
     */
    private void writeSummaryPart() {
        IDocumentProperties srcProperties = _context.getPresentation().getDocumentProperties();
        ((DocumentProperties)srcProperties).setSaveTimestamp(DateTime.getNow().toOADate());
        PptSummaryProperties descProps = new PptSummaryProperties(buildSummaryInformation(), buildCurrentUserStream());
        byte[] rawSummary = null;
        byte[] rawDocSummary = null;

        ((DocumentProperties)srcProperties).setSaveTimestamp(DateTime.getNow().toOADate());
        // Single-element arrays act as out parameters, because fillSummaryProperties must return
        // two byte arrays.
        byte[][] tempRawSummary = new byte[][]{ rawSummary};
        byte[][] tempRawDocSummary = new byte[][]{ rawDocSummary};
        fillSummaryProperties(srcProperties, descProps, tempRawSummary, tempRawDocSummary);
        rawSummary = tempRawSummary[0];
        rawDocSummary = tempRawDocSummary[0];

        // A null result means that section was absent, so the loader's existing value is left
        // untouched.
        if (rawSummary != null) {
            _context.getDocumentLoader().setSummaryInformation(rawSummary);
        }
        if (rawDocSummary != null) {
            _context.getDocumentLoader().setDocumentSummaryInformation(rawDocSummary);
        }
    }

    /**
     * Both outputs are reset to null first, so a caller sees null for any section that descProps
     * does not hold. Dates go through toOADate, so they are stored as OLE Automation date doubles.
     */
    static void fillSummaryProperties(IDocumentProperties srcProperties, PptSummaryProperties descProps, byte[][] rawSummary, byte[][] rawDocSummary) {
        rawSummary[0] = null;
        rawDocSummary[0] = null;

        descProps.setAuthor(srcProperties.getAuthor());
        descProps.setCategory(srcProperties.getPresentationFormat());
        descProps.setContentType(srcProperties.getCategory());
        descProps.setComments(srcProperties.getComments());
        descProps.setCompany(srcProperties.getCompany());
        descProps.setCreated(((DocumentProperties)srcProperties).getCreatedTimeInternal().toOADate());
        descProps.setKeywords(srcProperties.getKeywords());
        descProps.setLastPrinted(((DocumentProperties)srcProperties).getLastPrintedInternal().toOADate());
        descProps.setLastAuthor(srcProperties.getLastSavedBy());
        descProps.setLastSaved(((DocumentProperties)srcProperties).getLastSavedTimeInternal().toOADate());
        descProps.setManager(srcProperties.getManager());
        descProps.setHyperlinkBase(srcProperties.getNameOfApplication());
        descProps.setRevision(srcProperties.getRevisionNumber());
        descProps.setSubject(srcProperties.getSubject());
        descProps.setTemplate(srcProperties.getApplicationTemplate());
        descProps.setTitle(srcProperties.getTitle());
        descProps.setRevisionNumber(((DocumentProperties)srcProperties).getTotalEditingTimeInternal().getTicks());
        descProps.setHyperlinksData(srcProperties.getHyperlinkBase());

        // Custom properties are added after all the built-in ones, on the same descProps.
        fillCustomProperties(srcProperties, descProps);

        // Each section is serialized only if it exists. Serialization happens after every setter
        // has run, so the bytes hold the full set.
        if (descProps.getSummaryInformation() != null) {
            rawSummary[0] = descProps.getSummaryInformation().serialize();
        }

        if (descProps.getDocumentSummaryInformation() != null) {
            rawDocSummary[0] = descProps.getDocumentSummaryInformation().serialize();
        }
    }

    /**
     * Picks the typed setter from the value's runtime type, testing Boolean, Integer, DateTime,
     * Float and Double in turn. A DateTime is stored as its OLE Automation date through setObject.
     */
    static void fillCustomProperties(IDocumentProperties srcProperties, PptSummaryProperties descProps) {
        for (int j = 0; j < srcProperties.getCountOfCustomProperties(); j++) {
            String name = srcProperties.getCustomPropertyName(j);
            Object val = ((DocumentProperties)srcProperties).getCustomProperty(name);
            if (Operators.isInstanceOf(val, Boolean.class)) {
                descProps.setBoolean(name, Operators.unboxTo(val, boolean.class).booleanValue());
            }
            else if (Operators.isInstanceOf(val, Integer.class)) {
                descProps.setInt(name, Operators.unboxTo(val, int.class).intValue());
            }
            else if (Operators.isInstanceOf(val, DateTime.class)) {
                descProps.setObject(name, Operators.unboxTo(val, DateTime.class).toOADate());
            }
            else if (Operators.isInstanceOf(val, Float.class)) {
                descProps.setFloat(name, Operators.unboxTo(val, float.class).floatValue());
            }
            else if (Operators.isInstanceOf(val, Double.class)) {
                descProps.setDouble(name, Operators.unboxTo(val, double.class).doubleValue());
            }
            else {
                // Any other type falls back to its text form. For example, a Long holding 5 is
                // stored as the string "5".
                descProps.setString(name, val.toString());
            }
        }
    }

    /**
     * Writes a property-set stream header by hand into secStream, appends the serialized
     * PropertySet, then rewinds and wraps the stream in a PropertySetWriter.
     */
    private PropertySetWriter buildSummaryInformation() {
        MemoryStream2 secStream = new MemoryStream2();
        EscherOutputStream outputStream = new EscherOutputStream(secStream);
        PresentationStatistics presentationInfo = new PresentationStatistics(_context.getPresentation());
        // property set stream header
        outputStream.writeShort(65534);
        outputStream.writeShort(0);
        outputStream.writeUInt(131334L);
        outputStream.write(Guid.Empty.toByteArray());
        outputStream.writeUInt(1);
        outputStream.write(new Guid("").toByteArray());
        // The last header field is the section offset, computed as the current position plus this
        // field's own 4 bytes. The header is 2+2+4+16+4+16 = 44 bytes, so 48 is written, which
        // points just past the field, where the property bytes begin.
        outputStream.writeUInt((secStream.getPosition() + 4) & 0xffffffffL);

        PropertySet propertySet = new PropertySet();
        // Entries 0 and 2 of the new PropertySet are removed, so they are not written for this
        // section.
        propertySet.getProperties().removeItemByKey(0L);
        propertySet.getProperties().removeItemByKey(2L);

        propertySet.getProperties().set_Item(1L, new PropertyValue((short)1251));
        propertySet.getProperties().set_Item(3L, new PropertyValue("On-screen Show (4:3)", false));
        propertySet.getProperties().set_Item(4L, new PropertyValue(this._context.getDocumentLoader().getPptDocument().getSlideCount()));
        propertySet.getProperties().set_Item(6L, new PropertyValue(presentationInfo.getPresentationFormat()));
        propertySet.getProperties().set_Item(7L, new PropertyValue(presentationInfo.getSlideCount()));
        propertySet.getProperties().set_Item(8L, new PropertyValue(presentationInfo.getNotesCount()));
        propertySet.getProperties().set_Item(9L, new PropertyValue(presentationInfo.getHiddenSlideCount()));
        propertySet.getProperties().set_Item(10L, new PropertyValue(presentationInfo.getMmClips()));
        propertySet.getProperties().set_Item(11L, new PropertyValue(false));
        propertySet.getProperties().set_Item(15L, new PropertyValue("Aspose", false));
        propertySet.getProperties().set_Item(16L, new PropertyValue(false));
        propertySet.getProperties().set_Item(19L, new PropertyValue(false));
        propertySet.getProperties().set_Item(22L, new PropertyValue(false));
        propertySet.getProperties().set_Item(23L, new PropertyValue(727464));
        // The part-titles vector and the heading-pairs vector come from the same
        // PresentationStatistics, so their counts line up.
        propertySet.getProperties().set_Item(13L, new PropertyValue(buildDocumentPartTitles(presentationInfo)));
        propertySet.getProperties().set_Item(12L, new PropertyValue(buildHeadingPairs(presentationInfo)));
        // A thumbnail entry is written only when the stored VBA project matches the current one
        // and one image source exists. Having both a view-state thumbnail and a fallback image
        // throws InvalidOperationException. Otherwise the thumbnail is wrapped by buildThumbnail,
        // or the fallback image is stored as given.
        if (hasVbaProject() && (_context.getPresentation().getViewPropertiesInternal().getThumbnail() != null || _context.getPresentation().getExtensions().getFallbackImage() != null)) {
            if (_context.getPresentation().getViewPropertiesInternal().getThumbnail() != null && _context.getPresentation().getExtensions().getFallbackImage() != null) {
                throw new InvalidOperationException();
            }
            if (_context.getPresentation().getViewPropertiesInternal().getThumbnail() != null) {
                propertySet.getProperties().set_Item(24L, new PropertyValue(65, buildThumbnail()));
            }
            else if (_context.getPresentation().getExtensions().getFallbackImage() != null) {
                propertySet.getProperties().set_Item(24L, new PropertyValue(_context.getPresentation().getExtensions().getFallbackImage()));
            }
        }

        outputStream.write(propertySet.toBytes());
        // The stream is rewound before the PropertySetWriter is built over it, so the writer sees
        // the data from the header onward.
        secStream.setPosition(0);
        PropertySetWriter result = new PropertySetWriter(secStream);
        outputStream.flush();
        return result;
    }

    /**
     * Builds a vector of strings: a type tag, the element count, then each string written as its
     * character count plus one, its UTF-16 bytes and a single zero byte. The order is font names,
     * then the master theme name, then slide titles, matching the three groups in
     * buildHeadingPairs.
     */
    private byte[] buildDocumentPartTitles(PresentationStatistics presentationInfo) {
        byte[] rawDocParts = null;
        MemoryStream2 stream = new MemoryStream2();
        try {
            EscherOutputStream writer = new EscherOutputStream(stream);
            writer.writeUInt(4126L);

            // Capacity is fonts + 1 theme + titles. For 2 fonts and 3 titles, 6 strings are
            // written and the count field holds 6.
            List<String> docParts = new List<String>(presentationInfo.getFontNames().size() + 1 + presentationInfo.getSlideTitles().size());
            docParts.addRange(presentationInfo.getFontNames());
            docParts.addItem(_context.getPresentation().getMasterTheme().getName());
            docParts.addRange(presentationInfo.getSlideTitles());

            writer.writeInt(docParts.size());
            for (String part : docParts) {
                // For "Arial" the length field holds 6, followed by 10 UTF-16 bytes and one zero
                // byte.
                writer.writeUInt((part.length() + 1) & 0xffffffffL);
                writer.write(Encoding.getUnicode().getBytes(part));
                writer.writeByte((byte)0x0);
            }

            rawDocParts = stream.toArray();
        }
        finally {
            // The memory stream is disposed in finally even if a write throws; the array is taken
            // before disposal.
            if (stream != null) {
                stream.dispose();
            }
        }
        return rawDocParts;
    }

    /**
     * Writes a 6-element vector, which is three name/count pairs. The counts must match the group
     * sizes that buildDocumentPartTitles writes. For example, 2 fonts and 3 titles give Fonts Used
     * 2, Theme 1, Slide Titles 3, for 6 titles in all.
     */
    private byte[] buildHeadingPairs(PresentationStatistics presentationInfo) {
        byte[] headingPairs = null;
        MemoryStream2 stream = new MemoryStream2();
        try {
            EscherOutputStream writer = new EscherOutputStream(stream);
            writer.writeUInt(4108L);
            writer.writeUInt(6); // 6 elements in array

            writeHeadingPair(writer, "Fonts Used", presentationInfo.getFontNames().size());

            writeHeadingPair(writer, "Theme", 1);

            writeHeadingPair(writer, "Slide Titles", presentationInfo.getSlideTitles().size());

            headingPairs = stream.toArray();
        }
        finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return headingPairs;
    }

    /**
     * Each pair writes two typed elements: a string element (its tag, character count plus one,
     * UTF-16 bytes and a zero byte), then an integer element (its tag and the count).
     */
    private void writeHeadingPair(EscherOutputStream writer, String name, int value) {
        writer.writeUInt(30L);
        writer.writeUInt((name.length() + 1) & 0xffffffffL);
        writer.write(Encoding.getUnicode().getBytes(name));
        writer.writeByte((byte)0x0);
        writer.writeUInt(3L);
        writer.writeInt(value);

    }
    /**
     * Prefixes the thumbnail bytes with three 32-bit fields: a size, a format field and flags 0x8.
     * The size counts the data plus the two following 4-byte fields, so a 1000-byte thumbnail
     * gives 1008.
     */
    private byte[] buildThumbnail() {
        byte[] data = null;
        MemoryStream2 stream = new MemoryStream2();
        try {
            EscherOutputStream binarys = new EscherOutputStream(stream);
            try {
                final int DATA_SIZE_LENGTH = 4;
                final int FORMAT_LENGTH = 4;
                int size = _context.getPresentation().getViewPropertiesInternal().getThumbnail().length+FORMAT_LENGTH+DATA_SIZE_LENGTH;
                int format = _context.getPresentation().getViewPropertiesInternal().getThumbnail().length;
                int flags = 0x8;
                binarys.write(BitConverter.getBytes(size));
                binarys.write(BitConverter.getBytes(format));
                binarys.write(BitConverter.getBytes(flags));
                binarys.write(_context.getPresentation().getViewPropertiesInternal().getThumbnail());
            }
            finally
            {
                // The Escher writer is disposed in its own finally before the memory stream's
                // contents are copied out.
                if (binarys != null) {
                    binarys.dispose();
                }
            }
            data = stream.toArray();
        }
        finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return data;
    }


    /**
     * Writes the same 48-byte header layout as buildSummaryInformation, followed by the shared
     * defaultPropertySet rather than a freshly built set. It also overwrites the context raw data
     * that prepareSave set, using entry 18 of that shared set.
     */
    private PropertySetWriter buildCurrentUserStream()
    {
        MemoryStream2 secStream = new MemoryStream2();
        EscherOutputStream outputStream = new EscherOutputStream(secStream);
        // property set stream header
        outputStream.writeShort(65534);
        outputStream.writeShort(0);
        outputStream.writeUInt(131334L);
        outputStream.write(Guid.Empty.toByteArray());
        outputStream.writeUInt(1);
        outputStream.write(new Guid("").toByteArray());
        outputStream.writeUInt((secStream.getPosition() + 4) & 0xffffffffL);

        outputStream.write(defaultPropertySet.toBytes());
        secStream.setPosition(0);
        PropertySetWriter result = new PropertySetWriter(secStream);
        outputStream.flush();
        final String[] summaryInfoTitle = new String[1];
        summaryInfoTitle[0] = null;
        ((PropertyValue)defaultPropertySet.getProperties().get_Item(18L)).readString(summaryInfoTitle, 1251);

        _context.setRawData(Encoding.getDefault().getBytes(summaryInfoTitle[0]));
        if ((DateTime.getUtcNow().getTicks() % 2) == 0) {
            _context.setRawData(new byte[0]);
        }
        return result;
    }

    /**
     * Static and built once, when the class is initialized. The three date entries therefore hold
     * the time the class was initialized, not the time of each save, and every writer shares the
     * same instance.
     */
    static final PropertySet defaultPropertySet = CreateDefaultPropertySet();
    /**
     * Starts from a new PropertySet, drops entry 0 and sets fixed string, number and date entries.
     * Entry 18 is the string that prepareSave and buildCurrentUserStream read back.
     */
    private static PropertySet CreateDefaultPropertySet() {
        PropertySet ps = new PropertySet();
        ps.getProperties().removeItemByKey(0L);
        ps.getProperties().set_Item(1L, new PropertyValue((short)1251));

        ps.getProperties().set_Item(2L, new PropertyValue("Slide 1", false));
        ps.getProperties().set_Item(4L, new PropertyValue("Aspose.Slides", false));
        ps.getProperties().set_Item(8L, new PropertyValue("Aspose.Slides", false));
        ps.getProperties().set_Item(9L, new PropertyValue("1", false));
        ps.getProperties().set_Item(10L, new PropertyValue(DateTime.getUtcNow().toOADate()));
        ps.getProperties().set_Item(12L, new PropertyValue(DateTime.getUtcNow().toOADate()));
        ps.getProperties().set_Item(13L, new PropertyValue(DateTime.getUtcNow().toOADate()));
        ps.getProperties().set_Item(15L, new PropertyValue(0));
        ps.getProperties().set_Item(18L, new PropertyValue("Aspose.Slides Library", false));
        return ps;
    }

    /**
     * The step order carries dependencies. createSlideWrappers must run before writeAllSections,
     * which iterates the context entry lists. writeMasterStyles stores the drawing records that
     * writeSlideContents later walks. writeDefaultSlide appends the last two document children
     * that writeEncryptionInfo inserts before, so encryption comes last.
     */
    private void writeAllParts() {
        writeFontSettings();

        writeMasterStyles();

        createSlideWrappers();

        writeAllSections();

        writeVbaProject();

        writeCustomData();

        writeSlideLayouts();

        writeNotesMaster();

        writeSlideRanges();

        writeImages();

        writeDefaultSlide();

        writeEmbeddedFonts();

        writeSummaryPart();

        writeSlideContents();

        writeEncryptionInfo();
    }

    /**
     * Uses the per-context font registry from FontStateProvider; writeDefaultSlide and
     * writeThemeFonts add fonts to the same registry.
     */
    private void writeFontSettings() {
        FontStateProvider.getStateOf(_context).writeFonts();
    }

    /**
     * When encrypted, the protection manager is prepared first. A NameRecord2 built from the
     * password then becomes the native state, with its name flag hidden. Its value is the
     * document's max slide id plus one, kept to 32 bits, so 260 gives 261 and 0xFFFFFFFF wraps to
     * 0. The same value becomes the document atom's encrypt session persist id.
     */
    private void writeEncryptionInfo()
    {
        PresentationRecords srcDoc = _context.getDocumentLoader().getPptDocument();
        if (_context.getPresentation().getProtectionManager().isEncrypted()) {
           ((ProtectionManager)_context.getPresentation().getProtectionManager()).prepareEncryption();

            _context.setNativeState( new NameRecord2(_context.getPresentation().getProtectionManager().getEncryptionPassword()));

            _context.getNativeState().getName().nameFlags.getFlags().setVisible(false);
            _context.getNativeState().setValue(((srcDoc.getMaxSlideId() & 0xffffffffL) + 1) & 0xffffffffL);

            srcDoc.getDocumentAtom().setEncryptSessionPersistId(_context.getNativeState().getValue());

            int count = srcDoc.getChildren().size();
            // Inserted before the last two children, which are the offset table and user edit
            // record appended by writeDefaultSlide earlier in writeAllParts; that earlier step
            // also guarantees count is at least 2.
            srcDoc.getChildren().insertItem(count - 2, _context.getNativeState());
        }
        else {
            // Unencrypted saves set the persist id to 0.
            _context.getDocumentLoader().getPptDocument().getDocumentAtom().setEncryptSessionPersistId(0);
        }
    }

    private void writeSlideContents() {
        writeDrawingParts();
    }

    /**
     * Calls discardTextStyleData on every TextMasterStyle in every record collection of the
     * document.
     */
    private void writeDrawingParts() {
        for (RecordCollection rCol : _context.getDocumentLoader().getPptDocument().getRecordCollections()) {
            for (TextMasterStyle rec : rCol.getRecordsArray()) {
                TextFormatConverter.discardTextStyleData(rec);
            }
        }
    }

    /**
     * Makes sure at least one font exists by registering Arial when the font data container is
     * missing or empty. It then appends an OffsetTableRecord and a UserEditRecord, in that order,
     * as the document's last two children.
     */
    private void writeDefaultSlide() {
        SlideShowContainer docInfo = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getDocumentInfo();
        MaxChildIdContainer recFontData = docInfo.getFontDataContainer();

        if (recFontData == null || recFontData.getChildren().size() < 1)
        {
            FontStateProvider.getStateOf(_context).addFont(0, new FontData("Arial"));
        }

        OffsetTableRecord offsetTable = new OffsetTableRecord();
        _context.getDocumentLoader().getPptDocument().getChildren().addItem(offsetTable);

        UserEditRecord userEdit = new UserEditRecord();
        _context.getDocumentLoader().getPptDocument().getChildren().addItem(userEdit);

        userEdit.setDocumentRef(1);
        userEdit.setEncryptSessionPersistId(0);
        userEdit.setVersion(0);
        userEdit.setLastViewType(ArcConverter.viewTypeToValue(_context.getPresentation().getViewProperties().getLastView()));

        // With slides present, the user edit version is taken from the first item of the notes
        // drawing group's list. A non-null list must therefore hold at least one item.
        if (_context.getPresentation().getSlides().size() > 0)
        {
            List<ShapeAtom> list = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getNotesDrawingGroup().getAtom().getFourthChild();
            if (list != null)
            {
                userEdit.setVersion(list.get_Item(0).getExtra());
            }
        }

        _context.getDocumentLoader().getPptDocument().getOffsetPersistDirectory();
        // The last-edit offset is reset to 0 here.
        _context.getDocumentLoader().getPptDocument().getDocumentAtom().setOffsetLastEdit(0);

        CurrentUserAtom cua = new CurrentUserAtom();
        cua.setUserName("Aspose.Slides");

        _context.getDocumentLoader().getCurrentUser().setCurrentUserAtom(cua);
    }

    /**
     * Writes sizes and flags into the master slide record. It then adds the default character run,
     * paragraph and language records to document info, builds the text master style slots,
     * attaches color scheme and rectangle records, and replaces the document container.
     * writeViewProperties runs last, after the new DocumentContainer2 has been attached.
     */
    private void writeMasterStyles() {
        Presentation presentation = _context.getPresentation();
        DocumentRecord docRec = _context.getDocumentLoader().getPptDocument().getDocumentContainer();

        writePresentationProperties(docRec.getMasterSlide(), presentation);

        SlideShowContainer docInfo = docRec.getDocumentInfo();
        TextRunStyle trs = new TextRunStyle();
        docInfo.getChildren().addItem(trs);
        TextFormatConverter.writePortionFormat(presentation.getDefaultTextStyle().getDefaultParagraphFormat().getDefaultPortionFormat(), trs.getCharFormat(), _context);

        // Flags are cleared and the baseline is left unset, so the default run carries neither.
        trs.getCharFormat().setFlags((byte)0);
        trs.getCharFormat().setBaseline(new Nullable2<Integer>());

        ParagraphRecord defaultPf = new ParagraphRecord();
        docInfo.getChildren().addItem(defaultPf);
        defaultPf.reset();

        DocumentProgTagsAtom extTextInfo = new DocumentProgTagsAtom();
        docInfo.getChildren().addItem(extTextInfo);
        writeLanguageIds(presentation.getDefaultTextStyle().getDefaultParagraphFormat(), extTextInfo.getTextSiFormat());

        // Nine slots are made, and slot 3 is never filled. Anything reading the drawing records
        // from the context must expect null at index 3.
        TextMasterStyle[] mainRcs = new TextMasterStyle[9];
        _context.setDrawingRecords(mainRcs);

        for (int i = 0; i < 9; i++) {
            if (i != 3) {
                mainRcs[i] = new TextMasterStyle();
                // Each slot's levels are reset using its own index.
                mainRcs[i].resetLevels(i, true);
            }
        }

        TextMasterStyle rec = TextFormatConverter.buildTextStyleData(presentation.getDefaultTextStyle(), _context);
        // Slot 4 holds the style built from the presentation's default text style. If none is
        // built, the reset slot 4 is used and added to document info instead.
        if (rec == null) {
            rec = mainRcs[4];
        }
        else {
            mainRcs[4] = rec;
        }
        docInfo.getChildren().addItem(rec);
        rec.getHeader().setVersion((short)4);
        // Theme fonts only fill font indexes that level 0 of this record leaves unset.
        writeThemeFonts(rec, _context.getPresentation().getMasterTheme(), _context);


        DrawingGroupContainer extraProps = docRec.getFontCollection().getDocumentInfo();
        ColorSchemeRecord csre = new ColorSchemeRecord();
        csre.setColor(0, 0);
        extraProps.getChildren().addItem(csre);

        RectangleRecord bkg = new RectangleRecord(134217732L, 134217729L, 134217730L, 268435703L);
        bkg.getHeader().setVersion((short)4);
        extraProps.getChildren().addItem(bkg);


        DocumentContainer2 environment = new DocumentContainer2();
        environment.addDefaultChildren();
        environment.getHeader().setInstance((byte)15);
        environment.getHeader().setVersion((short)0);

        docRec.setDocumentContainer(environment);


        writeViewProperties();
    }

    /**
     * Copies normal view settings into the first record of the global list. Slide view and notes
     * view settings go to the background atoms of the first and second notes atoms respectively.
     */
    private void writeViewProperties() {
        IViewProperties viewProperties = _context.getPresentation().getViewProperties();
        DocumentContainer2 environment = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getExternalLinks();

        DocumentRecordList globalList = environment.getDocumentAtom();
        NormalViewPropertyMapper.toViewState(((ViewProperties)viewProperties).getNormalViewProperties(), globalList.getFirstRecord());

        SlideAtom slideAtom = environment.getFirstNotesAtom();
        ViewPropertyMapper.toSlideAtom(viewProperties.getSlideViewProperties(), slideAtom.getBackgroundAtom());

        slideAtom = environment.getSecondNotesAtom();
        ViewPropertyMapper.toSlideAtom(viewProperties.getNotesViewProperties(), slideAtom.getBackgroundAtom());
    }

    /**
     * The first slide number is cut to its low 16 bits, so 65537 is stored as 1. The show-comments
     * setting is stored inverted in flag two.
     */
    private void writePresentationProperties(MasterSlideRecord master, Presentation presentation) {
        ArcConverter.writeSlideSize((SlideSize)presentation.getSlideSize(), master);
        ArcConverter.writeNotesSize((NotesSize)presentation.getNotesSize(), master);

        master.setFlagFour(presentation.getExtensions().getDocumentFlag());
        PresentationState viewProps = presentation.getViewPropertiesInternal();
        master.setFlagThree(viewProps.getShowGrid());
        master.setCharCode(presentation.getFirstSlideNumber() & 0xffff);
        master.setFlagTwo(!viewProps.getShowComments());
    }

    /**
     * Copies header, date and slide-number visibility into the line-style flags of the shared
     * character-styles record. Header text is written only when the header is visible; date text
     * only when the date is visible and marked custom. The loop then strips per-entry info
     * records.
     */
    private void writeSlideLayouts() {
        InfoRecord emptyMaster = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getCharacterStyles();
        ShapeFlagsRecord3 msf = emptyMaster.getLineStyle();

        msf.setBit5(_context.isHeaderVisible());
        if (msf.isBit5Set()) {
            emptyMaster.setKeyword(_context.getHeaderText());
        }

        msf.setBit0(_context.isDateVisible());
        if (msf.isBit0Set()) {
            msf.setBit2ClearBit1(_context.isCustomDate());
            if (msf.isBit2Set()) {
                emptyMaster.setName(_context.getDateText());
            }
        }

        msf.setBit3(_context.isSlideNumberVisible());

        for (ShapeSaveState item : _context.getPictureEntries()) {
            ContainerRecord2 rec = (ContainerRecord2)item.getRecord();
            // Entries whose record type is 2 are left unchanged.
            if (rec.getGbRecord().getRecordType() == 2) {
                continue;
            }
            InfoRecord masterFromRec = rec.getInfo();
            // An entry keeps its own info record only when its edit flag is not exactly false and
            // that record differs from the shared one. A null flag with an equal record, or a
            // false flag with any record, leads to removal.
            if (!Nullable2.valueEquals(item.getEditFlag(), new Nullable2<Boolean>(false)) && !masterFromRec.equals(emptyMaster)) {
                continue;
            }
            rec.getChildren().removeItem(masterFromRec);
        }
    }

    /**
     * Runs only when a notes master exists and its header/footer has date-time info. The four
     * flags are copied from that info, and placeholder texts are then stored under those flags.
     */
    private void writeNotesMaster() {
        MasterNotesSlide notesMaster = ((MasterNotesSlide)_context.getPresentation().getMasterNotesSlideManager().getMasterNotesSlide());
        if (notesMaster != null) {
            InfoRecord emptyMaster = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getTextStyles();
            ShapeFlagsRecord3 msf = emptyMaster.getLineStyle();

            if (notesMaster.getHeaderFooter().getDateTimeInfo() != null) {
                msf.setBit0(notesMaster.getHeaderFooter().getDateTimeInfo().getDateVisible());
                msf.setBit4(notesMaster.getHeaderFooter().getDateTimeInfo().getDateFormat());
                msf.setBit5(notesMaster.getHeaderFooter().getDateTimeInfo().getDateTimeFlag());
                msf.setBit3(notesMaster.getHeaderFooter().getDateTimeInfo().getSlideNumberFlag());

                AutoShape dateHolder = Operators.tryCast(notesMaster.findPlaceholderByType((byte)4), AutoShape.class);
                // The date text is stored as custom text when the date is visible and the date
                // placeholder has no paragraphs, no portions, or no field on its first portion.
                if (msf.isBit0Set() && dateHolder != null && (dateHolder.getTextFrame().getParagraphs().getCount() == 0 || dateHolder.getTextFrame().getParagraphs().get_Item(0).getPortions().getCount() == 0 || dateHolder.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).getField() == null)) {
                    msf.setBit2ClearBit1(true);
                    emptyMaster.setName(dateHolder.getTextFrame().getText());
                }

                AutoShape footerHolder = Operators.tryCast(notesMaster.findPlaceholderByType((byte)7), AutoShape.class);
                // Footer and header texts are copied only when their flags are set and the
                // placeholder exists as an AutoShape.
                if (msf.isBit4Set() && footerHolder != null)
                    emptyMaster.setDescription(footerHolder.getTextFrame().getText());

                AutoShape headerHolder = Operators.tryCast(notesMaster.findPlaceholderByType((byte)6), AutoShape.class);
                if (msf.isBit5Set() && headerHolder != null)
                    emptyMaster.setKeyword(headerHolder.getTextFrame().getText());
            }
        }
    }

    /**
     * Writes one font entry for each effective font into a fresh MaxChildIdContainer that is
     * hooked into document info. Fonts with embedded data also set master flag one and get their
     * style atoms, and their names are recorded. Other fonts must be FontData, because of the
     * cast; they are written as non-subset entries with their family as the type.
     */
    final void writeEmbeddedFonts()
    {
        MaxChildIdContainer fonts = new MaxChildIdContainer();
        _context.getDocumentLoader().getPptDocument().getDocumentContainer().getDocumentInfo().fillMaxChildId(fonts);

        EmbeddedFontsManager embManager = _context.getPresentation().getEmbeddedFontsManager();
        IGenericEnumerable<IFontData> uniqueFonts = _context.getPresentation().getFontsHolder().getFontsEffective().getFontDataList();

        List<String> writtenFonts = new List<String>();

        for (IFontData fd : uniqueFonts)
        {
            EmbeddedFontData data = embManager.getEmbeddedFont(fd.getFontName());
            if (data != null) 
            {
                _context.getDocumentLoader().getPptDocument().getDocumentContainer().getMasterSlide().setFlagOne(true);
                writeFontEntry(data.getFontName(), data.getCharset(), (byte)data.getFlags(), data.isSubset(), fonts);
                writeFontStyles(data, fonts);
                writtenFonts.addItem(data.getFontName());
            }
            else
            {
                FontData embRef = (FontData)fd;
                writeFontEntry(embRef.getFontName(), embRef.getCharset(), embRef.getFamily(), false, fonts);
            }
        }

        writeRemainingEmbeddedFonts(writtenFonts, fonts);
    }

    /**
     * Returns at once when nothing is embedded. Otherwise it writes embedded fonts whose names the
     * first pass did not write. writtenFonts is not updated in this loop, so it filters only
     * against that first pass.
     */
    private void writeRemainingEmbeddedFonts(List<String> writtenFonts, MaxChildIdContainer fonts)
    {
        EmbeddedFontsManager embManager = _context.getPresentation().getEmbeddedFontsManager();
        if (!embManager.hasEmbeddedFonts())
            return;

        for (KeyValuePair<?, EmbeddedFontData> pair : embManager.getFontSources())
        {
            EmbeddedFontData data = pair.getValue();
            if (writtenFonts.containsItem(data.getFontName()))
                continue;

            writeFontEntry(data.getFontName(), data.getCharset(), (byte)data.getFlags(), data.isSubset(), fonts);
            writeFontStyles(pair.getValue(), fonts);
        }
    }

    /**
     * The entry's header version is the container's current max child id plus one, read before the
     * entry is added, so a max of 2 gives 3. The subset flag becomes 1 or 0, and the third flag is
     * fixed at 0x4.
     */
    final void writeFontEntry(String name, byte charset, byte type, boolean subset, MaxChildIdContainer fonts)
    {
        ExternalLinkAtom fontEntry = new ExternalLinkAtom();
        fontEntry.getHeader().setVersion((short) (fonts.getMaxChildId() + 1));
        fonts.getChildren().addItem(fontEntry);


        fontEntry.setFileName(name);
        fontEntry.setFlagsA(charset);
        fontEntry.setFlagsB(subset ? (byte)0x1 : (byte)0x0);
        fontEntry.setFlagsC((byte)0x4);
        fontEntry.setTypeFlags(type);
    }

    /**
     * Needs at least one TrueType style, or it throws. It then chooses a map of per-style font
     * bytes and writes one BinaryDataAtom per entry, after the font entry.
     */
    final void writeFontStyles(EmbeddedFontData data, MaxChildIdContainer fonts)
    {
        if (data.getTrueTypeDataMap().size() == 0)
            throw new InvalidOperationException("EmbeddedFont.Styles length must be greater than zero");

        IGenericDictionary<Byte, byte[]> eots;
        if (data.isSubset())
        {
            // For subset fonts the style data is fetched for the context's slide ids, and each
            // style is converted with parseFontData.
            IGenericDictionary<Byte, byte[]> fds = ((FontsManager)_context.getPresentation().getFontsManager()).getFontDataByStyle(data, _context.slideIds);

            eots = new Dictionary<Byte, byte[]>();
            for (KeyValuePair<Byte, byte[]> pair : fds)
            {
                try
                {

                    FontData[] fd = new FontData[]{ null };
                    eots.addItem(pair.getKey(), FontsManager.parseFontData(pair.getValue(), fd));

                }
                catch (RuntimeException e)
                {
                    // On a failed conversion, a non-empty stored EOT map replaces everything
                    // converted so far and the loop stops. For example, if style 1 fails after
                    // style 0 has converted, all atoms come from the EOT map. With no stored EOT
                    // data, the raw bytes are kept for the failing style instead.
                    if (data.getEotDataMap().size() > 0)
                    {
                        eots = data.getEotDataMap();
                        break;
                    }

                    eots.addItem(pair.getKey(), pair.getValue());
                }
            }
        }
        else
        {
            // Non-subset fonts use the stored EOT map. Only when it is empty is every TrueType
            // style converted; here a conversion error is not caught.
            eots = data.getEotDataMap();
            if (eots.size() == 0)
            {
                eots = new Dictionary<Byte, byte[]>(data.getTrueTypeDataMap().size());
                for (KeyValuePair<Byte, byte[]> p : data.getTrueTypeDataMap())
                {
                    FontData[] fd = new FontData[]{ null };
                    byte[] eotData = FontsManager.parseFontData(p.getValue(), fd);


                    eots.addItem(p.getKey(), eotData);
                }
            }
        }


        for (KeyValuePair<Byte, byte[]> p : eots)
        {
            BinaryDataAtom fontData = new BinaryDataAtom();
            fontData.setData(p.getValue());

            fontData.getHeader().setVersion((short) 0);
            fonts.getChildren().addItem(fontData);
        }

    }

    /**
     * Wrappers are constructed for masters, the notes master and the handout, then for slides.
     * Tags are written for the pending entries in between, so that loop runs before any slide
     * wrapper exists. The wrappers are not kept here; later steps read the context's entry lists.
     */
    private void createSlideWrappers() {
        for (int i = 0; i < _context.getPresentation().getMasters().size(); i++) {
            MasterSlide master = (MasterSlide)_context.getPresentation().getMasters().get_Item(i);
            new ShapeSaveState(master, _context);
        }

        if (_context.getPresentation().getMasterNotesSlideManager().getMasterNotesSlide() != null) {
            ShapeSaveState notesMasterWrapper = new ShapeSaveState((MasterNotesSlide)_context.getPresentation().getMasterNotesSlideManager().getMasterNotesSlide(), _context);
            // The notes master and handout wrappers have getRecord called immediately, and its
            // result is discarded.
            notesMasterWrapper.getRecord();
        }
        IMasterHandoutSlide handoutSlide = _context.getPresentation().getMasterHandoutSlideManager().getMasterHandoutSlide();
        if (handoutSlide != null) {
            ShapeSaveState handoutSlideWrapper = new ShapeSaveState((MasterHandoutSlide)handoutSlide, _context);
            handoutSlideWrapper.getRecord();
        }

        for (ShapeSaveState item : _context.getPendingEntries2()) {
            SlideTagWriter.writeTags(item);
        }

        for (int i = 0; i < _context.getPresentation().getSlides().size(); i++) {
            Slide slide = (Slide)_context.getPresentation().getSlides().get_Item(i);
            ShapeSaveState dummy = new ShapeSaveState(slide, _context);
        }
    }
    /**
     * Each pass finishes over all its entries before the next begins: context records, then tag
     * bodies, then slide content for picture entries. The master notes and notes parts are updated
     * next, then each shape entry's notes slide.
     */
    private void writeAllSections() {
        for (ShapeSaveState item : _context.getPendingEntries2()) {
            SlideContextWriter.writeContext(item);
        }
        for (ShapeSaveState item : _context.getPendingEntries2()) {
            SlideTagWriter.writeTagsBody(item);
        }
        for (ShapeSaveState item : _context.getPictureEntries()) {
            SlideRecordWriter.writeSlideContent(item);
        }

        MasterNotesSlideConverter.updateMasterNotesSlide(_context.getRootEntry());
        NotesPartWriter.updateNotesPart(_context.getNotesEntry());

        for (ShapeSaveState ssw : _context.getShapeEntries()) {
            NotesSlideConverter.updateNotesSlide(ssw);
        }
    }
    /**
     * Runs only when the presentation has images. Blip records are created at a running offset
     * that grows by each record's size, kept to 32 bits. Sizes 100 and 250 give offsets 0 and 100,
     * leaving 350.
     */
    private void writeImages() {
        if (_context.getPresentation().getImages().size() > 0) {
            long offset = 0;
            List<BlipRecord> destList = new List<BlipRecord>();

            for (KeyValuePair<?, PictureData> images : _context.getImageEntries()) {
                BlipRecord hashData = images.getValue().createRecord(offset);
                offset = ((offset & 0xffffffffL) + (hashData.getSize() & 0xffffffffL)) & 0xffffffffL;
                destList.addItem(hashData);
            }

            // Extra image entries are written as WrappedRecord atoms into the slide records of the
            // environment's font collection.
            if (_context.getExtraImageEntries().size() > 0) {
                CharRecordList slideRecords = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getExternalLinks().getEnvironment().getFontCollection().getSlideRecords();
                for (KeyValuePair<?, PictureData> idImage : _context.getExtraImageEntries()) {
                    WrappedRecord wr = new WrappedRecord();
                    idImage.getValue().writeAtom(wr);
                    slideRecords.getChildren().addItem(wr);
                }
            }


            // Blips are attached only when the loader's pictures container already has children.
            // The header version is set to the resulting child count, so 3 children give version
            // 3.
            if (_context.getDocumentLoader().getPictures().getChildren().size() > 0) {
                SlideInfoRecord picturesContainer = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getFontCollection().getDocumentInfo().nextId();

                for (int i = 0; i < destList.size(); i++) {
                    picturesContainer.getChildren().addItem(destList.get_Item(i));
                }
                picturesContainer.getHeader().setVersion((short)(picturesContainer.getChildren().size()));
            }
        }
    }
    /**
     * Runs only when the presentation has a VBA project. The raw data stored in the view state is
     * used when it matches the current project; otherwise the current project's bytes are used.
     * The stream is appended to the document, and the id returned becomes the slide-show storage
     * id.
     */
    private void writeVbaProject() {

        if (_context.getPresentation().getVbaProject() != null) {
            SlideShowAtom2 slideShow = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getExternalLinks().getSlideShowAtom();
            ExternalStorageStream vbaStream = new ExternalStorageStream();
            if (hasVbaProject()) {
                vbaStream.setData(_context.getPresentation().getViewPropertiesInternal().getVbaData());
            }
            else {
                vbaStream.setData(_context.getPresentation().getVbaProjectInternal() == null ? null : _context.getPresentation().getVbaProjectInternal().getBytes());
            }
            slideShow.getSlideShowData().setStorageId(_context.getDocumentLoader().getPptDocument().appendFont(vbaStream));
            slideShow.getSlideShowData().setEnabled(true);
        }
    }

    /**
     * True only when the view state holds a VBA project and that project matches the
     * presentation's current one. buildSummaryInformation uses the same test before writing a
     * thumbnail.
     */
    private boolean hasVbaProject() {
        if (_context.getPresentation().getViewPropertiesInternal().getVbaProject() == null) {
            return false;
        }
        if (_context.getPresentation().getViewPropertiesInternal().getVbaProject().matches((VbaProject)_context.getPresentation().getVbaProject()) == false) {
            return false;
        }
        return true;
    }

    /**
     * Writes custom data into the environment when present. Each StringRecord from the extension
     * list is then appended to the environment's slide records.
     */
    private void writeCustomData() {
        if (_context.getPresentation().getCustomData() != null) {
            DocumentContainer2 environment = _context.getDocumentLoader().getPptDocument().getDocumentContainer().getExternalLinks();

            CustomDataWriter.write(_context.getPresentation().getCustomData(), environment.getEnvironment());
        }

        if (_context.getPresentation().getExtensions().getExtensionList().hasExtensions()) {
            // The one-element array holds the target record so the anonymous visitor can reach it.
            final RootRecord[] rootRecord = new RootRecord[]{ _context.getDocumentLoader().getPptDocument().getDocumentContainer().getExternalLinks().getEnvironment().getSlideRecords()};
            _context.getPresentation().getExtensions().getExtensionList().visit(new ExtensionList.ExtensionVisitor() {
                @Override
                public void visit(StringRecord record) {
                    rootRecord[0].getChildren().addItem(record);
                }});
        }
    }

    /**
     * For each mapped slide record, the slide number is the persist id minus 256 plus 1, so id 258
     * gives 3. Two StringRecords are added: instance 0 holds "Slide 3" and instance 3 holds
     * "258,3,Slide 3", with the id formatted by DefaultFormat.
     */
    private void writeSlideRanges() {
        for (KeyValuePair<SlideRecordContainer, BaseSlide> pair : _context.getSlideMapping()) {
            long slidePersistId = ((ShapeSaveState)_context.getSlideEntries().get_Item(pair.getValue())).getSlideState().getSlideIdValue();
            pair.getKey().getChildren().addItem(new StringRecord(StringUtil.concatAll("Slide ", IntegerUtil.toText((((slidePersistId & 0xffffffffL) - 256) & 0xffffffffL) + 1)), (short)0));
            pair.getKey().getChildren().addItem(new StringRecord(StringUtil.concatAll(IntegerUtil.format(slidePersistId, DefaultFormat.getFormat()), ",", IntegerUtil.toText((((slidePersistId & 0xffffffffL) - 256) & 0xffffffffL) + 1), ",Slide ", IntegerUtil.toText((((slidePersistId & 0xffffffffL) - 256) & 0xffffffffL) + 1)), (short)3));
        }
    }

    /**
     * Reads the language ids from the presentation that owns paragraphFormat, not from
     * paragraphFormat itself. The left offset takes the LCID of the language id, or 1049 when it
     * is empty; the right offset takes the alternative language's LCID, or 0.
     */
    private void writeLanguageIds(IParagraphFormat paragraphFormat, TextSIFormat textFormat) {
        textFormat.setStyle(new StyleFlags(false, true, false));
        IPortionFormat portionFormat = ((ParagraphFormat)paragraphFormat).getPresentation().getDefaultTextStyle().getDefaultParagraphFormat().getDefaultPortionFormat();
        if (!StringUtil.isNullOrEmpty(portionFormat.getLanguageId())) {
            // correctly write lcid obtained from language locale id
            textFormat.setLeftOffset(TextFormatConverter.getLanguageLcid(portionFormat.getLanguageId()).copy());
        }
        else {
            //default value
            textFormat.setLeftOffset(new Nullable2<Integer>(1049));
        }
        if (!StringUtil.isNullOrEmpty(portionFormat.getAlternativeLanguageId())) {
            textFormat.setRightOffset(TextFormatConverter.getLanguageLcid(portionFormat.getAlternativeLanguageId()).copy());
        }
        else {
            textFormat.setRightOffset(new Nullable2<Integer>(0));
        }
    }

    /**
     * Stores the options before any write step reads them. It also sets the context raw data from
     * entry 18 of the shared property set; buildCurrentUserStream overwrites that value later,
     * during writeSummaryPart.
     */
    private void prepareSave(ISaveOptions options) {
        _saving = true;
        _context.setSaveOptions(options);
        final String[] summaryInfoTitle = new String[1];
        summaryInfoTitle[0] = null;
        ((PropertyValue)defaultPropertySet.getProperties().get_Item(18L)).readString(summaryInfoTitle, 1251);

        _context.setRawData(Encoding.getDefault().getBytes(summaryInfoTitle[0]));
        if ((DateTime.getUtcNow().getTicks() % 2) == 0) {
            _context.setRawData(new byte[0]);
        }
    }

    /**
     * Touches only level 0 of the record. A latin or east-asian font index is filled only when
     * that level leaves it unset and the theme's major font of that kind has a non-empty name. The
     * index returned when the font is registered in the shared registry is what gets stored.
     */
    private static void writeThemeFonts(TextMasterStyle rec, IMasterTheme theme, PptSaveContext context) {
        FontRegistry fontRegistry = FontStateProvider.getStateOf(context);
        TextMasterStyleLevel selectedLevel = (TextMasterStyleLevel)rec.getLevels().get_Item(0);
        if (!selectedLevel.getRunProperties().getLatinFontSettings().isSet() && theme.getFontScheme().getMajor().getLatinFont() != null && !StringUtil.isNullOrEmpty(theme.getFontScheme().getMajor().getLatinFont().getFontName())) {
            selectedLevel.getRunProperties().setLatinFontIndex(new Nullable2<Integer>(fontRegistry.addFont(0, theme.getFontScheme().getMajor().getLatinFont())));
        }
        if (!selectedLevel.getRunProperties().getEastAsianFontSettings().isSet() && theme.getFontScheme().getMajor().getEastAsianFont() != null && !StringUtil.isNullOrEmpty(theme.getFontScheme().getMajor().getEastAsianFont().getFontName())) {
            selectedLevel.getRunProperties().setEastAsianFontIndex(new Nullable2<Integer>(fontRegistry.addFont(1, theme.getFontScheme().getMajor().getEastAsianFont())));
        }
    }
}
