package com.quateren.quateren_videochat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.quateren.quateren_videochat.GlideRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import callbacks.ImageLoadCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import imageloader.ImageLoader;

import imagerequests.ImageRequests;

import app.helpers.NotificationHelper;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class ImageUtils {

    /**
     * Create image file

     */
    public static File createImageFile(Context context) throws IOException {
        // The device locale formats the timestamp, for example 20240101_093000 with Latin digits.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", context.getResources().getConfiguration().locale).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";


        // createTempFile adds a unique part between prefix and suffix, so files made in the same
        // second do not collide.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                context.getExternalFilesDir("/images/")      /* directory */
        );
    }

    /**
     * Load a drawable resource into an ImageView with a cross-fade.
     *

     * @param resource image resource to load
     */
    public static void loadImage(Context context, int resource, ImageView imageView){

        ImageRequests glideComponent = (ImageRequests) ImageLoader.with(context);

        GlideRequest request = (GlideRequest) glideComponent.asDrawable().load(resource);

        DrawableTransitionOptions options = new DrawableTransitionOptions();
        options.crossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()); // 300 ms cross-fade
        request.transition(options).into(imageView);

    }


    /**
     * Load an image from a url into an ImageView with the given scale type.
     *

     * @param imageUrl image url to load
     * @param imageView ImageView in which image will load
     * @param progressBar Progress bar, not used
     */
    public static void loadImageUrl(Context context, String imageUrl, ImageView imageView, ProgressBar progressBar, ImageView.ScaleType sType) {

        ImageRequests glideComponent = (ImageRequests) ImageLoader.with(context);

        GlideRequest request = (GlideRequest) ((GlideRequest) glideComponent.asDrawable())
                .load(imageUrl);

        // Scale types other than these three add no transformation.
        if (sType == ImageView.ScaleType.CENTER_CROP){
            request = (GlideRequest) request.centerCrop();
        }else if(sType == ImageView.ScaleType.CENTER_INSIDE){
            BaseRequestOptions scaled = request.centerInside();
            request = (GlideRequest) scaled;
        }else if(sType == ImageView.ScaleType.FIT_CENTER){
            BaseRequestOptions scaled = request.fitCenter();
            request = (GlideRequest) scaled;
        }

        // The memory cache stays in use, and the downloaded data is kept in the disk cache.
        request = request.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        DrawableTransitionOptions options = new DrawableTransitionOptions();
        options.crossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()); // 300 ms cross-fade
        // The listener gets no progress bar or callback, so it only returns false and lets the
        // default handling go on.
        request.transition(options).listener(new ImageLoadListener<>(null, null)).into(imageView);

    }


    /**
     * The type parameter is named Drawable and hides android's Drawable class inside this
     * listener.
     */
    public static class ImageLoadListener<Drawable> implements RequestListener<Drawable> {

        public final ProgressBar progressBar;
        public final ImageLoadCallback listener;

        public ImageLoadListener(ProgressBar progressBar, ImageLoadCallback listener){
            this.progressBar = progressBar;
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

            if (progressBar != null){
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }

            if(listener != null){
                listener.onImageFailed();
            }
            // Returning false lets the target still show the error placeholder.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

            if (progressBar != null){
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }

            if(listener != null){
                listener.onImageLoaded();
            }
            // Returning false lets the target set the resource and run the transition.
            return false;
        }
    }


    /**
     * Writes the bitmap as JPEG (quality 80) to the given file and returns the file.
     */
    public static File saveBitmap(Bitmap bitmap, File file) {

        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed after writing; the file is returned even if writing failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            NotificationHelper.reportException(e);
            e.printStackTrace();
        }
        return file;
        }

}
