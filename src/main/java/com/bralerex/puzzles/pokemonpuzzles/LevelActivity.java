package com.bralerex.puzzles.pokemonpuzzles;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.bralerex.puzzles.pokemonpuzzles.Custom.CustomListView;
import com.bralerex.puzzles.pokemonpuzzles.Custom.file;

import java.util.ArrayList;

/**
 * The launcher screen: the level list, built from the star values stored in "fileSao".
 */
public class LevelActivity extends AppCompatActivity {
    String mang[];
    ArrayList<String> strings = new ArrayList<String>();
    RecyclerView recyclerView;
    private String adPrefix = "ca-app-pub-";
    private String adClientId = "YOUR_PUBLISHER_ID";
    private String fullScreenAdUnit = adPrefix + adClientId + "/YOUR_INTERSTITIAL_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_level);
        // A locked row shows the full-screen ad, so it is loaded here.
        QuangCaoGoogle.CaiDatFull(this,fullScreenAdUnit);
        String tem = file.readData(getApplicationContext(),"fileSao");
        // The store holds star values, each followed by "@@", as EndGameActivity writes it.
        mang = tem.split("@@", -1);
        for (int i=0;i<mang.length-1;i++){
            strings.add(mang[i]);
        }
        recyclerView = findViewById(R.id.rvLevel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CustomListView(strings, getApplicationContext()));
    }
}
