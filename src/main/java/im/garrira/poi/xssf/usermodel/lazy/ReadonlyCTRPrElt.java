/*
 * Presents one rich-text run's formatting, held in a RichTextRunProperties object, as a read-only
 * CTRPrElt for code that expects the XmlBeans schema type. Each element kind has a list getter
 * that, on first use, builds a one-element ArrayList from the matching props field and caches it
 * in its own field. The array, indexed and size accessors for that kind all go through the list
 * getter, so the first of them to run does the parsing. A kind that is absent from props gives the
 * shared empty list, and its presence is checked again on every call. Every set, insert, add and
 * remove method, and every extend accessor, throws RuntimeException.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import java.util.ArrayList;
import java.util.List;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRPrElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTVerticalAlignFontProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STUnderlineValues;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STVerticalAlignRun;

/**
 * Only the CTRPrElt run-property accessors are written here, all fed from props. The class is
 * concrete and declares no other XmlObject members, so those members must come from
 * XmlObjectAdaptor.
 */
public class ReadonlyCTRPrElt extends XmlObjectAdaptor implements CTRPrElt {
	/**
	 * Every value the getters return comes from this object. It is only read, never written, and
	 * each list getter reads just its own field of it.
	 */
	private RichTextRunProperties props;
	/**
	 * There is one cache field per element kind. Each stays null until a getter call finds that
	 * property in props, then holds a list of exactly one element, which later calls return as is.
	 */
	private List<CTFontName> rFontList;
	private List<CTIntProperty> charsetList;
	private List<CTIntProperty> familyList;
	private List<CTBooleanProperty> bList;
	private List<CTBooleanProperty> iList;
	private List<CTBooleanProperty> strikeList;
	private List<CTBooleanProperty> outlineList;
	private List<CTBooleanProperty> shadowList;
	private List<CTBooleanProperty> condenseList;
	private List<CTColor> colorList;
	private List<CTFontSize> szList;
	private List<CTUnderlineProperty> uList;
	private List<CTVerticalAlignFontProperty> vertAlignList;
	private List<CTFontScheme> schemeList;
	/**
	 * One raw list, shared by every getter whose property is absent. Because it is raw, it can be
	 * returned as List<CTFontName>, List<CTColor> and the rest with only an unchecked conversion,
	 * not a cast.
	 */
	private List emptyList = new EmptyList();

	/**
	 * No list is built here. The work waits until a getter is called, so a property that is never
	 * asked for is never parsed.
	 */
	public ReadonlyCTRPrElt(RichTextRunProperties props) {
		this.props = props;
	}

	@Override
	public List<CTFontName> getRFontList() {
		// The cache is set only when rFont exists. If rFont is null, the field stays null and the
		// next call checks props.rFont again, so a value added to props later is still picked up;
		// once the list is built, it no longer follows props.
		if (rFontList == null) {
			if (props.rFont != null) {
				rFontList = new ArrayList<>(1);
				// A fresh schema object is filled with only the font name, copied from
				// props.rFont.val.
				CTFontName r = CTFontName.Factory.newInstance();
				r.setVal(props.rFont.val);
				rFontList.add(r);
			}
		}
		if (rFontList != null) {
			return rFontList;
		}
		// Size is 0 here, and EmptyList gives null from toArray and get, so getRFontArray and
		// getRFontArray(i) return null.
		return emptyList;
	}

	@Override
	public CTFontName[] getRFontArray() {
		List l = getRFontList();
		// The raw list is converted with a typed array of exact size, so the cached list gives a
		// CTFontName[] and the empty list gives null; the cast holds for both.
		return (CTFontName[]) l.toArray(new CTFontName[l.size()]);
	}

	@Override
	public CTFontName getRFontArray(int i) {
		// The cached list has only index 0; for example, i = 1 makes ArrayList.get throw
		// IndexOutOfBoundsException.
		return getRFontList().get(i);
	}

	@Override
	public int sizeOfRFontArray() {
		// Gives 1 when rFont is present and 0 otherwise. The call also builds the cache as a side
		// effect, the same as getRFontList.
		return getRFontList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setRFontArray(CTFontName[] names) {
		// All five rFont mutators throw RuntimeException whatever the arguments. The value can
		// change only through props before the list is first built, or through the list that
		// getRFontList returns, which is the cached field itself.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setRFontArray(int i, CTFontName name) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTFontName insertNewRFont(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTFontName addNewRFont() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeRFont(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTIntProperty> getCharsetList() {
		if (charsetList == null) {
			// Presence of charset is checked but not charset.val; a null or non-numeric value
			// makes Integer.parseInt throw NumberFormatException, and the list, already set,
			// stays empty, so the next call returns it without throwing.
			if (props.charset != null) {
				charsetList = new ArrayList<>(1);
				CTIntProperty c = CTIntProperty.Factory.newInstance();
				// Example: a val of "2" is stored as the int 2; " 2" with a leading space throws,
				// because parseInt accepts no whitespace.
				c.setVal(Integer.parseInt(props.charset.val));
				charsetList.add(c);
			}
		}
		if (charsetList != null) {
			return charsetList;
		}
		return emptyList;
	}

	@Override
	public CTIntProperty[] getCharsetArray() {
		List charset = getCharsetList();
		// A new array is made on each call, so writing into it leaves the cached list alone,
		// though its elements are the same objects the list holds.
		return (CTIntProperty[]) charset.toArray(new CTIntProperty[charset.size()]);
	}

	@Override
	public CTIntProperty getCharsetArray(int i) {
		return getCharsetList().get(i);
	}

	@Override
	public int sizeOfCharsetArray() {
		// Checking this for 0 before calling getCharsetArray(0) keeps a caller from indexing the
		// empty list.
		return getCharsetList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setCharsetArray(CTIntProperty[] properties) {
		// Charset mutators throw like the rFont ones; only the four read accessors above return
		// normally.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setCharsetArray(int i, CTIntProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTIntProperty insertNewCharset(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTIntProperty addNewCharset() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeCharset(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTIntProperty> getFamilyList() {
		if (familyList == null) {
			// Same rule as charset: family.val must parse as a decimal int or the call throws and
			// an empty list is cached.
			if (props.family != null) {
				familyList = new ArrayList<CTIntProperty>(1);
				CTIntProperty f = CTIntProperty.Factory.newInstance();
				// Example: a family val of "2" is stored as 2; "2.0" throws, because parseInt
				// accepts no fraction.
				f.setVal(Integer.parseInt(props.family.val));
				familyList.add(f);
			}
		}
		if (familyList != null) {
			return familyList;
		}
		return emptyList;
	}

	@Override
	public CTIntProperty[] getFamilyArray() {
		List l = getFamilyList();
		// The element type here must match the CTIntProperty list from getFamilyList, or toArray
		// would throw ArrayStoreException.
		return (CTIntProperty[]) l.toArray(new CTIntProperty[l.size()]);
	}

	@Override
	public CTIntProperty getFamilyArray(int i) {
		return getFamilyList().get(i);
	}

	@Override
	public int sizeOfFamilyArray() {
		return getFamilyList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setFamilyArray(CTIntProperty[] properties) {
		// Family mutators throw; the cached family list can only be read or changed through the
		// list returned above.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setFamilyArray(int i, CTIntProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTIntProperty insertNewFamily(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTIntProperty addNewFamily() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeFamily(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTBooleanProperty> getBList() {
		if (bList == null) {
			// Only the presence of b is tested. props.b.val may be null; it is passed as is to
			// ReadonlyCTBooleanProperty together with true, and how a null val is read is left to
			// that class.
			if (props.b != null) {
				bList = new ArrayList<>(1);
				bList.add(new ReadonlyCTBooleanProperty(props.b.val, true));
			}
		}
		if (bList != null) {
			return bList;
		}
		return emptyList;
	}

	@Override
	public CTBooleanProperty[] getBArray() {
		List l = getBList();
		// For bold, the array has length 1 when props.b exists; otherwise the result is whatever
		// EmptyList.toArray returns.
		return (CTBooleanProperty[]) l.toArray(new CTBooleanProperty[l.size()]);
	}

	@Override
	public CTBooleanProperty getBArray(int i) {
		return getBList().get(i);
	}

	@Override
	public int sizeOfBArray() {
		return getBList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setBArray(CTBooleanProperty[] properties) {
		// Bold mutators throw, as for every other kind.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setBArray(int i, CTBooleanProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty insertNewB(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty addNewB() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeB(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTBooleanProperty> getIList() {
		if (iList == null) {
			if (props.i != null) {
				iList = new ArrayList<>(1);
				// Italic is built the same way as bold: presence of props.i is checked, and its
				// raw val goes with true into ReadonlyCTBooleanProperty.
				iList.add(new ReadonlyCTBooleanProperty(props.i.val, true));
			}
		}
		if (iList != null) {
			return iList;
		}
		return emptyList;
	}

	@Override
	public CTBooleanProperty[] getIArray() {
		List l = getIList();
		return (CTBooleanProperty[]) l.toArray(new CTBooleanProperty[l.size()]);
	}

	@Override
	public CTBooleanProperty getIArray(int i) {
		return getIList().get(i);
	}

	@Override
	public int sizeOfIArray() {
		return getIList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setIArray(CTBooleanProperty[] properties) {
		// Italic mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setIArray(int i, CTBooleanProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty insertNewI(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty addNewI() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeI(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTBooleanProperty> getStrikeList() {
		if (strikeList == null) {
			if (props.strike != null) {
				strikeList = new ArrayList<>(1);
				// Strike follows the bold pattern, with props.strike as its only source.
				strikeList.add(new ReadonlyCTBooleanProperty(props.strike.val, true));
			}
		}
		if (strikeList != null) {
			return strikeList;
		}
		return emptyList;
	}

	@Override
	public CTBooleanProperty[] getStrikeArray() {
		List l = getStrikeList();
		return (CTBooleanProperty[]) l.toArray(new CTBooleanProperty[l.size()]);
	}

	@Override
	public CTBooleanProperty getStrikeArray(int i) {
		return getStrikeList().get(i);
	}

	@Override
	public int sizeOfStrikeArray() {
		return getStrikeList().size();
	}

	/*************************** unsupport ***************************/


	@Override
	public void setStrikeArray(CTBooleanProperty[] properties) {
		// Strike mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setStrikeArray(int i, CTBooleanProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty insertNewStrike(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty addNewStrike() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeStrike(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTBooleanProperty> getOutlineList() {
		if (outlineList == null) {
			if (props.outline != null) {
				outlineList = new ArrayList<>(1);
				// Outline follows the bold pattern, with props.outline as its only source.
				outlineList.add(new ReadonlyCTBooleanProperty(props.outline.val, true));
			}
		}
		if (outlineList != null) {
			return outlineList;
		}
		return emptyList;
	}

	@Override
	public CTBooleanProperty[] getOutlineArray() {
		List l = getOutlineList();
		return (CTBooleanProperty[]) l.toArray(new CTBooleanProperty[l.size()]);
	}

	@Override
	public CTBooleanProperty getOutlineArray(int i) {
		return getOutlineList().get(i);
	}

	@Override
	public int sizeOfOutlineArray() {
		return getOutlineList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setOutlineArray(CTBooleanProperty[] properties) {
		// Outline mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setOutlineArray(int i, CTBooleanProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty insertNewOutline(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty addNewOutline() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeOutline(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTBooleanProperty> getShadowList() {
		if (shadowList == null) {
			if (props.shadow != null) {
				shadowList = new ArrayList<>(1);
				// Shadow follows the bold pattern, with props.shadow as its only source.
				shadowList.add(new ReadonlyCTBooleanProperty(props.shadow.val, true));
			}
		}
		if (shadowList != null) {
			return shadowList;
		}
		return emptyList;
	}

	@Override
	public CTBooleanProperty[] getShadowArray() {
		List l = getShadowList();
		return (CTBooleanProperty[]) l.toArray(new CTBooleanProperty[l.size()]);
	}

	@Override
	public CTBooleanProperty getShadowArray(int i) {
		return getShadowList().get(i);
	}

	@Override
	public int sizeOfShadowArray() {
		return getShadowList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setShadowArray(CTBooleanProperty[] properties) {
		// Shadow mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setShadowArray(int i, CTBooleanProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty insertNewShadow(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty addNewShadow() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeShadow(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTBooleanProperty> getCondenseList() {
		if (condenseList == null) {
			if (props.condense != null) {
				condenseList = new ArrayList<>(1);
				// Condense follows the bold pattern, with props.condense as its only source.
				condenseList.add(new ReadonlyCTBooleanProperty(props.condense.val, true));
			}
		}
		if (condenseList != null) {
			return condenseList;
		}
		return emptyList;
	}

	@Override
	public CTBooleanProperty[] getCondenseArray() {
		List l = getCondenseList();
		return (CTBooleanProperty[]) l.toArray(new CTBooleanProperty[l.size()]);
	}

	@Override
	public CTBooleanProperty getCondenseArray(int i) {
		return getCondenseList().get(i);
	}

	@Override
	public int sizeOfCondenseArray() {
		return getCondenseList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setCondenseArray(CTBooleanProperty[] properties) {
		// Condense mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setCondenseArray(int i, CTBooleanProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty insertNewCondense(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty addNewCondense() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeCondense(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	/**
	 * Extend is not read from props, so even the read methods throw here instead of returning an
	 * empty list.
	 */
	@Override
	public List<CTBooleanProperty> getExtendList() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty[] getExtendArray() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty getExtendArray(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public int sizeOfExtendArray() {
		throw new RuntimeException("Not yet implemented");
	}

	/*************************** unsupport ***************************/

	@Override
	public void setExtendArray(CTBooleanProperty[] properties) {
		// The extend mutators throw as well. No extend accessor returns normally, so
		// sizeOfExtendArray cannot serve as a presence test the way the other size methods do.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setExtendArray(int i, CTBooleanProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty insertNewExtend(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTBooleanProperty addNewExtend() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeExtend(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTColor> getColorList() {
		if (colorList == null) {
			if (props.color != null) {
				colorList = new ArrayList<>(1);
				// Unlike the other kinds, the whole props.color object goes to ReadonlyCTColor
				// instead of one val string, and none of its fields is checked here.
				colorList.add(new ReadonlyCTColor(props.color));
			}
		}
		if (colorList != null) {
			return colorList;
		}
		return emptyList;
	}

	@Override
	public CTColor[] getColorArray() {
		List l = getColorList();
		// Like the other array getters, this gives a one-element CTColor[] when color is present.
		return (CTColor[]) l.toArray(new CTColor[l.size()]);
	}

	@Override
	public CTColor getColorArray(int i) {
		return getColorList().get(i);
	}

	@Override
	public int sizeOfColorArray() {
		return getColorList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setColorArray(CTColor[] colors) {
		// Color mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setColorArray(int i, CTColor color) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTColor insertNewColor(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTColor addNewColor() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeColor(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTFontSize> getSzList() {
		if (szList == null) {
			// Both sz and its val must be non-null. A present sz with no val counts as absent and
			// is checked again on every call.
			if (props.sz != null && props.sz.val != null) {
				szList = new ArrayList<>(1);
				CTFontSize size = CTFontSize.Factory.newInstance();
				// sz.val is parsed as a double, so fractional sizes keep their fraction; example:
				// "10.5" becomes 10.5. A non-numeric value throws NumberFormatException and an
				// empty list is cached.
				size.setVal(Double.parseDouble(props.sz.val));
				szList.add(size);
			}
		}
		if (szList != null) {
			return szList;
		}
		return emptyList;
	}

	@Override
	public CTFontSize[] getSzArray() {
		List sz = getSzList();
		// The cached list holds a CTFontSize whose double value was parsed once, so repeated calls
		// do not parse sz again.
		return (CTFontSize[]) sz.toArray(new CTFontSize[sz.size()]);
	}

	@Override
	public CTFontSize getSzArray(int i) {
		return getSzList().get(i);
	}

	@Override
	public int sizeOfSzArray() {
		return getSzList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setSzArray(CTFontSize[] sizes) {
		// Size mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setSzArray(int i, CTFontSize size) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTFontSize insertNewSz(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTFontSize addNewSz() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeSz(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTUnderlineProperty> getUList() {
		if (uList == null) {
			// A u with no val still produces an element, because the next line substitutes
			// "single". vertAlign and scheme instead treat a missing val as absent.
			if (props.u != null) {
				uList = new ArrayList<>(1);
				CTUnderlineProperty u = CTUnderlineProperty.Factory.newInstance();
				// Example: a null val is looked up as forString("single"); a val of "double" gives
				// the double constant of STUnderlineValues.
				u.setVal(STUnderlineValues.Enum.forString(props.u.val != null ? props.u.val : "single"));
				uList.add(u);
			}
		}
		if (uList != null) {
			return uList;
		}
		return emptyList;
	}

	@Override
	public CTUnderlineProperty[] getUArray() {
		List l = getUList();
		return (CTUnderlineProperty[]) l.toArray(new CTUnderlineProperty[l.size()]);
	}

	@Override
	public CTUnderlineProperty getUArray(int i) {
		return getUList().get(i);
	}

	@Override
	public int sizeOfUArray() {
		return getUList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setUArray(CTUnderlineProperty[] properties) {
		// Underline mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setUArray(int i, CTUnderlineProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTUnderlineProperty insertNewU(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTUnderlineProperty addNewU() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeU(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTVerticalAlignFontProperty> getVertAlignList() {
		if (vertAlignList == null) {
			// A vertAlign whose val is null produces no element, so sizeOfVertAlignArray gives 0
			// in that case.
			if (props.vertAlign != null && props.vertAlign.val != null) {
				vertAlignList = new ArrayList<>(1);
				CTVerticalAlignFontProperty v = CTVerticalAlignFontProperty.Factory.newInstance();
				// forString maps the text to a STVerticalAlignRun constant, for example
				// "superscript" to its superscript value.
				v.setVal(STVerticalAlignRun.Enum.forString(props.vertAlign.val));
				vertAlignList.add(v);
			}
		}
		if (vertAlignList != null) {
			return vertAlignList;
		}
		return emptyList;
	}

	@Override
	public CTVerticalAlignFontProperty[] getVertAlignArray() {
		List l = getVertAlignList();
		return (CTVerticalAlignFontProperty[]) l.toArray(new CTVerticalAlignFontProperty[l.size()]);
	}

	@Override
	public CTVerticalAlignFontProperty getVertAlignArray(int i) {
		return getVertAlignList().get(i);
	}

	@Override
	public int sizeOfVertAlignArray() {
		return getVertAlignList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setVertAlignArray(CTVerticalAlignFontProperty[] properties) {
		// Vertical-align mutators throw.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setVertAlignArray(int i, CTVerticalAlignFontProperty property) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTVerticalAlignFontProperty insertNewVertAlign(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTVerticalAlignFontProperty addNewVertAlign() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeVertAlign(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public List<CTFontScheme> getSchemeList() {
		if (schemeList == null) {
			// Like sz and vertAlign, scheme needs a non-null val before a list is cached.
			if (props.scheme != null && props.scheme.val != null) {
				schemeList = new ArrayList<>(1);
				CTFontScheme s = CTFontScheme.Factory.newInstance();
				// Example: "minor" becomes STFontScheme's minor constant; the text is looked up,
				// not parsed.
				s.setVal(STFontScheme.Enum.forString(props.scheme.val));
				schemeList.add(s);
			}
		}
		if (schemeList != null) {
			return schemeList;
		}
		return emptyList;
	}

	@Override
	public CTFontScheme[] getSchemeArray() {
		List l = getSchemeList();
		// This gives a one-element CTFontScheme[] when scheme and its val are both set.
		return (CTFontScheme[]) l.toArray(new CTFontScheme[l.size()]);
	}

	@Override
	public CTFontScheme getSchemeArray(int i) {
		return getSchemeList().get(i);
	}

	@Override
	public int sizeOfSchemeArray() {
		// This is the last of the cached size methods. Like the others, it gives 0 or 1, never
		// more, because each list is built with at most one element.
		return getSchemeList().size();
	}

	/*************************** unsupport ***************************/

	@Override
	public void setSchemeArray(CTFontScheme[] schemes) {
		// Scheme mutators throw like every other mutator in the class, so the object stays
		// read-only through the CTRPrElt methods.
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void setSchemeArray(int i, CTFontScheme scheme) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTFontScheme insertNewScheme(int i) {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public CTFontScheme addNewScheme() {
		throw new RuntimeException("Not yet implemented");
	}

	@Override
	public void removeScheme(int i) {
		throw new RuntimeException("Not yet implemented");
	}
};
