/*
 * Decodes a gradient-fill record into an EmfGradientFill. After the bounds it reads the vertex
 * count, the rectangle count and the mode, then checks both counts against the record size. It
 * then reads the vertices, the rectangle entries and, for modes 0 and 1, trailing padding, and
 * keeps all three in one EmfVertexData that replaces the base record in the holder. Only decoding
 * is defined here.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfGradientRectangle;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfTriVertex;
import com.aspose.imaging.fileformats.emf.emf.records.EmfGradientFill;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfVertexData;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.emfcodec.GradientRectangleCodec;
import com.aspose.imaging.internal.emfcodec.TriVertexCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.system.Enum;

/**
 * EMR_GRADIENTFILL record codec
 */
public class GradientFillHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfGradientFill record = new EmfGradientFill(recordHolder[0]);
        record.setBounds(WmfRectangleIO.readRectangle(reader));
        record.setNVer(reader.readInt());
        record.setNTri(reader.readInt());
        record.setUlMode(reader.readInt());
        // Negative counts are rejected, and the byte bound uses long arithmetic so large counts
        // cannot wrap. It charges 16 bytes per vertex and 8 per rectangle entry, so nVer 2 and
        // nTri 3 need 32 + 24 = 56 bytes, which must not exceed the record size.
        if (record.getNVer() < 0 || record.getNTri() < 0
                || (long) record.getNVer() * 16L + (long) record.getNTri() * 8L > record.getSize()) {
            throw new EmfException("Gradient fill vertex data exceeds the record size.");
        }
        EmfTriVertex[] ver = new EmfTriVertex[record.getNVer()];
        for (int i = 0; i < ver.length; i++) {
            ver[i] = TriVertexCodec.readTriVertex(reader);
        }

        EmfGradientRectangle[] tri = new EmfGradientRectangle[record.getNTri()];
        for (int i = 0; i < tri.length; i++) {
            tri[i] = GradientRectangleCodec.read(reader);
        }

        byte[] vertexPadding = null;
        // modes 0 and 1 are followed by padding bytes, mode 2 has none
        switch (record.getUlMode()) {
            case 0:
            case 1:
                // Four bytes per rectangle entry, so nTri 3 gives 12 bytes of padding; for mode 2
                // the padding stays null.
                vertexPadding = reader.readBytes(record.getNTri() * 4);
                break;
            case 2:
                break;
            default:
                // Any other mode aborts decoding, with the mode's enum name in the message.
                throw new EmfException(StringUtils2.concat(new String[]{"Unknown gradient fill mode: ",
                        Enum.getName(EmfGradientFill.class, record.getUlMode())}));
        }
        EmfVertexData data = new EmfVertexData();
        data.setVertexObjects(ver);
        data.setVertexIndexes(tri);
        data.setVertexPadding(vertexPadding);

        record.setVertexData(data);
        recordHolder[0] = record;
        return true;
    }
}
