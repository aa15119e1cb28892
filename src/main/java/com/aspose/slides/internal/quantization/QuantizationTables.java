/*
 * Keeps, for each component key, the chosen quantizer table together with its per-position rates
 * and distortions. The builder fills it through addComponent. getQuantTable exposes a table
 * narrowed to bytes, and deepCopy clones the whole object through Cloner.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.cloning.Cloner;
import com.aspose.slides.internal.errors.ProcessingException;
import com.aspose.slides.ms.System.Copyable;

@Copyable
public class QuantizationTables {
    private final Dictionary<Integer, int[]> quantTables;
    private final Dictionary<Integer, int[]> indexTables;
    private final Dictionary<Integer, double[]> valueTables;

    public QuantizationTables(int componentCount) {
        quantTables = new Dictionary<Integer, int[]>();
        indexTables = new Dictionary<Integer, int[]>();
        valueTables = new Dictionary<Integer, double[]>();
    }

    /**
     * Counts the tables actually added, not the number given to the constructor.
     */
    public final int getComponentCount() {
        return quantTables.size();
    }

    public final QuantizationTables deepCopy() {
        return (QuantizationTables) Cloner.copy(this);
    }

    public final byte[] getQuantTable(byte number) {
        // The byte is read unsigned, so numbers 0..255 pass when they are below the table count;
        // the lookup is by key, so keys must run from 0 upward without gaps.
        if ((number & 0xff) >= 0 && (number & 0xff) < quantTables.size()) {
            byte[] table = new byte[quantTables.get_Item(number & 0xff).length];
            for (int you = 0; you < table.length; you++) {
                // Each entry keeps only its low 8 bits; e.g. a quantizer of 300 becomes 44.
                table[you] = (byte) quantTables.get_Item(number & 0xff)[you];
            }

            return table;
        }

        throw new ProcessingException("Color component number is out of range");
    }

    final void addComponent(int number, final int[] quant, final int[] index, final double[] values) {
        quantTables.addItem(number, quant);
        indexTables.addItem(number, index);
        valueTables.addItem(number, values);
    }
}
