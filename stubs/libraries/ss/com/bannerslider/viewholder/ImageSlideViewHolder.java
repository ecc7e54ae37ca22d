// Stand-in for ImageSlideViewHolder of the BannerSlider library (ss.com.bannerslider), which no
// registry serves: a small working replacement written from its callers.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;

/**
 * One slide of a Slider: an ImageView.
 */
public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    /**
     * Loads the image at imageUrl into this slide through the service given to Slider.init.
     */
    public void bindImageSlide(String imageUrl) {
        Slider.getImageLoadingService().loadImage(imageUrl, imageView);
    }
}
