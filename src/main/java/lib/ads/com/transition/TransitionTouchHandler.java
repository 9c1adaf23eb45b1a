/*
 * Lets the user drag the ad container with a finger, writing its drag state into the shared
 * TransitionAnimator. A touch down records the offsets, and each move places the container again.
 * Returning true consumes every event, so the rest of the gesture keeps arriving.
 */
package lib.ads.com.transition;

import android.view.MotionEvent;
import android.view.View;

import app.util.RemoteConfigHelper;

public class TransitionTouchHandler implements View.OnTouchListener{

    public final TransitionAnimator animator;
    public double distance;

    public TransitionTouchHandler(TransitionAnimator animator){
        this.animator = animator;
        // Starts from the screen height that RemoteConfigHelper returns; each move then overwrites
        // it.
        distance = RemoteConfigHelper.getScreenHeight(animator.activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int index  = event.getActionIndex();
        int action = event.getActionMasked();
        int pointerId = event.getPointerId(index);


        switch(event.getActionMasked()){

            case MotionEvent.ACTION_DOWN:
                // The offset keeps the grab point under the finger. A view at x 100 touched at raw
                // x 250 gives an offset of -150, so a later raw x of 300 places the container at
                // 150. The offset is taken from v but applied to container.
                animator.offsetX = v.getX() - event.getRawX();
                animator.offsetY = v.getY() - event.getRawY();
                animator.downX = event.getX();
                animator.downY = event.getY();
                // down, up and move gestures are all consumed here
                break;
            case MotionEvent.ACTION_UP:
                if(distance < 0f){
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                double moveAreaFrom = Math.sqrt(   Math.pow(  event.getX()   -     animator.downX ,2  )    + Math.pow(  event.getY()   -     animator.downY ,2)    );
                if( moveAreaFrom >  10.0){
                    // leaving the tap area triggers nothing
                }
                // The pointer's straight-line distance from the screen origin; a raw point of (30,
                // 40) gives 50.
                distance = Math.sqrt(   Math.pow( 0f   -     event.getRawX()  ,2   )    + Math.pow( 0f   -     event.getRawY() ,2  )    );
                animator.container.setX(event.getRawX() + animator.offsetX);
                animator.container.setY(event.getRawY() + animator.offsetY);
                if(distance < 0f){
                    break;
                }
                break;
            default:
                break;

        }

        return true;
    }
}
