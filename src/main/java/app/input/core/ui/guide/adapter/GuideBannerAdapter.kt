/*
 * Feeds drawable resource ids to the Banner library's adapter. onCreateHolder makes one full-size
 * ImageView per page, and onBindView puts the page's resource on it.
 */
package app.input.core.ui.guide.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/** The input-method guide's carousel: one picture per page, from drawable resources. */
class GuideBannerAdapter(private val context: Context, images: List<Int>) :
    BannerAdapter<Int, GuideBannerAdapter.ImageHolder>(images) {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * FIT_XY stretches each picture to fill the page, ignoring its aspect ratio.
         */
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: Int, position: Int, size: Int) {
        // The resource id is both the item's data and what is shown; position and size are not
        // used.
        holder.imageView.setImageResource(data)
    }
}
