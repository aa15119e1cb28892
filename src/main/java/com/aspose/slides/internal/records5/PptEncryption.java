package com.aspose.slides.internal.records5;

import com.aspose.slides.InvalidPasswordException;
import com.aspose.slides.PptReadException;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.bytes.CompoundFile2;
import com.aspose.slides.internal.bytes.DirectoryEntry;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.markup.PropertySetWriter;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.StringUtil;

public final class PptEncryption {
    public static CompoundFile2 encrypt(CompoundFile2 fileSystem, NameRecord2 session, OffsetTableRecord offsets, String password) {
        NameString cryptographicName = session.getName();
        CryptSession cryptoContext;
        cryptoContext = cryptographicName.createSession(password);
        try {
            writeSummaryStreams(fileSystem, cryptoContext, cryptographicName);
            encryptRecords(fileSystem, cryptoContext, session, offsets);
            encryptPictures(fileSystem, cryptoContext);
        }
        finally { if (cryptoContext != null) cryptoContext.dispose(); }
        return fileSystem;
    }

    private static void writeSummaryStreams(CompoundFile2 fileSystem, CryptSession cryptoContext, NameString cryptoName) {
        if (!cryptoName.encryptionHeader.getHeader().isCryptoApi()) {
            ByteStream summaryStream =
                    (ByteStream) fileSystem.getRootEntry().getEntry("\u0005SummaryInformation");
            ByteStream docSummaryStream =
                    (ByteStream) fileSystem.getRootEntry().getEntry("\u0005DocumentSummaryInformation");
            ExtendedBlock encryptedSummary = new ExtendedBlock();
            encryptedSummary.entries = new SummaryEntry[2];
            encryptedSummary.entryCount = 2;

            SummaryEntry summaryEntry = new SummaryEntry();
            summaryEntry.offset = 8L;
            summaryEntry.size = summaryStream.getBuffer().length & 0xffffffffL;
            summaryEntry.index = 0;
            summaryEntry.nameLength = (byte)"\u0005SummaryInformation".length();
            summaryEntry.type = 1;
            summaryEntry.name = "\u0005SummaryInformation";
            encryptedSummary.entries[0] = summaryEntry;
            byte[] summaryBytes = cryptoContext.getTransform(0).encryptBlock(summaryStream.getBuffer());

            SummaryEntry docSummaryEntry = new SummaryEntry();
            docSummaryEntry.offset = 8L + (summaryStream.getBuffer().length & 0xffffffffL) & 0xffffffffL;
            docSummaryEntry.size = docSummaryStream.getBuffer().length & 0xffffffffL;
            docSummaryEntry.index = 1;
            docSummaryEntry.nameLength = (byte)"\u0005DocumentSummaryInformation".length();
            docSummaryEntry.type = 1;
            docSummaryEntry.name = "\u0005DocumentSummaryInformation";
            encryptedSummary.entries[1] = docSummaryEntry;
            byte[] docSummaryBytes = cryptoContext.getTransform(1).encryptBlock(docSummaryStream.getBuffer());
            encryptedSummary.rawData = new byte[summaryBytes.length + docSummaryBytes.length];
            System.arraycopy(summaryBytes, 0, encryptedSummary.rawData, 0, summaryBytes.length);
            System.arraycopy(docSummaryBytes, 0, encryptedSummary.rawData, summaryBytes.length, docSummaryBytes.length);
            encryptedSummary.blockSize = (encryptedSummary.rawData.length & 0xffffffffL) + 8 & 0xffffffffL;
            encryptedSummary.dataOffset = (4 + (encryptedSummary.entries[0].getOffset() & 0xffffffffL) & 0xffffffffL) + (encryptedSummary.entries[1].getOffset() & 0xffffffffL) & 0xffffffffL;
            ByteStream encryptedSummaryStream = new ByteStream("EncryptedSummary");

            encryptedSummaryStream.write(encryptedSummary.serialize(cryptoContext));

            fileSystem.getRootEntry().addStream(encryptedSummaryStream);
            fileSystem.getRootEntry().removeEntry(summaryStream);
            fileSystem.getRootEntry().removeEntry(docSummaryStream);
            ByteStream docSummaryStreamReplacement = new ByteStream("\u0005DocumentSummaryInformation");

            docSummaryStreamReplacement.write(PropertySetWriter.createSingleSection(PropertySetWriter.documentSummaryInfoFormatId.getSection()));
            fileSystem.getRootEntry().addStream(docSummaryStreamReplacement);
        }
    }

    private static void encryptRecords(CompoundFile2 fileSystem, CryptSession cryptoContext, NameRecord2 session, OffsetTableRecord offsets) {
        Stream2 documentStream = new MemoryStream2(((ByteStream) fileSystem.getRootEntry().getEntry("PowerPoint Document")).getBuffer());

        for (int i = 0; i < offsets.getEntries().size(); i++) {
            long persistId = offsets.getEntries().get_Item(i).getValue();

            if ((session.getValue() & 0xffffffffL) != (offsets.getEntries().get_Item(i).getKey() & 0xffffffffL)) {
                documentStream.seek(persistId & 0xffffffffL, 0);


                int recordLength = BigEndianCodec.readInt32(BigEndianCodec.readBytes(documentStream, 8), 4);
                if (recordLength < 0 || recordLength > documentStream.getLength() - (persistId & 0xffffffffL) - 8) {
                    throw new PptReadException("The record length is out of range.");
                }
                byte[] recordData = new byte[recordLength + 8];
                documentStream.seek(persistId & 0xffffffffL, 0);
                documentStream.read(recordData, 0, recordLength + 8);
                byte[] encryptedData = cryptoContext.getTransform(offsets.getEntries().get_Item(i).getKey()).encryptBlock(recordData);
                documentStream.seek(persistId & 0xffffffffL, 0);
                documentStream.write(encryptedData, 0, recordLength + 8);
            }
        }
    }

    private static void encryptPictures(CompoundFile2 fileSystem, CryptSession cryptoContext) {
        ByteStream picturesStream = (ByteStream) fileSystem.getRootEntry().getEntry("Pictures");
        if (picturesStream != null) {
            Stream2 picturesMemoryStream = new MemoryStream2(picturesStream.getBuffer());
            int offset = 0;

            int recordLength;
            while (picturesMemoryStream.getLength() >= offset + 8) {
                picturesMemoryStream.setPosition(offset);
                byte[] header = BigEndianCodec.readBytes(picturesMemoryStream, 8);
                byte[] encryptedHeader = cryptoContext.getTransform(0).encryptBlock(header);
                short recordVersion = BigEndianCodec.readInt16(header, 0);
                short recordType = BigEndianCodec.readInt16(header, 2);
                recordLength = BigEndianCodec.readInt32(header, 4);
                if ((recordType & 0xffff) == 61447 || (recordType & 0xffff) >= 61464 && (recordType & 0xffff) <= 61719) {
                    if (recordLength < 0 || picturesMemoryStream.getLength() < offset + (long) recordLength + 8) {
                        break;
                    }

                    if ((recordType & 0xffff) == 61447) {
                        throw new NotImplementedException();
                    }

                    byte[] recordHeaderBlock;
                    byte[] recordHeaderBlockEncrypted;
                    byte[] fieldBlock;
                    byte[] fieldBlockEncrypted;
                    byte[] recordDataLength;
                    byte[] recordDataLengthEncrypted;
                    byte[] fieldBlock1;
                    byte[] fieldBlockEncrypted1;
                    byte[] recordDataLength1;
                    byte[] extraHeader;
                    byte[] extraHeaderEncrypted;
                    switch (recordType & 0xffff) {
                        case 61466:
                        case 61467:
                        case 61468:
                            picturesMemoryStream.setPosition(offset + 8);
                            recordHeaderBlock = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                            recordHeaderBlockEncrypted = cryptoContext.getTransform(0).encryptBlock(recordHeaderBlock);
                            int lenghtOfExtraHeader = 16;
                            extraHeader = new byte[16];
                            extraHeaderEncrypted = extraHeader;
                            if ((recordVersion & 0xffff) == 15696 || (recordVersion & 0xffff) == 981 || (recordVersion & 0xffff) == 8560 || (recordVersion & 0xffff) == 535 || (recordVersion & 0xffff) == 21552 || (recordVersion & 0xffff) == 1347) {
                                picturesMemoryStream.setPosition(offset + 8 + 16);
                                extraHeader = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                                extraHeaderEncrypted = cryptoContext.getTransform(0).encryptBlock(extraHeader);
                                lenghtOfExtraHeader += 16;
                            }

                            picturesMemoryStream.setPosition(offset + 8 + lenghtOfExtraHeader);
                            fieldBlock = BigEndianCodec.readBytes(picturesMemoryStream, 34);
                            fieldBlockEncrypted = cryptoContext.getTransform(0).encryptBlock(fieldBlock);
                            if (recordLength < lenghtOfExtraHeader + 34) {
                                throw new PptReadException("The picture record length is out of range.");
                            }
                            recordDataLength = new byte[recordLength - lenghtOfExtraHeader - 34];
                            picturesMemoryStream.seek(offset + 8 + lenghtOfExtraHeader + 34, 0);
                            picturesMemoryStream.read(recordDataLength, 0, recordLength - lenghtOfExtraHeader - 34);
                            recordDataLengthEncrypted = cryptoContext.getTransform(0).encryptBlock(recordDataLength);
                            picturesMemoryStream.seek(offset, 0);
                            picturesMemoryStream.write(encryptedHeader, 0, 8);
                            picturesMemoryStream.seek(offset + 8, 0);
                            picturesMemoryStream.write(recordHeaderBlockEncrypted, 0, 16);
                            if (lenghtOfExtraHeader == 32) {
                                picturesMemoryStream.seek(offset + 8 + 16, 0);
                                picturesMemoryStream.write(extraHeaderEncrypted, 0, 16);
                            }

                            picturesMemoryStream.seek(offset + 8 + lenghtOfExtraHeader, 0);
                            picturesMemoryStream.write(fieldBlockEncrypted, 0, 34);
                            picturesMemoryStream.seek(offset + 8 + lenghtOfExtraHeader + 34, 0);
                            picturesMemoryStream.write(recordDataLengthEncrypted, 0, recordLength - lenghtOfExtraHeader - 34);
                            break;
                        case 61469:
                        case 61470:
                        case 61471:
                        case 61481:
                        case 61482:
                            picturesMemoryStream.setPosition(offset + 8);
                            byte[] recordHeader = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                            byte[] recordHeaderEncrypted = cryptoContext.getTransform(0).encryptBlock(recordHeader);
                            int recordHeaderLength = 16;
                            byte[] compressedLength;
                            fieldBlock1 = compressedLength = new byte[16];
                            fieldBlockEncrypted1 = compressedLength;
                            if ((recordVersion & 0xffff) == 28176 || (recordVersion & 0xffff) == 1761 || (recordVersion & 0xffff) == 18096 || (recordVersion & 0xffff) == 1131 || (recordVersion & 0xffff) == 28208 || (recordVersion & 0xffff) == 1763 || (recordVersion & 0xffff) == 31376 || (recordVersion & 0xffff) == 1961 || (recordVersion & 0xffff) == 28240 || (recordVersion & 0xffff) == 1765) {
                                picturesMemoryStream.setPosition(offset + 8 + 16);
                                fieldBlock1 = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                                fieldBlockEncrypted1 = cryptoContext.getTransform(0).encryptBlock(fieldBlock1);
                                recordHeaderLength += 16;
                            }

                            picturesMemoryStream.setPosition(offset + 8 + recordHeaderLength);
                            recordDataLength1 = BigEndianCodec.readBytes(picturesMemoryStream, 1);
                            recordDataLengthEncrypted = cryptoContext.getTransform(0).encryptBlock(recordDataLength1);
                            if (recordLength < recordHeaderLength + 1) {
                                throw new PptReadException("The picture record length is out of range.");
                            }
                            fieldBlock = new byte[recordLength - recordHeaderLength - 1];
                            picturesMemoryStream.seek(offset + 8 + recordHeaderLength + 1, 0);
                            picturesMemoryStream.read(fieldBlock, 0, recordLength - recordHeaderLength - 1);
                            fieldBlock = cryptoContext.getTransform(0).encryptBlock(fieldBlock);
                            picturesMemoryStream.seek(offset, 0);
                            picturesMemoryStream.write(encryptedHeader, 0, 8);
                            picturesMemoryStream.seek(offset + 8, 0);
                            picturesMemoryStream.write(recordHeaderEncrypted, 0, 16);
                            if (recordHeaderLength == 32) {
                                picturesMemoryStream.seek(offset + 8 + 16, 0);
                                picturesMemoryStream.write(fieldBlockEncrypted1, 0, 16);
                            }

                            picturesMemoryStream.seek(offset + 8 + recordHeaderLength, 0);
                            picturesMemoryStream.write(recordDataLengthEncrypted, 0, 1);
                            picturesMemoryStream.seek(offset + 8 + recordHeaderLength + 1, 0);
                            picturesMemoryStream.write(fieldBlock, 0, recordLength - recordHeaderLength - 1);
                            break;
                        default:
                            throw new NotImplementedException();
                    }

                    offset += recordLength + 8;
                } else {
                    break;
                }
            }
        }
    }

    public static CompoundFile2 decrypt(CompoundFile2 fileSystem, UserEditRecord persistDirectory, OffsetTableRecord offsets, String password, boolean skipPasswordCheck, boolean[] requiresPassword) {
        password = password != null ? password : "/01Erik Sommerfeld/01";
        Stream2 stream = new MemoryStream2(((ByteStream) fileSystem.getRootEntry().getEntry("PowerPoint Document")).getBuffer());
        int sessionOffset = getPersistOffset(persistDirectory.getEncryptSessionPersistId(), offsets);
        stream.seek(sessionOffset, 0);
        NameRecord2 session = NameRecord2.read(stream);
        NameString cryptoName = session.getName();
        boolean isValid = false;


        boolean passwordValidated[] = { false };
        CryptSession cryptoContext = createCryptoContext(cryptoName, session, password, skipPasswordCheck, requiresPassword, passwordValidated);
        isValid = passwordValidated[0];

        try {
            if (!isValid) {
                passwordValidated = new boolean[]{isValid};

                // Retry with the default password.
                CryptSession defaultContext = createCryptoContext(cryptoName, session, password != null ? "/01Erik Sommerfeld/01" : password, skipPasswordCheck, requiresPassword, passwordValidated);
                isValid = passwordValidated[0];
                try {
                    if (!isValid) {
                        throw new InvalidPasswordException("Invalid password.");
                    }

                    decryptDocument(fileSystem, cryptoName, defaultContext, persistDirectory, offsets, stream);
                } finally {
                    if (defaultContext != null) defaultContext.dispose();
                }
            } else {
                decryptDocument(fileSystem, cryptoName, cryptoContext, persistDirectory, offsets, stream);
            }
        } finally {
            if (cryptoContext != null) cryptoContext.dispose();
        }

        return fileSystem;
    }

    public static boolean checkPassword(CompoundFile2 fileSystem, String password) {
        if (fileSystem == null) {
            throw new ArgumentNullException("fileSystem");
        } else {
            CryptSession cryptoContext;
            NameString[] cryptoNameOut = { null };
            cryptoContext = openCryptoContext(fileSystem, password, cryptoNameOut);
            NameString cryptoName = cryptoNameOut[0];
            try {
                return cryptoName.checkKey(cryptoContext);
            } finally {
                if (cryptoContext != null) cryptoContext.dispose();
            }
        }
    }

    public static boolean isEncrypted(CompoundFile2 fileSystem) {
        if (fileSystem == null) {
            throw new ArgumentNullException("fileSystem");
        } else {
            return getDocument(fileSystem) != null;
        }
    }

    public static boolean verifyPassword(CompoundFile2 fileSystem, String password) {
        if (fileSystem == null) {
            throw new ArgumentNullException("fileSystem");
        } else if (password == null) {
            throw new ArgumentNullException("password");
        } else if (StringUtil.sameOrEqual(password, StringUtil.empty)) {
            throw new ArgumentException("The password argument value is empty.");
        } else {
            StringRecord document = getDocument(fileSystem);
            return document == null ? false : StringUtil.sameOrEqual(document.getText(), password);
        }
    }

    private static CryptSession openCryptoContext(CompoundFile2 fileSystem, String password, NameString[] cryptoNameOut) {
        MemoryStream2 documentStream = new MemoryStream2(((ByteStream) fileSystem.getRootEntry().getEntry("PowerPoint Document")).getBuffer());

        try {
            String defaultedPassword = (password != null ? password : "/01Erik Sommerfeld/01");
            CurrentUserAtom currentUserAtom = CurrentUserAtom.read(fileSystem);
            UserEditRecord persistDirectory =
                    (UserEditRecord) PptDocumentLoader.readRecord(documentStream, currentUserAtom.getCurrentToken() & 0xffffffffL, null);
            OffsetTableRecord offsets = (OffsetTableRecord) PptDocumentLoader.readRecord(documentStream, persistDirectory.getOffsetPersistDirectory(), null);
            documentStream.seek(getPersistOffset(persistDirectory.getEncryptSessionPersistId(), offsets), 0);
            NameRecord2 session = NameRecord2.read(documentStream);
            NameString cryptoName = session.getName();
            cryptoNameOut[0] = cryptoName;
            return cryptoName.createSession(defaultedPassword);
        } finally {
            if (documentStream != null) documentStream.dispose();
        }
    }

    private static void decryptDocument(CompoundFile2 fileSystem, NameString cryptoName, CryptSession cryptoContext, UserEditRecord persistDirectory,
                                        OffsetTableRecord offsets, Stream2 documentStream) {
        decryptSummaryStreams(fileSystem, cryptoName, cryptoContext);
        decryptRecords(persistDirectory, offsets, documentStream, cryptoContext);
        decryptPictures(fileSystem, cryptoContext);
    }

    private static CryptSession createCryptoContext(NameString cryptoName, NameRecord2 session, String encryptionPassword, boolean skipPasswordCheck, boolean[] requiresPassword,
                                             boolean[] isValid) {
        CryptSession cryptoContext = cryptoName.createSession(encryptionPassword);
        requiresPassword[0] = !session.getName().encryptionHeader.getHeader().isCryptoApi();
        isValid[0] = true;
        if (!skipPasswordCheck && !cryptoName.checkKey(cryptoContext)) {
            isValid[0] = false;
        }

        return cryptoContext;
    }

    private static void decryptSummaryStreams(CompoundFile2 fileSystem, NameString cryptoName, CryptSession cryptoContext) {
        if (!cryptoName.encryptionHeader.getHeader().isCryptoApi()) {
            DirectoryEntry encryptedSummary = fileSystem.getRootEntry().getEntry("EncryptedSummary");
            ExtendedBlock extendedBlock = ExtendedBlock.parse(new MemoryStream2(((ByteStream) encryptedSummary).getBuffer()), cryptoContext);
            byte[] summaryBytes = extendedBlock.getEntryBytes(cryptoContext, (extendedBlock.entryCount & 0xffffffffL) - 2 & 0xffffffffL);
            byte[] docSummaryBytes = extendedBlock.getEntryBytes(cryptoContext, (extendedBlock.entryCount & 0xffffffffL) - 1 & 0xffffffffL);
            fileSystem.getRootEntry().removeEntry(encryptedSummary);
            ByteStream summaryStreamReplacement = new ByteStream("\u0005SummaryInformation");

            summaryStreamReplacement.write(summaryBytes);
            fileSystem.getRootEntry().addStream(summaryStreamReplacement);
            fileSystem.getRootEntry().removeStream("\u0005DocumentSummaryInformation");
            ByteStream docSummaryStreamReplacement = new ByteStream("\u0005DocumentSummaryInformation");

            docSummaryStreamReplacement.write(docSummaryBytes);
            fileSystem.getRootEntry().addStream(docSummaryStreamReplacement);
        }
    }

    private static void decryptRecords(UserEditRecord persistDirectory, OffsetTableRecord offsets, Stream2 documentStream, CryptSession cryptoContext) {
        int sessionOffset = getPersistOffset(persistDirectory.getEncryptSessionPersistId(), offsets);

        for (int i = 0; i < offsets.getEntries().size(); i++) {
            long persistOffset = offsets.getEntries().get_Item(i).getValue();
            if ((persistOffset & 0xffffffffL) != sessionOffset) {
                documentStream.seek(persistOffset & 0xffffffffL, 0);
                byte[] recordHeader = BigEndianCodec.readBytes(documentStream, 8);
                int recordLength = BigEndianCodec.readInt32(cryptoContext.getTransform(offsets.getEntries().get_Item(i).getKey()).decryptBlock(recordHeader), 4);
                if (recordLength < 0 || recordLength > documentStream.getLength() - (persistOffset & 0xffffffffL) - 8) {
                    throw new PptReadException("The record length is out of range.");
                }
                byte[] recordData = new byte[recordLength + 8];
                documentStream.seek(persistOffset & 0xffffffffL, 0);
                documentStream.read(recordData, 0, recordLength + 8);
                byte[] decryptedData = cryptoContext.getTransform(offsets.getEntries().get_Item(i).getKey()).decryptBlock(recordData);
                documentStream.seek(persistOffset & 0xffffffffL, 0);
                documentStream.write(decryptedData, 0, recordLength + 8);
            }
        }

        offsets.removeEntry(persistDirectory.getEncryptSessionPersistId());
    }

    private static void decryptPictures(CompoundFile2 fileSystem, CryptSession cryptoContext) {
        ByteStream picturesStream = (ByteStream) fileSystem.getRootEntry().getEntry("Pictures");
        if (picturesStream != null) {
            Stream2 picturesMemoryStream = new MemoryStream2(picturesStream.getBuffer());
            int offset = 0;

            int recordLength;
            while (picturesMemoryStream.getLength() >= offset + 8) {
                picturesMemoryStream.setPosition(offset);
                byte[] header = BigEndianCodec.readBytes(picturesMemoryStream, 8);
                byte[] decryptedHeader = cryptoContext.getTransform(0).decryptBlock(header);
                short recordVersion = BigEndianCodec.readInt16(decryptedHeader, 0);
                short recordType = BigEndianCodec.readInt16(decryptedHeader, 2);
                recordLength = BigEndianCodec.readInt32(decryptedHeader, 4);
                if ((recordType & 0xffff) == 61447 || (recordType & 0xffff) >= 61464 && (recordType & 0xffff) <= 61719) {
                    if (recordLength < 0 || picturesMemoryStream.getLength() < offset + (long) recordLength + 8) {
                        break;
                    }

                    if ((recordType & 0xffff) == 61447) {
                        throw new NotImplementedException();
                    }

                    byte[] recordHeaderBlock;
                    byte[] recordHeaderBlockEncrypted;
                    byte[] fieldBlock;
                    byte[] fieldBlockEncrypted;
                    byte[] recordDataLength;
                    byte[] recordDataLengthEncrypted;
                    byte[] fieldBlock1;
                    byte[] fieldBlockEncrypted1;
                    byte[] recordDataLength1;
                    byte[] extraHeader;
                    byte[] extraHeaderEncrypted;
                    switch (recordType & 0xffff) {
                        case 61466:
                        case 61467:
                        case 61468:
                            picturesMemoryStream.setPosition(offset + 8);
                            recordHeaderBlock = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                            recordHeaderBlockEncrypted = cryptoContext.getTransform(0).decryptBlock(recordHeaderBlock);
                            int lenghtOfExtraHeader = 16;
                            extraHeader = new byte[16];
                            extraHeaderEncrypted = extraHeader;
                            if ((recordVersion & 0xffff) == 15696 || (recordVersion & 0xffff) == 981 || (recordVersion & 0xffff) == 8560 || (recordVersion & 0xffff) == 535 || (recordVersion & 0xffff) == 21552 || (recordVersion & 0xffff) == 1347) {
                                picturesMemoryStream.setPosition(offset + 8 + 16);
                                extraHeader = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                                extraHeaderEncrypted = cryptoContext.getTransform(0).decryptBlock(extraHeader);
                                lenghtOfExtraHeader += 16;
                            }

                            picturesMemoryStream.setPosition(offset + 8 + lenghtOfExtraHeader);
                            fieldBlock = BigEndianCodec.readBytes(picturesMemoryStream, 34);
                            fieldBlockEncrypted = cryptoContext.getTransform(0).decryptBlock(fieldBlock);
                            if (recordLength < lenghtOfExtraHeader + 34) {
                                throw new PptReadException("The picture record length is out of range.");
                            }
                            recordDataLength = new byte[recordLength - lenghtOfExtraHeader - 34];
                            picturesMemoryStream.seek(offset + 8 + lenghtOfExtraHeader + 34, 0);
                            picturesMemoryStream.read(recordDataLength, 0, recordLength - lenghtOfExtraHeader - 34);
                            recordDataLengthEncrypted = cryptoContext.getTransform(0).decryptBlock(recordDataLength);
                            picturesMemoryStream.seek(offset, 0);
                            picturesMemoryStream.write(decryptedHeader, 0, 8);
                            picturesMemoryStream.seek(offset + 8, 0);
                            picturesMemoryStream.write(recordHeaderBlockEncrypted, 0, 16);
                            if (lenghtOfExtraHeader == 32) {
                                picturesMemoryStream.seek(offset + 8 + 16, 0);
                                picturesMemoryStream.write(extraHeaderEncrypted, 0, 16);
                            }

                            picturesMemoryStream.seek(offset + 8 + lenghtOfExtraHeader, 0);
                            picturesMemoryStream.write(fieldBlockEncrypted, 0, 34);
                            picturesMemoryStream.seek(offset + 8 + lenghtOfExtraHeader + 34, 0);
                            picturesMemoryStream.write(recordDataLengthEncrypted, 0, recordLength - lenghtOfExtraHeader - 34);
                            break;
                        case 61469:
                        case 61470:
                        case 61471:
                        case 61481:
                        case 61482:
                            picturesMemoryStream.setPosition(offset + 8);
                            byte[] recordHeader = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                            byte[] recordHeaderEncrypted = cryptoContext.getTransform(0).decryptBlock(recordHeader);
                            int recordHeaderLength = 16;
                            byte[] compressedLength;
                            fieldBlock1 = compressedLength = new byte[16];
                            fieldBlockEncrypted1 = compressedLength;
                            if ((recordVersion & 0xffff) == 28176 || (recordVersion & 0xffff) == 1761 || (recordVersion & 0xffff) == 18096 || (recordVersion & 0xffff) == 1131 || (recordVersion & 0xffff) == 28208 || (recordVersion & 0xffff) == 1763 || (recordVersion & 0xffff) == 31376 || (recordVersion & 0xffff) == 1961 || (recordVersion & 0xffff) == 28240 || (recordVersion & 0xffff) == 1765) {
                                picturesMemoryStream.setPosition(offset + 8 + 16);
                                fieldBlock1 = BigEndianCodec.readBytes(picturesMemoryStream, 16);
                                fieldBlockEncrypted1 = cryptoContext.getTransform(0).decryptBlock(fieldBlock1);
                                recordHeaderLength += 16;
                            }

                            picturesMemoryStream.setPosition(offset + 8 + recordHeaderLength);
                            recordDataLength1 = BigEndianCodec.readBytes(picturesMemoryStream, 1);
                            recordDataLengthEncrypted = cryptoContext.getTransform(0).decryptBlock(recordDataLength1);
                            if (recordLength < recordHeaderLength + 1) {
                                throw new PptReadException("The picture record length is out of range.");
                            }
                            fieldBlock = new byte[recordLength - recordHeaderLength - 1];
                            picturesMemoryStream.seek(offset + 8 + recordHeaderLength + 1, 0);
                            picturesMemoryStream.read(fieldBlock, 0, recordLength - recordHeaderLength - 1);
                            fieldBlock = cryptoContext.getTransform(0).decryptBlock(fieldBlock);
                            picturesMemoryStream.seek(offset, 0);
                            picturesMemoryStream.write(decryptedHeader, 0, 8);
                            picturesMemoryStream.seek(offset + 8, 0);
                            picturesMemoryStream.write(recordHeaderEncrypted, 0, 16);
                            if (recordHeaderLength == 32) {
                                picturesMemoryStream.seek(offset + 8 + 16, 0);
                                picturesMemoryStream.write(fieldBlockEncrypted1, 0, 16);
                            }

                            picturesMemoryStream.seek(offset + 8 + recordHeaderLength, 0);
                            picturesMemoryStream.write(recordDataLengthEncrypted, 0, 1);
                            picturesMemoryStream.seek(offset + 8 + recordHeaderLength + 1, 0);
                            picturesMemoryStream.write(fieldBlock, 0, recordLength - recordHeaderLength - 1);
                            break;
                        default:
                            throw new NotImplementedException();
                    }

                    offset += recordLength + 8;
                } else {
                    break;
                }
            }
        }
    }

    private static int getPersistOffset(long persistIdSeed, OffsetTableRecord offsets) {
        return offsets.findEntry(persistIdSeed) != null ? (int)offsets.findEntry(persistIdSeed).getValue() : -1;
    }

    private static StringRecord getDocument(CompoundFile2 fileSystem) {
        DirectoryEntry documentEntry = fileSystem.getRootEntry().getEntry("PowerPoint Document");
        if (documentEntry == null) {
            throw new PptReadException("The PowerPoint Document file entry is not found.");
        } else {
            MemoryStream2 documentStream = new MemoryStream2(((ByteStream) documentEntry).getBuffer());
            CurrentUserAtom currentUserAtom = CurrentUserAtom.read(fileSystem);
            if (currentUserAtom == null) {
                throw new PptReadException("The CurrentUserAtom record in the document file system is not found.");
            } else {
                UserEditRecord persistDirectory[] = { (UserEditRecord) PptDocumentLoader.readRecord(documentStream, currentUserAtom.getCurrentToken() & 0xffffffffL, null) };

                if (persistDirectory[0] == null) {
                    throw new PptReadException("The UserEditAtom record in the document file system is not found.");
                } else {
                    OffsetTableRecord offsets = (OffsetTableRecord) PptDocumentLoader.readRecord(documentStream, persistDirectory[0].getOffsetPersistDirectory(), null);
                    if (offsets == null) {
                        throw new PptReadException("The PersistDirectoryAtom record in the document file system is not found.");
                    } else {
                        boolean origRequiresPassword = false;
                        if ((persistDirectory[0].getEncryptSessionPersistId() & 0xffffffffL) != 0 && offsets.findEntry(persistDirectory[0].getEncryptSessionPersistId()) != null) {
                            boolean[] requiresPassword = new boolean[]{false};
                            decrypt(fileSystem, persistDirectory[0], offsets, null, false, requiresPassword);
                            origRequiresPassword = requiresPassword[0];
                        }

                        int documentEntryIndex = offsets.getEntries().findIndex(new Predicate() { public boolean matches(OffsetEntry x) { return x.getKey() == persistDirectory[0].getDocumentRef(); } @Override public boolean invoke(Object arg) { return matches((OffsetEntry)arg); } });
                        if (documentEntryIndex != -1 && offsets.getEntries().get_Item(documentEntryIndex).getValue() != 4294967295L) {
                            DocumentRecord document = (DocumentRecord) PptDocumentLoader.readRecord(documentStream, offsets.getEntries().get_Item(documentEntryIndex).getValue() & 0xffffffffL, null);

                            if (document == null) {
                                throw new PptReadException("The DocumentContainer record in the document file system is not found.");
                            } else {
                                return document.getExternalLinks() != null && document.getExternalLinks().getMainDrawingGroup() != null && document.getExternalLinks().getMainDrawingGroup().getMasterSlide() != null ? document.getExternalLinks().getMainDrawingGroup().getMasterSlide().getNotesDrawingGroup() : null;
                            }
                        } else {
                            throw new PptReadException("The DocumentContainer record in the document file system is not found.");
                        }
                    }
                }
            }
        }
    }
}
