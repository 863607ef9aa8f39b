package hr.taltalix.pos.data;

/**
 * Vrsta akcije Orderman tipke (scancode-a): artikal, grupa artikala ili filter.
 */
public enum ScancodeTip {
    ARTIKAL,
    GRUPA,
    FILTER
}
