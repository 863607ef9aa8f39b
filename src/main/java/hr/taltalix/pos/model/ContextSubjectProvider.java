package hr.taltalix.pos.model;

import javax.security.auth.Subject;

/**
 * Subjekt (prijavljeni korisnik) programa: nakon prijave drzi Korisnik principal iz kojeg se
 * gradi veza prema bazi.
 */
public final class ContextSubjectProvider {

    private static final Subject SUBJECT = new Subject();

    private ContextSubjectProvider() {
    }

    public static Subject getSubject() {
        return SUBJECT;
    }
}
