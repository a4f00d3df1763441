package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates asynchronous [Handler]s for a [Looper].
 *
 * On API 28+ this calls `Handler.createAsync(Looper)` reflectively. On older devices it tries
 * the hidden async [Handler] constructor and falls back to `Handler(Looper)` when it is missing.
 */
object MainHandlerHolder {

    /**
     * Never assigned or read in the shown code.
     */
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Context bound to the main looper; null when it cannot be created
        val mainContext = runCatching { MainHandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so it is invoked with a null receiver. Messages from async
            // handlers are not held back by sync barriers.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }

        // Hidden (Looper, Callback, async) constructor on older releases
        return try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType!!
            )
            // A null callback and async set to true.
            ctor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Without that constructor, messages posted here are synchronous.
            Handler(looper)
        }
    }
}
