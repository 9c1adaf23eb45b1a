/*
 * Builds the pages of a ViewPager carousel for one in-app content entry of the presenter's
 * engagement, which also supplies the page count. Each page is inflated on demand, given a
 * transparent rounded background, and filled with views that the presenter creates for each
 * element of that page's slide list. The presenter is shared state: each instantiateItem call
 * invokes its setupProgressBar and may set its hasRating or emptyContent flag. The inflated root
 * view is itself the page key, and isViewFromObject and destroyItem cast that key to LinearLayout,
 * so the item layout's root must be a LinearLayout.
 */
package app.carousel;

import res.DrawableIds;
import res.IdRes;
import res.LayoutRes;

import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.inappmessages.BaseContent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import lib.ads.com.model.EngagementPopup;

/**
 * ViewPager Adapter for Carousel Ad.
 * Each page inflates a layout and fills it with views by slide type.
 */

public class CarouselPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Looked up again on every instantiateItem call and kept only as the last inflater fetched.
     */
    public LayoutInflater inflater;

    public final EngagementPopup presenter;
    /**
     * Index into the engagement's in-app content list; getCount and instantiateItem both read that
     * same entry.
     */
    public final int contentIndex;

    public CarouselPagerAdapter(final Context context, EngagementPopup presenter, final int contentIndex) {
        this.context = context;
        this.presenter = presenter;
        this.contentIndex = contentIndex;
    }

    @Override
    public int getCount() {
        return presenter.getSlideCount(contentIndex);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return (view == ((LinearLayout) o));
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((LinearLayout)object);
    }

    @Override
    public int getItemPosition(Object object)   {
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged rebuilds every page instead of reusing views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing attachToRoot false leaves adding the view to the end of the method, after the
        // slides are filled.
        View itemView = inflater.inflate(LayoutRes.carouselItem, container, false);
        // Replaces whatever params inflation gave with LinearLayout params that match the parent's
        // width and wrap the height.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            // If the drawable is missing or is not a GradientDrawable, the exception is caught and
            // the page falls back to a plain transparent background.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context.getApplicationContext(), DrawableIds.roundedBackground);
            drawable.setColor(Color.TRANSPARENT);
            itemView.setBackground(drawable);
        } catch (final Exception e) {
            e.printStackTrace();
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        LinearLayout slides = itemView.findViewById(IdRes.slideContainer);
        // The page position picks one slide list from that content's list of lists, so position
        // must be a valid index there and getSlideCount must not exceed that list's size.
        ArrayList<AdEngagement.AdCarouselSlides> carouselSlides = ((AdEngagement.AdInAppContent) presenter.engagement.getAdInAppContentList().get(contentIndex)).getAdCarouselSlides().get(position);
        presenter.setupProgressBar();
        for (final AdEngagement.AdCarouselSlides currentSlide : carouselSlides) {
            String type = currentSlide.getTypeElement();
            if (EngagementPopup.isNotEmpty(type)) {
                // Slide type by its position in BaseContent.TypeInAppContent
                int ordinal;
                try {
                    // The type is upper-cased before the enum lookup, so a type of "abc" matches a
                    // constant named ABC.
                    ordinal = BaseContent.TypeInAppContent.valueOf(type.toUpperCase()).ordinal();
                } catch (final IllegalArgumentException e) {
                    continue;
                }
                switch (ordinal) {
                    // These cases are tied to enum ordinals, so reordering TypeInAppContent
                    // silently changes what each type builds. An unknown type is skipped
                    // and adds nothing. Ordinals without a case add nothing.
                    case 0:
                            slides.addView(presenter.createButton(null, currentSlide));
                            break;
                    case 3:
                            slides.addView(presenter.createImage(null, currentSlide, true, null));
                            break;
                    case 1:
                            slides.addView(presenter.createText(null, currentSlide));
                            break;
                    case 2:
                            // The flag is set on the presenter before the rating bar is built, so
                            // later presenter code can see that this carousel has a rating.
                            presenter.hasRating = true;
                            slides.addView(presenter.createRatingBar(null));
                            break;
                    case 6:
                            // The params start at zero size and are adjusted by the presenter
                            // before the Space receives them.
                            final LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, 0);
                            Space space = new Space(presenter.context);
                            presenter.applyFullWeight(spaceParams);
                            space.setLayoutParams(spaceParams);
                            slides.addView(space);
                }

            } else {
                // An empty type marks the content as empty and ends the loop, so later elements on
                // this page are not added. The page is still added to the container below.
                presenter.emptyContent = true;
                break;
            }
        }

        // The page is attached to the container here, and the same view is returned as the page
        // key.
        container.addView(itemView);
        itemView.invalidate();
        itemView.postInvalidate();
        return itemView;
    }
}
