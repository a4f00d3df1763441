package ui;

import androidx.preference.Preference;

/** Stand-in name for androidx.preference.Preference.SummaryProvider, as the settings screen's version summary implements it. */
public interface SummarySource extends Preference.SummaryProvider<Preference> {
}
