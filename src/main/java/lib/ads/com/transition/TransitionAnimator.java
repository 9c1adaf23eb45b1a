/*
 * Plays enter and exit animations on an ad container and reports when they finish through a
 * listener. A caller turns a configuration string into an enum with parseEnterDirection or
 * parseExitDirection, then passes it to animateEnter or animateExit. The listener's onEnterEnd or
 * onExitEnd runs once that animation ends. The public offset and down fields are drag state that
 * TransitionTouchHandler writes while it moves the same container, so both classes act on one
 * view.
 */
package lib.ads.com.transition;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.adfone.timfun.R;

import java.util.Random;

public class TransitionAnimator {

    /**
     * Set from the constructor's container2 argument; the animations below run on container, not
     * on this view.
     */
    public View targetView;
    public TransitionListener callback;

    public Activity activity;
    public RelativeLayout container;
    /**
     * Written by TransitionTouchHandler on touch down: the offset is the view position minus the
     * raw pointer position, and the down point is the pointer in view coordinates.
     */
    public float offsetX, offsetY;
    public float downX, downY;

    public View.OnTouchListener touchListener;

    public enum EnterDirection {ZOOM_IN, LEFT_TO_RIGHT, BOTTOM_TO_TOP, RIGHT_TO_LEFT};
    public enum ExitDirection {ZOOM_OUT, SLIDE_OUT_RIGHT, SLIDE_OUT_LEFT, SLIDE_DOWN_EXIT};

    public interface TransitionListener {
        void onEnterEnd();
        void onExitEnd();
    }

    public TransitionAnimator(Activity activity, RelativeLayout container, TransitionListener callback, View container2) {
        this.activity = activity;
        this.container = container;
        this.targetView = container2;
        this.callback = callback;

    }

    /**
     * RANDOM picks one of the four values with a fresh Random, each equally likely. Any other
     * string must match a constant name exactly: "BOTTOM_TO_TOP" gives ordinal 2 and so
     * BOTTOM_TO_TOP. An unknown or lowercase name makes valueOf throw IllegalArgumentException,
     * and null throws NullPointerException at the switch.
     */
    public EnterDirection parseEnterDirection(String direction){
        int i;
        switch (direction){
            case "RANDOM":
                Random random = new Random();
                i = random.nextInt(EnterDirection.values().length);
                break;
            default:
                i = EnterDirection.valueOf(direction).ordinal();
        }
        EnterDirection entryDirection = EnterDirection.values()[i];
        return entryDirection;
    }

    public void animateEnter(EnterDirection enterDirection){

        // Each of the four constants reloads its own animation, so this first load is always
        // replaced for a non-null direction.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right);

        switch (enterDirection){
            case ZOOM_IN:
                animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
                break;
            case LEFT_TO_RIGHT:
                animation = AnimationUtils.loadAnimation(activity, R.anim.slide_left_to_right);
                break;
            case RIGHT_TO_LEFT:
                animation = AnimationUtils.loadAnimation(activity, R.anim.slide_right_to_left);
                break;
            case BOTTOM_TO_TOP:
                animation = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_to_top);
                break;
        }

        // callback must be non-null by the time the animation ends, because onAnimationEnd calls
        // it with no check.
        container.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onEnterEnd();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

    }

    /**
     * Follows the same rules as parseEnterDirection, over the four exit constants.
     */
    public ExitDirection parseExitDirection(String direction){
        int i;
        switch (direction){
            case "RANDOM":
                Random random = new Random();
                i = random.nextInt(TransitionAnimator.ExitDirection.values().length);
                break;
            default:
                i = TransitionAnimator.ExitDirection.valueOf(direction).ordinal();
        }
        TransitionAnimator.ExitDirection exitDirection = TransitionAnimator.ExitDirection.values()[i];
        return exitDirection;
    }

    public void animateExit(ExitDirection exitDirection){

        Animation animationExit = AnimationUtils.loadAnimation(activity, R.anim.slide_down_exit);
        switch (exitDirection){
            case ZOOM_OUT:
                animationExit = AnimationUtils.loadAnimation(activity, R.anim.zoom_out);
                break;
            case SLIDE_OUT_RIGHT:
                animationExit = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right);
                break;
            case SLIDE_OUT_LEFT:
                animationExit = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
                break;
            case SLIDE_DOWN_EXIT:
                animationExit = AnimationUtils.loadAnimation(activity, R.anim.slide_down_exit);
                break;
        }

        // Animates container, the same view TransitionTouchHandler drags, and calls onExitEnd when
        // the animation finishes.
        container.startAnimation(animationExit);
        animationExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onExitEnd();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

    }

}
