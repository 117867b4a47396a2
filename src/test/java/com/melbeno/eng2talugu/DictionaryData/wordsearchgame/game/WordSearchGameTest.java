/*
 * Drives the English and Telugu word-search games under Robolectric. Each test builds a game,
 * waits until the background loading has filled the word adapter, then checks board contents,
 * placement and layout. Synthetic touch drags across a 10 by 10 grid select runs, strike found
 * words and play one tone per word. Further tests cover the fades after the last word, the
 * interstitial shown on back, and state kept across recreation. Helpers turn a word's start cell,
 * direction and length into its end cell, and a cell into touch coordinates. A media provider
 * counts the sources players load.
 */
package com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melbeno.eng2talugu.DictionaryData.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.Direction;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.WordListAdapter2;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordSearchGameTest {
    /**
     * Counts each data source handed to a MediaPlayer, so it tracks how many tones the game has
     * started to play.
     */
    int tones;

    @Before
    public void countTones() {
        // Every source is reported as a 200 ms clip with no preparation delay, so players never
        // stall waiting for media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            tones++;
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }

    /** Waits for the word loading thread and the board it posts back. */
    static <T extends Activity> T loaded(ActivityController<T> controller) throws InterruptedException {
        T activity = controller.get();
        // Polls at most 500 times with a 10 ms sleep, about five seconds. The sleep lets the
        // loading thread run, and idle() runs what it posted to the main looper. If the adapter
        // never appears, the activity is returned without one.
        for (int i = 0; i < 500 && adapterOf(activity) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static Object adapterOf(Activity a) {
        // The two game activities are told apart only by type; any other activity fails the cast
        // with ClassCastException.
        return a instanceof GameActivity ? ((GameActivity) a).wordAdapter : ((GameActivityEng) a).wordAdapter;
    }

    /** Opens a hub entry and waits for the game it starts. */
    static Activity openedFromHub(String entry) throws Exception {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks every hub button whose label matches exactly. If none matches, no activity is
        // started and the next line fails with a NullPointerException.
        for (int i = 0; i < hub.entries.getChildCount(); i++) {
            if (((Button) hub.entries.getChildAt(i)).getText().toString().equals(entry)) {
                hub.entries.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The started class is loaded by name and built with the hub's own intent, so any extras
        // the hub set reach the game.
        Class<? extends Activity> game = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return loaded(Robolectric.buildActivity(game, next).setup());
    }

    static void playFrames(long millis) {
        Duration frame = ShadowChoreographer.getFrameDelay();
        // Advances the main looper one frame delay at a time until at least millis have passed.
        // With a 15 ms frame, 750 ms runs 50 steps, from 0 to 735.
        for (long t = 0; t < millis; t += frame.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    static int[] end(Word w) {
        // A word of n letters ends n - 1 cells from its start on each axis it moves along. For
        // example, "DEAD" at row 2, column 3 moving down and right ends at row 5, column 6.
        int last = w.text.length() - 1;
        return new int[]{w.row + (w.direction.movesUp() ? -last : w.direction.movesDown() ? last : 0),
                w.column + (w.direction.movesLeft() ? -last : w.direction.movesRight() ? last : 0)};
    }

    static String spelled(char[][] letters, Word w) {
        StringBuilder s = new StringBuilder();
        int[] e = end(w);
        // signum reduces the offsets to a unit step of -1, 0 or 1 per axis, so the letters are
        // read cell by cell from start to end.
        int dr = Integer.signum(e[0] - w.row), dc = Integer.signum(e[1] - w.column);
        for (int i = 0; i < w.text.length(); i++) {
            s.append(letters[w.row + i * dr][w.column + i * dc]);
        }
        return s.toString();
    }

    static void touch(WSLayout board, int action, int row, int column) {
        // Aims at the centre of a cell, assuming ten equal rows and columns fill the board. Column
        // 3 on a 500 px wide board gives x = 175.
        float x = (column + 0.5f) * board.getWidth() / 10, y = (row + 0.5f) * board.getHeight() / 10;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void drag(WSLayout board, int fromRow, int fromColumn, int toRow, int toColumn) {
        // No ACTION_DOWN is sent. The selection is expected to start at the first move's cell and
        // end where ACTION_UP lands.
        touch(board, MotionEvent.ACTION_MOVE, fromRow, fromColumn);
        touch(board, MotionEvent.ACTION_MOVE, toRow, toColumn);
        touch(board, MotionEvent.ACTION_UP, toRow, toColumn);
    }

    static void dragOver(WSLayout board, Word w, boolean backwards) {
        int[] e = end(w);
        if (backwards) {
            // A backwards drag runs from the end cell to the start cell, to check that a reversed
            // selection also finds the word.
            drag(board, e[0], e[1], w.row, w.column);
        } else {
            drag(board, w.row, w.column, e[0], e[1]);
        }
    }

    /** The letters of the cells that no listed word covers. */
    static Set<Character> fill(char[][] letters, List<Word> words) {
        // Marks every cell each word passes through; a cell shared by two words is simply marked
        // twice.
        boolean[][] covered = new boolean[letters.length][letters[0].length];
        for (Word w : words) {
            int[] e = end(w);
            int dr = Integer.signum(e[0] - w.row), dc = Integer.signum(e[1] - w.column);
            for (int i = 0; i < w.text.length(); i++) {
                covered[w.row + i * dr][w.column + i * dc] = true;
            }
        }
        // A set, so its size counts distinct filler letters. A size above one shows the filler is
        // not a single repeated letter.
        Set<Character> fill = new HashSet<>();
        for (int r = 0; r < letters.length; r++) {
            for (int c = 0; c < letters[r].length; c++) {
                if (!covered[r][c]) {
                    fill.add(letters[r][c]);
                }
            }
        }
        return fill;
    }

    @Test
    public void eachGameShowsABoardHoldingEveryListedWord() throws Exception {
        GameActivityEng english = loaded(Robolectric.buildActivity(GameActivityEng.class).setup());
        assertEquals(8, english.wordAdapter.getCount());
        for (Word w : english.wordAdapter.words) {
            assertEquals(w.text, spelled(english.gameBoard.letters, w));
        }
        // The cells around the words hold mixed letters, so the words do not stand out.
        assertTrue(fill(english.gameBoard.letters, english.wordAdapter.words).size() > 1);
        assertEquals(View.VISIBLE, english.gameBoard.getVisibility());

        // The Telugu game is reached through the hub, which must store "te" as the language
        // preference before the game starts.
        GameActivity telugu = (GameActivity) openedFromHub("Word search (Telugu)");
        assertEquals("te", PreferenceManager.getDefaultSharedPreferences(telugu).getString("pref_key_language", null));
        List<String> listed = new ArrayList<>();
        for (Word w : telugu.wordAdapter.words) {
            listed.add(w.text);
            assertEquals(w.text, spelled(telugu.gameBoard.letters, w));
        }
        // containsAll checks only these words, so the Telugu list may hold others.
        assertTrue(listed.containsAll(Arrays.asList("తల్లి", "నీరు", "పాలు", "చేప", "వాన", "పుస్తకం")));
        assertTrue(fill(telugu.gameBoard.letters, telugu.wordAdapter.words).size() > 1);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBoardFitsTheScreen() throws Exception {
        GameActivityEng game = loaded(Robolectric.buildActivity(GameActivityEng.class).setup());
        WSLayout board = game.gameBoard;
        // In landscape the board stays square and ends inside its parent, and the word list still
        // gets a nonzero height.
        assertEquals(board.getWidth(), board.getHeight());
        assertTrue(board.getHeight() > 0 && board.getBottom() <= ((View) board.getParent()).getHeight());
        assertTrue(game.wordListView.getHeight() > 0);
    }

    @Test
    public void placementFitsAndOverlapsOnlyOnEqualLetters() throws Exception {
        GameActivityEng game = loaded(Robolectric.buildActivity(GameActivityEng.class).setup());
        // The list forces overlaps: a word and its reverse, repeated letters and shared letters.
        // The 11-letter word cannot fit a 10-cell line, so it must never be placed, yet more than
        // five words must be.
        game.words = new String[]{"ABCDEFGHIJ", "JIHGFEDCBA", "AAAAAAAAAA", "ABABABABAB", "BBBBBBBBBB",
                "CABBAGE", "BAGGAGE", "GARAGE", "ABCDEFGHIJK", "DEAD", "FACADE", "BEAD"};
        // The replaced list is placed anew on a reset board; the checks below read the activity's
        // letters and solutionWords directly.
        game.resetBoard();
        game.placeWords();
        assertTrue(game.solutionWords.size() > 5);
        for (Word w : game.solutionWords) {
            assertFalse(w.text.equals("ABCDEFGHIJK"));
            // Every placed word still spells out in full, which shows that any overlap reused an
            // equal letter.
            assertEquals(w.text, spelled(game.letters, w));
        }
    }

    @Test
    public void selectionRunsInEightDirections() throws Exception {
        GameActivityEng game = loaded(Robolectric.buildActivity(GameActivityEng.class).setup());
        final List<List<Integer>> reported = new ArrayList<>();
        game.gameBoard.setOnWordHighlightedListener(reported::add);
        for (Direction d : Direction.values()) {
            // Cell ids are row * 10 + column, so the drag starts at 55. Moving up and left gives a
            // step of -11 and an expected report of 55, 44, 33.
            int dr = d.movesUp() ? -1 : d.movesDown() ? 1 : 0, dc = d.movesLeft() ? -1 : d.movesRight() ? 1 : 0;
            drag(game.gameBoard, 5, 5, 5 + 2 * dr, 5 + 2 * dc);
            int step = dr * 10 + dc;
            // remove(0) consumes each direction's report, so anything left over makes the isEmpty
            // check below fail.
            assertEquals(Arrays.asList(55, 55 + step, 55 + 2 * step), reported.remove(0));
        }
        // Neither a knight's move nor a drag back to the start cell selects anything.
        drag(game.gameBoard, 5, 5, 6, 7);
        drag(game.gameBoard, 5, 5, 5, 5);
        assertTrue(reported.isEmpty());
    }

    @Test
    public void draggingAWordEitherWayStrikesItAndPlaysTheToneOnce() throws Exception {
        GameActivityEng game = loaded(Robolectric.buildActivity(GameActivityEng.class).setup());
        Word first = game.wordAdapter.words.get(0), second = game.wordAdapter.words.get(1);
        // Neither a single cell nor the first two cells of the word count as finding it, and no
        // tone plays.
        drag(game.gameBoard, first.row, first.column, first.row, first.column);
        int[] e = end(first);
        int dr = Integer.signum(e[0] - first.row), dc = Integer.signum(e[1] - first.column);
        drag(game.gameBoard, first.row, first.column, first.row + dr, first.column + dc);
        assertTrue(game.foundWords.isEmpty());
        assertEquals(0, tones);

        dragOver(game.gameBoard, first, false);
        dragOver(game.gameBoard, second, true);
        // Dragging the first word again leaves the found set and the tone count unchanged, so a
        // repeated find plays nothing.
        dragOver(game.gameBoard, first, true);
        assertEquals(new HashSet<>(Arrays.asList(first, second)), game.foundWords);
        assertEquals(2, tones);
        // Rows are built fresh with a null convertView. Row 0 is the found first word and row 2
        // was never dragged.
        TextView row = (TextView) game.wordAdapter.getView(0, null, game.wordListView);
        assertTrue((row.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView unfound = (TextView) game.wordAdapter.getView(2, null, game.wordListView);
        assertEquals(0, unfound.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void findingAllWordsFadesTheBoardAndShowsTheCheckMark() throws Exception {
        for (String entry : new String[]{"Word search (English)", "Word search (Telugu)"}) {
            Activity game = openedFromHub(entry);
            // Frames follow the clock, one a frame delay, so the fades take their real time.
            ShadowChoreographer.setPaused(true);
            boolean english = game instanceof GameActivityEng;
            WSLayout board = english ? ((GameActivityEng) game).gameBoard : ((GameActivity) game).gameBoard;
            View checkmark = english ? ((GameActivityEng) game).checkmark : ((GameActivity) game).checkmarkView;
            // Both games' adapters are read as WordListAdapter2; dragging every listed word
            // finishes the game.
            for (Word w : ((WordListAdapter2) adapterOf(game)).words) {
                dragOver(board, w, false);
            }
            // After 750 ms the board is disabled and its fade has ended with fillAfter, so it
            // stays faded.
            playFrames(750);
            assertFalse(board.isEnabled());
            assertTrue(board.getAnimation().hasEnded() && board.getAnimation().getFillAfter());
            // The board's fade has shown the check mark, whose own fade is still running.
            assertEquals(View.VISIBLE, checkmark.getVisibility());
            assertFalse(checkmark.getAnimation().hasEnded());
            // Another second lets the check mark's own fade end, after which the view is GONE.
            playFrames(1000);
            assertTrue(checkmark.getAnimation().hasEnded());
            assertEquals(View.GONE, checkmark.getVisibility());
            // Unpauses the choreographer so the next entry starts, like the first, from an
            // unpaused state.
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void backShowsTheLoadedInterstitialBeforeTheScreenCloses() throws Exception {
        for (String mediation : new String[]{"0", "1"}) {
            // Each "Mediation" value yields one of the two manager types, and both branches below
            // handle either.
            AdConfig.values.put("Mediation", mediation);
            final GameActivityEng game = loaded(Robolectric.buildActivity(GameActivityEng.class).setup());
            final List<Boolean> finishingWhenShown = new ArrayList<>();
            if (game.mediator instanceof InterstitialAdManager) {
                ((InterstitialAdManager) game.mediator).listener = new FinishOnAdClosedListener(game) {
                    @Override
                    public void onAdOpened() {
                        finishingWhenShown.add(game.isFinishing());
                    }
                };
            } else {
                ((InterstitialAdManager2) game.mediator).listener = new FinishOnAdClosedListener2(game) {
                    @Override
                    public void onAdOpened() {
                        finishingWhenShown.add(game.isFinishing());
                    }
                };
            }
            game.onBackPressed();
            // The ad opened exactly once, before the activity began finishing; by the time
            // onBackPressed returns, the activity is finishing.
            assertEquals(Arrays.asList(false), finishingWhenShown);
            assertTrue(game.isFinishing());
        }
        // The values map is static, so it is cleared here to keep the mediation setting from
        // reaching other tests.
        AdConfig.values.clear();
    }

    @Test
    public void recreatingTheScreenKeepsTheBoardAndFoundWords() throws Exception {
        ActivityController<GameActivityEng> controller = Robolectric.buildActivity(GameActivityEng.class).setup();
        GameActivityEng game = loaded(controller);
        Word found = game.wordAdapter.words.get(0);
        dragOver(game.gameBoard, found, false);
        // Keeps the old activity's letters to compare with the rebuilt board.
        char[][] letters = game.letters;

        // recreate() destroys the activity and rebuilds it from saved state. The checks run
        // without waiting in loaded(), so the board must be there at once.
        GameActivityEng again = controller.recreate().get();
        // assertArrayEquals compares the char rows deeply, letter by letter.
        assertArrayEquals(letters, again.gameBoard.letters);
        assertEquals(game.solutionWords, again.solutionWords);
        assertTrue(again.foundWords.contains(found));
        // The found word must be restored in all three holders: the activity, the adapter and the
        // board.
        assertTrue(again.wordAdapter.foundWords.contains(found));
        assertTrue(again.gameBoard.foundWords.contains(found));
    }
}
