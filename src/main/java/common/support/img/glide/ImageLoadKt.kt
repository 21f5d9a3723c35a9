/*
 * Wraps Glide in ImageView extensions so callers pass a URL or path, an optional ImageOptions and
 * an optional failure callback. Each load starts a request, lets with turn the options into
 * RequestOptions and onError attach a listener, then hands it to into. Many public functions only
 * forward: the network, options-named and fallback variants go to loadImage, the bitmap and
 * preview variants to loadStaticImage or loadGifImage.
 */
package common.support.img.glide

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.transform.ImageOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/** Glide loads of a URL or file into an image view, as the app's lists and screens call them. */
private fun <T> RequestBuilder<T>.with(opts: ImageOptions?): RequestBuilder<T> {
    if (opts == null) return this
    // Null options leave the request untouched. The transformations are gathered into a single
    // transform call so they chain, centre crop then circle then rounded corners, instead of a
    // later call replacing an earlier one.
    var o = RequestOptions().placeholder(opts.placeholder).error(opts.error)
    val t = mutableListOf<Transformation<Bitmap>>()
    if (opts.isCenterCrop) t.add(CenterCrop())
    if (opts.isCircle) t.add(CircleCrop())
    if (opts.cornerRadius > 0) t.add(app.image.transform.RoundedCornersTransformation(opts.cornerRadius))
    if (t.isNotEmpty()) o = o.transform(*t.toTypedArray())
    // SIZE_ORIGINAL makes Glide decode at the source's own size rather than the view's.
    if (opts.isAutoSize) o = o.override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
    // No-cache skips both the memory and disk caches, so every such load fetches again.
    if (opts.isNoCache) o = o.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
    return apply(o)
}

/** Runs [onError] when the load fails. */
private fun <T> RequestBuilder<T>.onError(onError: (() -> Unit)?): RequestBuilder<T> =
    if (onError == null) this else listener(object : com.bumptech.glide.request.RequestListener<T> {
        override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?,
                                  target: com.bumptech.glide.request.target.Target<T>?, isFirstResource: Boolean): Boolean {
            onError()
            // Returning false lets Glide still go on to show the error drawable after the
            // callback.
            return false
        }

        override fun onResourceReady(resource: T, model: Any?, target: com.bumptech.glide.request.target.Target<T>?,
                                     dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean) = false
    })

fun ImageView.loadImage(url: String?, opts: ImageOptions? = null, onError: (() -> Unit)? = null) {
    val request = Glide.with(this).load(url).with(opts).onError(onError)
    // Cross-fade is set only here; the static, local and GIF loaders never apply it.
    if (opts?.isCrossFade == true) {
        request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(this)
    } else {
        request.into(this)
    }
}

fun ImageView.loadStaticImage(url: String?, opts: ImageOptions? = null, onError: (() -> Unit)? = null) {
    // asBitmap keeps only the first frame of an animated source.
    Glide.with(this).asBitmap().load(url).with(opts).onError(onError).into(this)
}

fun ImageView.loadBitmapImage(url: String?, opts: ImageOptions? = null, onError: (() -> Unit)? = null) =
    loadStaticImage(url, opts, onError)

fun ImageView.loadNetworkImage(url: String?, opts: ImageOptions? = null) = loadImage(url, opts)

fun ImageView.loadImageWithOptions(url: String?, opts: ImageOptions? = null) = loadImage(url, opts)

fun ImageView.loadImageWithFallback(url: String?, opts: ImageOptions? = null) = loadImage(url, opts)

fun ImageView.loadLocalImage(path: String?, opts: ImageOptions? = null) {
    // A path is wrapped in File so Glide reads it from disk.
    Glide.with(this).load(path?.let { File(it) }).with(opts).into(this)
}

fun ImageView.loadGifImage(url: String?, opts: ImageOptions? = null) {
    Glide.with(this).asGif().load(url).with(opts).into(this)
}

fun ImageView.loadGif(url: String?, opts: ImageOptions? = null) = loadGifImage(url, opts)

fun ImageView.loadGifPreview(url: String?, opts: ImageOptions? = null) = loadGifImage(url, opts)

fun ImageView.loadBitmapPreview(url: String?, opts: ImageOptions? = null) = loadStaticImage(url, opts)

/** Downloads the picture at [url] into Glide's cache and hands over its file, or reports failure. */
fun Activity.downloadImage(url: String, loadSuccess: (File?) -> Unit, loadFailed: () -> Unit) {
    // downloadOnly keeps the original bytes in Glide's disk cache and yields that cache file
    // rather than a decoded picture.
    Glide.with(this).downloadOnly().load(url).into(object : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) = loadSuccess(resource)
        override fun onLoadFailed(errorDrawable: Drawable?) = loadFailed()
        // Nothing is held from the file, so a cleared load needs no clean-up.
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

/** Loads [url], showing [placeholderRes] while it loads and when it fails. */
fun ImageView.loadPlaceholderImage(url: String?, @androidx.annotation.DrawableRes placeholderRes: Int) {
    Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).into(this)
}

fun ImageView.loadPlaceholderImage(url: String?, opts: ImageOptions) = loadImage(url, opts)
