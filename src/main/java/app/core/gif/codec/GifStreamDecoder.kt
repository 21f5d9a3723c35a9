package app.core.gif.codec

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.io.InputStream

/** Reads a whole GIF from a stream and keeps its frames as bitmaps. */
class GifStreamDecoder {
    /**
     * The adapter pools nothing, so each frame is its own bitmap and all stay in memory.
     */
    private val decoder = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter()))
    private val frames = ArrayList<Bitmap>()

    /** Reads and closes [input]; 0 ([GifDecoder.STATUS_OK]) when it is a GIF that can be decoded. */
    fun read(input: InputStream): Int = decoder.read(input, 0)

    fun getFrameCount(): Int = decoder.frameCount

    /** Decodes every frame in order. */
    fun prepareFrames() {
        frames.clear()
        for (i in 0 until decoder.frameCount) {
            decoder.advance()
            // A frame that does not decode is left out, shifting later indexes against getDelay.
            decoder.nextFrame?.let { frames.add(it) }
        }
    }

    fun getFrame(index: Int): Bitmap = frames[index]

    /** The display time of frame [index], in milliseconds. */
    fun getDelay(index: Int): Int = decoder.getDelay(index)
}
