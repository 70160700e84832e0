/*
 * Boots whatever activity the manifest's launch intent names, lets its background and main-thread
 * work finish, then walks the visible views and draws the decor view into a PNG. print recurses
 * through view groups but stops at a Gallery, an ImageView or a TextView, each of which prints one
 * line. colour sums up an image by its size and its top-left pixel.
 */
package com.galretix.wallpaper.hdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, with the manifest's launcher activity, and prints what its
 * screen shows; target/screen.png is a picture of it. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work waits on this executor until runAll, so the run order below is explicit.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, which would then fail below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Background first, so the results it posts to the main thread are handled by the idle
        // that follows.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getLocalClassName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());

        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws if either size is 0.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Gallery is tested before ViewGroup because it is one; getChildCount counts only the
        // items on screen, while getCount counts all of them.
        if (view instanceof Gallery) {
            Gallery gallery = (Gallery) view;
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < gallery.getChildCount(); i++) items.append(' ').append(colour((ImageView) gallery.getChildAt(i)));
            System.out.println("Gallery: " + gallery.getCount() + " wallpapers, selected " + gallery.getSelectedItemPosition() + "; on screen:" + items);
        } else if (view instanceof ImageView) {
            // getResourceEntryName throws when the image has no id.
            System.out.println("Image " + view.getResources().getResourceEntryName(view.getId()) + ": " + colour((ImageView) view));
        } else if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String colour(ImageView image) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) return "empty";
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Alpha is masked off, so a pixel 0xFF336699 prints as #336699.
        return String.format("%dx%d #%06x", bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixel(0, 0) & 0xffffff);
    }
}
