/*
 * Home menu of eight day buttons plus a terms button. Each day button opens CakeWallPaperList with
 * a fixed integer "Key" from 0 to 7, which that screen uses as an index into userManager.allArray,
 * so each button's key must match the position of its list. onCreate loads an ad through AdsClass,
 * then finds and wires the buttons, then adds a banner ad to banner_container. The terms button
 * hands off to SkUtils.appPolicy.
 */
package com.ixvotia.valentine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixvotia.valentine.utils.AdsClass;
import com.ixvotia.valentine.utils.SkUtils;
import com.ixvotia.valentine.utils.userManager;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener {
    private Button btn_valentine_RoseDay;
    private Button btn_valentine_proposeDay;
    private Button btn_valentine_chcoLetDay;
    private Button btn_valentine_teddyDay;
    private Button btn_valentine_promiseDay;
    private Button btn_valentine_kissDay;
    private Button btn_valentine_hugDay;
    private Button btn_valentine_day;
    private Button btn_valentine_turmConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // Of the three screens, only this one calls AdsClass.loadAd; CakeWallPaperList and
        // FullScreenImageScreen only call AdsClass.showAd.
        AdsClass.loadAd(this);
        init();
        // Runs after init because it registers this activity on the buttons that init finds; in
        // the other order, every setOnClickListener call would hit a null field.
        onEvent();
        AdsViewShow();
        SkUtils.showAdsClick();
    }

    /** Intlize Widgets
     *
     */

    private void init(){
        btn_valentine_RoseDay=findViewById(R.id.btn_valentine_RoseDay);
        btn_valentine_proposeDay=findViewById(R.id.btn_valentine_proposeDay);
        btn_valentine_chcoLetDay=findViewById(R.id.btn_valentine_chcoLetDay);
        btn_valentine_teddyDay=findViewById(R.id.btn_valentine_teddyDay);
        btn_valentine_promiseDay=findViewById(R.id.btn_valentine_promiseDay);
        btn_valentine_kissDay=findViewById(R.id.btn_valentine_kissDay);
        btn_valentine_hugDay=findViewById(R.id.btn_valentine_hugDay);
        btn_valentine_day=findViewById(R.id.btn_valentine_day);
        btn_valentine_turmConditions=findViewById(R.id.btn_valentine_turmConditions);

    }

    /**
     * EventLogic to handler Event
     */
    private void onEvent(){
        // All nine buttons share one listener, onClick, which tells them apart by reference.
        btn_valentine_RoseDay.setOnClickListener(this);
        btn_valentine_proposeDay.setOnClickListener(this);
        btn_valentine_chcoLetDay.setOnClickListener(this);
        btn_valentine_teddyDay.setOnClickListener(this);
        btn_valentine_promiseDay.setOnClickListener(this);
        btn_valentine_kissDay.setOnClickListener(this);
        btn_valentine_hugDay.setOnClickListener(this);
        btn_valentine_day.setOnClickListener(this);
        btn_valentine_turmConditions.setOnClickListener(this);
    }

    private void AdsViewShow() {
        // The banner placement id comes from userManager.banner, the same value the other screens
        // use.
        AdView adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Request an ad
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // As on the other screens, a failed banner asks the same AdView to load again,
                // with no limit.
                adView.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.i("----->","load");
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.i("----->","click");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i("----->","imp");
            }
        });
        adView.loadAd();
    }



    @Override
    public void onClick(View view) {

        // Compared with == against the stored fields, so only the views found in init match; any
        // other view falls through every branch and does nothing.
        if (view == btn_valentine_RoseDay){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            // Key values 0 to 7 follow the button order; for example, the kiss day button sends 5,
            // and CakeWallPaperList then shows userManager.allArray.get(5).
            intent.putExtra("Key",0);
            startActivity(intent);
        }else if(view == btn_valentine_proposeDay){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            intent.putExtra("Key",1);
            startActivity(intent);
        }else if (view == btn_valentine_chcoLetDay){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            intent.putExtra("Key",2);
            startActivity(intent);
        }else if (view == btn_valentine_teddyDay){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            intent.putExtra("Key",3);
            startActivity(intent);
        }else if (view == btn_valentine_promiseDay){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            intent.putExtra("Key",4);
            startActivity(intent);
        }
        else if (view == btn_valentine_kissDay){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            intent.putExtra("Key",5);
            startActivity(intent);
        }
        else if (view == btn_valentine_hugDay){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            intent.putExtra("Key",6);
            startActivity(intent);
        }
        else if (view == btn_valentine_day){
            Intent intent=new Intent(HomeScreen.this,CakeWallPaperList.class);
            intent.putExtra("Key",7);
            startActivity(intent);
        }

        else if (view == btn_valentine_turmConditions){
            // The only button that does not open CakeWallPaperList.
            SkUtils.appPolicy(this);
        }
    }
}
