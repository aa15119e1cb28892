package com.aspose.slides.internal.counterstyle;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.internal.charmap.NumberingEntry;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.Comparison;
import com.aspose.slides.ms.System.IntegerHelper;

public class AdditiveCounterStyleFormatter extends FormatterBase {
    public AdditiveCounterStyleFormatter(NumberingEntry entry) {
        super(entry);
    }

    @Override
    public String format(int num) {
        if (num < 0) {
            return getEntry().getFallbackFormatter().format(num);
        }

        // largest values first
        getEntry().getNumberRanges().sort(new Comparison<NumberingEntry.NumberingRange>() {

            @Override
            public String getDelegateId() {
                return "Aspose.Css.Model.CounterStyleConverters.AdditiveCounterStyleConverter.AdditiveGlyphsInvertSort(Aspose.Css.Model.CounterStyle.AdditiveTuple,Aspose.Css.Model.CounterStyle.AdditiveTuple)";
            }

            @Override
            public int invoke(NumberingEntry.NumberingRange left, NumberingEntry.NumberingRange right) {
                return compareInverted(left, right);
            }
        });

        // After the descending sort the last range has the smallest value, so zero gets its own
        // symbol only when that smallest value is exactly 0.
        if (num == 0) {
            if (getEntry().getNumberRanges().get_Item(getEntry().getNumberRanges().size() - 1).getValue() == 0) {
                return getEntry().getNumberRanges().get_Item(getEntry().getNumberRanges().size() - 1).getSymbol();
            }

            return getEntry().getFallbackFormatter().format(num);
        }

        StringAccumulator sb = new StringAccumulator();
        IGenericEnumerator enumerator = getEntry().getNumberRanges().iterator();
        int remaining = num;
        while (remaining > 0 && enumerator.hasNext()) {
            NumberingEntry.NumberingRange range = (NumberingEntry.NumberingRange) enumerator.next();
            // A zero-valued range yields no repetitions, which avoids dividing by zero. Example
            // with values 10, 5, 1 and num 14: 10 fits once and leaves 4, 5 fits zero times, and 1
            // would need 4 repetitions, so the whole number falls back.
            int divs =  range.getValue() == 0 ? 0 : (remaining / range.getValue());

            // more than three repetitions of one symbol falls back
            if (divs > 3) {
                return getEntry().getFallbackFormatter().format(num);
            }

            while (divs > 0) {
                sb.append(range.getSymbol());
                remaining -= range.getValue();
                divs--;
            }
        }

        // If the ranges run out before remaining reaches zero, the partial string built so far is
        // returned as it is.
        return sb.toString();
    }


    private static int compareInverted(NumberingEntry.NumberingRange left, NumberingEntry.NumberingRange right) {
        // Negating the ascending comparison sorts larger values first.
        return IntegerHelper.compare(left.getValue(), right.getValue()) * -1;
    }

}
