/*
 * Models a CSS @charset rule that holds one encoding name, stored by setCharset and printed back
 * by getCssText.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.cssdom.CssCharsetRule;
import com.aspose.slides.internal.cssdom.CssRuleNode;
import com.aspose.slides.ms.System.StringUtil;

public class CharsetRule extends CssRule implements CssCharsetRule
{
	private String charset = StringUtil.EMPTY;

	public CharsetRule(CssSheet styleSheet, CssRuleNode parentRule)
	{
		super(styleSheet, parentRule, (short)0x02);
	}

	@Override
	public String getCssText()
	{
		// Wraps the stored name in quotes after the at-keyword and adds the closing semicolon, so
		// a charset of UTF-8 yields @charset "UTF-8";.
		return StringUtil.format("@charset \"{0}\";", charset);
	}

	@Override
	public void setCssText(String value)
	{
		throw new NotImplementedException();
	}

	@Override
	public final String getCharset()
	{
		return charset;
	}

	@Override
	public final void setCharset(String value)
	{
		charset = value;
	}
}
