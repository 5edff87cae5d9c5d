/*
 * Watches every touch that passes through this layout and reports a running vertical drag distance
 * to a single listener. It never consumes the touch: each event is still dispatched to the
 * children through super. A down event resets the distance and calls onStartPan. Move events add
 * the vertical step and call onChange with the total, unless cancel is set.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

import java.util.ArrayList;

public class KeoThaView extends RelativeLayout {

  public boolean catchPan = false;
  /**
   * When set true from outside, onChange calls are skipped until the next ACTION_DOWN resets it to
   * false.
   */
  public boolean cancel = false;

  float by = 0; // y cuối cùng
  float bx = 0; // x cuối cùng
  float moved = 0; // dịch chuyển
  float oldMoved = 0; // dịch chuyển trước đó

  int mActivePointerId;

  public interface PanGestureListener{

    public void onStartPan();

    public boolean onChange(float moved);

  }

  PanGestureListener list;
  static ArrayList<PanGestureListener> listeners = new ArrayList<>();

  public KeoThaView(Context context) {
    super(context);
    init();
  }

  public KeoThaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public KeoThaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public KeoThaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Only one listener is kept; a later call replaces the earlier one.
   */
  public void addListener(PanGestureListener listener){
    this.list = listener;
  }

  public void onStartPan(){
    list.onStartPan();
  }


  public void onChange(float change){
    list.onChange(change);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent e) {

    final int action = MotionEventCompat.getActionMasked(e);

    switch (action) {

      // Starts a new gesture: the first finger is tracked, its start point is recorded and the
      // running total is zeroed.
      case MotionEvent.ACTION_DOWN:
        cancel = false;
        mActivePointerId = e.getPointerId(0);
        int pointerIndex = e.findPointerIndex(mActivePointerId);

        if(pointerIndex != -1){

          by = e.getY(pointerIndex);

          bx = e.getX(pointerIndex);

          moved = 0;

          onStartPan();

        }
        break;

      case MotionEvent.ACTION_POINTER_DOWN: {

        final int pointerIndex1 = MotionEventCompat.getActionIndex(e);

        if (pointerIndex1 < 0) {
          return false;
        }

        final int pointerId = e.getPointerId(pointerIndex1);

        // From here on, moves are read from the newly pressed finger.
        mActivePointerId = pointerId;
        break;

      }

      case MotionEvent.ACTION_MOVE:


        pointerIndex = e.findPointerIndex(mActivePointerId);

        if(pointerIndex != -1){

          float y = e.getY(pointerIndex);
          float x = e.getX(pointerIndex);
          float dy = y - by; // chênh lệch y hiện tại và trước đó
          float dx = x - bx;

          // Only steps that are mostly vertical add to the total. For example, a step from
          // (50,100) to (60,130) gives dy 30 and dx 10, so moved grows by 30. A next step to
          // (90,110) gives dy -20 and dx 30, so moved is left unchanged, but onChange is still
          // called with it and the last point is still updated.
          if(Math.abs(dy) >= Math.abs(dx)){

            dy = y - by; // chênh lệch y hiện tại và trước đó

            moved += dy; // tăng độ dịch chuyển lên
          }

          if(!cancel)
            onChange(moved);

          by = e.getY(pointerIndex);

          bx = e.getX(pointerIndex);

        }



        break;
    }


    return super.dispatchTouchEvent(e);
  }

  public void init(){
  }

}
