package ui;

/** Stand-in name for a Material text field's end-icon toggle (ClickActionHandler mode 3, which the app never creates). */
public interface EndIconToggle {
    void toggle();
}
