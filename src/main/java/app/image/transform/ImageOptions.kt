package app.image.transform

/**
 * How an image is loaded into a view: placeholder and error pictures, round (circle) crop, and
 * whether the caches are skipped. The list adapters set the same fields under their own names.
 */
class ImageOptions {
    var placeholder: Int = 0
    var error: Int = 0
    var isCircle: Boolean = false
    var isCenterCrop: Boolean = false
    var roundCorner: Boolean = false
    var isNoCache: Boolean = false
    var isCrossFade: Boolean = false
    /** Loads the picture at its own size rather than the view's. */
    var isAutoSize: Boolean = false
    /** Corner radius in px; above 0 the picture is drawn with rounded corners. */
    var cornerRadius: Int = 0

    fun setRadius(radius: Int) { cornerRadius = radius }

    /**
     * placeholderResId, placeholderRes and placeholder(resId) all write placeholder; whichever is
     * set last wins.
     */
    var placeholderResId: Int
        get() = placeholder
        set(value) { placeholder = value }

    /**
     * errorResId, errorRes, errorImage and error(resId) all write the one error field.
     */
    var errorResId: Int
        get() = error
        set(value) { error = value }

    var placeholderRes: Int
        get() = placeholder
        set(value) { placeholder = value }

    var errorRes: Int
        get() = error
        set(value) { error = value }

    fun placeholder(resId: Int) { placeholder = resId }

    fun error(resId: Int) { error = resId }

    var errorImage: Int
        get() = error
        set(value) { error = value }

    /** Crops the picture to fill the view. */
    var isCrop: Boolean
        get() = isCenterCrop
        set(value) { isCenterCrop = value }

    /**
     * centerCrop and isCrop share isCenterCrop; circleCrop and setCropCircle share isCircle.
     */
    fun centerCrop(crop: Boolean) { isCenterCrop = crop }

    fun circleCrop(circle: Boolean) { isCircle = circle }

    fun setCropCircle(circle: Boolean) { isCircle = circle }

    /**
     * The inverse of isNoCache: cacheable = false sets isNoCache = true.
     */
    var cacheable: Boolean
        get() = !isNoCache
        set(value) { isNoCache = !value }
}
