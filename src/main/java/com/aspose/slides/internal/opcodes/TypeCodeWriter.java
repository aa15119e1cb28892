/*
 * Writes an unsigned type code, then the child node through the writer for that code. Codes 1 to 5
 * map to ContinueWriter with an argument one less than the code, 0x10000000 maps to PrivateWriter
 * and 0x10000001 to StrictWriter. Any other code writes the code alone, with no child and no
 * error.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.TypeCodeNode;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes a type code, then the child node with the writer for that code.
 */
public class TypeCodeWriter extends BaseWriter {

    public void write(Node2 node, EscherOutputStream output) {
        TypeCodeNode typeCodeNode = (TypeCodeNode) node;
        output.writeUnsignedInt(typeCodeNode.getTypeCode() & 0xFFFFFFFFL);
        // The code is cast to int for the switch; the two high codes still match because both are
        // below 2^31.
        switch ((int) typeCodeNode.getTypeCode()) {
            case 1:
                new ContinueWriter(0).write(typeCodeNode.getChild(), output);
                break;
            case 2:
                new ContinueWriter(1).write(typeCodeNode.getChild(), output);
                break;
            case 3:
                new ContinueWriter(2).write(typeCodeNode.getChild(), output);
                break;
            case 4:
                new ContinueWriter(3).write(typeCodeNode.getChild(), output);
                break;
            case 5:
                new ContinueWriter(4).write(typeCodeNode.getChild(), output);
                break;
            case 0x10000000:
                new PrivateWriter().write(typeCodeNode.getChild(), output);
                break;
            case 0x10000001:
                new StrictWriter().write(typeCodeNode.getChild(), output);
                break;
        }
    }
}
