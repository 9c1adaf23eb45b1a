package ui;

import androidx.viewpager.widget.ViewPager;

import lib.ads.com.model.EngagementPopup;

/**
 * Moves a carousel's dots along with its pages.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final EngagementPopup popup;
    private final int carouselIndex;

    public PageChangeListener(EngagementPopup popup, int carouselIndex) {
        this.popup = popup;
        this.carouselIndex = carouselIndex;
    }

    @Override
    public void onPageSelected(int position) {
        popup.updateDots(position, popup.context, carouselIndex);
    }
}
