/*
 * Typed Glide request builder in which each overridden method calls the RequestBuilder version and
 * casts the result back to GlideRequest, so chained option, listener and load calls keep this
 * type. The casts hold only while the superclass returns this builder or a copy of the same class.
 * Most casts target the raw GlideRequest type, while transition and clone cast to the
 * parameterized type and suppress the unchecked warning.
 */
package com.quateren.quateren_videochat;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Transformation;

/**
 * A {@link RequestBuilder} whose option methods return this type.
 *
 * @param <TranscodeType> The type of resource the request produces
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Passes all four arguments straight to RequestBuilder; transcodeClass fixes the resource type
     * the finished request yields, such as Drawable.
     */
    public GlideRequest(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<android.graphics.Bitmap> transformation) { return (GlideRequest) super.transform(transformation);}

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) { return (GlideRequest) super.useAnimationPool(flag);}

    /**
     * Adds this listener and keeps any set before, whereas listener() drops earlier listeners
     * first.
     */
    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.addListener(requestListener);
    }

    /**
     * The model is the source to load, such as a URL string, a file or a Uri; Glide chooses a
     * loader by its runtime type.
     */
    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * The cast is unchecked because the erased superclass result carries no TranscodeType, and the
     * annotation silences that warning.
     */
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> transition(TransitionOptions<?,? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * The Integer is an Android resource id; this overload is chosen over load(Object) when the
     * argument is statically typed Integer.
     */
    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequest) super.apply(options);
    }

    /**
     * Returns a separate builder, so options changed on the copy do not affect this one.
     */
    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> listener(final RequestListener<TranscodeType> listener) { return (GlideRequest)super.listener(listener);}

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> type) { return (GlideRequest)super.decode(type);}

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {return (GlideRequest)super.diskCacheStrategy(strategy);}

    @Override
    public GlideRequest<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {return (GlideRequest)super.downsample(strategy);}

    /**
     * After locking, Glide rejects further option changes on this builder; clone() gives a copy
     * that can still change.
     */
    @Override
    public GlideRequest<TranscodeType> lock() {
        return (GlideRequest)super.lock();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() { return (GlideRequest)super.optionalCenterCrop();}

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() { return (GlideRequest)super.optionalCenterInside();}

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() { return (GlideRequest)super.optionalFitCenter();}

    /**
     * Target size in pixels, used instead of the size of the view or target.
     */
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) { return (GlideRequest)super.override(width, height);}

    @Override
    public GlideRequest<TranscodeType> priority(com.bumptech.glide.Priority priority) { return (GlideRequest)super.priority(priority);}

    @Override
    public <Y> GlideRequest<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) { return (GlideRequest)super.set(option, value);}

    @Override
    public GlideRequest<TranscodeType> signature(com.bumptech.glide.load.Key key) { return (GlideRequest)super.signature(key);}

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {return (GlideRequest)super.skipMemoryCache(skip);}

}
