/*
 * Supplies a RecyclerView with one level tile per position, using mDataset as the saved star
 * result of each cleared level, in order. onBindViewHolder splits positions three ways. Cleared
 * levels below the dataset size show their asset picture and star, the level right after them
 * shows a question mark, and later ones show a lock. Cleared tiles and the next tile open
 * GameActivity with the one-based level number, while locked tiles only show and reload a
 * full-screen ad through QuangCaoGoogle. getItemCount pads the list with locked tiles out to a
 * multiple of 50.
 */
package com.bralerex.puzzles.pokemonpuzzles.Custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerex.puzzles.pokemonpuzzles.GameActivity;
import com.bralerex.puzzles.pokemonpuzzles.QuangCaoGoogle;
import com.bralerex.puzzles.pokemonpuzzles.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CustomListView extends RecyclerView.Adapter<CustomListView.ViewHolder> {
    /**
     * Star values as strings, where index i holds level i+1; its size is the count of cleared
     * levels and decides every branch in onBindViewHolder.
     */
    private ArrayList<String> mDataset;
    Context context;


    private String adPrefix = "ca-app-pub-";
    private String adClientId = "YOUR_PUBLISHER_ID";
    private String bannerAdUnit = adPrefix + adClientId + "/YOUR_BANNER_AD_UNIT_ID";
    /**
     * Unit ID passed to QuangCaoGoogle.CaiDatFull when a locked tile is tapped.
     */
    private String fullScreenAdUnit = adPrefix + adClientId + "/YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView levelView;
        public ImageView saoView;
        public ImageView icView;
        public LinearLayout id;

        public ViewHolder(View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.tvLevel);
            saoView = itemView.findViewById(R.id.imSao);
            icView = itemView.findViewById(R.id.imIC);
            id = itemView.findViewById(R.id.id);
        }
    }

    public CustomListView(ArrayList<String> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
    }



    @Override
    public CustomListView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(v);
    }



    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions are zero-based, so position 0 is shown as Level 1.
        holder.levelView.setText("Level " + (position+1));
        // Only positions past the next playable level land here: with 5 cleared levels, positions
        // 0 to 4 are cleared, 5 is next and 6 and up are locked.
        if(position>mDataset.size()){
            holder.icView.setImageResource(R.drawable.khoa);
            holder.saoView.setImageResource(R.drawable.het);
            holder.id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the loaded interstitial, then loads a new one for the next tap.
                    QuangCaoGoogle.FullQuangCao();
                    QuangCaoGoogle.CaiDatFull(context,fullScreenAdUnit);
                }
            });
        }
        else{
            if(position<mDataset.size()){
                try {
                    // Assets are named by the one-based level padded to three digits, so position
                    // 6 opens data/007.png.
                    file = context.getAssets().open("data/" + formatImageIndex(position + 1) + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.icView.setImageBitmap(BitmapFactory.decodeStream(file));
                // Values other than 1, 2 or 3 set no star, so the holder keeps whatever star image
                // it last showed.
                if (mDataset.get(position).equals("1")) {
                    holder.saoView.setImageResource(R.drawable.saom);
                } else if (mDataset.get(position).equals("2")) {
                    holder.saoView.setImageResource(R.drawable.saoh);
                } else if (mDataset.get(position).equals("3")) {
                    holder.saoView.setImageResource(R.drawable.saob);
                }
            }
            else if(position==mDataset.size()){
                holder.icView.setImageResource(R.drawable.dauhoi);
                holder.saoView.setImageResource(R.drawable.het);
            }
            // Set on every holder bound in this branch, which replaces an ad listener left over
            // when a recycled locked tile is reused.
            holder.id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,GameActivity.class);
                    // Required because the context may not be an Activity, and starting an
                    // activity from a non-Activity context needs a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("level",""+(position+1));
                    context.startActivity(intent);
                }
            });
        }



    }



    // Rounds the item count up to the next multiple of 50 (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Integer division rounds down, so 0 to 49 saved levels give 50 tiles and 50 to 99 give
        // 100, which leaves at least one locked tile after the next level.
        return (mDataset.size() / 50 + 1)*50;
    }

    /**
     * Shared across binds; it holds the stream opened for the most recently bound cleared tile.
     */
    InputStream file = null;

    /**
     * Pads to at least three digits: 7 gives 007, 42 gives 042 and 123 stays 123.
     */
    String formatImageIndex(int index) {
        return index < 10 ? "00" + index : index < 100 ? "0" + index : index + "";
    }
}
