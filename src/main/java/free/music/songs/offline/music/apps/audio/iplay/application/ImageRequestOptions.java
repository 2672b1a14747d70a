package free.music.songs.offline.music.apps.audio.iplay.application;

import android.graphics.Bitmap;

import com.bumptech.glide.c.d.a.j;
import com.bumptech.glide.c.h_2;
import com.bumptech.glide.c.n;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.i;

public final class ImageRequestOptions extends g_2 implements Cloneable {

    // Base option methods forwarded to the variants returning this type
    @Override
    public g_2 a() {
        return cloneOptions();
    }

    @Override
    public g_2 a(float f) {
        return sizeMultiplier(f);
    }

    @Override
    public g_2 a(int value) {
        return placeholder(value);
    }

    @Override
    public g_2 a(int width, int height) {
        return override(width, height);
    }

    @Override
    public g_2 a(j strategy) {
        return downsample(strategy);
    }

    @Override
    public g_2 a(com.bumptech.glide.c.j option, Object value) {
        return set(option, value);
    }

    @Override
    public g_2 a(n transformation) {
        return transform(transformation);
    }

    @Override
    public g_2 a(g_2 options) {
        return applyOptions(options);
    }

    @Override
    public g_2 a(i priority) {
        return priority(priority);
    }

    @Override
    public g_2 a(boolean flag) {
        return skipMemoryCache(flag);
    }

    @Override
    public g_2 b(int value) {
        return error(value);
    }

    @Override
    public g_2 b(com.bumptech.glide.c.b.i strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public g_2 b(com.bumptech.glide.c.b_2 format) {
        return format(format);
    }

    @Override
    public g_2 b(h_2 key) {
        return signature(key);
    }

    @Override
    public g_2 b(Class type) {
        return decode(type);
    }

    @Override
    public g_2 b(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    @Override
    public g_2 c(int value) {
        return fallback(value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    public g_2 d() {
        return lock();
    }

    @Override
    public g_2 d(int value) {
        return timeout(value);
    }

    @Override
    public g_2 e() {
        return autoClone();
    }

    @Override
    public g_2 f() {
        return unlock();
    }

    @Override
    public g_2 g() {
        return dontAnimate();
    }

    @Override
    public g_2 h() {
        return dontTransform();
    }

    @Override
    public g_2 i() {
        return centerCrop();
    }

    @Override
    public g_2 j() {
        return fitCenter();
    }

    public final ImageRequestOptions sizeMultiplier(float f) {
        return (ImageRequestOptions) super.a(f);
    }


    public final ImageRequestOptions skipMemoryCache(boolean flag) {
        return (ImageRequestOptions) super.a(flag);
    }

    public final ImageRequestOptions diskCacheStrategy(com.bumptech.glide.c.b.i strategy) {
        return (ImageRequestOptions) super.b(strategy);
    }


    public final ImageRequestOptions priority(com.bumptech.glide.i priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    public final ImageRequestOptions placeholder(int value) {
        return (ImageRequestOptions) super.a(value);
    }

    public final ImageRequestOptions error(int value) {
        return (ImageRequestOptions) super.b(value);
    }

    public final ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (ImageRequestOptions) super.b(flag);
    }

    public final ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.a(width, height);
    }

    public final ImageRequestOptions fallback(int value) {
        return (ImageRequestOptions) super.c(value);
    }

    public final ImageRequestOptions signature(h_2 key) {
        return (ImageRequestOptions) super.b(key);
    }

    public final ImageRequestOptions cloneOptions() {
        return (ImageRequestOptions) super.a();
    }

    public final <T> ImageRequestOptions set(com.bumptech.glide.c.j<T> option, T value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    public final ImageRequestOptions decode(Class<?> type) {
        return (ImageRequestOptions) super.b(type);
    }

    public final ImageRequestOptions timeout(int value) {
        return (ImageRequestOptions) super.d(value);
    }

    public final ImageRequestOptions format(com.bumptech.glide.c.b_2 format) {
        return (ImageRequestOptions) super.b(format);
    }

    public final ImageRequestOptions lock() {
        return (ImageRequestOptions) super.d();
    }

    public final ImageRequestOptions downsample(j strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    public final ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.e();
    }

    public final ImageRequestOptions unlock() {
        return (ImageRequestOptions) super.f();
    }

    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.g();
    }

    public final ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.h();
    }

    public final ImageRequestOptions transform(n<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    public final ImageRequestOptions applyOptions(g_2 options) {
        return (ImageRequestOptions) super.a(options);
    }

    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.i();
    }

    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.j();
    }
}
