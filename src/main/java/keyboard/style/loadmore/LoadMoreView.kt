package keyboard.style.loadmore

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R

/**
 * The lists' load-more footer (layout base_load_more_view): a progress while the next page loads,
 * a retry prompt when it failed, and the no-more text at the end. [isDark] gives the texts the light
 * colour for dark backgrounds. The callers' other names for it (AppLoadMoreView, BaseLoadMoreView)
 * import this class.
 */
open class LoadMoreView(private val isDark: Boolean = false) : com.chad.library.adapter.base.loadmore.LoadMoreView() {

    /**
     * These ids must exist in base_load_more_view. The base class shows the view for the current
     * state.
     */
    override fun getLayoutId(): Int = R.layout.base_load_more_view

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view

    override fun convert(holder: BaseViewHolder) {
        super.convert(holder)
        // Resolved on every bind from the item's own context. A view missing for either id is
        // skipped.
        val color = ContextCompat.getColor(holder.itemView.context, if (isDark) R.color.white else R.color.base_8b8b8b)
        holder.getView<TextView>(R.id.tv_nomore)?.setTextColor(color)
        holder.getView<TextView>(R.id.tv_prompt)?.setTextColor(color)
    }
}
