package app.services;

import android.os.Binder;

/** Stand-in for the Play services broker's callbacks: the binder that the broker answers on. */
public class ServiceCallbacks extends Binder {
}
