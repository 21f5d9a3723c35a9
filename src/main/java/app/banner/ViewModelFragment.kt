/*
 * Gives fragments a view model of the class each subclass names, cached once onPostResume has run.
 */
package app.banner

import androidx.lifecycle.ViewModelProvider
import com.draviria.universal.inputmethod.input.base.activity.BaseCommonFragment
import com.draviria.universal.keyboard.base.BaseViewModel

abstract class ViewModelFragment<VM : BaseViewModel> : BaseCommonFragment() {

    private var mViewModelTemp: VM? = null

    /**
     * Until the cache is filled, each read asks a ViewModelProvider scoped to this fragment.
     */
    private fun obtainViewModel(): VM {
        return mViewModelTemp
            ?: ViewModelProvider(this).get(getViewModelClass())
    }

    override fun onPostResume() {
        mViewModelTemp = ViewModelProvider(this).get(getViewModelClass())
    }

    // 未缓存时临时创建一个，不保存；赋值被忽略
    var viewModel: VM
        get() = obtainViewModel()
        set(value) {}

    fun hasViewModel() :Boolean = mViewModelTemp != null

    abstract fun getViewModelClass(): Class<VM>


}
