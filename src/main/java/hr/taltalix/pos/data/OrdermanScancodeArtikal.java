/*
 * Maps a scancode on a given Kasa to an Artikal, stored as a versioned entity with an id. equals
 * and hashCode rest on kasa and scancode alone, and sorting uses only scancode. The artikal can
 * therefore be swapped without changing which entry it is.
 */
package hr.taltalix.pos.data;

public class OrdermanScancodeArtikal extends VersionControl implements Comparable<OrdermanScancodeArtikal> {

	/**
	 * Starts at -1 until setId assigns a value.
	 */
	protected long id = -1L;
	protected Kasa kasa;
	protected Integer scancode;
	protected Artikal artikal;

	public OrdermanScancodeArtikal() {
	}

    public OrdermanScancodeArtikal(final Kasa pKasa,
    		final Integer pScancode) {
    	this(pKasa, pScancode, null);
    }
    
    /**
     * Copies kasa, scancode and artikal but not id, so the copy starts with id -1.
     */
    public OrdermanScancodeArtikal(final OrdermanScancodeArtikal pOrdermanScancodeArtikal) {
    	this(pOrdermanScancodeArtikal.kasa,
    			pOrdermanScancodeArtikal.scancode,
    			pOrdermanScancodeArtikal.artikal);
    }
	
	public OrdermanScancodeArtikal(final Kasa pKasa,
			final Integer pScancode,
			final Artikal pArtikal) {
		this.kasa = pKasa;
		this.scancode = pScancode;
		this.artikal = pArtikal;
	}

	public Artikal getArtikal() {
		return artikal;
	}

	public void setArtikal(final Artikal pArtikal) {
		this.artikal = pArtikal;
	}

	public long getId() {
		return id;
	}

	public void setId(final long pId) {
		this.id = pId;
	}

	public Kasa getKasa() {
		return kasa;
	}

	public void setKasa(final Kasa pKasa) {
		this.kasa = pKasa;
	}

	public Integer getScancode() {
		return scancode;
	}

	public void setScancode(final Integer pScancode) {
		this.scancode = pScancode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		OrdermanScancodeArtikal that = (OrdermanScancodeArtikal) o;

		if (kasa != null ? !kasa.equals(that.kasa) : that.kasa != null) return false;
		return scancode != null ? scancode.equals(that.scancode) : that.scancode == null;
	}

	@Override
	public int hashCode() {
		// Example: a kasa hash of 3 and a scancode of 7 give 29 * 3 + 7 = 94. Artikal and id are
		// left out, to match equals.
		int result = kasa != null ? kasa.hashCode() : 0;
		result = 29 * result + (scancode != null ? scancode.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "OrdermanScancodeArtikal{" +
				"artikal=" + artikal +
				", id=" + id +
				", kasa=" + kasa +
				", scancode=" + scancode +
				'}';
	}

	@Override
	public int compareTo(final OrdermanScancodeArtikal pOrdermanScancodeArtikal) {
		// Unboxes both scancodes, so a null on either side throws NullPointerException. Entries on
		// different Kasa with the same scancode compare as 0, even though equals says they differ.
		if (this.scancode > pOrdermanScancodeArtikal.scancode) {
			return 1;
		} else if (this.scancode < pOrdermanScancodeArtikal.scancode) {
			return -1;
		}
		return 0;
	}
}
