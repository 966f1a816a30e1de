package multidex

import android.content.Context
import android.util.Log
import java.io.File
import java.util.zip.ZipFile

/**
 * Secondary dex support for VMs that load only classes.dex. ART (VM version 2 and up) loads every
 * dex of the APK itself.
 */
object DexInstaller {
    @JvmField
    val vmMultidexCapable: Boolean = isVmMultidexCapable(System.getProperty("java.vm.version"))

    private fun isVmMultidexCapable(version: String?): Boolean {
        val match = version?.let { Regex("""(\d+)\.(\d+)""").find(it) } ?: return false
        return match.groupValues[1].toInt() >= 2
    }

    /** Extracts classes2.dex, classes3.dex, ... of the APK and adds them to the app's class loader. */
    @JvmStatic
    fun doInstallation(context: Context, sourceApk: File, dataDir: File) {
        val dexDir = File(dataDir, "code_cache/secondary-dexes").apply { mkdirs() }
        val files = ArrayList<File>()
        ZipFile(sourceApk).use { zip ->
            var index = 2
            while (true) {
                val entry = zip.getEntry("classes$index.dex") ?: break
                val out = File(dexDir, "classes$index.dex")
                zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                out.setReadOnly()
                files.add(out)
                index++
            }
        }
        if (files.isEmpty()) return
        val loader = context.classLoader
        val addDexPath = loader.javaClass.getMethod("addDexPath", String::class.java)
        files.forEach { addDexPath.invoke(loader, it.path) }
        Log.i("MultiDex", "Installed ${files.size} secondary dex files")
    }
}
