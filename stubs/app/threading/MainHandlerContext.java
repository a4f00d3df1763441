package app.threading;

import android.os.Handler;

import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

/** Stand-in name for kotlinx-coroutines' main dispatcher context on a handler: hands on to HandlerDispatcherKt.from. */
public final class MainHandlerContext {
    public final HandlerDispatcher dispatcher;

    public MainHandlerContext(Handler handler) {
        this.dispatcher = HandlerDispatcherKt.from(handler);
    }
}
