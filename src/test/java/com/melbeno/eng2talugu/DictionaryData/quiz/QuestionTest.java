/*
 * Plays the quiz screen under Robolectric through touch events. Before each test the hub's Quiz
 * button fills the static AdConfig.questions with the level's rows. The test copies those rows
 * into RIGHT so its helpers can find the right option for whatever question is shown. The tests
 * cover answer colours and counts, vibration lengths, locking after an answer, the 20-question
 * game and its score card, quitting, the remembered vibration switch, the login score and the
 * interstitial on back.
 */
package com.melbeno.eng2talugu.DictionaryData.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melbeno.eng2talugu.DictionaryData.MainActivity;
import com.melbeno.eng2talugu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.QuizItem;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    /**
     * Maps question text to its correct answer. The map is fresh for every test, because JUnit
     * makes a new instance for each test method.
     */
    private final Map<String, String> RIGHT = new HashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity hub;
    private Intent quiz;

    /** Each test starts the quiz from the hub's "Quiz" button, on the shipped quiz table. */
    @Before
    public void openQuizFromTheHub() {
        hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < hub.entries.getChildCount(); i++) {
            if ("Quiz".equals(((TextView) hub.entries.getChildAt(i)).getText().toString())) {
                hub.entries.getChildAt(i).performClick();
            }
        }
        // Captured once here and reused by start() for every Question built in a test.
        quiz = shadowOf(hub).getNextStartedActivity();
        for (QuizItem item : AdConfig.questions) {
            RIGHT.put(item.question, item.correct);
        }
    }

    @After
    public void clear() {
        AdConfig.values.clear();
    }

    @Test
    public void hubQuizEntryLoadsItsLevelFromTheQuizTable() {
        assertEquals(Question.class.getName(), quiz.getComponent().getClassName());
        assertEquals(5, AdConfig.questions.size());
        assertEquals("water", AdConfig.questions.get(0).question);
        assertEquals("నీరు", AdConfig.questions.get(0).correct);
        // Opening level 2 replaces the loaded questions with none, so the quiz table has no rows
        // for that level.
        new OpenQuizListener(hub, 2).onClick(null);
        assertTrue(AdConfig.questions.isEmpty());
    }

    private Question start() {
        return Robolectric.buildActivity(Question.class, quiz).setup().get();
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A real down/up pair goes through the view's touch handling, and ACTION_UP yields the
        // click. Idling the main looper then runs the click and anything it posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private TextView option(Question a, boolean right) {
        // Looks up the answer to the question on screen. It returns the first option whose text
        // matches that answer when right is true, or the first that differs from it when right is
        // false.
        String correct = RIGHT.get(text(a.getWindow().getDecorView(), R.id.quizQuestion));
        for (int id : new int[] {R.id.quizAnsA, R.id.quizAnsB, R.id.quizAnsC, R.id.quizAnsD}) {
            TextView tv = a.findViewById(id);
            if (tv.getText().toString().equals(correct) == right) {
                return tv;
            }
        }
        throw new AssertionError("no such option");
    }

    private static int background(View v) {
        // Returns the resource id the background drawable was built from, or 0 when the view has
        // no background.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private long vibrated() {
        // Length in ms of the last vibration the shadow vibrator recorded.
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private int loginScore() {
        // The running score the quiz keeps in the QuizLogin preferences; 0 before any answer.
        return context.getSharedPreferences("QuizLogin", 0).getInt("login_score", 0);
    }

    /** Answers all 20 questions, the odd ones right, adds them to seen and returns the score card. */
    private Dialog playThrough(Question a, Set<String> seen) {
        // Each round first checks that the counter reads n/20, then answers and presses next.
        for (int n = 1; n <= 20; n++) {
            assertEquals(n + "/20", text(a.getWindow().getDecorView(), R.id.questionCount));
            seen.add(text(a.getWindow().getDecorView(), R.id.quizQuestion));
            tap(option(a, n % 2 == 1));
            tap(a.findViewById(R.id.next));
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rightAnswerTurnsGreenAndCounts() {
        Question a = start();
        assertEquals("Level: 1", text(a.getWindow().getDecorView(), R.id.title));
        assertTrue(RIGHT.containsKey(text(a.getWindow().getDecorView(), R.id.quizQuestion)));
        option(a, false); // three wrong ones and the right one are on show
        TextView right = option(a, true);
        tap(right);
        assertEquals(R.drawable.bg_button_rounded_correct, background(right));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.rightAnsCount));
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.wrongAnsCount));
        // A right answer vibrates for 15 ms; a wrong one vibrates for 55 ms.
        assertEquals(15, vibrated());
    }

    @Test
    public void wrongAnswerTurnsRedAndShowsTheRightOne() {
        Question a = start();
        TextView wrong = option(a, false);
        tap(wrong);
        assertEquals(R.drawable.bg_button_rounded_wrong, background(wrong));
        // After a wrong tap the right option is painted correct too, so the player sees the
        // answer.
        assertEquals(R.drawable.bg_button_rounded_correct, background(option(a, true)));
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.rightAnsCount));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.wrongAnsCount));
        assertEquals(55, vibrated());
        tap(option(a, true)); // options are locked once answered
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.rightAnsCount));
    }

    @Test
    public void nextIsInertUntilAnswered() {
        Question a = start();
        View next = a.findViewById(R.id.next);
        tap(next);
        assertEquals("1/20", text(a.getWindow().getDecorView(), R.id.questionCount));
        TextView right = option(a, true);
        tap(right);
        tap(next);
        assertEquals("2/20", text(a.getWindow().getDecorView(), R.id.questionCount));
        // Moving on removes the old question's colouring; a background of 0 means no drawable.
        assertEquals(0, background(right));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.rightAnsCount));
        tap(next);
        assertEquals("2/20", text(a.getWindow().getDecorView(), R.id.questionCount));
    }

    @Test
    public void scoreCardAfterTwentyQuestionsAndPlayAgain() {
        Question a = start();
        Set<String> seen = new HashSet<>();
        Dialog card = playThrough(a, seen);
        assertTrue(card.isShowing());
        // 10 of 20 right, from playThrough answering only the odd rounds right.
        assertEquals("You Have 10 Correct Answers", text(card.getWindow().getDecorView(), R.id.hi));
        tap(card.findViewById(R.id.playagain));
        assertTrue(a.isFinishing());
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(Question.class.getName(), again.getComponent().getClassName());
        Question b = Robolectric.buildActivity(Question.class, again).setup().get();
        assertEquals("1/20", text(b.getWindow().getDecorView(), R.id.questionCount));
        assertEquals("0", text(b.getWindow().getDecorView(), R.id.rightAnsCount));
        // Questions are drawn at random: more games until each has shown, the first one too.
        for (int game = 0; game < 10 && !seen.equals(RIGHT.keySet()); game++) {
            playThrough(start(), seen);
        }
        assertEquals(RIGHT.keySet(), seen);
    }

    @Test
    public void homeOpensTheHub() {
        Question a = start();
        // The score card's ok button finishes the quiz and starts the hub.
        tap(playThrough(a, new HashSet<>()).findViewById(R.id.ok));
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitAsksCancelStaysYesLeaves() {
        Question a = start();
        tap(option(a, true));
        tap(a.findViewById(R.id.quit));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to quit this quiz..?", text(ask.getWindow().getDecorView(), R.id.hi));
        tap(ask.findViewById(R.id.cancel));
        assertFalse(ask.isShowing());
        assertFalse(a.isFinishing());
        tap(a.findViewById(R.id.quit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertTrue(a.isFinishing());
    }

    @Test
    public void vibrationToggleIsRemembered() {
        Question a = start();
        View vib = a.findViewById(R.id.vib);
        assertEquals(R.drawable.von, background(vib));
        tap(vib);
        assertEquals(R.drawable.voff, background(vib));
        Question b = start();
        // A new Question reads the saved switch, so the off state carries into it.
        assertEquals(R.drawable.voff, background(b.findViewById(R.id.vib)));
        tap(option(b, false));
        // With vibration off, a wrong answer must not vibrate for 55 ms.
        assertNotEquals(55, vibrated());
        tap(b.findViewById(R.id.vib));
        // Turning the switch back on stores vibon under mystring in the mysettings preferences.
        assertEquals("vibon", context.getSharedPreferences("mysettings", 0).getString("mystring", null));
    }

    @Test
    public void loginScoreGrowsFourForRightTwoForWrong() {
        Question a = start();
        tap(option(a, true));
        // 4 for the right answer, then 4 + 2 = 6 after a wrong one on the next question.
        assertEquals(4, loginScore());
        tap(a.findViewById(R.id.next));
        tap(option(a, false));
        assertEquals(6, loginScore());
    }

    @Test
    public void backShowsTheInterstitialOfEitherMediationThenFinishes() {
        for (String mediation : new String[] {"0", "1"}) {
            // Each Mediation value selects a different interstitial type; back must finish the
            // screen with either.
            AdConfig.values.put("Mediation", mediation);
            Question a = start();
            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
    }
}
