/*
 * Supplies activities with a typed ViewModel from ViewModelProvider, and on every resume sends the
 * user to InputGuideActivity unless this input method is both enabled and the default. mViewModel
 * reads through getMyViewModel, so it works before and after initViewModel caches the instance.
 */
package com.draviria.universal.keyboard.base

import androidx.lifecycle.ViewModelProvider
import com.draviria.universal.inputmethod.input.base.activity.BaseCommonActivity
import com.draviria.universal.keyboard.setting.InputGuideActivity
import app.common.InputMethodUtils

abstract class BaseVmActivity<VM : BaseViewModel> : BaseCommonActivity() {
    protected abstract fun getViewModelClass(): Class<VM>
    private lateinit var mViewModelTemp: VM

    // Before initViewModel() has run, a provider lookup is returned without being cached
    protected fun getMyViewModel(): VM {
        return if (this::mViewModelTemp.isInitialized) mViewModelTemp else ViewModelProvider(this).get(getViewModelClass())
    }

    override fun initViewModel() {
        mViewModelTemp = ViewModelProvider(this).get(getViewModelClass())

    }

    protected var mViewModel: VM
        get() = getMyViewModel()
        /**
         * The setter discards any assigned value, so reads always come from getMyViewModel.
         */
        private set(value) {}

    override fun onResume() {
        super.onResume()
        // Either condition failing alone is enough to open the guide.
        if (!InputMethodUtils.isInputMethodEnabled(this) || !InputMethodUtils.isDefaultInputMethod(this)) {
            launchActivity(InputGuideActivity::class.java)
        }
    }
}
