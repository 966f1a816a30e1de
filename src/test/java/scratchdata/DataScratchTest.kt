package scratchdata

import android.os.Looper
import app.status2.StatusFolderObserver
import app.statuses.AppFileUtils
import com.syneza.statussavermini.utils.localDb.AppDatabase
import com.syneza.statussavermini.view.models.StatusViewModel
import host.Host
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataScratchTest {
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun load() {
        Host.install(); Host.grantTree()
        for (n in listOf("a.jpg", "b.jpg", "c.mp4", "d.opus")) Host.status(Host.whatsAppStatuses, n)
        Host.status(Host.businessStatuses, "e.jpg")
        val vm = StatusViewModel.factory(Host.context).create(StatusViewModel::class.java)
        vm.loadMissingData()
        waitFor { vm.recentMediaState.value != null && vm.imageState.value != null }
        println("WA img=" + vm.recentMediaState.value?.map { it.name } + " vid=" + vm.newStatusState.value?.map { it.name } + " aud=" + vm.savedStatusState.value?.map { it.name })
        println("W4B img=" + vm.imageState.value?.map { it.name } + " vid=" + vm.videoState.value?.map { it.name } + " aud=" + vm.gifState.value?.map { it.name })
        val dao = AppDatabase.getInstance(Host.context).newStatusDao()
        println("rows1=" + runBlocking { dao.getAllFiles("1") }.map { it.name + ":" + it.isNew } + " rows2=" + runBlocking { dao.getAllFiles("2") }.map { it.name })
        File(Host.whatsAppStatuses, "b.jpg").delete()
        vm.recentMediaState.value = null
        vm.loadMissingData()
        waitFor { vm.recentMediaState.value != null }
        println("after delete WA img=" + vm.recentMediaState.value?.map { it.name } + " rows1=" + runBlocking { dao.getAllFiles("1") }.map { it.name })
        // copy
        val s = vm.recentMediaState.value!!.first()
        println("copy=" + AppFileUtils.copyStatus(s) + " exists=" + File(AppFileUtils.savedDir, s.name).exists())
        // demo
        println("demo=" + vm.getStatusesByType(Host.context, ".jpg").map { it.name + " " + it.path })
        // observer auto save
        android.preference.PreferenceManager.getDefaultSharedPreferences(Host.context).edit().putBoolean("auto_save", true).putBoolean("new_status", true).commit()
        Host.status(Host.whatsAppStatuses, "z.jpg")
        val obs = StatusFolderObserver.create(Host.context)
        obs.onEvent(android.os.FileObserver.MOVED_TO, "z.jpg")
        waitFor { File(AppFileUtils.savedDir, "z.jpg").exists() && runBlocking { AppDatabase.getInstance(Host.context).savedMediaDao().getSavedMedia() }.isNotEmpty() }
        println("autosave exists=" + File(AppFileUtils.savedDir, "z.jpg").exists() + " saved rows=" + runBlocking { AppDatabase.getInstance(Host.context).savedMediaDao().getSavedMedia() }.map { it.name + " " + it.path })
        val nm = Host.context.getSystemService(android.app.NotificationManager::class.java)
        println("notifications=" + shadowOf(nm).allNotifications.size)
    }
}
