/*
 * Tekst subtype that adds only its own type and serialization version.
 */
package hr.taltalix.pos.data;

/**
 * Napomena kase.
 */
public class Napomena extends Tekst {

    private static final long serialVersionUID = 1L;
}
