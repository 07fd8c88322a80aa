package photo2;

import android.app.Activity;

import mvp.BasePresenter;
import mvp.BaseView;

public class PhotoContract {

    public interface PhotoView extends BasePresenter {
        void bindActivity(Activity activity);

        void release();
    }

    public interface PhotoPresenter extends BaseView<PhotoView> {
        void showPhoto(String url);
    }
}
