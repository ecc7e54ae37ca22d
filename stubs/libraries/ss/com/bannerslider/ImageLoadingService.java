// Stand-in for ImageLoadingService of the BannerSlider library (ss.com.bannerslider), which no
// registry serves: a small working replacement written from its callers.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads the slider's images; the app gives its implementation to Slider.init.
 */
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
