package keyboard.style.loadmore

import android.widget.TextView
import androidx.annotation.StringRes
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R

/**
 * A load-more footer whose end state shows the text [tipStr]; a tap on it runs [onClick].
 */
class LoadMoreEndView(color: Boolean, @StringRes private val tipStr: Int, private val onClick: () -> Unit) :
    LoadMoreView(color) {

    override fun convert(holder: BaseViewHolder) {
        // super runs first, so the base colours are set before the end text and its tap listener
        // are set.
        super.convert(holder)
        holder.getView<TextView>(R.id.tv_nomore)?.apply {
            setText(tipStr)
            setOnClickListener { onClick() }
        }
    }
}
