package hr.taltalix.posmanager.ui;

import hr.taltalix.pos.data.Tekst;

import javax.swing.table.TableModel;

/**
 * Table of texts (poruke, napomene, komentari) keyed by their id: column 0 the id, column 1 the
 * text.
 */
public interface MsgTableModel extends TableModel {

    /**
     * Sets the title of the text column after the kind of the given text.
     */
    void setColumnName(Tekst tekst);

    void addMapping(Long msgId, String poruka);

    void unsetLink(long msgId);
}
