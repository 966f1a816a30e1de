package persistence

import androidx.room.RoomDatabase
import java.util.concurrent.Executor

/** The app's Room database base (RoomDatabase under the name the DAO code uses). */
abstract class PreferenceDataSource : RoomDatabase() {
    /** The executor transactions run on. */
    val internalTransactionExecutor: Executor get() = transactionExecutor
}
