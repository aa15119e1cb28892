/*
 * Writes a list node: a matrix when bit 2 is set, then zero, one or two items chosen by bits 4, 8
 * and 16. The item writers and indices depend on the combination of bits, as traced below.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.metafile.ListNode;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;

/**
 * Writes an optional transform and the list items selected by the flags.
 */
public class PairWriter extends BaseWriter {

    private final long flags;

    public PairWriter(long flags) {
        this.flags = flags;
    }

    public void write(Node2 node, EscherOutputStream output) {
        ListNode listNode = (ListNode) node;

        if ((flags & 2L) > 0L) {
            new FieldsWriter().write(listNode.getMatrix(), output);
        }

        // With bit 4 clear and bit 8 clear, no items are written. With bit 8 set, item 1 alone is
        // written when bit 16 is clear, or items 0 and 1 through NewWriter when it is set.
        if ((flags & 4L) == 0L) {
            if ((flags & 8L) == 0L) {
                if ((flags & 16L) == 0L) {
                    return;
                }
                return;
            }
            if ((flags & 16L) == 0L) {
                new NewWriter().write(listNode.getItems()[1], output);
                return;
            } else {
                new NewWriter().write(listNode.getItems()[0], output);
                new NewWriter().write(listNode.getItems()[1], output);
                return;
            }
        }

        // With bit 4 set and bit 8 clear, item 0 goes to IntOperandWriter when bit 16 is clear, or
        // to NewWriter when it is set. With both 4 and 8 set, nothing follows the matrix.
        if ((flags & 8L) == 0L) {
            if ((flags & 16L) == 0L) {
                new IntOperandWriter().write(listNode.getItems()[0], output);
                return;
            } else {
                new NewWriter().write(listNode.getItems()[0], output);
                return;
            }
        }
        return;
    }
}
