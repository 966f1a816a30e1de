/*
 * Shows one PreviewFragment per status in a ViewPager2. loadStatuses replaces the backing list and
 * notifies the pager. Page IDs come from each status's hash code, so replacing the list with
 * different statuses lets the pager drop fragments whose IDs are no longer contained.
 */
package app.status3

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.syneza.statussavermini.models.StatusesModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.preview.PreviewFragment

class StatusPreviewPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {
    val statuses = ArrayList<StatusesModel>()
    /**
     * Points to the fragment created most recently, which may be a neighbouring page rather than
     * the one on screen.
     */
    var previewFragment: PreviewFragment? = null

    /** Replaces the pages with the given statuses. */
    fun loadStatuses(list: List<StatusesModel>) {
        statuses.clear()
        statuses.addAll(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // A new fragment is built on every call and filled with the status at that position, its
        // parsed URI, and its video and audio flags.
        previewFragment = PreviewFragment()
        val status = statuses[position]
        previewFragment!!.statusesModel = status
        previewFragment!!.mediaUri = Uri.parse(status.fileUri)
        if (previewFragment!!.mediaUri != null) {
            previewFragment!!.isVideo = status.isVideo
            previewFragment!!.isAudio = status.isAudio
        }
        return previewFragment as Fragment
    }

    /**
     * An out-of-range position is caught and gives ID 0.
     */
    override fun getItemId(position: Int): Long {
        return try {
            statuses[position].hashCode().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Checks the ID against the hash codes of the current statuses; if the check throws, the
     * result is true.
     */
    override fun containsItem(itemId: Long): Boolean {
        return try {
            statuses.map { status: StatusesModel -> status.hashCode().toLong() }.contains(itemId)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun getItemCount(): Int {
        return statuses.size
    }
}
