/*
 * Converts Justify values to and from seven keywords. format maps numeric codes 0 to 6 to strings
 * and rejects every other code with ArgumentException. tryParse lowercases its input, finds the
 * keyword's position in the static table, and on a hit stores the corresponding constant in
 * result[0] and returns true. Both methods depend on the table order and the switch labels staying
 * aligned with each other.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Justify;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class JustifyConverter extends EnumConverter<Justify> {
    /**
     * The tryParse cases use these positions: auto 0, none 1, inter-word 2, inter-ideograph 3,
     * inter-cluster 4, distribute 5, kashida 6.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("auto", "none", "inter-word", "inter-ideograph", "inter-cluster", "distribute", "kashida");

    /**
     Initializes a new instance of the {@link JustifyConverter} class.
     */
    JustifyConverter() {
    }

    @Override
    public String format(Justify value) {
        // A code outside 0 to 6 reaches default and throws ArgumentException instead of returning
        // a fallback keyword.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "none";
            case 2:
                return "inter-word";
            case 3:
                return "inter-ideograph";
            case 4:
                return "inter-cluster";
            case 5:
                return "distribute";
            case 6:
                return "kashida";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, Justify[] result) {
        // "Inter-Cluster" is lowered to "inter-cluster", found at position 4 and yields
        // Justify.INTER_CLUSTER. An unmatched keyword returns false without writing result.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = Justify.AUTO;
                return true;
            case 1:
                result[0] = Justify.NONE;
                return true;
            case 2:
                result[0] = Justify.INTER_WORD;
                return true;
            case 3:
                result[0] = Justify.INTER_IDEOGRAPH;
                return true;
            case 4:
                result[0] = Justify.INTER_CLUSTER;
                return true;
            case 5:
                result[0] = Justify.DISTRIBUTE;
                return true;
            case 6:
                result[0] = Justify.KASHIDA;
                return true;
            default:
                return false;
        }
    }
}
