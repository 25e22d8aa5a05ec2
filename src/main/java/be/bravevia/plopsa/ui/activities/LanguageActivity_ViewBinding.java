/*
 * Binds the language screen's six views onto the activity's fields by id, after the superclass
 * binds its own views, and nulls them on unbind. The one-argument constructor searches the
 * activity's window decor view, so it must run after the content view is set. Each lookup throws
 * if a view is missing or of another type.
 */
package be.bravevia.plopsa.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.activities.base.Activity_Base_ViewBinding;

import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding extends Activity_Base_ViewBinding {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wrapperLanguageButtons = Utils.findRequiredViewAsType(source, R.id.wrapperLanguageButtons, "field 'wrapperLanguageButtons'", LinearLayout.class);
    target.btnNederlands = Utils.findRequiredViewAsType(source, R.id.btnNederlands, "field 'btnNederlands'", Button.class);
    target.btnFrancais = Utils.findRequiredViewAsType(source, R.id.btnFrancais, "field 'btnFrancais'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    // The imageLogo field is bound from id imageSplashLogo, so a rename must change the field, the
    // id and the layout together.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageSplashLogo, "field 'imageLogo'", ImageView.class);
    // The progressBar field is bound from id progressBarCountries.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarCountries, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapperLanguageButtons = null;
    target.btnNederlands = null;
    target.btnFrancais = null;
    target.btnNext = null;
    target.imageLogo = null;
    target.progressBar = null;

    // The superclass clears its fields last, after this class drops its own references.
    super.unbind();
  }
}
