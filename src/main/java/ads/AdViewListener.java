/*
 * Banner-style callbacks: the container or view is ready, or loading failed, plus click and close.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

public interface AdViewListener extends AdActionListener {

    void onContainerReady(ViewGroup adContainer);

    void onViewReady(View view);

    void onError(Error error);
}
