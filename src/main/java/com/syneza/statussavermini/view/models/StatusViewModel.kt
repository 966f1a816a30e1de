/*
 * Holds the state behind the status screens: state flows for status and media lists, LiveData for
 * lists and one-off UI events, and a channel of actions. The constructor builds a flow over
 * Saved_Media, newest date first, and turns it and three TimedFlow wrappers of it into LiveData.
 * It also starts a collector on actionChannel in viewModelScope. Each action (save, copy, delete,
 * rename, load) launches a job that gets this view model, so the job can reach these fields. Many
 * later properties return existing LiveData under a second name, so both names share one object.
 */
package com.syneza.statussavermini.view.models

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.launch
import viewmodel.InitializerViewModelFactory
import viewmodel.ViewModelInitializer
import app.statuses2.loadNewStatusesCoroutine
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import async.CoroutineUtils

import callbacks.CopyCallbacks


import com.syneza.statussavermini.models.StatusesModel
import com.syneza.statussavermini.utils.localDb.AppDatabase

import database.SavedMediaDao
import app.status.db.StatusesQuery

import app.statuses.AppFileUtils
import files.FileEvents

import app.dispatch2.TimedFlow

import app.statusviewer.tasks.PermissionTaskHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.plus

import repository.StatusRepository
import persistence.SqlQuery

import app.support.CoroutineScopes

import app.statuses2.CombineSavedStatusesJob
import app.statuses2.CombineStatusesJob
import app.statuses2.FetchBusinessStatusesJob
import app.statuses2.FetchWhatsAppStatusesJob
import app.statuses2.LoadStatusesJob
import app.statuses2.RefreshNewStatusesCoroutine
import app.statuses2.ReloadStatusesCoroutine
import app.statuses2.StatusFlowCollector

import statussaver.statusdownloader.save.wa.status.storysaver.R

import storage.RepositoryInsertJob

import tasks.ConfigurableTask



class StatusViewModel(statusRepo: PermissionTaskHolder, dataRepo: StatusRepository) : ViewModel() {
    /**
     * These hold the jobs last launched by loadMissingData, and each new launch replaces the
     * stored one.
     */
    var statusesLoadJob: Job? = null
    var mediaLoadJob: Job? = null
    /**
     * Built once by getStatusesByType and reused, unless it is later set to null or to an empty
     * array.
     */
    var demoStatuses: Array<StatusesModel>? = null
    var demoLoaded = false

    val statusRepo: ConfigurableTask
    val dataRepo: StatusRepository
    /**
     * A null value means that list hasn't been loaded. loadMissingData refetches a whole group
     * when any of its three flows is still null.
     */
    @JvmField val recentMediaState: MutableStateFlow<List<StatusesModel>?>
    @JvmField val savedStatusState: MutableStateFlow<List<StatusesModel>?>
    @JvmField val newStatusState: MutableStateFlow<List<StatusesModel>?>
    @JvmField val imageState: MutableStateFlow<List<StatusesModel>?>
    @JvmField val videoState: MutableStateFlow<List<StatusesModel>?>
    @JvmField val gifState: MutableStateFlow<List<StatusesModel>?>

    val savedMediaList: LiveData<*>
    val imageList: LiveData<*>
    val videoList: LiveData<*>
    val newStatusList: LiveData<*>

    val loadingState: MutableStateFlow<Any?>
    val refreshState: MutableStateFlow<Any?>
    val isLoading: MutableLiveData<Boolean>
    val isRefreshing: MutableLiveData<Boolean>
    val hasError: MutableLiveData<Boolean>
    @JvmField val savedStatusesLive: MutableLiveData<Any?>
    @JvmField val imageStatusesLive: MutableLiveData<Any?>
    @JvmField val videoStatusesLive: MutableLiveData<Any?>
    @JvmField val deleteResult: MutableLiveData<Any?>
    @JvmField val saveResult: MutableLiveData<Any?>
    @JvmField val shareResult: MutableLiveData<Any?>
    val errorMessage: MutableLiveData<Any?>
    val toastMessage: MutableLiveData<Any?>
    val selectedStatus: MutableLiveData<Any?>
    val downloadProgress: MutableLiveData<Any?>
    val renameResult: MutableLiveData<Any?>
    val navigationEvent: MutableLiveData<Any?>
    val permissionRequest: MutableLiveData<Any?>
    val sortOrder: MutableLiveData<Any?>
    val filterType: MutableLiveData<Any?>
    val actionChannel: Channel<Any?>

    init {
        this.statusRepo = statusRepo
        this.dataRepo = dataRepo
        recentMediaState = MutableStateFlow(null)
        savedStatusState = MutableStateFlow(null)
        newStatusState = MutableStateFlow(null)
        imageState = MutableStateFlow(null)
        videoState = MutableStateFlow(null)
        gifState = MutableStateFlow(null)
        // The cast throws ClassCastException if the repository's database is not an AppDatabase.
        val savedMediaDao: SavedMediaDao = (dataRepo.database as AppDatabase).savedMediaDao()
        val observedTables: Array<String> = arrayOf("Saved_Media")
        val statement = SqlQuery.acquire(0, "SELECT * FROM Saved_Media ORDER BY date DESC")
        val coroutine = StatusesQuery(savedMediaDao, statement, 1)
        // savedMediaFlow is the single source, and all four LiveData below read from it.
        val savedMediaFlow: TimedFlow =
            CoroutineScopes.createFlow(savedMediaDao.database, observedTables, coroutine)
        // distinctUntilChanged drops any emission equal to the one before it. asLiveData collects
        // on IO only while the LiveData has active observers, and stops after a short timeout once
        // they leave.
        savedMediaList = CoroutineUtils.distinctUntilChanged(savedMediaFlow)
            .asLiveData(Dispatchers.IO)
        // The image, video and new-status lists each wrap savedMediaFlow in their own TimedFlow
        // and are deduplicated separately.
        imageList = CoroutineUtils.distinctUntilChanged(TimedFlow(savedMediaFlow, 9))
            .asLiveData(Dispatchers.IO)
        videoList = CoroutineUtils.distinctUntilChanged(TimedFlow(savedMediaFlow, 10))
            .asLiveData(Dispatchers.IO)
        newStatusList = CoroutineUtils.distinctUntilChanged(TimedFlow(savedMediaFlow, 11))
            .asLiveData(Dispatchers.IO)
        loadingState = MutableStateFlow(null)
        refreshState = MutableStateFlow(null)
        isLoading = MutableLiveData(false)
        isRefreshing = MutableLiveData(false)
        hasError = MutableLiveData(false)
        savedStatusesLive = MutableLiveData()
        imageStatusesLive = MutableLiveData()
        videoStatusesLive = MutableLiveData()
        deleteResult = MutableLiveData()
        saveResult = MutableLiveData()
        shareResult = MutableLiveData()
        errorMessage = MutableLiveData()
        toastMessage = MutableLiveData()
        selectedStatus = MutableLiveData()
        downloadProgress = MutableLiveData()
        renameResult = MutableLiveData()
        navigationEvent = MutableLiveData()
        permissionRequest = MutableLiveData()
        sortOrder = MutableLiveData()
        filterType = MutableLiveData()
        // Int.MAX_VALUE is Channel.UNLIMITED, so sending never suspends and queued actions wait
        // for the collector.
        val actions: Channel<Any?> = Channel(Int.MAX_VALUE)
        // The collector runs on IO in viewModelScope, so clearing the ViewModel cancels it.
        CoroutineUtils.launch(
            viewModelScope + Dispatchers.IO, null, 0,
            StatusFlowCollector(actions, null),
            3
        )
        // The field is set after the launch, but the collector already holds the same channel
        // through actions.
        actionChannel = actions
    }

    /**
     * Runs on viewModelScope, whose default dispatcher is the main thread, and is cancelled when
     * the view model is cleared.
     */
    fun saveStatus(model: StatusesModel, mediaType: String, checkFrom: String) {
        CoroutineUtils.launch(
            viewModelScope, null, 0,
            LoadStatusesJob(checkFrom, this@StatusViewModel, mediaType, model, null),
            3
        )
    }

    suspend fun copyStatuses(statuses: List<StatusesModel>, onSuccess: () -> Unit) {

        // The list is copied first, so later changes to the caller's list don't reach the insert
        // job or the file copies.
        val copy = ArrayList<StatusesModel>()
        copy.addAll(statuses)
        // The insert runs in a new IO scope that outlives the view model and isn't awaited, so it
        // can run while the files are still being copied.
        CoroutineUtils.launch(
            CoroutineScope(Dispatchers.IO), null, 0,
            RepositoryInsertJob(dataRepo, copy, null),
            3
        )
        copy.map { status ->
            AppFileUtils.copyStatus(status, CopyCallbacks.DEFAULT)
        }
        // Sent only after every copyStatus call has returned, and onSuccess then runs in the
        // caller's coroutine.
        FileEvents.send("directory")

        onSuccess()
    }

    fun loadMissingData() {
        // Example: if recent and saved are loaded but newStatusState is still null, the WhatsApp
        // job runs again for all three.
        if (recentMediaState.value == null || savedStatusState.value == null || newStatusState.value == null) {
            val fetchJob =
                FetchWhatsAppStatusesJob(this@StatusViewModel, null)
            statusesLoadJob = CoroutineUtils.launch(
                viewModelScope, null, 0,
                CombineStatusesJob(fetchJob, this@StatusViewModel, null),
                3
            )
        }
        if (imageState.value == null || gifState.value == null || videoState.value == null) {
            val fetchJob =
                FetchBusinessStatusesJob(this@StatusViewModel, null)
            mediaLoadJob = CoroutineUtils.launch(
                viewModelScope, null, 0,
                CombineSavedStatusesJob(fetchJob, this@StatusViewModel, null),
                3
            )
        }
    }

    /**
     * Returns demo statuses only, and context is used just to build their android.resource URIs.
     */
    fun getStatusesByType(context: Context, dataType: String): List<StatusesModel> {
        var demoStatuses = demoStatuses
        // Null and empty both trigger a rebuild. The local shadows the field, so the field is read
        // again below because it may just have been set.
        val isDemoLoader = demoStatuses == null || demoStatuses.isEmpty()
        if (isDemoLoader) {
            // Demo statuses
            val status1 =
                StatusesModel(
                    "media_image_demo_1.jpg",
                    "android.resource://" + context.packageName + "/" + R.raw.media_image_demo_1,
                    "android.resource://" + context.packageName + "/" + R.raw.media_image_demo_1,
                    false,
                    false,
                    0L
                )
            status1.setDemo(true)
            status1.setRawId(R.raw.media_image_demo_1)

            val status2 =
                StatusesModel(
                    "media_image_demo_2.jpg",
                    "android.resource://" + context.packageName + "/" + R.raw.media_image_demo_2,
                    "android.resource://" + context.packageName + "/" + R.raw.media_image_demo_2,
                    false,
                    false,
                    0L
                )
            status2.setDemo(true)
            status2.setRawId(R.raw.media_image_demo_2)

            val status3 = StatusesModel(
                "media_video_demo_1.mp4",
                "android.resource://" + context.packageName + "/" + R.raw.media_video_demo_1,
                "android.resource://" + context.packageName + "/" + R.raw.media_video_demo_1,
                false,
                false,
                0L
            )
            status3.setDemo(true)
            status3.setRawId(R.raw.media_video_demo_1)

            this.demoStatuses = arrayOf(status1, status2, status3)
        }
        demoStatuses = this.demoStatuses

        if (demoStatuses != null) {
            // Exact string match: ".MP4" or "mp4" falls through to the last branch, which passes
            // all three demos as a list.
            if (dataType == ".mp4") {
                // Example: ".mp4" gives the one video and ".jpg" gives both images. Each call
                // returns a new list, so callers can change it without touching the cache.
                return demoStatuses.filter {
                    it.name.endsWith(".mp4")
                }.toMutableList()
            } else if (dataType == ".jpg") {
                return demoStatuses.filter {
                    it.name.endsWith(".jpg")
                }.toMutableList()
            } else return demoStatuses.toList()
        } else {
            return emptyList()
        }

    }

    /**
     * The model goes to ReloadStatusesCoroutine on viewModelScope, and what gets deleted and
     * reloaded is decided there.
     */
    fun deleteStatus(model: StatusesModel) {
        CoroutineUtils.launch(
            viewModelScope, null, 0,
            ReloadStatusesCoroutine(
                this@StatusViewModel,
                model,
                null
            ),
            3
        )
    }

    /**
     * Both overloads hand their argument to filterType's g, so an observer gets either a Triple or
     * a Pair and must check which.
     */
    fun setFilterType(type: Triple<*, *, *>) {
        filterType.g(type)
    }

    /** Selection: Pair(selecting, items), as the lists hand it. */
    fun setFilterType(type: Pair<Boolean, List<Any?>>) {
        filterType.g(type)
    }

    /**
     * The new name goes to RefreshNewStatusesCoroutine on viewModelScope.
     */
    fun renameStatus(name: String) {
        CoroutineUtils.launch(
            viewModelScope, null, 0,
            RefreshNewStatusesCoroutine(
                this@StatusViewModel,
                name,
                null
            ),
            3
        )
    }

    /** Selection in the lists: Pair(selecting, items); the same as setFilterType. */
    fun setSelectionState(state: Pair<Boolean, List<Any?>>) = setFilterType(state)

    /**
     * This is another alias. setSelectionState, updateSelection and setFilterType all write the
     * same filterType, so observers see the last call from any of them.
     */
    fun updateSelection(state: Pair<Boolean, List<Any?>>) = setFilterType(state)

    /** Not the selection itself: HomeFragment re-applies select-all when this changes, and that re-publishes filterType. */
    val selectedCount = MutableLiveData<Int>()

    /** New_Statuses rows of a type into refreshState ("1") or loadingState ("2"), kept current. */
    fun loadNewStatuses(type: String) {
        // Runs in viewModelScope, so keeping the rows current stops when the view model is
        // cleared.
        viewModelScope.launch { loadNewStatusesCoroutine(this@StatusViewModel, type) }
    }

    /**
     * Each getter returns the existing object, so setting showRateUs also sets isLoading, and
     * statusList is imageStatusesLive itself.
     */
    val statusUpdates: MutableStateFlow<Any?> get() = loadingState
    val statusList: MutableLiveData<Any?> get() = imageStatusesLive
    val videoStatuses: MutableLiveData<Any?> get() = videoStatusesLive
    val showRateUs: MutableLiveData<Boolean> get() = isLoading
    // The pagers' ad events (WhatsApp: selectedStatus, downloadProgress; Business: nativeAdRequest,
    // premiumStateEvent, topAdVisibilityEvent; Saved: sortOrder, renameResult, toastMessage) under
    // the names their setters use: refresh* hide the ads of each pager, a loaded list re-checks the bottom ad.
    val nativeAdRequest = MutableLiveData<Boolean>()
    /**
     * This has its own instance, and refreshBusinessStatuses below returns this same object.
     */
    val premiumStateEvent = MutableLiveData<Any?>()
    val topAdVisibilityEvent: MutableLiveData<Any?> get() = permissionRequest
    val refreshStatuses: MutableLiveData<Any?> get() = selectedStatus
    val refreshBusinessStatuses: MutableLiveData<Any?> get() = premiumStateEvent
    val refreshSavedStatuses: MutableLiveData<Any?> get() = renameResult
    val statusesLoaded: MutableLiveData<Any?> get() = downloadProgress
    /**
     * These own instances have no initial value, so observers get nothing until the first set.
     */
    val homeToOtherDrawer = MutableLiveData<Boolean>()
    // MainActivityObserver resets the flag it observes under these names (kinds 1 and 2)
    val routePending: MutableLiveData<Boolean> get() = isRefreshing
    /**
     * Both start as false, because isRefreshing and hasError are created with false.
     */
    val updateCheckPending: MutableLiveData<Boolean> get() = hasError
    val updateFromImagePreview = MutableLiveData<String>()

    companion object {
        /** The app's own factory (no Hilt): the activities hand it to viewModels()/activityViewModels(). */
        fun factory(application: Application): ViewModelProvider.Factory {
            // Runs each time factory is called, before any view model exists, not once for each
            // created instance.
            AppFileUtils.init(application)
            // The initializer runs only when the provider needs a new StatusViewModel. Each one
            // gets a new PermissionTaskHolder and a new StatusRepository over
            // AppDatabase.getInstance.
            return InitializerViewModelFactory(ViewModelInitializer(StatusViewModel::class) {
                StatusViewModel(PermissionTaskHolder(application), StatusRepository(AppDatabase.getInstance(application)))
            })
        }
    }
}
