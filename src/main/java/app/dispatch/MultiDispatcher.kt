/*
 * MultiDispatcher plays many unrelated callback roles in one class. The integer kind picks a
 * branch in the methods that have two behaviours, and target holds the object each role works on.
 * Every method casts target to the type it needs, so only the methods that match the constructor
 * used can be called without a ClassCastException. For view-tree walking, processChildren and
 * walkChildren pull roots from collectRootViews, which filters and orders them through
 * addRootView. The stream methods treat target as an InputStream and turn end of stream into
 * EndOfFileException.
 */
package app.dispatch

import adsession.AdSession
import android.util.Base64
import android.view.MenuItem
import android.view.View
import com.google.android.material.internal.ViewUtils.RelativePadding
import binding.DispatcherBinding
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.ads.mediation.pangle.renderer.MultiHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import compat.ApplyInsetsListener
import compat.ViewRegistry
import compat.WindowInsetsHolder
import devicemode.DeviceModes
import devicetype.OutputDevice
import edgeinsets.EdgeInsetsHolder
import enums.EnumOrdinals
import group.ToggleGroupListener
import imageheader.ByteReader
import imageheader.EndOfFileException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumSet
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.regex.Pattern
import json.ObjectConstructor
import json.TypeConstructionException
import kotlin.math.max
import kotlin.math.min
import menu.MenuCallback
import menu.MenuModel
import navbar.NavigationBarState
import nodes.ChildVisitor
import nodes.NodeProcessor
import org.json.JSONException
import org.json.JSONObject
import padding.PaddingInsetsListener
import services.ContextService
import services.ErrorLogger
import services.ServiceComponent
import sessionregistry.ViewSessionRegistry
import sessions.SessionRegistry
import statejson.OutputSwitchMap
import statejson.StateJson
import statussaver.statusdownloader.save.wa.status.storysaver.R
import supplier.TaskSupplier
import tabs.TabSelectionListener
import text.CharTable
import treewalk.TreeWalker
import uimode.UiModeEnvironment
import viewnodes.ViewChildVisitor
import viewnodes.ViewNodeProcessor
import viewsession.ViewAdSession
import viewstate.ViewOutputSwitchMap
import viewstate.ViewStateJson
import viewwalk.ViewTreeWalker

class MultiDispatcher : ByteReader, MediaViewListener, ApplyInsetsListener, PaddingInsetsListener, ToggleGroupListener,
    MenuCallback, TaskSupplier, ObjectConstructor, NodeProcessor, ViewNodeProcessor {
    /**
     * Branch selector for getState, collectRootViews and onApplyInsets; 18 and 6 pick the special
     * branches, and every other value falls to the else branch.
     */
    var kind = 0;
    /**
     * Object for the current role; methods cast it without checking, so its type has to match the
     * method being called.
     */
    var target: Any? = null;

    /**
     * Kind 1 wraps this instance in a DispatcherBinding as its target.
     */
    constructor() {
        kind = 1;
        target = DispatcherBinding(this);
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 20 with a MultiHolder target, which is the layout cachedPattern relies on.
     */
    constructor(i: Int) {
        kind = 20;
        target = MultiHolder(i, 9);
    }

    /**
     * kind becomes i: 5 leaves target null, 21 gets an empty LinkedHashSet and any other value an
     * empty ArrayDeque; i2 is not read.
     */
    constructor(i: Int, i2: Int) {
        this.kind = i;
        val i3 = i;
        if (i3 == 5) {
        } else if (i3 != 21) {
            val chars = CharTable.chars;
            this.target = ArrayDeque<Any>(0);
        } else {
            target = LinkedHashSet<Any>();
        }
    }

    /**
     * Kind 8 keeps the toggle group as target.
     */
    constructor(group: MaterialButtonToggleGroup) : this(group, 8)

    /**
     * Only configures the behaviour and leaves target null; min(max(0, x), 1) clamps to [0, 1], so
     * 0.1 and 0.6 pass through unchanged.
     */
    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>) {
        kind = 11;
        swipeDismissBehavior.setStartAlphaSwipeDistance(min(max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(min(max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Starts from i = 3, so a null UI mode manager or an unlisted mode type keeps 3, which then
     * takes the same path as 2.
     */
    override fun getState(view: View): JSONObject {
        var i = 3;
        when (kind) {
            18 -> {
                val state = StateJson.create(0, 0, 0, 0);
                val uiModeManager = DeviceModes.uiModeManager;
                if (uiModeManager != null) {
                    val currentModeType = uiModeManager.currentModeType;
                    // Mode type 1 (normal) sets i to 2 and type 4 (television) sets i to 1.
                    if (currentModeType == 1) {
                        i = 2;
                    } else if (currentModeType == 4) {
                        i = 1;
                    }
                }
                // Only i == 1 reads OutputDevice.defaultType. For example, a phone in mode type 1
                // gives i = 2, so the ordinal of 2 is looked up, and the flag is true only if that
                // slot holds 1.
                val ordinal = EnumOrdinals.ordinal(if (i == 1) OutputDevice.defaultType else 2);
                var isInitialMeasureDone = false;
                // The switch map turns the ordinal into the case index of the original switch.
                if (OutputSwitchMap.cases[ordinal] == 1) {
                    isInitialMeasureDone = true;
                }
                // A failed put is only logged, and the state is still returned, then lacking the
                // noOutputDevice key.
                try {
                    state.put("noOutputDevice", isInitialMeasureDone);
                } catch (e: JSONException) {
                    ErrorLogger.logError("Error with setting output device status", e);
                }
                return state;
            }

            else -> {
                // Same steps as kind 18, but using the View-prefixed environment, state and
                // switch-map objects.
                val state = ViewStateJson.create(0, 0, 0, 0);
                val uiModeManager2 = UiModeEnvironment.uiModeManager;
                if (uiModeManager2 != null) {
                    val currentModeType2 = uiModeManager2.currentModeType;
                    if (currentModeType2 == 1) {
                        i = 2;
                    } else if (currentModeType2 == 4) {
                        i = 1;
                    }
                }
                val ordinal2 = EnumOrdinals.ordinal(if (i == 1) OutputDevice.defaultType else 2);
                var isInitialMeasureDone2 = false;
                if (ViewOutputSwitchMap.cases[ordinal2] == 1) {
                    isInitialMeasureDone2 = true;
                }
                try {
                    state.put("noOutputDevice", isInitialMeasureDone2);
                } catch (e2: JSONException) {
                    UiModeEnvironment.logError("Error with setting output device status", e2);
                }
                return state;
            }
        }
    }

    /**
     * The view, z and the visitor's own traversal are ignored; each collected root is visited with
     * target as the processor and z2 passed through. The visitor has to be a TreeWalker.
     */
    override fun processChildren(view: View, obj: JSONObject, visitor: ChildVisitor, z: Boolean, z2: Boolean) {
        for (view in collectRootViews()) {
            (visitor as TreeWalker).visit(
                view,
                target as NodeProcessor?,
                obj,
                z2
            );
        }
    }

    /**
     * Mirrors processChildren for the ViewTreeWalker / ViewNodeProcessor pair.
     */
    override fun walkChildren(view: View, obj: JSONObject, visitor: ViewChildVisitor, z: Boolean, z2: Boolean) {
        for (view in collectRootViews()) {
            (visitor as ViewTreeWalker).visit(
                view,
                target as ViewNodeProcessor?,
                obj,
                z2
            );
        }
    }

    /**
     * Calls read until i bytes are filled or the stream ends, and returns the count read. For
     * example, with i = 4 and two bytes left it returns 2. It throws only when the stream is
     * already at its end; i = 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun readBytes(i: Int, bArr: ByteArray): Int {
        var i2: Int;
        var i3 = 0;
        var i4 = 0;
        while (true) {
            if (i3 >= i) {
                i2 = i3;
                break;
            }
            i4 = (target as InputStream).read(bArr, i3, i - i3);
            if (i4 == -1) {
                i2 = i3;
                break;
            }
            i3 += i4;
        }
        if (i2 != 0 || i4 != -1) {
            return i2;
        }
        throw EndOfFileException();
    }

    /**
     * Adds the insets to the given padding in place, swapping sides for right-to-left layouts. For
     * example, with left 10 and right 20 in RTL, start grows by 20 and end by 10. Top is left
     * unchanged, and the insets are returned unconsumed.
     */
    override fun applyInsetsToPadding(view: View, insets: WindowInsetsHolder, padding: RelativePadding): WindowInsetsHolder {
        val bottom = padding.bottom;
        padding.bottom = insets.bottom() + bottom;
        val weakHashMap = ViewRegistry.views;
        val isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        val left = insets.left();
        val right = insets.right();
        var start = if (isRtl) right else left;
        padding.start += start;
        padding.end += if (isRtl) left else right;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }

    /**
     * Builds an empty EnumSet from a ParameterizedType target whose first argument is a Class. For
     * example, EnumSet<Color> yields EnumSet.noneOf(Color). A raw type, a wildcard or a
     * type-variable argument throws TypeConstructionException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(): Any {
        if (target is ParameterizedType) {
            val parameterizedType = target as ParameterizedType;
            val genericType = parameterizedType.actualTypeArguments[0];
            if (genericType is Class<*>) {
                return EnumSet.noneOf(genericType as Class<Nothing>)
            } else {
                throw TypeConstructionException("Invalid EnumSet type: " + (target as Type).toString())
            }
        }
        throw TypeConstructionException("Invalid EnumSet type: " + (target as Type).toString())
    }

    /**
     * Returns the next byte as 0..255 and turns the stream's -1 into EndOfFileException.
     */
    @Throws(IOException::class)
    override fun readByte(): Short {
        val read = (target as InputStream).read();
        if (read != -1) {
            return read.toShort();
        }
        throw EndOfFileException();
    }

    /**
     * Kind 18 reads AdSession entries from SessionRegistry, and other kinds read ViewAdSession
     * entries from ViewSessionRegistry. A missing registry gives an empty list, and sessions whose
     * view reference yields null are skipped.
     */
    fun collectRootViews(): ArrayList<View> {
        when (kind) {
            18 -> {
                val arrayList = ArrayList<View>();
                val registry = SessionRegistry.instance;
                if (registry != null) {
                    val sessions = registry.activeSessions();
                    val linkedHashMap = IdentityHashMap<View, View>(sessions.size * 2 + 3);
                    val iterator = sessions.iterator();
                    while (iterator.hasNext()) {
                        val view = (iterator.next() as AdSession).viewRef.get() as View?;
                        if (view != null) {
                            addRootView(view, arrayList, linkedHashMap);
                        }
                    }
                }
                return arrayList;
            }

            else -> {
                val arrayList2 = ArrayList<View>();
                val registry2 = ViewSessionRegistry.instance;
                if (registry2 != null) {
                    val sessions2 = registry2.activeSessions();
                    val linkedHashMap2 = IdentityHashMap<View, View>(sessions2.size * 2 + 3);
                    val it: Iterator<*> = sessions2.iterator();
                    while (it.hasNext()) {
                        var view2 = (it.next() as ViewAdSession).viewRef.get() as View?;
                        if (view2 != null) {
                            addRootView(view2, arrayList2, linkedHashMap2);
                        }
                    }
                }
                return arrayList2;
            }
        }
    }

    /**
     * A view counts only if it is attached, shown, and no view on its ancestor chain, itself
     * included, has alpha 0. The walk stops at the first parent that is not a View.
     */
    private fun addRootView(
        view: View, arrayList: ArrayList<View>, identityHashMap: IdentityHashMap<View, View>
    ) {
        var z = true;
        if (!view.isAttachedToWindow() || !view.isShown()) {
            z = false;
        } else {
            var view2: View? = view
            while (true) {
                if (view2 == null) {
                    break;
                }
                if (view2.getAlpha() == 0.0f) {
                    z = false;
                    break;
                }
                val parent = view2.getParent();
                view2 = if (parent is View) parent else null
            }
        }
        if (z) {
            val rootView = view.getRootView();
            // The identity map keeps each root window once even when several sessions share it.
            if (rootView != null && !identityHashMap.containsKey(rootView)) {
                identityHashMap[rootView] = rootView;
                val z2 = rootView.z;
                // Insertion by z keeps the list ascending and places ties after existing entries.
                // For example, [z0, z2] plus z1 scans from index 2 down to 1 and gives [z0, z1,
                // z2], while a new z2 goes to the end.
                var size = arrayList.size;
                while (size > 0 && arrayList[size - 1].z > z2) {
                    size--;
                }
                arrayList.add(size, rootView);
            }
        }
    }

    /**
     * Lookup and store each take the holder's monitor, but compiling happens between them.
     * Concurrent misses for one string may then both compile, the later store stays in the map,
     * and each caller still gets a valid Pattern.
     */
    fun cachedPattern(str: String): Pattern {
        var compile: Pattern?;
        val cache = target as MultiHolder;
        synchronized(cache) {
            compile = (cache.ad as LinkedHashMap<String, Pattern>?)!![str];
        }
        if (compile == null) {
            compile = Pattern.compile(str);
            val cache2 = target as MultiHolder;
            synchronized(cache2) {
                (cache2.ad as LinkedHashMap<String, Pattern>?)!![str] = compile!!;
            }
        }
        return compile!!;
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        when (kind) {
            // Records the insets under a tag only when the bar fits system windows, otherwise
            // null. Drawing and layout are refreshed only when that value changes, and drawing
            // stays enabled only with a status-bar foreground and a top inset above 0.
            6 -> {
                val appBarLayout = target as AppBarLayout;
                val weakHashMap = ViewRegistry.views;
                val newInsets = if (appBarLayout.getFitsSystemWindows()) insets else null;
                if (!Objects.equals(appBarLayout.getTag(R.id.app_bar_last_insets), newInsets)) {
                    appBarLayout.setTag(R.id.app_bar_last_insets, newInsets);
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && (newInsets?.top() ?: 0) > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }

            else -> {
                // Copies bottom, left and right, but not top, into the holder before refresh, and
                // returns the insets unconsumed.
                val insetsHolder = target as EdgeInsetsHolder;
                insetsHolder.bottom = insets.bottom();
                insetsHolder.left = insets.left();
                insetsHolder.right = insets.right();
                insetsHolder.refresh()
                return insets;
            }
        }
    }

    /**
     * Forwards video completion only when FacebookRtbNativeAd.b returns non-null for target; the
     * other MediaView callbacks do nothing.
     */
    override fun onComplete(mediaView: MediaView) {
        if (FacebookRtbNativeAd.b(target as FacebookRtbNativeAd?) != null) {
            FacebookRtbNativeAd.b(target as FacebookRtbNativeAd?)!!.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
    }

    override fun onExitFullscreen(mediaView: MediaView) {
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onPlay(mediaView: MediaView) {
    }

    override fun onVolumeChange(mediaView: MediaView, f: Float) {
    }

    /**
     * Negative counts skip nothing. When skip makes no progress, one byte is read to tell a stall
     * from end of stream, and a successful read counts as one skipped byte. For example, j = 10
     * with skips of 6 and then 0 followed by a read leaves 3 and continues. The result is the
     * number actually skipped.
     */
    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        if (j < 0) {
            return 0
        };
        var j2: Long;
        j2 = j;
        while (j2 > 0) {
            var skip = (target as InputStream).skip(j2);
            if (skip > 0) {
                j2 -= skip;
            } else {
                if ((target as InputStream).read() == -1) {
                    break;
                }
                j2--;
            }
        }
        return j - j2;
    }

    /**
     * Wraps the context taken from the component's contextModule; a null context throws instead of
     * providing null.
     */
    override fun supply(): Any {
        val context = (target as ServiceComponent).contextModule.context;
        if (context == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
        return ContextService(context)
    }

    /**
     * Big-endian: Kotlin evaluates the left read first, so bytes 0x01 then 0x02 give 1 * 256 + 2 =
     * 258. An end of stream on either byte throws.
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int {
        return readByte() * 256 + readByte();
    }

    override fun onMenuModeChange(menuBuilder: MenuModel) {
    }

    // Returns true only when a listener is set and it did not handle the item.
    override fun onMenuItemSelected(menuBuilder: MenuModel, menuItem: MenuItem): Boolean {
        // Target has to be a NavigationBarState.
        val navigationView = target as NavigationBarState;
        var z = true;
        if (navigationView.g != null) {
            val onSelected = (navigationView.g as TabSelectionListener).onSelected;
            val itemId = menuItem.getItemId();
            // The three ids map, in the order checked, to tab indices 0, 1 and 2 for onSelected;
            // any other id skips the callback.
            if (itemId == R.id.menu_whatsapp) {
                onSelected.invoke(0);
                z = true;
            } else if (itemId == R.id.menu_wbStatus) {
                onSelected.invoke(1);
                z = true;
            } else if (itemId == R.id.menu_saved) {
                onSelected.invoke(2);
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                return true;
            }
        }
        return false;
    }

    companion object {
        @Throws(IllegalArgumentException::class)
        fun decodeDataUrl(str: String): ByteArrayInputStream {
            if (str.startsWith("data:image")) {
                val indexOf = str.indexOf(',');
                if (indexOf == -1) {
                    throw IllegalArgumentException("Missing comma in data URL.");
                }
                if (!str.substring(0, indexOf).endsWith(";base64")) {
                    throw IllegalArgumentException("Not a base64 image data URL.");
                }
                return ByteArrayInputStream(
                    Base64.decode(
                        str.substring(indexOf + 1), 0
                    )
                );
            }
            throw IllegalArgumentException("Not a valid image data URL.");
        }
    }
}
