/*
 * Builds an asynchronous Handler on the main looper and exposes it as a coroutine dispatcher. From
 * Android P, createHandler uses the createAsync factory. Below P, it tries the hidden
 * three-argument constructor by reflection, and falls back to a plain Handler when that
 * constructor is missing. If creation throws, mainHandler is null.
 */
package app.main3

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainThreadHandler {

    val mainHandler: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    @Suppress("UNCHECKED_CAST", "PrivateApi")
    @SuppressLint("NewApi", "PrivateApi", "UseKtx")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && async) {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            // createAsync is static, so it is invoked with a null receiver and only the looper as
            // argument.
            method.invoke(null, looper) as Handler
        } else if (async) {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE  // get hidden constructor which api invisible
                )
                constructor.newInstance(looper, null, true) as Handler
            } catch (e: NoSuchMethodException) {
                Handler(looper) //this is no async(vsync) support.
            }
        } else {
            Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
