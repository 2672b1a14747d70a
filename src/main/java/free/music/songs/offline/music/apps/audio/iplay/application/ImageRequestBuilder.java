package free.music.songs.offline.music.apps.audio.iplay.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.n;
import com.bumptech.glide.f.f_2;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.m;

public class ImageRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    // Base builder methods forwarded to the variants returning this type
    @Override
    public k a(float sizeMultiplier) {
        return thumbnail(sizeMultiplier);
    }

    @Override
    public k a(Drawable object) {
        return load(object);
    }

    @Override
    public k a(f_2 listener) {
        return listener(listener);
    }

    @Override
    public k a(g_2 options) {
        return applyOptions(options);
    }

    @Override
    public k a(m transitionOptions) {
        return transitionOptions(transitionOptions);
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
    public k b() {
        return cloneBuilder();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneBuilder();
    }

    ImageRequestBuilder(com.bumptech.glide.e_2 glide, l requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    public ImageRequestBuilder<TranscodeType> placeholder(int value) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).placeholder(value);
        } else {
            b = new ImageRequestOptions().applyOptions(b).placeholder(value);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> error(int value) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).error(value);
        } else {
            b = new ImageRequestOptions().applyOptions(b).error(value);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> transform(n<Bitmap> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).transform(transformation);
        } else {
            b = new ImageRequestOptions().applyOptions(b).transform(transformation);
        }
        return this;
    }


    public ImageRequestBuilder<TranscodeType> applyOptions(g_2 options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    public ImageRequestBuilder<TranscodeType> transitionOptions(m<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> listener(f_2<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.a(listener);
    }


    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    public ImageRequestBuilder<TranscodeType> load(Object object) {
        return (ImageRequestBuilder<TranscodeType>) super.a(object);
    }

    public ImageRequestBuilder<TranscodeType> load(Drawable object) {
        return (ImageRequestBuilder<TranscodeType>) super.a(object);
    }

    public ImageRequestBuilder<TranscodeType> load(String object) {
        return (ImageRequestBuilder<TranscodeType>) super.a(object);
    }


    public ImageRequestBuilder<TranscodeType> load(Integer object) {
        return (ImageRequestBuilder<TranscodeType>) super.a(object);
    }


    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }
}
