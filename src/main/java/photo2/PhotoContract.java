/*
 * MVP contract for a photo screen: the presenter is bound to an activity and later released, and
 * the view shows a photo from a URL.
 */
package photo2;

import android.app.Activity;

import mvp.BasePresenter;
import mvp.BaseView;

public class PhotoContract {

    public interface PhotoPresenter extends BasePresenter {
        void bindActivity(Activity activity);

        void release();
    }

    public interface PhotoView extends BaseView<PhotoPresenter> {
        void showPhoto(String url);
    }
}
