package free.music.songs.offline.music.apps.audio.iplay.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.g_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.h_2;

public class ImageRequestManager extends l {

    // Base request methods forwarded to the variants returning ImageRequestBuilder
    @Override
    public k a(Drawable object) {
        return load(object);
    }

    @Override
    public k a(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    public k a(Integer object) {
        return load(object);
    }

    @Override
    public k a(Object object) {
        return load(object);
    }

    @Override
    public k a(String object) {
        return load(object);
    }

    @Override
    public k f() {
        return asBitmap();
    }

    @Override
    public k g() {
        return asDrawable();
    }

    public ImageRequestManager(com.bumptech.glide.e_2 glide, h_2 lifecycle,
                               com.bumptech.glide.manager.l treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.f();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.g();
    }

    public ImageRequestBuilder<Drawable> load(Drawable object) {
        return (ImageRequestBuilder<Drawable>) super.a(object);
    }

    public ImageRequestBuilder<Drawable> load(String object) {
        return (ImageRequestBuilder<Drawable>) super.a(object);
    }

    public ImageRequestBuilder<Drawable> load(Integer object) {
        return (ImageRequestBuilder<Drawable>) super.a(object);
    }

    public ImageRequestBuilder<Drawable> load(Object object) {
        return (ImageRequestBuilder<Drawable>) super.a(object);
    }

    @Override
    protected void a(g_2 options) {
        if (options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            super.a(new ImageRequestOptions().applyOptions(options));
        }
    }
}
