/*
 * Subclass of Tekst that adds no fields or behaviour of its own.
 */
package hr.taltalix.pos.data;

/**
 * Komentar kase.
 */
public class Komentar extends Tekst {

    private static final long serialVersionUID = 1L;
}
