/* Stand-in for AnyLayer (com.github.goweii:AnyLayer, not served by any registry): entry point that creates
   layers over an activity. */
package per.goweii.anylayer;

import android.app.Activity;

public final class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Activity activity) {
        return new DialogLayer(activity);
    }
}
