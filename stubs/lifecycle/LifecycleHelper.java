// Stand-in for the ad service's banner view: a plain box of the banner's size that shows, and
// records pause, resume and destroy. It loads and shows no ads.
package lifecycle;

import ads.AdSize;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class LifecycleHelper extends TextView {
    public boolean paused;
    public boolean destroyed;

    public LifecycleHelper(Context context, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
