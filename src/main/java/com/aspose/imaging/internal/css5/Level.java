/*
 * Five levels, Zero to Four, whose int codes run from 0 to 4. The static block runs after the
 * constant fields declared above it, so every constant already exists when initNames is called.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.enums.EnumBase;

public final class Level extends EnumBase<Level> {
	public static final int ZeroCode = 0;
	public static final Level Zero = new Level(ZeroCode);
	public static final int OneCode = 1;
	public static final Level One = new Level(OneCode);
	public static final int TwoCode = 2;
	public static final Level Two = new Level(TwoCode);
	public static final int ThreeCode = 3;
	public static final Level Three = new Level(ThreeCode);
	public static final int FourCode = 4;
	public static final Level Four = new Level(FourCode);

	static {
		initNames(Level.class);
	}

    public Level() {
    }

    protected Level(int code) {
        super(code);
    }
}
