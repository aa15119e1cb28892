/*
 * Lists the font faces in a file that holds either a single TrueType font or a TrueType
 * collection, parsing each face to capture its character mapping and remap. Faces are returned in
 * file order. Parse exceptions pass through unchanged, while other runtime failures are wrapped in
 * an UnexpectedFontException.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringUtil;

public class TrueTypeCollectionReader implements FontLoader {

    private FontSource source;

    public TrueTypeCollectionReader(FontSource source) {
        this.source = source;
    }

    public TrueTypeCollectionReader(String fileName) {
        source = new NamedStreamSource(fileName);
    }

    @Override
    public final FaceRecord[] getFaces() {
        try {
            List<FaceRecord> result = new List<FaceRecord>();
            FontDataReader reader = new FontDataReader(source);
            try {
                // The first four bytes decide the layout. Anything other than the collection tag,
                // compared without case, is parsed as one TrueType face at offset 0.
                if (StringUtil.compare(reader.readEncodedString(4, "us-ascii"), "ttcf", true) != 0) {
                    reader.seek(0);
                    FontSource r = (FontSource) source.openStream();
                    FaceLocation source = new FaceLocation(0, FontFormatNames
                            .getTrueType(), r, 0L);
                    FaceRecord record = new FaceRecord(0, source);
                    FontParser writer = new FontParser();
                    Type1Font glyphMapping = (Type1Font) writer.parse(record);
                    result.addItem(new FaceRecord(glyphMapping.getCharacterMapping(), glyphMapping.getRemap(), 0, source));
                } else {
                    // Skips the version field. The face count follows, then one 32-bit offset per
                    // face, and a count of 0 yields an empty array.
                    reader.readFixed();
                    long numFonts = reader.readUnsignedInt() & 0xFFFFFFFFL;
                    for (int i = 0; i < numFonts; i++) {
                        long pointer = reader.readUnsignedInt();
                        FontSource r = (FontSource) source.openStream();
                        // Each face gets its own stream from openStream, set to the offset read
                        // from the header, and its face index i is stored in the location.
                        r.setOffset(pointer & 0xFFFFFFFFL);
                        FaceLocation source = new FaceLocation(i, FontFormatNames
                                .getTrueTypeCollection(), r, pointer & 0xFFFFFFFFL);
                        FaceRecord record = new FaceRecord(0, source);
                        FontParser writer = new FontParser();
                        Type1Font glyphMapping = (Type1Font) writer.parse(record);
                        result.addItem(new FaceRecord(glyphMapping.getCharacterMapping(), glyphMapping.getRemap(), 0, source));
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
            return result.toArray(new FaceRecord[0]);
        } catch (FontParseException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw new UnexpectedFontException("Unexpected font parsing exception", ex);
        }
    }
}
