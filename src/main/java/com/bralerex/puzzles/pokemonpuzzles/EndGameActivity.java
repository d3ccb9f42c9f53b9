/*
 * Records the star result of a finished level and shows the end-of-level screen. onCreate reads
 * the stars and level from the intent and loads the saved list from the fileSao entry, stored as
 * values each followed by @@. It replaces or appends this level's entry and writes the list back
 * before wiring the buttons. The buttons return to LevelActivity, replay the level, start the next
 * level, share a Play Store link or open the store page. A banner and a full-screen ad are set up
 * on creation, and the full-screen one is shown when leaving for the level list.
 */
package com.bralerex.puzzles.pokemonpuzzles;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bralerex.puzzles.pokemonpuzzles.Custom.file;

import java.util.ArrayList;

public class EndGameActivity extends AppCompatActivity{
    /**
     * dem collects the rebuilt save string, so it has to start empty.
     */
    String sao,lv,dem="";
    String mang[];
    ImageView imBack, imNext, imReplay, imSao;
    ArrayList<String> strings = new ArrayList<String>();
    private String adPrefix = "ca-app-pub-";
    private String adClientId = "YOUR_PUBLISHER_ID";
    private String bannerAdUnit = adPrefix + adClientId + "/YOUR_BANNER_AD_UNIT_ID";
    private String fullScreenAdUnit = adPrefix + adClientId + "/YOUR_INTERSTITIAL_AD_UNIT_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_load);
        QuangCaoGoogle.CaiDatBannerBe(this,R.id.ads3,bannerAdUnit);
        QuangCaoGoogle.CaiDatFull(this,fullScreenAdUnit);
        sao = getIntent().getStringExtra("sao");
        lv = getIntent().getStringExtra("level");
        // The level arrives as a string, and a non-numeric value throws here.
        int lvs=Integer.parseInt(lv);
        String tem = file.readData(getApplicationContext(),"fileSao");
        // Limit -1 keeps the trailing empty piece, so "3@@2@@" splits into 3, 2 and an empty
        // string, and an empty file gives one empty piece.
        mang = tem.split("@@", -1);
        // Stops one short to drop the piece after the final @@, so "3@@2@@" yields [3, 2] and an
        // empty file yields nothing.
        for (int i=0;i<mang.length-1;i++){
            strings.add(mang[i]);
        }
        // A replayed level overwrites its entry at index lvs-1; otherwise the result goes on the
        // end, so [3, 2] with level 3 and star 1 becomes [3, 2, 1].
        if(lvs<=strings.size()){
            strings.set(lvs-1,sao);
        }
        else{
            strings.add(sao);
        }
        // Every entry, including the last, is followed by @@, which matches the format the split
        // above expects.
        for(int i=0;i<strings.size();i++){
            dem= dem+strings.get(i)+"@@";
        }
        file.saveData(getApplicationContext(),dem,"fileSao");

        imBack = findViewById(R.id.back);
        imNext = findViewById(R.id.play);
        imReplay = findViewById(R.id.replay);
        imSao = findViewById(R.id.sao);

        // Any value other than 1 or 2 shows the three-star image.
        if(sao.equals("1")){
            imSao.setImageResource(R.drawable.saom);
        }
        else if(sao.equals("2")){
            imSao.setImageResource(R.drawable.saoh);
        }
        else{
            imSao.setImageResource(R.drawable.saob);
        }
        // Quay về màn hình chọn level
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EndGameActivity.this,LevelActivity.class);
                startActivity(intent);
                QuangCaoGoogle.FullQuangCao();
            }
        });

        // Quay về màn hình chơi lại
        imReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                // Round-trips through parseInt, so the level is passed as a plain number string.
                intent.putExtra("level", ""+Integer.parseInt(lv));
                startActivity(intent);
            }
        });

        // quay về game với level tiếp theo
        imNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                // The next level is the current one plus one, so 7 becomes 8.
                intent.putExtra("level", ""+(Integer.parseInt(lv)+1));
                startActivity(intent);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file.readData(getApplicationContext(),"chuoiName");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id="+getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app first, and the web page opens if no app handles the
                    // market link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });


    }
    @Override
    public void onBackPressed(){
        // Finishes this screen, then opens the level list and shows the interstitial.
        super.onBackPressed();
        Intent intent = new Intent(this,LevelActivity.class);
        startActivity(intent);
        QuangCaoGoogle.FullQuangCao();
    }
}
