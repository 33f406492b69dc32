/*
 * A text span that draws and measures its range with a given Typeface object instead of a family
 * looked up by name. Both paint callbacks go through applyTypeface, so measured width and drawn
 * text use the same face.
 */
package in.rechargewallet.recharge;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            applyTypeface(tp, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        private static void applyTypeface(Paint p, Typeface tf) {

            Typeface old = p.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            // Styles the paint's current face has but tf lacks are faked. For example, a
            // BOLD_ITALIC (3) paint with a plain tf (0) gives 3, so fake bold and a -0.25 skew are
            // both set.
            int fake = oldStyle & ~tf.getStyle();

            if ((fake & Typeface.BOLD) != 0) p.setFakeBoldText(true);
            if ((fake & Typeface.ITALIC) != 0) p.setTextSkewX(-0.25f);

            p.setTypeface(tf);
        }
    }
