package com.galretix.wallpaper.hdwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class berger extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    SharedPreferences garden;
    SharedPreferences.Editor portions;
    SettingsRecord verdict;
    AppSettings conserv;
    AppSettings shrinath;

    String uddhav, dilemma,  rescued, recharge, fluffy, dwarakadaas, syndicate, collisions, programmed, bulgarian, anbu, user, bean, dimension, reaching, nadish, footjob,
            billiards, priorities, question, accepts, timing, eureka, size, wajidali, catchment,agenda;
    String abhrakasin, username, tongue, scratch, vatican, commonly, distance,honeymoon, recession;
    long segment, cannes, unresolved;
    SettingsRecord inactive, awakenings;
    AppSettings mLocalConfig;
    boolean laminate, pesticides, greeks;
    private warrants divine ;
    private Bitmap brandon;
    Long gained , bose;
    FirebaseDatabase accompany ;
    private Gallery judd;
    int cingular, constraint, immigrants, nimh = 0;
    long kbytes=0, thin=0;

    private ArrayList<Integer> lithium;
    private ImageView titten;
    private ArrayList<Integer> sincere;

    DatabaseReference spec ;
    String precursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kbytes = thin = nimh = 0 ;
         garden = getSharedPreferences("amnesty", 0);
        portions = garden.edit();
        // This must run before any preference read below, because it writes the keys that those
        // reads expect.
        equity();

        scratch = ""; billiards = garden.getString("prahlad", scratch); recharge = garden.getString("animation", scratch);
        dwarakadaas = garden.getString("fixes", scratch);syndicate=garden.getString("vivekananda", scratch); fluffy = garden.getString("bank", scratch);priorities =garden.getString("rebellion", scratch);
        collisions=garden.getString("swings", scratch); programmed=garden.getString("pouch", scratch); anbu  =garden.getString("shivesh", scratch); footjob =garden.getString("boone", scratch);
        question = garden.getString("commanded", scratch); accepts=garden.getString("ceremonies", scratch); bulgarian  =garden.getString("empires", scratch);
        timing =garden.getString("edinburgh", scratch); size =garden.getString("completes", scratch); wajidali=garden.getString("conan", scratch);  bean=garden.getString("monarch", scratch);
        dimension=garden.getString("contracted", scratch); user=garden.getString("chronic", scratch)  ; dilemma=garden.getString("curves", scratch); uddhav=garden.getString("straight", scratch);
        catchment = garden.getString("doctors", scratch); username = garden.getString("rainy", scratch); vatican= garden.getString("bovine", scratch); tongue=garden.getString("herbs", scratch);
        abhrakasin=garden.getString("archive", scratch); reaching=garden.getString("bhargava", scratch); nadish=garden.getString("lawmakers", scratch); distance=garden.getString("deployed", scratch);
        commonly = garden.getString("goat", scratch); honeymoon = garden.getString("liter", scratch);
        recharge = garden.getString("animation", scratch); eureka = garden.getString("burma", scratch); rescued = garden.getString("someday", scratch); agenda = garden.getString("foreigners", scratch);
        // "field" and "pasta" fall back to billiards. Whichever string is used must parse as a
        // number, or parseLong throws and onCreate fails.
        segment = Long.parseLong( garden.getString("field", billiards));
        cannes = Long.parseLong( garden.getString("pasta", billiards));
        // cingular is the same "field" value as segment. It must be positive, because
        // Random.nextInt throws on zero or a negative bound.
        cingular =  Integer.parseInt(garden.getString("field", billiards));

        int currentVersionCode = 0;
        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        nimh = 0 ;
        AdManager.initialize(this);

        // Drawn uniformly from 1..cingular. adripathi compares it with the config's imminent
        // value.
        unresolved   =(long) (new Random().nextInt( cingular) + 1);

        portions = garden.edit();
        portions.putString("hussein", priorities);
        // Counts every onCreate. The next three counters start again at zero on each create.
        portions.putLong("adler", garden.getLong("adler", 0) + 1);
        portions.putLong("nirmal", 0);
        portions.putLong("zoology", 0);
        portions.putLong("martinez", 0);

        // Each of these keys gets its own draw in 1..cingular.
        portions.putLong("ekaraj" + syndicate, (long) (new Random().nextInt( cingular) + 1));
        portions.putLong("ekaraj" + fluffy , (long) (new Random().nextInt(cingular) + 1)  ) ;
        portions.putLong("ekaraj" +collisions, (long) (new Random().nextInt(cingular) + 1)) ;
        portions.putLong("ekaraj" +programmed, (long) (new Random().nextInt( cingular) + 1)) ;

        portions.putLong("ekaraj" +footjob , (long) (new Random().nextInt(cingular) + 1));
        portions.putLong("ekaraj" +question , (long) (new Random().nextInt(cingular) + 1)) ;
        portions.putLong("ekaraj" +bulgarian , (long) (new Random().nextInt(cingular) + 1)) ;
        portions.putLong("ekaraj" +timing , (long) (new Random().nextInt(cingular) + 1)) ;

        // "hopkins" is set back to true on every launch, and adripathi may clear it. "liaison"
        // starts false and gates the error toasts below.
        portions.putBoolean("hopkins", true);
        portions.putBoolean("liaison", false);

        portions.putString("pumps", garden.getString("deal", scratch));
        // apply() updates the in-memory preferences at once, so the reads that follow see these
        // values even before the disk write ends.
        portions.apply();

        garden = getSharedPreferences("amnesty", 0);

        // The gallery is built before the cached config is read. getView reads "adventures" itself
        // and skips its checks while that JSON is absent.
        kamik();

        Gson gson = new Gson();
        String esStr = garden.getString("adventures", scratch);
        inactive = new SettingsRecord();
        gained =  0L  ;
        // A cached config exists. Its stored version ("hang") becomes gained.
        if (!esStr.equals(scratch)) {
              inactive.obituaries = gson.fromJson(esStr, AppSettings.class);
              gained = garden.getLong("hang", 0);
              inactive.infamous = gained;
        }

        // With no cached config, worm stores local defaults tagged with version segment. This lets
        // the offline branch and the callbacks below use it.
        if (gained == 0) {
            worm();
            gained =  segment ;
        }

        // Offline, the cached config is applied only when its version is at least segment.
        if (!reasons()) {
            if (gained >= segment)
                adripathi();
        } else {
            try {
                // Firebase is used only when Play services report SUCCESS. Otherwise the cached
                // config is used as in the offline case.
                if (assault(this)) {
                        bose = null;
                        accompany = FirebaseDatabase.getInstance();
                              spec = accompany
                                .getReference(size + garden.getString("enhance", scratch)) .child("infamous");

                    greeks = false;
                                 accompany.
                                getReference(size + garden.getString("enhance", scratch))
                                .child("infamous").addListenerForSingleValueEvent(
                                new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        greeks = true;
                                        bose = dataSnapshot.getValue(Long.class);
                                        // A missing remote version makes atlantis publish the
                                        // local defaults, and the remote version is then treated
                                        // as segment.
                                        if (bose == null ) {
                                            atlantis();
                                            bose =  new Long(segment) ;
                                        }
                                        // Equal versions mean the cache is current. A remote 999
                                        // also accepts the cache when it is at least segment. Any
                                        // other remote value triggers a full download.
                                        if (bose.equals(gained)) {  adripathi();
                                                }
                                        else if (bose == 999 && gained >= segment ) {
                                            adripathi();
                                        } else {
                                            threatens();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        greeks = true;
                                        if(garden.getBoolean("liaison", false)){
                                            Toast.makeText(berger.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                        // On a read failure, fall back to the cache under the same
                                        // version rule.
                                        if (gained >= segment)
                                        adripathi();
                                    }
                                });

                } else {
                    if(garden.getBoolean("liaison", false)){
                        Toast.makeText(this, "diff" , Toast.LENGTH_LONG).show();
                    }
                    if (gained >= segment)
                    adripathi();
                }
            } catch (Exception e){
                if(garden.getBoolean("liaison", false)){
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (gained >= segment)
                adripathi();
            }
        }


    }

    private void connector() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, constraint);
    }


    /**
     * Writes the same defaults as worm, but to the remote node with version segment. The two field
     * lists must stay in step. The numeric keys must hold parseable longs.
     */
    private void atlantis() {
        shrinath = new AppSettings();
        shrinath.imminent = Long.parseLong(garden.getString("thiruvalluvar",scratch));
        shrinath.trust = 0;
        shrinath.publ= Long.parseLong(garden.getString("nasdaq",scratch));
        shrinath.pentax = Long.parseLong(garden.getString("serenity",scratch));
        shrinath.maize =  Long.parseLong(garden.getString("tirthankara",scratch));
        shrinath.taliban =  garden.getString("soumil",scratch);
        shrinath.smtp =  garden.getString("argos",scratch);
        shrinath.distances =  garden.getString("leaks",scratch);
        shrinath.prev =  user;



        shrinath.eleanor11 = scratch;
        shrinath.eleanor12 = scratch;

        shrinath.eleanor21 = scratch;
        shrinath.eleanor22 = scratch;

        shrinath.eleanor31 = scratch;
        shrinath.eleanor32 = scratch;

        shrinath.eleanor41 = scratch;
        shrinath.eleanor42 = scratch;


        SettingsRecord s = new SettingsRecord();
        s.infamous = segment;
        s.obituaries =  shrinath;
        accompany
                .getReference(size +  garden.getString("enhance", scratch)).setValue(s);
    }

    /**
     * Stores the defaults as JSON under "adventures", with version "hang" = segment. It reuses the
     * editor field, so anything pending on it is applied too.
     */
    private void worm() {
        shrinath = new AppSettings();
        shrinath.imminent = Long.parseLong(garden.getString("thiruvalluvar",scratch));
        shrinath.trust = 0;
        shrinath.publ= Long.parseLong(garden.getString("nasdaq",scratch));
        shrinath.pentax = Long.parseLong(garden.getString("serenity",scratch));
        shrinath.maize =  Long.parseLong(garden.getString("tirthankara",scratch));
        shrinath.taliban =  garden.getString("soumil",scratch);
        shrinath.smtp =  garden.getString("argos",scratch);
        shrinath.distances =  garden.getString("leaks",scratch);
        shrinath.prev =  user;


        shrinath.eleanor11 =scratch;
        shrinath.eleanor12 =scratch;

        shrinath.eleanor21 =scratch;
        shrinath.eleanor22 =scratch;

        shrinath.eleanor31 =scratch;
        shrinath.eleanor32 =scratch;

        shrinath.eleanor41 =scratch;
        shrinath.eleanor42 =scratch;

        Gson gson = new Gson();
        String mALPStr = gson.toJson(shrinath);

        portions.putLong("hang", segment);
        portions.putString("adventures", mALPStr);
        portions.apply();

        garden = getSharedPreferences("amnesty", 0);

    }


    /**
     * Downloads the whole remote record and caches its config and version before adripathi reads
     * them. A null snapshot leaves the cache untouched, and adripathi is not called.
     */
    private void threatens() {
        accompany.
                getReference(size + garden.getString("enhance", scratch))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                verdict = null;
                                                verdict = dataSnapshot.getValue(SettingsRecord.class);
                                                if (verdict != null) {
                                                    portions = garden.edit();
                                                    Gson gson = new Gson();
                                                    String mALPStr = gson.toJson(verdict.obituaries);
                                                    portions.putString("adventures", mALPStr);
                                                    portions.putLong("hang", verdict.infamous);
                                                    portions.apply();
                                                    garden = getSharedPreferences("amnesty", 0);
                                                    adripathi();
                                                }
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {
                                                Toast.makeText(berger.this, "goldstein" , Toast.LENGTH_LONG).show();
                                            }
                                        }
                );
    }

    /**
     * Expects "adventures" to hold JSON. Every caller stores it first.
     */
    private void adripathi() {
        String esStr2 = garden.getString("adventures", scratch);
        Gson gson2 = new Gson();
        conserv = gson2.fromJson(esStr2, AppSettings.class);
        // "hopkins" stays true only when the draw is at most imminent. Example: cingular 100 and
        // imminent 30 keep it on about 30% of launches.
        if (unresolved > conserv.imminent) {
            portions.putBoolean("hopkins", false);
            portions.apply();
            garden = getSharedPreferences("amnesty", 0);
        }
        // A prev value equal to dimension turns on the diagnostic toasts and skips both configured
        // actions.
        if (conserv.prev.equals(dimension)) {
            portions.putBoolean("liaison", true);
            portions.apply();
            garden = getSharedPreferences("amnesty", 0);
        } else {
            // A missing block is parsed as an empty string rather than null.
            if (conserv.eleanor21 == null) conserv.eleanor21 = "";
            AdConfig adConfig = new AdConfig(conserv.eleanor21);
                // All five conditions must hold. The two counts must be under their limits,
                // "hurry" must be 0 or less, "hopkins" must be set, and shouldShowAd must pass.
                if (AdManager.getShowCount(this, collisions) < adConfig.maxShows
                        && AdManager.getClickCount(this, collisions) < adConfig.maxClicks &&
                            garden.getLong("hurry", 0) < 1
                        && garden.getBoolean("hopkins", false)
                        &&  AdManager.shouldShowAd(this, collisions, adConfig.startAfterCount, adConfig.adInterval, adConfig.maxCount) ){
                    AdManager.setAdType(adConfig.adType);
                    AdManager.loadAdA(adConfig.adUnitId, this, adConfig.secondsToWait, collisions);
                }


            if (conserv.eleanor22 == null) conserv.eleanor22 = "";
            adConfig = new AdConfig(conserv.eleanor22);

            // Same gate as above, but without the shouldShowAd check.
            if (AdManager.getShowCount(this,   programmed) < adConfig.maxShows
                    && AdManager.getClickCount(this,   programmed) < adConfig.maxClicks &&
                    garden.getLong("hurry", 0) < 1
                    && garden.getBoolean("hopkins", false)
                    )
            {

                AdManager.setAdType(adConfig.adType);
                AdManager.loadAdB(adConfig.adUnitId, this, programmed);
            }



        }
    }




    /**
     * Reading network state requires the ACCESS_NETWORK_STATE permission. A null active network
     * counts as offline.
     */
    private boolean reasons() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public boolean toolbox() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){
            return true;}
        else{
            return false;}
    }

    /**
     * Static setters let the loading task write this activity's fields.
     */
    static void keeps(berger picturePagerActivity, Bitmap bmp){
        picturePagerActivity.brandon = bmp;
    }

    static void scaling(berger picturePagerActivity, warrants loader){
        picturePagerActivity.divine = loader;
    }

    /**
     * On success it records the action and opens the next screen. If setWallpaper throws, only a
     * log entry is made.
     */
    private void herman(int position) {
        try (InputStream wallpaper = getResources().openRawResource(sincere.get(position))) {
                setWallpaper(wallpaper);
                setResult(RESULT_OK);
                magazines();
        }catch (IOException e) {
            Log.e("thangasami",e.getMessage());
        }
    }


    /**
     * Same gate as the programmed block in adripathi, plus shouldShowAd and isAdReady.
     */
    private void appendix(){



            String esStr2 = garden.getString("adventures", scratch);
            Gson gson2 = new Gson();
            conserv = gson2.fromJson(esStr2, AppSettings.class);

            if (conserv.eleanor22 == null) conserv.eleanor22 = "";
            AdConfig adConfig = new AdConfig(conserv.eleanor22);
            if (AdManager.getShowCount(this,   programmed) < adConfig.maxShows
                    && AdManager.getClickCount(this,   programmed) < adConfig.maxClicks && garden.getLong("hurry", 0) < 1
                    && garden.getBoolean("hopkins", false)
                    &&  AdManager.shouldShowAd(this, programmed, adConfig.startAfterCount, adConfig.adInterval, adConfig.maxCount)
                    && AdManager.isAdReady(this)
                )
                AdManager.tryShow(this, adConfig.secondsToWait,  programmed);
        }


    /**
     * Names are resolved by resource type rescued. Names that don't resolve (id 0) are dropped, so
     * each list can be shorter than its array.
     */
    private void bonus(Resources res, String pkg, int imageNames_ref, int otherNames_ref) {
        String[] imageNames = res.getStringArray(imageNames_ref);
        for (String imageName : imageNames) {
            int id = res.getIdentifier(imageName, rescued, pkg);
            if (id != 0) {
                sincere.add(id);
            }
        }

        String[] otherNames = res.getStringArray(otherNames_ref);
        for (String otherName : otherNames) {
            int id = res.getIdentifier(otherName, rescued, pkg);
            if (id != 0) {
                lithium.add(id);
            }
        }

    }


    private void occasional() {
        // 24 is only an initial capacity, not a limit.
        lithium = new ArrayList<>(24);
        sincere = new ArrayList<>(24);
        // upload indexes R.array.https by gallery position, while the gallery uses the filtered
        // lists. Positions match only when every name resolves.
        bonus(getResources(), getApplication().getPackageName(), R.array.https, R.array.editorial);
    }

    public void magazines() {
        portions = garden.edit();
        portions.putString("compound", garden.getString("hyperlink", scratch));

        portions.putLong("nirmal", garden.getLong("nirmal", 0) + 1);
        portions.putLong("magnets", garden.getLong("magnets", 0) + 1);

        portions.apply();
        garden = getSharedPreferences("amnesty", 0);
        startActivity(new Intent(this, trainees.class));
    }

    /**
     * precursor is set by upload, so upload must run before this on every path.
     */
    public void dram() {

        portions = garden.edit();
        portions.putString("compound",
                garden.getString("secondly", scratch) + garden.getString("lieu", scratch)
                        + vatican +  precursor + username + nadish
        );
        portions.putLong("zoology", garden.getLong("zoology", 0) + 1);
        portions.putLong("ecological", garden.getLong("ecological", 0) + 1);
        portions.apply();
        garden = getSharedPreferences("amnesty", 0);
        startActivity(new Intent(this, trainees.class));
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.sing:
                herman(judd.getSelectedItemPosition());
                break;
            case R.id.tasmania:

                // From API 23 the storage permission is requested at runtime. immigrants records
                // which action onRequestPermissionsResult should resume.
                if (Build.VERSION.SDK_INT >= 23){
                if (toolbox()) {

                    if (upload(judd.getSelectedItemPosition()))
dram();
                } else {

                    immigrants = 1;
                    connector();}}
                else {
                    if (upload(judd.getSelectedItemPosition()))
                    dram();
                }



                break;

            case R.id.scattered:
                if (Build.VERSION.SDK_INT >= 23) {
                if (toolbox()) {
                    discretion(judd.getSelectedItemPosition());
                } else {
                    immigrants = 2;
                    connector();
                }}
                else {
                    discretion(judd.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * PNG is lossless, so compress ignores the quality argument.
     */
    private void discretion(int position) {
        try (InputStream wallpaper = getResources().openRawResource(sincere.get(position))) {
            Bitmap bitmapq = BitmapFactory.decodeStream(wallpaper);
            File file = new File(getCacheDir(), catchment);
            file.mkdirs();
            // The file is written at a string-joined path. The share Uri below points at
            // catchment/uddhav+username+reaching, so the two match only when abhrakasin is a path
            // separator.
            FileOutputStream fOut  = new FileOutputStream(file +  abhrakasin + uddhav + username+reaching );
            bitmapq.compress(Bitmap.CompressFormat.PNG, cingular, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File file = new File(getCacheDir(), catchment);
        // The authority must match a provider declared in the manifest. getUriForFile throws if
        // the file lies outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.galretix.wallpaper.hdwallpaper", new File(file, uddhav+username+reaching));
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);


            // The read grant lets the receiving app open the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, agenda));
        }

    }

    @Override
    protected void onDestroy() {
        AdManager.destroyAds(this);

        super.onDestroy();
        // A running loader is cancelled so it doesn't post a bitmap into a destroyed activity.
        if (divine != null && divine.getStatus() != AsyncTask.Status.FINISHED) {
            divine.cancel(true);
            divine = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // A still-running decode for the previous selection is aborted, so only the latest
        // selection fills the preview.
        if (divine != null && divine.getStatus() != AsyncTask.Status.FINISHED) {
            divine.berlios();
        }

        if (!laminate) {
            divine = (warrants) new warrants(this).execute(position);
        }
    }

    class warrants extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options using;
        berger buds;

        warrants(berger paperwallpaper) {
            buds = paperwallpaper;
            using = new BitmapFactory.Options();
            using.inDither = false;
            using.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode already in progress. cancel(true) marks the task and
         * interrupts its thread.
         */
        void berlios() {
            using.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                // Full images come from sincere, while the gallery shows lithium. The same
                // position must mean the same wallpaper in both lists.
                return BitmapFactory.decodeResource(buds.getResources(),
                        buds.sincere.get(params[0]), using);
            } catch (OutOfMemoryError e) {
                // Not enough memory to load bitmap in this task
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap value) {
            if (value == null) {
                return;
            }
            // release resources if this task is cancelled
            if (this.isCancelled() || (using.mCancel)) {
                // A decode that finished after cancellation is freed and never shown.
                value.recycle();
                return;
            }
            // Only one preview bitmap is kept, and the previous one is recycled before the new one
            // replaces it.
            if (buds.brandon != null) {
                buds.brandon.recycle();
            }

            ImageView mImage = buds.titten;
            mImage.setImageBitmap(value);
            berger.keeps(buds, value);
            Drawable wallpaperDrawable = mImage.getDrawable();
            wallpaperDrawable.setFilterBitmap(true);
            wallpaperDrawable.setDither(true);
            mImage.postInvalidate();
            // Clearing the loader reference tells onItemSelected that nothing is pending.
            berger.scaling(buds, null);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        garden = getSharedPreferences("amnesty", 0);

         // Counts resumes since create. The first resume follows onCreate and is skipped, so the
         // gate below applies from the second resume onward.
         kbytes++;

         if (garden.getString("hussein", scratch).equals(dwarakadaas)) {
        }


        if (kbytes > 1) {
            boolean condition = false;
            if (kbytes == 2) {
                if (!garden.getString("hussein", scratch).equals(bean)) {
                }
                condition = true;
            }
            if (kbytes > 2) condition = true;


            if (condition) {
                if (conserv.eleanor22 == null) conserv.eleanor22 = "";
                AdConfig adConfig = new AdConfig(conserv.eleanor22);

                if (AdManager.getShowCount(this, programmed) < adConfig.maxShows
                        && AdManager.getClickCount(this, programmed) < adConfig.maxClicks && garden.getLong("hurry", 0) < 1
                        && garden.getBoolean("hopkins", false)) {
                    if (AdManager.isAdReady(this)) {
                        // When isAdReady passes, loadAdB is skipped if AdManager.placementB
                        // already equals programmed. Otherwise destroyAds runs first.
                        if (!AdManager.placementB.equals(programmed)) {
                            AdManager.destroyAds(this);
                            AdManager.setAdType(adConfig.adType);
                            AdManager.loadAdB(adConfig.adUnitId, this, programmed);
                        }
                    } else {
                        AdManager.setAdType(adConfig.adType);
                        AdManager.loadAdB(adConfig.adUnitId, this, programmed);
                    }
                }
            }
            if (!condition) finish();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The wait screen's result goes to AdManager, as in trainees.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result is checked. The request lists WRITE_EXTERNAL_STORAGE first.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (immigrants == 1) {
                if (upload(judd.getSelectedItemPosition()))
                dram();
            }

            if (immigrants == 2) {
                discretion(judd.getSelectedItemPosition());
            }
        }
    }


    /**
     * Returns true when the directory already exists or was created.
     */
    public static boolean magan(String dir_path){
        boolean ret = true;

        File dir = new File(dir_path);
        if(!dir.exists() && !dir.mkdirs()){

            Log.e("york :: ", "blush");
            ret = false;
        }
        return ret;
    }

    public boolean assault(Context context) {
        GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        int result = googleAvailability.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS)
            return true;
        else {
            return false;}
    }


    private class ImageAdapter extends BaseAdapter {

        berger buds;
        private LayoutInflater feof;

        ImageAdapter(berger paperwallpaper) {
            buds = paperwallpaper;
            feof = buds.getLayoutInflater();
        }

        public int getCount() {
            return buds.lithium.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }



        public View getView(int position, View convertView, ViewGroup parent) {
            // nimh counts getView calls. The first action fires once nimh − 5 exceeds publ, and
            // later actions fire once nimh exceeds pentax. Example: publ 10 fires on the 16th
            // call. With pentax 20, it then fires on every 21st call.
            nimh++;


            String esStr2 = garden.getString("adventures", scratch);
            Gson gson2 = new Gson();
            conserv = gson2.fromJson(esStr2, AppSettings.class);
            if (conserv != null) {
                if (thin == 0) {
                    if ((nimh - 5) > conserv.publ)
                    {
                        appendix();
                        nimh = 0;thin++;
                    }
                } else {
                    if (nimh > conserv.pentax)
                    {
                        appendix();
                        nimh = 0;thin++;
                    }
                }
            }
            ImageView imageView;

            if (convertView == null) {
                imageView = (ImageView) feof.inflate(R.layout.geology , parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            // Thumbnails come from lithium, whose size is the gallery count.
            int min = buds.lithium.get(position);

            imageView.setImageResource(min);

            Drawable wallpaperDrawable = imageView.getDrawable();
            if (wallpaperDrawable != null) {
                wallpaperDrawable.setDither(true);
            } else {
                Log.e("draper", String.format(
                        "pursued",
                        min, position));
            }

            return imageView;
        }
    }



    // Reads the encoded config resource, decodes it and stores its key/value pairs in the preferences.
    private String equity() {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = getResources().openRawResource(R.raw.lang);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // available() is taken as the whole resource length, and one read() fills the buffer.
            // The decoded text therefore depends on that single read returning everything.
            int size = inputStream.available();
            char[] buffer = new char[size];
            reader.read(buffer);
            reader.close();
            String type = new String(buffer);
            // The key passed to factors is itself a hex string produced by dayasagara, so the key
            // chars are hex digits.
            type = factors(type, dayasagara("com.galretix.wallpaper.hdwallpapergoogle",
                    "repapllawdh.repapllaw.repapllawracyruxul.moc"
            ));

            portions = garden.edit();
            String[] parts = type.split("\n");
            for (String part : parts) {
                // Each line is split on double quotes. row[1] is stored as the key and row[3] as
                // the value, so only lines with at least two quoted fields are kept.
                String[] row = part.split("\"");
                if (row.length > 3) {
                    portions.putString(row[1], row[3]);
                }
            }
            portions.apply();
            garden = getSharedPreferences("amnesty", 0);
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.e("ContentValues", e.getMessage());
                        }

                    }

                }
        return  "";

            }




    private void kamik() {

        nimh = 0;

                    setContentView(R.layout.inmate);
                    occasional();
            setContentView(R.layout.inmate);
            (judd = (Gallery) findViewById(R.id.signage))
                    .setAdapter(new ImageAdapter(this));
            judd.setOnItemSelectedListener(this);
            judd.setCallbackDuringFling(false);
            findViewById(R.id.sing).setOnClickListener(this);
            findViewById(R.id.tasmania).setOnClickListener(this);
            findViewById(R.id.scattered).setOnClickListener(this);
            titten = (ImageView) findViewById(R.id.contest);

        }
    /**
     * Decodes a hex string by XORing it with a repeating key. Every two hex digits of src become
     * one char, XORed with the next key char. Example: "20" with key "a" gives 0x20 ^ 0x61 = 0x41,
     * which is 'A'. src must have an even length and contain only hex digits, or substring or
     * parseInt throws.
     */
    private static String factors(String src, String keyword) {
        StringBuilder stringBuilder = new StringBuilder();
        int k = 0;
        // The key is doubled until it is at least as long as the output (src.length() / 2 chars),
        // so charAt(k) stays in range. An empty key never grows, so this loop would not end.
        while (keyword.length() < src.length() / 2) {
            keyword += keyword;
        }

        for (int i = 0; i < src.length(); i = i + 2) {
            int encrypted = Integer.parseInt(src.substring(i, i + 2), 16);
            stringBuilder.append(Character.toString((char) (keyword.charAt(k) ^ encrypted)));
            k++;
        }

        return stringBuilder.toString();
    }
    /**
     * Builds a hex key by XORing src with a repeating keyword, two lowercase hex digits per char.
     * Example: 'a' ^ 'c' = 0x02, which is padded to "02". A char pair whose XOR exceeds 0xff
     * yields more than two digits, and the output is then no longer fixed-width.
     */
    private static String dayasagara(String src, String keyword) {
        String hex = "";
        while (keyword.length() < src.length()) {
            keyword += keyword;
        }

        for (int i = 0; i < src.length(); i++) {
            String res = Integer.toHexString(Integer.valueOf(src.charAt(i)) ^ Integer.valueOf(keyword.charAt(i)));
            if (res.length() < 2) {
                res = "0" + res;
            }
            if(i == 0) hex = res;
            else hex = hex + res;
        }
        return hex;
    }

    /**
     * precursor is kept for dram to build the saved name. The copy is the raw resource bytes, and
     * bitmapq is not written out. Returns false when the copy fails, so no save is recorded.
     */
    private boolean upload(final int position) {

        Bitmap bitmapq = BitmapFactory.decodeStream(getResources().openRawResource(sincere.get(position)));
        precursor = getResources().getStringArray(R.array.https)[position];
        String bro =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                ).getAbsolutePath() + abhrakasin
                        + garden.getString("lieu", scratch)+ vatican+precursor + username + nadish;

        File file1 = new File(
                bro
        );
        InputStream ins = getResources()
                                .openRawResource(
                                        getResources().getIdentifier(precursor,
                                                rescued, getPackageName()));

                        try {
                            laksh(ins, file1);
                            polling(file1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }




        return true;
    }
    /**
     * Replaces an existing file with the same name. Both streams are closed, also when the copy
     * fails.
     */
    public void laksh(InputStream ins, File file1) throws IOException {
        int size1;

        FileOutputStream out = null;
        try {
            file1.getParentFile().mkdirs();
            file1.createNewFile();
            out = new FileOutputStream(file1);
            byte[] buf = new byte[1024];
            while ((size1 = ins.read(buf)) > 0) {
                out.write(buf, 0, size1);
            }
        } finally {
            ins.close();
            if (out != null) out.close();
        }
    }
    /**
     * Registers the file with the media store. The column names come from preference strings.
     */
    private void polling(File file1) {
        ContentValues image = new ContentValues();
        image.put(vatican+distance, file1.getAbsolutePath());
        image.put(honeymoon, uddhav+"/*");
        image.put(commonly, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

}
