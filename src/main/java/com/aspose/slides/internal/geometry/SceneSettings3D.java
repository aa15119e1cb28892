/*
 * Holds two integer settings, depth and levels, and a light rig, with copying as its only
 * behaviour. Each constructor stores the result of copy() on a rig rather than the rig it was
 * given. copy() and cloneT() both build a fresh instance through the three-argument constructor. A
 * static table of rig names is built once when the class loads.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.events2.NameIndex;

public final class SceneSettings3D implements IGenericCloneable
{
    /**
     * Nothing in this class changes depth or levels after construction.
     */
    private int depth;
    private int levels;

    /**
     * Set from a copy() call in both constructors.
     */
    private LightRig lightRig;

    /**
     * The default constructor uses 25 and 1 and takes a copy of the rig from
     * LightRig.createDefault().
     */
    public SceneSettings3D()
    {
        this.depth = 25;
        this.levels = 1;
        this.lightRig = LightRig.createDefault().copy();
    }

    /**
     * lightRig must not be null, since copy() is called on it directly and would throw
     * NullPointerException; depth and levels are stored without range checks.
     */
    public SceneSettings3D(int depth, int levels, LightRig lightRig)
    {
        this.depth = depth;
        this.levels = levels;
        this.lightRig = lightRig.copy();
    }

    /**
     * The current lightRig passes through the constructor's copy() call, so the new instance's rig
     * comes from another copy() call, not from this instance's field.
     */
    public SceneSettings3D copy()
    {
        return new SceneSettings3D(depth, levels, lightRig);
    }

    /**
     * Satisfies IGenericCloneable by returning copy(), typed as Object.
     */
    @Override
    public Object cloneT()
    {
        return copy();
    }

    /**
     * The names are listed in a fixed order, balanced through twoPt followed by eight short names
     * from b to tr; the table is static and shared by every instance.
     */
    private static final NameIndex rigNames = new NameIndex("balanced",
                                                            "brightRoom",
                                                            "chilly",
                                                            "contrasting",
                                                            "flat",
                                                            "flood",
                                                            "freezing",
                                                            "glow",
                                                            "harsh",
                                                            "legacyFlat1",
                                                            "legacyFlat2",
                                                            "legacyFlat3",
                                                            "legacyFlat4",
                                                            "legacyHarsh1",
                                                            "legacyHarsh2",
                                                            "legacyHarsh3",
                                                            "legacyHarsh4",
                                                            "legacyNormal1",
                                                            "legacyNormal2",
                                                            "legacyNormal3",
                                                            "legacyNormal4",
                                                            "morning",
                                                            "soft",
                                                            "sunrise",
                                                            "sunset",
                                                            "threePt",
                                                            "twoPt",
                                                            "b",
                                                            "bl",
                                                            "br",
                                                            "l",
                                                            "r",
                                                            "t",
                                                            "tl",
                                                            "tr");

}
