/*
 * Maps the CSS system font keywords caption, icon, menu, message-box, small-caption and status-bar
 * to fonts from ImageDefaults. The constructor stores only a LazyValue around a factory for each
 * keyword and creates no fonts itself. getFont reads the value from the stored LazyValue, whose
 * factory calls the matching ImageDefaults method.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.Factory;
import com.aspose.imaging.internal.core.LazyValue;
import com.aspose.imaging.internal.graphics.ImageDefaults;
import com.aspose.imaging.internal.graphics.ImagingFont;

public class SystemFontTable
{
    /**
     * Keyed by the exact keyword strings put in the constructor.
     */
    private final NamedDictionary<LazyValue<ImagingFont>> fonts;

    public SystemFontTable()
    {
        this.fonts = new NamedDictionary<LazyValue<ImagingFont>>();
        // Each anonymous factory calls one ImageDefaults method for its keyword.
        this.fonts.put("caption", new LazyValue<ImagingFont>(new Factory<ImagingFont>()
        {
            @Override
            public ImagingFont create()
            {
                return ImageDefaults.captionFont();
            }
        }));
        this.fonts.put("icon", new LazyValue<ImagingFont>(new Factory<ImagingFont>()
        {
            @Override
            public ImagingFont create()
            {
                return ImageDefaults.iconFont();
            }
        }));
        this.fonts.put("menu", new LazyValue<ImagingFont>(new Factory<ImagingFont>()
        {
            @Override
            public ImagingFont create()
            {
                return ImageDefaults.menuFont();
            }
        }));
        this.fonts.put("message-box", new LazyValue<ImagingFont>(new Factory<ImagingFont>()
        {
            @Override
            public ImagingFont create()
            {
                return ImageDefaults.messageBoxFont();
            }
        }));
        this.fonts.put("small-caption", new LazyValue<ImagingFont>(new Factory<ImagingFont>()
        {
            @Override
            public ImagingFont create()
            {
                return ImageDefaults.smallCaptionFont();
            }
        }));
        this.fonts.put("status-bar", new LazyValue<ImagingFont>(new Factory<ImagingFont>()
        {
            @Override
            public ImagingFont create()
            {
                return ImageDefaults.statusBarFont();
            }
        }));
    }

    public boolean containsFont(String property)
    {
        // getFont has no check for unknown names, so callers should test a name here first.
        return this.fonts.containsKey(property);
    }

    public ImagingFont getFont(String property)
    {
        return this.fonts.get(property).getValue();
    }
}
