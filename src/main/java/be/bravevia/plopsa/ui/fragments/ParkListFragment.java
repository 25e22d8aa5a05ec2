/*
 * Shows the park's elements as a list in a RecyclerView and opens the detail screen for a tapped
 * element through the hosting OverviewActivity. The adapter lives as long as the fragment, gets
 * its data from setAttractions, and reports clicks back here. Pull-to-refresh asks the app to
 * fetch map and attraction data again and stops the spinner when that call ends. Two one-shot
 * flags replace the next transition animation with a no-op after a tap, then reset to the default.
 */
package be.bravevia.plopsa.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.models.api.LocationsResponse;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.adapters.AttractionListAdapter;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;
import be.bravevia.plopsa.utils.simplifiers.CustomObserver;

import butterknife.BindView;

import java.util.List;

public class ParkListFragment extends Fragment_Base implements AttractionListAdapter.OnItemClickListener {

    @BindView(R.id.recyclerAttractions) public RecyclerView recyclerAttractions;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One-shot flags: false makes the next call of the matching animation hook return a no-op
     * instead of the default transition.
     */
    private boolean shouldFlipAnimate = true, shouldFlipAnimator = true;
    /**
     * Created with the fragment rather than the view, so its data outlives view recreation.
     */
    private AttractionListAdapter attractionAdapter = new AttractionListAdapter();

    public ParkListFragment() {
        super();
        // Registered once here; clicks arrive in onAttractionClick.
        attractionAdapter.setListener(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Scaling by density keeps the distance the same in physical terms across screens; a
        // density of 2.0 gives 40000.
        final float scale = getResources().getDisplayMetrics().density * 20000;    // for Flip Animation
        view.setCameraDistance(scale);

        recyclerAttractions.setAdapter(attractionAdapter);

        // The observer only stops the refresh spinner, on completion or on error; it does nothing
        // with the response itself.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            app.getMapAndAttractionsFromApi()
                    .subscribe(new CustomObserver<LocationsResponse>() {
                        @Override public void onCompleted() {
                            super.onCompleted();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override public void onError(Throwable e) {
                            super.onError(e);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        });

        return view;
    }

    @Override public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator anim;
        if (!shouldFlipAnimator) anim = AnimatorInflater.loadAnimator(getActivity(), R.animator.no_animation);
        else anim = super.onCreateAnimator(transit, enter, nextAnim);
        // Reset after every call, so a single false skips exactly one transition.
        shouldFlipAnimator = true;
        return anim;
    }

    @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        // A translation from 0 to 0 on both axes produces no visible movement.
        if (!shouldFlipAnimate) anim = new TranslateAnimation(0, 0, 0, 0);
        else anim = super.onCreateAnimation(transit, enter, nextAnim);
        shouldFlipAnimate = true;
        return anim;
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.fragment_park_list;
    }

    @Override protected String getTitle() {
        return "";
    }

    @Override protected String getScreenName() {
        return "Parktab Listview";
    }

    @Override public boolean showToolbar() {
        return false;
    }

    public void setAttractions(List<AttractionVO> attractions) {
        attractionAdapter.setAttractions(attractions);
    }

    /**
     * Opens the detail screen with the element id under AttractionDetailFragment's key, then
     * clears both flags so the next transition of this fragment skips the flip.
     */
    @Override public void onAttractionClick(View view, AttractionVO attractionVO) {
        final Bundle bundle = new Bundle();
        bundle.putInt(AttractionDetailFragment.KEY_ATTRACTION_ID, attractionVO.getElementId());
        if (getActivity() != null) {
            ((OverviewActivity) getActivity()).goToTabDetailFragment(DetailFragmentEnum.ATTRACTION_DETAIL, bundle);
        }
        shouldFlipAnimate = false;
        shouldFlipAnimator = false;
    }
}
