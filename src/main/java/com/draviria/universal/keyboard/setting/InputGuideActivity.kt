/*
 * Guides the user through turning on this keyboard in two steps: step one opens the system
 * input-method settings, and step two opens the input-method chooser. refreshStep repaints both
 * step cards from two checks: whether the keyboard is enabled and whether it is the default. Three
 * things drive the check: onResume, a broadcast sent when the input method changes, and a
 * 30-second timer that polls every 300 ms after the chooser opens. Once the keyboard is both
 * enabled and default, finalAction routes to the target carried by the launch intent, or else to
 * the person page, and finishes. hasSet, set only by the timer, stops the receiver and the
 * language buttons from acting afterwards.
 */
package com.draviria.universal.keyboard.setting

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.input.ui.IntentRouter
import app.input.core.ui.guide.adapter.GuideBannerAdapter
import app.guide.observer.InputMethodObserver
import language.support.util.MultiLanguageUtil
import app.audio.KeyboardStatus
import app.route.AppRouter
import app.keyboard.report.KeyRecordTracker
import app.keyboard.report.PageRegistry
import app.common.ContextDimenUtil
import app.common.DisplayUtils
import app.common.InputMethodUtils2 as InputMethodLauncher
import app.common.InputMethodUtils
import app.common.Logger2 as LogUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ThreadUtils
import com.draviria.universal.keyboard.FastApp
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.base.BaseViewModel
import com.draviria.universal.keyboard.base.BaseVmInputActivity
import com.draviria.universal.keyboard.main.PersonActivity
import com.draviria.universal.keyboard.setting.dialog.CheckHintDialog
import com.draviria.universal.keyboard.setting.observer.AutoBackIntentService
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import common.support.widget.banner.BannerReverseView
import common.view.KiwiTextView
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import okhttp3.Call

/**
 * 键盘引导页面
 *
 */
@Route(path = "/main/inputguide")
public class InputGuideActivity :
    BaseVmInputActivity<BaseViewModel>() {
  companion object {
    /**
     * Starts the guide with a bare intent, so finalAction finds no action or data and falls back
     * to the person page.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, InputGuideActivity::class.java))
    }

    /**
     * Reuses the caller's intent, keeping its action, data and extras, so finalAction can read the
     * route's type and id query parameters from it.
     */
    fun start(context: Context, intent: Intent) {
      intent.setClass(context, InputGuideActivity::class.java)
      context.startActivity(intent)
    }
  }

  override var isNeedTitleBar = false

  private var startDownload: Call? = null

  /**
   * Becomes true only in a countdown tick that found the keyboard enabled and default; after that
   * the input-method broadcast and the language buttons are ignored.
   */
  private var hasSet = false
  /**
   * Left unassigned on Xiaomi and Redmi devices; unregisterInputObserver skips those brands with
   * the same isXiaomi check, so it is only read after registerInputObserver assigned it.
   */
  private lateinit var observer: InputMethodObserver
  /**
   * Created lazily by startCountDown and reused on later calls; cancelCount stops it.
   */
  private var checkCountDown: CountDownTimer? = null

  /**
   * Id of the notification that requestOverlayPermission cancels when setup completes.
   */
  private val notificationId = 100
  private var isOpenList = true

  //点击引导，输入法完成切换
  private val inputReceived: BroadcastReceiver =
    object : BroadcastReceiver() {
      // Checks only the default state; refreshStep then checks that the keyboard is also enabled
      // and decides whether to finish.
      override fun onReceive(context: Context, intent: Intent) {
        LogUtils.logWithTag("onReceive", "inputReceived")
        if (!TextUtils.isEmpty(intent.action)) {
          if (Intent.ACTION_INPUT_METHOD_CHANGED == intent.action) {
            if (!hasSet && InputMethodUtils.isDefaultInputMethod(this@InputGuideActivity)) {
              // Stops polling before refreshStep runs, so the timer cannot also call finalAction
              // after this broadcast.
              cancelCount()
              refreshStep()
            }
          }
        }
      }
    }

  private fun cancelCount() {
    checkCountDown?.cancel()
  }

  //选择语言
  private fun chooseLanguage(flag: Int) {
    // Stores the choice, then initLanguage re-reads the step labels and recolours the two language
    // buttons.
    MultiLanguageUtil.getInstance().setLanguage(this@InputGuideActivity, flag)
    initLanguage()
  }

  /**
   * Returns true and triggers finalAction only when the keyboard is both enabled and default;
   * otherwise it has no side effect.
   */
  private fun checkSwitchKeyBroad(): Boolean {
    val enable: Boolean = InputMethodUtils.isInputMethodEnabled(this)
    val isDefault: Boolean = InputMethodUtils.isDefaultInputMethod(this)
    if (enable && isDefault) {
      //输入法已启用并设为默认，就跳转
      finalAction()
      return true
    }
    return false
  }

  /**
   * Each call restarts the full window with cancel then start, so a second tap on step two gives
   * another 30 s. At 30 000 ms with a 300 ms interval it polls about 100 times. onFinish does
   * nothing, so if the user never picks the keyboard, polling just stops and the screen waits for
   * onResume or the broadcast.
   */
  private fun startCountDown() {
    if (checkCountDown == null) {
      checkCountDown =
        object : CountDownTimer(30 * 1000L, 300L) {
          override fun onTick(millisUntilFinished: Long) {
            LogUtils.logWithTag("checkSwitchKeyboard", "onTick")
            if (checkSwitchKeyBroad()) {
              // Marks setup as done, so the broadcast receiver and the language buttons stop
              // acting.
              hasSet = true
              cancelCount()
            }
          }

          override fun onFinish() {}
        }
    }
    checkCountDown?.cancel()
    checkCountDown?.start()
  }

  /**
   * 创建通知通道，需要8.0以上
   */
  private fun createChannel(id: String, name: String, importance: Int): String {
    var id = id
    // Notification channels exist only from API 26, so on older versions nothing is created.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      val channel = NotificationChannel(id, name, importance)
      manager.createNotificationChannel(channel)
    } else {
      id = ""
    }
    return id
  }

  /**
   * Compares the device brand with Redmi or Xiaomi ignoring case, so "REDMI" also counts.
   */
  private val isXiaomi: Boolean
    get() {
      val system = Build.BRAND
      LogUtils.logWithTag("system creater is", system)
      return "Redmi".equals(system, ignoreCase = true) ||
                "Xiaomi".equals(system, ignoreCase = true)
    }

  private fun finalAction() {
    try {
      //2.成功以后，就可以跳转了
      val intent = getIntent()
      // A missing intent, action, data or query parameter becomes an empty string, so IntentRouter
      // always receives non-null values.
      val action = intent?.action ?: ""
      val type = intent?.data?.getQueryParameter("type") ?: ""
      val id = intent?.data?.getQueryParameter("id") ?: ""

      // When IntentRouter handles the route, the guide simply closes. Otherwise the person page
      // opens with is_start_form_input_guide set to true, and the guide finishes only once
      // navigation reports arrival.
      if (IntentRouter.handleIntent(this, action, type, id)) {
        finish()
      } else {
        //如果没跳转成功，直接跳转主页
        val postUtils: Postcard = AppRouter.getPersonPostcard()
        postUtils
          .withBoolean("is_start_form_input_guide", true)
          .navigation(
            this,
            object : NavCallback() {
              override fun onArrival(postcard: Postcard) {
                finish()
              }
            },
          )
      }
    } catch (ex: Exception) {
      // Any exception during routing falls back to an explicit intent for PersonActivity with the
      // same flag, so the user still leaves the guide.
      val intent = Intent()
      intent.setClassName(this, PersonActivity::class.java.getName())
      intent.putExtra("is_start_form_input_guide", true)
      startActivity(intent)
      finish()
    }
  }

  //开启自动返回服务
  private fun startAutoBackService() {
    try {
      // Settings open first. On Xiaomi and Redmi devices AutoBackIntentService is started as well;
      // those brands also skip the content observer.
      InputMethodLauncher.openInputMethodSettings(this)

      if (isXiaomi) {
        AutoBackIntentService.start(this)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  //注册输入法变化的监听
  private fun registerInputObserver() {
    if (isXiaomi) {
      return
    }
    // Watches the secure setting that lists enabled input methods; with notifyForDescendants set
    // to false, only changes to that exact URI are reported.
    observer = InputMethodObserver()
    contentResolver.registerContentObserver(
      Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS),
      false,
      observer,
    )
  }

  //显示输入法选择框并开始检测
  private fun checkSwitchKeyBoard() {
    // Only the enabled-but-not-default state acts here. The chooser is posted 300 ms later, while
    // polling starts at once, so a pick made in the chooser is noticed.
    if (InputMethodUtils.isInputMethodEnabled(this) &&
      !InputMethodUtils.isDefaultInputMethod(this@InputGuideActivity)
    ) {
      Handler().postDelayed(
        Runnable { InputMethodLauncher.showInputMethodChooser(applicationContext) },
        300L,
      )
      startCountDown()
    }
  }

  private fun unregisterInputObserver() {
    if (isXiaomi) {
      return
    }
    // Paired with registerInputObserver through the same brand check, so a lateinit observer that
    // was never set is not read.
    contentResolver.unregisterContentObserver(observer)
  }

  private fun requestOverlayPermission() {
      // Cancels the notification with notificationId; it is called only from refreshStep's
      // completed branch.
      NotificationManagerCompat.from(this).cancel(notificationId)
  }


  private fun initLanguage() {
    val langType: Int =
      MultiLanguageUtil.getInstance().getLanguageType()
    val tvOne =
      findViewById<KiwiTextView>(R.id.tvOne)
    // Re-reads both step labels from resources, so a language change made through chooseLanguage
    // shows up without recreating the screen.
    tvOne.setText(
      resources.getString(R.string.input_guide_first),
    )

    val tvTwo =
      findViewById<KiwiTextView>(R.id.tvTwo)
    tvTwo.setText(
      resources.getString(R.string.input_guide_second),
    )
    // Type 2 highlights tv_kk and greys tv_ru; any other type, including 3, highlights tv_ru.
    if (langType ==
      2
    ) {
      findViewById<KiwiTextView>(R.id.tv_kk).setTextColor(
        ContextCompat.getColor(this, R.color.base_3478F5),
      )
      findViewById<KiwiTextView>(R.id.tv_ru).setTextColor(
        ContextCompat.getColor(this, R.color.base_3d3d3d),
      )
    } else {
      findViewById<KiwiTextView>(R.id.tv_ru).setTextColor(
        ContextCompat.getColor(this, R.color.base_3478F5),
      )
      findViewById<KiwiTextView>(R.id.tv_kk).setTextColor(
        ContextCompat.getColor(this, R.color.base_3d3d3d),
      )
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_input_guide
  }

  override fun bindStepClicks() {
    //引导1
    findViewById<ConstraintLayout>(R.id.clGuideStepOne).setOnClickListener({
      // 设置
      startAutoBackService()
    })

    //引导2
    findViewById<ConstraintLayout>(R.id.clGuideStepTwo).setOnClickListener({
      // Step two is clickable only while the keyboard is enabled but not default, as set by
      // refreshStep; the timer watches for the user's pick.
      InputMethodLauncher.showInputMethodChooser(applicationContext)
      //这里，加上30秒倒计时
      startCountDown()
    })
  }

  override fun initView() {

    initBaseView()

    val bannerReverseView = findViewById<BannerReverseView>(R.id.guide_banner)
    // Skipped when the layout has no guide_banner view; otherwise three drawables are shown in the
    // listed order with a rectangle indicator.
    bannerReverseView?.let {
      it.addBannerLifecycleObserver(this)
      it.setBannerGalleryEffect(
        DisplayUtils.dpToPxGlobal(2.5f),
        DisplayUtils.dpToPxGlobal(3f), 1f,
      )
      //代码创建指示器
      it.setIndicator(RectangleIndicator(this))
      it.setIndicatorSelectedWidth(BannerUtils.dp2px(19f).toInt())
      it.setIndicatorSpace(BannerUtils.dp2px(5f).toInt())
      it.setFocusable(false)
      it.clearFocus()
      //设置Banner
      it.setAdapter(
        GuideBannerAdapter(
          this,
          listOf(
            R.drawable.input_guide_banner2,
            R.drawable.input_guide_banner,
            R.drawable.input_guide_banner1,
          ),
        ),
      )
    }
  }

  override fun onSetupDone() {
  }

  override fun getViewModelClass(): Class<BaseViewModel> {
    return BaseViewModel::class.java
  }

  override fun onRefresh() {
    // Does nothing unless the keyboard is enabled but not default; see checkSwitchKeyBoard.
    checkSwitchKeyBoard()
  }

  override fun bindTabClicks() {
    super.bindTabClicks()

    // Both language buttons share one listener. Each switches only when setup is not done and its
    // type differs from the current one, so tapping the active language does nothing.
    setOnViewsClickListener(
      arrayOf<View>(
        findViewById(R.id.tv_kk),
        findViewById(R.id.tv_ru),
      ),
    ) {
        view ->
      when (view.getId()) {
        R.id.tv_kk ->
          //选择
          if (!hasSet) {
            if (MultiLanguageUtil.getInstance().getLanguageType() !=
              2
            ) {
              chooseLanguage(2)
            }
          }

        R.id.tv_ru ->
          //选择
          if (!hasSet) {
            if (MultiLanguageUtil.getInstance().getLanguageType() !=
              3
            ) {
              chooseLanguage(3)
            }
          }
      }
    }
  }

  /**
   * Paints one of three states, tested in order: not enabled, enabled but not default, and both
   * enabled and default. Only the last state leaves the screen, through finalAction.
   */
  fun refreshStep() {
    // Not enabled yet: step one is the active, clickable card, and step two is greyed out and not
    // clickable.
    if (!InputMethodUtils.isInputMethodEnabled(this)) {
      //第一个按钮激活
      val clGuideStepOne =
        findViewById<ConstraintLayout>(R.id.clGuideStepOne)
      clGuideStepOne.setClickable(true)
      clGuideStepOne.background =
        ContextCompat.getDrawable(
          this,
          R.drawable.shape_3478f5_10,
        )

      findViewById<ImageView>(R.id.ivBackOne).setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.icon_input_guide_arrow_white,
        ),
      )

      val tvOne =
        findViewById<KiwiTextView>(R.id.tvOne)
      tvOne.setTextColor(
        ContextCompat.getColor(this, R.color.white),
      )

      //第二步
      val clGuideStepTwo =
        findViewById<ConstraintLayout>(R.id.clGuideStepTwo)
      clGuideStepTwo.setClickable(false)
      clGuideStepTwo.background =
        ContextCompat.getDrawable(
          this,
          R.drawable.shape_ef_10,
        )

      findViewById<ImageView>(R.id.ivBackTwo).setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.icon_input_guide_arrow_black,
        ),
      )

      val tvTwo =
        findViewById<KiwiTextView>(R.id.tvTwo)
      tvTwo.setTextColor(
        ContextCompat.getColor(this, R.color.base_3d3d3d),
      )
    } else if (!InputMethodUtils.isDefaultInputMethod(this)) {
      // Enabled but not default: step one shows done and is locked, and step two becomes the
      // active, clickable card.
      isOpenList = true

      //第一步
      val clGuideStepOne =
        findViewById<ConstraintLayout>(R.id.clGuideStepOne)
      clGuideStepOne.setClickable(false)
      clGuideStepOne.background =
        ContextCompat.getDrawable(
          this,
          R.drawable.shape_alpha50_3478f5_10,
        )

      findViewById<ImageView>(R.id.ivBackOne).setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.icon_input_guide_success,
        ),
      )
      val tvOne =
        findViewById<KiwiTextView>(R.id.tvOne)
      tvOne.setTextColor(
        ContextCompat.getColor(this, R.color.white),
      )

      //第二步
      val clGuideStepTwo =
        findViewById<ConstraintLayout>(R.id.clGuideStepTwo)
      clGuideStepTwo.setClickable(true)
      clGuideStepTwo.background =
        ContextCompat.getDrawable(
          this,
          R.drawable.shape_3478f5_10,
        )

      findViewById<ImageView>(R.id.ivBackTwo).setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.icon_input_guide_arrow_white,
        ),
      )
      val tvTwo =
        findViewById<KiwiTextView>(R.id.tvTwo)
      tvTwo.setTextColor(
        ContextCompat.getColor(this, R.color.white),
      )
    } else {
      // Enabled and default: both cards show done and neither is clickable. Then the notification
      // is cleared and finalAction leaves the guide.
      isOpenList = false
      //第一步
      val clGuideStepOne =
        findViewById<ConstraintLayout>(R.id.clGuideStepOne)
      clGuideStepOne.setClickable(false)
      clGuideStepOne.background =
        ContextCompat.getDrawable(
          this,
          R.drawable.shape_alpha50_3478f5_10,
        )

      findViewById<ImageView>(R.id.ivBackOne).setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.icon_input_guide_success,
        ),
      )

      val tvOne =
        findViewById<KiwiTextView>(R.id.tvOne)
      tvOne.setTextColor(
        ContextCompat.getColor(this, R.color.white),
      )

      //第二步
      val clGuideStepTwo =
        findViewById<ConstraintLayout>(R.id.clGuideStepTwo)
      clGuideStepTwo.setClickable(false)
      clGuideStepTwo.background =
        ContextCompat.getDrawable(
          this,
          R.drawable.shape_3478f5_10,
        )

      val tvTwo =
        findViewById<KiwiTextView>(R.id.tvTwo)
      tvTwo.setTextColor(
        ContextCompat.getColor(this, R.color.white),
      )

      findViewById<ImageView>(R.id.ivBackTwo).setImageDrawable(
        ContextCompat.getDrawable(
          this,
          R.drawable.icon_input_guide_success,
        ),
      )

      //成功
      requestOverlayPermission()

      finalAction()
    }
  }

  /**
   * 按竖屏方向设置屏幕宽高：宽取较小值，高取较大值
   */
  override fun getResources(): Resources {
    // Runs on every resources lookup made on the main thread. Width takes the smaller screen
    // dimension and height the larger, so a reading of 2400 x 1080 sets width 1080 and height 2400
    // before the global density is converted. Off the main thread the resources come back
    // unadjusted.
    if (ThreadUtils.isMainThread()) {
      val widthPixels: Int =
        ContextDimenUtil.getScreenWidth(
          FastApp.getInstance2(),
        )
      val heightPixels: Int =
        ContextDimenUtil.getScreenHeight(
          FastApp.getInstance2(),
        )
      AutoSizeConfig.getInstance()
        .setScreenWidth(
          Math.min(
            widthPixels,
            heightPixels,
          ),
        )
      AutoSizeConfig.getInstance().setScreenHeight(
        Math.max(
          widthPixels,
          heightPixels,
        ),
      )
      AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
    }
    return super.getResources()
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Coming back with the keyboard still not enabled shows CheckHintDialog; confirming reopens
    // settings through startAutoBackService.
    if (!InputMethodUtils.isInputMethodEnabled(this)) {
      val checkDialog = CheckHintDialog(this)
      checkDialog.setOnConfirmListener { startAutoBackService() }
      checkDialog.show()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    registerInputObserver()

    val filter = IntentFilter()
    filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
    // Registered here and unregistered in onDestroy, alongside the content observer.
    registerReceiver(inputReceived, filter)
  }

  override fun onDestroy() {
    // Cancels the held network call, if any, before teardown.
    if (this.startDownload != null) {
      this.startDownload!!.cancel()
    }
    super.onDestroy()
    KeyboardStatus.saveKeyboardStatus(this)
    cancelCount()
    unregisterInputObserver()
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
    // the catch keeps that from escaping onDestroy.
    try {
      unregisterReceiver(inputReceived)
    } catch (el: Exception) {
      el.printStackTrace()
    }
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    // Applies the same portrait sizing as getResources before the views are refreshed.
    if (ThreadUtils.isMainThread()) {
      val widthPixels: Int =
        ContextDimenUtil.getScreenWidth(
          FastApp.getInstance2(),
        )
      val heightPixels: Int =
        ContextDimenUtil.getScreenHeight(
          FastApp.getInstance2(),
        )
      AutoSizeConfig.getInstance()
        .setScreenWidth(
          Math.min(
            widthPixels,
            heightPixels,
          ),
        )
      AutoSizeConfig.getInstance().setScreenHeight(
        Math.max(
          widthPixels,
          heightPixels,
        ),
      )
      AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
    }
    // If the keyboard is already enabled and default, refreshStep calls finalAction, which may
    // finish the activity; initLanguage still runs on the current views.
    refreshStep()
    initLanguage()
  }

  override fun onStart() {
    super.onStart()
    // Starts the page report that onStop closes under the same page name.
    KeyRecordTracker.reportPageStart("keyboardSetPage")
  }

  override fun onStop() {
    // Sends the current page id from PageRegistry as fromPageId before closing the page report.
    KeyRecordTracker.reportPageExtEvent("keyboardSetPage", mapOf("fromPageId" to PageRegistry.currentPageId))
    KeyRecordTracker.reportPageStop("keyboardSetPage")
    super.onStop()
  }
}
