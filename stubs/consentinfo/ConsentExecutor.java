/*
 * Stand-in for the consent SDK's executor: runs tasks on the main looper.
 */
package consentinfo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
