/*
 * Styles a whole Spannable in place with spans that run from 0 to its current length. bigText
 * enlarges the text by half. The private smallText shrinks it to 70% and tints it with a
 * translucent white from the app resources.
 */
package br.com.bellalio.clarofree.core.model.home;

import android.app.Application;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.res.ResourcesCompat;

import br.com.bellalio.clarofree.MainApplication;

import com.adfone.timfun.R;

public final class CFPackageKt {
    static final void bigText(Spannable bigText) {
        bigText.setSpan(new RelativeSizeSpan(1.5f), 0, bigText.length(), 0);
    }

    private static final void smallText(Spannable smallText) {
        smallText.setSpan(new RelativeSizeSpan(0.7f), 0, smallText.length(), 0);
        // Looking up the colour needs Resources and a Theme, so both come from the application
        // instance for ResourcesCompat.
        Application helper = MainApplication.Companion.getInstance();
        int d = ResourcesCompat.getColor(helper.getResources(), R.color.color_white_translucent_70, helper.getTheme());
        smallText.setSpan(new ForegroundColorSpan(d), 0, smallText.length(), 0);
    }
}
