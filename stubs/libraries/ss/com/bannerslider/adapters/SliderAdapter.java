// Stand-in for SliderAdapter of the BannerSlider library (ss.com.bannerslider), which no registry
// serves: a small working replacement written from its callers.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Gives a Slider its slides: how many, and what each one shows.
 */
public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
