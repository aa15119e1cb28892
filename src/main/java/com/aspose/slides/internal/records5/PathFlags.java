/*
 * Wraps a FlagsBase word and exposes single bits as named booleans. Each isFlagN tests bit N with
 * the mask 1 << N, and each setFlagN sets or clears that bit through setFlags. Accessors exist for
 * bits 0 to 9 and 16 to 25; bits 10 to 15 and those above 25 have no accessor here. Every setter
 * masks its result to 32 bits.
 */
package com.aspose.slides.internal.records5;

public class PathFlags extends FlagsBase {
	/**
	 * Passes the given flag word to FlagsBase together with the same fixed arguments the
	 * no-argument constructor uses.
	 */
	public PathFlags(long flags) {
		super(127, false, flags);
	}

	/**
	 * Starts with a zero word, so every isFlagN returns false until a setter runs.
	 */
	public PathFlags() {
		super(127, false, 0);
	}

	/**
	 * 33554432 is 1 << 25; for example a word of 0x02000001 makes this and isFlag0 true while
	 * every other accessor returns false.
	 */
	public final boolean isFlag25() {
		return (getFlags() & 33554432L & 0xFFFFFFFFL) == 33554432L;
	}

	/**
	 * Clearing computes ~mask on a long, which also sets the upper 32 bits; the & 0xFFFFFFFFL
	 * drops them, so setFlag25(false) on 0x02000001 leaves 0x00000001. Setting ORs the bit in and
	 * applies the same mask.
	 */
	public final void setFlag25(boolean value) {
		setFlags(value ? (getFlags() | 33554432L) & 0xFFFFFFFFL : getFlags() & ~33554432L & 0xFFFFFFFFL);
	}

	public final boolean isFlag24() {
		return (getFlags() & 16777216L & 0xFFFFFFFFL) == 16777216L;
	}

	public final void setFlag24(boolean value) {
		setFlags(value ? (getFlags() | 16777216L) & 0xFFFFFFFFL : getFlags() & ~16777216L & 0xFFFFFFFFL);
	}

	public final boolean isFlag23() {
		return (getFlags() & 8388608L & 0xFFFFFFFFL) == 8388608L;
	}

	public final void setFlag23(boolean value) {
		setFlags(value ? (getFlags() | 8388608L) & 0xFFFFFFFFL : getFlags() & ~8388608L & 0xFFFFFFFFL);
	}

	public final boolean isFlag22() {
		return (getFlags() & 4194304L & 0xFFFFFFFFL) == 4194304L;
	}

	public final void setFlag22(boolean value) {
		setFlags(value ? (getFlags() | 4194304L) & 0xFFFFFFFFL : getFlags() & ~4194304L & 0xFFFFFFFFL);
	}

	public final boolean isFlag21() {
		return (getFlags() & 2097152L & 0xFFFFFFFFL) == 2097152L;
	}

	public final void setFlag21(boolean value) {
		setFlags(value ? (getFlags() | 2097152L) & 0xFFFFFFFFL : getFlags() & ~2097152L & 0xFFFFFFFFL);
	}

	public final boolean isFlag20() {
		return (getFlags() & 1048576L & 0xFFFFFFFFL) == 1048576L;
	}

	public final void setFlag20(boolean value) {
		setFlags(value ? (getFlags() | 1048576L) & 0xFFFFFFFFL : getFlags() & ~1048576L & 0xFFFFFFFFL);
	}

	public final boolean isFlag19() {
		return (getFlags() & 524288L & 0xFFFFFFFFL) == 524288L;
	}

	public final void setFlag19(boolean value) {
		setFlags(value ? (getFlags() | 524288L) & 0xFFFFFFFFL : getFlags() & ~524288L & 0xFFFFFFFFL);
	}

	public final boolean isFlag18() {
		return (getFlags() & 262144L & 0xFFFFFFFFL) == 262144L;
	}

	public final void setFlag18(boolean value) {
		setFlags(value ? (getFlags() | 262144L) & 0xFFFFFFFFL : getFlags() & ~262144L & 0xFFFFFFFFL);
	}

	public final boolean isFlag17() {
		return (getFlags() & 131072L & 0xFFFFFFFFL) == 131072L;
	}

	public final void setFlag17(boolean value) {
		setFlags(value ? (getFlags() | 131072L) & 0xFFFFFFFFL : getFlags() & ~131072L & 0xFFFFFFFFL);
	}

	/**
	 * Bit 16 (65536) is the lowest bit of the upper accessor group; no accessors exist between
	 * this bit and bit 9.
	 */
	public final boolean isFlag16() {
		return (getFlags() & 65536L & 0xFFFFFFFFL) == 65536L;
	}

	public final void setFlag16(boolean value) {
		setFlags(value ? (getFlags() | 65536L) & 0xFFFFFFFFL : getFlags() & ~65536L & 0xFFFFFFFFL);
	}

	/**
	 * 512 is 1 << 9, the highest bit of the lower accessor group.
	 */
	public final boolean isFlag9() {
		return (getFlags() & 512L & 0xFFFFFFFFL) == 512L;
	}

	public final void setFlag9(boolean value) {
		setFlags(value ? (getFlags() | 512L) & 0xFFFFFFFFL : getFlags() & ~512L & 0xFFFFFFFFL);
	}

	public final boolean isFlag8() {
		return (getFlags() & 256L & 0xFFFFFFFFL) == 256L;
	}

	public final void setFlag8(boolean value) {
		setFlags(value ? (getFlags() | 256L) & 0xFFFFFFFFL : getFlags() & ~256L & 0xFFFFFFFFL);
	}

	public final boolean isFlag7() {
		return (getFlags() & 128L & 0xFFFFFFFFL) == 128L;
	}

	public final void setFlag7(boolean value) {
		setFlags(value ? (getFlags() | 128L) & 0xFFFFFFFFL : getFlags() & ~128L & 0xFFFFFFFFL);
	}

	public final boolean isFlag6() {
		return (getFlags() & 64L & 0xFFFFFFFFL) == 64L;
	}

	public final void setFlag6(boolean value) {
		setFlags(value ? (getFlags() | 64L) & 0xFFFFFFFFL : getFlags() & ~64L & 0xFFFFFFFFL);
	}

	public final boolean isFlag5() {
		return (getFlags() & 32L & 0xFFFFFFFFL) == 32L;
	}

	public final void setFlag5(boolean value) {
		setFlags(value ? (getFlags() | 32L) & 0xFFFFFFFFL : getFlags() & ~32L & 0xFFFFFFFFL);
	}

	public final boolean isFlag4() {
		return (getFlags() & 16L & 0xFFFFFFFFL) == 16L;
	}

	public final void setFlag4(boolean value) {
		setFlags(value ? (getFlags() | 16L) & 0xFFFFFFFFL : getFlags() & ~16L & 0xFFFFFFFFL);
	}

	public final boolean isFlag3() {
		return (getFlags() & 8L & 0xFFFFFFFFL) == 8L;
	}

	public final void setFlag3(boolean value) {
		setFlags(value ? (getFlags() | 8L) & 0xFFFFFFFFL : getFlags() & ~8L & 0xFFFFFFFFL);
	}

	public final boolean isFlag2() {
		return (getFlags() & 4L & 0xFFFFFFFFL) == 4L;
	}

	public final void setFlag2(boolean value) {
		setFlags(value ? (getFlags() | 4L) & 0xFFFFFFFFL : getFlags() & ~4L & 0xFFFFFFFFL);
	}

	public final boolean isFlag1() {
		return (getFlags() & 2L & 0xFFFFFFFFL) == 2L;
	}

	public final void setFlag1(boolean value) {
		setFlags(value ? (getFlags() | 2L) & 0xFFFFFFFFL : getFlags() & ~2L & 0xFFFFFFFFL);
	}

	/**
	 * Bit 0 uses mask 1, so any odd flag word makes this true.
	 */
	public final boolean isFlag0() {
		return (getFlags() & 1L & 0xFFFFFFFFL) == 1L;
	}

	/**
	 * Like the other setters, this reads the current word first, so only bit 0 changes and all
	 * other bits are kept.
	 */
	public final void setFlag0(boolean value) {
		setFlags(value ? (getFlags() | 1L) & 0xFFFFFFFFL : getFlags() & ~1L & 0xFFFFFFFFL);
	}
}
