/*
 * Keeps effective data for a piece of local data up to date. updateEffective adds the local
 * version to the parent effective version and refills only when that sum changes. It then checks
 * the colour format, theme version and font scheme; the slide is reapplied when the data, colour
 * format or theme changed, and cleared when the data or font scheme changed. Instances built with
 * a parent forward updates to it. getOrCreateEffective and createEffective reuse instances through
 * a static slot and a per-parent EffectCache.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.delegates.BinaryFunction;
import com.aspose.slides.internal.events2.TypeChecks;

/**
 * Base of effective data that is computed from local data and the parent's effective data,
 * and recomputed when versions, the colour format or the theme change.
 */
abstract class EffectiveBase<TLocalData, TEffectiveData extends EffectiveBase<TLocalData, TEffectiveData>> extends EffectData<TLocalData, TEffectiveData> implements IVersioned {
    
    /**
     * Stored as IDomContainer so its version and parent component can be read; getLocalData casts
     * it back.
     */
    private IDomContainer localData;
    
    /**
     * When set, updateEffective forwards to this parent and computes nothing itself.
     */
    IVersioned parent;
    
    ColorFormat colorFormat;
    
    /**
     * Starts at 0xFFFFFFFF, so the first update refills unless the computed sum equals it;
     * afterwards it holds the sum from the last update.
     */
    private long effectiveVersion;
    
    private long fontSchemeVersion;
    
    /**
     * Starts at 0, so a theme whose version is 0 is not reported as changed on the first check.
     */
    private long themeVersion;
    
    /**
     * Last seen font scheme, compared by identity as well as by version.
     */
    private FontScheme fontScheme;
    
    private EffectCache cache = null;

    

    EffectiveBase(TLocalData localData) {
        effectiveVersion = 0xffffffffL;
        fontSchemeVersion = 0xffffffffL;
        this.localData = (IDomContainer) localData;
    }

    

    /**
     * Only effectiveVersion is set here; localData stays null, since updates go to the parent.
     */
    EffectiveBase(IVersioned parent) {
        effectiveVersion = 0xffffffffL;
        this.parent = parent;
    }

    

    final TLocalData getLocalData() {
        return (TLocalData)localData;
    }

    

    final IBaseSlide getSlide() {
        return findSlide(localData);
    }

    

    /**
     * Null data, a component that is not an ISlideComponent, or a component without a slide all
     * give null.
     */
    static IBaseSlide findSlide(IDomContainer data) {
        if (data == null) {
            return null;
        } else {
            ISlideComponent slideComponent = TypeChecks.tryCast((data.getParent_IPresentationComponent()), ISlideComponent.class);
            return slideComponent != null ? slideComponent.getSlide() : null;
        }
    }

    

    @Override
    public final long getVersion() {
        return effectiveVersion;
    }

    

    final ColorFormat getColorFormat() {
        return colorFormat;
    }

    

    /**
     * Hook that lets subclasses force a slide update; the base implementation never does.
     */
    boolean shouldUpdate(boolean invalidated) {
        return false;
    }

    

    @SuppressWarnings("unchecked")
    final void updateEffective(Class<TEffectiveData> type) {
        // Forwarding happens before the null check, so a parent-backed instance needs no local
        // data; with neither parent nor local data, ArgumentNullException is thrown.
        if (parent != null) {
            ((EffectiveBase) parent).updateEffective(type);
        } else if (localData == null) {
            throw new ArgumentNullException();
        } else {
            // The parent effective data is looked up by type for the same local data.
            TEffectiveData parentEffective = (TEffectiveData) EffectiveHelper.getEffective(type, getLocalData());
            boolean invalidated = false;
            // When the parent effective has its own parent, that parent's version is used instead.
            // For example, local version 5 plus parent version 10 gives 15, and a stored 15 skips
            // fillEffective.
            long version = 0L;
            
            // the version combines the local data version with the parent's effective version
            version = (((long) (localData.getVersion()) & 0xffffffffL) + ((long) ((parentEffective.parent == null ? (long) (parentEffective.getVersion()) : (long) (parentEffective.parent.getVersion())) ) & 0xffffffffL)) & 0xffffffffL;
            invalidated = ((version & 0xffffffffL) != (effectiveVersion & 0xffffffffL));
            if ((version & 0xffffffffL) != (effectiveVersion & 0xffffffffL)) {
                fillEffective(parentEffective, getLocalData());
            }
            // shouldUpdate can only add to invalidated, never clear it.
            invalidated |= shouldUpdate (invalidated);
            // The colour and theme checks run on every call, not only after a refill, so their
            // stored values stay current.
            boolean colorFormatChanged = updateColorFormat((TEffectiveData)parentEffective);
            boolean themeChanged = updateThemeVersion();
            if (invalidated || colorFormatChanged || themeChanged) {
                IBaseSlide slide = getSlide();
                // Without a colour format, the empty render context is used; otherwise the colour
                // is resolved against the current slide.
                RenderContext2 renderContext = colorFormat != null ? (new RenderContext2(colorFormat.resolveColor(slide), colorFormat)) : RenderContext2.EMPTY;
                
        
                applyToSlide(slide, renderContext);
            }
            // updateFontScheme is called first so that its stored scheme and version are refreshed
            // even when invalidated is already true.
            invalidated = updateFontScheme() || (invalidated );
            if (invalidated) {
                clearSlide(getSlide());
            }
            // The version is stored last, so an exception above keeps the old version and the next
            // call repeats the work.
            effectiveVersion = version;
        }
    }

    

    final boolean updateColorFormat(TEffectiveData parent) {
        ColorFormat localColorFormat = ColorFormatUtil.get(localData);
        // A local colour format of type -1 counts as unset, and the parent's colour format is
        // inherited.
        ColorFormat newColorFormat = localColorFormat != null && localColorFormat.getColorType() != -1 ? localColorFormat : parent.colorFormat;
        boolean changed = isVersionChanged(newColorFormat, colorFormat);
        colorFormat = newColorFormat;
        return changed;
    }

    

    private boolean updateThemeVersion() {
        if (TypeChecks.isInstance(this, ThemeEffectiveData.class)) {
            return false;
        }
        
        // With no slide there is no theme to compare, so the result is unchanged.
        if (getSlide() == null) {
            return false;
        }
        
        IThemeEffectiveData themeEffective = (IThemeEffectiveData)getSlide().createThemeEffective();
        long version = ((IVersioned) themeEffective).getVersion();
        boolean changed = (themeVersion & 0xffffffffL) != (version & 0xffffffffL);
        themeVersion = version;
        return changed;
    }

    

    private boolean updateFontScheme() {
        if (TypeChecks.isInstance(this, ThemeEffectiveData.class)) {
            return false;
        }
        
        if (getSlide() == null) {
            // Without a slide, the font scheme counts as changed, so every update of slide-less
            // data ends with clearSlide.
            return true;
        }
        
        ThemeEffectiveData themeEffective = (ThemeEffectiveData)getSlide().createThemeEffective();
        FontScheme fs = themeEffective.getFontScheme();
        // A missing scheme is recorded as version 0.
        long version = fs != null ? (long) (fs.getVersion()) : 0L;
        boolean changed = fontScheme != fs || (fontSchemeVersion & 0xffffffffL) != (version & 0xffffffffL);
        fontScheme = fs;
        fontSchemeVersion = version;
        return changed;
    }

    

    static boolean isVersionChanged(IDomContainer newData, IDomContainer oldData) {
        boolean changed;
        // Two nulls are unchanged; a null on only one side, or two different objects, count as
        // changed.
        if (oldData == null && newData == null) {
            changed = false;
        } else if (oldData == newData && oldData.getVersion() == newData.getVersion()) {
            changed = false;
        } else {
            changed = true;
        }
        return changed;
    }

    

    /**
     * Returns the effective data for the local data, or the shared instance kept in staticCache[0].
     */
    @SuppressWarnings("unchecked")
    static <TEffectiveData extends EffectiveBase, TLocalData> TEffectiveData getOrCreateEffective(Class<TEffectiveData> type, TEffectiveData[] staticCache, TLocalData localData, BinaryFunction<TLocalData, TEffectiveData, TEffectiveData> parentResult) {
        // Once staticCache[0] is filled, it is returned on every later call whatever the local
        // data. A non-null result from createEffective is returned without being stored.
        if (staticCache[0] == null) {
            TEffectiveData effective = (TEffectiveData) createEffective(type, localData, parentResult);
            if (effective != null) {
                return effective;
            }
            // Reached when createEffective builds nothing; the instance built with a null parent
            // is stored in the shared slot.
            staticCache[0] = parentResult.invoke(localData, null);
        }
        
        return staticCache[0];
    }

    

    /**
     * Returns cached effective data for the local colour format, or null when there is none to build.
     */
    @SuppressWarnings("unchecked")
    static <TEffectiveData extends EffectiveBase, TLocalData> TEffectiveData createEffective(Class<TEffectiveData> type, TLocalData localData, BinaryFunction<TLocalData, TEffectiveData, TEffectiveData> parentResult) {
        PVIObject pviObj = TypeChecks.tryCast(localData, PVIObject.class);
        // Null is returned for data that is not a PVIObject, has no slide or has no presentation.
        if (pviObj == null || pviObj.getSlide() == null) {
            return null;
        }
        
        if (pviObj.getPresentation() == null) {
            return null;
        }
        
        TEffectiveData parent = (TEffectiveData) EffectiveHelper.getEffective(type, localData);
        // No new instance is built, and null is returned, when the parent has no local data, the
        // appearance is default, or the object is a layout or effective format.
        boolean usePreviousEffective = parent.getLocalData() == null || pviObj.getAppearance().isDefault() || EffectiveHelper.isLayoutFormat(pviObj) || EffectiveHelper.isEffectiveFormat(pviObj);
        
        EffectiveBase effective = null;
        if (!usePreviousEffective) {
            ColorFormat localColorFormat = ColorFormatUtil.get(pviObj);
            ColorFormat colorFormat = localColorFormat != null && localColorFormat.getColorType() != -1 ? localColorFormat : parent.getColorFormat();
            Color2 color = colorFormat != null ? colorFormat.resolveColor(pviObj.getSlide()) : null;
            EffectCache cache = parent.getCache();
            EffectCacheKey key = new EffectCacheKey();
            // The key combines the parent version, the chosen colour format and the colour it
            // resolves to on this slide; key.build() produces the map key.
            key.version = parent.getVersion();
            key.colorFormat = colorFormat;
            key.color = color;
            
            effective = (EffectiveBase) cache.get(key.build());
            if (effective == null) {
                RenderContext2 renderContext = colorFormat != null ? (new RenderContext2(color, colorFormat)) : RenderContext2.EMPTY;
                effective = parentResult.invoke(localData, parent);
                // A new entry is applied to and cleared from its slide once before it is cached.
                effective.applyToSlide(effective.getSlide(), renderContext);
                effective.clearSlide(effective.getSlide());
                // The version is set one above the parent's, so parent 7 gives 8; this addition is
                // not masked to 32 bits.
                effective.effectiveVersion = parent.getVersion() + 1L;
                cache.put(key.build(), effective);
            }
        }
    
    return (TEffectiveData) effective;
    }

    

    EffectCache getCache() {
        // Created lazily, one cache per instance, and shared by all effective data built under it.
        if (cache == null) {
            cache = new EffectCache();
        }
        return cache;
    }
}
