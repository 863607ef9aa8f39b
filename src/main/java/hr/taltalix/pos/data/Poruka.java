/*
 * Message kind of Tekst; it inherits every field and adds only its own type.
 */
package hr.taltalix.pos.data;

/**
 * Poruka kase.
 */
public class Poruka extends Tekst {

    private static final long serialVersionUID = 1L;
}
