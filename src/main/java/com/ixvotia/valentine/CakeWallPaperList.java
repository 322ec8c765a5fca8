/*
 * Shows one list of image URLs as a vertical RecyclerView and opens the tapped image full screen.
 * The integer "Key" extra picks the list by indexing userManager.allArray. init loads that list
 * and finds the buttons, onEvent wires the buttons, and onSetList builds the adapter over the same
 * _images list. The click listener passes the chosen entry on as the "imgUrl" extra. A banner ad
 * sits in banner_container, and the gift button shows an ad through AdsClass.
 */
package com.ixvotia.valentine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixvotia.valentine.utils.AdsClass;
import com.ixvotia.valentine.utils.SkUtils;
import com.ixvotia.valentine.utils.my_image_Render_vo;
import com.ixvotia.valentine.utils.userManager;

import java.util.ArrayList;

public class CakeWallPaperList extends AppCompatActivity {
    private ImageView _btnGift;
    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced in init by the list taken from userManager.allArray, so this empty list is only
     * seen before onCreate runs.
     */
    private ArrayList<String> _images = new ArrayList<>();
    private ImageView _btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cake_wall_paper_list);
        // The banner goes in before init because it needs only the inflated layout, not the list
        // or the buttons.
        AdsShow();
        // init must run first: onEvent needs the buttons it finds, and onSetList needs the list it
        // loads.
        init();
        onEvent();
        onSetList();
        SkUtils.showAdsClick();
    }

    private void AdsShow() {
        AdView adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed banner asks the same AdView to load again, with no count or delay
                // between tries.
                adView.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }


    /** Initi Component code are here
     *
     */

    private void init(){
        // A missing extra falls back to 0, the first list; for example, Key 3 from the home screen
        // picks userManager.allArray.get(3).
        int value=getIntent().getIntExtra("Key",0);
        _images=userManager.allArray.get(value);
        _btnGift=findViewById(R.id.btnGift);
        _btnBack=findViewById(R.id.btnBack);
        // A 1500 ms Tada repeated 1000 times is 1000 × 1.5 s = 1500 s, so the gift button keeps
        // moving for about 25 minutes.
        YoYo.with(Techniques.Tada)
                .duration(1500)
                .repeat(1000)
                .playOn(_btnGift);
    }

    private void onEvent(){
        _btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsClass.showAd();
            }
        });

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void onSetList(){
        recyclerView = findViewById(R.id.my_recycler_view);
        // Tells RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself when the contents change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The listener gets an adapter position and reads _images at that index, so the adapter
        // and this lookup must share the same list.
        mAdapter = new my_image_Render_vo(this, _images, new my_image_Render_vo.ImageClickListener() {
            @Override
            public void ImageViewOnClick(int position) {

                Intent intent = new Intent(CakeWallPaperList.this, FullScreenImageScreen.class);
                intent.putExtra("imgUrl", _images.get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * @Call Our Render Adaoter vo;
     */
    private my_image_Render_vo mAdapter;


    /**Back Button Event Call
     *
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
