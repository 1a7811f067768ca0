/*
 * Text view that sets its typeface from its XML attributes through CustomAttributes.applyFont.
 */
package com.cylefen.gtav.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cylefen.gtav.util.CustomAttributes;

public class AnyTextView extends TextView {
    public AnyTextView(Context context) {
        super(context);
    }

    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is applied only when inflated with attributes and outside the layout editor
        // preview, so the context-only constructor never applies one.
        if (!isInEditMode()) CustomAttributes.applyFont(attrs, this);
    }

    public AnyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) CustomAttributes.applyFont(attrs, this);
    }
}
