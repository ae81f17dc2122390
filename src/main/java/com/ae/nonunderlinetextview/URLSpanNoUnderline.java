/*
 * A link span that draws like a normal URL span but without the underline.
 */
package com.ae.nonunderlinetextview;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan
{
    protected URLSpanNoUnderline()
    {
        super((String) null);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // The base style is applied first, so only the underline flag differs from it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
