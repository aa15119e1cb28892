/*
 * Adapts a Portion to IBulletPortion by exposing the portion's raw text as its text.
 */
package com.aspose.slides;

class PortionTextSource implements IBulletPortion
{
    public final Portion portion;

    public PortionTextSource( Portion portion)
    {
        this.portion = portion;
    }

    @Override
    public final String getText()
    {
        return this.portion.getRawText();
    }
}
