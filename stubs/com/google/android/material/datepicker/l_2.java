package com.google.android.material.datepicker;

/**
 * Stand-in name for a Material date picker as ClickActionHandler mode 1 holds it (the app never
 * creates one): W() is the click it forwards, with no picker state here to act on.
 */
public class l_2 {
    public void W() {
    }
}
