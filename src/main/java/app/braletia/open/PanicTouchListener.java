/*
 * Times each press on a view and calls OpenFragment.startScan on release, with the flag chosen by
 * how long the press was held.
 */
package app.braletia.open;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class PanicTouchListener implements
    View.OnTouchListener {

  public final OpenFragment fragment;
  /**
   * Holds the ACTION_DOWN time in epoch milliseconds between a press and its release, and is reset
   * to this value after each release.
   */
  public long downTime = 999999999L;

  public PanicTouchListener(OpenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    Log.e("#######################", "ENTROU NO ONTOUCHHH!!!!");
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downTime = System.currentTimeMillis();
      Log.e("#######################", "ENTROU NO ONTOUCHHH ACTION DOWN!!!!");
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      Log.e("#######################", "ENTROU NO ONTOUCHHH ACTION UP!!!!");
      // For example, a press down at 10000 ms and up at 13500 ms gives 3500 and runs
      // startScan(true). Up at exactly 13000 gives 3000, which is not over the limit, so it runs
      // startScan(false).
      Long upTime = System.currentTimeMillis();
      // A hold longer than 3000 ms triggers startScan(true). Any shorter release runs
      // startScan(false).
      long totalTime = upTime - downTime;
      // held for more than 3 seconds
      if (totalTime > 3000) {
        fragment.startScan(true);
        Log.e("#######################", "PANICOOOOOOO!!!!");
      } else {
        fragment.startScan(false);
      }

      downTime = 999999999L;
    }
    // Returning true consumes every event, so the view's own click handling never runs.
    return true;
  }
}
