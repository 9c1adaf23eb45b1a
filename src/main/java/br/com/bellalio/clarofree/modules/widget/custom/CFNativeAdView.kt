/*
 * Inflates a native ad template and fills it from a Google Mobile Ads NativeAd. The template is
 * resolved in init before inflation, and the child views are found lazily after it. setNativeAd
 * places the headline, call to action, media, icon and body into those views. It shows a star
 * rating or a store or advertiser line, registers each asset view with NativeAdView, and then
 * binds the ad and shows the view.
 */
package br.com.bellalio.clarofree.modules.widget.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import extensions.hide
import com.adfone.timfun.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A template of 0 means none was given in code, so init resolves one from XML attributes.
 */
class CFNativeAdView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var template: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private var nativeAd: NativeAd? = null

    private val nativeAdView: NativeAdView
            by lazy {
                findViewById(R.id.native_ad_view)
            }

    private val primaryView: TextView
            by lazy {
                findViewById(R.id.primary)
            }

    private val secondaryView: TextView
            by lazy {
                findViewById(R.id.secondary)
            }

    private val bodyView: TextView?
            by lazy {
                findViewById(R.id.body)
            }

    private val ratingBar: RatingBar
            by lazy {
                findViewById(R.id.rating_bar)
            }

    private val callToActionView: Button
            by lazy {
                findViewById(R.id.cta)
            }

    private val iconView: ImageView
            by lazy {
                findViewById(R.id.icon)
            }

    private val mediaView: MediaView
            by lazy {
                findViewById(R.id.media_view)
            }


    init {

        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TemplateView, 0, 0
        )

        // Falls back to the layout given in XML, or the medium template
        if (template == 0){
            // The finally block recycles the TypedArray even if reading the resource id throws;
            // the else branch recycles it too, so each path frees it once.
            template = try {
                attributes.getResourceId(
                    0,
                    R.layout.gnt_medium_template_view
                )
            } finally {
                attributes.recycle()
            }
        } else {
            attributes.recycle()
        }

        // Inflating into this view uses the resolved template, so every lazy lookup below searches
        // that layout.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(template, this)

    }

    /**
     * MediaView adds image children when it shows image content. adjustViewBounds makes them keep
     * their aspect ratio inside the media area.
     */
    class ImageBoundsAdjuster : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }

    /**
     * Returns true when the ad has a store but no advertiser; for example, a non-empty store and a
     * null advertiser give true.
     */
    private fun isStoreOnly(nad : NativeAd) : Boolean {
        val store = nad.store
        val advertiser = nad.advertiser
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }

    fun setNativeAd(nativeAd : NativeAd){

        this.nativeAd = nativeAd

        // store starts as the ad's store, then becomes the text shown on the secondary line: the
        // store, the advertiser, or an empty string.
        var store: String? = nativeAd.getStore()
        val advertiser: String? = nativeAd.getAdvertiser()

        nativeAdView.setCallToActionView(callToActionView)
        nativeAdView.setHeadlineView(primaryView)
        nativeAdView.setMediaView(mediaView)
        secondaryView.visibility = VISIBLE

        if (mediaView != null) {
            mediaView.setOnHierarchyChangeListener(ImageBoundsAdjuster())
        }

        // The store-only case shows the store. Otherwise a non-empty advertiser replaces it, and
        // with neither the line stays blank.
        if (isStoreOnly(nativeAd)) {
            nativeAdView.setStoreView(secondaryView)
        } else if (!TextUtils.isEmpty(advertiser)) {
            nativeAdView.setAdvertiserView(secondaryView)
            store = advertiser
        } else {
            store = ""
        }

        primaryView.setText(nativeAd.getHeadline())
        callToActionView.setText(nativeAd.getCallToAction())

        //  Set the secondary view to be the star rating if available.
        val starRating = nativeAd.getStarRating()
        // A rating hides the secondary text whichever branch chose it, though the store or
        // advertiser view stays registered.
        if (starRating != null) {
            secondaryView.visibility = View.GONE
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = starRating.toFloat()
            nativeAdView.setStarRatingView(ratingBar)
        } else {
            secondaryView.text = store
            secondaryView.visibility = View.VISIBLE
            ratingBar.visibility = View.GONE
        }

        val icon = nativeAd.getIcon()

        // Without an icon the view is set to GONE, so it takes up no space in the layout.
        if (icon != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(icon.drawable)
        } else {
            iconView.visibility = View.GONE
        }

        val body = nativeAd.getBody()
        // The body view is registered only when the ad has non-empty body text. It may be missing
        // from a template, hence the null-safe calls.
        if (body != null && body.isNotEmpty()) {
            bodyView?.text = nativeAd.getBody()
            nativeAdView?.setBodyView(bodyView)
        } else {
            bodyView?.hide()
        }

        // This is called last so that every asset view above is registered before the ad is bound
        // to the view.
        nativeAdView.setNativeAd(nativeAd)
        nativeAdView.visibility = View.VISIBLE

    }


}
