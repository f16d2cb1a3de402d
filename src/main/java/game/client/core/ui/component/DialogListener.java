package game.client.core.ui.component;

/**
 * Told once when an Alert dialog closes: acceptChoice is true for "Đồng ý" and false for "Không"
 * or closing the dialog.
 */
public interface DialogListener {
	/**
	 * Called once per close.
	 */
	void dialogClosed(boolean acceptChoice);
}
