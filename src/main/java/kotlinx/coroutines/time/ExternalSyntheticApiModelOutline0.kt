package kotlinx.coroutines.time

import android.view.WindowInsets
import java.util.StringJoiner
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`
import net.aihelp.ui.widget.snackbar.BaseTransientBottomBar

object `TimeKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): CompletableFuture<Any?> {
        // The future starts incomplete; a get() waits until someone completes it.
        return CompletableFuture()
    }

    @JvmStatic
    fun m(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        // Returns null while the layout is not attached to a window.
        return snackbarBaseLayout.getRootWindowInsets()
    }

    @JvmStatic
    fun m(classValueCtorCacheCache1: `ClassValueCtorCache$cache$1`, cls: Class<*>): Any? {
        return classValueCtorCacheCache1.get(cls)
    }

    @JvmStatic
    fun m(charSequence: CharSequence, charSequence2: CharSequence, charSequence3: CharSequence): StringJoiner {
        // Arguments go to StringJoiner as delimiter, prefix, suffix, in that order.
        return StringJoiner(charSequence, charSequence2, charSequence3)
    }
}
