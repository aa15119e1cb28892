/*
 * Defines an abstract layout element that turns one stored value into a list of placement items
 * and later adjusts that value. do__5 resolves the value, a for_ and a do_ record, then builds one
 * list: optional leading items from int__5, one native_ item, then optional trailing items from
 * for__9. do__14 rebuilds the same shape from the stored record, and do__8 shifts the stored value
 * and drains the queue. Within this class, catch__2 and void__2 get non-null values only in do__5,
 * so do__5 must run before do__8 or do__14.
 */
package com.aspose.slides.internal.b;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.layout3.abstract_;
import com.aspose.slides.internal.layout3.instanceof_;
import com.aspose.slides.internal.layout3.interface_;
import com.aspose.slides.internal.layout3.j;
import com.aspose.slides.internal.layout3.strictfp_;
import com.aspose.slides.internal.layout3.transient_;
import com.aspose.slides.internal.layout3.u;

public abstract class return_ extends com.aspose.slides.internal.a.int_ implements while_ {
	/**
	 * Value being laid out; it is null after construction until do__22 or do__5 assigns it, and
	 * do__5 stops early if it is still null.
	 */
	protected com.aspose.slides.internal.switch_.case_ long__3;
	/**
	 * Optional source of leading and trailing sizes; when it is null, int__5 and for__9 add
	 * nothing and do__8 skips its two extra calls.
	 */
	protected com.aspose.slides.internal.transient_.char_ this__2;
	protected for_ void__2;
	protected boolean break__2;
	/**
	 * Record built by do__5 from the stored value; if__13 and do__14 read it, so do__5 must have
	 * run with a non-null value first.
	 */
	protected do_ catch__2;
	public com.aspose.slides.internal.switch_.case_ if__12(transient_ context) {
		return this.long__3;
	}

	public final void do__22(com.aspose.slides.internal.switch_.case_ value) {
		this.long__3 = value;
	}

	public return_(com.aspose.slides.internal.package_.break_ parent) {
		super(parent);
		this.long__3 = null;
		this.this__2 = null;
		this.void__2 = null;
		this.break__2 = false;
		this.catch__2 = null;
	}

	public return_() {
		super();
		this.long__3 = null;
		this.this__2 = null;
		this.void__2 = null;
		this.break__2 = false;
		this.catch__2 = null;
	}

	@Override
	public void if__4(com.aspose.slides.internal.static_.if_ handle) {
	}

	@Override
	public com.aspose.slides.internal.static_.if_ do__9(com.aspose.slides.internal.static_.if_ handle) {
		return null;
	}

	protected final void do__23(com.aspose.slides.internal.transient_.char_ b) {
		this.this__2 = b;
	}

	protected com.aspose.slides.internal.k.try_ try__3(int innerAdvance) {
		return com.aspose.slides.internal.k.try_.do__5(this.long__3.if__5());
	}

	@Override
	public void do__8(com.aspose.slides.internal.import_.this_<j> queue, transient_ handle) {
		native__2();
		com.aspose.slides.internal.switch_.case_ ln = static__2();
		// The adjustments are skipped when both measures of the value are zero or below.
		if ((ln.int__3() > 0 || ln.new__3() > 0)) {
			do__24(ln, handle);
			if__13(ln, handle);
			if (this.this__2 != null) {
				u.do__4(ln, this.this__2, false, false, this);
				u.do__12(ln, this.this__2, this);
			}
			int__3.if__4(ln);
		}
		// The queue is drained whether or not the value was adjusted.
		while (queue.if__4())
			queue.for__3();
	}

	protected com.aspose.slides.internal.switch_.case_ static__2() {
		return this.long__3;
	}

	protected final void do__24(com.aspose.slides.internal.switch_.case_ ln, transient_ handle) {
		ln.break__3(this.void__2.byte__3());
	}

	protected for_ do__25(transient_ handle) {
		return handle.while__2();
	}

	/**
	 * The offset follows the sign of the factor: a negative factor is scaled by the range's
	 * int__3, a positive one by its new__3, and zero leaves off at 0, so the value gets the
	 * range's if__3 unchanged.
	 */
	protected final void if__13(com.aspose.slides.internal.switch_.case_ ln, transient_ handle) {
		double f = handle.throw__2();
		int off = 0;
		if (f < 0) {
			off += com.aspose.slides.internal.od.for_.int__3(f * this.catch__2.if__3.int__3(), 14);
		} else if (f > 0) {
			off += com.aspose.slides.internal.od.for_.int__3(f * this.catch__2.if__3.new__3(), 14);
		}
		// Both the shifted position and the bare offset are stored on the value.
		ln.if__4(this.catch__2.if__3.if__3() + off);
		ln.this__3(off);
	}

	@Override
	public List<com.aspose.slides.internal.import_.try_> do__5(transient_ handle, int remaining) {
		this.long__3 = if__12(handle);
		// With no value, the element is marked finished and returns null rather than an empty
		// list.
		if (this.long__3 == null) {
			for__6((boolean)true);
			return null;
		}
		this.void__2 = do__25(handle);
		com.aspose.slides.internal.k.try_ rng = try__3(handle.final__2());
		this.catch__2 = new do_ ((short)0, rng, false, this.void__2);
		interface_ eff = new com.aspose.slides.internal.a.default_();
		int__5(eff);
		// The main item sits between the leading items from int__5 and the trailing items from
		// for__9; its last flag is false here and true in do__14.
		eff.addItem(new native_ (this.catch__2.if__3.if__3(), this.void__2, do__4(new instanceof_ (this, 0)), false));
		for__9(eff);
		for__6((boolean)true);
		List<com.aspose.slides.internal.import_.try_> out = new List<com.aspose.slides.internal.import_.try_>();
		// The whole item list goes back as the single entry of the outer list.
		out.addItem(eff);
		return out;
	}

	@Override
	public List<com.aspose.slides.internal.import_.try_> do__11(List<com.aspose.slides.internal.import_.try_> pending) {
		return pending;
	}

	@Override
	public List<com.aspose.slides.internal.import_.try_> if__5(List<com.aspose.slides.internal.import_.try_> pending, int def) {
		return do__11(pending);
	}

	@Override
	public String new__3(j t) {
		return com.aspose.slides.ms.System.t.do__4;
	}

	@Override
	public void do__12(j tk, const_ ch) {
	}

	/**
	 * This always passes false to for__6 and reports false; for__4 delegates here.
	 */
	@Override
	public boolean if__6(List<com.aspose.slides.internal.import_.try_> lst) {
		for__6((boolean)false);
		return false;
	}

	@Override
	public boolean for__4(List<com.aspose.slides.internal.import_.try_> items, int pos) {
		return if__6(items);
	}

	@Override
	public final List<com.aspose.slides.internal.import_.try_> do__13(List<com.aspose.slides.internal.import_.try_> lst, int at, int maxRank) {
		return do__14(lst, at);
	}

	@Override
	public List<com.aspose.slides.internal.import_.try_> do__14(List<com.aspose.slides.internal.import_.try_> lst, int budget) {
		// When super__2 reports true, nothing is rebuilt and null is returned.
		if (super__2()) {
			return null;
		}
		List<com.aspose.slides.internal.import_.try_> eff = new List<com.aspose.slides.internal.import_.try_>();
		int__5(eff);
		eff.addItem(new native_ (this.catch__2.if__3.if__3(), this.catch__2.int__3, do__4(new instanceof_ (this, 0)), true));
		for__9(eff);
		for__6((boolean)true);
		return eff;
	}

	protected void int__5(List<com.aspose.slides.internal.import_.try_> host) {
		if (this.this__2 != null) {
			int oh = this.this__2.do__10(false) + this.this__2.do__11(false, this);
			// Spacing is added only for a positive combined size: a marker item and then a sized
			// item, both tagged with index -1.
			if (oh > 0) {
				host.addItem(new strictfp_ (0, strictfp_.do__5, false, new instanceof_ (this, -1), true));
				host.addItem(new abstract_ (oh, 0, 0, new instanceof_ (this, -1), true));
			}
		}
	}

	/**
	 * This has the same shape as int__5, but it sums if__4 and if__5 for the trailing side.
	 */
	protected void for__9(List<com.aspose.slides.internal.import_.try_> host) {
		if (this.this__2 != null) {
			int bh = this.this__2.if__4(false) + this.this__2.if__5(false, this);
			if (bh > 0) {
				host.addItem(new strictfp_ (0, strictfp_.do__5, false, new instanceof_ (this, -1), true));
				host.addItem(new abstract_ (bh, 0, 0, new instanceof_ (this, -1), true));
			}
		}
	}

	/**
	 * Holds what do__5 computes once: a short key, the range from try__3, a flag and the for_
	 * taken from the handle.
	 */
	protected static class do_ {
		public short do__4;
		public com.aspose.slides.internal.k.try_ if__3;
		public boolean for__3;
		public for_ int__3;
		public do_(short k, com.aspose.slides.internal.k.try_ r, boolean v, for_ s) {
			this.do__4 = k;
			this.if__3 = r;
			this.for__3 = v;
			this.int__3 = s;
		}
	}
}
