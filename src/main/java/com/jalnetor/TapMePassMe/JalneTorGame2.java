/*
 * Runs a one-screen libGDX game in which a coloured ball circles the screen centre and must match
 * the colour of the block in whichever quadrant it enters. create loads textures, fonts, labels
 * and colour buttons, restores level, speed, score and next-level target from Preferences, and
 * installs a swipe detector; render then advances and draws one frame per call. Each render picks
 * one of three similar branches by level: levels 1–2 change colour by tapping, levels 3–5 by red
 * and green stage buttons, and level 6 and up adds blue. A mismatched overlap ends the round until
 * a right swipe, and reaching the next-level score pauses play until an up swipe raises the level,
 * with input moving between swipe detectors and the stage as gamePlayed and levelUp change.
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
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * All game state lives in these package-private fields, shared between render and the anonymous
 * gesture and button listeners, which libGDX calls on the rendering thread between frames.
 */
public class JalneTorGame2 extends ApplicationAdapter {
	SpriteBatch batch;
	SpriteBatch batch2;

	Texture[] ball;
	Texture[] block;
	float x;
	float y;
	/**
	 * Orbit radius in pixels: the ball's corner is placed r away from a point near the screen
	 * centre, so the ball sweeps a circle about 700 pixels across.
	 */
	float r = 350;
	/**
	 * Orbit angle in radians, passed straight to Math.cos and Math.sin; 300 is the start value
	 * used on every restart and level-up, and each playing frame subtracts 0.001 plus speed, so
	 * the ball moves clockwise with y pointing up.
	 */
	double theta = 300;
	/**
	 * Index into ball, compared with blockColor: 0 red, 1 green, 2 blue, following the textures
	 * loaded in create. Tapping toggles 0 and 1 in levels 1–2; from level 3 the buttons set it
	 * directly.
	 */
	int ballColor = 0;
	int blockColor = 0;
	/**
	 * Starts at 1 and rises once per second of play; it is saved under "score" at each level-up,
	 * and a restart goes back to that saved value.
	 */
	int score = 1;
	/**
	 * Reloaded from the "highest" preference on every frame, so it always reflects the stored best
	 * rather than a value kept only in memory.
	 */
	int highestScore = 0;
	Skin skin;
	Label scoreLabel;
	Label highest;
	Label highestScoreLabel;
	Label levelNo;
	Label continuePlay;
	Label levelUpLabel;
	Label playAgain;
	Label instruction;
	TextureAtlas atlas;
	Animation<TextureRegion> animation;
	Label alwaysShowHighestScore;
	/**
	 * Seconds since the last start or restart; in the button branches it gates the tap hint to the
	 * first 10 seconds.
	 */
	float elapsed;
	Texture  tap, slide,background, middle;

	private Skin buttonSkin;
	private TextureAtlas buttonsAtlas;

	private TextButton red_button, green_button, blue_button;
	BitmapFont red;

	/**
	 * Seconds gathered toward the next score point; it is reset to 0 once it reaches 1, so any
	 * time past 1 second is dropped.
	 */
	float timeState = 0;
	/**
	 * nextLevelScore is the score that triggers the next level-up and grows by 30 each time (30,
	 * 60, 90); level selects the render branch and is reloaded from the "level" preference every
	 * frame, so the stored value is what counts.
	 */
	int nextLevelScore = 30,level;
	/**
	 * Four block slots indexed by quadrant: 0 right of centre, 1 below, 2 left, 3 above.
	 */
	float[] blockPosition_x;
	float[] blockPosition_y;
    /**
     * Extra radians taken off theta per frame on top of 0.001; it starts at initialSpeed, grows by
     * 0.00001 per frame up to about 0.0355, and each swipe resets it to initialSpeed times level
     * plus 0.002.
     */
    float  speed, initialSpeed = 0.005f;
	/**
	 * Quadrant the ball is in, which picks the block slot to draw and test; prev holds the
	 * previous frame's quadrant so a change can be detected.
	 */
	int block_index = 0;
	int prev;
	int checkRepeat = 0;
	int count = 0;
	/** Colour buttons that already have their listener, counted red and green first, then blue. */
	int buttonsWithListeners = 0;
	Preferences prefs;

	/**
	 * gamePlayed false means the round is lost and waits for a right swipe; levelUp true means
	 * play is running, false means it waits for an up swipe after reaching nextLevelScore;
	 * isOverLapped is true while the ball touches the block and blocks tap colour changes.
	 */
	boolean gamePlayed = true, isOverLapped = false, levelUp = true;;

	private Stage stage;
	float centerx,centery;
	OrthographicCamera camera ;
	Viewport viewport;
	/**
	 * Collision shapes rebuilt every frame from the 100 by 100 sprites as drawn.
	 */
	Circle ballCircle;
	Rectangle blockSquare;
	ShapeRenderer shapeRenderer;


	Label.LabelStyle labelStyle,labelStyle2,labelStyle3;

	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;,{}\"´`'<>";



	/**
	 * Builds every resource once and restores saved progress; it must run before render, which
	 * uses the textures, labels, buttons and preferences assigned here without checks.
	 */
	@Override
	public void create () {

		//create stage with camera when game starts
		camera = new OrthographicCamera();
		// The viewport's world size equals the screen size in pixels at start, so stage
		// coordinates line up with the raw pixel coordinates the sprite batch draws in.
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), camera);
		stage = new Stage(viewport);

		batch= new SpriteBatch();
		batch2= new SpriteBatch();

        ball = new Texture[3];
        block = new Texture[3];

        // The same preference store holds level, speed, score, nextLevelScore and highest for the
        // whole game; every put is followed by flush before it must survive a restart.
        prefs = Gdx.app.getPreferences("my-preferences");

		// Each font size needs its own generateFont call; the generator is disposed right after,
		// while the BitmapFont it produced stays in use by the label styles.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("abc.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		//font 75 size
		parameter.size = 75;
		parameter.borderWidth = 1;
		parameter.color = Color.WHITE;
		parameter.shadowOffsetX = 3;
		parameter.shadowOffsetY = 3;
		BitmapFont largeFont = generator.generateFont(parameter);
		generator.dispose();

		FreeTypeFontGenerator generator2 = new FreeTypeFontGenerator(Gdx.files.internal("abc.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();

		//font 60 size
		parameter2.size = 60;
		parameter2.borderWidth = 1;
		parameter2.color = Color.WHITE;
		parameter2.shadowOffsetX = 3;
		parameter2.shadowOffsetY = 3;
		BitmapFont mediumFont = generator2.generateFont(parameter2);
		generator2.dispose();

		//for font size 40
        FreeTypeFontGenerator generator3 = new FreeTypeFontGenerator(Gdx.files.internal("abc.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter3 = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter3.size = 40;
        parameter3.borderWidth = 1;
        parameter3.color = Color.WHITE;
        parameter3.shadowOffsetX = 3;
        parameter3.shadowOffsetY = 3;
        BitmapFont smallFont = generator3.generateFont(parameter3);
        generator3.dispose();


		// labelStyle carries the 75 px font for most labels, labelStyle2 the 60 px font for
		// playAgain and instruction, and labelStyle3 the 40 px font for the always-visible best
		// score.
		labelStyle = new Label.LabelStyle();
		labelStyle.font = largeFont;

		labelStyle2 = new Label.LabelStyle();
		labelStyle2.font = mediumFont;

		labelStyle3 = new Label.LabelStyle();
		labelStyle3.font = smallFont;


		blockPosition_x = new float[4];
		blockPosition_y = new float[4];

		ball[0] = new Texture("red.png");
		ball[1] = new Texture("green.png");
        ball[2] = new Texture("blue.png");
		background = new Texture("bg.jpg");
		middle = new Texture("circle.png");
		slide = new Texture("swiperight.png");

		tap = new Texture("tap.png");
		block[0] = new Texture("red_block.png");
		block[1] = new Texture("green_block.png");
        block[2] = new Texture("blue_block.png");

		// Integer division on the screen size, so an odd width such as 1081 gives a centre of 540.
		centerx = Gdx.graphics.getWidth()/2;
		centery = Gdx.graphics.getHeight()/2;

		//circle and rectangle for overlap detection
        ballCircle = new Circle();
         blockSquare = new Rectangle();

        shapeRenderer = new ShapeRenderer();

		//ui design
		scoreLabel = new Label("", labelStyle);
		highest = new Label("", labelStyle);
		highestScoreLabel = new Label("", labelStyle);
		levelNo = new Label("", labelStyle);
		continuePlay = new Label("", labelStyle);
		levelUpLabel = new Label("", labelStyle);
		playAgain = new Label("", labelStyle2);
		instruction = new Label("Pass the ball through\n same color block", labelStyle2);
		instruction.setAlignment(Align.center);
		alwaysShowHighestScore = new Label("", labelStyle3);

		//buttons for level 3
		buttonSkin = new Skin();
		// The atlas region names red_block, green_block and blue_block become the drawables of the
		// three button styles below.
		buttonsAtlas = new TextureAtlas("buttons.pack");
		buttonSkin.addRegions(buttonsAtlas);


		FreeTypeFontGenerator generator4 = new FreeTypeFontGenerator(Gdx.files.internal("abc.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter4 = new FreeTypeFontGenerator.FreeTypeFontParameter();

		//font 75 size
		parameter4.size = 75;
		parameter4.borderWidth = 1;
		parameter4.color = Color.WHITE;
		parameter4.shadowOffsetX = 3;
		parameter4.shadowOffsetY = 3;
		BitmapFont buttonFont = generator4.generateFont(parameter4);
		generator4.dispose();


		TextButton.TextButtonStyle redStyle = new TextButton.TextButtonStyle();
		redStyle.up = buttonSkin.getDrawable("red_block");
		redStyle.font = buttonFont;

		// Buttons are 200 by 120; the positions set in render assume this width, e.g. green at
		// half-width minus 230 and red at half-width plus 30 leave a 60 pixel gap between them.
		red_button = new TextButton("", redStyle);
        red_button.setHeight(120);
        red_button.setWidth(200);

		TextButton.TextButtonStyle greenStyle = new TextButton.TextButtonStyle();
		greenStyle.up = buttonSkin.getDrawable("green_block");
		greenStyle.font = buttonFont;

		green_button = new TextButton(  "", greenStyle);
        green_button.setHeight(120);
        green_button.setWidth(200);


		TextButton.TextButtonStyle blueStyle = new TextButton.TextButtonStyle();
		blueStyle.up = buttonSkin.getDrawable("blue_block");
		blueStyle.font = buttonFont;

		blue_button = new TextButton(  "", blueStyle);
        blue_button.setHeight(120);
        blue_button.setWidth(200);


        // getInteger returns 0 for a missing key, so a first launch stores the defaults level 1,
        // speed 0.005, nextLevelScore 30 and score 1; otherwise the four values are restored and
        // play resumes at the saved level and checkpoint score.
        if(prefs.getInteger("level") == 0 ){
            level = 1;
            speed = initialSpeed;
            prefs.putInteger("level", level);
            prefs.putFloat("speed", speed);
            prefs.putInteger("nextLevelScore", nextLevelScore);
            prefs.putInteger("score", score);

            prefs.flush();
        }else{
            level = prefs.getInteger("level");
            speed = prefs.getFloat("speed");
            nextLevelScore = prefs.getInteger("nextLevelScore");
            score = prefs.getInteger("score");
        }
		levelNo.addListener( new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});


		// This detector handles swipes for levels 1–2; from level 3 the stage or detectors
		// installed by render take over input.
		Gdx.input.setInputProcessor( new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
			@Override
			public void onUp() {
				// Acts only during the level-up pause of a round that was not lost.
				if (gamePlayed && !levelUp){
					continuePlay.setText("");
					playAgain.setText("");
					scoreLabel.setText("");
					levelUpLabel.setText("");
					theta = 300;
					// Speed uses the level before the increment: leaving level 1 gives 0.005 × 1 +
					// 0.002 = 0.007, and the new level is 2.
					speed = initialSpeed * level + 0.002f;
					level++;
					levelUp = true;
					// requestRendering wakes the non-continuous loop set at level-up so render
					// runs again, and continuous rendering resumes normal play.
					Gdx.graphics.requestRendering();
					Gdx.graphics.setContinuousRendering(true);
					// Level must be stored here because render reloads it from the preferences on
					// every frame.
					prefs.putInteger("level", level);
					prefs.putFloat("speed", speed);
					prefs.putInteger("score", score);
					prefs.flush();
					// From level 3 colours come from the stage buttons, so the stage takes over
					// input and this detector no longer sees swipes.
					if (level >= 3){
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
				// Only after a lost round. Score comes back from the preferences, so play restarts
				// from the last level-up checkpoint, e.g. losing at 47 after levelling at 30
				// restarts at 30.
				if (!gamePlayed){
					highest.setText("");
					highestScoreLabel.setText("");
					playAgain.setText("");
					scoreLabel.setText("");
					gamePlayed = true;
					theta = 300;
					// Computed from the level field before it is reloaded, which matches the
					// stored level because render reloads it every frame; level 2 gives 0.012.
					speed = initialSpeed * level + 0.002f;
					Gdx.app.log("speed ", Float.toString(speed));
					timeState = 0;
					elapsed = 0;
					level = prefs.getInteger("level");
					prefs.putInteger("nextLevelScore", nextLevelScore);
					score = prefs.getInteger("score");
					prefs.flush();
					Gdx.graphics.setContinuousRendering(true);

				}
			}
		}));

		// buttons for level

		if (level >= 3 && level < 6){
			stage.act();
			stage.clear();
			Gdx.input.setInputProcessor(stage);
			red_button.setHeight(120);
			red_button.setWidth(200);
			green_button.setHeight(120);
			green_button.setWidth(200);

		}
        // Level 6 and up also needs the blue button; the colour-setting listeners are attached
        // later by render under the buttonsWithListeners guard, and red_button is replaced by a
        // new button of the same style.
        if (level >= 6){
            stage.act();
            stage.clear();
            Gdx.input.setInputProcessor(stage);
            blue_button.setHeight(120);
            blue_button.setWidth(200);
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
            red_button = new TextButton("", redStyle);
            red_button.setHeight(120);
            red_button.setWidth(200);
            green_button.setHeight(120);
            green_button.setWidth(200);
        }
	}

	/**
	 * Draws and advances one frame; the sprite batch stays open for the whole branch, and the
	 * stage is acted and drawn last so its labels and buttons sit on top.
	 */
	@Override
	public void render () {
		batch.begin();
		// Levels 1–2: colour is changed by tapping, and the gesture detector from create handles
		// both swipes.
		if( level> 0 && level<3){// no buttons
			elapsed += Gdx.graphics.getDeltaTime();
			// Full-screen background, then the 600 by 600 ring centred on the screen.
			batch.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
			batch.draw(middle, centerx-300 ,centery-300 , 600,600);
			alwaysShowHighestScore.setText("Highest Score: "+ prefs.getInteger("highest"));
			level = prefs.getInteger("level");
			highestScore = prefs.getInteger("highest");
			alwaysShowHighestScore.setPosition(50, Gdx.graphics.getHeight()-150);
			stage.addActor(alwaysShowHighestScore);
			// Keeps adding even while play is paused, but the check below runs only during play
			// and drops anything over 1 second, so a pause earns at most one point.
			timeState+= Gdx.graphics.getDeltaTime();
			if (gamePlayed){
				playAgain.setText("Level");

				playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery+40);
			}
			stage.addActor(playAgain);
			levelNo.setText(Integer.toString(level));
			levelNo.setPosition(centerx-levelNo.getPrefWidth()/2,centery-playAgain.getPrefHeight()+40);
			stage.addActor(levelNo);
			if (gamePlayed){
				levelUpLabel.setText("Next Level At: " + Integer.toString(nextLevelScore));
				levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2, centery + centery/2+50);
				stage.addActor(levelUpLabel);
			}
			scoreLabel.setText(String.valueOf(score));
			scoreLabel.setSize(100,100);
			scoreLabel.setPosition(centerx-scoreLabel.getPrefWidth()/2 - 30,180);
			stage.addActor(scoreLabel);
			// Gameplay moves only while a round is live and no level-up is pending.
			if (gamePlayed && levelUp){
				if(timeState >= 1){
					timeState=0;
					score++;
				}

				// justTouched is true for one frame per touch, so each tap toggles once between
				// red and green; the toggle is refused while the ball overlaps the block.
				if(Gdx.input.justTouched() && !isOverLapped)
				{
                    if(ballColor==0){
                        ballColor = 1;
                    }else{
                        ballColor=0;
                    }
				}
				// The ball's corner follows the circle of radius r around a centre shifted from
				// the screen centre by the texture width plus 20; at cos theta = 1, x is centerx
				// minus that width minus 20 plus 350.
				x = centerx - ball[ballColor].getWidth()-20 + (float)(r*Math.cos(theta));
				y = centery - ball[ballColor].getWidth()-20 + (float)(r*Math.sin(theta));
				// Slot 0 sits at centerx+300, slot 1 at centery-400, slot 2 at centerx-400, slot 3
				// at centery+300; the cross-axis coordinate is the centre minus twice the block
				// texture width.
				blockPosition_x[0] = centerx+300;
				blockPosition_y[0] = centery-block[blockColor].getWidth()*2;

				blockPosition_x[1] = centerx-block[blockColor].getWidth()*2;
				blockPosition_y[1] = centery-400;

				blockPosition_x[2] = centerx-400;
				blockPosition_y[2] = centery-block[blockColor].getWidth()*2;

				blockPosition_x[3] = centerx-block[blockColor].getWidth()*2 ;
				blockPosition_y[3] = 300 + centery;

				// The tests are strict, so when x or y equals the centre exactly no branch matches
				// and block_index keeps its previous value.
				if (x > centerx && y > centery){
					block_index = 0;
				}
				if (x > centerx && y < centery){
					block_index = 1;
				}
				if (x < centerx && y < centery){
					block_index = 2;
				}
				if (x < centerx && y > centery){
					block_index = 3;
				}
				// A new colour is picked on entering a new quadrant: Math.random()*10 lies in
				// [0,10), the remainder mod 2 in [0,2), and the cast truncates to 0 or 1, e.g. 7.3
				// % 2 = 1.3 gives 1.
				if (prev != block_index){

					blockColor = (int)((Math.random() *10) % 2);
				}
				prev = block_index;
				batch.draw(block[blockColor], blockPosition_x[block_index], blockPosition_y[block_index], 100, 100);
				// Matches the 100 by 100 size the block is drawn at, so the hit box equals the
				// visible block.
				blockSquare.set(blockPosition_x[block_index], blockPosition_y[block_index],100, 100);
				// Speed rises by 0.00001 per frame until the cap; theta then falls by 0.001 plus
				// speed, e.g. 0.008 rad per frame at speed 0.007, about 0.48 rad per second at 60
				// frames per second, a full turn in roughly 13 seconds.
				if(speed < 0.035460219)
				{
					speed += 0.00001f;
				}
				theta = theta - 0.001f - speed;
				batch.draw(ball[ballColor], x, y, 100, 100);
				// Circle centre is the middle of the 100 by 100 ball sprite and its radius half
				// that size.
				ballCircle.set(x+50, y+50, 50);

				//overlap detection
				if(Intersector.overlaps(ballCircle, blockSquare)){
					isOverLapped = true;
				}else{
					isOverLapped = false;
				}


				// A matching colour lets the ball pass through; only an overlap with a different
				// colour ends the round.
				if(Intersector.overlaps(ballCircle, blockSquare) && ((ballColor != blockColor))){
					Gdx.app.log("Collision with blocks::" ,Integer.toString(block_index));
					gamePlayed = false;
					tap.dispose();
					if(!gamePlayed){
						// The best score and current level are stored only when the best is
						// beaten, and only then are the new-best labels shown.
						if (score > highestScore) {
							highestScore = score;
							highestScoreLabel.setText("New Highest Score");
							highestScoreLabel.setPosition(Gdx.graphics.getWidth() / 2 - highestScoreLabel.getPrefWidth() / 2, Gdx.graphics.getHeight() - ((Gdx.graphics.getHeight()) / 6));
							stage.addActor(highestScoreLabel);

							levelUpLabel.setText("");
							levelUpLabel.setPosition(centerx - levelUpLabel.getPrefWidth() / 2, centery + centery / 2 + 50);
							stage.addActor(levelUpLabel);


							highest.setText(Integer.toString(highestScore));
							highest.setPosition(Gdx.graphics.getWidth() / 2 - highest.getPrefWidth() / 2, Gdx.graphics.getHeight() - (Gdx.graphics.getHeight() / 4));
							stage.addActor(highest);
							prefs.putInteger("highest", highestScore);
							prefs.putInteger("level", level);
							prefs.flush();
						}

						// Repositioned to the centre and drawn with the swipe hint, inviting the
						// right swipe that restarts.
						playAgain.setText("Play Again");

						playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery);
						stage.addActor(playAgain);
						batch.draw(slide, centerx-slide.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 550,300);

					}
				}


			}
			// While lost, the swipe hint is drawn on each frame because the gameplay block above
			// no longer runs.
			if(!gamePlayed){
					tap.dispose();
					batch.draw(slide, centerx-slide.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 550,300);
			}

				//level up
			if (score%nextLevelScore == 0 && levelUp){

				levelNo.setText(Integer.toString(level));
				continuePlay.setText("Swipe Up To Continue");
				continuePlay.setPosition(centerx-continuePlay.getPrefWidth()/2,centery-3*centery/5);
				stage.addActor(continuePlay);
				nextLevelScore+=30;

				levelUpLabel.setText("Level Up");
				levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2, centery + centery/2+50);
				stage.addActor(levelUpLabel);
				// The checkpoint score and new target saved here are what a later restart returns
				// to.
				prefs.putInteger("score", score);
				prefs.putInteger("nextLevelScore", nextLevelScore);

				prefs.flush();
				// levelUp false stops gameplay and arms the up swipe; with continuous rendering
				// off, render runs again only on input events or requestRendering.
				levelUp = false;

				levelNo.setText(Integer.toString(level));
				Gdx.graphics.setContinuousRendering(false);
			}
		}
		else if(level >= 3 && level<6){//red green buttons
			stage.clear();
			stage.act();
			stage.addActor(red_button);
			stage.addActor(green_button);
			if (gamePlayed) {
				red_button.setPosition(Gdx.graphics.getWidth()/2+30, Gdx.graphics.getHeight() / 6);
				green_button.setPosition(Gdx.graphics.getWidth()/2-30-200, Gdx.graphics.getHeight() / 6);
			}else{
				stage.clear();
				stage.addActor(highestScoreLabel);
				stage.addActor(highest);
			}

			// Adding listeners every frame would stack them, so the counter lets each button get
			// its handler once; green sets 1 and red sets 0, and returning true from touchDown
			// claims the touch.
			if (buttonsWithListeners < 2) green_button.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					ballColor = 1;
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				}
			});
			if (buttonsWithListeners < 2) red_button.addListener( new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					ballColor = 0;
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				}
			});
			buttonsWithListeners = 2;
			elapsed += Gdx.graphics.getDeltaTime();
			batch.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
			batch.draw(middle, centerx-300 ,centery-300 , 600,600);

			alwaysShowHighestScore.setText("Highest Score: "+ prefs.getInteger("highest"));
			level = prefs.getInteger("level");
			highestScore = prefs.getInteger("highest");
            alwaysShowHighestScore.setPosition(50, Gdx.graphics.getHeight()-150);
			stage.addActor(alwaysShowHighestScore);
			if (elapsed < 10 && gamePlayed && level == 1){
				batch.draw(tap, centerx-tap.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 300,300);
			}
			else{
				tap.dispose();
			}
			// Shares the same one-point-per-second scoring as levels 1–2; colour comes only from
			// the buttons here, so there is no tap toggle.
			timeState+= Gdx.graphics.getDeltaTime();
			if (gamePlayed){
				playAgain.setText("Level");

				playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery+40);
			}
			stage.addActor(playAgain);
			levelNo.setText(Integer.toString(level));
			levelNo.setPosition(centerx-levelNo.getPrefWidth()/2,centery-playAgain.getPrefHeight()+40);
			stage.addActor(levelNo);
			if (gamePlayed){
				levelUpLabel.setText("Next Level At: " + Integer.toString(nextLevelScore));
				levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2, centery + centery/2+50);
				stage.addActor(levelUpLabel);
			}
			scoreLabel.setText(String.valueOf(score));
			scoreLabel.setSize(100,100);
			scoreLabel.setPosition(centerx-scoreLabel.getPrefWidth()/2 - 30,180);
			stage.addActor(scoreLabel);
			if (gamePlayed && levelUp){
				if(timeState >= 1){
					timeState=0;
					score++;
				}

				x = centerx - ball[ballColor].getWidth()-20 + (float)(r*Math.cos(theta));
				y = centery - ball[ballColor].getWidth()-20 + (float)(r*Math.sin(theta));
				blockPosition_x[0] = centerx+300;
				blockPosition_y[0] = centery-block[blockColor].getWidth()*2;

				blockPosition_x[1] = centerx-block[blockColor].getWidth()*2;
				blockPosition_y[1] = centery-400;

				blockPosition_x[2] = centerx-400;
				blockPosition_y[2] = centery-block[blockColor].getWidth()*2;

				blockPosition_x[3] = centerx-block[blockColor].getWidth()*2 ;
				blockPosition_y[3] = 300 + centery;

				if (x > centerx && y > centery){
					block_index = 0;
				}
				if (x > centerx && y < centery){
					block_index = 1;
				}
				if (x < centerx && y < centery){
					block_index = 2;
				}
				if (x < centerx && y > centery){
					block_index = 3;
				}
				if (prev != block_index){
					// Only red and green blocks appear here, matching the two buttons available.
					blockColor = (int)((Math.random() *10) % 2);
				}
				prev = block_index;
				batch.draw(block[blockColor], blockPosition_x[block_index], blockPosition_y[block_index], 100, 100);
				blockSquare.set(blockPosition_x[block_index], blockPosition_y[block_index],100, 100);
				if(speed < 0.035460219)
				{
					speed += 0.00001f;
				}
				theta = theta - 0.001f - speed;
				batch.draw(ball[ballColor], x, y, 100, 100);
				ballCircle.set(x+50, y+50, 50);

				//overlap detection
				if(Intersector.overlaps(ballCircle, blockSquare)){
					isOverLapped = true;
				}else{
					isOverLapped = false;
				}


				// A loss installs a detector that reacts only to a right swipe, since the stage
				// owns input at this level.
				if(Intersector.overlaps(ballCircle, blockSquare) && ((ballColor != blockColor))){
					gamePlayed = false;
					tap.dispose();

					Gdx.input.setInputProcessor( new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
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
							// Restarts like the right swipe in create, then hands input back to
							// the stage so the colour buttons work again.
							Gdx.app.log("Swipped", "Right");
							if (!gamePlayed){
								highest.setText("");
								highestScoreLabel.setText("");
								playAgain.setText("");
								scoreLabel.setText("");
								gamePlayed = true;
								theta = 300;
								speed = initialSpeed * level + 0.002f;
								Gdx.app.log("speed ", Float.toString(speed));
								timeState = 0;
								elapsed = 0;
								level = prefs.getInteger("level");
								prefs.putInteger("nextLevelScore", nextLevelScore);
								score = prefs.getInteger("score");
								prefs.flush();
								Gdx.graphics.setContinuousRendering(true);
								Gdx.input.setInputProcessor( stage);

							}
						}
					}));
					if(!gamePlayed){
						if (score > highestScore) {
							highestScore = score;
							highestScoreLabel.setText("New Highest Score");
							highestScoreLabel.setPosition(Gdx.graphics.getWidth() / 2 - highestScoreLabel.getPrefWidth() / 2, Gdx.graphics.getHeight() - ((Gdx.graphics.getHeight()) / 6));
							stage.addActor(highestScoreLabel);

							levelUpLabel.setText("");
							levelUpLabel.setPosition(centerx - levelUpLabel.getPrefWidth() / 2, centery + centery / 2 + 50);
							stage.addActor(levelUpLabel);


							highest.setText(Integer.toString(highestScore));
							highest.setPosition(Gdx.graphics.getWidth() / 2 - highest.getPrefWidth() / 2, Gdx.graphics.getHeight() - (Gdx.graphics.getHeight() / 4));
							stage.addActor(highest);
							prefs.putInteger("highest", highestScore);
							prefs.putInteger("level", level);
							prefs.flush();
						}


						playAgain.setText("Play Again");

						playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery);
						stage.addActor(playAgain);
						batch.draw(slide, centerx-slide.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 550,300);

					}
				}


			}
			if(!gamePlayed){
				tap.dispose();
				batch.draw(slide, centerx-slide.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 550,300);
			}

			//level up
			if (score%nextLevelScore == 0 && levelUp){
				levelNo.setText(Integer.toString(level));
				continuePlay.setText("Swipe Up To Continue");
				continuePlay.setPosition(centerx-continuePlay.getPrefWidth()/2,centery-3*centery/5);
				// The level-up pause installs a detector that reacts only to an up swipe; after
				// raising the level and saving progress it returns input to the stage.
				Gdx.input.setInputProcessor( new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
					@Override
					public void onUp() {
						Gdx.app.log("Swipped", "Up");
						if (gamePlayed && !levelUp){
							continuePlay.setText("");
							playAgain.setText("");
							scoreLabel.setText("");
							levelUpLabel.setText("");
							theta = 300;
							speed = initialSpeed * level + 0.002f;
							level++;
							levelUp = true;
							Gdx.graphics.requestRendering();
							Gdx.graphics.setContinuousRendering(true);
							prefs.putInteger("level", level);
							prefs.putFloat("speed", speed);
							prefs.putInteger("score", score);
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
				stage.addActor(continuePlay);
				nextLevelScore += 30;

				levelUpLabel.setText("Level Up");
				levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2, centery + centery/2+50);
				stage.addActor(levelUpLabel);
				prefs.putInteger("score", score);
				prefs.putInteger("nextLevelScore", nextLevelScore);

				prefs.flush();
				levelUp = false;

				levelNo.setText(Integer.toString(level));
				Gdx.graphics.setContinuousRendering(false);
			}

		}
		else if(level>=6){// red, green, blue  button
            stage.clear();
            stage.act();
            stage.addActor(red_button);
            stage.addActor(green_button);
            stage.addActor(blue_button);
            if (gamePlayed) {
                // Laid out right to left red, green, blue: on a 1080 pixel wide screen red starts
                // at 670, green at 440, blue at 210, each 200 wide with 30 pixel gaps.
                red_button.setPosition(Gdx.graphics.getWidth() / 2+ 100 + 30, Gdx.graphics.getHeight() / 6);
                green_button.setPosition(Gdx.graphics.getWidth() / 2 - 100, Gdx.graphics.getHeight() / 6);
                blue_button.setPosition(Gdx.graphics.getWidth() / 2 - 100 - 200 - 30, Gdx.graphics.getHeight() / 6);
            }else{
                stage.clear();
                stage.addActor(highestScoreLabel);
                stage.addActor(highest);
            }

            // Coming from levels 3–5 the counter is already 2, so only blue gets a listener;
            // starting directly at level 6 all three are added, and 3 stops any further additions.
            if (buttonsWithListeners < 2) green_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ballColor = 1;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            });
            if (buttonsWithListeners < 2) red_button.addListener( new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ballColor = 0;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            });
            if (buttonsWithListeners < 3) blue_button.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ballColor = 2;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                }
            });
            buttonsWithListeners = 3;
            elapsed += Gdx.graphics.getDeltaTime();
            batch.draw(background,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            batch.draw(middle, centerx-300 ,centery-300 , 600,600);

            alwaysShowHighestScore.setText("Highest Score: "+ prefs.getInteger("highest"));
            level = prefs.getInteger("level");
            highestScore = prefs.getInteger("highest");
            alwaysShowHighestScore.setPosition(50, Gdx.graphics.getHeight()-150);
            stage.addActor(alwaysShowHighestScore);
            if (elapsed < 10 && gamePlayed && level == 1){
                batch.draw(tap, centerx-tap.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 300,300);
            }
            else{
                tap.dispose();
            }
            timeState+= Gdx.graphics.getDeltaTime();
            if (gamePlayed){
                playAgain.setText("Level");

                playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery+40);
            }
            stage.addActor(playAgain);
            levelNo.setText(Integer.toString(level));
            levelNo.setPosition(centerx-levelNo.getPrefWidth()/2,centery-playAgain.getPrefHeight()+40);
            stage.addActor(levelNo);
            if (gamePlayed){
                levelUpLabel.setText("Next Level At: " + Integer.toString(nextLevelScore));
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2, centery + centery/2+50);
                stage.addActor(levelUpLabel);
            }
            scoreLabel.setText(String.valueOf(score));
            scoreLabel.setSize(100,100);
            scoreLabel.setPosition(centerx-scoreLabel.getPrefWidth()/2 - 30,180);
            stage.addActor(scoreLabel);
            if (gamePlayed && levelUp){
                if(timeState >= 1){
                    timeState=0;
                    score++;
                }

                x = centerx - ball[ballColor].getWidth()-20 + (float)(r*Math.cos(theta));
                y = centery - ball[ballColor].getWidth()-20 + (float)(r*Math.sin(theta));
                blockPosition_x[0] = centerx+300;
                blockPosition_y[0] = centery-block[blockColor].getWidth()*2;

                blockPosition_x[1] = centerx-block[blockColor].getWidth()*2;
                blockPosition_y[1] = centery-400;

                blockPosition_x[2] = centerx-400;
                blockPosition_y[2] = centery-block[blockColor].getWidth()*2;

                blockPosition_x[3] = centerx-block[blockColor].getWidth()*2 ;
                blockPosition_y[3] = 300 + centery;

                if (x > centerx && y > centery){
                    block_index = 0;
                }
                if (x > centerx && y < centery){
                    block_index = 1;
                }
                if (x < centerx && y < centery){
                    block_index = 2;
                }
                if (x < centerx && y > centery){
                    block_index = 3;
                }
                if (prev != block_index){

                    // Mod 3 widens the pick to all three colours: e.g. 8.4 % 3 = 2.4 gives 2,
                    // blue.
                    blockColor = (int)((Math.random() *10) % 3);
                }
                prev = block_index;
                batch.draw(block[blockColor], blockPosition_x[block_index], blockPosition_y[block_index], 100, 100);
                blockSquare.set(blockPosition_x[block_index], blockPosition_y[block_index],100, 100);
                if(speed < 0.035460219)
                {
                    speed += 0.00001f;
                }
                theta = theta - 0.001f - speed;
                batch.draw(ball[ballColor], x, y, 100, 100);
                ballCircle.set(x+50, y+50, 50);

                //overlap detection
                if(Intersector.overlaps(ballCircle, blockSquare)){
                    isOverLapped = true;
                }else{
                    isOverLapped = false;
                }


                if(Intersector.overlaps(ballCircle, blockSquare) && ((ballColor != blockColor))){
                    Gdx.app.log("Collision with blocks::" ,Integer.toString(block_index));
                    gamePlayed = false;
                    tap.dispose();
                    Gdx.input.setInputProcessor(null);
                    // Same restart handling as the lower branch: a right swipe restarts from the
                    // checkpoint and gives input back to the stage.
                    Gdx.input.setInputProcessor( new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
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
                            if (!gamePlayed){
                                highest.setText("");
                                highestScoreLabel.setText("");
                                playAgain.setText("");
                                scoreLabel.setText("");
                                gamePlayed = true;
                                theta = 300;
                                speed = initialSpeed * level + 0.002f;
                                Gdx.app.log("speed ", Float.toString(speed));
                                timeState = 0;
                                elapsed = 0;
                                level = prefs.getInteger("level");
                                prefs.putInteger("nextLevelScore", nextLevelScore);
                                score = prefs.getInteger("score");
                                prefs.flush();
                                Gdx.graphics.setContinuousRendering(true);
                                Gdx.input.setInputProcessor( stage);

                            }
                        }
                    }));
                    if(!gamePlayed){
                        if (score > highestScore) {
                            highestScore = score;
                            highestScoreLabel.setText("New Highest Score");
                            highestScoreLabel.setPosition(Gdx.graphics.getWidth() / 2 - highestScoreLabel.getPrefWidth() / 2, Gdx.graphics.getHeight() - ((Gdx.graphics.getHeight()) / 6));
                            stage.addActor(highestScoreLabel);

                            levelUpLabel.setText("");
                            levelUpLabel.setPosition(centerx - levelUpLabel.getPrefWidth() / 2, centery + centery / 2 + 50);
                            stage.addActor(levelUpLabel);


                            highest.setText(Integer.toString(highestScore));
                            highest.setPosition(Gdx.graphics.getWidth() / 2 - highest.getPrefWidth() / 2, Gdx.graphics.getHeight() - (Gdx.graphics.getHeight() / 4));
                            stage.addActor(highest);
                            prefs.putInteger("highest", highestScore);
                            prefs.putInteger("level", level);
                            prefs.flush();
                        }

                        playAgain.setText("Play Again");

                        playAgain.setPosition(centerx-playAgain.getPrefWidth()/2,centery);
                        stage.addActor(playAgain);
                        batch.draw(slide, centerx-slide.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 550,300);

                    }
                }


            }
            if(!gamePlayed){
                tap.dispose();
                batch.draw(slide, centerx-slide.getWidth()/3 ,centery -Gdx.graphics.getHeight()/3 , 550,300);
            }

            //level up
            if (score%nextLevelScore == 0 && levelUp){
                levelNo.setText(Integer.toString(level));
                continuePlay.setText("Swipe Up To Continue");
                continuePlay.setPosition(centerx-continuePlay.getPrefWidth()/2,centery-3*centery/5);
                stage.addActor(continuePlay);
                // Same up-swipe handling as levels 3–5, raising the level and returning input to
                // the stage.
                Gdx.input.setInputProcessor( new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
                    @Override
                    public void onUp() {
                        Gdx.app.log("Swipped", "Up");
                        if (gamePlayed && !levelUp){
                            continuePlay.setText("");
                            playAgain.setText("");
                            scoreLabel.setText("");
                            levelUpLabel.setText("");
                            theta = 300;
                            speed = initialSpeed * level + 0.002f;
                            level++;
                            levelUp = true;
                            Gdx.graphics.requestRendering();
                            Gdx.graphics.setContinuousRendering(true);
                            prefs.putInteger("level", level);
                            prefs.putFloat("speed", speed);
                            prefs.putInteger("score", score);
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
                nextLevelScore += 30;

                levelUpLabel.setText("Level Up");
                levelUpLabel.setPosition(centerx-levelUpLabel.getPrefWidth()/2, centery + centery/2+50);
                stage.addActor(levelUpLabel);
                prefs.putInteger("score", score);
                prefs.putInteger("nextLevelScore", nextLevelScore);

                prefs.flush();
                levelUp = false;

                levelNo.setText(Integer.toString(level));
                Gdx.graphics.setContinuousRendering(false);
            }

		}



		// The sprite batch is closed before the stage draws, since the stage renders with its own
		// batch.
		batch.end();
		shapeRenderer.end();
		//start to render positions
        stage.act();
        stage.draw();

	}
	
	/**
	 * Frees the main batch and the texture for the ball's current colour.
	 */
	@Override
	public void dispose () {
		batch.dispose();
		ball[ballColor].dispose();
	}
}
