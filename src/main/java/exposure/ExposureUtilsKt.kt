package exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

internal val Any.logTag: String
    get() = this::class.simpleName ?: "ExposureRecyclerView"

/**
 * Collects the views drawn after this one in its parent, then the same for each ancestor,
 * i.e. the views that may cover this one.
 */
internal fun View?.getSiblingsAfter(): List<View> {
    val view = this ?: return emptyList()
    val parent = view.parent as? ViewGroup ?: return emptyList()
    return mutableListOf<View>().apply {
        // Scanning starts just past this view's own index, so only views drawn after it (on top of
        // it) are collected.
        var index = parent.indexOfChild(this@getSiblingsAfter) + 1
        while (index < parent.childCount) {
            parent.getChildAt(index).takeIf { it != this@getSiblingsAfter }?.let(::add)
            index++
        }
        // Recursing through the parent adds the later siblings of every ancestor, since those can
        // also overlap this view.
        addAll(parent.getSiblingsAfter())
    }
}

/**
 * Visible part of this view in percent, less the largest area covered by one of the visible views in [maybeCoveredViewList].
 */
internal fun View?.getVisiblePercent(maybeCoveredViewList: List<View>?): Int {
    if (this == null) {
        return 0
    } else if (this.visibility != View.VISIBLE) {
        return 0
    }
    val rect = Rect()
    val hasRect = this.getGlobalVisibleRect(rect)
    if (!hasRect) {
        return 0
    }
    var coverArea = 0
    // Invisible or gone views cannot hide anything, so they are left out.
    maybeCoveredViewList?.filter { it.visibility == View.VISIBLE }
        ?.forEach { view ->
            val rectCover = Rect()
            view.getGlobalVisibleRect(rectCover)
            if (Rect.intersects(rect, rectCover)) {
                // Clamping the cover rect to the visible rect counts only the overlapping part
                // toward the covered area.
                if (rectCover.left < rect.left) {
                    rectCover.left = rect.left
                }
                if (rectCover.top < rect.top) {
                    rectCover.top = rect.top
                }
                if (rectCover.right > rect.right) {
                    rectCover.right = rect.right
                }
                if (rectCover.bottom > rect.bottom) {
                    rectCover.bottom = rect.bottom
                }
                val singleCoverArea = (rectCover.right - rectCover.left) * (rectCover.bottom - rectCover.top)
                // Only the single largest overlap is subtracted. Areas of several covering views
                // are never added together.
                if (coverArea < singleCoverArea) {
                    coverArea = singleCoverArea
                }
            }
        }

    // Dividing by the full size gives the share of the whole view. For example, a 100x100 view
    // with 100x50 on screen and a 100x10 cover gives (5000 - 1000) / 10000 * 100 = 40.
    val totalArea = this.width * this.height
    return if (totalArea == 0) 0
    else {
        ((rect.right - rect.left) * (rect.bottom - rect.top) - coverArea) * 1f / totalArea * 100
    }.toInt()
}
