package ui;

import android.widget.EditText;

/**
 * Stand-in name for Material's password-toggle end icon (ClickActionHandler mode 4, which the app
 * never creates): the field it masks, and the end-icon refresh, which has no icon to update here.
 */
public class PasswordToggleDelegate {
    public EditText passwordField;

    public void refreshEndIcon() {
    }
}
