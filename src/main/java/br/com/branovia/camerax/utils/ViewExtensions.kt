package br.com.branovia.camerax.utils

import android.content.Context
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import java.util.concurrent.Executor
import kotlin.math.hypot
import kotlin.math.max

private const val CIRCULAR_ANIMATION_DURATION = 250L
private const val TOGGLE_ANIMATION_DURATION = 300L

/**
 * Executor that runs tasks on the main thread of this context's application.
 */
fun Context.mainExecutor(): Executor = ContextCompat.getMainExecutor(this)

/**
 * Lets the window content draw behind the status and navigation bars. The views that must stay
 * clear of the bars then move themselves through onWindowInsets.
 */
fun Window.fitSystemWindows() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
}

/**
 * Calls action with this view and the window insets every time insets are dispatched to it. The
 * insets are passed on unconsumed.
 */
fun View.onWindowInsets(action: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        action(view, insets)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

fun View.setTopMargin(value: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = value }
}

fun View.setBottomMargin(value: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = value }
}

fun View.setStartMargin(value: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = value }
}

fun View.setEndMargin(value: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { marginEnd = value }
}

fun View.setTopPadding(value: Int) {
    updatePaddingRelative(top = value)
}

fun View.setStartPadding(value: Int) {
    updatePaddingRelative(start = value)
}

/**
 * Flips a two-state button: the new state is the opposite of flag. The button spins by
 * rotationAngle back to upright, shows secondIcon for the new state true and firstIcon for false,
 * and action receives the new state at once.
 */
fun ImageButton.toggleButton(
    flag: Boolean,
    rotationAngle: Float,
    @DrawableRes firstIcon: Int,
    @DrawableRes secondIcon: Int,
    action: (Boolean) -> Unit
) {
    val newFlag = !flag
    animate().cancel()
    rotation = -rotationAngle
    animate().rotation(0f).setDuration(TOGGLE_ANIMATION_DURATION).start()
    setImageResource(if (newFlag) secondIcon else firstIcon)
    action(newFlag)
}

/**
 * Shows this view (an options row) with a circle growing from the centre of button. A view that
 * is not attached to a window is only made visible.
 */
fun View.circularReveal(button: View) {
    visibility = View.VISIBLE
    if (!isAttachedToWindow) return
    doOnLayout {
        if (!isAttachedToWindow || width == 0 || height == 0) return@doOnLayout
        val (cx, cy) = centerOf(button)
        val radius = hypot(
            max(cx, width - cx).toFloat(),
            max(cy, height - cy).toFloat()
        )
        ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, radius)
            .setDuration(CIRCULAR_ANIMATION_DURATION)
            .start()
    }
}

/**
 * Hides this view with a circle shrinking towards the centre of button, then calls action. The
 * view ends INVISIBLE, so it keeps its size for the next reveal. Without a window or a size the
 * view is hidden and action is called at once.
 */
fun View.circularClose(button: View, action: () -> Unit = {}) {
    if (!isAttachedToWindow || width == 0 || height == 0) {
        visibility = View.INVISIBLE
        action()
        return
    }
    val (cx, cy) = centerOf(button)
    val radius = hypot(
        max(cx, width - cx).toFloat(),
        max(cy, height - cy).toFloat()
    )
    ViewAnimationUtils.createCircularReveal(this, cx, cy, radius, 0f).apply {
        duration = CIRCULAR_ANIMATION_DURATION
        doOnEnd {
            visibility = View.INVISIBLE
            action()
        }
        start()
    }
}

/**
 * Centre of other in this view's coordinates.
 */
private fun View.centerOf(other: View): Pair<Int, Int> {
    val own = IntArray(2)
    val target = IntArray(2)
    getLocationInWindow(own)
    other.getLocationInWindow(target)
    return Pair(
        target[0] - own[0] + other.width / 2,
        target[1] - own[1] + other.height / 2
    )
}
