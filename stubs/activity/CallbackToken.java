package activity;

/** Stand-in for the token type of a back callback's registration (the back callback's `token` field). */
public final class CallbackToken {
}
