/*
 * A Glide RequestManager that creates ImageRequestBuilder instances from as(). Its asBitmap,
 * asDrawable and load variants cast the base results to that builder type. Any RequestOptions it
 * receives are stored as ImageRequestOptions, wrapping them when needed.
 */
package free.music.songs.offline.music.apps.audio.iplay.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle,
                               com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder this manager creates is made here, and the casts in the methods below depend
     * on the base methods building through this override.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    public ImageRequestBuilder<Drawable> load(Drawable object) {
        return (ImageRequestBuilder<Drawable>) super.load(object);
    }

    public ImageRequestBuilder<Drawable> load(String object) {
        return (ImageRequestBuilder<Drawable>) super.load(object);
    }

    public ImageRequestBuilder<Drawable> load(Integer object) {
        return (ImageRequestBuilder<Drawable>) super.load(object);
    }

    public ImageRequestBuilder<Drawable> load(Object object) {
        return (ImageRequestBuilder<Drawable>) super.load(object);
    }

    /**
     * Plain RequestOptions are copied into a new ImageRequestOptions with applyOptions, so
     * builders created later find the typed options and can skip their conversion branch.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().applyOptions(options));
        }
    }
}
