/*
 * Starts loading the crown Lottie animation from raw resources and hands the resulting task to the
 * home fragment on the main thread.
 */
package app.home

import com.airbnb.lottie.LottieCompositionFactory
import com.syneza.statussavermini.ui.fragments.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import statussaver.statusdownloader.save.wa.status.storysaver.R

suspend fun CrownAnimationLoader(fragment: HomeFragment){

    val context = fragment.mContext
    val result = LottieCompositionFactory.fromRawRes(context, R.raw.crown_anim_new)
    withContext(Dispatchers.Main){
        fragment.attachCrownAnimation(result)
    }
}
