/*
 * Loads remote images with Glide in three ways. loadImage cross-fades a center-cropped image into
 * an ImageView. loadImageRoundedCorners does the same with rounded corners and caches the
 * transformed result on disk. loadMapImageBitmap decodes a bitmap at a given size and hands it to
 * a MapWithPinsView on the main thread. It falls back to a bundled map asset on failure and
 * reloads once after running out of memory.
 */
package be.bravevia.plopsa.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.customcomponents.MapWithPinsView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;

public class GlideImageUtils {
    public static void loadImage(final ImageView imageView, final String imageUrl) {
        // A null or empty URL starts no request and leaves the view as it is.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(imageView);
        }
    }

    public static void loadImageRoundedCorners(final ImageView imageView, final String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The radius is a pixel size from a dimension resource; for example, 8dp on a screen
            // of density 2 gives 16 px.
            int radius = imageView.getResources().getDimensionPixelSize(R.dimen.general_border_corner_radius);

            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transforms(new CenterCrop(), new RoundedCorners(radius))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    /**
     * Starts with retry false, so the first attempt uses the disk cache and may be retried once.
     */
    public static void loadMapImageBitmap(final Context context, String imageUrl, int width, int height, MapWithPinsView mapWithPinsView) {
        loadMapImageBitmap(context, imageUrl, width, height, mapWithPinsView, false);
    }

    /**
     * The future returned by into(width, height) is not kept, hence the CheckResult suppression;
     * the bitmap reaches the view only through the listener.
     */
    @SuppressLint("CheckResult")
    public static void loadMapImageBitmap(final Context context, String imageUrl, int width, int height, MapWithPinsView mapWithPinsView, boolean retry) {
        // Glide.with throws for a destroyed Activity, so this check stops the request there; any
        // Context that is not an Activity also skips the load.
        if (!TextUtils.isEmpty(imageUrl) && context instanceof Activity && !((Activity) context).isDestroyed()) {
            GlideApp.with(context)
                    .asBitmap()
                    .placeholder(R.drawable.clouds)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Callbacks may run off the main thread, so the view is updated
                            // through a main-looper Handler; on failure it shows the bundled
                            // map.png asset instead.
                            new Handler(Looper.getMainLooper()).post(() -> mapWithPinsView.setImage(ImageSource.asset("map.png")));
                            // Returning false lets Glide go on with its normal failure handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // Copying gives the view its own ARGB_8888 bitmap, apart from the
                                // one Glide manages; the copy is where OutOfMemoryError can arise.
                                Bitmap bitmaptouse = resource.copy(Bitmap.Config.ARGB_8888, false);
                                new Handler(Looper.getMainLooper()).post(() -> mapWithPinsView.setImage(ImageSource.bitmap(bitmaptouse)));
                            } catch (OutOfMemoryError e) {
                                if (context != null && !retry) {
                                    // Glide requires clearDiskCache off the main thread and
                                    // clearMemory on it, hence the worker thread followed by a
                                    // post back to the main looper before the reload.
                                    new Thread(() -> {
                                        Glide.get(context).clearDiskCache();
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            Glide.get(context).clearMemory();
                                            // The reload passes retry true, which skips the disk
                                            // cache. If it runs out of memory again, it is not
                                            // retried.
                                            loadMapImageBitmap(context, imageUrl, width, height, mapWithPinsView, true);
                                        });
                                    }).start();
                                }
                            }
                            // Returning false also lets Glide pass the resource on to its own
                            // target.
                            return false;
                        }
                    })
                    .load(imageUrl)
                    .diskCacheStrategy(retry ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE)
                    .into(width, height);
        }
    }
}
