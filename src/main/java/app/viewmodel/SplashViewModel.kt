package app.viewmodel

import com.draviria.universal.keyboard.base.BaseViewModel

/** The launcher's view model: the splash only routes, so it adds nothing to BaseViewModel. */
class SplashViewModel : BaseViewModel()
