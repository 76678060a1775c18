/*
 * Supplies a coroutine dispatcher that posts to the main looper, using asynchronous messages where
 * the platform allows. createHandler picks how to build the Handler by API level. mainHandler
 * wraps the result in HandlerContext once, when the object is first used. The file-level
 * suppression lets the code reference HandlerContext despite its restricted visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher
import java.lang.reflect.InvocationTargetException

object MainThreadHandler {

    // Creates a handler with asynchronous messages when requested and supported, else a plain one
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(
        looper: Looper,
        async: Boolean
    ): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Any reflection failure here propagates to the caller; only the older branch has
                // a fallback.
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }
            return try {
                // The final true marks messages as async; if this constructor is absent, a plain
                // Handler is returned instead.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        } else {
            return Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any Throwable leaves this null, so users must handle a missing dispatcher.
     */
    val mainHandler: HandlerDispatcher? = try {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    } catch (e: Throwable) {
        null
    }
}
