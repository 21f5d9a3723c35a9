/*
 * Draws caption text onto images and saves the result to savePath. renderText does the core work:
 * it stretches one source frame into a fixed 240x240 RGB_565 bitmap and draws the text twice,
 * outline first and then fill, centred in the box that ExpressionData gives. makeGif and
 * makeTextGif send every frame of an animation through renderText and re-encode the frames with
 * AnimatedGifEncoder, keeping each frame's delay. makeTextImg does the same for a single still
 * image. makeAddTextImg and makeAddTextNinePatchImg instead lay out an off-screen TextView over a
 * cropped photo or a nine-patch background, sized from the screen width that init reads, and save
 * it as a JPEG.
 */
package common.support.tools.giftools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import common.support.R
import common.support.base.BaseApp
import common.support.img.glide.loadNinePatch

import com.blankj.utilcode.util.SizeUtils

import app.core.share.bean.ExpressionData
import app.core.gif.GifFrameDecoder
import app.image.bitmap.BitmapSaver
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import app.core.gif.codec.GifStreamDecoder
import app.common.Logger2
import app.common.SharedPrefs
import app.common.TraceLog

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.math.roundToInt

/**
 * gif 文字添加 图片添加
 */
class BitmapMaker(private val context: Context,
                  private val sourcePath: String,
                  private val savePath: String, private val shareThumbPath: String) {

    /**
     * Output size of every frame renderText produces. makeGif passes the same pair to its frame
     * decoder, so both places must agree.
     */
    companion object {
        @JvmField
        val DEFAULT_WIDTH = 240
        @JvmField
        val DEFAULT_HEIGHT = 240
    }

    var metric: DisplayMetrics? = null
    var mWindowManager: WindowManager? = null
    var screenWidth = 0
    var screenHeight = 0

    init {
        metric = DisplayMetrics()
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getMetrics fills metric in place. If there is no default display the call is skipped,
        // both sizes stay 0, and maxWidth in the TextView paths becomes 0.
        mWindowManager?.defaultDisplay?.getMetrics(metric)
        screenWidth = metric?.widthPixels ?: 0
        screenHeight = metric?.heightPixels ?: 0
    }

    /**
     * The source is stretched to 240x240 without keeping its aspect ratio. The text is laid out at
     * the box width (bottomRight.x - topLeft.x) and centred across it by ALIGN_CENTER. The caller
     * owns the returned bitmap; makeGif recycles it after encoding.
     */
    private fun renderText(bitmap: Bitmap?,
                           text: String,
                           textSize: Float,
                           expressionData: ExpressionData): Bitmap {
        val desBitmap = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.RGB_565)
        val canvas = Canvas(desBitmap)
        // RGB_565 has no alpha, so any transparent area of the source ends up white here.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap!!, Rect(0, 0, bitmap.width, bitmap.height), Rect(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT),
                null)
        val strokePaint = TextPaint()
        strokePaint.apply {
            isAntiAlias = true
            this.textSize = textSize
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen.art_word_stroke_width).toFloat()
        }
        val textPaint = TextPaint()
        textPaint.apply {
            isAntiAlias = true
            this.textSize = textSize
            color = expressionData.textStyle.color
        }
        // Despite the names, stroke uses the fill paint and layout uses the outline paint. Both
        // get the same text, size and width, so their line breaks and heights match and the two
        // passes line up exactly.
        val stroke = StaticLayout(text, textPaint,
                expressionData.bottomRight.x - expressionData.topLeft.x, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
        val layout = StaticLayout(text, strokePaint,
                expressionData.bottomRight.x - expressionData.topLeft.x, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
        // This sets the vertical centring. For a box from y=20 to y=220 (200 px) and text 60 px
        // tall, textStartY = (200 - 60) / 2 = 70. If the text is taller than the box, the value is
        // clamped to 0, so the text starts at the box top and runs past its bottom.
        val textStartY = ((expressionData.bottomRight.y - expressionData.topLeft.y - stroke.height) / 2).coerceAtLeast(0)
        // StaticLayout draws from the canvas origin, so the canvas is moved to the box's top-left
        // corner plus the vertical offset.
        canvas.translate(expressionData.topLeft.x.toFloat(), (expressionData.topLeft.y + textStartY).toFloat())
        // The paint is changed after the layout was built. This still takes effect because
        // StaticLayout draws with the paint object it was given. With shadow set, the outline gets
        // a vertical gradient from textStyle.from at the top to textStyle.to at the bottom.
        if (expressionData.textStyle.shadow) {
            strokePaint.shader = LinearGradient(0f, 0f, 0f,
                    layout.height.toFloat(), intArrayOf(expressionData.textStyle.from, expressionData.textStyle.to), null,
                    Shader.TileMode.CLAMP)
        } else {
            strokePaint.color = Color.DKGRAY
        }
        // The outline is drawn before the fill, so the fill covers the inner half of the stroke
        // and only the outer edge stays visible.
        layout.draw(canvas)
        stroke.draw(canvas)
        return desBitmap
    }

    //加载自定义字体
    private fun loadTypeface(): Typeface? {
        // The font path comes from preferences. An empty path, a missing file, or a file that
        // fails to load gives null, and callers then fall back to BaseApp's regular typeface.
        val fontPath = SharedPrefs.getString2("FONT_NAME", "Helvetica")
        if (!TextUtils.isEmpty(fontPath) && File(fontPath).exists()) {
            try {
                return Typeface.createFromFile(fontPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     *
     *  做动图文字
     */
    fun makeGif(text: String,
                textSize: Float,
                expressionData: ExpressionData, successFun: (() -> Unit)? = null) {
        // All work runs in Glide's callback, so makeGif returns before the file is written. The
        // log after submit() therefore fires right away, not when encoding ends. On a load failure
        // nothing is written and successFun is not called.
        Glide.with(context)
                .asGif()
                .load(sourcePath)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any,
                                              target: Target<GifDrawable>,
                                              isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: GifDrawable, model: Any,
                                                 target: Target<GifDrawable>,
                                                 dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        // The decoder is declared outside the try so that the finally block can
                        // clear it whether encoding succeeds or throws.
                        var decoder: com.bumptech.glide.gifdecoder.GifDecoder? = null
                        try {
                            // The raw GIF bytes behind the loaded GifDrawable are decoded again
                            // with the same size and config that renderText outputs.
                            decoder = GifFrameDecoder(context).decode(resource.buffer, DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.RGB_565)
                            val file = File(savePath)
                            val fileStream: OutputStream = FileOutputStream(file)
                            val gifEncoder = AnimatedGifEncoder()
                            gifEncoder.start(fileStream)
                            // In AnimatedGifEncoder, a repeat count of 0 means the GIF loops
                            // forever.
                            gifEncoder.setRepeat(0)
                            val count = decoder!!.frameCount
                            for (i in 0 until count) {
                                // advance() is called before nextFrame is read, so the first pass
                                // moves onto frame 0. nextDelay then gives that same frame's
                                // delay.
                                decoder.advance()
                                val originBitmap = decoder.nextFrame
                                val newBitmap = renderText(originBitmap, text, textSize, expressionData)
                                gifEncoder.setDelay(decoder.nextDelay)
                                gifEncoder.addFrame(newBitmap)
                                // The encoder has already taken the pixels, so each rendered frame
                                // is recycled at once and only one is held at a time.
                                newBitmap.recycle()
                            }
                            gifEncoder.finish()
                            try {
                                fileStream.close()
                            } catch (e: Exception) {
                                Logger2.logWarning(e.message)
                            }
                            TraceLog.logError("表情联想发送成功")
                            successFun?.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            TraceLog.logError("表情联想发送失败")
                        } finally {
                            decoder?.clear()
                        }
                        // Returning false leaves Glide free to deliver the resource to its target
                        // as usual.
                        return false
                    }
                }).submit()
        Logger2.logError("photoEditor 完成生成gif")
    }

    /**
     * 做静图文字 (png,jpg)
     */
    fun makeAddTextImg(colorString: String, file: File, text: String, successFun: (() -> Unit)? = null, failFun: ((String) -> Unit)? = null): Boolean {
        try {
            // The card width is 37.5% of the screen width. On a 1080 px screen that is 405 px, and
            // minHeight is a third of it, 135 px.
            val maxWidth = (screenWidth * 0.375).roundToInt()
            // The TextView is never attached to a window. measure and layout are called by hand so
            // that it has a size before it is drawn into a bitmap. Setting width fixes the
            // horizontal size, so the AT_MOST bounds only limit the height.
            TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setText(text)
                setPadding(SizeUtils.dp2px(7f), SizeUtils.dp2px(10f), SizeUtils.dp2px(28f), SizeUtils.dp2px(10f))
                setTextColor(Color.parseColor(colorString))
                minLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f)
                width = maxWidth
                minHeight = maxWidth / 3
                typeface = loadTypeface() ?: BaseApp.getRegularTypeface()
                measure(
                        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
                )
                layout(0, 0, measuredWidth, measuredHeight)
                //裁剪图片
                var bitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath)
                val bitmapTransfer: Bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth,
                        maxWidth * bitmap.height / bitmap.width, true)
                val maskBitmap: Bitmap = Bitmap.createBitmap(maxWidth,
                        maxWidth * bitmap.height / bitmap.width, Bitmap.Config.ARGB_8888)
                val maskCanvas: Canvas? = if (maskBitmap != null) Canvas(maskBitmap) else null
                // This takes a band the height of the view, centred vertically in the scaled
                // photo. With a 243 px tall photo and a 135 px view it covers rows 54 to 188,
                // which are then stretched over the whole mask bitmap.
                val srcRect = Rect(0, bitmapTransfer.height / 2 - measuredHeight / 2,
                        bitmapTransfer.width, bitmapTransfer.height / 2 + measuredHeight / 2)
                val dstRect = RectF(0f, 0f, bitmapTransfer.width.toFloat(), bitmapTransfer.height.toFloat())
                maskCanvas?.drawBitmap(bitmapTransfer, srcRect, dstRect, null)
                // The cropped photo becomes the view's background, which View.draw scales to the
                // view's bounds underneath the text.
                background = BitmapDrawable(context.resources, maskBitmap)
                // Inside apply, width and height refer to the TextView's laid-out size, not to the
                // photo's size.
                val _bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val bitmapCanvas = Canvas(_bitmap).apply {
                    drawColor(Color.parseColor("#EDEDED"))
                }
                draw(bitmapCanvas)
                // The bitmap has already been drawn by this point. A card taller than maxWidth is
                // reported through failFun, and nothing is written to savePath.
                if (height > maxWidth) {
                    TraceLog.logError("生成原生图片失败,超出图片最大高度")
                    failFun?.invoke("生成原生图片失败,超出图片最大高度")
                    return false
                }
                val cover = File(savePath)
                val out = FileOutputStream(cover, false)
                _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                successFun?.invoke()
            }
        }catch (e:Exception){
            e.printStackTrace()
            TraceLog.logError("生成原生图片失败")
            // After a caught exception the method still goes on to return true, so the caller only
            // learns of the failure through failFun.
            failFun?.invoke("")
        }

        return true
    }

    /**
     * 做静图文字 (9.png)
     */
    fun makeAddTextNinePatchImg(colorString: String,file: File,text: String,successFun: (() -> Unit)? = null, failFun: ((String) -> Unit)? = null): Boolean {
        try {
            val maxWidth = (screenWidth * 0.375).roundToInt()
            // The view is built in the success callback with the loaded drawable as its
            // background. Setting a background also applies the drawable's own padding, so no
            // explicit padding is set here.
            file.loadNinePatch(success = {
                TextView(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    background = it
                    setText(text)
                    setTextColor(Color.parseColor(colorString))
                    minLines = 1
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.5f)
                    width = maxWidth
                    typeface = loadTypeface() ?: BaseApp.getRegularTypeface()
                    minHeight = maxWidth / 3
                    measure(
                            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
                    )
                    layout(0, 0, measuredWidth, measuredHeight)
                    // This bitmap uses RGB_565, so it has no alpha. The fixed fill colour shows
                    // wherever the nine-patch is transparent.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    val bitmapCanvas = Canvas(bitmap).apply {
                        drawColor(Color.parseColor("#EDEDED"))
                    }
                    draw(bitmapCanvas)
                    if (height > maxWidth) {
                        TraceLog.logError("生成.9气泡图片失败,超出图片最大高度")
                        failFun?.invoke("生成原生图片失败,超出图片最大高度")
                        // return@apply only leaves the callback. It does not change what
                        // makeAddTextNinePatchImg returns.
                        return@apply
                    }
                    val cover = File(savePath)
                    val out = FileOutputStream(cover, false)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                    successFun?.invoke()
                }
            }, fail = {
                TraceLog.logError("生成.9气泡图片失败")
                failFun?.invoke("")
            })
        }catch (e:Exception){
            TraceLog.logError("生成.9气泡图片失败")
            failFun?.invoke("")
        }

        // This is reached on every path, so the result is always true. The real outcome arrives
        // through successFun or failFun.
        return true
    }

    /**
     *
     *  做静图文字
     */
    @Throws(Exception::class)
    fun makeTextImg(text: String, textSize: Float, expressionData: ExpressionData, successFun: (() -> Unit)? = null): Boolean {
        try {
            // A source that cannot be decoded gives null, which renderText rejects. The exception
            // is logged and swallowed, and the method returns false.
            val bitmap = renderText(BitmapFactory.decodeFile(sourcePath), text, textSize, expressionData)
            val file = File(savePath)
            val out = FileOutputStream(file, false)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            // successFun runs only after the JPEG has been written and the stream closed.
            successFun?.invoke()
        }catch (e:Exception){
            TraceLog.logError("生成图片失败")
            return false
        }

        return true
    }

    /*
     *
     *  做动图文字
     */
    @Throws(Exception::class)
    fun makeTextGif(text: String,
                    textSize: Float,
                    expressionData: ExpressionData): Boolean {
        // The frames come from a bundled raw GIF resource, not from sourcePath. Each frame goes
        // through BitmapSaver.withBackground with black before renderText draws the caption.
        val decoder = GifStreamDecoder()
        val inputStream = context.resources.openRawResource(R.raw.transparent_bg)
        val code = decoder.read(inputStream)
        //0：读取成功
        if (code == 0) {
            val frameCount = decoder.getFrameCount()
            decoder.prepareFrames()
            // All frames are rendered and kept in memory before encoding so that frame 0 can serve
            // as the thumbnail. Each 240x240 RGB_565 frame takes 240 * 240 * 2 = 115,200 bytes.
            val result = arrayOfNulls<Bitmap>(frameCount)
            val delays = IntArray(frameCount)
            for (i in 0 until frameCount) {
                delays[i] = decoder.getDelay(i)
                result[i] = renderText(BitmapSaver.withBackground(decoder.getFrame(i), Color.BLACK), text,
                        textSize, expressionData)
            }
            //生成缩略图用于分享
            try {
                // The thumbnail is optional. An empty shareThumbPath skips it, and any failure is
                // only logged, so the GIF is still written.
                if (!TextUtils.isEmpty(shareThumbPath) && result[0] != null) {
                    val previewFile = File(shareThumbPath)
                    val fos = FileOutputStream(previewFile)
                    if (result[0]!!.compress(Bitmap.CompressFormat.PNG, 80, fos)) {
                        fos.flush()
                        fos.close()
                    }
                }

            } catch (e: Exception) {
                Logger2.logWarning(e.message)
            }
            val file = File(savePath)
            val fileStream: OutputStream = FileOutputStream(file)
            val gifEncoder = AnimatedGifEncoder()
            // Disposal method 0 is set before start, so it applies to every frame that follows.
            gifEncoder.setDispose(0)
            gifEncoder.start(fileStream)
            gifEncoder.setRepeat(0)
            for (i in 0 until frameCount) {
                gifEncoder.setDelay(delays[i])
                gifEncoder.addFrame(result[i])
            }
            gifEncoder.finish()
            try {
                fileStream.close()
            } catch (e: Exception) {
                Logger2.logWarning(e.message)
            }
            Logger2.logError("photoEditor 完成生成gif")
            return true
        }
        // Reached when the resource cannot be read; nothing is written to either path.
        return false
    }
}
