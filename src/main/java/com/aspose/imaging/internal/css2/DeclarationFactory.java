/*
 * Wraps a CssDeclarations source in a BlockDeclaration. The context must in fact be a
 * StyleResolver, or the cast throws ClassCastException.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.ICssDeclarationBlock;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class DeclarationFactory {
    public ICssDeclarationBlock createDeclarationBlock(CssDeclarations source, ResourceContext context) {
        return new BlockDeclaration(source, (StyleResolver) context);
    }
}
