package utils

import android.content.Context
import com.syneza.statussavermini.utils.localDb.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Answers on the main thread whether the status named name is still marked new (New_Statuses). */
fun Context.checkNewStatus(name: String, onResult: (Boolean) -> Unit) {
    val dao = AppDatabase.getInstance(this).newStatusDao()
    CoroutineScope(Dispatchers.IO).launch {
        val isNew = listOf("1", "2").any { dao.findByNameAndType(name, it)?.isNew == true }
        withContext(Dispatchers.Main) { onResult(isNew) }
    }
}
