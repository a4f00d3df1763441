package fragments;

/** Marker of a back callback's payload (androidx.fragment's back handling, under the app's name). */
public interface BackTarget {
}
