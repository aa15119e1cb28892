/*
 * Presents a CssDeclarations set as a style context. The constructor copies each non-null value
 * and its important flag for every property index below the resolver's count. Each stored value
 * clears that index's flag in the wrapped set.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css7.CssDeclarations;

class BlockDeclaration extends ContextBase
{
    private CssDeclarations declarations;

    public BlockDeclaration(CssDeclarations declarations, StyleResolver resolver)
    {
        super(resolver);

        this.declarations = declarations;

        int index = 0;
        int count = resolver.getCount();
        while (index < count)
        {
            CssValue v = declarations.getValue(index);
            if (v != null)
            {
                setValue(index, v, declarations.isImportant(index));
            }

            ++index;
        }
    }

    @Override
    public void setValue(int index, CssValue value, boolean important)
    {
        super.setValue(index, value, important);
        // Runs after the base store, so the flag is cleared only once the value is recorded here,
        // including for each value copied during construction.
        this.declarations.setFlag(index, false);
    }
}
