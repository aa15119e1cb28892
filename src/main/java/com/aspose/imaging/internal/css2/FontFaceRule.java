/*
 * Represents an @font-face rule with rule type 5, whose declarations live in a DeclarationList
 * created with this rule as owner. getCssText wraps the declarations' text in braces. Each label
 * getter turns a CssPropertyId label property into a property index through the owning style
 * sheet's context. It then reads that index's value text, so a label that is not declared gives
 * null.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssContainer;
import com.aspose.imaging.internal.core.StyleDeclaration;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.labels2.ILabelProvider;

public class FontFaceRule extends BaseRule implements ILabelProvider
{
    private final ContextBase declarations;

    public FontFaceRule(StyleSheet parent, CssContainer owner)
    {
        super(parent, owner, (short) 5);
        this.declarations = new DeclarationList(this);
    }

    @Override
    public String getCssText()
    {
        // Doubled braces are literal braces in the format string, so declarations "a: 1;" give
        // "@font-face { a: 1; }".
        return StringUtils2.format("@font-face {{ {0} }}", new Object[]{this.declarations.getCssText()});
    }

    @Override
    public void setName(String name)
    {
        // Renaming is not supported for this rule; the call always throws.
        throw new NotImplementedException();
    }

    @Override
    public StyleDeclaration getDeclarations()
    {
        return declarations;
    }

    @Override
    public String getPrimaryLabel()
    {
        // getTextAt takes a resolver property index, which the style sheet's context supplies from
        // the property id.
        return this.declarations.getTextAt(getStyleSheet().getContext().getIndexOfProperty(CssPropertyId.LABEL_PRIMARY));
    }

    @Override
    public String getSecondaryLabel()
    {
        return this.declarations.getTextAt(getStyleSheet().getContext().getIndexOfProperty(CssPropertyId.LABEL_SECONDARY));
    }

    @Override
    public String getTertiaryLabel()
    {
        return this.declarations.getTextAt(getStyleSheet().getContext().getIndexOfProperty(CssPropertyId.LABEL_TERTIARY));
    }

    @Override
    public String getQuaternaryLabel()
    {
        return this.declarations.getTextAt(getStyleSheet().getContext().getIndexOfProperty(CssPropertyId.LABEL_QUATERNARY));
    }

    @Override
    public String getQuinaryLabel()
    {
        return this.declarations.getTextAt(getStyleSheet().getContext().getIndexOfProperty(CssPropertyId.LABEL_QUINARY));
    }

    @Override
    public String getSenaryLabel()
    {
        return this.declarations.getTextAt(getStyleSheet().getContext().getIndexOfProperty(CssPropertyId.LABEL_SENARY));
    }
}
