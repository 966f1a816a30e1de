/*
 * Rounds grid thumbnails' corners as a Glide bitmap transformation whose cache identity depends
 * only on the fixed radius.
 */
package imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** The grid thumbnails' rounded corners (Glide's RoundedCorners at the cell's radius). */
class ImageCornerTransform : BitmapTransformation() {
    /**
     * Ignores the requested output size; only RADIUS shapes the result.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, RADIUS)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Putting RADIUS in the key gives a different radius a different disk cache entry.
        messageDigest.update("imaging.ImageCornerTransform$RADIUS".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ImageCornerTransform

    override fun hashCode(): Int = ImageCornerTransform::class.java.name.hashCode()

    private companion object {
        const val RADIUS = 24
    }
}
