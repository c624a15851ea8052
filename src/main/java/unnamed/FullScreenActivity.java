/*
 * Keeps the activity in immersive fullscreen by setting the decor view's system UI flags on
 * create, on resume, and again 300 ms after each regain of window focus through a handler message.
 * The handler reaches the activity only through a WeakReference, so a queued message does not hold
 * the activity, and a cleared reference makes it do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.lang.ref.WeakReference;

public class FullScreenActivity extends AppCompatActivity {

  private HideUiHandler uiHandler;

  private void hideSystemUi() {
    getWindow()
        .getDecorView()
        .setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    uiHandler = new HideUiHandler(this);
    hideSystemUi();
  }

  @Override
  public void onResume() {
    super.onResume();
    hideSystemUi();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Dropping the queued message first leaves at most one pending re-hide. Losing focus cancels
      // it.
      uiHandler.removeMessages(HideUiHandler.MSG_KEEP_FULLSCREEN);
      uiHandler.sendEmptyMessageDelayed(HideUiHandler.MSG_KEEP_FULLSCREEN, 300);
    } else {
      uiHandler.removeMessages(HideUiHandler.MSG_KEEP_FULLSCREEN);
    }
  }

  static final class HideUiHandler extends Handler {

    static final int MSG_KEEP_FULLSCREEN = 0;
    private final WeakReference<FullScreenActivity> activityRef;

    HideUiHandler(FullScreenActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
      FullScreenActivity activity = activityRef.get();
      if (activity != null) {
        activity.hideSystemUi();
      }
    }
  }
}
