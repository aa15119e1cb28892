/*
 * Models a CSS @font-face rule whose body is a declaration block created with this rule as its
 * owner and exposed through getStyle.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.csstext.CssTextSource;
import com.aspose.slides.ms.System.StringUtil;

public class FontFaceRule extends CssRule implements CssTextSource
{
	private DeclarationBlockBase declarations = new DeclarationBlock(this);
	
	public FontFaceRule(CssSheet styleSheet, CssRuleNode parentRule)
	{
		super(styleSheet, parentRule, (short)0x05);
	}
	
	@Override
        public String getCssText()
        {
                // Doubled braces print as literal ones, so a declaration text of font-family: A
                // gives @font-face { font-family: A }.
                return StringUtil.format("@font-face {{ {0} }}", declarations.getDeclarationsText());
        }

	@Override
        public void setCssText(String value)
        {
                throw new NotImplementedException();
        }
	
	@Override
	public final CssStyleDeclaration getStyle()
	{
		return declarations;
	}
}
