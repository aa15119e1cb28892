/*
 * Compound-value factory that returns entries whose enum is 97 unchanged. Every other entry goes
 * to the inherited filterEntry with the same reader and converter.
 */
package com.aspose.slides.internal.pending;

import com.aspose.slides.internal.model.Converter;
import com.aspose.slides.internal.model.PropertyReader;

public class SkipFilter extends CompoundValue.Factory {
    public SkipFilter(int record) {
        super(record);
    }

    @Override
    public Triangle filterEntry(final Triangle poura, final PropertyReader reader, final Converter converter) {
        if (poura.getEnum() == 97)
            return poura;

        return super.filterEntry(poura, reader, converter);
    }
}
