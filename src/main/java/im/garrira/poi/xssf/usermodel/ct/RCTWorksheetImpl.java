/*
 * Presents one worksheet's XML, held as a dom4j document by a SheetStore, through the XMLBeans
 * CTWorksheet interface, and only for reading. Each single-element getter finds a direct child of
 * the root element by name. It converts that child with the inherited toCTString and parses it
 * with the matching XMLBeans Factory, returning null if any step throws. The matching isSet method
 * only tests whether that child exists. The two repeating parts, cols and conditionalFormatting,
 * are parsed once into lists kept in fields and returned again on later calls. Sheet data comes
 * from a separate RCTSheetDataImpl built over the same SheetStore, and no method here writes to
 * the document: setters, addNew, insert and unset methods throw NonsupportException, do nothing,
 * or return objects that are not attached to it.
 */
package im.garrira.poi.xssf.usermodel.ct;

import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.exception.NonsupportException;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.DOMWriter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellWatches;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTConditionalFormatting;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTControls;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomProperties;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomSheetViews;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataConsolidate;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidations;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHeaderFooter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHyperlinks;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIgnoredErrors;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTLegacyDrawing;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMergeCells;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTOleObjects;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageBreak;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageMargins;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageSetup;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPhoneticPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPrintOptions;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTProtectedRanges;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTScenarios;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetBackgroundPicture;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetCalcPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetData;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetDimension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetFormatPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetProtection;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetViews;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSmartTags;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortState;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableParts;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWebPublishItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;
import org.w3c.dom.Node;

/**
 * Extends RCTBase, which supplies toCTString; every getter in this class passes a dom4j element
 * through it before handing the result to an XMLBeans factory.
 */
public class RCTWorksheetImpl extends RCTBase implements CTWorksheet {

	/**
	 * Kept only so getSheetData can give the same store to each new RCTSheetDataImpl; every other
	 * getter works from the document field instead.
	 */
	private SheetStore sheetStore;

	/**
	 * The sheet's dom4j document, fetched once in the constructor; every lookup starts from its
	 * root element, so the store must already hold the loaded document when this object is built.
	 */
	private Document document;

	/**
	 * 单元表中有多个<code>conditionalFormatting</code>
	 */
	private List<CTConditionalFormatting> conditionalFormattingList;

	/**
	 * 单元表中有多个<code>cols</code>
	 */
	private List<CTCols> colsList;

	/**
	 * The store must not be null, because its document is read at once; a null store fails here
	 * with a NullPointerException, before any getter can run.
	 */
	public RCTWorksheetImpl(SheetStore sheetStore) {
		super();
		this.sheetStore = sheetStore;
		this.document = sheetStore.getSheetDocument();
	}

	/**
	 * Finds the first direct child of the root named sheetPr, converts it with toCTString and
	 * parses it as a new CTSheetPr. Any exception along the way is caught and returned as null, so
	 * a null result covers every failure, not only a missing element. Each call parses again and
	 * returns a separate object, so edits to it never reach the dom4j document.
	 */
	@Override
	public CTSheetPr getSheetPr() {
		try {
			return CTSheetPr.Factory.parse(toCTString(document.getRootElement().element("sheetPr")));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Only tests whether the element is present and does not check that it parses, so this can
	 * return true while getSheetPr returns null for the same sheet.
	 */
	@Override
	public boolean isSetSheetPr() {
		if (document.getRootElement().element("sheetPr") != null) {
			return true;
		}
		return false;
	}

	/**
	 * Throws on every call, whatever the argument; the sheet properties can only be read through
	 * getSheetPr.
	 */
	@Override
	public void setSheetPr(CTSheetPr sheetPr) {
		// sheetPr
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Unlike the other addNew methods, this one does not throw. It returns an empty CTSheetPr that
	 * is not attached to the document, so isSetSheetPr and getSheetPr give the same answers after
	 * the call as before it.
	 */
	@Override
	public CTSheetPr addNewSheetPr() {
		return CTSheetPr.Factory.newInstance();
	}

	/**
	 * Throws even when isSetSheetPr is false; there is no quiet path for an already absent
	 * element.
	 */
	@Override
	public void unsetSheetPr() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Follows the same lookup-and-parse path as getSheetPr. The dimension is read as stored in the
	 * element and is not recomputed from the rows that getSheetData serves.
	 */
	@Override
	public CTSheetDimension getDimension() {
		try {
			return CTSheetDimension.Factory.parse(toCTString(document.getRootElement().element("dimension")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetDimension() {
		if (document.getRootElement().element("dimension") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setDimension(CTSheetDimension dimension) {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Throws like the other dimension mutators, so when isSetDimension is false the caller has no
	 * way to create a dimension through this object.
	 */
	@Override
	public CTSheetDimension addNewDimension() {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetDimension() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Parses the whole sheetViews container in one piece; individual views are reached through the
	 * returned object, which is detached from the document.
	 */
	@Override
	public CTSheetViews getSheetViews() {
		try {
			return CTSheetViews.Factory.parse(toCTString(document.getRootElement().element("sheetViews")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetSheetViews() {
		if (document.getRootElement().element("sheetViews") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setSheetViews(CTSheetViews sheetViews) {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSheetViews addNewSheetViews() {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetSheetViews() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * The default row and column sizes come from the stored sheetFormatPr element only; a null
	 * result means either that the element is absent or that it failed to convert or parse.
	 */
	@Override
	public CTSheetFormatPr getSheetFormatPr() {
		try {
			return CTSheetFormatPr.Factory.parse(toCTString(document.getRootElement().element("sheetFormatPr")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetSheetFormatPr() {
		if (document.getRootElement().element("sheetFormatPr") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setSheetFormatPr(CTSheetFormatPr sheetFormatPr) {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSheetFormatPr addNewSheetFormatPr() {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetSheetFormatPr() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Builds the list on the first call from every root child named cols, in document order, and
	 * keeps it in colsList; later calls return that same list without touching the document. For
	 * example, a sheet with two cols elements yields a two-element list, and a sheet with none
	 * yields an empty list rather than null. The method is synchronized, so only one thread at a
	 * time can fill the field. A caller that changes the returned list changes what every later
	 * call sees.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public synchronized List<CTCols> getColsList() {
		// cols 0 to ？
		try {
			// A cached empty list also counts as built, so a sheet without cols is scanned only
			// once.
			if (colsList == null) {
				colsList = new ArrayList<CTCols>();

				// elements returns all matching direct children; the single-valued getters use
				// element instead, which stops at the first match.
				List<Element> list = document.getRootElement().elements("cols");
				for (Element element : list) {
					// If any one element fails here, the catch below drops the list built so far,
					// so a partly filled list is never returned.
					colsList.add(CTCols.Factory.parse(toCTString(element)));
				}
			}

			return colsList;
		} catch (Exception e) {
			// The field has already been assigned at this point, so it is cleared again and the
			// next call rebuilds the list.
			colsList = null;
			return null;
		}
	}

	/**
	 * Copies the cached list into a new array sized to it. The array is a snapshot, so later
	 * changes to the list do not show in it, but the CTCols objects inside are the same ones the
	 * list holds. When getColsList returns null, the size call throws a NullPointerException.
	 */
	@Override
	public CTCols[] getColsArray() {
		List<CTCols> colsList = getColsList();
		return colsList.toArray(new CTCols[colsList.size()]);
	}

	/**
	 * Checks only the upper bound. With two cols elements, i = 1 returns the second, i = 2 returns
	 * null, and i = -1 passes the test and then makes get throw IndexOutOfBoundsException. Both
	 * getColsList calls return the same cached list.
	 */
	@Override
	public CTCols getColsArray(int i) {
		if (getColsList().size() > i) {
			return getColsList().get(i);
		} else {
			return null;
		}
	}

	/**
	 * Counts the cached list, so the result includes any entries a caller added to or removed from
	 * the list that getColsList returned.
	 */
	@Override
	public int sizeOfColsArray() {
		return getColsList().size();
	}

	/**
	 * Ignores its argument and returns at once, so neither the document nor the cached list
	 * changes.
	 */
	@Override
	public void setColsArray(CTCols[] colsArray) {
	}

	/**
	 * Also does nothing, whatever the index; even an out-of-range i raises no error.
	 */
	@Override
	public void setColsArray(int i, CTCols cols) {
	}

	/**
	 * Returns null instead of a new element and leaves the list unchanged, so a caller must check
	 * the result before using it.
	 */
	@Override
	public CTCols insertNewCols(int i) {
		return null;
	}

	/**
	 * Returns null just like insertNewCols; sizeOfColsArray keeps the same value afterwards.
	 */
	@Override
	public CTCols addNewCols() {
		return null;
	}

	/**
	 * Does nothing, so the entry at index i stays in the cached list and in the document.
	 */
	@Override
	public void removeCols(int i) {
	}

	/**
	 * Does not read the document directly: each call builds a new RCTSheetDataImpl over the shared
	 * SheetStore, so rows and cells are served by that class. The return type narrows CTSheetData
	 * to the concrete class, as Java allows for an overriding method.
	 */
	@Override
	public RCTSheetDataImpl getSheetData() {
		return new RCTSheetDataImpl(sheetStore);
	}

	/**
	 * Both sheetData mutators throw, so the sheet data can only be reached through the object that
	 * getSheetData returns.
	 */
	@Override
	public void setSheetData(CTSheetData sheetData) {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSheetData addNewSheetData() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same lookup-and-parse path as getSheetPr, keyed to sheetCalcPr; a sheet without that element
	 * normally gets null back.
	 */
	@Override
	public CTSheetCalcPr getSheetCalcPr() {
		// sheetCalcPr
		try {
			return CTSheetCalcPr.Factory.parse(toCTString(document.getRootElement().element("sheetCalcPr")));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Presence test only; a true result does not promise that getSheetCalcPr will parse
	 * successfully.
	 */
	@Override
	public boolean isSetSheetCalcPr() {
		if (document.getRootElement().element("sheetCalcPr") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setSheetCalcPr(CTSheetCalcPr sheetCalcPr) {
		// sheetCalcPr
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSheetCalcPr addNewSheetCalcPr() {
		// sheetCalcPr
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetSheetCalcPr() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * The result is a parsed copy, so changing its attributes does not protect or unprotect the
	 * sheet in the document; every protection mutator below throws.
	 */
	@Override
	public CTSheetProtection getSheetProtection() {
		// sheetProtection
		try {
			return CTSheetProtection.Factory.parse(toCTString(document.getRootElement().element("sheetProtection")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetSheetProtection() {
		if (document.getRootElement().element("sheetProtection") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setSheetProtection(CTSheetProtection sheetProtection) {
		// sheetProtection
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSheetProtection addNewSheetProtection() {
		// sheetProtection
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetSheetProtection() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Returns all protected ranges in one parsed container; the ranges are not cached, so each
	 * call parses them again.
	 */
	@Override
	public CTProtectedRanges getProtectedRanges() {
		// protectedRanges
		try {
			return CTProtectedRanges.Factory.parse(toCTString(document.getRootElement().element("protectedRanges")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetProtectedRanges() {
		if (document.getRootElement().element("protectedRanges") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setProtectedRanges(CTProtectedRanges protectedRanges) {
		// protectedRanges
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTProtectedRanges addNewProtectedRanges() {
		// protectedRanges
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetProtectedRanges() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Scenarios are read as one container, and every scenarios mutator throws, so this getter is
	 * the only access.
	 */
	@Override
	public CTScenarios getScenarios() {
		// scenarios
		try {
			return CTScenarios.Factory.parse(toCTString(document.getRootElement().element("scenarios")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetScenarios() {
		if (document.getRootElement().element("scenarios") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setScenarios(CTScenarios scenarios) {
		// scenarios
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTScenarios addNewScenarios() {
		// scenarios
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetScenarios() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Reads the stored autoFilter element as it is; the filter is not applied to or checked
	 * against the rows served by getSheetData.
	 */
	@Override
	public CTAutoFilter getAutoFilter() {
		// autoFilter
		try {
			return CTAutoFilter.Factory.parse(toCTString(document.getRootElement().element("autoFilter")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetAutoFilter() {
		if (document.getRootElement().element("autoFilter") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setAutoFilter(CTAutoFilter autoFilter) {
		// autoFilter
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTAutoFilter addNewAutoFilter() {
		// autoFilter
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetAutoFilter() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Parses the sortState element alone; nothing in this class sorts rows or compares the state
	 * with the data.
	 */
	@Override
	public CTSortState getSortState() {
		// sortState
		try {
			return CTSortState.Factory.parse(toCTString(document.getRootElement().element("sortState")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetSortState() {
		if (document.getRootElement().element("sortState") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setSortState(CTSortState sortState) {
		// sortState
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSortState addNewSortState() {
		// sortState
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetSortState() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same lookup-and-parse path, keyed to dataConsolidate; a failure at any step gives null.
	 */
	@Override
	public CTDataConsolidate getDataConsolidate() {
		// dataConsolidate
		try {
			return CTDataConsolidate.Factory.parse(toCTString(document.getRootElement().element("dataConsolidate")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetDataConsolidate() {
		if (document.getRootElement().element("dataConsolidate") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setDataConsolidate(CTDataConsolidate dataConsolidate) {
		// dataConsolidate
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTDataConsolidate addNewDataConsolidate() {
		// dataConsolidate
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetDataConsolidate() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Custom views come back inside one parsed container, separate from the ordinary views that
	 * getSheetViews returns.
	 */
	@Override
	public CTCustomSheetViews getCustomSheetViews() {
		// customSheetViews
		try {
			return CTCustomSheetViews.Factory.parse(toCTString(document.getRootElement().element("customSheetViews")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetCustomSheetViews() {
		if (document.getRootElement().element("customSheetViews") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setCustomSheetViews(CTCustomSheetViews customSheetViews) {
		// customSheetViews
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTCustomSheetViews addNewCustomSheetViews() {
		// customSheetViews
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetCustomSheetViews() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Every merged range comes back in the one parsed container. Merges cannot be added or removed
	 * here, because setMergeCells, addNewMergeCells and unsetMergeCells all throw.
	 */
	@Override
	public CTMergeCells getMergeCells() {
		// mergeCells
		try {
			return CTMergeCells.Factory.parse(toCTString(document.getRootElement().element("mergeCells")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetMergeCells() {
		if (document.getRootElement().element("mergeCells") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setMergeCells(CTMergeCells mergeCells) {
		// mergeCells
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTMergeCells addNewMergeCells() {
		// mergeCells
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetMergeCells() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern as the other single-element getters, keyed to phoneticPr.
	 */
	@Override
	public CTPhoneticPr getPhoneticPr() {
		// phoneticPr
		try {
			return CTPhoneticPr.Factory.parse(toCTString(document.getRootElement().element("phoneticPr")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetPhoneticPr() {
		if (document.getRootElement().element("phoneticPr") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setPhoneticPr(CTPhoneticPr phoneticPr) {
		// phoneticPr
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTPhoneticPr addNewPhoneticPr() {
		// phoneticPr
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetPhoneticPr() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Uses the same lazy cache as getColsList, filled from the conditionalFormatting children, but
	 * this method is not synchronized.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<CTConditionalFormatting> getConditionalFormattingList() {
		// conditionalFormatting 0 to ？
		try {
			// With three conditionalFormatting elements, the first call parses all three and
			// stores the list; later calls return that list unchanged, even if the document gains
			// more elements in the meantime.
			if (conditionalFormattingList == null) {
				conditionalFormattingList = new ArrayList<CTConditionalFormatting>();

				List<Element> list = document.getRootElement().elements("conditionalFormatting");
				for (Element element : list) {
					conditionalFormattingList.add(CTConditionalFormatting.Factory.parse(toCTString(element)));
				}
			}

			return conditionalFormattingList;
		} catch (Exception e) {
			// After a failed parse no cache is kept, and the null return tells the caller that no
			// list was built.
			conditionalFormattingList = null;
			return null;
		}
	}

	/**
	 * Reads the list once into a local variable, so the array is sized and filled from the same
	 * list; when the list call returns null, the size call throws a NullPointerException.
	 */
	@Override
	public CTConditionalFormatting[] getConditionalFormattingArray() {
		List<CTConditionalFormatting> conditionalFormattingList = getConditionalFormattingList();
		return conditionalFormattingList.toArray(new CTConditionalFormatting[conditionalFormattingList.size()]);
	}

	/**
	 * Has no bounds check. With two entries, i = 2 or i = -1 throws IndexOutOfBoundsException from
	 * the ArrayList, while getColsArray(int) returns null past the end.
	 */
	@Override
	public CTConditionalFormatting getConditionalFormattingArray(int i) {
		return getConditionalFormattingList().get(i);
	}

	/**
	 * Reflects the cached list, including any changes a caller made to it after
	 * getConditionalFormattingList returned it.
	 */
	@Override
	public int sizeOfConditionalFormattingArray() {
		return getConditionalFormattingList().size();
	}

	/**
	 * All five conditionalFormatting mutators throw, whereas the matching cols mutators return
	 * quietly or return null.
	 */
	@Override
	public void setConditionalFormattingArray(CTConditionalFormatting[] conditionalFormattingArray) {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void setConditionalFormattingArray(int i, CTConditionalFormatting conditionalFormatting) {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTConditionalFormatting insertNewConditionalFormatting(int i) {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTConditionalFormatting addNewConditionalFormatting() {
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void removeConditionalFormatting(int i) {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Returns the whole dataValidations container as one parsed object; the rules are not checked
	 * against any cell values here.
	 */
	@Override
	public CTDataValidations getDataValidations() {
		// dataValidations
		try {
			return CTDataValidations.Factory.parse(toCTString(document.getRootElement().element("dataValidations")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetDataValidations() {
		if (document.getRootElement().element("dataValidations") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setDataValidations(CTDataValidations dataValidations) {
		// dataValidations
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTDataValidations addNewDataValidations() {
		// dataValidations
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetDataValidations() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * The hyperlinks container is parsed whole; single links are reached through the returned
	 * object, which is not attached to the document.
	 */
	@Override
	public CTHyperlinks getHyperlinks() {
		// hyperlinks
		try {
			return CTHyperlinks.Factory.parse(toCTString(document.getRootElement().element("hyperlinks")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetHyperlinks() {
		if (document.getRootElement().element("hyperlinks") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setHyperlinks(CTHyperlinks hyperlinks) {
		// hyperlinks
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTHyperlinks addNewHyperlinks() {
		// hyperlinks
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetHyperlinks() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to printOptions; every printOptions mutator throws.
	 */
	@Override
	public CTPrintOptions getPrintOptions() {
		// printOptions
		try {
			return CTPrintOptions.Factory.parse(toCTString(document.getRootElement().element("printOptions")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetPrintOptions() {
		if (document.getRootElement().element("printOptions") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setPrintOptions(CTPrintOptions printOptions) {
		// printOptions
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTPrintOptions addNewPrintOptions() {
		// printOptions
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetPrintOptions() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same lookup-and-parse path, keyed to pageMargins; null covers both an absent element and one
	 * that fails to parse.
	 */
	@Override
	public CTPageMargins getPageMargins() {
		// pageMargins
		try {
			return CTPageMargins.Factory.parse(toCTString(document.getRootElement().element("pageMargins")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetPageMargins() {
		if (document.getRootElement().element("pageMargins") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setPageMargins(CTPageMargins pageMargins) {
		// pageMargins
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTPageMargins addNewPageMargins() {
		// pageMargins
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetPageMargins() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Page setup is read as stored; no value in it is adjusted or checked against the other page
	 * elements.
	 */
	@Override
	public CTPageSetup getPageSetup() {
		// pageSetup
		try {
			return CTPageSetup.Factory.parse(toCTString(document.getRootElement().element("pageSetup")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetPageSetup() {
		if (document.getRootElement().element("pageSetup") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setPageSetup(CTPageSetup pageSetup) {
		// pageSetup
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTPageSetup addNewPageSetup() {
		// pageSetup
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetPageSetup() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Header and footer text is returned inside the parsed object exactly as stored in the
	 * element.
	 */
	@Override
	public CTHeaderFooter getHeaderFooter() {
		// headerFooter
		try {
			return CTHeaderFooter.Factory.parse(toCTString(document.getRootElement().element("headerFooter")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetHeaderFooter() {
		if (document.getRootElement().element("headerFooter") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setHeaderFooter(CTHeaderFooter headerFooter) {
		// headerFooter
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTHeaderFooter addNewHeaderFooter() {
		// headerFooter
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetHeaderFooter() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * rowBreaks and colBreaks share the CTPageBreak type, so only the element name in the lookup
	 * tells them apart.
	 */
	@Override
	public CTPageBreak getRowBreaks() {
		// rowBreaks
		try {
			return CTPageBreak.Factory.parse(toCTString(document.getRootElement().element("rowBreaks")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetRowBreaks() {
		if (document.getRootElement().element("rowBreaks") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setRowBreaks(CTPageBreak rowBreaks) {
		// rowBreaks
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTPageBreak addNewRowBreaks() {
		// rowBreaks
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetRowBreaks() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same parse as getRowBreaks, but for colBreaks; swapping the two names would silently return
	 * row breaks as column breaks and the reverse.
	 */
	@Override
	public CTPageBreak getColBreaks() {
		// colBreaks
		try {
			return CTPageBreak.Factory.parse(toCTString(document.getRootElement().element("colBreaks")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetColBreaks() {
		if (document.getRootElement().element("colBreaks") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setColBreaks(CTPageBreak colBreaks) {
		// colBreaks
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTPageBreak addNewColBreaks() {
		// colBreaks
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetColBreaks() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to customProperties.
	 */
	@Override
	public CTCustomProperties getCustomProperties() {
		// customProperties
		try {
			return CTCustomProperties.Factory.parse(toCTString(document.getRootElement().element("customProperties")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetCustomProperties() {
		if (document.getRootElement().element("customProperties") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setCustomProperties(CTCustomProperties customProperties) {
		// customProperties
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTCustomProperties addNewCustomProperties() {
		// customProperties
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetCustomProperties() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to cellWatches; watched cells are listed in the parsed container, not
	 * read from the sheet data.
	 */
	@Override
	public CTCellWatches getCellWatches() {
		// cellWatches
		try {
			return CTCellWatches.Factory.parse(toCTString(document.getRootElement().element("cellWatches")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetCellWatches() {
		if (document.getRootElement().element("cellWatches") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setCellWatches(CTCellWatches cellWatches) {
		// cellWatches
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTCellWatches addNewCellWatches() {
		// cellWatches
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetCellWatches() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to ignoredErrors.
	 */
	@Override
	public CTIgnoredErrors getIgnoredErrors() {
		// ignoredErrors
		try {
			return CTIgnoredErrors.Factory.parse(toCTString(document.getRootElement().element("ignoredErrors")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetIgnoredErrors() {
		if (document.getRootElement().element("ignoredErrors") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setIgnoredErrors(CTIgnoredErrors ignoredErrors) {
		// ignoredErrors
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTIgnoredErrors addNewIgnoredErrors() {
		// ignoredErrors
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetIgnoredErrors() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to smartTags.
	 */
	@Override
	public CTSmartTags getSmartTags() {
		// smartTags
		try {
			return CTSmartTags.Factory.parse(toCTString(document.getRootElement().element("smartTags")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetSmartTags() {
		if (document.getRootElement().element("smartTags") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setSmartTags(CTSmartTags smartTags) {
		// smartTags
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSmartTags addNewSmartTags() {
		// smartTags
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetSmartTags() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Returns only the drawing reference element as stored; nothing else about the drawing is
	 * loaded or parsed here.
	 */
	@Override
	public CTDrawing getDrawing() {
		// drawing
		try {
			return CTDrawing.Factory.parse(toCTString(document.getRootElement().element("drawing")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetDrawing() {
		if (document.getRootElement().element("drawing") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setDrawing(CTDrawing drawing) {
		// drawing
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTDrawing addNewDrawing() {
		// drawing
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetDrawing() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * legacyDrawing and legacyDrawingHF share the CTLegacyDrawing type, so the element name alone
	 * decides which of the two is read.
	 */
	@Override
	public CTLegacyDrawing getLegacyDrawing() {
		// legacyDrawing
		try {
			return CTLegacyDrawing.Factory.parse(toCTString(document.getRootElement().element("legacyDrawing")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetLegacyDrawing() {
		if (document.getRootElement().element("legacyDrawing") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setLegacyDrawing(CTLegacyDrawing legacyDrawing) {
		// legacyDrawing
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTLegacyDrawing addNewLegacyDrawing() {
		// legacyDrawing
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetLegacyDrawing() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same parse as getLegacyDrawing, but keyed to legacyDrawingHF.
	 */
	@Override
	public CTLegacyDrawing getLegacyDrawingHF() {
		// legacyDrawingHF
		try {
			return CTLegacyDrawing.Factory.parse(toCTString(document.getRootElement().element("legacyDrawingHF")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetLegacyDrawingHF() {
		if (document.getRootElement().element("legacyDrawingHF") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setLegacyDrawingHF(CTLegacyDrawing legacyDrawingHF) {
		// legacyDrawingHF
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTLegacyDrawing addNewLegacyDrawingHF() {
		// legacyDrawingHF
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetLegacyDrawingHF() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Looks for an element named sheetBackgroundPicture; this is the only getter here whose lookup
	 * name differs from the property name in its method.
	 */
	@Override
	public CTSheetBackgroundPicture getPicture() {
		// sheetBackgroundPicture
		try {
			return CTSheetBackgroundPicture.Factory.parse(toCTString(document.getRootElement().element("sheetBackgroundPicture")));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns false in every case without consulting the document, so it gives no hint about
	 * whether getPicture will find anything.
	 */
	@Override
	public boolean isSetPicture() {
		return false;
	}

	@Override
	public void setPicture(CTSheetBackgroundPicture picture) {
		// sheetBackgroundPicture
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTSheetBackgroundPicture addNewPicture() {
		// sheetBackgroundPicture
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetPicture() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to oleObjects.
	 */
	@Override
	public CTOleObjects getOleObjects() {
		// oleObjects
		try {
			return CTOleObjects.Factory.parse(toCTString(document.getRootElement().element("oleObjects")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetOleObjects() {
		if (document.getRootElement().element("oleObjects") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setOleObjects(CTOleObjects oleObjects) {
		// oleObjects
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTOleObjects addNewOleObjects() {
		// oleObjects
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetOleObjects() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to controls.
	 */
	@Override
	public CTControls getControls() {
		// controls
		try {
			return CTControls.Factory.parse(toCTString(document.getRootElement().element("controls")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetControls() {
		if (document.getRootElement().element("controls") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setControls(CTControls controls) {
		// controls
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTControls addNewControls() {
		// controls
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetControls() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Same pattern, keyed to webPublishItems.
	 */
	@Override
	public CTWebPublishItems getWebPublishItems() {
		// webPublishItems
		try {
			return CTWebPublishItems.Factory.parse(toCTString(document.getRootElement().element("webPublishItems")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetWebPublishItems() {
		if (document.getRootElement().element("webPublishItems") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setWebPublishItems(CTWebPublishItems webPublishItems) {
		// webPublishItems
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTWebPublishItems addNewWebPublishItems() {
		// webPublishItems
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetWebPublishItems() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Returns the tableParts container as stored; the table parts it refers to are not loaded
	 * here.
	 */
	@Override
	public CTTableParts getTableParts() {
		// tableParts
		try {
			return CTTableParts.Factory.parse(toCTString(document.getRootElement().element("tableParts")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetTableParts() {
		if (document.getRootElement().element("tableParts") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setTableParts(CTTableParts tableParts) {
		// tableParts
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTTableParts addNewTableParts() {
		// tableParts
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetTableParts() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Parses extLst as one CTExtensionList; like every other getter, it returns null on any
	 * failure.
	 */
	@Override
	public CTExtensionList getExtLst() {
		// extLst
		try {
			return CTExtensionList.Factory.parse(toCTString(document.getRootElement().element("extLst")));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isSetExtLst() {
		if (document.getRootElement().element("extLst") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setExtLst(CTExtensionList extLst) {
		// extLst
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public CTExtensionList addNewExtLst() {
		// extLst
		throw new NonsupportException("this method is not supported");
	}

	@Override
	public void unsetExtLst() {
		throw new NonsupportException("this method is not supported");
	}

	/**
	 * Converts the whole dom4j document into a new W3C DOM document with DOMWriter on every call
	 * and returns its root element. Edits to that node do not flow back into the dom4j document,
	 * and a DocumentException during the conversion gives null.
	 */
	@Override
	public Node getDomNode() {
		try {
			return new DOMWriter().write(document).getDocumentElement();
		} catch (DocumentException e) {
			return null;
		}
	}
}
