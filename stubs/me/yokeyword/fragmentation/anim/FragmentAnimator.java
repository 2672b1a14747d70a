/*
 * Stand-in for Fragmentation's anim.FragmentAnimator: a small working replacement written from
 * this project's calls.
 */
package me.yokeyword.fragmentation.anim;

/**
 * The four animation resources of a fragment transaction; 0 means no animation.
 */
public class FragmentAnimator {

    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
