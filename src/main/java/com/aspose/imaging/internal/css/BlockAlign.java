package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.BlockAlignValue;
import com.aspose.imaging.internal.text.StringUtils;

/**
 * Converts block alignment keywords to BlockAlignValue and back.
 */
class BlockAlign extends EnumConverter<BlockAlignValue> {
    /**
     * Only "auto" and "end" sit at the same index as their value in format. "center" is index 1
     * here but value 5, and the Start entry is last at index 6 while format gives it value 1.
     * Edit each switch against its own numbering.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap blockAlignKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("auto", "center", "end", "justify", "left", "right", "start");

    @Override
    public String format(BlockAlignValue value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "left";
            case 4:
                return "right";
            case 5:
                return "center";
            case 6:
                return "justify";
        }
        // Values outside 0..6 are rejected.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, BlockAlignValue[] result) {
        switch (blockAlignKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = BlockAlignValue.Auto;
                return true;
            case 1:
                result[0] = BlockAlignValue.Center;
                return true;
            case 2:
                result[0] = BlockAlignValue.End;
                return true;
            case 3:
                result[0] = BlockAlignValue.Justify;
                return true;
            case 4:
                result[0] = BlockAlignValue.Left;
                return true;
            case 5:
                result[0] = BlockAlignValue.Right;
                return true;
            case 6:
                result[0] = BlockAlignValue.Start;
                return true;
            // Unrecognized text returns false without writing result[0].
            default:
                return false;
        }
    }
}
