/*
 * Runs a one-screen libGDX game in which a ball circles the screen centre and must match the
 * colour of the block in the quadrant it is heading into. create loads fonts, textures and
 * buttons, restores level, speed, score and the next-level threshold from Preferences, and
 * installs a swipe detector. render then moves the ball once per frame through one of three
 * near-identical branches chosen by level: a tap toggles two colours for levels 1–2, red and green
 * buttons serve levels 3–4, and three buttons serve level 5 and up. A wrong-colour overlap ends
 * the round until a right swipe. Reaching the threshold pauses rendering until an up swipe raises
 * the level, while input moves between the gesture detector and the Stage.
 */
package com.jalnetor.TapMePassMe;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * libGDX calls create once, then render every frame, then dispose at exit. The listener objects
 * built in create and render write the same fields that render reads on the next frame.
 */
public class JalneTorGame extends ApplicationAdapter {
    public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;,{}\"´`'<>";
    private Stage stage;
    SpriteBatch batch;
    SpriteBatch batch2;
    Texture background;
    Texture middle;
    OrthographicCamera camera;
    Label.LabelStyle labelStyle;
    Label.LabelStyle labelStyle2;
    Label.LabelStyle labelStyle3;
    BitmapFont red;
    /**
     * Set once in create from integer window sizes and not reassigned elsewhere in this class; the
     * ring, blocks, labels and buttons are all laid out from it.
     */
    float centerx,centery;
    Circle ballCircle;
    Rectangle blockSquare;
    ShapeRenderer shapeRenderer;
    Skin skin;
    /**
     * Indexed by ballColor and blockColor: 0 red, 1 green, 2 blue, following the texture files
     * loaded in create.
     */
    Texture[] ball;
    Texture[] block;
    /**
     * Bottom-left corner where the ball is drawn this frame, recomputed from theta with cosine; y
     * below uses sine the same way.
     */
    float x ;
    Viewport viewport;
    private Skin buttonSkin;
    float y ;
    Label scoreLabel,highest,highestScoreLabel,levelNo,continuePlay,levelUpLabel,playAgain,instruction;
    /**
     * Colour codes index the ball and block arrays. score starts at 1 and gains one point per
     * second of play, and highestScore mirrors the saved "highest" value.
     */
    int ballColor=0,blockColor=0,score=1,highestScore=0;
    /**
     * Seconds accumulated since the last score point; reset to 0 once it reaches 1.
     */
    float timeState=0;
    /**
     * Score at which play pauses for a level up; raised by 30 each time it is reached, so the
     * thresholds run 30, 60, 90.
     */
    int nextLevelScore=30;
    /**
     * elapsed counts seconds since the last restart. speed is the extra angle in radians taken off
     * theta every frame, on top of a fixed 0.001.
     */
    float elapsed,speed;
    private TextureAtlas buttonsAtlas;
    private TextButton red_button;
    private TextButton green_button;
    private TextButton blue_button;
    Label alwaysShowHighestScore;
    /**
     * Radius in pixels of the ball's circular path.
     */
    float r = 350;
    /**
     * Ball angle in radians for Math.cos and Math.sin. It only decreases during play, so the ball
     * travels clockwise, and every restart or level up sets it back to 300.
     */
    double theta = 300;
    /**
     * Base speed. Level changes derive speed from it as initialSpeed * level + 0.002 below level
     * 5, or as initialSpeed * (level - 5) + 0.002 from level 5 on.
     */
    float initialSpeed=0.005f;
    /**
     * block_index from the previous frame, compared to detect the ball entering a new quadrant.
     */
    int prev;
    /**
     * Active block slot: 0 right, 1 bottom, 2 left, 3 top.
     */
    int block_index = 0;
    /**
     * gamePlayed is true while a round runs and false after a collision until a right swipe.
     * levelUp is true in normal play and false while a level-up pause waits for an up swipe.
     * isOverLapped keeps last frame's ball–block overlap.
     */
    boolean gamePlayed=true,isOverLapped=false,levelUp=true;
    /**
     * Stores level, speed, score, nextLevelScore and highest across launches; read in create and
     * written at level ups, restarts and new high scores.
     */
    Preferences prefs;
    /**
     * Current level, 1 on a first run. render reloads it from prefs every frame, so the stored
     * value is what picks the branch.
     */
    int level,checkRepeat=0;
    Animation<TextureRegion> animation;
    TextureAtlas atlas;
    /**
     * Bottom-left corners of the four block slots, refilled every frame from the centre and the
     * block texture width.
     */
    float [] blockPosition_x,blockPosition_y;
    Texture slide,tap;
    int count=0;
    /** Colour buttons that already have their listener, counted red and green first, then blue. */
    int buttonsWithListeners=0;

    @Override
    public void create() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        viewport=new FitViewport(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),camera);
        // The Stage gets its own ScreenViewport, so actor positions set here and in render are in
        // screen pixels, the same units the default SpriteBatch draws in.
        stage=new Stage(new ScreenViewport());
        batch = new SpriteBatch();
        batch2=new SpriteBatch();
        // Integer division of the window size: a 1080x1920 window gives a centre of (540, 960).
        centerx=Gdx.graphics.getWidth()/2;
        centery=Gdx.graphics.getHeight()/2;
        ball=new Texture[3];
        block=new Texture[3];
        // An int key that was never stored reads as 0, and the level check further down relies on
        // that to spot a first run.
        prefs= Gdx.app.getPreferences("my-preferences");

        // Three fonts are generated from the same TTF at sizes 75, 60 and 40 with the same white,
        // bordered, shadowed style. Each generator is disposed once its font exists, while the
        // fonts stay in use by the label styles and buttons.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("abc.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 75;
        parameter.borderWidth=1;
        parameter.color=Color.WHITE;
        parameter.shadowOffsetX=3;
        parameter.shadowOffsetY=3;
        BitmapFont largeFont = generator.generateFont(parameter);
        generator.dispose();
        FreeTypeFontGenerator generator2 = new FreeTypeFontGenerator(Gdx.files.internal("abc.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter2=new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter2.size = 60;
        parameter2.borderWidth=1;
        parameter2.color=Color.WHITE;
        parameter2.shadowOffsetX=3;
        parameter2.shadowOffsetY=3;
        BitmapFont mediumFont = generator2.generateFont(parameter2);
        generator2.dispose();

        FreeTypeFontGenerator generator3 = new FreeTypeFontGenerator(Gdx.files.internal("abc.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter3=new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter3.size = 40;
        parameter3.borderWidth=1;
        parameter3.color=Color.WHITE;
        parameter3.shadowOffsetX=3;
        parameter3.shadowOffsetY=3;
        BitmapFont smallFont = generator3.generateFont(parameter3);
        generator3.dispose();

        // Large style for most labels, medium for the playAgain and instruction prompts, small for
        // the always-visible high score.
        labelStyle = new Label.LabelStyle();
        labelStyle.font=largeFont;
        labelStyle2=new Label.LabelStyle();
        labelStyle2.font=mediumFont;
        labelStyle3=new Label.LabelStyle();
        labelStyle3.font=smallFont;
        blockPosition_x=new float[4];
        blockPosition_y=new float[4];
        // This order fixes the colour codes used everywhere: 0 red, 1 green, 2 blue. block[i] has
        // to be the same colour as ball[i] for the match test in render to compare like with like.
        ball[0]=new Texture("red.png");
        ball[1]=new Texture("green.png");
        ball[2]=new Texture("blue.png");
        background=new Texture("bg.jpg");
        middle=new Texture("circle.png");
        slide=new Texture("swiperight.png");
        tap=new Texture("tap.png");
        block[0]=new Texture("red_block.png");
        block[1]=new Texture("green_block.png");
        block[2]=new Texture("blue_block.png");
        // Reused every frame as the collision shapes of the ball and the active block.
        ballCircle=new Circle();
        blockSquare=new Rectangle();
        shapeRenderer=new ShapeRenderer();

        scoreLabel=new Label("",labelStyle);
        highest=new Label("",labelStyle);
        highestScoreLabel=new Label("",labelStyle);
        levelNo=new Label("",labelStyle);
        continuePlay=new Label("",labelStyle);
        levelUpLabel=new Label("",labelStyle);
        playAgain=new Label("",labelStyle2);
        instruction=new Label("Pass the ball through\n same color block",labelStyle2);
        instruction.setAlignment(Align.center);
        alwaysShowHighestScore=new Label("",labelStyle3);
        // Button backgrounds come from regions named red_block, green_block and blue_block in the
        // buttons.pack atlas; Skin.getDrawable throws if a name is not registered.
        buttonSkin=new Skin();
        buttonsAtlas=new TextureAtlas("buttons.pack");
        buttonSkin.addRegions(buttonsAtlas);

        // Each colour button is 200 wide and 120 tall with empty text, so only its background
        // shows.
        TextButton.TextButtonStyle redStyle=new TextButton.TextButtonStyle();
        redStyle.up=buttonSkin.getDrawable("red_block");
        redStyle.font=largeFont;
        red_button=new TextButton("",redStyle);
        red_button.setHeight(120f);
        red_button.setWidth(200f);
        TextButton.TextButtonStyle greenStyle=new TextButton.TextButtonStyle();
        greenStyle.up=buttonSkin.getDrawable("green_block");
        greenStyle.font=largeFont;
        green_button=new TextButton("",greenStyle);
        green_button.setHeight(120f);
        green_button.setWidth(200f);
        TextButton.TextButtonStyle blueStyle=new TextButton.TextButtonStyle();
        blueStyle.up=buttonSkin.getDrawable("blue_block");
        blueStyle.font=largeFont;
        blue_button=new TextButton("",blueStyle);
        blue_button.setHeight(120f);
        blue_button.setWidth(200f);

        // A stored level of 0 means no save exists yet, so the defaults are written at once: level
        // 1, speed 0.005, threshold 30, score 1. Otherwise the saved run resumes, including its
        // score.
        if(prefs.getInteger("level")==0){
            level=1;
            speed=initialSpeed;
            prefs.putInteger("level",level);
            prefs.putFloat("speed",speed);
            prefs.putInteger("nextLevelScore",nextLevelScore);
            prefs.putInteger("score",score);
            prefs.flush();
        }else{
            level=prefs.getInteger("level");
            speed=prefs.getFloat("speed");
            nextLevelScore=prefs.getInteger("nextLevelScore");
            score=prefs.getInteger("score");
        }
        levelNo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        // First input handler. Swipes drive level ups and restarts until the on-screen buttons
        // take over from level 3.
        Gdx.input.setInputProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
            @Override
            public void onUp() {
                // Acts only during a level-up pause, with the round live and levelUp false.
                if(gamePlayed==true&&levelUp==false){
                    continuePlay.setText("");
                    playAgain.setText("");
                    scoreLabel.setText("");
                    levelUpLabel.setText("");
                    theta=300;
                    // Uses the level before the increment: leaving level 1 gives 0.005 * 1 + 0.002
                    // = 0.007 for level 2.
                    speed=initialSpeed*level+0.002f;
                    level++;
                    levelUp=true;
                    // Rendering was made non-continuous at the pause, so this wakes the loop
                    // again.
                    Gdx.graphics.requestRendering();
                    Gdx.graphics.setContinuousRendering(true);
                    // Saved now so that a relaunch resumes at the new level with its speed and
                    // score.
                    prefs.putInteger("level",level);
                    prefs.putFloat("speed",speed);
                    prefs.putInteger("score",score);
                    prefs.flush();
                    // From level 3 colours are picked with on-screen buttons, so touches go to the
                    // Stage instead of this detector.
                    if(level>=3){
                        Gdx.input.setInputProcessor(stage);
                    }


                }

            }

            @Override
            public void onDown() {
            }

            @Override
            public void onLeft() {
            }

            @Override
            public void onRight() {
                // Acts only after a collision and restarts the same level.
                if(gamePlayed==false){
                    highest.setText("");
                    highestScoreLabel.setText("");
                    playAgain.setText("");
                    scoreLabel.setText("");
                    gamePlayed=true;
                    theta=300;
                    // Speed is taken from level before level is reloaded from prefs; render
                    // reloads level every frame, so both normally hold the same number.
                    speed=initialSpeed*level+0.002f;
                    Gdx.app.log("speed ",Float.toString(speed));
                    timeState=0;
                    elapsed=0;
                    level=prefs.getInteger("level");
                    prefs.putInteger("nextLevelScore",nextLevelScore);
                    // The score goes back to the value saved at the last level up (1 if none), not
                    // the score reached in the lost round.
                    score=prefs.getInteger("score");
                    prefs.flush();
                    Gdx.graphics.setContinuousRendering(true);
                }
            }
        }));
        // Resuming at level 3 or 4 sends touches straight to the Stage, where render adds the red
        // and green buttons.
        if(level>=3&&level<=4){
            stage.act();
            stage.clear();
            Gdx.input.setInputProcessor(stage);
            red_button.setHeight(120f);
            red_button.setWidth(200f);
            green_button.setHeight(120f);
            green_button.setWidth(200f);
        }
        // From level 5 the blue button joins. This listener only logs its touches, and render adds
        // the listener that sets the colour.
        if(level>=5) {
            stage.act();
            stage.clear();
            Gdx.input.setInputProcessor(stage);
            blue_button.setHeight(120f);
            blue_button.setWidth(200f);
            blue_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("my app", "Blue Block");
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("my app", "Released");
                }
            });
            red_button.setHeight(120f);
            red_button.setWidth(200f);
            green_button.setHeight(120f);
            green_button.setWidth(200f);
            // Level 5 starts again from the base speed as the three-colour stage begins.
            if(level==5){
                speed=initialSpeed;
            }
        }
    }

    @Override
    public void render() {
        // Everything drawn with batch before batch.end lies under the Stage, which is drawn last.
        batch.begin();

        // Levels 1 and 2: a tap anywhere toggles the ball between red and green.
        if(level>0&&level<3){
            elapsed+= Gdx.graphics.getDeltaTime();
            //Drawing Background,Circle
            batch.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            // Ring image is a 600x600 square centred on the screen.
            batch.draw(middle,centerx -300,centery-300,600,600);

            // Stats are re-read from prefs every frame, so values written by the swipe handlers
            // show on the next frame.
            alwaysShowHighestScore.setText("Highest Score: "+prefs.getInteger("highest"));
            level=prefs.getInteger("level");
            highestScore = prefs.getInteger("highest");
            alwaysShowHighestScore.setPosition(50,Gdx.graphics.getHeight()-150);
            // Adding an actor that already belongs to the stage moves it instead of copying it, so
            // calling addActor every frame leaves one copy of each label.
            stage.addActor(alwaysShowHighestScore);
            timeState+= Gdx.graphics.getDeltaTime();

            // While a round runs the caption reads "Level"; after a collision it keeps the "Play
            // Again" text set below.
            if(gamePlayed){
                playAgain.setText("Level");
                playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery+40);
            }
            stage.addActor(playAgain);
            levelNo.setText(Integer.toString(level));
            // The level number sits just under the caption, moved down by that label's preferred
            // height.
            levelNo.setPosition(centerx-levelNo.getPrefWidth()/2,centery-playAgain.getPrefHeight()+40);
            stage.addActor(levelNo);
            if(gamePlayed) {
                levelUpLabel.setText("Next Level At: " + Integer.toString(nextLevelScore));
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                stage.addActor(levelUpLabel);
            }
            scoreLabel.setText(String.valueOf(score));
            scoreLabel.setSize(100,100);
            // Score is centred horizontally less 30 pixels, 180 pixels up from the bottom.
            scoreLabel.setPosition(centerx-scoreLabel.getPrefWidth()/2-30, 180);
            stage.addActor(scoreLabel);

            // Game logic runs only while a round is live and not paused for a level up.
            if(gamePlayed==true&&levelUp==true){
                // One point per full second. Time past 1 s is dropped, so 1.016 s resets to 0, not
                // 0.016.
                if(timeState>=1f){
                    timeState=0;
                    score++;
                }
                //player touch input
                if (Gdx.input.justTouched() && !isOverLapped) {
                    if(ballColor==0){
                        ballColor=1;
                    }
                    else{
                        ballColor=0;
                    }
                }
                // Point on a circle of radius r around a spot moved from the centre by the ball
                // texture width plus 20. For example, theta 0 gives x = centerx - width - 20 +
                // 350.
                x = (centerx-ball[ballColor].getWidth()- 20) + (float) (r * Math.cos(theta));
                y = (centery-ball[ballColor].getWidth() - 20) + (float) (r * Math.sin(theta));
                // Slot 0 lies right of the ring, 1 below, 2 left and 3 above; the block texture
                // width sets the sideways offset.
                blockPosition_x[0]=centerx +300;
                blockPosition_y[0]=centery-block[blockColor].getWidth()*2;
                blockPosition_x[1]=centerx-block[blockColor].getWidth()*2;
                blockPosition_y[1]=centery-400;
                blockPosition_x[2]=centerx-400;
                blockPosition_y[2]=centery-block[blockColor].getWidth()*2;
                blockPosition_x[3]=centerx-block[blockColor].getWidth()*2;
                blockPosition_y[3]=centery+300;

                // The ball's quadrant picks the slot it is heading toward. Because theta falls,
                // the ball moves clockwise: upper-right leads to the right slot, lower-right to
                // the bottom, lower-left to the left and upper-left to the top. If x or y equals
                // the centre exactly, no test matches and the previous slot stays.
                if (x > centerx && y > centery) {
                    block_index = 0;
                }
                if (x > centerx && y < centery) {
                    block_index = 1;
                }
                if (x < centerx && y < centery) {
                    block_index = 2;
                }
                if (x < centerx && y > centery) {
                    block_index = 3;
                }
                // A new colour is drawn only when the slot changes, so the block keeps one colour
                // for the whole quadrant. Math.random()*10 lies in [0,10), and % 2 with the cast
                // yields 0 or 1, e.g. 0.57 → 5.7 → 1.7 → 1.
                if(prev != block_index) {
                    blockColor = (int) (Math.random() * 10 % 2);
                }
                prev = block_index;
                batch.draw(block[blockColor], blockPosition_x[block_index], blockPosition_y[block_index], 100, 100);
                blockSquare.set(blockPosition_x[block_index],blockPosition_y[block_index],100,100);
                // Speed grows by 0.00001 per frame until it passes about 0.0355, which at 60
                // frames a second is 0.0006 per second.
                if(speed<0.035460219){
                    speed+=0.00001f;
                }
                // The step is per frame, not scaled by delta time. At speed 0.005 each frame turns
                // 0.006 rad, so one lap takes about 1047 frames, roughly 17.5 s at 60 frames a
                // second.
                theta -= 0.001f;
                theta -= speed;
                batch.draw(ball[ballColor], x, y, 100, 100);
                // Circle centre and radius of 50 match the 100x100 sprite drawn at (x, y).
                ballCircle.set(x+50,y+50,50);
                // Stored for the next frame's tap check.
                if (Intersector.overlaps(ballCircle, blockSquare)) {
                    isOverLapped = true;
                } else {
                    isOverLapped = false;
                }
                // Touching a block of the other colour ends the round, while a matching colour
                // passes through.
                if (Intersector.overlaps(ballCircle, blockSquare) && ballColor!=blockColor) {
                    Gdx.app.log("Collision with blocks::", Integer.toString(block_index));
                    gamePlayed = false;
                    tap.dispose();
                    if(gamePlayed==false){
                        // A new best is shown and saved together with the current level.
                        if(score>highestScore){
                            highestScore=score;
                            highestScoreLabel.setText("New Highest Score");
                            highestScoreLabel.setPosition(Gdx.graphics.getWidth()/2-highestScoreLabel.getPrefWidth()/2,Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/6);
                            stage.addActor(highestScoreLabel);
                            levelUpLabel.setText("");
                            levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                            stage.addActor(levelUpLabel);
                            highest.setText(Integer.toString(highestScore));
                            highest.setPosition(Gdx.graphics.getWidth()/2-highest.getPrefWidth()/2,Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/4);
                            stage.addActor(highest);
                            prefs.putInteger("highest",highestScore);
                            prefs.putInteger("level",level);
                            prefs.flush();
                        }
                        // Prompt and swipe image for restarting; the right-swipe handler clears
                        // these labels.
                        playAgain.setText("Play Again");
                        playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery);
                        stage.addActor(playAgain);
                        batch.draw(slide,centerx-slide.getWidth()/3,centery-Gdx.graphics.getHeight()/3,550,300);
                    }
                }
            }
            // Keeps the swipe image up on every later frame while the round is over.
            if(gamePlayed==false){
                tap.dispose();
                batch.draw(slide,centerx-slide.getWidth()/3,centery-Gdx.graphics.getHeight()/3,550,300);
            }
            // Checked every frame whether or not a round is live; setting levelUp to false stops
            // it firing again during the pause. With score 30 and threshold 30 it fires, and the
            // threshold becomes 60.
            if(score%nextLevelScore==0&&levelUp==true){
                levelNo.setText(Integer.toString(level));
                continuePlay.setText("Swipe Up To Continue");
                continuePlay.setPosition(centerx-continuePlay.getPrefWidth()/2,centery-centery*3/5);
                stage.addActor(continuePlay);
                nextLevelScore+=30;
                levelUpLabel.setText("Level Up");
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                stage.addActor(levelUpLabel);
                // Saved so that a restart or relaunch begins from this level-up point.
                prefs.putInteger("score",score);
                prefs.putInteger("nextLevelScore",nextLevelScore);
                prefs.flush();
                levelUp=false;
                levelNo.setText(Integer.toString(level));
                // Stops the render loop until input arrives or requestRendering is called; the
                // up-swipe handler turns it back on.
                Gdx.graphics.setContinuousRendering(false);
            }
        }
        else if(level>=3&&level<=4)
        {
            // The stage is cleared and rebuilt each frame, so only the actors re-added below
            // appear.
            stage.clear();
            stage.act();
            stage.addActor(red_button);
            stage.addActor(green_button);
            if(gamePlayed){
                // Green sits left of centre and red right of it, 60 pixels apart: on a 1080-wide
                // screen green spans 310–510 and red 570–770.
                red_button.setPosition(Gdx.graphics.getWidth()/2+30  ,Gdx.graphics.getHeight()/6);
                green_button.setPosition(Gdx.graphics.getWidth()/2-30 -200 ,Gdx.graphics.getHeight()/6);
            }else{
                // After a collision the buttons are dropped and only the high-score labels stay,
                // before the shared labels are added again below.
                stage.clear();
                stage.addActor(highestScoreLabel);
                stage.addActor(highest);
            }
            // The counter stops listeners from piling up across frames, so they attach on the
            // first frame this branch runs.
            if(buttonsWithListeners<2) green_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                   // Colour changes the moment the button is pressed; returning true claims the
                   // touch so touchUp comes to this listener.
                   ballColor = 1;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
            if(buttonsWithListeners<2) red_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ballColor = 0;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
            // Read by the level 5 branch to skip red and green, which already have listeners.
            buttonsWithListeners=2;
            elapsed+= Gdx.graphics.getDeltaTime();
            //Drawing Background,Circle
            batch.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            batch.draw(middle,centerx -300,centery-300,600,600);

            alwaysShowHighestScore.setText("Highest Score: "+prefs.getInteger("highest"));
            // Re-read every frame, so the level raised by an up swipe takes effect on the next
            // frame.
            level=prefs.getInteger("level");
            highestScore = prefs.getInteger("highest");
            alwaysShowHighestScore.setPosition(50,Gdx.graphics.getHeight()-150);
            stage.addActor(alwaysShowHighestScore);

            if(elapsed<10&&gamePlayed==true&&level==1){
                batch.draw(tap,centerx-tap.getWidth()/3,centery-Gdx.graphics.getHeight()/3,300,300);
            }else {
                tap.dispose();
            }
            timeState+= Gdx.graphics.getDeltaTime();

            if(gamePlayed){
                playAgain.setText("Level");
                playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery+40);
            }
            stage.addActor(playAgain);
            levelNo.setText(Integer.toString(level));
            levelNo.setPosition(centerx-levelNo.getPrefWidth()/2,centery-playAgain.getPrefHeight()+40);
            stage.addActor(levelNo);
            if(gamePlayed) {
                levelUpLabel.setText("Next Level At: " + Integer.toString(nextLevelScore));
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                stage.addActor(levelUpLabel);
            }
            scoreLabel.setText(String.valueOf(score));
            scoreLabel.setSize(100,100);
            scoreLabel.setPosition(centerx-scoreLabel.getPrefWidth()/2-30, 180);
            stage.addActor(scoreLabel);

            if(gamePlayed==true&&levelUp==true){
                if(timeState>=1f){
                    timeState=0;
                    score++;
                }
                x = (centerx-ball[ballColor].getWidth()- 20) + (float) (r * Math.cos(theta));
                y = (centery-ball[ballColor].getWidth() - 20) + (float) (r * Math.sin(theta));
                blockPosition_x[0]=centerx +300;
                blockPosition_y[0]=centery-block[blockColor].getWidth()*2;
                blockPosition_x[1]=centerx-block[blockColor].getWidth()*2;
                blockPosition_y[1]=centery-400;
                blockPosition_x[2]=centerx-400;
                blockPosition_y[2]=centery-block[blockColor].getWidth()*2;
                blockPosition_x[3]=centerx-block[blockColor].getWidth()*2;
                blockPosition_y[3]=centery+300;

                if (x > centerx && y > centery) {
                    block_index = 0;
                }
                if (x > centerx && y < centery) {
                    block_index = 1;
                }
                if (x < centerx && y < centery) {
                    block_index = 2;
                }
                if (x < centerx && y > centery) {
                    block_index = 3;
                }
                if(prev != block_index) {
                    blockColor = (int) (Math.random() * 10 % 2);
                }
                prev = block_index;

                batch.draw(block[blockColor], blockPosition_x[block_index], blockPosition_y[block_index], 100, 100);
                blockSquare.set(blockPosition_x[block_index],blockPosition_y[block_index],100,100);
                if(speed<0.035460219){
                    speed+=0.00001f;
                }
                theta -= 0.001f;
                theta -= speed;

                batch.draw(ball[ballColor], x, y, 100, 100);
                ballCircle.set(x+50,y+50,50);
                if (Intersector.overlaps(ballCircle, blockSquare)) {
                    isOverLapped = true;
                } else {
                    isOverLapped = false;
                }
                // Unlike levels 1 and 2, the Stage stops getting touches after a collision. A
                // swipe detector takes over until a right swipe restarts the round.
                if (Intersector.overlaps(ballCircle, blockSquare) && ballColor!=blockColor) {
                    gamePlayed = false;
                    tap.dispose();
                    Gdx.input.setInputProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
                        @Override
                        public void onUp() {
                        }

                        @Override
                        public void onDown() {
                        }

                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight() {
                            Gdx.app.log("Swipped", "Right");
                            if(gamePlayed==false){
                                highest.setText("");
                                highestScoreLabel.setText("");
                                playAgain.setText("");
                                scoreLabel.setText("");
                                gamePlayed=true;
                                theta=300;
                                speed=initialSpeed*level+0.002f;
                                Gdx.app.log("speed ",Float.toString(speed));
                                timeState=0;
                                elapsed=0;
                                level=prefs.getInteger("level");
                                prefs.putInteger("nextLevelScore",nextLevelScore);
                                score=prefs.getInteger("score");
                                prefs.flush();
                                Gdx.graphics.setContinuousRendering(true);
                                // The buttons only respond again from here on.
                                Gdx.input.setInputProcessor(stage);
                            }
                        }
                    }));
                    if(gamePlayed==false){
                        if(score>highestScore){
                            highestScore=score;
                            highestScoreLabel.setText("New Highest Score");
                            highestScoreLabel.setPosition(Gdx.graphics.getWidth()/2-highestScoreLabel.getPrefWidth()/2,Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/6);
                            stage.addActor(highestScoreLabel);
                            levelUpLabel.setText("");
                            levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                            stage.addActor(levelUpLabel);
                            highest.setText(Integer.toString(highestScore));
                            highest.setPosition(Gdx.graphics.getWidth()/2-highest.getPrefWidth()/2,Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/4);
                            stage.addActor(highest);
                            prefs.putInteger("highest",highestScore);
                            prefs.putInteger("level",level);
                            prefs.flush();
                        }
                        playAgain.setText("Play Again");
                        playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery);
                        stage.addActor(playAgain);
                        batch.draw(slide,centerx-slide.getWidth()/3,centery-Gdx.graphics.getHeight()/3,550,300);
                    }
                }
            }
            if(gamePlayed==false){
                tap.dispose();
                batch.draw(slide,centerx-slide.getWidth()/3,centery-Gdx.graphics.getHeight()/3,550,300);
            }
            // Same trigger as the level 1–2 branch, but input also moves from the Stage to a
            // detector that reacts only to an up swipe.
            if(score%nextLevelScore==0&&levelUp==true){
                levelNo.setText(Integer.toString(level));
                continuePlay.setText("Swipe Up To Continue");
                continuePlay.setPosition(centerx-continuePlay.getPrefWidth()/2,centery-centery*3/5);
                Gdx.input.setInputProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
                    @Override
                    public void onUp() {
                        Gdx.app.log("Swipped", "Up");
                        if(gamePlayed==true&&levelUp==false){
                            continuePlay.setText("");
                            playAgain.setText("");
                            scoreLabel.setText("");
                            levelUpLabel.setText("");
                            theta=300;
                            speed=initialSpeed*level+0.002f;
                            level++;
                            levelUp=true;
                            Gdx.graphics.requestRendering();
                            Gdx.graphics.setContinuousRendering(true);
                            prefs.putInteger("level",level);
                            prefs.putFloat("speed",speed);
                            prefs.putInteger("score",score);
                            prefs.flush();
                            // Hands touches back to the Stage for the next level's buttons.
                            Gdx.input.setInputProcessor(stage);
                        }

                    }

                    @Override
                    public void onDown() {
                    }

                    @Override
                    public void onLeft() {
                    }

                    @Override
                    public void onRight() {

                    }
                }));
                stage.addActor(continuePlay);
                nextLevelScore+=30;
                levelUpLabel.setText("Level Up");
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                stage.addActor(levelUpLabel);
                prefs.putInteger("score",score);
                prefs.putInteger("nextLevelScore",nextLevelScore);
                prefs.flush();
                levelUp=false;
                levelNo.setText(Integer.toString(level));
                Gdx.graphics.setContinuousRendering(false);
            }
        }
        else if(level>=5)
        {
            // Level 5 and up: three buttons and three block colours.
            stage.clear();
            stage.act();
            // Runs every frame, so at level 5 speed returns to the base value each frame and the
            // growth added further down does not carry over; from level 6 it accumulates as in the
            // other branches.
            if(level==5){
                speed=initialSpeed;
            }
            stage.addActor(red_button);
            stage.addActor(green_button);
            stage.addActor(blue_button);
            if(gamePlayed){
                // Green is centred (w/2-100 to w/2+100), with red 30 pixels to its right and blue
                // 30 pixels to its left: on a 1080-wide screen blue spans 210–410, green 440–640
                // and red 670–870.
                red_button.setPosition(Gdx.graphics.getWidth()/2+100+30  ,Gdx.graphics.getHeight()/6);
                green_button.setPosition(Gdx.graphics.getWidth()/2-100 ,Gdx.graphics.getHeight()/6);
                blue_button.setPosition(Gdx.graphics.getWidth()/2-100 -200-30 ,Gdx.graphics.getHeight()/6);
            }else{
                stage.clear();
                stage.addActor(highestScoreLabel);
                stage.addActor(highest);
            }
            // Red and green get listeners here only if the level 3–4 branch has not run in this
            // session. Blue gets one once, after which the counter is 3 and nothing more is added.
            if(buttonsWithListeners<2) green_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ballColor = 1;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
            if(buttonsWithListeners<2) red_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ballColor = 0;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
            if(buttonsWithListeners<3) blue_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ballColor = 2;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                }
            });
            // Stops all three blocks above from attaching again on later frames.
            buttonsWithListeners=3;
            elapsed+= Gdx.graphics.getDeltaTime();
            //Drawing Background,Circle
            batch.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            batch.draw(middle,centerx -300,centery-300,600,600);

            alwaysShowHighestScore.setText("Highest Score: "+prefs.getInteger("highest"));
            level=prefs.getInteger("level");
            highestScore = prefs.getInteger("highest");
            alwaysShowHighestScore.setPosition(50,Gdx.graphics.getHeight()-150);
            stage.addActor(alwaysShowHighestScore);
            if(elapsed<10&&gamePlayed==true&&level==1){
                batch.draw(tap,centerx-tap.getWidth()/3,centery-Gdx.graphics.getHeight()/3,300,300);
            }else {
                tap.dispose();
            }

            timeState+= Gdx.graphics.getDeltaTime();

            if(gamePlayed){
                playAgain.setText("Level");
                playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery+40);
            }
            stage.addActor(playAgain);
            levelNo.setText(Integer.toString(level));
            levelNo.setPosition(centerx-levelNo.getPrefWidth()/2,centery-playAgain.getPrefHeight()+40);
            stage.addActor(levelNo);
            if(gamePlayed) {
                levelUpLabel.setText("Next Level At: " + Integer.toString(nextLevelScore));
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                stage.addActor(levelUpLabel);
            }
            scoreLabel.setText(String.valueOf(score));
            scoreLabel.setSize(100,100);
            scoreLabel.setPosition(centerx-scoreLabel.getPrefWidth()/2-30, 180);
            stage.addActor(scoreLabel);

            if(gamePlayed==true&&levelUp==true){
                if(timeState>=1f){
                    timeState=0;
                    score++;
                }
                x = (centerx-ball[ballColor].getWidth()- 20) + (float) (r * Math.cos(theta));
                y = (centery-ball[ballColor].getWidth() - 20) + (float) (r * Math.sin(theta));
                blockPosition_x[0]=centerx +300;
                blockPosition_y[0]=centery-block[blockColor].getWidth()*2;
                blockPosition_x[1]=centerx-block[blockColor].getWidth()*2;
                blockPosition_y[1]=centery-400;
                blockPosition_x[2]=centerx-400;
                blockPosition_y[2]=centery-block[blockColor].getWidth()*2;
                blockPosition_x[3]=centerx-block[blockColor].getWidth()*2;
                blockPosition_y[3]=centery+300;

                if (x > centerx && y > centery) {
                    block_index = 0;
                }
                if (x > centerx && y < centery) {
                    block_index = 1;
                }
                if (x < centerx && y < centery) {
                    block_index = 2;
                }
                if (x < centerx && y > centery) {
                    block_index = 3;
                }
                if(prev != block_index) {
                    // % 3 widens the choice to 0, 1 or 2, e.g. 0.83 → 8.3 → 2.3 → 2.
                    blockColor = (int) (Math.random() * 10 % 3);
                }
                prev = block_index;

                batch.draw(block[blockColor], blockPosition_x[block_index], blockPosition_y[block_index], 100, 100);
                blockSquare.set(blockPosition_x[block_index],blockPosition_y[block_index],100,100);
                if(speed<0.03546){
                    speed+=0.00001f;
                }
                theta -= 0.001f;
                theta -= speed;
                batch.draw(ball[ballColor], x, y, 100, 100);
                ballCircle.set(x+50,y+50,50);
                if (Intersector.overlaps(ballCircle, blockSquare)) {
                    isOverLapped = true;
                } else {
                    isOverLapped = false;
                }
                if (Intersector.overlaps(ballCircle, blockSquare) && ballColor!=blockColor) {
                    Gdx.app.log("Collision with blocks::", Integer.toString(block_index));
                    gamePlayed = false;
                    tap.dispose();
                    Gdx.input.setInputProcessor(null);
                    Gdx.input.setInputProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
                        @Override
                        public void onUp() {
                        }

                        @Override
                        public void onDown() {
                        }

                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight() {
                            if(gamePlayed==false){
                                highest.setText("");
                                highestScoreLabel.setText("");
                                playAgain.setText("");
                                scoreLabel.setText("");
                                gamePlayed=true;
                                theta=300;
                                // Speed counts from level 5: restarting at level 7 gives 0.005 * 2
                                // + 0.002 = 0.012.
                                speed=initialSpeed*(level-5)+0.002f;
                                Gdx.app.log("speed ",Float.toString(speed));
                                timeState=0;
                                elapsed=0;
                                level=prefs.getInteger("level");
                                prefs.putInteger("nextLevelScore",nextLevelScore);
                                score=prefs.getInteger("score");
                                prefs.flush();
                                Gdx.graphics.setContinuousRendering(true);
                                Gdx.input.setInputProcessor(stage);
                            }
                        }
                    }));
                    if(gamePlayed==false){
                        if(score>highestScore){
                            highestScore=score;
                            highestScoreLabel.setText("New Highest Score");
                            highestScoreLabel.setPosition(Gdx.graphics.getWidth()/2-highestScoreLabel.getPrefWidth()/2,Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/6);
                            stage.addActor(highestScoreLabel);
                            levelUpLabel.setText("");
                            levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                            stage.addActor(levelUpLabel);
                            highest.setText(Integer.toString(highestScore));
                            highest.setPosition(Gdx.graphics.getWidth()/2-highest.getPrefWidth()/2,Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/4);
                            stage.addActor(highest);
                            prefs.putInteger("highest",highestScore);
                            prefs.putInteger("level",level);
                            prefs.flush();
                        }
                        playAgain.setText("Play Again");
                        playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery);
                        stage.addActor(playAgain);
                        batch.draw(slide,centerx-slide.getWidth()/3,centery-Gdx.graphics.getHeight()/3,550,300);
                    }
                }
            }
            if(gamePlayed==false){
                tap.dispose();
                batch.draw(slide,centerx-slide.getWidth()/3,centery-Gdx.graphics.getHeight()/3,550,300);
            }
            if(score%nextLevelScore==0&&levelUp==true){
                levelNo.setText(Integer.toString(level));
                continuePlay.setText("Swipe Up To Continue");
                continuePlay.setPosition(centerx-continuePlay.getPrefWidth()/2,centery-centery*3/5);
                stage.addActor(continuePlay);
                Gdx.input.setInputProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
                    @Override
                    public void onUp() {
                        Gdx.app.log("Swipped", "Up");
                        if(gamePlayed==true&&levelUp==false){
                            continuePlay.setText("");
                            playAgain.setText("");
                            scoreLabel.setText("");
                            levelUpLabel.setText("");
                            theta=300;
                            // Leaving level 5 gives 0.005 * 0 + 0.002 = 0.002 for level 6, which
                            // then grows each frame up to the cap.
                            speed=initialSpeed*(level-5)+0.002f;
                            level++;
                            levelUp=true;
                            Gdx.graphics.requestRendering();
                            Gdx.graphics.setContinuousRendering(true);
                            prefs.putInteger("level",level);
                            prefs.putFloat("speed",speed);
                            prefs.putInteger("score",score);
                            prefs.flush();
                            Gdx.input.setInputProcessor(stage);
                        }

                    }

                    @Override
                    public void onDown() {
                    }

                    @Override
                    public void onLeft() {
                    }

                    @Override
                    public void onRight() {
                    }
                }));
                nextLevelScore+=30;
                levelUpLabel.setText("Level Up");
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2,centery+centery/2+50);
                stage.addActor(levelUpLabel);
                prefs.putInteger("score",score);
                prefs.putInteger("nextLevelScore",nextLevelScore);
                prefs.flush();
                levelUp=false;
                levelNo.setText(Integer.toString(level));
                Gdx.graphics.setContinuousRendering(false);
            }
        }
        // The sprites are flushed first, then the Stage is acted and drawn, so labels and buttons
        // appear over the ring, ball and blocks.
        batch.end();
        shapeRenderer.end();
        stage.act();
        stage.draw();
    }

    @Override
    public void dispose() {
        // Releases the sprite batch and the ball texture at the current colour index.
        batch.dispose();
        ball[ballColor].dispose();
    }
}
