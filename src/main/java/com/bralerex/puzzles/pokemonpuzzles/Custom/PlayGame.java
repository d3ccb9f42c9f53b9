/*
 * A custom View that draws and runs a tile-matching puzzle on a landscape screen, with a square
 * board between two side panels. The constructor loads backgrounds, buttons and text. The first
 * drawn frame queues the build of the board and pieces while a title panel slides up, and
 * tienTrinh switches to 2 once the panel is off screen. In play, a touch on the left panel picks
 * up one of four pieces, a move drags imageChay, and a release over the board compares names; a
 * match reveals the cell's full picture and refills the slot from a shuffled queue. When demHinh
 * reaches soLuong, EndGameActivity opens with a star count computed from timeGame, which other
 * code sets through setTimeGame.
 */
package com.bralerex.puzzles.pokemonpuzzles.Custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.bralerex.puzzles.pokemonpuzzles.EndGameActivity;
import com.bralerex.puzzles.pokemonpuzzles.LevelActivity;
import com.bralerex.puzzles.pokemonpuzzles.QuangCaoGoogle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class PlayGame extends View{
    private String lv;
    /**
     * Number of tiles, taken from the size of the name list; the grid code uses Math.sqrt(soLuong)
     * as the side, so 16 gives a 4 by 4 board.
     */
    private int soLuong;
    /**
     * Field initializers run right after super(context), so getResources() is already available
     * here; all layout is derived from these full-screen pixel sizes.
     */
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    private int canvasWidth = displayMetrics.widthPixels;
    private int canvasHeight = displayMetrics.heightPixels;
    /**
     * Left, centre and right backgrounds, the three right-panel buttons, the dragged piece
     * imageChay and the sliding title panel; their sizes feed every later position calculation.
     */
    private Image bgTrai, bgGiua, bgPhai, btLevel, btExit, btTime, imageChay, giaoDienVaoGame;
    /**
     * The four slots shown in the left panel; daCham moves an entry off screen while it is held
     * and a release puts it back at its arrayImageLuu position.
     */
    private ArrayList<Image> arrayImage1 = new ArrayList<>();
    /**
     * Board cells, created in row-major order and starting as black silhouettes; a matched cell's
     * bitmap is replaced by the full-colour one from arrayImage2Goc at the same index.
     */
    private ArrayList<Image> arrayImage2 = new ArrayList<>();
    /**
     * Queue of pieces sized for the left panel: the shuffled real pieces followed by six blanks
     * named "000". Index 0 refills a slot after a match, and the last entry is used when a held
     * piece matches no cell.
     */
    private ArrayList<Image> arrayImage1goc = new ArrayList<>();
    /**
     * Full-colour board cells at the same positions and indexes as arrayImage2, used both for
     * revealing a cell and as the picture shown while dragging.
     */
    private ArrayList<Image> arrayImage2Goc = new ArrayList<>();
    /**
     * Home positions of the four slots, copied once in initMT1 so a released slot can be put back
     * after being parked off screen.
     */
    private ArrayList<Image> arrayImageLuu = new ArrayList<>();
    private ArrayList<String> mangTen = new ArrayList<>();
    private ArrayList<String> mangTenRandom = new ArrayList<>();
    private Text tLevel, tGiaoDienVaoGame, tTime;
    /**
     * Count of matched cells; compared against soLuong on each release during play, then pushed
     * one past it so the end screen opens only once.
     */
    private int demHinh = 0;
    private int tienTrinh = 1;//1: màn vào game, 2: đang chơi
    private Context context;
    /**
     * Written by initMT1, convertImage1 and convertImage1Trang; only initMT1 reads them, to place
     * the four slots.
     */
    private int marginLeft, marginTop;
    /**
     * Shown by tTime and graded into stars at the end; vaoGame adds 5 when the board is built, and
     * both exit paths set it to 10000.
     */
    private int timeGame;
    public int getTimeGame() {
        return timeGame;
    }
    /**
     * Replaces the Text drawn as the level label by chayGame; the one built in initT is discarded.
     */
    public void settLevel(Text tLevel) {
        this.tLevel = tLevel;
    }
    /**
     * tTime exists from the constructor onward, so this can be called any time after construction;
     * invalidate() makes the new number appear on the next frame.
     */
    public void setTimeGame(int timeGame) {
        this.timeGame = timeGame;
        tTime.text = "" + timeGame;
        invalidate();
    }
    //**********************************************
    public PlayGame(Context context, ArrayList<String> mangTen, String lv) {
        super(context);
        this.context = context;
        this.mangTen = mangTen;//set tên
        // Both fields refer to the same list object, so initMT2 reads the same names in the same
        // order for the board cells and for the queue pieces; only the shuffle of arrayImage1goc
        // breaks that order.
        this.mangTenRandom = mangTen;//set lại gán cho mảng mới
        this.lv = lv;//gán level
        soLuong = mangTen.size();//lây số lượng
        // Only backgrounds, buttons and texts are built here; the board and pieces wait until
        // vaoGame's first frame.
        init();
    }
//******************************************
    private void init(){
//*********************************************
        initVao();
        // initT runs second because its text positions are computed from the bitmap sizes set in
        // initVao.
        initT();
    }
    //**********************************************
    private void initVao(){
        //ảnh chính***************************************************
        InputStream file = null;
        try {
            file = context.getAssets().open("nen1.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }// mở đọc tệp
        // Each asset is decoded from its stream and then scaled; an IOException is printed and the
        // null stream is still passed to decodeStream.
        Bitmap bit = BitmapFactory.decodeStream(file);
        // Side panels are (canvasWidth - canvasHeight) / 2 wide, leaving a canvasHeight square in
        // the middle. On 1920 by 1080 that is 420 pixels per side, with the centre at x 420 and
        // the right panel at x 1500.
        Bitmap mBitmap = Bitmap.createScaledBitmap(bit,(canvasWidth - canvasHeight) / 2, canvasHeight, false);
        bgTrai = new Image(0, 0, "nen1",mBitmap);

        try {
            file = context.getAssets().open("nen2.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }// mở đọc tệp
        bit = BitmapFactory.decodeStream(file);
        mBitmap = Bitmap.createScaledBitmap(bit, canvasHeight, canvasHeight, false);
        bgGiua = new Image((canvasWidth - canvasHeight) / 2, 0, "nen2",mBitmap);

        try {
            file = context.getAssets().open("nen1.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }// mở đọc tệp
        bit = BitmapFactory.decodeStream(file);
        mBitmap = Bitmap.createScaledBitmap(bit, (canvasWidth - canvasHeight) / 2, canvasHeight, false);
        bgPhai = new Image((canvasWidth - canvasHeight) / 2 + canvasHeight, 0, "nen1",mBitmap);
//*****************ảnh title vào game***********************************
        try {
            file = context.getAssets().open("bangvaogame.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        bit = BitmapFactory.decodeStream(file);
        // The title panel is scaled to three quarters of the screen height with its width from the
        // image's aspect ratio, then centred horizontally at y 0; vaoGame tests y == 0 to detect
        // its first frame.
        float aspectRatio =(float)bit.getHeight() / (float)bit.getWidth();
        int cao = (3 * canvasHeight) / 4;
        int ngang = (int) (cao / aspectRatio);

        mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        giaoDienVaoGame = new Image((canvasWidth - mBitmap.getWidth()) / 2, 0, "bangvaogame",mBitmap);
        //******************button level************************************
        try {
            file = context.getAssets().open("lever.png");
        } catch (IOException e) {
            e.printStackTrace();
        }// mở đọc tệp
        bit = BitmapFactory.decodeStream(file);
        aspectRatio =(float)bit.getHeight() / (float)bit.getWidth();
        // The level button is as wide as the left panel, with height keeping its aspect ratio, and
        // sits at the top of the right panel; on 1920 by 1080 that is x 1500, width 420.
        ngang = bgTrai.bitmap.getWidth();
        cao = (int) (ngang * aspectRatio);
        mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        btLevel = new Image(canvasWidth - bgPhai.bitmap.getWidth(), 0,"lever", mBitmap);
        //***************button exit*************************************************
        try {
            file = context.getAssets().open("exit.png");
        } catch (IOException e) {
            e.printStackTrace();
        }// mở đọc tệp
        bit = BitmapFactory.decodeStream(file);
        aspectRatio =(float)bit.getHeight() / (float)bit.getWidth();
        // The width is whatever is left right of the board (1920 - 1500 = 420 in the example), and
        // y puts the exit button's bottom edge on the screen's bottom edge.
        ngang = canvasWidth - (bgPhai.bitmap.getWidth() + bgGiua.bitmap.getWidth());
        cao = (int)(ngang * aspectRatio);
        mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        btExit = new Image (bgTrai.bitmap.getWidth() + bgGiua.bitmap.getWidth(), bgPhai.bitmap.getHeight() - cao, "exit", mBitmap);
        //**********************item bo hình*****************
        try {
            file = context.getAssets().open("bttime.png");
        } catch (IOException e) {
            e.printStackTrace();
        }// mở đọc tệp
        bit = BitmapFactory.decodeStream(file);
        aspectRatio = (float)bit.getHeight() / (float)bit.getWidth();
        ngang = canvasWidth - (bgPhai.bitmap.getWidth() + bgGiua.bitmap.getWidth());
        cao = (int)(ngang * aspectRatio);
        mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        // The time button sits halfway down the gap between the bottom of the level button and the
        // top of the exit button.
        btTime = new Image(bgTrai.bitmap.getWidth() + bgGiua.bitmap.getWidth(), btLevel.bitmap.getHeight() + (canvasHeight - btLevel.bitmap.getHeight() - btExit.bitmap.getHeight() - cao) / 2, "time", mBitmap);
    }
    /**
     * Builds the three tile lists from mangTen in one pass so that index dem names the same
     * picture in each list before the shuffle.
     */
    private void initMT2(){
        //**********************mảng 2
        int dem = 0;
        // The loops run while the index is below Math.sqrt(soLuong); for 16 that is 4 rows and 4
        // columns. A cell is canvasHeight / 4 = 270 pixels on 1080, so column 2, row 1 sits at x
        // 420 + 540 = 960, y 270.
        for (int row = 0; row < Math.sqrt(soLuong); row++) {
            for (int col = 0; col < Math.sqrt(soLuong); col++) {
                int x = (int) (bgTrai.bitmap.getWidth() + ((canvasHeight * col) / Math.sqrt(soLuong)));
                int y = (int) (canvasHeight * row / Math.sqrt(soLuong));
                // The silhouette and full-colour cells share the same x and y, so a match can swap
                // bitmaps by index alone.
                arrayImage2.add(new Image(x , y, mangTen.get(dem), convertImage2(mangTen.get(dem))));
                arrayImage2Goc.add(new Image(x , y, mangTen.get(dem), convertImageGoc(mangTen.get(dem))));
                // Queue pieces get x and y 0 here; initMT1 copies them into slots with real
                // positions.
                arrayImage1goc.add(new Image(0, 0, mangTenRandom.get(dem), convertImage1(mangTenRandom.get(dem))));
                dem++;
            }
        }
        // Only the real pieces are shuffled; initMT1 appends the blanks afterwards, so they stay
        // at the end of the queue.
        Collections.shuffle(arrayImage1goc);// random ảnh
        // imageChay starts at the screen's bottom-right corner, outside the view, so it is not
        // visible until a slot is picked up.
        imageChay = new Image(canvasWidth, canvasHeight, arrayImage2.get(0).name, arrayImage2.get(0).bitmap);//chuẩn bị vật đông
    }
    //**********************************************
    private void initMT1() {
        //****************mảng 1 ảnh trắng
        arrayImage1goc.add(new Image(0, 0, "000", convertImage1Trang("000")));
        // Six blank pieces named "000" are appended, giving a queue of soLuong + 6 before four are
        // moved into slots.
        arrayImage1goc.add(new Image(0, 0, "000", convertImage1Trang("000")));
        arrayImage1goc.add(new Image(0, 0, "000", convertImage1Trang("000")));
        arrayImage1goc.add(new Image(0, 0, "000", convertImage1Trang("000")));
        arrayImage1goc.add(new Image(0, 0, "000", convertImage1Trang("000")));
        arrayImage1goc.add(new Image(0, 0, "000", convertImage1Trang("000")));
        //***********tính lại độ lớn ảnh trang vì có thể có nhiều trường hợp
        InputStream file = null;
        try {
            // The aspect ratio of data/001.png is used to size all four slots, the same rule
            // convertImage1 applies to each piece.
            file = context.getAssets().open("data/" + "001" + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bit = BitmapFactory.decodeStream(file);
        // If a quarter of the screen height is narrower than the left panel, slots are
        // canvasHeight / 4 tall and centred horizontally; otherwise they take the full panel width
        // and are centred inside each quarter. On 1080 high with a 420-wide panel and a square
        // image, slots are 270 by 270 with marginLeft (420 - 270) / 2 = 75.
        float aspectRatio = (float) bit.getHeight() / (float) bit.getWidth();
        //*****************anh that***************************
        if (canvasHeight / 4 < bgTrai.bitmap.getWidth()) {
            int cao = canvasHeight / 4;
            int ngang = (int) (cao / aspectRatio);//chiều daì sẽ gấp lần rỗng để giữ tỉ lệ
            marginLeft = (bgTrai.bitmap.getWidth() - ngang) / 2;
            for (int i = 0; i < 4; i++) {
                int x = marginLeft;
                int y = (canvasHeight * i / 4);
                // Each slot gets a working copy in arrayImage1 and a fixed copy in arrayImageLuu
                // holding its home position.
                arrayImage1.add(new Image(x, y, arrayImage1goc.get(i).name, arrayImage1goc.get(i).bitmap));
                arrayImageLuu.add(new Image(x, y, arrayImage1goc.get(i).name, arrayImage1goc.get(i).bitmap));
            }
        } else {
            int ngang = bgTrai.bitmap.getWidth();
            int cao = (int) (ngang * aspectRatio);//chiều daì sẽ gấp lần rỗng để giữ tỉ lệ
            marginTop = (canvasHeight / 4 - cao) / 2;
            for (int i = 0; i < 4; i++) {
                int x = 0;
                int y = (canvasHeight * i / 4) + marginTop;
                arrayImage1.add(new Image(x, y, arrayImage1goc.get(i).name, arrayImage1goc.get(i).bitmap));
                arrayImageLuu.add(new Image(x, y, arrayImage1goc.get(i).name, arrayImage1goc.get(i).bitmap));
            }
        }
        // Removal goes from index 3 down to 0 so each removal leaves the lower indexes still to be
        // removed unchanged; the queue then starts with the fifth real piece.
        arrayImage1goc.remove(3);
        arrayImage1goc.remove(2);
        arrayImage1goc.remove(1);
        arrayImage1goc.remove(0);
    }
    /**
     * Draws the first soLuong cells of arrayImage2, so the board must be built before any play
     * frame.
     */
    private void drawMaTran(Canvas canvas) {
        for (int i = 0; i < soLuong; i++) {
            canvas.drawBitmap(arrayImage2.get(i).bitmap, arrayImage2.get(i).x , arrayImage2.get(i).y , null);
        }
    }
    //********************cac ham bo tro *****************
    private Bitmap convertImageGoc(String url) {
        // Loads data/<url>.png and scales it to one square board cell, canvasHeight /
        // sqrt(soLuong) pixels on each side, ignoring the source aspect ratio.
        InputStream file = null;
        try {
            file = context.getAssets().open("data/" + url + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bit = BitmapFactory.decodeStream(file);
        int cao = (int) (canvasHeight / Math.sqrt(soLuong));
        int ngang = (int) (canvasHeight / Math.sqrt(soLuong));
        return Bitmap.createScaledBitmap(bit, ngang, cao, false);
    }
    private Bitmap convertImage2(String url) {
        InputStream file = null;
        try {
            file = context.getAssets().open("data/" + url + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bit = BitmapFactory.decodeStream(file);
        int cao = (int) (canvasHeight / Math.sqrt(soLuong));
        int ngang = (int) (canvasHeight / Math.sqrt(soLuong));
        Bitmap mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        // Each pixel with alpha 0 becomes transparent white and every other pixel becomes opaque
        // black, giving a silhouette of the picture; this is one getPixel and setPixel call per
        // pixel, 72,900 for a 270 by 270 cell.
        Bitmap operation = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
        for (int i = 0; i < mBitmap.getWidth(); i++) {
            for (int j = 0; j < mBitmap.getHeight(); j++) {
                int pixel = mBitmap.getPixel(i, j);
                int alpha = Color.alpha(pixel);
                if(alpha == 0){
                    operation.setPixel(i, j, Color.argb(0, 255, 255, 255));
                }else {
                    operation.setPixel(i, j, Color.argb(255, 0, 0, 0));
                }

            }
        }
        return operation;
    }
    /**
     * Always loads anhtrang.png whatever url is passed, and sizes it with the same two-case slot
     * rule as convertImage1.
     */
    private Bitmap convertImage1Trang(String url) {
        InputStream file = null;
        try {
            file = context.getAssets().open("anhtrang.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bit = BitmapFactory.decodeStream(file);
        //tính lại độ lớn ảnh trang vì có thể có nhiều trường hợp
        float aspectRatio =(float)bit.getHeight() / (float)bit.getWidth();
        Bitmap mBitmap;
        // Besides scaling, this branch also writes marginLeft and marginTop, so each call
        // overwrites the shared margins.
        if (canvasHeight / 4 < bgTrai.bitmap.getWidth()) {
            int cao = canvasHeight / 4;
            int ngang = (int) (cao / aspectRatio);//chiều daì sẽ gấp lần rỗng để giữ tỉ lệ
            marginLeft = (bgTrai.bitmap.getWidth() - ngang) / 2;
            marginTop = 0;
            mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        }else{
            int ngang = bgTrai.bitmap.getWidth();
            int cao = (int) (ngang * aspectRatio);//chiều daì sẽ gấp lần rỗng để giữ tỉ lệ
            marginLeft = 0;
            marginTop = (canvasHeight / 4 - ngang)/2;
            mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        }
        return mBitmap;
    }
    /**
     * Sizes a queue piece to fit one slot of the left panel, keeping the source aspect ratio.
     */
    private Bitmap convertImage1(String url) {
        InputStream file = null;
        try {
            file = context.getAssets().open("data/" + url + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bit = BitmapFactory.decodeStream(file);//tính lại độ lớn ảnh trang vì có thể có nhiều trường hợp
        float aspectRatio =(float)bit.getHeight() / (float)bit.getWidth();//lấy tỉ lệ
        Bitmap mBitmap;
        // Same split as in initMT1: height is capped at canvasHeight / 4 when that is narrower
        // than the panel, otherwise width is the panel width.
        if (canvasHeight / 4 < bgTrai.bitmap.getWidth()) {
            int cao = canvasHeight / 4;
            int ngang = (int) (cao / aspectRatio);//chiều daì sẽ gấp lần rỗng để giữ tỉ lệ
            marginLeft = (bgTrai.bitmap.getWidth() - ngang) / 2;
            marginTop = 0;
            mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        }else {
            int ngang = bgTrai.bitmap.getWidth();
            int cao = (int) (ngang * aspectRatio);//chiều daì sẽ gấp lần rỗng để giữ tỉ lệ
            marginLeft = 0;
            marginTop = (canvasHeight / 4 - ngang)/2;
            mBitmap = Bitmap.createScaledBitmap(bit, ngang, cao, false);
        }
        return mBitmap;
    }
    //*******************khởi tạo chữ của các nút ********************
    private void initT() {
        // Builds three labels with the same colour, centred alignment and fake bold, differing in
        // size and position.
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setColor(Color.parseColor("#4c3b26"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(50);
        // The height of "a" at this text size is used to push the baseline down so the text looks
        // vertically centred at the chosen point.
        paint.getTextBounds("a", 0, 1, bounds);
        // The x value is the centre of the right panel: left width + centre width + half the right
        // width, 1500 + 210 = 1710 on 1920 by 1080.
        tLevel = new Text(bgPhai.bitmap.getWidth() / 2 + bgTrai.bitmap.getWidth() + bgGiua.bitmap.getWidth(), bounds.height() + btLevel.bitmap.getHeight() / 2,  "Level " + lv, paint);
        //***********chứ chính giữa**********************************
        Paint paint1 = new Paint();
        Rect bounds1 = new Rect();
        paint1.setColor(Color.parseColor("#4c3b26"));
        paint1.setTextAlign(Paint.Align.CENTER);
        paint1.setFakeBoldText(true);
        paint1.setTextSize(150);
        paint1.getTextBounds("a", 0, 1, bounds1);
        // The large label starts at the screen centre and vaoGame moves it up together with the
        // title panel.
        tGiaoDienVaoGame = new Text(canvasWidth / 2, (bounds1.height() / 2 + (1 * canvasHeight) / 2), "Level " + lv, paint1);
//**************text thời gian************************************************
        Paint paint2 = new Paint();
        Rect bounds2 = new Rect();
        paint2.setColor(Color.parseColor("#4c3b26"));
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setFakeBoldText(true);
        paint2.setTextSize(80);
        paint2.getTextBounds("a", 0, 1, bounds2);
        // timeGame is still 0 when this runs from the constructor, so the label shows "0" until
        // setTimeGame changes it.
        tTime = new Text(bgGiua.bitmap.getWidth() + bgTrai.bitmap.getWidth() + bgTrai.bitmap.getWidth() / 2,
                bounds2.height() / 2 + btLevel.bitmap.getHeight() + (canvasHeight - btExit.bitmap.getHeight() - btLevel.bitmap.getHeight()) / 2,  timeGame + "", paint2);

    }
    //*******************************************
    @Override
    protected void onDraw(Canvas canvas) {
        // Backgrounds are painted each frame, then the phase decides what goes on top.
        super.onDraw(canvas);
        //này vẽ background
        canvas.drawBitmap(bgTrai.bitmap, bgTrai.x, bgTrai.y, null);
        canvas.drawBitmap(bgGiua.bitmap, bgGiua.x, bgGiua.y, null);
        canvas.drawBitmap(bgPhai.bitmap, bgPhai.x, bgPhai.y, null);
        //kiểm tra tiến trình
        if(tienTrinh == 1){
            vaoGame(canvas);
        }
        // These are two separate ifs, so on the frame where vaoGame sets tienTrinh to 2, chayGame
        // also draws in the same pass.
        if(tienTrinh == 2){
            chayGame(canvas);
        }
    }
    /**
     * Index of the held slot, 0 to 3; 4 means nothing is held, which the move and release branches
     * test.
     */
    int vt = 4;//vi tri cham
    @Override
    public boolean onTouchEvent (MotionEvent event){
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                if (tienTrinh == 2) {
                    // Touches are ignored during the title animation, before the board and slots
                    // exist.
                    daCham((int) x, (int) y);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (tienTrinh == 2) {
                    // Dragging only updates imageChay while a slot is held.
                    if (vt != 4){
                        int xx = (int) event.getX();
                        int yy = (int) event.getY();
                        dichuyen(xx, yy);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float xUp = event.getX();
                float yUp = event.getY();
                if (tienTrinh == 2) {
                    if(vt == 4){
                        // With nothing held, a release right of the board and within the exit
                        // button's height from the bottom leaves for the level list.
                        if (xUp > bgTrai.bitmap.getWidth()+ bgGiua.bitmap.getWidth() && yUp > canvasHeight - btExit.bitmap.getHeight()){
                            timeGame = 10000;
                            veMain();
                        }
                    }else{
                        // On 1920 by 1080 this accepts x between 420 and 1500, which is the board
                        // area.
                        if (xUp > bgTrai.bitmap.getWidth() && xUp < bgGiua.bitmap.getWidth() + bgPhai.bitmap.getWidth()) {
                            int can = (int) Math.sqrt(soLuong);
                            int cot = 0;
                            int dong = 0;
                            // cot stops at the first top-row cell whose left edge is at or past
                            // the release x, so it ends one past the touched column. For x 700
                            // with left edges 420, 690, 960 and 1230, it stops at 2.
                            for (; cot < can; cot++) {
                                if(xUp <= arrayImage2.get(cot).x){
                                    break;
                                }
                            }
                            // Row tops are read from diagonal cells at index can*dong + dong,
                            // whose y equals the top of row dong. For y 300 with tops 0, 270 and
                            // 540, it stops at 2.
                            for(; dong < can; dong++){
                                if (yUp < arrayImage2.get(can * dong + dong).y){
                                    break;
                                }
                            }
                            // With cot 2 and dong 2 on a 4-wide board, i is 1 * 4 + 2 = 6 and i -
                            // 1 = 5 is row 1, column 1, the cell under the finger.
                            int i = (dong -1) * can + cot;
                            // A match needs the dragged piece's name to equal the cell's name;
                            // otherwise the piece just goes back to its slot.
                            if (imageChay.name == arrayImage2.get(i-1).name) {
                                demHinh++;
                                arrayImage2.get(i-1).bitmap = arrayImage2Goc.get(i-1).bitmap;
                                arrayImage1.get(vt).bitmap = arrayImage1goc.get(0).bitmap;
                                arrayImage1.get(vt).name = arrayImage1goc.get(0).name;
                                // The queue head moves into the emptied slot and is removed, so
                                // the next match uses the next queued piece.
                                arrayImage1goc.remove(0);
                            }
                        }
                        // These steps run on every release while holding, matched or not:
                        // imageChay is parked off screen and the slot returns home.
                        imageChay.x = canvasWidth;
                        imageChay.y = canvasHeight;
                        arrayImage1.get(vt).x = arrayImageLuu.get(vt).x;
                        arrayImage1.get(vt).y = arrayImageLuu.get(vt).y;
                        vt = 4;
                        invalidate();
                    }

                    // This check runs after every release during play. The 500 ms delay gives the
                    // last revealed cell time to draw before the end screen opens. demHinh then
                    // moves past soLuong, so later releases open no second end screen.
                    if (demHinh == soLuong) {
                        demHinh++;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, EndGameActivity.class);
                                // Stars depend on time left. More than 3*soLuong gives 3, more
                                // than 2*soLuong gives 2, more than soLuong gives 1, and otherwise
                                // 0. With 16 tiles, 50 gives 3, 40 gives 2, 20 gives 1 and 10
                                // gives 0.
                                if (timeGame > 3 * soLuong ) {
                                    intent.putExtra("sao", "3");
                                } else {
                                    if (timeGame > 2 * soLuong) {
                                        intent.putExtra("sao", "2");
                                    } else {
                                        if (timeGame > 1 * soLuong) {
                                            intent.putExtra("sao", "1");
                                        } else {
                                            intent.putExtra("sao", "0");
                                        }
                                    }
                                }
                                // The level string goes to the end screen along with the star
                                // count.
                                intent.putExtra("level", lv);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context
                                // that may not be an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                QuangCaoGoogle.FullQuangCao();
                                // Sets the same value the exit path sets.
                                timeGame = 10000;
                            }
                        }, 500);
                    }
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
    //**********************dach cham***************************
    private void daCham(int x, int y){
        // Only touches on the left panel pick a slot; elsewhere vt stays as it was.
        if (x < bgTrai.bitmap.getWidth()){
            // The slot is chosen by comparing y with the tops of slots 1, 2 and 3, so anything
            // below slot 3's top selects slot 3.
            if (y < arrayImage1.get(1).y){
                vt = 0;
            }else {
                if (y < arrayImage1.get(2).y){
                    vt = 1;
                }else {
                    if (y < arrayImage1.get(3).y){
                        vt = 2;
                    }else {
                        vt = 3;
                    }
                }
            }
            // The held slot is parked at the bottom-right corner so it disappears while imageChay
            // is drawn under the finger.
            arrayImage1.get(vt).x = canvasWidth;
            arrayImage1.get(vt).y = canvasHeight;
            // The piece's name is looked up among the full-colour cells; on the first hit
            // imageChay shows that cell's picture, centred on the finger using the cell size.
            for (int i = 0; i < soLuong; i++) {
                if (arrayImage1.get(vt).name == arrayImage2Goc.get(i).name) {
                    imageChay.x = x - (arrayImage2.get(0).bitmap.getWidth() / 2);
                    imageChay.y = y - (arrayImage2.get(0).bitmap.getHeight() / 2);
                    imageChay.bitmap = arrayImage2Goc.get(i).bitmap;
                    imageChay.name = arrayImage2Goc.get(i).name;
                    invalidate();
                    break;
                }else{
                    // If none of the soLuong cells share the name, as with a blank "000" piece,
                    // imageChay takes the last queue entry, which is a blank while the six
                    // appended blanks remain at the end.
                    if(i == soLuong-1){
                        imageChay.x = x - (arrayImage2.get(0).bitmap.getWidth() / 2);
                        imageChay.y = y - (arrayImage2.get(0).bitmap.getHeight() / 2);
                        imageChay.bitmap = arrayImage1goc.get(arrayImage1goc.size()-1).bitmap;
                        imageChay.name = arrayImage1goc.get(arrayImage1goc.size() - 1).name;
                        invalidate();
                    }
                }
            }

        }
    }
    /**
     * Keeps imageChay centred under the finger, using the board cell size as its extent.
     */
    private void dichuyen(int x, int y){
        imageChay.x = x - (arrayImage2.get(0).bitmap.getWidth() / 2);
        imageChay.y = y - (arrayImage2.get(0).bitmap.getHeight() / 2);
        invalidate();
    }

    private void vaoGame(Canvas canvas){
        canvas.drawBitmap(giaoDienVaoGame.bitmap, giaoDienVaoGame.x, giaoDienVaoGame.y, null);
        canvas.drawText(tGiaoDienVaoGame.text, tGiaoDienVaoGame.x, tGiaoDienVaoGame.y, tGiaoDienVaoGame.paint);
        // The y == 0 test is only true on the first frame: the posted task moves the panel to -1
        // and builds the board and pieces, so later frames take the scrolling branch.
        if(giaoDienVaoGame.y == 0){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    giaoDienVaoGame.y = giaoDienVaoGame.y - 1;
                    tGiaoDienVaoGame.y = tGiaoDienVaoGame.y - 1;
                    invalidate();
                    initMT2();
                    initMT1();
                    // The 5 is added to the field only; tTime keeps its old text until setTimeGame
                    // is called.
                    timeGame = timeGame + 5;
                }
            }, 0);
        }else {
            // Each frame moves the panel and its label up 10 pixels and requests another frame,
            // which drives the animation. With a panel 810 high, starting at -1, it passes -810
            // after 81 frames.
            giaoDienVaoGame.y = giaoDienVaoGame.y - 10;
            tGiaoDienVaoGame.y = tGiaoDienVaoGame.y - 10;
            if (giaoDienVaoGame.y < - giaoDienVaoGame.bitmap.getHeight()){
                tienTrinh = 2;
            }
            invalidate();
        }
    }
    private void chayGame(Canvas canvas){
        //*************** là vẽ chữ **********************************************
        canvas.drawBitmap(btExit.bitmap, btExit.x, btExit.y, null);
        canvas.drawBitmap(btLevel.bitmap, btLevel.x, btLevel.y, null);
        canvas.drawBitmap(btTime.bitmap, btTime.x, btTime.y, null);
        canvas.drawText(tLevel.text, tLevel.x, tLevel.y, tLevel.paint);
        canvas.drawText(tTime.text, tTime.x, tTime.y, tTime.paint);
        //*******************vẽ anh*************
        canvas.drawBitmap(arrayImage1.get(0).bitmap, arrayImage1.get(0).x, arrayImage1.get(0).y, null);
        canvas.drawBitmap(arrayImage1.get(1).bitmap, arrayImage1.get(1).x, arrayImage1.get(1).y, null);
        canvas.drawBitmap(arrayImage1.get(2).bitmap, arrayImage1.get(2).x, arrayImage1.get(2).y, null);
        canvas.drawBitmap(arrayImage1.get(3).bitmap, arrayImage1.get(3).x, arrayImage1.get(3).y, null);
        //********************ảnh đang kéo************************
        canvas.drawBitmap(imageChay.bitmap, imageChay.x , imageChay.y ,null);
        // The board is drawn last, so its cells paint over imageChay wherever they overlap.
        drawMaTran(canvas);
    }
    private void veMain(){
        // Opens LevelActivity in a new task, then calls QuangCaoGoogle.FullQuangCao().
        Intent intent = new Intent(getContext(), LevelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        QuangCaoGoogle.FullQuangCao();
    }
}
