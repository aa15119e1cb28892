package com.aspose.imaging.internal.imageparams;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;

public final class ImageParamsFactory {
    private static final boolean debugEnabled = false;

    /**
     * Loads image params from stack
     *
     * @param operands The operands.
     */
    public static ImageParams create(OperandStack operands) {
        if (operands == null) {
            throw new ArgumentNullException("operands");
        }

        // A dictionary on top selects the dictionary form; anything else is read as separate
        // positional operands.
        if (operands.peekValue() instanceof PsDictionary) {
            return fromDictionary((PsDictionary) operands.popObject());
        } else {
            return createFromStream(operands);
        }
    }

    /**
     * Loads image params from dictionary
     *
     * @param dict The dict
     */
    private static ImageParams fromDictionary(PsDictionary dict) {
        ImageParams result = new ImageParams();
        result.setWidth(Base64Encoder.toInt(dict.get("Width")));
        result.setHeight(Base64Encoder.toInt(dict.get("Height")));
        result.setBitsPerComponent(Base64Encoder.toInt(dict.get("BitsPerComponent")));
        // This value is overwritten by the next line, which wins.
        result.setMultipleDataSources(dict.getOrDefault("MultipleDataSources", Boolean.valueOf(false)).booleanValue());
        // A missing entry falls back to false.
        result.setMultipleDataSources(ValueConverter.requireNonNull(dict.getOrDefault("MultipleDataSources", Boolean.valueOf(false)), boolean.class));
        result.setDataSource(dict.get("DataSource"));
        // A missing or non-array entry is cast directly, so wrong types fail here.
        result.setImageMatrix((PsArray) dict.get("ImageMatrix"));
        return result;
    }

    /**
     * Creates image params from stack
     *
     * @param operands The operands
     */
    private static ImageParams createFromStream(OperandStack operands) {
        ImageParams result = new ImageParams();
        // Operands are popped in reverse of their push order: data source on top, width deepest.
        result.setDataSource(operands.popObject());
        // peekAs pops the matrix from the stack, so the next pop reads the bits value
        // beneath it.
        result.setImageMatrix(operands.peekAs(PsArray.class));
        result.setBitsPerComponent(operands.popInt());
        result.setHeight(operands.popInt());
        result.setWidth(operands.popInt());
        // The positional form always has a single data source.
        result.setMultipleDataSources(false);
        return result;
    }

    private ImageParamsFactory() {

    }
}
