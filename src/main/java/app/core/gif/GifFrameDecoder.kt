/*
 * Parses the GIF header, picks a power-of-two sample size, and builds a Glide StandardGifDecoder
 * that takes bitmaps and arrays from Glide's pools.
 */
package app.core.gif

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.nio.ByteBuffer

/** Opens the bytes of a GIF for reading frame by frame, sampled down towards the asked size. */
class GifFrameDecoder(private val context: Context) {

    fun decode(data: ByteBuffer, width: Int, height: Int, config: Bitmap.Config): GifDecoder {
        val header = GifHeaderParser().setData(data).parseHeader()
        // Example: a 480×360 GIF asked for at 100×100 gives min(4, 3) = 3, and highestOneBit gives
        // 2, so frames are read at half size. A GIF smaller than asked gives 0, which is raised to
        // 1.
        val sampleSize = Integer.highestOneBit(minOf(header.width / width, header.height / height)).coerceAtLeast(1)
        val glide = Glide.get(context)
        val decoder = StandardGifDecoder(GifBitmapProvider(glide.bitmapPool, glide.arrayPool), header, data, sampleSize)
        decoder.setDefaultBitmapConfig(config)
        return decoder
    }
}
