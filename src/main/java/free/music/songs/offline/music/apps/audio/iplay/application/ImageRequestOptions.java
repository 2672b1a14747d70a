/*
 * A final RequestOptions subclass whose option methods call the base method and cast, so chained
 * calls keep returning ImageRequestOptions. The base clone, apply and disallowHardwareConfig are
 * overridden to forward to the typed cloneOptions, applyOptions and unlock. Each of those calls
 * super, so no forwarding loops back on itself. ImageRequestBuilder and ImageRequestManager use
 * applyOptions to turn plain options into this type.
 */
package free.music.songs.offline.music.apps.audio.iplay.application;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    // Base option methods forwarded to the variants returning this type
    @Override
    public RequestOptions clone() {
        return cloneOptions();
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    /**
     * Both this method and unlock end in the base disallowHardwareConfig, so calling either has
     * the same effect.
     */
    @Override
    public RequestOptions disallowHardwareConfig() {
        return unlock();
    }

    public final ImageRequestOptions sizeMultiplier(float f) {
        return (ImageRequestOptions) super.sizeMultiplier(f);
    }


    public final ImageRequestOptions skipMemoryCache(boolean flag) {
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }

    public final ImageRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }


    public final ImageRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    public final ImageRequestOptions placeholder(int value) {
        return (ImageRequestOptions) super.placeholder(value);
    }

    public final ImageRequestOptions error(int value) {
        return (ImageRequestOptions) super.error(value);
    }

    public final ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    public final ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    public final ImageRequestOptions fallback(int value) {
        return (ImageRequestOptions) super.fallback(value);
    }

    public final ImageRequestOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    public final ImageRequestOptions cloneOptions() {
        return (ImageRequestOptions) super.clone();
    }

    /**
     * Stores an arbitrary typed Glide option. The value type is tied to the option by the generic
     * parameter.
     */
    public final <T> ImageRequestOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    public final ImageRequestOptions decode(Class<?> type) {
        return (ImageRequestOptions) super.decode(type);
    }

    public final ImageRequestOptions timeout(int value) {
        return (ImageRequestOptions) super.timeout(value);
    }

    public final ImageRequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    /**
     * After lock, these options are meant to be read-only. Further changes need a copy, for
     * example from cloneOptions.
     */
    public final ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    public final ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    /**
     * Calls the base autoClone; the cast assumes it returns this subclass.
     */
    public final ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    public final ImageRequestOptions unlock() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    public final ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    /**
     * Only Bitmap transformations are accepted, matching ImageRequestBuilder.transform.
     */
    public final ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    /**
     * Merges the settings from the given options into these options. The manager and builder use
     * it to turn plain RequestOptions into this type.
     */
    public final ImageRequestOptions applyOptions(RequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }
}
