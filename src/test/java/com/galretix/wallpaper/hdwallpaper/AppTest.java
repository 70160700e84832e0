/*
 * Checks the launcher's wallpaper features and the screen that follows them: the thumbnail gallery
 * and preview, setting the wallpaper, the download into Downloads, sharing, and the buttons of
 * trainees. Names in the string arrays editorial and https become resource ids through the type
 * held by setting("someday"). Each check compares a view's bitmap, the wallpaper manager's bitmap
 * or a written file with the decoded resource. No Play services shadow is configured, so launches
 * run on the cached settings. Setting and downloading both open trainees, which nextScreen checks
 * before a test builds it.
 */
package com.galretix.wallpaper.hdwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class AppTest extends Harness {
    /**
     * Full-size wallpaper for a gallery position, named by the https array; getIdentifier gives 0
     * when no such resource exists.
     */
    int wallpaper(int position) {
        return app.getResources().getIdentifier(app.getResources().getStringArray(R.array.https)[position],
                setting("someday"), app.getPackageName());
    }

    /**
     * Throws ClassCastException when the view holds no BitmapDrawable.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Fails unless the next started activity is trainees, and returns its intent so a test can
     * build that screen.
     */
    Intent nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(trainees.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Raw bytes of a resource, for a byte-for-byte comparison with a written file.
     */
    byte[] bytes(int resource) throws Exception {
        try (InputStream in = app.getResources().openRawResource(resource)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void launchLoadsTheSettingsShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() {
        launch();
        // field() is read from the preferences, so a positive value shows that the settings were
        // loaded and stored.
        assertTrue(field() > 0);
        Gallery gallery = app.findViewById(R.id.signage);
        String[] thumbnails = app.getResources().getStringArray(R.array.editorial);
        // One gallery item per thumbnail name.
        assertEquals(thumbnails.length, gallery.getCount());
        for (int i = 0; i < thumbnails.length; i++) {
            int thumbnail = app.getResources().getIdentifier(thumbnails[i], setting("someday"), app.getPackageName());
            // A null convertView makes the adapter build a new view for each position.
            ImageView item = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertTrue(shown(item).sameAs(BitmapFactory.decodeResource(app.getResources(), thumbnail)));
        }
        gallery.setSelection(2);
        // The preview is set only after idle() runs the paused background executor and then the
        // main looper.
        idle();
        assertTrue(shown(app.findViewById(R.id.contest)).sameAs(BitmapFactory.decodeResource(app.getResources(), wallpaper(2))));
    }

    @Test
    public void withoutPlayServicesTheCachedSettingsAreUsed() {
        launch();
        // The published version is newer, yet without Play services the launch keeps the cached
        // one, so hang still equals field().
        launchWith(cached());
        assertEquals(field(), prefs.getLong("hang", 0));
    }

    @Test
    public void setAsWallpaperSetsTheSelectedImageAndOpensTheNextScreen() {
        launch();
        ((Gallery) app.findViewById(R.id.signage)).setSelection(1);
        idle();
        app.findViewById(R.id.sing).performClick();
        // The wallpaper shadow keeps the bitmap that was set for the system screen.
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(set.sameAs(BitmapFactory.decodeResource(app.getResources(), wallpaper(1))));
        nextScreen();
        assertEquals(setting("hyperlink"), setting("compound"));
    }

    @Test
    public void downloadCopiesTheWallpaperIntoDownloadsRegistersItAndOpensTheNextScreen() throws Exception {
        launch();
        // Granted first, so the click writes at once instead of asking.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.findViewById(R.id.tasmania).performClick();
        nextScreen();
        // A second click writes the same wallpaper again; get(1) below is that second MediaStore
        // insert.
        app.findViewById(R.id.tasmania).performClick();
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        // The file path is stored under the column name joined from setting("bovine") and
        // setting("deployed").
        File saved = new File(values.getAsString(setting("bovine") + setting("deployed")));
        assertTrue(saved.getPath().startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()));
        // The file name carries the wallpaper's resource name, at position 0 since no selection
        // was made.
        assertTrue(saved.getName().contains(app.getResources().getStringArray(R.array.https)[0]));
        // Downloaded twice, the file is still one copy.
        assertArrayEquals(bytes(wallpaper(0)), Files.readAllBytes(saved.toPath()));
        assertEquals(setting("straight") + "/*", values.getAsString(setting("liter")));
    }

    @Test
    public void downloadWithoutPermissionAsksForItAndCarriesOnOnceGranted() throws Exception {
        launch();
        app.findViewById(R.id.tasmania).performClick();
        // Without the permission, the click asks for it and writes nothing.
        assertTrue(shadowOf(app).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        // Clears what was recorded before the grant, so nextScreen checks the activity started
        // afterwards.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the result callback directly, as the system does after the user grants; request
        // code 0 is simply what this test passes.
        app.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Exactly one insert: the download carried on once.
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        nextScreen();
    }

    @Test
    public void shareOffersTheWallpaperAsAContentUriInAChooser() throws Exception {
        launch();
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sharing writes the wallpaper as a PNG into the cache and sends it wrapped in a chooser.
        app.findViewById(R.id.scattered).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title is setting("foreigners").
        assertEquals(setting("foreigners"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name, so the file is served by the app's own FileProvider.
        assertEquals(app.getPackageName(), uri.getAuthority());
        // The provider maps the URI's last segment to a file under the cache subfolder named by
        // setting("doctors").
        File png = new File(new File(app.getCacheDir(), setting("doctors")), uri.getLastPathSegment());
        byte[] shared = Files.readAllBytes(png.toPath());
        // Decoded again, the shared PNG matches wallpaper 0 pixel for pixel.
        assertTrue(BitmapFactory.decodeByteArray(shared, 0, shared.length).sameAs(BitmapFactory.decodeResource(app.getResources(), wallpaper(0))));
    }

    @Test
    public void nextScreenShowsItsLabelsOpensTheStoreAppOrTheWebAddressAndExits() {
        launch();
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.findViewById(R.id.tasmania).performClick();
        trainees screen = Robolectric.buildActivity(trainees.class, nextScreen()).setup().get();
        // The three labels come from the settings right, vrajesh and partial.
        assertEquals(setting("right"), ((TextView) screen.findViewById(R.id.chang)).getText().toString());
        assertEquals(setting("vrajesh"), ((TextView) screen.findViewById(R.id.broncos)).getText().toString());
        assertEquals(setting("partial"), ((TextView) screen.findViewById(R.id.emerald)).getText().toString());

        screen.findViewById(R.id.abhilash).performClick();
        // With no store app installed, the button opens the web address setting("britannica")
        // followed by setting("councils").
        assertEquals(Uri.parse(setting("britannica") + setting("councils")), shadowOf(screen).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("occupancy") + setting("councils")));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.packageName = setting("dane");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("dane");
        // Registers an app of package setting("dane") that handles the market link, so the same
        // button now goes to it.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(market, store);
        screen.findViewById(R.id.abhilash).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The store intent is aimed at that package and keeps the market URI.
        assertEquals(setting("dane"), opened.getComponent().getPackageName());
        assertEquals(market.getData(), opened.getData());

        assertFalse(screen.isFinishing());
        // The roshan button finishes the screen.
        screen.findViewById(R.id.roshan).performClick();
        assertTrue(screen.isFinishing());
    }
}
