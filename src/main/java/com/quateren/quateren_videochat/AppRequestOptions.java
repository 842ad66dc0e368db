/*
 * Glide RequestOptions subclass in which each overridden option method calls the superclass
 * version and casts the result to AppRequestOptions, so a chain of option calls keeps this type.
 * Each cast holds only while the superclass returns this object or a copy of the same runtime
 * class.
 */
package com.quateren.quateren_videochat;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class AppRequestOptions extends RequestOptions {

    /**
     * Adds no state, so a new instance starts with the RequestOptions defaults.
     */
    public AppRequestOptions(){
    }

    @Override
    public AppRequestOptions transform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> o) {return (AppRequestOptions)super.apply(o);}

    @Override
    public AppRequestOptions centerCrop() {return (AppRequestOptions) super.centerCrop();}

    /**
     * The copy keeps this object's runtime class, which lets the cast succeed; changing the copy
     * leaves this instance unchanged.
     */
    @Override
    public AppRequestOptions clone() {return (AppRequestOptions)super.clone();}

    /**
     * This is not an override; it is a second name for apply and copies the given options onto
     * this instance.
     */
    public AppRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> o) {
        return (AppRequestOptions)super.apply(o);
    }

    @Override
    public AppRequestOptions decode(Class<?> type) {
        return (AppRequestOptions)super.decode(type);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (AppRequestOptions)super.downsample(strategy);
    }

    @Override
    public AppRequestOptions lock() {
        // Once locked, Glide refuses further changes to these options; call clone() for a copy
        // that can still be changed.
        return (AppRequestOptions)super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions)super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions)super.optionalFitCenter();
    }

    /**
     * Both values are target sizes in pixels, used instead of the size of the view or target.
     */
    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions)super.override(width, height);
    }

    @Override
    public AppRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (AppRequestOptions)super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions)super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (AppRequestOptions)super.signature(key);
    }

    /**
     * Passing true makes loads skip the memory cache; the disk cache is governed separately by
     * diskCacheStrategy.
     */
    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions)super.skipMemoryCache(skip);
    }

}
