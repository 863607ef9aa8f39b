package hr.taltalix.pos.data;

/**
 * Vrsta zapisa u logu kase (stupac TIP tablice L_POS_LOG).
 */
public enum LogType {
    STATUS_KASE,
    OFFLINE_IZVOZ
}
