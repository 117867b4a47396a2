/*
 * Runs a word-search round: it loads random words from the local database, lays them on a grid and
 * reacts as the player highlights runs of cells. On a fresh start a background thread reads the
 * words, then the UI thread calls resetBoard, placeWords and populateWordList in that order. On a
 * restore, the saved words are replayed through resetBoard and placeWord instead. letters and
 * occupied are shared row-major grids sized from the board view, while solutionWords and
 * foundWords track the placed and found words. When every placed word is found the board fades out
 * and a check mark flashes; a back press shows an interstitial ad first when one is loaded.
 */
package com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.Direction;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.WordDatabase;
import unnamed.WordListAdapter2;

public class GameActivityEng extends Activity implements WSLayout.OnWordHighlightedListener {
    public String mediation;
    public FrameLayout backView;
    public String[] words;
    /**
     * Default grid height; onCreate replaces it and columns with the board view's own counts
     * before the grids are allocated.
     */
    public int rows = 10;
    /**
     * Cell letters indexed [row][column]; a flat cell index is row * columns + column, so with 10
     * columns cell 23 is row 2, column 3.
     */
    public char letters[][];
    /**
     * Marks cells already written by placeWord; placeWords lets a new word cross such a cell only
     * where the letters agree.
     */
    public boolean occupied[][];
    public WSLayout gameBoard;
    public GridView wordListView;
    public WordListAdapter2 wordAdapter;
    public ProgressDialog progressDialog;

    /**
     * A shuffled permutation of every flat cell index, giving the order in which placeWords tries
     * start cells.
     */
    public int cellOrder[];
    /**
     * Shared across words and reshuffled in place before each word, so its order carries over from
     * one word to the next.
     */
    public final Direction directions[] = Direction.values();

    public int columns = 10;

    public Set<Word> solutionWords = new HashSet<Word>();
    /**
     * Words the player has found; completion is detected when its size reaches that of
     * solutionWords.
     */
    public Set<Word> foundWords = new HashSet<Word>();

    public View checkmark;

    public RelativeLayout wordListLabelGroup;
    /**
     * Holds whichever interstitial manager type mediation selected; onBackPressed casts it back
     * using the same test.
     */
    public Object mediator;

    @Override
    public void onWordHighlighted(List<Integer> positions) {
        // positions are flat cell indices in highlight order and must hold at least one; only the
        // two ends are compared with word start cells.
        int startVal = positions.get(0);
        int endVal = positions.get(positions.size() - 1);
        StringBuilder forward = new StringBuilder();
        StringBuilder reverse = new StringBuilder();
        // Builds the highlighted text both ways at once: for cells spelling C, A, T, forward is
        // "CAT" and reverse is "TAC".
        for (int pos : positions) {
            int row = pos / columns;
            int col = pos % columns;
            forward.append(letters[row][col]);
            reverse.insert(0, letters[row][col]);
        }
        for (Word word : solutionWords) {
            int idx = word.row * columns + word.column;
            // A word matches only if its start cell is one end of the highlight and its text reads
            // along the cells from that end; a word stored as "TAC" starting at the last
            // highlighted cell matches the reverse string.
            if (idx == startVal || idx == endVal) {
                Word hit = null;
                if (word.text.equals(forward.toString())) {
                    hit = word;
                } else if (word.text.equals(reverse.toString())) {
                    hit = word;
                }
                if (hit != null) {
                    // add returns false for a word found before, so the sound plays once per word,
                    // while the board and list are still updated on every match.
                    boolean found = foundWords.add(hit);
                    gameBoard.addFoundWord(hit);
                    wordAdapter.foundWords.add(hit);
                    wordAdapter.notifyDataSetChanged();
                    if(found) {
                        MediaPlayer tone = MediaPlayer.create(this, R.raw.word_found);
                        tone.setOnCompletionListener(MediaPlayer::release);
                        tone.start();
                    }
                }
            }
        }

        // Once every placed word is found, the screen is pinned to its current orientation and the
        // board is faded out.
        if (foundWords.size() == solutionWords.size()) {
            int orientation;
            Display display = getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();

            Point size = new Point();
            display.getSize(size);
            int height = size.y;
            int width = size.x;

            // Derives the current orientation from rotation and screen shape; for example,
            // ROTATION_90 with width greater than height locks landscape, and with a taller screen
            // it locks reverse portrait.
            switch (rotation) {
                case Surface.ROTATION_0:
                    if (height > width) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                    break;
                case Surface.ROTATION_90:
                    if (width > height) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    }
                    break;
                case Surface.ROTATION_180:
                    if (height > width) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    } else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                    break;
                case Surface.ROTATION_270:
                    if (width > height) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    } else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    break;
                default:
                    if (height > width) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }

            }
            setRequestedOrientation(orientation);

            // Disabling the board and list stops further highlights and taps during and after the
            // fade.
            gameBoard.setEnabled(false);
            wordListView.setEnabled(false);
            // One 500 ms fade is shared by the board, label group and list; fill-after keeps them
            // hidden, and the fade's end shows the check mark.
            AlphaAnimation dim = new AlphaAnimation(1, 0);
            dim.setFillAfter(true);
            dim.setDuration(500L);
            dim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    checkmark.setVisibility(View.VISIBLE);
                }
            });
            gameBoard.startAnimation(dim);

            if (wordListLabelGroup != null) {
                wordListLabelGroup.startAnimation(dim);
            }
            wordListView.startAnimation(dim);

            AlphaAnimation overdim = new AlphaAnimation(1, 0);
            overdim.setFillAfter(true);
            overdim.setDuration(500L);
            // The offset equals the board fade's duration, so the check mark's fade runs from 500
            // to 1000 ms and its end hides the mark with GONE.
            overdim.setStartOffset(dim.getDuration());
            overdim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    checkmark.setVisibility(View.GONE);
                }
            });
            // The check mark fades out once the board's fade has shown it.
            checkmark.startAnimation(overdim);
        }
    }
    
    /**
     * Clears found and placed words and blanks the grid before new placement. letters and occupied
     * must already be allocated. Each cell gets a random letter of the words, drawn with the sorted
     * letters as seed (the same after placeWords shuffles the words, so a restored board matches);
     * with no words the fill is 'A'.
     */
    public void resetBoard() {
        foundWords.clear();
        solutionWords.clear();
        gameBoard.reset();
        // occupied is cleared so that placeWords and placeWord start from an empty grid; letters
        // is refilled below.
        for (int i = 0; i < occupied.length; ++i) {
            for (int j = 0; j < occupied[i].length; ++j) {
                occupied[i][j] = false;
            }
        }

        char[] seed = {'A'};
        if (words != null && words.length > 0) {
            seed = TextUtils.join("", words).toCharArray();
            Arrays.sort(seed);
        }

        // With words "AB" and "CA" the sorted seed is A, A, B, C, so A is drawn about twice as
        // often as B or C.
        Random random = new Random(Arrays.hashCode(seed));
        for (int i = 0; i < letters.length; ++i) {
            for (int j = 0; j < letters[i].length; ++j) {
                letters[i][j] = seed[random.nextInt(seed.length)];
            }
        }
    }

    /**
     * Writes a word's letters one step at a time from its start cell along its direction and
     * records the word as a solution. The path must stay inside the grid: placeWords checks this
     * with amtFit, and restored words are replayed as saved. Shared cells are rewritten with the
     * same character, because placeWords allows only matching overlaps.
     */
    public final void placeWord(Word word) {
        int x = word.row, y = word.column;
        String value = word.text;
        Direction direction = word.direction;

        for (int i = 0; i < value.length(); ++i) {
            letters[x][y] = value.charAt(i);
            occupied[x][y] = true;
            // Vertical and horizontal moves are independent, so a diagonal direction changes both
            // x (row) and y (column) on each step.
            if (direction.movesUp()) {
                --x;
            } else if (direction.movesDown()) {
                ++x;
            }
            if (direction.movesLeft()) {
                --y;
            } else if (direction.movesRight()) {
                ++y;
            }
        }

        // solutionWords is a set, so a word equal to one already present, by Word's equality, is
        // kept only once.
        solutionWords.add(word);
    }

    /**
     * Pushes the letter grid to the board and builds the list adapter from the solution words
     * sorted by Word's own ordering. foundWords is copied into the adapter so a restored game
     * shows its found words marked; call this after the grid and both sets are filled.
     */
    public void populateWordList() {
        gameBoard.setLetters(letters);

        List<Word> sorted = new ArrayList<Word>(solutionWords);
        Collections.sort(sorted);

        wordAdapter = new WordListAdapter2(this, sorted);
        wordAdapter.foundWords.addAll(foundWords);

        wordListView.setAdapter(wordAdapter);
    }

    /**
     * Places as many words as fit, choosing for each word the start cell and direction that cross
     * the most letters of words already placed. Words that fit nowhere without a conflicting
     * letter are skipped, so solutionWords can end up smaller than words.
     */
    public void placeWords() {
        // cellOrder holds 0 to rows*columns-1 and is then shuffled with a time-seeded generator.
        cellOrder = new int[rows * columns];
        Random rand = new Random(System.currentTimeMillis());
        for (int i = 0; i < cellOrder.length; ++i) {
            cellOrder[i] = i;
        }

        // shuffle cellOrder[]
        for (int i = cellOrder.length-1; i >= 1; --i) {
            // target is drawn from 0 to i-1, so each pass swaps the element at i with an earlier
            // one.
            int target = rand.nextInt(i);
            int temp = cellOrder[i];
            cellOrder[i] = cellOrder[target];
            cellOrder[target] = temp;
        }

        // shuffle words[]
        for (int i = words.length-1; i >= 1; --i) {
            int target = rand.nextInt(i);
            String temp = words[i];
            words[i] = words[target];
            words[target] = temp;
        }

        /**
         * Logic for adding the random words on the Word Search search
         */
        for (String word : words) {

            // A word longer than one dimension but not the other still goes on; the per-direction
            // amtFit check below rules out the directions it can't use.
            if (word.length() > columns && word.length() > rows) {
                // Word is too long to fit in either dimension.
                continue;
            }

            // shuffle direction list
            Random rnd = new Random();
            for (int i = directions.length-1; i >= 1; --i) {
                int target = rnd.nextInt(i);
                Direction temp = directions[i];
                directions[i] = directions[target];
                directions[target] = temp;
            }

            // overlap starts at -1 so that any conflict-free spot, even one with zero shared
            // letters, beats it; the strict comparison below keeps the first spot found among
            // equal counts.
            int overlap = -1;
            int placeAtX = -1;
            int placeAtY = -1;
            Direction placeDir = null;
            // iterate through all cells...
            for (int cell : cellOrder) {
                int x = cell / columns;
                int y = cell % columns;
                // ...and all directions
                for (Direction direction : directions) {
                    // amtFit is the number of cells from (x, y) to the grid edge in this
                    // direction; with 10 rows and 10 columns, x = 3, y = 7 and ordinal 7, it is
                    // min(10 - 3, 10 - 7) = 3, so only words of up to three letters fit.
                    int amtFit;
                    // get the length of the longest word that will fit here
                    switch (direction.ordinal()) {
                        case 0: amtFit = columns - y; break; // right
                        case 1: amtFit = Math.min(x + 1, columns - y); break; // up and right
                        case 2: amtFit = x + 1; break; // up
                        case 3: amtFit = Math.min(x + 1, y + 1); break; // up and left
                        case 4: amtFit = y + 1; break; // left
                        case 5: amtFit = Math.min(rows - x, y + 1); break; // down and left
                        case 6: amtFit = rows - x; break; // down
                        case 7: amtFit = Math.min(rows - x, columns - y); break; // down and right
                        default: amtFit = 0; break;
                    }

                    // skip if the word won't fit at all
                    if (amtFit < word.length()) {
                        continue;
                    }

                    // number of letters shared with placed words, or -1 if a letter conflicts
                    int bestOverlap = 0;
                    int overlapX = x;
                    int overlapY = y;
                    // Walks the word along the direction; each cell must be empty or already hold
                    // the same letter, and each shared cell adds one to bestOverlap.
                    for (int testPos = 0; testPos < word.length(); ++testPos) {
                        char testAt = word.charAt(testPos);
                        if (!occupied[overlapX][overlapY] || letters[overlapX][overlapY] == testAt) {
                            // keep track of the best place to put the word
                            // one that places as many letters as possible in existing words
                            if (occupied[overlapX][overlapY]) {
                                ++bestOverlap;
                            }
                            if (direction.movesUp()) {
                                --overlapX;
                            } else if (direction.movesDown()) {
                                ++overlapX;
                            }
                            if (direction.movesLeft()) {
                                --overlapY;
                            } else if (direction.movesRight()) {
                                ++overlapY;
                            }
                        } else {
                            // this word won't fit in this direction
                            bestOverlap = -1;
                            break;
                        }
                    }

                    if (bestOverlap > overlap) {
                        overlap = bestOverlap;
                        placeAtX = x;
                        placeAtY = y;
                        placeDir = direction;
                    }
                }
            }

            // overlap stays -1 only when every start cell and direction either ran off the edge or
            // hit a different letter.
            if (overlap >= 0) {
                // place the word with the most overlaps
                Word toPlace = new Word(word, placeAtX, placeAtY, placeDir, this);
                placeWord(toPlace);
            }
        }
    }

    /**
     * Back shows a loaded interstitial instead of closing; without a loaded ad the activity
     * finishes at once. A mediation value of "0" selects the first manager type and any other
     * value the second, matching how onCreate built mediator. Without a call to super, the default
     * back behaviour does not run.
     */
    @Override
    public void onBackPressed() {
        if(mediation.equals("0")) {
            if (mediator instanceof InterstitialAdManager) {
                InterstitialAdManager im = (InterstitialAdManager) mediator;
                if (im.isAdLoaded()) {
                    im.showAd();
                } else {
                    finish();
                }
            }
        }
        else{
            if (mediator instanceof InterstitialAdManager2) {
                InterstitialAdManager2 im = (InterstitialAdManager2) mediator;
                if (im.isAdLoaded()) {
                    im.showAd();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Sets up ads, views and the grid, then either builds a new puzzle off the main thread or
     * rebuilds a saved one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_game);

        // The mediation setting picks one of two interstitial manager types, and each starts
        // loading its ad here so it can be ready when back is pressed.
        mediation = AdConfig.getString("Mediation", "0");
        if(mediation.equals("0")){
            mediator = new InterstitialAdManager();
            ((InterstitialAdManager) mediator).listener = new FinishOnAdClosedListener(this);
            ((InterstitialAdManager) mediator).loadAd(GameActivityEng.this);
        }
        else{
            mediator = new InterstitialAdManager2();
            ((InterstitialAdManager2) mediator).listener = new FinishOnAdClosedListener2(this);
            ((InterstitialAdManager2) mediator).loadAd(this);
        }

        wordListLabelGroup = findViewById(R.id.word_list_label_group);
        wordListView = findViewById(R.id.grd_word_list);
        checkmark = findViewById(R.id.checkmark);
        gameBoard = findViewById(R.id.game_board);
        // columns and rows come from the board view and must be read before letters and occupied
        // are allocated at that size.
        columns = gameBoard.getNumColumns();
        backView = findViewById(R.id.ivback);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActivityEng.this.finish();
            }
        });
        rows = gameBoard.getNumRows();
        letters = new char[rows][columns];
        occupied = new boolean[rows][columns];

        // A fresh puzzle is built when nothing was saved or when the saved state has no words
        // array.
        if (savedInstanceState == null || savedInstanceState.get("words") == null) {

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread(new Runnable() {

                @Override
                public void run() {

                    // The word count is a string preference defaulting to "1000" and is parsed as
                    // an integer for the query limit.
                    String numWords = AdConfig.getStringFromPrefs(GameActivityEng.this,
                            getResources().getString(R.string.pref_key_num_words_to_select), "1000");

                    WordDatabase wordDb = new WordDatabase(GameActivityEng.this);
                    wordDb.database = wordDb.getReadableDatabase();
                    wordDb.tableName = "en";
                    int limit = Integer.parseInt(numWords);
                    // pick random rows; the ordering and limit ride along with the table name
                    Cursor cursor = wordDb.database.query(wordDb.tableName + " Order BY RANDOM() LIMIT " + limit,
                            new String[]{"*"}, null, null, null, null, null);
                    // Reads column index 2 of each row as the word text; with no rows the array is
                    // left empty.
                    cursor.moveToFirst();
                    String[] randomWords = new String[cursor.getCount()];
                    int index = 0;
                    while (!cursor.isAfterLast()) {
                        randomWords[index] = cursor.getString(2);
                        cursor.moveToNext();
                        index++;
                    }
                    cursor.close();
                    // words is set on the worker thread but read only in the UI-thread runnable
                    // posted after it.
                    words = randomWords;
                    wordDb.close();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // resetBoard must run before placeWords so the grids are cleared and
                            // filled before words are laid over them, and populateWordList needs
                            // the placed words.
                            resetBoard();
                            placeWords();
                            gameBoard.setOnWordHighlightedListener(GameActivityEng.this);

                            populateWordList();

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (wordListLabelGroup != null) {
                                wordListLabelGroup.setVisibility(View.VISIBLE);
                            }
                            gameBoard.setVisibility(View.VISIBLE);
                            AlphaAnimation brighten = new AlphaAnimation(0, 1);
                            brighten.setDuration(500L);
                            gameBoard.startAnimation(brighten);
                        }
                    });
                }
            }).start();
            return;
        }
        else {
            // The saved words regenerate the same background letters through resetBoard's sorted
            // seed, then each saved word is replayed with placeWord and foundWords is rebuilt from
            // the saved list.
            words = savedInstanceState.getStringArray("words");
            resetBoard();
            for (Parcelable wordPar : savedInstanceState.getParcelableArrayList("solution")) {
                Word word = (Word) wordPar;
                placeWord(word);
            }
            foundWords = new HashSet<Word>(savedInstanceState.getParcelableArrayList("found"));

            // Any layout animation is removed so the restored list appears without it.
            wordListView.setLayoutAnimation(null);
            gameBoard.setOnWordHighlightedListener(this);

            populateWordList();

            gameBoard.setVisibility(View.VISIBLE);
            if (wordListLabelGroup != null) {
                wordListLabelGroup.setVisibility(View.VISIBLE);
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    /**
     * Saves under the keys "solution", "found" and "words" that onCreate reads back; words is
     * saved in its shuffled order, which resetBoard's sorted seed makes irrelevant to the fill.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("solution", new ArrayList<Word>(solutionWords));
        outState.putParcelableArrayList("found", new ArrayList<Word>(foundWords));
        outState.putStringArray("words", words);
    }

    /**
     * Keeps the screen on while the game is visible when the screen-lock preference is set; this
     * method only adds the flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        boolean disablePowerSaving = AdConfig.getBoolean(this,
                getResources().getString(R.string.pref_disable_screen_lock), false);
        if (disablePowerSaving) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * A loading dialog that is still showing is dismissed when the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
