/*
 * Runs a minesweeper-style board as a scene2d layer. newGame scatters bombs into data, where -1
 * marks a bomb and any other value counts the bombs among the cell's up to eight neighbours.
 * newOldGame instead restores data, cell states and time from UserData. Both finish in initData,
 * which lays out one image per cell and sets up pinch-to-zoom. Touch events reach GamePinchToZoom
 * first, and it calls back touchUpWithoutZoom for a plain tap, which opens a cell through
 * openBrick; press toggles a flag. openBrick, press and checkEndGame share gameState, arrayState
 * and numBom, and the menu layer shows the flag count and the time.
 */
package com.prilatec.game.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.GamePinchToZoom;
import com.prilatec.engine.core.gameroom.GamePoint;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CaroSound;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.PlayerInfo;
import com.prilatec.game.data.UserData;

/**
 * Layer that draws the board; it receives plain taps from its GamePinchToZoom through
 * touchUpWithoutZoom.
 */
public class CaroPlayLayer extends BaseLayer implements GamePinchToZoom.ITouchUpWithoutZoomListener {

    Image board;

    Image pieceO, pieceX;

    /**
     * Lower-left corner of the board in stage coordinates, set in initData.
     */
    float startX;
    float startY;
    boolean xStep = true;
    /**
     * Board height and width; widthBom must be set before initPinchToZoom reads it.
     */
    float heightBom;
    float widthBom;
    /**
     * The level's bomb count minus the cells flagged; it goes below zero when more cells are
     * flagged than there are bombs.
     */
    int numBom;

    public float countAutoMove = -1;

    /**
     * Indexed [row][column], like data and arrayState; data holds -1 for a bomb and 0 to 8
     * otherwise.
     */
    public GameImage[][] arrayImage;
    public BrickState[][] arrayState;
    public int[][] data;
    /**
     * Lower-left corner of each cell's image.
     */
    GamePoint[][] arrayCoordinate;
    /**
     * Both points hold the row in x and the column in y; savePress.x of -1 means the current press
     * flagged or unflagged no cell.
     */
    public GamePoint savePress;
    public GamePoint saveClick;
    /**
     * BOMB marks a cell the player flagged, whether or not data holds a bomb there.
     */
    public enum BrickState {
        CLOSE, OPEN, BOMB
    }
    /**
     * WAIT_PLAYING lasts until the first cell is opened; the timer and the tap window run only in
     * PLAYING.
     */
    public enum GameState{
        WAIT_PLAYING, PLAYING, END_GAME
    }
    GameState gameState;
    public GamePinchToZoom pinch;
    public int autoMove = -1;
    /**
     * -1 when idle, otherwise the seconds since the last tap; act returns it to -1 after 0.45 s.
     */
    float timeClick = -1;
    int count = 0;
    /**
     * Screen position of the last touchDown, used to tell a drag from a press.
     */
    float saveX, saveY;
    public boolean isDragging;

    public CaroPlayLayer(float width, float height) {
        super(width, height);
        // Chooses between restoring the saved game and dealing a new one for UserData.level.
        if (UserData.isPlaying) {
            newOldGame();
        } else
            newGame();
    }

    private void initPinchToZoom() {
        pinch = new GamePinchToZoom(this);
        pinch.setTouchUpWithoutZoomListener(this);

        // The zoom area starts at the board's corner and covers the board's width and the layer's
        // height below the menu bar.
        Rectangle rect = new Rectangle(startX,startY,
                widthBom, getHeight() - MyCaro.game.caroScreen.menuLayer.heightTop);
        pinch.setDisplayRect(rect);
        pinch.setDefaultRect(startX,startY,
                widthBom, getHeight() - MyCaro.game.caroScreen.menuLayer.heightTop);
        pinch.toDefault();
        // Centres the camera on the game screen at zoom 1, so the board first shows at its
        // laid-out size.
        pinch.camera.position.x = MyCaro.game.width * 0.5f;
        pinch.camera.position.y = MyCaro.game.height * 0.5f;
        pinch.camera.zoom = 1;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The pinch helper updates each time act runs, including after the game has ended.
        pinch.update(delta);

        if(gameState == GameState.PLAYING) {
            if (timeClick >= 0) {
                timeClick += delta;
                // Closes the window in which a second tap on the same opened number opens its
                // neighbours; openBrick itself asks for under 0.3 s.
                if (timeClick > 0.45f) {
                    timeClick = -1;
                }
            }
            // time counts seconds only while playing; at 999 it ends the game as a loss, which
            // stops the count.
            time += delta;
            MyCaro.game.caroScreen.menuLayer.setTime((int) time);
            if (time >= 999) {
                gameState = GameState.END_GAME;
                MyCaro.game.caroScreen.menuLayer.endGame(false);
                UtilityGettor.inst().toast("Time is up!!!", false);
            }
        }
    }

    // x holds the row index, y the column index
    public Vector2 getCoordinate(float x, float y){
        // With startY = 10, size = 20 and y = 55, the row is (55 - 10) / 20 = 2.25, which the
        // callers cut to row 2.
        return new Vector2((y - startY)/ size, (x - startX) / size);
    }

    // False for a touch on the board's frame, off the cells; such a touch does nothing.
    boolean isCell(int px, int py){
        return px >= 0 && px < ConfigModel.NUM_ROW && py >= 0 && py < ConfigModel.NUM_COLUMN;
    }

    /**
     * Seconds played, kept as a float so act can add frame deltas; newOldGame restores it from
     * UserData.time.
     */
    public float time;
    public int betId;

    public void initData() {
        // Clears the layer before the new images are added; data and arrayState must already be
        // filled, because the loop below reads them.
        clear();
        this.gameState = GameState.WAIT_PLAYING;
        arrayCoordinate = new GamePoint[ConfigModel.NUM_ROW][ConfigModel.NUM_COLUMN];

        arrayImage = new GameImage[ConfigModel.NUM_ROW][ConfigModel.NUM_COLUMN];
        // The board height is 97.3% of the game height less the menu bar; each cell is a square
        // with edge heightBom / NUM_ROW.
        heightBom = MyCaro.game.height*0.973f - MyCaro.game.caroScreen.menuLayer.heightTop;

        size = heightBom / ConfigModel.NUM_ROW;

        for (int i = 0; i < ConfigModel.NUM_ROW; i++) {
            arrayCoordinate[i] = new GamePoint[ConfigModel.NUM_COLUMN];
        }
        startY = MyCaro.game.height * 0.014f;
        // Centres the board horizontally: with a width of 1200, 9 columns and size 100, startX =
        // (1200 - 900) / 2 = 150.
        startX = (MyCaro.game.width - size* ConfigModel.NUM_COLUMN) / 2;

        for (int i = 0; i < ConfigModel.NUM_ROW; i++) {
            for (int j = 0; j < ConfigModel.NUM_COLUMN; j++) {
                // Column j moves right along x and row i moves up along y.
                arrayCoordinate[i][j] = new GamePoint(startX + size * j, startY + i * size);
            }
        }

        for (int i = 0; i < ConfigModel.NUM_ROW; i++) {
            System.out.println();
            for (int j = 0; j < ConfigModel.NUM_COLUMN; j++) {
                // CLOSE shows the closed tile, OPEN the number texture chosen by data, and BOMB a
                // flag.
                if(arrayState[i][j] == BrickState.CLOSE)
                    arrayImage[i][j] = new GameImage(MyCaro.game.caroTexture.cell_closed);
                else if(arrayState[i][j] == BrickState.OPEN)
                    arrayImage[i][j] = new GameImage(MyCaro.game.caroTexture.number.get(data[i][j]));
                else {
                    arrayImage[i][j] = new GameImage(MyCaro.game.caroTexture.cell_flag);
                }
                addActor(arrayImage[i][j]);
                arrayImage[i][j].setWidth(size);
                arrayImage[i][j].setHeight(size);
                arrayImage[i][j].setPosition(arrayCoordinate[i][j].x, arrayCoordinate[i][j].y);
            }
        }
        // x of -1 marks no saved cell, so the first tap is not taken for a flagged cell or a
        // repeated tap.
        this.savePress = new GamePoint(-1, 0);
        this.saveClick = new GamePoint(-1, 0);
        widthBom = size * ConfigModel.NUM_COLUMN;

        // The menu is reset and given the board width, flag count and time, so numBom and time
        // must be set before this method runs.
        MyCaro.game.caroScreen.menuLayer.newGame();
        MyCaro.game.caroScreen.menuLayer.setWidthMenu(widthBom + MyCaro.game.width * 0.02f);
        MyCaro.game.caroScreen.menuLayer.setNumBom(numBom);
        MyCaro.game.caroScreen.menuLayer.setTime((int)(time));

        this.initPinchToZoom();

        if (UserData.level >= 1) {
            UtilityGettor.inst().toast("Zoom out to see clearly", false);
        }
        UtilityGettor.inst().showAds(false);
    }

    public void newGame(){
        // Sets the shared board size and bomb count from the level tables; the loops in this class
        // read these static values.
        ConfigModel.NUM_ROW = ConfigModel.arrayRow[UserData.level];
        ConfigModel.NUM_COLUMN = ConfigModel.arrayColumn[UserData.level];
        ConfigModel.NUM_BOM = ConfigModel.arrayBom[UserData.level];
        data = new int[ConfigModel.NUM_ROW][ConfigModel.NUM_COLUMN];
        // place each bomb on a random free cell
        int x, y;

        int cBrick = 0;
        // Needs NUM_BOM no larger than the number of cells, or the inner loop never finds a free
        // cell.
        while (cBrick < ConfigModel.NUM_BOM) {
            cBrick++;
            do {
                // Draws one random index over all cells and splits it into row and column: with 9
                // columns, index 40 gives row 4, column 4. An index that lands on a bomb is drawn
                // again.
                int cur = (int) (Math.random() * ConfigModel.NUM_ROW * ConfigModel.NUM_COLUMN);
                x = cur / ConfigModel.NUM_COLUMN;
                y = cur % ConfigModel.NUM_COLUMN;
            } while (data[x][y] == -1);
            data[x][y] = -1;
        }

        for(int i = 0; i < ConfigModel.NUM_ROW; i ++){
            for(int j = 0; j < ConfigModel.NUM_COLUMN; j ++){
                if (data[i][j] == -1)
                    continue;
                // Counts bombs only among neighbours inside the board, so a corner cell checks
                // three cells and an edge cell five.
                int count = 0;
                for(int k = -1; k < 2; k++){
                    if(i+k < 0 || i +k > ConfigModel.NUM_ROW - 1)
                        continue;
                    for(int l = -1; l < 2; l++){
                        if(j+l < 0 || j +l > ConfigModel.NUM_COLUMN - 1)
                            continue;
                        if(l == 0 && k == 0) continue;
                        if(data[i+k][j+l] == -1)
                            count++;
                    }
                }
                data[i][j] = count;
            }
        }

        arrayState = new BrickState[ConfigModel.NUM_ROW][ConfigModel.NUM_COLUMN];

        for(int i = 0 ; i < ConfigModel.NUM_ROW; i ++){
            for(int j = 0 ; j < ConfigModel.NUM_COLUMN; j++){
                arrayState[i][j] = BrickState.CLOSE;
            }
        }
        time = 0;

        // No cell is flagged yet, so the counter starts at the level's bomb count.
        numBom = ConfigModel.arrayBom[UserData.level];
        this.initData();
    }

    public void newOldGame(){
        // Leaves ConfigModel.NUM_ROW and NUM_COLUMN as they are, so they must already match the
        // saved arrays.
        data = UserData.data;
        // initData sets the state back to WAIT_PLAYING, so the restored timer resumes only after
        // the next cell is opened.
        gameState = GameState.PLAYING;
        arrayState = new BrickState[ConfigModel.NUM_ROW][ConfigModel.NUM_COLUMN];
        int countBom = 0;
        for(int i = 0 ; i < ConfigModel.NUM_ROW; i ++){
            for(int j = 0 ; j < ConfigModel.NUM_COLUMN; j++){
                // In dataOpen, 0 is a closed cell, 1 an opened one and any other value a flag.
                if(UserData.dataOpen[i][j] == 0)
                    arrayState[i][j] = BrickState.CLOSE;
                else if(UserData.dataOpen[i][j] == 1)
                    arrayState[i][j] = BrickState.OPEN;
                else {
                    countBom++;
                    arrayState[i][j] = BrickState.BOMB;
                }
            }
        }
        Log.println("COUNT BOM " + countBom);
        time = UserData.time;
        // Subtracts the restored flags from the level's bombs, as press would have done for each
        // flag.
        numBom = ConfigModel.arrayBom[UserData.level] - countBom;
        initData();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The pinch helper sees each key before the layer handles it.
        this.pinch.keyDown(keycode);
        switch (keycode) {
            // The A key plays the win particle effect at the layer's origin.
            case Input.Keys.A:
                GameParticleActor winEffect = new GameParticleActor(MyCaro.game.particleTexture.Owin);
                this.addActor(winEffect);
                winEffect.start();
                break;
        }
        return super.keyDown(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        this.pinch.keyUp(keycode);
        return super.keyUp(keycode);
    }

    public void resetPinchToZoom () {
        this.pinch.reset();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Starts each gesture with a fresh count of opened cells for the burst sound in openBrick.
        this.countNumOpen = 0;
        this.pinch.touchDown(screenX, screenY, pointer, button);
        this.saveX = screenX;
        this.saveY = screenY;
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        this.pinch.touchDragged(screenX, screenY, pointer);


        // Moving more than 0.4 of a cell edge from the touchDown point counts as a drag, for
        // example 40 units when size is 100; press then ignores the touch.
        double d = Math.sqrt((screenX - saveX)*(screenX - saveX) + (screenY - saveY)*(screenY - saveY));
        if (d > this.size*0.4f) {
            this.isDragging = true;
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        this.pinch.touchUp(screenX, screenY, pointer, button);
        // Clears the drag flag only after the pinch helper has handled the release.
        this.isDragging = false;
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public void touchUpWithoutZoom(float x, float y, int pointer, int button) {
        if (this.gameState != GameState.END_GAME) {
            Vector2 stagePoint = new Vector2(x, y);
            // Taps arrive in screen coordinates and are turned into stage coordinates before the
            // cell is found.
            this.screenToStageCoordinates(stagePoint);
            Vector2 coordinate = getCoordinate(stagePoint.x, stagePoint.y);

            int px = (int) coordinate.x;
            int py = (int) coordinate.y;
            if (!isCell(px, py))
                return;

            // A tap that ends on the cell the press just flagged or unflagged does not also open
            // it.
            if (px != this.savePress.x || py != this.savePress.y) {
                playSoundOpen = true;
                openBrick(px, py);
            }

            // Only the first opened number cell of a tap plays the click sound; the flag is
            // cleared here in case the tap opened nothing.
            playSoundOpen = false;
            savePress.x = -1;

            // saveClick is written after openBrick, so openBrick compares this tap against the
            // previous one when it checks for a double tap.
            this.saveClick.x = px;
            this.saveClick.y = py;

            Log.println("GAN CLICK ");
            // Starts the double-tap timer that act advances.
            timeClick = 0;
        }
    }

    int[][] arrIndex;
    int countNumOpen;
    boolean playSoundOpen;

    /**
     * Win needs no CLOSE cell left and numBom not negative. Opening a bomb ends the game, so every
     * bomb is then flagged; flags number at least NUM_BOM, and numBom >= 0 caps them at NUM_BOM,
     * so the flags are exactly the bombs. Once the game has ended this does nothing, so the frames
     * of a cascade that opened the last cell do not win again.
     */
    public void checkEndGame(){
        if (gameState == GameState.END_GAME)
            return;
        // A negative numBom means there are more flags than bombs, so at least one flag is wrong
        // and the board cannot be won yet.
        boolean win = true;
        if(numBom < 0){
            win = false;
        }
        else{
            for(int i = 0 ; i < ConfigModel.NUM_ROW; i ++){
                for(int j = 0 ; j < ConfigModel.NUM_COLUMN; j++){
                    // The break leaves only the column loop; the row loop keeps scanning, which
                    // does not change the result.
                    if(arrayState[i][j] == BrickState.CLOSE) {
                        win = false;
                        break;
                    }
                }
            }
        }
        if(win == true){
            gameState = GameState.END_GAME;
            MyCaro.game.caroScreen.menuLayer.endGame(true);
            // A win faster than the stored best time for this level is saved as whole seconds, and
            // the dialog's OK starts a new game.
            if (time < UserData.highscore[UserData.level]) {

                PreferenceHandler.saveHighscore((int) time);
                MyCaro.game.caroScreen.showDialog("New best time: " + (int) time, GameDialog.OK, new GameDialog.ClickListener() {
                    @Override
                    public void onOk() {
                        CaroPlayLayer.this.newGame();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    public void openBrick(int px, int py) {
        // A chord that opened a bomb opens none of the neighbours after it.
        if (this.gameState == GameState.END_GAME)
            return;
        // The first opened cell starts the timer in act.
        if (this.gameState == GameState.WAIT_PLAYING) {
            this.gameState = GameState.PLAYING;
        }

        if (arrayState[px][py] == BrickState.CLOSE) {
            // The cell is marked OPEN before its neighbours are visited, so the cascade never
            // enters it again as a closed cell and the recursion ends.
            this.arrayState[px][py] = BrickState.OPEN;
            if (this.data[px][py] >= 0) {
                // Counts the number cells opened during one gesture; after eight, the burst sound
                // plays once and -1 stops the count until the next touchDown.
                if (this.countNumOpen >= 0) {
                    this.countNumOpen += 1;
                }

                if (countNumOpen > 8) {
                    CaroSound.playMulti();
                    countNumOpen = -1;
                }

                if (playSoundOpen == true) {
                    CaroSound.playClick();
                    playSoundOpen = false;
                }

                // A zero cell opens all its neighbours in turn, so an empty region keeps spreading
                // until it reaches numbered cells.
                if(data[px][py] == 0) {
                    for (int k = -1; k < 2; k++) {
                        if (px + k < 0 || px + k > ConfigModel.NUM_ROW - 1)
                            continue;
                        for (int l = -1; l < 2; l++) {
                            if (py + l < 0 || py + l > ConfigModel.NUM_COLUMN - 1)
                                continue;
                            if (k == 0 && l == 0)
                                continue;
                            openBrick(px + k, py + l);
                        }
                    }
                }
                // The image changes only after the neighbours are opened, and the win check then
                // runs once for each cell opened.
                this.arrayImage[px][py].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.number.get(data[px][py])));
                checkEndGame();

            } else {

                //end game
                gameState = GameState.END_GAME;
                MyCaro.game.caroScreen.menuLayer.endGame(false);

                CaroSound.playBom();
                this.arrayImage[px][py].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.cell_mine_explode));
                int count = 0;

                // Particle scale shrinks on boards with more rows than the first level: with 9
                // rows there and 18 here, the scale is 0.5.
                float scale = ConfigModel.arrayRow[0] * 1f / ConfigModel.NUM_ROW;

                for (int i = 0; i < ConfigModel.NUM_ROW; i++) {
                    for (int j = 0; j < ConfigModel.NUM_COLUMN; j++) {
                        if (i == px && j == py)
                            continue;
                        // Bombs still closed are revealed and burst, flagged bombs keep their
                        // flag, and flags on cells without a bomb show the wrong-flag tile.
                        if (data[i][j] < 0) {
                            if(arrayState[i][j] == BrickState.CLOSE) {
                                count ++;

                                GameParticleActor bombEffect = new GameParticleActor(MyCaro.game.particleTexture.bomb);
                                bombEffect.setPosition(arrayCoordinate[i][j].x + size * 0.5f, arrayCoordinate[i][j].y + size * 0.5f);
                                bombEffect.setScale(scale);
                                addActor(bombEffect);
                                bombEffect.start();

                                GameParticleActor fireEffect = new GameParticleActor(MyCaro.game.particleTexture.fire);
                                fireEffect.setPosition(arrayCoordinate[i][j].x + size * 0.5f, arrayCoordinate[i][j].y + size * 0.5f);
                                fireEffect.setScale(scale);
                                addActor(fireEffect);
                                fireEffect.start();

                                arrayImage[i][j].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.cell_mine));
                            }
                        } else {
                            if (arrayState[i][j] == BrickState.BOMB) {
                                arrayImage[i][j].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.cell_no_mine));
                            }
                        }
                    }
                }
            }

        }
        else if (arrayState[px][py] == BrickState.OPEN) {
            Log.println("TIME CLICK " + timeClick);
            // A second tap on the same opened cell within 0.3 s of the previous tap counts as a
            // chord.
            if(timeClick > 0 && timeClick < 0.3f && saveClick.x == px && saveClick.y == py) {
                Log.println("CHECK NE ");
                // Resetting the timer here keeps opened neighbours from starting chords of their
                // own while openBrick recurses.
                timeClick = -1;
                // Zero cells take no chord; the cascade has already opened their neighbours.
                if (data[px][py] > 0) {
                    int countBom = 0;
                    for (int k = -1; k <= 1; k++) {
                        if (px + k < 0 || px + k > ConfigModel.NUM_ROW - 1)
                            continue;
                        for (int l = -1; l <= 1; l++) {
                            if (py + l < 0 || py + l > ConfigModel.NUM_COLUMN - 1)
                                continue;
                            if (k == 0 && l == 0)
                                continue;
                            // Counts only flags around the number; opened and closed cells are not
                            // counted.
                            if (this.arrayState[px + k][py + l] == BrickState.BOMB) {
                                countBom++;
                            }
                        }
                    }
                    Log.println("COUNT BOM " + countBom);
                    // With enough flags around the number, every neighbour is opened. A misplaced
                    // flag leaves a bomb closed, and opening it loses the game, which stops the
                    // opening. Otherwise closed neighbours only flash.
                    if (countBom >= data[px][py]) {
                        CaroSound.playOpenDouble();
                    }
                    else
                        CaroSound.playDoubleFail();
                    for (int k = -1; k <= 1; k++) {
                        if (px + k < 0 || px + k > ConfigModel.NUM_ROW - 1)
                            continue;
                        for (int l = -1; l <= 1; l++) {
                            if (py + l < 0 || py + l > ConfigModel.NUM_COLUMN - 1)
                                continue;
                            if (k == 0 && l == 0)
                                continue;
                            // On a chord, flagged and opened neighbours are passed to openBrick as
                            // well, where neither branch changes them.
                            if (countBom >= data[px][py]) {
                                openBrick(px + k, py + l);
                            }
                            else{
                                if(this.arrayState[px + k][py + l] == BrickState.CLOSE){
                                    // Only closed neighbours flash, which shows the player where
                                    // flags are missing.
                                    effectCheck(px + k, py + l);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean getIsOffline(){
        return this.isOffline;
    }

    public void updateResult(boolean win){
    }

    public void effectCheck(int x, int y) {
        Log.println("EFFEcT cHECK ");
        // Darkens the image to half grey over 0.05 s and then returns it to white, a flash of 0.1
        // s in all.
        ColorAction colorDown = new ColorAction();
        colorDown.setEndColor(new Color(0.5f,0.5f,0.5f,1f));
        colorDown.setDuration(0.05f);

        ColorAction colorBack = new ColorAction();
        colorBack.setEndColor(new Color(1,1,1,1f));
        colorBack.setDuration(0.05f);

        this.arrayImage[x][y].addAction(new SequenceAction(colorDown, colorBack));
    }

    public void press(float x, float y) {

        // A press is ignored during a drag or after the game has ended.
        if (this.isDragging == true)
            return;
        if (this.gameState == GameState.END_GAME)
            return;

        Vector2 stagePoint = new Vector2(x, y);
        this.screenToStageCoordinates(stagePoint);
        Vector2 coordinate = getCoordinate(stagePoint.x, stagePoint.y);

        int px = (int) coordinate.x;
        int py = (int) coordinate.y;
        if (!isCell(px, py))
            return;
        // Recorded so the tap that ends this press does not also open the cell.
        this.savePress.x = px;
        this.savePress.y = py;

        // Only closed and flagged cells toggle; an opened cell ignores a press.
        if(arrayState[px][py] == BrickState.CLOSE){
            arrayState[px][py] = BrickState.BOMB;
            this.arrayImage[px][py].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.cell_flag));
            numBom--;
            MyCaro.game.caroScreen.menuLayer.setNumBom(numBom);
            CaroSound.playFixBom();
            // Flagging the last closed cell can complete the board, so the win check runs here;
            // unflagging makes a cell closed again and cannot win.
            this.checkEndGame();
            Gdx.input.vibrate(100);
        }
        else if (arrayState[px][py] == BrickState.BOMB){
            arrayState[px][py] = BrickState.CLOSE;
            arrayImage[px][py].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.cell_closed));
            numBom++;
            MyCaro.game.caroScreen.menuLayer.setNumBom(numBom);
            CaroSound.playNoFixBom();
            Gdx.input.vibrate(100);
        }
    }

    private PlayerInfo infoOffline;
    private boolean isOffline;
    /**
     * Edge length of one square cell in stage units, set in initData.
     */
    private float size;
}
