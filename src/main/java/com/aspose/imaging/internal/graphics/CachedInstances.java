/*
 * Hands out one lazily built Pen2 per numbered color. Each getCachedN pairs with
 * ArgbColor.getColorN: it converts that color with toColor, builds a Pen2 from it, clears the
 * pen's modifiable flag and stores the pen in the matching static field cachedN. The 141 getters
 * share no state with one another, since each reads and writes only its own field, so they can be
 * called in any order and still yield the same pens. A field stays null until its getter first
 * completes, and no code in the class sets it back to null, so later calls return the stored
 * object. The private constructor leaves the class usable only through its static getters.
 */
package com.aspose.imaging.internal.graphics;

/**
 * Lazily created pens, one per color accessor; each pen is marked as not modifiable once created.
 */
public final class CachedInstances
{
	/**
	 * Holds the pen for getCached1. It is null until that getter first finishes its branch, then
	 * keeps that pen. Every field below follows the same rule: field N is written only inside
	 * getCachedN, and nothing else in the class reads or clears it.
	 */
	private static Pen2 cached1;
	/**
	 * Slot for getCached2. Like every slot here, a null value means only that its getter has not
	 * yet built the pen; it is not a separate state that callers can observe, because the getter
	 * fills it before returning.
	 */
	private static Pen2 cached2;
	private static Pen2 cached3;
	private static Pen2 cached4;
	private static Pen2 cached5;
	private static Pen2 cached6;
	private static Pen2 cached7;
	private static Pen2 cached8;
	private static Pen2 cached9;
	private static Pen2 cached10;
	private static Pen2 cached11;
	private static Pen2 cached12;
	private static Pen2 cached13;
	private static Pen2 cached14;
	private static Pen2 cached15;
	private static Pen2 cached16;
	private static Pen2 cached17;
	private static Pen2 cached18;
	private static Pen2 cached19;
	private static Pen2 cached20;
	private static Pen2 cached21;
	private static Pen2 cached22;
	private static Pen2 cached23;
	private static Pen2 cached24;
	private static Pen2 cached25;
	private static Pen2 cached26;
	private static Pen2 cached27;
	private static Pen2 cached28;
	private static Pen2 cached29;
	private static Pen2 cached30;
	private static Pen2 cached31;
	private static Pen2 cached32;
	private static Pen2 cached33;
	private static Pen2 cached34;
	private static Pen2 cached35;
	private static Pen2 cached36;
	/**
	 * Slots are independent: filling cached37 through its getter leaves every neighbouring field
	 * untouched, so memory is used only for the indices that callers actually request.
	 */
	private static Pen2 cached37;
	private static Pen2 cached38;
	private static Pen2 cached39;
	private static Pen2 cached40;
	private static Pen2 cached41;
	private static Pen2 cached42;
	private static Pen2 cached43;
	private static Pen2 cached44;
	private static Pen2 cached45;
	private static Pen2 cached46;
	private static Pen2 cached47;
	private static Pen2 cached48;
	private static Pen2 cached49;
	private static Pen2 cached50;
	private static Pen2 cached51;
	private static Pen2 cached52;
	private static Pen2 cached53;
	private static Pen2 cached54;
	private static Pen2 cached55;
	private static Pen2 cached56;
	private static Pen2 cached57;
	private static Pen2 cached58;
	private static Pen2 cached59;
	private static Pen2 cached60;
	private static Pen2 cached61;
	private static Pen2 cached62;
	private static Pen2 cached63;
	private static Pen2 cached64;
	private static Pen2 cached65;
	private static Pen2 cached66;
	private static Pen2 cached67;
	private static Pen2 cached68;
	private static Pen2 cached69;
	private static Pen2 cached70;
	/**
	 * From here the list continues in the same one-to-one numbering. A slot whose getter is never
	 * called stays null for the whole run, and its ArgbColor accessor is never invoked from this
	 * class.
	 */
	private static Pen2 cached71;
	private static Pen2 cached72;
	private static Pen2 cached73;
	private static Pen2 cached74;
	private static Pen2 cached75;
	private static Pen2 cached76;
	private static Pen2 cached77;
	private static Pen2 cached78;
	private static Pen2 cached79;
	private static Pen2 cached80;
	private static Pen2 cached81;
	private static Pen2 cached82;
	private static Pen2 cached83;
	private static Pen2 cached84;
	private static Pen2 cached85;
	private static Pen2 cached86;
	private static Pen2 cached87;
	private static Pen2 cached88;
	private static Pen2 cached89;
	private static Pen2 cached90;
	private static Pen2 cached91;
	private static Pen2 cached92;
	private static Pen2 cached93;
	private static Pen2 cached94;
	private static Pen2 cached95;
	private static Pen2 cached96;
	private static Pen2 cached97;
	private static Pen2 cached98;
	private static Pen2 cached99;
	private static Pen2 cached100;
	private static Pen2 cached101;
	private static Pen2 cached102;
	private static Pen2 cached103;
	private static Pen2 cached104;
	private static Pen2 cached105;
	private static Pen2 cached106;
	private static Pen2 cached107;
	private static Pen2 cached108;
	private static Pen2 cached109;
	private static Pen2 cached110;
	private static Pen2 cached111;
	private static Pen2 cached112;
	private static Pen2 cached113;
	private static Pen2 cached114;
	private static Pen2 cached115;
	private static Pen2 cached116;
	private static Pen2 cached117;
	private static Pen2 cached118;
	private static Pen2 cached119;
	private static Pen2 cached120;
	private static Pen2 cached121;
	private static Pen2 cached122;
	private static Pen2 cached123;
	private static Pen2 cached124;
	private static Pen2 cached125;
	private static Pen2 cached126;
	private static Pen2 cached127;
	private static Pen2 cached128;
	private static Pen2 cached129;
	private static Pen2 cached130;
	private static Pen2 cached131;
	private static Pen2 cached132;
	private static Pen2 cached133;
	private static Pen2 cached134;
	private static Pen2 cached135;
	private static Pen2 cached136;
	private static Pen2 cached137;
	private static Pen2 cached138;
	private static Pen2 cached139;
	private static Pen2 cached140;
	/**
	 * Last of the 141 slots. The number in each field name matches both its getter and the
	 * ArgbColor accessor used to fill it, so adding a pen means adding a field, a getter and an
	 * accessor that share one new number.
	 */
	private static Pen2 cached141;

	/**
	 * Private and empty, so no instance can be made from outside. All state lives in the static
	 * fields and is reached only through the static getters, which need no setup call before first
	 * use.
	 */
	private CachedInstances()
	{
	}

	/**
	 * Worked trace: the first call finds cached1 null, builds a pen from getColor1, clears the
	 * pen's flag, stores it and returns it. A second call finds cached1 set and returns that same
	 * pen without touching ArgbColor at all.
	 */
	public static Pen2 getCached1()
	{
		// A null field means this pen has not been built yet. This test is the only guard, so the
		// first call pays for construction and every later call goes straight to the return.
		if (CachedInstances.cached1 == null)
		{
				// The color is fetched and converted only while this branch runs. If getColor1,
				// toColor or the Pen2 constructor throws, the assignment does not happen, the
				// field stays null, and the next call tries the whole build again.
				CachedInstances.cached1 = new Pen2(ArgbColor.getColor1().toColor());
				// The flag is cleared on the object now held in the field, so the pen handed back
				// below already has modifiable set to false, both on this call and on every later
				// one.
				CachedInstances.cached1.modifiable = false;
		}

		// This line reads the static field rather than a local variable, so the first call and all
		// later calls return one and the same object.
		return CachedInstances.cached1;
	}

	/**
	 * Same pattern with index 2: field cached2 and color from getColor2. The index has to agree in
	 * the test, the assignment, the flag line and the return. A mismatch would build the pen from
	 * another color or store it in another getter's slot.
	 */
	public static Pen2 getCached2()
	{
		if (CachedInstances.cached2 == null)
		{
				// toColor turns the ArgbColor value into the argument the Pen2 constructor takes
				// here. Conversion and construction happen together, so no half-built pen is ever
				// stored in the field.
				CachedInstances.cached2 = new Pen2(ArgbColor.getColor2().toColor());
				CachedInstances.cached2.modifiable = false;
		}

		return CachedInstances.cached2;
	}

	/**
	 * Callers share the returned object. Whatever one caller reads from this pen, every other
	 * caller of getCached3 reads from the same instance, because only one pen is kept per slot.
	 */
	public static Pen2 getCached3()
	{
		if (CachedInstances.cached3 == null)
		{
				CachedInstances.cached3 = new Pen2(ArgbColor.getColor3().toColor());
				CachedInstances.cached3.modifiable = false;
		}

		// After the branch the field holds the object created by new, which cannot be null. The
		// returned value is therefore non-null unless the build threw, in which case nothing is
		// returned.
		return CachedInstances.cached3;
	}

	public static Pen2 getCached4()
	{
		if (CachedInstances.cached4 == null)
		{
				CachedInstances.cached4 = new Pen2(ArgbColor.getColor4().toColor());
				CachedInstances.cached4.modifiable = false;
		}

		return CachedInstances.cached4;
	}

	/**
	 * The getter takes no arguments. The color is fixed by which method is called, so a caller
	 * chooses a pen by method name, here index 5 backed by getColor5.
	 */
	public static Pen2 getCached5()
	{
		if (CachedInstances.cached5 == null)
		{
				// On the first call, the value from getColor5 is read at this moment. The pen is
				// built from whatever that accessor returns on that call, and later calls reuse
				// the pen instead of reading the color again.
				CachedInstances.cached5 = new Pen2(ArgbColor.getColor5().toColor());
				CachedInstances.cached5.modifiable = false;
		}

		return CachedInstances.cached5;
	}

	public static Pen2 getCached6()
	{
		if (CachedInstances.cached6 == null)
		{
				CachedInstances.cached6 = new Pen2(ArgbColor.getColor6().toColor());
				CachedInstances.cached6.modifiable = false;
		}

		return CachedInstances.cached6;
	}

	public static Pen2 getCached7()
	{
		if (CachedInstances.cached7 == null)
		{
				CachedInstances.cached7 = new Pen2(ArgbColor.getColor7().toColor());
				CachedInstances.cached7.modifiable = false;
		}

		return CachedInstances.cached7;
	}

	/**
	 * Calling getCached8 builds only this pen. It does not build pens 7 or 9 and does not look at
	 * their fields.
	 */
	public static Pen2 getCached8()
	{
		if (CachedInstances.cached8 == null)
		{
				CachedInstances.cached8 = new Pen2(ArgbColor.getColor8().toColor());
				// The flag is set right after the assignment and before the return. No caller can
				// obtain this pen from the getter until modifiable has been cleared.
				CachedInstances.cached8.modifiable = false;
		}

		return CachedInstances.cached8;
	}

	public static Pen2 getCached9()
	{
		if (CachedInstances.cached9 == null)
		{
				CachedInstances.cached9 = new Pen2(ArgbColor.getColor9().toColor());
				CachedInstances.cached9.modifiable = false;
		}

		return CachedInstances.cached9;
	}

	public static Pen2 getCached10()
	{
		if (CachedInstances.cached10 == null)
		{
				CachedInstances.cached10 = new Pen2(ArgbColor.getColor10().toColor());
				CachedInstances.cached10.modifiable = false;
		}

		return CachedInstances.cached10;
	}

	public static Pen2 getCached11()
	{
		if (CachedInstances.cached11 == null)
		{
				CachedInstances.cached11 = new Pen2(ArgbColor.getColor11().toColor());
				CachedInstances.cached11.modifiable = false;
		}

		return CachedInstances.cached11;
	}

	public static Pen2 getCached12()
	{
		if (CachedInstances.cached12 == null)
		{
				CachedInstances.cached12 = new Pen2(ArgbColor.getColor12().toColor());
				CachedInstances.cached12.modifiable = false;
		}

		return CachedInstances.cached12;
	}

	/**
	 * Index 13 maps to cached13 and getColor13. Like the other getters, it has no shared lock or
	 * counter with its neighbours, so its cost on a later call is one null test and one field
	 * read.
	 */
	public static Pen2 getCached13()
	{
		if (CachedInstances.cached13 == null)
		{
				// Construction happens at most once per successful first call. A pen built here
				// stays referenced by the static field, so it remains reachable for as long as the
				// class is loaded.
				CachedInstances.cached13 = new Pen2(ArgbColor.getColor13().toColor());
				CachedInstances.cached13.modifiable = false;
		}

		return CachedInstances.cached13;
	}

	public static Pen2 getCached14()
	{
		if (CachedInstances.cached14 == null)
		{
				CachedInstances.cached14 = new Pen2(ArgbColor.getColor14().toColor());
				CachedInstances.cached14.modifiable = false;
		}

		return CachedInstances.cached14;
	}

	public static Pen2 getCached15()
	{
		if (CachedInstances.cached15 == null)
		{
				CachedInstances.cached15 = new Pen2(ArgbColor.getColor15().toColor());
				CachedInstances.cached15.modifiable = false;
		}

		return CachedInstances.cached15;
	}

	public static Pen2 getCached16()
	{
		if (CachedInstances.cached16 == null)
		{
				CachedInstances.cached16 = new Pen2(ArgbColor.getColor16().toColor());
				CachedInstances.cached16.modifiable = false;
		}

		return CachedInstances.cached16;
	}

	public static Pen2 getCached17()
	{
		if (CachedInstances.cached17 == null)
		{
				CachedInstances.cached17 = new Pen2(ArgbColor.getColor17().toColor());
				CachedInstances.cached17.modifiable = false;
		}

		return CachedInstances.cached17;
	}

	public static Pen2 getCached18()
	{
		if (CachedInstances.cached18 == null)
		{
				CachedInstances.cached18 = new Pen2(ArgbColor.getColor18().toColor());
				CachedInstances.cached18.modifiable = false;
		}

		return CachedInstances.cached18;
	}

	public static Pen2 getCached19()
	{
		if (CachedInstances.cached19 == null)
		{
				CachedInstances.cached19 = new Pen2(ArgbColor.getColor19().toColor());
				CachedInstances.cached19.modifiable = false;
		}

		return CachedInstances.cached19;
	}

	public static Pen2 getCached20()
	{
		if (CachedInstances.cached20 == null)
		{
				CachedInstances.cached20 = new Pen2(ArgbColor.getColor20().toColor());
				CachedInstances.cached20.modifiable = false;
		}

		return CachedInstances.cached20;
	}

	/**
	 * Getter for index 21. The lazy test means merely loading the class builds no pens;
	 * construction waits for the first request of this specific index.
	 */
	public static Pen2 getCached21()
	{
		if (CachedInstances.cached21 == null)
		{
				CachedInstances.cached21 = new Pen2(ArgbColor.getColor21().toColor());
				// Clearing the flag is the only change made to the pen after construction. Its
				// other properties come solely from the Pen2 constructor given the converted
				// color.
				CachedInstances.cached21.modifiable = false;
		}

		return CachedInstances.cached21;
	}

	public static Pen2 getCached22()
	{
		if (CachedInstances.cached22 == null)
		{
				CachedInstances.cached22 = new Pen2(ArgbColor.getColor22().toColor());
				CachedInstances.cached22.modifiable = false;
		}

		return CachedInstances.cached22;
	}

	public static Pen2 getCached23()
	{
		if (CachedInstances.cached23 == null)
		{
				CachedInstances.cached23 = new Pen2(ArgbColor.getColor23().toColor());
				CachedInstances.cached23.modifiable = false;
		}

		return CachedInstances.cached23;
	}

	public static Pen2 getCached24()
	{
		if (CachedInstances.cached24 == null)
		{
				CachedInstances.cached24 = new Pen2(ArgbColor.getColor24().toColor());
				CachedInstances.cached24.modifiable = false;
		}

		return CachedInstances.cached24;
	}

	public static Pen2 getCached25()
	{
		if (CachedInstances.cached25 == null)
		{
				CachedInstances.cached25 = new Pen2(ArgbColor.getColor25().toColor());
				CachedInstances.cached25.modifiable = false;
		}

		return CachedInstances.cached25;
	}

	public static Pen2 getCached26()
	{
		if (CachedInstances.cached26 == null)
		{
				CachedInstances.cached26 = new Pen2(ArgbColor.getColor26().toColor());
				CachedInstances.cached26.modifiable = false;
		}

		return CachedInstances.cached26;
	}

	public static Pen2 getCached27()
	{
		if (CachedInstances.cached27 == null)
		{
				CachedInstances.cached27 = new Pen2(ArgbColor.getColor27().toColor());
				CachedInstances.cached27.modifiable = false;
		}

		return CachedInstances.cached27;
	}

	public static Pen2 getCached28()
	{
		if (CachedInstances.cached28 == null)
		{
				CachedInstances.cached28 = new Pen2(ArgbColor.getColor28().toColor());
				CachedInstances.cached28.modifiable = false;
		}

		return CachedInstances.cached28;
	}

	public static Pen2 getCached29()
	{
		if (CachedInstances.cached29 == null)
		{
				CachedInstances.cached29 = new Pen2(ArgbColor.getColor29().toColor());
				CachedInstances.cached29.modifiable = false;
		}

		return CachedInstances.cached29;
	}

	/**
	 * Index 30: the trace matches getCached1. A null field leads to a build from getColor30, the
	 * flag is cleared and the pen is stored; after that, the getter only returns the stored pen.
	 */
	public static Pen2 getCached30()
	{
		if (CachedInstances.cached30 == null)
		{
				CachedInstances.cached30 = new Pen2(ArgbColor.getColor30().toColor());
				CachedInstances.cached30.modifiable = false;
		}

		// The returned reference is the cached field itself. A caller that keeps it holds the same
		// object that later calls to getCached30 will return.
		return CachedInstances.cached30;
	}

	public static Pen2 getCached31()
	{
		if (CachedInstances.cached31 == null)
		{
				CachedInstances.cached31 = new Pen2(ArgbColor.getColor31().toColor());
				CachedInstances.cached31.modifiable = false;
		}

		return CachedInstances.cached31;
	}

	public static Pen2 getCached32()
	{
		if (CachedInstances.cached32 == null)
		{
				CachedInstances.cached32 = new Pen2(ArgbColor.getColor32().toColor());
				CachedInstances.cached32.modifiable = false;
		}

		return CachedInstances.cached32;
	}

	public static Pen2 getCached33()
	{
		if (CachedInstances.cached33 == null)
		{
				CachedInstances.cached33 = new Pen2(ArgbColor.getColor33().toColor());
				CachedInstances.cached33.modifiable = false;
		}

		return CachedInstances.cached33;
	}

	public static Pen2 getCached34()
	{
		if (CachedInstances.cached34 == null)
		{
				CachedInstances.cached34 = new Pen2(ArgbColor.getColor34().toColor());
				CachedInstances.cached34.modifiable = false;
		}

		return CachedInstances.cached34;
	}

	public static Pen2 getCached35()
	{
		if (CachedInstances.cached35 == null)
		{
				CachedInstances.cached35 = new Pen2(ArgbColor.getColor35().toColor());
				CachedInstances.cached35.modifiable = false;
		}

		return CachedInstances.cached35;
	}

	public static Pen2 getCached36()
	{
		if (CachedInstances.cached36 == null)
		{
				CachedInstances.cached36 = new Pen2(ArgbColor.getColor36().toColor());
				CachedInstances.cached36.modifiable = false;
		}

		return CachedInstances.cached36;
	}

	public static Pen2 getCached37()
	{
		if (CachedInstances.cached37 == null)
		{
				CachedInstances.cached37 = new Pen2(ArgbColor.getColor37().toColor());
				CachedInstances.cached37.modifiable = false;
		}

		return CachedInstances.cached37;
	}

	public static Pen2 getCached38()
	{
		if (CachedInstances.cached38 == null)
		{
				CachedInstances.cached38 = new Pen2(ArgbColor.getColor38().toColor());
				CachedInstances.cached38.modifiable = false;
		}

		return CachedInstances.cached38;
	}

	public static Pen2 getCached39()
	{
		if (CachedInstances.cached39 == null)
		{
				CachedInstances.cached39 = new Pen2(ArgbColor.getColor39().toColor());
				CachedInstances.cached39.modifiable = false;
		}

		return CachedInstances.cached39;
	}

	/**
	 * Index 40. Because each getter is self-contained, its pen can be requested before or after
	 * any other pen in the class with the same result.
	 */
	public static Pen2 getCached40()
	{
		if (CachedInstances.cached40 == null)
		{
				// If getColor40 returns a value whose toColor call fails, the exception propagates
				// out of this getter unchanged, and the slot remains empty for a retry.
				CachedInstances.cached40 = new Pen2(ArgbColor.getColor40().toColor());
				CachedInstances.cached40.modifiable = false;
		}

		return CachedInstances.cached40;
	}

	public static Pen2 getCached41()
	{
		if (CachedInstances.cached41 == null)
		{
				CachedInstances.cached41 = new Pen2(ArgbColor.getColor41().toColor());
				CachedInstances.cached41.modifiable = false;
		}

		return CachedInstances.cached41;
	}

	public static Pen2 getCached42()
	{
		if (CachedInstances.cached42 == null)
		{
				CachedInstances.cached42 = new Pen2(ArgbColor.getColor42().toColor());
				CachedInstances.cached42.modifiable = false;
		}

		return CachedInstances.cached42;
	}

	public static Pen2 getCached43()
	{
		if (CachedInstances.cached43 == null)
		{
				CachedInstances.cached43 = new Pen2(ArgbColor.getColor43().toColor());
				CachedInstances.cached43.modifiable = false;
		}

		return CachedInstances.cached43;
	}

	public static Pen2 getCached44()
	{
		if (CachedInstances.cached44 == null)
		{
				CachedInstances.cached44 = new Pen2(ArgbColor.getColor44().toColor());
				CachedInstances.cached44.modifiable = false;
		}

		return CachedInstances.cached44;
	}

	public static Pen2 getCached45()
	{
		if (CachedInstances.cached45 == null)
		{
				CachedInstances.cached45 = new Pen2(ArgbColor.getColor45().toColor());
				CachedInstances.cached45.modifiable = false;
		}

		return CachedInstances.cached45;
	}

	public static Pen2 getCached46()
	{
		if (CachedInstances.cached46 == null)
		{
				CachedInstances.cached46 = new Pen2(ArgbColor.getColor46().toColor());
				CachedInstances.cached46.modifiable = false;
		}

		return CachedInstances.cached46;
	}

	public static Pen2 getCached47()
	{
		if (CachedInstances.cached47 == null)
		{
				CachedInstances.cached47 = new Pen2(ArgbColor.getColor47().toColor());
				CachedInstances.cached47.modifiable = false;
		}

		return CachedInstances.cached47;
	}

	public static Pen2 getCached48()
	{
		if (CachedInstances.cached48 == null)
		{
				CachedInstances.cached48 = new Pen2(ArgbColor.getColor48().toColor());
				CachedInstances.cached48.modifiable = false;
		}

		return CachedInstances.cached48;
	}

	public static Pen2 getCached49()
	{
		if (CachedInstances.cached49 == null)
		{
				CachedInstances.cached49 = new Pen2(ArgbColor.getColor49().toColor());
				CachedInstances.cached49.modifiable = false;
		}

		return CachedInstances.cached49;
	}

	/**
	 * Index 50, backed by cached50 and getColor50. Only the first successful call reaches the
	 * ArgbColor accessor.
	 */
	public static Pen2 getCached50()
	{
		if (CachedInstances.cached50 == null)
		{
				CachedInstances.cached50 = new Pen2(ArgbColor.getColor50().toColor());
				// Setting the flag through the stored field, rather than through a temporary,
				// keeps this step tied to the very object that every caller receives.
				CachedInstances.cached50.modifiable = false;
		}

		return CachedInstances.cached50;
	}

	public static Pen2 getCached51()
	{
		if (CachedInstances.cached51 == null)
		{
				CachedInstances.cached51 = new Pen2(ArgbColor.getColor51().toColor());
				CachedInstances.cached51.modifiable = false;
		}

		return CachedInstances.cached51;
	}

	public static Pen2 getCached52()
	{
		if (CachedInstances.cached52 == null)
		{
				CachedInstances.cached52 = new Pen2(ArgbColor.getColor52().toColor());
				CachedInstances.cached52.modifiable = false;
		}

		return CachedInstances.cached52;
	}

	public static Pen2 getCached53()
	{
		if (CachedInstances.cached53 == null)
		{
				CachedInstances.cached53 = new Pen2(ArgbColor.getColor53().toColor());
				CachedInstances.cached53.modifiable = false;
		}

		return CachedInstances.cached53;
	}

	public static Pen2 getCached54()
	{
		if (CachedInstances.cached54 == null)
		{
				CachedInstances.cached54 = new Pen2(ArgbColor.getColor54().toColor());
				CachedInstances.cached54.modifiable = false;
		}

		return CachedInstances.cached54;
	}

	public static Pen2 getCached55()
	{
		if (CachedInstances.cached55 == null)
		{
				CachedInstances.cached55 = new Pen2(ArgbColor.getColor55().toColor());
				CachedInstances.cached55.modifiable = false;
		}

		return CachedInstances.cached55;
	}

	public static Pen2 getCached56()
	{
		if (CachedInstances.cached56 == null)
		{
				CachedInstances.cached56 = new Pen2(ArgbColor.getColor56().toColor());
				CachedInstances.cached56.modifiable = false;
		}

		return CachedInstances.cached56;
	}

	public static Pen2 getCached57()
	{
		if (CachedInstances.cached57 == null)
		{
				CachedInstances.cached57 = new Pen2(ArgbColor.getColor57().toColor());
				CachedInstances.cached57.modifiable = false;
		}

		return CachedInstances.cached57;
	}

	public static Pen2 getCached58()
	{
		if (CachedInstances.cached58 == null)
		{
				CachedInstances.cached58 = new Pen2(ArgbColor.getColor58().toColor());
				CachedInstances.cached58.modifiable = false;
		}

		return CachedInstances.cached58;
	}

	public static Pen2 getCached59()
	{
		if (CachedInstances.cached59 == null)
		{
				CachedInstances.cached59 = new Pen2(ArgbColor.getColor59().toColor());
				CachedInstances.cached59.modifiable = false;
		}

		return CachedInstances.cached59;
	}

	/**
	 * Index 60. Like the others, a later call returns in constant time, with no allocation and no
	 * color conversion.
	 */
	public static Pen2 getCached60()
	{
		if (CachedInstances.cached60 == null)
		{
				// The pen's color comes from getColor60 converted with toColor. Changing which
				// accessor is named here changes the pen that every caller of getCached60
				// receives.
				CachedInstances.cached60 = new Pen2(ArgbColor.getColor60().toColor());
				CachedInstances.cached60.modifiable = false;
		}

		return CachedInstances.cached60;
	}

	public static Pen2 getCached61()
	{
		if (CachedInstances.cached61 == null)
		{
				CachedInstances.cached61 = new Pen2(ArgbColor.getColor61().toColor());
				CachedInstances.cached61.modifiable = false;
		}

		return CachedInstances.cached61;
	}

	public static Pen2 getCached62()
	{
		if (CachedInstances.cached62 == null)
		{
				CachedInstances.cached62 = new Pen2(ArgbColor.getColor62().toColor());
				CachedInstances.cached62.modifiable = false;
		}

		return CachedInstances.cached62;
	}

	public static Pen2 getCached63()
	{
		if (CachedInstances.cached63 == null)
		{
				CachedInstances.cached63 = new Pen2(ArgbColor.getColor63().toColor());
				CachedInstances.cached63.modifiable = false;
		}

		return CachedInstances.cached63;
	}

	public static Pen2 getCached64()
	{
		if (CachedInstances.cached64 == null)
		{
				CachedInstances.cached64 = new Pen2(ArgbColor.getColor64().toColor());
				CachedInstances.cached64.modifiable = false;
		}

		return CachedInstances.cached64;
	}

	public static Pen2 getCached65()
	{
		if (CachedInstances.cached65 == null)
		{
				CachedInstances.cached65 = new Pen2(ArgbColor.getColor65().toColor());
				CachedInstances.cached65.modifiable = false;
		}

		return CachedInstances.cached65;
	}

	public static Pen2 getCached66()
	{
		if (CachedInstances.cached66 == null)
		{
				CachedInstances.cached66 = new Pen2(ArgbColor.getColor66().toColor());
				CachedInstances.cached66.modifiable = false;
		}

		return CachedInstances.cached66;
	}

	public static Pen2 getCached67()
	{
		if (CachedInstances.cached67 == null)
		{
				CachedInstances.cached67 = new Pen2(ArgbColor.getColor67().toColor());
				CachedInstances.cached67.modifiable = false;
		}

		return CachedInstances.cached67;
	}

	public static Pen2 getCached68()
	{
		if (CachedInstances.cached68 == null)
		{
				CachedInstances.cached68 = new Pen2(ArgbColor.getColor68().toColor());
				CachedInstances.cached68.modifiable = false;
		}

		return CachedInstances.cached68;
	}

	public static Pen2 getCached69()
	{
		if (CachedInstances.cached69 == null)
		{
				CachedInstances.cached69 = new Pen2(ArgbColor.getColor69().toColor());
				CachedInstances.cached69.modifiable = false;
		}

		return CachedInstances.cached69;
	}

	/**
	 * Index 70. No code here replaces the stored pen, so the color chosen at first build is the
	 * one this getter keeps returning.
	 */
	public static Pen2 getCached70()
	{
		if (CachedInstances.cached70 == null)
		{
				CachedInstances.cached70 = new Pen2(ArgbColor.getColor70().toColor());
				// The flag is cleared once, at build time. Nothing in the class sets it back to
				// true.
				CachedInstances.cached70.modifiable = false;
		}

		return CachedInstances.cached70;
	}

	public static Pen2 getCached71()
	{
		if (CachedInstances.cached71 == null)
		{
				CachedInstances.cached71 = new Pen2(ArgbColor.getColor71().toColor());
				CachedInstances.cached71.modifiable = false;
		}

		return CachedInstances.cached71;
	}

	public static Pen2 getCached72()
	{
		if (CachedInstances.cached72 == null)
		{
				CachedInstances.cached72 = new Pen2(ArgbColor.getColor72().toColor());
				CachedInstances.cached72.modifiable = false;
		}

		return CachedInstances.cached72;
	}

	public static Pen2 getCached73()
	{
		if (CachedInstances.cached73 == null)
		{
				CachedInstances.cached73 = new Pen2(ArgbColor.getColor73().toColor());
				CachedInstances.cached73.modifiable = false;
		}

		return CachedInstances.cached73;
	}

	public static Pen2 getCached74()
	{
		if (CachedInstances.cached74 == null)
		{
				CachedInstances.cached74 = new Pen2(ArgbColor.getColor74().toColor());
				CachedInstances.cached74.modifiable = false;
		}

		return CachedInstances.cached74;
	}

	public static Pen2 getCached75()
	{
		if (CachedInstances.cached75 == null)
		{
				CachedInstances.cached75 = new Pen2(ArgbColor.getColor75().toColor());
				CachedInstances.cached75.modifiable = false;
		}

		return CachedInstances.cached75;
	}

	public static Pen2 getCached76()
	{
		if (CachedInstances.cached76 == null)
		{
				CachedInstances.cached76 = new Pen2(ArgbColor.getColor76().toColor());
				CachedInstances.cached76.modifiable = false;
		}

		return CachedInstances.cached76;
	}

	public static Pen2 getCached77()
	{
		if (CachedInstances.cached77 == null)
		{
				CachedInstances.cached77 = new Pen2(ArgbColor.getColor77().toColor());
				CachedInstances.cached77.modifiable = false;
		}

		return CachedInstances.cached77;
	}

	public static Pen2 getCached78()
	{
		if (CachedInstances.cached78 == null)
		{
				CachedInstances.cached78 = new Pen2(ArgbColor.getColor78().toColor());
				CachedInstances.cached78.modifiable = false;
		}

		return CachedInstances.cached78;
	}

	public static Pen2 getCached79()
	{
		if (CachedInstances.cached79 == null)
		{
				CachedInstances.cached79 = new Pen2(ArgbColor.getColor79().toColor());
				CachedInstances.cached79.modifiable = false;
		}

		return CachedInstances.cached79;
	}

	/**
	 * Index 80, with the same three-step build: fetch and convert the color, construct the pen,
	 * then clear its flag before returning.
	 */
	public static Pen2 getCached80()
	{
		if (CachedInstances.cached80 == null)
		{
				CachedInstances.cached80 = new Pen2(ArgbColor.getColor80().toColor());
				CachedInstances.cached80.modifiable = false;
		}

		// Returns cached80, which the branch above has made non-null if it was null on entry.
		return CachedInstances.cached80;
	}

	public static Pen2 getCached81()
	{
		if (CachedInstances.cached81 == null)
		{
				CachedInstances.cached81 = new Pen2(ArgbColor.getColor81().toColor());
				CachedInstances.cached81.modifiable = false;
		}

		return CachedInstances.cached81;
	}

	public static Pen2 getCached82()
	{
		if (CachedInstances.cached82 == null)
		{
				CachedInstances.cached82 = new Pen2(ArgbColor.getColor82().toColor());
				CachedInstances.cached82.modifiable = false;
		}

		return CachedInstances.cached82;
	}

	public static Pen2 getCached83()
	{
		if (CachedInstances.cached83 == null)
		{
				CachedInstances.cached83 = new Pen2(ArgbColor.getColor83().toColor());
				CachedInstances.cached83.modifiable = false;
		}

		return CachedInstances.cached83;
	}

	public static Pen2 getCached84()
	{
		if (CachedInstances.cached84 == null)
		{
				CachedInstances.cached84 = new Pen2(ArgbColor.getColor84().toColor());
				CachedInstances.cached84.modifiable = false;
		}

		return CachedInstances.cached84;
	}

	public static Pen2 getCached85()
	{
		if (CachedInstances.cached85 == null)
		{
				CachedInstances.cached85 = new Pen2(ArgbColor.getColor85().toColor());
				CachedInstances.cached85.modifiable = false;
		}

		return CachedInstances.cached85;
	}

	public static Pen2 getCached86()
	{
		if (CachedInstances.cached86 == null)
		{
				CachedInstances.cached86 = new Pen2(ArgbColor.getColor86().toColor());
				CachedInstances.cached86.modifiable = false;
		}

		return CachedInstances.cached86;
	}

	public static Pen2 getCached87()
	{
		if (CachedInstances.cached87 == null)
		{
				CachedInstances.cached87 = new Pen2(ArgbColor.getColor87().toColor());
				CachedInstances.cached87.modifiable = false;
		}

		return CachedInstances.cached87;
	}

	public static Pen2 getCached88()
	{
		if (CachedInstances.cached88 == null)
		{
				CachedInstances.cached88 = new Pen2(ArgbColor.getColor88().toColor());
				CachedInstances.cached88.modifiable = false;
		}

		return CachedInstances.cached88;
	}

	public static Pen2 getCached89()
	{
		if (CachedInstances.cached89 == null)
		{
				CachedInstances.cached89 = new Pen2(ArgbColor.getColor89().toColor());
				CachedInstances.cached89.modifiable = false;
		}

		return CachedInstances.cached89;
	}

	/**
	 * Index 90. On the first call the cost includes one ArgbColor lookup, one conversion and one
	 * Pen2 allocation; later calls cost a single null test.
	 */
	public static Pen2 getCached90()
	{
		if (CachedInstances.cached90 == null)
		{
				// If the field is already set, this line is skipped entirely, so getColor90 is not
				// called again even when its value could differ on a later call.
				CachedInstances.cached90 = new Pen2(ArgbColor.getColor90().toColor());
				CachedInstances.cached90.modifiable = false;
		}

		return CachedInstances.cached90;
	}

	public static Pen2 getCached91()
	{
		if (CachedInstances.cached91 == null)
		{
				CachedInstances.cached91 = new Pen2(ArgbColor.getColor91().toColor());
				CachedInstances.cached91.modifiable = false;
		}

		return CachedInstances.cached91;
	}

	public static Pen2 getCached92()
	{
		if (CachedInstances.cached92 == null)
		{
				CachedInstances.cached92 = new Pen2(ArgbColor.getColor92().toColor());
				CachedInstances.cached92.modifiable = false;
		}

		return CachedInstances.cached92;
	}

	public static Pen2 getCached93()
	{
		if (CachedInstances.cached93 == null)
		{
				CachedInstances.cached93 = new Pen2(ArgbColor.getColor93().toColor());
				CachedInstances.cached93.modifiable = false;
		}

		return CachedInstances.cached93;
	}

	public static Pen2 getCached94()
	{
		if (CachedInstances.cached94 == null)
		{
				CachedInstances.cached94 = new Pen2(ArgbColor.getColor94().toColor());
				CachedInstances.cached94.modifiable = false;
		}

		return CachedInstances.cached94;
	}

	public static Pen2 getCached95()
	{
		if (CachedInstances.cached95 == null)
		{
				CachedInstances.cached95 = new Pen2(ArgbColor.getColor95().toColor());
				CachedInstances.cached95.modifiable = false;
		}

		return CachedInstances.cached95;
	}

	public static Pen2 getCached96()
	{
		if (CachedInstances.cached96 == null)
		{
				CachedInstances.cached96 = new Pen2(ArgbColor.getColor96().toColor());
				CachedInstances.cached96.modifiable = false;
		}

		return CachedInstances.cached96;
	}

	public static Pen2 getCached97()
	{
		if (CachedInstances.cached97 == null)
		{
				CachedInstances.cached97 = new Pen2(ArgbColor.getColor97().toColor());
				CachedInstances.cached97.modifiable = false;
		}

		return CachedInstances.cached97;
	}

	public static Pen2 getCached98()
	{
		if (CachedInstances.cached98 == null)
		{
				CachedInstances.cached98 = new Pen2(ArgbColor.getColor98().toColor());
				CachedInstances.cached98.modifiable = false;
		}

		return CachedInstances.cached98;
	}

	public static Pen2 getCached99()
	{
		if (CachedInstances.cached99 == null)
		{
				CachedInstances.cached99 = new Pen2(ArgbColor.getColor99().toColor());
				CachedInstances.cached99.modifiable = false;
		}

		return CachedInstances.cached99;
	}

	/**
	 * Index 100. Its slot, cached100, is read here and written only inside the branch below.
	 */
	public static Pen2 getCached100()
	{
		if (CachedInstances.cached100 == null)
		{
				CachedInstances.cached100 = new Pen2(ArgbColor.getColor100().toColor());
				// The flag line depends on the assignment just above having stored a non-null pen.
				// Swapping these two lines would dereference a null field on the first call.
				CachedInstances.cached100.modifiable = false;
		}

		return CachedInstances.cached100;
	}

	public static Pen2 getCached101()
	{
		if (CachedInstances.cached101 == null)
		{
				CachedInstances.cached101 = new Pen2(ArgbColor.getColor101().toColor());
				CachedInstances.cached101.modifiable = false;
		}

		return CachedInstances.cached101;
	}

	public static Pen2 getCached102()
	{
		if (CachedInstances.cached102 == null)
		{
				CachedInstances.cached102 = new Pen2(ArgbColor.getColor102().toColor());
				CachedInstances.cached102.modifiable = false;
		}

		return CachedInstances.cached102;
	}

	public static Pen2 getCached103()
	{
		if (CachedInstances.cached103 == null)
		{
				CachedInstances.cached103 = new Pen2(ArgbColor.getColor103().toColor());
				CachedInstances.cached103.modifiable = false;
		}

		return CachedInstances.cached103;
	}

	public static Pen2 getCached104()
	{
		if (CachedInstances.cached104 == null)
		{
				CachedInstances.cached104 = new Pen2(ArgbColor.getColor104().toColor());
				CachedInstances.cached104.modifiable = false;
		}

		return CachedInstances.cached104;
	}

	public static Pen2 getCached105()
	{
		if (CachedInstances.cached105 == null)
		{
				CachedInstances.cached105 = new Pen2(ArgbColor.getColor105().toColor());
				CachedInstances.cached105.modifiable = false;
		}

		return CachedInstances.cached105;
	}

	public static Pen2 getCached106()
	{
		if (CachedInstances.cached106 == null)
		{
				CachedInstances.cached106 = new Pen2(ArgbColor.getColor106().toColor());
				CachedInstances.cached106.modifiable = false;
		}

		return CachedInstances.cached106;
	}

	public static Pen2 getCached107()
	{
		if (CachedInstances.cached107 == null)
		{
				CachedInstances.cached107 = new Pen2(ArgbColor.getColor107().toColor());
				CachedInstances.cached107.modifiable = false;
		}

		return CachedInstances.cached107;
	}

	public static Pen2 getCached108()
	{
		if (CachedInstances.cached108 == null)
		{
				CachedInstances.cached108 = new Pen2(ArgbColor.getColor108().toColor());
				CachedInstances.cached108.modifiable = false;
		}

		return CachedInstances.cached108;
	}

	public static Pen2 getCached109()
	{
		if (CachedInstances.cached109 == null)
		{
				CachedInstances.cached109 = new Pen2(ArgbColor.getColor109().toColor());
				CachedInstances.cached109.modifiable = false;
		}

		return CachedInstances.cached109;
	}

	/**
	 * Index 110. Each getter's body repeats the same structure; changing the caching rule means
	 * editing all 141 bodies the same way, or the getters will behave differently.
	 */
	public static Pen2 getCached110()
	{
		if (CachedInstances.cached110 == null)
		{
				// First-call build for index 110 from getColor110. A failure here leaves cached110
				// null and lets the exception reach the caller.
				CachedInstances.cached110 = new Pen2(ArgbColor.getColor110().toColor());
				CachedInstances.cached110.modifiable = false;
		}

		return CachedInstances.cached110;
	}

	public static Pen2 getCached111()
	{
		if (CachedInstances.cached111 == null)
		{
				CachedInstances.cached111 = new Pen2(ArgbColor.getColor111().toColor());
				CachedInstances.cached111.modifiable = false;
		}

		return CachedInstances.cached111;
	}

	public static Pen2 getCached112()
	{
		if (CachedInstances.cached112 == null)
		{
				CachedInstances.cached112 = new Pen2(ArgbColor.getColor112().toColor());
				CachedInstances.cached112.modifiable = false;
		}

		return CachedInstances.cached112;
	}

	public static Pen2 getCached113()
	{
		if (CachedInstances.cached113 == null)
		{
				CachedInstances.cached113 = new Pen2(ArgbColor.getColor113().toColor());
				CachedInstances.cached113.modifiable = false;
		}

		return CachedInstances.cached113;
	}

	public static Pen2 getCached114()
	{
		if (CachedInstances.cached114 == null)
		{
				CachedInstances.cached114 = new Pen2(ArgbColor.getColor114().toColor());
				CachedInstances.cached114.modifiable = false;
		}

		return CachedInstances.cached114;
	}

	public static Pen2 getCached115()
	{
		if (CachedInstances.cached115 == null)
		{
				CachedInstances.cached115 = new Pen2(ArgbColor.getColor115().toColor());
				CachedInstances.cached115.modifiable = false;
		}

		return CachedInstances.cached115;
	}

	public static Pen2 getCached116()
	{
		if (CachedInstances.cached116 == null)
		{
				CachedInstances.cached116 = new Pen2(ArgbColor.getColor116().toColor());
				CachedInstances.cached116.modifiable = false;
		}

		return CachedInstances.cached116;
	}

	public static Pen2 getCached117()
	{
		if (CachedInstances.cached117 == null)
		{
				CachedInstances.cached117 = new Pen2(ArgbColor.getColor117().toColor());
				CachedInstances.cached117.modifiable = false;
		}

		return CachedInstances.cached117;
	}

	public static Pen2 getCached118()
	{
		if (CachedInstances.cached118 == null)
		{
				CachedInstances.cached118 = new Pen2(ArgbColor.getColor118().toColor());
				CachedInstances.cached118.modifiable = false;
		}

		return CachedInstances.cached118;
	}

	public static Pen2 getCached119()
	{
		if (CachedInstances.cached119 == null)
		{
				CachedInstances.cached119 = new Pen2(ArgbColor.getColor119().toColor());
				CachedInstances.cached119.modifiable = false;
		}

		return CachedInstances.cached119;
	}

	/**
	 * Index 120. The pen returned is the one stored on the first successful call, whatever order
	 * the other getters were called in.
	 */
	public static Pen2 getCached120()
	{
		if (CachedInstances.cached120 == null)
		{
				CachedInstances.cached120 = new Pen2(ArgbColor.getColor120().toColor());
				// Clearing the flag here means callers of getCached120 never receive a pen that
				// still has modifiable set to true.
				CachedInstances.cached120.modifiable = false;
		}

		return CachedInstances.cached120;
	}

	public static Pen2 getCached121()
	{
		if (CachedInstances.cached121 == null)
		{
				CachedInstances.cached121 = new Pen2(ArgbColor.getColor121().toColor());
				CachedInstances.cached121.modifiable = false;
		}

		return CachedInstances.cached121;
	}

	public static Pen2 getCached122()
	{
		if (CachedInstances.cached122 == null)
		{
				CachedInstances.cached122 = new Pen2(ArgbColor.getColor122().toColor());
				CachedInstances.cached122.modifiable = false;
		}

		return CachedInstances.cached122;
	}

	public static Pen2 getCached123()
	{
		if (CachedInstances.cached123 == null)
		{
				CachedInstances.cached123 = new Pen2(ArgbColor.getColor123().toColor());
				CachedInstances.cached123.modifiable = false;
		}

		return CachedInstances.cached123;
	}

	public static Pen2 getCached124()
	{
		if (CachedInstances.cached124 == null)
		{
				CachedInstances.cached124 = new Pen2(ArgbColor.getColor124().toColor());
				CachedInstances.cached124.modifiable = false;
		}

		return CachedInstances.cached124;
	}

	public static Pen2 getCached125()
	{
		if (CachedInstances.cached125 == null)
		{
				CachedInstances.cached125 = new Pen2(ArgbColor.getColor125().toColor());
				CachedInstances.cached125.modifiable = false;
		}

		return CachedInstances.cached125;
	}

	public static Pen2 getCached126()
	{
		if (CachedInstances.cached126 == null)
		{
				CachedInstances.cached126 = new Pen2(ArgbColor.getColor126().toColor());
				CachedInstances.cached126.modifiable = false;
		}

		return CachedInstances.cached126;
	}

	public static Pen2 getCached127()
	{
		if (CachedInstances.cached127 == null)
		{
				CachedInstances.cached127 = new Pen2(ArgbColor.getColor127().toColor());
				CachedInstances.cached127.modifiable = false;
		}

		return CachedInstances.cached127;
	}

	public static Pen2 getCached128()
	{
		if (CachedInstances.cached128 == null)
		{
				CachedInstances.cached128 = new Pen2(ArgbColor.getColor128().toColor());
				CachedInstances.cached128.modifiable = false;
		}

		return CachedInstances.cached128;
	}

	public static Pen2 getCached129()
	{
		if (CachedInstances.cached129 == null)
		{
				CachedInstances.cached129 = new Pen2(ArgbColor.getColor129().toColor());
				CachedInstances.cached129.modifiable = false;
		}

		return CachedInstances.cached129;
	}

	/**
	 * Index 130, mapped to cached130 and getColor130 in the same one-to-one way as every other
	 * index.
	 */
	public static Pen2 getCached130()
	{
		if (CachedInstances.cached130 == null)
		{
				CachedInstances.cached130 = new Pen2(ArgbColor.getColor130().toColor());
				CachedInstances.cached130.modifiable = false;
		}

		// A second and later call reaches this line directly, returning the same pen the first
		// call built.
		return CachedInstances.cached130;
	}

	public static Pen2 getCached131()
	{
		if (CachedInstances.cached131 == null)
		{
				CachedInstances.cached131 = new Pen2(ArgbColor.getColor131().toColor());
				CachedInstances.cached131.modifiable = false;
		}

		return CachedInstances.cached131;
	}

	public static Pen2 getCached132()
	{
		if (CachedInstances.cached132 == null)
		{
				CachedInstances.cached132 = new Pen2(ArgbColor.getColor132().toColor());
				CachedInstances.cached132.modifiable = false;
		}

		return CachedInstances.cached132;
	}

	public static Pen2 getCached133()
	{
		if (CachedInstances.cached133 == null)
		{
				CachedInstances.cached133 = new Pen2(ArgbColor.getColor133().toColor());
				CachedInstances.cached133.modifiable = false;
		}

		return CachedInstances.cached133;
	}

	public static Pen2 getCached134()
	{
		if (CachedInstances.cached134 == null)
		{
				CachedInstances.cached134 = new Pen2(ArgbColor.getColor134().toColor());
				CachedInstances.cached134.modifiable = false;
		}

		return CachedInstances.cached134;
	}

	/**
	 * Index 135. The null test below is the whole cache policy: build once on demand and keep the
	 * result.
	 */
	public static Pen2 getCached135()
	{
		if (CachedInstances.cached135 == null)
		{
				CachedInstances.cached135 = new Pen2(ArgbColor.getColor135().toColor());
				CachedInstances.cached135.modifiable = false;
		}

		return CachedInstances.cached135;
	}

	public static Pen2 getCached136()
	{
		if (CachedInstances.cached136 == null)
		{
				CachedInstances.cached136 = new Pen2(ArgbColor.getColor136().toColor());
				CachedInstances.cached136.modifiable = false;
		}

		return CachedInstances.cached136;
	}

	public static Pen2 getCached137()
	{
		if (CachedInstances.cached137 == null)
		{
				CachedInstances.cached137 = new Pen2(ArgbColor.getColor137().toColor());
				CachedInstances.cached137.modifiable = false;
		}

		return CachedInstances.cached137;
	}

	public static Pen2 getCached138()
	{
		if (CachedInstances.cached138 == null)
		{
				CachedInstances.cached138 = new Pen2(ArgbColor.getColor138().toColor());
				CachedInstances.cached138.modifiable = false;
		}

		return CachedInstances.cached138;
	}

	public static Pen2 getCached139()
	{
		if (CachedInstances.cached139 == null)
		{
				CachedInstances.cached139 = new Pen2(ArgbColor.getColor139().toColor());
				CachedInstances.cached139.modifiable = false;
		}

		return CachedInstances.cached139;
	}

	/**
	 * Index 140. This getter is independent of getCached141 and of all earlier getters, and
	 * touches only cached140.
	 */
	public static Pen2 getCached140()
	{
		if (CachedInstances.cached140 == null)
		{
				// First-call build from getColor140. As elsewhere, an exception from the accessor,
				// the conversion or the constructor leaves the slot empty.
				CachedInstances.cached140 = new Pen2(ArgbColor.getColor140().toColor());
				CachedInstances.cached140.modifiable = false;
		}

		return CachedInstances.cached140;
	}

	/**
	 * Last getter, index 141. Trace: the first call builds from getColor141, clears the flag,
	 * stores the pen in cached141 and returns it; every later call returns that stored pen.
	 */
	public static Pen2 getCached141()
	{
		// The final slot uses the same guard as all the others: null triggers one build, and a
		// non-null value skips it.
		if (CachedInstances.cached141 == null)
		{
				CachedInstances.cached141 = new Pen2(ArgbColor.getColor141().toColor());
				// The flag is cleared on the stored pen before the return below, the same ordering
				// every getter in the class keeps.
				CachedInstances.cached141.modifiable = false;
		}

		// Returns the single shared pen for index 141, which is non-null once the branch above has
		// completed without an exception.
		return CachedInstances.cached141;
	}
}
