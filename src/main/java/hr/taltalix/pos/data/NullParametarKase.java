package hr.taltalix.pos.data;

/**
 * Parametar kase koji ne postoji u bazi: servis ga vraca umjesto null-a.
 * Pozivatelji ga prepoznaju po klasi i zamjenjuju novim ParametarKase.
 */
public class NullParametarKase extends ParametarKase {

    private static final long serialVersionUID = 1L;
}
