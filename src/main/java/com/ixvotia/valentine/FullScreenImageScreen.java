/*
 * Displays one image from the "imgUrl" extra and lets the user save it, share it or set it as
 * wallpaper. Glide loads the URL into _img, and on success stores the drawable in _currentDrawable
 * and hides the spinner. The three buttons act only once that drawable exists. Save and
 * set-wallpaper show the spinner and pass a bitmap to SkUtils. The static mHandler is public, so
 * code outside this activity can post to it; its callback hides the spinner and, for codes 100 and
 * 101, shows a confirmation dialog.
 */
package com.ixvotia.valentine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.ixvotia.valentine.utils.AdsClass;
import com.ixvotia.valentine.utils.SkUtils;
import com.ixvotia.valentine.utils.userManager;

public class FullScreenImageScreen extends AppCompatActivity implements View.OnClickListener{
    ImageView _img;
    ImageView _btnSave;
    ImageView _btnShare;
    ImageView _btnSetWallPaper;
    private String imgUrl="";
    ProgressBar progressBar;
    /**
     * Null until Glide's onResourceReady runs, and it stays null after a failed load; every button
     * checks it before acting.
     */
    Drawable _currentDrawable = null;
    AlertDialog alertDialog;
    /**
     * Static and public so code outside the activity can post results; the handler field keeps
     * this instance's own copy for onDestroy.
     */
    public static Handler mHandler;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_screen);
        AdsViewShow();
        // Must run before loadImage, whose load listener and click bindings use progressBar and
        // the buttons found here.
        initViews();
        loadImage();
        // Set up after initViews because its callback uses progressBar and alertDialog.
        initHandler();
        SkUtils.showAdsClick();
    }

    private void AdsViewShow() {
        AdView adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Request an ad
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adView.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("----->", "load");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.i("----->", "click");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i("----->", "imp");
            }
        });
        adView.loadAd();
    }


    private void loadImage() {
        // getExtras() is read without a null check, so this screen expects to be started with an
        // "imgUrl" extra, as CakeWallPaperList does.
        imgUrl=getIntent().getExtras().getString("imgUrl");
        // Using the application context ties the request to the app's lifecycle rather than to
        // this activity's.
        Glide.with(getApplicationContext())
                .load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide apply its normal failure handling; the
                        // progress bar stays visible and _currentDrawable stays null.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Kept so the buttons can turn this same drawable into a bitmap without
                        // loading the image again.
                        _currentDrawable=resource;
                        progressBar.setVisibility(View.GONE);
                        // Returning false still lets Glide put the drawable into _img with the
                        // cross-fade.
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(_img);

        _btnSave.setOnClickListener(this);
        _btnShare.setOnClickListener(this);
        _btnSetWallPaper.setOnClickListener(this);
    }

    /**
     * @ Intilize componnt
     */
    private void initViews() {
        //Progressar(SpinKit) Find
        progressBar = findViewById(R.id.Progress);
        DoubleBounce doubleBounce = new DoubleBounce();
        progressBar.setIndeterminateDrawable(doubleBounce);
        progressBar.setVisibility(View.VISIBLE);
        // get layoutFind
        _img=findViewById(R.id.imageId);
        _btnSave=findViewById(R.id.btndown);
        _btnShare=findViewById(R.id.btnshare);
        _btnSetWallPaper=findViewById(R.id.btnsetwall);
        // One dialog serves both confirmation messages; handleMessage only changes its text before
        // showing it.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                AdsClass.showAd();
            }
        });
    }



    /**
     * This all CODE FOR Handler
     */

    private void initHandler() {
        mHandler = handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Hidden for every message whatever its code, so any reply clears the spinner that
                // onClick showed.
                progressBar.setVisibility(View.GONE);
                // 101 shows the wallpaper message and 100 the saved-picture message; any other
                // code shows no dialog.
                if (msg.what == 101) {
                    alertDialog.setMessage("Wallpaper set successfully!!");
                    alertDialog.show();
                }
                else if (msg.what == 100){
                    alertDialog.setMessage("saved picture successfully!!");
                    alertDialog.show();
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view == _btnSave){
            //Save Image
            if (_currentDrawable !=null) {
                // The spinner stays visible until a message reaches mHandler.
                progressBar.setVisibility(View.VISIBLE);
                SkUtils.saveImageToSDCard(SkUtils.drawableToBitmap(_currentDrawable), this);
            }
        }else if (view == _btnShare){
            // Share does not show the spinner, so no handler message is needed to clear it.
            if (_currentDrawable !=null)
                SkUtils.share(this, SkUtils.drawableToBitmap(_currentDrawable));
        }
        else if (view == _btnSetWallPaper){
            if (_currentDrawable !=null) {
                progressBar.setVisibility(View.VISIBLE);
                SkUtils.setAsWallpaper(SkUtils.drawableToBitmap(_currentDrawable), this);
            }
        }
    }

    /**Back Button Event Call
     *
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops messages still queued for this handler, so handleMessage cannot touch the views of
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Cleared only if it still points at this instance's handler, so a newer
        // FullScreenImageScreen that has replaced mHandler keeps its own.
        if (mHandler == handler) mHandler = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
   
}
