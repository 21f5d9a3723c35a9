/*
 * Holds ImageView extensions over Glide that call back on a load's outcome. loadJpgOrGif picks a
 * GIF decoder from the URL's extension and reports failures; loadImageOnSuccess applies options
 * through toRequestOptions and reports success; the failure, URL and file variants forward to
 * loadImage in the sibling file, the file one after turning the path into a file URI;
 * downloadImage fetches a picture file for a given size.
 */
package common.support.img.glide

import android.content.Context
import android.widget.ImageView
import app.image.transform.ImageOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** The keyboard panels' picture loads: a still picture or a GIF by the URL's ending. */
fun ImageView.loadJpgOrGif(url: String, placeholderResId: Int, isCenterCrop: Boolean, errorAction: () -> Unit) {
    val listener = object : RequestListener<Any> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
            errorAction()
            // false lets Glide go on to update the target after errorAction.
            return false
        }

        override fun onResourceReady(resource: Any, model: Any?, target: Target<Any>?, dataSource: DataSource?,
                                     isFirstResource: Boolean) = false
    }
    // The extension test lower-cases the URL and drops any query, so a.GIF?x=1 counts as a GIF.
    // The cast to RequestBuilder<Any> lets both branches share one listener and one chain.
    @Suppress("UNCHECKED_CAST")
    var request = (if (url.lowercase().substringBefore('?').endsWith(".gif")) Glide.with(this).asGif().load(url)
    else Glide.with(this).load(url)) as com.bumptech.glide.RequestBuilder<Any>
    request = request.placeholder(placeholderResId).listener(listener)
    if (isCenterCrop) request = request.centerCrop()
    request.into(this)
}

/** Loads [url]; [onSuccess] runs once the picture is shown. */
fun ImageView.loadImageOnSuccess(url: String?, options: ImageOptions, onSuccess: () -> Unit) {
    Glide.with(this).load(url).apply(options.toRequestOptions()).listener(object : RequestListener<android.graphics.drawable.Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<android.graphics.drawable.Drawable>?,
                                  isFirstResource: Boolean) = false

        override fun onResourceReady(resource: android.graphics.drawable.Drawable, model: Any?,
                                     target: Target<android.graphics.drawable.Drawable>?, dataSource: DataSource?,
                                     isFirstResource: Boolean): Boolean {
            onSuccess()
            // Returning false lets Glide still set the drawable on the view; onSuccess runs just
            // before that.
            return false
        }
    }).into(this)
}

/** Loads [url]; [onFailure] runs when it cannot be loaded. */
fun ImageView.loadImageOnFailure(url: String?, options: ImageOptions, onFailure: () -> Unit) =
    loadImage(url, options, onFailure)

/** Loads a picture from the network. */
fun ImageView.loadUrlImage(url: String?, options: ImageOptions, onLoadFail: () -> Unit) =
    loadImage(url, options, onLoadFail)

/** Loads a picture from a file path. */
fun ImageView.loadFileImage(url: String?, options: ImageOptions, onLoadFail: () -> Unit) =
    loadImage(url?.let { java.io.File(it).toURI().toString() }, options, onLoadFail)

/**
 * Unlike the with extension in the sibling file, only placeholder, error, circle crop and no-cache
 * are applied; centre crop, corners, auto size and cross-fade are not.
 */
private fun ImageOptions.toRequestOptions(): RequestOptions {
    var o = RequestOptions().placeholder(placeholder).error(error)
    if (isCircle) o = o.circleCrop()
    if (isNoCache) o = o.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
    return o
}

/** Downloads the picture at [url] at [width]×[height] into Glide's cache and hands over its file. */
fun downloadImage(context: Context, url: String, onSuccess: (File?) -> Unit, onFailure: () -> Unit, width: Int, height: Int) {
    // The width and height are the size given to the target; onSuccess receives the cached source
    // file.
    Glide.with(context).downloadOnly().load(url).into(object : CustomTarget<File>(width, height) {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) = onSuccess(resource)
        override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) = onFailure()
        // Nothing holds the file, so clearing needs no clean-up.
        override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
    })
}
