/*
 * Running this class always stops at once with an IllegalStateException; it does nothing else.
 */
package hr.taltalix.posmanager.ui;

public class EditMenuItemPanelTest {

	public static void main(String[] args) {
		throw new IllegalStateException("Unimplemented!");
	}

}
