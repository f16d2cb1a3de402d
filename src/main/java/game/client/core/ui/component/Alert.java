/*
 * Shows three kinds of modal popups on a scene2d stage: a single-button notice, a yes/no prompt
 * and a multi-button choice. init builds each popup once, and the show methods reuse them. Each
 * show method fills the content table with one label per message, sizes the popup 50 wider and 30
 * taller than its preferred size, and removes the other popups. Callbacks live in shared fields
 * (action, yesAction, noAction, choiceActons) that the button handlers run and the hide methods
 * clear. init must run before any show or hide call, because those calls use the popups it
 * creates.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.BasePopup.PopupStyle;
import game.client.core.ui.PadValue;
import game.client.screen.UI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Alert {

	private final Stage stage;

	private final GameAssetLoader gameAssetLoader;

	private Configuration configuration;

	/**
	 * Runs on "Đồng ý" in the yes/no popup, and is cleared by disposeActions after a confirm or
	 * whenever doHide removes a popup.
	 */
	Runnable yesAction;

	/**
	 * Runs at most once when the yes/no or choice popup is declined or hidden, then is nulled so a
	 * second hide does not repeat it.
	 */
	Runnable noAction;

	/**
	 * Runs once when the notice's button is clicked, then is set back to null.
	 */
	Runnable action;

	/**
	 * Holds the choice callbacks in button order, and is cleared on each showChoice and whenever
	 * the choice popup is removed.
	 */
	List<Runnable> choiceActons = new ArrayList<>();

	private Label.LabelStyle dialogLabelStyle;

	private Dialog choiceDialog;

	private Dialog yesNoDialog;

	private Dialog dialog;

	public Alert(Configuration configuration) {
		this.configuration = configuration;
		stage = configuration.get(Stage.class);
		gameAssetLoader = configuration.get(GameAssetLoader.class);
	}

	public void init() {
		// Returns early once any popup exists, so repeat calls keep the first popups and their
		// listeners instead of adding new ones.
		if (dialog != null || yesNoDialog != null || choiceDialog != null) {
			return;
		}

		PopupStyle style = new PopupStyle();
		style.titleFont = gameAssetLoader.titleBitmapFont;
		style.background = gameAssetLoader.getPopupBaseDrawable();
		style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
		style.separatorPad = new PadValue(0.0f, 5.0f, 0.0f, 2.0f);
		style.close = gameAssetLoader.getPopupCloseIconDrawable();
		style.closePad = new PadValue(0.0f, 5.0f, 0.0f, 0.0f);

		dialogLabelStyle = new LabelStyle();
		dialogLabelStyle.fontColor = Color.WHITE;
		dialogLabelStyle.font = gameAssetLoader.sf18BitmapFont;

		dialog = new BasePopup("THÔNG BÁO", style) {
			@Override
			public void hide() {
				doHide();
			}
		};

		Button button = UI.createOrangeButton(gameAssetLoader, "Đồng ý",
				stage.getWidth(), stage.getHeight());
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Nulling the action after it runs stops a later click from running it again
				// before showWarning sets a new one.
				if (action != null) {
					action.run();
					action = null;
				}
				// hideDialog detaches this popup first, so doHide then only removes the yes/no
				// popup if that one is still attached.
				hideDialog();
				doHide();
			}
		});
		dialog.getButtonTable().add(button).width(120).height(52).padTop(12)
				.padBottom(12);
		dialog.setModal(true);
		dialog.setMovable(false);
		((BasePopup) dialog).disableCloseAction();

		yesNoDialog = new BasePopup("THÔNG BÁO", style) {
			@Override
			protected void result(Object object) {
				// Receives the object that setObject registered for the clicked button: TRUE for
				// "Đồng ý" and FALSE for "Không".
				if (object == Boolean.TRUE) {
					yesAction.run();
					hideYesNo();
					// Clearing both actions after a confirm means noAction does not run later when
					// the popup is hidden.
					disposeActions();
				} else {
					hideYesNo();
					runNowAction();
				}
				doHide();
			}

			@Override
			public void hide() {
				runNowAction();
				doHide();
			}

			private void runNowAction() {
				if (noAction != null) {
					noAction.run();
					noAction = null;
				}
				doHide();
			}
		};
		choiceDialog = new BasePopup("THÔNG BÁO", style) {
			@Override
			protected void result(Object object) {
				// Only an Integer selects an entry of choiceActons by index; showChoice registers
				// Boolean.TRUE, so its buttons run their callbacks through their own click
				// listeners.
				if (object instanceof Integer) {
					int index = (Integer) object;
					choiceActons.get(index).run();
					hideChoiceDialog();
				}
				doHide();
			}

			@Override
			public void hide() {
				// Closing the choice popup runs the shared noAction, the same field the yes/no
				// popup uses.
				runNowAction();
				doHide();
			}

			private void runNowAction() {
				if (noAction != null) {
					noAction.run();
					noAction = null;
				}
				doHide();
			}
		};

		button = UI.createGreenButton(gameAssetLoader, "Không",
				stage.getWidth(), stage.getHeight());
		yesNoDialog.getButtonTable().add(button).width(120).height(52)
				.padTop(12).padBottom(12);
		// "Không" is added first, so it sits on the left and maps to FALSE in result.
		yesNoDialog.setObject(button, Boolean.FALSE);

		// "Đồng ý" sits 20 pixels to the right of "Không" and maps to TRUE.
		button = UI.createOrangeButton(gameAssetLoader, "Đồng ý",
				stage.getWidth(), stage.getHeight());
		yesNoDialog.getButtonTable().add(button).width(120).height(52)
				.padLeft(20).padTop(12).padBottom(12);
		yesNoDialog.setObject(button, Boolean.TRUE);
	}

	public void showWarning(Stage stage, List<String> messages) {
		// With no callback, the button only closes the notice.
		showWarning(stage, messages, (Runnable) null);
	}

	/**
	 * The listener is told dialogClosed(true) when the alert is confirmed.
	 */
	public void showWarning(Stage stage, List<String> messages,
			final DialogListener listener) {
		showWarning(stage, messages, new Runnable() {
			@Override
			public void run() {
				listener.dialogClosed(true);
			}
		});
	}

	public void showWarning(Stage stage, List<String> messages,
			Runnable realizedAction) {
		// Replaces any pending action without running it.
		this.action = realizedAction;
		dialog.getContentTable().clear();
		for (String message : messages) {
			Label msgLabel = new Label(message, dialogLabelStyle);
			dialog.getContentTable().add(msgLabel).padLeft(20).padRight(20)
					.padTop(10);
			dialog.getContentTable().row();
		}
		// pack lays the popup out at its preferred size before show, and the extra 50 by 30 is
		// applied after show.
		dialog.pack();
		dialog.setModal(true);
		dialog.show(stage);
		dialog.setWidth(dialog.getPrefWidth() + 50);
		dialog.setHeight(dialog.getPrefHeight() + 30);
		dialog.toFront();
		hideYesNo();
		hideChoiceDialog();
	}

	public void toFront() {
		dialog.toFront();
	}

	public void showWarningYesNo(Stage stage, List<String> messages,
			Runnable yesAction) {
		this.yesAction = yesAction;
		yesNoDialog.getContentTable().clear();
		for (String message : messages) {
			Label msgLabel = new Label(message, dialogLabelStyle);
			yesNoDialog.getContentTable().add(msgLabel).padLeft(20).padRight(20)
					.padTop(10);
			yesNoDialog.getContentTable().row();
		}
		yesNoDialog.pack();
		// The popup is shown non-modal and made modal only after the notice has been removed.
		yesNoDialog.setModal(false);
		yesNoDialog.show(stage);
		yesNoDialog.setWidth(yesNoDialog.getPrefWidth() + 50);
		yesNoDialog.setHeight(yesNoDialog.getPrefHeight() + 30);
		yesNoDialog.toFront();
		hideDialog();
		yesNoDialog.setModal(true);
		hideChoiceDialog();
	}

	public void showWarningYesNo(Stage stage, List<String> messages,
			Runnable yesAction, Runnable noAction) {
		// noAction is set before delegating because the three-argument overload leaves it
		// unchanged, so a call without it keeps any noAction still pending.
		this.noAction = noAction;
		showWarningYesNo(stage, messages, yesAction);
	}

	/**
	 * One listener for both answers: dialogClosed(true) on "Đồng ý", dialogClosed(false) on "Không"
	 * or close.
	 */
	public void showWarningYesNo(Stage stage, List<String> messages,
			DialogListener listener) {
		showWarningYesNo(stage, messages, listener, listener);
	}

	/**
	 * yesListener is told dialogClosed(true) on "Đồng ý"; noListener is told dialogClosed(false)
	 * on "Không" or close.
	 */
	public void showWarningYesNo(Stage stage, List<String> messages,
			final DialogListener yesListener, final DialogListener noListener) {
		// Wraps each listener in a Runnable; if the same listener is passed twice, it gets true or
		// false depending on the answer.
		showWarningYesNo(stage, messages, new Runnable() {
			@Override
			public void run() {
				yesListener.dialogClosed(true);
			}
		}, new Runnable() {
			@Override
			public void run() {
				noListener.dialogClosed(false);
			}
		});
	}

	public void showWarningYesNo(Stage stage, List<String> messages,
			Runnable yesAction, Runnable noAction, boolean isWoman) {
		this.noAction = noAction;
		showWarningYesNo(stage, messages, yesAction);
	}

	/**
	 * Removes the notice if it is attached, otherwise the yes/no popup, and clears the yes/no
	 * actions in either case. If neither is attached, it returns false and keeps the actions. The
	 * choice popup is never touched here.
	 */
	public boolean doHide() {
		boolean hide = true;
		if (hideDialog()) {
			disposeActions();
		} else if (hideYesNo()) {
			disposeActions();
		} else {
			hide = false;
		}
		return hide;
	}

	private void disposeActions() {
		yesAction = null;
		noAction = null;
	}

	final boolean hideDialog() {
		// Queued scene2d actions are cleared before removal so they stop acting on a detached
		// popup, and the result reports whether the popup was attached.
		if (dialog.hasParent()) {
			dialog.clearActions();
			dialog.remove();
			return true;
		}
		return false;
	}

	final boolean hideYesNo() {
		if (yesNoDialog.hasParent()) {
			yesNoDialog.clearActions();
			yesNoDialog.remove();
			return true;
		}
		return false;
	}

	final boolean hideChoiceDialog() {
		if (choiceDialog.hasParent()) {
			// The choice list is emptied only when the popup was actually attached.
			choiceActons.clear();
			choiceDialog.clearActions();
			choiceDialog.remove();
			return true;
		}
		return false;
	}

	public void showChoice(Stage stage, String title, List<String> messages,
			final Map<String, Runnable> map) {
		// A null or empty map returns before anything changes, so any popup already on screen
		// stays.
		if (map == null || map.size() == 0) {
			return;
		}
		choiceActons.clear();
		// Title, content and buttons are all cleared, so each call rebuilds the popup from
		// scratch.
		choiceDialog.getTitleTable().clear();
		choiceDialog.getTitleTable().add(UI.createLabelTitle(gameAssetLoader, title));
		choiceDialog.getContentTable().clear();
		choiceDialog.getButtonTable().clear();
		for (String message : messages) {
			Label msgLabel = new Label(message, dialogLabelStyle);
			choiceDialog.getContentTable().add(msgLabel).padLeft(20)
					.padRight(20).padTop(10);
			choiceDialog.getContentTable().row();
		}
		int index = 0;
		// Buttons follow the map's key order and alternate colour by position: indexes 0, 2 and 4
		// get orange buttons, and 1 and 3 get green.
		for (final String key : map.keySet()) {
			choiceActons.add(map.get(key));
			Button choiceButton;
			if (index % 2 == 0) {
				choiceButton = UI.createOrangeButton(gameAssetLoader, key,
						stage.getWidth(), stage.getHeight());
			} else {
				choiceButton = UI.createGreenButton(gameAssetLoader, key,
						stage.getWidth(), stage.getHeight());
			}

			choiceDialog.getButtonTable().add(choiceButton).width(120)
					.height(52).padLeft(20).padTop(12).padBottom(12);
			choiceDialog.setObject(choiceButton, Boolean.TRUE);
			index++;
			// Each freshly built button gets its own listener, which looks up its callback by key,
			// runs it and removes the popup.
			choiceButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					map.get(key).run();
					hideChoiceDialog();
					doHide();
				}
			});
		}
		choiceDialog.pack();
		choiceDialog.setModal(true);
		choiceDialog.show(stage);
		choiceDialog.setWidth(choiceDialog.getPrefWidth() + 50);
		choiceDialog.setHeight(choiceDialog.getPrefHeight() + 30);
		choiceDialog.toFront();
		// The other dialogs are removed after this one is shown; the yes/no actions are cleared
		// here when that dialog is removed.
		hideDialog();
		if (hideYesNo()) {
			disposeActions();
		}
	}

}
