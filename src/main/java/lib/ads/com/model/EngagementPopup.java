/*
 * Builds and shows an in-app ad engagement as a PopupWindow. loadAsync runs loadContent on a
 * worker thread, which loads the Ad, opens its file cache, builds the content view, then the popup
 * window and its background. buildContentLayout picks the form: a JavaScript-enabled WebView for
 * HTML engagements, a hand-off to InAppVideoActivity for video or full-screen images, or a
 * vertical stack of images, carousels, texts, buttons, rating bars and spaces. When the popup is
 * built and ready, the PopupCallbackImpl listener gets onPopupReady, and show() then places the
 * window over the activity and dims behind it, falling back to a notification on failure. The
 * closedByUser, dismissedQuietly and static closed flags are set before each dismiss and decide
 * whether the dismiss listener reports a close; dismissPopup clears the activity reference, so
 * building and showing must come first.
 */
package lib.ads.com.model;

import res.IdRes;
import res.LayoutRes;

import res.DrawableIds;
import res.StringRes;

import dorlaza.iu.com.amlibrary.activities.DRComplianceActivity;
import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;
import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.inappmessages.BaseContent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.PopupWindowCompat;

import com.google.gson.Gson;

import app.util.RemoteConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsession.ActivityMonitor;
import adsession.AppSession;

import app.ads.push.AdManager;

import ads.assets.AdDeliveryHelper;

import app.carousel.CarouselPagerAdapter;

import imaging.BitmapUtils;

import imaging.BitmapLoader;



import lib.ads.com.error.PayloadException;

import ui.CarouselView;
import ui.EngagementWebClient;
import ui.PageChangeListener;
import ui.PopupCallback;
import ui.PopupCallbackImpl;

/**
 * Extends AdElement, whose inherited getters (type, HTML URL, colors, close-button position,
 * engagement id) drive the layout choices here; getTypeElement is compared against
 * AdEngagementType values throughout.
 */
public class EngagementPopup extends AdElement {
    public static final String logTag = EngagementPopup.class.getSimpleName();

    /**
     * Root view of the popup's content, set by buildContentLayout and wrapped by createPopup. The
     * transient fields are skipped by Java and Gson serialization.
     */
    public transient View contentView;
    /**
     * Last value from the rating bar, boxed so it stays null until the user touches the stars;
     * onActionClick sends it as "rating".
     */
    public transient Float rating;
    public transient ProgressBar progressBar;

    /**
     * Set when a rating bar is built; a button tap sends the rating only if this and the button's
     * sendRating flag are both true.
     */
    public boolean hasRating = false;
    /**
     * Guards onPopupReady so loadContent tells the listener at most once.
     */
    public boolean shownNotified = false;
    /**
     * closedByUser and dismissedQuietly are set before a dismiss so onPopupDismissed stays silent
     * for closes already reported or meant to be quiet.
     */
    public boolean closedByUser = false;
    public boolean dismissedQuietly = false;
    /**
     * Static, so one value is shared by every EngagementPopup; close(true, ...) sets it, after
     * which onPopupDismissed reports nothing.
     */
    public static boolean closed = false;

    /**
     * Host activity; dismissPopup sets it to null, and any method that reads it afterwards fails.
     */
    public Activity activity;
    public Context context;
    public AdEngagement engagement;
    public Ad ad;
    public BaseStorageCache cache;

    /**
     * Cast to PopupCallbackImpl at every use in this class; onPopupDismissed clears it after
     * reporting a system dismiss.
     */
    public PopupCallback listener;
    public transient PopupWindow popupWindow;

    /**
     * Pixel width for TOP and BOTTOM popups; createImage sets it to 85% of the screen width, and
     * createPopup fills it in if it is still 0.
     */
    public int popupWidth;
    /**
     * Left and right margin in pixels applied to buttons and texts.
     */
    public int margin;
    /**
     * Gravity passed to showAtLocation; createPopup sets it only for TOP and BOTTOM types, so
     * other types keep its prior value, 0 by default.
     */
    public int gravity;

    /**
     * Star entry matching the current rating; while set, a button tap uses its deep link, partner
     * tag and actions.
     */
    public AdEngagement.StarsRating selectedStars;
    /**
     * Count of bitmaps whose file was not in the cache; any failure keeps loadContent from
     * reporting the popup ready.
     */
    public int imageFailures = 0;
    /**
     * Set when an element lacks required data; it stops the build loop and blocks the ready
     * notification.
     */
    public boolean emptyContent = false;
    public boolean readyToShow = false;
    public boolean pendingFinish = false;
    /**
     * Bitmaps preloaded for carousel image slides, keyed by slide URL and read by createImage when
     * useCache is true.
     */
    public HashMap<String, Bitmap> imageCache = new HashMap<>();

    /**
     * Next carousel index handed to updateDots; post-incremented as each carousel is built.
     */
    public int carouselIndex = 0;
    public transient LinearLayout dotsLayout;
    public transient CarouselPagerAdapter carouselAdapter;

    /**
     * Returns false for null and "" only; a blank string such as " " counts as not empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.equals("");
    }

    /**
     * Runs on the worker thread started by loadAsync. A null ad ends it with nothing built and no
     * callback.
     */
    private void loadContent() {
        Ad ad = AdDeliveryHelper.loadAd(this.activity, this.engagement.getAdId());
        if (ad != null) {
            try {
                // The cache must exist before building, because loadBitmap reads every image from
                // it.
                cache = RemoteConfigHelper.createCache(activity.getApplicationContext(), ad.getCacheStrategy(), RemoteConfigHelper.buildAdPath(ad));
                // A true result means the content went to InAppVideoActivity, so no popup is built
                // here. An HTML page's WebView is made on the UI thread, the only one Android lets
                // make and use it.
                java.util.concurrent.FutureTask<Boolean> built = new java.util.concurrent.FutureTask<>(this::buildContentLayout);
                if (AdEngagement.AdEngagementType.HTML.getType() == getTypeElement()) activity.runOnUiThread(built); else built.run();
                // get() blocks the worker until the task has finished, so the HTML WebView exists
                // before createPopup wraps contentView. An exception inside the task surfaces here
                // as an ExecutionException and is caught below.
                if (!built.get()) {
                    createPopup();
                    applyBackground();
                    // Ready is reported only when nothing was empty, no image was missing,
                    // readyToShow is true and no earlier report was made; in every other case the
                    // listener hears nothing from here.
                    if (emptyContent || shownNotified || imageFailures > 0 || !readyToShow) {
                    } else {
                        shownNotified = true;
                        if (listener != null) ((PopupCallbackImpl) listener).onPopupReady(this, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismiss listener of the window, run inside PopupWindow.dismiss(). It reports
     * onPopupClosed(false) only for dismisses that no close path flagged, such as the back key,
     * and then drops the listener so no later dismiss reports again.
     */
    private void onPopupDismissed() {
        if (!closedByUser && listener != null && !closed && !dismissedQuietly) {
            closed = false;
            dismissPopup(popupWindow);
            ((PopupCallbackImpl) listener).onPopupClosed(false);
            listener = null;
        }
    }

    /**
     * Dismisses before handing the tap to InAppAdManager, so the window passed on is already
     * closed; no extra data such as a rating is sent.
     */
    private void onImageClick(BaseContent content, View v) {
        popupWindow.dismiss();
        dismissPopup(popupWindow);
        InAppAdManager.getInstance(this.context).handleButtonClick(getIdAdEngamement(), content, null, popupWindow);
    }

    /**
     * closedByUser is set first because dismissPopup runs the dismiss listener; with the flag set,
     * that listener stays quiet and only onPopupClosed(true) below is reported.
     */
    private void onCloseClick(View v) {
        closedByUser = true;
        dismissPopup(popupWindow);
        if (listener != null) ((PopupCallbackImpl) listener).onPopupClosed(true);
    }

    /**
     * Maps a whole-star rating to its StarsRating entry: 3 stars gives index 2, the third entry. A
     * rating of 0 gives index -1, and a list shorter than the rating gives an index past its end;
     * both throw, are caught, and leave selectedStars unchanged.
     */
    private void onRatingChanged(ArrayList list, RatingBar ratingBar, float rating, boolean fromUser) {
        this.rating = rating;
        if (list != null && list.size() > 0) {
            int idx = ((int) rating) - 1;
            try {
                Object obj = list.get(idx);
                this.selectedStars = (AdEngagement.StarsRating) obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With a star chosen, the tap dismisses the popup and, for rating buttons, rewrites content
     * with the star's deep link and partner tag (the button's own when the star's is null), the
     * star's actions followed by the button's, and a rating map. Without a chosen star the tap is
     * passed on unchanged and the popup is not dismissed here.
     */
    private void onActionClick(ArrayList actions, boolean sendRating, BaseContent content, String defaultDeepLink, String defaultPartnerTag, View v) {
        if (this.selectedStars != null) {
            String deepLink = this.selectedStars.getDeeplink();
            String partnerTag = this.selectedStars.getPartnerTag();
            ArrayList combined = new ArrayList();
            combined = this.selectedStars.getActions();
            if (actions != null) combined.addAll(actions);
            popupWindow.dismiss();
            dismissPopup(popupWindow);
            if (hasRating && sendRating) {
                content.setDeepLink(sendRating && deepLink != null ? deepLink : defaultDeepLink);
                content.setPartnerTag(sendRating && partnerTag != null ? partnerTag : defaultPartnerTag);
                content.setActions(combined);
                // Double-brace initialization builds an anonymous HashMap subclass holding the
                // single entry "rating", read through getRating because this inside the braces
                // refers to the map.
                InAppAdManager.getInstance(this.context).handleButtonClick(getIdAdEngamement(), content, new HashMap<String, Object>() {{
                    put("rating", getRating(EngagementPopup.this));
                }}, popupWindow);
            } else {
                InAppAdManager.getInstance(this.context).handleButtonClick(getIdAdEngamement(), content, null, popupWindow);
            }
        } else {
            InAppAdManager.getInstance(this.context).handleButtonClick(getIdAdEngamement(), content, null, popupWindow);
        }
    }

    /**
     * Dims the activity behind the shown popup at half strength. When a background is set,
     * PopupWindow places the content one level deeper, so the window root is the grandparent;
     * without one it is the parent.
     */
    public void applyDimming(PopupWindow pw) {
        View container = pw.getBackground() == null ? (View) pw.getContentView().getParent() : (View) pw.getContentView().getParent().getParent();
        Context context = pw.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) container.getLayoutParams();
        // This ORs the dim flag into the existing flags, so every other window flag in these
        // params is kept. Call this only after the popup is showing, because the root has
        // window layout params only once it is attached.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        try {
            // A NullPointerException here is printed, and the popup stays shown without dimming.
            wm.updateViewLayout(container, lp);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the engagement was handed to InAppVideoActivity; every other path
     * returns false, whether or not a view was built.
     */
    public final boolean buildContentLayout() {
        // values()[t].ordinal() equals t, so this tests the type value against 6, and a value
        // outside the enum's range throws.
        if (AdEngagement.AdEngagementType.values()[this.getTypeElement()].ordinal() == 6) {
            contentView = this.activity.getLayoutInflater().inflate(LayoutRes.engagement_html, null);
            int elementType = getTypeElement();
            // When the type is not HTML or the URL is empty, contentView is the inflated layout
            // with an unconfigured WebView, and the method returns false.
            if (AdEngagement.AdEngagementType.HTML.getType() == elementType && isNotEmpty(getHtmlUrl())) {
                WebSettings settings;
                WebView webView = ((WebView) contentView.findViewById(IdRes.webview));
                settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDisplayZoomControls(false);
                // LOAD_NO_CACHE makes the page load from the network on every show.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webView.loadUrl(getHtmlUrl());
                // Exposes WebBridge to the page's JavaScript as the global object iu, whose
                // postMessage and resize methods the page can call.
                webView.addJavascriptInterface(new WebBridge(activity, null, webView), "iu");
                webView.setWebViewClient(new EngagementWebClient(this, this));
                return false;
            }
        } else {
            boolean hasVideo = false;
            // A single VIDEO element is enough to send the whole engagement to the video activity;
            // the check upper-cases the type before comparing it with the enum label.
            Iterator<AdEngagement.AdInAppContent> contentIterator = this.engagement.getAdInAppContentList().iterator();
            while (contentIterator.hasNext()) {
                if (contentIterator.next().getTypeElement().toUpperCase().equals(BaseContent.TypeInAppContent.VIDEO.getLabel())) {
                    hasVideo = true;
                    break;
                }
            }
            // Videos and full-screen images are shown in a separate activity
            if (hasVideo || ad.getImageContentType() == Ad.AdImageType.FULL
                    || ad.getImageContentType() == Ad.AdImageType.FULL_TRN) {
                // The per-session inAppVideoShown flag lets only one video activity start until
                // fallbackToNotification clears it; when it is already set, nothing is built and
                // false is returned.
                if (!AppSession.getInstance(context).inAppVideoShown) {
                    ((PopupCallbackImpl) listener).onPopupReady(null, true);
                    AppSession.getInstance(context).inAppVideoShown = true;
                    Intent intent = new Intent(activity, InAppVideoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Gson gson = new Gson();
                    // The engagement and ad travel as Gson JSON strings in the extras
                    // EXTRA_ADENGAGEMENT and EXTRA_AD.
                    String data = gson.toJson(engagement);
                    String adData = gson.toJson(ad);
                    intent.putExtra("EXTRA_ADENGAGEMENT", data);
                    intent.putExtra("EXTRA_AD", adData);
                    InAppAdManager.getInstance(context).currentActivity = null;
                    activity.startActivity(intent);
                    return true;
                }
            } else {
                contentView = this.activity.getLayoutInflater().inflate(LayoutRes.engagement_image, null);
                // 1-based position of the element being built, compared with the list size to
                // place spacers. For [image, text, button] the stack is image, 10dp, text, 10dp,
                // button, 15dp; for [text, button] it is 15dp, text, 10dp, button, 15dp.
                int layoutIndex = 1;
                AdEngagement engagement = this.engagement;
                // Must run before any image is loaded, because loadBitmap touches progressBar.
                setupProgressBar();
                LinearLayout layout = (LinearLayout) contentView.findViewById(IdRes.ll);
                Iterator<AdEngagement.AdInAppContent> it = engagement.getAdInAppContentList().iterator();
                while (it.hasNext()) {
                    // An element that set emptyContent stops the loop on the next pass, leaving
                    // the rest of the list unbuilt.
                    if (emptyContent) break;
                    AdEngagement.AdInAppContent content = it.next();
                    String elementType = content.getTypeElement();
                    // A missing type marks the whole engagement empty.
                    if (!isNotEmpty(elementType)) {
                        emptyContent = true;
                        break;
                    } else if (BaseContent.TypeInAppContent.IMAGE.getLabel().equals(elementType.toUpperCase())) {
                        layout.addView(createImage(content, (AdEngagement.AdCarouselSlides) null, false, engagement));
                    } else if (BaseContent.TypeInAppContent.CAROUSEL.getLabel().equals(elementType.toUpperCase())) {
                        // The carousel's position in the content list serves as its index for the
                        // adapter, the page listener and the dot count.
                        int index = engagement.getAdInAppContentList().indexOf(content);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        applyFullWeight(params);
                        View view = activity.getLayoutInflater().inflate(LayoutRes.content_carousel, null);
                        view.setLayoutParams(params);
                        ArrayList<ArrayList<AdEngagement.AdCarouselSlides>> slideList = content.getAdCarouselSlides();
                        // Preloads every image slide's bitmap into imageCache before the adapter
                        // is made. A slide whose file is not cached is stored as null and counted
                        // in imageFailures; an exception while loading skips that slide.
                        for (ArrayList<AdEngagement.AdCarouselSlides> outer : slideList) {
                            for (AdEngagement.AdCarouselSlides slide : outer) {
                                if (BaseContent.TypeInAppContent.IMAGE.getLabel().equals(slide.getTypeElement().toUpperCase())) {
                                    try {
                                        Bitmap bitmap = loadBitmap(RemoteConfigHelper.getFileNameFromUrl(slide.getUrl()));
                                        imageCache.put(slide.getUrl(), bitmap);
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                }
                            }
                        }
                        CarouselView carousel = (CarouselView) view.findViewById(IdRes.carousel);
                        carousel.setFullScreen(AdEngagement.AdEngagementType.IN_APP_FULL.getType() == getTypeElement());
                        dotsLayout = (LinearLayout) view.findViewById(IdRes.dots);
                        carouselAdapter = new CarouselPagerAdapter(activity, this, index);
                        carousel.setAdapter(carouselAdapter);
                        // Draws the first set of dots with the current carouselIndex selected,
                        // then increments the field.
                        updateDots(carouselIndex++, context, index);
                        carousel.setPageListener(new PageChangeListener(this, index));
                        layout.addView(view);
                    } else {
                        if (layoutIndex == 1) layout.addView(createSpacer(15));
                        // Remaining types go by TypeInAppContent ordinal: 0 builds a button, 1 a
                        // text, 2 a rating bar, 6 a flexible space, and any other ordinal adds
                        // nothing. valueOf throws for a name the enum lacks, which ends the build
                        // in loadContent's catch.
                        int enumIndex = BaseContent.TypeInAppContent.valueOf(elementType.toUpperCase()).ordinal();
                        View child;
                        if (enumIndex == 0) {
                            child = createButton(content, (AdEngagement.AdCarouselSlides) null);
                            layout.addView(child);
                        } else if (enumIndex != 6) {
                            if (enumIndex != 1) {
                                if (enumIndex == 2) {
                                    hasRating = true;
                                    child = createRatingBar(content);
                                    layout.addView(child);
                                }
                            } else {
                                child = createText(content, (AdEngagement.AdCarouselSlides) null);
                                layout.addView(child);
                            }
                        } else {
                            // A zero-size Space that takes leftover height when applyFullWeight
                            // gives it weight 1 on IN_APP_FULL popups; on other types it stays
                            // empty.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                            Space space = new Space(this.context);
                            applyFullWeight(params);
                            space.setLayoutParams(params);
                            layout.addView(space);
                        }
                    }
                    // A 10dp spacer follows each element but the last; after the last one a 15dp
                    // spacer is added unless it was an image or carousel.
                    if (layoutIndex < engagement.getAdInAppContentList().size()) {
                        layout.addView(createSpacer(10));
                    } else if (layoutIndex == engagement.getAdInAppContentList().size()) {
                        if (!BaseContent.TypeInAppContent.IMAGE.getLabel().equals(elementType.toUpperCase())) {
                            if (!BaseContent.TypeInAppContent.CAROUSEL.getLabel().equals(elementType.toUpperCase())) {
                                layout.addView(createSpacer(15));
                            }
                        }
                    }
                    layoutIndex++;
                }
            }
        }
        return false;
    }

    /**
     * Tints the bar's indeterminate drawable and hides the bar. mutate() gives this bar its own
     * drawable state, so the color filter does not reach other users of the same resource. A
     * missing bar is ignored and leaves progressBar null.
     */
    public final void setupProgressBar() {
        try {
            progressBar = (ProgressBar) contentView.findViewById(IdRes.progressBar1);
            Drawable drawable = progressBar.getIndeterminateDrawable().mutate();
            drawable.setColorFilter(Color.parseColor("#707070ff"), PorterDuff.Mode.SRC_IN);
            progressBar.setProgressDrawable(drawable);
            progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Used when show() cannot display the popup. It clears the session's video flag, then shows
     * the ad as an in-app message when the ad asks for a notification, or else calls
     * IUApp.showAdEngagement. Any exception, such as no top activity, is printed.
     */
    public final void fallbackToNotification() {
        try {
            AppSession.getInstance(ActivityMonitor.getInstance().application).inAppVideoShown = false;
            if (this.ad != null && this.ad.isShowNotification()) {
                AdManager.showInAppMessageForAd(ActivityMonitor.getInstance().topActivity.getApplicationContext(), this.ad.getId());
            } else {
                IUApp.showAdEngagement(ActivityMonitor.getInstance().application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the rounded-corner drawable in the engagement's background color, or white (-1 is
     * 0xFFFFFFFF) when that color is missing or invalid; if the drawable is not a
     * GradientDrawable, the plain color is used instead.
     */
    public final void applyBackground() {
        try {
            GradientDrawable gradient = (GradientDrawable) ContextCompat.getDrawable(this.context, DrawableIds.round_corner_others);
            gradient.setColor(parseColorOr(getBackgroundColor(), -1));
            this.contentView.setBackground(gradient);
        } catch (Exception e) {
            e.printStackTrace();
            this.contentView.setBackgroundColor(parseColorOr(getBackgroundColor(), -1));
        }
        // Clipping to the outline makes children follow the rounded corners.
        if (AndroidPlatformHelper.isEnabled()) {
            contentView.setClipToOutline(true);
        }
        if (isNotEmpty(getBackgroundUrl())) {
            // The background image needs the view's measured size, so it is drawn after layout. It
            // is scaled to the view's width, then enlarged to cover the height if too short: a
            // 600x400 image in a 900x1200 view becomes 900x600, then 1800x1200, and the output
            // bitmap cuts off its right part.
            ViewTreeObserver vto = contentView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            Bitmap sourceBitmap = loadBitmap(RemoteConfigHelper.getFileNameFromUrl(getBackgroundUrl()));
                            int srcHeight = sourceBitmap.getHeight();
                            int srcWidth = sourceBitmap.getWidth();
                            int scaledHeight = (int) ((float) contentView.getWidth() / srcWidth * srcHeight);
                            int scaledWidth = contentView.getWidth();
                            if (scaledHeight < contentView.getHeight()) {
                                scaledWidth = scaledWidth * contentView.getHeight() / scaledHeight;
                                scaledHeight = contentView.getHeight();
                            }
                            Bitmap scaled = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false);
                            Bitmap output = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(output);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setColor(Color.BLACK);
                            RectF rect = new RectF(0.0f, 0.0f, (float) contentView.getWidth(), (float) contentView.getHeight());
                            float radius = (float) dpToPx(10, context);
                            // The rounded rectangle with a 10dp radius acts as a mask: SRC_IN
                            // keeps the image only where the mask was drawn, so the corners stay
                            // transparent.
                            canvas.drawRoundRect(rect, radius, radius, paint);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(scaled, 0.0f, 0.0f, paint);
                            contentView.setBackground(new BitmapDrawable(context.getResources(), output));
                            // Removed only after success, so a failed attempt, such as a file not
                            // in the cache, retries on every later layout pass.
                            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps contentView in a screen-sized RelativeLayout that becomes the window's content, laid
     * out one of three ways. With clipping off, children such as the content's elevation shadow
     * may draw outside their bounds.
     */
    public final void createPopup() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        RelativeLayout layout = new RelativeLayout(this.context);
        layout.setClipChildren(false);
        layout.setClipToPadding(false);
        // TOP and BOTTOM: a banner popupWidth wide on a white rounded background, pinned to the
        // top or bottom and centered horizontally.
        if (AdEngagement.AdEngagementType.TOP.getType() == getTypeElement() || AdEngagement.AdEngagementType.BOTTOM.getType() == getTypeElement()) {
            // popupWidth is set by createImage, or here when no image set it, to 85% of the screen
            // width.
            if (this.popupWidth == 0) this.popupWidth = (int) ((double) size.x * 0.85D);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(this.popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(params);
            boolean isTop = AdEngagement.AdEngagementType.TOP.getType() == getTypeElement();
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.gravity = isTop ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            try {
                GradientDrawable popupBg = (GradientDrawable) ContextCompat.getDrawable(this.context, DrawableIds.round_corner_others);
                popupBg.setColor(Color.WHITE);
                contentView.setBackgroundDrawable(popupBg);
                // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1), so top banners get a
                // smaller shadow than bottom ones.
                if (gravity == 49) {
                    contentView.setElevation(6.0f);
                } else {
                    contentView.setElevation(40.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            layout.setLayoutParams(new RelativeLayout.LayoutParams(size.x, size.y));
            layout.setGravity(gravity);
        } else if (AdEngagement.AdEngagementType.HTML.getType() == getTypeElement()) {
            popupWindow = new PopupWindow(layout, size.x, size.y);
            layout.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // Other types: content 85% of the screen width, height from its content, centered; on
            // a 1080px screen that is 918px.
            int width = (int) ((double) size.x * 0.85D);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (AdEngagement.AdEngagementType.TOP.getType() == getTypeElement()) {
                width = size.x;
                height = size.y;
                FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                newParams.gravity = Gravity.CENTER;
                contentView.findViewById(IdRes.ll).setLayoutParams(newParams);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            contentView.setLayoutParams(params);
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(size.x, size.y));
            layout.setGravity(Gravity.CENTER);
        }
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setTouchable(true);
        // Focusable lets the window receive key events such as back, which dismisses it and
        // reaches onPopupDismissed.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOnDismissListener(() -> onPopupDismissed());
        layout.addView(this.contentView);
        PopupWindowCompat.setWindowLayoutType(popupWindow, 1003);
        try {
            // Close button: 35dp square with 5dp margins, at top start when the position is "left"
            // and top end otherwise, tinted with the theme color. Color.parseColor needs a leading
            // # or a color name, so the default "FF000000" yields the fallback, black. A missing
            // button or null position is printed and leaves the button as inflated.
            Button closeBtn = (Button) contentView.findViewById(IdRes.btnClose);
            int defaultTheme = parseColorOr("FF000000", Color.BLACK);
            closeBtn.setBackground(ContextCompat.getDrawable(context, DrawableIds.close_buttom));
            DrawableCompat.setTint(closeBtn.getBackground(), parseColorOr(getThemeColor(), defaultTheme));
            int size_ = dpToPx(35, context);
            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(size_, size_);
            int left = Gravity.START;
            int right = Gravity.END;
            btnParams.gravity = getCloseButtonPosition().equals("left") ? left | Gravity.TOP : right | Gravity.TOP;
            int dp5 = dpToPx(5, context);
            btnParams.setMargins(dp5, dp5, dp5, dp5);
            closeBtn.setLayoutParams(btnParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // HTML pages close through WebBridge messages rather than a native close button.
        if (AdEngagement.AdEngagementType.HTML.getType() != getTypeElement()) {
            ((Button) contentView.findViewById(IdRes.btnClose)).setOnClickListener(v -> onCloseClick(v));
        }
    }

    /**
     * Call on the UI thread after loadContent built popupWindow; with no window it returns without
     * showing and without error. A destroyed, finishing or unfocused activity counts as a failure.
     */
    public void show() throws PayloadException {
        try {
            if (this.activity.isDestroyed() || this.activity.isFinishing() || !this.activity.hasWindowFocus()) {
                Log.d(logTag, "showMessage failed isDestroyed ");
                // The catch below runs the fallback once and tells the caller nothing was shown.
                throw new IllegalStateException("no window focus");
            } else {
                if (popupWindow != null) {
                    popupWindow.showAtLocation(this.activity.getWindow().getDecorView().getRootView(), this.gravity, 0, 0);
                    applyDimming(popupWindow);
                }
            }
        } catch (Exception e) {
            Log.d(logTag, "showMessage failed: " + e.getMessage());
            fallbackToNotification();
            throw new PayloadException("showMessage failed: " + e.getMessage());
        }
    }

    /**
     * Returns 0 only for an empty content list; otherwise the index must be valid and its element
     * must hold carousel slides.
     */
    public int getSlideCount(int carouselIndex) {
        return engagement.getAdInAppContentList().size() > 0
                ? engagement.getAdInAppContentList().get(carouselIndex).getAdCarouselSlides().size() : 0;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, giving 28px.
     */
    public int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    /**
     * Returns the parsed color, or defaultColor for null, empty or unparseable input: "#FF0000"
     * gives red, "xyz" gives the default.
     */
    public int parseColorOr(String hex, int defaultColor) {
        if (isNotEmpty(hex)) {
            try {
                defaultColor = Color.parseColor(hex);
            } catch (Exception e) {
                // ignore, keep default
            }
        }
        return defaultColor;
    }

    /**
     * progressBar must be set first. The file is looked up in cache, which loadContent must have
     * created; without a cache or cached file it returns null. Only a non-null name that misses
     * counts toward imageFailures, which blocks the ready notification.
     */
    public final Bitmap loadBitmap(String filename) {
        progressBar.setVisibility(View.INVISIBLE);
        if (filename != null) {
            File file = null;
            if (cache != null) file = cache.getCachedFile(filename);
            if (file != null) {
                return BitmapLoader.decodeFile(file.getAbsolutePath());
            }
            imageFailures++;
        }
        return null;
    }

    /**
     * Builds a full-width button 45dp high from content or a slide, one of which must be non-null.
     * Slides carry no background color or radius, so they get white and a 1px radius. An empty
     * text marks the engagement empty and returns a bare button.
     */
    public final Button createButton(AdEngagement.AdInAppContent content, AdEngagement.AdCarouselSlides slide) {
        if (content != null) {
            content.getId();
        } else {
            slide.getId();
        }
        String text = content != null ? content.getTextElement() : slide.getTextElement();
        int textSize = content != null ? content.getSize() : slide.getSize();
        String textColor = content != null ? content.getColor() : slide.getColor();
        String bgColor = content != null ? content.getBgColor() : "#FFFFFF";
        String deepLink = content != null ? content.getDeepLink() : slide.getDeepLink();
        float radius = content != null ? (float) content.getRadius() : 1.0f;
        String style = content != null ? content.getStyle() : slide.getStyle();
        String font = content != null ? content.getFont() : slide.getFont();
        String partnerTag = content != null ? content.getPartnerTag() : slide.getPartnerTag();
        boolean sendRating = content != null ? content.isSendRating() : slide.isSendRating();
        String align = content != null ? content.getAlignment() : slide.getAlignment();

        if (!isNotEmpty(text)) {
            emptyContent = true;
            return new Button(this.context);
        } else {
            ArrayList actions = content != null ? content.getActions() : slide.getActions();
            LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(45, this.context));
            String tempTag = partnerTag;
            LinearLayout.LayoutParams finalParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(45, this.context));
            applyFullWeight(wrapParams);
            wrapParams.setMargins(this.margin, 0, this.margin, 0);
            finalParams.setMargins(this.margin, 0, this.margin, 0);
            Button button = new Button(this.context);
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
            int parsedBg = parseColorOr(bgColor, Color.parseColor("#5A5B5B"));
            // A fully transparent background also drops the elevation so no shadow shows.
            if (parsedBg == Color.TRANSPARENT) {
                button.setElevation(0.0f);
            }
            bgDrawable.setColor(parsedBg);
            bgDrawable.setCornerRadius(radius);
            button.setText(text);
            int paddingLeft = 30;
            int paddingRight = 30;
            int alignmentCode = 4;
            // A value containing "start" or "end" wins over an exact "left" or "right"; anything
            // else is centered with 30px padding on both sides. The codes 2, 3 and 4 are View's
            // TEXT_ALIGNMENT_TEXT_START, TEXT_END and CENTER.
            if (align.contains("start")) {
                button.setPadding(paddingLeft, 0, 0, 0);
                alignmentCode = 2;
            } else if (align.contains("end")) {
                button.setPadding(0, 0, paddingRight, 0);
                alignmentCode = 3;
            } else if (align.equalsIgnoreCase("left")) {
                alignmentCode = 2;
                button.setPadding(paddingLeft, 0, 0, 0);
            } else if (align.equalsIgnoreCase("right")) {
                alignmentCode = 3;
                button.setPadding(0, 0, paddingRight, 0);
            } else {
                button.setPadding(paddingLeft, 0, paddingRight, 0);
            }
            button.setTextAlignment(alignmentCode);
            button.setTextColor(parseColorOr(textColor, Color.WHITE));
            button.setAllCaps(false);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font-scale
            // setting.
            button.setTextSize(2, (float) textSize);
            button.setBackground(bgDrawable);
            applyFont(button, font, style);
            button.setLayoutParams(finalParams);
            boolean sendClick = sendRating;
            // The lambda needs effectively final copies; its target is the content when present,
            // else the slide.
            button.setOnClickListener(v -> onActionClick(actions, sendClick, content != null ? content : slide, deepLink, tempTag, v));
            return button;
        }
    }

    /**
     * Builds a full-width image 250dp high with weight 1. With useCache the bitmap comes from
     * imageCache, filled earlier for carousel slides; otherwise it is loaded from the file cache
     * and scaled to 85% of the screen width over the engagement's background color, or the colorBg
     * string when no engagement is given. That path also sets popupWidth, which createPopup reads
     * later.
     */
    public final ImageView createImage(AdEngagement.AdInAppContent content, AdEngagement.AdCarouselSlides slide, boolean useCache, AdEngagement engagement) {
        int width = -1;
        int height = 250;
        String url = content != null ? content.getUrl() : slide.getUrl();
        String scaleType = content != null ? content.getScale() : slide.getScale();
        boolean clickable = content != null ? content.isClickable() : slide.isClickable();
        String bgColor = engagement != null ? engagement.getBackgroundColor() : this.activity.getString(StringRes.colorBg);
        ImageView imageView = new ImageView(this.context);
        if (!isNotEmpty(url)) {
            emptyContent = true;
            return imageView;
        } else {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, dpToPx(height, this.activity), 1.0f));
            // Only the value "full" stretches the image; other values keep ImageView's default
            // scale type.
            if (scaleType.equals("full")) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if (useCache) {
                imageView.setImageBitmap(imageCache.get(url));
            } else {
                try {
                    Bitmap bitmap = loadBitmap(RemoteConfigHelper.getFileNameFromUrl(url));
                    Display display = this.activity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    popupWidth = (int) ((double) size.x * 0.85D);
                    Log.d(logTag, "widthPopup: " + popupWidth);
                    Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, popupWidth, dpToPx(height, this.activity),
                            false, false, context, false, false, Color.parseColor(bgColor));
                    imageView.setImageBitmap(scaled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (clickable) {
                imageView.setOnClickListener(v -> onImageClick(content != null ? content : slide, v));
            }
            return imageView;
        }
    }

    /**
     * One star per rating option with whole-star steps, which onRatingChanged relies on to index
     * starList. On IN_APP_FULL popups its height is 0 and weight 1, so it shares leftover height.
     * A count of 0 or less, or one the bar rejects, marks the engagement empty.
     */
    public final RatingBar createRatingBar(AdEngagement.AdInAppContent content) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AdEngagement.AdEngagementType.IN_APP_FULL.getType() == getTypeElement()
                        ? 0
                        : ViewGroup.LayoutParams.WRAP_CONTENT);
        applyFullWeight(params);
        params.gravity = Gravity.CENTER;
        RatingBar ratingBar = new RatingBar(this.context);
        if (content.getNumRatings() <= 0) {
            emptyContent = true;
            return ratingBar;
        } else {
            try {
                ratingBar.setNumStars(content.getNumRatings());
                ratingBar.setMax(content.getNumRatings());
            } catch (Exception e) {
                emptyContent = true;
                return ratingBar;
            }
            ArrayList starList = content.getStarsRatings();
            ratingBar.setStepSize(1.0f);
            ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) ->
                    onRatingChanged(starList, bar, value, fromUser));
            try {
                String color = content.getColor();
                LayerDrawable layers = (LayerDrawable) ratingBar.getProgressDrawable();
                // Layers 1 and 2 of the bar's LayerDrawable take the content color, yellow by
                // default, while layer 0 keeps its look; a progress drawable that is not a
                // LayerDrawable is printed and left as is.
                layers.getDrawable(1).setColorFilter(parseColorOr(color, Color.YELLOW), PorterDuff.Mode.SRC_ATOP);
                layers.getDrawable(2).setColorFilter(parseColorOr(color, Color.YELLOW), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ratingBar.setLayoutParams(params);
            return ratingBar;
        }
    }

    /**
     * Builds a full-width text from content or a slide; an empty text marks the engagement empty.
     * The color goes straight to Color.parseColor, so it must be a valid color string or the call
     * throws.
     */
    public final TextView createText(AdEngagement.AdInAppContent content, AdEngagement.AdCarouselSlides slide) {
        String text = content != null ? content.getTextElement() : slide.getTextElement();
        String style = content != null ? content.getStyle() : slide.getStyle();
        String font = content != null ? content.getFont() : slide.getFont();
        int textSize = content != null ? content.getSize() : slide.getSize();
        String color = content != null ? content.getColor() : slide.getColor();
        String align = content != null ? content.getAlignment() : slide.getAlignment();
        int textAlignment = 4;
        int gravity = Gravity.CENTER;
        // Same order as createButton: "start" or "end" substrings first, then an exact "left" or
        // "right", else centered; here the choice also sets gravity, combined with vertical
        // centering.
        if (align.contains("start")) {
            gravity = Gravity.START;
            textAlignment = 2;
        } else if (align.contains("end")) {
            gravity = Gravity.END;
            textAlignment = 3;
        } else if (align.equalsIgnoreCase("left")) {
            gravity = Gravity.LEFT;
            textAlignment = 2;
        } else if (align.equalsIgnoreCase("right")) {
            gravity = Gravity.RIGHT;
            textAlignment = 3;
        }
        TextView textView = new TextView(this.context);
        if (!isNotEmpty(text)) {
            emptyContent = true;
            return textView;
        } else {
            textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            applyFullWeight(params);
            params.setMargins(this.margin, 0, this.margin, 0);
            textView.setLayoutParams(params);
            textView.setText(text);
            textView.setTextColor(Color.parseColor(color));
            applyFont(textView, font, style);
            textView.setTextSize(2, (float) textSize);
            textView.setTextAlignment(textAlignment);
            return textView;
        }
    }

    /**
     * Each call makes a one-thread executor; shutdown lets the queued loadContent run to its end
     * and then lets the thread exit.
     */
    public final void loadAsync() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadContent());
        executor.shutdown();
    }

    /**
     * Rebuilds the dot row for the carousel at slideIndex, one dot per slide, with the dot at
     * currentIndex in the full theme color. mutate() gives each dot its own drawable, so coloring
     * one does not change the others.
     */
    public final void updateDots(int currentIndex, Context context, int slideIndex) {
        if (dotsLayout.getChildCount() > 0) dotsLayout.removeAllViews();
        ImageView[] dots = new ImageView[getSlideCount(slideIndex)];
        for (int i = 0; i < getSlideCount(slideIndex); ++i) {
            dots[i] = new ImageView(context);
            ImageView dotView = dots[i];
            Drawable bg = ContextCompat.getDrawable(context, DrawableIds.ic_circle_explore);
            if (bg != null) bg = bg.mutate();
            boolean isSelected = i == currentIndex;
            int def = parseColorOr("FF000000", Color.BLACK);
            int parsedColor = parseColorOr(getThemeColor(), def);
            // Keeps the RGB and drops alpha: a theme of 0xFF3366CC becomes 0x3366CC here and
            // 0x7F3366CC below.
            int transparentColor = parsedColor & 0xFFFFFF;
            try {
                // Unselected dots use the theme color at half opacity
                transparentColor |= 0x7F000000;
                if (bg instanceof ShapeDrawable) {
                    ShapeDrawable shape = (ShapeDrawable) bg;
                    shape.getPaint().setColor(isSelected ? parsedColor : transparentColor);
                    bg = shape;
                } else if (bg instanceof GradientDrawable) {
                    GradientDrawable grad = (GradientDrawable) bg;
                    grad.setColor(isSelected ? parsedColor : transparentColor);
                    if (!isSelected) {
                        // Unselected dots drawn as GradientDrawable also get a 1px outline in the
                        // full theme color.
                        grad.setStroke(1, parsedColor);
                    }
                    bg = grad;
                } else if (bg instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) bg;
                    colorDrawable.setColor(isSelected ? parsedColor : transparentColor);
                    bg = colorDrawable;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dotView.setImageDrawable(bg);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, not dp.
            dotParams.setMargins(10, 0, 10, 0);
            dotsLayout.addView(dots[i], dotParams);
        }
    }

    /**
     * Weight 1 only on IN_APP_FULL popups, where the vertical stack splits leftover height among
     * weighted children.
     */
    public final void applyFullWeight(LinearLayout.LayoutParams params) {
        if (AdEngagement.AdEngagementType.IN_APP_FULL.getType() == getTypeElement()) params.weight = 1;
    }

    /**
     * Both "bold" and "italic" give bold italic, either alone gives that style, neither gives
     * normal. A font name gets ".ttf" appended if missing, so "Roboto" becomes "Roboto.ttf", and
     * loads from assets; if loading fails the view keeps its typeface with the new style. The view
     * must be a TextView, Button included.
     */
    public void applyFont(View view, String font, String style) {
        int typeface;
        if (style.contains("bold") && style.contains("italic")) {
            typeface = Typeface.BOLD_ITALIC;
        } else if (style.contains("bold")) {
            typeface = Typeface.BOLD;
        } else if (style.contains("italic")) {
            typeface = Typeface.ITALIC;
        } else if (style.contains("bold|italic")) {
            typeface = Typeface.BOLD_ITALIC;
        } else {
            typeface = Typeface.NORMAL;
        }
        if (isNotEmpty(font)) {
            try {
                if (!font.contains(".ttf")) font = font + ".ttf";
                Typeface typeFont = Typeface.createFromAsset(this.context.getAssets(), font);
                if (view instanceof Button) {
                    ((Button) view).setTypeface(typeFont, typeface);
                } else {
                    ((TextView) view).setTypeface(typeFont, typeface);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((TextView) view).setTypeface(((TextView) view).getTypeface(), typeface);
    }

    /**
     * Dismisses the field's window if it is showing, else pw; PopupWindow runs its dismiss
     * listener during this call. When the top activity is a DRComplianceActivity and no finish is
     * pending, that activity is finished and its task removed. pendingFinish is then reset and
     * activity cleared, so methods reading activity fail afterwards.
     */
    public final void dismissPopup(PopupWindow pw) {
        (popupWindow.isShowing() ? popupWindow : pw).dismiss();
        if (ActivityMonitor.getInstance().topActivity instanceof DRComplianceActivity
                && !this.pendingFinish) ActivityMonitor.getInstance().topActivity.finishAndRemoveTask();
        if (pendingFinish) pendingFinish = false;
        activity = null;
    }

    /**
     * manual sets the shared static closed flag, otherwise the quiet flag; either one, set before
     * dismissing, keeps onPopupDismissed from reporting.
     */
    public void close(boolean manual, PopupWindow pw) {
        if (manual) {
            closed = true;
        } else dismissedQuietly = true;
        dismissPopup(pw);
    }

    /**
     * Zero-width spacer; in the vertical stack only its height in dp matters.
     */
    public final Space createSpacer(int height) {
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, dpToPx(height, this.context));
        Space space = new Space(this.context);
        space.setLayoutParams(spaceParams);
        return space;
    }

    public class WebBridge {
        public Activity activity;
        public FrameLayout layout;

        public WebBridge(Activity activity, FrameLayout layout, WebView webView) {
            this.activity = activity;
            this.layout = null;
        }

        /**
         * One message may hold both keys: "fsDismiss" reports a user close, and "fsCloseMessage"
         * dismisses the window. With no flag set, that dismiss also reaches onPopupDismissed,
         * which reports onPopupClosed(false).
         */
        private void handleMessage(String message) {
            if (message != null) {
                if (message.contains("fsDismiss") && listener != null) ((PopupCallbackImpl) listener).onPopupClosed(true);
                if (message.contains("fsCloseMessage")) {
                    popupWindow.dismiss();
                    dismissPopup(popupWindow);
                }
            }
        }

        @JavascriptInterface
        public void postMessage(String message) {
            this.activity.runOnUiThread(() -> handleMessage(message));
        }

        @JavascriptInterface
        public void resize(float height) {
            if (AdEngagement.AdEngagementType.HTML.getType() != getTypeElement()) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int heightDp = (int) (height * WebBridge.this.activity.getResources().getDisplayMetrics().density);
                        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDp));
                    }
                });
            }
        }
    }

    /**
     * Static accessor for the rating, used by the double-brace map in onActionClick.
     */
    public static Float getRating(EngagementPopup popup) {
        return popup.rating;
    }
}
