/*
 * Holds one untyped value in ad and one integer in type, and gives both a different meaning for
 * each role the class plays. The roles are a growable list of longs, an offset int array, a cursor
 * over connection routes, a lazy media codec list, a bitmap compressor, a varint reader, a bottom
 * sheet state command and a listener for Pangle ad events. The constructor picks the role by
 * filling both fields, and each method then casts ad to the type it expects. Calling a method that
 * belongs to another role fails that cast.
 */
package com.google.ads.mediation.pangle.renderer

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.view.View

import codec.MediaCodecListCompat

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.mintegral.mediation.a_2
import com.google.ads.mediation.pangle.PangleConstants
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.material.bottomsheet.BottomSheetBehavior

import bytes.ByteArrayResource

import extractor.PeekableInput

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.InterruptedIOException
import java.util.ArrayList
import java.util.Arrays
import java.util.NoSuchElementException

import http.ConnectionRoute

import accessibility.ViewCommand

import resource.RecyclableResource

import options.LoadOptions
import transcode.Transcoder
import billing.ResultInfo
import parse.ParsableBytes
import cache.BoundedMap
import fonts.FontEntry
import compat.SupportHelpers

/**
 * Multipurpose holder: the meaning of [type] and [ad] depends on the constructor that created it.
 */
class MultiHolder :
  PAGAppOpenAdInteractionListener,
  PAGInterstitialAdInteractionListener,
  PAGNativeAdInteractionListener,
  PAGRewardedAdInteractionListener,
  MediaCodecListCompat,
  Transcoder,
  ViewCommand {

  /**
   * Role-specific payload, such as a LongArray, IntArray, route list, codec array, compress
   * format, ParsableBytes, BottomSheetBehavior or Pangle ad object.
   */
  @JvmField
  var ad: Any? = null

  /**
   * Role-specific integer, used as element count, array offset, cursor, codec list kind, JPEG
   * quality, bytes consumed, sheet state or ad event kind.
   */
  @JvmField
  var type: Int = 0

  constructor() {
    // A non-null empty string lets build() return code 0 with an empty message.
    ad = ""
  }

  constructor(ad: Any?, type: Int) {
    initWithValue(ad, type)
  }

  constructor(kind: Int) {
    initForKind(kind)
  }

  constructor(size: Int, kind: Int) {
    initWithSize(size, kind)
  }

  constructor(routes: ArrayList<ConnectionRoute>) {
    ad = routes
  }

  constructor(type: Int, fonts: Array<FontEntry>) {
    this.type = type
    ad = fonts
  }

  constructor(first: Boolean, second: Boolean) {
    // Yields 0 when both flags are false and 1 otherwise. ad stays null, so the codec methods fill
    // it lazily with MediaCodecList(0) (regular codecs) or MediaCodecList(1) (all codecs).
    type = if (!first && !second) 0 else 1
  }

  /** Appends a value, doubling the backing array when it is full. */
  fun add(value: Long) {
    // type is the element count, not the capacity. With initWithSize(32, 1) the 33rd add copies
    // the array into 64 slots.
    val size = type
    val values = ad
    if (size == (values as LongArray).size) {
      ad = Arrays.copyOf(values, size * 2)
    }
    (ad as LongArray)[type++] = value
  }

  override fun isFeatureSupported(
    feature: String,
    mimeType: String,
    capabilities: MediaCodecInfo.CodecCapabilities
  ): Boolean {
    return capabilities.isFeatureSupported(feature)
  }

  override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
    return capabilities.isFeatureRequired(feature)
  }

  fun build(): ResultInfo {
    val result = ResultInfo()
    result.code = type
    result.message = ad as String
    return result
  }

  fun offsetValue(index: Int): Int {
    // Reads relative to type, which initWithSize(size, 4) sets to size / 2. With size 10,
    // offsetValue(0) returns element 5.
    return (ad as IntArray)[index + type]
  }

  fun get(index: Int): Long {
    // Checks against the element count, so spare capacity slots left by doubling can't be read.
    if (index < 0 || index >= type) {
      throw IndexOutOfBoundsException(
        SupportHelpers.messageBuilder("Invalid index ", index, ", size is ").append(type).toString()
      )
    }
    return (ad as LongArray)[index]
  }

  fun hasNext(): Boolean {
    // type is the cursor and starts at 0 for the route-list constructor.
    return type < (ad as List<*>).size
  }

  override fun getCodecCount(): Int {
    if (ad == null) {
      // The codec list is built on the first call only and then cached in ad.
      ad = MediaCodecList(type).codecInfos
    }
    return (ad as Array<MediaCodecInfo>).size
  }

  override fun getCodecInfoAt(index: Int): MediaCodecInfo {
    if (ad == null) {
      ad = MediaCodecList(type).codecInfos
    }
    return (ad as Array<MediaCodecInfo>)[index]
  }

  fun next(): ConnectionRoute {
    if (!hasNext()) {
      throw NoSuchElementException()
    }
    return (ad as List<*>)[type++] as ConnectionRoute
  }

  override fun transcode(resource: RecyclableResource, options: LoadOptions): RecyclableResource {
    val stream = ByteArrayOutputStream()
    (resource.get() as Bitmap).compress(ad as Bitmap.CompressFormat, type, stream)
    // The source resource is recycled after compressing, so its bitmap must not be used once this
    // returns.
    resource.recycle()
    return ByteArrayResource(stream.toByteArray())
  }

  /**
   * Reads a variable-length integer whose length is given by the leading one bit of the first byte.
   * Returns [Long.MIN_VALUE] when the first byte is zero.
   */
  @Throws(EOFException::class, InterruptedIOException::class)
  fun readVarint(input: PeekableInput): Long {
    val data = (ad as ParsableBytes).data
    // i counts extra bytes already folded into value; the pre-increment means bytes[1] through
    // bytes[extraBytes] are read.
    var i = 0
    input.peekFully(data, 0, 1)
    val firstByte = (ad as ParsableBytes).data[0].toInt() and 0xff
    if (firstByte == 0) {
      return Long.MIN_VALUE
    }
    var mask = 128
    var extraBytes = 0
    // Counts the zero bits before the first one bit. For the byte 0x41, bit 7 is clear and bit 6
    // is set, so extraBytes is 1 and the marker is mask 64.
    while ((firstByte and mask) == 0) {
      mask = mask shr 1
      extraBytes++
    }
    // Clears the marker bit. For 0x41 this leaves 1, and a following byte 0x02 gives (1 shl 8) + 2
    // = 258.
    var value = firstByte and mask.inv()
    input.peekFully((ad as ParsableBytes).data, 1, extraBytes)
    while (i < extraBytes) {
      val bytes = (ad as ParsableBytes).data
      i++
      value = (bytes[i].toInt() and 0xff) + (value shl 8)
    }
    // type accumulates the total bytes read across calls, here 2 for the example above. A first
    // byte of 1 needs 7 extra bytes, which fills the 8-byte buffer from initForKind(3).
    type = extraBytes + 1 + type
    return value.toLong()
  }

  override fun perform(view: View): Boolean {
    (ad as BottomSheetBehavior<*>).setState(type)
    // Always reports the command as handled.
    return true
  }

  // type: 0 app open, 1 interstitial, 2 native, otherwise rewarded.
  override fun onAdClicked() {
    when (type) {
      0 -> {
        val pangleAppOpenAd = ad as PangleAppOpenAd
        if (pangleAppOpenAd.appOpenAdCallback != null) {
          pangleAppOpenAd.appOpenAdCallback.reportAdClicked()
        }
      }
      1 -> {
        val pangleInterstitialAd = ad as PangleInterstitialAd
        if (pangleInterstitialAd.interstitialAdCallback != null) {
          pangleInterstitialAd.interstitialAdCallback.reportAdClicked()
        }
      }
      2 -> {
        val pangleNativeAd = ad as PangleNativeAd
        if (pangleNativeAd.callback != null) {
          pangleNativeAd.callback.reportAdClicked()
        }
      }
      else -> {
        val pangleRewardedAd = ad as PangleRewardedAd
        if (pangleRewardedAd.rewardedAdCallback != null) {
          pangleRewardedAd.rewardedAdCallback.reportAdClicked()
        }
      }
    }
  }

  override fun onAdDismissed() {
    when (type) {
      0 -> {
        val pangleAppOpenAd = ad as PangleAppOpenAd
        if (pangleAppOpenAd.appOpenAdCallback != null) {
          pangleAppOpenAd.appOpenAdCallback.onAdClosed()
        }
      }
      1 -> {
        val pangleInterstitialAd = ad as PangleInterstitialAd
        if (pangleInterstitialAd.interstitialAdCallback != null) {
          pangleInterstitialAd.interstitialAdCallback.onAdClosed()
        }
      }
      2 -> {
        // Native ads have no close callback, so dismissal is ignored.
        return
      }
      else -> {
        val pangleRewardedAd = ad as PangleRewardedAd
        if (pangleRewardedAd.rewardedAdCallback != null) {
          pangleRewardedAd.rewardedAdCallback.onAdClosed()
        }
      }
    }
  }

  override fun onAdShowed() {
    when (type) {
      0 -> {
        val pangleAppOpenAd = ad as PangleAppOpenAd
        if (pangleAppOpenAd.appOpenAdCallback != null) {
          pangleAppOpenAd.appOpenAdCallback.onAdOpened()
          pangleAppOpenAd.appOpenAdCallback.reportAdImpression()
        }
      }
      1 -> {
        val pangleInterstitialAd = ad as PangleInterstitialAd
        if (pangleInterstitialAd.interstitialAdCallback != null) {
          pangleInterstitialAd.interstitialAdCallback.onAdOpened()
          pangleInterstitialAd.interstitialAdCallback.reportAdImpression()
        }
      }
      // Native ads only report an impression and get no onAdOpened call.
      2 -> {
        val pangleNativeAd = ad as PangleNativeAd
        if (pangleNativeAd.callback != null) {
          pangleNativeAd.callback.reportAdImpression()
        }
      }
      else -> {
        val pangleRewardedAd = ad as PangleRewardedAd
        if (pangleRewardedAd.rewardedAdCallback != null) {
          pangleRewardedAd.rewardedAdCallback.onAdOpened()
          pangleRewardedAd.rewardedAdCallback.reportAdImpression()
        }
      }
    }
  }

  override fun onUserEarnedReward(item: PAGRewardItem) {
    val rewardItem = a_2(1, this, item)
    // Assumes the rewarded role whatever type holds.
    val pangleRewardedAd = ad as PangleRewardedAd
    if (pangleRewardedAd.rewardedAdCallback != null) {
      pangleRewardedAd.rewardedAdCallback.onUserEarnedReward(rewardItem)
    }
  }

  override fun onUserEarnedRewardFail(code: Int, message: String?) {
    val error: AdError =
      PangleConstants.createSdkError(code, String.format("Failed to reward user: %s", message))
    // A failed reward is only logged and is not forwarded to any callback.
    Log.d(PangleMediationAdapter.TAG, error.toString())
  }

  override fun secureDecodersExplicit(): Boolean {
    return true
  }

  private fun initWithValue(ad: Any?, type: Int) {
    this.type = type
    this.ad = ad
  }

  private fun initForKind(kind: Int) {
    // Kind 3 makes a varint reader, kind 7 makes a JPEG compressor at quality 100, and any other
    // kind makes a 32-slot long list.
    if (kind != 3) {
      if (kind != 7) {
        initWithSize(32, 1)
        return
      }
      initWithValue(Bitmap.CompressFormat.JPEG, 100)
      return
    }
    ad = ParsableBytes(8)
  }

  private fun initWithSize(size: Int, kind: Int) {
    // Kind 4 makes an int array read from its midpoint, kind 9 stores size in type and wraps this
    // in a BoundedMap, and any other kind makes an empty long list with count 0.
    if (kind != 4) {
      if (kind != 9) {
        ad = LongArray(size)
        return
      }
      this.type = size
      ad = BoundedMap(this, SupportHelpers.capacityFor(size, 4, 3, 1))
      return
    }
    ad = IntArray(size)
    this.type = size / 2
  }
}
