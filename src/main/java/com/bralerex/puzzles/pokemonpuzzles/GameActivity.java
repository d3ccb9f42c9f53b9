/*
 * Starts a puzzle level. It maps the level number from the intent to a square count of pictures
 * and derives a countdown from that count and the level. It then picks that many random picture
 * names and hands them to a PlayGame view that fills the screen. A background thread lowers the
 * countdown once a second through the UI thread, and when it reaches zero it opens
 * PlayAgainActivity with zero stars. Backing out returns to LevelActivity and shows an
 * interstitial.
 */
package com.bralerex.puzzles.pokemonpuzzles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.bralerex.puzzles.pokemonpuzzles.Custom.PlayGame;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends AppCompatActivity {

    private PlayGame playGame;
    String lv;
    ArrayList<String> mang = new ArrayList<>();
    int soLuongAnh,timeGame;
    private String adPrefix = "ca-app-pub-";
    private String adClientId = "YOUR_PUBLISHER_ID";
    private String bannerAdUnit = adPrefix + adClientId + "/YOUR_BANNER_AD_UNIT_ID";
    private String fullScreenAdUnit = adPrefix + adClientId + "/YOUR_INTERSTITIAL_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuangCaoGoogle.CaiDatFull(this,fullScreenAdUnit);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lv = getIntent().getStringExtra("level");

        // lvs also sets the time limit: level 5 gets 9 pictures and 9*10-5*7 = 55 seconds, while
        // level 1 gets 4*10-7 = 33.
        int lvs = Integer.parseInt(lv);
        // Levels 1 to 3 use 4 pictures, 4 to 8 use 9, and so on up to 81 to 99 using 100; level
        // 100 and above match no branch and keep the default 0.
        if(lvs<2){
            soLuongAnh=4;
        }
        else if(lvs<4){
            soLuongAnh=4;
        }
        else if(lvs<9){
            soLuongAnh=9;
        }
        else if(lvs<16){
            soLuongAnh=16;
        }
        else if(lvs<25){
            soLuongAnh=25;
        }
        else if(lvs<36){
            soLuongAnh=36;
        }
        else if(lvs<49){
            soLuongAnh=49;
        }
        else if(lvs<64){
            soLuongAnh=64;
        }
        else if(lvs<81){
            soLuongAnh=81;
        }
        else if (lvs<100){
            soLuongAnh=100;
        }
        // time game sử dụng cho game
        timeGame = soLuongAnh*10-lvs*7;

        // lấy hình ảnh để đưa vào game
        Random random = new Random();
        while (soLuongAnh>0){
            // nextInt(805) gives 0 to 804, so h runs from 1 to 805; names are padded to three
            // digits like 007 or 042, and the same number may be picked more than once.
            int h = random.nextInt(805)+1;
            if(h<10){
                mang.add("00"+h);
            }
            else if(h<100){
                mang.add("0"+h);
            }
            else {
                mang.add(""+h);
            }
            soLuongAnh--;
        }

        //  add custom game vào
        playGame = new PlayGame(getApplicationContext(),mang,lv);
        // Set before the timer thread starts, because that thread stops as soon as it reads zero
        // or less.
        playGame.setTimeGame(timeGame);
        setContentView(playGame);

        // The count is only changed on the UI thread. This thread only reads it and sleeps one
        // second per tick, and stops once the screen is finishing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (playGame.getTimeGame()>0 && !isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playGame.setTimeGame(playGame.getTimeGame()-1);
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                // Also reached when the screen finishes with time left; only a timer that ran out
                // opens PlayAgainActivity, with sao 0 for no stars.
                if(playGame.getTimeGame()<=0){
                    Intent intent = new Intent(GameActivity.this,PlayAgainActivity.class);
                    intent.putExtra("sao","0");
                    intent.putExtra("level",lv);
                    startActivity(intent);
                    QuangCaoGoogle.FullQuangCao();
                }

            }
        }).start();


    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Stops the countdown short of zero, as PlayGame's exit button does.
        playGame.setTimeGame(10000);
        Intent intent = new Intent(this,LevelActivity.class);
        startActivity(intent);
        QuangCaoGoogle.FullQuangCao();
    }
}
