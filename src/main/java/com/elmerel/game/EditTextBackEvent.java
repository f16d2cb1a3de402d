/*
 * Text field that reports a Back key press made while the soft keyboard is up, passing its current
 * text to a registered listener before normal key handling continues.
 */
package com.elmerel.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextBackEvent extends EditText {

    public EditTextBackEvent(Context context) {
        super(context);
    }
    
    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private EditTextImeBackListener mOnImeBack;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only the key release fires the listener, so one Back press notifies once rather than on
        // both down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {

            if (mOnImeBack != null)
                mOnImeBack.onImeBack(this, getText().toString());
        }
        // The event is dispatched normally whether or not a listener was told.
        return super.dispatchKeyEvent(event);
    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }
}
