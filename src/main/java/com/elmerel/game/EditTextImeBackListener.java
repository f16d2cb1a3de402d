/*
 * Callback that receives the field and its text when Back is pressed.
 */
package com.elmerel.game;

public interface EditTextImeBackListener {
	
	public abstract void onImeBack(EditTextBackEvent ctrl, String text);
}
