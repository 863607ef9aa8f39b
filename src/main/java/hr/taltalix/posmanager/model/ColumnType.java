/*
 * Lists two column kinds, TEKST and BROJ, with no extra data.
 */
package hr.taltalix.posmanager.model;

public enum ColumnType {
	TEKST,
	BROJ;
}
