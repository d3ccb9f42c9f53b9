/*
 * Screen shown when a level's time runs out, for the level string in the "level" extra, with a
 * banner and a full-screen ad that is loaded up front. Replay starts GameActivity with that same
 * level string. Back, from the button or the system key, finishes this screen, opens LevelActivity
 * and then shows the full-screen ad if one has loaded.
 */
package com.bralerex.puzzles.pokemonpuzzles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Screen for a level whose time ran out. It shows no stars, stores nothing and offers back and
 * replay.
 */
public class PlayAgainActivity extends AppCompatActivity {
    String lv;
    ImageView imBack, imReplay;
    private String adPrefix = "ca-app-pub-";
    private String adClientId = "YOUR_PUBLISHER_ID";
    private String bannerAdUnit = adPrefix + adClientId + "/YOUR_BANNER_AD_UNIT_ID";
    private String fullScreenAdUnit = adPrefix + adClientId + "/YOUR_INTERSTITIAL_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_again);
        QuangCaoGoogle.CaiDatBannerBe(this,R.id.ads3,bannerAdUnit);
        // The ad is kept in a static field, so this load replaces any ad an earlier screen loaded;
        // onBackPressed later shows it.
        QuangCaoGoogle.CaiDatFull(this,fullScreenAdUnit);
        // Can be null if the starter sent no extra; replay passes it on as it is.
        lv = getIntent().getStringExtra("level");

        imBack = findViewById(R.id.back);
        imReplay = findViewById(R.id.replay);

        // Quay về màn hình chọn level
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button goes through onBackPressed, so both ways out take the same steps.
                onBackPressed();
            }
        });

        // Chơi lại level này
        imReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                intent.putExtra("level", lv);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBackPressed(){
        // super finishes this activity. LevelActivity is then started again and rereads the stored
        // stars in its onCreate.
        super.onBackPressed();
        Intent intent = new Intent(this,LevelActivity.class);
        startActivity(intent);
        QuangCaoGoogle.FullQuangCao();
    }
}
