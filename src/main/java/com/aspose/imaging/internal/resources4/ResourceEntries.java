/*
 * Reads the archives PakWriter produces and writes their entries to disk. readAll and find both
 * check the "PAK" signature, pass the timestamp, read the count and walk the entries in order.
 * readAll decompresses every entry into memory, while find decompresses only the first entry whose
 * name matches and seeks over the rest. Each returned entry holds a MemoryStream rewound to
 * position 0, which extractAll copies out with copyAll.
 */
package com.aspose.imaging.internal.resources4;

import com.aspose.imaging.internal.compression.CompressionStream;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResourceEntries {
    /**
     * Each entry is written under outputFolder; names resolving outside it abort with an
     * exception, leaving earlier files written. Output streams are flushed and closed here.
     */
    public static void extractAll(List<ResourceEntry> entries, String outputFolder) {
        for (ResourceEntry entry : entries) {
            String targetPath = PathResolver.combine(outputFolder, entry.getName());
            if (!isInsideFolder(outputFolder, targetPath)) {
                throw new IllegalArgumentException("entry name points outside the output folder: " + entry.getName());
            }
            FileStream outfs = FileUtils2.openWrite(targetPath);
            try {
                copyAll(entry.getStream(), outfs);
                outfs.flush();
            } finally {
                outfs.close();
            }
        }
    }

    public static List<ResourceEntry> readAll(Stream inStream) {
        byte[] sigbuffer = new byte[PakWriter.SIGNATURE.length()];
        inStream.read(sigbuffer, 0, PakWriter.SIGNATURE.length());
        String signature = AsciiEncoding2.getAscii().getString(sigbuffer);
        // A stream that does not start with the three signature bytes is rejected with
        // IllegalArgumentException.
        if (!StringUtils2.areEqual(PakWriter.SIGNATURE, signature)) {
            throw new IllegalArgumentException("unknown format");
        }
        byte[] timebuffer = new byte[8];
        inStream.read(timebuffer, 0, 8);
        // The write time is read only to move past its 8 bytes; its value is not kept.
        ByteConverter.readInt64Raw(timebuffer, 0);

        List<ResourceEntry> entries = new ArrayList<>();
        byte[] lenbuffer = new byte[4];
        inStream.read(lenbuffer, 0, 4);
        int length = ByteConverter.readInt32Raw(lenbuffer, 0);
        // Entries are appended in stored order, and duplicate names are all kept.
        for (int i = 0; i < length; i++) {
            byte[] nameLenBuffer = new byte[4];
            inStream.read(nameLenBuffer, 0, 4);
            int nameLen = ByteConverter.readInt32Raw(nameLenBuffer, 0);
            byte[] namebuffer = new byte[nameLen];
            inStream.read(namebuffer, 0, nameLen);

            String name = AsciiEncoding2.getUtf8().getString(namebuffer);
            byte[] contentlenbuffer = new byte[4];
            inStream.read(contentlenbuffer, 0, 4);
            int contentlen = ByteConverter.readInt32Raw(contentlenbuffer, 0);


            // contentlen counts compressed bytes; readEntry consumes exactly that many, leaving
            // the stream at the next entry's name length.
            MemoryStream content = readEntry(inStream, contentlen);
            entries.add(new ResourceEntry(name, content));
        }
        return entries;
    }

    public static ResourceEntry find(Stream inStream, String entryName) {
        byte[] sigbuffer = new byte[PakWriter.SIGNATURE.length()];
        inStream.read(sigbuffer, 0, PakWriter.SIGNATURE.length());
        String signature = AsciiEncoding2.getAscii().getString(sigbuffer);
        if (!StringUtils2.areEqual(PakWriter.SIGNATURE, signature)) {
            throw new IllegalArgumentException("unknown format");
        }
        byte[] timebuffer = new byte[8];
        inStream.read(timebuffer, 0, 8);
        ByteConverter.readInt64Raw(timebuffer, 0);

        byte[] lenbuffer = new byte[4];
        inStream.read(lenbuffer, 0, 4);
        int length = ByteConverter.readInt32Raw(lenbuffer, 0);
        for (int i = 0; i < length; i++) {
            byte[] nameLenBuffer = new byte[4];
            inStream.read(nameLenBuffer, 0, 4);
            int nameLen = ByteConverter.readInt32Raw(nameLenBuffer, 0);
            byte[] namebuffer = new byte[nameLen];
            inStream.read(namebuffer, 0, nameLen);

            String name = AsciiEncoding2.getUtf8().getString(namebuffer);
            byte[] contentlenbuffer = new byte[4];
            inStream.read(contentlenbuffer, 0, 4);
            int contentlen = ByteConverter.readInt32Raw(contentlenbuffer, 0);

            // The first entry with an exactly equal name wins; if none matches, null is returned
            // after every entry has been walked.
            if (StringUtils2.areEqual(entryName, name)) {
                MemoryStream content = readEntry(inStream, contentlen);
                return new ResourceEntry(name, content);
            } else {
                // Skipping uses seek, so find needs a seekable stream, whereas readAll only reads.
                skipBytes(inStream, contentlen);
            }
        }
        return null;
    }

    private static MemoryStream readEntry(Stream inStream, int contentlen) {
        // The compressed bytes are copied out first, so the decompressor only sees this entry's
        // data and cannot read into the next entry.
        MemoryStream tempStream = new MemoryStream(contentlen);
        copyExact(inStream, tempStream, contentlen);
        tempStream.setPosition(0);

        MemoryStream initedStream = new MemoryStream(contentlen);
        try {
            decompressTo(tempStream, initedStream);
        } finally {
            tempStream.close();
        }

        // The stream is rewound so callers and copyAll start from the first decompressed byte.
        initedStream.setPosition(0);
        return initedStream;
    }

    private static boolean isInsideFolder(String folder, String path) {
        try {
            // Both paths are made canonical, which resolves ".." segments; a null or empty folder
            // means the working directory.
            String base = new File(folder == null || folder.length() == 0 ? "." : folder).getCanonicalPath();
            String full = new File(path).getCanonicalPath();
            // The trailing separator keeps a sibling such as /out2/x from passing for folder /out,
            // and a path equal to the folder itself also fails.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return full.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so extractAll rejects the entry.
            return false;
        }
    }

    private static void skipBytes(Stream inStream, int streamPartLen) {
        // origin 1: relative to the current position
        inStream.seek(streamPartLen, 1);
    }

    private static void decompressTo(Stream input, Stream output) {
        final boolean leaveOpen = true;
        Stream intStream = new CompressionStream(input, 1, leaveOpen);
        try {
            // Decompressed data is pulled in 64 KiB chunks until read reports nothing more.
            int bufSize = 1024 * 64;
            byte[] innerbuf = new byte[bufSize];
            int bytesRead;
            while (true) {
                bytesRead = intStream.read(innerbuf, 0, innerbuf.length);
                if (bytesRead <= 0) {
                    break;
                }
                output.write(innerbuf, 0, bytesRead);
            }
        } finally {
            intStream.close();
        }
    }

    static void copyAll(Stream inStream, Stream outputStream) {
        // The count is the stream's whole length, read from the current position, so callers
        // rewind first; the buffer is allocated at that full size.
        int remaining = (int) inStream.getLength();
        byte[] innerbuf = new byte[remaining];
        int len;
        while ((len = inStream.read(innerbuf, 0, remaining)) > 0) {
            outputStream.write(innerbuf, 0, len);
            remaining -= len;
            if (remaining <= 0) {
                break;
            }
        }
        if (remaining > 0) {
            throw new IllegalArgumentException("input stream length less then Count");
        }
    }

    static void copyExact(Stream inStream, Stream outputStream, int contentLenght) {
        byte[] innerbuf = new byte[contentLenght];
        int len;
        // Each read asks for at most the bytes still owed, so nothing past the entry is consumed;
        // for example, with 10 owed, a read of 6 leaves 4 for the next call.
        while ((len = inStream.read(innerbuf, 0, contentLenght)) > 0) {
            outputStream.write(innerbuf, 0, len);
            contentLenght -= len;
            if (contentLenght <= 0) {
                break;
            }
        }
        // Input that ends before the count is reached raises IllegalArgumentException.
        if (contentLenght > 0) {
            throw new IllegalArgumentException("input stream length less then Count");
        }
    }


}
