/*
 * Shows a paged three-column grid of background images for one category and lets the user turn an
 * item into a keyboard background. Pages come from BackgroundViewModel through loadData2 and land
 * in onDataLoaded, which on a refresh puts a placeholder item with id "-1" at the front. Tapping
 * that placeholder or the custom entry opens the picture picker, and a picked file comes back
 * through onActivityResult. Tapping any other item downloads its image, copies it into the custom
 * skin folder and opens BackgroundDetailActivity. One mDownloading flag, written by the click
 * handler and by loadData2, refuses a second download while one runs.
 */
package com.draviria.universal.keyboard.skin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BaseListFragment
import app.common.CacheHelper
import app.common.ClickUtils
import app.common.ContextDimenUtil
import app.common.NetworkUtil
import app.common.SharedPrefs
import app.common.TraceLog
import app.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.SkinCustomDataChild
import com.draviria.universal.keyboard.feedback.FeedbackActivity
import com.draviria.universal.keyboard.skin.adapter.BgListAdapter
import com.draviria.universal.keyboard.skin.skinCustom.BgCustomActivity
import com.draviria.universal.keyboard.utils.PicSelectUtils
import common.support.ext.showCenterToastByResId
import common.support.ext.showCenterToastByText
import common.support.ext.showPermissionTip
import common.support.img.glide.downloadImage
import common.support.utils.DownloadHelper
import common.view.KiwiTextView
import java.io.File
import keyboard.style.loadmore.LoadMoreEndView

/**
 * app主题推荐分类页-单个分类fragment
 *
 */
class BackgroundCategoryFragment : BaseListFragment<BackgroundViewModel, SkinCustomDataChild, BaseViewHolder>() {



    /**
     * Category sent to the view model; "10000" is also the fallback when the arguments carry no
     * id.
     */
    private var mCategoryId: String = "10000"

    private var mSkinCustomDataChild :SkinCustomDataChild? = null

    /**
     * Running sum of vertical scroll deltas, compared against the threshold that toggles the
     * custom entry.
     */
    private var curHeight = 0

    private var baseActivity: Activity? = null

    companion object {
        /**
         * Argument key written by newInstance and read back in onArgumentsReady.
         */
        private const val CATEGORY_ID = "category_id"
        fun newInstance(categoryId: String): BackgroundCategoryFragment = BackgroundCategoryFragment().apply {
            arguments = Bundle().apply {
                putString(CATEGORY_ID, categoryId)
            }
        }

    }

    /**
     * True from the start of a download until its success or failure callback; refreshing also
     * clears it.
     */
    private var mDownloading = false

    /**
     * Set only in createAdapter; onResume checks isInitialized before using it, initListeners does
     * not.
     */
    private lateinit var mBgListAdapter: BgListAdapter

    var action_from: String = ""

    private var mImgFile: File? = null

    override fun onArgumentsReady(args: Bundle?) {
        mCategoryId = args?.getString(CATEGORY_ID) ?: "10000"
        super.onArgumentsReady(args)
    }

    override fun initListeners() {
        super.initListeners()
        // Each child tap is debounced and needs an attached activity and a non-null item before
        // either button is handled.
        mBgListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val activity = activity ?: return@setOnItemChildClickListener
            // Taps within 500 ms of the previous one are dropped.
            if (ClickUtils.isFastClick(500L)) return@setOnItemChildClickListener
            val themeData = mBgListAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.item_activity_bg_current -> {
                    // The network check runs before both the placeholder and the download paths.
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        showCenterToastByResId(R.string.connect_failed)
                        return@setOnItemChildClickListener
                    }
                    if (mDownloading) {
                        showCenterToastByResId(R.string.theme_useing)
                        return@setOnItemChildClickListener
                    }
                    //是自定义按钮
                    if (themeData.id == "-1"){
                        // Same picker call as the floating custom entry, with crop enabled.
                        PicSelectUtils.checkPermission(activity,
                            choosePicType = 16, isCrop = true)

                    } else {
                        // The download runs only inside the callback given to showPermissionTip
                        // for the two storage permissions.
                        activity.showPermissionTip(
                            arrayOf("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"),
                            "storage_permission")
                        {
                            // Flags are set before the download starts so the cell can show
                            // progress and further taps hit the mDownloading check.
                            mDownloading = true
                            themeData.isDownloading = true
                            mBgListAdapter.notifyItemChanged(position)
                            activity.downloadImage(url = themeData.bg_img, loadSuccess = { file ->
                                //保存文件到自定义文件夹并重命名
                                file?.let {
                                    // The name is built from the item id, so id "42" becomes
                                    // bgName42.jpg inside customSkinFileDir.
                                    val fileName = "bgName${themeData.id}.jpg"
                                    val bgImagePath = "${DownloadHelper.customSkinFileDir.absolutePath}${File.separator}$fileName"

                                    val outputFile = File(bgImagePath)
                                    // The copy is tried only when no file with that name exists,
                                    // so an earlier copy is reused. A failed copy resets both
                                    // flags and the cell, then stops without opening the detail
                                    // screen.
                                    if (!outputFile.exists() && !FileUtils.copyFile(file.absolutePath, bgImagePath)) {
                                        mDownloading = false
                                        themeData.isDownloading = false
                                        mBgListAdapter.notifyItemChanged(position)
                                        TraceLog.logError("加载自定义图片失败")
                                        showCenterToastByText(activity.getString(R.string.download_fail))
                                        return@downloadImage
                                    }
                                    mImgFile = File(bgImagePath)
                                    themeData.imgFilePath = bgImagePath
                                    TraceLog.logDebug("下载的背景图片地址=$bgImagePath")
                                }

                                themeData.isDownloading = false
                                mDownloading = false
                                mBgListAdapter.notifyItemRangeChanged(0, this@BackgroundCategoryFragment.view?.findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView)?.adapter?.itemCount ?:0)
                                BackgroundDetailActivity.start(activity, Intent().apply { BackgroundDetailActivity.putData(this, themeData) })


                            }, loadFailed = {
                                mDownloading = false
                                themeData.isDownloading = false
                                mBgListAdapter.notifyItemChanged(position)
                                TraceLog.logError("加载自定义图片失败")
                                showCenterToastByText(activity.getString(R.string.download_fail))
                            })

                        }
                    }



                }
                R.id.iv_bottom_edit -> {
                    // Reads the cached custom list and opens BgCustomActivity for every entry
                    // whose id matches the tapped item, so duplicate ids open it more than once.
                    val list = CacheHelper.getList("skin_current_custom_list", SkinCustomDataChild::class.java)

                    repeat(list.size){
                        if (list[it].id == themeData.id){
                            this@BackgroundCategoryFragment.activity?.let { act->
                                BgCustomActivity.start(act, Intent().apply { BgCustomActivity.putData(this, list[it]) })
                            }
                        }

                    }
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Adds up dy since the listener was attached. The entry shows once the sum reaches
                // getScrollThreshold and hides again when scrolling back below it.
                curHeight += dy
                // 滑动距离达到阈值后才显示自定义入口
                requireView().findViewById<KiwiTextView>(R.id.tv_custom_theme)!!.visibility =
                    if (curHeight >= ContextDimenUtil.getScrollThreshold(activity)) View.VISIBLE else View.GONE
            }
        })
        // The custom entry opens the same picker as the "-1" placeholder.
        requireView().findViewById<KiwiTextView>(R.id.tv_custom_theme)!!.setOnClickListener {
            activity?.let {
                PicSelectUtils.checkPermission(it,
                    choosePicType = 16, isCrop = true)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        baseActivity = activity
        // With no item animator, the notifyItemChanged calls made during a download redraw cells
        // without change animations.
        view?.findViewById<RecyclerView>(R.id.base_recycleview_fragment_recyclerView)?.itemAnimator = null

    }

    override fun createAdapter(): BaseQuickAdapter<SkinCustomDataChild, BaseViewHolder> {
        return BgListAdapter().also {
            // Keeps a typed reference so the listeners can reach BgListAdapter members such as
            // getItem.
            mBgListAdapter = it
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Three columns per row.
        return GridLayoutManager(activity, 3)
    }

    override fun loadData2() {
        // A refresh clears a leftover mDownloading flag so new taps are not refused.
        if (isRefreshing) mDownloading = false
        // Passes the base class's current page and this fragment's category id.
        viewModel.getBgListByCategory(dataCallback, page, mCategoryId)
    }

    override fun initEvents() {
        super.initEvents()
        // A language change reloads the list through lazyLoadData, which refreshes from the first
        // page.
        LiveEventBus.get("LANGUAGE_CHANGE", String::class.java).observe(this, Observer{
            lazyLoadData()
        })
    }

    override fun onDataLoaded(resultBean: MutableList<SkinCustomDataChild>?, reflushStatus: Boolean) {
        if (reflushStatus) {
            // The "-1" placeholder is added only when the refresh returned items, so an empty
            // category ends in showEmpty rather than a lone custom tile.
            if ((resultBean?.size ?: 0) > 0 ){
                resultBean!!.add(0, SkinCustomDataChild(id = "-1"))
            }
            adapter.setNewData(resultBean)
            adapter.disableLoadMoreIfNotFullPage()
        } else if (resultBean != null) {
            // Load-more results are appended; a null result appends nothing and skips the footer
            // handling.
            adapter.addData(resultBean)
            //如果list为空或者list.size<1则隐藏loadingMore
            if(resultBean.isEmpty() || resultBean.size <1){
                // An empty page rolls the page counter back one and shows the no-more footer.
                page -= 1
                showNoMoreData()
            }else {
                finishLoadMore()
            }
        }



        // The state follows the adapter's whole data set, not just the latest page.
        if (adapter.data.isNotEmpty()) showSuccess() else showEmpty()
    }

    override fun onReload() {
        super.onReload()
        lazyLoadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 1 and 2 with a result intent are handled; everything else is ignored.
        if ((requestCode != 1 && requestCode != 2) || data == null) return
        val selectionResultList = data.getStringArrayListExtra("select_result")
        if (selectionResultList.isNullOrEmpty()) {
            showCenterToastByResId(R.string.picture_get_fail)
            return
        }
        // Only the first path in "select_result" is used.
        val file = File(selectionResultList.first())
        // A missing file ends silently, with no toast.
        if (!file.exists()){
            return
        }
        activity?.let {act ->
            BackgroundDetailActivity.start(act, Intent().apply { BackgroundDetailActivity.putData(this, SkinCustomDataChild(imgId = file.absolutePath)) })
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every cell, so changes made while the fragment was paused show up.
        if (this::mBgListAdapter.isInitialized) {
            mBgListAdapter.notifyDataSetChanged()
        }
        // "FEED_BACKGROUND" defaults to true, so the footer links to feedback until it is tapped
        // once. The tap stores false, and later resumes then use the plain no-more footer.
        if (SharedPrefs.getBooleanOr("FEED_BACKGROUND", true)){
            val bottomView = LoadMoreEndView(color = false, tipStr = R.string.base_nomore_feed){
                SharedPrefs.putBoolean("FEED_BACKGROUND", false)
                FeedbackActivity.start(context!!, Intent())

            }
            mBgListAdapter.setLoadMoreView(bottomView)

        }else{
            val bottomView = LoadMoreEndView(color = false, tipStr = R.string.base_nomore) {}
            mBgListAdapter.setLoadMoreView(bottomView)
        }
    }

    override fun lazyLoadData() {
        // Lazy loading here is always a full refresh.
        refresh()
    }

    override fun getViewModelClass(): Class<BackgroundViewModel> {
        return BackgroundViewModel::class.java
    }

    override fun createContentView(inflater: LayoutInflater): View {
        // Inflated with a null parent, so the root's layout params come from whoever attaches it.
        return inflater.inflate(R.layout.fragment_theme_category, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
