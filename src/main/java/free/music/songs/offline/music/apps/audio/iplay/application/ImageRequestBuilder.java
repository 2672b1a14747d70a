/*
 * A Glide RequestBuilder whose chained methods return ImageRequestBuilder, so callers keep this
 * type through a whole chain. The typed variants call the base method and cast the result. The
 * base apply, transition and clone are overridden to route through those variants. placeholder,
 * error and transform always leave the builder holding an ImageRequestOptions before they apply
 * their change. Instances come from ImageRequestManager.as.
 */
package free.music.songs.offline.music.apps.audio.iplay.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // Base builder methods forwarded to the variants returning this type
    @Override
    public RequestBuilder apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    @Override
    public RequestBuilder clone() {
        return cloneBuilder();
    }

    /**
     * Package-private so that builders are created only through ImageRequestManager.
     */
    ImageRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    /**
     * When the mutable options are already ImageRequestOptions, the typed placeholder is applied
     * to them. Otherwise the current requestOptions are copied into a new ImageRequestOptions
     * first. Either way the result is written back to requestOptions, and the builder is returned.
     */
    public ImageRequestBuilder<TranscodeType> placeholder(int value) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholder(value);
        } else {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).placeholder(value);
        }
        return this;
    }

    /**
     * This follows the same convert-then-apply pattern as placeholder, for the error drawable
     * resource.
     */
    public ImageRequestBuilder<TranscodeType> error(int value) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).error(value);
        } else {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).error(value);
        }
        return this;
    }

    /**
     * This uses the same pattern. Only Bitmap transformations are accepted here.
     */
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new ImageRequestOptions().applyOptions(requestOptions).transform(transformation);
        }
        return this;
    }


    /**
     * This is the typed form that the apply override forwards to. It calls the base apply
     * directly.
     */
    public ImageRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    public ImageRequestBuilder<TranscodeType> transitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }


    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The load overloads keep the subclass type after choosing the model, so typed calls such as
     * placeholder can still follow in the chain.
     */
    public ImageRequestBuilder<TranscodeType> load(Object object) {
        return (ImageRequestBuilder<TranscodeType>) super.load(object);
    }

    public ImageRequestBuilder<TranscodeType> load(Drawable object) {
        return (ImageRequestBuilder<TranscodeType>) super.load(object);
    }

    public ImageRequestBuilder<TranscodeType> load(String object) {
        return (ImageRequestBuilder<TranscodeType>) super.load(object);
    }


    public ImageRequestBuilder<TranscodeType> load(Integer object) {
        return (ImageRequestBuilder<TranscodeType>) super.load(object);
    }


    /**
     * The clone override delegates here, and this calls the base clone.
     */
    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
