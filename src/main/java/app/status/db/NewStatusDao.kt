/*
 * Chooses AppCompat tint lists and builds rating and color-filtered drawables, and also reads and
 * writes the New_Statuses table through Room. The table methods bind name and type into a
 * QueryStatement and pass it with a NewStatusQuery variant to Room's coroutine helpers, or use the
 * insert adapters and NewStatusStatement objects that the RoomDatabase constructor put in the
 * fields. Some deletes and updates go through StatusTransactionCallable, which reads those same
 * fields back from this instance. The companion functions need no instance; getTintList relies on
 * two of them.
 */
package app.status.db

import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.CancellationSignal
import android.view.View
import androidx.appcompat.widget.n2_2
import androidx.appcompat.widget.v2_2
import androidx.appcompat.widget.w_2
import androidx.appcompat.widget.z_2
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import async.CoroutineUtils
import billing.PricingPhases
import app.update.ViewBindings
import com.syneza.statussavermini.models.NewStatuses
import java.util.concurrent.ConcurrentHashMap
import logging.AssetLog
import metadata.MetadataCache
import offers.InstallmentPlan
import org.json.JSONObject
import persistence.EntityInserter
import androidx.room.RoomDatabase
import persistence.QueryStatement
import phone.MetadataSource
import statussaver.statusdownloader.save.wa.status.storysaver.R
import app.support.CoroutineScopes
import androidx.room.CoroutinesRoom
import java.io.Serializable
import kotlinx.coroutines.flow.Flow

/**
 * Each constructor stores different types in the six untyped fields. Every method casts to the
 * types one particular constructor set. getTintList needs the no-argument constructor, and the
 * query and insert methods need the RoomDatabase constructor. Any other pairing throws
 * ClassCastException.
 */
class NewStatusDao {

    /**
     * The meaning of each of the six fields depends on the constructor. basePlanIds holds the
     * RoomDatabase for the table methods, an IntArray of drawable ids for the no-argument
     * constructor, a z_2, a classpath resource path, or the JSON basePlanId string.
     */
    @JvmField
    val basePlanIds: Any?
    val offerIds: Any?
    val offerIdTokens: Any?
    val pricingPhases: Any?
    var offerTags: Any?
    var installmentPlan: Any?

    fun getTintList(context: Context, resId: Int): ColorStateList? {
        // The first matching branch wins, so order matters. Fixed ids are checked before the three
        // id lists, and an id found in both offerIds and offerTags gets the colorControlNormal
        // tint. Any id that matches nothing returns null, which means no tint.
        var colorStateList: ColorStateList?
        when {
            resId == R.drawable.abc_edit_text_material -> {
                colorStateList = ContextCompat.getColorStateList(context, R.color.abc_tint_edittext)
            }
            resId == 2131230852 -> {
                colorStateList = ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track)
            }
            // Builds a three-entry list from the theme. When colorSwitchThumbNormal resolves to a
            // stateful list, the first and last colors come from that list itself. Otherwise,
            // including when it resolves to null, both colors are looked up from the attribute
            // directly.
            resId == R.drawable.abc_switch_thumb_material -> {
                val states = Array(3) {
                    intArrayOf()
                }
                val colors = IntArray(3)
                val thumbColor =
                    v2_2.d(context, R.attr.colorSwitchThumbNormal)
                if (thumbColor != null && thumbColor.isStateful) {
                    states[0] = v2_2.b
                    colors[0] = thumbColor.getColorForState(states[0], 0)
                    states[1] = v2_2.e
                    colors[1] = v2_2.c(context, R.attr.colorControlActivated)
                    states[2] = v2_2.f
                    colors[2] = thumbColor.defaultColor
                } else {
                    states[0] = v2_2.b
                    colors[0] =
                        v2_2.b(context, R.attr.colorSwitchThumbNormal)
                    states[1] = v2_2.e
                    colors[1] = v2_2.c(context, R.attr.colorControlActivated)
                    states[2] = v2_2.f
                    colors[2] =
                        v2_2.c(context, R.attr.colorSwitchThumbNormal)
                }
                // ColorStateList uses the first state set that matches, so the order of the three
                // entries decides which color a given view state gets.
                colorStateList = ColorStateList(states, colors)
            }
            resId == R.drawable.abc_btn_default_mtrl_shape -> {
                colorStateList = createSwitchTintList(
                    context, v2_2.c(
                        context,
                        R.attr.colorButtonNormal
                    )
                )
            }
            resId == R.drawable.abc_btn_borderless_material -> {
                // A base color of 0 is fully transparent, so compositing the highlight over it
                // gives the pressed and focused entries the highlight color itself.
                colorStateList = createSwitchTintList(context, 0)
            }
            resId == R.drawable.abc_btn_colored_material -> {
                colorStateList = createSwitchTintList(
                    context, v2_2.c(
                        context,
                        R.attr.colorAccent
                    )
                )
            }
            resId == 2131230847 || resId == R.drawable.abc_spinner_textfield_background_material -> {
                colorStateList = ContextCompat.getColorStateList(context, R.color.abc_tint_spinner)
            }
            // The list checks run only after every fixed id has failed. Each one does a linear
            // scan through containsState.
            containsState(offerIds as IntArray, resId) -> {
                colorStateList = v2_2.d(
                    context,
                    R.attr.colorControlNormal
                )
            }
            containsState(offerTags as IntArray, resId) ->
                colorStateList = ContextCompat.getColorStateList(context, R.color.abc_tint_default)
            containsState(installmentPlan as IntArray, resId) ->
                colorStateList = ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable)
            resId == R.drawable.abc_seekbar_thumb_material ->
                colorStateList = ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb)
            else -> colorStateList = null
        }
        return colorStateList
    }

    /**
     * The asset manager is only available through a View, because a View is the only callback here
     * that carries a Context.
     */
    constructor(callback: Drawable.Callback?) {
        this.basePlanIds = z_2(24, null)
        this.offerIds = HashMap<Any?, Any?>()
        this.offerIdTokens = HashMap<Any?, Any?>()
        this.installmentPlan = ".ttf"
        this.offerTags = null
        // A null callback also fails this check. In that case a warning is logged and
        // pricingPhases stays null.
        if (callback !is View) {
            AssetLog.warn("LottieDrawable must be inside of a view for images to work.")
            this.pricingPhases = null
            return
        }
        this.pricingPhases = callback.context.assets
    }

    /**
     * Each adapter and statement gets an index that tells its variant apart. insertIfAbsent
     * inserts through offerIdTokens, markSeen runs pricingPhases through
     * StatusTransactionCallable, and deleteTypeByName runs installmentPlan.
     */
    constructor(database: RoomDatabase) {
        this.basePlanIds = database
        this.offerIds =
            NewStatusInsertAdapter(database, 0)
        this.offerIdTokens =
            NewStatusInsertAdapter(database, 1)
        this.pricingPhases = NewStatusStatement(database, 0)
        this.offerTags = NewStatusStatement(database, 1)
        this.installmentPlan = NewStatusStatement(database, 2)
    }

    constructor(source: MetadataSource) {
        this.offerTags = ConcurrentHashMap<Any?, Any?>()
        this.installmentPlan = ConcurrentHashMap<Any?, Any?>()
        this.basePlanIds = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto"
        this.offerIds = "/io/michaelrocks/libphonenumber/android/data/PhoneNumberAlternateFormatsProto"
        this.offerIdTokens = "/io/michaelrocks/libphonenumber/android/data/ShortNumberMetadataProto"
        this.pricingPhases = MetadataCache(source)
    }

    /**
     * All six fields get drawable id lists. getTintList matches ids against offerIds, offerTags
     * and installmentPlan by plain equality.
     */
    constructor() {

        this.basePlanIds = intArrayOf(
            2131230862,
            2131230860,
            2131230786
        )

        this.offerIds = intArrayOf(
            2131230810,
            R.drawable.abc_seekbar_tick_mark_material,
            R.drawable.abc_ic_menu_share_mtrl_alpha,
            R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha,
            R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha
        )

        this.offerIdTokens = intArrayOf(
            2131230859,
            2131230861,
            2131230803,
            R.drawable.abc_text_cursor_material,
            2131230856,
            2131230857,
            2131230858
        )

        this.pricingPhases = intArrayOf(
            2131230835,
            R.drawable.abc_cab_background_internal_bg,
            2131230834
        )

        this.offerTags = intArrayOf(
            R.drawable.abc_tab_indicator_material,
            R.drawable.abc_textfield_search_material
        )

        this.installmentPlan = intArrayOf(
            R.drawable.abc_btn_check_material,
            R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim,
            R.drawable.abc_btn_radio_material_anim
        )
    }

    /**
     * offerIdToken and pricingPhases are required: getString and getJSONArray throw JSONException
     * when the key is missing. The other keys are optional.
     */
    constructor(json: JSONObject) {
        basePlanIds = json.optString("basePlanId")
        val id = json.optString("offerId")
        val rawId: String?
        rawId = when {
            // optString returns an empty string for a missing key, so an absent offerId and an
            // empty one both end up as null.
            id.isEmpty() -> null
            else -> id
        }
        offerIds = rawId
        offerIdTokens = json.getString("offerIdToken")
        pricingPhases = PricingPhases(json.getJSONArray("pricingPhases"))
        // A missing installmentPlanDetails object leaves installmentPlan null rather than building
        // an InstallmentPlan.
        installmentPlan = when (val installmentDetails = json.optJSONObject("installmentPlanDetails")) {
            null -> null
            else -> InstallmentPlan(installmentDetails)
        }
        val promotionalPlan = json.optJSONObject("transitionPlanDetails")
        // When transitionPlanDetails is present, it must contain productId, or getString throws
        // and construction fails.
        if (promotionalPlan != null) {
            promotionalPlan.getString("productId")
            promotionalPlan.optString("title")
            promotionalPlan.optString("name")
            promotionalPlan.optString("description")
            promotionalPlan.optString("basePlanId")
            val pricingPhase = promotionalPlan.optJSONObject("pricingPhase")
            if (pricingPhase != null) {
                pricingPhase.optString("billingPeriod")
                pricingPhase.optString("priceCurrencyCode")
                pricingPhase.optString("formattedPrice")
                pricingPhase.optLong("priceAmountMicros")
                pricingPhase.optInt("recurrenceMode")
                pricingPhase.optInt("billingCycleCount")
            }
        }
        // Tags keep their JSON order. A missing offerTags array gives an empty list, not null.
        val offerTags = ArrayList<String>()
        val offerTagsJSON = json.optJSONArray("offerTags")
        if (offerTagsJSON != null) {
            val elementsCount = offerTagsJSON.length()
            for (i in 0 until elementsCount) {
                val offerTag = offerTagsJSON.getString(i)
                offerTags.add(offerTag)
            }
        }
        this.offerTags = offerTags
    }

    /**
     * A null name binds SQL NULL. Under '=' that matches no row, so the lookup finds nothing. The
     * query runs through executeQuery with a fresh CancellationSignal, and the result of
     * NewStatusQuery variant 3 is cast to NewStatuses?.
     */
    suspend fun findByNameAndType(name: String?, type: String): NewStatuses? {
        val _sql = "SELECT * FROM New_Statuses WHERE name = ? AND type = ?"
        val _statement: QueryStatement = QueryStatement.acquire(2, _sql)
        var _argIndex = 1
        if (name == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, name)
        }
        _argIndex = 2
        _statement.bindString(_argIndex, type)
        val _cancellationSignal = CancellationSignal()
        return CoroutineScopes.executeQuery(
            basePlanIds as RoomDatabase,
            _cancellationSignal,
            NewStatusQuery(this, _statement, 3)
        ) as NewStatuses?
    }

    /**
     * Blocking: this runs the lookup and the insert on the calling thread.
     * assertNotSuspendingTransaction rejects a call made from inside a suspending transaction. The
     * insert is skipped only when a row with the same name and type still has isNew = 1. For
     * example, a matching row with isNew = 0 does not block a second insert.
     */
    fun insertIfAbsent(newStatus: NewStatuses, selectedType: String) {
        var _result: NewStatuses?
        val name = newStatus.name
        val _sql = "SELECT * FROM New_Statuses WHERE name = ? AND isNew = 1 AND type = ?"
        val _statement: QueryStatement = QueryStatement.acquire(2, _sql)
        var _argIndex = 1
        if (name == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, name)
        }
        _argIndex = 2
        if (selectedType == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, selectedType)
        }
        val database = basePlanIds as RoomDatabase
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = CoroutineUtils.queryCursor(database, _statement)
        try {
            val _cursorIndexOfPath = ViewBindings.getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfType = ViewBindings.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfIsNew = ViewBindings.getColumnIndexOrThrow(_cursor, "isNew")
            val _cursorIndexOfName = ViewBindings.getColumnIndexOrThrow(_cursor, "name")
            _result = null
            // Only whether a first row exists matters below. The row is still mapped, with null
            // text columns turned into empty strings.
            if (_cursor.moveToFirst()) {
                val _tmpPath: String?
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath)
                }
                val _tmpType: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType)
                }
                val _tmpIsNew: Boolean
                val _tmp: Int = _cursor.getInt(_cursorIndexOfIsNew)
                _tmpIsNew = _tmp != 0
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                _result = NewStatuses(_tmpPath ?: "", _tmpType ?: "", _tmpIsNew, _tmpName ?: "")
            }
        } finally {
            // The cursor and the statement are freed even if a column lookup throws.
            _cursor.close()
            _statement.release()
        }
        if (_result == null) {
            database.assertNotSuspendingTransaction()
            // The insert is kept only if setTransactionSuccessful runs before endTransaction. If
            // executeInsert throws, endTransaction rolls it back.
            database.beginTransaction()
            try {
                val inserter = offerIdTokens as EntityInserter
                val _stmt = inserter.acquire()
                try {
                    inserter.bind(_stmt, newStatus)
                    _stmt.executeInsert()
                } finally {
                    // The adapter's statement is handed back even when the insert fails, so it can
                    // be reused later.
                    inserter.release(_stmt)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /** Rows of one type, as a Flow that emits again whenever New_Statuses changes. */
    @Suppress("UNCHECKED_CAST")
    fun newStatuses(type: String?): Flow<List<NewStatuses>> {
        val _statement = QueryStatement.acquire(1, "SELECT * FROM New_Statuses WHERE type = ?")
        // A null type binds SQL NULL, which matches no row under '=', so the flow then emits empty
        // lists.
        if (type == null) _statement.bindNull(1) else _statement.bindString(1, type)
        // Room observes the New_Statuses table, and NewStatusQuery variant 1 turns each result
        // into the list that is emitted.
        return CoroutinesRoom.createFlow(
            basePlanIds as RoomDatabase, false, arrayOf("New_Statuses"),
            NewStatusQuery(this, _statement, 1)
        ) as Flow<List<NewStatuses>>
    }

    /** Every stored row of one type. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllFiles(type: String?): List<NewStatuses> {
        val _statement = QueryStatement.acquire(1, "SELECT * FROM New_Statuses WHERE type = ?")
        if (type == null) _statement.bindNull(1) else _statement.bindString(1, type)
        // This is a single read with a fresh CancellationSignal. Variant 2 maps the rows, and a
        // null type yields an empty list.
        return CoroutinesRoom.execute(
            basePlanIds as RoomDatabase, false, CancellationSignal(),
            NewStatusQuery(this, _statement, 2)
        ) as List<NewStatuses>
    }

    suspend fun deleteFilesByNames(names: List<String>) {
        // The names are copied into an ArrayList because the callable's argument must be
        // Serializable. Kind 1 then builds one placeholder for each name.
        CoroutinesRoom.execute(basePlanIds as RoomDatabase, true, StatusTransactionCallable(1, this, ArrayList(names)))
    }

    /** Clears the "new" mark of a status name. */
    suspend fun markSeen(name: String) {
        // Kind 2 falls to the callable's else branch, which binds the name into the statement held
        // in pricingPhases.
        CoroutinesRoom.execute(basePlanIds as RoomDatabase, true, StatusTransactionCallable(2, this, name))
    }

    suspend fun deleteTypeByName(name: String, type: String) {
        val statement = installmentPlan as NewStatusStatement
        // The name is bound first and the type second, matching the two placeholders of
        // NewStatusStatement variant 2. The statement is released in finally.
        CoroutinesRoom.execute(basePlanIds as RoomDatabase, true) {
            val _stmt = statement.acquire()
            try {
                _stmt.bindString(1, name)
                _stmt.bindString(2, type)
                _stmt.executeUpdateDelete()
            } finally {
                statement.release(_stmt)
            }
        }
    }

    companion object {

        /**
         * Linear scan: an empty array returns false.
         */
        fun containsState(ids: IntArray, value: Int): Boolean {
            for (element in ids) {
                if (element == value) {
                    return true
                }
            }
            return false
        }

        /**
         * Four entries, checked in order. The first state set gets colorButtonNormal, the next two
         * get colorControlHighlight composited over thumbColor, and the last gets thumbColor
         * unchanged.
         */
        fun createSwitchTintList(context: Context, thumbColor: Int): ColorStateList {
            val highlight =
                v2_2.c(context, R.attr.colorControlHighlight)
            val value =
                v2_2.b(context, R.attr.colorButtonNormal)
            return ColorStateList(
                arrayOf(
                    v2_2.b,
                    v2_2.d,
                    v2_2.c,
                    v2_2.f
                ),
                intArrayOf(
                    value,
                    ColorUtils.compositeColors(
                        highlight,
                        thumbColor
                    ), ColorUtils.compositeColors(
                        highlight,
                        thumbColor
                    ),
                    thumbColor
                )
            )
        }

        /**
         * Builds three layers from the full-star and half-star images, sized to the pixel
         * dimension of resId.
         */
        fun createRatingLayerDrawable(drawable: n2_2, context: Context, resId: Int): LayerDrawable {
            val background: BitmapDrawable
            val drawable1: BitmapDrawable
            val resolution = context.resources.getDimensionPixelSize(resId)
            val drawable0 =
                drawable.e(context, R.drawable.abc_star_black_48dp)
            val bitmap = drawable.e(context, R.drawable.abc_star_half_black_48dp)
            // A BitmapDrawable that is already exactly resolution by resolution is reused.
            // Anything else is drawn into a new ARGB_8888 square bitmap.
            if (drawable0 is BitmapDrawable && drawable0.intrinsicWidth == resolution && drawable0.intrinsicHeight == resolution) {
                background = drawable0
                drawable1 = BitmapDrawable(drawable0.bitmap)
            } else {
                val createBitmap = Bitmap.createBitmap(resolution, resolution, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(createBitmap)
                drawable0.setBounds(0, 0, resolution, resolution)
                drawable0.draw(canvas)
                background = BitmapDrawable(createBitmap)
                drawable1 = BitmapDrawable(createBitmap)
            }
            // Only the third layer repeats horizontally, so wider bounds show several stars. It is
            // a separate BitmapDrawable, so this tile mode does not change the background layer
            // even when both share one bitmap.
            drawable1.setTileModeX(Shader.TileMode.REPEAT)
            val bitmapDrawable2: BitmapDrawable
            if (bitmap is BitmapDrawable && bitmap.intrinsicWidth == resolution && bitmap.intrinsicHeight == resolution) {
                bitmapDrawable2 = bitmap
            } else {
                val createBitmap2 = Bitmap.createBitmap(resolution, resolution, Bitmap.Config.ARGB_8888)
                val canvas2 = Canvas(createBitmap2)
                bitmap.setBounds(0, 0, resolution, resolution)
                bitmap.draw(canvas2)
                bitmapDrawable2 = BitmapDrawable(createBitmap2)
            }
            val array: Array<Drawable> = arrayOf(background, bitmapDrawable2, drawable1)

            val layerDrawable = LayerDrawable(array)
            // Each layer gets a fixed id, so callers can look a layer up by id instead of by
            // index.
            layerDrawable.setId(0, 16908288)
            layerDrawable.setId(1, 16908303)
            layerDrawable.setId(2, 16908301)
            return layerDrawable
        }

        fun applyColorFilter(self: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // mutate comes first so that the filter does not reach other drawables sharing the
            // same constant state.
            val drawable = self.mutate()
            // A null mode falls back to w_2.b. The filter is then built while holding the lock on
            // the w_2 class.
            val filterMode = mode ?: w_2.b
            val defaultMode = w_2.b
            val filter = synchronized(w_2::class.java) {
                n2_2.g(color, filterMode)
            }
            drawable.setColorFilter(filter)
        }
    }


}
