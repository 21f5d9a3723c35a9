package app.model

import com.draviria.universal.keyboard.base.BaseViewModel

/** The try-out screen's view model: it loads nothing of its own. */
class SkinAttemptViewModel : BaseViewModel()
