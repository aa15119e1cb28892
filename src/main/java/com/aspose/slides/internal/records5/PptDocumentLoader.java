package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.ILoadOptions;
import com.aspose.slides.IWarningCallback;
import com.aspose.slides.IWarningInfo;
import com.aspose.slides.InvalidPasswordException;
import com.aspose.slides.PptCorruptFileException;
import com.aspose.slides.PptException;
import com.aspose.slides.PptReadException;
import com.aspose.slides.PptUnsupportedFormatException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.IDisposable;

public final class PptDocumentLoader
{
    private byte[] summaryInformation;
    public final byte[] getSummaryInformation()
    {
        return this.summaryInformation;
    }
    public final void setSummaryInformation(byte[] value)
    {
        this.summaryInformation = value;
    }

    private byte[] documentSummaryInformation;
    public final byte[] getDocumentSummaryInformation()
    {
        return this.documentSummaryInformation;
    }
    public final void setDocumentSummaryInformation(byte[] value)
    {
        this.documentSummaryInformation = value;
    }

    private PictureStore pictures;
    public final PictureStore getPictures()
    {
        return this.pictures;
    }

    private CurrentUser currentUser;
    public final CurrentUser getCurrentUser()
    {
        return this.currentUser;
    }

    private PresentationRecords pptDocument;
    public final PresentationRecords getPptDocument()
    {
        return this.pptDocument;
    }

    public PptDocumentLoader()
    {
        pptDocument = new PresentationRecords();
        pptDocument.setIsNew(true);
        this.pictures = new PictureStore();
        this.currentUser = new CurrentUser();
        this.encrypted = false;
    }

    public static boolean isPasswordProtected(com.aspose.slides.internal.bytes.CompoundFile2 fileSystem)
    {
        CurrentUserAtom currentUserAtom = CurrentUserAtom.read(fileSystem);
        byte[] buf = ((com.aspose.slides.internal.bytes.ByteStream)fileSystem.getRootEntry().findChild("PowerPoint Document")).getBuffer();
        com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2(buf);
        PresentationRecords pptDocument = new PresentationRecords();
        UserEditRecord record = (UserEditRecord)readRecord(stream, (currentUserAtom.getCurrentToken() & 0xffffffffL), pptDocument);
        OffsetTableRecord offsetTable = (OffsetTableRecord)readRecord(stream, record.getOffsetPersistDirectory(), pptDocument);
        for (OffsetEntry entry : offsetTable.getEntries())
        {
            // the record type follows the two-byte field at the start of each persisted record
            if (entry.getValue() == 0xFFFFFFFFL)
            {
                continue;
            }
            long pos = (entry.getValue() & 0xffffffffL) + 2;
            if (pos + 2 > buf.length)
            {
                throw new PptCorruptFileException();
            }
            int idRecord = com.aspose.slides.internal.markup.BigEndianCodec.getShort(buf, (int)pos);
            if ((idRecord & 0xffff) == 0x2F14)
            {
                return true;
            }
        }
        return false;
    }
    public final void save(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        updateCurrentUser();

        writePictures(file);
        writePptDocument(file);
        writeSummaryInformation(file);
        writeCurrentUserStream(file);

    }

    private void updateCurrentUser()
    {
        long pos = getPptDocument().getPersistDirectoryPosition();

        getPptDocument().getDocumentAtom().setLastEditOffset(0);
        getPptDocument().getDocumentAtom().setPersistDirectoryOffset(getPptDocument().getPersistDirectoryOffset());
        getPptDocument().getDocumentAtom().setPersistIdSeed(((pos & 0xffffffffL) + 2) & 0xffffffffL);

        getCurrentUser().getUserAtom().setCurrentEditOffset(getPptDocument().getDocumentOffset() & 0xffffffffL);
    }

    private void writePictures(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        if (pictures.getItems().size() > 0)
        {
            int length = pictures.getSize();
            byte[] picturesBuf = new byte[length];
            com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2(picturesBuf);
            com.aspose.slides.internal.io.EscherOutputStream eos = new com.aspose.slides.internal.io.EscherOutputStream(stream);
            for (int i = 0; i < pictures.getItems().size(); i++)
            {
                pictures.getItem(i).write(eos);
            }
            com.aspose.slides.internal.bytes.ByteStream picturesEntry = new com.aspose.slides.internal.bytes.ByteStream("Pictures");
            picturesEntry.write(picturesBuf);
            file.getRootEntry().addChild(picturesEntry);
        }
    }

    private void writePptDocument(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        int length = pptDocument.getSize();
        byte[] pptBuf = new byte[length];
        com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2(pptBuf);
        com.aspose.slides.internal.io.EscherOutputStream eos = new com.aspose.slides.internal.io.EscherOutputStream(stream);
        pptDocument.write(eos);
        int pos = (int)eos.getBaseStream().getPosition();
        for (int i = pos; i < length; i++)
        {
            pptBuf[i] = 0;
        }
        com.aspose.slides.internal.bytes.ByteStream pptEntry = new com.aspose.slides.internal.bytes.ByteStream("PowerPoint Document");
        pptEntry.write(pptBuf);
        file.getRootEntry().addChild(pptEntry);
    }

    private void writeSummaryInformation(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        if (summaryInformation != null)
        {
            com.aspose.slides.internal.bytes.ByteStream summaryEntry = new com.aspose.slides.internal.bytes.ByteStream("\u0005SummaryInformation");
            summaryEntry.write(summaryInformation);
            file.getRootEntry().addChild(summaryEntry);
        }

        if (documentSummaryInformation != null)
        {
            com.aspose.slides.internal.bytes.ByteStream documentSummaryEntry = new com.aspose.slides.internal.bytes.ByteStream("\u0005DocumentSummaryInformation");
            documentSummaryEntry.write(documentSummaryInformation);
            file.getRootEntry().addChild(documentSummaryEntry);
        }
    }

    private void writeCurrentUserStream(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        byte[] currentUserBuf = new byte[8 + getCurrentUser().getUserAtom().getSize() + getCurrentUser().getUserAtom().getUserName().length() * 2];
        com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2(currentUserBuf);
        com.aspose.slides.internal.io.EscherOutputStream eos = new com.aspose.slides.internal.io.EscherOutputStream(stream);
        getCurrentUser().getUserAtom().write(eos);

        eos.write(new com.aspose.slides.internal.text3.AsciiEncoding().getBytes(com.aspose.slides.ms.System.StringUtil.toCharArray(getCurrentUser().getUserAtom().getUserName())));
        com.aspose.slides.internal.bytes.ByteStream currentUserEntry = new com.aspose.slides.internal.bytes.ByteStream("Current User");
        currentUserEntry.write(currentUserBuf);
        file.getRootEntry().addChild(currentUserEntry);
    }


    private boolean encrypted;
    public final boolean getEncrypted()
    {
        return this.encrypted;
    }


    public PptDocumentLoader(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        this(file, null);
    }

    public PptDocumentLoader(com.aspose.slides.internal.bytes.CompoundFile2 file, ILoadOptions loadOptions)
    {
        boolean[] encrypted = new boolean[]{this.encrypted};
        checkFormat(file, loadOptions, encrypted);
        this.encrypted = encrypted[0];
        if (getEncrypted())
        {
        }

        com.aspose.slides.internal.bytes.ByteStream summary = (com.aspose.slides.internal.bytes.ByteStream)file.getRootEntry().findChild(
            "\u0005SummaryInformation");
        if (summary != null)
        {
            summaryInformation = summary.getBuffer();
        }

        com.aspose.slides.internal.bytes.ByteStream documentSummary = (com.aspose.slides.internal.bytes.ByteStream)file.getRootEntry().findChild(
            "\u0005DocumentSummaryInformation");
        if (documentSummary != null)
        {
            documentSummaryInformation = documentSummary.getBuffer();
        }

        if (getEncrypted())
        {
            return;
        }
        pictures = new PictureStore(file);
        removeSignatures(file, loadOptions);
        readDocument(file);
        loadUserEdits();
    }

    private static void checkFormat(com.aspose.slides.internal.bytes.CompoundFile2 fileSystem, ILoadOptions loadOptions, boolean[] encrypted)
    {
        boolean[] ppt95 = new boolean[]{false};
        boolean[] dualStorage = new boolean[]{false};
        scanStorages(fileSystem, ppt95, dualStorage, encrypted);

        boolean hasPpt95 = ppt95[0];
        boolean hasDualStorage = dualStorage[0];
        if (hasPpt95)
        {
            if (hasDualStorage)
            {
                throw new PptUnsupportedFormatException("Dual Microsoft PowerPoint 97-2002 and 95 presentation format is not supported.");
            }
            else
            {
                throw new PptUnsupportedFormatException("Microsoft PowerPoint 95 presentation format is not supported.");
            }
        }

        if ((encrypted[0]) && loadOptions != null && !loadOptions.getOnlyLoadDocumentProperties())
        {
            throw new InvalidPasswordException("The password could not be null or empty");
        }
    }

    public static boolean hasEncryptedSummary(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        if (file == null)
        {
            throw new ArgumentNullException("fileSystem");
        }
        for (com.aspose.slides.internal.bytes.DirectoryEntry entry : file.getRootEntry().getChildren())
        {
            if ("EncryptedSummary".equals(entry.getName()))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isEncryptedDocument(com.aspose.slides.internal.bytes.CompoundFile2 file)
    {
        com.aspose.slides.internal.bytes.ByteStream pptDoc = ((com.aspose.slides.internal.bytes.ByteStream)file.getRootEntry().findChild(
            "PowerPoint Document"));
        if (pptDoc == null)
        {
            return false;
        }

        boolean encrypted = false;

        boolean[] boolArray = new boolean[]{encrypted};
        checkFormat(file, null, boolArray);
        encrypted = boolArray[0];

        IDisposable stream = new com.aspose.slides.internal.io.MemoryStream2(pptDoc.getBuffer());
        try
        {
            CurrentUserAtom currentUserAtom = CurrentUserAtom.read(file);
            UserEditRecord record = (UserEditRecord)readRecord((com.aspose.slides.internal.io.MemoryStream2)stream, (currentUserAtom.getCurrentToken() & 0xffffffffL), null);
            return (record.getEncryptSessionPersistId() & 0xffffffffL) != 0;
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    public static void scanStorages(com.aspose.slides.internal.bytes.CompoundFile2 fileSystem, boolean[] hasPpt95, boolean[] hasDualStorage, boolean[] isEncrypted)
    {
        hasPpt95[0] = false;
        hasDualStorage[0] = false;

        isEncrypted[0] = hasEncryptedSummary(fileSystem);

        for (com.aspose.slides.internal.bytes.DirectoryEntry entry : fileSystem.getRootEntry().getChildren())
        {
            if (com.aspose.slides.internal.events2.TypeChecks.isInstance(entry, com.aspose.slides.internal.bytes.ByteStream.class))
            {
                if ("PersistentStorage Directory".equals(entry.getName()))
                {
                    hasPpt95[0] = true;
                }
            }
            if (com.aspose.slides.internal.events2.TypeChecks.isInstance(entry, com.aspose.slides.internal.bytes.StorageEntry.class))
            {
                if ("PP97_DUALSTORAGE".equals(entry.getName()))
                {
                    hasDualStorage[0] = true;
                }
            }
        }
    }

    public static BaseRecord2 readRecord(com.aspose.slides.internal.io.MemoryStream2 memStream, long offset, BaseRecord2 container)
    {
        com.aspose.slides.internal.io.StreamReader2 reader = new com.aspose.slides.internal.io.StreamReader2(memStream);
        reader.getBaseStream().setPosition(offset);
        return RecordReader.readRecord(reader, container);
    }

    private BaseRecord2 readPersistedRecord(com.aspose.slides.internal.io.Stream2 stream, long position, boolean recordReferenced, BaseRecord2 pptDocument)
    {
        stream.setPosition(position);

        // skip the first header field, then read the record type
        com.aspose.slides.internal.markup.BigEndianCodec.readShort(stream);
        short recordType = com.aspose.slides.internal.markup.BigEndianCodec.readShort(stream);
        stream.setPosition(stream.getPosition() - 4);

        // records of these types are read only when they are referenced
        boolean referenceOnlyType = recordType == 1000 || recordType == 1006 || recordType == 1016;

        if (referenceOnlyType && !recordReferenced)
        {
            return null;
        }

        com.aspose.slides.internal.io.StreamReader2 reader = new com.aspose.slides.internal.io.StreamReader2(stream);
        return RecordReader.readRecord(reader, null, pptDocument);
    }


    private void readDocument(com.aspose.slides.internal.bytes.CompoundFile2 fileSystem)
    {
        CurrentUserAtom currentUserAtom = CurrentUserAtom.read(fileSystem);
        currentUser = new CurrentUser(currentUserAtom);
        pptDocument = new PresentationRecords();
        List pptBaseRecords = pptDocument.getRecords();

        try
        {
            byte[] pptDocumentBuf = ((com.aspose.slides.internal.bytes.ByteStream)fileSystem.getRootEntry().findChild("PowerPoint Document")).getBuffer();
            com.aspose.slides.internal.io.MemoryStream2 memStream = new com.aspose.slides.internal.io.MemoryStream2(pptDocumentBuf);
            UserEditRecord lastUserEdit = (UserEditRecord)readRecord(memStream, (currentUserAtom.getCurrentToken() & 0xffffffffL), pptDocument);

            OffsetTableRecord offsetTable = (OffsetTableRecord)readRecord(memStream, lastUserEdit.getOffsetPersistDirectory(), pptDocument);

            SortedList recordDictionary = new SortedList();

            List<OffsetEntry> entries = offsetTable.getEntries();

            for (OffsetEntry offsetEntry : entries)
            {
                if (offsetEntry.getValue() == 0xFFFFFFFFL)
                {
                    continue;
                }
                BaseRecord2 record = readRecord(memStream, offsetEntry.getValue() & 0xffffffffL, pptDocument);

                if (com.aspose.slides.internal.events2.TypeChecks.isInstance(record, DocumentAccess.class))
                {
                    ((DocumentAccess)record).setPersistId(offsetEntry.getKey());
                    offsetEntry.setReferencedRecord((DocumentAccess)record);
                }

                if (recordDictionary.containsKey(offsetEntry.getKey()))
                {
                    recordDictionary.removeItemByKey(offsetEntry.getKey());
                }
                recordDictionary.addItem(offsetEntry.getKey(), record);
            }

            DocumentRecord documentPres = (DocumentRecord)recordDictionary.get_Item(lastUserEdit.getDocumentRef());

            Dictionary referencedIds = new Dictionary();
            referencedIds.set_Item(lastUserEdit.getDocumentRef(), 0L);

            for (BaseRecord2 curRecord : documentPres.getChildRecords())
            {
                if (com.aspose.slides.internal.events2.TypeChecks.isInstance(curRecord, DrawingGroupRecord.class))
                {
                    DrawingGroupRecord record = com.aspose.slides.internal.events2.TypeChecks.safeCast(curRecord, DrawingGroupRecord.class);
                    List<ShapeAtom2> shapes = record.getDrawing().getShapes();
                    if (shapes != null)
                    {
                        for (ShapeAtom2 shape : shapes)
                        {
                            referencedIds.set_Item(shape.getSheetId(), 0L);
                        }
                    }
                }
            }

            UserEditRecord currEditRecord = lastUserEdit;
            while ((currEditRecord.getOffsetLastEdit() & 0xffffffffL) > 0)
            {
                UserEditRecord offsetEdit = (UserEditRecord)readRecord(memStream, currEditRecord.getOffsetLastEdit() & 0xffffffffL, pptDocument);
                OffsetTableRecord curOffsetTable = (OffsetTableRecord)readRecord(memStream, offsetEdit.getOffsetPersistDirectory(), pptDocument);
                for (OffsetEntry offsetEntry : curOffsetTable.getEntries())
                {
                    if (offsetEntry.getValue() == 0xFFFFFFFFL)
                    {
                        continue;
                    }
                    if (offsetTable.findEntry(offsetEntry.getKey()) == null)
                    {
                        BaseRecord2 record = readPersistedRecord(memStream, offsetEntry.getValue() & 0xffffffffL, referencedIds.containsKey(offsetEntry.getKey()), pptDocument);
                        if (record != null && !com.aspose.slides.internal.events2.TypeChecks.isInstance(record, RawDataRecord.class))
                        {
                            OffsetEntry newEntry = new OffsetEntry(offsetEntry.getKey(), offsetEntry.getValue());
                            entries.addItem(newEntry);

                            newEntry.setReferencedRecord((DocumentAccess)record);

                            ((DocumentAccess)record).setPersistId(offsetEntry.getKey());
                            recordDictionary.addItem(offsetEntry.getKey(), record);
                        }
                    }
                }
                if (currEditRecord.getOffsetLastEdit() == offsetEdit.getOffsetLastEdit())
                {
                    throw new PptCorruptFileException();
                }
                currEditRecord = offsetEdit;
            }

            for (KeyValuePair pair : (Iterable<KeyValuePair>)recordDictionary)
            {
                if (!com.aspose.slides.internal.events2.TypeChecks.isInstance(pair.getValue(), DocumentRecord.class) && !com.aspose.slides.internal.events2.TypeChecks.isInstance(pair.getValue(), Shape2.class)
                    && !com.aspose.slides.internal.events2.TypeChecks.isInstance(pair.getValue(), RecordCollection.class))
                {
                    referencedIds.set_Item(pair.getKey(), 0L);
                }
            }

            for (KeyValuePair pair : (Iterable<KeyValuePair>)recordDictionary)
            {
                if (referencedIds.containsKey(pair.getKey()))
                {
                    pptBaseRecords.addItem(pair.getValue());
                }
            }

            pptBaseRecords.addItem(offsetTable);
            pptBaseRecords.addItem(lastUserEdit);
        }
        catch (PptException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw new PptReadException("Couldn't read \"PowerPoint Document\" record.", e);
        }
    }

    private void loadUserEdits()
    {
        DocumentRecord document = pptDocument.getDocumentContainer();
        if (document != null)
        {
            for (BaseRecord2 record : pptDocument.getRecords())
            {
                RecordBase2 recAtom = com.aspose.slides.internal.events2.TypeChecks.safeCast(record, RecordBase2.class);
                if (recAtom != null)
                {
                    CurrentRecord currentRecord = (CurrentRecord)document.findShapesById(recAtom.getReferenceId()).get_Item(0);
                    recAtom.setValue(currentRecord.getAtom().getId());
                }
            }
        }
    }

    private static void fireWarning(IWarningCallback callback, IWarningInfo warning)
    {
        boolean cancel = false;

        if (callback != null)
        {
            try
            {
                cancel = callback.warning(warning) == 1;
            }
            catch (RuntimeException e)
            {
                com.aspose.slides.internal.markup.ExceptionHandler.handle(e);
            }
        }

        if (cancel)
        {
            throw new com.aspose.slides.internal.markup.WarningAbortException(warning);
        }
    }

    private void removeSignatures(com.aspose.slides.internal.bytes.CompoundFile2 fileSystem, ILoadOptions loadOptions)
    {
        if (fileSystem.getRootEntry().findChild("_xmlsignatures") != null || fileSystem.getRootEntry().findChild("_signatures") != null)
        {
            if (loadOptions != null && loadOptions.getWarningCallback() != null)
            {
                fireWarning(loadOptions.getWarningCallback(), new com.aspose.slides.internal.markup.SignatureRemovalWarning());
            }

            com.aspose.slides.internal.bytes.DirectoryEntry xmlSignatures = fileSystem.getRootEntry().findChild("_xmlsignatures");

            if (xmlSignatures != null)
            {
                fileSystem.getRootEntry().removeChild(xmlSignatures);
            }

            com.aspose.slides.internal.bytes.DirectoryEntry signatures = fileSystem.getRootEntry().findChild("_signatures");

            if (signatures != null)
            {
                fileSystem.getRootEntry().removeChild(signatures);
            }
        }
    }
}
