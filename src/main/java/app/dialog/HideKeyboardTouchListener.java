/*
 * Hides the soft keyboard whenever the watched view is touched, using that view's window token. It
 * returns false so the touch still gets its normal handling.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTouchListener implements View.OnTouchListener {

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and "input_method" is the name behind
     * Context.INPUT_METHOD_SERVICE.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        ((InputMethodManager)this.host.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 2);

        return false;
    }

    public final TextDialog host;
    public final View view;

    public HideKeyboardTouchListener(TextDialog texts, View view)
    {

        this.host = texts;
        this.view = view;
    }
}
