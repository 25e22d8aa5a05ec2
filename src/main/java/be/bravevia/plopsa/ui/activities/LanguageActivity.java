/*
 * First-run language picker. It animates the logo and language buttons into place, lets the user
 * choose Dutch or French, then requests that language's copy texts. A cursor loader on
 * CopyContentProvider reports the stored copies. onLoadFinished moves on only when the copies are
 * non-empty and Next has been pressed. In that case it saves the copies, reinitialises the app,
 * registers for push if enabled, and replaces the task with OverviewActivity. The request's
 * completion only stores the chosen language; navigation waits for the loader.
 */
package be.bravevia.plopsa.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.database.contentproviders.CopyContentProvider;
import be.bravevia.plopsa.models.CopyVO;
import be.bravevia.plopsa.ui.activities.base.Activity_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.simplifiers.CustomObserver;

import butterknife.BindView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class LanguageActivity extends Activity_Base implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String SCREEN_NAME = "Country Select";

    @BindView(R.id.wrapperLanguageButtons)
    LinearLayout wrapperLanguageButtons;

    @BindView(R.id.imageSplashLogo)
    ImageView imageLogo;

    @BindView(R.id.btnNederlands)
    Button btnNederlands;

    @BindView(R.id.btnFrancais)
    Button btnFrancais;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.progressBarCountries)
    ProgressBar progressBar;

    /**
     * Null until a language button is pressed, then "nl" or "fr". The Next handler ignores clicks
     * while it is null.
     */
    String selectedLanguage;
    /**
     * Gates navigation in onLoadFinished, so copies already stored at startup do not skip the
     * picker.
     */
    private boolean nextPressed;
    /**
     * Stays true until the first non-empty load, which suppresses the no-connection toast for
     * empty results before then.
     */
    private boolean initialLoad = true;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sponsor image is shown only in the plopsaland flavor.
        if (BuildConfig.FLAVOR.equals("plopsaland")) {
            findViewById(R.id.imageSplashSponsor).setVisibility(View.VISIBLE);
        }

        startAnimations();

        btnNederlands.setText("Nederlands");
        btnFrancais.setText("Francais");

        final LanguageActivity activity = this;

        btnNederlands.setOnClickListener(v -> {
            activity.btnNederlands.setSelected(true);
            activity.btnFrancais.setSelected(false);
            activity.selectedLanguage = "nl";
            activity.revealNextButton();
        });

        btnFrancais.setOnClickListener(v -> {
            activity.btnFrancais.setSelected(true);
            activity.btnNederlands.setSelected(false);
            activity.selectedLanguage = "fr";
            activity.revealNextButton();
        });

        btnNext.setOnClickListener(v -> {
            if (selectedLanguage == null) {
                return;
            }

            nextPressed = true;
            progressBar.setVisibility(View.VISIBLE);
            // The label is cleared while the progress bar runs. revealNextButton restores it if
            // the request fails.
            btnNext.setText("");

            // The returned list is not used here. Screen changes come from the loader when the
            // copies table changes.
            ApiHelper.getCopies(activity, selectedLanguage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<List>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            activity.app.setLanguage(selectedLanguage);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // nextPressed stays true after a failure, so a later non-empty load
                            // still navigates.
                            activity.revealNextButton();
                            activity.progressBar.setVisibility(View.GONE);
                            activity.showNoInternetToast();
                        }
                    });
        });

        // Starts the copies loader. onLoadFinished receives the current contents, and again each
        // time the loader delivers a changed cursor.
        getSupportLoaderManager().initLoader(Constants.LOADER_COPIES, null, this);
    }

    private void startAnimations() {
        // 250 dp converted to pixels, e.g. 500 px at density 2.0.
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());

        Animation translateAnimationLogo = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -distance);

        // The buttons start 0.61 × distance below their layout position and slide up to it, e.g.
        // 305 px at density 2.0. The fade-in runs at the same time.
        Animation translateAnimationButtons = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.61f * distance, Animation.ABSOLUTE, 0.0f);

        // Shrinks the logo to 61% around its own centre.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.61f, 1.0f, 0.61f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);

        // false lets each child keep its own interpolator. setFillAfter keeps the moved, shrunk
        // logo in place once the 1000 ms run ends.
        AnimationSet animationLogo = new AnimationSet(false);
        animationLogo.addAnimation(translateAnimationLogo);
        animationLogo.addAnimation(scaleAnimation);
        animationLogo.setDuration(1000);
        animationLogo.setFillAfter(true);
        animationLogo.setFillEnabled(true);
        imageLogo.startAnimation(animationLogo);

        AnimationSet animationButtons = new AnimationSet(false);
        animationButtons.addAnimation(translateAnimationButtons);
        animationButtons.addAnimation(fadeInAnimation);
        animationButtons.setDuration(1000);
        animationButtons.setFillAfter(true);
        animationButtons.setFillEnabled(true);
        wrapperLanguageButtons.startAnimation(animationButtons);
    }

    final void revealNextButton() {
        String nextButtonText = "";
        // Callers set selectedLanguage before calling, because switching on null throws
        // NullPointerException.
        switch (selectedLanguage) {
            case "nl":
                nextButtonText = getString(R.string.language_next_nederlands);
                break;
            case "fr":
                nextButtonText = getString(R.string.language_next_francais);
                break;
        }
        // Any language other than "nl" or "fr" leaves the text empty and the button unchanged.
        if (!nextButtonText.isEmpty()) {
            btnNext.setText(nextButtonText);
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    final void showNoInternetToast() {
        Toast.makeText(this, "No connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns null for every id except 1.
        if (id != 1) {
            return null;
        }

        // Queries all rows and columns of the copies provider with no sort order.
        return new CursorLoader(this, CopyContentProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == Constants.LOADER_COPIES) {
            List<CopyVO> copies = CopyVO.constructListFromCursor(data);

            // The toast shows only if an earlier non-empty load cleared initialLoad.
            if (copies.isEmpty()) {
                if(! initialLoad) {
                    showNoInternetToast();
                }
            } else {
                if (nextPressed) {
                    app.saveCopies(copies);
                    app.reInitialize();
                    if (app.getPushPreference()) {
                        app.registerForPush();
                    }

                    Intent i = OverviewActivity.getIntent(this);
                    // finishAffinity closes this and the activities below it in the task, and
                    // CLEAR_TASK starts the overview in a fresh task, so Back cannot reach the
                    // picker.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    finishAffinity();
                    startActivity(i);
                    finish();
                }

                initialLoad = false;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_language_select;
    }
}
