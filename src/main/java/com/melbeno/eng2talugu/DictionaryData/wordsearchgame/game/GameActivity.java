/*
 * Runs one word-search game screen. On a fresh start a background thread draws random words from a
 * local database, then the UI thread fills the board, places the words with a scoring search and
 * binds the word list. Selections reported by the board are matched against the placed words read
 * in either direction, and once all are found the orientation is locked and the board fades out.
 * The letter grid, the filled-cell grid and the solution and found sets are shared state, so reset
 * must run before any placement, and placement before setupWordList. Saved state keeps the placed,
 * found and drawn words, so onCreate can rebuild the same board without the database.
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
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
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
import unnamed.CompletionAnimationListener;
import unnamed.Direction;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.WinAnimationListener;
import unnamed.WordListAdapter2;
import unnamed.WordDatabase;

/**
 * Acts as the board's highlight listener, so each finished selection on the board arrives in
 * onWordHighlighted.
 */
public class GameActivity extends Activity implements WSLayout.OnWordHighlightedListener {
    public GridView wordListGrid;
    public String[] words;
    public WordListAdapter2 wordAdapter;
    /**
     * The defaults of 10 are replaced in onCreate by the board's own counts before the grids are
     * allocated. All cell indexes in this class use row * columns + col, so they assume those
     * counts.
     */
    public int columns = 10;
    public int rows = 10;
    public char[][] letters;
    /**
     * Marks cells already covered by a placed word; placeWords lets a new word cross such a cell
     * only where the letters agree.
     */
    public boolean[][] filledCells;
    public WSLayout gameBoard;
    public View checkmarkView;
    /**
     * Enum values() hands back a fresh array, and placeWords shuffles it in place for each word.
     * Its position order therefore changes, which is why the bounds switch keys on ordinal() and
     * not on array position.
     */
    public final Direction[] directions = Direction.values();
    /**
     * Holds the words actually placed on the board. foundWords only ever receives members of this
     * set, so comparing the two sizes detects completion.
     */
    public Set<Word> solutionWords = new HashSet<>();
    public Set<Word> foundWords = new HashSet<>();
    public ProgressDialog progressDialog;
    public RelativeLayout wordListLabelGroup;
    public FrameLayout backView;
    /**
     * Holds an InterstitialAdManager when mediation is "0" and an InterstitialAdManager2 for any
     * other value. onBackPressed casts it according to the same test.
     */
    public Object mediator;
    public String mediation;

    @Override
    public void onWordHighlighted(List<Integer> selectedCells) {
        // Make a String from the selected letters.
        // If this matches a word in our solution, mark it as found.
        // Get the row and column coordinates from the cell indexes.

        int startIndex = selectedCells.get(0);
        // Indexes are in selection order, so the first and last entries are the two ends. An empty
        // list would make get(0) throw.
        int endIndex = selectedCells.get(selectedCells.size() - 1);
        // Both readings are built so a word counts whichever end the player starts from. Cells
        // spelling "TAC" also yield "CAT".
        StringBuilder selectionForward = new StringBuilder();
        StringBuilder selectionBackward = new StringBuilder();
        for (Integer index : selectedCells) {
            int row = index / columns;
            int col = index % columns;
            char c = letters[row][col];
            selectionForward.append(c);
            selectionBackward.insert(0, c);
        }
        for (Word word : solutionWords) {
            // A word is a candidate only if its start cell is one end of the selection. With 10
            // columns, a word starting at row 2, column 3 has start index 23.
            int wordStartIndex = word.row * columns + word.column;
            if (wordStartIndex == startIndex || wordStartIndex == endIndex) {
                Word found = null;
                if (word.text.equals(selectionForward.toString())) {
                    found = word;
                } else if (word.text.equals(selectionBackward.toString())) {
                    found = word;
                }
                if (found != null) {
                    // isNew is false when a word is selected a second time. The board and the
                    // adapter still receive it, but the tone plays only the first time.
                    boolean isNew = foundWords.add(found);
                    gameBoard.addFoundWord(found);
                    wordAdapter.foundWords.add(found);
                    wordAdapter.notifyDataSetChanged();
                    if (isNew) {
                        MediaPlayer tone = MediaPlayer.create(this, R.raw.word_found);
                        // Releases the player once the tone has finished playing, since each find
                        // creates a new player.
                        tone.setOnCompletionListener(MediaPlayer::release);
                        tone.start();
                    }
                }
            }
        }
        //display completion view
        if (foundWords.size() == solutionWords.size()) {
            // If no word was placed, both sizes are zero and any selection reaches this branch.
            // The rotation and the current size are mapped to a fixed orientation, so the screen
            // stops rotating during the closing animations. For example, ROTATION_90 with width
            // greater than height locks to landscape.
            Display display = getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;
            int width = size.x;
            switch (rotation) {
                case Surface.ROTATION_90:
                    if (width > height) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                    break;

                case Surface.ROTATION_180:
                    if (height > width) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                    break;

                case Surface.ROTATION_270:
                    if (width > height) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;

                default:
                    if (height > width) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;
            }

            // Stops further selections while the animations run.
            gameBoard.setEnabled(false);
            wordListGrid.setEnabled(false);

            //screen fade out anim.
            AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            // One animation object drives the board, the label group and the list, so all three
            // fade together. Fill-after keeps them at zero opacity once it ends.
            fadeOutAnim.setFillAfter(true);
            fadeOutAnim.setDuration(500);
            fadeOutAnim.setAnimationListener(new WinAnimationListener(GameActivity.this));
            gameBoard.startAnimation(fadeOutAnim);
            if (wordListLabelGroup != null)
                wordListLabelGroup.startAnimation(fadeOutAnim);
            wordListGrid.startAnimation(fadeOutAnim);

            //congrats anim.
            AlphaAnimation newInflateAnim = new AlphaAnimation(1.0f, 0.0f);
            newInflateAnim.setFillAfter(true);
            newInflateAnim.setDuration(500);
            // Delays the check mark's animation by the fade-out's 500 ms, so the two run one after
            // the other.
            newInflateAnim.setStartOffset(fadeOutAnim.getDuration());
            newInflateAnim.setAnimationListener(new CompletionAnimationListener(GameActivity.this));
            // The check mark fades out once the board's fade has shown it.
            checkmarkView.startAnimation(newInflateAnim);
        }
    }

    /**
     * Reset the game, brand new game!
     */
    public void reset() {
        // Clears both word sets and the board, marks every cell unfilled, then writes a filler
        // letter into every cell. Placement then overwrites only the cells that words cover.
        foundWords.clear();
        solutionWords.clear();
        gameBoard.reset();
        for (int i = 0; i < filledCells.length; ++i) {
            for (int j = 0; j < filledCells[i].length; ++j) {
                filledCells[i][j] = false;
            }
        }
        // Fill each cell with a random letter of the words, or 'A' if there are no words. The sorted
        // letters seed the draw: placeWords shuffles the words, and a restored board must get the
        // same fill.
        char[] filler = {'A'};
        // Cells no word covers keep their filler letter.
        if (words != null && words.length > 0) {
            // For words {"CAT","DOG"} the joined text is "CATDOG" and the sorted filler is
            // "ACDGOT". Letters are drawn with repetition, so letters common in the words appear
            // more often. With no words, every cell becomes 'A'.
            filler = TextUtils.join("", words).toCharArray();
            Arrays.sort(filler);
        }
        Random random = new Random(Arrays.hashCode(filler));
        for (int i = 0; i < letters.length; ++i) {
            for (int j = 0; j < letters[i].length; ++j) {
                letters[i][j] = filler[random.nextInt(filler.length)];
            }
        }
    }

    /**
     * Place a word into the game board.
     *
     * @param word the word to be placed
     */
    public final void placeWord(Word word) {
        // Walks from the word's start cell one step per letter, moving vertically and horizontally
        // by its direction. There are no bounds checks here, so the caller must supply a placement
        // that fits. "DOG" at (0,0) moving down and right fills (0,0), (1,1) and (2,2),
        // overwriting any letter already there.
        int row = word.row;
        int col = word.column;
        String s = word.text;
        Direction d = word.direction;
        // First fill all the cells in the board.
        for (int i = 0; i < s.length(); ++i) {
            letters[row][col] = s.charAt(i);
            filledCells[row][col] = true;
            if (d.movesUp()) {
                row -= 1;
            } else if (d.movesDown()) {
                row += 1;
            }
            if (d.movesLeft()) {
                col -= 1;
            } else if (d.movesRight()) {
                col += 1;
            }
        }
        // Then add the word to the solution.
        solutionWords.add(word);
    }

    /**
     * Set up the word list
     */
    public void setupWordList() {
        // Make the game board render its letters.
        gameBoard.setLetters(letters);
        // Set up the word list and adapter to feed it with the words in our
        // solution.
        ArrayList<Word> words = new ArrayList<>(solutionWords);
        // Collections.sort requires Word to be comparable. A new adapter is built on every call,
        // and it is given the already found words so a restored game shows them as found.
        Collections.sort(words);
        wordAdapter = new WordListAdapter2(this, words);
        wordAdapter.foundWords.addAll(foundWords);
        wordListGrid.setAdapter(wordAdapter);
    }

    public int[] shuffledIndices;

    /**
     * Place words in the game board.
     */
    public void placeWords() {
        // Lists every cell index once, from 0 to rows * columns - 1. The shuffled order decides
        // which start cell is tried first for each word.
        shuffledIndices = new int[rows * columns];
        for (int i = 0; i < shuffledIndices.length; ++i) {
            shuffledIndices[i] = i;
        }
        // Shuffle the board location indices and the word list.
        Random randomNumberGenerator = new Random(System.currentTimeMillis());
        // Seeded by the clock so each new game differs. Each step swaps slot i with a slot j drawn
        // from 0 to i - 1.
        for (int i = shuffledIndices.length - 1; i >= 1; --i) {
            int j = randomNumberGenerator.nextInt(i);
            int tmp = shuffledIndices[i];
            shuffledIndices[i] = shuffledIndices[j];
            shuffledIndices[j] = tmp;
        }
        // Shuffles the drawn words in place, so the array stored by onSaveInstanceState holds this
        // shuffled order.
        for (int i = words.length - 1; i >= 1; --i) {
            int j = randomNumberGenerator.nextInt(i);
            String tmp = words[i];
            words[i] = words[j];
            words[j] = tmp;
        }
        // For every index of the letter grid, try to see if we can place any of the words
        // in the word list, starting from that index and in any direction.
        // We assign a score to every position and orientation, and keep the one with the
        // maximum score.
        for (String s : words) {
            // A word is skipped only when it is longer than both dimensions. A word longer than
            // the rows may still fit along the columns.
            if (s.length() > columns && s.length() > rows) {
                continue;
            }
            // Shuffle the order of directions.
            Random directionGenerator = new Random();
            for (int i = directions.length - 1; i >= 1; --i) {
                int j = directionGenerator.nextInt(i);
                Direction tmp = directions[i];
                directions[i] = directions[j];
                directions[j] = tmp;
            }
            // A legal spot with no shared letters scores 0, so any legal spot beats the starting
            // -1. A value still at -1 after the search means the word found no spot.
            int maxScore = -1;
            int bestPosition = -1;
            Direction bestDirection = null;
            for (int i : shuffledIndices) {
                int rIndex = i / columns;
                int cIndex = i % columns;
                for (Direction d : directions) {
                    // Word can only exist within direction bounds, so if it sticks out
                    // of the game board we continue without scoring.
                    int maxLen = 0;
                    // The longest length for the word depends on the direction,
                    // taken by its declaration order.
                    switch (d.ordinal()) {
                        // Each case gives how many cells lie from the start cell to the board edge
                        // along that ordinal's path. Diagonals take the smaller of two such
                        // counts. With 10 columns and cIndex 7, ordinal 0 allows at most 3
                        // letters.
                        case 0:
                            maxLen = columns - cIndex;
                            break;
                        case 1:
                            maxLen = Math.min(rIndex + 1, columns - cIndex);
                            break;
                        case 2:
                            maxLen = rIndex + 1;
                            break;
                        case 3:
                            maxLen = Math.min(rIndex + 1, cIndex + 1);
                            break;
                        case 4:
                            maxLen = cIndex + 1;
                            break;
                        case 5:
                            maxLen = Math.min(rows - rIndex, cIndex + 1);
                            break;
                        case 6:
                            maxLen = rows - rIndex;
                            break;
                        case 7:
                            maxLen = Math.min(rows - rIndex, columns - cIndex);
                            break;
                    }
                    if (maxLen < s.length()) {
                        continue;
                    }
                    // Try to score the placement.
                    int score = 0;
                    boolean isLegal = true;
                    // For each letter, look at the cell in the grid and the expected letter.
                    // If the expected letter is there, great! Add it to the score.
                    // If there's' a different letter, bail out - it won't work.
                    // If there's no letter there, we're inserting a letter, but the score
                    // remains unchanged.
                    int rr = rIndex;
                    int rc = cIndex;
                    // A filled cell with the same letter adds one to the score; a different letter
                    // makes the spot illegal. Placing "CAT" across an existing 'A' in its second
                    // cell scores 1.
                    for (int si = 0; si < s.length(); ++si) {
                        // Get the character for the spot we're looking at.
                        char c = s.charAt(si);
                        if (filledCells[rr][rc]) {
                            if (letters[rr][rc] == c) {
                                score += 1;
                            } else {
                                isLegal = false;
                                break;
                            }
                        }
                        if (d.movesUp()) {
                            rr -= 1;
                        } else if (d.movesDown()) {
                            rr += 1;
                        }
                        if (d.movesLeft()) {
                            rc -= 1;
                        } else if (d.movesRight()) {
                            rc += 1;
                        }
                    }
                    if (!isLegal) {
                        continue;
                    }
                    // Admit the highest scoring word and its placement.
                    if (score > maxScore) {
                        maxScore = score;
                        bestPosition = i;
                        bestDirection = d;
                    }
                }
            }
            // A word with no legal spot is dropped. It is never added to solutionWords or shown in
            // the list.
            if (maxScore >= 0) {
                // The best index is split back into a cell: index 47 with 10 columns gives row 4,
                // column 7.
                placeWord(new Word(s, bestPosition / columns, bestPosition % columns, bestDirection, this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The super method is never called, so back closes the screen only through finish() when
        // no ad is loaded, or through the listener attached to the manager when an ad shows.
        if (mediation.equals("0")) {
            if (mediator instanceof InterstitialAdManager) {
                InterstitialAdManager interstitialAdsManagerAdmob = (InterstitialAdManager) mediator;
                if (interstitialAdsManagerAdmob.isAdLoaded())
                    interstitialAdsManagerAdmob.showAd();
                else
                    finish();
            }
        } else {
            if (mediator instanceof InterstitialAdManager2) {
                InterstitialAdManager2 interstitialAdManagerFAN = (InterstitialAdManager2) mediator;
                if (interstitialAdManagerFAN.isAdLoaded())
                    interstitialAdManagerFAN.showAd();
                else
                    finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar is hidden only if the window has one.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_game);

        // Both managers begin loading right away, so an ad may be ready by the time back is
        // pressed.
        mediation = AdConfig.getString("Mediation", "0");

        if (mediation.equals("0")) {
            mediator = new InterstitialAdManager();
            ((InterstitialAdManager) mediator).listener = new FinishOnAdClosedListener(GameActivity.this);
            ((InterstitialAdManager) mediator).loadAd(GameActivity.this);
        } else {
            mediator = new InterstitialAdManager2();
            ((InterstitialAdManager2) mediator).listener = new FinishOnAdClosedListener2(GameActivity.this);
            ((InterstitialAdManager2) mediator).loadAd(GameActivity.this);
        }

        wordListLabelGroup = findViewById(R.id.word_list_label_group);
        wordListGrid = findViewById(R.id.grd_word_list);
        checkmarkView = findViewById(R.id.checkmark);
        gameBoard = findViewById(R.id.game_board);
        // Grid sizes come from the board before letters and filledCells are allocated, so both
        // grids are rows × columns.
        columns = gameBoard.getNumColumns();
        backView = findViewById(R.id.ivback);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rows = gameBoard.getNumRows();
        letters = new char[rows][columns];
        filledCells = new boolean[rows][columns];
        // Restore or generate the words.
        if (savedInstanceState != null && savedInstanceState.get("words") == null) {
            // If in process of generating, restart from scratch.
            savedInstanceState = null;
        }
        // words stays null until the worker thread assigns it. A state saved before then stores a
        // null array, which is what the preceding test catches.
        if (savedInstanceState == null) {
            // Some generic informative wait
            progressDialog = new ProgressDialog(GameActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The preference holds a string with "1000" as its default. parseInt throws if
                    // the stored value is not a number.
                    String numWordsToSelect = AdConfig.getStringFromPrefs(GameActivity.this, getResources().getString(R.string.pref_key_num_words_to_select), "1000");

                    WordDatabase mDbHelper = new WordDatabase(GameActivity.this);
                    mDbHelper.database = mDbHelper.getReadableDatabase();
                    mDbHelper.language = AdConfig.getStringFromPrefs(GameActivity.this, getResources().getString(R.string.pref_key_language), null);

                    int numWords = Integer.parseInt(numWordsToSelect);
                    // The table name comes from the language preference, and the random ordering
                    // and limit are appended to it. The resulting query selects up to numWords
                    // random rows, and only column 0 is read.
                    Cursor mCursor = mDbHelper.database.query(
                            mDbHelper.language + " Order BY RANDOM() LIMIT " + numWords,
                            new String[]{"*"},
                            null,
                            null,
                            null,
                            null,
                            null);

                    // With an empty result, moveToFirst leaves the cursor after the last row, so
                    // words becomes an empty array and every cell is filled with 'A'.
                    mCursor.moveToFirst();
                    String[] words = new String[mCursor.getCount()];
                    int index = 0;
                    while (!mCursor.isAfterLast()) {
                        words[index++] = mCursor.getString(0);
                        mCursor.moveToNext();
                    }
                    mCursor.close();
                    // Assigned before the UI runnable is posted, so reset and placeWords see the
                    // drawn words.
                    GameActivity.this.words = words;
                    mDbHelper.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is attached only after placement, so no selection can
                            // be checked against an empty solution.
                            reset();
                            placeWords();
                            gameBoard.setOnWordHighlightedListener(GameActivity.this);
                            setupWordList();
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            if (wordListLabelGroup != null)
                                wordListLabelGroup.setVisibility(View.VISIBLE);
                            gameBoard.setVisibility(View.VISIBLE);
                            AlphaAnimation inflateAnim = new AlphaAnimation(0.0f, 1.0f);
                            inflateAnim.setDuration(500);
                            gameBoard.startAnimation(inflateAnim);
                        }
                    });
                }
            }).start();
        } else {
            // The drawn words are restored before reset, so the filler seed, and thus the fill,
            // matches the saved game. The saved words are then placed at their stored positions
            // without searching.
            words = savedInstanceState.getStringArray("words");
            reset();
            // Restore the placed words.
            ArrayList<Word> words = savedInstanceState.getParcelableArrayList("solution");
            for (Word w : words) {
                placeWord(w);
            }
            // Restore the found words.
            words = savedInstanceState.getParcelableArrayList("found");
            // Replaces the found set with the saved entries so the adapter built in setupWordList
            // marks them.
            foundWords = new HashSet<>(words);
            // Removes the list's layout animation so restored entries appear without animating in.
            wordListGrid.setLayoutAnimation(null);
            gameBoard.setOnWordHighlightedListener(this);
            setupWordList();
            gameBoard.setVisibility(View.VISIBLE);
            if (wordListLabelGroup != null)
                wordListLabelGroup.setVisibility(View.VISIBLE);
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime to collect garbage; it may be ignored.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The sets are copied into ArrayLists because the Bundle stores parcelable lists. The
        // "words" key is what onCreate tests to decide between restoring and regenerating.
        ArrayList<Word> ss = new ArrayList<>(solutionWords);
        outState.putParcelableArrayList("solution", ss);
        ArrayList<Word> fs = new ArrayList<>(foundWords);
        outState.putParcelableArrayList("found", fs);
        outState.putStringArray("words", words);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keep-screen-on flag is added only when the preference is true. Nothing in this class
        // clears it.
        if (AdConfig.getBoolean(GameActivity.this, getResources().getString(R.string.pref_disable_screen_lock), false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog when the screen is no longer visible. The UI runnable still calls
        // dismiss later, guarded only by a null check.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
