/*
 * Runs the same behaviour tests against both game versions, each parameterized with a factory and
 * the first level that shows three colour buttons. Each test starts from cleared preferences,
 * optionally saves progress so that create() resumes at a chosen level, and then drives the game
 * through GameHarness with frames, taps, swipes and button touches. Setup and checks go through
 * the game's private fields by name, using reflection, so renaming a field such as score, theta or
 * ballColor breaks these tests. Preferences are shared by every test, which is why they are
 * cleared before each one.
 */
package com.jalnetor.TapMePassMe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** The game's jobs, run for both versions through their own create() and render(). */
@RunWith(Parameterized.class)
public class GameTest {
    /**
     * Stage y with the origin at the bottom: 1920 / 6 + 60 = 380, which GameHarness.touch turns
     * into screen y 1920 - 380 = 1540.
     */
    private static final float BUTTON_Y = GameHarness.HEIGHT / 6 + 60;
    /**
     * These codes are compared with the ballColor and blockColor fields, and they also index the x
     * arrays in press.
     */
    private static final int RED = 0, GREEN = 1, BLUE = 2;

    /**
     * The name pattern uses only the first element, so each test is reported as, for example,
     * "[JalneTorGame]".
     */
    @Parameters(name = "{0}")
    public static List<Object[]> versions() {
        Supplier<ApplicationListener> first = JalneTorGame::new, second = JalneTorGame2::new;
        // Each row holds a display name, a factory, and the first three-colour level: 5 for the
        // first version and 6 for the second.
        return Arrays.asList(new Object[] {"JalneTorGame", first, 5}, new Object[] {"JalneTorGame2", second, 6});
    }

    /**
     * A factory rather than one instance, because several tests launch more than once and each
     * launch needs a fresh object whose create() reads the current preferences.
     */
    private final Supplier<ApplicationListener> version;
    /** The first level with a blue button; red and green buttons start at level 3. */
    private final int threeColourLevel;

    public GameTest(String name, Supplier<ApplicationListener> version, int threeColourLevel) {
        this.version = version;
        this.threeColourLevel = threeColourLevel;
    }

    @Before
    public void freshPlayer() {
        // Without this, preferences written by an earlier test would make a later first launch
        // resume instead of seeding fresh progress.
        GameHarness.clearPrefs();
    }

    private GameHarness launch() {
        return new GameHarness(version.get());
    }

    /**
     * The saved progress is speed 0.01, next level at 60 and score 31; only the level varies. One
     * frame follows so that render has run once before any button is touched.
     */
    private GameHarness launchAt(int level) {
        GameHarness.savePrefs(level, 0.01f, 60, 31);
        GameHarness game = launch();
        game.frame();
        return game;
    }

    private static String text(GameHarness game, String label) {
        return ((Label) game.get(label)).getText().toString();
    }

    /** Touches the button of that colour where render lays it out at the current level. */
    private void press(GameHarness game, int colour) {
        float middle = GameHarness.WIDTH / 2f;
        float[] twoColours = {middle + 130, middle - 130}, threeColours = {middle + 230, middle, middle - 230};
        // At level 3 with two buttons, RED is at 540 + 130 = 670 and GREEN at 410. From the
        // three-colour level on, RED is at 770, GREEN at 540 and BLUE at 310. BLUE has no
        // two-button entry, so pressing it below that level would throw.
        game.touch(game.integer("level") >= threeColourLevel ? threeColours[colour] : twoColours[colour], BUTTON_Y);
    }

    private void reachLevelUp(GameHarness game) {
        // One point short, so the point added by the next full second is the one that reaches the
        // threshold: from a fresh launch, 29 becomes 30.
        game.set("score", game.integer("nextLevelScore") - 1);
        game.endOfSecond();
    }

    @Test
    public void firstLaunchSeedsProgressAndALaterLaunchResumesIt() {
        GameHarness game = launch();
        assertEquals(1, GameHarness.prefs().getInteger("level"));
        assertEquals(0.005f, GameHarness.prefs().getFloat("speed"), 0);
        assertEquals(30, GameHarness.prefs().getInteger("nextLevelScore"));
        assertEquals(1, GameHarness.prefs().getInteger("score"));
        // At level 1 input comes from swipes and taps; from level 3 on, the loop below expects a
        // Stage holding the buttons instead.
        assertTrue(game.player.processor instanceof SimpleDirectionGestureDetector);
        game.frame();
        assertEquals("Next Level At: 30", text(game, "levelUpLabel"));

        GameHarness.savePrefs(2, 0.012f, 90, 60);
        GameHarness resumed = launch();
        assertEquals(2, resumed.integer("level"));
        assertEquals(0.012f, (Float) resumed.get("speed"), 0);
        assertEquals(90, resumed.integer("nextLevelScore"));
        assertEquals(60, resumed.integer("score"));

        for (int level : new int[] {3, threeColourLevel}) {
            GameHarness.savePrefs(level, 0.01f, 120, 90);
            assertTrue(launch().player.processor instanceof Stage);
        }
    }

    @Test
    public void tapSwitchesRedAndGreenOutsideTheBlock() {
        GameHarness game = launch();
        game.tap();
        assertEquals(GREEN, game.integer("ballColor"));
        game.tap();
        assertEquals(RED, game.integer("ballColor"));

        // While the ball is inside a block, a tap must leave its colour as it is.
        game.set("isOverLapped", true);
        game.tap();
        assertEquals(RED, game.integer("ballColor"));
    }

    @Test
    public void aBlockOfTheBallsColourLetsItPassAndAnotherEndsTheRun() {
        GameHarness game = launch();
        // A fresh ball is red, so a red block lets it pass.
        game.meetTopBlock(RED);
        assertTrue(game.flag("isOverLapped"));
        assertTrue(game.flag("gamePlayed"));

        game.meetTopBlock(GREEN);
        assertFalse(game.flag("gamePlayed"));
        assertEquals("Play Again", text(game, "playAgain"));
    }

    @Test
    public void scoreGainsAPointForEachFullSecondOfPlayOnly() {
        GameHarness game = launch();
        // Half-second frames: the test expects the score to read 1 after the first frame and 2
        // after the second.
        game.screen.delta = 0.5f;
        game.frame();
        assertEquals(1, game.integer("score"));
        game.frame();
        assertEquals(2, game.integer("score"));

        game.set("levelUp", false);
        game.endOfSecond();
        assertEquals(2, game.integer("score"));

        // After a crash, a full second must add no point even though levelUp is set back to true.
        game.set("levelUp", true);
        game.set("timeState", 0f);
        game.meetTopBlock(GREEN);
        game.endOfSecond();
        assertEquals(2, game.integer("score"));
    }

    @Test
    public void crashSavesOnlyAScoreAboveTheBest() {
        GameHarness.prefs().putInteger("highest", 5).flush();
        GameHarness game = launch();
        game.set("score", 12);
        game.meetTopBlock(GREEN);
        assertEquals(12, GameHarness.prefs().getInteger("highest"));
        assertEquals("New Highest Score", text(game, "highestScoreLabel"));

        // A best of 50 is above the crash score of 12, so neither the stored best nor the label
        // may change.
        GameHarness.prefs().putInteger("highest", 50).flush();
        GameHarness again = launch();
        again.set("score", 12);
        again.meetTopBlock(GREEN);
        assertFalse(again.flag("gamePlayed"));
        assertEquals(50, GameHarness.prefs().getInteger("highest"));
        assertEquals("", text(again, "highestScoreLabel"));
    }

    @Test
    public void swipeRightRestartsFromTheLastLevelUpOnlyAfterACrash() {
        GameHarness.savePrefs(2, 0.007f, 60, 30);
        GameHarness game = launch();
        // During play a swipe right must be ignored, so the score set here stays at 45.
        game.set("score", 45);
        game.swipeRight();
        assertEquals(45, game.integer("score"));

        game.meetTopBlock(GREEN);
        game.swipeRight();
        assertTrue(game.flag("gamePlayed"));
        assertEquals(30, game.integer("score"));
        assertEquals(2, game.integer("level"));
        // After a crash, a swipe right restores the score of 30 saved at the last level-up, keeps
        // level 2 and puts theta back at 300.
        assertEquals(300, (Double) game.get("theta"), 0);
    }

    @Test
    public void swipeRightAfterACrashAtAButtonLevelGivesTheButtonsBack() {
        GameHarness game = launchAt(3);
        game.meetTopBlock(GREEN);
        // After the crash the gesture detector is installed again, so that the swipe can be seen
        // at all.
        assertTrue(game.player.processor instanceof SimpleDirectionGestureDetector);
        game.swipeRight();
        // This frame lets the restart put the Stage back as the processor before the button is
        // pressed.
        game.frame();
        press(game, GREEN);
        assertEquals(GREEN, game.integer("ballColor"));
    }

    @Test
    public void levelUpWaitsForASwipeUpThenStartsTheNextLevel() {
        GameHarness game = launch();
        reachLevelUp(game);
        assertEquals("Level Up", text(game, "levelUpLabel"));
        assertEquals("Swipe Up To Continue", text(game, "continuePlay"));
        assertEquals(30, GameHarness.prefs().getInteger("score"));
        assertEquals(60, GameHarness.prefs().getInteger("nextLevelScore"));
        Object theta = game.get("theta");
        // Until the player swipes up, the ball must stay where it is.
        game.frame();
        assertEquals(theta, game.get("theta"));

        game.swipeUp();
        game.frame();
        assertEquals(2, game.integer("level"));
        // The saved speed rises from 0.005 to 0.007 on entering level 2.
        assertEquals(0.007f, GameHarness.prefs().getFloat("speed"), 1e-6f);
        assertEquals(2, GameHarness.prefs().getInteger("level"));
        assertNotEquals(theta, game.get("theta"));
    }

    @Test
    public void swipeUpIntoOrWithinTheButtonLevelsLeavesTheButtonsWorking() {
        // The levels cover entering the two-button levels, moving within them, entering the
        // three-colour level, and moving within those levels.
        for (int level : new int[] {2, 3, threeColourLevel - 1, threeColourLevel}) {
            GameHarness game = launchAt(level);
            reachLevelUp(game);
            game.swipeUp();
            game.frame();
            assertEquals(level + 1, game.integer("level"));
            // The tested button is one that exists only at the new level's layout, so a layout
            // left over from the old level fails.
            int colour = level + 1 >= threeColourLevel ? BLUE : GREEN;
            press(game, colour);
            assertEquals("from level " + level, colour, game.integer("ballColor"));
        }
    }

    @Test
    public void colourButtonsSetTheBallAndBlueComesWithTheThreeColourLevels() {
        GameHarness game = launchAt(3);
        assertButtonsSetTheBall(game, GREEN, RED);
        // Blue must never be drawn for a block at level 3, yet it must be drawable from the
        // three-colour level on.
        assertFalse(blockMayBe(game, BLUE));
        assertListenersStay(game);

        GameHarness three = launchAt(threeColourLevel);
        assertButtonsSetTheBall(three, BLUE, GREEN, RED);
        assertTrue(blockMayBe(three, BLUE));
        assertListenersStay(three);
    }

    private void assertButtonsSetTheBall(GameHarness game, int... colours) {
        for (int colour : colours) {
            press(game, colour);
            assertEquals(colour, game.integer("ballColor"));
        }
    }

    /** A frame at a button level leaves each button with the listeners it had, however long play goes on. */
    private static void assertListenersStay(GameHarness game) {
        // Compares each button's listener count before and after one frame, which catches a render
        // that adds another listener on every frame.
        int[] before = listeners(game);
        game.frame();
        assertArrayEquals(before, listeners(game));
    }

    private static int[] listeners(GameHarness game) {
        return Stream.of("red_button", "green_button", "blue_button").mapToInt(button -> ((Actor) game.get(button)).getListeners().size).toArray();
    }

    /** Lets the next block's colour be drawn anew, as on entering a quadrant, many times. */
    private static boolean blockMayBe(GameHarness game, int colour) {
        for (int i = 0; i < 200; i++) {
            // Resetting theta and prev on every pass makes each frame draw the block colour again.
            game.set("theta", 300.0);
            game.set("prev", -1);
            game.frame();
            if (game.integer("blockColor") == colour) {
                return true;
            }
        }
        // Returns false only when none of the 200 draws gave the colour.
        return false;
    }
}
