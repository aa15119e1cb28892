/*
 * Reads and writes one XML element of paragraph-level text formatting. Its attributes cover
 * margins, indent, level, alignment, default tab size and four on/off flags. Its optional children
 * cover line and paragraph spacing, bullet color, size, typeface and kind, a tab list, default run
 * properties and an extension list. do__5 reads the attributes through int__3, converting EMU
 * lengths to points, then walks the child elements and builds one object per recognized name;
 * do__6 writes the same data back in a fixed order. Every name match goes through the shared
 * private__2 table, whose positions drive each switch. The delegates built in if__4 let other code
 * add each child once.
 */
package com.aspose.slides.internal.og;

public class h9 extends private_ {
	/**
	 * Left margin (marL) in points. Like every double attribute field here, do__7 starts it as
	 * NaN, and do__6 writes it only when switch_.for__3 reports false for the value.
	 */
	private double do__5;
	private double if__3;
	/**
	 * Outline level taken from lvl as a plain integer; -1 means unset and suppresses the attribute
	 * on output.
	 */
	private int for__3;
	private double int__3;
	/**
	 * Alignment code converted by ix from algn; 0 means unset.
	 */
	private int new__3;
	private double try__2;
	/**
	 * rtl flag: -1 is unset, 1 writes "1" and any other value writes "0". case__3, else__2 and
	 * goto__2 follow the same rule for eaLnBrk, latinLnBrk and hangingPunct.
	 */
	private byte byte__3;
	private byte case__3;
	/**
	 * fontAlgn code converted by bs; -1 means unset.
	 */
	private int char__2;
	private byte else__2;
	private byte goto__2;
	/**
	 * Line spacing, space before and space after children; null means the child is absent and is
	 * not written.
	 */
	private ia long__2;
	private ia this__2;
	private ia void__2;
	/**
	 * Choice groups for bullet color, size, typeface and kind. Each holds an element name plus its
	 * object, and the stored name later decides which cast do__6 uses.
	 */
	private interface_ break__2;
	private interface_ catch__2;
	private interface_ class__2;
	private interface_ const__2;
	private ie final__2;
	private hz float__2;
	private f2 short__2;
	/**
	 * Delegate objects, filled in by if__4 and handed out by the public accessors below.
	 */
	private ia.do_ super__2;
	private ia.if_ throw__2;
	private ia.do_ while__2;
	private ia.if_ double__2;
	private ia.do_ import__2;
	private ia.if_ native__2;
	private interface_.do_ public__2;
	private interface_.do_ return__2;
	private interface_.do_ static__2;
	private interface_.do_ switch__2;
	private ie.do_ throws__2;
	private ie.if_ boolean__2;
	private hz.do_ default__2;
	private hz.if_ extends__2;
	private goto_.do_ finally__2;
	private goto_.if_ package__2;
	/**
	 * Name table whose positions the switches use as ids: the elements lnSpc to extLst are 0 to
	 * 16, and the attributes marL to hangingPunct are 17 to 27.
	 */
	private static final com.aspose.slides.internal.od.try_ private__2 = new com.aspose.slides.internal.od.try_("lnSpc",
		 "spcBef", "spcAft", "buClrTx", "buClr", "buSzTx", "buSzPct", "buSzPts", "buFontTx", "buFont", "buNone",
		"buAutoNum", "buChar", "buBlip", "tabLst", "defRPr", "extLst", "marL", "marR", "lvl", "indent", "algn",
		"defTabSz", "rtl", "eaLnBrk", "fontAlgn", "latinLnBrk", "hangingPunct");

	@Override
	protected void do__5(com.aspose.slides.ms.System.Xml.cd reader) {
		// The opening element's name is kept so the loop can stop at an end node with the same
		// name.
		String localName = reader.long__2();
		int__3(reader);
		if (reader.float__2()) {
			return;
		}
		// after an unknown child was skipped, the reader is only read again at the end of input
		boolean skipped = false;
		// With skipped false, aH_ is called each pass to advance. The loop ends when aH_ returns
		// false or when a node of type 15 carries the opening element's name.
		while ((skipped && !reader.while__2() || reader.aH_())
				&& (reader.else__2() != 15 || !com.aspose.slides.ms.System.t.new__5(reader.long__2(), localName))) {
			skipped = false;
			// Only type 1 nodes are dispatched; other node types are passed over on the next pass.
			if (reader.else__2() == 1) {
				switch (private__2.do__4(reader.long__2())) {
				case 0:
					// A repeated lnSpc replaces the earlier one without error, unlike the adder
					// boolean__2, which throws.
					long__2 = new ia(reader);
					break;
				case 1:
					this__2 = new ia(reader);
					break;
				case 2:
					void__2 = new ia(reader);
					break;
				case 3:
					// buClrTx and buClr both fill break__2, so the one appearing later in the
					// document wins. The size, typeface and bullet groups behave the same way.
					break__2 = new interface_("buClrTx", new ht(reader));
					break;
				case 4:
					break__2 = new interface_("buClr", new dw(reader));
					break;
				case 5:
					catch__2 = new interface_("buSzTx", new hu(reader));
					break;
				case 6:
					catch__2 = new interface_("buSzPct", new hv(reader));
					break;
				case 7:
					catch__2 = new interface_("buSzPts", new hw(reader));
					break;
				case 8:
					class__2 = new interface_("buFontTx", new hx(reader));
					break;
				case 9:
					class__2 = new interface_("buFont", new h2(reader));
					break;
				case 10:
					const__2 = new interface_("buNone", new h6(reader));
					break;
				case 11:
					const__2 = new interface_("buAutoNum", new hp(reader));
					break;
				case 12:
					const__2 = new interface_("buChar", new hy(reader));
					break;
				case 13:
					const__2 = new interface_("buBlip", new hq(reader));
					break;
				case 14:
					final__2 = new ie(reader);
					break;
				case 15:
					float__2 = new hz(reader);
					break;
				case 16:
					short__2 = new f2(reader);
					break;
				default:
					// Any name outside indexes 0 to 16 lands here, including an attribute name
					// used as an element (marL, index 17). That child is skipped as a whole.
					reader.import__2();
					skipped = true;
					break;
				}
			}
		}
	}

	private void int__3(com.aspose.slides.ms.System.Xml.cd reader) {
		while (reader.aF_()) {
			// Namespace declarations are passed over so they never reach the name switch.
			if ("xmlns".equals(reader.void__2())) {
				continue;
			}

			// length attributes are stored in EMUs and kept here in points
			boolean handled = true;
			switch (private__2.do__4(reader.goto__2())) {
				case 17: {
					// Example: marL="457200" gives 457200 / 12700 = 36.0 points.
					do__5 = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) / 12700.0;
				} break;

				case 18: {
					if__3 = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) / 12700.0;
				} break;

				case 19: {
					// lvl is stored as parsed, with no unit conversion.
					for__3 = com.aspose.slides.ms.System.Xml.at.void__2(reader.catch__2());
				} break;

				case 20: {
					int__3 = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) / 12700.0;
				} break;

				case 21: {
					new__3 = ix.do__4(reader.catch__2());
				} break;

				case 22: {
					// defTabSz is parsed through at.short__2 rather than at.break__2 before the
					// same division.
					try__2 = com.aspose.slides.ms.System.Xml.at.short__2(reader.catch__2()) / 12700.0;
				} break;

				case 23: {
					// Flag attributes are turned into a byte by the inherited break__2.
					byte__3 = break__2(reader.catch__2());
				} break;

				case 24: {
					case__3 = break__2(reader.catch__2());
				} break;

				case 25: {
					char__2 = bs.do__4(reader.catch__2());
				} break;

				case 26: {
					else__2 = break__2(reader.catch__2());
				} break;

				case 27: {
					goto__2 = break__2(reader.catch__2());
				} break;

				default: {
					handled = false;
				} break;
			}

			// When the first name misses, the name from the inherited for__3 helper is tried
			// against the same cases. If that also misses, the attribute is dropped silently.
			if (!handled) {
				switch (private__2.do__4(for__3(reader))) {
					case 17: {
						do__5 = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) / 12700.0;
					} break;

					case 18: {
						if__3 = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) / 12700.0;
					} break;

					case 19: {
						for__3 = com.aspose.slides.ms.System.Xml.at.void__2(reader.catch__2());
					} break;

					case 20: {
						int__3 = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) / 12700.0;
					} break;

					case 21: {
						new__3 = ix.do__4(reader.catch__2());
					} break;

					case 22: {
						try__2 = com.aspose.slides.ms.System.Xml.at.short__2(reader.catch__2()) / 12700.0;
					} break;

					case 23: {
						byte__3 = break__2(reader.catch__2());
					} break;

					case 24: {
						case__3 = break__2(reader.catch__2());
					} break;

					case 25: {
						char__2 = bs.do__4(reader.catch__2());
					} break;

					case 26: {
						else__2 = break__2(reader.catch__2());
					} break;

					case 27: {
						goto__2 = break__2(reader.catch__2());
					} break;
				}
			}
		}

		// Runs once after the attribute loop ends, before do__5 goes on to the children.
		reader.aG_();
	}

	public h9(com.aspose.slides.ms.System.Xml.cd reader)
	{
		// Builds the instance from the reader through the inherited if__3.
		if__3(reader);
	}

	public h9()
	{
		// Builds an empty instance through the inherited n().
		n();
	}

	@Override
	protected void do__7() {
		// These values mark "unset": do__6 omits every attribute whose field still holds them.
		do__5 = Double.NaN;
		if__3 = Double.NaN;
		for__3 = -1;
		int__3 = Double.NaN;
		new__3 = 0;
		try__2 = Double.NaN;
		byte__3 = -1;
		case__3 = -1;
		char__2 = -1;
		else__2 = -1;
		goto__2 = -1;
	}

	@Override
	protected void if__4() {
		// Each adder delegate pairs an id string with a call back into this instance's private add
		// method.
		super__2 = new ia.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddLnSpcInternal()";
			}

			@Override
			public ia do__4() {
				return h9.this.boolean__2();
			}
		};

		throw__2 = new ia.if_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.SetLnSpcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextSpacingElementData)";
			}
		};

		while__2 = new ia.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddSpcBefInternal()";
			}

			@Override
			public ia do__4() {
				return h9.this.default__2();
			}
		};

		double__2 = new ia.if_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.SetSpcBefInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextSpacingElementData)";
			}
		};

		import__2 = new ia.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddSpcAftInternal()";
			}

			@Override
			public ia do__4() {
				return h9.this.extends__2();
			}
		};

		native__2 = new ia.if_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.SetSpcAftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextSpacingElementData)";
			}
		};

		// The choice-group adders take the element name and pass it on, so one delegate can create
		// any member of its group.
		public__2 = new interface_.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddTextBulletColorInternal(System.String)";
			}

			@Override
			public interface_ do__4(String name) {
				return h9.this.if__6(name);
			}
		};

		return__2 = new interface_.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddTextBulletSizeInternal(System.String)";
			}

			@Override
			public interface_ do__4(String name) {
				return h9.this.for__5(name);
			}
		};

		static__2 = new interface_.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddTextBulletTypefaceInternal(System.String)";
			}

			@Override
			public interface_ do__4(String name) {
				return h9.this.int__5(name);
			}
		};

		switch__2 = new interface_.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddTextBulletInternal(System.String)";
			}

			@Override
			public interface_ do__4(String name) {
				return h9.this.do__12(name);
			}
		};

		throws__2 = new ie.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddTabLstInternal()";
			}

			@Override
			public ie do__4() {
				return h9.this.finally__2();
			}
		};

		boolean__2 = new ie.if_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.SetTabLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextTabStopListElementData)";
			}
		};

		default__2 = new hz.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddDefRPrInternal()";
			}

			@Override
			public hz do__4() {
				return h9.this.package__2();
			}
		};

		// Forwards to do__10, which replaces defRPr without the duplicate check the adder applies.
		extends__2 = new hz.if_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.SetDefRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
			}

			@Override
			public void do__4(hz value) {
				h9.this.do__10(value);
			}
		};

		finally__2 = new goto_.do_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public goto_ do__4() {
				return h9.this.private__2();
			}
		};

		// Forwards to do__11, which casts the value to f2.
		package__2 = new goto_.if_() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void do__4(goto_ value) {
				h9.this.do__11(value);
			}
		};

	}


	@Override
	protected void for__4() {
	}

	@Override
	public void do__6(String aNamespace, com.aspose.slides.internal.oh.m aOut, String aName){

		// The start tag is written first; all attributes follow before any child, and aOut.else__2
		// closes the element.
		aOut.do__6(aNamespace, aName, null);

		// Example: 36.0 points becomes 36.0 * 12700 = 457200.0, which then passes through
		// ai.int__4 and for_.try__3(..., 14) before at.do__14 formats it.
		if (!com.aspose.slides.ms.System.switch_.for__3(do__5))
			aOut.if__11( "marL", com.aspose.slides.ms.System.Xml.at.do__14(com.aspose.slides.internal.od.for_.try__3(com.aspose.slides.ms.System.ai.int__4(do__5 * 12700.0), 14)));

		if (!com.aspose.slides.ms.System.switch_.for__3(if__3))
			aOut.if__11( "marR", com.aspose.slides.ms.System.Xml.at.do__14(com.aspose.slides.internal.od.for_.try__3(com.aspose.slides.ms.System.ai.int__4(if__3 * 12700.0), 14)));

		if (for__3 != -1)
			aOut.if__11( "lvl", com.aspose.slides.ms.System.Xml.at.do__13(for__3));

		if (!com.aspose.slides.ms.System.switch_.for__3(int__3))
			aOut.if__11( "indent", com.aspose.slides.ms.System.Xml.at.do__14(com.aspose.slides.internal.od.for_.try__3(com.aspose.slides.ms.System.ai.int__4(int__3 * 12700.0), 14)));

		// algn is written only for a nonzero code, through ix.do__5.
		if (new__3 != 0)
			aOut.if__11( "algn", ix.do__5(new__3));

		if (!com.aspose.slides.ms.System.switch_.for__3(try__2))
			aOut.if__11( "defTabSz", com.aspose.slides.ms.System.Xml.at.do__14(com.aspose.slides.internal.od.for_.try__3(com.aspose.slides.ms.System.ai.int__4(try__2 * 12700.0), 14)));

		// Flags are written as "1" only for value 1, so a stored 2 comes out as "0".
		if (this.byte__3 != -1)
			aOut.if__11( "rtl", this.byte__3 == 1 ? "1": "0");

		if (this.case__3 != -1)
			aOut.if__11( "eaLnBrk", this.case__3 == 1 ? "1":"0");

		if (char__2 != -1)
			aOut.if__11( "fontAlgn", bs.do__5(char__2));

		if (this.else__2 != -1)
			aOut.if__11( "latinLnBrk", this.else__2 == 1 ? "1": "0");

		if (this.goto__2 != -1)
			aOut.if__11( "hangingPunct", this.goto__2 == 1 ? "1": "0");

		// Children are written in table order, lnSpc through extLst, each with the "a" prefix.
		if (long__2 != null) {
			long__2.do__6("a", aOut, "lnSpc");
		}

		if (this__2 != null) {
			this__2.do__6("a", aOut, "spcBef");
		}

		if (void__2 != null) {
			void__2.do__6("a", aOut, "spcAft");
		}

		if (break__2 != null)
		{
			// The stored name is looked up again to pick the cast. Example: "buClr" gives 4, so
			// the object is written as a dw. A name outside the group's cases writes nothing.
			int elementId = private__2.do__4(break__2.do__4());
			switch (elementId)
			{
				case 3: {
					((ht) break__2.for__3()).do__6("a", aOut, break__2.do__4());
				}
				break;

				case 4: {
					((dw) break__2.for__3()).do__6("a", aOut, break__2.do__4());
				}
				break;
			}
		}
		if (catch__2 != null)
		{
			int elementId = private__2.do__4(catch__2.do__4());
			switch (elementId)
			{
				case 5: {
					((hu) catch__2.for__3()).do__6("a", aOut, catch__2.do__4());
				}
				break;

				case 6: {
					((hv) catch__2.for__3()).do__6("a", aOut, catch__2.do__4());
				}
				break;

				case 7: {
					((hw) catch__2.for__3()).do__6("a", aOut, catch__2.do__4());
				}
				break;
			}
		}
		if (class__2 != null)
		{
			int elementId = private__2.do__4(class__2.do__4());
			switch (elementId)
			{
				case 8: {
					((hx) class__2.for__3()).do__6("a", aOut, class__2.do__4());
				}
				break;

				case 9: {
					((h2) class__2.for__3()).do__6("a", aOut, class__2.do__4());
				}
				break;
			}
		}
		if (const__2 != null)
		{
			int elementId = private__2.do__4(const__2.do__4());
			switch (elementId)
			{
				case 10: {
					((h6) const__2.for__3()).do__6("a", aOut, const__2.do__4());
				}
				break;

				case 11: {
					((hp) const__2.for__3()).do__6("a", aOut, const__2.do__4());
				}
				break;

				case 12: {
					((hy) const__2.for__3()).do__6("a", aOut, const__2.do__4());
				}
				break;

				case 13: {
					((hq) const__2.for__3()).do__6("a", aOut, const__2.do__4());
				}
				break;
			}
		}
		if (final__2 != null) {
			final__2.do__6("a", aOut, "tabLst");
		}

		if (float__2 != null) {
			float__2.do__6("a", aOut, "defRPr");
		}

		if (short__2 != null) {
			short__2.do__6("a", aOut, "extLst");
		}

		// Closes the element opened at the start of this method.
		aOut.else__2();

	}

	/**
	 * Returns the lnSpc adder. new__3, try__2, byte__3 and case__3 do the same for spcBef, spcAft,
	 * tabLst and defRPr.
	 */
	public final ia.do_ int__4() {
		return super__2;
	}

	/**
	 * A second call throws, even though reading a document with two lnSpc elements keeps the later
	 * one. The new object is stored before it is returned, so changes made through it appear in
	 * output.
	 */
	private ia boolean__2() {
		if (long__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <lnSpc> element can be added.");
		}

		long__2 = new ia();
		return long__2;
	}

	public final ia.do_ new__3() {
		return while__2;
	}

	private ia default__2() {
		if (this__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <spcBef> element can be added.");
		}

		this__2 = new ia();
		return this__2;
	}

	public final ia.do_ try__2() {
		return import__2;
	}

	private ia extends__2() {
		if (void__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <spcAft> element can be added.");
		}

		void__2 = new ia();
		return void__2;
	}

	public final ie.do_ byte__3() {
		return throws__2;
	}

	private ie finally__2() {
		if (final__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <tabLst> element can be added.");
		}

		final__2 = new ie();
		return final__2;
	}

	public final hz.do_ case__3() {
		return default__2;
	}

	private hz package__2() {
		if (float__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <defRPr> element can be added.");
		}

		float__2 = new hz();
		return float__2;
	}

	/**
	 * No duplicate check here; passing null clears defRPr, so do__6 omits it.
	 */
	private void do__10(hz value) {
		float__2 = value;
	}

	/**
	 * Always creates an f2, though the declared return type is goto_.
	 */
	private goto_ private__2() {
		if (short__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		short__2 = new f2();
		return short__2;
	}

	/**
	 * A goto_ that is not an f2 fails with ClassCastException; null is accepted and clears the
	 * extension list.
	 */
	private void do__11(goto_ baseCTExtensionListElementData) {
		short__2 = (f2) baseCTExtensionListElementData;
	}

	public final interface_.do_ char__2() {
		return switch__2;
	}

	/**
	 * The already-initialized check runs before the name is validated. Example: do__12("buClr")
	 * maps to 4 and throws "Wrong element: buClr", leaving const__2 null.
	 */
	private interface_ do__12(String name) {
		if (const__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("TextBullet already is initialized.");
		}

		switch (private__2.do__4(name)) {
			case 10: {
				const__2 = new interface_("buNone", new h6());
			}
			break;

			case 11: {
				const__2 = new interface_("buAutoNum", new hp());
			}
			break;

			case 12: {
				const__2 = new interface_("buChar", new hy());
			}
			break;

			case 13: {
				const__2 = new interface_("buBlip", new hq());
			}
			break;

			default: {
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.t.do__48("Wrong element: ",name));
			}
		}

		return const__2;
	}

	public final interface_.do_ else__2() {
		return public__2;
	}

	/**
	 * Only buClrTx (3) and buClr (4) are accepted; each creates a fresh empty ht or dw.
	 */
	private interface_ if__6(String name) {
		if (break__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("TextBulletColor already is initialized.");
		}

		switch (private__2.do__4(name)) {
			case 3: {
				break__2 = new interface_("buClrTx", new ht());
			}
			break;

			case 4: {
				break__2 = new interface_("buClr", new dw());
			}
			break;

			default: {
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.t.do__48("Wrong element: ",name));
			}
		}

		return break__2;
	}

	public final interface_.do_ goto__2() {
		return return__2;
	}

	/**
	 * Accepts buSzTx, buSzPct and buSzPts (5 to 7); any other name throws without storing
	 * anything.
	 */
	private interface_ for__5(String name) {
		if (catch__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("TextBulletSize already is initialized.");
		}

		switch (private__2.do__4(name)) {
			case 5: {
				catch__2 = new interface_("buSzTx", new hu());
			}
			break;

			case 6: {
				catch__2 = new interface_("buSzPct", new hv());
			}
			break;

			case 7: {
				catch__2 = new interface_("buSzPts", new hw());
			}
			break;

			default: {
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.t.do__48("Wrong element: ",name));
			}
		}

		return catch__2;
	}

	public final interface_.do_ long__2() {
		return static__2;
	}

	/**
	 * Accepts buFontTx (8) and buFont (9); any other name throws.
	 */
	private interface_ int__5(String name) {
		if (class__2 != null) {
			throw new com.aspose.slides.exceptions.Exception("TextBulletTypeface already is initialized.");
		}

		switch (private__2.do__4(name)) {
			case 8: {
				class__2 = new interface_("buFontTx", new hx());
			}
			break;

			case 9: {
				class__2 = new interface_("buFont", new h2());
			}
			break;

			default: {
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.t.do__48("Wrong element: ", name));
			}
		}

		return class__2;
	}

	/**
	 * The getters and setters pass raw values in points with no checks. Setting NaN makes the
	 * margin unset again.
	 */
	public final double this__3() {
		return do__5;
	}

	public final void do__13(double value) {
		do__5 = value;
	}

	public final double void__3() {
		return if__3;
	}

	public final void if__7(double value) {
		if__3 = value;
	}

	public final int break__3() {
		return for__3;
	}

	/**
	 * Setting -1 removes lvl from output.
	 */
	public final void do__14(int value) {
		for__3 = value;
	}

	public final double catch__3() {
		return int__3;
	}

	public final void for__6(double value) {
		int__3 = value;
	}

	public final int class__2() {
		return new__3;
	}

	/**
	 * Setting 0 removes algn from output.
	 */
	public final void if__8(int value) {
		new__3 = value;
	}

	public final double const__2() {
		return try__2;
	}

	public final void int__6(double value) {
		try__2 = value;
	}

	public final byte final__2() {
		return byte__3;
	}

	/**
	 * Accepts any byte: -1 hides rtl, 1 writes "1", and every other value writes "0".
	 */
	public final void do__15(byte value) {
		byte__3 = value;
	}

	public final byte float__2() {
		return case__3;
	}

	public final void if__9(byte value) {
		case__3 = value;
	}

	public final int short__2() {
		return char__2;
	}

	public final void for__7(int value) {
		char__2 = value;
	}

	public final byte super__2() {
		return else__2;
	}

	public final void for__8(byte value) {
		else__2 = value;
	}

	public final byte throw__2() {
		return goto__2;
	}

	public final void int__7(byte value) {
		goto__2 = value;
	}

	/**
	 * Returns the stored child itself, or null when it is absent.
	 */
	public final ia while__2() {
		return long__2;
	}

	public final ia double__2() {
		return this__2;
	}

	public final ia import__2() {
		return void__2;
	}

	public final interface_ native__2() {
		return break__2;
	}

	public final interface_ public__2() {
		return catch__2;
	}

	public final interface_ return__2() {
		return class__2;
	}

	public final interface_ static__2() {
		return const__2;
	}

	public final ie switch__2() {
		return final__2;
	}

	public final hz throws__2() {
		return float__2;
	}

	public abstract static class if_ extends com.aspose.slides.ms.System.e_2 {
	}

	/**
	 * Delegate type whose do__4 supplies an h9, shaped like the ia.do_ adders built in if__4.
	 */
	public abstract static class do_ extends com.aspose.slides.ms.System.e_2 {
		public abstract h9 do__4();
	}
}
