package hr.taltalix.pos.data;

/**
 * Zajednicka nadklasa podataka koji se s kasama usporedjuju po verziji.
 */
public abstract class VersionControl implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
