/*
 * Runs a four-option multiple-choice quiz over the items in AdConfig.questions, counts right and
 * wrong answers, and ends with a score card. onCreate creates an interstitial ad helper chosen by
 * the "Mediation" setting, binds the views, loads the first question and reads the vibration
 * preference. A tap on an option goes through onClick to onOptionClicked, which locks the options,
 * marks the choice through checkAnswer, updates the counters and unlocks Next. Next then loads
 * another random question or, once past AdConfig.questionCount, shows the score dialog. The
 * vibration flag is shared by onCreate, the toggle listener and checkAnswer.
 */
package com.melbeno.eng2talugu.DictionaryData.quiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeno.eng2talugu.DictionaryData.MainActivity;
import com.melbeno.eng2talugu.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.CancelQuitListener;
import unnamed.ConfirmQuitListener;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.QuizItem;

public class Question extends BaseActivity implements View.OnClickListener {


    /**
     * One-based number of the question on screen; Next raises it before the limit test.
     */
    public int questionNumber = 1;

    /**
     * Text of the right option for the current question; answers are judged by comparing an
     * option's text with it.
     */
    public String correctAnswer;
    public String answerA, answerB, answerC, answerD;
    public int correctCount = 0;


    public ArrayList<QuizItem> lists = new ArrayList<>();

    public String questionText;
    /**
     * Holds "vibon" or "viboff"; onCreate reads it from the "mysettings" preferences and
     * VibrationToggleListener flips it.
     */
    public String vibrationSetting;
    public int wrongCount = 0;
    public Button nextButton;
    public Button quitButton;
    public ImageButton vibrateButton;


    public Drawable wrongIcon;
    public Drawable rightIcon;

    public TextView questionView;
    public TextView optionA;
    public TextView optionB;
    public TextView optionC;
    public TextView optionD;
    public TextView questionCountView;
    public TextView rightCountView;
    public TextView wrongCountView;

    public Animation zoomInAnim;
    public Animation bounceAnimA;
    public Animation bounceAnimB;
    public Animation bounceAnimC;
    public Animation bounceAnimD;

    public LinearLayout adContainer;
    /**
     * The "Mediation" setting: "0" creates InterstitialAdManager, and any other value creates
     * InterstitialAdManager2.
     */
    public String mediation;
    /**
     * Typed as Object because it holds either of two ad manager classes; onBackPressed casts it
     * after an instanceof test.
     */
    public Object adHelper;


    @Override
    public void onClick(View v) {
        // The four options and the two buttons all share this listener; each option is passed to
        // onOptionClicked as its own view.
        switch (v.getId()) {

            case R.id.quizAnsA:
                onOptionClicked(optionA);
                break;
            case R.id.quizAnsB:
                onOptionClicked(optionB);
                break;
            case R.id.quizAnsC:
                onOptionClicked(optionC);
                break;
            case R.id.quizAnsD:
                onOptionClicked(optionD);
                break;

            case R.id.quit:
                QuitClickListener();
                break;

            case R.id.next:
                NextClickListener();
                break;

        }

    }

    /**
     * The number is raised first, so the test compares the upcoming question. For example, if
     * questionCount were 20, pressing Next on question 20 makes it 21 and opens the score card
     * instead of loading a question.
     */
    private void NextClickListener() {
        questionNumber++;
        if (questionNumber <= AdConfig.questionCount)
        {
            loadQuestion();
            setOptionsClickable(true);
        }
        else
            showScoreDialog();
        // Next is locked again until an option is tapped, so a question can't be passed over
        // without an answer.
        nextButton.setClickable(false);
        // The animations replay only while questionNumber is 20 or less.
        if (questionNumber <= 20) {
            questionView.startAnimation(zoomInAnim);
            optionA.startAnimation(bounceAnimA);
            optionB.startAnimation(bounceAnimB);
            optionC.startAnimation(bounceAnimC);
            optionD.startAnimation(bounceAnimD);
        }
    }

    private void QuitClickListener() {
        // Quitting needs at least one answered question; with both counts at zero, only a toast
        // appears.
        if (correctCount + wrongCount == 0)
            {
                Toast.makeText(getApplicationContext(),
                        "Attempted Atleast 1 Question..!", Toast.LENGTH_LONG)
                        .show();
        }
        else
        {
            // confirmation dialog
            final Dialog dialog = new Dialog(Question.this);
            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            dialog.setContentView(R.layout.activity_mean);
            dialog.setTitle("QUIT");
            // set the dialog text and buttons
            TextView text = dialog.findViewById(R.id.hi);
            text.setText("Are you sure to quit this quiz..?");
            Button noDialogButton = dialog.findViewById(R.id.cancel);
            View yesDialogButton = dialog.findViewById(R.id.ok);
            // The cancel and confirm behaviour lives in CancelQuitListener and
            // ConfirmQuitListener, which get this activity and, for cancel, the dialog.
            noDialogButton.setOnClickListener(new CancelQuitListener(this, dialog));
            yesDialogButton.setOnClickListener(new ConfirmQuitListener(this));
            dialog.show();
            // The dialog is made non-cancelable after it is shown, so only its buttons close it.
            dialog.setCancelable(false);
        }
    }

    /**
     * Returns true when tv's text differs from correctAnswer. When it matches, it paints tv as the
     * correct option and returns false, so the method both tests and marks.
     */
    public final boolean isWrongAnswer(TextView tv) {
        String clickedAnswer = tv.getText().toString();
        if (correctAnswer.equals(clickedAnswer)) {
            tv.setBackgroundResource(R.drawable.bg_button_rounded_correct);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon,
                    null);
            return false;
        }
        return true;
    }

    /**
     * Handles one answer tap, scores it and leaves Next unlocked for the following question.
     */
    public final void onOptionClicked(TextView tv) {
        // The options are locked first, so a second tap can't be scored for the same question.
        setOptionsClickable(false);

        // Every tap adds to the stored score through saveScore, whichever option was chosen.
        if (tv.getId() == R.id.quizAnsA) {
            saveScore();
            checkAnswer(tv);
        } else if (tv.getId() == R.id.quizAnsB) {
            saveScore();
        } else if (tv.getId() == R.id.quizAnsC) {
            saveScore();
        } else if (tv.getId() == R.id.quizAnsD) {
            saveScore();
        }

        // checkAnswer returns false for a right answer. A right answer raises correctCount and
        // calls saveScore a second time, so it adds 4 to login_score, against 2 for a wrong one.
        if (!checkAnswer(tv)) {
            correctCount++;
            saveScore();
        } else if (isWrongAnswer(optionA) && isWrongAnswer(optionB)
                && isWrongAnswer(optionC) && !isWrongAnswer(optionD)) {
            // Both wrong branches raise wrongCount the same way. The condition matters for its
            // side effect: isWrongAnswer checks A, then B, C and D, stops at the first option
            // whose text equals correctAnswer and paints it as correct, so the user sees the right
            // answer.
            wrongCount++;
        } else {
            wrongCount++;

        }

        rightCountView.setText("" + correctCount);
        wrongCountView.setText("" + wrongCount);
        // Next becomes usable only once an answer has been scored.
        nextButton.setClickable(true);

    }

    /**
     * Locks or unlocks all four options. Unlocking also clears the backgrounds and icons left by
     * the last answer, which is why Next calls it after loading a question.
     */
    public final void setOptionsClickable(boolean isClickable) {
        optionA.setClickable(isClickable);
        optionB.setClickable(isClickable);
        optionC.setClickable(isClickable);
        optionD.setClickable(isClickable);

        if (isClickable) {
            optionA.setBackgroundResource(0);
            optionB.setBackgroundResource(0);
            optionC.setBackgroundResource(0);
            optionD.setBackgroundResource(0);
            optionA.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            optionB.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            optionC.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            optionD.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
        }
    }

    /**
     * Compares tv's text with correctAnswer, vibrates, paints tv with the correct background and
     * rightIcon or the wrong background and wrongIcon, and returns false for right and true for
     * wrong.
     */
    public final boolean checkAnswer(TextView tv) {
        String clickedAnswer = tv.getText().toString();
        if (correctAnswer.equals(clickedAnswer)) {
            // With "viboff" the vibration length is 0 ms; otherwise a right answer gives a 15 ms
            // pulse and a wrong one 55 ms.
            if (vibrationSetting.equals("viboff")) {
                Vibrator vb = (Vibrator) this
                        .getSystemService(Context.VIBRATOR_SERVICE);
                int dur = 0;
                vb.vibrate(dur);

                tv.setBackgroundResource(R.drawable.bg_button_rounded_correct);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        rightIcon, null);

                return false;
            } else {
                Vibrator vb = (Vibrator) this
                        .getSystemService(Context.VIBRATOR_SERVICE);
                int dur = 15;
                vb.vibrate(dur);
                tv.setBackgroundResource(R.drawable.bg_button_rounded_correct);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        rightIcon, null);

                return false;
            }

        } else if (vibrationSetting.equals("viboff")) {

            Vibrator vb = (Vibrator) this
                    .getSystemService(Context.VIBRATOR_SERVICE);
            int dur = 0;
            vb.vibrate(dur);
            tv.setBackgroundResource(R.drawable.bg_button_rounded_wrong);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, wrongIcon,
                    null);

            return true;

        } else {
            Vibrator vb = (Vibrator) this
                    .getSystemService(Context.VIBRATOR_SERVICE);
            int dur = 55;
            vb.vibrate(dur);
            tv.setBackgroundResource(R.drawable.bg_button_rounded_wrong);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, wrongIcon,
                    null);

            return true;

        }

    }

    /**
     * Picks a random item from lists, so questions can repeat, and uses nextRandom to place its
     * correct answer in one of four slots.
     */
    public final void loadQuestion() {
        Random go = new Random();
        // The index ranges from 0 to size-1. With no items, nextInt throws IllegalArgumentException.
        int x = go.nextInt((lists.size()));
        Log.e("Random ", "" + x);
        QuizItem tmp = lists.get(x);
        questionText = tmp.question;
        correctAnswer = tmp.correct;
        // Only the second draw decides the layout: 1 puts the correct answer in A, 2 in B, 3 in C
        // and 4 in D, each with a fixed order of wrong answers. The else branch gives the same
        // layout as 4.
        int ans = nextRandom();
        ans = nextRandom();
        if (ans==1){
            answerA = tmp.correct;
            answerB = tmp.wrong2;
            answerC = tmp.wrong3;
            answerD = tmp.wrong1;

        }
        else if (ans==2){
            answerA = tmp.wrong2;
            answerB = tmp.correct;
            answerC = tmp.wrong3;
            answerD = tmp.wrong1;

        }
        else if (ans==3){
            answerA = tmp.wrong1;
            answerB = tmp.wrong3;
            answerC = tmp.correct;
            answerD = tmp.wrong2;

        }
        else if (ans==4){
            answerA = tmp.wrong3;
            answerB = tmp.wrong1;
            answerC = tmp.wrong2;
            answerD = tmp.correct;

        }
        else{
            answerA = tmp.wrong3;
            answerB = tmp.wrong1;
            answerC = tmp.wrong2;
            answerD = tmp.correct;

        }   
        

        questionView.setText(questionText);
        // The asset font.ttf is loaded for each question and applied to all four options.
        Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
        optionA.setText(answerA);
        optionB.setText(answerB);
        optionC.setText(answerC);
        optionD.setText(answerD);
        // With no transformation method the answer text shows as stored, so a transformation set
        // in the layout, such as all caps, is removed.
        optionA.setTransformationMethod(null);
        optionB.setTransformationMethod(null);
        optionC.setTransformationMethod(null);
        optionD.setTransformationMethod(null);
        optionA.setTypeface(font);
        optionB.setTypeface(font);
        optionC.setTypeface(font);
        optionD.setTypeface(font);
        // The counter shows a fixed total of 20, for example "3/20".
        questionCountView.setText("" + questionNumber + "/"+20);

    }

      /**
       * Returns 1 to 4, since nextInt(4) yields 0 to 3 and one is added.
       */
      public final int nextRandom() {
        Random go = new Random();
        int x = go.nextInt(4)+1;

        Log.e("Random ", "" + x);
        return x;
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown if it has loaded; otherwise the activity finishes. adHelper
        // was created under the same "Mediation" test, so the instanceof check matches its class.
        if(mediation.equals("0")){
            if(adHelper instanceof InterstitialAdManager){
                InterstitialAdManager admanager = (InterstitialAdManager)adHelper;
                if(admanager.isAdLoaded()){
                    admanager.showAd();
                }
                else{
                    finish();
                }
            }
        }else{
            if(adHelper instanceof InterstitialAdManager2){
                InterstitialAdManager2 admanager = (InterstitialAdManager2)adHelper;
                if(admanager.isAdLoaded()){
                    admanager.showAd();
                }
                else{
                    finish();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // The mediation value decides which ad manager class is created. Each gets a listener
        // built with this activity, and loading starts at once so the ad may be ready by the time
        // back is pressed.
        mediation=AdConfig.getString("Mediation", "0");
        if(mediation.equals("0")){
            adHelper = new InterstitialAdManager();
            ((InterstitialAdManager)adHelper).listener = new FinishOnAdClosedListener(this);
            ((InterstitialAdManager)adHelper).loadAd(this);
        }else{
            adHelper = new InterstitialAdManager2();
            ((InterstitialAdManager2)adHelper).listener = new FinishOnAdClosedListener2(this);
            ((InterstitialAdManager2)adHelper).loadAd(this);
        }

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText("Level: "+AdConfig.level);

        nextButton = this.findViewById(R.id.next);
        quitButton = this.findViewById(R.id.quit);
        vibrateButton=this.findViewById(R.id.vib);

        optionA = this.findViewById(R.id.quizAnsA);
        optionB = this.findViewById(R.id.quizAnsB);
        optionC = this.findViewById(R.id.quizAnsC);
        optionD = this.findViewById(R.id.quizAnsD);
        questionView = this.findViewById(R.id.quizQuestion);
        questionCountView = this.findViewById(R.id.questionCount);
        rightCountView = this.findViewById(R.id.rightAnsCount);
        wrongCountView = this.findViewById(R.id.wrongAnsCount);
        adContainer = findViewById(R.id.hscrollContainer);
        // lists must be set before loadQuestion, which draws from it.
        lists=AdConfig.questions;
        loadQuestion();
        // The animations are loaded once here and reused by NextClickListener for later questions.
        zoomInAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);
        bounceAnimA = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
        bounceAnimB = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
        bounceAnimC = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
        bounceAnimD = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
        questionView.startAnimation(zoomInAnim);
        optionA.startAnimation(bounceAnimA);
        optionB.startAnimation(bounceAnimB);
        optionC.startAnimation(bounceAnimC);
        optionD.startAnimation(bounceAnimD);

        nextButton.setOnClickListener(this);
        // Next starts locked until the first answer is given.
        nextButton.setClickable(false);
        quitButton.setOnClickListener(this);
        rightCountView.setText("" + correctCount);
        wrongCountView.setText("" + wrongCount);

        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);

        // "vibon" is the default when nothing is stored; only that exact value shows the on icon.
        SharedPreferences mysettngs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        vibrationSetting = mysettngs.getString("mystring", "vibon");
        if (vibrationSetting.equals("vibon"))
        {
            vibrateButton.setBackgroundResource(R.drawable.von);
        }
        else
        {
            vibrateButton.setBackgroundResource(R.drawable.voff);

        }
        vibrateButton.setOnClickListener(new VibrationToggleListener());
        TimeUnit.MINUTES.toMillis(AdConfig.timeLimitMinutes);
        // rightIcon and wrongIcon are loaded before any tap can be handled, because onCreate
        // finishes before input arrives.
        rightIcon = getApplicationContext().getResources().getDrawable(
                R.drawable.right);
        wrongIcon = getApplicationContext().getResources().getDrawable(
                R.drawable.wrong);



        AdView adView = new AdView(Question.this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner unit id is read from AdConfig under "google_app_banner", with a fixed default
        // used when it is unset.
        String tmpBannerId = AdConfig.getString("google_app_banner", "ca-app-pub-0000000000000000/0000000000");
        adView.setAdUnitId(tmpBannerId);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Adds 2 to login_score in the "QuizLogin" preferences, and commit writes it at once. The
     * total keeps growing across quiz runs, since nothing here resets it.
     */
    public final void saveScore()
    {
        SharedPreferences mysettngs = getApplicationContext().getSharedPreferences("QuizLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mysettngs.edit();
        int hiscore = mysettngs.getInt("login_score", 0);
        hiscore = hiscore + 2;
        editor.putInt("login_score", hiscore);
        editor.commit();
    }

    /**
     * Shown once questionNumber passes the limit; setCancelable(false) after show leaves Home and
     * Play again as the only ways out.
     */
    public final void showScoreDialog() {
        final Dialog dialog = new Dialog(Question.this);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.activity_mean11);
        dialog.setTitle("SCORE CARD");
        TextView scoreText = dialog.findViewById(R.id.hi);
        scoreText.setText("You Have " + correctCount
                + " Correct Answers");
        Button homeButton = dialog.findViewById(R.id.ok);
        homeButton.setOnClickListener(new HomeClickListener());
        Button playAgainButton = dialog.findViewById(R.id.playagain);
        playAgainButton.setOnClickListener(new RestartClickListener());
        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * Flips the stored "mystring" value between "vibon" and "viboff" and updates the icon and the
     * field, so checkAnswer sees the change on the next tap; apply writes the value in the
     * background.
     */
    public class VibrationToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            SharedPreferences mysettngs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
            if (vibrationSetting.equals("viboff"))
            {
                Toast.makeText(getApplicationContext(), "Vibration On",
                        Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = mysettngs.edit();
                editor.putString("mystring", "vibon");
                editor.apply();
                vibrateButton.setBackgroundResource(R.drawable.von);
                vibrationSetting = "vibon";
            }
            else
                {

                Toast.makeText(getApplicationContext(), "Vibration Off",
                        Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = mysettngs.edit();
                editor.putString("mystring", "viboff");
                editor.apply();
                vibrateButton.setBackgroundResource(R.drawable.voff);
                vibrationSetting = "viboff";

            }
        }
    }
    /**
     * Opens MainActivity and finishes the quiz screen.
     */
    public class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Intent next = new Intent();
            next.setClass(
                    getApplicationContext(),
                    MainActivity.class);
            startActivity(next);
            finish();

        }
    }

    /**
     * Starts a new Question screen, whose counters and question number begin again at their
     * starting values, and finishes this one.
     */
    public class RestartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Intent next = new Intent(getApplicationContext(), Question.class);
            startActivity(next);
            finish();
        }
    }




}
