/*
 * Binds each feedback picture into a square cell sized from the screen width, loads it with
 * rounded corners, and passes delete taps to an optional callback. layout() and viewType() supply
 * the row resource and the feedback-show type constant.
 */
package app.feedback.adapter

import android.view.ViewGroup
import android.widget.ImageView
import app.common.ContextDimenUtil
import app.common.ClickUtils
import app.constants.FEEDBACK_PIC_SHOW_VIEW_TYPE
import com.blankj.utilcode.util.SizeUtils as DensityUtils
import app.image.transform.ImageOptions
import app.setting.base.BasePicAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.provider.entity.FeedBackPicShowEntity
import common.support.img.glide.loadImage

class FeedbackPicAdapter(private val onDeleteListener: ((FeedBackPicShowEntity)->Unit)? = null) : BasePicAdapter<FeedBackPicShowEntity>() {


    override fun bindData(helper: BaseViewHolder, data: FeedBackPicShowEntity, position: Int) {
        helper.apply{
            val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = DensityUtils.dp2px(15f).toInt()
            // Width and height use one formula, so cells are square; e.g. a 1080 px screen at
            // density 3 gives (1080 - 180) / 3 = 300 px.
            lp.height =
                (ContextDimenUtil.getScreenWidth(mContext) - DensityUtils.dp2px(30 * 2f)
                    .toInt()) / 3
            lp.width =
                (ContextDimenUtil.getScreenWidth(mContext) - DensityUtils.dp2px(30 * 2f)
                    .toInt()) / 3
            // Assigning the params back makes the view apply the new size and margin.
            itemView.layoutParams = lp
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                // debounce key for the delete button
                if (!ClickUtils.isFastClick(2131296855, 500L)) {
                    // Runs only when a callback was given and ClickUtils does not report a repeat
                    // tap within 500 ms.
                    onDeleteListener?.invoke(data)
                }
            }
            itemView.findViewById<ImageView>(R.id.ivPic).apply{
                this.loadImage(data.getPicPath(),ImageOptions().apply {
                    setRadius(DensityUtils.dp2px(10f).toInt())
                })
            }
        }


    }

    override fun layout(): Int = R.layout.item_feedback_pic_default
    override fun viewType(): Int = FEEDBACK_PIC_SHOW_VIEW_TYPE
}
