package extensions

import com.syneza.statussavermini.ui.base.BaseActivity

/** Shows or hides the screen's loading dialog. */
fun BaseActivity<*>.setLoading(loading: Boolean) = if (loading) showLoaderDialog() else dismissLoaderDialog()
