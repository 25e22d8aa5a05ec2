package be.bravevia.plopsa.utils.simplifiers;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * OnImageEventListener with empty defaults, so only the needed events are overridden.
 */
public class CustomOnImageEventListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
}
