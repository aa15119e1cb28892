/*
 * Builds its font registry from the installed fonts when constructed. It then initializes that
 * registry with font families made from the registry's own font map and this holder, plus the
 * global font configuration.
 */
package com.aspose.imaging.internal.font;

import com.aspose.imaging.internal.config.FontConfigurationRoot;
import com.aspose.imaging.internal.font3.FontFamilies;
import com.aspose.imaging.internal.font3.FontRegistry;
import com.aspose.imaging.internal.font3.InstalledFonts;

public final class DefaultFontHolder extends FontResourceHolder {

    public DefaultFontHolder() {
        // The registry has to exist before initialize is called, because the families passed to
        // initialize are built from its font map.
        this.cache = new FontRegistry(InstalledFonts.getInstalledFonts());
        this.cache.initialize(
                FontFamilies.createFontFamilies(cache.getFontMap(), this),
                FontConfigurationRoot.getConfiguration());
    }

    @Override
    protected void releaseResources(boolean disposing) {
        super.releaseResources(disposing);
    }
}
