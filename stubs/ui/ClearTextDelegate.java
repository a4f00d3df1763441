package ui;

import android.widget.EditText;

/**
 * Stand-in name for Material's clear-text end icon (ClickActionHandler mode 2, which the app never
 * creates): the field it clears, and the end-icon refresh, which has no icon to update here.
 */
public class ClearTextDelegate {
    public EditText editText;

    public void refreshEndIcon() {
    }
}
