/*
 * Mutable holder for an offset (offX, offY) and an extent (extCx, extCy) as ints. The two-argument
 * constructor sets only the extent and leaves both offsets at 0.
 */
package im.garrira.poi.xssf.model.cellimages;

public class XFRM {
	private int offX;
	private int offY;
	private int extCx;
	private int extCy;

	public XFRM() {
	}

	/**
	 * Offsets keep their default 0, so new XFRM(100, 200) gives offX=0, offY=0, extCx=100,
	 * extCy=200.
	 */
	public XFRM(int extCx, int extCy) {
		this.extCx = extCx;
		this.extCy = extCy;
	}

	public XFRM(int offX, int offY, int extCx, int extCy) {
		this.offX = offX;
		this.offY = offY;
		this.extCx = extCx;
		this.extCy = extCy;
	}

	public int getOffX() {
		return offX;
	}

	public void setOffX(int offX) {
		this.offX = offX;
	}

	public int getOffY() {
		return offY;
	}

	public void setOffY(int offY) {
		this.offY = offY;
	}

	public int getExtCx() {
		return extCx;
	}

	public void setExtCx(int extCx) {
		this.extCx = extCx;
	}

	public int getExtCy() {
		return extCy;
	}

	public void setExtCy(int extCy) {
		this.extCy = extCy;
	}

	@Override
	public String toString() {
		return "XFRM{" + "offX=" + offX + ", offY=" + offY + ", extCx=" + extCx + ", extCy=" + extCy + '}';
	}
}
