/*
 * Stand-in for Fragmentation's ISupportFragment: a small working replacement written from this
 * project's calls.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page that SupportActivity and SupportFragment can load, start and pop.
 */
public interface ISupportFragment {

    /** Launch modes of start(to, launchMode). */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** Result codes of setFragmentResult. */
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    FragmentAnimator onCreateFragmentAnimator();

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);

    /**
     * Returns true when the back press was handled here.
     */
    boolean onBackPressedSupport();
}
