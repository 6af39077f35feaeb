/*
 * Groups static one-line helpers that each pass straight through to a single library or platform
 * call: making an empty future, reading a layout's root window insets, looking up a class in a
 * cache, and building a string joiner.
 */
package kotlinx.coroutines.time

import android.view.WindowInsets
import java.util.StringJoiner
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`
import net.aihelp.ui.widget.snackbar.BaseTransientBottomBar

object `TimeKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): CompletableFuture<Any?> {
        // The future starts incomplete, and stays so until some caller completes it.
        return CompletableFuture()
    }

    @JvmStatic
    fun m(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        return snackbarBaseLayout.getRootWindowInsets()
    }

    @JvmStatic
    fun m(cache: `ClassValueCtorCache$cache$1`, cls: Class<*>): Any? {
        return cache.get(cls)
    }

    @JvmStatic
    fun m(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner {
        // With nothing added, the joiner's toString gives just the prefix followed by the suffix.
        return StringJoiner(delimiter, prefix, suffix)
    }
}
